package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.slovenski.model.ChampionshipBrocast;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankList;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.Constant;
import com.seltebex.texaspoker.slovenski.model.Friend;
import com.seltebex.texaspoker.slovenski.model.LevelModel;
import com.seltebex.texaspoker.slovenski.model.MessageInformation;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.SlotMachine;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableEndPot;
import com.seltebex.texaspoker.slovenski.model.TableEndWinUser;
import com.seltebex.texaspoker.slovenski.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.model.TablePotInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.slovenski.util.ChatToast;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.KeyWordFilter;
import com.seltebex.texaspoker.slovenski.util.ManualToast;
import com.seltebex.texaspoker.slovenski.util.MusicService;
import com.seltebex.texaspoker.slovenski.util.PokerStyle;
import com.seltebex.texaspoker.slovenski.util.RaisedLight;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import com.seltebex.texaspoker.slovenski.util.Rotate3dAnimation;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/*****
 * 牌桌
 */
/**
 * Table screen that plays the end-of-hand sequence: collecting chips, revealing cards, win
 * animations and paying each pot to its winners.
 */
/**
 * 游戏界面
 */
/**
 * Table screen. It keeps the seat views, the chat popup and the per-seat animations in step with
 * the TableInfo players map, keyed by seat index 0 to s_tablePlayers-1.
 */
