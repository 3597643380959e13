package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {	
	private ImageButton backBtn = null;
	private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn = null;
	private ImageView wifiSignalImg = null;
	private WifiIntentReceiver mWifiReceiver = null;
	private PowerIntentReceiver mPowerReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;
	private TextView chatEt = null;
	private TextView mTvPokersytleNum = null;
	private ProgressBar powerProgress = null;
	private TextView timeText = null;
	private ListView chatMsgList = null;
	private RelativeLayout mainLayout;
	
	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private FrameLayout tableChoiceOneCbLinear;
	private FrameLayout tableChoiceTwoCbLinear;
	private FrameLayout tableChoiceThreeCbLinear;
	private class PowerIntentReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
        	String action = intent.getAction();
        	if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
        		Bundle bundle = intent.getExtras();
        		// The level and scale extras are read from the sticky battery broadcast; this
        		// assumes the intent always carries extras, since a null bundle would throw here.
        		int current = bundle.getInt("level");
        		int total = bundle.getInt("scale");
        		// Battery percent is level scaled against scale; with level 45 and scale 50 this
        		// gives 90. The cast to double keeps the division from truncating to zero, and the
        		// int cast drops the fraction. A scale of 0 would give NaN, which the int cast
        		// turns into 0.
        		int power = (int)(((double)current / (double)total) * 100);
        		powerProgress.setProgress(power);
        	}
        }
    }
	
	private class TimeIntentReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
        	String action = intent.getAction();
        	// ACTION_TIME_TICK arrives once a minute and only to receivers registered in code,
        	// which is why this receiver is registered in InitData rather than declared in the
        	// manifest.
        	if (Intent.ACTION_TIME_TICK.equals(action)) {
        		Calendar date = Calendar.getInstance();
        		int hour = date.get(Calendar.HOUR_OF_DAY);
        		int minute = date.get(Calendar.MINUTE);
        		// Clock text is zero-padded to two digits with spaced colon, so 9:05 shows as "09
        		// : 05". The same format is built in setupView, so both places must change
        		// together.
        		String time = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ")
        		.append(minute < 10 ? "0" + minute : minute).toString();
        		timeText.setText(time);
        	}
        }
    }
	
	private class WifiIntentReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
        	WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
    		WifiInfo info = wifiManager.getConnectionInfo();
        	// The signal is bucketed into five levels, 0 to 4, which the signal image selects as
        	// drawable levels, so the image's level list must cover that range.
        	int level = WifiManager.calculateSignalLevel(info.getRssi(), 5);
        	wifiSignalImg.setImageLevel(level);
        	// A missing EXTRA_WIFI_STATE defaults to 0, and RSSI_CHANGED broadcasts do not carry
        	// it, so only an explicit disabled state reaches onNetworkError.
        	switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
        	    case WifiManager.WIFI_STATE_DISABLED:
        	        onNetworkError(0);
        	        break;
        	    default:
        	    	break;
        	}
        }
    }
	private TextView tableChoiceOneTv = null;
	private TextView tableChoiceTwoTv = null;
	private TextView tableChoiceThreeTv = null;
	private TextView tableChoiceFourTv = null;
	private TextView tableChoiceFiveTv = null;
	private TextView tableChoiceSixTv = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;		
	private CheckBox tableChoiceSixCb = null;
	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;
	private TextView tableChoiceFourCbTv = null;		
	private TextView tableChoiceSixCbTv = null;	
	private SendChipRunnable mRunnableSendChip;
	public boolean firstTimeGame = false;
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private TextView roomInfoTv = null;
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private ImageView dealerAnimIv = null;
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	private Animation mAnimationRotate = null;
	/**
	 * Seat count of the room; defaults to a full nine-seat table until the room's maximum is read.
	 */
	private int s_tablePlayers = 9;
	private byte distance = 0;
	private long onStopTime = 0L;
	private long onResumeTime = 0L;
	private boolean isOnstop = false;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private Resources mResources = null;
	private CheckBox closeVoiceBtn = null;
	private ArrayList<ChatInfo> mChatInfos = null;
	private DisplayMetrics mDisplayMetrics = null;
	private Button mBtnChampionshipRank100 = null;

	private void setupView() {
	    mResources = getResources();
		mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
		backBtn = (ImageButton) findViewById(R.id.table_back_btn);
		standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
		cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
		wifiSignalImg = (ImageView) findViewById(R.id.table_signal_img);
		roomInfoTv = (TextView)findViewById(R.id.table_room_info_tv);
		closeVoiceBtn = (CheckBox)findViewById(R.id.table_close_voice_Btn);
		closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);
		
		tableChoiceOneTv = (TextView) findViewById(R.id.table_choice_one_tv);
		tableChoiceTwoTv = (TextView) findViewById(R.id.table_choice_two_tv);
		tableChoiceThreeTv = (TextView) findViewById(R.id.table_choice_three_tv);
		tableChoiceFourTv = (TextView) findViewById(R.id.table_choice_four_tv);
		tableChoiceFiveTv = (TextView) findViewById(R.id.table_choice_five_tv);
		tableChoiceSixTv = (TextView) findViewById(R.id.table_choice_six_tv);
		tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
		tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
		tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
		tableChoiceFourCb = (CheckBox) findViewById(R.id.table_choice_four_cb);			
		tableChoiceSixCb = (CheckBox) findViewById(R.id.table_choice_six_cb);
		tableChoiceOneCbTv = (TextView) findViewById(R.id.table_choice_one_cb_tv);
		tableChoiceTwoCbTv = (TextView) findViewById(R.id.table_choice_two_cb_tv);
		tableChoiceThreeCbTv = (TextView) findViewById(R.id.table_choice_three_cb_tv);
		tableChoiceFourCbTv = (TextView) findViewById(R.id.table_choice_four_cb_tv);			
		tableChoiceSixCbTv = (TextView) findViewById(R.id.table_choice_six_cb_tv);
		
		tableChoiceOneTv.setText(R.string.status_check);
		tableChoiceTwoTv.setText(R.string.status_fold);
		tableChoiceThreeTv.setText("2131230807/2131230804");
		tableChoiceFourTv.setText(R.string.status_follow);
		tableChoiceFiveTv.setText(R.string.status_raise);
		tableChoiceSixTv.setText(R.string.status_follow_any);
		// All six action choices start in the same state; they are updated later as the hand
		// progresses.
		setChoiceEnable(2, 2, 2, 2, 2, 2);
		
		tableChoiceOneCbLinear = (FrameLayout) findViewById(R.id.table_choice_one_cb_bg);
		tableChoiceTwoCbLinear = (FrameLayout) findViewById(R.id.table_choice_two_cb_bg);
		tableChoiceThreeCbLinear = (FrameLayout) findViewById(R.id.table_choice_three_cb_bg);
				
		chatEt = (TextView) findViewById(R.id.table_chat);
		chatEt.setOnClickListener(onButtonClick);
		chatEt.setVisibility(View.VISIBLE);
		
		userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
		userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);		
		sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
		sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
		sendChipIv = (ImageView) findViewById(R.id.table_sendChip_anim_iv);
		sitdownAnimIv = (ImageView) findViewById(R.id.table_player_sitdown_anim_iv);
		sitDownAnimBg = (ImageView)findViewById(R.id.table_player_cover_bg);
		dealerAnimIv = (ImageView) findViewById(R.id.table_button_anim_iv);
		
		mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);
		onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
		onlineBtn = (ImageButton)findViewById(R.id.table_online_reward_btn);
		mIvOnlineRotate = (ImageView)findViewById(R.id.table_online_reward_iv);
		mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		mAnimationRotate.setInterpolator(new LinearInterpolator());
		
		mConvertSeekBarAddValue = (View) findViewById(R.id.table_raise_seekbar_pw);
		
		backBtn.setOnClickListener(onButtonClick);
		standupBtn.setOnClickListener(onButtonClick);
		cardtypeBtn.setOnClickListener(onButtonClick);
		mTvPokersytleNum.setOnClickListener(onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);
		
		mChatInfos = new ArrayList<ChatInfo>();
		mDisplayMetrics = mResources.getDisplayMetrics();
		mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
		
		// Pot display and raise seek bar
		mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
		mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
		mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);
		mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);
		setTvDrawableSize(chatEt, R.drawable.table_chat_hd, mResources.getDimensionPixelSize(R.dimen.layx20), mResources.getDimensionPixelSize(R.dimen.layy16), 0);
		setSeekBarThumbSize();
		
		// Must run before InitData, which reads s_tablePlayers to decide which seats to hide.
		getRoomMaxPlayer();
		powerProgress = (ProgressBar) findViewById(R.id.table_power);
		timeText = (TextView) findViewById(R.id.table_system_time);
		
		Calendar date = Calendar.getInstance();
		int hour = date.get(Calendar.HOUR_OF_DAY);
		int minute = date.get(Calendar.MINUTE);
		String time = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ")
		.append(minute < 10 ? "0" + minute : minute).toString();
		timeText.setText(time);		
		chatMsgList = (ListView) findViewById(R.id.table_chat_msg_list);
		
	}
	
	/**
	 * The thumb is rebuilt at a fixed pixel size from dimension resources; the zero offset keeps
	 * it from being shifted past the bar ends.
	 */
	private void setSeekBarThumbSize() {
		int width = mResources.getDimensionPixelSize(R.dimen.layy65);
		int height = mResources.getDimensionPixelSize(R.dimen.layx40);
		Drawable drawable =  CommonResources.getInstance().getNewDrawable(this,R.drawable.table_raise_popupwindow_sb_thumb, width, height);
		mVerticalSeekBar.setThumb(drawable);
		mVerticalSeekBar.setThumbOffset(0);
	}
	
	/**
	 * The which argument picks the compound drawable side: 0 left, 1 top, 2 right, 3 bottom; any
	 * other value leaves the text view unchanged. Bounds are set explicitly because
	 * setCompoundDrawables does not size the drawable itself.
	 */
	private void setTvDrawableSize(TextView tv,int resid,int width,int height,int which) {
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, resid, width, height);
		drawable.setBounds(0, 0, width, height);
		if(which == 0){
			tv.setCompoundDrawables(drawable, null, null, null);
		}else if(which == 1){
			tv.setCompoundDrawables(null, drawable, null, null);
		}else if(which == 2){
			tv.setCompoundDrawables(null, null, drawable, null);
		}else if(which == 3){
			tv.setCompoundDrawables(null, null, null, drawable);
		}
	}
	
	
	private void InitData(){
		if (mWifiReceiver == null) {
			mWifiReceiver = new WifiIntentReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		// Each call registers the three receivers again; the null checks only reuse the same
		// objects, so InitData is expected to run once per registration lifetime.
		registerReceiver(mWifiReceiver, intentFilter);
		
		if (mPowerReceiver == null) {
			mPowerReceiver = new PowerIntentReceiver();
		}
		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(mPowerReceiver, batteryFilter);
		if (mTimeReceiver == null) {
			mTimeReceiver = new TimeIntentReceiver();
		}
		IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(mTimeReceiver, timeFilter);	
		// Socket events for this table are routed to tableViewHandler; onResume sets it again so
		// the table regains events after another screen took the handler.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		
		// Seats outside the room's player count are hidden first, before the per-seat reset steps
		// below, which work on whichever seats remain.
		setRoomMaxPlayerNumsInvisibleOtherView();
		//隐藏所有座位上的庄家标志
		setBankerShow();
		//隐藏桌面上的玩家手牌
		setAllUserPokerDismiss();
		//隐藏自己的下面的两张牌
		setOurselfPokersInvisible();
		//隐藏牌型
		setPokerStyleInVisible();
		// Clears the shared community cards before any hand state is drawn.
		refreshOpenCard();
		//隐藏奖励信息
		refreshAwardInfo();
		//隐藏所有的按钮组
		refreshButtonPanel();
		//隐藏进度条显示
		refreshTimer();
		// 隐藏所有弃牌的标记
		setAllPlayersFoldInvisible();
		// 隐藏所有发牌的牌背
		setAllSendPokerInvisible();
		// 隐藏奖池上的筹码飞行动画
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();						
		// 隐藏玩家坐下的动画
		setViewInVisible(sitdownAnimIv);
		setViewInVisible(sitDownAnimBg);
		//隐藏加注的微调控件
		setRaiseSeekBarInvisible();
		setDealerVisible(false);
		//隐藏换庄动画
		dealerAnimIv.setVisibility(View.GONE);
		//判断首次进入游戏界面
		firstTimeGame = true;
		// Resets the seat offset used for the player's own position when a table is entered.
		distance = 0;
		//隐藏站起按钮
		InvisibleStandupBtn();
		// 显示玩家头像
		showPlayerPhoto();
		// 显示所有玩家信息
		refreshAllPlayerInfo();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		addPokerStyle();
		
		// Championship rooms disable the online reward button and the recharge button and show the
		// rank list; other rooms restore both, so these two branches must stay symmetric.
		if(isChampionshipRoom()){
			mBtnChampionshipRank100.setVisibility(View.VISIBLE);
			getChampionshipSystime();
			onlineBtn.setClickable(false);
			onlineBtn.setOnClickListener(null);
			onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
			onlineTv.setVisibility(View.INVISIBLE);
			mIvOnlineRotate.setVisibility(View.INVISIBLE);
									
			CommonUI.setViewClickable(this, R.id.table_recharege_btn,false);
			CommonUI.setViewBackground(this, R.id.table_recharege_btn,R.drawable.table_buttons_recharge_press);
			
		}else{
			mBtnChampionshipRank100.setVisibility(View.GONE);
			onlineBtn.setClickable(true);
			onlineTv.setVisibility(View.VISIBLE);
			mIvOnlineRotate.setVisibility(View.VISIBLE);
			CommonUI.setViewClickable(this, R.id.table_recharege_btn,true);
			CommonUI.setViewBackground(this, R.id.table_recharege_btn,R.drawable.table_recharge_button_selector);
		}
	}
	
	private void InvisibleStandupBtn() {
		if (personInformation != null) {
			if (!personInformation.getSitdown()) {
				setViewInVisible(standupBtn);
			}
		}
	}	

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		refreshOpenCard();
		getFriends();
		
		CommonResources.getInstance().loadUserInfoEx();
		onResumeTime = System.currentTimeMillis();
		// Returning after more than five seconds in the background drops the table and restarts
		// from LoginView, since socket state may be stale. Pending handler callbacks, including
		// the chip-sending runnable, are removed first so they do not fire on the finished
		// activity.
		if (isOnstop) {
			// This local shadows the byte field of the same name; it holds the elapsed background
			// time in milliseconds.
			long distance = onResumeTime - onStopTime;
			if (distance > 5 * 1000) {
				CommonTools.DebugLog("TableViewHD",
						"================come back to game.");
				handler.removeCallbacksAndMessages(null);
				handler.removeCallbacks(mRunnableSendChip);
				Intent intent = new Intent();
				intent.setClass(this, LoginView.class);
				finish();
				startActivity(intent);
			}
		}
		if (isChampionshipRoom() == false) {
			handlerOnlineTime(null);
		}
	}

	/**
	 * 设置非桌台人数上限的其他显示布局。
	 * 
	 */
	private void setRoomMaxPlayerNumsInvisibleOtherView(){
		// Seats are numbered 0 to 8. Smaller tables keep a centred run of seats: 2 players keep 4
		// and 5, 3 keep 4 to 6, 5 keep 3 to 7, 6 keep 2 to 7. Any other count, including 9, hides
		// nothing.
		if(s_tablePlayers == 2){
			for(byte i = 0;i<9;i++){
				if(i != 4 && i != 5){
					setPlayerInvisible(i);
				}
			}
		}else if(s_tablePlayers == 3){
			for(byte i = 0;i<9;i++){
				if(i != 4 && i != 5 && i != 6){
					setPlayerInvisible(i);
				}
			}
		}else if(s_tablePlayers == 5){
			for(byte i = 0;i<9;i++){
				if(i != 3 && i != 4 && i != 5 && i != 6 && i != 7){
					setPlayerInvisible(i);
				}
			}
		}else if(s_tablePlayers == 6){
			for(byte i = 0;i<9;i++){
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7){
					setPlayerInvisible(i);
				}
			}
		}
		
		setPlayerShow();
		
	}

	private void setPlayerShow(){
		// Stops at the first seat with no layout, so seats after a missing one are skipped even if
		// present. Each seat view must carry a PlayerHolder tag.
		for(byte i = 0;i<9;i++){
			View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(i);
			if(viewPlayer == null){
				break;
			}else{
				View playerLinear = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
				ImageView otherPokersone = ((PlayerHolder)viewPlayer.getTag()).handlerPoker1;
				ImageView otherPokerstwo = ((PlayerHolder)viewPlayer.getTag()).handlerPoker2;
				ImageView smallPokerleft= getSmallPokerLeftLayout(i);
				ImageView smallPokerright = getSmallPokerRightLayout(i);
				
				setViewInVisible(otherPokersone);
				setViewInVisible(otherPokerstwo);
				// Each seat's small poker backs and seat background are resized to fixed dimension
				// resources so the layout scales with the screen.
				setViewBg1(smallPokerleft, R.drawable.table_smallpoker_left, getResources().getDimensionPixelSize(R.dimen.layx24), getResources().getDimensionPixelSize(R.dimen.layy22));
				setViewBg1(smallPokerright,R.drawable.table_smallpoker_right, getResources().getDimensionPixelSize(R.dimen.layx24), getResources().getDimensionPixelSize(R.dimen.layy22));
				setViewBg1(playerLinear,R.drawable.table_sitdown_bg, getResources().getDimensionPixelSize(R.dimen.layx68), getResources().getDimensionPixelSize(R.dimen.layy88));				
							
			}
			
		}
	}
			
	/**
	 * Hides every view that belongs to one seat: gift, player, chips, banker mark and both small
	 * poker backs.
	 */
	private void setPlayerInvisible(byte tag){
		View playerview = getRoomMaxPlayerNumsPlayerLayout(tag);
		RelativeLayout chipview = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(tag);
		ImageView bankview = getRoomMaxPlayerNumsBankerSeatId(tag);
		View smallpokerview_left = getRoomMaxPlayerNumsSmallPokerLayoutLeft(tag);
		View smallpokerview_right = getRoomMaxPlayerNumsSmallPokerLayoutRight(tag);
		ImageView iv_gift = getRoomMaxPlayerNumsGiftSeatId(tag);		
		
		setViewInVisible(iv_gift);				
		setViewInVisible(playerview);
		setViewInVisible(chipview);
		setViewInVisible(bankview);
		setViewInVisible(smallpokerview_left);
		setViewInVisible(smallpokerview_right);			
	}
	
	/**
	 * Maps seat index 0 to 8 to its banker mark; out-of-range indexes fall back to the first seat.
	 */
	private ImageView getRoomMaxPlayerNumsBankerSeatId(byte tag) {
		ImageView bankview;
		switch (tag) {
		case 0:
			bankview = banker1;
			return bankview;
		case 1:
			bankview = banker2;
			return bankview;
		case 2:			
			bankview = banker3;
			return bankview;
		case 3:
			bankview = banker4;
			return bankview;
		case 4:
			bankview = banker5;
			return bankview;
		case 5:
			bankview = banker6;
			return bankview;
		case 6:
			bankview = banker7;
			return bankview;
		case 7:
			bankview = banker8;
			return bankview;
		case 8:
			bankview = banker9;
			return bankview;
		default:
			bankview = banker1;
			break;
		}
		return bankview;
	}
			
	/**
	 * Maps seat index 0 to 8 to its gift view; out-of-range indexes fall back to the first seat.
	 */
	private ImageView getRoomMaxPlayerNumsGiftSeatId(byte tag) {
		ImageView iv_gift;
		switch (tag) {
		case 0:
			iv_gift = gift1;
			return iv_gift;
		case 1:
			iv_gift = gift2;
			return iv_gift;
		case 2:			
			iv_gift = gift3;
			return iv_gift;
		case 3:
			iv_gift = gift4;
			return iv_gift;
		case 4:
			iv_gift = gift5;
			return iv_gift;
		case 5:
			iv_gift = gift6;
			return iv_gift;
		case 6:
			iv_gift = gift7;
			return iv_gift;
		case 7:
			iv_gift = gift8;
			return iv_gift;
		case 8:
			iv_gift = gift9;
			return iv_gift;
		default:
			iv_gift = gift1;
			break;
		}
		return iv_gift;
	}
	
	
}
