package com.seltebex.texaspoker.slovenski.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seltebex.texaspoker.slovenski.activity.LoginView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Static helpers shared by the screens: logging, hints, screen changes, preferences, config
 * downloads and the number and time formats.
 */
public final class CommonTools {

	/**
	 * No instances; every member is static.
	 */
	private CommonTools() {
	}

	public static void DebugLog(String tag, String msg) {
		// String.valueOf turns a null msg into "null", since Log.d rejects a null message.
		Log.d(tag, String.valueOf(msg));
	}

	public static void showHintShort(Context c, int resId) {
		Toast.makeText(c, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showHintShort(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
	}

	public static void showHintLong(Context c, int resId) {
		Toast.makeText(c, resId, Toast.LENGTH_LONG).show();
	}

	/** Also called from worker threads that have prepared a Looper. */
	public static void showHintLong(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_LONG).show();
	}

	/** Shows the inflated layout as a Toast, offset from the centre, and returns it for cancel(). */
	public static Toast showHintWithView(Context c, int layoutResId, int xOffset, int yOffset) {
		Toast toast = new Toast(c);
		// With a null parent, the layout's root layout_width and layout_height are dropped, and
		// the Toast sizes the view itself.
		toast.setView(LayoutInflater.from(c).inflate(layoutResId, null));
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}

	/** Shows the text on the given background at screen position x, y (text size in px); no text (0), no hint. */
	public static void showHintWithCoord(Context c, int textColor, int textSizePx, int backgroundResId, int textResId, int x, int y) {
		if (textResId == 0) {
			return;
		}
		TextView tv = new TextView(c);
		tv.setTextColor(textColor);
		// COMPLEX_UNIT_PX is needed because setTextSize(float) alone would read the size as sp and
		// scale it.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		tv.setBackgroundResource(backgroundResId);
		tv.setText(textResId);
		showAt(c, tv, x, y, false);
	}

	/** Shows the image, with the text above it unless textResId is 0, at x, y; isLong picks the duration. */
	public static void showHintWithImageView(Context c, int textResId, int imageResId, int x, int y, boolean isLong) {
		TextView tv = new TextView(c);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, imageResId);
		if (textResId != 0) {
			tv.setText(textResId);
		}
		showAt(c, tv, x, y, isLong);
	}

	private static void showAt(Context c, TextView view, int x, int y, boolean isLong) {
		Toast toast = new Toast(c);
		toast.setView(view);
		// LEFT | TOP makes x and y offsets from the top-left corner, unlike the CENTER offsets in
		// showHintWithView.
		toast.setGravity(Gravity.LEFT | Gravity.TOP, x, y);
		toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}

	/** Starts target; the caller finishes itself where it means to. */
	public static void startActivity(Activity from, Class<?> target) {
		from.startActivity(new Intent(from, target));
	}

	public static void startActivity(Activity from, Class<?> target, Bundle extras) {
		from.startActivity(new Intent(from, target).putExtras(extras));
	}

