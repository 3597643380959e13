package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.ManualToast;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	/**
	 * These are alpha values on the 0 to 255 scale: 127 is about half transparent and 255 is fully
	 * opaque.
	 */
	private static final int Half_Transparentcy = 127;
	private static final int Opaque = 255;
	private static final int ANIM_TIME = 250;
	private static final int LAST_TIME = 80;
	private static final long BLIND_UPDATE_LAST_TIME = 300L;
	/**
	 * These durations are in milliseconds.
	 */
	private static final long TEN_SECONDS = 10000L;
	/**
	 * This is the maximum number of seats. The per-seat view fields below run from 1 to 9 to match
	 * it.
	 */
	private static final int s_SumTablePlayers = 9;
	public static final int MSG_CHAMPIONSHIP_TOTAL_TIME = 1;
	public static final int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 2;
	public static final int MSG_CHAMPIONSHIP_START_LAST_TIME = 3;
	private static final String TAG = "TableView";
	/**
	 * This room type value marks a championship match room.
	 */
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;

	/**
	 * These chat type codes are sent with chat messages, and the values must match what the server
	 * uses.
	 */
	public static final byte CHAT_PLAYER_EXPRE = 3;
	public static final byte CHAT_PLAYER_WORDS = 2;
	public static final byte CHAT_FIXED_WORDS = 1;

	/**
	 * This field is shared across all instances. The value -1 means no online time has been
	 * received yet.
	 */
	public static short onlineTime = -1;

	// 表情是互动表情的时候
	public static final byte CHAT_PLAYER_INTERACTION_EXPRE = 7;
	public static final byte CHAT_PLAYER_VIP_EXPRE = 4;

	private boolean isChampionshipChangeRoom = false;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;

	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// ACTION_TIME_TICK is sent once per minute, so the clock text changes only on minute
			// boundaries.
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				Calendar date = Calendar.getInstance();
				int hour = date.get(Calendar.HOUR_OF_DAY);
				int minute = date.get(Calendar.MINUTE);
				// Hour and minute are zero-padded to two digits, for example 9:05 shows as "09 :
				// 05".
				String s = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ").append(minute < 10 ? "0" + minute : minute).toString();
				timeText.setText(s);
			}
		}
	}

	private class WifiIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context c, Intent intent) {
			// 显示信号强度
			WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// The RSSI is mapped to levels 0 to 4, and this level picks the image from a
			// level-list drawable.
			int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
			wifiSignalImg.setImageLevel(level);
			// The default of 0 equals WIFI_STATE_DISABLING. An intent without this extra, such as
			// a signal-strength broadcast, therefore never triggers the network error path.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			switch (wifiState) {
			// The network error path runs only when Wi-Fi is fully disabled. Other states only
			// refresh the signal icon.
			case WifiManager.WIFI_STATE_DISABLED:
				onNetworkError(0);
				break;
			default:
				break;
			}
		}
	}

	private int mStep;
	private SharedPreferences mSharedPreferences;
	private boolean isSoundOpen;
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	private SendChipRunnable mRunnableSendChip;

	private LruCache<String, Bitmap> mMemoryCache;
	private RelativeLayout mainLayout;

	private ImageView arrowImg1;
	private ImageView arrowImg2;

	private ImageView banker1;
	private ImageView banker2;
	private ImageView banker3;
	private ImageView banker4;
	private ImageView banker5;
	private ImageView banker6;
	private ImageView banker7;
	private ImageView banker8;
	private ImageView banker9;

	private long begin_lastime;
	private long blind_update_tm;
	private long totaltime;

	private Button buyAllTable;
	private Button buyMyself;

	private List<Map<String, Object>> chatWordsList;
	private GridView fixedexpressionGv;
	private ListView fixedwordLv;

	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;

	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;

	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;

	private TextView chipValue1;
	private TextView chipValue2;
	private TextView chipValue3;
	private TextView chipValue4;
	private TextView chipValue5;
	private TextView chipValue6;
	private TextView chipValue7;
	private TextView chipValue8;
	private TextView chipValue9;

	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;

	private TextView moneyAddAnim1;
	private TextView moneyAddAnim2;
	private TextView moneyAddAnim3;
	private TextView moneyAddAnim4;
	private TextView moneyAddAnim5;
	private TextView moneyAddAnim6;
	private TextView moneyAddAnim7;
	private TextView moneyAddAnim8;
	private TextView moneyAddAnim9;

	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;

	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;

	private int pokerStyle;

	private ImageButton quickChipBtn1;
	private ImageButton quickChipBtn5;
	private ImageButton quickChipBtn20;
	private ImageButton quickChipBtn50;
	private TextView quickChipTv1;
	private TextView quickChipTv5;
	private TextView quickChipTv20;
	private TextView quickChipTv50;
	private LinearLayout quickChipView;

	private int slot_count;

	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;

	private ImageButton backBtn = null;
	private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn = null;
	private ImageView wifiSignalImg = null;
	private WifiIntentReceiver mWifiReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;

	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;

	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private LinearLayout tableChoiceBtnLinear = null;
	private LinearLayout tableChoiceCbLinear = null;

	private TextView chatEt = null;

	private boolean mIsQuickChip = false;
	private RelativeLayout mPotParent = null;
	// game layout
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;

	private TextView roomInfoTv = null;

	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;

	private View mConvertSeekBarAddValue = null;

	private VerticalSeekBar mVerticalSeekBar = null;

	private TextView mIVAllin = null;

	private boolean bBinderService = false;

	private Dialog m_buyinDlg = null;
	private long nSeekLength = 0;
	private int mBuyinMoney = 0;
	private ManualToast toast = null;
	private int raiseChipValue = 0;

	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;

	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;

	private ImageView dealerAnimIv = null;
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	private Animation mAnimationRotate = null;

	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;

	/**
	 * This holds the previous dealer seat, used when the dealer marker moves from one seat to the
	 * next.
	 */
	private int preDealer = 0;
	/**
	 * This is the seat count for the current table. It starts at the full nine seats.
	 */
	private int s_tablePlayers = 9;

	private boolean isFastStart = false;
	private byte distance = 0;
	private boolean isNetWorkError = false;
	private boolean isFirstSitdown = true;
	private boolean isFirstChipin = true;
	private long onStopTime = 0;
	private long onResumeTime = 0;
	private boolean isOnstop = false;

	private TextView timeText = null;
	private CheckBox closeVoiceBtn = null;

	private String keepBet = "";

	private Dialog playerInfoDlg = null;

	private Dialog bankruptGetHelpDlg = null;

	private Dialog mDlgBack = null;
	// 站起对话框
	private Dialog mDlgStandup = null;

	private ArrayList<Byte> listPokerStyle = null;

	private TextView mTvPokersytleNum = null;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;

	private int bigBlind = 0;
	private int chipBlindValue = 0;
	private int interactionCount = 0;

	/**
	 * This flag is set while a send-chip-to-all-seated action is pending. It is read and cleared
	 * by amfServiceHandler.
	 */
	private boolean mBSendChipAllSeatdown = false;

	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private SharedPreferences selectRoomTypePreferences = null;

	private int selectRoomType = 0;
	private boolean bAutoBuyin = true;

	private Dialog cardtypeDlg = null;

	private AnimationDrawable anim = null;

	private Resources mResources = null;

	private boolean isFirstAddChip = true;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private float initAngle = 0f;
	private ImageView lightImg = null;

	private String versionName = "";

	private boolean isShowCutBlind = false;

	/**
	 * There are 16 frame names for the sit-down animation and 18 for the win animation. The frames
	 * play in array order.
	 */
	private String[] sitDownDrawableName = { "table_sitdown1", "table_sitdown2", "table_sitdown3", "table_sitdown4", "table_sitdown5", "table_sitdown6", "table_sitdown7", "table_sitdown8",
			"table_sitdown9", "table_sitdown10", "table_sitdown11", "table_sitdown12", "table_sitdown13", "table_sitdown14", "table_sitdown15", "table_sitdown16", };

	private String[] winDrawableName = { "table_win1", "table_win2", "table_win3", "table_win4", "table_win5", "table_win6", "table_win7", "table_win8", "table_win9", "table_win10",
			"table_win11", "table_win12", "table_win13", "table_win14", "table_win15", "table_win16", "table_win17", "table_win18", };

	Handler amfServiceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_MESSAGE:
				// GET_MESSAGE checks for friend-request system messages unless a
				// send-chip-to-all-seated action is pending. Either way the flag is reset, so only
				// one message is skipped per send-chip action.
				if (!mBSendChipAllSeatdown) {
					checkSystemMessageAddfriendEvent();
				}
				mBSendChipAllSeatdown = false;
				break;

			case DEL_FRIEND:
				getFriends();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * These are private codes on amfServiceHandler, separate from the msg.what codes on
	 * tableViewHandler. The value 3 here does not clash with what 3 there.
	 */
	private static final int GET_MESSAGE = 3;

	private static final int DEL_FRIEND = 4;

	/**
	 * Main dispatcher for server events. Only msg.what 1 carries a server event code in arg1. The
	 * what values 2, 3 and 4 are network error, network settings prompt and forced return to
	 * login.
	 */
	public Handler tableViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16384:
					// Most handlers also check that obj is exactly a ByteHashMap, not a subclass,
					// because they cast it directly. A message with a null or other payload is
					// dropped without error.
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						dismissProgressDialog();
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16386:
					// This flag is set only for the enter-room request that came from a
					// championship broadcast. In that case the reply is read as full room data.
					// Otherwise the same event just refreshes the UI.
					if (isChampionBrocastServerEnterRoom) {
						dismissProgressDialog();
						// The flag is cleared before the payload is checked. A reply without a
						// ByteHashMap therefore still ends the pending broadcast entry.
						isChampionBrocastServerEnterRoom = false;
						if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
							enterRoom((ByteHashMap) msg.obj);
						}
					} else {
						updateUI();
					}
					break;
				case 16390:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handleSitdown((ByteHashMap) msg.obj);
					}
					break;
				case 16391:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						playerStand((ByteHashMap) msg.obj);
					}
					break;
				case 16393:
					broastGameBegin();
					break;
				case 16395:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						openThreeCard((ByteHashMap) msg.obj);
					}
					break;
				case 16396:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						openForthCard((ByteHashMap) msg.obj);
					}
					break;
				case 16397:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						openFirth((ByteHashMap) msg.obj);
					}
					break;
				case 16398:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						playerChipIn((ByteHashMap) msg.obj);
					}
					break;
				case 16399:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						onControlPanel((ByteHashMap) msg.obj);
					}
					break;
				case 16401:
					handlerFastEnd();
					break;
				case 16402:
					handlerEdge();
					break;
				case 16403:
					handlerGameEnd();
					break;
				case 16404:
					handleShowHandCard();
					break;
				case 16405:
					handlerGameNOEndWin();
					break;
				case 16406:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						refreshChatInfo((ByteHashMap) msg.obj);
					}
					break;
				case 16413:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						getSystemMessage((ByteHashMap) msg.obj);
					}
					break;
				case 16416:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						// A value of 1 at key 3 means this exit does not leave the table, so
						// nothing happens. For any other value the two championship flags are
						// checked in order, and at most one of them is cleared per event.
						if (((ByteHashMap) msg.obj).getByte((byte) 3) != 1) {
							// A pending championship broadcast entry takes priority: the player
							// leaves this room only to enter the championship room.
							if (isChampionshipBrocastEnterRoom) {
								isChampionshipBrocastEnterRoom = false;
								enterchampionshipRoom();
							} else if (isChampionshipChangeRoom) {
								// 切换房间标记开启 则不返回大厅
								isChampionshipChangeRoom = false;
							} else {
								handlerBackHall((ByteHashMap) msg.obj);
							}
						}
					}
					break;
				case 16417:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerAddFriend((ByteHashMap) msg.obj);
					}
					break;
				case 16418:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerAddFriendSuccess((ByteHashMap) msg.obj);
					}
					break;
				case 16423:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				case 16424:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;
				case 16426:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						popPlayer((ByteHashMap) msg.obj);
					}
					break;
				case 16430:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						byte propType = ((ByteHashMap) msg.obj).getByte((byte) 1);
						// The purchase toast appears only for prop types 1, 2 and 4. Other types
						// arrive silently here.
						if (propType == 1 || propType == 2 || propType == 4) {
							CommonTools.showHintShort(TableView.this, R.string.shop_toast_buy_success);
						}
					}
					break;
				case 16431:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						changeProps((ByteHashMap) msg.obj);
					}
					break;
				case 16432:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;
				case 16434:
					updateBlindTime();
					break;
				case 16435:
					CommonTools.showHintShort(TableView.this, getString(R.string.championship_table_toast_game_start));
					updateTotalTime();
					break;
				case 16444:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerOnlineReward((ByteHashMap) msg.obj);
					}
					break;
				case 16445:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerOnlineTime((ByteHashMap) msg.obj);
					}
					break;
				case 16455:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						openHandlePoker((ByteHashMap) msg.obj);
					}
					break;
				case 16462:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						showGameoverDlg((ByteHashMap) msg.obj);
					}
					break;
				case 16463:
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;
				case 16464:
					updateRank100ListDlg();
					break;
				case 16465:
					// The broadcast dialog is suppressed inside championship rooms.
					if (!isChampionshipRoom()) {
						showBrocastDlg();
					}
					break;
				case 16466:
					setTableRankInfo();
					break;
				case 16467:
					updateRank100ListDlgSystime();
					break;
				case 16468:
					// This flag makes the next exit event (16416) stay at the table instead of
					// returning to the hall.
					isChampionshipChangeRoom = true;
					CommonTools.showHintShort(TableView.this, R.string.championship_table_toast_change_room);
					break;
				case 16485:
					slotResult();
					break;
				case 16486:
					syncSlotPot();
					break;
				case 16488:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handlerBankruptCheck((ByteHashMap) msg.obj);
					}
					break;
				// 自动买入
				case 16495:
					if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
						handleAutoSitdown((ByteHashMap) msg.obj);
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 24580:
					onReloginSuccess();
					break;
				case 24581:
					updateUI();
					break;
				default:
					break;
				}
			} else if (msg.what == 2) {
				onNetworkError(msg.arg1);
			} else if (msg.what == 4) {
				// The activity is finished before the login screen is started, so the table is not
				// left on the back stack.
				Intent intent = new Intent();
				intent.setClass(TableView.this, LoginView.class);
				finish();
				startActivity(intent);
			} else if (msg.what == 3) {
				CommonTools.showHintLong(TableView.this, R.string.network_setting);
				gotoLoginView();
			}
		};
	};

	/**
	 * Every button first dismisses the bankrupt dialog before acting, so a second dialog opened by
	 * the action does not stack on it.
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
}
