/*
 * Shows the splash layout, prepares shared services and stored flags, then hands off to LoginView
 * after 1.5 seconds. onCreate initializes the image loader and sets the static isHDDevice from the
 * screen diagonal. It then activates Facebook app events, reads the telephony device ID, loads the
 * visitor, vibration and first-install flags through initData, clears the first-install flag and
 * schedules the switch last. The public static flags are refreshed on every onCreate and can be
 * read without a SplashView instance. The other methods build analytics referrer maps and read or
 * write text files in external and app-private storage.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.ODIN;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashView extends Activity {
	private final static String TAG = SplashView.class.getSimpleName();
	/**
	 * Milliseconds setTimerToHall waits before starting LoginView.
	 */
	private final static long splashDelay = 1500;

	private String deviceID;
	private TelephonyManager tm;
	
	private static final String SCREEN_LABEL = "Home Screen";
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

	Tracker mTracker;

	private boolean isFirstInstall = false;
	private String httpUrl = null;
	private final String GAME_PATH = "TexasPoker/";

	private URL url = null;

	private final String APP_NAME = "com.seltebex.texaspoker.slovenski";

	public static boolean s_bisVisitor = false;
	public static boolean s_bisVibrator = false;
	
	public static boolean isHDDevice = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		// The library's singleton has to be initialized once before it can load any image, so this
		// runs first.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		
		isHDDevice = getScreenSize(SplashView.this);
		
		AppEventsLogger.activateApp(this.getApplicationContext(), this.getString(R.string.applicationId));

		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the phone-state permission and can be null on devices without telephony;
		// sendHttpGet puts it into its query string unchanged.
		deviceID = tm.getDeviceId();

		// initData has to run before the check below because it fills isFirstInstall. The key
		// defaults to true, so the first launch reads the missing key as true and then stores
		// false, and later launches read false.
		initData();
		if (isFirstInstall) {
			setFirstInstall(SplashView.this, "Install", "isFirst", false);
		}

		setTimerToHall();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * A null URI gives an empty map. With a utm_source parameter, the whole URI is parsed for
	 * campaign fields. Otherwise a URI with authority h becomes medium referral and source h, and
	 * a URI with neither gives an empty map.
	 */
	Map<String,String> getReferrerMapFromUri(Uri data) {
        MapBuilder paramMap = new MapBuilder();
        if (data == null) {
            return paramMap.build();
        }

        if (data.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
            paramMap.setCampaignParamsFromUrl(data.toString());
        } else if (data.getAuthority() != null) {
            paramMap.set("&cm", "referral");
            paramMap.set("&cs", data.getAuthority());
        }

        return paramMap.build();
    }

	/**
	 * Builds the query from the device ID, the package name, the ODIN.getODIN1 value and
	 * ANDROID_ID. The GET runs on a new thread because Android refuses network calls on the main
	 * thread; the response is ignored and failures are only printed.
	 */
	private void sendHttpGet() {

		String mac = null;
		String android_id = Settings.Secure.getString(
				getContentResolver(), Settings.Secure.ANDROID_ID);
		mac = ODIN.getODIN1(getApplicationContext());
		httpUrl = "http://texas-game.example/android/conversion.php?dev_id="
				+ deviceID + "&app=" + APP_NAME + "&mac=" + mac + "&android_id=" + android_id;

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					url = new URL(httpUrl.toString());
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					// Asking for the response code is what makes the connection send the request;
					// the value itself is not used.
					int responseCode = conn.getResponseCode();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();

	}

	private void setTimerToHall() {
		// Runs on the Timer's own thread; finish() removes the splash so Back does not return to
		// it.
		TimerTask task = new TimerTask() {

			public void run() {
				Intent intent = new Intent();
				intent.setClass(SplashView.this, LoginView.class);
				SplashView.this.startActivity(intent);
				SplashView.this.finish();
			}
		};

		Timer timer = new Timer();
		timer.schedule(task, splashDelay);
	}

	private void initData() {
		CommonResources s_Instance = CommonResources.getInstance();
		s_bisVisitor = s_Instance.isVisitorLogin(SplashView.this);
		s_bisVibrator = getVibration(SplashView.this, "Vibration",
				"isVibration", false);
		isFirstInstall = getFirstInstall(SplashView.this, "Install", "isFirst",
				true);
	}

	private boolean getVibration(Context ctx, String fileName, String key,
			boolean defValue) {
		SharedPreferences preferfences = ctx.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		return preferfences.getBoolean(key, defValue);
	}

	private boolean getFirstInstall(Context ctx, String fileName, String key,
			boolean defValue) {
		SharedPreferences preferfences = ctx.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		return preferfences.getBoolean(key, defValue);
	}

	/**
	 * commit() writes synchronously and returns only after the value is stored.
	 */
	private void setFirstInstall(Context ctx, String fileName, String key,
			boolean value) {
		SharedPreferences sf = getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		sf.edit().putBoolean(key, value).commit();
	}

	/**
	 * Returns the string "false" when the game directory or file is missing, and null when storage
	 * is not mounted or reading throws, so callers must check both. readLine drops line breaks, so
	 * a file holding a, newline, b comes back as "ab".
	 */
	private String readSD(String fileName) {
		try {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File path = Environment.getExternalStorageDirectory();
				File fp = new File(path + "/" + GAME_PATH);
				if (!fp.exists())
					return "false";
				File f = new File(path + "/" + GAME_PATH + fileName);
				if (!f.exists())
					return "false";
				FileInputStream fis = new FileInputStream(
						path.getCanonicalPath() + "/" + GAME_PATH + fileName);
				BufferedReader br = new BufferedReader(new InputStreamReader(
						fis));
				String line = null;
				StringBuilder sb = new StringBuilder("");
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Creates the game directory if needed and appends text in the platform default charset by
	 * seeking to the current file length; errors are printed, not thrown.
	 */
	private void writeSD(String text, String fileName) {
		try {
			File path = Environment.getExternalStorageDirectory();
			File fp = new File(path.getCanonicalPath() + "/" + GAME_PATH);
			if (!fp.exists()) {
				fp.mkdirs();
			}
			File f = new File(path.getCanonicalPath() + "/" + GAME_PATH
					+ fileName);
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			raf.seek(f.length());
			raf.write(text.getBytes());
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * MODE_PRIVATE replaces any existing content of the app-private file instead of appending.
	 */
	public void write(String fileName, String content) throws Exception {
		FileOutputStream outStream = openFileOutput(fileName, Context.MODE_PRIVATE);
		outStream.write(content.getBytes());
		outStream.close();
	}

	/**
	 * Reports a missing file as the string "false", like readSD; an existing file is copied in
	 * 1024-byte chunks and decoded with the default charset.
	 */
	public String read(String fileName) throws Exception {
		File file = new File("" + getFilesDir().getAbsolutePath() + "/"
				+ fileName);
		if (file.exists()) {
			FileInputStream inStream = openFileInput(fileName);
			byte[] buffer = new byte[1024];
			int len = 0;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			byte[] data = outStream.toByteArray();
			outStream.close();
			inStream.close();
			return new String(data);
		} else {
			return "false";
		}
	}
	
	// A device counts as HD when its screen diagonal exceeds 6 inches
	public static final boolean getScreenSize(Activity activity) {
		boolean isHDDevice = false;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		double diagonalPixels = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
		// Density 1.0 means 160 dpi, so this gives inches. At density 1.0, 1280x800 has a diagonal
		// of about 1509 px, or 9.4 inches, and counts as HD. At density 3.0, 1920x1080 gives about
		// 2203/480 = 4.6 inches and does not. Density is a bucketed value, so the result is
		// approximate.
		double screenSize = diagonalPixels / (160 * dm.density);
		if (screenSize > 6) {
			isHDDevice = true;
		}
		return isHDDevice;
	}
	
}