	public static String getInfo(Context c, String prefsName, String key, String defValue) {
		return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void setInfo(Context c, String prefsName, String key, String value) {
		// commit() writes before returning and blocks the calling thread. getUniqueId depends on
		// the new id being stored by then.
		c.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** GETs a config URL; HttpReceive parses the reply by command and reports to h (may be null). */
	public static void httpRequest(Handler h, String url, int command) {
		new HttpComm().getHttp(command, url, null, null, new HttpReceive(h));
	}

	/**
	 * Server error 6 (the player came in from elsewhere): closes the socket and returns to the
	 * login screen, which shows cut_connect_msg for "isCutConnect" and does not log in again by
	 * itself for "gotoLoginView".
	 */
	public static void cutConnectMsg(Activity a) {
		// The socket is closed and the player cleared before the login screen starts, so that
		// screen begins with no player.
		Game.getSocketService().close();
		Game.getHomeModel().setPersionModel(null);
		a.finish();
		Intent intent = new Intent(a, LoginView.class);
		intent.putExtra("changeLoginMode", "gotoLoginView");
		intent.putExtra("isCutConnect", true);
		a.startActivity(intent);
	}

	public static void clearView(EditText et) {
		et.setText("");
	}

	/** ANDROID_ID, or else a random id made once and kept in the preferences. */
	public static String getUniqueId(Context c) {
		String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		// An empty ANDROID_ID counts as missing, like null.
		if (id != null && id.length() > 0) {
			return id;
		}
		// Same file and key on every call, so the random id stays the same until the app data is
		// cleared.
		id = getInfo(c, "UniqueId", "id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			setInfo(c, "UniqueId", "id", id);
		}
		return id;
	}

	/** Device strings go into the login packet with their byte length: null becomes "", spaces at the ends go. */
	public static String captureString(String s) {
		// Trimming changes the byte length, so take the length after this call.
		return s == null ? "" : s.trim();
	}

	/**
	 * Compares dotted version numbers part by part (missing parts count as 0, non-digits are
	 * ignored). Returns false only when installed is older than server.
	 */
	public static boolean compareString(String installed, String server) {
		// installed must not be null. A null server gives no parts, so any installed version
		// passes. For example, "1.9" against "1.10" compares 9 with 10 and gives false, while
		// "1.2" against "1.2.0" gives true.
		String[] a = installed.split("\\.");
		String[] b = server == null ? new String[0] : server.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = versionPart(a, i);
			long y = versionPart(b, i);
			if (x != y) {
				return x > y;
			}
		}
		return true;
	}

	private static long versionPart(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		// More than 18 or so digits overflow a long, and parseLong then throws
		// NumberFormatException.
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}

	public static boolean isNumeric(String s) {
		// \d+ needs at least one digit, so "" is not numeric. Any length passes, even numbers
		// beyond int range.
		return s != null && s.matches("\\d+");
	}

	/** True picks the singular gold unit: amounts ending in 01 (1, 101, ...), as Slovene counts. */
	public static boolean getRemainder(String amount) {
		// amount must be whole-number text, or parseLong throws. 101 % 100 = 1 gives true and 11
		// gives false. A negative amount gives a negative remainder, so -1 gives false.
		return Long.parseLong(amount.trim()) % 100 == 1;
	}

	/** The short -1 becomes 65535. */
	public static int shortToUnsignedInt(short s) {
		return s & 0xFFFF;
	}

	/** booleanWinPotN: whether bit N of the won-pots mask is set. */
	public static boolean booleanWinPot0(short mask) {
		return (mask & 1) != 0;
	}

	public static boolean booleanWinPot1(short mask) {
		// Shift binds tighter than &, so this tests bit 1 (value 2). A mask of 5 sets only pots 0
		// and 2.
		return (mask & 1 << 1) != 0;
	}

	public static boolean booleanWinPot2(short mask) {
		return (mask & 1 << 2) != 0;
	}

	public static boolean booleanWinPot3(short mask) {
		return (mask & 1 << 3) != 0;
	}

	public static boolean booleanWinPot4(short mask) {
		return (mask & 1 << 4) != 0;
	}

	public static boolean booleanWinPot5(short mask) {
		return (mask & 1 << 5) != 0;
	}

	public static boolean booleanWinPot6(short mask) {
		return (mask & 1 << 6) != 0;
	}

	public static boolean booleanWinPot7(short mask) {
		return (mask & 1 << 7) != 0;
	}

	/** A duration in seconds as "HH:mm:ss" (hours may pass 24; below 0 shows as 0). */
	public static String changeToTimeFormat(long seconds) {
		long s = Math.max(0, seconds);
		// 3725 gives "01:02:05" and 90000 gives "25:00:00".
		return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	/** A start time in epoch seconds as "dd/MM/yyyy HH:mm". */
	public static String changeSecondToTimeFormat(long epochSeconds) {
		return format("dd/MM/yyyy HH:mm", epochSeconds);
	}

	/** Epoch seconds as "dd/MM/yyyy"; 0 (not activated) gives null. */
	public static String changeSecondToDateFormat(long epochSeconds) {
		return epochSeconds == 0 ? null : format("dd/MM/yyyy", epochSeconds);
	}

	/** Epoch seconds as "dd/MM/yyyy", the form HallView parses back with changeDataToLongType. */
	public static String changeSecondToMinuteFormat(long epochSeconds) {
		return format("dd/MM/yyyy", epochSeconds);
	}

	private static String format(String pattern, long epochSeconds) {
		// Without a zone, SimpleDateFormat uses the device's default time zone. The long multiply
		// by 1000 turns seconds into milliseconds. A new instance is made per call because
		// SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(new Date(epochSeconds * 1000));
	}

	/** Parses date with pattern into epoch milliseconds; text that does not parse gives null. */
	public static Long changeDataToLongType(String pattern, String date) {
		try {
			// The result is in milliseconds while the format methods take seconds, so divide by
			// 1000 before passing it back.
			return new SimpleDateFormat(pattern).parse(date).getTime();
		} catch (ParseException e) {
			return null;
		}
	}
}
