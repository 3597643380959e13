package com.seltebex.texaspoker.slovenski.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;

public class TableView extends BaseActivity {

	/** 返回 */
	private ImageButton backBtn = null;
	/** 站起 */
	private ImageButton standupBtn = null;
	/** 牌型 */
	private ImageButton cardtypeBtn = null;
	/** wifi信号图片 */
	private ImageView wifiSignalImg = null;

	private WifiIntentReceiver mWifiReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;
	/** 三个选择Cb之前的那TextView **/
	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	/** 三个选择cb **/
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	/** 三个选择之前的Linear **/
	private LinearLayout tableChoiceBtnLinear = null;
	/** 三个Cb所在的Linear **/
	private LinearLayout tableChoiceCbLinear = null;
	/** 聊天按钮 **/
	private TextView chatEt = null;
	/** 底池筹码列表 */
	private RelativeLayout mPotParent = null;
	/** 底池筹码图标 */
	private ImageView mIvPotDrawable = null;
	/** 底池筹码值 */
	private TextView mTvPotValue = null;
	/** 我的手牌1 **/
	private ImageView userPokerOneIv = null;
	/** 我的手牌2 **/
	private ImageView userPokerTwoIv = null;
	/** 房间信息显示tv **/
	private TextView roomInfoTv = null;
	/** 加注滑动条所在View */
	private View mConvertSeekBarAddValue = null;
	/** 加注滑动条 */
	private VerticalSeekBar mVerticalSeekBar = null;
	/** 全下按钮 */
	private TextView mIVAllin = null;
	/** 下注筹码动画 */
	private ImageView sendChipIv = null;
	/** 发牌动画（左） */
	private ImageView sendpokerLeftIv = null;
	/** 发牌动画（右） */
	private ImageView sendpokerRightIv = null;
	/** 坐下效果的View **/
	private ImageView sitdownAnimIv = null;
	/** 坐下效果的背景View */
	private ImageView sitDownAnimBg = null;
	private ImageView dealerAnimIv = null;
	/** 倒计时tv **/
	private TextView onlineTv = null;
	/** 倒计时按钮 **/
	private ImageButton onlineBtn = null;
	/** 旋转的倒计时 **/
	private ImageView mIvOnlineRotate = null;
	/** 旋转动画 **/
	private Animation mAnimationRotate = null;
	/** 桌面最大玩家数 **/
	private int s_tablePlayers = 9;
	/** 游戏页面用来对齐的距离 **/
	private byte distance = 0;
	/** 暂停后onStop **/
	private long onStopTime = 0;
	/** 暂停后onResume时 **/
	private long onResumeTime = 0;
	/** 判断是否onStop **/
	private boolean isOnstop = false;
	/** time显示的小时与分钟 */
	private TextView timeText = null;
	/** 声音开关按钮 */
	private CheckBox closeVoiceBtn = null;
	/** 牌型数量 */
	private TextView mTvPokersytleNum = null;
	/** 玩家信息 */
	private PersonInformation personInformation = null;
	/** 大盲注值 */
	private int bigBlind = 0;
	/** 消息处理句柄 */
	private Handler handler = new Handler();
	/** 快速加注布局 */
	private LinearLayout quickChipView = null;
	private ImageButton quickChipBtn1 = null;
	private ImageButton quickChipBtn5 = null;
	private ImageButton quickChipBtn20 = null;
	private ImageButton quickChipBtn50 = null;

	private TextView quickChipTv1 = null;
	private TextView quickChipTv5 = null;
	private TextView quickChipTv20 = null;
	private TextView quickChipTv50 = null;
	/** 资源管理类 */
	private Resources mResources = null;
	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;

	// 庄家标志
	private ImageView banker1;

	private ImageView banker2;

	private ImageView banker3;

	private ImageView banker4;

	private ImageView banker5;

	private ImageView banker6;

	private ImageView banker7;

	private ImageView banker8;

	private ImageView banker9;