/**
 * The table screen of the poker game: slot machine panel, poker card display
 * and animation, sound pool playback, bitmap caching, and the clock, timer
 * and wifi receivers.
 */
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

	// 聊天输入框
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
	/** The connection to the MusicService, bound while the table is open. */
	private ServiceConnection musicConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		public void onServiceDisconnected(ComponentName name) {
		}
	};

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

	/**
	 * 翻牌前做自动操作
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoLookChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The three pre-flop choices are mutually exclusive. Checking one clears the other two
			// before its own state is applied.
			if((tableChoiceOneCb != null) && (tableChoiceThreeCb != null)){
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};


	/**
	 * 任意跟注
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnFollowAnyChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if((tableChoiceOneCb != null) && (tableChoiceTwoCb != null)){
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};


	/**
	 * 自动跟注
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoFollowChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if((tableChoiceOneCb != null) && (tableChoiceThreeCb != null)){
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};


	/**
	 * 翻牌前看牌，比注放弃
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unlike the other choice listeners, this one touches chatEt, so chatEt must be set
			// before this box can be toggled.
			chatEt.setVisibility(View.VISIBLE);
			if((tableChoiceTwoCb != null) && (tableChoiceThreeCb != null)){
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};


	/**
	 * 看牌
	 */
	private View.OnClickListener m_lOnLookCardClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			// Choice buttons are disabled and timers stopped before the action is sent, so the
			// same turn is not acted on twice.
			setChoiceButtonNotEnable();
			stopAllTimer();
			// Action codes sent through chipIn: 1 follow, 2 abandon, 3 look, 4 raise with an
			// amount, 5 all-in. Only 4 carries a non-zero amount.
			Game.getSocketService().chipIn((byte) 3, 0);


		}
	};


	/**
	 * 弃牌
	 */
	private View.OnClickListener m_lOnAbandonCardClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2,0);
		}
	};


	/**
	 * 全压
	 */
	private View.OnClickListener m_lOnAllDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};


	/**
	 * 跟注
	 */
	private View.OnClickListener m_lOnFollowDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};


	/**
	 * 加注
	 */
	private View.OnClickListener m_lOnAddDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			mIsQuickChip = false;
			setStopChipInTutorialAnim();

			if(tableInfo == null){
				return;
			}

			// The raise bar's range comes from the current action info. Without it nothing is
			// shown and raiseChipValue keeps its last value.
			TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();
			if(actionInfo == null){
				return;
			}

			if(mIVAllin != null && mVerticalSeekBar != null){
				mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

				mIVAllin.setVisibility(View.INVISIBLE);
				int lowvalue = actionInfo.getRaiseLowValue();
				int highValue = actionInfo.getRaiseHighValue();
				int sum   = highValue - lowvalue;
				mVerticalSeekBar.setMax(sum);

				int progress = 0;
				// When the raise range is 0 or 1 chip wide, the bar starts at its maximum, so the
				// first raise offered is already the high value and the all-in icon is shown at
				// once. For example, low 200 and high 201 give progress 1 and a raise of 201.
				if(sum == 1 || sum == 0){
					progress = sum;
					mIVAllin.setVisibility(View.VISIBLE);
				}else{
					mIVAllin.setVisibility(View.INVISIBLE);
				}
	
				mVerticalSeekBar.setProgress(progress);
				// Progress is an offset from the lowest allowed raise, so the value sent is low +
				// progress. It is never below getRaiseLowValue().
				raiseChipValue = lowvalue + progress;

				setViewVisible(mConvertSeekBarAddValue);
				tableChoiceThreeBtn.setText(getString(R.string.sure));
				tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
				// mIsQuickChip was cleared at the top of this listener, so this branch always runs
				// here.
				if(!mIsQuickChip){
					if(toast == null)
					{
						toast = new ManualToast(TableView.this);
					}
					toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
					
					int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
					int y300 = mResources.getDimensionPixelSize(R.dimen.layy300);
					int y50  = mResources.getDimensionPixelSize(R.dimen.layy50); 
					if(sum != 0)
					{
						// The float label moves with the thumb. Progress is scaled into y300
						// pixels and offset by y50: progress 50 of sum 100 puts it at y300/2 +
						// y50. The sum != 0 test guards against division by zero when low equals
						// high.
						toast.setFloatViewPosition(x100, (progress*y300)/sum + y50);
					}else{
						toast.setFloatViewPosition(x100, y50);
					}
					toast.showFloatView();
				}
			}
		}
	};


	/**
	 * 确定加注
	 */
	View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			setChoiceButtonNotEnable();
			stopAllTimer();
			setRaiseSeekBarInvisible();
			chatEt.setVisibility(View.VISIBLE);
			// A raise value of 0 sends no raise. It falls back to a follow (1), or to a look (3)
			// when the action type is 1.
			if(raiseChipValue > 0){
				Game.getSocketService().chipIn((byte) 4, raiseChipValue);
			}else{
				// This reads tableInfo and its action info without null checks. Both must still
				// exist when the raise is confirmed.
				if(tableInfo.getActionInfo().getPlayerActionType() != 1){
					Game.getSocketService().chipIn((byte) 1, 0);
				}else{
					Game.getSocketService().chipIn((byte) 3, 0);
				}
			}
			// mIsQuickChip is set before the progress is reset, so the onProgressChanged fired by
			// setProgress(0) does not show the float label again after the raise is sent.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);
		}
	};


	/**
	 * 加注拖动条
	 */
	private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {


		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(tableInfo == null){
				return;
			}
			
			TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();
			
			if(actionInfo == null){
				return;
			}
			
			int high = actionInfo.getRaiseHighValue();
			int low = actionInfo.getRaiseLowValue();
			int sum   = high - low;
			
			raiseChipValue = low + progress;
			
			if(!mIsQuickChip){
				if(toast == null){
					toast = new ManualToast(TableView.this);
				}
				toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
				int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
				int y300 = mResources.getDimensionPixelSize(R.dimen.layy300);
				int y50  = mResources.getDimensionPixelSize(R.dimen.layy50); 
				if(sum != 0){
					// This uses the same position formula as when the raise bar opens, so the
					// label does not jump on the first drag. A zero-width range pins the label at
					// y50 to avoid dividing by zero.
					toast.setFloatViewPosition(x100, (progress * y300)/sum + y50);
				}else{
					toast.setFloatViewPosition(x100, y50);
				}
				toast.showFloatView();
			}
			// Hitting the seek bar's maximum means the raise equals getRaiseHighValue(), so the
			// all-in icon is shown only at the top of the range and hidden everywhere below it.
			if(progress == seekBar.getMax()){
				mIVAllin.setVisibility(View.VISIBLE);
			}else{
				mIVAllin.setVisibility(View.INVISIBLE);
			}
		}
	};

	View.OnClickListener onButtonClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_back_btn:
				// The socket handler is reset to this table before any back path, so replies to a
				// leave or give-up request reach this screen.
				Game.getSocketService().setOnSocketHandler(tableViewHandler);// 设置socket事件的接收句柄
				if(isChampionshipRoom())
				{
					if(Game.getHomeModel().getPersionModel().getSitdown())
					{
						// In a championship, a seated player leaves directly only when
						// begin_lastime is above 0. Otherwise the give-up dialog is shown first.
						if(begin_lastime > 0)
						{
							//直接关闭
							clickOnBackPressed();
							
						}else{
							showGiveupGameDlg();
						}
					}else{
						//直接关闭
						clickOnBackPressed();
					}

				}else{
					if(Game.getHomeModel().getPersionModel().getSitdown())
					{
						showBackDialog();
						
					}else{
						clickOnBackPressed();
					}
				}
				break;
			
			case R.id.table_slot_btn:
				showSlot();
				break;
				
			case R.id.table_standup_btn://站起订按钮
				if(isChampionshipRoom())//锦标赛
				{
					CommonTools.showHintShort(TableView.this, R.string.championship_table_standup_toast);
				}else{
					showStandupDialog();
				}
				break;
			case R.id.quick_add_chip_btn_1://1个盲注
			case R.id.quick_add_chip_tv_1:
				// Quick raises are multiples of the big blind: 1, 5, 20 or 50 blinds. A big blind
				// of 100 makes the 20-blind button put in 2000.
				chipBlindValue = bigBlind;
				addChip();
				break;
			case R.id.quick_add_chip_btn_5://5个盲注
			case R.id.quick_add_chip_tv_5:
				chipBlindValue = 5 * bigBlind;
				addChip();
				break;
			case R.id.quick_add_chip_btn_20://20个盲注
			case R.id.quick_add_chip_tv_20:
				chipBlindValue = 20 * bigBlind;
				addChip();
				break;
			case R.id.quick_add_chip_btn_50://50个盲注
			case R.id.quick_add_chip_tv_50:
				chipBlindValue = 50 * bigBlind;
				addChip();
				break;
			case R.id.table_chat://文字交流		
				showChatPopupwindow();
				break;
			case R.id.table_cardtype_btn:
			case R.id.table_pokerstyle_number_tv://牌型按钮
				cardtypeMessage();
				break;
			case R.id.table_online_reward_btn:
				getOnlineReward();
				break;
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isSoundOpen = isChecked;
			if(isChecked){
				// The stored flag is the inverse of the checkbox: checked means sound on, saved as
				// isCloseVoice "0".
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "0");
			}else{
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "1");
			}
		}
	};


	/**
	 * 坐下监听
	 */
	private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			if(isChampionshipRoom())
			{
				CommonTools.showHintShort(TableView.this, R.string.championship_table_sitdown_toast);
			}else{
				Object tag = v.getTag();
				if(tag == null){
					return;
				}
				// Returns only when both are null. The call below needs both, so a single null
				// skips the buy-in quietly after the seat tag is parsed.
				if(tableInfo == null && personInformation == null){
					return;
				}
				// The seat view's tag must hold a number within byte range, or parseByte throws.
				byte seatNo = Byte.parseByte(tag.toString());
				if(tableInfo != null && personInformation != null){
	
					long money = personInformation.getGameMoney();
					long min = tableInfo.getMinBuyin();
					// A player with less money than the table minimum gets a hint and a bankruptcy
					// check instead of the buy-in dialog.
					if(money < min){
						CommonTools.showHintShort(TableView.this, getString(R.string.money_less_than_buy));
						Game.getSocketService().checkBankruptTimes(); 
					}else{
						showBuyinDlg(seatNo);
					}
				}
			}
		}
	};


	/**
	 * 买入点击监听加减按钮做判断
	 */
	private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener() {

		public void onClick(View v) {

			// Both add and minus buttons carry the seek bar they control as their tag.
			SeekBar sb = (SeekBar)v.getTag();
			int progress = sb.getProgress();
			int tempPro = 0;
			switch (v.getId()) {
			case R.id.table_buyin_dlg_sb_minus_btn:
				tempPro = progress - 1;
				if(tempPro < 0){
					tempPro = 0;
				}
				break;
			case R.id.table_buyin_dlg_sb_add_btn:
				tempPro = progress + 1;
				// nSeekLength is the buy-in bar's upper bound. The add button clamps to it and the
				// minus button clamps to 0, so one click moves the bar by at most one step.
				if(tempPro > (int)nSeekLength){
					tempPro = (int)nSeekLength;
				}
				break;
			}
			sb.setProgress(tempPro);
		}
	};


	/**
	 * 买入进度监听
	 */
	private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(m_buyinDlg == null){
				return;
			}
			View view = (View)seekBar.getTag();
			if(view == null){
				return;
			}
			// Buy-in progress is likewise an offset from the table minimum. Progress 300 at a
			// minimum of 1000 gives 1300.
			long buyin = tableInfo.getMinBuyin() + progress;
			Button button = (Button)view.findViewById(R.id.table_buyin_dlg_start_btn);
			TextView tvbuyin = (TextView)view.findViewById(R.id.table_buyin_dlg_choice_tv);
			if(button == null || tvbuyin == null){
				return;
			}
			if(personInformation != null){
				// A buy-in above the player's game money leaves the start button unclickable and
				// greys the amount, so sitdown cannot be sent with more than the player holds.
				if(buyin > personInformation.getGameMoney()){
					button.setClickable(false);
					button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
					tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
				}else{
					button.setClickable(true);
					button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
					tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color));
				}
			}
			// The amount is stored even when it is unaffordable. The start button's clickable
			// state is what keeps it from being sent.
			mBuyinMoney = (int)buyin;
			String str = CommonResources.getInstance().setUnit(buyin);
			tvbuyin.setText(str);
		}
	};

	/**
	 * 买入框监听
	 */
	protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch(v.getId()){
			//坐下
			case R.id.table_buyin_dlg_start_btn:{
				if(personInformation != null){
					personInformation.setNowBuyIn(mBuyinMoney);
					// bAutoBuyin is sent as 1 or 0, the buyin type byte for sitdown.
					byte buyinType = (byte)(bAutoBuyin == true ?1:0);
					Game.getSocketService().sitdown(personInformation.getSeatNo(), mBuyinMoney,buyinType);
					m_buyinDlg.dismiss();
					showProgressDialog();
				}
				break;
			}
			case R.id.table_buyin_dialog_close:{
				m_buyinDlg.dismiss();
				break;
			}
			default:
				break;
			}

		}
	};

	// 打开facebook的dialog
	private Dialog mDlgFacebook = null;

	/**
	 * .个人信息
	 */
	private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only one player dialog is kept; a previous one is dismissed and dropped before
			// building the new one.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}

			// The clicked seat view carries its TablePlayer as tag; a seat with no player tag does
			// nothing.
			TablePlayer tableplayer = (TablePlayer) v.getTag();
			if(tableplayer != null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if(inflater != null)
				{
					View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog, null);
					ImageView portraitIv = (ImageView)playerInfoView.findViewById(R.id.table_otherplayer_info_portrait_iv);
					ImageView sexIv = (ImageView)playerInfoView.findViewById(R.id.table_otherplayer_info_sex_iv);
					TextView nameTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_name_tv);
					TextView levelTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_level_tv);
					TextView remainingChipTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_remaining_chips_tv);
					TextView regionTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_region_tv);
					ImageButton addOrdelFriendsBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_addfriends_btn);
					ImageButton closeBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_close_btn);
					ImageButton giftBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_gift_btn);
					SeekBar chipsSb = (SeekBar)playerInfoView.findViewById(R.id.table_otherplayer_info_chips_sb);
					EditText chipsTv = (EditText)playerInfoView.findViewById(R.id.table_otherplayer_info_chips_tv);
					LinearLayout giveChip = (LinearLayout)playerInfoView.findViewById(R.id.table_otherplayer_info_chips);
					//互动表情
					ViewPager viewPager = (ViewPager)playerInfoView.findViewById(R.id.table_otherplayer_info_viewpager);
					LinearLayout dotsLayout = (LinearLayout)playerInfoView.findViewById(R.id.table_ohterplayer_info_viewpager_points);
					ArrayList<View> list = new ArrayList<View>();
					ImageView[] dots = new ImageView[2];
					View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1, null);
					View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2, null);
					list.add(view1);
					list.add(view2);
					int w = (int) mResources.getDimensionPixelSize(R.dimen.layy14);
					int margin = (int) mResources.getDimensionPixelSize(R.dimen.layx10);
					LinearLayout.LayoutParams dotsparams = new LinearLayout.LayoutParams(w, w);
					dotsparams.leftMargin = margin;
					ImageView dots1 = new ImageView(TableView.this );
					ImageView dots2 = new ImageView(TableView.this );								
					dots1.setBackgroundResource(R.drawable.gift_dot);
					dots2.setBackgroundResource(R.drawable.gift_dot_hl);
					dots[0] = dots1;
					dots[1] = dots2;
					dotsLayout.addView(dots1, dotsparams);
					dotsLayout.addView(dots2, dotsparams);
					GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(list);
					PagerChangeListener listener = new PagerChangeListener(dots,null,null,null,null);
					viewPager.setAdapter(adapter);
					viewPager.setOnPageChangeListener(listener);
					ImageButton interaction_expre_imgbtn1 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn1);
					ImageButton interaction_expre_imgbtn2 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn2);
					ImageButton interaction_expre_imgbtn3 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn3);
					ImageButton interaction_expre_imgbtn4 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn4);
					ImageButton interaction_expre_imgbtn5 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn5);
					ImageButton interaction_expre_imgbtn6 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn6);
					ImageButton interaction_expre_imgbtn7 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn7);
					ImageButton interaction_expre_imgbtn8 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn8);
					ImageButton interaction_expre_imgbtn9 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn9);							
					int userID = tableplayer.getUserId();
					// The own player's seat opens no dialog; this return happens after the views
					// are inflated, so nothing is shown.
					if(personInformation!=null && userID == personInformation.getUserId())
					{
						return;
					}
					//设置加好友按钮背景
					if(isFriend(String.valueOf(userID)))
					{
						addOrdelFriendsBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
					}															
					
					//设置性别					
					if(tableplayer.getGender() == 0)
					{ 
						setViewImage(portraitIv, R.drawable.personinfo_photo, 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150), 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150));
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
					}
					else
					{
						setViewImage(portraitIv, R.drawable.personinfo_photo_female, 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150), 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150));
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
					}
					//头像设置
					String url = tableplayer.getPhotoUrl();
					imageLoader.displayImage(url,portraitIv);	
					//姓名设置
					nameTv.setText(tableplayer.getUserName());
					//剩余金币
					remainingChipTv.setText(getString(R.string.table_dlg_remaining_chips) + CommonResources.getInstance().getChangeDataFormat(tableplayer.getTotalMoney()));
					//等级
					int experience = tableplayer.getExperience();
					int expNeed = 0;
					short level = 1;
					expNeed = getNextLevelExp(level);
					
					// Level is derived by comparing the experience with each level's threshold in
					// turn, as thresholds are cumulative; e.g. with thresholds 100 then 300,
					// experience 250 gives level 2. A threshold of 0 stops the loop, and experience
					// exactly equal to a threshold does not advance the level.
					while (expNeed != 0 && experience > expNeed) {
						level += 1;
						expNeed = getNextLevelExp(level);
					}
					levelTv.setText(getString(R.string.personinfo_level)+level);
					//所在地
					regionTv.setText(getString(R.string.table_otherplayerinfo_region)+tableplayer.getCity());
					//赠送筹码
								
					int maxsend = (int) Math.min(getMaxSendMoney(), 10000L);
					// mStep is a field shared with onPlayerInfoSbChangeListener, so it must be set
					// before the seek bar listener can fire.
					if (maxsend >= 1000) {
						mStep = 100;
					} else if (maxsend >= 100) {
						mStep = 10;
					} else {
						mStep = 1;
					}

					// len is the number of seek-bar steps: maxsend 10000 gives step 100 and len
					// 100, maxsend 250 gives step 10 and len 25, maxsend 7 gives step 1 and len 7.
					int len = maxsend/mStep;
	                // The bar runs from 0 to len-1 because onProgressChanged shows
	                // (progress+1)*mStep, so the right end is exactly len*mStep; e.g. with step 10
	                // and maxsend 250, progress 24 shows 250. When maxsend is 0, len is 0 and the
	                // max becomes -1.
	                chipsSb.setMax(len - 1);
	                // Starts the bar in the middle; the text set next is not derived from this
	                // position, so the two disagree until the user moves the bar.
	                chipsSb.setProgress(len/2);
	                // The initial amount is ten steps (1000 at step 100, 100 at step 10, 10 at
	                // step 1), or 1 when fewer than 10 chips can be sent.
	                chipsTv.setText("" +((maxsend < 10)?1:mStep*10));
	                chipsTv.addTextChangedListener(new TextWatcher(){
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// s is a CharSequence, so equals against "" only matches when it is a
							// String; an empty Editable still reaches parseInt and lands in the
							// catch.
							if(s != null && !"".equals(s))
							{
								try {
									int n = Integer.parseInt(s.toString());
									// Typed amounts above maxsend are replaced with maxsend.
									// setText re-enters this watcher, which then sees a value
									// within range and stops. Non-numeric text is only logged.
									if(n>maxsend) {
										n = maxsend;	
										chipsTv.setText(""+n);								
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
									}
							}
						}
						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
								
						}
						@Override
						public void afterTextChanged(Editable s) {
								
						}
					});
								
					//添加监听事件
					closeBtn.setOnClickListener(onPlayerInfoClickListener);
					addOrdelFriendsBtn.setOnClickListener(onPlayerInfoClickListener);
					giveChip.setOnClickListener(onPlayerInfoClickListener);
					giftBtn.setOnClickListener(onPlayerInfoClickListener);
					chipsSb.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
					// Tag chain used by the click handlers: the button tags hold the chips
					// EditText, and that EditText holds the TablePlayer.
					chipsTv.setTag(tableplayer);
					chipsSb.setTag(chipsTv);
					giveChip.setTag(chipsTv);
					addOrdelFriendsBtn.setTag(chipsTv);
					//添加互动表情监听事件
					interactionCount  = Game.getHomeModel().getInteractionCount();
					// With no interactions left the buttons keep their layout backgrounds but
					// still receive clicks, which then offer the recharge dialog.
					if(interactionCount>0)
					{
						interaction_expre_imgbtn1.setBackgroundResource(R.drawable.interaction_expression_imgbtn1);
						interaction_expre_imgbtn2.setBackgroundResource(R.drawable.interaction_expression_imgbtn2);
						interaction_expre_imgbtn3.setBackgroundResource(R.drawable.interaction_expression_imgbtn3);
						interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expression_imgbtn4);
						interaction_expre_imgbtn5.setBackgroundResource(R.drawable.interaction_expression_imgbtn5);
						interaction_expre_imgbtn6.setBackgroundResource(R.drawable.interaction_expression_imgbtn6);
						interaction_expre_imgbtn7.setBackgroundResource(R.drawable.interaction_expression_imgbtn7);
						interaction_expre_imgbtn8.setBackgroundResource(R.drawable.interaction_expression_imgbtn8);
						interaction_expre_imgbtn9.setBackgroundResource(R.drawable.interaction_expression_imgbtn9);
					}					
					interaction_expre_imgbtn1.setOnClickListener(onExpressionClickListener);	
					interaction_expre_imgbtn2.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn3.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn4.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn5.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn6.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn7.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn8.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn9.setOnClickListener(onExpressionClickListener);
					int width = (int) mResources.getDimensionPixelSize(R.dimen.layx60);
					int height = (int) mResources.getDimensionPixelSize(R.dimen.layy30); 
					Drawable drawable =  CommonResources.getInstance().getNewDrawable(TableView.this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
					chipsSb.setThumb(drawable);
					chipsSb.setThumbOffset(0);
					interaction_expre_imgbtn1.setTag(tableplayer);
					interaction_expre_imgbtn2.setTag(tableplayer);
					interaction_expre_imgbtn3.setTag(tableplayer);
					interaction_expre_imgbtn4.setTag(tableplayer);
					interaction_expre_imgbtn5.setTag(tableplayer);
					interaction_expre_imgbtn6.setTag(tableplayer);
					interaction_expre_imgbtn7.setTag(tableplayer);
					interaction_expre_imgbtn8.setTag(tableplayer);
					interaction_expre_imgbtn9.setTag(tableplayer);
					//启动
					playerInfoDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
					width = (int) mResources.getDimensionPixelSize(R.dimen.layx606);;
					height = (int) mResources.getDimensionPixelSize(R.dimen.layy390);;
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
					playerInfoDlg.addContentView(playerInfoView, params);				
					playerInfoDlg.setCanceledOnTouchOutside(true);
					playerInfoDlg.show();
				}
				
			}
		}
	};
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.table_otherplayer_info_addfriends_btn:
				addOrdelFriends((TextView) v.getTag());
				break;
			case R.id.table_otherplayer_info_chips:
				//在赛事房的时候要屏蔽该按钮
				if(isChampionshipRoom() == false )
				{
					giveChips((TextView) v.getTag());
				}				
				break;
			}
			// Any button in the player dialog closes it after acting, including close, gift and
			// buttons with no case here.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	View.OnClickListener onExpressionClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			if(interactionCount>0)
			{
				switch(v.getId())
				{
				// Each button sends a fixed code string; the codes do not follow the button order.
				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer) v.getTag(), "1");
					break;
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer) v.getTag(), "2");
					break;
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer) v.getTag(), "9");
					break;
				case R.id.interaction_expression_imgbtn4:
					interactionClick((TablePlayer) v.getTag(), "7");
					break;
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer) v.getTag(), "6");
					break;
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer) v.getTag(), "4");
					break;
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer) v.getTag(), "3");
					break;
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer) v.getTag(), "5");
					break;
				case R.id.interaction_expression_imgbtn9:
					interactionClick((TablePlayer) v.getTag(), "10");
					break;
				default:
					break;
				}
			}
			else
			{
				DialogTools rechargeDlg = new DialogTools(TableView.this);
				rechargeDlg.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableView.this, RechargeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("RechargeProp", true);
						// CLEAR_TOP reuses a RechargeActivity already in the back stack and
						// removes activities above it.
						shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						shopIntent.putExtras(bundle);
						startActivity(shopIntent);
					}
				});
			}
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			TextView chipTv = (TextView) seekBar.getTag();
			// progress 0 maps to one step, so the bar never shows 0 chips.
			chipTv.setText("" + (progress+1)*(mStep));
		}
	};

	/**
	 * .关闭返回和站起对话框
	 */
	private View.OnClickListener mBackStandupDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Close and cancel only dismiss; the sure buttons dismiss before acting so the dialog
			// is gone before leaving the seat or the table.
			case R.id.table_standup_dialog_close:
			case R.id.table_standup_cancel:
				dismissDlg(mDlgStandup);
				break;

			case R.id.table_standup_sure:
				dismissDlg(mDlgStandup);
				standup();
				break;

			case R.id.table_gotohall_dialog_close:
			case R.id.table_gotohall_cancel:
				dismissDlg(mDlgBack);
				break;

			case R.id.table_gotohall_sure:
				dismissDlg(mDlgBack);
				clickOnBackPressed();
				break;
			case R.id.table_facebook_invite_btn: //facebook邀请button
				dismissDlg(mDlgFacebook);
				break;
			case R.id.championship_rule_dialog_close:
				dismissDlg(mDlgFacebook);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 聊天界面
	 **/
	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;

	/**
	 * 聊天窗口
	 **/
	private ChatInfoAdapter mChatInfoAdapter = null;

	// 聊天窗口数据
	private ArrayList<ChatInfo> mChatInfos = null;

	// 聊天窗口显示窗口高度宽度
	private DisplayMetrics mDisplayMetrics = null;

	/**
	 * 聊天常用语
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The item text is read from chatWordsList by position, not from the adapter, so the
			// list must match what the adapter shows.
			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			if (adapter != null) {
				String msg = (String) ((Map<String, Object>) chatWordsList
						.get(position)).get("itemname");
				// Empty phrases, or a chat view not yet created, send nothing.
				if (msg != null && !"".equals(msg) && mChatConvert != null) {
					sendEtMsg(msg);
				}
			}
		}
	};

	/**
	 * 聊天点击事件
	 */
	private View.OnClickListener mChatClickListener = new View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			switch (v.getId()) {
			case R.id.chat_btn_expression:
				chatExpreList();
				break;
			case R.id.chat_btn_words:
				chatWordsList();
				break;
			case R.id.chat_btn_keyborad:
				final EditText et = (EditText) mChatConvert
						.findViewById(R.id.chat_et);
				String msg = et.getText().toString();
				// Typed text passes the keyword filter before sending; preset phrases from the
				// list do not.
				KeyWordFilter keyWordFilter = new KeyWordFilter(TableView.this);
				sendEtMsg(keyWordFilter.keyWord(msg));
				break;
			case R.id.chat_btn_dele:
				clearEditTVChat();
				break;
			}
		}
	};

	/**
	 * 主动退赛进入观察者对话框
	 */
	private Dialog mGiveupGameDlg = null;
	
	/**
	 * 赛事结算界面对话框
	 */
	private Dialog mGameoverDlg = null;
	
	private Button mBtnChampionshipRank100 = null;
	private View mViewRank100 = null;
	private View mViewGameover = null;
	private DialogTools mProgressDlg = null;
	
	/**
	 * 弹出排名列表的适配器
	 */
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	
	/**
	 * 定时器用来增加总时间，盲注时间
	 */
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	/**
	 * 赛事模式剩余开局时间记时器
	 **/
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	/**
	 * 赛事模式总时间记时器
	 **/
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;

	/**
	 * 总时间实用的记时器
	 */
	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// -1 stops the count: the task cancels but still increments once and posts message 1
			// this run.
			if (totaltime == -1) {
				cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 剩余开局时间记时任务
	 **/
	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// The countdown cancels at 0 or below, yet this run still decrements past zero and
			// posts message 3.
			if (begin_lastime <= 0) {
				
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	/*****************Slot Object*****************************/
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;

	private Dialog mBrocastDlg = null;

	private Dialog mDlgGift = null;

	/************slot**********************************************/
	/**
	 * slot 游戏摇奖按钮 是否可以滚奖
	 */
	private boolean isSureStartSlot = true;

	/**
	 * slot 游戏是否快速游戏
	 */
	private boolean isClickSlotTen = true;

	/*********************************************************************/

	/***
	 * TimerTask for lastime
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask{
		@Override
		public void run() {
			if(blind_update_tm == 0){
				cancel();
			}
			// Decrements even on the run that cancels, so blind_update_tm ends at -1 and the
			// handler's ">= 0" check skips redrawing it; cancel() stops later runs, not this one.
			blind_update_tm --;
			// Runs on the timer thread, so the label update is posted to mChampionshipHandler
			// (what 2) to touch the views on the thread that owns the handler.
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

	/**
	 * what 1 redraws the total time, 2 the blind countdown, 3 the start countdown in roomInfoTv;
	 * each is skipped while its view is null.
	 */
	private Handler mChampionshipHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(mViewRank100 != null){
					String total_time = com.seltebex.texaspoker.slovenski.util.CommonTools.changeToTimeFormat(totaltime);
					com.seltebex.texaspoker.slovenski.util.CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_time_tv, total_time);
				}

				break;

			case 2:
				// A negative blind_update_tm, left after the timer's last decrement, is never
				// shown.
				if(mViewRank100 != null && blind_update_tm >= 0){
					String blind_time = CommonTools.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_lasttime_tv, blind_time);
				}
				break;

			case 3:
				if(begin_lastime >= 0 && roomInfoTv != null){
					String begin_time = CommonTools.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(R.string.championship_table_start_time,begin_time));
				}
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			case R.id.championship_giveup_close_btn://添加点击关闭按钮时的响应 
			case R.id.championship_giveup_cancel:
				dismissDlg(mGiveupGameDlg);
				break;
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				clickOnBackPressed();
				break;
			default:
				break;
			}
		}
	};

	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);
				showProgressDialog();
				isChampionshipBrocastEnterRoom = true;
				Game.getSocketService().logout();
				break;
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:
				dismissDlg(mBrocastDlg);
				break;
			}
		}
	};
	/**
	 * Drags the slot handle down; releasing it past half of the maximum distance starts the slot.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private int dy ;
		private int topMargin;
		private int slotMaxDy ;
		private float startY = 0;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			if(isSureStartSlot){
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					topMargin = layoutParams.topMargin;
					startY = event.getRawY();
					// Read on each ACTION_DOWN; the handle may travel at most this many pixels
					// down from its starting margin.
					slotMaxDy = mResources.getDimensionPixelSize(R.dimen.layy86);
					break;
				case MotionEvent.ACTION_MOVE:
					
					// Measured with raw screen Y because the view itself moves while dragged,
					// which would shift view-relative coordinates.
					dy = (int) (event.getRawY() - startY);
					// Clamps the drag to 0..slotMaxDy so the handle can neither rise above nor
					// sink past its track.
					if(dy < 0){
						dy = 0;
					}
					if(dy > slotMaxDy){
						dy = slotMaxDy;
					}
					layoutParams.topMargin = topMargin+ dy;
					v.setLayoutParams(layoutParams);
					break;
				case MotionEvent.ACTION_UP:
					// The handle always springs back to the margin recorded on ACTION_DOWN,
					// whether or not the spin starts.
					layoutParams.topMargin = topMargin;
					v.setLayoutParams(layoutParams);
					// Only a drag past half of slotMaxDy starts a spin; shorter drags just spring
					// the handle back. With slotMaxDy 86 px, dy must exceed 43.
					if(dy > slotMaxDy/2 ){
						bSlotTen = false;
						startSlot();
						// Cleared after startSlot() so further drags are ignored until
						// isSureStartSlot is set true again.
						isSureStartSlot = false;
					}
				// ACTION_UP falls through to default, which only breaks.
				default:
					break;
				}
			}
			// Always consumes the event, even while isSureStartSlot is false, so the handle gets
			// no other touch handling.
			return true;
		}
	};
	private View.OnClickListener mClickListenerShowCard = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Game.getSocketService().cmd_client_show_handle_cards();
			// Greys the button and drops its listener so the hand cards are shown to the table at
			// most once per button setup.
			tableChoiceOneBtn.getBackground().setAlpha(127);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			tableChoiceOneBtn.setOnClickListener(null);
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			((GiftViewGridAdapter) parent.getAdapter()).setClickPosition(position);
			((GiftViewGridAdapter) parent.getAdapter()).notifyDataSetChanged();
			// Both buy buttons become usable only after a gift has been picked in the grid.
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		};
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (R.id.table_gift_close_btn == id) {
				dismissDlg(mDlgGift);
    		} else {
    			// The button's tag holds the gift layout or grid view; without it the click is
    			// ignored.
    			View convert = (View)v.getTag();
    			if (convert != null) {
    				GiftViewGridAdapter adapter;
    				Props props;
    				switch (v.getId()) {
    				case R.id.gift_shop:
    					switchGiftLayout(convert, v.getId());
    					break;
    				case R.id.gift_btn_mygift:
    					switchGiftLayout(convert, v.getId());
    					showMygift(convert);
    					break;
    				case R.id.gift_buy:
    					GridView gv1 = (GridView)convert;

    					// The grid's own tag holds the player the gift is for.
    					TablePlayer player = (TablePlayer)convert.getTag();
    					adapter = (GiftViewGridAdapter)gv1.getAdapter();
    					props = adapter.getClickPositionItem();
    					// props is used here before its null check below, so the check only guards
    					// the request itself. A positive sell money means the gift costs chips;
    					// otherwise it is paid in gold.
    					int sellMoney =Integer.parseInt(props.getSellmoney());
    					if (sellMoney > 0) {
							// Strictly greater: a balance exactly equal to the price is refused.
							// With 200 chips a 200-chip gift is rejected.
							if (TableView.this.personInformation.getGameMoney() > sellMoney) {
								if (props != null && player != null) {
									Game.getSocketService().buyProperty(
											(byte)3,
											props.getId(), (byte)1,  new int[]{player.getUserId()});
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						} else {
							if (TableView.this.personInformation.getGameGold() > Integer.parseInt(props.getSellgold())) {
								if (props != null && player != null) {
									Game.getSocketService().buyProperty(
											(byte)3,
											props.getId(), (byte)1,  new int[]{player.getUserId()});
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						}
    					
    					// The dialog closes whether or not the purchase was sent.
    					dismissDlg(mDlgGift);
    					break;
    				case R.id.gift_use_btn:
    					gv1 = (GridView)convert;
    					adapter= (GiftViewGridAdapter)gv1.getAdapter();
    					props = adapter.getClickPositionItem();
    					if (props != null) {
    						// A gift from my own list is used on the current user's id.
    						Game.getSocketService().useProps(props.getId(), Game.getHomeModel().getPersionModel().getUserId());
    					}
    					
    					dismissDlg(mDlgGift);
    					break;
    				case R.id.gift_buy_for_table:
    					gv1 = (GridView)convert;
    					adapter = (GiftViewGridAdapter)gv1.getAdapter();
    					props = adapter.getClickPositionItem();
    					// Same pricing rule as gift_buy, but bought for everyone at the table
    					// through buyAllGift.
    					int sellmoney =Integer.parseInt(props.getSellmoney());
    					if (sellmoney > 0) {
							if (TableView.this.personInformation.getGameMoney() > sellmoney) {
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						} else {
							if (TableView.this.personInformation.getGameGold() > Integer.parseInt(props.getSellgold())) {
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						}

    					dismissDlg(mDlgGift);
    					break;
    				}
    			}
    		}
		}
	};
	
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer)v.getTag();
			if (player != null) {
				showGifDlg(player);
			}
			
		}
	};
	
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slot_moneylist_btn:
				showSlotValueDlg();
				break;
			case R.id.slot_close_slot:
				dismissSlot();
				break;
			case R.id.slot_value_200:
				// Each stake button sets the stake, shows it, hides the picker and resyncs the pot
				// for the new stake.
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_2000:
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_20000:
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_200000:
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_btn:
				showOrDismissSlotTypelayout();
				break;
			case R.id.slot_start_btn:
				setTenSlot();
				break;
			default:
				break;
			}
		}
	};
	
	/**************play sound *********************************************/
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
		
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();
			Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				// Records the sound key once its sample finishes loading; only keys in
				// mSoundPoolIdsCompleted are known to be ready. A sample whose id is not in
				// mSoundPoolIds is ignored.
				if (entry.getValue() == sampleId) {
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};
	/********************************************************************/

	/* player holder */
	static class PlayerHolder {
		ImageView sitdown;
		View playerLayout;
		TextView nickName;
		ImageButton photo;
		TextView chip;
		ImageView vip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer; 
		ImageView winner; 
	}

	private void setupAllView() {

		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);
		
		/* banker */
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);
		
		/* player Gift */
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);
		
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);

		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);

		chipLayout1 = findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = findViewById(R.id.table_chip_clockwise_nine_layout);

		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);

		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);
		
		/* poker which is already open */
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

		// player1 ~ player9 chip collect animation
		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);
		//抢锅动画  +多少筹码
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);
		
		// Each seat view gets one PlayerHolder stored as its tag. Code that later casts getTag()
		// to PlayerHolder depends on this loop having run first.
		for (byte i = 0; i < 9; i++) {

			View v = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) v.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = v.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) v.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) v.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) v.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView) v.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView) v.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) v.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView) v.findViewById(R.id.table_player_timer); 
			holder.winner = (ImageView) v.findViewById(R.id.table_player_winner); 
			v.setTag(holder);
		}

	}

	private void releaseImageLoader() {
		// Only the in-memory cache is cleared. Whatever the library keeps outside memory is left
		// untouched.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	private void showPlayerPhoto() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				// This loop iterates over a clone, so changes to the table's player map during the
				// loop cannot affect this iteration.
				HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
				if (players != null && players.size() > 0) {
					Set<Byte> keys = players.keySet();
					for (byte index : keys) {
						TablePlayer player = players.get(index);
						if (player != null) {
							showPlayerPhoto(index, player);
						}
					}
				}
			}
		}
	}

	/**
	 * broadcast table player photo
	 * 
	 */
	private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			View viewPlayer = getPlayerLayout(nSeatNo);
			if (viewPlayer != null) {
				ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
				byte nLogo = playerInfo.getGender();
				// The gender-based default logo is set first, so it stays visible if loading the
				// photo URL below fails or is slow.
				int nResLogo = CommonResources.getInstance().getLogoResource(nLogo);
				setViewImage(ivLogo, nResLogo, mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
				String url = playerInfo.getPhotoUrl();
				imageLoader.displayImage(url, ivLogo);
				showPlayerGift(nSeatNo, playerInfo);

				/* Vip */
				ImageView ivVip = ((PlayerHolder) viewPlayer.getTag()).vip;
				byte vipFlag = playerInfo.getVipFlag();
				// A non-zero flag is drawn at the badge size. A zero flag still goes through
				// getVipDrawable, which returns 0 for it, and that result is passed to
				// setBackgroundResource.
				if (vipFlag!=0) {
					setViewBg1(ivVip, getVipDrawable(vipFlag), getResources().getDimensionPixelSize(R.dimen.layx28), getResources().getDimensionPixelSize(R.dimen.layy21));
				} else {
					ivVip.setBackgroundResource(getVipDrawable(vipFlag));
				}
			}
		}
	}

	private int getVipDrawable(byte vipFlag) {
		int res = 0;
		// Only flags 10 to 49 map to a badge colour, one colour per block of ten. Any other value
		// returns 0.
		if (vipFlag >= 10 && vipFlag <= 19) {
			res = R.drawable.vip_blue;
		} else if (vipFlag >= 20 && vipFlag <= 29) {
			res = R.drawable.vip_red;
		} else if (vipFlag >= 30 && vipFlag <= 39) {
			res = R.drawable.vip_yellow;
		} else if (vipFlag >= 40 && vipFlag <= 49) {
			res = R.drawable.vip_purple;
		} 
		return res;
	}

	/**
	 * broadcast player show gift
	 * 
	 */
	private void showPlayerGift(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			ImageView ivGift = getPlayerGiftLayout(nSeatNo);
			short giftId = playerInfo.getCurrentProp();
			// A prop id of 0 means there is nothing to load. In that case the gift view keeps
			// whatever image it showed before.
			if (giftId != 0) {
				String giftUrl = Constant.getPropsUrl(giftId);
				imageLoader.displayImage(giftUrl, ivGift);
			}
		}
	}

	private void broastGameBegin() {
		// These reset steps run before the null checks below, so the previous hand's cards, folds,
		// transparency and end-of-game animation are cleared even when the new hand's data is
		// missing.
		setUserPokerHignLight();
		showOpenPoker(null);

		// The bet choice is captured before the resets below run.
		keepBet = getChoiceStatusBet();

		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();

		if (tableInfo == null || personInformation == null) {
			return;
		}
		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		// The deal animation is started before the per-seat loop changes player status and chip
		// values.
		setPokerAnimation(hashPlayer, 100);

		final byte nDoingSeatNo = cardInfo.getTimerLocation();
		final byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
		final byte nBigBlindNo = cardInfo.getBigBlindPlace();

		boolean bCanSit = !personInformation.getSitdown();

		for (byte index = 0; index < s_tablePlayers; index++) {

			// Seats with no entry in the map are still drawn, as empty seats. Whether they show a
			// sit-down option depends on bCanSit, which is true only when this user is not already
			// seated.
			TablePlayer player = hashPlayer.get(index);
			if (player == null) {
				setPlayerShow(index, bCanSit, null);
			} else {
				// 小盲注玩家
				if (nSmallBlindNo == player.getSeatNo()) {
					player.setStatus((byte) 101);
					player.setTotalChipInValue(tableInfo.getSmallBlind());
				} else if (nBigBlindNo == player.getSeatNo()) {
					// 大盲注玩家
					player.setStatus((byte) 102);
					player.setTotalChipInValue(tableInfo.getBigBlind());
				} else {
					// 默认状态
					player.setStatus((byte) 104);
				}
				// 闪烁动画
				lightAnimation(index);
				setPlayerChipShow(index, player);
				setPlayerShow(index, bCanSit, player);
			}
		}
		// After the loop, the banker marker, button panel, turn timer and hand-strength label are
		// refreshed from the new cardInfo.
		setOurselfPokersInvisible();
		refreshButtonPanel();
		setBankerShow(); 
		// The timer starts at the seat reported by getTimerLocation for this hand.
		startTimer(nDoingSeatNo);
		addPokerStyle();
		// count the games played for this version, up to 75
		if (personInformation.getSitdown() && !"".equals(versionName)) {
			int gamecount = mSharedPreferences.getInt(versionName, 0);
			if (gamecount < 75) {
				mSharedPreferences.edit().putInt(versionName, gamecount + 1).commit();
			}
		}
	}

 
	/**
	 * This shows the hand strength for the user's hole cards combined with the currently open
	 * board cards.
	 */
	private void addPokerStyle() {
		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}

		// The list is cleared on every call so cards from the previous hand are not mixed into
		// this evaluation.
		listPokerStyle.clear();
		if (tableInfo == null || cardInfo == null) {
			return;
		}
		byte underCard0 = cardInfo.getUnderCard0();
		byte underCard1 = cardInfo.getUnderCard1();
		// A card byte of 0 means a hole card is not known. In that case listPokerStyle stays
		// empty, because it was cleared above, and the label keeps whatever text it had before.
		if (underCard0 == 0 || underCard1 == 0) {
			return;
		}

		listPokerStyle.add(underCard0);
		listPokerStyle.add(underCard1);
		byte[] bytes = new byte[listPokerStyle.size()];
		int i = 0;
		for (Byte b2 : listPokerStyle) {
			bytes[i] = b2;
			i++;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		// The label shows 11 minus the value from PokerStyle.getPokerStyle, not the raw value. For
		// example, a result of 2 is shown as "9". This first pass uses only the two hole cards, so
		// a number appears even before any board card is open.
		mTvPokersytleNum.setText(new StringBuilder().append(11 - pokerStyle).toString());

		ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
		if (listOpenPoker == null || listOpenPoker.size() == 0) {
			return;
		}
		listPokerStyle.addAll(listOpenPoker);
		bytes = new byte[listPokerStyle.size()];
		i = 0;
		for (Byte b2 : listPokerStyle) {
			bytes[i] = b2;
			i++;
		}
		// This recomputes from the hole cards plus every open board card and overwrites the
		// two-card label. If there are no open cards, the early return above leaves the two-card
		// result in place.
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		mTvPokersytleNum.setText(new StringBuilder().append(11 - pokerStyle).toString());
	}

	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);

	}

	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}

    /**
     * 设置玩家筹码信息
     *
     * @param nSeatNo
     */
    private void setPlayerChipShow(final byte nSeatNo, final TablePlayer playerInfo) {
        getChipDrawable(nSeatNo);
        final View vChipParent = getChipParentLayout(nSeatNo);
        final TextView vChip = getChipLayout(nSeatNo);

        final View playerLayout = getPlayerLayout(nSeatNo);

        if (vChip == null || playerLayout == null || vChipParent == null) {
            return;
        }
        // The sit state is captured before the chip animation starts, so the value passed to
        // setPlayerShow on animation end reflects the moment the bet arrived, not the moment the
        // animation finished.
        final boolean canSit;
        if (personInformation.getSitdown()) {
            canSit = false;
        }
        else {
            canSit = true;
        }

        if (playerInfo != null) {
            long chipValue = playerInfo.getTotalChipInValue();
            // A zero bet starts no animation and leaves the chip area as it was; only a null
            // player hides it.
            if (chipValue != 0) {
                final String nTotalChipValue = CommonResources.getInstance().setUnit(chipValue);
                final int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);
                setSendChipAnimImageVisible();
                final float xDistance = mResources.getDimension(R.dimen.layx35);
                final float yDistance = mResources.getDimension(R.dimen.layy50);

                float toX = 0;
                int newSeatNo = getNewSeatNo(nSeatNo);
                // Seats 0 and 6 to 8 place the flying chip at the left edge of the chip area, and
                // seats 1 to 5 at its right edge minus one chip width, so the chip lands on the
                // side facing the table centre. Any other value leaves toX at 0.
                if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
                    toX = vChipParent.getLeft();
                }
                else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4
                        || newSeatNo == 5) {
                    toX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
                }

                setViewBg1(sendChipIv, chipDrawableId,
                        getResources().getDimensionPixelSize(R.dimen.layy23),
                        getResources().getDimensionPixelSize(R.dimen.layy24));
                // The chip flies from a point offset from the player layout's top left corner to
                // the chip area in 150 ms. The text and player state are updated only in
                // onAnimationEnd, so the amount appears when the chip lands.
                sendChipIv.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        playAnimMusic(R.raw.chipin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        setSendChipAnimImageInvisible();
                        setViewVisible(vChipParent);

                        vChip.setText(nTotalChipValue);
                        setPlayerShow(nSeatNo, canSit, playerInfo);
                    }

                }, 150, playerLayout.getLeft() + xDistance, toX, playerLayout.getTop()
                        + yDistance, vChipParent.getTop()));
            }
        }
        else {
            vChipParent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置牌的动画与显示效果
     *
     * @param hashPlayers
     * @param per
     *
     */
    private void setPokerAnimation(final HashMap<Byte,TablePlayer> hashPlayers, int per) {
        // The map is cloned so that seat changes arriving while the deal animation is built cannot
        // alter the seat set being iterated.
        @SuppressWarnings("unchecked")
        HashMap<Byte,TablePlayer> players = (HashMap<Byte,TablePlayer>) hashPlayers.clone();
        if (players == null || players.size() <= 0 || personInformation == null) {
            return;
        }
        Set<Byte> keys = players.keySet();
        if (keys == null || keys.size() == 0) {
            return;
        }
        byte[] arr = new byte[keys.size()];
        int i = 0;
        for (byte b : keys) {
            arr[i++] = b;
        }
        // Seats are sorted so cards are dealt in ascending seat order; the two passes below queue
        // one card per seat each, so with seats 1, 3 and 5 the queue is left card to 1, 3, 5, then
        // right card to 1, 3, 5.
        Arrays.sort(arr);

        TableViewPokerAnimation anim = new TableViewPokerAnimation();
        byte seatNo = 0;
        float x380 = mResources.getDimension(R.dimen.layx380);
        float x30 = mResources.getDimension(R.dimen.layx30);
        float y120 = mResources.getDimension(R.dimen.layy120);
        float y20 = mResources.getDimension(R.dimen.layy20);
        for (byte item : arr) {
            seatNo = (byte) item;
            View poker1 = getPlayerLayout(seatNo);
            // Returning here abandons the whole deal, including seats already queued, because
            // anim.start() at the end is never reached.
            if (poker1 == null) {
                return;
            }
            // Only the player whose user id matches the local user gets face values; both under
            // cards must be non-zero before either is shown, so a half-dealt hand stays face down.
            if (cardInfo != null
                    && players.get(seatNo).getUserId() == personInformation.getUserId()) {
                byte underCard0 = cardInfo.getUnderCard0();
                byte underCard1 = cardInfo.getUnderCard1();

                if (underCard0 != 0 && underCard1 != 0) {
                    int resCard0 = CommonResources.getInstance().getPokerResId(underCard0);
                    setViewBg1(userPokerOneIv, resCard0,
                            getResources().getDimensionPixelSize(R.dimen.layx55),
                            getResources().getDimensionPixelSize(R.dimen.layy77));
                }

            }
            anim.addAnimation(
                    seatNo,
                    getTranslateAnimation(false, anim, per, sendpokerLeftIv.getLeft() + x380, poker1.getLeft()
                            + x30, sendpokerLeftIv.getTop() + y120, poker1.getTop() + y20));
        }

        // This second pass must run after the first so every seat receives its left card before
        // any seat receives its right card.
        for (byte item : arr) {
            seatNo = (byte) item;
            View poker1 = getPlayerLayout(seatNo);
            if (poker1 == null) {
                return;
            }
            if (cardInfo != null
                    && players.get(seatNo).getUserId() == personInformation.getUserId()) {
                byte underCard0 = cardInfo.getUnderCard0();
                byte underCard1 = cardInfo.getUnderCard1();

                if (underCard0 != 0 && underCard1 != 0) {
                    int resCard1 = CommonResources.getInstance().getPokerResId(underCard1);
                    Bitmap bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
                    // The second hand card is drawn rotated by 15 so the two cards fan out over
                    // each other; the first card uses the plain bitmap.
                    userPokerTwoIv.setBackgroundDrawable(CommonResources
                            .getInstance().getRotateDrawable(bitmap, 15));
                }
            }
            anim.addAnimation(
                    seatNo,
                    getTranslateAnimation(false, anim, per, sendpokerRightIv.getLeft() + x380, poker1.getLeft()
                            + x30, sendpokerRightIv.getTop() + y120, poker1.getTop() + y20));
        }
        anim.start();
    }

    /**
     * 设置纸牌不可见
     */
    private void setAllSendPokerInvisible() {
        setSendPokerInvisible(0);
        setSendPokerInvisible(1);
    }

    /**
     * 设置纸牌不可见
     */
    private void setSendPokerInvisible(int isPokerLeft) {
        if (isPokerLeft == 0) {
            sendpokerLeftIv.setVisibility(View.INVISIBLE);
        }
        else {
            sendpokerRightIv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置动画
     *
     * @param isFill              是否固定动画执行后参数
     * @param l                   动画监听器
     * @param misecond            动画运行时间
     * @param fromx               x运动起点
     * @param tox                 x运动终点
     * @param fromy               y运动起点
     * @param toy
     * @param startOffset
     * @return
     */
    private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                            float fromx,
                                            float tox,
                                            float fromy,
                                            float toy,
                                            long startOffset) {
        // The TranslateAnimation coordinates are absolute deltas in the view's own space, so
        // callers pass layout positions plus dimension offsets rather than screen coordinates.
        Animation anim = new TranslateAnimation(fromx, tox, fromy, toy);

        anim.setDuration(misecond);
        // Without fill-after the view snaps back to its layout position when the animation ends,
        // which is why callers hide the flying view in their end listeners.
        if (isFill) {
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
        }
        anim.setStartOffset(startOffset);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setAnimationListener(l);
        return anim;
    }

    /**
     * 设置动画
     *
     * @param isFill   是否固定动画执行后参数
     * @param l        动画监听器
     * @param misecond 动画运行时间
     * @param fromx    x运动起点
     * @param tox      x运动终点
     * @param fromy    y运动起点
     * @param toy
     * @return
     */
    private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                            float fromx,
                                            float tox,
                                            float fromy,
                                            float toy) {

        return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
    }

    /**
     * 获取渐变动画
     *
     * @param isFill       是否固定动画执行后参数
     * @param l            动画监听器
     * @param misecond     动画时长
     * @param fromAlpha
     * @param toAlpha
     * @param startOffset
     * @return
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                        float fromAlpha,
                                        float toAlpha,
                                        long startOffset) {
        Animation anim = new AlphaAnimation(fromAlpha, toAlpha);

        anim.setDuration(misecond);
        if (isFill) {
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
        }
        anim.setStartOffset(startOffset);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setAnimationListener(l);
        return anim;
    }

    /**
     * 获取渐变动画
     *
     * @param isFill   是否固定动画执行后参数
     * @param l        动画监听器
     * @param misecond 动画时长
     * @param fromAlpha
     * @param toAlpha
     * @return
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                        float fromAlpha,
                                        float toAlpha) {
        return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
    }

    /**
     * 获取逐帧动画
     *
     * @param drawableName
     * @param duration
     * @param oneShot      是否只执行一次
     * @return
     */
    private AnimationDrawable getFrameAnimation(String[] drawableName, int duration,
                                                boolean oneShot) {
        AnimationDrawable anim = new AnimationDrawable();
        int size = drawableName.length;
        for (int i = 0; i < size; i++) {
            // A name with no matching drawable yields id 0, and that id is passed straight to
            // getMemoryBitmap.
            int id = mResources.getIdentifier(drawableName[i], "drawable",
                    getPackageName());

            // Every frame is decoded at the same fixed size, so frames of differing source size
            // are scaled to one box.
            Drawable drawable = new BitmapDrawable(getMemoryBitmap(id, mResources.getDimensionPixelSize(R.dimen.layx98), mResources.getDimensionPixelSize(R.dimen.layx92)));
            anim.addFrame(drawable, duration);

        }
        anim.setOneShot(oneShot);
        return anim;
    }

    /**
     * 获取坐下动画
     *
     * @param drawableName
     * @return
     */
    private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
        // Each sit-down frame lasts 250 ms and the animation plays once; handleSitdown sums these
        // durations to know when to hide it.
        return getFrameAnimation(drawableName, 250, true);
    }

    /**
     * 座位号
     *
     * @param seatNo
     */
    private void setFirstSitdownTutorial(byte seatNo) {
        // The tutorial is shown at most once per activity instance and only to players below level
        // 3; the flag is cleared before posting, so repeated sit-downs do not queue more hints.
        if (personInformation != null && isFirstSitdown && personInformation.getLevel() < 3) {
            isFirstSitdown = false;
            final int x = getPlayerLayout(seatNo).getLeft();
            // The hint is placed above the seat by one layy60 offset, and it is shown 3500 ms
            // later so it appears after the sit-down animation.
            final int y = getPlayerLayout(seatNo).getTop()
                    - mResources.getDimensionPixelSize(R.dimen.layy60);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showHintWithImageView(TableView.this, 0,
                            R.drawable.tutorial_sitdown, x, y, false);
                }
            }, 3500);
        }
    }

    /**
     * 坐下
     * @param hashMap
     */
    private void handleSitdown(ByteHashMap hashMap) {
        dismissProgressDialog();
        // Field 8 holds the sitting player's id and field 1 the seat; an id of 0 means no player,
        // and the whole message is then ignored.
        int playerId = hashMap.getInt((byte) 8);
        byte seatNo = hashMap.getByte((byte) 1);
        //我坐下
        if (playerId != 0 && null != personInformation) {
            if (personInformation.getUserId() == playerId) {
                //设置玩家的游戏币
                personInformation.setGameMoney(personInformation.getGameMoney() - personInformation.getNowBuyIn());
                //站起按钮可见
                setViewVisible(standupBtn);
                // When the local player takes the middle seat number, timers, bet chips and banker
                // are not refreshed.
                if (seatNo != getMiddleNo()) {
                    //关闭所有计时
                    stopAllTimer();
                    //设置玩家下注筹码显示
                    setChipValueShow();
                    //显示庄家
                    setBankerShow();
                    //刷新计时
                    refreshTimer();
                }
                //刷新每个人
                refreshAllPlayerInfo();
                //显示我的头像
                showPlayerPhoto();

                //坐下动画
                if (null == sitdowAnimation) {
                    sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                    sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                    sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
                }
                setViewVisible(sitdownAnimIv);
                // A running frame animation must be stopped before start() or it will not restart
                // from the first frame.
                if (sitdowAnimation.isRunning()) {
                    sitdowAnimation.stop();
                }
                setViewVisible(sitDownAnimBg);
                sitdowAnimation.start();

                //动画时间
                int duration = 0;
                // The hide delay equals the sum of all frame durations, so the cover is removed
                // just as the one-shot animation finishes; with 4 frames of 250 ms that is 1000
                // ms.
                int frameCount = sitdowAnimation.getNumberOfFrames();
                for (int i = 0; i < frameCount; i++) {
                    duration += sitdowAnimation.getDuration(i);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sitdowAnimation.isRunning()) {
                            sitdowAnimation.stop();
                        }
                        setViewInVisible(sitDownAnimBg);
                        setViewInVisible(sitdownAnimIv);
                    }
                }, duration);

                //坐下教程
                setFirstSitdownTutorial(seatNo);

            }
            //其他玩家做下
            else {
                if (hashPlayer != null) {
                    showPlayerPhoto(seatNo, hashPlayer.get(seatNo));
                    updateOneSeat(seatNo);
                }
            }
            // With fast start the stand-up button is shown for any sit-down message, including
            // another player's.
            if (isFastStart) {
                setViewVisible(standupBtn);
            }
        }
    }

    /**
     * 处理自动坐下
     * @param hashMap
     */
    private void handleAutoSitdown(ByteHashMap hashMap) {
        byte buyin_type = hashMap.getByte((byte) 1); // 买入类型
        int bank_roll = hashMap.getInt((byte) 2); // 带入筹码
        int uid = hashMap.getInt((byte) 3); // uid
        long left_gamemoney = hashMap.getLong((byte) 4); // 剩余金币

        // Only buy-in type 1, which is auto sit-down, and only for the local user are handled;
        // other types and other users' messages change nothing.
        if (buyin_type == 1 // 自动坐下
                && personInformation != null &&
                personInformation.getUserId() == uid &&
                tableInfo != null) {
            TablePlayer player = tableInfo.getPlayer(uid);
            if (player != null) {
                player.setBankRoll(bank_roll);
                player.setTotalMoney(left_gamemoney);

                //坐下动画
                if (null == sitdowAnimation) {
                    sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                    sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                    sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
                }
                setViewVisible(sitdownAnimIv);
                if (sitdowAnimation.isRunning()) {
                    sitdowAnimation.stop();
                }
                setViewVisible(sitDownAnimBg);
                sitdowAnimation.start();

                //动画时间
                int duration = 0;
                int frameCount = sitdowAnimation.getNumberOfFrames();
                for (int i = 0; i < frameCount; i++) {
                    duration += sitdowAnimation.getDuration(i);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sitdowAnimation.isRunning()) {
                            sitdowAnimation.stop();
                        }
                        setViewInVisible(sitDownAnimBg);
                        setViewInVisible(sitdownAnimIv);
                    }
                }, duration);
            }
        }
    }

    /**
     * updateOneSeat更新单个座位
     * @param nSeatNo
     */
    private void updateOneSeat(byte nSeatNo) {
        if (tableInfo == null) return;
        this.hashPlayer = tableInfo.getPlayers();
        if (this.hashPlayer == null) return;

        View tvChip = getChipParentLayout(nSeatNo);
        View viewPlayer = getPlayerLayout(nSeatNo);
        ImageView ivGift = getPlayerGiftLayout(nSeatNo);
        if(null == tvChip || null == viewPlayer)
        {
            return;
        }

        // Every player layout is expected to carry a PlayerHolder tag; a layout without one will
        // throw here.
        View vPlayerInfo = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
        View vSitDown = ((PlayerHolder)viewPlayer.getTag()).sitdown;
        if (vPlayerInfo == null || vSitDown == null) return;

        ImageButton ivLogo = ((PlayerHolder)viewPlayer.getTag()).photo;
        TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
        TextView tvPlayerMoney = ((PlayerHolder)viewPlayer.getTag()).chip;

        ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
        ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);

        TablePlayer player = this.hashPlayer.get(nSeatNo);
        if (player == null) {
            vPlayerInfo.setVisibility(View.INVISIBLE);
            setViewInVisible(ivGift);
            if (personInformation != null && !personInformation.getSitdown()) {
                vSitDown.setVisibility(View.VISIBLE);
            }
            else {
                vSitDown.setVisibility(View.INVISIBLE);
            }
            // The seat number is stored as a string tag so the sit-down listener can tell which
            // empty seat was tapped.
            vSitDown.setTag(nSeatNo + "");
            vSitDown.setOnClickListener(m_lOnSitDownClickListener);
            setPokerDismiss(nSeatNo, true);
            tvChip.setVisibility(View.INVISIBLE);
            setSmallPokerDismiss(nSeatNo);

        }
        else {

            if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
                    || tvChip == null) {
                return;
            }

            if (vPlayerInfo.getVisibility() != View.VISIBLE) {
                vPlayerInfo.setVisibility(View.VISIBLE);
            }

            if (vSitDown.getVisibility() == View.VISIBLE) {
                vSitDown.setVisibility(View.INVISIBLE);
            }
            setViewVisible(ivGift);

            setPokerDismiss(nSeatNo, true);
            tvChip.setVisibility(View.INVISIBLE);
            setSmallPokerVisible(nSeatNo);

            String strNickName = player.getUserName();
            if (strNickName == null || strNickName.length() == 0) {
                strNickName = "";
            }
            int nBankRoll = player.getBankRoll();
            String strStatus = strNickName;
            byte nStatus = player.getStatus();
            // Status 104 shows the nickname; any other status shows its status text if one exists,
            // otherwise the nickname.
            if(nStatus == 104)
            {
                strStatus = strNickName;
            }
            else
            {
                int playerStatusResId = CommonResources.getInstance()
                        .getPlayerStatusResId(nStatus);
                if (playerStatusResId != 0) {
                    strStatus = getString(playerStatusResId);
                }
            }

            //设置金币和用户名
            tvPlayerMoney.setText(CommonResources.getInstance().setUnit(nBankRoll));
            tvPlayerNick.setText(strStatus);

            // Status 4 counts one discard for the local player each time this seat is refreshed
            // and dims the seat to half alpha, 127 of 255.
            if (nStatus == 4) {
                if (personInformation != null && personInformation.getSeatNo() == nSeatNo) {
                    personInformation.setDiscard(personInformation.getDiscard() + 1);
                }
                // getBackground().setAlpha changes the drawable itself, and a drawable shared
                // through resources will change everywhere it is used.
                smallPokerleft.getBackground().setAlpha(127);
                smallPokerright.getBackground().setAlpha(127);
                vPlayerInfo.getBackground().setAlpha(127);
                ivLogo.getDrawable().setAlpha(127);
                tvPlayerMoney.setTextColor(mResources
                        .getColor(R.color.table_portrait_chip_transparent_color));
                tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
            }
            else if (nStatus == 0) {
                if (personInformation != null && personInformation.getSeatNo() == nSeatNo) {
                    String msg = getString(R.string.status_wait_next);
                    CommonTools.showHintShort(this, msg);
                }

                setViewInVisible(smallPokerleft);
                setViewInVisible(smallPokerright);
                vPlayerInfo.getBackground().setAlpha(127);
                ivLogo.getDrawable().setAlpha(127);
                tvPlayerMoney.setTextColor(mResources
                        .getColor(R.color.table_portrait_chip_transparent_color));
                tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
            }
            else if (nStatus == 5) {
                if (personInformation != null && personInformation.getSeatNo() == nSeatNo) {

                }
            }

            ivLogo.setTag(player);
            ivLogo.setOnClickListener(mPlayerInfoClickListener);
            ivGift.setTag(player);
            ivGift.setOnClickListener(mGiftListener);

            setViewInVisible(sendChipIv);

            setCollectChipAnimImageInvisible();

        }

    }

    /**
     * 设置玩家本轮下注筹码是多少
     */
    private void setChipValueShow() {
        if (tableInfo == null) return;
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null || hashPlayer.size() == 0) return;
        Set<Byte> keySets = hashPlayer.keySet();
        if (keySets == null || keySets.size() == 0) return;
        for (byte seatKey : keySets) {
            View vChip = getChipParentLayout(seatKey);
            TablePlayer tablePlayer = hashPlayer.get(seatKey);
            if (vChip != null) {
                if (tablePlayer.getTotalChipInValue() != 0) {
                    setViewVisible(vChip);
                }
                else {
                    setViewInVisible(vChip);
                }
            }
        }
    }

    /**
     * 停止所有计时器
     */
    private void stopAllTimer() {
        // Seats are scanned from 0 to s_tablePlayers minus 1, which is 9 seats unless the count is
        // changed.
        for (byte i = 0; i < s_tablePlayers; i++) {
            RectProgressView rectProgressView = getTimerRes(i);
            if (rectProgressView != null) {
                rectProgressView.stopThread();
                rectProgressView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 处理在线奖励
     * @param hashbody
     */
    private void handlerOnlineReward(ByteHashMap hashbody) {
        // The listener is removed first so the reward button cannot be tapped again while the
        // reward is shown.
        onlineBtn.setOnClickListener(null);
        onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
        setStopOnlineRotate();

        // Field 2 holds the reward as a short and field 3 the new total game money, which replaces
        // the local value rather than being added to it.
        short chips = hashbody.getShort((byte) 2);
        onlineAddChipsAnim(String.valueOf(chips));
        long gameMoney = hashbody.getLong((byte) 3);
        if (personInformation != null) {
            personInformation.setGameMoney(gameMoney);
        }
    }

	private void onlineAddChipsAnim(final String chips){
		// 刷新提示坐标
		float x20 = mResources.getDimension(R.dimen.layx20);
		/*标识钱*/
		final TextView addChipsTv = new TextView(this);
		/*标识钱初始位置*/
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) mResources.getDimension(R.dimen.layx40), ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, x20);
		addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
		addChipsTv.setGravity(Gravity.CENTER);
		addChipsTv.setText("+ " + chips);
		// The label is removed after 1000 ms, which matches the length of the animation.
		mainLayout.addView(addChipsTv);
		// The animation is anchored at the ancestor three levels above onlineBtn. That view's left
		// and top give the coordinates.
		View v =  (View) onlineBtn.getParent().getParent().getParent();

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(
					getTranslateAnimation(
							true,
							null,
							1000L, 
							v.getLeft(), 
							v.getLeft(), v.getTop()+x20, v.getTop()-x20));
		animSet.addAnimation(getAlphaAnimation(
							true, 
							null, 
							1000L, 
							1f, 0.5f));
		addChipsTv.startAnimation(animSet);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);

			String msg = getString(R.string.online_reward, chips);
			CommonTools.showHintShort(this, msg);
	}
	
	private void handlerOnlineTime(ByteHashMap hashbody) {
		// Only non-championship rooms run the online countdown.
		if ( ! isChampionshipRoom() ) { // 赚豆房不处理更新在线时间
		if(onlineTimer == null) {
			onlineTimer = new Timer();
		}
		if(onlineTask == null) {
			onlineTask = new TimerTask() {
				
				@Override
				public void run() {
					// TimerTask runs on a background thread, so view updates are posted to the UI
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Cancels the timer only once the countdown is used up. It then clears
							// both fields so that the next handlerOnlineTime call builds a new
							// timer and task.
							if(onlineTime <= 0 && onlineTimer != null) {
								onlineTimer.cancel();
								onlineTimer = null;
								onlineTask.cancel();
								onlineTask = null;
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}

							if(onlineTime >= 0 && onlineTv != null) {		
								// Shows the current value and then decrements it. It stops at -1,
								// because the guard needs onlineTime to be zero or more.
								String time = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(time);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							
							// This repeats the reward state on every tick while onlineTime is zero
							// or less. That covers ticks where the timer was already cleared, and
							// the tick where zero was just displayed.
							if(onlineTime <= 0) {
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// First tick is after one second, then every second. The task is created and scheduled
			// only when onlineTask is null, so repeated calls do not stack timers.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
		}
	}
	
	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}
	
	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}
	
	/**
	 * 将在线时间由秒转换成时分秒；
	 * @param second 用户自定义参数，单位是秒
	 * @return 时间格式为 hh:mm:ss
	 */
	private String changeSecondToTimeFormat(short second) {
		SimpleDateFormat dateFormat;	// 时间转化
		dateFormat = new SimpleDateFormat("HH:mm:ss");
		// The zone is fixed at GMT because a local offset would shift the hour field of the
		// countdown.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Formats the seconds as an offset from the epoch in GMT, so 3725 becomes 01:02:05. Past
		// 86399 seconds the hour wraps back to 00.
		String time = dateFormat.format(second*1000);
		return time;
	}

	public void onReloginSuccess(){
		finishTableBackToHall();

	}
	
	private synchronized void updateUI(){
		// Finishes this activity and starts a fresh TableView with the same room settings.
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		// The value 40 is passed unchanged as the backToFront extra.
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(this, TableView.class);
		startActivity(intent);
	}
	
	
	private  void autoBuyin(byte seatNo){
		if ((null == tableInfo) || (null == personInformation)) {
			return;
		}
		
		personInformation.setSeatNo(seatNo);
		
		int buyinMoney = 0;
		long myMoney = personInformation.getGameMoney();
		

		long minBuyinLong = tableInfo.getMinBuyin();
		long maxBuyinLong = tableInfo.getMaxBuyin();

		nSeekLength = maxBuyinLong - minBuyinLong;
		
		// With maxBuyin 2000, a player holding at least 1000 buys in for 1000. Otherwise the
		// player buys in for minBuyin. Buying in with minBuyin happens even when myMoney is below
		// it.
		if (myMoney >= (maxBuyinLong/2)){
			// The cast applies before the division, so a maxBuyin above the int range is truncated
			// before it is halved.
			buyinMoney = (int)maxBuyinLong/2;
		}else {
			buyinMoney = (int)minBuyinLong;
		}
		
		mBuyinMoney = buyinMoney;
		//添加容错处理，当personInformation == null时不再继续执行代码。
		if (personInformation != null) {
			personInformation.setNowBuyIn(buyinMoney);			//自动入坐的数据存入全局
			// The type sent is 1 when auto buy-in is on, and 0 when it is off.
			byte buyinType = bAutoBuyin ? (byte)1 : (byte)0;
			Game.getSocketService().sitdown(personInformation.getSeatNo(), buyinMoney, buyinType); 
		}
	}
	
	protected void popPlayer(ByteHashMap body) {
		// Key 5 holds the list of players removed from seats. A null or empty list changes
		// nothing.
		ArrayList<ByteHashMap> lst = (ArrayList<ByteHashMap>) body.get((byte) 5);
		if ((lst == null) || (lst.size() <= 0)){
			return;
		}
		int userid = 0;
		if (personInformation != null) {
			userid = personInformation.getUserId();
		}
		for (ByteHashMap hash : lst){
			byte seatNo = hash.getByte((byte) 2);
			int playerid = hash.getInt((byte) 4);
			long gameMoney = hash.getLong((byte) 5);
			byte type = hash.getByte((byte) 3);
			// Only the local user's entry resets own state and the buttons. Type 2 asks for
			// bankruptcy help and type 1 reopens the buy-in dialog. Any other entry only refreshes
			// that seat.
			if (userid == playerid){
				setViewInVisible(standupBtn);
				isFastStart = false;
				setChoiceButtonNotEnable();
				getMiddleNo();
				// personInformation is not null here, because userid can only match a player id
				// when it was read from personInformation.
				personInformation.setSitdown(false);
				// A seat number of -1 marks the user as standing.
				personInformation.setSeatNo((byte)(-1));
				personInformation.setGameMoney(gameMoney);
				setInVisibleFoldafterStandup((byte) 5, false);
				if (type == 2){
					bankruptGetHelp();
				}else if (type == 1){
					showBuyinDlg(seatNo);
				}
				refreshAllPlayerInfo();
				dismissSlot();
			}else{
				updateOneSeat(seatNo);
			}
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);
		}
		setAllPlayersFoldInvisible();

	}
	
	private void handlerBankruptCheck(ByteHashMap hashMap){
		byte bankruptTimes = hashMap.getByte((byte) 1);
		byte helpTimes = hashMap.getByte((byte) 2);
		// Help is requested only while fewer helps than bankruptcies have been granted. The
		// recharge screen opens in the same case.
		if (helpTimes < bankruptTimes){
			bankruptGetHelp();
			CommonTools.showHintLong(this, R.string.bankrupt_gethelp_money_before_data);
			Intent i = new Intent(this, RechargeActivity.class);
			startActivity(i);
		}
	}
	
	private void dismissBankruptDlg(){
		if ((bankruptGetHelpDlg != null)&&(bankruptGetHelpDlg.isShowing())){
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}
	
	private void bankruptGetHelp(){
		Game.getSocketService().getBankruptHelp();
	}
	
	private void bankruptRechange(){
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
	private void handlerEdge(){
		keepBet = "";
		setCollectionChip(250L);
	}
	
	public void handlerGameEnd() {
		stopAllTimer();
		if (tableInfo!= null){
			tableInfo.setActionInfo(null);
		}else{
			return;
		}
		refreshButtonPanel();
		oneGameEnd();
		
	}

	protected void oneGameEnd() {
		// Cancels a pending chip send so it cannot animate after the table has been reset.
		handler.removeCallbacks(mRunnableSendChip);
		keepBet = "";
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();
		resetPlayerTransparency();
		//恢复赢牌玩家背景
		resetWinnerPlayerBg();
		setChoiceButtonNotEnable();
		if (tableInfo != null){
		    tableInfo.resetToBegin();
		}
		// The own hole-card images are cleared after tableInfo has been reset, so the next hand
		// starts with empty cards.
		userPokerOneIv.setBackgroundDrawable(null);
		userPokerTwoIv.setBackgroundDrawable(null);
		setUserPokerHignLight();
	}
	
	private void resetWinnerPlayerBg(){
		for (byte i = 0; i < s_tablePlayers; i++) {
			View playerView = getPlayerLayout((byte)i);
			// Every seat view must carry a PlayerHolder tag, otherwise this cast or the timer
			// access fails.
			View portraitLinear = ((PlayerHolder)playerView.getTag()).playerLayout;
			portraitLinear.getBackground().setAlpha(255);		
			((PlayerHolder)playerView.getTag()).timer.setBackgroundResource(0);
		}
	}
	
	private void setChoiceButtonNotEnable() {
		tableChoiceOneBtn.setOnClickListener(null);
		tableChoiceOneBtn.getBackground().setAlpha(127);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));	
		tableChoiceTwoBtn.setOnClickListener(null);
		tableChoiceTwoBtn.getBackground().setAlpha(127);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));	
	}

	/**
	 * 重设按钮的背景和文字颜色。
	 */
	private void resetChoiceButtonEnable() {
		tableChoiceOneBtn.getBackground().setAlpha(255);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		tableChoiceTwoBtn.getBackground().setAlpha(255);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		// The third button's selector background is set again before its alpha is restored. The
		// other two keep their current drawables.
		tableChoiceThreeBtn.setBackgroundResource(R.drawable.table_choice_btn_bg_selector);
		tableChoiceThreeBtn.getBackground().setAlpha(255);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
	}
	
	private void resetPlayerTransparency(){
		//重置弃牌玩家位置信息
		if (tableInfo != null && (hashPlayer = tableInfo.getPlayers()) != null){
			@SuppressWarnings("unchecked")
			HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>)hashPlayer.clone();
			Collection<TablePlayer> lists = tempPlayers.values();
			if (lists != null){
				Iterator<TablePlayer> it = lists.iterator();
				byte nSeatNo = 0;
				while(it.hasNext()){
					TablePlayer tablePlayer = it.next();
					nSeatNo = tablePlayer.getSeatNo();
					//重设弃牌玩家背景透明
					resetFoldPlayer(nSeatNo);
				}
			}
		}
	}
	
	private void resetFoldPlayer(byte seatNo){
		View viewPlayer = getPlayerLayout(seatNo);
		if (viewPlayer != null){

			ImageButton ivLogo = ((PlayerHolder)viewPlayer.getTag()).photo;
			TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
			TextView tvPlayerMoney = ((PlayerHolder)viewPlayer.getTag()).chip;
			View playerLinear = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
			ivLogo.getDrawable().setAlpha(255);
			playerLinear.getBackground().setAlpha(255);
			tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
			tvPlayerNick.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
			ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
			smallPokerLeft.getBackground().setAlpha(255);
			smallPokerRight.getBackground().setAlpha(255);
		}
	}
	
	private void resetOpenCardBG(){
		resetAllplayerPokersCover();
		// Five community card slots are cleared.
		for (int j = 0; j < 5; j++) {
			//事先重置所有秀牌
			getOpenPokerSeat(j).setImageDrawable(null);
		}
	}
	
	private void resetAllplayerPokersCover(){
		for (int i = 0; i < s_tablePlayers; i ++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
            ImageView iv2 = getPlayerPoker1((byte)i, false);
            // Seats with no card views are skipped.
            if (iv1 == null || iv2 == null){
            	continue;
            }
            //设置卡牌的背景
            iv1.setImageDrawable(null);
            iv2.setImageDrawable(null);
		}
	}
	
	private void setAllplayerPokersCover(){
		for (int i = 0; i < s_tablePlayers; i ++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
            ImageView iv2 = getPlayerPoker1((byte)i, false);
            //设置卡牌的背景
            setViewImage(iv1, R.drawable.poker_cover,
            		mResources.getDimensionPixelSize(R.dimen.layx55), 
            		mResources.getDimensionPixelSize(R.dimen.layy74));
            setViewImage(iv2, R.drawable.poker_cover,
            		mResources.getDimensionPixelSize(R.dimen.layx55), 
            		mResources.getDimensionPixelSize(R.dimen.layy74));
		}
	}
	
	private void handlerFastEnd(){
		if (tableInfo == null){
			return;
		}
		TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo.getFastWinOpenPoker();
		ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
		if (fastEndOpenPoker == null){
			return;
		}
		
		if (listPokers == null) {
			listPokers = new ArrayList<Byte>();
		}
		
		final ArrayList<Byte> listEndPoker = fastEndOpenPoker.getListPokers();
		int size = listPokers.size();
		
		// Runs only when fewer than three community cards are showing, and fills them up to the
		// flop. Each pass schedules the turn and river, so with fewer than three cards those two
		// are animated more than once.
		for (int i = size; i < 3; i ++){
			// listEndPoker must hold five cards, with indexes 0 to 4.
			int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(i));
			setOpenPokerAnim(i, resPoker);
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(3));
					setOpenPokerAnim(3, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, resPoker);
						}
					}, 1000-300);
				}
			}, 1000 - 300);
		}
		// When the flop is already shown, only the turn and then the river are revealed.
		if (size == 3) {
			int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(3));
			setOpenPokerAnim(3, resPoker);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
					setOpenPokerAnim(4, resPoker);
				}
			}, 1000-300);
		} else if (size == 4){
			int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
			setOpenPokerAnim(4, resPoker);
		}
		// The full board is stored as the table's open cards before the hand type is shown.
		tableInfo.setOpenPoker(listEndPoker);
		addPokerStyle();
	}
	
	private void handlerGameNOEndWin(){
		stopAllTimer();
		if (tableInfo!= null){
			tableInfo.setActionInfo(null);
		}else{
			return;
		}
		refreshButtonPanel();
		// Chips are collected over 1250 ms. The pot award starts 2000 ms later, so it comes after
		// the collection.
		setCollectionChip(1250L);
		final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
        if (unEndPotINfo != null) {
		    handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setGameNoEndAwardAnim(unEndPotINfo);
				}
			}, 2000);
        }
	}

	/**
	 * 提前结束情况下的获胜动画
	 * 
	 * @param unEndInfo
	 */
	private void setGameNoEndAwardAnim(final TableUnEndPotInfo unEndInfo) {
		// Win animation and experience display for a hand that ends before showdown, with a single
		// winner taking every pot.
		final byte seatNo = unEndInfo.getWinnerSeatNo();// 获胜者位置编号

		final View playerView = getPlayerLayout(seatNo);

		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();
		// With no pot amounts there is nothing to animate, so the win and lose counters are left
		// unchanged too.
		if (potMoney == null || (potMoney != null && potMoney.size() == 0)) {
			return;
		}

		if (personInformation != null && personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo) {
			//自己是获胜者
			Toast toast = CommonTools.showHintWithView(TableView.this,
					R.layout.tableview_winner_toast, 0, 0);
			// 关闭获胜提示
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (toast != null) {
						toast.cancel();
					}
				}

			}, 1000);
			//获胜加一盘
			personInformation.setWin(personInformation.getWin() + 1);
		}else{
			//自己不是获胜者
			//失败加一盘
			personInformation.setLose(personInformation.getLose() + 1);
		}
	
		//获胜的筹码动画
		setViewVisible(mPotParent);
		// The payout starts 1.5 s after the pot is shown. Pots are paid from the last one to pot
		// 0, 3 s apart. With 3 pots, pot 2 goes at 0 ms, pot 1 at 3000 ms and pot 0 at 6000 ms,
		// all counted from that 1.5 s start.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int lastPot = potMoney.size() - 1;
				long times = 0;
				for (int i =lastPot; i >= 0;i--) {
					times = (lastPot - i) * 3000;
					final int potIndex = i;
					final long perPomey = potMoney.get(i);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final ImageView timeView = ((PlayerHolder) playerView
									.getTag()).winner;
							// One AnimationDrawable is shared by every seat and pot. It is stopped
							// before start() so a new payout restarts it from the first frame
							// instead of carrying on from an earlier one.
							if (anim == null) {
								anim = getSitdownFrameAnimation(winDrawableName);					
							}
							setViewVisible(timeView);
							timeView.setBackgroundDrawable(anim);
							if (anim.isRunning()) {
								anim.stop();

							}
							anim.start();

							// Hides the win frames once a full 3 s slot has passed, which is when
							// the next pot's payout begins.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (anim.isRunning()) {
										anim.stop();
									}
									setViewInVisible(timeView);
								}
							}, 3000);
							//处理底池显示
							if (potIndex == 0) {
								setViewInVisible(mPotParent);
							} else {
								setViewVisible(mPotParent);
							}
							sendChipAnimation(seatNo, (byte)potIndex,
									perPomey, 0, 1, false);
						}
					}, times);
				}
				// The experience gain appears one slot after the last payout. With 3 pots, times
				// ends at 6000, so it shows at 9000 ms after the 1.5 s start.
				long delaytime = times+3000;
				//显示加温馨积分
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = unEndInfo.getLstUnEndPlayerInfo();
						for (TableUnEndPlayerInfo info:lstUnEndPlayerInfo) {
							byte addExp = info.getmAddExp();
							byte seatNo = info.getmSeatId();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);//显示加的温馨等级
							}
						}
					}
				}, delaytime);
			}
		}, 1500);


		// Only the winner of an early-ended hand is offered the show-cards button.
		if (personInformation.getUserId() == unEndInfo.getWinnerId()) {//我是赢家，显示亮牌按钮
			tableChoiceBtnLinear.setVisibility(View.VISIBLE);
			tableChoiceCbLinear.setVisibility(View.INVISIBLE);
			tableChoiceOneBtn.getBackground().setAlpha(255);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			tableChoiceOneBtn.setText(getString(R.string.status_show_cards));
			tableChoiceOneBtn.setOnClickListener(mClickListenerShowCard);
		}
	}

	/**
	 * Showdown entry point. Timers stop and the action hint is cleared first so no player can
	 * still act. Chips are then collected over 1250 ms, and cards open 2 s later, after the chips
	 * have reached the pot.
	 */
	private void handleShowHandCard() {
		stopAllTimer();
		if (tableInfo != null) {
			//清楚操作提示
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			//筹码全部收回底池
			setCollectionChip(1250);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					openHandlerCard();
				}
			}, 2000);
		}
	}

	/**
	 * Reveals the shown hands, then pays each pot to its winners, one pot every 3 s.
	 */
	private void openHandlerCard() {
		if (tableInfo != null) {
			int personid = 0;
			if (personInformation != null) {
				personid = personInformation.getUserId();
			}

			ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
			final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo.getShowCardPlayers();
			if (lstEndPot == null || lstEndPotPlayers == null) {
				return;
			}
			int k = lstEndPotPlayers.size();
			for (int i=0;i<k;i++) {
				TableEndWinUser tableEndWinUser = lstEndPotPlayers.get(i);
				final byte seatNo = tableEndWinUser.getSeatNo();
				byte userPoker1 = tableEndWinUser.getUserPoker1();
				byte userPoker2 = tableEndWinUser.getUserPoker2();
				// The local player's cards are already face up, so only other players' cards are
				// revealed here. Seats with status 4 or 0 are skipped, and cards are opened here
				// only for players with a bankroll of 0.
				if (personid != tableEndWinUser.getPlayerId()) {
					TablePlayer tablePlayer = tableInfo.getPlayer(seatNo);
					if (tablePlayer != null && (tablePlayer.getStatus() == 4 
							|| tablePlayer.getStatus() == 0)) {
						continue;
					}
					final ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
					final ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
					if (ivUserPoker1 == null || ivUserPoker2 == null) {
						// A seat without card views ends the whole method, so no pot is paid out
						// after it.
						return;
					}
					if (null != tablePlayer && tablePlayer.getBankRoll() == 0) {// 如果金额为0翻牌
						setSmallPokerdismiss(seatNo);
						setViewVisible(ivUserPoker1);
						setViewVisible(ivUserPoker2);
						setViewBg1(ivUserPoker1,
								CommonResources.getInstance()
										.getPokerResId(userPoker1), getResources()
										.getDimensionPixelSize(R.dimen.layx56), getResources()
										.getDimensionPixelSize(R.dimen.layy84));
						setViewBg1(ivUserPoker2,
								CommonResources.getInstance()
										.getPokerResId(userPoker2), getResources()
										.getDimensionPixelSize(R.dimen.layx56), getResources()
										.getDimensionPixelSize(R.dimen.layy84));
					}
				}
			}

			long times = 0;
			boolean isAddWin = false;
			int lstEndPotSize = lstEndPot.size() - 1;
			for (int i=lstEndPotSize; i >= 0;i--) {
				TableEndPot endPot = lstEndPot.get(i);
				ArrayList<TableEndWinUser> lstEndWinUser = endPot.getLstEndWinUser();
				long potAllMoney = endPot.getPotMoney();
				long perMoney = 0;
				int winUserSize = 0;
				if (lstEndWinUser != null) {
					winUserSize = lstEndWinUser.size();
				}
				if (winUserSize != 0) {//防止出现被0除的现象
					// Split pots use integer division and any remainder is not shown. For example,
					// 101 shared by 2 winners gives 50 each.
					perMoney = potAllMoney/winUserSize;
				}
				final long potMoney = perMoney;
				final byte whichPot = (byte)i;
				// Pots are paid from the last one backwards, 3 s apart, after 1.5 s. With 2 pots,
				// pot 1 is paid at 1500 ms and pot 0 at 4500 ms.
				final long millis = (lstEndPotSize - i)*3000 + 1500;
				String m_currentMoney = null;
				for (int j=0; j<winUserSize; j++) {
					TableEndWinUser tableEndWinUser = lstEndWinUser.get(j);
					final byte m_seatNo = tableEndWinUser.getSeatNo();
					final byte m_userPoker1 = tableEndWinUser.getUserPoker1();
					final byte m_userPoker2 = tableEndWinUser.getUserPoker2();
					final byte seatNo = m_seatNo;
					final byte userPoker1 = m_userPoker1;
					final byte userPoker2 = m_userPoker2;
					final byte cardTyep = tableEndWinUser.getPokerType();
					m_currentMoney = ""+tableEndWinUser.getCurrentMoney();
					final String currentMoney = m_currentMoney;
					final byte winCard1 = tableEndWinUser.getPoker1();
					final byte winCard2 = tableEndWinUser.getPoker2();
					final byte winCard3 = tableEndWinUser.getPoker3();
					final byte winCard4 = tableEndWinUser.getPoker4();
					final byte winCard5 = tableEndWinUser.getPoker5();
					final byte[] m_cards = new byte[5];
					m_cards[0] = winCard1;
					m_cards[1] = winCard2;
					m_cards[2] = winCard3;
					m_cards[3] = winCard4;
					m_cards[4] = winCard5;
					final byte[] cards = m_cards;
					final int resid = CommonResources.getInstance().getWinnerPokerType(cardTyep);
					final View playerView = getPlayerLayout(seatNo);
					final int playerid = tableEndWinUser.getPlayerId();
					// The hand-type text and win animation start at the same moment as this pot's
					// chip animation.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							//处理提示文字
							TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;	
							nickName.setText(getString(resid));

							//处理获胜动画
							final ImageView timeView = ((PlayerHolder) playerView
									.getTag()).winner;
							if (anim == null) {
								anim = getSitdownFrameAnimation(winDrawableName);					
							}
							setViewVisible(timeView);
							timeView.setBackgroundDrawable(anim);
							if (anim.isRunning()) {
								anim.stop();

							}
							anim.start();

							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (anim.isRunning()) {
										anim.stop();
									}
									setViewInVisible(timeView);
								}
							}, 3000);
						}
					}, millis);
					
					// isAddWin lets the local player's win hint and toast appear only once, even
					// if they win several pots.
					if (personid == playerid && !isAddWin) {
						isAddWin = true;
						final int delayResId = resid;
						final View delayView = playerView;
						// The hand-type hint is placed just above the winner's seat layout, raised
						// by the layy30 dimension.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int textsize = mResources.getDimensionPixelSize(R.dimen.layx10);
								int delaytop = mResources.getDimensionPixelSize(R.dimen.layy30);
								CommonTools.showHintWithCoord(TableView.this, mResources.getColor(R.color.hall_usercontrol_color),
										textsize,R.drawable.hall_progress_bg, delayResId,delayView.getLeft(),delayView.getTop() - delaytop);
							}
						}, 1500);

						final Toast winIvToast = CommonTools.showHintWithView(this,
								R.layout.tableview_winner_toast, 0, 0);
						// 关闭获胜提示
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (winIvToast != null) {
									winIvToast.cancel();
								}
							}

						}, 1000);
					}

					// Other winners have their two hole cards turned face up. The local player's
					// cards are already visible.
					if (personid != playerid) {
						final ImageView ivUserPoker1 = getPlayerPoker1(m_seatNo, true);
						final ImageView ivUserPoker2 = getPlayerPoker1(m_seatNo, false);
						if (ivUserPoker1 == null || ivUserPoker2 == null) {
							return;
						}

						setSmallPokerdismiss(seatNo);
						setViewVisible(ivUserPoker1);
						setViewVisible(ivUserPoker2);
						setViewBg1(ivUserPoker1,
								CommonResources.getInstance()
										.getPokerResId(userPoker1), getResources()
										.getDimensionPixelSize(R.dimen.layx56), getResources()
										.getDimensionPixelSize(R.dimen.layy84));
						setViewBg1(ivUserPoker2,
								CommonResources.getInstance()
										.getPokerResId(userPoker2), getResources()
										.getDimensionPixelSize(R.dimen.layx56), getResources()
										.getDimensionPixelSize(R.dimen.layy84));
						setUserPokerDime();

					}

					//筹码动画
					mRunnableSendChip = new SendChipRunnable(seatNo, whichPot, potMoney, currentMoney,
							cards,userPoker1,userPoker2, j, winUserSize);
					handler.postDelayed(mRunnableSendChip, millis);
				}
				// This block is inside the pot loop, so it runs once for each pot. It counts a win
				// if the local player has won any pot seen so far, otherwise a loss.
				TablePlayer player = tableInfo.getPlayer(personid);
				if (player != null && personInformation.getSitdown()) {
					if (player.getStatus() != 0) {//判断是否获胜
						if (isAddWin) {
							personInformation.setWin(personInformation.getWin() + 1);
						} else {
							personInformation.setLose(personInformation.getLose() + 1);
						}
					}
				}
				times = millis;
			}
			// The experience gain appears 3 s after the last pot's payout. With 2 pots, that is
			// 4500 + 3000 = 7500 ms.
			long totalTime = times + 3000;
			//显示加温馨积分
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					for (TableEndWinUser info:lstEndPotPlayers) {
						byte seatNo = info.getSeatNo();
						byte addExp = info.getAddExpCard();
						if (addExp != 0) {							
							setAddExp(seatNo, addExp);//显示加的温馨等级
						}
					}
				}
			}, totalTime);
		}
	}

	/**
	 * 奖池筹码飞入玩家动画
	 * 
	 * @param seatNo
	 * @param whichPot
	 * @param potMoney
	 * @param index
	 * @param count
	 * @param isEnd
	 */
	private void sendChipAnimation(final byte seatNo, byte whichPot, long potMoney, int index, int count, boolean isEnd) {

		// Count is how many winners share this payout; each gets a slice of the nine flying-chip
		// views by index. With count 2, animCount is 4, so index 0 uses views 0 to 3 and index 1
		// uses views 4 to 7. Count 0 would divide by zero, so nothing is animated then.
		if (count != 0) {
			// 本玩家可使用的飞行筹码控件范围
			final byte animCount = (byte) (9 / count);
			final byte startIndex = (byte) (index * animCount);
			final byte endIndex = (byte) (startIndex + animCount - 1);

			View playerView = getPlayerLayout(seatNo);
			int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
			int offy = mResources.getDimensionPixelSize(R.dimen.layy50);
			TranslateAnimation animation1 = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft() + offx,
					mPotParent.getTop(), playerView.getTop() + offy);
			animation1.setDuration(750);
			animation1.setStartOffset(0);

			// The pot display steps from the total including whichPot down to the total through
			// whichPot - 1, so the pot shown shrinks by exactly the pot being paid out.
			byte sendWhichPot = (byte) (whichPot - 1);
			long currentAllPotVaule = 0;
			long afterSendAllPotValue = 0;

			// Settled hands read totals from the end pots; otherwise the totals come from the
			// unsettled pot info, and stay 0 when there is none.
			if (isEnd) {

				currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
				afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
			} else {

				TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
				if (unEndPotInfo != null) {

					currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
					afterSendAllPotValue = unEndPotInfo.getAllPotValue(sendWhichPot);
				}
			}

			// The listener below can only capture effectively final locals, so the after-payout
			// total is copied into a final variable first.
			final long afterSendAllPotValue2 = afterSendAllPotValue;
			// The pot image and text are set to the pre-payout total right away, so the display
			// matches before the chips start moving.
			setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(currentAllPotVaule),
					mResources.getDimensionPixelSize(R.dimen.layy28), mResources.getDimensionPixelSize(R.dimen.layy33));
			mTvPotValue.setText(new StringBuilder().append(CommonResources.getInstance().setUnit(currentAllPotVaule))
					.toString());

			// Only the first chip's animation has this listener, so the pot update, chip-count
			// increase and "+money" text run once per winner, not once per chip.
			animation1.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// The highlight image is looked up lazily the first time a payout animation
					// finishes.
					if (lightImg == null) {

						lightImg = (ImageView) findViewById(R.id.light_img);
					}

					lightImg.clearAnimation();
					setViewInVisible(lightImg);
					setViewBg1(
							mIvPotDrawable,
							CommonResources.getInstance().getPotDrawableRes(
									afterSendAllPotValue2),
							mResources.getDimensionPixelSize(R.dimen.layy28),
							mResources.getDimensionPixelSize(R.dimen.layy33));
					mTvPotValue.setText(new StringBuilder()
							.append(CommonResources.getInstance().setUnit(afterSendAllPotValue2))
							.toString());

					// 加筹码
					TextView tvPlayerMoney = ((PlayerHolder) playerView.getTag()).chip;
					// The seat's shown chip text is parsed back to a number and potMoney is added
					// to it, so the seat total rises by the payout even if no new table data has
					// arrived.
					String mychip = tvPlayerMoney.getText().toString();
					if (tvPlayerMoney != null) {
						tvPlayerMoney.setText(CommonResources.getInstance().setUnit(
								CommonResources.getInstance().getUnit(mychip) + potMoney));
					}

					setAddMoney(seatNo, potMoney);
				}
			});

			// 获取要飞入筹码的种类
			ArrayList<Integer> arrayList = chipKinds(potMoney);

			// 将要飞的筹码显示出来
			int k = arrayList.size();
			// 第1个
			if (k > 0) {

				if (startIndex <= endIndex) {

					ImageView animIv = getCollectOrSendChipAnimLayout(startIndex);
					setViewBg1(animIv, arrayList.get(0), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					animIv.startAnimation(animation1);
					// 筹码飞入音效
					playAnimMusic(R.raw.colectchips);

				}
			}

			// 第2个
			if (k > 1) {
				// Later chips get their own TranslateAnimation without a listener, so finishing
				// them has no side effects.
				if (startIndex + 1 <= endIndex) {

					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 1));
					setViewBg1(animIv, arrayList.get(1), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(80);
					animIv.startAnimation(animation);
				}

			}

			// 第3个

			if (k > 2) {
				if (startIndex + 2 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 2));
					setViewBg1(animIv, arrayList.get(2), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(160);
					animIv.startAnimation(animation);
				}

			}

			// 第4个
			if (k > 3) {

				if (startIndex + 3 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 3));
					setViewBg1(animIv, arrayList.get(3), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(240);
					animIv.startAnimation(animation);
				}

			}
			// 第5个
			if (k > 4) {

				if (startIndex + 4 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 4));
					setViewBg1(animIv, arrayList.get(4), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(320);
					animIv.startAnimation(animation);
				}
			}

			// 第6个
			if (k > 5) {

				if (startIndex + 5 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 5));
					setViewBg1(animIv, arrayList.get(5), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(400);
					animIv.startAnimation(animation);
				}
			}
			// 第7个
			if (k > 6) {

				if (startIndex + 6 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 6));
					setViewBg1(animIv, arrayList.get(6), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(480);
					animIv.startAnimation(animation);
				}

			}
			// 第8个
			if (k > 7) {

				if (startIndex + 7 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 7));
					setViewBg1(animIv, arrayList.get(7), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(560);
					animIv.startAnimation(animation);
				}

			}
			// 第9个
			if (k > 8) {

				if (startIndex + 8 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 8));
					setViewBg1(animIv, arrayList.get(8), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(640);
					animIv.startAnimation(animation);
				}

			}

		}
	}

	/**
	 * 获取要飞入筹码的种类,以便于显示飞入几种颜色的筹码
	 * 
	 * @param money
	 * @return
	 */
	private ArrayList<Integer> chipKinds(long money) {

		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();

		// Zero or negative money adds no colour, so the list is empty and no chips fly.
		if (money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);
			money = money % 1000;
		}
		if (money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);
			money = money % 500;
		}
		if (money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);
			money = money % 200;
		}
		if (money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);

			money = money % 100;
		}
		if (money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);
			money = money % 50;
		}
		if (money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);
			money = money % 20;

		}
		if (money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);
			money = money % 10;

		}
		if (money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);
			money = money % 5;

		}
		if (money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);
		}

		return chipKindsList;
	}

	/**
	 * 设置用户得到筹码动画
	 * 
	 * @param seatNo
	 * @param addMoney
	 */
	private void setAddMoney(byte seatNo, long addMoney) {

		final TextView moneyAddAnim = getAddMoney(seatNo);
		if (moneyAddAnim != null) {

			final View playerView = getPlayerLayout(seatNo);
			moneyAddAnim.setText("+ " + CommonResources.getInstance().setUnit(addMoney));
			setViewVisible(moneyAddAnim);
			final AnimationSet animSet = new AnimationSet(false);
			int offx = mResources.getDimensionPixelSize(R.dimen.layx7);
			int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
			animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					setViewInVisible(moneyAddAnim);
				}
			}, 2000, playerView.getLeft() + offx, playerView.getLeft() + offx, playerView.getBottom() - offy,
					playerView.getTop() + offy / 2));

			moneyAddAnim.startAnimation(animSet);
		}
	}

	/**
	 * 获取相应位置的加筹码的控件
	 * 
	 * @param seatNo
	 * @return
	 */
	private TextView getAddMoney(byte seatNo) {

		TextView moneyAddAnim = null;
		int newSeatNo = getNewSeatNo(seatNo);

		switch (newSeatNo) {
		case 0:

			moneyAddAnim = moneyAddAnim1;
			break;

		case 1:

			moneyAddAnim = moneyAddAnim2;
			break;

		case 2:

			moneyAddAnim = moneyAddAnim3;
			break;

		case 3:

			moneyAddAnim = moneyAddAnim4;
			break;

		case 4:

			moneyAddAnim = moneyAddAnim5;
			break;

		case 5:

			moneyAddAnim = moneyAddAnim6;
			break;

		case 6:

			moneyAddAnim = moneyAddAnim7;
			break;

		case 7:

			moneyAddAnim = moneyAddAnim8;
			break;

		case 8:

			moneyAddAnim = moneyAddAnim9;
			break;

		default:

			moneyAddAnim = moneyAddAnim1;
			break;

		}

		return moneyAddAnim;
	}

	/**
	 * 设置手牌高亮
	 * 
	 * @param seatNo
	 * @param cards
	 * @param card1
	 * @param card2
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {

		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);

		if (ivUserPoker1 == null || ivUserPoker2 == null) {

			return;
		}

		int k = cards.length;

		// The cover is set on each non-matching step, but a later match clears it and breaks, so
		// the final state depends only on whether any card matches. An empty cards array leaves
		// both images untouched.
		for (int i = 0; i < k; i++) {

			if (card1 == cards[i]) {

				ivUserPoker1.setImageDrawable(null);
				break;
			} else {
				setViewImage(ivUserPoker1, R.drawable.poker_cover,
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}

		// The return here also ends the method, which is fine because this is the last loop.
		for (int i = 0; i < k; i++) {

			if (card2 == cards[i]) {

				ivUserPoker2.setImageDrawable(null);
				return;
			} else {
				setViewImage(ivUserPoker2, R.drawable.poker_cover,
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
	}

	/**
	 * 设置下方个人头像手牌高亮
	 * 
	 * @param seatNo
	 * @param cards
	 * @param card1
	 * @param card2
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {

		TablePlayer player = tableInfo.getPlayer(seatNo);
		// This only applies when the seat holds the local user, matched by user id.
		if (personInformation == null || player == null || player.getUserId() != personInformation.getUserId()) {

			return;
		}

		// The rotated cover is built before the null check on the hand views, so it is created
		// even when the method then returns.
		Bitmap bitmap = getMemoryBitmap(R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55),
				mResources.getDimensionPixelSize(R.dimen.layy74));
		Drawable drawable = CommonResources.getInstance().getRotateDrawable(bitmap, 15);

		if (userPokerOneIv == null || userPokerTwoIv == null) {

			return;
		}

		int k = cards.length;

		// The user's first card uses the plain cover and the second uses the cover rotated by 15,
		// matching how the user's two cards are drawn.
		for (int i = 0; i < k; i++) {

			if (card1 == cards[i]) {

				userPokerOneIv.setImageDrawable(null);
				break;
			} else {
				setViewImage(userPokerOneIv, R.drawable.poker_cover,
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}

		for (int i = 0; i < k; i++) {

			if (card2 == cards[i]) {

				userPokerTwoIv.setImageDrawable(null);
				return;
			} else {
				// 第二张手牌使用旋转后的遮罩
				userPokerTwoIv.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * 设置桌子中间公共牌的高亮
	 * 
	 * @param cards
	 */
	private void setOpenPokerHighLight(byte[] cards) {

		if (tableInfo == null) {
			return;
		}

		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();

		if (openPokers == null) {
			return;
		}

		int k = cards.length;

		// Each community card index maps to its own image view. Null views are skipped, so
		// positions not yet laid out are ignored.
		for (int i = 0; i < openPokers.size(); i++) {

			ImageView iv = getOpenPokerSeat(i);
			byte opoker = openPokers.get(i);

			if (iv == null) {
				continue;
			}

			for (int j = 0; j < k; j++) {

				if (opoker == cards[j]) {

					iv.setImageDrawable(null);
					break;
				} else {
					setViewImage(iv, R.drawable.poker_cover,
							mResources.getDimensionPixelSize(R.dimen.layx55),
							mResources.getDimensionPixelSize(R.dimen.layy74));
				}
			}
		}
	}

	/**
	 * 设置用户经验值添加动画
	 * 
	 * @param seatNo
	 * @param addExp
	 */
	private void setAddExp(byte seatNo, byte addExp) {

		final TextView tvAddExp = getAddMoney(seatNo);
		View viewPlayer = getPlayerLayout(seatNo);
		if (tvAddExp != null) {

			tvAddExp.setText("+" + addExp + " Exp");
			setViewVisible(tvAddExp);
			AnimationSet animSet = new AnimationSet(false);
			int offx = mResources.getDimensionPixelSize(R.dimen.layx7);
			int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
			animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					setViewInVisible(tvAddExp);
				}
			}, 2000, viewPlayer.getLeft() + offx, viewPlayer.getLeft() + offx, viewPlayer.getBottom() - offy,
					viewPlayer.getTop() + offy / 2));

			tvAddExp.startAnimation(animSet);

			if (personInformation != null) {

				// Experience is added locally only when the seat number belongs to the local user,
				// keeping the profile value current without a refresh.
				if (personInformation.getSeatNo() == seatNo) {

					personInformation.setExperience(personInformation.getExperience() + addExp);
				}
			}
		}
	}

	/**
	 * 设置筹码回收动画
	 * 
	 * @param time
	 */
	private void setCollectionChip(long time) {

		// The collection is delayed by the given milliseconds on the UI-thread handler, so it runs
		// after the earlier animations.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				collectionChip();
			}
		}, time);
	}

	/**
	 * 按已结算的底池、未结算的底池或下注的底池之值实现筹码回收动画
	 */
	private void collectionChip() {

		if (tableInfo == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}

		// 总边池
		long potValue = 0;

		// 结算完成的边池信息
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		// The pot sources are checked in order: end pots, then unsettled pots, then betting pots.
		// A present source nulls the others, and a later non-empty source overwrites potValue, so
		// the last one present decides the value.
		if (lstEndPot != null) {

			if (lstEndPot.size() != 0) {
				// 清空TablePotInfo、TableUnEndPotInfo
				tableInfo.setPotInfo(null);
				tableInfo.setUnEndPotInfo(null);
				// 边池总值
				potValue = tableInfo.getAllEndPotValue();
			}
		}

		// 未结算的边池信息
		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		if (unEndPotInfo != null) {

			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = tableInfo.getAllUnEndPotValue();
		}

		// 下注的边池信息
		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		if (potInfo != null) {

			if (potInfo.size() != 0) {
				potValue = tableInfo.getAllPotValue();
			}
		}

		// Errors while starting per-seat animations are caught and printed, so the flying chip
		// images are always hidden at the end.
		try {

			// 获取HashMap中的所有的键
			Set<Byte> keySets = hashPlayer.keySet();
			for (byte seatNo : keySets) {

				// 非空座位的筹码回收动画
				setPlayerCollectionChip(seatNo, potValue, hashPlayer.get(seatNo));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		setCollectChipAnimImageInvisible();
	}

	private void setPlayerCollectionChip(final byte seatNo,final long potValue,final TablePlayer playerInfo){
		
		//设置玩家筹码
		final View viewPlayer = getPlayerLayout(seatNo);
		final PlayerHolder tagPlayer = (PlayerHolder)viewPlayer.getTag();
		final TextView tvPlayerNick = tagPlayer.nickName;
		final String strNickName = playerInfo.getUserName();
		
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		
		long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);
		setViewBg1(vChipCollect, resDrawableId, 
				getResources().getDimensionPixelSize(R.dimen.layy23),
				getResources().getDimensionPixelSize(R.dimen.layy24));
		setViewVisible(vChipCollect);
		
		// The collect animation runs only when this seat still has a visible chip box. Otherwise
		// the collect view is left visible and the pot is not updated.
		if(vChip != null && vChipParent.getVisibility() == View.VISIBLE){
			// The player's status is set to 104 before the 750 ms flight starts.
			playerInfo.setStatus((byte)104);
			float vChipX= 0;
			//进行动画
			int newSeatNo = getNewSeatNo(seatNo);
			// The layout seat decides which edge the chip flight starts from. Layout seats 0 and 6
			// to 8 use the chip parent's left edge. Seats 1 to 5 use its right edge minus the chip
			// width (layy23), so the coin starts inside the box. Any other value starts from x =
			// 0.
			if(newSeatNo == 0 || newSeatNo ==6 || newSeatNo == 7|| newSeatNo==8){
				//以左边为基准
				vChipX = vChipParent.getLeft();
			}else if(newSeatNo == 1||newSeatNo==2||newSeatNo==3||newSeatNo==4||newSeatNo==5){
				//以右边为基准
				vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			}
			
			//设置底池的样式
			final long dunchiBg = potValue;
			vChipCollect.startAnimation(getTranslateAnimation(false,
					new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							//去掉筹码数值，变成金币进行筹码飞行
							setViewInVisible(vChipParent);
							playAnimMusic(R.raw.colectchips);
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							
							String strPotValue = CommonResources.getInstance().setUnit(potValue);
							setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(dunchiBg), 
									mResources.getDimensionPixelSize(R.dimen.layy28),mResources.getDimensionPixelSize(R.dimen.layy33));
							mTvPotValue.setText(strPotValue);
							
							if (tvPlayerNick!= null ) {
								String nickName = strNickName;
								if(personInformation != null){
									personInformation.getSeatNo();
									playerInfo.getSeatNo();
								}
								tvPlayerNick.setText(nickName);
							}
							
							// refreshChipValue zeroes every player's bet totals. It runs after the
							// pot text is set, so the new pot is shown before the per-player bets
							// are cleared.
							refreshChipValue();
							vChip.setText("");
							setViewInVisible(vChipCollect);
							setViewVisible(mPotParent);
						}
					},
					750, vChipX, mPotParent.getLeft(), 
					vChipParent.getTop(), mPotParent.getTop()));
		}
	}

	private void refreshChipValue(){
		if(tableInfo != null){
			hashPlayer = tableInfo.getPlayers();
			if(hashPlayer != null){
				if(hashPlayer.size() != 0){
					HashMap<Byte, TablePlayer> cloneHash = null;
					// The values are zeroed through a shallow clone of the map, so the TablePlayer
					// objects are the same ones held by tableInfo. Only the iteration runs over
					// the copy, so later changes to the live map cannot disturb it.
					cloneHash = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
					Collection<TablePlayer> list = null;
					list = cloneHash.values();
					if(list != null){
						TablePlayer player = null;
						for(Iterator<TablePlayer> iterator = list.iterator(); iterator.hasNext();){
							player = iterator.next();
							player.setTotalChipInValue(0);
							player.setChipValue(0);
						}
					}
				}
			}
		}
	}
	
	private void playerStand(ByteHashMap hash){
		dismissProgressDialog();
		if(tableInfo!= null){
			byte   nSeatNo    = hash.getByte((byte)1);
			int    nUserId    = hash.getInt((byte)2);          //玩家ID
			long   gameMoney  = hash.getLong((byte)3);         //玩家身上金币
			
			if(personInformation != null){
				// Only the local user is fully reset, with seat -1, hole cards 0 and
				// refreshAllPlayerInfo. Other players get a single seat update. Both paths then
				// hide that seat's cards and fold mark.
				if(personInformation.getUserId() == nUserId){ //若是本人
					setViewInVisible(standupBtn);
					//进行站起
					isFastStart = false;
					setChoiceButtonNotEnable();
					// The text colours are reset on seat 5 whatever seat the player stood up from.
					setInVisibleFoldafterStandup((byte)5, false);
					personInformation.setSitdown(false);
					personInformation.setSeatNo((byte)-1);
					personInformation.setGameMoney(gameMoney);
					
					if(cardInfo != null){
						cardInfo.setUnderCard0((byte)0);
						cardInfo.setUnderCard1((byte)0);
					}
					refreshAllPlayerInfo();
					dismissSlot();
				}else{
					updateOneSeat(nSeatNo);
				}
				
				//公共：设置用户开始状态
				setPokerDismiss(nSeatNo, true);
				setPlayerFoldVisible(nSeatNo, false);
			}
		}
	}
	
	//玩家站起后恢复昵称和筹码文字颜色
	private void setInVisibleFoldafterStandup(byte seatNo,boolean isVisible){
		final View view = getRoomMaxPlayerNumsPlayerLayout(seatNo);
		final PlayerHolder tagPlayer = (PlayerHolder)view.getTag();
		final TextView infotv = tagPlayer.nickName;
		final TextView chiptv = tagPlayer.chip;
		infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
	}
	
	//隐藏所有玩家手牌
	private void setAllUserPokerDismiss(){
		ImageView handCard1;
		ImageView handCard2;
		// Seats 0 to s_tablePlayers-1 are visited, 9 by default. A seat is hidden only when both
		// of its card views exist.
		for(byte i = 0; i < s_tablePlayers; i++){
			handCard1 = getPlayerPoker1(i,true);
			handCard2 = getPlayerPoker1(i,false);
			if(handCard1 != null && handCard2!= null){
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if(personInformation != null){
				isSitdown = personInformation.getSitdown();
		}
		View smallpokerLeft  = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		// Layout seat 5 is the local player's own place while they are seated. There the large
		// hole-card views replace the small card backs.
		if(isSitdown && (newSeatNo == 5)){
			setViewInVisible(smallpokerLeft);
			setViewInVisible(smallpokerRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		}else{
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}
	
	private void setSmallLeftPokerVisible(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if(personInformation != null){
				isSitdown = personInformation.getSitdown();
		}
		if(isSitdown && (newSeatNo == 5)){
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		}else{
			ImageView left  = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}
	
	private void setSmallRightPokerVisible(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if(personInformation != null){
				isSitdown = personInformation.getSitdown();
		}
		if(isSitdown && (newSeatNo == 5)){
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		}else{
			ImageView right  = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}
	
	private void setSmallPokerDismiss(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		// Layout seat 5 always hides the large hole cards, whether the user is seated or not. The
		// small backs are hidden for every seat.
		if(newSeatNo == 5){
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		View smallpokerLeft  = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		setViewInVisible(smallpokerLeft);
		setViewInVisible(smallpokerRight);
	}
	
	//打开第五张牌
	protected void openFirth(ByteHashMap hash){
		byte nPoker = hash.getByte((byte)1);
		if(tableInfo==null){
		}else{
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}
	
	//打开第四张牌
	protected void openForthCard(ByteHashMap hash){
		byte nPoker = hash.getByte((byte)1);
		if(tableInfo==null){
		}else{
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	private void openThreeCard(ByteHashMap hash){
		if(tableInfo != null){
			final ArrayList<Byte> list;
			list = tableInfo.getOpenPoker();
			if(list != null){
				if(list.size() != 0){
					// Three flop cards are read from getOpenPoker(), and the two delayed runnables
					// index 1 and 2 from the same list reference. The list therefore needs at
					// least three entries when the last runnable runs 1400 ms later, or get()
					// throws.
					int resPoker1 = CommonResources.getInstance().getPokerResId((byte)list.get(0));
					setOpenPokerAnim(0,resPoker1);
					playAnimMusic(R.raw.publiccard123);
					// The cards flip in at 0, 700 and 1400 ms, each using the same flip and sound.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId((byte)list.get(1));
							setOpenPokerAnim(1,resPoker);
							playAnimMusic(R.raw.publiccard123);
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									int resPoker = CommonResources.getInstance().getPokerResId((byte)list.get(2));
									setOpenPokerAnim(2,resPoker);
									playAnimMusic(R.raw.publiccard123);
								}
							}, 700);
						}
					}, 700);
					
					// addPokerStyle runs straight away, before the second and third cards are
					// shown.
					addPokerStyle();
				}
			}
		}
	}
	
	private void setOpenPokerAnim(int pokerSeat,int resPokerId){
		ImageView iv = getOpenPokerSeat(pokerSeat);
	    if(iv != null){
	    	setViewVisible(iv);
			setViewBg1(iv, R.drawable.poker_blue, 
					getResources().getDimensionPixelSize(R.dimen.layx55), 
					getResources().getDimensionPixelSize(R.dimen.layy74));
	    	applyRotation(iv,resPokerId);
	    }
	}
	
	private void applyRotation(final ImageView iv,final int resPokerId){
		final int pokerWidth = mResources.getDimensionPixelSize(R.dimen.layx55);
		final int pokerHeight = mResources.getDimensionPixelSize(R.dimen.layy74);
		// The pivot is the centre of the card size from the layx55/layy74 dimensions, the same
		// size setViewBg1 uses, so the rotation is about the middle of the drawn card.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;
		// The flip has two halves of 250 ms each. The first half turns the blue back from 0 to 90
		// degrees, and the face bitmap is swapped in only when the card is edge-on. The second
		// half then turns from -90 to 0, so the face never shows mirrored.
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 200.0f, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				setViewBg1(iv, resPokerId, 
						getResources().getDimensionPixelSize(R.dimen.layx55),
						getResources().getDimensionPixelSize(R.dimen.layy74));
				
				final Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX, centerY, 200.0f, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator( new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}
		});
		iv.startAnimation(rotation);
	}
	
	protected void onControlPanel(ByteHashMap hash){
		byte nTimerSeatNo = hash.getByte((byte)1);
		// cardInfo is updated only when both table and card info exist. The timer, buttons and
		// seek bar reset still run either way.
		if(tableInfo == null||cardInfo==null){	
		}else{
			cardInfo.setTimerLocation(nTimerSeatNo);
		}
			startTimer(nTimerSeatNo);//开启倒计时
		refreshButtonPanel();
		setDealerVisible(false);
		mIsQuickChip = true;
		// The bet slider goes back to 0 with quick-chip mode on for each new turn.
		mVerticalSeekBar.setProgress(0);				
	}
	
	private void playerChipIn(ByteHashMap hash){
		boolean bCanSit = true;
		int nUserId = hash.getInt((byte)3);
		byte chipType = hash.getByte((byte)1);
		if(tableInfo==null||personInformation==null){
		}else{
			TablePlayer player = tableInfo.getPlayer(nUserId);
			if(player == null){	
			}else{
				byte nSeatNo = player.getSeatNo();
					// bCanSit is true only when the local user is standing.
					bCanSit = !personInformation.getSitdown();
				setViewInVisible(sendChipIv);
				// A chipType of 2 plays the fold sound and 3 plays the check sound. Both stop
				// every timer. Any other type is drawn as a bet, and the timers keep running.
				if(chipType==2){
					stopAllTimer();//停止倒计时
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo,bCanSit, player);
				}else if(chipType==3){
					stopAllTimer();//停止倒计时
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo,bCanSit, player);
				}else{					
					setPlayerChipShow(nSeatNo,player);
				}
				setDealerVisible(false);
			}
		}
	}

	/**
	 * 服务器命令
	 */
	//退出桌子返回大厅 
	private void handlerBackHall(ByteHashMap hash){
		finishTableBackToHall();
	}
	
	private void finishTableBackToHall(){
		// finish() is called first, but the rest of this method still runs. The next screen is
		// started, and the table model is cleared afterwards so that no stale table remains.
		finish();
		if(!isChampionshipRoom()){
			selectRoomTypePreferences = getSharedPreferences("selectRoomType", Context.MODE_PRIVATE);
			// The saved room type is passed on so the room list reopens on the same tab. It
			// defaults to 0 when nothing is saved.
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType", 0);
			final Intent intent = new Intent();
			intent.setClass(TableView.this, RoomlistView.class);
			intent.putExtra("selectRoomType",selectRoomType);//传入选择场次value值
			startActivity(intent);
		}else{
			CommonTools.startActivity(this,ChampionshipActivity.class);
		}
		
		// The table info is cleared and the local user is marked standing with seat -1, the same
		// "not seated" value used in playerStand.
		Game.getHomeModel().setTableInfo(null);
		if(personInformation != null){
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte)-1);
		}
	}

	
	public int onNetworkError(int error) {
		// This only sets a flag and logs, and it always returns 0.
		isNetWorkError = true;//标记网络错误状态
		CommonTools.DebugLog("TableView","onNetworkError===1==========network break.error:" + error);
		return 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.tableview);
			
			tableInfo = Game.getHomeModel().getTableInfo();
			if(tableInfo != null){
				cardInfo = tableInfo.getCardInfo();
			}
			
			//播放声音初始化资源管理窗口
			loadSoudPool();
			bBinderService = bindService(new Intent(this, MusicService.class), musicConnection, Context.BIND_AUTO_CREATE);
		
			final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
			
			//设置bitmap使用内存为最大内存的1/16
			final int cacheSize = maxMemory / 16;
			// The LruCache budget is counted in KiB, since maxMemory is divided by 1024 here and
			// sizeOf also returns KiB. With a 64 MiB heap, maxMemory is 65536, so the cache holds
			// 4096 KiB of bitmaps.
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Row bytes times height is the bitmap's pixel size in bytes, which does not
					// match the KiB budget set by the constructor, so the cache holds about 1024
					// times fewer bytes than cacheSize suggests.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
			
			personInformation = Game.getHomeModel().getPersionModel();
			if(tableInfo != null){
				bigBlind = tableInfo.getBigBlind();
			}
			
			setupAllView();
			
			setupView();
			
			// A stored "0" under isCloseVoice means sound is on and the box is checked. Any other
			// value, including the default "1", means sound is off.
			if (CommonTools.getInfo(TableView.this, "GameVoice", "isCloseVoice", "1").equals("0")) {
				closeVoiceBtn.setChecked(true);
				isSoundOpen = true;
			}else{
				closeVoiceBtn.setChecked(false);
				isSoundOpen = false;
			}
			
			// InitData is deferred by 40 ms so that it runs after onCreate returns and the layout
			// from setupAllView and setupView exists.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InitData();
				}
			}, 40);
			
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			mSharedPreferences = getSharedPreferences("version_update",Context.MODE_PRIVATE);
	}
	
	private Drawable decodeRgb565Drawable(int resource){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 with inSampleSize 2 decodes the image at half width and half height with 2 bytes
		// per pixel. A 400x200 resource becomes 200x100, about 40 KB, and loses its alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 2;
		final Bitmap bitmapOrg = BitmapFactory.decodeStream(mResources.openRawResource(resource), null, opt);
		return new BitmapDrawable(bitmapOrg);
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

	/**
	 * Maps a seat number from 0 to 8 to its chip layout. Any other value falls back to the first
	 * seat's view.
	 */
	private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
		View viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = chipLayout1;
			break;
		case 1:
			viewRet = chipLayout2;
			break;
		case 2:
			viewRet = chipLayout3;
			break;
		case 3:
			viewRet = chipLayout4;
			break;
		case 4:
			viewRet = chipLayout5;
			break;
		case 5:
			viewRet = chipLayout6;
			break;
		case 6:
			viewRet = chipLayout7;
			break;
		case 7:
			viewRet = chipLayout8;
			break;
		case 8:
			viewRet = chipLayout9;
			break;
		default:
			viewRet = chipLayout1;
			break;
		}
		return viewRet;
	}

	/**
	 * Same seat mapping as for chip layouts. Out-of-range seats give the first seat's left card.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
		ImageView viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = smallPokerLeft1;
			break;
		case 1:
			viewRet = smallPokerLeft2;
			break;
		case 2:
			viewRet = smallPokerLeft3;
			break;
		case 3:
			viewRet = smallPokerLeft4;
			break;
		case 4:
			viewRet = smallPokerLeft5;
			break;
		case 5:
			viewRet = smallPokerLeft6;
			break;
		case 6:
			viewRet = smallPokerLeft7;
			break;
		case 7:
			viewRet = smallPokerLeft8;
			break;
		case 8:
			viewRet = smallPokerLeft9;
			break;
		default:
			viewRet = smallPokerLeft1;
			break;
		}
		return viewRet;
	}

	/**
	 * Same seat mapping. Out-of-range seats give the first seat's right card.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
		ImageView viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = smallPokerRight1;
			break;
		case 1:
			viewRet = smallPokerRight2;
			break;
		case 2:
			viewRet = smallPokerRight3;
			break;
		case 3:
			viewRet = smallPokerRight4;
			break;
		case 4:
			viewRet = smallPokerRight5;
			break;
		case 5:
			viewRet = smallPokerRight6;
			break;
		case 6:
			viewRet = smallPokerRight7;
			break;
		case 7:
			viewRet = smallPokerRight8;
			break;
		case 8:
			viewRet = smallPokerRight9;
			break;
		default:
			viewRet = smallPokerRight1;
			break;
		}
		return viewRet;
	}

	/**
	 * Same seat mapping. Out-of-range seats give the first seat's player layout.
	 */
	private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {
		View viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = player1;
			break;
		case 1:
			viewRet = player2;
			break;
		case 2:
			viewRet = player3;
			break;
		case 3:
			viewRet = player4;
			break;
		case 4:
			viewRet = player5;
			break;
		case 5:
			viewRet = player6;
			break;
		case 6:
			viewRet = player7;
			break;
		case 7:
			viewRet = player8;
			break;
		case 8:
			viewRet = player9;
			break;
		default:
			viewRet = player1;
			break;
		}
		return viewRet;
	}

	private void getRoomMaxPlayer() {
		// Defaults to 9 seats. The loops over seats use this count, but the seat lookups only map
		// seats 0 to 8.
		s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);
		isFastStart = getIntent().getBooleanExtra("FastStart", false);
		roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
		roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
		roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
		roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
		selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);

		// Only a positive room type selection is stored. A value of 0 leaves the stored choice as
		// it was.
		if (selectRoomType > 0) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType",
					MODE_PRIVATE);
			selectRoomTypePreferences.edit()
					.putInt("selectRoomType", selectRoomType).commit();
		}

		setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind,
				roomInfoBigBlind);
	}

	private void setRoomInfo(byte roomType, int roomId, int smallBlind,
			int bigBlind) {
		String roomName = "";

		if (tableInfo != null)
			roomName = tableInfo.getRoomName();

		// A fallback name is built only when the table gives no name or an empty one.
		if ((roomName == null) || (roomName.equals(""))) {
			String roomSortId = "";
			// Room ids below 10 get a leading zero, so 7 shows as "07" and 12 as "12".
			if (roomId < 10)
				roomSortId = "0" + roomId;
			else {
				roomSortId = roomId + "";
			}

			// A room type outside 1 to 5 leaves the name empty, and only the blinds are shown.
			if (roomType == 1) {
				roomName = getString(R.string.roomlist_jackaroo) + " "
						+ roomSortId;
			} else if (roomType == 2) {
				roomName = getString(R.string.roomlist_junior) + " "
						+ roomSortId;
			} else if (roomType == 3) {
				roomName = getString(R.string.roomlist_intermediate) + " "
						+ roomSortId;
			} else if (roomType == 4) {
				roomName = getString(R.string.roomlist_senior) + " "
						+ roomSortId;
			} else if (roomType == 5) {
				roomName = getString(R.string.roomlist_fast) + " "
						+ roomSortId;
			}
		}

		String sBlind = CommonResources.getInstance().setUnit(smallBlind);
		String bBlind = CommonResources.getInstance().setUnit(bigBlind);
		// The shown text is the name, two spaces, then the small and big blinds joined by "/".
		String roomInfoBlind = roomName + "  " + sBlind + "/" + bBlind;

		roomInfoTv.setText(roomInfoBlind);
	}

	private void setDealerVisible(boolean isVisible) {
		if (isVisible) {
			setViewVisible(dealerAnimIv);
		} else {
			setViewInVisible(dealerAnimIv);
		}
	}

	/**
	 * Hides the per-seat chip and money animations and the dealer animation once a game ends.
	 */
	private void gameEndInsibleAnim() {
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setDealerVisible(false);
	}

	private void setAddMoneyAnimTextViewInvisible() {
		// The loop covers only the room's seat count, not all nine seat views.
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	private void setAddExpAnimTextViewInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	private void setCollectChipAnimImageInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getCollectOrSendChipAnimLayout(i);
			setViewInVisible(v);
		}
	}

	private void setSendChipAnimImageVisible() {
		sendChipIv.setVisibility(View.VISIBLE);
	}

	private void setSendChipAnimImageInvisible() {
		sendChipIv.setVisibility(View.INVISIBLE);
	}

	private void setOurselfPokersInvisible() {
		userPokerOneIv.setVisibility(View.INVISIBLE);
		userPokerTwoIv.setVisibility(View.INVISIBLE);
	}

	private void setOurselfPokersVisible() {
		userPokerOneIv.setVisibility(View.VISIBLE);
		userPokerTwoIv.setVisibility(View.VISIBLE);
	}

	private void refreshTimer() {
		// A timer is started only when table info and card info are both present and the table
		// state is not 0.
		if ((tableInfo != null) && (tableInfo.getState() != 0)
				&& (cardInfo != null)) {
			byte timerSeat = cardInfo.getTimerLocation();
			startTimer(timerSeat);
		}
	}

	private void startTimer(byte seatNo) {
		// All timers are stopped first, so at most one seat counts down at a time.
		stopAllTimer();
		// If there is no table info, the turn lasts 20 seconds. Otherwise the table's own timeout
		// is used.
		int time = 20;
		if (tableInfo != null)
			time = tableInfo.getTimeoutSecond();
		for (byte i = 0; i < s_tablePlayers; i++) {
			if (seatNo == i) {
				RectProgressView rpv = getTimerRes(i);
				if (rpv != null) {
					int seatNo_self = -1;
					if (personInformation != null)
						seatNo_self = personInformation.getSeatNo();
					if ((seatNo_self == seatNo) && (seatNo_self == seatNo)) {
						playAnimMusic(R.raw.myturn);
					}
					lightAnimation(seatNo);
					rpv.setVisibility(View.VISIBLE);
					// The flag is true only when the timed seat is this user's own seat.
					rpv.startThread(time, seatNo_self == seatNo);
				}
			}
		}
	}

	private RectProgressView getTimerRes(byte seatNo) {
		RectProgressView rpv = null;
		View v = getPlayerLayout(seatNo);
		if (v != null) {
			// Each seat layout's tag must hold a PlayerHolder. It is read back here without a
			// check.
			PlayerHolder holder = (PlayerHolder) v.getTag();
			rpv = holder.timer;
		}
		return rpv;
	}

	private void lightAnimation(byte seatNo) {
		View vChipParent = getChipParentLayout(seatNo);

		// Offsets are chosen by the display position from getNewSeatNo, not by the raw seat
		// number.
		int newSeatNo = getNewSeatNo(seatNo);

		float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
		float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
		float x2;
		float y2;
		float x3 = vChipParent.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx120);
		float y3 = vChipParent.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);

		// Each display position has its own offset from the chip parent. Positions not listed keep
		// the default offset of (+layx120, +layy120).
		if (newSeatNo == 0) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy170);
		}
		if (newSeatNo == 1) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx400);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy300);
		}
		if (newSeatNo == 2) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx500);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy50);
		}
		if (newSeatNo == 3) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy50);
		}
		if (newSeatNo == 4) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx120);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy180);
		}
		if (newSeatNo == 5) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx80);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}
		if (newSeatNo == 6) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx80);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}
		if (newSeatNo == 7) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy20);
		}
		if (newSeatNo == 8) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy80);
		}

		lightImg = (ImageView) findViewById(R.id.light_img);

		setViewBg1(lightImg, R.drawable.light_img,
				getResources().getDimensionPixelSize(R.dimen.layx90),
				getResources().getDimensionPixelSize(R.dimen.layy300));
		setViewVisible(lightImg);

		x2 = lightImg.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx155);
		y2 = lightImg.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);

		RaisedLight light = new RaisedLight();
		// x1/y1 is a fixed point, x2/y2 is derived from the light image's position, and x3/y3 is
		// the target near the active seat's chip area.
		float angle = light.turnAngle(x1, y1, x2, y2, x3, y3);

		// keep the rotation within -180..180 degrees
		if (angle > 180) {
			// The light is stopped and hidden before its angle jumps to the negative side, so the
			// switch is not animated.
			lightImg.clearAnimation();
			setViewInVisible(lightImg);
			// A turn angle above 180 is replaced by its negative equivalent, so 270 becomes -(360
			// - 270) = -90 and the light turns the short way round.
			angle = -(360 - angle);
			// A positive start angle is reset to 0 so the animation does not sweep from a positive
			// start angle to a negative target.
			if (initAngle > 0.0F) {
				initAngle = 0.0F;
			}
		}
		setViewVisible(lightImg);
		light.animation(initAngle, angle, lightImg);
		// The angle reached is kept as the start angle for the next turn, so each animation
		// continues from where the light now points.
		initAngle = angle;
	}

	private void refreshButtonPanel() {
		if (tableInfo != null) {
			TablePlayerActionInfo playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo == null) {
				// A missing action and an action type of 0 both show panel state 7.
				switchButtonStatus(7);
			} else {
				byte nAction = playerActionInfo.getPlayerActionType();
				if (nAction == 0)
					switchButtonStatus(7);
				else
					switchButtonStatus(nAction);
			}
		}
	}

	private void setStopChipInTutorialAnim() {
		// This runs once. After the first stop, isFirstChipin stays false, so the tutorial is not
		// shown again.
		if (isFirstChipin) {
			isFirstChipin = false;
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.clearAnimation();
			iv.setBackgroundResource(0);
		}
	}

	private void setFirstChipInTutorial() {
		if ((personInformation != null) && (isFirstChipin)
				&& (personInformation.getLevel() < 3)) {
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.setBackgroundResource(R.drawable.tutorial_chip_bg);
			Animation anim = getAlphaAnimation(true, null, 250L, 1.0F, 0.1F);
			// A repeat count of -1 loops without end. Mode 2 reverses each cycle, so the image
			// pulses between alpha 1.0 and 0.1 every 250 ms.
			anim.setRepeatCount(-1);
			anim.setRepeatMode(2);
			iv.startAnimation(anim);
			// The pulse is stopped after 20 seconds even if the player never chips in.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setStopChipInTutorialAnim();
				}
			}, 20000);
		}
	}

	private String getChoiceStatusBet() {
		String bet = "";
		if (tableInfo == null)
			return bet;
		TablePlayerActionInfo playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null)
			return bet;
		int nBet = playerActionInfo.getFollowValue();
		// A follow value of zero or less gives an empty string, so the follow label shows no
		// amount.
		if (nBet <= 0) {
			bet = "";
		} else {
			bet = CommonResources.getInstance().setUnit(nBet);
		}
		return bet;
	}

	private void setChoiceStatus() {
		// When the follow amount changes, auto-follow is cleared and unticked, so a preselected
		// follow is not applied to a different amount.
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}

		// The buttons are re-enabled only for a player who is seated.
		if ((personInformation != null) && (personInformation.getSitdown())) {
			resetChoiceButtonEnable();
		}
		// The manual action buttons are shown and the auto-choice checkbox row is hidden.
		tableChoiceBtnLinear.setVisibility(View.VISIBLE);
		tableChoiceCbLinear.setVisibility(View.INVISIBLE);
	}

	private void setAutoChoiceStatus() {
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}

		// This is the reverse of setChoiceStatus: the checkboxes are shown and the buttons are
		// hidden. Button enabling is not touched here.
		tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
		tableChoiceCbLinear.setVisibility(View.VISIBLE);
	}

	private void setStatusOne() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_check));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusTwo() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusThree() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		// Raise is made unusable in this state: its click listener is removed and its background
		// is drawn at half opacity (127 of 255).
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn
				.setBackgroundDrawable(decodeRgb565Drawable(R.drawable.table_choice_btn_bg));
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusFour() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		tableChoiceThreeBtn.setText(getString(R.string.status_allin));
	}

	/**
	 * Pre-turn choices: check or fold, follow the current amount, or follow any amount.
	 */
	private void setStatusAutoFive() {
		setAutoChoiceStatus();
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	/**
	 * Like setStatusAutoFive, but the middle box shows the auto label instead of a follow amount.
	 */
	private void setStatusAutoSix() {
		setAutoChoiceStatus();
		String auto = getString(R.string.status_auto);
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(auto);
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	/**
	 * Shows the same labels as state one, then disables every choice button.
	 */
	private void setStatusNull() {
		setStatusOne();
		setChoiceButtonNotEnable();
	}

	/**
	 * This maps a turn status to button labels and listeners. Statuses 1 to 4 are the player's own
	 * turn, 5 and 6 bind the preselection check boxes, and 7 clears every button listener. Any
	 * other value only hides the raise bar.
	 */
	private void switchButtonStatus(int nStatus) {
		// The raise bar and its floating toast are hidden first so that no raise bar from an
		// earlier status stays on screen.
		setRaiseSeekBarInvisible();

		switch (nStatus) {
		case 1:
			setFirstChipInTutorial();
			setStatusOne();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setFirstChipInTutorial();
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setFirstChipInTutorial();
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			// In status 3 the third button gets no listener, so tapping it does nothing.
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		case 4:
			setFirstChipInTutorial();
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(null);
			tableChoiceTwoBtn.setOnClickListener(null);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		}
	}

	private void addChip() {

		mIsQuickChip = false;
		setStopChipInTutorialAnim();
		if (tableInfo == null) {
			return;
		}
		TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();

		if ((actionInfo == null)) {
			return;
		}

		if ((mIVAllin == null) || (mVerticalSeekBar == null)) {
			return;
		}
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		int lowvalue = actionInfo.getRaiseLowValue();
		int highValue = actionInfo.getRaiseHighValue();

		// The bar runs from 0 to high - low, so a progress value is an offset above the minimum
		// raise. With low 40 and high 500 the range is 0..460.
		mVerticalSeekBar.setMax(highValue - lowvalue);

		int progress = mVerticalSeekBar.getProgress();
		if (progress == 0 && isFirstAddChip) {
			// On the first raise of a turn with the bar still at zero, progress starts at
			// chipBlindValue - lowvalue, so the raise becomes exactly one blind. With blind 100
			// and low 40, progress is 60 and raiseChipValue is 40 + 60 = 100. A negative result is
			// passed to the bar as is.
			progress = chipBlindValue + progress - lowvalue;
		} else {
			// Every later tap adds one blind to the current bar position, so repeated taps step
			// the raise up by chipBlindValue each time.
			progress = progress + chipBlindValue;
		}

		// The clamp to the top of the bar keeps raiseChipValue from passing getRaiseHighValue;
		// reaching the top is treated as all-in.
		if (progress > highValue - lowvalue) {
			progress = highValue - lowvalue;
		}
		mVerticalSeekBar.setProgress(progress);
		if (progress == (highValue - lowvalue)) {
			mIVAllin.setVisibility(View.VISIBLE);
		} else {
			mIVAllin.setVisibility(View.INVISIBLE);
		}
		// This is the amount sent when the raise is confirmed; it is always low + progress, for
		// example 40 + 460 = 500 at the top.
		raiseChipValue = lowvalue + progress; // 加注值
		// This is cleared here so that only the first tap jumps to one blind. switchButtonStatus
		// sets it back to true for statuses 1 and 2.
		isFirstAddChip = false;
		setViewVisible(mConvertSeekBarAddValue);
		tableChoiceThreeBtn.setText(getString(R.string.sure));
		// The third button is rebound to confirm the raise, so a second press sends raiseChipValue
		// instead of reopening the bar.
		tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
	}

	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * Order matters: autoChip reads the preselected flags before resetBooleanAutoChip clears them.
	 * A preselection therefore fires at most once, on the next turn that matches.
	 */
	private void setAutoChip(int nStatus) {
		autoChip(nStatus);
		resetBooleanAutoChip();
		resetCheckBox();
	}

	protected void resetCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}

	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
	}

	/**
	 * This sends a preselected action as soon as the turn arrives. Only the first flag that is set
	 * is honoured, and the buttons are disabled and the timers stopped before the chipIn call.
	 */
	protected void autoChip(int nStatus) {
		// 自动完成下注动作
		if (m_bLookOrAbandon) // 过牌或弃牌
		{
			// In status 1 look-or-abandon sends action 3, and in any other status it sends action
			// 2.
			if (nStatus == 1)
			{
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if (m_bAutoLookCard) // 自动看牌
		{
			if (nStatus == 1)
			{
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			}
		} else if (m_bAutoFollow) // 自动跟注
		{
			// Auto-follow and follow-any act only in statuses 2, 3 and 4; in any other status the
			// flag is dropped without sending anything.
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			}
		} else if (m_bFollowAny) // 跟任何注
		{
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			}
		}
	}

	private void refreshAwardInfo() {
		if (tableInfo == null) {
			setallPotINVisible();

		} else {
			long potValue = tableInfo.getAllPotValue();
			// A zero pot hides the pot view instead of showing 0.
			if (potValue == 0) {
				setallPotINVisible();
			} else {
				setViewVisible(mPotParent);
				setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(potValue),
						mResources.getDimensionPixelSize(R.dimen.layy28),
						mResources.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(CommonResources.getInstance().setUnit(potValue));
			}
		}
	}

	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}

	private void setViewInVisible(View v) {
		if (v != null && v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.INVISIBLE);
		}
	}

	private void setViewVisible(View v) {
		if (v != null && v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
	}

	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
		} else {
			ArrayList<Byte> lstOpenPoker = tableInfo.getOpenPoker();
			showOpenPoker(lstOpenPoker);
		}
	}

	/**
	 * 显示公共牌
	 */
	private void showOpenPoker(ArrayList<Byte> lst) {
		// For a null or empty list all five community-card slots are hidden and their backgrounds
		// cleared. Otherwise only the first size() slots are filled, and slots past index 4
		// resolve to null and are skipped.
		if (lst == null || lst.size() <= 0) {
			for (int i = 0; i < 5; i++) {
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if (iv != null) {
					iv.setBackgroundDrawable(null);
				}
			}
			return;
		}

		int k = lst.size();
		for (int i = 0; i < k; i++) {

			int res = CommonResources.getInstance().getPokerResId(lst.get(i));

			ImageView iv = getOpenPokerSeat(i);
			setViewVisible(iv);
			if (iv != null) {
				setViewBg1(iv, res, getResources().getDimensionPixelSize(R.dimen.layx55),
						getResources().getDimensionPixelSize(R.dimen.layy74));
			}
		}
	}

	/**
	 * This returns null for n outside 0..4, and callers check for it.
	 */
	private ImageView getOpenPokerSeat(int n) {
		ImageView iv = null;
		switch (n) {
		case 0:
			iv = openPoker1;
			break;

		case 1:
			iv = openPoker2;
			break;

		case 2:
			iv = openPoker3;
			break;

		case 3:
			iv = openPoker4;
			break;

		case 4:
			iv = openPoker5;
			break;

		default:
			break;
		}
		return iv;
	}

	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	private void setSmallPokerdismiss(byte i) {
		ImageView left = getSmallPokerLeftLayout(i);
		ImageView right = getSmallPokerRightLayout(i);
		setViewInVisible(left);
		setViewInVisible(right);
	}

	private void setBankerShow() {
		if (tableInfo != null) {
			if (cardInfo == null) {
				// Seat -1 matches no seat, so every dealer marker is hidden.
				setBankerSeat((byte) -1);

			} else {
				// The dealer chip is animated from the previous dealer's marker to the new one
				// over 250 ms. The real marker is shown only in onAnimationEnd.
				final byte bankerSeat = cardInfo.getDealerPlace();
				setDealerVisible(true);
				int ivCurId = getBankerSeatId(bankerSeat);
				int ivPreId = getBankerSeatId((byte) preDealer);
				ImageView preIv = (ImageView) findViewById(ivPreId);
				ImageView curIv = (ImageView) findViewById(ivCurId);
				if (preIv != null && curIv != null) {
					dealerAnimIv.startAnimation(getTranslateAnimation(true,
							new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
									setDealerVisible(false);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									setBankerSeat(bankerSeat);

								}
							}, 250, preIv.getLeft(), curIv.getLeft(), preIv.getTop(), curIv.getTop()));
					// preDealer is updated only when both marker views exist, so a missing view
					// keeps the old start point for the next animation.
					preDealer = bankerSeat;
				}
			}
		}
	}

	/**
	 * 设置庄家
	 * 
	 * @param bankerSeat
	 */
	private void setBankerSeat(byte bankerSeat) {
		for (byte i = 0; i < s_tablePlayers; i++) {
			int ivId = getBankerSeatId(i);
			if (ivId != 0) {
				ImageView iv = (ImageView) findViewById(ivId);
				if (iv != null) {
					if (bankerSeat == i) {
						iv.setVisibility(View.VISIBLE);
					} else {
						iv.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	/**
	 * 获取庄家ID 由于 View的ID 为非线性，所以此处用switch来取庄家的布局
	 */
	private int getBankerSeatId(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		int i = 0;
		switch (newSeatNo) {
		case 0:
			i = R.id.table_button_clockwise_one;
			break;

		case 1:
			i = R.id.table_button_clockwise_two;
			break;

		case 2:
			i = R.id.table_button_clockwise_three;
			break;

		case 3:
			i = R.id.table_button_clockwise_four;
			break;

		case 4:
			i = R.id.table_button_clockwise_five;
			break;

		case 5:
			i = R.id.table_button_clockwise_six;
			break;

		case 6:
			i = R.id.table_button_clockwise_seven;
			break;

		case 7:
			i = R.id.table_button_clockwise_eight;
			break;

		case 8:
			i = R.id.table_button_clockwise_nine;
			break;

		default:
			break;
		}
		return i;
	}

	private void refreshAllPlayerInfo() {
		if (tableInfo == null) {
			// Without table data the activity leaves the table.
			finishTableBackToHall();
		} else {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer == null || hashPlayer.size() == 0) {
				for (byte i = 0; i < s_tablePlayers; i++) {
					setPlayerShow(i, true, null);
				}
			} else {
				// 显示所有的玩家坐下
				boolean bCanSitdown = true;
				if (personInformation != null && personInformation.getSitdown()) {
					bCanSitdown = false;

				} else {
					bCanSitdown = true;
				}

				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(index);
					if (player == null) {
						setPlayerShow(index, bCanSitdown, null);
					} else {
						setPlayerShow(index, bCanSitdown, player);
					}

				}
			}
		}
	}

	private void setAllPlayersFoldInvisible() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible((byte) i, false);
		}
	}

	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible) {
		getPlayerLayout(nSeatNo);
	}

	private void setPlayerShow(byte nSeatNo, Boolean bCanSit, TablePlayer playerInfo) {
		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);

		// If any part of the seat layout is missing the seat is left untouched. The PlayerHolder
		// tag on the player layout must already be set, or getTag() casts null.
		if (tvChip == null) {
			return;
		}

		if (viewPlayer == null) {
			return;
		}

		if (vChipParent == null) {
			return;
		}

		if (ivChip == null) {
			return;
		}

		View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
		View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;
		if (vPlayerInfo == null) {
			return;
		}

		if (vSitDown == null) {
			return;
		}

		ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
		TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
		ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
		ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
		ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
		ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);


		if (ivLogo == null) {
			return;
		}

		if (tvPlayerNick == null) {
			return;
		}

		if (tvPlayerMoney == null) {
			return;
		}

		if (tvChip == null) {
			return;
		}

		if (otherPokersone == null) {
			return;
		}

		if (otherPokerstwo == null) {
			return;
		}


		// 单独设置手上的牌不可见
		setViewInVisible(otherPokersone);
		setViewInVisible(otherPokerstwo);

		if (playerInfo == null) {
			if (bCanSit) {
				setViewInVisible(ivGift);
				setViewInVisible(vPlayerInfo);
				setViewVisible(vSitDown);
				// The seat number is stored as a String tag for the sit-down click listener.
				vSitDown.setTag(nSeatNo + "");
				vSitDown.setOnClickListener(m_lOnSitDownClickListener); // 为坐下界面设置点击事件
				
			} else {
				setViewInVisible(vSitDown);
				setViewInVisible(vPlayerInfo);
				setViewInVisible(ivGift);
			}
			setViewInVisible(vChipParent);
			setSmallPokerDismiss(nSeatNo);
		} else {

			setViewVisible(ivGift);
			setViewVisible(vPlayerInfo);
			setViewInVisible(vSitDown);
			final int nTotalChipValue = playerInfo.getTotalChipInValue();
			int nBankRoll = playerInfo.getBankRoll();
			byte nStatus = playerInfo.getStatus();
			String strNickName = playerInfo.getUserName();
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}
			String strStatus = strNickName;

			// For status 104, and for statuses with no string resource, the nickname is shown
			// instead of a status text. setStatusInfo is called only when a status text replaced
			// the name.
			if (nStatus == 104) {

			} else {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0) {

				} else {
					strStatus = getString(statusResId);
				}
			}
			tvPlayerMoney.setText(CommonResources.getInstance().setUnit((long) nBankRoll) + "");
			tvPlayerNick.setText(strStatus);
			if (!strStatus.equals(strNickName)) {
				playerInfo.setStatusInfo(handler, tvPlayerNick);
			}
			// Status 4 dims the seat to alpha 127 and its text colours. For the local player it
			// also increments the discard count on every refresh that sees this status, not just
			// once.
			if (nStatus == 4) {
				if ((personInformation != null) && (personInformation.getSeatNo() == playerInfo.getSeatNo())) {
					// 自己弃牌后弃牌数据加1
					personInformation.setDiscard(personInformation.getDiscard() + 1);
					setUserPokerDime();
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
					setViewVisible(smallPokerright);
				}

				// This assumes both small-card views and their backgrounds exist, because they
				// were not null-checked above.
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);
				vPlayerInfo.getBackground().setAlpha(127);
				ivLogo.getDrawable().setAlpha(127);

				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));

			} else {
				// Status 0 is a player waiting for the next hand. The local player gets a hint and
				// dimmed cards on each refresh.
				if (nStatus == 0) { // 等下一局的玩家
					if ((personInformation != null) && (personInformation.getSeatNo() == playerInfo.getSeatNo())) {
						String msg = getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
						setUserPokerDime();
					}
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);

					vPlayerInfo.getBackground().setAlpha(127);
					// getDrawable() may be null here; the exception is swallowed so the rest of
					// the seat still updates.
					try {
						ivLogo.getDrawable().setAlpha(127);
					} catch (Exception e) {

					}

					tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));

				} else {
					if ((personInformation != null) && (personInformation.getSeatNo() == playerInfo.getSeatNo())) {
						setViewInVisible(smallPokerleft);
						setViewInVisible(smallPokerright);
						// 显示自己的牌
						setHandlerPokerShow(nSeatNo);
					} else {
						setViewVisible(smallPokerleft);
						setViewVisible(smallPokerright);
					}

					resetFoldPlayer(nSeatNo);
				}
			}

			// The bet chip stack is shown only for a positive total bet this round.
			if (nTotalChipValue > 0) { // 下的总筹码值大于零
				vChipParent.setVisibility(View.VISIBLE);
				tvChip.setText(CommonResources.getInstance().setUnit(nTotalChipValue) + "");
				setViewBg1(ivChip, CommonResources.getInstance().getChipDrawableRes(nTotalChipValue),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
			} else {
				vChipParent.setVisibility(View.INVISIBLE);
			}
			// The TablePlayer is stored as the view tag so that the click listeners can read it
			// back.
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener);
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}
		
	}

	private void setHandlerPokerShow(byte seatNo) {
		if(tableInfo == null )return;

		// Both own card images having a background is taken to mean the hand is already drawn, so
		// the bitmaps are not loaded again.
		if(userPokerOneIv.getBackground() != null && userPokerTwoIv.getBackground() != null){
			//手牌已经显示了，break
			setOurselfPokersVisible();
			return;
		}

		if(cardInfo != null){
			byte card0 = cardInfo.getUnderCard0();
			byte card1 = cardInfo.getUnderCard1();
			// A card value of 0 means that card has not been dealt. Both cards must be known
			// before anything is drawn.
			if(card0 != 0 && card1 != 0){
				int resCard0 = CommonResources.getInstance().getPokerResId(card0);
				int resCard1 = CommonResources.getInstance().getPokerResId(card1);

				setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy77));

				Bitmap bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
				// The second card is drawn rotated by 15 degrees, so it is built from a bitmap
				// rather than set like the first.
				userPokerTwoIv.setBackgroundDrawable(CommonResources.getInstance().getRotateDrawable(bitmap, 15));

				//如果有手牌，则应该隐藏掉小牌
				View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
				View smallpokerRight = getSmallPokerRightLayout(seatNo);
				setViewInVisible(smallpokerLeft);
				setViewInVisible(smallpokerRight);

				setOurselfPokersVisible();
				setPokerStyleVisible();
			}
		}

	}

	/**
	 * 清除大牌
	 */
	private void setPokerDismiss(byte seatNo,boolean flag){
		ImageView poker1 = getPlayerPoker1(seatNo, true);
		ImageView poker2 = getPlayerPoker1(seatNo, false);
		if(poker1 == null || poker2 == null)return;
		if(flag){
			poker1.setVisibility(View.INVISIBLE);
			poker2.setVisibility(View.INVISIBLE);
		}else{
			poker1.setVisibility(View.VISIBLE);
			poker2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the first or second big card of a seat through the PlayerHolder kept in the seat
	 * view's tag. The tag must already hold a PlayerHolder, and null is returned when the seat has
	 * no layout.
	 */
	private ImageView getPlayerPoker1(byte seatNo,boolean isFindpoker1){
		View playerLayout = getPlayerLayout(seatNo);
		ImageView iv = null;
		if(playerLayout == null){
			iv = null;
		}else{
			if(isFindpoker1){
				iv = ((PlayerHolder)playerLayout.getTag()).handlerPoker1;
			}else{
				iv = ((PlayerHolder)playerLayout.getTag()).handlerPoker2;
			}
		}
		
		return iv;
	}
	
	/**
	 * Every per-seat lookup falls back to the first view when the mapped index is outside 0..8, so
	 * callers always get a view and never null from the switch.
	 */
	private ImageView getPlayerGiftLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView gift = null;
		switch(newSeatNo){
		case 0:
			gift = this.gift1;
			break;
		case 1:
			gift = this.gift2;
			break;
		case 2:
			gift = this.gift3;
			break;
		case 3:
			gift = this.gift4;
			break;
		case 4:
			gift = this.gift5;
			break;
		case 5:
			gift = this.gift6;
			break;
		case 6:
			gift = this.gift7;
			break;
		case 7:
			gift = this.gift8;
			break;
		case 8:
			gift = this.gift9;
			break;
		default:
			gift = this.gift1;
			break;
		}
		return gift;
	}

	private View getPlayerLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		View view = null;
		switch(newSeatNo){
		case 0:
			view = player1;
			break;
		case 1:
			view = player2;
			break;
		case 2:
			view = player3;
			break;
		case 3:
			view = player4;
			break;
		case 4:
			view = player5;
			break;
		case 5:
			view = player6;
			break;
		case 6:
			view = player7;
			break;
		case 7:
			view = player8;
			break;
		case 8:
			view = player9;
			break;
		default:
			view = player1;
			break;
		}
		return view;
	}

	private TextView getChipLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		TextView chip = null;
		switch(newSeatNo){
		case 0:
			chip = chipValue1;
			break;
		case 1:
			chip = chipValue2;
			break;
		case 2:
			chip = chipValue3;
			break;
		case 3:
			chip = chipValue4;
			break;
		case 4:
			chip = chipValue5;
			break;
		case 5:
			chip = chipValue6;
			break;
		case 6:
			chip = chipValue7;
			break;
		case 7:
			chip = chipValue8;
			break;
		case 8:
			chip = chipValue9;
			break;
		default:
			chip = chipValue1;
			break;
		}
		return chip;
	}

	private View getChipParentLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		View chipParent = null;
		switch(newSeatNo){
		case 0:
			chipParent = chipLayout1;
			break;
		case 1:
			chipParent = chipLayout2;
			break;
		case 2:
			chipParent = chipLayout3;
			break;
		case 3:
			chipParent = chipLayout4;
			break;
		case 4:
			chipParent = chipLayout5;
			break;
		case 5:
			chipParent = chipLayout6;
			break;
		case 6:
			chipParent = chipLayout7;
			break;
		case 7:
			chipParent = chipLayout8;
			break;
		case 8:
			chipParent = chipLayout9;
			break;
		default:
			chipParent = chipLayout1;
			break;
		}
		return chipParent;
	}

	private ImageView getChipDrawable(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView chipDrawable = null;
		switch(newSeatNo){
		case 0:
			chipDrawable = chipDrawable1;
			break;
		case 1:
			chipDrawable = chipDrawable2;
			break;
		case 2:
			chipDrawable = chipDrawable3;
			break;
		case 3:
			chipDrawable = chipDrawable4;
			break;
		case 4:
			chipDrawable = chipDrawable5;
			break;
		case 5:
			chipDrawable = chipDrawable6;
			break;
		case 6:
			chipDrawable = chipDrawable7;
			break;
		case 7:
			chipDrawable = chipDrawable8;
			break;
		case 8:
			chipDrawable = chipDrawable9;
			break;
		default:
			chipDrawable = chipDrawable1;
			break;
		}
		return chipDrawable;
	}

	private ImageView getSmallPokerRightLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView layout = null;
		switch(newSeatNo){
		case 0:
			layout = smallPokerRight1;
			break;
		case 1:
			layout = smallPokerRight2;
			break;
		case 2:
			layout = smallPokerRight3;
			break;
		case 3:
			layout = smallPokerRight4;
			break;
		case 4:
			layout = smallPokerRight5;
			break;
		case 5:
			layout = smallPokerRight6;
			break;
		case 6:
			layout = smallPokerRight7;
			break;
		case 7:
			layout = smallPokerRight8;
			break;
		case 8:
			layout = smallPokerRight9;
			break;
		default:
			layout = smallPokerRight1;
			break;
		}
		return layout;
	}

	private ImageView getSmallPokerLeftLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView layout= null;
		switch(newSeatNo){
		case 0:
			layout = smallPokerLeft1;
			break;
		case 1:
			layout = smallPokerLeft2;
			break;
		case 2:
			layout = smallPokerLeft3;
			break;
		case 3:
			layout = smallPokerLeft4;
			break;
		case 4:
			layout = smallPokerLeft5;
			break;
		case 5:
			layout = smallPokerLeft6;
			break;
		case 6:
			layout = smallPokerLeft7;
			break;
		case 7:
			layout = smallPokerLeft8;
			break;
		case 8:
			layout = smallPokerLeft9;
			break;
		default:
			layout = smallPokerLeft1;
			break;
		}
		return layout;
	}

	private ImageView getCollectOrSendChipAnimLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView chip = null;
		switch(newSeatNo){
		case 0:
			chip = chipAnim1;
			break;
		case 1:
			chip = chipAnim2;
			break;
		case 2:
			chip = chipAnim3;
			break;
		case 3:
			chip = chipAnim4;
			break;
		case 4:
			chip = chipAnim5;
			break;
		case 5:
			chip = chipAnim6;
			break;
		case 6:
			chip = chipAnim7;
			break;
		case 7:
			chip = chipAnim8;
			break;
		case 8:
			chip = chipAnim9;
			break;
		default:
			chip = chipAnim1;
			break;
		}
		return chip;
	}

	/**
	 * Maps a server seat number to one of the nine seat views so that the local seated player
	 * always lands on view index 5 (player6). The seat is first shifted by the distance and
	 * wrapped once into 0..s_tablePlayers-1. Then an offset centres smaller tables among the nine
	 * views: +4 for 2 or 3 players, +3 for 5, +2 for 6, and none otherwise. Example at 6 players:
	 * own seat 1 gives distance 3-1=2; seat 5 becomes 7, wraps to 1, and shows at view 3. Only a
	 * single lap is corrected, so seatNo is expected within 0..s_tablePlayers-1.
	 */
	private int getNewSeatNo(byte seatNo){
		int distance = getPersonSeatDistance();
		int realSeatNo = seatNo + distance;
		int ret = 0;

		if(realSeatNo > s_tablePlayers -1){
			realSeatNo = realSeatNo - s_tablePlayers;
		}

		if(realSeatNo < 0 ){
			realSeatNo = realSeatNo + s_tablePlayers;
		}

		if(s_tablePlayers == 2 || s_tablePlayers == 3 ){
			ret = realSeatNo + 4;	
		}else if(s_tablePlayers == 5){
			ret = realSeatNo + 3;
		}else if(s_tablePlayers == 6){
			ret = realSeatNo + 2;
		}else{
			ret = realSeatNo + 0;
		}

		return ret;
	}
	/**
	 * Returns how far seats are rotated so the local player sits in the middle. The cached
	 * distance is recomputed only while the player is sitting down. Otherwise, and when table,
	 * person, user id or table entry is missing, the last value is reused, so an onlooker keeps
	 * the previous rotation.
	 */
	private byte getPersonSeatDistance(){
		byte dis = 0;

		if(tableInfo == null || personInformation == null){
			dis = this.distance;
		}else{
			int userid = personInformation.getUserId();

			if(userid == 0){
				dis = this.distance;
			}else{
				TablePlayer tablePlayer = tableInfo.getPlayer(userid);
				if(tablePlayer == null){
					dis = this.distance;
				}else{
					if(personInformation.getSitdown()){
						byte seatNo = tablePlayer.getSeatNo();
						// Stored as a byte. Differences for table sizes up to nine stay well
						// inside its range.
						this.distance = (byte) (getMiddleNo() - seatNo);
					}
					dis = this.distance;
				}
			}
		}

		return dis;
	}

	/**
	 * The middle seat pairs with the offset in getNewSeatNo so that middle plus offset is always
	 * 5. That is 1+4 for 2 or 3 players, 2+3 for 5, 3+2 for 6, and 5+0 for every other count.
	 * Changing one table without the other moves the local player off the centre view.
	 */
	private int getMiddleNo(){
		int middleNo = 0;

		if(s_tablePlayers == 2 || s_tablePlayers == 3 ){
			middleNo = 1;
		}else if(s_tablePlayers == 5){
			middleNo = 2;
		}else if(s_tablePlayers == 6){
			middleNo = 3;
		}else{
			middleNo = 5;
		}

		return middleNo;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mWifiReceiver != null){
			unregisterReceiver(mWifiReceiver);
		}

		if( mTimeReceiver!=null ){
			unregisterReceiver(mTimeReceiver);
		}
		// Receivers are unregistered only if they were registered, since unregistering an unknown
		// receiver throws. The online countdown is reset to -1 so a later table starts fresh.
		DialogTools.setDialogToolsNull(mProgressDlg);
		onlineTime = -1;
		// The timer and its task are created together, so the task is cancelled inside the same
		// check.
		if(onlineTimer != null){
			//取消在线倒计时
			onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}

		stopAllChampionshipTimer();
		releaseImageLoader();
		if (bBinderService) {
			unbindService(musicConnection);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The stop time and flag are kept so the return to the foreground can tell how long the
		// table was in the background.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
	}

	private void getOnlineReward(){
		// The click listener is removed and the button greyed before the request is sent, so
		// repeated taps cannot ask for the reward twice.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}

	/**
	 * 返回到大厅之前先退出服务器
	 */
	private synchronized void backToHall(){
		// Marks the exit as intended before logging out, so the disconnect that follows is handled
		// as a return to the hall. A spinner is shown only when a connection exists. A negative
		// logout result means the request could not be sent, so the spinner is closed and the
		// network error path runs at once.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected()){
			showProgressDialog();
		}
		int result = Game.getSocketService().logout();
		if(result<0){
			dismissProgressDialog();
			onNetworkError(0);
		}
	}

	/**
	 * Standing up only makes sense while seated. Otherwise the button is hidden and no request is
	 * sent.
	 */
	private void standup(){
		if(personInformation == null ){
			setViewInVisible(standupBtn);
			return;
		}

		if(!personInformation.getSitdown()){
			setViewInVisible(standupBtn);
			return;
		}

		showProgressDialog();
		int ret = Game.getSocketService().standup();
		// A negative result means the request was not sent, so no reply will close the spinner and
		// it is dismissed here.
		if(ret<0){
			dismissProgressDialog();
		}
	}

	/**
	 * Builds the hand-ranking dialog each time it opens. It is pinned to the left edge, vertically
	 * centred, and slides in from the left. Touching outside closes it.
	 */
	private void cardtypeMessage(){
		LayoutInflater factory = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (factory != null) {
		View carddialog = factory.inflate(R.layout.table_cardtype_dialog, null);
		cardtypeDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);

		int width = mResources.getDimensionPixelSize(R.dimen.layx232);
		int height = mResources.getDimensionPixelSize(R.dimen.layy480);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

		cardtypeDlg.addContentView(carddialog, params);
		cardtypeDlg.setCanceledOnTouchOutside(true);

		showHandlePokerStyle(carddialog);

		Window window = cardtypeDlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(lp);

		cardtypeDlg.show();
		}
	}

	private void showHandlePokerStyle(View carddialog){
		setPokerStyleHl(carddialog,pokerStyle);
	}

	/**
	 * Exactly one of the ten style markers is shown, the one equal to style. A value outside 1..10
	 * leaves all of them hidden.
	 */
	private void setPokerStyleHl(View carddialog,int style){

		View pokerStyle1 = findViewById(carddialog, R.id.table_poker_style_1);
		View pokerStyle2 = findViewById(carddialog, R.id.table_poker_style_2);

		View pokerStyle3 = findViewById(carddialog, R.id.table_poker_style_3);
		View pokerStyle4 = findViewById(carddialog, R.id.table_poker_style_4);
		View pokerStyle5 = findViewById(carddialog, R.id.table_poker_style_5);

		View pokerStyle6 = findViewById(carddialog, R.id.table_poker_style_6);
		View pokerStyle7 = findViewById(carddialog, R.id.table_poker_style_7);
		View pokerStyle8 = findViewById(carddialog, R.id.table_poker_style_8);

		View pokerStyle9 = findViewById(carddialog, R.id.table_poker_style_9);
		View pokerStyle10 = findViewById(carddialog, R.id.table_poker_style_10);

		setViewVisable(pokerStyle1, style==1);
		setViewVisable(pokerStyle2, style==2);
		setViewVisable(pokerStyle3, style==3);
		setViewVisable(pokerStyle4, style==4);
		setViewVisable(pokerStyle5, style==5);
		setViewVisable(pokerStyle6, style==6);
		setViewVisable(pokerStyle7, style==7);
		setViewVisable(pokerStyle8, style==8);
		setViewVisable(pokerStyle9, style==9);
		setViewVisable(pokerStyle10, style==10);

	}


	/**
	 * Visibility is set only when it differs from the current state. Hiding uses INVISIBLE so the
	 * view keeps its place in the layout.
	 */
	private void setViewVisable(View view,boolean isVisable){
		if(view == null)return;
		if(isVisable){
			if(view.getVisibility() != View.VISIBLE){
				view.setVisibility(View.VISIBLE);
			}
		}else{
			if(view.getVisibility() == View.VISIBLE){
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Looks up a child inside the given view instead of the activity content. Returns null when
	 * the id is absent, and parent must not be null.
	 */
	public View findViewById(View parent, int nId)
	{
		View view = parent.findViewById(nId);
		if (view == null)
		{
			view = null;
		}
		return view;
	}

	/**
	 *  弹出买入对话框
	 * @param seatNo
	 */
	private void showBuyinDlg(final byte seatNo) {
		// A buy-in dialog already on screen is left as it is, so taps cannot open two.
		if (m_buyinDlg != null && m_buyinDlg.isShowing()) {
			return;
		}

		if (tableInfo == null || personInformation == null) {
			return;
		}

		// The chosen seat is stored before any view checks, so it stays set even when the dialog
		// is never shown.
		personInformation.setSeatNo(seatNo);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null) {

			return;
		}
		View view = layoutInflater.inflate(R.layout.table_buyin_dialog, null);

		SeekBar sb = (SeekBar) view
				.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		Button startBtn = (Button) view
				.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn = (ImageButton) view
				.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn = (ImageButton) view
				.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBtn = (Button) view
				.findViewById(R.id.table_buyin_dialog_close);
		CheckBox autoBuyin=(CheckBox)view
				.findViewById(R.id.table_buyin_dialog_checkbox);
		autoBuyin.setChecked(bAutoBuyin);
		autoBuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				switch(buttonView.getId())
				{
				case R.id.table_buyin_dialog_checkbox:
					bAutoBuyin=isChecked;//自动买入
					break;
					default :break;
				}
				
			}
		});
		//若获取对象为空,则return
		if (view == null || startBtn == null || addBtn == null || minusBtn == null) {
			return;
		}
		// The plus and minus buttons carry the seek bar, and the seek bar and start button carry
		// the dialog view, for the shared listeners.
		addBtn.setTag(sb);
		minusBtn.setTag(sb);
		sb.setTag(view);
		startBtn.setTag(view);
		Drawable drawable =CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb,
				mResources.getDimensionPixelSize(R.dimen.layx80), mResources.getDimensionPixelSize(R.dimen.layy45));
		sb.setThumb(drawable);
		sb.setThumbOffset(0);

		long maxBankroll =personInformation.getGameMoney();
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();

		String personInfoSaving =getString(R.string.table_dlg_remaining_chips)+
				CommonResources.getInstance().getChangeDataFormat(maxBankroll);
		String leastBuyin = "";
		leastBuyin += CommonResources.getInstance().setUnit(minBuyin);
		String mostBuyin = "";
		mostBuyin += CommonResources.getInstance().setUnit(maxBuyin);
		// The seek bar runs from 0 to max minus min, so progress p stands for a buy-in of minBuyin
		// + p; with min 2000 and max 10000 the bar spans 0..8000.
		nSeekLength = maxBuyin - minBuyin;
		long buyinNum = 0;
		// The default buy-in is half the table maximum when the bankroll covers it, otherwise the
		// table minimum; e.g. min 2000, max 10000 and bankroll 6000 give 5000.
		if (maxBankroll >= maxBuyin / 2) {
			buyinNum = maxBuyin / 2;
		} else {
			buyinNum = minBuyin;
		}
		String buyinMoney = CommonResources.getInstance().setUnit(buyinNum);
			// The (int) cast truncates buy-ins above the int range.
			mBuyinMoney =(int) buyinNum;

		CommonUI.setTextViewLabel(view,
				R.id.table_buyin_dlg_remainningchips_tv, personInfoSaving);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, leastBuyin);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, mostBuyin);
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv,	buyinMoney);

		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		closeBtn.setOnClickListener(m_lOnBuyinClickListener);

		if (sb != null) {
			// The (int) cast truncates when max minus min exceeds the int range.
			sb.setMax((int) nSeekLength);
			if (maxBankroll >= maxBuyin / 2) {
				// Progress is offset by minBuyin so the thumb sits on half the maximum, e.g. 5000
				// - 2000 = 3000 for min 2000 and max 10000.
				sb.setProgress((int) (maxBuyin / 2 - minBuyin));
			} else {
				// This branch sets progress to twice minBuyin rather than 0, so the thumb does not
				// match the minimum shown in the label; e.g. min 2000 puts it at 4000, which reads
				// as a buy-in of 6000.
				sb.setProgress((int) minBuyin * 2);
			}
			sb.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		}

		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx643);
		int height = mResources.getDimensionPixelSize(R.dimen.layy431);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, height);
		m_buyinDlg.addContentView(view, param);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		m_buyinDlg.show();
	}

	/**
	 * 游戏币转账最大值
	 * 
	 * @return
	 */
	private long getMaxSendMoney() {
		long sendMaxMoney = 0;
		if (personInformation != null) {
			if (tableInfo == null) {
				sendMaxMoney = personInformation.getGameMoney();
			} else {
				TablePlayer tablePlayer = tableInfo
						.getPlayer(personInformation.getUserId());
				if (tablePlayer != null) {
					// Chips already brought to the table are taken off the total, so only money
					// off the table can be sent.
					sendMaxMoney = personInformation.getGameMoney()
							- tablePlayer.getBankRoll();
				} else {
					sendMaxMoney = personInformation.getGameMoney();
				}
			}

			// Dividing by 1.05 keeps back a 5% margin, and the result is cut to a whole long; e.g.
			// 10500 available gives 10000.
			sendMaxMoney /= 1.05;
		}
		return sendMaxMoney;
	}

	/**
	 * 根据等级获取下一级所需要的经验
	 * 
	 * @param level
	 * @return
	 */
	private int getNextLevelExp(short level) {
		int nextLevelExp = 0;
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		if (levelInfo != null) {
			for (LevelModel lm : levelInfo) {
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

	/**
	 * 互动点击
	 * 
	 * @param tablePlayer
	 *            其他玩家对象数据；
	 */
	private void interactionClick(TablePlayer tablePlayer, String imageId) {
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this,
					R.string.sitdown_can_use_expression);
			return;
		}
		// The post-decrement stores the count as it was before this click, and only the field
		// drops by one.
		Game.getHomeModel().setInteractionCount((interactionCount--));
		interactionExpreAmation(tablePlayer, imageId);

	}

	/**
	 * 互动表情动画
	 * 
	 * @param tablePlayer
	 * @param imageId
	 */
	private void interactionExpreAmation(TablePlayer tablePlayer,
			String imageId) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;

		}

		if (tableInfo != null) {
			int otherUserId = tablePlayer.getUserId();
			int userId = personInformation.getUserId();
			String nickName = personInformation.getNick();
			int seatNumbera = 0;
			int seatNumber = 0;
			// Nothing is sent unless the user has an id and a non-empty nickname.
			if (personInformation != null && userId != 0 && nickName != null
					&& !"".equals(nickName)) {
				hashPlayer = tableInfo.getPlayers();
				// Seats are looked up by byte keys 0 to s_tablePlayers - 1, so a player keyed
				// outside that range is never found.
				for (byte j = 0; j < s_tablePlayers; j++) {
					TablePlayer tp = hashPlayer.get(j);
					if (tp != null) {

						if (userId == tp.getUserId()) {
							seatNumbera = tp.getSeatNo();
						}
						if (otherUserId == tp.getUserId()) {
							seatNumber = tp.getSeatNo();
						}
					}
				}
				// The chat payload is "senderSeat|targetSeat|imageId"; a player not found in the
				// loop goes out as seat 0.
				String amfparam = String.valueOf(seatNumbera) + "|"
						+ String.valueOf(seatNumber) + "|"
						+ imageId;
				byte[] b = amfparam.getBytes();
				byte[] name = nickName.getBytes();

				
				// The sender's nickname is sent beside the payload; both use the platform default
				// charset.
				Game.getSocketService().chat(otherUserId,
						(byte) 7, b, name);
				
			}
		}

	}

	private void addOrdelFriends(TextView tv) {
		TablePlayer player = (TablePlayer) tv.getTag();
		if (personInformation != null && player != null) {
			int userId = personInformation.getUserId();
			int otherUserId = player.getUserId();
			final String fid = String.valueOf(otherUserId);
			// An existing friend gets a confirmation dialog that leads to removal; anyone else is
			// sent a request at once.
			if (isFriend(fid)) {// 删除好友
				DialogTools dialog = new DialogTools(this);
				dialog.showAlertDialog(getString(
						R.string.alert_dialog_friend_msg, player.getUserName()),
						true, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								delFriend(fid);

							}
						}, null);
			} else {
				Game.getSocketService().addFriend((byte) 1,
						userId, otherUserId);
				CommonTools.showHintShort(this,
						getString(R.string.addfriend_request_already_send));
			}

		}
	}

	/**
	 * 删除好友
	 * 
	 * @param fid
	 */
	private void delFriend(final String fid) {
		// The removal runs on a background thread, then what 4 means is left to amfServiceHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.deleteFriends(new String[] { fid });
				amfServiceHandler
						.sendEmptyMessage(4);

			}
		}).start();

	}

	/**
	 * 获取好友
	 */
	private void getFriends() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (personInformation != null) {
					AmfService.getFriends(String.valueOf(personInformation
							.getUserId()));
				}

			}
		}).start();

	}

	/**
	 * 是否好友
	 * 
	 * @param fid
	 * @return
	 */
	private boolean isFriend(String fid) {
		boolean isFriend = false;
		ArrayList<Friend> listFriends = Game.getHomeModel().getListFriends();
		if (listFriends != null) {
			for (Friend fd : listFriends) {
				if (fd.getId().equals(fid)) {
					isFriend = true;
					break;
				}
			}
		} else {
			return false;
		}

		return isFriend;
	}

	private void handlerAddFriend(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	/**
	 * 添加好友动画
	 * 
	 * @param playerId
	 * @param friendId
	 */
	private void addFriendAnim(int playerId, int friendId,
			boolean isAddFriendSuccess) {

		if (tableInfo == null || personInformation == null) {
			return;
		}
		// The friend list is reloaded only when the local user is the one whose request succeeded.
		if (isAddFriendSuccess && playerId == personInformation.getUserId()) {
			getFriends();
		}
		byte playerSeatNo = -1;
		byte friendSex = -1;
		byte friendSeatNo = -1;
		hashPlayer = tableInfo.getPlayers();
		for (byte j = 0; j < s_tablePlayers; j++) {
			TablePlayer tp = hashPlayer.get(j);
			if (tp != null) {
				if (playerId == tp.getUserId()) {
					playerSeatNo = tp.getSeatNo();
				}
				if (friendId == tp.getUserId()) {
					friendSeatNo = tp.getSeatNo();
					friendSex = tp.getGender();
				}

			}
		}
		// Both users must be seated; otherwise no animation is added.
		if (-1 == playerSeatNo || -1 == friendSeatNo) {
			return;
		}

		final View playerLayout = getPlayerLayout(playerSeatNo);
		final View friendLayout = getPlayerLayout(friendSeatNo);
		final ImageView animView = new ImageView(this);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				mResources.getDimensionPixelSize(R.dimen.layx70),
				mResources.getDimensionPixelSize(R.dimen.layy45));

		animView.setLayoutParams(param);
		mainLayout.addView(animView);

		// Gender 0 picks the male drawables; any other value, including an unknown -1, picks the
		// female ones.
		if (friendSex == 0) {
			if (isAddFriendSuccess) {// 添加好友成功动画
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(animView,
						R.drawable.table_playerinfo_addfriend_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}
		} else {
			if (isAddFriendSuccess) {// 添加好友成功动画
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(animView,
						R.drawable.table_playerinfo_addfriend_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}
		}
		int fromX13=mResources.getDimensionPixelSize(R.dimen.layx13);
		int fromY50=mResources.getDimensionPixelSize(R.dimen.layy50);
		// Start and end points are the left and top of each seat layout plus the same fixed
		// offsets, so the icon moves seat to seat.
		float fromx = playerLayout.getLeft() + fromX13;
		float tox = friendLayout.getLeft() + fromX13;
		float fromy = playerLayout.getTop() + fromY50;
		float toy = friendLayout.getTop() +fromY50;

		Animation anim = getTranslateAnimation(true,
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				}, 1000, fromx, tox, fromy, toy);
		animView.startAnimation(anim);
		// The view is removed after 1000 ms, matching the 1000 ms animation length, so each call
		// leaves no view behind.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(animView);

			}
		}, 1000);

	}

	// 接收到服务器发来的信息，提示信息框
	private void createConfirmFriendDialog(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos == null) {
			return;
		}
		String msgId = "";
		String playerNickName = "";
		for (MessageInformation msg : listMessageInfos) {
			// The first friend request ("1"/"REQ") from this player supplies the message id and
			// the nickname, which is the text before the last comma.
			if (msg.getFid().equals(String.valueOf(playerId))
					&& msg.getType().equals("1")
					&& "REQ".equals(msg.getValue())) {
				msgId = msg.getId();
				String msgInfo = msg.getMsg();
				int index = msgInfo.lastIndexOf(',');
				if (index != -1) {
					playerNickName = msgInfo.substring(0, index);
				}
				break;
			}
		}

		DialogTools dialog = new DialogTools(this);
		// If no matching request was found, msgId stays empty and parseInt throws
		// NumberFormatException.
		final int id = Integer.parseInt(msgId);
		String enquiryMessage = getString(
				R.string.addfriend_someone_request, playerNickName);
		dialog.showAlertDialog(enquiryMessage, true,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Accepting sends the request's message id with code 2; code 1 is used for
						// a new request in addOrdelFriends.
						Game.getSocketService().addFriend(
								(byte) 2, id);
					}
				}, null);
	}

	private void handlerAddFriendSuccess(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);
	}

	private void addFriendSuccessAnim(int playerId, int friendId) {
		addFriendAnim(playerId, friendId, true);
	}

	private void showAddfriendSuccessInformation(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos == null) {
			return;
		}
		String playerNickName = "";
		for (MessageInformation msg : listMessageInfos) {
			if (msg.getFid().equals(String.valueOf(playerId))
					&& msg.getType().equals("2")
					&& msg.getValue().equals("P")) {
				String msgInfo = msg.getMsg();
				int index = msgInfo.lastIndexOf(',');
				// When the message has no comma, index is -1 and substring throws
				// StringIndexOutOfBoundsException.
				playerNickName = msgInfo.substring(0, index);
				break;
			}
		}
		String msg = playerNickName + " "
				+ getString(R.string.addfriend_success);

		CommonTools.showHintShort(this, msg);
	}

	/**
	 * 接受到一个系统消息
	 */
	private void checkSystemMessageAddfriendEvent() {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos == null || listMessageInfos.size() == 0)
			return;
		// Only the first system message is checked; its fid must parse as an integer.
		MessageInformation msg = listMessageInfos.get(0);
		int fid = Integer.parseInt(msg.getFid());
		String type = msg.getType();
		String value = msg.getValue();
		if (type.equals("1") && "REQ".equals(value)) {
			// 接收到好友请求
			createConfirmFriendDialog(fid);
		} else if (value.equals("P") && type.equals("2")) {// 添加好友
			// 接收到好友允许
			showAddfriendSuccessInformation(fid);
			getFriends();
		} else if (value.equals("M") && type.equals("2")) {// 赠送金币
			// For a gift message ("2"/"M") the amount is the field after the last comma.
			String[] str1 = msg.getMsg().split(",");
			int successMoney = Integer.parseInt(str1[(str1.length - 1)]);
			showSenderGiveMoneyInfo(msg, successMoney);

		}

	}

	/**
	 * 获取系统通知
	 * @param hashMap
	 */
	private void getSystemMessage(ByteHashMap hashMap) {
		// The messages are fetched on a background thread and what 3 means is left to
		// amfServiceHandler; hashMap is not read.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();

				amfServiceHandler
						.sendEmptyMessage(3);
			}
		}).start();
	}

	private void giveChips(TextView tv) {// 赠送游戏币
		try {
			TablePlayer player = (TablePlayer) tv.getTag();
			int toUserId = player.getUserId();
			// The text of the TextView is taken as the amount; non-numeric text is caught and
			// nothing is sent, and zero or negative amounts are ignored.
			int amount = Integer.parseInt(tv.getText().toString());
			if (amount > 0) {
				Game.getSocketService().giveMoney(toUserId, amount);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void handlerGiveMoney(ByteHashMap hashMap) {
		int senderId = hashMap.getInt((byte) 8);
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int currentMoneyReceiver = hashMap.getInt((byte) 7);
		int successMoney = hashMap.getInt((byte) 2);
		// The animation is started before balances are updated; both use the sender and receiver
		// ids from the same message.
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender,
				gameMoneyReceiver, currentMoneyReceiver);
	}

	/**
	 * 送金币动画
	 * @param senderId
	 * @param receiverId
	 * @param successMoney
	 */
	private void giveMoneyAnim(int senderId, int receiverId, int successMoney) {
		if (tableInfo == null || personInformation == null) {
			return;
		}

		byte sendSeatNo = -1;
		byte receiveSeatNo = -1;

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {

			return;
		}

		for (byte j = 0; j < s_tablePlayers; j++) {
			TablePlayer tp = hashPlayer.get(j);
			if (tp != null) {
				if (senderId == tp.getUserId()) {
					sendSeatNo = tp.getSeatNo();
				}
				if (receiverId == tp.getUserId()) {
					receiveSeatNo = tp.getSeatNo();
				}

			}
		}

		// 发送金币和被赠者都坐下了
		if (-1 != sendSeatNo && -1 != receiveSeatNo) {
			mBSendChipAllSeatdown = true;
			final View senderLayout = getPlayerLayout(sendSeatNo);
			final View receiverLayout = getPlayerLayout(receiveSeatNo);
			final TextView animView = new TextView(this);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx50),
					mResources.getDimensionPixelSize(R.dimen.layy40));
			// The bottom margin is raw pixels, unlike the dimension-based sizes around it.
			param.bottomMargin=6;
			animView.setLayoutParams(param);
			animView.setText("" + successMoney);
			animView.setTextSize(0, mResources.getDimensionPixelSize(R.dimen.layx16));
			animView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			animView.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
			animView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
			mainLayout.addView(animView);
			int fromX22=mResources.getDimensionPixelSize(R.dimen.layx22);
			int fromY50=mResources.getDimensionPixelSize(R.dimen.layy50);
			float fromx = senderLayout.getLeft() + fromX22;
			float tox = receiverLayout.getLeft() + fromX22;
			float fromy = senderLayout.getTop() + fromY50;
			float toy = receiverLayout.getTop() +fromY50;

			Animation anim = getTranslateAnimation(true,
					new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {

						}
					}, 1000, fromx, tox, fromy, toy);
			animView.startAnimation(anim);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.removeView(animView);

				}
			}, 1000);
		}

	}

	/**
	 * 显示赠送方的赠送信息
	 * @param msg
	 * @param successMoney
	 */
	private void showSenderGiveMoneyInfo(MessageInformation msg, int successMoney) {
		if (msg != null) {
			String msgInfo = msg.getMsg();
			int index = msgInfo.lastIndexOf(',');
			// The message is split from the end: the last field, then the nickname before the next
			// comma.
			String sendInfo = msgInfo.substring(index + 1);
			msgInfo = msgInfo.substring(0, index);
			index = msgInfo.lastIndexOf(',');
			String playerNickName = msgInfo.substring(0, index);
		}
	}

	/**
	 * Applies a money transfer. The sender's own balance is updated only when the sender is the
	 * local user. The receiver's seat label is updated at the first seat whose player matches
	 * receiverId.
	 */
	private void updatePlayerMoney(int senderId, int receiverId, long gameMoneySender, long gameMoneyReceiver, int currentMoneyReceiver) {
		// Stays 0 when personInformation is null, so the sender branch is then taken only for a
		// senderId of 0.
		int uid = 0;
		if(null != personInformation) {
			uid = personInformation.getUserId();
		}
		if(uid == senderId) { 
			personInformation.setGameMoney(gameMoneySender);
		}
		if(null != tableInfo) {
			hashPlayer = tableInfo.getPlayers();
			TablePlayer player;
			for (byte i = 0; i < s_tablePlayers; i++) {
				player = hashPlayer.get(i);
				if (player == null) {
					continue;
				}
				if(receiverId == player.getUserId()) {
					byte seatNo = player.getSeatNo();
					View receiverView = getPlayerLayout(seatNo);
					PlayerHolder playerHolder = (PlayerHolder) receiverView.getTag();
					TextView bankrollTv = playerHolder.chip;
					byte status = player.getStatus();
					// Players with status 4 or 0 get the transparent chip colour before the new
					// amount is shown.
					if (status == 4 || status == 0) {
						bankrollTv.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					}
					player.setTotalMoney(gameMoneyReceiver);
					player.setBankRoll(currentMoneyReceiver);
					bankrollTv.setText("" + currentMoneyReceiver);
					break;
				}
			}
		}
	}

	/**
	 * Consumes only the first back press (repeat count 0), so holding the key does not stack
	 * dialogs. In a championship room a seated player with begin_lastime <= 0 gets the give-up
	 * dialog instead of the plain back dialog. Outside championships an unseated player leaves at
	 * once.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
			if(isChampionshipRoom()) {
				if (Game.getHomeModel().getPersionModel().getSitdown()) {
					if (begin_lastime <= 0){
						showGiveupGameDlg();
					} else {
						showBackDialog();
					}
				} else {
					showBackDialog();
				}
			} else {
				if (Game.getHomeModel().getPersionModel().getSitdown()) {
					showBackDialog();
				} else {
					clickOnBackPressed();
				}
			}
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}

	/**
	 * After a network error the table is closed and the socket logged out. Otherwise the socket
	 * handler is pointed at this screen before backToHall, so the reply to that request is handled
	 * here.
	 */
	private void clickOnBackPressed() {
		if(isNetWorkError) {
			clickBackPressBackHall();
		} else {
			Game.getSocketService().setOnSocketHandler(tableViewHandler);
			backToHall();
		}
	}

	private void clickBackPressBackHall() {
		// Cleared first, so a second back press after this one takes the normal path.
		isNetWorkError = false;
		finishTableBackToHall();
		Game.getSocketService().logout();
	}

	/**
	 * Sure, cancel and close all share mBackStandupDialogListener, which tells them apart by view
	 * id.
	 */
	private void showBackDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View convert = inflater.inflate(R.layout.table_gotohall_dialog, null);

		CommonUI.setupViewOnClickListener(convert, R.id.table_gotohall_sure, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_gotohall_cancel, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_gotohall_dialog_close, mBackStandupDialogListener);

		mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height); 

		mDlgBack.setContentView(convert, params);
		mDlgBack.show();
	}

	private void showStandupDialog() {
		LayoutInflater inflater1 = LayoutInflater.from(this);
		View convert = inflater1.inflate(R.layout.table_standup_dialog, null);

		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_sure, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_dialog_close, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_cancel, mBackStandupDialogListener);

		mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(width, height); 
		mDlgStandup.setContentView(convert, params1);
		mDlgStandup.show();
	}

	/**
	 * Any open chat popup is dismissed before a new one is built. The inflated layout is reused
	 * across openings, and the adapter is refilled from mChatInfos each time.
	 */
	private void showChatPopupwindow() {
		if(null != mPopupChat && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		LayoutInflater inflater = LayoutInflater.from(this);

		if(null == mChatConvert) {
			mChatConvert = inflater.inflate(R.layout.chat, null);
		}

		ListView lv = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		if(null != mChatInfoAdapter) {
			mChatInfoAdapter.clear();
		}
		if(null != mChatInfos && mChatInfos.size() > 0) {
			for(int i = 0, k = mChatInfos.size(); i < k; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		lv.setAdapter(mChatInfoAdapter);
		// Scrolls to the newest message. With an empty history this selects -1.
		lv.setSelection(mChatInfoAdapter.getCount()-1);

		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();

		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int k = words.length;
		for(int i = 0; i < k; i++) {
			Map<String,Object> hashmap = new HashMap<String,Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap); 
		}

		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList,
				R.layout.chat_item_tv, new String[] { "itemname" }, new int[] { R.id.chat_words_list_item });

		fixedwordLv.setAdapter(adapter);

		fixedwordLv.setOnItemClickListener(mItemClickListener);

		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);

		// The popup always opens on the expression grid, with the fixed-word list hidden.
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);

		// The order must match expressionItem. Grid position n maps to the number in the n-th
		// drawable name; for example, position 3 is expre_5.
		int[] imgIds = {
				R.drawable.expre_1,
				R.drawable.expre_2,
				R.drawable.expre_3,
				R.drawable.expre_5,
				R.drawable.expre_7,
				R.drawable.expre_9,

				R.drawable.expre_11,
				R.drawable.expre_13,
				R.drawable.expre_14,
				R.drawable.expre_15,
				R.drawable.expre_17,
				R.drawable.expre_18,

				R.drawable.expre_19,
				R.drawable.expre_20,
				R.drawable.expre_22,
				R.drawable.expre_23,
				R.drawable.expre_24,
				R.drawable.expre_26,

				R.drawable.expre_28,
				R.drawable.expre_29
		};

		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		for(int i =0,m=imgIds.length;i<m;i++){  
			HashMap<String, Object> map=new HashMap<String, Object>();     
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);  
		}

		fixedexpressionGv.setAdapter(new GridViewAdapter(this, gridItems));

		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});

		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);

		mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0); 

		// Keeps the soft keyboard from popping up over the popup.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Converts a grid position to the expression number sent to the server; for example, 6 gives
	 * 11. Positions outside 0..19 give 0. Keep this in step with imgIds when adding or removing
	 * icons.
	 */
	private int expressionItem(int index) {
		int item = 0;
		switch (index) {
		case 0:
			item = 1;
			break;
		case 1:
			item = 2;
			break;
		case 2:
			item = 3;
			break;
		case 3:
			item = 5;
			break;
		case 4:
			item = 7;
			break;
		case 5:
			item = 9;
			break;
		case 6:
			item = 11;
			break;
		case 7:
			item = 13;
			break;
		case 8:
			item = 14;
			break;
		case 9:
			item = 15;
			break;
		case 10:
			item = 17;
			break;
		case 11:
			item = 18;
			break;
		case 12:
			item = 19;
			break;
		case 13:
			item = 20;
			break;
		case 14:
			item = 22;
			break;
		case 15:
			item = 23;
			break;
		case 16:
			item = 24;
			break;
		case 17:
			item = 26;
			break;
		case 18:
			item = 28;
			break;
		case 19:
			item = 29;
			break;
		default:
			break;
		}
		return item;
	}

	/**
	 * The index is 1-based and clamped to the array. For example, 0 and 1 both give the first
	 * phrase, and 99 gives the last one when there are fewer phrases.
	 */
	private String getFixedChatMsg(int index) {
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int i = index-1;
		if(i < 0) {
			i = 0;
		}
		if(i > words.length-1) {
			i = words.length-1;
		}
		return words[i];
	}

	@SuppressWarnings("unused")
	private void refreshChatInfo(ByteHashMap hashBody) {
		byte type = hashBody.getByte((byte) 2);

		// Only chat types 1, 2, 3 and 7 are handled. Other types are ignored entirely.
		if(type == 1
				|| type == 2
				|| type == 3
				|| type == 7) {
			ChatInfo chatInfo = new ChatInfo();
			
			int userid = hashBody.getInt((byte) 1);

			chatInfo.setUserid(userid);
			chatInfo.setType(hashBody.getByte((byte) 2));
			chatInfo.setMsgLen(hashBody.getShort((byte) 3));

			String msg = hashBody.getString((byte) 4);

			// fixed words arrive as the index of the phrase
			if(type == 1 && null != msg && !"".equals(msg)) {
				// Text that is not a number is kept as it arrived.
				try {
					int m = Integer.parseInt(msg);
					msg = getFixedChatMsg(m);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			chatInfo.setMsg(msg);
			chatInfo.setPlayerNameLen(hashBody.getShort((byte) 5));
			chatInfo.setPlayerName(hashBody.getString((byte) 6));

			toastChatMsg(chatInfo);

			// Only types 1 and 2 go into the history and the chat line. Types 3 and 7 are only
			// shown on the table.
			if(type == 1 || type == 2) {
				mChatInfos.add(chatInfo);
				if(null != chatEt) {
					chatEt.setText(chatInfo.getPlayerName()+mResources.getString(R.string.colon)+chatInfo.getMsg());
				}
			}
			// Drops at most one entry per message, so the list holds at most 101 items once it is
			// full.
			if(mChatInfos.size() > 100) {
				mChatInfos.remove(0);
			}

			// An open popup gets the new message appended directly, because its adapter is filled
			// only when the popup is built.
			if(null != mPopupChat && mPopupChat.isShowing()) { 
				if(null != mChatInfoAdapter) {
					mChatInfoAdapter.add(chatInfo);
					mChatInfoAdapter.notifyDataSetChanged();
				}
			}
		}  
	}

	/**
	 * Type 7 is a seat-to-seat interaction. Any other type is shown as a toast at the sender's
	 * seat.
	 */
	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		int senderId=0,receicerId=0;
		String msg =  chatInfo.getMsg();
		int chatType = chatInfo.getType();
		if(null != tableInfo) {
			hashPlayer = tableInfo.getPlayers();
			if(null != hashPlayer) {
				TablePlayer player = null;
				if(chatType == 7) {
					// interaction message: senderSeat|receiverSeat|expressionId[|...]
					if(null == msg) {
						return;
					}
					byte senderNo;
					byte receiverNo;
					int interactionExpreId;
					// For example, "3|5|2" gives sender seat 3, receiver seat 5 and expression 2;
					// any fields after the third are ignored. Each value must fit in a byte
					// (-128..127), and a malformed or out-of-range value drops the message.
					try {
						int index = msg.indexOf("|");
						if(index < 0) {
							return;
						}
						senderNo = Byte.parseByte(msg.substring(0, index));
						msg = msg.substring(index+1);
						index = msg.indexOf("|");
						if(index < 0) {
							return;
						}
						receiverNo = Byte.parseByte(msg.substring(0, index));
						msg = msg.substring(index+1);

						if(msg.contains("|")) {
							index = msg.indexOf("|");
							interactionExpreId = Byte.parseByte(msg.substring(0, index));
						} else {
							interactionExpreId = Byte.parseByte(msg);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return;
					}

					// An id stays 0 when no player sits at that seat. interactionAnim then skips a
					// missing receiver and plays only the receiver effect for a missing sender.
					for (byte i = 0; i < s_tablePlayers; i++) {
						player = hashPlayer.get(i);
						if (null != player) {
							if(senderNo == player.getSeatNo()) {
								senderId = player.getUserId();
							}
							if(receiverNo == player.getSeatNo()) {
								receicerId = player.getUserId();
							}
						}
					}
					interactionAnim(senderId, receicerId, interactionExpreId);
				} else {
					for (byte i = 0; i < s_tablePlayers; i++) {
						player = hashPlayer.get(i);
						if (player == null) {
							continue;
						}
						if(userid == player.getUserId()) {
							byte seatno = player.getSeatNo();
							// The flag is raised only while the local user's own message is shown,
							// and it is reset straight after. showToastMsg can read it only during
							// that call.
							if(userid == personInformation.getUserId()) {
								isShowCutBlind = true;
							}
							showToastMsg(seatno, msg, chatType);
							isShowCutBlind = false;
						}
					}

				}
			}
		}
	}

	/**
	 * The four arrays are parallel and indexed by interactionExpreId(interactionId), so an entry
	 * added to one must be added to all of them. Nothing is shown when the receiver is not seated
	 * or the id maps to -1.
	 */
	private void interactionAnim(int senderId, int receiverId, int interactionId) {
		final int interactionGifId[] = {R.drawable.bomb_gif,R.drawable.egg_gif,R.drawable.hug_gif,R.drawable.cub_gif,
				R.drawable.hands_gif,R.drawable.ball_gif,R.drawable.poshui_gif,R.drawable.drag_gif,R.drawable.tomato_gif};

		final int interactionExpreId[] = {R.drawable.interaction_expre_bomb1,R.drawable.interaction_expre_egg,R.drawable.interaction_expre_hug1,
				R.drawable.interaction_expre_cub1,R.drawable.interaction_expre_hands1,R.drawable.interaction_expre_ball,
				R.drawable.interaction_expre_poshui,R.drawable.interaction_expre_drag,R.drawable.interaction_expre_tomato};

		final int interactionGifTime[] = {2150,1400,2000,1300,1650,800,1300,1200,1100};

		final int[][] interactionGifW = {
				{mResources.getDimensionPixelSize(R.dimen.layx120),
					mResources.getDimensionPixelSize(R.dimen.layx120)},
					{mResources.getDimensionPixelSize(R.dimen.layx90),
						mResources.getDimensionPixelSize(R.dimen.layx60)},
						{mResources.getDimensionPixelSize(R.dimen.layx50),
							mResources.getDimensionPixelSize(R.dimen.layx80)},
							{mResources.getDimensionPixelSize(R.dimen.layx40),
								mResources.getDimensionPixelSize(R.dimen.layx50)},
								{mResources.getDimensionPixelSize(R.dimen.layx60),
									mResources.getDimensionPixelSize(R.dimen.layx40)},
									{mResources.getDimensionPixelSize(R.dimen.layx116),
										mResources.getDimensionPixelSize(R.dimen.layx78)},
										{mResources.getDimensionPixelSize(R.dimen.layx116),
											mResources.getDimensionPixelSize(R.dimen.layx78)},
											{mResources.getDimensionPixelSize(R.dimen.layx116),
												mResources.getDimensionPixelSize(R.dimen.layx78)},
												{mResources.getDimensionPixelSize(R.dimen.layx116),
													mResources.getDimensionPixelSize(R.dimen.layx78)}
		};

		if(null != tableInfo && null != personInformation) {
			byte senderSeatNo,receiverSeatNo;
			senderSeatNo = -1;
			receiverSeatNo=-1;
			hashPlayer = tableInfo.getPlayers();
			TablePlayer player = null;
			for (byte i = 0; i < s_tablePlayers; i++) {
				player = hashPlayer.get(i);
				if (player == null) {
					continue;
				}
				if(senderId == player.getUserId()) {
					senderSeatNo = player.getSeatNo();
				}
				if(receiverId == player.getUserId()) {
					receiverSeatNo = player.getSeatNo();
				}
			}
			if(-1 == receiverSeatNo || interactionExpreId(interactionId) == -1) {
				return;
			}

			final ImageView gifImgView = new ImageView(TableView.this);
			View receiverLayout = getPlayerLayout(receiverSeatNo);
			RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(interactionGifW[interactionExpreId(interactionId)][0],
					interactionGifW[interactionExpreId(interactionId)][1]);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), 
					mResources.getDimensionPixelSize(R.dimen.layx150) );

			float tox,toy;
			// Centres the flying image on the receiver seat. For example, left 100, width 150 and
			// image width 120 give 100 + 75 - 60 = 115.
			tox = receiverLayout.getLeft()+receiverLayout.getWidth()/2-gifParams.width/2;
			toy = receiverLayout.getTop()+receiverLayout.getHeight()/2-gifParams.height/2;

			float gifImgViewX,gifImgViewY;
			// The effect view uses a fixed layx150 square, centred the same way.
			gifImgViewX = receiverLayout.getLeft()+receiverLayout.getWidth()/2-params.width/2;
			gifImgViewY = receiverLayout.getTop()+receiverLayout.getHeight()/2-params.height/2;

			params.leftMargin = (int) gifImgViewX;
			params.topMargin = (int) gifImgViewY;
			gifImgView.setLayoutParams(params);

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(interactionId)]);
				}
			});
			t.start();
			// With a sender, the image flies for 1000 ms and is removed. 200 ms later the effect
			// plays at the receiver for that item's interactionGifTime and is then removed.
			if(-1 != senderSeatNo) {
				View senderLayout = getPlayerLayout(senderSeatNo);
				final ImageView animView = new ImageView(TableView.this);
				animView.setLayoutParams(gifParams);
				animView.setBackgroundResource(interactionExpreId[interactionExpreId(interactionId)]);                      
				mainLayout.addView(animView);

				float fromx,fromy;
				fromx = senderLayout.getLeft()+senderLayout.getWidth()/2-gifParams.width/2;
				fromy = senderLayout.getTop()+senderLayout.getHeight()/2-gifParams.height/2;
				Animation animation = getTranslateAnimation(true,
						            		new Animation.AnimationListener(){ 

							@Override  
							public void onAnimationStart(Animation animation) { 
							}  
							@Override  
							public void onAnimationRepeat(Animation animation) {  

							}  
							@Override  
							public void onAnimationEnd(Animation animation) { 

							}   
						}, 1000L, fromx, tox, fromy, toy);         
				animView.startAnimation(animation);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(animView);
						handler.postDelayed(new Runnable() {  
							@Override  
							public void run() {  
								// Removed first so the view is never added twice when it is
								// already attached.
								mainLayout.removeView(gifImgView);
								mainLayout.addView(gifImgView);
								Drawable drawable = gifImgView.getBackground();
								final AnimationDrawable anim = (AnimationDrawable) drawable;
								anim.start();

								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										anim.stop();
										mainLayout.clearAnimation();
										mainLayout.removeView(gifImgView);                                
									}
								}, interactionGifTime[interactionExpreId(interactionId)]);
							}
						}, 200L);
					}
				}, 1000L);
			} else if(-1 == senderSeatNo) {
				mainLayout.addView(gifImgView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.clearAnimation();
						mainLayout.removeView(gifImgView);                                
					}
				}, 2000L);	    
			}
		}
	}

	/**
	 * convert the chat expression id to the expression index, -1 if unknown
	 */
	private int interactionExpreId(int chatExpreId) {
		int expreId = -1;

		switch (chatExpreId) {
		case 1:
			expreId = 0;
			break;
		case 2:
			expreId = 1;
			break;
		case 3:
			expreId = 6;
			break;

		case 4:
			expreId = 5;
			break;

		case 5:
			expreId = 7;
			break;

		case 6:
			expreId = 4;
			break;

		case 7:
			expreId = 3;
			break;

		case 9:
			expreId = 2;
			break;

		case 10:
			expreId = 8;
			break;
		default:
			break;
		}

		return expreId;
	}

	/**
	 * Show chat bubble
	 */
	private void showToastMsg(byte seatNo, String msg, int chatType) {
		// The server seat number is mapped to a table position. Positions 0 and 5-8 measure x from
		// the left; positions 1-4 mirror x from the right edge of the screen. Other positions
		// leave x and y at 0.
		byte newSeatNo = (byte) getNewSeatNo(seatNo);

		// location x y for Specified view
		View seatParent = getPlayerLayout(seatNo);
		if (seatParent != null) {
			int x = 0;
			int y = 0;

			int yAdjust = (int) mResources.getDimension(R.dimen.layy17);
			if (chatType == 2
					|| chatType == 1) {
				if (newSeatNo == 0
						|| newSeatNo == 5
						|| newSeatNo == 6
						|| newSeatNo == 7
						|| newSeatNo == 8) {
					x = seatParent.getLeft() + seatParent.getWidth() / 2;
					y = seatParent.getTop() + yAdjust;
				} else if (newSeatNo == 1
						|| newSeatNo == 2
						|| newSeatNo == 3
						|| newSeatNo == 4) {
					x = mDisplayMetrics.widthPixels - seatParent.getRight()
							+ seatParent.getWidth() / 2;
					y = seatParent.getTop() + yAdjust;
				}

			} else if (chatType == 3) {
				x = seatParent.getLeft();
				y = seatParent.getTop();
			}

			if (mChatToast == null) {
				mChatToast = new ChatToast(this);
			}

			// tableInfo is used without a null check, so it must be set before any chat bubble is
			// shown.
			int tableSmallBlind = tableInfo.getSmallBlind();

			mChatToast.setFloatViewPosition(
					seatParent.getApplicationWindowToken(), newSeatNo, x, y,
					msg, chatType, tableSmallBlind, isShowCutBlind);
		}

	}

	/**
	 * send chat to server as bytes
	 */
	private void sendChat(byte chatType, String msg) {
		if (personInformation != null) {
			int userid = personInformation.getUserId();
			String nick = personInformation.getNick();

			// Chat is sent only for a known user (non-zero id) with a non-empty nickname.
			// Otherwise nothing is sent and the popup stays open.
			if (userid != 0 && nick != null && !"".equals(nick)) {
				// getBytes uses the platform default charset. The server receives raw bytes, not a
				// string.
				byte[] chatContent = msg.getBytes();
				byte[] nickname = nick.getBytes();

				Game.getSocketService()
						.chat(userid, chatType, chatContent, nickname);

				closePopupChat();
			}
		}
	}

	/**
	 * clear the EditTV contend
	 */
	private void clearEditTVChat() {
		if (mChatConvert != null) {
			EditText editTv = (EditText) mChatConvert
					.findViewById(R.id.chat_et);
			editTv.setText("");
		}
	}

	/**
	 * send EditText msg
	 */
	private void sendEtMsg(String msg) {
		// The popup is closed first, so it closes even when the message is empty. The EditText is
		// still cleared afterwards.
		closePopupChat();

		if (mChatConvert != null) {
			EditText editTv = (EditText) mChatConvert
					.findViewById(R.id.chat_et);

			if (msg != null && !"".equals(msg)) {
				sendChat((byte) 2, msg);
			}

			editTv.setText("");
		}

	}

	/**
	 * send EditText expression
	 */
	private void sendEtExpre(String msg) {

		if (mChatConvert != null) {
			// personInformation is not null-checked here, unlike in sendChat. It must be loaded
			// before an expression is sent.
			boolean isSitdown = personInformation.getSitdown();
			if (!isSitdown) {
				CommonTools.showHintShort(TableView.this,
						R.string.sitdown_can_use_expression);
			} else {
				sendChat((byte) 3, msg);
			}
		}

	}

	/**
	 * show expression
	 */
	private void chatExpreList() {
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);

		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
	}

	/**
	 * show word list
	 */
	private void chatWordsList() {
		fixedexpressionGv.setVisibility(View.GONE);
		fixedwordLv.setVisibility(View.VISIBLE);

		arrowImg1.setVisibility(View.INVISIBLE);
		arrowImg2.setVisibility(View.VISIBLE);
	}

	/**
	 * close popup chat
	 */
	private void closePopupChat() {
		// Reset to null so that the next chat open builds a fresh popup.
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
	}

	private void closeCardTypeDialog() {
		if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
			cardtypeDlg.dismiss();
			cardtypeDlg = null;
		}
	}

	private void closeFacebookDialog() {
		if (mDlgFacebook != null && mDlgFacebook.isShowing()) {
			mDlgFacebook.dismiss();
			mDlgFacebook = null;
		}
	}

	private void closeOthersDialog() {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	private void closeAllDialog() {
		closeOthersDialog();
		closePopupChat();
		closeFacebookDialog();
		closeCardTypeDialog();

		// The gift dialog keeps its reference after dismissal, unlike the others, which are set to
		// null.
		dismissDlg(mDlgGift);
	}

	private void setUserPokerHignLight() {
		if (userPokerOneIv != null && userPokerTwoIv != null) {
			userPokerOneIv.setImageDrawable(null);
			userPokerTwoIv.setImageDrawable(null);
		}
	}

	private void setUserPokerDime() {
		// The second hole card is drawn rotated 15 degrees from the same cover bitmap. The first
		// card uses the unrotated image.
		if (userPokerOneIv != null && userPokerTwoIv != null) {
			Bitmap originalbit = getMemoryBitmap(R.drawable.poker_cover,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy74));
			Drawable anticlockwiseBitmap = CommonResources.getInstance()
					.getRotateDrawable(originalbit, 15);

			setViewImage(userPokerOneIv, R.drawable.poker_cover,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy74));
			userPokerTwoIv.setImageDrawable(anticlockwiseBitmap);
		}

	}

	/**
	 * is championship room
	 */
	private boolean isChampionshipRoom() {
		// Room type 17 marks a championship room. The championship timers and rank views depend on
		// this.
		return roomInfoRoomType == 17 ? true
				: false;
	}

	/**
	 * show the giveup game dialog
	 */
	private void showGiveupGameDlg() {
		View convertView = LayoutInflater.from(this).inflate(
				R.layout.championship_giveup_game_dialog, null);

		// setup listener
		CommonUI.setupViewOnClickListener(convertView,
				R.id.championship_giveup_sure, mChampionshipListener);
		CommonUI.setupViewOnClickListener(convertView,
				R.id.championship_giveup_close_btn, mChampionshipListener);
		CommonUI.setupViewOnClickListener(convertView,
				R.id.championship_giveup_cancel, mChampionshipListener);

		mGiveupGameDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int dialogWidth = mResources.getDimensionPixelSize(R.dimen.layx490);
		int dialogHigh = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				dialogWidth, dialogHigh);

		mGiveupGameDlg.setContentView(convertView, layoutParams);
		mGiveupGameDlg.show();

	}

	/**
	 * show the gameover dialog
	 */
	private void showGameoverDlg(ByteHashMap byteHashMap) {
		// Field keys: 1 is the ranking as a short, 3 is the award as an int, and 4 is the status
		// as a byte. Status 0 hides the "continue watching" button.
		short ranking = byteHashMap.getShort((byte) 1);
		int award = byteHashMap
				.getInt((byte) 3);
		byte gameStatue = byteHashMap
				.getByte((byte) 4);

		String rankString = null;
		if (ranking == 1) {
			rankString = getString(R.string.championship_rank_the_first);
		} else if (ranking == 2) {
			rankString = getString(R.string.championship_rank_the_second);
		} else if (ranking == 3) {
			rankString = getString(R.string.championship_rank_the_third);
		} else {
			rankString = getString(R.string.championship_gameover_title,
					ranking + "");
		}

		String awardString = null;
		if (award > 0) {
			String awardCompute = CommonResources.getInstance()
					.getChangeDataFormat(award);
			awardString = getString(R.string.championship_gameover_title2,
					awardCompute);
		} else {
			awardString = getString(R.string.championship_rank_no_award_money);
		}

		mViewGameover = LayoutInflater.from(this).inflate(
				R.layout.championship_gameover_dialog, null);

		// setup listener
		CommonUI.setupViewOnClickListener(mViewGameover,
				R.id.championship_gameover_continue_look,
				mChampionshipListener);
		CommonUI.setupViewOnClickListener(mViewGameover,
				R.id.championship_gameover_back_hall, mChampionshipListener);

		// set view label
		CommonUI.setTextViewLabel(mViewGameover,
				R.id.championship_gameover_rank, rankString);
		CommonUI.setTextViewLabel(mViewGameover,
				R.id.championship_gameover_get_money, awardString);

		// is the look players that gameover state
		if (gameStatue == 0) {
			Button continueBtn = (Button) mViewGameover
					.findViewById(R.id.championship_gameover_continue_look);
			continueBtn
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
			continueBtn.setClickable(false);
			continueBtn.setVisibility(View.GONE);
		}

		mGameoverDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int dialogWidth = mResources.getDimensionPixelSize(R.dimen.layx470);
		int dialogHigh = mResources.getDimensionPixelSize(R.dimen.layy326);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				dialogWidth, dialogHigh);

		// Not cancelable, so the player must leave through one of its two buttons.
		mGameoverDlg.setCancelable(false);
		mGameoverDlg.addContentView(mViewGameover, layoutParams);

		mGameoverDlg.show();

	}

	/**
	 * set the gameover dialog button that continue look gone
	 */
	private void setGameoverViewContinueLookGone() {
		if (mViewGameover != null) {
			Button continueBtn = (Button) mViewGameover
					.findViewById(R.id.championship_gameover_continue_look);
			continueBtn
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
			continueBtn.setClickable(false);
			continueBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * set the look players that gameover back to championship hall
	 */
	private void setLookPlayerBackToHall() {
		boolean isSitdown = personInformation.getSitdown();

		if (!isSitdown) {
			// A spectator is sent back to the championship hall only when no game-over dialog is
			// open. Otherwise the dialog's buttons decide where they go.
			if (mGameoverDlg == null || !mGameoverDlg.isShowing()) {
				finish();

				CommonTools.startActivity(this, ChampionshipActivity.class);
			}
		}
	}

	/**
	 * show the 100th rank list dialog
	 */
	private void showRank100Dlg() {
		mViewRank100 = LayoutInflater.from(this).inflate(
				R.layout.championship_100th_list_dialog, null);

		mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);

		ListView listView = (ListView) mViewRank100
				.findViewById(R.id.championship_table_100th_lv);
		listView.setAdapter(mRank100ListAdapter);

		// This dialog is held only in a local variable, so closeAllDialog cannot dismiss it. It
		// closes by a touch outside it.
		Dialog mRank100Dlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int dialogWidth = mResources.getDimensionPixelSize(R.dimen.layx199);
		int dialogHigh = mResources.getDimensionPixelSize(R.dimen.layy383);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				dialogWidth, dialogHigh);

		mRank100Dlg.setCanceledOnTouchOutside(true);
		mRank100Dlg.addContentView(mViewRank100, layoutParams);

		Window dialogWindow = mRank100Dlg.getWindow();
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();

		wl.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		wl.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		dialogWindow.setAttributes(wl);

		mRank100Dlg.show();

		// get championship rank 100 list
		getChampionRank100List();
	}

	/**
	 * update the 100th rank list dialog
	 */
	private void updateRank100ListDlg() {
		// The spinner is hidden first, so it goes away even when a null check below returns early.
		dismissRank100ProgressBar();

		ChampionshipInfo championshipInfo = Game.getHomeModel()
				.getmChampionshipInfo();

		if (championshipInfo == null) {
			return;
		}

		ChampionshipRankList championshipRankList = championshipInfo
				.getmChampionshipRankList();
		if (championshipRankList == null) {
			return;
		}

		if (mViewRank100 == null) {
			return;
		}

		// view set my rank
		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_mylist,
				getString(R.string.championship_table_100th_list_mylist)
						+ championshipRankList.getRanking());

		// view set left player number
		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_playernum,
				getString(R.string.championship_table_100th_list_playernum)
						+ championshipRankList.getPlayer_left_num());

		// update listview
		ArrayList<ChampionshipRankPlayerInfo> championshipRankPlayerInfos = championshipRankList
				.getmPlayerInfos();
		// Rows are appended to the adapter without clearing it. Each reply adds to rows that are
		// already there.
		if (championshipRankPlayerInfos != null
				&& championshipRankPlayerInfos.size() != 0
				&& mRank100ListAdapter != null) {
			for (ChampionshipRankPlayerInfo championshipRankPlayerInfo : championshipRankPlayerInfos) {
				mRank100ListAdapter.add(championshipRankPlayerInfo);
			}
			mRank100ListAdapter.notifyDataSetChanged();

			// refresh table rank info
			setTableRankInfo();
		}

	}

	/**
	 * update blind and systime
	 */
	private void updateRank100ListDlgSystime() {
		ChampionshipInfo championshipInfo = Game.getHomeModel()
				.getmChampionshipInfo();

		if (championshipInfo == null) {
			return;
		}

		ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo
				.getmChampionshipSystimeInfo();
		if (championshipSystimeInfo == null) {
			return;
		}

		long nowtm = championshipSystimeInfo.getSys_time();
		long starttm = championshipSystimeInfo.getStart_time();

		// Seconds to the start can be negative once the start has passed; the begin timer then
		// stops on its first tick. Example: start 1000, now 940 gives 60, and totaltime becomes -1
		// because the start is ahead.
		begin_lastime = starttm - nowtm;
		// -1 here makes the total-time task cancel itself on its first tick. It must match the
		// check in TimerChampionshipTotaltime.
		totaltime = (nowtm >= starttm) ? (nowtm - starttm) : -1;

		// The blind countdown is taken from the server here. updateTotalTime and updateBlindTime
		// instead reset it to a fixed 300.
		blind_update_tm = championshipSystimeInfo.getBlind_update_tm();

		// update start timer
		startAllChampionshipTimer();

		// set championship rank info
		setTableRankInfo();

		// view set my rank
		if (mViewRank100 != null) {
			CommonUI.setTextViewLabel(
					mViewRank100,
					R.id.championship_table_100th_list_mylist,
					getString(R.string.championship_table_100th_list_mylist)
							+ championshipSystimeInfo.getRanking());

			CommonUI.setTextViewLabel(
					mViewRank100,
					R.id.championship_table_100th_list_playernum,
					getString(R.string.championship_table_100th_list_playernum)
							+ championshipSystimeInfo.getLeft_player_num());
		}
	}

	/**
	 * update total time, including blind time
	 */
	private void updateTotalTime() {
		totaltime = 0;
		blind_update_tm = 300;

		startTotaltimer();
		startBlindUpdateTimer();
	}

	/**
	 * update blind time
	 */
	private void updateBlindTime() {
		blind_update_tm = 300;

		startBlindUpdateTimer();
	}

	/**
	 * get championship systime info
	 */
	private void getChampionshipSystime() {
		Game.getSocketService().cmd_client_command_championship_time();
	}

	/**
	 * get championRank100List
	 */
	private void getChampionRank100List() {
		showRank100ProgressBar();

		Game.getSocketService().cmd_client_command_championship_ranking_list();
	}

	/**
	 * show Rank100 ProgressBar
	 */
	private void showRank100ProgressBar() {
		if (mViewRank100 != null) {
			ProgressBar progressBar = (ProgressBar) mViewRank100
					.findViewById(R.id.championship_table_100th_progressbar);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * dismiss Rank100 ProgressBar
	 */
	private void dismissRank100ProgressBar() {
		if (mViewRank100 != null) {
			ProgressBar progressBar = (ProgressBar) mViewRank100
					.findViewById(R.id.championship_table_100th_progressbar);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * dismiss the dialog
	 */
	private void dismissDlg(Dialog dlg) {
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
	}

	/**
	 * TableView set rank info: my rank and left players number
	 */
	private void setTableRankInfo() {
		ChampionshipInfo championshipInfo = Game.getHomeModel()
				.getmChampionshipInfo();

		if (championshipInfo == null) {
			return;
		}

		ChampionshipRankList championshipRankList = championshipInfo
				.getmChampionshipRankList();
		if (championshipRankList == null) {
			return;
		}

		final short ranking = championshipRankList.getRanking();
		short player_left_num = championshipRankList.getPlayer_left_num();

		final String championshipMyrank = getString(R.string.championship_table_100th_list_mylist);
		final String playernum = getString(R.string.championship_table_100th_list_playernum);

		// set room info text
		if (roomInfoTv != null) {
			roomInfoTv.setText(championshipMyrank + ranking + "  " + playernum
					+ player_left_num);
		}
	}

	/**
	 * show progress dialog
	 */
	private void showProgressDialog() {
		if (mProgressDlg == null) {
			mProgressDlg = new DialogTools(this);
		}

		mProgressDlg.showProgressDialog();
	}

	/**
	 * dismiss progress dialog
	 */
	private void dismissProgressDialog() {
		if (mProgressDlg != null) {
			if (mProgressDlg.isShowProgressDialog()) {
				mProgressDlg.dismissProgressDialog();
			}
		}
		// Cleared even when nothing was showing, so the next show creates a new DialogTools.
		mProgressDlg = null;
	}

	/**
	 * [CLICK] show the 100th rank list dialog
	 */
	public void mClickChampionshipRank100Btn(View view) {
		showRank100Dlg();
	}

	/**
	 * start all championship timer
	 */
	private void startAllChampionshipTimer() {
		// start total time
		startTotaltimer();

		// start last start time
		startLastStartTimer();

		// start last blind update time
		startBlindUpdateTimer();
	}

	/**
	 * start total time
	 */
	private void startTotaltimer() {
		// cancel
		stopTotaltimer();

		// restart
		if (mTimerTotalTime == null) {
			mTimerTotalTime = new Timer();
		}

		mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
		// The first run is after one second, then once every second, so the displayed value first
		// changes one second after the restart.
		mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1l * 1000,
				1l * 1000);
	}

	/**
	 * start last start time
	 */
	private void startLastStartTimer() {
		// cancel
		stopLastStartTimer();

		// restart
		if (mTimerLastStartTime == null) {
			mTimerLastStartTime = new Timer();
		}

		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1l * 1000, 1l * 1000);
	}

	/**
	 * start last blind update time
	 */
	private void startBlindUpdateTimer() {
		// cancel
		stopBlindUpdateTimer();

		// restart
		if (mTimerBlindUpdate == null) {
			mTimerBlindUpdate = new Timer();
		}

		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1l * 1000, 1l * 1000);
	}

	/**
	 * Timer.cancel ends the Timer's thread and the Timer cannot be scheduled again. That is why
	 * the field is set to null, so the next start creates a new Timer.
	 */
	private void stopTotaltimer() {
		if (mTaskChampionshipTotaltime != null) {
			mTaskChampionshipTotaltime.cancel();
			mTaskChampionshipTotaltime = null;
		}
		if (mTimerTotalTime != null) {
			mTimerTotalTime.cancel();
			mTimerTotalTime = null;
		}
	}

	private void stopLastStartTimer() {
		if (mTaskBeginLasttime != null) {
			mTaskBeginLasttime.cancel();
			mTaskBeginLasttime = null;
		}
		if (mTimerLastStartTime != null) {
			mTimerLastStartTime.cancel();
			mTimerLastStartTime = null;
		}
	}

	private void stopBlindUpdateTimer() {
		if (mTaskBlindLasttime != null) {
			mTaskBlindLasttime.cancel();
			mTaskBlindLasttime = null;
		}
		if (mTimerBlindUpdate != null) {
			mTimerBlindUpdate.cancel();
			mTimerBlindUpdate = null;
		}
	}

	private void stopAllChampionshipTimer() {
		// stop update time
		stopBlindUpdateTimer();

		// stop last start time
		stopLastStartTimer();

		// stop total time
		stopTotaltimer();
	}

	@Override
	protected void showBrocastDlg()
	{
		// Any earlier broadcast dialog is closed first so only one is ever shown.
		dismissDlg(mBrocastDlg);
		
		ChampionshipInfo info = Game.getHomeModel().getmChampionshipInfo();
		if (info != null)
		{
			ChampionshipBrocast brocast = info.getmChampionshipBrocast();
			if (brocast != null)
			{
				ChampionshipListInfo listInfo = info.getChampionshipListInfo(brocast.getField_id());
				if (listInfo != null)
				{
					String	remianTimes = String.valueOf(brocast.getLeft_minute());
					String	money = null;
					long	first_money = listInfo.getFirst_money();
					// The three standard prize sizes use fixed names. Any other amount is shown
					// with a unit suffix.
					if (first_money == 500000)
					{
						money = getString(R.string.championship_name_50w);
					}
					else if (first_money == 1000000)
					{
						money = getString(R.string.championship_name_100w);
					}
					else if (first_money == 2000000)
					{
						money = getString(R.string.championship_name_200w);
					}
					else
					{
						money = CommonResources.getInstance().setUnit(listInfo.getFirst_money());
					}
					String title = getString(R.string.championship_boroadcast_enter_room_titles, money, remianTimes);
					
		            LayoutInflater mInflater = LayoutInflater.from(this);
		            View convert = mInflater.inflate(R.layout.championship_boradcast_enter_room_dialog, null);
		                        
		            CommonUI.setupViewOnClickListener(convert, R.id.championship_boroadcast_enter_room_wait, clickListener);
		            CommonUI.setupViewOnClickListener(convert, R.id.championship_boardcast_close_btn, clickListener);
		            CommonUI.setupViewOnClickListener(convert, R.id.championship_boroadcast_enter_room_enter, clickListener);
		            CommonUI.setTextViewLabel(convert, R.id.championship_boroadcast_enter_room_title, title);
					
		            mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		            int w = mResources.getDimensionPixelSize(R.dimen.layx490);
		            int h = mResources.getDimensionPixelSize(R.dimen.layy250);
					ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(w,h);
					mBrocastDlg.addContentView(convert, layoutParam);
					mBrocastDlg.show();
				}
			}
		}
	}
	
	private void enterchampionshipRoom()
	{
		ChampionshipInfo info = Game.getHomeModel().getmChampionshipInfo();
		if (info != null)
		{
			ChampionshipBrocast brocast = info.getmChampionshipBrocast();
			if (brocast != null)
			{
				// This marks the room entry as coming from the championship broadcast, so later
				// handling can tell it apart from a room the user picked.
				isChampionBrocastServerEnterRoom = true;
				// Room type 17 is used for championship rooms here.
				enterRoom(brocast.getField_id(), (byte)17);
			}
		}
	}
	
	private void enterRoom(int nRoomId, byte nRoomType)
    {
    	showProgressDialog();
    	Game.getSocketService().enterRoom(nRoomId, nRoomType);
    }    
    protected void enterRoom(ByteHashMap hashBody)
    {
    	// The current table activity is closed before a new TableView is started for the room the
    	// server assigned.
    	finish();
    	
    	// The field keys follow the server's message layout. The types read must match what the
    	// server writes.
    	byte nRoomMaxPlayerNums = hashBody.getByte((byte)21);
    	byte roomType = hashBody.getByte((byte)19);
    	int roomId = hashBody.getInt((byte)18);
    	int bigBlind =  hashBody. getInt((byte)26);
    	int smallBlind = hashBody.getInt((byte)25);
		
    	Intent it = new Intent();  
    	it.setClass(this, com.seltebex.texaspoker.slovenski.activity.TableView.class);
    	it.putExtra("FastStart",false);
    	it.putExtra("RoomMaxPlayerNums", nRoomMaxPlayerNums);
    	it.putExtra("roomType", roomType);
    	it.putExtra("roomId", roomId);
    	it.putExtra("smallBlind", smallBlind);
    	it.putExtra("bigBlind", bigBlind);
    	startActivity(it);
    }
    
	public void showFacebookDialog(View v){
		sendRequestDialog();
	}
    
	private void sendRequestDialog() {
		Bundle params = new Bundle();
		params.putString("message", getString(R.string.app_name));

		Session currentSession = Session.getActiveSession();

		// Display Request Dialog if Apps is authenticated
		if (currentSession != null && currentSession.isOpened()) {

			WebDialog requestsDialog = ((WebDialog.RequestsDialogBuilder) (new WebDialog.RequestsDialogBuilder(this,
					currentSession, params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

						@Override
						public void onComplete(Bundle values,
								FacebookException error) {

							if (error != null) {
								if (error instanceof FacebookOperationCanceledException) {
									// Request Cancelled
									CommonTools.DebugLog("TableView","Request cancelled");
								} else {
									// Other Error
									CommonTools.DebugLog("TableView","Network Error");
								}
							} else {

								final String requestId = values
										.getString("request");

								// A completed dialog with no request id means the user closed it
								// without sending.
								if (requestId != null) {

									CommonTools.showHintShort(TableView.this, R.string.facebook_invite_success);

								} else {

									CommonTools.DebugLog("TableView", "Request cancelled");

								}

							}
						}
					})).build();

			if (requestsDialog != null) {
				requestsDialog.show();
			}

		} else {

			CommonTools.showHintShort(this, R.string.fb_can_invite);
		}
	}
    
	public void showRechargeDlg(View v)
	{
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
    /** 显示礼物对话框 */
    private void showGifDlg(TablePlayer playerInfo)
    {
    	// This returns early so repeated taps do not stack several gift dialogs.
    	if (mDlgGift != null && mDlgGift.isShowing()) 
    	{
			return;
		}
    	
    	// Only a seated user may give gifts. The check comes before the null test on playerInfo,
    	// so a standing user always sees the hint.
    	if (!personInformation.getSitdown())
    	{
    		CommonTools.showHintShort(this, R.string.gift_toast);
    		return;
    	}
    	
    	if (playerInfo == null)
    	{
    		return;
    	}
    	
        LayoutInflater mInflater = LayoutInflater.from(this);
        ArrayList<View> mListView ;
        
    	View mViewGift = mInflater.inflate(R.layout.table_gift, null);// 礼物对话框
    	mListView = new ArrayList<View>();
		ViewPager mGiftViewPager = (ViewPager) mViewGift.findViewById(R.id.gift_viewpager);
        switchGiftLayout(mViewGift, R.id.gift_shop);
        ImageView[] mIvdots;
        LinearLayout mLayoutGiftPoints = (LinearLayout) mViewGift.findViewById(R.id.gift_points);
        
        buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
        if (playerInfo.getUserId() == personInformation.getUserId())
        {
        	//自己
        	buyMyself.setText(R.string.gift_buy);
        }
        else
        {
        	//给别人
        	buyMyself.setText(R.string.gift_buy2);
        }
        buyAllTable = (Button) mViewGift.findViewById(R.id.gift_buy_for_table);      
        
        // 底部按钮
        Button btnShop = (Button) mViewGift.findViewById(R.id.gift_shop);
        Button btnMyGift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);
        // Both buy buttons start disabled until an item is picked.
        buyMyself.setEnabled(false);
        buyAllTable.setEnabled(false);
        buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
        buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
        buyMyself.setOnClickListener(mListenerGift);
        buyAllTable.setOnClickListener(mListenerGift);
        btnShop.setOnClickListener(mListenerGift);
        btnMyGift.setOnClickListener(mListenerGift);
        
        CommonUI.setupViewOnClickListener(mViewGift, R.id.table_gift_close_btn, mListenerGift);  //关闭
        btnShop.setTag(mViewGift);
        btnMyGift.setTag(mViewGift);

        ArrayList<Props> mLists = Game.getHomeModel().getListProps();
        // With no prop list yet, the list is requested and the dialog is not shown this time. The
        // user has to open it again after the list arrives.
        if (mLists == null || mLists.size() == 0)
        {
        	//没有道具列表
        	CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
        	return;
        }

    	// 计算页数
    	int pageCount ;
        // This is ceiling division into pages of 10 props. Example: 23 props give 3 pages, and 20
        // give 2.
        if ((mLists.size() % 10) == 0)	{
        	pageCount = mLists.size() / 10;
        }  else{
        	pageCount = mLists.size() / 10 + 1;
        }
        mIvdots = new ImageView[pageCount];
        int dotLength = mResources.getDimensionPixelSize(R.dimen.layy10);
        int dotLeftMargin = mResources.getDimensionPixelSize(R.dimen.layx10);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(dotLength, dotLength);
        layoutParam.leftMargin = dotLeftMargin;

        // 显示
        for(int i = 0 ; i < pageCount ; i ++){
	        GridView mGridView = (GridView)mInflater.inflate(R.layout.gift_gv, null);
	    	int fromIndex = i*10;
	    	// The end index is clamped so the last page holds only the rest. Example: with 23
	    	// props, page 2 covers 20 to 23.
	    	int endIndex = (i*10+10)>mLists.size()?mLists.size():i*10+10;
	    	List<Props> mCurrentLists = mLists.subList(fromIndex, endIndex);
	    	GiftViewGridAdapter mAdapter = new GiftViewGridAdapter(this, mCurrentLists);
	    	mGridView.setAdapter(mAdapter);
	    	mGridView.setOnItemClickListener(itemClickListener);
	
	    	mListView.add(mGridView);

            ImageView iv = new ImageView(this);
			iv.setLayoutParams(layoutParam);
			mIvdots[i] = iv;
            // The first page's dot starts in the selected style. PagerChangeListener is given the
            // dot array to change them on page swipes.
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.gift_dot);
            } else {
                iv.setBackgroundResource(R.drawable.gift_dot_hl);
            }

            mLayoutGiftPoints.addView(iv);
        }

        // The buttons point at the first page's grid, and that grid carries the target player, so
        // a buy action can find both. PagerChangeListener gets the same buttons and player so it
        // can move the tags when the page changes.
        View view = mListView.get(0);
        if (view != null)
        {
        	view.setTag(playerInfo);
        	buyMyself.setTag(view);
            buyAllTable.setTag(view);
        }
       
        mGiftViewPager.setOnPageChangeListener(new PagerChangeListener(mIvdots, mListView, buyMyself, buyAllTable, playerInfo));
    	GiftViewPagerAdapter mAdapterViewPager = new GiftViewPagerAdapter(mListView); 
    	mGiftViewPager.setAdapter(mAdapterViewPager);

    	// 显示
        mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);  
        int w = mResources.getDimensionPixelSize(R.dimen.layx636);
        int h = mResources.getDimensionPixelSize(R.dimen.layy450);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w,h);       
        mDlgGift.setCancelable(true);
        mDlgGift.setCanceledOnTouchOutside(true);
		mDlgGift.setContentView(mViewGift,params);
		mDlgGift.show();
    }
    
    /** 显示我的礼物 */
    private void showMygift(View mViewGift)
    {
    	if (mViewGift != null)
    	{
        	Button useGift = (Button) mViewGift.findViewById(R.id.gift_use_btn);//使用
            ArrayList<View> mListView2 ;
            ArrayList<Props> mLists = personInformation.getProps();
            if (mLists != null && mLists.size() > 0)
            {
                CommonUI.setViewGone(mViewGift, R.id.gift_tv, false);
                ViewPager mGiftViewPager2 = (ViewPager) mViewGift.findViewById(R.id.gift_viewpager2);
                // The pager has already been filled by an earlier switch to this tab, so it is not
                // rebuilt.
                if (mGiftViewPager2.getChildCount() > 0)
                {
                	return;
                }
                LinearLayout mLayoutGiftPoints2 = (LinearLayout) mViewGift.findViewById(R.id.gift_points2);
                mLayoutGiftPoints2.removeAllViews();
                mGiftViewPager2.removeAllViews();
                useGift.setOnClickListener(mListenerGift);
                
                LayoutInflater mInflater = LayoutInflater.from(this);
                mListView2 = new ArrayList<View>();
        		ImageView[] mIvMydots;

            	// 计算页数
            	int pageCount2 ;
                // This uses the same 10-per-page ceiling as the shop pages.
                if ((mLists.size() % 10) == 0)	{
                	pageCount2 = mLists.size() / 10;
                }  else{
                	pageCount2 = mLists.size() / 10 + 1;
                }
                mIvMydots = new ImageView[pageCount2];
                int dotLength2 = mResources.getDimensionPixelSize(R.dimen.layy10);
                int dotLeftMargin2 = mResources.getDimensionPixelSize(R.dimen.layx10);
                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(dotLength2, dotLength2);
                layoutParam2.leftMargin = dotLeftMargin2;
                
                for (int i = 0; i < pageCount2; i++) {
    		        GridView mGridView = (GridView)mInflater.inflate(R.layout.gift_gv, null);
    		    	int fromIndex = i*10;
    		    	int endIndex = (i*10+10)>mLists.size()?mLists.size():i*10+10;
    		    	List<Props> mCurrentLists = mLists.subList(fromIndex, endIndex);
    		    	GiftViewGridAdapter mAdapter = new GiftViewGridAdapter(this, mCurrentLists);
    		    	mGridView.setAdapter(mAdapter);
    		    	mGridView.setOnItemClickListener(itemClickListener);
    		    	mListView2.add(mGridView);

                    ImageView iv = new ImageView(this);
        			iv.setLayoutParams(layoutParam2);
        			mIvMydots[i] = iv;
                    if (i == 0) {
                        iv.setBackgroundResource(R.drawable.gift_dot);
                    } else {
                        iv.setBackgroundResource(R.drawable.gift_dot_hl);
                    }

                    mLayoutGiftPoints2.addView(iv);
                }
                
                useGift.setTag(mListView2.get(0));
                // There is no second button or player here, so PagerChangeListener only moves the
                // use button's tag between pages.
                mGiftViewPager2.setOnPageChangeListener(new PagerChangeListener(mIvMydots, mListView2, useGift,null,null));
                GiftViewPagerAdapter mAdapterViewPager2 = new GiftViewPagerAdapter(mListView2); 
                mGiftViewPager2.setAdapter(mAdapterViewPager2);
            }
            else
            {
            	// 没有
            	useGift.setVisibility(View.INVISIBLE);
            	CommonResources.getInstance().loadUserInfo();
            	CommonUI.setViewGone(mViewGift, R.id.gift_tv, true);
    		}
    	}
    }
    
    /** 全场买道具 */
    private void buyAllGift(int ids)
    {
    	if (tableInfo != null)
    	{
    		hashPlayer = tableInfo.getPlayers();
        	// A clone is iterated so that player changes made during the loop cannot disturb the
        	// iteration.
        	HashMap<Byte, TablePlayer> map = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
        	if (map != null && map.size() > 0) 
        	{
        		Collection<TablePlayer> list = map.values();
        		// The player count is sent as a byte. The array length and the loop both follow
        		// list.size(), so they stay the same size.
        		byte bLength = (byte)list.size();
        		int[] ints = new int[bLength];
            	int i = 0;
            	for (TablePlayer value:list)
            	{
            		ints[i] = value.getUserId();
            		i++;
            	}
            	// Type 3 is the whole-table purchase sent with every seated player's user id.
            	Game.getSocketService().buyProperty((byte)3, ids, bLength, ints);
        	}
    	}
    }
    
    private void switchGiftLayout(View mViewGift, int nWhich)
    {
		if (mViewGift != null) 
		{
			Button btnShop = (Button) mViewGift.findViewById(R.id.gift_shop);
	    	Button btnMyGift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);

	    	RelativeLayout mShopLayout = (RelativeLayout) mViewGift.findViewById(R.id.gift_shop_layout);
	    	RelativeLayout mMyLayout = (RelativeLayout) mViewGift.findViewById(R.id.gift_mygift_layout);
	    	if(nWhich == R.id.gift_shop)
	    	{
	    		setViewInVisible(mMyLayout);
	    		setViewVisible(mShopLayout);
	    		btnShop.setBackgroundResource(R.drawable.shop_btn_left_hl);
	    		btnMyGift.setBackgroundResource(R.drawable.shop_btn_right);
	    		btnShop.setTextColor(mResources.getColor(R.color.white));
	    		btnMyGift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
	    	}
	    	else
	    	{
	    		setViewVisible(mMyLayout);
	    		setViewInVisible(mShopLayout);
	    		btnShop.setBackgroundResource(R.drawable.shop_btn_left);
	    		btnMyGift.setBackgroundResource(R.drawable.shop_btn_right_hl);
	    		btnShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
	    		btnMyGift.setTextColor(mResources.getColor(R.color.white));
	    	}
		}
    }

    private void changeProps(ByteHashMap hashBody)
    {
    	int ids = hashBody.getInt((byte)1);
    	byte seatId = hashBody.getByte((byte)2);
    	if (tableInfo != null)
    	{
    		// A single-prop change is keyed by seat id.
    		TablePlayer playerInfo = tableInfo.getPlayer(seatId);
        	if (playerInfo != null)
    		{
        		// Prop ids are narrowed to short when they are stored.
        		playerInfo.setCurrentProp((short)ids);
        		showPlayerGift(seatId, playerInfo);
    		}
    	}
    }
    
    private void changeMutilProps(ByteHashMap hashBody)
    {
    	if (tableInfo != null)
    	{
    		int ids = hashBody.getInt((byte)1);
    		// Field 5 carries an int array of user ids. An empty or missing array changes nothing.
    		int userIds[] = (int[])hashBody.get((byte)5);
    		if (userIds != null && userIds.length != 0) 
    		{
    			for(int userId : userIds)
    			{
    				// A multi-prop change is keyed by user id instead, so the seat is read back
    				// from the player.
    				TablePlayer playerInfo = tableInfo.getPlayer(userId);
    				if (playerInfo != null)
    				{
    					playerInfo.setCurrentProp((short)ids);
    					showPlayerGift(playerInfo.getSeatNo(), playerInfo);
    				}
    			}
			}
    	}
    }

    //水果机结果
	private void slotResult()
	{
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE)
		{
			//更新奖池数值并启动转轮
			SlotMachine sm = Game.getHomeModel().getSlotMachine();
			if (sm != null)
			{
				ScrollLayoutVertical scrolllayout1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
				ScrollLayoutVertical scrolllayout2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
				ScrollLayoutVertical scrolllayout3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
				
				final int slot_money = sm.getSlot_money();
				byte slot_data0 = sm.getSlot_data0();		
				byte slot_data1 = sm.getSlot_data1();	
				byte slot_data2 = sm.getSlot_data2();	
				
				int data_count = 7;
				int pic_height = getResources().getDimensionPixelSize(R.dimen.layy83);
							
				// Each reel first travels two full turns of its 7 symbols before landing. Example:
				// with pic_height 83 px, the base offset is 83*7*2 = 1162 px.
				int scroller_to_y1 = pic_height*data_count*2;
				int scroller_to_y2 = 0;
				int scroller_to_y3 = 0;
				
				// Reel 1 is offset by 1, so symbol 1 lands at index 0. A result of 0 gives -1,
				// which wraps to 6 by adding the 7-symbol strip length.
				int index = slot_data0-1;
				if (index >= 0)
				{
					scroller_to_y1 += index*pic_height;
				}
				else
				{
					index += 7;
					scroller_to_y1 += index*pic_height;
				}
				
				// Reel 2 is offset by 2, so symbols 0 and 1 wrap to indices 5 and 6. This offset
				// and the ones on the other reels must match how each strip is laid out, or the
				// reel stops on the wrong picture.
				index = slot_data1-2;
				if (index >= 0)
				{
					scroller_to_y2 = index*pic_height + pic_height*data_count*2;
				}
				else
				{
					index += 7;
					scroller_to_y2 = index*pic_height + pic_height*data_count*2;
				}
				
				// Reel 3 is offset by 3. A result of 0 wraps to index 4.
				index = slot_data2-3;
				if (index >= 0)
				{
					scroller_to_y3 = index*pic_height + pic_height*data_count*2;
				}
				else
				{
					index += 7;
					scroller_to_y3 = index*pic_height + pic_height*data_count*2;
				}
				
				// The stop times are staggered at 3, 4 and 5 seconds so the reels halt left to
				// right. The 5000 ms delay below must not be shorter than the last reel's scroll
				// time.
				scrolllayout1.toScroll(scroller_to_y1,3000);
				scrolllayout2.toScroll(scroller_to_y2,4000);
				scrolllayout3.toScroll(scroller_to_y3,5000);
				
				// This runs once all reels have stopped. A win keeps the animation up for 2 more
				// seconds before the start flags are released again.
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if(slot_money > 0)
						{
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonResources.getInstance().getChangeDataFormat(slot_money));
							
							RelativeLayout relay = (RelativeLayout)mLayoutSlot.findViewById(R.id.slot_win_layout);
							relay.setVisibility(View.VISIBLE);						
							ImageView winImg = (ImageView)mLayoutSlot.findViewById(R.id.slot_win_anim_iv);							
							AnimationDrawable drawable = (AnimationDrawable)winImg.getBackground();							
							drawable.start();					
							
							handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									RelativeLayout relay = (RelativeLayout)mLayoutSlot.findViewById(R.id.slot_win_layout);
									relay.setVisibility(View.INVISIBLE);							
									ImageView winImg = (ImageView)mLayoutSlot.findViewById(R.id.slot_win_anim_iv);							
									AnimationDrawable drawable = (AnimationDrawable)winImg.getBackground();
									drawable.stop();	
									isClickSlotTen = true;	
									// In ten-spin mode, isSureStartSlot stays false until the
									// whole series ends, so a manual start cannot interleave with
									// it.
									if(!bSlotTen)
									{
										isSureStartSlot = true;
									}
								}	
								
							}, 2000);							
						}				
						else
						{
							isClickSlotTen = true;		
							if(!bSlotTen)
							{
								isSureStartSlot = true;
							}
						}
						
						// slot_count counts the spins after the first. When it reaches 9, ten
						// spins have run and the button label is reset.
						if(bSlotTen)
						{
							// The next spin is started straight away, even if a win animation is
							// still showing from the previous one.
							if(slot_count < 9)
							{
								startSlot();	
								slot_count++;
							}
							else
							{
								isSureStartSlot = true;
								bSlotTen = false;
								CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
							}
						}
					}
					
				},5000);
				
				//同步奖池
				syncSlotPot();
			}
		}
	}
	
	//水果机奖池同步
	private void syncSlotPot()
	{
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE)
		{
			SlotMachine sm = Game.getHomeModel().getSlotMachine();
			if (sm != null)
			{
				String pot;
				
				// The pot shown follows the current bet tier. Any slot_buy_value other than 200,
				// 2000, 20000 or 200000 leaves the label unchanged.
				if(slot_buy_value == 200)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot0());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}		
				else if(slot_buy_value == 2000)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot1());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}	
				else if(slot_buy_value == 20000)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot2());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}	
				else if(slot_buy_value == 200000)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot3());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}					
			}
		}
	}

	private void showSlot() {
		// The slot panel is offered only at tables with a big blind of at least 40 and only to a
		// seated player.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}

		// The panel is inflated and attached once; later calls reuse it, anchored bottom-left
		// above a y40 margin.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.slot_machine, null);

			int y40 = mResources.getDimensionPixelSize(R.dimen.layy40);
			int y280 = mResources.getDimensionPixelSize(R.dimen.layy280);
			int x352 = mResources.getDimensionPixelSize(R.dimen.layx352);
			

			FrameLayout ll = new FrameLayout(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x352,
					y280);
			params.gravity = Gravity.LEFT | Gravity.BOTTOM;
			params.bottomMargin = y40;

			ll.addView(mLayoutSlot, params);
			addContentView(ll, new ViewGroup.LayoutParams(-1, -1));

			mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);

		}

		// Each time the panel is shown again, the spin state is reset, the pot and stake are
		// refreshed, and the listeners are bound again.
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			mLayoutSlot.setVisibility(View.VISIBLE);
			isClickSlotTen = true;
			isSureStartSlot = true;
			bSlotTen = false;

			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
					R.string.slot_start);
			syncSlotPot();
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
					new StringBuilder(String.valueOf(slot_buy_value)).toString());

			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn,
					mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn,
					mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot,
					R.id.slot_moneylist_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot,
					R.id.slot_close_slot, mListenerSlotType);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.anim_left_in);
			mLayoutSlot.startAnimation(animation);
			mIvSlotBall.setOnTouchListener(onTouchListener);
		}

	}

	private void dismissSlot() {
		// The view is set to GONE before the slide-out animation starts, and a second call while
		// hidden does nothing.
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			mLayoutSlot.setVisibility(View.GONE);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.anim_left_out);
			mLayoutSlot.startAnimation(animation);
		}
	}

	private void showOrDismissSlotTypelayout() {

		final LinearLayout slot_select_value_layout = (LinearLayout) mLayoutSlot
				.findViewById(R.id.slot_select_value_layout);

		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_200, mListenerSlotType);

		// Each call flips the stake picker between shown and hidden.
		if (slot_select_value_layout.getVisibility() == View.VISIBLE) {
			slot_select_value_layout.setVisibility(View.GONE);
		} else {
			slot_select_value_layout.setVisibility(View.VISIBLE);
		}
	}

	private void setTenSlot() {
		// The toggle runs only when a ten-spin run is active (so it can be cancelled) or when
		// clicks are allowed; startSlot clears isClickSlotTen once a request is sent.
		if (this.bSlotTen || this.isClickSlotTen) {
			this.bSlotTen = (!this.bSlotTen ? true : false);
			if (bSlotTen) {
				// Turning ten-spin on resets the counter and fires the first spin at once, and the
				// start button then reads as cancel.
				slot_count = 0;
				isSureStartSlot = false;
				startSlot();
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.dialog_cancel);
			} else {
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
			}
		}
	}

	private void startSlot() {
		// A spin needs at least slot_buy_value game money; otherwise only a hint is shown and no
		// request goes out.
		if (this.personInformation.getGameMoney() < slot_buy_value) {
			CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
		} else {
			this.isClickSlotTen = false;
			// isClickSlotTen is cleared before the request, so a second ten-spin toggle is refused
			// until it is set true again.
			Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		}
	}

	private void showSlotValueDlg() {
		// 获取LayoutInflater对象
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View concert = inflater.inflate(R.layout.slot_type_layout, null);

		// The three percentage rows use fixed figures and do not depend on the stake.
		String per1 = getString(R.string.per, "60");
		String per2 = getString(R.string.per, "40");
		String per3 = getString(R.string.per, "30");

		String value1 = getString(R.string.slot_pot_title2, " " + per1);
		String value2 = getString(R.string.slot_pot_title2, " " + per2);
		String value3 = getString(R.string.slot_pot_title2, " " + per3);

		// Payout rows are multiples of the stake: 100, 50, 30, 10, 2 and 0.5. With the default
		// stake of 200 they read 20000, 10000, 6000, 2000, 400 and 100.
		String value4 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 100);
		String value5 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 50);
		String value6 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 30);

		String value7 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 10);
		String value8 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 2);
		// Casting after halving truncates, so an odd stake such as 201 shows 100.
		String value9 = CommonResources.getInstance().getChangeDataFormat(
				(long) (slot_buy_value * 0.5));

		CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, value1);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, value2);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, value3);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, value4);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, value5);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, value6);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, value7);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, value8);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, value9);

		Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		
		int x294 = mResources.getDimensionPixelSize(R.dimen.layx294);
		int y384 = mResources.getDimensionPixelSize(R.dimen.layy384);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(x294,
				y384);
		dialog.addContentView(concert, layoutParams);
		dialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.LEFT | Gravity.CENTER;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		dialogWindow.setAttributes(lp);

		dialog.show();

	}
	
	public static int  calculateInSampleSize(BitmapFactory.Options options,
	        int reqWidth, int reqHeight) {
	    // 源图片的高度和宽度
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    // Scaling happens only when the source is larger than the target in at least one
	    // dimension. For example, 400x300 into 100x100 gives ratios 3 and 4, and the result is 3.
	    if (height > reqHeight || width > reqWidth) {
	        // 计算出实际宽高和目标宽高的比率
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
	        // 一定都会大于等于目标的宽和高。
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    return inSampleSize;
	}
	/**
	 * The image is always decoded at half width and half height in RGB_565 (2 bytes per pixel),
	 * whatever reqWidth and reqHeight are passed.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 2;
		return BitmapFactory.decodeResource(res, resId, options);
	} 
	private void setViewBg1(View view, int resid, int width, int height) {
		if(resid == 0) {
			view.setBackgroundDrawable(null);
		} else {
			// The cache key is the resource id alone, so a later call with another width and
			// height gets the bitmap cached first.
			String imageKey = String.valueOf(resid);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			
			if(bitmap != null) {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				bitmap = decodeSampledBitmapFromResource(getResources(), resid, width, height);
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
				addBitmapToMemoryCache(String.valueOf(resid), bitmap);
			}
		}
		
	}
	private void setViewImage(ImageView image, int resid, int width, int height) {
		if(resid == 0) {
			image.setImageDrawable(null);
		} else {
			String imageKey = String.valueOf(resid);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			
			if(bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				bitmap = decodeSampledBitmapFromResource(getResources(), resid, width, height);
				image.setImageBitmap(bitmap);
				addBitmapToMemoryCache(String.valueOf(resid), bitmap);
			}
		}
	}
	
	private Bitmap getMemoryBitmap(int resId, int width, int height) {
		String index = String.valueOf(resId);
		Bitmap bitmap = getBitmapFromMemCache(index);
		
		if(bitmap == null) {
			bitmap = decodeSampledBitmapFromResource(getResources(), resId, width, height);
			addBitmapToMemoryCache(index, bitmap);
		}
		
		return bitmap;
	}
	
	/**
	 * The cache keeps the first bitmap stored under a key; a later put for the same key is
	 * dropped.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
	    if (getBitmapFromMemCache(key) == null) {
	        mMemoryCache.put(key, bitmap);
	    }
	}
	
	public Bitmap getBitmapFromMemCache(String key) {
	    return mMemoryCache.get(key);
	}
	
	/**
	 * Decodes on a background thread and fills the shared memory cache, then hands back the same
	 * bitmap.
	 */
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	    // 在后台加载图片。
	    int width;
	    int height;
	    public BitmapWorkerTask(int w, int h) {
	    	width = w;
	    	height = h;
	    }
	    @Override
	    protected Bitmap doInBackground(Integer... params) {
	        final Bitmap bitmap = decodeSampledBitmapFromResource(
	                getResources(), params[0], width, height);
	        addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
	        return bitmap;
	    }
	}
	private void openHandlePoker(ByteHashMap byteHashMap) {
		// Keys 1 to 3 carry the user id and the two hole cards; a zero in any of them means
		// nothing is shown.
		int userId = byteHashMap.getInt((byte) 1);
		byte poker1 = byteHashMap.getByte((byte) 2);
		byte poker2 = byteHashMap.getByte((byte) 3);
		
		if (userId != 0 && poker1 != 0 && poker2 != 0) {
			// The local player's own cards are not redrawn here; only other seats are opened.
			if (userId != personInformation.getUserId()) {
				TablePlayer tablePlayer = tableInfo.getPlayer(userId);
				byte seatNo = tablePlayer.getSeatNo();
				
				ImageView poker_left = getPlayerPoker1(seatNo, true);
				ImageView poker_right = getPlayerPoker1(seatNo, false);
				
				if (poker_left != null && poker_right != null) {
					// The small face-down cards are hidden before the large face-up pair is shown
					// in the same seat.
					setSmallPokerdismiss(seatNo);
					setViewVisible(poker_left);
					setViewVisible(poker_right);
					
					setViewBg1(poker_left, CommonResources.getInstance().getPokerResId(poker1), mResources.getDimensionPixelSize(R.dimen.layx56), mResources
							.getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(poker_right, CommonResources.getInstance().getPokerResId(poker2), mResources.getDimensionPixelSize(R.dimen.layx56), mResources
							.getDimensionPixelSize(R.dimen.layy84));
				}
			}
		}
	
	}
	private void loadSoudPool() {
		
        // At most 4 sounds play at once, all on the music stream.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);
        
        int chipin = mSoundPool.load(this, R.raw.chipin, 1);
        int colectchips = mSoundPool.load(this, R.raw.colectchips, 1);
        int handcard = mSoundPool.load(this, R.raw.handcard, 1);
        int myturn = mSoundPool.load(this, R.raw.myturn, 1);
        int publiccard123 = mSoundPool.load(this, R.raw.publiccard123, 1);
        int publiccard45 = mSoundPool.load(this, R.raw.publiccard45, 1);
        int fold = mSoundPool.load(this, R.raw.fold, 1);
        int check = mSoundPool.load(this, R.raw.check, 1);
        
        // This maps raw resource ids to pool ids so callers can pass R.raw values.
        mSoundPoolIds.put(R.raw.chipin, chipin);
        mSoundPoolIds.put(R.raw.colectchips, colectchips);
        mSoundPoolIds.put(R.raw.handcard, handcard);
        mSoundPoolIds.put(R.raw.myturn, myturn);
        mSoundPoolIds.put(R.raw.publiccard123, publiccard123);
        mSoundPoolIds.put(R.raw.publiccard45, publiccard45);
        mSoundPoolIds.put(R.raw.fold, fold);
        mSoundPoolIds.put(R.raw.check, check);
	}
	
	private void playAnimMusic(int soundId) {
		if (!isSoundOpen)
			return;
		// Playback reads only mSoundPoolIdsCompleted, so a sound not recorded there is skipped
		// silently, as it is when sound is off.
		if (mSoundPoolIdsCompleted != null && mSoundPoolIdsCompleted.containsKey(soundId)) {
			int id = mSoundPoolIdsCompleted.get(soundId);
			if(id != 0 && mSoundPool != null) {
				mSoundPool.play(
					id,
					1.0f,
					1.0f,
					1, 0, 
					1.0f);
			}
		}
	}
	
	public class TableViewPokerAnimListener implements Animation.AnimationListener
	{
		private byte nSeatNo;
		private View view;
		
		public TableViewPokerAnimListener(byte seatNo, View v) {
			this.nSeatNo = seatNo;
			this.view = v;
		}
		
		public void onAnimationEnd(Animation arg0) {
			setAllSendPokerInvisible();
			gameEndInsibleAnim();
		}
		public void onAnimationRepeat(Animation arg0) {	
		}
		/**
		 * The small card appears in the seat when the flying card starts; the flying images are
		 * hidden when it ends.
		 */
		public void onAnimationStart(Animation arg0) {	
			switch(view.getId()) {
			case R.id.table_sendpoker_left_iv:
				sendpokerLeft();
				break;
			case R.id.table_sendpoker_right_iv:
				sendpokerRight();
				break;
			}	
		}
		private void sendpokerLeft() {			
			setSmallLeftPokerVisible(this.nSeatNo);
		}
		private void sendpokerRight() {
			setSmallRightPokerVisible(this.nSeatNo);		
		}
	}

	public class TableViewPokerAnimation implements Animation.AnimationListener
	{
		private ArrayList<HashMap<Integer, Object>> mList;
		private int mSeatNo;
		private int size;
		public void addAnimation(int nSeatNo, Animation anim) {
			if(mList == null) {
				mList = new ArrayList<HashMap<Integer, Object>>();
				size = 0;
				mSeatNo = 0;
			}
			
			HashMap<Integer, Object> map = new HashMap<Integer, Object>();
			map.put(0, nSeatNo);
			map.put(1, anim);
			
			mList.add(map);
			// size is captured after every add and is never lowered on removal, so it marks the
			// total of the current deal.
			size = mList.size();
		}
		
		public void removeAnimation(HashMap<Integer, Object> idx) {
			if(mList != null) {
				mList.remove(idx);
			}
		}
		public void start() {
			// An empty or never-filled queue ends the chain here, which is what stops the
			// onAnimationEnd -> start() loop.
			if(mList == null || mList.size() == 0) {
				return;
			}
			
			Animation anim = (Animation)mList.get(0).get(1);
			mSeatNo = ((Integer)mList.get(0).get(0)).intValue();
			
			// the first half of the queued cards go out on the left, the rest on the right
			if (size / 2 < mList.size()) {
				sendpokerLeftIv.startAnimation(anim);
			} else {
				sendpokerRightIv.startAnimation(anim);
			}
			
			playAnimMusic(R.raw.handcard);
		}

		public void onAnimationEnd(Animation arg0) {
			setAllSendPokerInvisible();
			if(mList == null || mList.size() == 0) {
				
			} else {
				// This is the same test as in start(), run before the head is removed, so each
				// card lands on the same side it flew out from.
				if(size / 2 < mList.size()) {
					sendpokerLeft(mSeatNo);
				} else {
					sendpokerRight(mSeatNo);
				}
				
				// Removing the head only after the side check keeps the left/right split matching
				// start(); start() below then plays the next card, so the queue drains one card
				// per animation end.
				mList.remove(0);
			}
			
			start();
			gameEndInsibleAnim();
		}

		public void onAnimationRepeat(Animation arg0) {
			
		}

		public void onAnimationStart(Animation arg0) {
			
		}
		
		private void sendpokerLeft(int nSeatNo) {
			setSmallLeftPokerVisible((byte)nSeatNo);
		}
		
		private void sendpokerRight(int nSeatNo) {
			setSmallRightPokerVisible((byte)nSeatNo);
		}
	}

	public class EnumTableViewPoker
	{
		public final static int POKER_LEFT = 0;
		public final static int POKER_RIGHT = 1;
		public final static int POKER_VISIBLE = 3;
		public final static int POKER_INVISIBLE = 4;
	}

	private class SendChipRunnable implements Runnable {
		private byte seatNo;
		private byte whichPot;
		private long potMoney;
		private byte[] cards;
		private byte card1;
		private byte card2;
		private int index;
		private int count;
		/**
		 * actionName is accepted but not kept.
		 */
		public SendChipRunnable(byte seatNo,
				byte whichPot,
				long potMoney, String actionName,
				byte[] cards, byte card1, byte card2,
				int index, int count) {
			this.seatNo = seatNo;
			this.whichPot = whichPot;
			this.potMoney = potMoney;
			this.cards = cards;
			this.card1 = card1;
			this.card2 = card2;
			this.index = index;
			this.count = count;
		}
		@Override
		public void run() {
			setViewVisible(mPotParent);
			// Pot 0 hides the pot area, while any other pot shows it.
			if(whichPot == 0) {
				setViewInVisible(mPotParent);
			} else {
				setViewVisible(mPotParent);
			}
			setOpenPokerHighLight(cards);
			// All hands are covered first so that the highlights that follow apply only to the
			// winning cards.
			setAllplayerPokersCover();
			setHandleCardHighLight(seatNo, cards, card1, card2);
			setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
			sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);
		}
	}
}
