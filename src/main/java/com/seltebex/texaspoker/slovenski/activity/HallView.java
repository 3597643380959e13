/*
 * Runs the lobby screen shown after login. It fills a user panel with portrait, name, chips, level
 * and experience bar, and sends each button tap to another screen. Results from the socket
 * service, HTTP requests and the photo downloader are posted to one shared Handler and dispatched
 * by msg.what and msg.arg1. onCreate builds the views, schedules the reward dialog for consecutive
 * days and starts a background load of promotion pages. onResume points the socket callback back
 * at this screen, asks for level data and refreshes the panel each time the screen returns. Other
 * classes share state through the static reward map and Panel's static drawer fields.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.gif.Panel;
import com.seltebex.texaspoker.slovenski.model.ActivitiesModel;
import com.seltebex.texaspoker.slovenski.model.Constant;
import com.seltebex.texaspoker.slovenski.model.LevelModel;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.AsyncPhotoDownload;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.Rotate3dAnimation;

import java.util.ArrayList;

public class HallView extends BaseActivity {

	private static final String TAG = "HallView";
	
	private ImageView portraitImage = null;
	private TextView userNameTv = null;
	private TextView userChipTv = null ;
	private ProgressBar userExpPb = null;
	private TextView userLevelTv = null;
	private ImageView mIvShopChip = null;
	private View mVShop = null;
	private DialogTools mDialogTools = null;
	/**
	 * Reset to false on each resume. While it stays false, the second Back press ends the whole
	 * process.
	 */
	private boolean isLogout = false;
	
	// dialog
	private Dialog continueDlg = null;
	/**
	 * Length in milliseconds of each half of the card flip, so a full flip takes 1000 ms.
	 */
	private static final int ANIM_TIME = 500;

	/**
	 * Public and static, so code outside this class can fill it before the screen starts. onCreate
	 * reads it 50 ms later, and it is cleared once a non-zero day count is shown, so the same
	 * reward is not shown again.
	 */
	public static ByteHashMap continueLoginRewardMap = new ByteHashMap();
	
	private LayoutInflater mInflater = null;
	/**
	 * Filled by addPages with one inflated page per promotion. It stays null when the load returns
	 * nothing.
	 */
	private ArrayList<View> viewPagesList;
	private ViewGroup viewpoints;
	private ViewPager viewpages; 
	/**
	 * One indicator dot per page, indexed like the pager positions so onPageSelected can highlight
	 * the dot by index.
	 */
	private ImageView[] pointsImageViews;
	private ActivitiesAdapter viewPageAdapter;
	/**
	 * Written on the loader thread and read on the main thread after runOnUiThread has posted.
	 */
	private ArrayList<ActivitiesModel> activities;
	private LinearLayout drawerLinear = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// HD devices use separate layouts. Both must define every view id that setupView looks up,
		// or the casts and listeners there fail.
		if (SplashView.isHDDevice) {
			setContentView(R.layout.hallview_hd);
		} else {
			setContentView(R.layout.hallview);

		}
		// Must be set before loadActivities, because addPages inflates each promotion page with
		// this inflater.
		mInflater = LayoutInflater.from(this);
		setupView();
		createContinueLoginRewardDialog();
		loadActivities();
		loadPropData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers the Handler on every resume, so socket replies come back to this screen
		// once it is in front again.
		InitData();
		setUserInfoInit();
		showVersionUpdateDlg();
		showCommentDlg();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	/**
	 * Starts three HTTP requests whose results are delivered to the shared Handler. Each call
	 * passes its own integer argument.
	 */
	private void loadPropData() {
		CommonTools.httpRequest(hallViewHanlder,
				Constant.VIPCARD_URL, 4);
		CommonTools.httpRequest(hallViewHanlder,
				Constant.EXPCARD_URL, 5);
		CommonTools.httpRequest(hallViewHanlder,
				Constant.EXPRESSION_URL, 7);
	}


	private void InitData() {
		// The Handler is registered before getLevel, so the level reply can be routed here and
		// handled by the branch that calls setUserExp.
		Game.getSocketService().setOnSocketHandler(hallViewHanlder);
		Game.getSocketService().getLevel();
		isLogout = false;
	}


	/**
	 * view list
	 */
	private void setupView() {
		mVShop = findViewById(R.id.hallview_shop);
		portraitImage = (ImageView) findViewById(R.id.hallview_photo_iv);
		userNameTv = (TextView) findViewById(R.id.hallview_name_tv);
		userChipTv = (TextView) findViewById(R.id.hallview_chip_tv);
		userExpPb = (ProgressBar) findViewById(R.id.hallview_exp_pb);
		userLevelTv = (TextView) findViewById(R.id.hallview_level_tv);
		mIvShopChip = (ImageView) findViewById(R.id.hallview_shop_chip_iv);
		viewpages = (ViewPager) findViewById(R.id.activity_viewpages);
		viewpoints = (ViewGroup) findViewById(R.id.activity_viewgroup);
		drawerLinear = (LinearLayout)findViewById(R.id.drawer_layout);
		
		// The shop view gets both a click and a touch listener. The touch listener returns false,
		// so the click still fires.
		mVShop.setOnClickListener(onButtonClick);
		mVShop.setOnTouchListener(onTouchListener);
		
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_quickstart, onButtonClick);
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_roomlist, onButtonClick);
		ImageButton  ib = (ImageButton) findViewById(R.id.hallview_champion);
		// When the daily championship flag is 1, the button gets the closed picture and loses its
		// listener, so taps do nothing.
		if (Game.getHomeModel().getChampionship_daily_closed() == 1) {
			ib.setBackgroundResource(R.drawable.hallview_champion_close);
			ib.setOnClickListener(null);
		} else {
			ib.setBackgroundResource(R.drawable.hallview_champion_selector);
			ib.setOnClickListener(onButtonClick);
		}
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_info, onButtonClick);
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_friend, onButtonClick);
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_msg, onButtonClick);
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_setting, onButtonClick);
		CommonUI.setupViewOnClickListener(HallView.this, R.id.hallview_lottery, onButtonClick);
		
		Game.getSocketService().setOnSocketHandler(hallViewHanlder);
	}
	
	/**
	 * One listener serves every lobby button and switches on the view id. Ids without a case are
	 * ignored.
	 */
	View.OnClickListener onButtonClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.hallview_quickstart:
				quickStart();
				break;
			case R.id.hallview_roomlist:
				roomList();
				break;
			case R.id.hallview_champion:
				championships();
				break;
			case R.id.hallview_info:
				personInfo();
				break;
			case R.id.hallview_shop:
				shop();
				break;
			case R.id.hallview_friend:
				friend();
				break;
			case R.id.hallview_msg:
				info();
				break;
			case R.id.hallview_setting:
				settingSystem();
				break;
			case R.id.hallview_lottery:
				CommonTools.startActivity(HallView.this, LotteryView.class);
				break;
			}
		}};
	
		/**
		 * Swaps the chip icon between its pressed and normal pictures on DOWN and UP. Only those
		 * two actions change the picture. Returning false lets the event go on to the click
		 * listener.
		 */
		private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.hallview_shop) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						mIvShopChip.setBackgroundResource(R.drawable.hallview_shop_chip);
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						mIvShopChip.setBackgroundResource(R.drawable.hallview_shop_chip_press);
					}
				}
				return false;
			}
		};

	/**
	 * set user exp
	 */
	private void setUserExp() {
		
		// Does nothing until the person model exists. Unlike setUserInfoInit, it redraws the bar
		// for the stored level and never advances it.
		PersonInformation pi = Game.getHomeModel().getPersionModel();
		if (pi != null) {
			int experience = pi.getExperience();
			short level = pi.getLevel();
			int nextLevelExp= getNextLevelExp(level);
			int maxprogress = nextLevelExp;
			// Thresholds are cumulative totals, so above level 1 the bar spans from the previous
			// level's threshold to this one. Example: thresholds of 100 for level 2 and 300 for
			// level 3, at level 3 with 180 experience, give max 200 and progress 80.
			if (level != 1) {
				short prelevel = (short) (level-1);
				maxprogress = nextLevelExp - getNextLevelExp(prelevel);
				experience = experience - getNextLevelExp(prelevel);
			}
			userExpPb.setMax(maxprogress);
			userExpPb.setProgress(experience);
			// HD devices get their own progress drawable after the max and progress values are
			// set.
			if (SplashView.isHDDevice) {
				userExpPb.setProgressDrawable(getResources().getDrawable(R.drawable.hallview_exp_pb_hd));
			}
		}
		
	}
	
	
	/**
	 * set user portrait image
	 */
	private void setUserInfoInit() {
		
		PersonInformation pi = Game.getHomeModel().getPersionModel();
		
		// With no person model, the user goes back to the login screen instead of seeing an empty
		// panel.
		if (pi == null) {
			gotoLoginView();
		} else {

			String nick = pi.getNick();
			byte sex = pi.getSex();
			// A sex of 0 picks the default portrait and any other value picks the female one. The
			// placeholder stays until a bitmap replaces it.
			if (sex == 0) {
				portraitImage.setImageResource(R.drawable.personinfo_photo);
			} else {
				portraitImage.setImageResource(R.drawable.personinfo_photo_female);
			}
			
			int experience = pi.getExperience();
			long gameMoney = pi.getGameMoney();
			short level = pi.getLevel();
			Bitmap logoBitmap = pi.getLogoBitmap();

			// With no cached bitmap, the portrait is downloaded in the background. The downloader
			// gets the shared Handler, whose what 10 branch puts a Bitmap on the portrait.
			if (logoBitmap == null) {
				String url;
				// Visitors get a photo URL built from their user id. Other users get one built
				// from their login name at a width of 100.
				if (SplashView.s_bisVisitor) {
					int uid = pi.getUserId();
					url = Constant.getVisitorPhotoUrl(uid);
				} else {
					String fId = Game.getHomeModel().getFacebookLoginModel()
							.getFacebookName();
					int picWidth = 100;
					url = Constant.getFacebookPhotoUrl(fId, picWidth);
				}

				AsyncPhotoDownload downloadPersonPhoto = new AsyncPhotoDownload(
						HallView.this, hallViewHanlder);
				// If the download cannot be started, the stack trace is printed and the name,
				// level and chips are still filled in.
				try {
					downloadPersonPhoto.execute(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				portraitImage.setImageBitmap(logoBitmap);
			}

			userNameTv.setText(nick);
			// The level label is the resource string, a space, then the level number.
			userLevelTv.setText(new StringBuilder(
					getString(R.string.hall_left_ui_userlevel)).append(" ").append(level).toString());
			
			// Chips are shown through the shared formatter, not as a raw long.
			userChipTv.setText(CommonResources.getInstance()
					.getChangeDataFormat(gameMoney));
			int nextLevelExp= getNextLevelExp(level);
			// Rolls surplus experience into further levels. The loop stops when the level table
			// has no entry for the current level (lookup returns 0) or when experience no longer
			// exceeds the threshold. Example: at level 1 with threshold 100, 250 exp moves to
			// level 2 and stays 250, since thresholds are cumulative. Reaching exactly the
			// threshold does not level up.
			while (true) {
				if (nextLevelExp == 0) {
					break;
				} else {
					if (experience > nextLevelExp) {
						pi.setLevel((short) (pi.getLevel()+1)); //level up
						level = pi.getLevel();
						nextLevelExp= getNextLevelExp(level);
					} else {
						break;
					}
				}
			}
			
			// The same cumulative-threshold arithmetic as setUserExp, applied to whatever level
			// the loop above stopped at.
			int maxprogress = nextLevelExp;
			if (level != 1) {
				short prelevel = (short) (level-1);
				maxprogress = nextLevelExp - getNextLevelExp(prelevel);
				experience = experience - getNextLevelExp(prelevel);
			}
			
			userExpPb.setMax(maxprogress);
			userExpPb.setProgress(experience);
			if (SplashView.isHDDevice) {
				userExpPb.setProgressDrawable(getResources().getDrawable(R.drawable.hallview_exp_pb_hd));
			}
		}
	}
	
	/**
	 * Scans the level table for the entry whose level equals the argument and returns its
	 * threshold. It returns 0 when the table is null or has no such level, and the level-up loop
	 * stops on that 0. The scan runs over the shallow copy from ArrayList.clone, so later changes
	 * to the shared list do not reach this loop.
	 */
	private int getNextLevelExp(short level) {
		int nextLevelExp = 0 ;
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		if (levelInfo != null) {
			@SuppressWarnings("unchecked")
			ArrayList<LevelModel> levelInfo2 = (ArrayList<LevelModel>) levelInfo
					.clone();
			for (LevelModel lm : levelInfo2) {
				if (lm.getLevel() == level) {
					nextLevelExp = lm.getNextLevelExp();
					break;
				}
			}
		} else {
			return 0;
		}
		
		return nextLevelExp;
	}
	
	
	private void championships() {
		CommonTools.startActivity(HallView.this, ChampionshipActivity.class);
	}
	
	
	/**
	 * personInfo
	 */
	private void personInfo() {
		CommonTools.startActivity(HallView.this, PersonInfoView.class);
	}

	
	/**
	 * setting system interface
	 */
	private void settingSystem() {
		// Unlike the other navigation methods, this one finishes the lobby first, so Back from
		// settings does not return to this instance.
		finish();
		CommonTools.startActivity(HallView.this, SettingsView.class);
	}
	
	/**
	 * shop
	 */
	private void shop() {
		// Adds a boolean extra under the key FromHallView. The bankruptcy paths to
		// RechargeActivity send no extras.
		Bundle bundle = new Bundle();
		bundle.putBoolean("FromHallView", true);
		CommonTools.startActivity(HallView.this, RechargeActivity.class, bundle);

	}
	
	
	/**
	 * friend
	 */
	private void friend() {
		CommonTools.startActivity(HallView.this, FriendActivity.class);
	}
	
	
	/**
	 * room list
	 */
	private void roomList() {
		CommonTools.startActivity(HallView.this, RoomlistView.class);
	}
	

	/**
	 * info
	 */
	private void info() {
		Intent intent = new Intent();
		intent.setClass(this, MessageView.class);
		startActivity(intent);
	}
	
	
	/**
	 * quick start
	 */
	private void quickStart() {
		
		// Needs a person model. Below 20 chips, it shows a hint and asks the socket for bankruptcy
		// counts, and handlerBankruptCheck handles the reply. Otherwise it shows the spinner and
		// asks for a fast start.
		PersonInformation pi = Game.getHomeModel().getPersionModel();
		if (pi != null) {
			if (pi.getGameMoney() < 20) {
				CommonTools.showHintShort(HallView.this, getString(R.string.money_less_than_buy));
				Game.getSocketService().checkBankruptTimes();
			} else {
				showProgressDialog();
				int n = Game.getSocketService().fastStart();
				// A negative return closes the spinner at once. Otherwise the spinner stays until
				// the Handler's room-entry branch or a what 2 message dismisses it.
				if (n < 0) {
					dismissProgressDialog();
				}
			}
		}
	}
	
	
	/**
	 * enter room
	 * @param hashMap
	 */
	private void enterRoom(ByteHashMap hashMap) {
		
		// Reads the table settings from the reply by byte keys and passes them on as intent
		// extras. The extra names must match what the table screen reads.
		byte roomMaxPlayersNums = hashMap.getByte((byte) 21);
		byte roomType = hashMap.getByte((byte) 19);
		int roomId = hashMap.getInt((byte) 18);
		int smallBlind = hashMap.getInt((byte) 25);
		int bigBlind = hashMap.getInt((byte) 26);
		Intent intent = new Intent();
		// HD devices open TableViewHD and others open TableView. Both get the same extras.
		if (SplashView.isHDDevice) {
			intent.setClass(HallView.this, TableViewHD.class);
		} else {
			intent.setClass(HallView.this, TableView.class);
		}
		
		intent.putExtra("FastStart", true);
		intent.putExtra("RoomMaxPlayerNums", roomMaxPlayersNums);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		startActivity(intent);
	}
	
	
	/**
	 * receive update gameMoney
	 * @param hashMap
	 */
	private void updateGameMoney(ByteHashMap hashMap) {
		// Only a payload whose key 0 byte equals 2 changes the chips. The long under key 2 is
		// stored in the model first, and the label is then drawn from the model.
		int type = hashMap.getByte((byte) 0);
		if (type == 2) {
			PersonInformation pi = Game.getHomeModel().getPersionModel();
			if (pi != null) {
				long gameMoney = hashMap.getLong((byte) 2);
				pi.setGameMoney(gameMoney);
				userChipTv.setText(CommonResources.getInstance().getChangeDataFormat(pi.getGameMoney()));
			}
		}
	}
	
	
	/**
	 * dialog:continueLoing reward
	 */
	private void createContinueLoginRewardDialog() {

		// Posts the first show 50 ms later on this thread's looper, so it runs after onCreate
		// returns. The static map is read at that moment, not now.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				showContinueLoginRewardDialog(continueLoginRewardMap);
			}
		}, 50);

	}

	/**
	 * Closes any reward dialog that is still open so only one exists. A day count of 0 under key 1
	 * returns without clearing the map or showing anything.
	 */
	private void showContinueLoginRewardDialog(ByteHashMap hashMap) {

		// if dlg shown, dismiss it
		if (continueDlg != null && continueDlg.isShowing()) {
			continueDlg.dismiss();
			continueDlg = null;
		}
		
		int continueDays = hashMap.getShort((byte) 1);
		
		if (continueDays == 0) {
			return;
		} else {
			// Clears the static map just before showing. This also happens when the payload came
			// from the Handler, so a queued onCreate show then sees no reward to show.
			continueLoginRewardMap.clear();
			// init and show dlg
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (inflater != null) {
				View view;
				if (SplashView.isHDDevice) {
					view = inflater.inflate(R.layout.continue_login_dialog_hd, null);
				} else {
					view = inflater.inflate(R.layout.continue_login_dialog, null);
				}
				
				ImageButton closeBtn = (ImageButton) view
						.findViewById(R.id.continue_login_dialog_close_btn);
				ImageView oneIv = (ImageView) view
						.findViewById(R.id.continue_login_dialog_one_iv);
				ImageView twoIv = (ImageView) view
						.findViewById(R.id.continue_login_dialog_two_iv);
				ImageView threeIv = (ImageView) view
						.findViewById(R.id.continue_login_dialog_three_iv);
				ImageView fourIv = (ImageView) view
						.findViewById(R.id.continue_login_dialog_four_iv);
				ImageView fiveIv = (ImageView) view
						.findViewById(R.id.continue_login_dialog_five_iv);
				TextView oneTv = (TextView) view
						.findViewById(R.id.continue_login_dialog_one_tv);
				TextView twoTv = (TextView) view
						.findViewById(R.id.continue_login_dialog_two_tv);
				TextView threeTv = (TextView) view
						.findViewById(R.id.continue_login_dialog_three_tv);
				TextView fourTv = (TextView) view
						.findViewById(R.id.continue_login_dialog_four_tv);
				TextView fiveTv = (TextView) view
						.findViewById(R.id.continue_login_dialog_five_tv);
				TextView infoTv = (TextView) view
						.findViewById(R.id.continue_login_dialog_info_tv);

				// The dialog is sized in pixels from dimension resources, with a smaller pair for
				// HD devices.
				continueDlg = new Dialog(HallView.this,
						R.style.Table_dialogstyle);
				
				int width, height;
				if (SplashView.isHDDevice) {
					width = getResources().getDimensionPixelSize(R.dimen.layx540);
					height = getResources().getDimensionPixelSize(R.dimen.layy350);
				} else {
					width = getResources().getDimensionPixelSize(R.dimen.layx605);
					height = getResources().getDimensionPixelSize(R.dimen.layy400);
				}
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
				continueDlg.addContentView(view, params);
				// The window is fully opaque, dims what is behind it by 0.6 and is centered. A
				// touch outside cancels it without clearing continueDlg, and the isShowing check
				// copes with that later.
				Window window = continueDlg.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1.0f;
				lp.dimAmount = 0.6f;
				lp.gravity = Gravity.CENTER;
				continueDlg.setCanceledOnTouchOutside(true);
				window.setAttributes(lp);
				// The dialog is shown before the cards are set, so the flip animation plays on a
				// visible view.
				continueDlg.show();

				int oneResId = R.drawable.continue_login_dialog_reward_one;
				int twoResId = R.drawable.continue_login_dialog_reward_two;
				int threeResId = R.drawable.continue_login_dialog_reward_three;
				int fourResId = R.drawable.continue_login_dialog_reward_four;
				int fiveResId = R.drawable.continue_login_dialog_reward_five;

				// For days 1 to 5, the earlier cards show face up, the current day's card flips,
				// and every label up to the current day turns white. Any other non-zero value,
				// above 5 or negative, uses the day-5 layout. Example: 3 opens cards one and two,
				// flips card three and whites three labels.
				if(continueDays == 1) {
					setContinueLoginRewardDaysImageAnim(oneIv, oneResId);
					setContinueLoginRewardDaysTextColorWhite(oneTv);
				} else if(continueDays == 2) {
					setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
					setContinueLoginRewardDaysImageAnim(twoIv, twoResId);
					
					setContinueLoginRewardDaysTextColorWhite(oneTv);
					setContinueLoginRewardDaysTextColorWhite(twoTv);
				} else if(continueDays == 3) {
					setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
					setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
					setContinueLoginRewardDaysImageAnim(threeIv, threeResId);
					
					setContinueLoginRewardDaysTextColorWhite(oneTv);
					setContinueLoginRewardDaysTextColorWhite(twoTv);
					setContinueLoginRewardDaysTextColorWhite(threeTv);
				} else if(continueDays == 4) {
					setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
					setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
					setContinueLoginRewardDaysImageOpen(threeIv, threeResId);
					setContinueLoginRewardDaysImageAnim(fourIv, fourResId);
					
					setContinueLoginRewardDaysTextColorWhite(oneTv);
					setContinueLoginRewardDaysTextColorWhite(twoTv);
					setContinueLoginRewardDaysTextColorWhite(threeTv);
					setContinueLoginRewardDaysTextColorWhite(fourTv);
				} else if(continueDays == 5) {
					setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
					setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
					setContinueLoginRewardDaysImageOpen(threeIv, threeResId);
					setContinueLoginRewardDaysImageOpen(fourIv, fourResId);
					setContinueLoginRewardDaysImageAnim(fiveIv, fiveResId);
					
					setContinueLoginRewardDaysTextColorWhite(oneTv);
					setContinueLoginRewardDaysTextColorWhite(twoTv);
					setContinueLoginRewardDaysTextColorWhite(threeTv);
					setContinueLoginRewardDaysTextColorWhite(fourTv);
					setContinueLoginRewardDaysTextColorWhite(fiveTv);
				} else {
					setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
					setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
					setContinueLoginRewardDaysImageOpen(threeIv, threeResId);
					setContinueLoginRewardDaysImageOpen(fourIv, fourResId);
					setContinueLoginRewardDaysImageAnim(fiveIv, fiveResId);
					
					setContinueLoginRewardDaysTextColorWhite(oneTv);
					setContinueLoginRewardDaysTextColorWhite(twoTv);
					setContinueLoginRewardDaysTextColorWhite(threeTv);
					setContinueLoginRewardDaysTextColorWhite(fourTv);
					setContinueLoginRewardDaysTextColorWhite(fiveTv);
				}
				
				// Closing dismisses the dialog and drops the reference, so the next show builds a
				// new one.
				closeBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (continueDlg != null && continueDlg.isShowing()) {
							continueDlg.dismiss();
							continueDlg = null;
						}
					}
				});
			}
		}
	}

	private void setContinueLoginRewardDaysTextColorWhite(TextView tv) {
		tv.setTextColor(getResources().getColor(R.color.white));
	}

	private String getContinueLoginRewardInfoTextContent(String rewardone, String rewardtwo) {

		return getString(R.string.continue_login_dialog_info_one, rewardone);
	}

	private void setContinueLoginRewardDaysImageOpen(ImageView iv, int resId) {
		
		iv.setBackgroundResource(resId);
	}
	
	/**
	 * Reward pictures for the current day are revealed by the flip, not set directly.
	 */
	private void setContinueLoginRewardDaysImageAnim(ImageView iv, int resId) {
		
		applyRotation(iv, resId);
	}
	
	/**
	 * Runs a two-stage flip. The card turns from 0 to 90 degrees with acceleration, then from -90
	 * to 0 with deceleration, each half taking ANIM_TIME. The pivot is the center of a card sized
	 * by the layx99 and layy132 dimensions, not the view's measured size.
	 */
	private void applyRotation(final ImageView iv, final int resPokerId) {
		// Find the center of the container
		int pokerWidth = getResources().getDimensionPixelSize(R.dimen.layx99);
		int pokerHeight = getResources().getDimensionPixelSize(R.dimen.layy132);
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90,
				centerX, centerY, 200.0f, true);
		rotation.setDuration(ANIM_TIME);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The background is swapped while the card is edge-on at 90 degrees, so the change
				// is hidden before the second half turns it face up.
				iv.setBackgroundResource(resPokerId);

				
				// Turn around the picture
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0,
						centerX, centerY, 200.0f, false);
				rotatiomAnimation.setDuration(ANIM_TIME);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());

				iv.startAnimation(rotatiomAnimation);
			}

		});

		iv.startAnimation(rotation);
	}
	
	
	/**
	 * showDialog
	 */
	private void showProgressDialog() {
		// The DialogTools is created on first use and reused while it is held.
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}

		mDialogTools.showProgressDialog();
	}

	
	/**
	 * dismissDialog
	 */
	private void dismissProgressDialog() {
		if (mDialogTools != null) {
			mDialogTools.dismissProgressDialog();
			// Drops the reference after dismissing, so the next showProgressDialog creates a new
			// DialogTools.
			mDialogTools = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogTools.setDialogToolsNull(mDialogTools);
	}
	
	/**
	 * Only Back is intercepted. When Panel.mIsShrinking is false, Back hides Panel.mContent and
	 * sets the flag. When it is true, Back closes the socket, releases the image cache and exits
	 * the process unless isLogout is set. Returning true keeps the default Back handling from
	 * running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (Panel.mIsShrinking) {
			Game.getSocketService().close();
			releaseImageCache();
			if (!isLogout) {
				System.exit(0);
			}
		} else {
			Panel.mContent.setVisibility(View.GONE);
			Panel.mIsShrinking = true;
		}
		return true;
	}
	
	
	/**
	 * Created on the main thread with the activity, so every branch may touch views. For what 1,
	 * arg1 selects the command, and each payload is used only if its class is exactly ByteHashMap.
	 * what 2 closes the spinner, what 10 sets the portrait bitmap and what 3 returns to login with
	 * a network hint. Other what values are ignored.
	 */
	private Handler hallViewHanlder = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16384:
					if (msg.obj != null 
					&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						handlerError(byteHashMap);
					}
					break;
					
				case 16523:
					handlerClientIllegal();
					break;
					
				case 16423:
					if (msg.obj != null 
					&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						handlerMaintainInfo(byteHashMap);
					}
					break;
					
				case 16386:
					// The base class spinner and this class's spinner are both dismissed before
					// the table screen opens.
					dismissProgressDialogBase();
					dismissProgressDialog();
					if (msg.obj != null 
					&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						enterRoom(byteHashMap);
					}
					break;
					
				case 16450:
					if (msg.obj != null 
					&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						updateGameMoney(byteHashMap);
					}
					break;
					
				case 24578:
					// The level table has arrived, so the bar is recomputed from it.
					setUserExp();
					break;
					
				case 16451:
					// No payload is read here. The chips label is redrawn from the model as it
					// stands.
					PersonInformation pi = Game.getHomeModel().getPersionModel();
					if (pi != null) {
						userChipTv.setText(CommonResources.getInstance().getChangeDataFormat(pi.getGameMoney()));
					}
					break;
					
				case 16469:
					if (msg.obj != null 
					&& msg.obj.getClass() == ByteHashMap.class) {
						// Declared final so the delayed Runnable can capture it. The 50 ms delay
						// matches the onCreate path.
						final ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								showContinueLoginRewardDialog(byteHashMap);
							}
						}, 50);
					}
					break;
					
				case 16488:
					if (msg.obj != null 
					&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						handlerBankruptCheck(byteHashMap);
					}
					break;
					
				case 16465: 
					showBrocastDlg();
					break;
					
				default:
					break;
				}
			} else if (msg.what == 2) {
				dismissProgressDialog();
			} else if (msg.what == 10) {
				Bitmap btm = (Bitmap) msg.obj;
				if (btm != null && portraitImage != null) {
					portraitImage.setImageBitmap(btm);
				}
			} else if (msg.what == 3) {
				gotoLoginView();
				CommonTools.showHintLong(HallView.this, R.string.network_setting);
			}
		}
	};
	
	/**
	 * Decides whether to open the promotion drawer once the pages exist. It finds the earliest
	 * start date, parsed as dd/MM/yyyy. If that date is before now and the stored Panel flag
	 * isOpenPanel is "true", it opens the drawer and stores "false", so later visits do not open
	 * it again. In either case an INVISIBLE drawer is made visible.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Index 0 exists, because the only sender posts what 1 after checking that the
				// list is non-empty.
				String startDate = activities.get(0).getStartDate();
				Long minTime = CommonTools.changeDataToLongType("dd/MM/yyyy",
						startDate);
				for (int i = 0; i < activities.size(); i++) {
					startDate = activities.get(i).getStartDate();
					Long temp = CommonTools.changeDataToLongType(
							"dd/MM/yyyy", startDate);
					if ((temp < minTime)) {
						minTime = temp;
					}
				}
				String isOpenPanel = CommonTools.getInfo(HallView.this,
						"Panel", "isOpenPanel", "true");
				Long curTime = System.currentTimeMillis();
				// Both conditions are needed: a promotion must already have started, and the
				// drawer must not have been opened automatically before.
				if ((minTime < curTime) && ("true".equals(isOpenPanel))) {
					CommonTools.setInfo(HallView.this, "Panel",
							"isOpenPanel", "false");
					Panel.mIsShrinking = true;
					Panel.mContent.setVisibility(View.VISIBLE);
					Panel.mHandle
							.setBackgroundDrawable(Panel.mOpenedHandle);
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				} else {
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}
			}
			super.handleMessage(msg);
		}
	};
	
	
	
	
/************* do bankrupt job ************/	
	private void handlerBankruptCheck(ByteHashMap hashMap) {
		
		// When the count under key 2 is below the count under key 1, it asks the socket for help,
		// shows a hint and opens the recharge screen. Otherwise nothing happens.
		byte bankruptTimes = hashMap.getByte((byte) 1);
		byte helpTimes = hashMap.getByte((byte) 2);
		if (helpTimes < bankruptTimes) {
			bankruptGetHelp();
			CommonTools.showHintLong(this, R.string.bankrupt_gethelp_money_before_data);
			Intent i = new Intent(this,RechargeActivity.class);
			startActivity(i);
		}
	}
	
	/**
	 * Uses the same 20-chip threshold as quickStart. It returns false when there is no person
	 * model.
	 */
	private boolean isBankrupt() {
		PersonInformation pi = Game.getHomeModel().getPersionModel();
		if (pi != null) {
			if (pi.getGameMoney() < 20) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	private void getBankruptHelp(byte helpTimes, byte bankruptTimes) {
		getBankruptHelpDialog(helpTimes, bankruptTimes);
	}
	
	private Dialog bankruptGetHelpDlg = null;
	
	/**
	 * Builds the help dialog from a layout and pixel size chosen by device type. All three buttons
	 * share one listener that switches on the view id.
	 */
	private void getBankruptHelpDialog(byte helpTimes, byte bankruptTimes) {
		
		LayoutInflater inflater = (LayoutInflater) HallView.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int i = 3 - helpTimes;
		
		if (inflater != null) {
			
			View view;
			int width, height;
			if (SplashView.isHDDevice) {
				view = inflater.inflate(R.layout.bankrupt_gethelp_dialog_hd, null);
				width = getResources().getDimensionPixelSize(R.dimen.layx450);
				height = getResources().getDimensionPixelSize(R.dimen.layy300);
			} else {
				view = inflater.inflate(R.layout.bankrupt_gethelp_dialog, null);
				width = getResources().getDimensionPixelSize(R.dimen.layx626);
				height = getResources().getDimensionPixelSize(R.dimen.layy408);
			}
			
			ImageButton closeBtn = (ImageButton) view
					.findViewById(R.id.bankrupt_gethelp_close_btn);
			Button getHelpBtn = (Button) view
					.findViewById(R.id.bankrupt_gethelp_btn);
			Button rechangeBtn = (Button) view
			.findViewById(R.id.bankrupt_rechange_btn);
			
			closeBtn.setOnClickListener(onBankruptClickListener);
			getHelpBtn.setOnClickListener(onBankruptClickListener);
			rechangeBtn.setOnClickListener(onBankruptClickListener);
			
			// The help button uses the cancel-button background selector.
			getHelpBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			
			bankruptGetHelpDlg = new Dialog(HallView.this, R.style.Table_dialogstyle);
			
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
			bankruptGetHelpDlg.addContentView(view, params);
			Window window = bankruptGetHelpDlg.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 1.0f;
			lp.dimAmount = 0.6f;
			window.setAttributes(lp);
			bankruptGetHelpDlg.show();
		}
	}
	
	/**
	 * Dismisses and drops the reference only while the dialog is showing, so it can be called
	 * repeatedly.
	 */
	private void dismissBankruptDlg() {
		if (bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()) {
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}
	
	/**
	 * Every button first dismisses the dialog. Help then asks the socket for bankruptcy help and
	 * recharge opens the recharge screen.
	 */
	View.OnClickListener onBankruptClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bankrupt_gethelp_btn:
				dismissBankruptDlg();
				bankruptGetHelp();
				break;
				
			case R.id.bankrupt_rechange_btn:
				dismissBankruptDlg();
				bankruptRechange();
				break;
				
			case R.id.bankrupt_gethelp_close_btn:
				dismissBankruptDlg();
				break;

			default:
				break;
			}
		}
	};
	
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}
	
	
	/**
	 * 充值
	 */
	private void bankruptRechange() {
		Intent intent = new Intent();
		intent.setClass(HallView.this, RechargeActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * Fetches promotions off the main thread, then builds the pages, dots and adapter on the main
	 * thread. Looper.prepare lets code on the worker thread create a Handler without throwing.
	 */
	private void loadActivities() {
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				activities = AmfService.activities();
				// The pages, the dots and the adapter are views of the screen, so they are made on
				// the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// With no promotions, the stored drawer flag is reset to "true", so the
						// drawer can open by itself again once promotions return.
						if (activities != null && activities.size() > 0) {
							addPages();
							addPointsImageViews();
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.sendToTarget();
						} else {
							if (CommonTools.getInfo(HallView.this, "Panel",
									"isOpenPanel", "true").equals("false")) {
								CommonTools.setInfo(HallView.this, "Panel",
										"isOpenPanel", "true");
							}
						}
						// The adapter and page listener are set in both branches, with whatever
						// page list and promotions the load produced.
						viewPageAdapter = new ActivitiesAdapter(HallView.this, viewPagesList, activities);
						viewpages.setAdapter(viewPageAdapter);
						viewpages.setOnPageChangeListener(onPagesChangeListener);
					}
				});
			};
		}.start();
	}
	
	/**
	 * Highlights the dot at the selected position and clears every other one. The dot array is the
	 * same length as the page list, so the index lines up.
	 */
	ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener() {
    	@Override
		public void onPageScrollStateChanged(int arg0) {
		}
    	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageSelected(int arg0) {
			int len = pointsImageViews.length;
			pointsImageViews[arg0].setBackgroundResource(R.drawable.tutorial_move_focus);
			for (int i = 0; i < len; i++) {
				if (i != arg0) {
					pointsImageViews[i].setBackgroundResource(R.drawable.tutorial_move_not_focus);
				}
			}
		}
    };
	
	/**
	 * Inflates one page per promotion with no parent, so the pager decides each page's layout
	 * params when it adds the page.
	 */
	private void addPages() {
		
		viewPagesList = new ArrayList<View>();
		int sum = activities.size();
		for (int i = 0; i < sum; i ++) {
			if (SplashView.isHDDevice) {
				viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout_hd, null));
			} else {
				viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout, null));
			}
		}
	}
	
	/**
	 * Makes a square dot of size layx10 for each page, with the same right margin. Only the first
	 * dot starts focused, to match the pager's initial page 0.
	 */
	private void addPointsImageViews() {

		pointsImageViews = new ImageView[viewPagesList.size()];
		int size = viewPagesList.size();
		
		//设置指示器图片
		for (int i = 0; i < size; i++) {
			ImageView point = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layx10),
					getResources().getDimensionPixelSize(R.dimen.layx10));

			layoutParams.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.layx10);
			point.setLayoutParams(layoutParams);
			pointsImageViews[i] = point;

			if (i == 0) {
				point.setBackgroundResource(R.drawable.tutorial_move_focus);
			} else {
				point.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}

			// An exception from addView is caught, which leaves that dot in the array but not on
			// screen.
			try {
				viewpoints.addView(point);
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * Prompts only when the package version can be read and compareString(versionName,
	 * lastVersion) returns false. Prompts are at least 3 days apart: 3*24*60*60*1000 is
	 * 259,200,000 ms, which fits in an int. The stored time defaults to 0, so the first check
	 * prompts. The time is saved when the dialog opens, whatever the user then picks.
	 */
	private void showVersionUpdateDlg() {
		String versionName = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (!"".equals(versionName)) {
			String lastVersion = Game.getHomeModel().getLastVersion();
			boolean b = CommonTools.compareString(versionName, lastVersion);
			if (!b) {
				final SharedPreferences preferences = getSharedPreferences(
						"version_update", MODE_PRIVATE);
				long version_update_time = preferences.getLong(
						"version_update_time", 0);
				long now = System.currentTimeMillis();
				if (now >= (version_update_time + 3 * 24 * 60 * 60 * 1000)) {
					gotoAppStore(R.string.version_update_msg);
					preferences.edit()
							.putLong("version_update_time",
									System.currentTimeMillis()).commit();
				}
			}
		}
	}

	/**
	 * Reads a counter stored under the current version name in the same preferences file. At 75 or
	 * more it prompts once and sets the comment flag, and after that this prompt never shows again
	 * for any version.
	 */
	private void showCommentDlg() {
		String versionName = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (!"".equals(versionName)) {
			final SharedPreferences preferences = getSharedPreferences("version_update", MODE_PRIVATE);
			boolean bComment = preferences.getBoolean("comment", false);
			if (!bComment) {
				int nWinTimes = preferences.getInt(versionName, 0);
				if (nWinTimes >= 75) {
					gotoAppStore(R.string.comment_dialog);
					preferences.edit().putBoolean("comment", true).commit();
				}
			}
		}
	}
	
	
	/**
	 * The positive button opens this package's details page in the app store through ACTION_VIEW.
	 * Cancel just closes the dialog.
	 */
	private void gotoAppStore(int resid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String str = "market://details?id=" + getPackageName();
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse(str));
				startActivity(it);
			}
		};
		builder.setMessage(resid).setPositiveButton(R.string.OK, listener)
				.setNegativeButton(R.string.dialog_cancel, null).create()
				.show();
	};
}