	private SendChipRunnable mRunnableSendChip;

	/** 聊天信息适配器 */
	private ChatInfoAdapter mChatInfoAdapter = null;
	/** 聊天列表信息 */
	private ArrayList<ChatInfo> mChatInfos = null;
	/** 显示管理类 */
	private DisplayMetrics mDisplayMetrics = null;
	private RelativeLayout mainLayout;
	/** 锦标赛前100显示 */
	private Button mBtnChampionshipRank100 = null;

	// 玩家座位上的各个View
	static class PlayerHolder {
		ImageButton photo; // 头像
		TextView nickName; // 昵称
		TextView chip; // 筹码
		ImageView winner; // 胜利图片
		ImageView vip;
		ImageView handlerPoker1; // 手牌1
		ImageView handlerPoker2; // 手牌2
		RectProgressView timer; // 定时器
		View playerLayout;
		ImageView sitdown;
	}

	private class WifiIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 信号强度 变化监听
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			// Maps the RSSI into 5 levels, 0 to 4. The Wi-Fi icon's image level uses these values.
			int level = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 5);

			wifiSignalImg.setImageLevel(level);

			// Wifi 状态变化监听
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

			switch (wifiState) {
			// Only a fully disabled Wi-Fi reports a network error. Other states only refresh the
			// signal icon.
			case WifiManager.WIFI_STATE_DISABLED:
				onNetworkError(0);
				break;
			}
		}

	}

	private class TimeIntentReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// ACTION_TIME_TICK is sent once a minute and only to receivers registered at run time,
			// as done in InitData.
			if (Intent.ACTION_TIME_TICK.equals(action)) {// 时间每分钟显示一次
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				// Pads hours and minutes to two digits. Example: 9:05 shows as "09 : 05", and
				// 14:30 shows as "14 : 30".
				StringBuffer stringbBuffer = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ").append(minute < 10 ? "0" + minute : minute);
				timeText.setText(stringbBuffer.toString());
			}
		}
	}

	/**
	 * Finds every table view and wires its listeners. It reads bigBlind for the quick-raise
	 * labels, so bigBlind must be set before this runs. With the default of 0, all four labels
	 * show the unit of 0.
	 */
	private void setupView() {
		mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
		backBtn = (ImageButton) findViewById(R.id.table_back_btn);
		standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
		cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
		wifiSignalImg = (ImageView) findViewById(R.id.table_signal_img);
		roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
		closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
		// 声音选择按钮
		closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);
		// 三个选择按钮
		tableChoiceOneBtn = (TextView) findViewById(R.id.table_choice_one_btn);
		tableChoiceTwoBtn = (TextView) findViewById(R.id.table_choice_two_btn);
		tableChoiceThreeBtn = (TextView) findViewById(R.id.table_choice_three_btn);
		// 三个选择CB
		tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
		tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
		tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
		// 按钮选择和cb选择
		tableChoiceBtnLinear = (LinearLayout) findViewById(R.id.table_choice_buttonchoice_linear);
		tableChoiceCbLinear = (LinearLayout) findViewById(R.id.table_choice_checkboxchoice_linear);
		// 聊天按钮
		chatEt = (TextView) findViewById(R.id.table_chat);
		chatEt.setOnClickListener(onButtonClick);
		chatEt.setVisibility(View.VISIBLE);

		// 快速加注
		quickChipView = (LinearLayout) findViewById(R.id.quick_chip_view);
		quickChipBtn1 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_1);
		quickChipBtn5 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_5);
		quickChipBtn20 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_20);
		quickChipBtn50 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_50);
		quickChipBtn1.setOnClickListener(onButtonClick);
		quickChipBtn5.setOnClickListener(onButtonClick);
		quickChipBtn20.setOnClickListener(onButtonClick);
		quickChipBtn50.setOnClickListener(onButtonClick);

		quickChipTv1 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_1);
		quickChipTv5 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_5);
		quickChipTv20 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_20);
		quickChipTv50 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_50);
		quickChipTv1.setOnClickListener(onButtonClick);
		quickChipTv5.setOnClickListener(onButtonClick);
		quickChipTv20.setOnClickListener(onButtonClick);
		quickChipTv50.setOnClickListener(onButtonClick);

		// Quick-raise labels are 1, 5, 20 and 50 big blinds. Example: a big blind of 100 gives
		// 100, 500, 2,000 and 5,000 before the unit is applied.
		quickChipTv1.setText(CommonResources.getInstance().setUnit(bigBlind));
		quickChipTv5.setText(CommonResources.getInstance().setUnit(bigBlind * 5));
		quickChipTv20.setText(CommonResources.getInstance().setUnit(bigBlind * 20));
		quickChipTv50.setText(CommonResources.getInstance().setUnit(bigBlind * 50));

		// 我的手牌
		userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
		userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);

		sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
		sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);

		sendChipIv = (ImageView) findViewById(R.id.table_sendChip_anim_iv);
		sitdownAnimIv = (ImageView) findViewById(R.id.table_player_sitdown_anim_iv);
		sitDownAnimBg = (ImageView) findViewById(R.id.table_player_cover_bg);
		dealerAnimIv = (ImageView) findViewById(R.id.table_button_anim_iv);
		mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);
		onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
		onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
		mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
		mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		// A linear interpolator keeps the online-reward spin at a constant speed.
		mAnimationRotate.setInterpolator(new LinearInterpolator());

		mConvertSeekBarAddValue = findViewById(R.id.table_raise_seekbar_pw);

		backBtn.setOnClickListener(onButtonClick);
		standupBtn.setOnClickListener(onButtonClick);
		cardtypeBtn.setOnClickListener(onButtonClick);
		mTvPokersytleNum.setOnClickListener(onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);

		mResources = getResources();
		mChatInfoAdapter = new ChatInfoAdapter(this, mResources.getDimensionPixelSize(R.dimen.layx15), getResources().getColor(R.color.chat_info_color),
				getResources().getColor(android.R.color.white));
		mChatInfos = new ArrayList<ChatInfo>();

		mDisplayMetrics = mResources.getDisplayMetrics();

		// 前100名显示按钮
		mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);

		// 底池筹码
		mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
		mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
		mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

		mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);
		setTvDrawableSize(chatEt, R.drawable.table_chat, mResources.getDimensionPixelSize(R.dimen.layx29), mResources.getDimensionPixelSize(R.dimen.layy28), 0);
		setSeekBarThumbSize();
		getRoomMaxPlayer();

		timeText = (TextView) findViewById(R.id.table_system_time);
		// Shows the time right away, since the first tick can be up to a minute away.
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		StringBuffer stringbBuffer = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ").append(minute < 10 ? "0" + minute : minute);
		timeText.setText(stringbBuffer.toString());
	}

	private void setSeekBarThumbSize() {
		int width = mResources.getDimensionPixelSize(R.dimen.layy65);
		int height = mResources.getDimensionPixelSize(R.dimen.layx40);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
		mVerticalSeekBar.setThumb(drawable);
		// Thumb offset 0 keeps the resized thumb inside the bar's own bounds.
		mVerticalSeekBar.setThumbOffset(0);
	}

	/**
	 * which picks the side for the drawable: 0 left, 1 top, 2 right, 3 bottom. Any other value
	 * leaves the TextView's drawables unchanged.
	 */
	private void setTvDrawableSize(TextView tv, int resid, int width, int height, int which) {
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, resid, width, height);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the size is set
		// here.
		drawable.setBounds(0, 0, width, height);
		if (which == 0) {
			tv.setCompoundDrawables(drawable, null, null, null);
		} else if (which == 1) {
			tv.setCompoundDrawables(null, drawable, null, null);
		} else if (which == 2) {
			tv.setCompoundDrawables(null, null, drawable, null);
		} else if (which == 3) {
			tv.setCompoundDrawables(null, null, null, drawable);
		}
	}

	/** 初始化数据 */
	private void InitData() {
		// Each receiver is created only once. registerReceiver still runs on every call, so each
		// call of InitData needs a matching unregister.
		if (mWifiReceiver == null)
			mWifiReceiver = new WifiIntentReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		registerReceiver(mWifiReceiver, filter);
		if (mTimeReceiver == null)
			mTimeReceiver = new TimeIntentReceiver();
		IntentFilter intentFilte = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(mTimeReceiver, intentFilte);
		// Sends socket events to this table's handler before the seats and panels are reset below.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		setRoomMaxPlayerNumsInvisibleOtherView();
		setBankerShow();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		refreshOpenCard();
		refreshAwardInfo();
		refreshButtonPanel();
		refreshTimer();
		setAllPlayersFoldInvisible();
		setAllSendPokerInvisible();
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setViewInVisible(sitdownAnimIv);
		setViewInVisible(sitDownAnimBg);
		setRaiseSeekBarInvisible();
		setDealerVisible(false);
		dealerAnimIv.setVisibility(View.GONE);
		distance = 0;
		InvisibleStandupBtn();
		showPlayerPhoto();
		refreshAllPlayerInfo();
		// Hardware volume keys on this screen change the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		addPokerStyle();
		// Championship rooms show the top-100 button. They turn off the online reward button and
		// its timer views, and turn off the recharge button. Other rooms restore all of these.
		if (isChampionshipRoom()) {
			mBtnChampionshipRank100.setVisibility(View.VISIBLE);
			getChampionshipSystime();
			onlineBtn.setClickable(false);
			onlineBtn.setOnClickListener(null);
			onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
			onlineTv.setVisibility(View.INVISIBLE);
			mIvOnlineRotate.setVisibility(View.INVISIBLE);

			// 禁用充值按钮
			CommonUI.setViewClickable(this, R.id.table_recharege_btn, false);
			CommonUI.setViewBackground(this, R.id.table_recharege_btn, R.drawable.table_buttons_recharge_press);
		} else {
			mBtnChampionshipRank100.setVisibility(View.GONE);
			onlineBtn.setClickable(true);
			onlineTv.setVisibility(View.VISIBLE);
			mIvOnlineRotate.setVisibility(View.VISIBLE);

			// 启用充值按钮
			CommonUI.setViewClickable(this, R.id.table_recharege_btn, true);
			CommonUI.setViewBackground(this, R.id.table_recharege_btn, R.drawable.table_recharge_button_selector);
		}
	}

	/**
	 * Hides the stand-up button only when the player is known and not seated. With null player
	 * info the button keeps its current visibility.
	 */
	private void InvisibleStandupBtn() {
		if (personInformation != null && !personInformation.getSitdown()) {
			setViewInVisible(standupBtn);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The socket handler is set again on every resume so that socket messages reach this
		// table. Another screen may have taken them while this one was hidden.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		refreshOpenCard();
		getFriends();
		CommonResources.getInstance().loadUserInfoEx();
		onResumeTime = System.currentTimeMillis();
		// 后台停留超过5秒则重新登录
		if (isOnstop && onResumeTime - onStopTime > 5 * 1000) {
			CommonTools.DebugLog("TableView", "================come back to game.");
			handler.removeCallbacksAndMessages(null);
			handler.removeCallbacks(mRunnableSendChip);
			Intent intent = new Intent();
			intent.setClass(TableView.this, LoginView.class);
			// finish() comes before startActivity(), so this table does not stay in the back stack
			// under the login screen.
			finish();
			startActivity(intent);
		}
		// Championship rooms have no online reward, so its timer is only handled in other rooms.
		if (!isChampionshipRoom())
			handlerOnlineTime(null);
	}

	/** 无效View隐藏 -需要设定房间最大玩家数量 */
	private void setRoomMaxPlayerNumsInvisibleOtherView() {
		if (s_tablePlayers == 2) {
			for (byte i = 0; i < 9; i++) {
				if (i != 4 && i != 5) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 3) {
			for (byte i = 0; i < 9; i++) {
				if (i != 4 && i != 5 && i != 6) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 5) {
			for (byte i = 0; i < 9; i++) {
				if (i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 6) {
			for (byte i = 0; i < 9; i++) {
				if (i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
					setPlayerInvisible(i);
				}
			}
		}
		setPlayerShow();
	}

	/**
	 * 设置玩家显示样式
	 */
	private void setPlayerShow() {
		// Stops at the first seat whose layout is null, so seats after a missing one are not
		// restyled.
		for (byte i = 0; i < 9; i++) {
			View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(i);
			if (viewPlayer == null)
				break;
			// Each seat layout carries a PlayerHolder as its tag. A layout without one would fail
			// with a cast or null error here.
			ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			View playerLinear = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
			ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;

			ImageView smallPokerleft = getSmallPokerLeftLayout(i);
			ImageView smallPokerright = getSmallPokerRightLayout(i);

			// Other players' hand cards start hidden. The small card images and the seat get their
			// default backgrounds, and the photo gets the default portrait.
			setViewInVisible(otherPokersone);
			setViewInVisible(otherPokerstwo);

			setViewBg1(smallPokerleft, R.drawable.table_smallpoker_left, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));

			setViewBg1(smallPokerright, R.drawable.table_smallpoker_right, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));

			setViewBg1(playerLinear, R.drawable.table_sitdown_bg, getResources().getDimensionPixelSize(R.dimen.layx100), getResources().getDimensionPixelSize(R.dimen.layy142));
			setViewImage(ivLogo, R.drawable.personinfo_photo, mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
		}
	}

	/**
	 * Hides every view that belongs to one seat: gift, player layout, chip area, banker mark and
	 * both small cards.
	 */
	private void setPlayerInvisible(byte i) {
		View playerView = getRoomMaxPlayerNumsPlayerLayout(i);
		RelativeLayout chipView = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(i);
		ImageView bankView = getRoomMaxPlayerNumsBankerSeatId(i);
		View smallpokerViewLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(i);
		View smallpokerViewRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(i);

		ImageView ivGift = getRoomMaxPlayerNumsGiftSeatId(i);

		setViewInVisible(ivGift);
		setViewInVisible(playerView);
		setViewInVisible(chipView);
		setViewInVisible(bankView);
		setViewInVisible(smallpokerViewLeft);
		setViewInVisible(smallpokerViewRight);
	}

	private ImageView getRoomMaxPlayerNumsGiftSeatId(byte i) {
		// Starts from gift1, so an index outside 0–8 returns the first seat's gift view instead of
		// null.
		ImageView gift = gift1;
		switch (i) {
		case 0:
			gift = gift1;
			break;
		case 1:
			gift = gift2;
			break;
		case 2:
			gift = gift3;
			break;
		case 3:
			gift = gift4;
			break;
		case 4:
			gift = gift5;
			break;
		case 5:
			gift = gift6;
			break;
		case 6:
			gift = gift7;
			break;
		case 7:
			gift = gift8;
			break;
		case 8:
			gift = gift9;
			break;
		}
		return gift;
	}

	private ImageView getRoomMaxPlayerNumsBankerSeatId(byte i) {
		// Same as the gift lookup: an index outside 0–8 returns banker1.
		ImageView banker = banker1;
		switch (i) {
		case 0:
			banker = banker1;
			break;
		case 1:
			banker = banker2;
			break;
		case 2:
			banker = banker3;
			break;
		case 3:
			banker = banker4;
			break;
		case 4:
			banker = banker5;
			break;
		case 5:
			banker = banker6;
			break;
		case 6:
			banker = banker7;
			break;
		case 7:
			banker = banker8;
			break;
		case 8:
			banker = banker9;
			break;
		}
		return banker;
	}

}
