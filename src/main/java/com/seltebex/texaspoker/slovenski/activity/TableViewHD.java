package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.ManualToast;
import com.seltebex.texaspoker.slovenski.util.MusicService;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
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
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.SlotMachine;
import com.seltebex.texaspoker.slovenski.model.TableEndPot;
import com.seltebex.texaspoker.slovenski.model.TableEndWinUser;
import com.seltebex.texaspoker.slovenski.model.TableFastWinOpenPokerInfo;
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
import com.seltebex.texaspoker.slovenski.util.PokerStyle;
import com.seltebex.texaspoker.slovenski.util.RaisedLight;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import com.seltebex.texaspoker.slovenski.util.Rotate3dAnimation;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;





@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity{

    /**
     * Chat message kinds, sent as bytes. Values 5 and 6 are not defined here.
     */
    public static final byte CHAT_FIXED_WORDS = 1;
    public static final byte CHAT_PLAYER_WORDS = 2;
    public static final byte CHAT_PLAYER_EXPRE = 3;
    public static final byte CHAT_PLAYER_VIP_EXPRE = 4;
    public static final byte CHAT_PLAYER_INTERACTION_EXPRE = 7;
    /**
     * Updates the battery bar from ACTION_BATTERY_CHANGED broadcasts. Any other action is ignored.
     */
    private class PowerIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)){
                Bundle bundle = intent.getExtras();
                // getExtras() is dereferenced without a check, and a missing key reads as 0
                // through Bundle.getInt.
                int current = bundle.getInt("level");
                int total = bundle.getInt("scale");
                // Integer percentage of "level" over "scale", for example 45 of 50 gives 90. If
                // "scale" is 0, the double division gives NaN or Infinity, and the cast turns that
                // into 0 or Integer.MAX_VALUE rather than throwing.
                int percent = (int) ((current *1.0/ total) * 100);
                powerProgress.setProgress(percent);
            }
        }
    }

    /**
     * Keeps the on-table clock label in "HH : mm" form.
     */
    private class TimeIntentReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_TIME_TICK arrives only at minute boundaries, so the clock label stays as it
            // is until the first tick after registration.
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                Calendar calendar = Calendar.getInstance();
                int HH = calendar.get(Calendar.HOUR_OF_DAY);
                int mm = calendar.get(Calendar.MINUTE);
                StringBuffer buffer = new StringBuffer();
                // Pads hour and minute to two digits by hand, so 9:05 shows as "09 : 05". Values
                // of 10 and above are appended as plain ints.
                buffer.append(HH < 10 ?("0" + HH) : HH).append(" : ")
                    .append(mm < 10 ? ("0" + mm) : mm);
                timeText.setText(buffer.toString());
            }
        }
    }

    /**
     * Mirrors Wi-Fi signal strength onto the status icon and reacts to Wi-Fi being turned off.
     */
    private class WifiIntentReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The signal icon is refreshed on every broadcast this receiver gets, whatever its
            // action.
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Maps the RSSI onto five buckets, 0 to 4, which are used directly as the image level
            // of the signal drawable.
            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            wifiSignalImg.setImageLevel(level);
            // A missing EXTRA_WIFI_STATE defaults to 0, which is not WIFI_STATE_DISABLED.
            // Broadcasts without that extra therefore only refresh the signal icon.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_DISABLED:
                    // Wi-Fi being switched off is reported as a network error with argument 0.
                    // Every other Wi-Fi state change is ignored here.
                    onNetworkError(0);
                    break;
            }
        }
    }
    private List<Map<String, Object>> chatWordsList;
    private RelativeLayout mainLayout;
    private LruCache<String, Bitmap> mMemoryCache;
    private SharedPreferences mSharedPreferences;
    private int slot_count;
    private int mStep;

    /**
     * Held as a byte count: 12582912 is 12 × 1024 × 1024, that is 12 MiB.
     */
    private static final int CWJ_HEAP_SIZE = 12582912;
    private static final float TARGET_HEAP_UTILIZATION = 0.75f;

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

    private Button buyAllTable;
    private Button buyMyself;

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

    private GridView fixedexpressionGv;
    private ListView fixedwordLv;

    private ImageView gift1;
    private ImageView gift2;
    private ImageView gift3;
    private ImageView gift4;
    private ImageView gift5;
    private ImageView gift6;
    private ImageView gift7;
    private ImageView gift8;
    private ImageView gift9;

    private boolean isSoundOpen;
    private SendChipRunnable mRunnableSendChip;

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

    private FrameLayout tableChoiceOneCbLinear;
    private FrameLayout tableChoiceTwoCbLinear;
    private FrameLayout tableChoiceThreeCbLinear;

    private ImageButton backBtn = null;
    private ImageButton standupBtn = null;
    private ImageButton cardtypeBtn = null;
    
    private ImageView wifiSignalImg = null;
    
    private WifiIntentReceiver mWifiReceiver = null;
    private PowerIntentReceiver mPowerReceiver = null;
    private TimeIntentReceiver mTimeReceiver = null;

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

    private TextView chatEt = null;

    private boolean mIsQuickChip = false;
    private SoundPool mSoundPool;
    /**
     * Both maps use Integer keys. A lookup with a missing key returns null, and unboxing that null
     * into an int throws.
     */
    private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

    public boolean firstTimeGame = false;

    private TablePlayerActionInfo playerActionInfo;

    private RelativeLayout mPotParent = null;
    private ImageView mIvPotDrawable = null;
    private TextView mTvPotValue = null;

    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;

    private TextView roomInfoTv = null;
    private boolean m_bAutoLookCard= false;
    private boolean m_bLookOrAbandon=false;
    private boolean m_bAutoFollow= false;
    private boolean m_bFollowAny= false;
    private boolean m_bAutoFold=false;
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
    private Dialog m_buyinDlg  = null;
    private long nSeekLength=0;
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
    private int preDealer = 0;
    /**
     * Full seat count of the table. The nine-element view groups below (player1..9, chipAnim1..9
     * and so on) match this number.
     */
    private final static int s_SumTablePlayers = 9;

    /**
     * Starts at the full seat count and is kept separate from the constant.
     */
    private int s_tablePlayers = s_SumTablePlayers;

    private boolean isFastStart = false;
    private byte distance = 0;
    private boolean isNetWorkError = false;
    private boolean isFirstSitdown = true;
    /**
     * Alpha values on the 0–255 scale: 127 is about half transparent and 255 is fully opaque.
     */
    private static final int Half_Transparentcy = 127;
    private static final int Opaque = 255;
    private static final int ANIM_TIME = 250;
    private static final int LAST_TIME = 80;




    private long onStopTime = 0;
    private long onResumeTime = 0;
    private boolean isOnstop = false;

    private Dialog playerInfoDlg = null;

    private Dialog bankruptGetHelpDlg = null;

    private Dialog mDlgBack = null;

    private Dialog mDlgStandup = null;

    private static final String TAG = "TableViewHD";

    private ArrayList<Byte> listPokerStyle = null;
    private TextView mTvPokersytleNum = null;
    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;
    private PersonInformation personInformation = null;
    private int bigBlind = 0;
    private int chipBlindValue = 0;
    private int interactionCount = 0;
    private boolean mBSendChipAllSeatdown = false;
    /**
     * Static, so the value outlives this activity and is shared with every instance.
     */
    public static boolean vibrate = false;
    /**
     * -1 means no online time has been set yet. It is static, so it is shared across activity
     * instances.
     */
    public static short onlineTime = -1;
    private Handler handler = new Handler();

    private HashMap<Byte, TablePlayer> hashPlayer = null;

    private SharedPreferences selectRoomTypePreferences = null;
    private int selectRoomType = 0;
    private boolean bAutoBuyin = false;

    private boolean bClickSitDownBtn = true;

    private Dialog cardtypeDlg = null;
    private static final int GET_MESSAGE = 3;
    private static final int DEL_FRIEND = 4;
    private AnimationDrawable anim = null;
    private Resources mResources = null;
    private boolean isFirstAddChip = true;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private float initAngle = 0;
    private ImageView lightImg = null;
    private String versionName = "";
    private boolean isShowCutBlind = false;

    public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;
    /**
     * Frame resource names ordered 1 to 16. Their order is the playback order of the sit-down
     * frames.
     */
    private String[] sitDownDrawableName = {"table_sitdown1", "table_sitdown2", "table_sitdown3", "table_sitdown4",
            "table_sitdown5", "table_sitdown6", "table_sitdown7", "table_sitdown8",
            "table_sitdown9", "table_sitdown10", "table_sitdown11", "table_sitdown12",
            "table_sitdown13", "table_sitdown14", "table_sitdown15", "table_sitdown16",};

    /**
     * Win animation frame resource names, 18 in order.
     */
    private String[] winDrawableName = {
        "table_win1", "table_win2", "table_win3",
        "table_win4", "table_win5", "table_win6",
        "table_win7", "table_win8", "table_win9",
        "table_win10", "table_win11", "table_win12",
        "table_win13", "table_win14", "table_win15",
        "table_win16", "table_win17", "table_win18",};

    private ProgressBar powerProgress = null;
    private TextView timeText = null;

    private CheckBox closeVoiceBtn= null;
    private ListView chatMsgList;

    public static final int MSG_CHAMPIONSHIP_TOTAL_TIME = 1;
    public static final int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 2;
    public static final int MSG_CHAMPIONSHIP_START_LAST_TIME = 3;
    private long blind_update_tm = 0;
    private long totaltime = 0;
    private long begin_lastime = 0;
    /**
     * Ten seconds expressed in milliseconds.
     */
    private static final long TEN_SECONDS = 10000;
    private static final long BLIND_UPDATE_LAST_TIME = 300;
    private int pokerStyle;

    /**
     * Runs on the thread whose Looper was current when the activity was constructed, normally the
     * main thread, so the UI can be touched from handleMessage.
     */
    Handler amfServiceHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_MESSAGE:
                    // mBSendChipAllSeatdown suppresses exactly one system-message check. It is
                    // cleared after every GET_MESSAGE, whether or not the check ran.
                    if (!mBSendChipAllSeatdown) {
                        checkSystemMessageAddfriendEvent();
                    }
                    mBSendChipAllSeatdown = false;
                    break;
                case DEL_FRIEND:
                    // DEL_FRIEND reloads the whole friend list instead of removing one entry. Any
                    // other what value is ignored.
                    getFriends();
                    break;

            }
        }

    };

	private boolean isChampionshipChangeRoom = false;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	
	// what: 1 = server command in arg1, 2 = network error, 3 and 4 = back to login
	public Handler tableViewHandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			// Commands reach this handler as what 1 with the command code in arg1; codes not
			// listed fall through to default and are ignored.
			if(1 == msg.what)
			{
				switch (msg.arg1){
					case 16393:
						broastGameBegin();
						break;
						
					case 16398:
						// Payload handlers run only when obj is exactly a ByteHashMap (getClass,
						// not instanceof), so a null or subclass payload drops the command
						// silently.
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							playerChipIn((ByteHashMap) msg.obj);
						break;
						
					case 16426:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							popPlayer((ByteHashMap) msg.obj);
							// Sit-down clicks are re-armed only after a ByteHashMap payload has
							// been handled; a command without that payload leaves the flag
							// unchanged.
							bClickSitDownBtn = true;
						}
						break;
						
					case 16391:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							playerStand((ByteHashMap) msg.obj);
						break;
						
					case 16395:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							openThreeCard((ByteHashMap) msg.obj);
						break;
						
					case 16396:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							openForthCard((ByteHashMap) msg.obj);
						break;
						
					case 16397:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							openFirth((ByteHashMap) msg.obj);
						break;
						
					case 16399:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							onControlPanel((ByteHashMap) msg.obj);
						break;
						
					case 16404:
						handleShowHandCard();
						break;
						
					case 16405:
						handlerGameNOEndWin();
						break;
						
					case 16402:
						handlerEdge();
						break;
						
					case 16403:
						handlerGameEnd();
						break;
						
					case 16401:
						handlerFastEnd();
						break;

					case 16485:
						slotResult();
						break;

					case 16486:
						syncSlotPot();
						break;
						
					case 16384:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerError((ByteHashMap) msg.obj);
							// The progress dialog is dismissed only when an error payload is
							// present; a bare error command leaves it on screen.
							dismissProgressDialog();
						}
						break;
						
					case 16423:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerMaintainInfo((ByteHashMap) msg.obj);
						break;
						
					case 24581:
						updateUI();
						break;
						
					case 16390:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handleSitdown((ByteHashMap) msg.obj);
						break;
						
					case 16386:
						// A pending championship broadcast entry turns this command into a room
						// entry and clears the flag first, so only the first such command enters;
						// later ones just refresh the UI.
						if(isChampionBrocastServerEnterRoom == true){
							dismissProgressDialog();
							isChampionBrocastServerEnterRoom = false;
							if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
								enterRoom((ByteHashMap) msg.obj);
							}
						}else {
							updateUI();
						}
						break;
						
					case 16406:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							refreshChatInfo((ByteHashMap) msg.obj);
						break;
						
					case 16413:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							getSystemMessage((ByteHashMap) msg.obj);
						break;
						
					case 24580:
						onReloginSuccess();
						break;

					case 16444:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerOnlineReward((ByteHashMap) msg.obj);
						break;
						
					case 16488:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerBankruptCheck((ByteHashMap) msg.obj);
						break;
						
					case 16523:
						handlerClientIllegal();
						break;
						
					case 16434:
						updateBlindTime();
						break;
						
					case 16430:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							// Key 1 holds the bought item type; the success hint is shown only for
							// types 1, 2 and 4.
							byte itemType = ((ByteHashMap) msg.obj).getByte((byte) 1);
							if(itemType == 1 ||
									itemType == 2 ||
									itemType == 4){
								CommonTools.showHintShort(TableViewHD.this, R.string.shop_toast_buy_success);
							}
						}
						break;
						
					case 16431:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
						    changeProps((ByteHashMap) msg.obj);
						break;
						
					case 16495:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handleAutoSitdown((ByteHashMap) msg.obj);
						break;
					
					case 16445:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerOnlineTime((ByteHashMap) msg.obj);
						break;
					
					case 16432:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							changeMutilProps((ByteHashMap) msg.obj);
						break;
						
					case 16416:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							byte indicator = ((ByteHashMap)msg.obj).getByte((byte) 3);
							// An indicator of 1 ignores the command. Otherwise a pending
							// championship entry wins over a pending room change, and only with
							// neither pending does the view go back to the hall; each flag is
							// cleared once used.
							if (indicator != 1) {
								if(isChampionshipBrocastEnterRoom == true){
									isChampionshipBrocastEnterRoom = false;
									enterchampionshipRoom();
								}else if(isChampionshipChangeRoom == true){
									isChampionshipChangeRoom = false;
								}else{
									handlerBackHall((ByteHashMap) msg.obj);
								}
							}
						}
						break;

					case 16435:
						CommonTools.showHintShort(TableViewHD.this, getString(R.string.championship_table_toast_game_start));
						updateTotalTime();
						break;

					case 16466:
						setTableRankInfo();
						break;
						
					case 16465:
						// The broadcast dialog is skipped while in a championship room.
						if (isChampionshipRoom() == false) {						
							showBrocastDlg();
						}
						break;
					
					case 16464:
						updateRank100ListDlg();
						break;
					
					case 16467:
						updateRank100ListDlgSystime();
						break;
					case 16468:
						// Marks the next back-to-hall command as part of a room change so it does
						// not leave the table.
						isChampionshipChangeRoom = true;
						CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_toast_change_room);
						break;
					
					case 16462:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							showGameoverDlg((ByteHashMap) msg.obj);
						}
						break;
					
					case 16463:
						setGameoverViewContinueLookGone();
						setLookPlayerBackToHall();
						break;
					case 16417:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerAddFriend((ByteHashMap)msg.obj);
						}
						break;
					case 16418:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerAddFriendSuccess((ByteHashMap)msg.obj);
						}
						break;
					case 16424:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerGiveMoney((ByteHashMap)msg.obj);
						}
						break;	
					default:
					break;
				}
			}
					
			else if(2 == msg.what)
			{
				onNetworkError(msg.arg1);
			}
			else if(4 == msg.what){
				 Intent intent=new Intent();
	         	intent.setClass(TableViewHD.this, LoginView.class);
	            // finish() is called before startActivity, but the login screen is still started
	            // from this activity's context.
	            finish();
	            startActivity(intent);
			}
			else if(3 == msg.what){			
				gotoLoginView();
				CommonTools.showHintLong(TableViewHD.this, R.string.network_setting);
			}
		}
	};

	
	OnClickListener onBankruptClickListener = new OnClickListener()
	{

		// Each button closes the bankrupt dialog before running its action, so the help or
		// recharge step never runs with the dialog still showing; the close button only dismisses.
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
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
	
    private OnCheckedChangeListener m_lOnAutoLookChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The auto-action boxes are mutually exclusive: checking one clears the other four.
			// The clears run only when all four boxes exist; each clear can fire that box's own
			// listener.
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null && tableChoiceFourCb != null && tableChoiceSixCb != null) {
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			
			// Re-applies the state, since clearing the others may have changed this box through
			// their listeners.
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};
	
	private OnCheckedChangeListener m_lOnAutoFoldChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null && tableChoiceFourCb != null && tableChoiceSixCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFold = isChecked;
		}
	};

	private OnCheckedChangeListener m_lOnFollowAnyChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null && tableChoiceFourCb != null && tableChoiceOneCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
			}
			
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};

	private OnCheckedChangeListener m_lOnAutoFollowChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null && tableChoiceOneCb != null && tableChoiceSixCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};
	
	private OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// chatEt is dereferenced without a null check, unlike the checkboxes.
			chatEt.setVisibility(View.VISIBLE);
			
			if (tableChoiceTwoCb != null && tableChoiceFourCb != null && tableChoiceOneCb != null && tableChoiceSixCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};
	
	private OnClickListener m_lOnLookCardClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			// Every manual action disables all six choices, resets the auto boxes and stops timers
			// before sending, so a second tap cannot send a second action.
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 3: look card
			Game.getSocketService().chipIn((byte) 3, 0);
		}
	};
	
	private OnClickListener m_lOnAbandonCardClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 2: abandon
			Game.getSocketService().chipIn((byte) 2, 0);
		}
	};
	
	private OnClickListener m_lOnAllDownClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 5: all in
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};
	
	private OnClickListener m_lOnFollowDownClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 1: follow
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};
	
	private OnClickListener m_lOnAddDownClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			mIsQuickChip = false;
			if (tableInfo != null) {
				playerActionInfo = tableInfo.getActionInfo();
			 if (playerActionInfo != null) {
				 if (mIVAllin != null && mVerticalSeekBar != null) {
					mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
					mIVAllin.setVisibility(View.INVISIBLE);
					
					int lowvalue = playerActionInfo.getRaiseLowValue();
					int highValue = playerActionInfo.getRaiseHighValue();
					
					// The seek bar covers only the span above the minimum raise. Example: low 200,
					// high 1000 gives max 800, and progress p raises 200 + p.
					int sum = highValue - lowvalue;
					mVerticalSeekBar.setMax(sum);
					
					int progress = 0;
					// With a span of 0 or 1 the bar starts at its top, so any raise is effectively
					// all-in and the all-in label shows.
					if (sum == 1 || sum == 0) {
						progress = sum;
						mIVAllin.setVisibility(View.VISIBLE);
					} else {
						mIVAllin.setVisibility(View.INVISIBLE);
					}
					mVerticalSeekBar.setProgress(progress);
					

					raiseChipValue = lowvalue + progress;

					setViewVisible(mConvertSeekBarAddValue);
					tableChoiceFiveTv.setText(getString(R.string.sure));
					tableChoiceFiveTv.setOnClickListener(onConfirmRaiseClickListener);
					
					// mIsQuickChip was set false above, so this block always runs here.
					if (!mIsQuickChip) {

						if (toast == null) {
							toast = new ManualToast(TableViewHD.this);
						}
						toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
						
						   int x = mResources.getDimensionPixelSize(R.dimen.layx90);
					       int y = mResources.getDimensionPixelSize(R.dimen.layy350);
					       int leftMoveDist = mResources.getDimensionPixelSize(R.dimen.layy50);
					       
						   if (sum != 0) {
					    	   // The float label follows the thumb: y scaled by progress/sum plus
					    	   // fixed offsets. The sum != 0 guard avoids dividing by zero.
					    	   toast.setFloatViewPosition(x, y * progress / sum + leftMoveDist + mResources.getDimensionPixelSize(R.dimen.layy30));
					       } else {
					    	   toast.setFloatViewPosition(x, leftMoveDist);
					       }
						   toast.showFloatView();
					}

				}
			 }
			}
		}
	};
	
	View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			stopAllTimer();
			
			setRaiseSeekBarInvisible();
			
			chatEt.setVisibility(View.VISIBLE);
	
			// A positive value is sent as a raise with its amount. Otherwise the action depends on
			// the player's action type: type 1 sends 3 (look card), any other sends 1 (follow).
			if (raiseChipValue > 0) {
				// 4: raise
				Game.getSocketService().chipIn((byte) 4,
						raiseChipValue);
			} else {
				// tableInfo and its action info are not null-checked here, unlike in the raise
				// opener.
				if (tableInfo.getActionInfo().getPlayerActionType() != 0x01) {
					Game.getSocketService().chipIn((byte) 1, 0);
				} else {
					Game.getSocketService().chipIn((byte) 3, 0);
				}
			}
			
			// The bar is reset after sending, so the next raise starts from the minimum.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);

		}
	};

	// Raise slider: shows the chosen raise amount in a floating toast and the all-in marker at the maximum
	private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar VerticalSeekBar){}
		@Override
		public void onStartTrackingTouch(SeekBar VerticalSeekBar){}
		@Override
		public void onProgressChanged(SeekBar VerticalSeekBar,
				int progress, boolean fromUser)
		{
			if(tableInfo != null)
			{
				playerActionInfo = tableInfo.getActionInfo();
				if(playerActionInfo != null)
				{
					int high = playerActionInfo.getRaiseHighValue();
					int low = playerActionInfo.getRaiseLowValue();
					int sum = high - low;
					// Slider progress is an offset above the minimum raise, so progress 0 means
					// raising exactly the low value.
					raiseChipValue = playerActionInfo.getRaiseLowValue()+progress;
					// The floating amount is shown only for manual slider moves; the quick-chip
					// path sets mIsQuickChip to skip it.
					if(!mIsQuickChip)
					{
						if(toast == null) toast = new ManualToast(TableViewHD.this);
						toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
						int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
						int y300 = mResources.getDimensionPixelSize(R.dimen.layy250);
						int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
						// High equal to low would divide by zero, so a zero-width raise range pins
						// the toast at the layy50 offset.
						if(sum != 0)
						{
							// Toast height tracks the slider: at full range (progress == sum) the
							// offset is the whole layy250 span; e.g. sum 400, progress 100 puts it
							// a quarter of the way, plus layy50 and layy20 margins.
							toast.setFloatViewPosition(x100-mResources.getDimensionPixelSize(R.dimen.layy10),(y300*progress/(sum))
									+y50+mResources.getDimensionPixelSize(R.dimen.layy20));
						}
						else
						{
							toast.setFloatViewPosition(x100-mResources.getDimensionPixelSize(R.dimen.layy10),y50);
						}
						toast.showFloatView();
					}
					// The all-in marker shows only while the slider sits at its maximum and is
					// hidden again for any lower position.
					if(progress == VerticalSeekBar.getMax()) mIVAllin.setVisibility(View.VISIBLE);
					else mIVAllin.setVisibility(View.INVISIBLE);
				}
			}
		}
	};
	
	View.OnClickListener onButtonClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
				case R.id.table_back_btn:
					// The table handler is reattached before leaving so socket replies during the
					// exit still reach this screen.
					Game.getSocketService().setOnSocketHandler(
							tableViewHandler);
					if (isChampionshipRoom()) {
						if (true == Game.getHomeModel().getPersionModel()
								.getSitdown()) {
							// In a championship a seated player leaves directly only once
							// begin_lastime is positive; before that the give-up dialog is shown.
							if (begin_lastime > 0) {
								clickOnBackPressed();
							} else {
								showGiveupGameDlg();

							}
						} else {
							clickOnBackPressed();
						}
					} else {
						if (true == Game.getHomeModel().getPersionModel()
								.getSitdown())
							showBackDialog();
						else
							clickOnBackPressed();
					}
					break;
				case R.id.table_slot_btn:
				
					showSlot();
					
					break;
				case R.id.table_standup_btn:
					
					// Championship tables refuse standing up and sitting down with a hint; only
					// other rooms open the dialogs.
					if (isChampionshipRoom()) {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.championship_table_standup_toast);
					} else {
						showStandupDialog();
					}
					break;
				case R.id.quick_add_chip_btn_1:
				case R.id.quick_add_chip_tv_1:
					// Quick-chip buttons set chipBlindValue as a multiple of the big blind (1, 5,
					// 20 or 50) before addChip uses it.
					chipBlindValue = bigBlind;
					addChip();
					break;
				case R.id.quick_add_chip_btn_5:
				case R.id.quick_add_chip_tv_5:
					chipBlindValue = bigBlind*5;
					addChip();
					break;
				case R.id.quick_add_chip_btn_20:
				case R.id.quick_add_chip_tv_20:
					chipBlindValue = bigBlind*20;
					addChip();
					break;
				case R.id.quick_add_chip_btn_50:
				case R.id.quick_add_chip_tv_50:
					chipBlindValue = bigBlind*50;
					addChip();
					break;
				case R.id.table_chat:
					
					showChatPopupwindow();
				
					break;
				case R.id.table_cardtype_btn:
				case R.id.table_pokerstyle_number_tv:
					cardtypeMessage();
					break;
				case R.id.table_online_reward_btn:
					getOnlineReward();
					break;
				default:
					break;
			}
		}
	};
	private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
			isSoundOpen = isChecked;
			// The stored flag is inverted: checked means sound on and is saved as "0" under
			// isCloseVoice.
			if(isChecked){
				CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "0");
			}else{
				CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "1");
			}
		}
	};
	//sitdown
	private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if (isChampionshipRoom()) {
				CommonTools.showHintShort(TableViewHD.this,
						R.string.championship_table_sitdown_toast);
			} else {
				Object tag = v.getTag();
				// Sitting down needs a seat tag; the buy-in check below still runs only when both
				// table and player info exist.
				if (tag != null && (tableInfo != null || personInformation != null)) {
					byte seatNo = Byte.parseByte(tag.toString());
					if (tableInfo != null && personInformation != null) {
						long money = personInformation.getGameMoney();
						long min = tableInfo.getMinBuyin();
						// Players holding less than the table minimum get a hint and a bankruptcy
						// check instead of the buy-in dialog.
						if (money < min) {
							CommonTools.showHintShort(
									TableViewHD.this,
									getString(R.string.money_less_than_buy));
							Game.getSocketService().checkBankruptTimes();
						} else {
							showBuyinDlg(seatNo);
						}
					}
				}
			}
		}

	};
	
	private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Both step buttons must carry their SeekBar as the view tag; the cast fails on any
			// other tag.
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
					// Plus/minus steps move one unit and are clamped to 0..nSeekLength, so
					// repeated taps at either end leave progress unchanged.
					if(tempPro > (int)nSeekLength){
						tempPro = (int)nSeekLength;
					}
					break;
				}
			sb.setProgress(tempPro);
		}
	};
	private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener(){

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if(m_buyinDlg != null)
			{				
				View view = (View)seekBar.getTag();
				if(view != null)
				{					
					// Buy-in progress is likewise an offset above the table minimum, e.g. minimum
					// 2000 and progress 500 gives 3000.
					long buyin = tableInfo.getMinBuyin() + progress;
					Button button = (Button)view.findViewById(R.id.table_buyin_dlg_start_btn);
					String str = null;
					TextView tvbuyin = (TextView)view.findViewById(R.id.table_buyin_dlg_choice_tv);
					if(button != null && tvbuyin != null)
					{						
						if (personInformation != null) 
						{
							// An amount above the player's game money disables the start button
							// and greys the amount text instead of clamping it.
							if(buyin > personInformation.getGameMoney())
							{
								button.setClickable(false);
								button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
								tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
							}
							else
							{
								button.setClickable(true);
								button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
								tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color));
							}
						}
						// The chosen amount is kept even when it is unaffordable; the start
						// handler sends mBuyinMoney as stored.
						mBuyinMoney = (int)buyin;
						str = CommonResources.getInstance().setUnit(buyin);
				        tvbuyin.setText(str);
					}
				}
			}
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
	protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.table_buyin_dlg_start_btn:
					if (personInformation != null) {
						personInformation.setNowBuyIn(mBuyinMoney);
						// Auto buy-in is sent to the server as 1 and manual as 0.
						byte buyinType = (byte) (bAutoBuyin ? 1 : 0);
						Game.getSocketService()
								.sitdown(personInformation.getSeatNo(),
										mBuyinMoney, buyinType);
						// The dialog is closed before the progress dialog appears, so a second tap
						// cannot send another sitdown.
						m_buyinDlg.dismiss();
						showProgressDialog();
					}
					break;

				case R.id.table_buyin_dialog_close:
					m_buyinDlg.dismiss();
					break;
			}
		}
	};

    private Dialog							mDlgFacebook = null;
    /****************************************************************************************************/
    /*******************************************Dialog initalization*************************************/
    /****************************************************************************************************/
    /***********************************实例化其他玩家操作对话框*******************************************/
    private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any dialog already open is closed before a new one is built, so only one player
            // dialog exists at a time.
            if(playerInfoDlg != null && playerInfoDlg.isShowing()){
            	playerInfoDlg.dismiss();
            	playerInfoDlg = null;
            }
        	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        	if(null != inflater){
        		View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog_hd, null);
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
        		ViewPager viewPager = (ViewPager)playerInfoView.findViewById(R.id.table_otherplayer_info_viewpager);
        		LinearLayout dotsLayout = (LinearLayout)playerInfoView.findViewById(R.id.table_ohterplayer_info_viewpager_points);
        		ArrayList<View> list = new ArrayList<View>();
				ImageView[] dots = new ImageView[2];
				View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1_hd, null);
				View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2_hd, null);
				list.add(view1);
				list.add(view2);
				// Two page dots sized from dimension resources; the second starts highlighted.
				int w = mResources.getDimensionPixelSize(R.dimen.layy10);
				int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
				LinearLayout.LayoutParams dotsparams = new LinearLayout.LayoutParams(w, w);
				dotsparams.leftMargin = margin;
				ImageView dots1 = new ImageView(TableViewHD.this);
 				ImageView dots2 = new ImageView(TableViewHD.this);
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
				// With no player tag the dialog still opens, but empty and with no listeners on
				// its buttons.
				TablePlayer tableplayer = (TablePlayer) v.getTag();
				if(null != tableplayer){
					int userID = tableplayer.getUserId();
					// Tapping one's own seat opens the personal info screen instead of this
					// dialog.
					if(null != personInformation && userID == personInformation.getUserId()){
						//跳转到个人信息界面
						CommonTools.startActivity(TableViewHD.this, PersonInfoView.class);
		                return;
					}
					// Only the button image changes for friends; the same listener handles both
					// adding and removing.
					if(isFriend(String.valueOf(userID))){
						addOrdelFriendsBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
					}
					if (tableplayer.getGender() == 0) {
						portraitIv.setImageResource(R.drawable.personinfo_photo);
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
					} else {
						portraitIv.setImageResource(R.drawable.personinfo_photo_female);
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
					}
					
					//加载头像
					String url = tableplayer.getPhotoUrl();
					
					imageLoader.displayImage(url, portraitIv);
					nameTv.setText(tableplayer.getUserName());
					remainingChipTv.setText(getString(R.string.table_dlg_remaining_chips)+CommonResources.getInstance().getChangeDataFormat(tableplayer.getTotalMoney()));
					int experience = tableplayer.getExperience();
					short level = 1;
					int nextLevelExp = getNextLevelExp(level);
					// Level is derived by comparing the experience with each threshold in turn, as
					// thresholds are cumulative: with thresholds 100 and 300 and 250 experience,
					// 250 is above 100 but not above 300, so level 2 shows. A threshold of 0 ends
					// the loop so a table without further levels cannot spin forever.
					while(nextLevelExp != 0 && experience > nextLevelExp){
						level += 1;
						nextLevelExp = getNextLevelExp(level);
					}
					levelTv.setText(getString(R.string.personinfo_level) + level);
					regionTv.setText(getString(R.string.table_otherplayerinfo_region) + tableplayer.getCity());
					// The gift amount is capped at 10000 before narrowing to int, so the long from
					// getMaxSendMoney cannot overflow the cast.
					int maxsend = (int) Math.min(getMaxSendMoney(), 10000L);
					// Step size keeps the seek bar at no more than 100 positions: 10000 gives step
					// 100 and 100 positions, 500 gives step 10 and 50 positions, 50 gives step 1
					// and 50 positions.
					if(maxsend >= 1000){
						mStep = 100;
					}else if(maxsend >= 100){
						mStep = 10;
					}else{
						mStep = 1;
					}
					// Position p shows (p+1)*mStep, so the bar runs from one step up to len steps;
					// with maxsend 10000 and step 100, position 0 shows 100 and position 99 shows
					// 10000. A maxsend of 0 gives len 0 and a max of -1.
					int len = maxsend / mStep;
					chipsSb.setMax(len - 1);
					// The starting progress sits halfway along the bar, but the text below starts
					// at ten steps (or 1 when maxsend is under 10), so bar and text do not match
					// until the bar is moved.
					chipsSb.setProgress(len/2);
					int initSize = maxsend < 10 ? 1 : mStep * 10;
					chipsTv.setText("" + initSize);
					/*-------加键盘输入监听，最大输入不能超过maxsend，输入整数，不能输入为空------------*/
					chipsTv.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// Input above maxsend is rewritten to maxsend; that rewrite fires this
							// watcher again, which then sees a value within range and stops. Text
							// that is not a whole number is left as typed.
							if (s != null && !"".equals(s)) {
								try {
									int n = Integer.parseInt(s.toString());
									if (n > maxsend) {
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
					closeBtn.setOnClickListener(onPlayerInfoClickListener);
					addOrdelFriendsBtn.setOnClickListener(onPlayerInfoClickListener);
					giveChip.setOnClickListener(onPlayerInfoClickListener);
					giftBtn.setOnClickListener(onPlayerInfoClickListener);
					chipsSb.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
					// The tag chain lets later listeners reach the player from any control: seek
					// bar and gift button carry the chips text view, and that view carries the
					// player.
					chipsTv.setTag(tableplayer);
					chipsSb.setTag(chipsTv);
					giveChip.setTag(chipsTv);
					addOrdelFriendsBtn.setTag(chipsTv);
					interactionCount = Game.getHomeModel().getInteractionCount();
					// Prop images are set only when the player owns props; otherwise the buttons
					// keep their layout images but still take clicks, which leads to the buy
					// prompt.
					if (interactionCount > 0) {
						// 本地有道具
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
					int width = mResources.getDimensionPixelSize(R.dimen.layx50);
					int height = mResources.getDimensionPixelSize(R.dimen.layy25);
					Drawable drawable = CommonResources.getInstance().getNewDrawable(TableViewHD.this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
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
				}
				// The dialog size comes from dimension resources so it scales with the screen.
				playerInfoDlg = new Dialog(TableViewHD.this,R.style.Theme_Style_Dialogstyle);
				int width = mResources.getDimensionPixelSize(R.dimen.layx505);
				int height = mResources.getDimensionPixelSize(R.dimen.layy335);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
				playerInfoDlg.addContentView(playerInfoView, params);
				playerInfoDlg.setCanceledOnTouchOutside(true);
				playerInfoDlg.show();
        	}
        }
    };
    
    /**
     * 其他玩家信息界面 添加删除取消按钮事件
     * */
    View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    		switch (v.getId()) {
    		case R.id.table_otherplayer_info_addfriends_btn:
    			// The tag here is the chips text view, not the player; addOrdelFriends reads the
    			// player from that view's own tag.
    			addOrdelFriends((TextView)v.getTag());
    			break;
    		case R.id.table_otherplayer_info_chips:
    			// Chips cannot be given in a championship room; the dialog still closes below.
    			if(!isChampionshipRoom()){
    				giveChips((TextView)v.getTag());
    			}
    			break;
    		default:
    			break;
    		}
    		// Every button in the player dialog closes it after its action, including the close
    		// button, which has no case of its own.
    		if(playerInfoDlg != null && playerInfoDlg.isShowing()){
        		playerInfoDlg.dismiss();
        		playerInfoDlg = null;
        	}
    	}
    };
    
    /**
     * 表情按钮
     * */
    View.OnClickListener onExpressionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The count is the one read when the dialog opened, not read again at click time.
			if(interactionCount > 0){
				// 本地有道具
				switch (v.getId()) {
				// Button order and prop code do not match one to one; each button sends the code
				// in its own case, so moving a button means moving its code with it.
				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer)v.getTag(), "1");
					break;
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer)v.getTag(), "2");
					break;
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer)v.getTag(), "9");
					break;
				case R.id.interaction_expression_imgbtn4:
					interactionClick((TablePlayer)v.getTag(), "7");
					break;	
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer)v.getTag(), "6");
					break;
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer)v.getTag(), "4");
					break;
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer)v.getTag(), "3");
					break;
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer)v.getTag(), "5");
					break;
				case R.id.interaction_expression_imgbtn9:
					interactionClick((TablePlayer)v.getTag(), "10");
					break;
				default:
					break;
				}
			}else{
				// 本地无道具
				DialogTools rechargeDlg = new DialogTools(TableViewHD.this);
				rechargeDlg.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableViewHD.this, RechargeActivity.class);
		        		Bundle bundle = new Bundle();
		        		bundle.putBoolean("RechargeProp", true);
		        		// CLEAR_TOP brings an existing recharge screen forward instead of stacking
		        		// a new one.
		        		shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        		shopIntent.putExtras(bundle);
		        		startActivity(shopIntent);
					}
				});
			}
			
			// The player dialog closes whether a prop was sent or the buy prompt was shown.
			if(playerInfoDlg != null && playerInfoDlg.isShowing()){
        		playerInfoDlg.dismiss();
        		playerInfoDlg = null;
        	}
		}
	};
    
    /**
     * 滑动条监听事件
     */
    SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {
    	
    	@Override
    	public void onStopTrackingTouch(SeekBar seekBar) {
    		
    	}
    	
    	@Override
    	public void onStartTrackingTouch(SeekBar seekBar) {
    		
    	}
    	
    	@Override
    	public void onProgressChanged(SeekBar seekBar, int progress,
    			boolean fromUser) {
    		TextView chipTv = (TextView)seekBar.getTag();
    		// Maps position to amount with an offset of one, so the lowest position is one step,
    		// not zero.
    		chipTv.setText(""+(progress+1)*mStep);
    	}
    };
    
    private View.OnClickListener mBackStandupDialogListener= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
	        switch (v.getId()) {
			case R.id.table_standup_cancel:
				dismissDlg(mDlgStandup);
				break;
			// Standing up also resets the sit-down guard and turns off automatic rebuy.
			case R.id.table_standup_sure:
				dismissDlg(mDlgStandup);
				bClickSitDownBtn = true;
				bAutoBuyin = false;
				TableViewHD.this.standup();
				break;
			case R.id.table_standup_dialog_close:
				dismissDlg(mDlgStandup);
				break;
			case R.id.table_gotohall_cancel:
			case R.id.table_gotohall_dialog_close:
				dismissDlg(mDlgBack);
				break;
			// Leaving for the hall closes the dialog first, then runs the back action.
			case R.id.table_gotohall_sure:
				dismissDlg(mDlgBack);
				clickOnBackPressed();
				break;
			case R.id.table_facebook_invite_btn:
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
	
	/****************************************************************************************************/
	/*******************************************聊天监听***************************************************/
	/****************************************************************************************************/
	
	private ChatToast 						mChatToast = null;
	private PopupWindow 					mPopupChat = null;					// 聊天界面
	private View 							mChatConvert = null;				// 聊天子view
	private ChatInfoAdapter 				mChatInfoAdapter = null;			// 聊天adapter
	private ArrayList<ChatInfo> 			mChatInfos = null;					// 聊天信息集
	private DisplayMetrics 					mDisplayMetrics = null;
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			if (adapter != null) {
				// The item is read from chatWordsList by position, so that list must match the
				// adapter shown.
				String msg = (String) ((Map<String, Object>) chatWordsList
						.get(position)).get("itemname");
				// Empty phrases are not sent, and nothing is sent unless the chat view exists.
				if(msg != null && !"".equals(msg) && mChatConvert != null){
					sendEtMsg(msg);
				}
			}
		}
	};
	
    private View.OnClickListener mChatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	switch (v.getId()) {
			case R.id.chat_btn_expression:
				chatExpreList();
				break;
			case R.id.chat_btn_words:
				chatWordsList();
				break;
			case R.id.chat_btn_keyborad:
				// Typed text passes through the keyword filter before sending; preset phrases
				// above do not.
				EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
				String msg= et.getText().toString();
				KeyWordFilter keyWordFilter = new KeyWordFilter(TableViewHD.this);
				sendEtMsg(keyWordFilter.keyWord(msg));
				break;
			case R.id.chat_btn_dele:
				clearEditTVChat();
				break;
			default:
				break;
			}
        }
    };
	
    /****************************************************************************************************/
	/***********************************************结束牌局类****************************************************/
	/****************************************************************************************************/
    
    private Dialog 			mGiveupGameDlg = null;								// 是否确定放弃对话框
    private Dialog 			mGameoverDlg = null;
    private Button 			mBtnChampionshipRank100 = null;						// 大奖赛100强按钮
    private View 			mViewRank100 = null;
    private View 			mViewGameover = null;
    private DialogTools 	mProgressDlg = null;
    private ChampionshipRank100ListAdapter 	mRank100ListAdapter = null;			// 当前状态为RANK100时适配list
    private Timer 			mTimerTotalTime = null;
    private Timer 			mTimerBlindUpdate = null;
    private Timer 			mTimerLastStartTime = null;

	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// The task cancels once the countdown reaches zero, but the decrement and redraw still
			// run on that last pass. The counter therefore ends at -1, and the handler skips
			// negative values, so the label stays at the last non-negative time.
			if (begin_lastime <= 0) {
				this.cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;

	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// This only stops when some other code sets totaltime to -1. That last run still
			// increments it to 0 and redraws the label.
			if (totaltime == -1) {
				this.cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;

	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			// Cancels only on exactly zero. The final run still moves the counter to -1, and the
			// handler ignores that value. If the counter starts below zero, this task never
			// cancels by itself.
			if (blind_update_tm == 0) {
				this.cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

	/**
	 * The timer tasks run on a timer thread, so they only change the counters and post a message.
	 * All view updates happen here on the thread that owns this handler. The message codes are 1
	 * for total time, 2 for the blind countdown and 3 for the start countdown.
	 */
	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // total time tick
				if (mViewRank100 != null) {
					String total_time = CommonTools
							.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100,
							R.id.championship_table_100th_time_tv, total_time);
				}
				break;
			case 2: // blind countdown tick
				if (mViewRank100 != null) {
					if (blind_update_tm >= 0) {
						String blind_time = CommonTools
								.changeToTimeFormat(blind_update_tm);
						CommonUI.setTextViewLabel(mViewRank100,
								R.id.championship_table_100th_lasttime_tv,
								blind_time);
					}
				}
				break;
			case 3: // start countdown tick
				if (begin_lastime >= 0) {
					if (roomInfoTv != null) {
						String begin_time = CommonTools
								.changeToTimeFormat(begin_lastime);
						roomInfoTv.setText(getString(
								R.string.championship_table_start_time,
								begin_time));
					}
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
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				clickOnBackPressed();
				break;
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			case R.id.championship_giveup_cancel:
			case R.id.championship_giveup_close_btn:
				dismissDlg(mGiveupGameDlg);
				break;

			default:
				break;
			}
		}
	};

	private Dialog mBrocastDlg = null;

	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_boardcast_close_btn: // 关闭弹出框
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_wait: // 等待玩
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_enter:// 进入房间
				dismissDlg(mBrocastDlg);
				showProgressDialog();
				isChampionshipBrocastEnterRoom = true;
				// Entering the broadcast room starts with a logout. The flag lets the later
				// reconnect path tell that this was a deliberate room change.
				Game.getSocketService().logout();
				break;

			default:
				break;
			}
		}
	};

	private Dialog mDlgGift = null;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Selecting an item records its position in the adapter and enables both buy buttons.
			// Until then, the buy handlers have no selected item to read.
			GiftViewGridAdapter adapter = (GiftViewGridAdapter) parent
					.getAdapter();
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);

		}
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (R.id.table_gift_close_btn == v.getId()) {
				dismissDlg(mDlgGift);
			} else {
				// Each button's tag holds the gift GridView it acts on. Buttons without a tag are
				// ignored, except the close button.
				View convert = (View) v.getTag();
				if (convert != null) {
					switch (v.getId()) {
					case R.id.gift_shop: // 礼物商店
						switchGiftLayout(convert, v.getId());

						break;
					case R.id.gift_btn_mygift: // 我的礼物点击按钮
						switchGiftLayout(convert, v.getId());
						showMygift(convert);
						break;
					case R.id.gift_buy_for_table: // 全桌购买
						GridView gv = (GridView) convert;
						GiftViewGridAdapter adapter = (GiftViewGridAdapter) gv
								.getAdapter();
						Props props = adapter.getClickPositionItem();
						// The price comes from the item's string fields. A positive chip price
						// means the item is paid in chips; otherwise it is paid in gold. The
						// balance must be strictly greater than the price, so a balance equal to
						// the price is refused.
						int sellmoney = Integer.parseInt(props.getSellmoney());
						if (sellmoney > 0) {
							if ((personInformation.getGameMoney()) > sellmoney) {
								// props is dereferenced on the parse above, so this check comes
								// after its first use.
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						} else {
							if ((personInformation.getGameGold()) > Integer
									.parseInt(props.getSellgold())) {
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						}

						dismissDlg(mDlgGift);
						break;
					case R.id.gift_buy:
						// 给单个人购买礼物
						GridView gv1 = (GridView) convert;
						// The grid's own tag holds the player who receives the gift. It is set
						// when the dialog opens for that player.
						TablePlayer player = (TablePlayer) convert.getTag();
						GiftViewGridAdapter adapter1 = (GiftViewGridAdapter) gv1
								.getAdapter();
						Props props1 = adapter1.getClickPositionItem();
						int sellMoney = Integer.parseInt(props1.getSellmoney());
						if (sellMoney > 0) {
							if (personInformation.getGameMoney() > sellMoney) {
								if (props1 != null && player != null) {
									int propsId = props1.getId();
									// Type 3 and count 1 are passed unchanged to the socket
									// service, with one recipient id.
									int[] ids = { player.getUserId() };
									Game.getSocketService().buyProperty(
											(byte) 3, propsId, (byte) 1, ids);
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						} else {
							if ((personInformation.getGameGold()) > Integer
									.parseInt(props1.getSellgold())) {
								if (props1 != null && player != null) {
									int propsId = props1.getId();
									int[] ids = { player.getUserId() };
									Game.getSocketService().buyProperty(
											(byte) 3, propsId, (byte) 1, ids);
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						}
						dismissDlg(mDlgGift);
						break;

					case R.id.gift_use_btn: // 使用礼物
						GridView gridView = (GridView) convert;
						GiftViewGridAdapter giftAdapter = (GiftViewGridAdapter) gridView
								.getAdapter();
						Props props3 = giftAdapter.getClickPositionItem();
						if (props3 != null) {
							Game.getSocketService()
									.useProps(
											props3.getId(),
											Game.getHomeModel()
													.getPersionModel()
													.getUserId());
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
			// 显示礼物对话框，点击购买相当于给某个人买礼物
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
			}
		}
	};

	// 拉霸效果图
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;

	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slot_value_btn:
				showOrDismissSlotTypelayout();
				break;
			case R.id.slot_close_slot:
				dismissSlot();
				break;
			case R.id.slot_moneylist_btn:
				showSlotValueDlg();
				break;
			// Each stake button sets the bet, shows it, hides the picker and updates the pot to
			// match. Only these four amounts are ever chosen here.
			case R.id.slot_value_200:
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_value_2000:
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_value_20000:
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_value_200000:
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_start_btn:
				setTenSlot();
				break;
			}
		}
	};
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	// Dragging the slot handle down more than half of its range starts a spin
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private float startY = 0;
		private int topMargin;
		private int dy;
		private int y86;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			if (isSureStartSlot) {
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					// Keep the resting margin and the handle's travel limit at the moment of the
					// press. The move and release steps both measure from these values.
					topMargin = layoutParams.topMargin;
					startY = event.getRawY();
					y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
					break;

				case MotionEvent.ACTION_MOVE:
					// The drag distance uses raw screen Y, so it does not change as the handle's
					// own layout moves. It is clamped to the range 0..y86, so the handle only
					// moves downward and never more than y86 below its starting margin.
					dy = (int) (event.getRawY() - startY);
					if (dy < 0) {
						dy = 0;
					}
					if (dy > y86) {
						dy = y86;
					}
					layoutParams.topMargin = topMargin + dy;
					v.setLayoutParams(layoutParams);
					break;

				case MotionEvent.ACTION_UP:
					// The handle always snaps back to its resting margin on release, whether or
					// not a spin starts.
					layoutParams.topMargin = topMargin;
					v.setLayoutParams(layoutParams);
					// Releasing past half the handle's travel starts a single spin. dy is kept
					// from the last move and is not reset on a new press, so a tap with no move
					// reuses the previous drag's value. With y86 = 86 px, a release after dragging
					// 44 px or more spins and one at 43 px does not.
					if (dy > y86 / 2) {
						bSlotTen = false;
						startSlot();
						// After a spin starts, this listener ignores all touches until
						// isSureStartSlot is set back to true. While it is false, the handle stays
						// at its resting margin.
						isSureStartSlot = false;
					}
					break;
				}
			}
			return true;
		}
	};

	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {

		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			// Load results arrive by sample id only. The sound key is found by scanning the
			// registered ids, and it is marked playable only once its load completes. The status
			// argument is not checked, so a failed load is marked the same way. Integer values are
			// compared with == after unboxing against an int, so this compares numeric values.
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();
			Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				if (entry.getValue() == sampleId) {
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};

	static class PlayerHolder {
		View playerLayout;
		ImageView vip;
		ImageView sitdown;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
		ImageView winner;
	}

	private void setupAllView() {
		// seater
		player1 = (View) findViewById(R.id.table_player_closewise_one);
		player2 = (View) findViewById(R.id.table_player_closewise_two);
		player3 = (View) findViewById(R.id.table_player_closewise_three);
		player4 = (View) findViewById(R.id.table_player_closewise_four);
		player5 = (View) findViewById(R.id.table_player_closewise_five);
		player6 = (View) findViewById(R.id.table_player_closewise_six);
		player7 = (View) findViewById(R.id.table_player_closewise_seven);
		player8 = (View) findViewById(R.id.table_player_closewise_eight);
		player9 = (View) findViewById(R.id.table_player_closewise_nine);

		// banker
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);

		// gift
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);

		// small poker left
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);

		// small poker right
		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);

		// chip layout
		chipLayout1 = (View) findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = (View) findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = (View) findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = (View) findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = (View) findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = (View) findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = (View) findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = (View) findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = (View) findViewById(R.id.table_chip_clockwise_nine_layout);

		// chip
		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);

		// chip value
		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);

		// openpoker
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

		// chip animation
		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);

		// money animation
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);

		// setup the player layout
		for (byte i = 0; i < 9; ++i) {
			View v = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) v.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = v.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) v.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) v.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) v.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView) v.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView) v
					.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) v
					.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView) v.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView) v.findViewById(R.id.table_player_winner);

			v.setTag(holder);
		}
	}

	/**
	 * Only the memory cache is cleared, so the disk cache is kept.
	 */
	private void releaseImageLoader() {
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	private void showPlayerPhoto() {
		// show players photo
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				@SuppressWarnings("unchecked")
				HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer
						.clone();

				if (players != null && players.size() > 0) {
					// The keys are taken from a clone, so changes to the shared player map while
					// the photos are drawn cannot break this loop.
					Set<Byte> keys = players.keySet();
					for (Byte b : keys) {
						byte index = b;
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
	 * Draws one seat's photo, gift and VIP badge, and does nothing if there is no layout for that
	 * seat.
	 */
	private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			View viewPlayer = getPlayerLayout(nSeatNo);
			if (viewPlayer != null) {
				// set players headportrait
				ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
				byte nLogo = playerInfo.getGender();
				int nResLogo = CommonResources.getInstance().getLogoResource(nLogo);
				// The default picture for the gender is set first, so the seat still has a picture
				// until the photo from the URL loads, or if it fails.
				ivLogo.setImageDrawable(decodeRgb565Drawable(nResLogo));
				String url = playerInfo.getPhotoUrl();
				imageLoader.displayImage(url, ivLogo);

				// show gift
				showPlayerGift(nSeatNo, playerInfo);

				// set vip
				ImageView ivVip = ((PlayerHolder) viewPlayer.getTag()).vip;
				byte vipFlag = playerInfo.getVipFlag();
				// Flag 0 gives resource 0, which clears the background and hides the badge; any
				// other flag is drawn at a fixed 20 by 14 size.
				if (vipFlag != 0) {
					setViewBg1(ivVip, getVipDrawable(vipFlag), getResources()
							.getDimensionPixelSize(R.dimen.layx20), getResources()
							.getDimensionPixelSize(R.dimen.layy14));
				} else {
					ivVip.setBackgroundResource(getVipDrawable(vipFlag));
				}
			}
		}
	}

	private int getVipDrawable(byte vipFlag) {
		int res = 0;
		// Each group of ten picks one badge colour: 10 to 19 blue, 20 to 29 red, 30 to 39 yellow
		// and 40 to 49 purple. Any other value gives 0.
		if (vipFlag >= 10 && vipFlag <= 19)
			res = R.drawable.vip_blue;
		else if (vipFlag >= 20 && vipFlag <= 29)
			res = R.drawable.vip_red;
		else if (vipFlag >= 30 && vipFlag <= 39)
			res = R.drawable.vip_yellow;
		else if (vipFlag >= 40 && vipFlag <= 49)
			res = R.drawable.vip_purple;
		return res;
	}

	private void showPlayerGift(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			ImageView ivGift = getPlayerGiftLayout(nSeatNo);
			short giftId = playerInfo.getCurrentProp();
			// Gift id 0 means no gift, so the seat's old gift picture is left as it was.
			if (giftId != 0) {
				String giftUrl = Constant.getPropsUrl(giftId);
				imageLoader.displayImage(giftUrl, ivGift);
			}
		}
	}

	/**
	 * Called at the start of each hand. It clears the last hand, sets the blinds on players, draws
	 * the seats and timer, and shows the new hand style.
	 */
	private void broastGameBegin() {
		// The table is reset before the null checks below, so it is cleared even when there is no
		// table or card data to draw.
		setUserPokerHignLight();
		// set open poker
		showOpenPoker(null);
		getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		// reset player panel transparency
		resetPlayerTransparency();
		gameEndInsibleAnim();
		// set all user's small poker dismiss
		setAllUsersmallPokerDismiss();

		if (tableInfo == null || personInformation == null)
			return;
		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();

		// poker animation
		setPokerAnimation(hashPlayer, 100);

		byte nDoingSeatNo = cardInfo.getTimerLocation();
		byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
		byte nBigBlindNo = cardInfo.getBigBlindPlace();
		// A free seat offers "sit down" only when this user is not seated yet.
		Boolean bCanSit = false;
		if (personInformation.getSitdown()) {
			bCanSit = false;
		} else {
			bCanSit = true;
		}

		// An empty seat is drawn with no player, so whatever was left on it from the last game is
		// cleared.
		for (byte index = 0; index < s_tablePlayers; ++index) {
			TablePlayer player = hashPlayer.get(index);
			if (player == null) {
				setPlayerShow(index, bCanSit, null);
			} else {

				// set player status by blind position
				if (nSmallBlindNo == player.getSeatNo()) {
					// Status 101 marks the small blind, 102 the big blind and 104 every other
					// seated player, and each blind's chip-in is set to the table blind.
					player.setStatus((byte) 101);
					player.setTotalChipInValue(tableInfo.getSmallBlind());
				} else if (nBigBlindNo == player.getSeatNo()) {
					player.setStatus((byte) 102);
					player.setTotalChipInValue(tableInfo.getBigBlind());
				} else {
					player.setStatus((byte) 104);
				}

				// light animation
				lightAnimation(index);

				// set player chip show
				setPlayerChipShow(index, player);

				// set player had sit down
				setPlayerShow(index, bCanSit, player);
			}
		}
		// set own pokers invisible
		setOurselfPokersInvisible();

		// set button panel
		refreshButtonPanel();

		// set banker
		setBankerShow();

		// start timer
		startTimer(nDoingSeatNo);

		// add poker style
		addPokerStyle();
		// count games played while seated, per version, up to 75
		if (personInformation.getSitdown() && !"".equals(versionName)) {
			int gamecount = mSharedPreferences.getInt(versionName, 0);
			if (gamecount < 75) {
				// The count stops at 75 and is kept under a key equal to the version name, so
				// every new version starts again from zero.
				mSharedPreferences.edit().putInt(versionName, ++gamecount).commit();
			}
		}

	}

	/**
	 * Shows the hand style from the two hand cards, then from the hand cards plus the open cards
	 * once there are any.
	 */
	private void addPokerStyle() {
		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}
		// The list is reused between games and cleared first, so cards from the last game are
		// never counted again.
		listPokerStyle.clear();
		if (tableInfo == null || cardInfo == null)
			return;

		byte underCard0 = cardInfo.getUnderCard0();
		byte underCard1 = cardInfo.getUnderCard1();
		// A zero in either hand card means the hand is not known, so the list stays empty and the
		// number shown is left as it was.
		if (underCard0 == 0 || underCard1 == 0) {
			return;
		}
		listPokerStyle.add(underCard0);
		listPokerStyle.add(underCard1);
		byte[] bytes = new byte[listPokerStyle.size()];
		int i = 0;

		// add hand poker
		for (Byte b : listPokerStyle) {
			bytes[i] = b.byteValue();
			i++;
		}

		pokerStyle = PokerStyle.getPokerStyle(bytes);
		// show the style as 11 minus pokerStyle
		mTvPokersytleNum.setText((11 - pokerStyle) + "");

		// add open poker
		ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
		if (listOpenPoker == null || listOpenPoker.size() == 0)
			return;

		// The style is worked out again from the two hand cards plus the open cards, and the new
		// value replaces the one shown for the hand alone.
		listPokerStyle.addAll(listOpenPoker);
		bytes = new byte[listPokerStyle.size()];
		i = 0;
		for (Byte b : listPokerStyle) {
			bytes[i] = b.byteValue();
			i++;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		// show the style as 11 minus pokerStyle
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
	}

	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}

	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}

	@SuppressWarnings("unused")
	private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {
		// 获取筹码父容器
		final View vChipParent = getChipParentLayout(seatNo);
		//获取筹码
		final TextView vChip = getChipLayout(seatNo);
		//获取玩家信息
		final View playerLayout = getPlayerLayout(seatNo);
		if (vChip == null || playerLayout == null || vChipParent == null) {
			return;
		}
		// 是否可以坐下
		final boolean bCanSit = (personInformation.getSitdown()) ? false : true;
		//
		if (playerInfo != null) {
			// 玩家下注筹码
			final long chipValue = playerInfo.getTotalChipInValue();
			// Nothing flies for a zero bet, and the chip area is left as it was rather than
			// hidden.
			if (chipValue == 0) {
				return;
			}
			//筹码显示值
			final String nTotalChipValue = CommonResources.getInstance().setUnit(chipValue);
			//筹码资源ID
			final int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);
			//飞出筹码动画
			setSendChipAnimImageVisible();
			final float xDistance = mResources.getDimension(R.dimen.layx35);
			final float yDistance = mResources.getDimension(R.dimen.layy50);
			float vChipX = 0f;
			int newSeatNo = getNewSeatNo(seatNo);
			// Seats 0 and 6 to 8 have the bet chip on the left edge of the chip area, seats 1 to 5
			// on the right edge; any other value leaves the start x at 0.
			if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
				vChipX = vChipParent.getLeft() + mResources.getDimension(R.dimen.layx1);
			} else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
				vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layx15);
			}
			setViewBg1(sendChipIv, chipDrawableId, (int)mResources.getDimension(R.dimen.layy15), (int)mResources.getDimension(R.dimen.layy15));
			// The chip flies from near the player's top-left (offset by layx35/layy50) to the chip
			// area in 150 ms; the text and the player view are only updated when it ends.
			sendChipIv.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					playAnimMusic(R.raw.chipin);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setSendChipAnimImageInvisible();
					setViewVisible(vChipParent);
					vChip.setText(nTotalChipValue);
					setPlayerShow(seatNo, bCanSit, playerInfo);
				}
			}, 150L, playerLayout.getLeft() + xDistance, 
					vChipX, playerLayout.getTop() + yDistance, 
					vChipParent.getTop() + mResources.getDimension(R.dimen.layx1)));// 动画
		} else {
			vChipParent.setVisibility(View.INVISIBLE);
		}
	}
	
	private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayers,
			final int per) {
		// The clone is taken so that seats added or removed from the live map during the loops
		// below do not change the set being animated; the null check after it can never be true,
		// since clone() does not return null.
		HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayers
				.clone();
		if (players == null || players.size() <= 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		Set<Byte> keys = players.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}
		// Seat numbers are sorted so cards are dealt in ascending seat order, e.g. seats {5,1,3}
		// deal 1,3,5 for the left card and then 1,3,5 again for the right card.
		byte[] arr = new byte[keys.size()];
		int i = 0;
		for (byte key : keys) {
			arr[i] = key;
			++i;
		}
		Arrays.sort(arr);
		TableViewPokerAnimation anim = new TableViewPokerAnimation();
		final float x380 = mResources.getDimension(R.dimen.layx380);
		final float x30 = mResources.getDimension(R.dimen.layx30);
		final float y120 = mResources.getDimension(R.dimen.layy120);
		final float y20 = mResources.getDimension(R.dimen.layy20);
		int k = arr.length;
		// First pass queues the left card for every seat; the second pass queues the right card,
		// so each seat gets two animations in the same TableViewPokerAnimation, left before right.
		for (int j = 0; j < k; ++j) {
			byte seatNo = arr[j];
			final View poker1 = getPlayerLayout(seatNo);
			// A missing layout for any seat aborts the whole deal, and anim.start() is never
			// reached, so no cards fly for anyone.
			if (poker1 == null) {
				return;
			}
			if (cardInfo != null) {
				if (players.get(seatNo).getUserId() == personInformation.getUserId()) {
					byte underCard0 = cardInfo.getUnderCard0();
					byte underCard1 = cardInfo.getUnderCard1();
					// The own hand is only drawn when both hole cards are non-zero; zero means the
					// card is not known yet.
					if (underCard0 != 0 && underCard1 != 0) {
						int resCard0 = CommonResources.getInstance().getPokerResId(underCard0);
						setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
					}
				}
			}
			anim.addAnimation(seatNo, getTranslateAnimation(false, anim, (long) per,
							sendpokerLeftIv.getLeft() + x380,
							poker1.getLeft() + x30,
							sendpokerLeftIv.getTop() + y120,
							poker1.getTop() + y20));
		}
		for (int j = 0; j < k; ++j) {
			byte seatNo = arr[j];
			final View poker1 = getPlayerLayout(seatNo);
			if (poker1 == null) {
				return;
			}
			if (cardInfo != null) {
				if (players.get(seatNo).getUserId() == personInformation
						.getUserId()) {
					byte underCard0 = cardInfo.getUnderCard0();
					byte underCard1 = cardInfo.getUnderCard1();
					if (underCard0 != 0 && underCard1 != 0) {
						int resCard1 = CommonResources.getInstance().getPokerResId(underCard1);
						setViewBg1(userPokerTwoIv, resCard1, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
					}
				}
			}
			anim.addAnimation(seatNo, getTranslateAnimation(false, anim, (long) per,
							sendpokerRightIv.getLeft() + x380,
							poker1.getLeft() + x30,
							sendpokerRightIv.getTop() + y120,
							poker1.getTop() + y20));
		}
		anim.start();
	}

	@SuppressWarnings("unused")
	private void setAllSendPokerInvisible() {
		setSendPokerInvisible(0);
		setSendPokerInvisible(1);
	}

	@SuppressWarnings("unused")
	private void setSendPokerInvisible(int isPokerLeft) {
		if (isPokerLeft == 0) {
			sendpokerLeftIv.setVisibility(View.INVISIBLE);
		} else {
			sendpokerRightIv.setVisibility(View.INVISIBLE);
		}
	}

	// Builds a move animation with an ease in and out curve; fill after is only set when isFill is
	// true, otherwise the view jumps back when it ends.
	private Animation getTranslateAnimation(boolean isFill,Animation.AnimationListener l, long misecond,
			float fromx, float tox, float fromy, float toy, long startOffset) {
		Animation anim = new TranslateAnimation(fromx, tox, fromy, toy);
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

	@SuppressWarnings("unused")
	private Animation getTranslateAnimation(boolean isFill,Animation.AnimationListener l, long misecond,
			float fromx, float tox, float fromy, float toy) {
		return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
	}

	@SuppressWarnings("unused")
	private Animation getAlphaAnimation(boolean isFill,Animation.AnimationListener l, long misecond, float fromAlpha, float toAlpha, long startOffset) {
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

	@SuppressWarnings("unused")
	private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond, float fromAlpha, float toAlpha) {
		return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
	}

	//创建帧動畫
	private AnimationDrawable getFrameAnimation(String[] drawableName, int duration, boolean oneShot) {
        AnimationDrawable anim = new AnimationDrawable();
        Drawable drawable;
        int len =  drawableName.length;
        for (int i = 0; i < len; i++) {
      	  int id = mResources.getIdentifier(drawableName[i], "drawable", getPackageName());
      	  drawable = decodeRgb565Drawable(id);
            anim.addFrame(drawable, duration);
        }
        anim.setOneShot(oneShot);
        return anim;
    }
	//坐下动画
	private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
		// Every frame shows for 250 ms and plays once; e.g. 8 frames last 2000 ms, which is the
		// delay used to hide the sit down views.
		return getFrameAnimation(drawableName, 250, true);
	}
	
	/** 第一次坐下，提示新手教程  */
	private void setFirstSitdownTutorial(final byte seatNo) {
		if (personInformation != null) {
			// Shown at most once per activity instance, and only for players below level 3; the
			// hint appears 3.5 s later, 60 units above the seat.
			if (isFirstSitdown && personInformation.getLevel() < 3) {
				isFirstSitdown = false;
				final View personView = getPlayerLayout(seatNo);
				final int x = personView.getLeft();
				final int y = personView.getTop() - mResources.getDimensionPixelSize(R.dimen.layy60);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CommonTools.showHintWithImageView(TableViewHD.this, 0, R.drawable.tutorial_sitdown, x, y, false);
					}
				}, 3500L);
				
			}
		}
	}
	
	//处理坐下事件
	@SuppressWarnings({ "unused" })
	private void handleSitdown(ByteHashMap hashMap) {
		dismissProgressDialog();// 关闭进度框
		// Key 8 holds the player id and key 1 the seat; a player id of 0 ignores the message.
		int playerId = hashMap.getInt((byte) 8);// 玩家ID
		final byte seatNo = hashMap.getByte((byte) 1);// 房间座位号
		if (playerId != 0 && personInformation != null) {
			// 如果是自己坐下
			if (personInformation.getUserId() == playerId) {
				// 减少钱币
				personInformation.setGameMoney(personInformation.getGameMoney() 
						- personInformation.getNowBuyIn());
				
				setViewVisible(standupBtn);// 显示站起按钮
				// When the seat differs from getMiddleNo() timers, chips, dealer and own timer are
				// refreshed.
				if (seatNo != getMiddleNo()) {// 刷新所有用户
					
					// 停止所有计时器
					stopAllTimer();
					// 刷新筹码
					setChipValueShow();// 显示筹码
					// 设置庄家信息
					setBankerShow(); // 显示庄家
					// 刷新自己计时器
					refreshTimer();
				}
				// 刷新所有信息
				refreshAllPlayerInfo();
				// 创建或更新图片
				showPlayerPhoto();
				
				// bClickSitDownBtn is set to false so the sit down animation runs only once per
				// sit down; handleAutoSitdown checks the same flag.
				if (bClickSitDownBtn) {
					
					bClickSitDownBtn	= false;
					//画自己坐下的动画
					if (sitdowAnimation == null) {
						sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
						sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
						sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
					}
					setViewVisible(sitdownAnimIv);
					// A running AnimationDrawable must be stopped before start() restarts it from
					// the first frame.
					if (sitdowAnimation.isRunning()) {
						sitdowAnimation.stop();
					}
					setViewVisible(sitDownAnimBg);
					sitdowAnimation.start();
					// The hide delay is the sum of all frame durations, so the views are hidden
					// just as the one shot animation finishes.
					int duration = 0;
					int k = sitdowAnimation.getNumberOfFrames();
					for (int i = 0; i < k; ++i) {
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
				//如果是第一次坐下，提示新手教程
				setFirstSitdownTutorial(seatNo);
				
			} // 别人的ID
			else {
				if (hashPlayer != null) {
					showPlayerPhoto(seatNo, hashPlayer.get(seatNo));// 显示坐下图片
					updateOneSeat(seatNo);// 更新单个座位中的信息
				}
			}
			// 如果是快速开始，则显示站起按钮
			if (isFastStart) {
				setViewVisible(standupBtn);
			}
		}
	}
	
	//处理自动买入
	@SuppressWarnings("unused")
	private void handleAutoSitdown(ByteHashMap hashMap) {
		byte buyin_type = hashMap.getByte((byte) 1);		//自动买入
		int bank_roll = hashMap.getInt((byte) 2);	//带入的筹码
		int uid = hashMap.getInt((byte) 3);			//玩家ID
		long left_gamemoney = hashMap.getLong((byte) 4);	//玩家剩余金额
		
		// Only an automatic buy in (type 1) for the own user id updates the local bank roll and
		// remaining money.
		if (buyin_type == 1 && personInformation != null
				&& personInformation.getUserId() == uid && tableInfo != null) {
			TablePlayer player = tableInfo.getPlayer(uid);
			if (player != null) {
				player.setBankRoll(bank_roll);
				player.setTotalMoney(left_gamemoney);
				if (bClickSitDownBtn) {
					
					bClickSitDownBtn	= false;
					//画自己坐下的动画
					if (sitdowAnimation == null) {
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
					int duration = 0;
					int k = sitdowAnimation.getNumberOfFrames();
					for (int i = 0; i < k; ++i) {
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
	}
	
	// Redraws one seat from the current table players: an empty seat shows the sit down button, a
	// taken one shows name, status and chips.
	private void updateOneSeat(byte nSeatNo) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		View tvChip = getChipParentLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);// 获得玩家信息所在layout布局
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		if (tvChip == null || viewPlayer == null) {
			return;
		}
		View vPlayerInfo = ((TableViewHD.PlayerHolder) viewPlayer.getTag()).playerLayout;
		View vSitDown = ((TableViewHD.PlayerHolder) viewPlayer.getTag()).sitdown;
		if (vPlayerInfo == null || vSitDown == null) {
			return;
		}
		ImageButton ivLogo = ((TableViewHD.PlayerHolder) viewPlayer.getTag()).photo;
		TextView tvPlayerNick = ((TableViewHD.PlayerHolder) viewPlayer.getTag()).nickName;
		TextView tvPlayerMoney = ((TableViewHD.PlayerHolder) viewPlayer.getTag()).chip;
		ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
		ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
		TablePlayer player = hashPlayer.get(nSeatNo);
		if (player == null) {
			vPlayerInfo.setVisibility(View.INVISIBLE);// 隐藏玩家信息
			setViewInVisible(ivGift);
			// The sit down button only shows when the user is not seated and has not clicked sit
			// down yet.
			if (personInformation != null
					&& !personInformation.getSitdown() && bClickSitDownBtn) {
				vSitDown.setVisibility(View.VISIBLE);
			} else {
				vSitDown.setVisibility(View.INVISIBLE);
			}
			// The seat number is kept as a string tag for the sit down click listener.
			vSitDown.setTag(String.valueOf(nSeatNo));
			vSitDown.setOnClickListener(m_lOnSitDownClickListener);
			setPokerDismiss(nSeatNo, true);// 隐藏扑克牌
			tvChip.setVisibility(View.INVISIBLE);
			setSmallPokerDismiss(nSeatNo);
			return;
		} else {
			if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
					|| tvChip == null) {
				return;
			}
			if (vPlayerInfo.getVisibility() != View.VISIBLE) {
				vPlayerInfo.setVisibility(View.VISIBLE);// 显示信息
			}
			if (vSitDown.getVisibility() == View.VISIBLE) {
				vSitDown.setVisibility(View.INVISIBLE);// 不显示可坐下
			}
			setViewVisible(ivGift);
			setPokerDismiss(nSeatNo, true); // 隐藏扑克牌
			tvChip.setVisibility(View.INVISIBLE);
			setSmallPokerVisible(nSeatNo);
			// 玩家昵称
			String strNickName = player.getUserName();
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}
			// 玩家筹码
			int nBankRoll = player.getBankRoll();
			// 玩家状态
			byte nStatus = player.getStatus();
			String strStatus = strNickName;
			// Status 104 always shows the nickname; other statuses show their text, or the
			// nickname when no text exists.
			if (nStatus != 104) {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0){
					strStatus = strNickName;
				} else {
					strStatus = getString(statusResId);
				}
			}
			tvPlayerMoney.setText(CommonResources.getInstance().setUnit(nBankRoll));
			tvPlayerNick.setText(strStatus);
			// A folded player is drawn at half alpha (127 of 255), and when it is the own seat the
			// round's fold count goes up on every redraw.
			if (nStatus == 4) {// 状态是弃牌
				//本回合已弃牌数增加
				if (personInformation != null
						&& personInformation.getSeatNo() == nSeatNo) {
					personInformation.setDiscard(personInformation.getDiscard() + 1);
				}
				// 颜色
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);
				vPlayerInfo.getBackground().setAlpha(127);// 设置透明才能达到效果
				ivLogo.getDrawable().setAlpha(127);
				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (nStatus == 0) {// 等待下一手
				// The wait for next hand hint is only for the own seat after a manual sit down; it
				// is skipped for automatic buy in.
				if (personInformation != null 
						&& personInformation.getSeatNo() == nSeatNo && bClickSitDownBtn
						&& !bAutoBuyin) {		//自动买入的时候不提示
					String msg = getString(R.string.status_wait_next);
					CommonTools.showHintShort(this, msg);
				}
				setViewInVisible(smallPokerleft);
				setViewInVisible(smallPokerright);
				vPlayerInfo.getBackground().setAlpha(127);// 设置透明才能达到效果
				ivLogo.getDrawable().setAlpha(127);
				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (nStatus == 5 && personInformation != null) {
				personInformation.getSeatNo();
			}
			ivLogo.setTag(player);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(player);
			ivGift.setOnClickListener(mGiftListener);

			// 隐藏发牌
			setViewInVisible(sendChipIv);// 隐藏可能存在的飞出筹码
			setCollectChipAnimImageInvisible();
		}
	}
	
	private void setChipValueShow() {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		Set<Byte> keySets = hashPlayer.keySet();
		if (keySets == null || keySets.size() == 0) {
			return;
		}
		for (byte b : keySets) {
			View vChip = getChipParentLayout(b);
			TablePlayer tablePlayer = hashPlayer.get(b);
			if (vChip == null) {
				continue;
			}
			if (tablePlayer.getTotalChipInValue() != 0) {
				setViewVisible(vChip);
			} else {
				setViewInVisible(vChip);
			}
		}
	}
	
	private void stopAllTimer() {
		// Seats 0 to s_tablePlayers-1 (9 by default) are all stopped, even empty ones.
		for (byte i = 0; i < s_tablePlayers; ++i) {
			RectProgressView timer = getTimerRes(i);
			if (timer != null) {
				timer.stopThread();
				timer.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	// The click listener is removed first so the reward can't be claimed twice while the animation
	// runs.
	private void handlerOnlineReward(ByteHashMap hashbody) {
		//点击一次后已经开始动画，避免重复领取，点击事件为空
        onlineBtn.setOnClickListener(null);
        onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		//动画停止
        setStopOnlineRotate();
		//读取筹码值
        short chips = hashbody.getShort((byte) 2);
		//开始动画
        onlineAddChipsAnim(String.valueOf(chips));
		
		//获取新的金额
		long gameMoney = hashbody.getLong((byte) 3);
		//设置金额
		if (personInformation != null) {
			personInformation.setGameMoney(gameMoney);
		}
	}

	private void onlineAddChipsAnim(String nums) {
		float halfPortraitOffset = mResources.getDimension(R.dimen.layx20);
		final TextView addChipsTv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) mResources.getDimension(R.dimen.layx40),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.layx15));
		addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
		addChipsTv.setText("+ " + nums);
		mainLayout.addView(addChipsTv);

		// The floating "+ n" text is placed from the position of the online button's
		// great-grandparent layout, so this lookup depends on that nesting depth in the layout.
		View addChipsLayout = (View) onlineBtn.getParent().getParent().getParent();
		AnimationSet animSet = new AnimationSet(false);
		// It moves up from top + offset to top - offset (layx20 each way) while fading to half
		// alpha over 1000 ms, and is removed from mainLayout after the same 1000 ms.
		animSet.addAnimation(getTranslateAnimation(true, null, 1000, addChipsLayout.getLeft(), addChipsLayout.getLeft(),
				addChipsLayout.getTop() + halfPortraitOffset, addChipsLayout.getTop() - halfPortraitOffset));
		animSet.addAnimation(getAlphaAnimation(true, null, 1000, 1.0f, 0.5f));
		addChipsTv.startAnimation(animSet);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);

		//提示信息框
		String msg = this.getString(R.string.online_reward, nums);
		CommonTools.showHintShort(this, msg);
	}

	private void handlerOnlineTime(ByteHashMap hashbody) {
		
		//锦标赛房间不计在线时长
		if(isChampionshipRoom()){
			return;
		}
		
		// The timer and task are made only when absent, so repeated calls while a countdown is
		// running do not start a second one.
		if(onlineTimer == null){
			onlineTimer = new Timer();
		}
		
		if(onlineTask == null){
			onlineTask = new TimerTask() {
				
				@Override
				public void run() {
					TableViewHD.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Once the count reaches zero, the timer and task are cancelled and
							// cleared so a later handlerOnlineTime call can build a fresh pair;
							// this step only runs while onlineTimer is still set.
							if(onlineTime <= 0 && onlineTimer != null){
								onlineTimer.cancel();
								onlineTimer = null;
								onlineTask.cancel();
								onlineTask = null;
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
							
							// onlineTime is decremented after it is shown, so a start of 3 shows
							// 00:00:03, 00:00:02, 00:00:01, 00:00:00, one second apart; a value of
							// -1 shows nothing.
							if(onlineTime >= 0 && onlineTv != null){
								//转化成字符显示
								String time = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(time);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							
							// This also runs on the tick that showed 00:00:00 (onlineTime is then
							// -1), so the button turns active in that same tick rather than one
							// second later.
							if(onlineTime <= 0){
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// The first tick comes one second after scheduling; each tick moves its UI work onto
			// the main thread.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
		
	}
	
	private void setStartOnlineRotate(){
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}
	
	private void setStopOnlineRotate(){
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}
	
	//将秒数转化成时间格式的字符
	private String changeSecondToTimeFormat(short seconds){
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00")); 
		// The seconds count is formatted as milliseconds in GMT so that HH:mm:ss reads as a plain
		// duration, e.g. 3725 becomes 01:02:05; it wraps after 24 hours.
		String time = dateFormat.format(seconds * 1000);
		return time;
	}
	
	
	
	public void onReloginSuccess() {
		finishTableBackToHall();
	}

	/**
	 * The table is rebuilt by finishing this activity and starting a new TableViewHD with the
	 * stored room settings.
	 */
	private synchronized void updateUI() {			
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType",roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind",roomInfoBigBlind);
		intent.setClass(this, TableViewHD.class);
		startActivity(intent);
	}
	protected void popPlayer(ByteHashMap hashbody) {
		ArrayList<ByteHashMap>  list_seatinfos = (ArrayList<ByteHashMap>)hashbody.get((byte) 5);
		if(list_seatinfos == null  ||  list_seatinfos.size()  <=  0  )
			return ;
		// If personInformation is null, userId stays 0, so no seat counts as the local user unless
		// its player id is 0.
		int userId = 0;
		if(null != personInformation) {
			userId = personInformation.getUserId();
		}
		// For the local user's own seat, standing up hides the stand-up button, greys out all
		// choices, clears the seat number (-1) and keeps the returned chip count; type 2 means a
		// bankrupt stand-up and asks for help, and type 1 shows the buy-in dialog for that seat.
		// Other seats are only refreshed.
		for(ByteHashMap hash  : list_seatinfos)
		{
			byte seatNo = hash.getByte((byte) 2);
			int playerid = hash.getInt((byte) 4);
			long gameMoney = hash.getLong((byte) 5);
			byte type = hash.getByte((byte) 3);
			if(userId == playerid) {
				setViewInVisible(standupBtn);
				isFastStart = false; 
				
				setChoiceEnable(2,2,2,2,2,2);
				
				getMiddleNo();
				personInformation.setSitdown(false);
				personInformation.setSeatNo((byte)-1);
				personInformation.setGameMoney(gameMoney);
				setInVisibleFoldafterStandup((byte)5, false);
				if(type == 2) {// 2-破产站起
					bankruptGetHelp();
				}
				else if(type == 1) {
					showBuyinDlg(seatNo);
				}
				refreshAllPlayerInfo();
				dismissSlot();
				
			}else {
				updateOneSeat(seatNo);
			}
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);				
		}
		setAllPlayersFoldInvisible();
	}

	private void handlerBankruptCheck(ByteHashMap hashMap) {
		byte bankruptTimes = hashMap.getByte((byte) 1);
		byte helpTimes = hashMap.getByte((byte) 2);
		// Help is requested only while the number of help grants is below the number of
		// bankruptcies.
		if (helpTimes < bankruptTimes) {
			bankruptGetHelp();
		}
	}

	private void dismissBankruptDlg() {
		if (bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()) {
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}

	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	private void bankruptRechange() {
		CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
	}

	private void handlerEdge() {
		setCollectionChip(250L);
	}

	//处理局结束信息
	public void handlerGameEnd() {
		stopAllTimer();
		if (tableInfo != null) {
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			oneGameEnd();
		}
	}

	/**
	 * Clears every hand-level view and pending chip-send callback, then resets tableInfo for the
	 * next hand.
	 */
	protected void oneGameEnd(){
		handler.removeCallbacks(mRunnableSendChip);
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		//移除玩家所有手牌扑克牌
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();

		resetPlayerTransparency();
		
		resetWinnerPlayerBg();
		
		setChoiceEnable(2, 2, 2, 2, 2, 2);
				
		//重置tableInfo(桌面信息)
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		
		userPokerOneIv.setBackgroundResource(0);
		userPokerTwoIv.setBackgroundResource(0);
		
		setUserPokerHignLight();
	}
	

	private void resetWinnerPlayerBg(){
		// Every seat index up to s_tablePlayers must have a player layout whose tag is a
		// PlayerHolder, or this loop fails.
		for(byte i= 0; i < s_tablePlayers ; i++)
		{
			View playerView = getPlayerLayout(i);
			View portraitLinear = ((PlayerHolder) (playerView.getTag())).playerLayout;
			portraitLinear.getBackground().setAlpha(255);
			((PlayerHolder) (playerView.getTag())).timer.setBackgroundResource(0);
		}
	}
	
	/**
	 * Each status is 0 (checkbox shown and usable), 1 (highlighted text button) or 2 (greyed out,
	 * half alpha, click listener removed); any other value leaves that choice as it is. Choice
	 * five has no checkbox, so only 1 and 2 apply to it, and status 2 resets the texts of choices
	 * four and six.
	 */
	private void setChoiceEnable(int status1,int status2,int status3,int status4,int status5,int status6){
		//0：是默认可用的可以勾选
		//1：是高亮可用（可点）
		//2: 置灰不可用
		if(status1 == 0){
			tableChoiceOneTv.setVisibility(View.INVISIBLE);
			tableChoiceOneCb.setVisibility(View.VISIBLE);
			tableChoiceOneCbTv.setVisibility(View.VISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
		}else if(status1 == 1){
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
			tableChoiceOneTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status1 == 2) {
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			tableChoiceOneTv.setOnClickListener(null);
			tableChoiceOneTv.getBackground().setAlpha(127);
			tableChoiceOneTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		if(status2 == 0){
			tableChoiceTwoTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoCb.setVisibility(View.VISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
		}else if(status2 == 1){
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
			tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status2 == 2) {
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.setOnClickListener(null);
			tableChoiceTwoTv.getBackground().setAlpha(127);
			tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		if(status3 == 0){
			tableChoiceThreeTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeCb.setVisibility(View.VISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.VISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
		}else if(status3 == 1){
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
			tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status3 == 2) {
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.setOnClickListener(null);
			tableChoiceThreeTv.getBackground().setAlpha(127);
			tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		
		if(status4 == 0){
			tableChoiceFourTv.setVisibility(View.INVISIBLE);
			tableChoiceFourCb.setVisibility(View.VISIBLE);
			tableChoiceFourCbTv.setVisibility(View.VISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
		}else if(status4 == 1){
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
			tableChoiceFourTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status4 == 2) {
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.setOnClickListener(null);
			tableChoiceFourTv.getBackground().setAlpha(127);
			tableChoiceFourTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceFourTv.setText(getString(R.string.status_follow));
		}
		
		if(status5 == 1){
			tableChoiceFiveTv.getBackground().setAlpha(255);
			tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status5 == 2) {
			tableChoiceFiveTv.setOnClickListener(null);
			tableChoiceFiveTv.getBackground().setAlpha(127);
			tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		if(status6 == 0){
			tableChoiceSixTv.setVisibility(View.INVISIBLE);
			tableChoiceSixCb.setVisibility(View.VISIBLE);
			tableChoiceSixCbTv.setVisibility(View.VISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
		}else if(status6 == 1){
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
			tableChoiceSixTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status6 == 2) {
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.setOnClickListener(null);
			tableChoiceSixTv.getBackground().setAlpha(127);
			tableChoiceSixTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceSixTv.setText(getString(R.string.status_follow_any));
		}
	
	}

	//重置Player状态
	private void resetPlayerTransparency() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				// 取出所有有人的座位
				HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
				Collection<TablePlayer> values = tempPlayers.values();
				if (values != null) {
					for (TablePlayer tablePlayer : values) {
						byte nSeatNo = tablePlayer.getSeatNo();
						resetFoldPlayer(nSeatNo);
					}
				}
			}
		}
	}

	private void resetFoldPlayer(byte seatNo) {

		View viewPlayer = getPlayerLayout(seatNo);
		if (viewPlayer != null) {
			ImageButton Ivlogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			TextView  tvPlayerNick = ((PlayerHolder) (viewPlayer.getTag())).nickName;
			TextView  tvplayerMoney = ((PlayerHolder) (viewPlayer.getTag())).chip;
			View portraitLinear = ((PlayerHolder) (viewPlayer.getTag())).playerLayout;

			Ivlogo.getDrawable().setAlpha(255);
			portraitLinear.getBackground().setAlpha(255);
			tvplayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
			tvPlayerNick.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			
			ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
			ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
			
			smallPokerLeft.getBackground().setAlpha(255);
			smallPokerRight.getBackground().setAlpha(255);
		}

	}

	private void resetOpenCardBG(){
		resetAllplayerPokersCover();
		for(int j = 0;j < 5;j++){
			getOpenPokerSeat(j).setImageResource(0);
		}
	}
	private void resetAllplayerPokersCover(){
		for(int i = 0;i < s_tablePlayers;i++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
			ImageView iv2 = getPlayerPoker1((byte)i, false);
			// Seats without both card views are skipped here, while setAllplayerPokersCover
			// expects both views to exist on every seat.
			if(iv1 != null && iv2 != null){
				iv1.setImageResource(0);
				iv2.setImageResource(0);
			}
		}
	}
	
	private void setAllplayerPokersCover(){
		for(int i = 0;i < s_tablePlayers;i++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
			ImageView iv2 = getPlayerPoker1((byte)i, false);
			iv1.setImageResource(R.drawable.poker_cover);
			iv2.setImageResource(R.drawable.poker_cover);
		}
	}
	
	/**
	 * Nothing happens unless tableInfo carries fast-win cards; a null open-card list counts as no
	 * cards shown yet.
	 */
	private void handlerFastEnd() {// 快速结束时依次翻开剩余的公共牌
		if (tableInfo != null) {
			TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo.getFastWinOpenPoker();
			ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
			if (fastEndOpenPoker != null) {
				if (listPokers == null) {
					listPokers = new ArrayList<Byte>();
				}
				final ArrayList<Byte> listEndPoker = fastEndOpenPoker.getListPokers();
				int size = listPokers.size();
				// Each loop pass for a card index below 3 draws that flop card and also queues its
				// own turn (700 ms) and river (1400 ms) reveal, so with 0 flop cards shown the
				// turn and river are each animated three times; listEndPoker must hold at least 5
				// cards.
				for (int i = size; i < 3; i++) {
					int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(i));
					setOpenPokerAnim(i, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(3));
							setOpenPokerAnim(3, resPoker);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(4));
									setOpenPokerAnim(4, resPoker);
								}
							}, 700L);
						}
					}, 700L);
				}
				// With the flop already shown (size 3) the loop does nothing, so the turn is drawn
				// now and the river 700 ms later; with size 4 only the river is left.
				if (size == 3) {
					int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(3));
					setOpenPokerAnim(3, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(4));
							setOpenPokerAnim(4, resPoker);
						}
					}, 700L);
					
				} else if (size == 4) {
					int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(4));
					setOpenPokerAnim(4, resPoker);
				}
				// The stored open cards are replaced by the full fast-win list right away, before
				// the delayed reveals run, so addPokerStyle sees all five cards.
				tableInfo.setOpenPoker(listEndPoker);
				addPokerStyle();
			}
		}
	}

	/**
	 * 所有人弃牌,赢的人直接看飞筹码
	 */
	private void handlerGameNOEndWin() {
		stopAllTimer();
		if (tableInfo != null) {
			tableInfo.setActionInfo(null);
			// 更新按钮
			refreshButtonPanel();
			// 收集筹码
			setCollectionChip(1250);
			final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
			if (unEndPotINfo != null) {
				// If there is no unfinished pot info, the chips are collected but nothing is
				// awarded.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setGameNoEndAwardAnim(unEndPotINfo);
					}
				}, 2000);
			}
		}
	}

	/**
	 * 赢的人看飞筹码,头像显示输赢的动画
	 */
	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {
		final byte seatNo = unEndInfo.getWinnerSeatNo();
		final View playerView = getPlayerLayout(seatNo);
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();
		// With no pot amounts there is nothing to animate, so the win/lose counters stay
		// unchanged.
		if (potMoney == null || potMoney.size() == 0) {
			return;
		}
		if (personInformation != null && personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo) {
			final Toast toast=CommonTools.showHintWithView(TableViewHD.this,
					R.layout.tableview_winner_toast, 0, 0);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(null!=toast){
						toast.cancel();
					}
				}
			}, 1000);
			// The player wins when seated in the winning seat. In every other case, including
			// standing players, a loss is counted.
			personInformation.setWin(personInformation.getWin() + 1);
		} else {
			// This branch is also taken when personInformation is null.
			personInformation.setLose(personInformation.getLose() + 1);
		}
		setViewVisible(mPotParent);
		
		// The pot animations start 1500 ms after the pot area is shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				final int lastPot = potMoney.size() - 1;
				long times = 0;
				for (int i = lastPot; i >= 0; i--) {
					// Each earlier pot is scheduled 3000 ms after the next one, so the last pot
					// plays first. With three pots: index 2 at 0 ms, index 1 at 3000 ms, index 0
					// at 6000 ms.
					times = (lastPot - i) * 3000;
					final int potIndex = i;
					final long perPomey = potMoney.get(potIndex);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final ImageView timeView = ((PlayerHolder) playerView
									.getTag()).winner;
							// One AnimationDrawable is shared by every seat. Each start first
							// stops any animation still running, so only one seat's win animation
							// plays at a time.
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
									// This runs 3000 ms later, and by then the shared animation
									// may already belong to another seat. Stopping it cuts that
									// seat's animation short.
									if (anim.isRunning()) {
										anim.stop();
									}
									setViewInVisible(timeView);
								}
							}, 3000);
							// The pot area stays visible until the chips from pot 0, the last one
							// played, are sent.
							if (potIndex == 0) {
								setViewInVisible(mPotParent);
							} else {
								setViewVisible(mPotParent);
							}
							// send_chip
							sendChipAnimation(seatNo, (byte) potIndex,
									perPomey, 0, 1, false);
						}
					}, times);

				}
				
				// add exp
				final long delaytime = times + 3000;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = unEndInfo.getLstUnEndPlayerInfo();
						for (TableUnEndPlayerInfo info : lstUnEndPlayerInfo) {
							byte addExp = info.getmAddExp();
							final byte seatNo = info.getmSeatId();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);
							}
						}
					}
				}, delaytime);
				// end exp
			}
		}, 1500);
	}

	/**
	 * 翻牌圈后，所有活动用户摊牌翻牌
	 */
	private void handleShowHandCard() {
		stopAllTimer();

		if (tableInfo != null) {
			tableInfo.setActionInfo(null);

			refreshButtonPanel();
			// 收集筹码 动画,筹码飞行
			setCollectionChip(1250);
			// The 2000 ms delay lets the chip collection finish before the cards are turned over.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					openHandlerCard();
				}
			}, 2000);
		}
	}

	/**
	 * 翻盖用户牌
	 */
	private void openHandlerCard() {
		if (tableInfo != null) {
			int personid = 0;
			if (personInformation != null) {
				personid = personInformation.getUserId();
			}
			final ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
			// 摊牌玩家
			final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo
					.getShowCardPlayers();
			if (lstEndPot != null && lstEndPotPlayers != null) {
				int k = lstEndPotPlayers.size();
				for (int i = 0; i < k; i++) {
					TableEndWinUser tableEndWinUser = lstEndPotPlayers.get(i);
					byte seatNo = tableEndWinUser.getSeatNo();
					byte m_userPoker1 = tableEndWinUser.getUserPoker1();
					byte m_userPoker2 = tableEndWinUser.getUserPoker2();
					// The player's own cards are never turned face up here. This applies only to
					// other players.
					if (personid != tableEndWinUser.getPlayerId()) {
						TablePlayer tablePlayer = tableInfo.getPlayer(seatNo);
						// Cards are revealed only for an empty seat or for a seat whose status is
						// neither 4 nor 0. Among those, only players with a bankroll of 0 get
						// their cards turned up in this first pass.
						if (tablePlayer == null
								|| (tablePlayer.getStatus() != 4 && tablePlayer
										.getStatus() != 0)) {
							final ImageView ivUserPoker1 = getPlayerPoker1(
									seatNo, true);
							final ImageView ivUserPoker2 = getPlayerPoker1(
									seatNo, false);
							if (ivUserPoker1 == null || ivUserPoker2 == null) {
								// Returning here aborts the whole showdown, so every later pot and
								// experience animation is skipped too.
								return;
							}
							if (tablePlayer != null
									&& tablePlayer.getBankRoll() == 0) {
								setSmallPokerdismiss(seatNo);
								setViewVisible(ivUserPoker1);
								setViewVisible(ivUserPoker2);
								ivUserPoker1
										.setBackgroundDrawable(decodeRgb565Drawable(CommonResources
												.getInstance().getPokerResId(
														m_userPoker1)));
								ivUserPoker2
										.setBackgroundDrawable(decodeRgb565Drawable(CommonResources
												.getInstance().getPokerResId(
														m_userPoker2)));
							}
						}
					}
				}
				long times = 0;
				boolean isAddWin = false;
				for (int i = lstEndPot.size() - 1; i >= 0; i--) {
					final TableEndPot endPot = lstEndPot.get(i);
					final ArrayList<TableEndWinUser> lstEndWinUser = endPot
							.getLstEndWinUser();
					final long potAllMoney = endPot.getPotMoney();
					long perMoney = 0;
					int winUserSize = 0;
					if (lstEndWinUser != null) {
						winUserSize = lstEndWinUser.size();
					}
					if (winUserSize != 0) {
						// All winners of a pot get an equal integer share and any remainder is
						// dropped. For example, 1001 split between 2 winners gives 500 each. A pot
						// with no winners gets a share of 0.
						perMoney = potAllMoney / winUserSize;
					}
					final long potMoney = perMoney;
					final byte whichPot = (byte) i;
					// Pot i starts (size - 1 - i) * 3000 + 1500 ms after the cards are opened, so
					// the last pot goes first. With two pots: index 1 at 1500 ms, index 0 at 4500
					// ms.
					times = (lstEndPot.size() - 1 - i) * 3000 + 1500;
					for (int j = 0; j < winUserSize; j++) {
						final TableEndWinUser tableEndWinUser = lstEndWinUser
								.get(j);
						final byte m_seatNo = tableEndWinUser.getSeatNo();
						final byte m_userPoker1 = tableEndWinUser
								.getUserPoker1();
						final byte m_userPoker2 = tableEndWinUser
								.getUserPoker2();
						// 筹码飞入赎金池 以及显示牌型
						// 传和开始之前的现在金额，现在金额会在飞筹码完成之后才进行更新
						final byte seatNo = m_seatNo;
						final byte userPoker1 = m_userPoker1;
						final byte userPoker2 = m_userPoker2;
						byte cardTyep = tableEndWinUser.getPokerType();
						// currentMoney is taken before the chips fly. The displayed balance is
						// updated only after the flight ends, so the pre-award amount is passed
						// along.
						final String m_currentMoney = new StringBuilder(
								String.valueOf(tableEndWinUser
										.getCurrentMoney())).toString();
						final String currentMoney = m_currentMoney;
						final byte winCard1 = tableEndWinUser.getPoker1();
						final byte winCard2 = tableEndWinUser.getPoker2();
						final byte winCard3 = tableEndWinUser.getPoker3();
						final byte winCard4 = tableEndWinUser.getPoker4();
						final byte winCard5 = tableEndWinUser.getPoker5();
						final byte[] cards = new byte[5];
						cards[0] = winCard1;
						cards[1] = winCard2;
						cards[2] = winCard3;
						cards[3] = winCard4;
						cards[4] = winCard5;

						final int resid = CommonResources.getInstance()
								.getWinnerPokerType(cardTyep);
						final View playerView = getPlayerLayout(seatNo);
						final int playerid = tableEndWinUser.getPlayerId();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								TextView nickName = ((PlayerHolder) playerView
										.getTag()).nickName;
								nickName.setText(getString(resid));
								// 显示牌型,闪烁一次就好了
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
						}, times);
						// ----------------------------------------------
						if (personid == playerid && !isAddWin) {
							isAddWin = true;
							final int delayResId = resid;
							final View delayView = playerView;
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									int textsize = (int) mResources
									.getDimensionPixelSize(R.dimen.layx10);
									int delaytop = (int) mResources
									.getDimensionPixelSize(R.dimen.layy30);
									CommonTools.showHintWithCoord(TableViewHD.this,
											mResources.getColor(R.color.hall_usercontrol_color),
											textsize,
											R.drawable.hall_progress_bg,
											delayResId,
											delayView.getLeft(),
											delayView.getTop()-delaytop);
								}
							}, 1500);
							final Toast winIvToast = CommonTools.showHintWithView(TableViewHD.this,
									R.layout.tableview_winner_toast, 0, 0);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(null!=winIvToast){
										winIvToast.cancel();
									}
								}
							}, 1000);
						}
						// 显示底牌
						if (personid != playerid) {
							final ImageView ivUserPoker1 = getPlayerPoker1(
									m_seatNo, true);
							final ImageView ivUserPoker2 = getPlayerPoker1(
									m_seatNo, false);
							if (ivUserPoker1 == null || ivUserPoker2 == null) {
								// This return also aborts all remaining winners and pots, along
								// with the experience update.
								return;
							}
							setSmallPokerdismiss(seatNo);
							setViewVisible(ivUserPoker1);
							setViewVisible(ivUserPoker2);
							ivUserPoker1
									.setBackgroundDrawable(decodeRgb565Drawable(CommonResources
											.getInstance().getPokerResId(
													m_userPoker1)));
							ivUserPoker2
									.setBackgroundDrawable(decodeRgb565Drawable(CommonResources
											.getInstance().getPokerResId(
													m_userPoker2)));
							setUserPokerDime();
						}
						// -------------------------------------------------------------
						// 筹码飞行动画
						mRunnableSendChip = new SendChipRunnable(seatNo,
								whichPot, potMoney, currentMoney, cards,
								userPoker1, userPoker2, j, winUserSize);
						// This field is reassigned for every winner, so it only refers to the most
						// recently posted runnable.
						handler.postDelayed(mRunnableSendChip, times);
					}

					// This check sits inside the pot loop, so win or lose is counted once for each
					// pot, not once for each hand.
					TablePlayer player = tableInfo.getPlayer(personid);
					if (player != null) {
						if (personInformation.getSitdown()
								&& player.getStatus() != 0) {// 坐下并且是参与打牌的人
							if (isAddWin) {
								personInformation.setWin(personInformation
										.getWin() + 1);
							} else {
								personInformation.setLose(personInformation
										.getLose() + 1);
							}
						}
					}
				}
				// times holds the start of pot 0, the last pot to play. Adding 3000 ms places the
				// experience update after that pot's win animation ends.
				times += 3000;
				// add exp
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (TableEndWinUser info : lstEndPotPlayers) {
							final byte seatNo = info.getSeatNo();
							byte addExp = info.getAddExpCard();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);
							}
						}						
					}
				}, times);
				// end exp
			}

		}
	}

	/**
	 * 收集#金币收取动画
	 */
	private void collectionChip() {
		if(tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if(hashPlayer == null 
				|| hashPlayer.size() == 0) {
			return;
		}
		long potValue = 0;
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		// When ended pots exist, the running and unended pot data are cleared so that only the
		// ended total is shown.
		if(lstEndPot != null && lstEndPot.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			//获取所有结束彩池的筹码总和
			potValue = tableInfo.getAllEndPotValue();
		}
		
		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		// Unended pots take priority over ended ones: the ended pots are cleared and potValue is
		// replaced.
		if(unEndPotInfo != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = tableInfo.getAllUnEndPotValue();
		}
		
		
		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		// Running pots are checked last, so if they are present their total overrides the two
		// values above.
		if(potInfo != null && potInfo.size() != 0) {
			//获取所有彩池的筹码总和
			potValue = tableInfo.getAllPotValue();
		}
		
		try {
			Set<Byte> keySets = hashPlayer.keySet();
			// Every seated player is passed the same pot total; players whose chip area is hidden
			// return early inside and do not animate.
			for(Byte b : keySets) {
				setPlayerCollectionChip(b, potValue, hashPlayer.get(b));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// This call runs straight after the animations are started, not when they finish.
		setCollectChipAnimImageInvisible();
	}
	
	//收集筹码
	private void setPlayerCollectionChip(final byte seatNo, 
			final long potValue, 
			final TablePlayer playerInfo) {
		View viewPlayer = getPlayerLayout(seatNo);
		//玩家头像字体
		TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
		final String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		
		long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);
		// The collect image is shown with the player's stake before the checks below, so it may
		// stay visible even when the method returns early.
		vChipCollect.setBackgroundResource(resDrawableId);
		setViewVisible(vChipCollect);
		
		if(vChip == null) {
			return;
		}
		if(vChipParent.getVisibility() != View.VISIBLE) {
			return;
		}
		// The status is set only for players whose chips actually move toward the pot.
		playerInfo.setStatus((byte) 104);
		//收集#金币收集动画
		
		float vChipX = 0;
		
		int newSeatNo = getNewSeatNo(seatNo);
		// Seats 0 and 6 to 8 start the chip flight from the left edge of their chip area. Seats 1
		// to 5 start one layy23 width in from its right edge.
		switch(newSeatNo) {
		case 0:
			vChipX = vChipParent.getLeft();
			break;
		case 1:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 2:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 3:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 4:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 5:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 6:
			vChipX = vChipParent.getLeft();
			break;
		case 7:
			vChipX = vChipParent.getLeft();
			break;
		case 8:
			vChipX = vChipParent.getLeft();
			break;
		}
		
		vChipCollect.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The player's chip area is hidden the moment the flight starts, so the chips do
				// not appear in two places.
				setViewInVisible(vChipParent);
				playAnimMusic(R.raw.colectchips);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//回合彩池值
				String text = CommonResources.getInstance().setUnit(potValue);
				mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
				mTvPotValue.setText(text);
				
				if(tvPlayerNick != null) {
					String nickName = strNickName;
					if(personInformation != null) {
						int pSeatNo = personInformation.getSeatNo();
						int p2SeatNo = playerInfo.getSeatNo();
					}
					tvPlayerNick.setText(nickName);
				}
				refreshChipValue();
				// The bet label is emptied only after the chips reach the pot.
				vChip.setText("");
				setViewInVisible(vChipCollect);
				setViewVisible(mPotParent);
			}
		}, 750, vChipX, mPotParent.getLeft(), vChipParent.getTop(), mPotParent.getTop()));
	}
	
	/**
	 * Floats a "+ amount" label upward from the bottom of the player's seat for 2 seconds, then
	 * hides it.
	 */
	private void setAddMoney(byte seatNo, long addMoney) {
		final TextView tvAddMoney = getAddMoney(seatNo);
		if(tvAddMoney == null) {
			return;
		}
		View playerView = getPlayerLayout(seatNo);
		tvAddMoney.setText("+ " + CommonResources.getInstance().setUnit(addMoney));
		setViewVisible(tvAddMoney);
		
		AnimationSet animSet = new AnimationSet(false);
		
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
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
				setViewInVisible(tvAddMoney);
			}
		}, 2000, playerView.getLeft() + offx, playerView.getLeft() + offx, playerView.getBottom() - offy, playerView.getTop() + offy / 2));
		tvAddMoney.startAnimation(animSet);
	}
	
	/**
	 * Maps a seat to its popup label by its display seat number. Any value outside 0 to 8 falls
	 * back to the first label.
	 */
	private TextView getAddMoney(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		
		TextView moneyAddAnim1 = null;
		switch(newSeatNo) {
		case 0:
			moneyAddAnim1 = this.moneyAddAnim1;
			break;
		case 1:
			moneyAddAnim1 = this.moneyAddAnim2;
			break;
		case 2:
			moneyAddAnim1 = this.moneyAddAnim3;
			break;
		case 3:
			moneyAddAnim1 = this.moneyAddAnim4;
			break;
		case 4:
			moneyAddAnim1 = this.moneyAddAnim5;
			break;
		case 5:
			moneyAddAnim1 = this.moneyAddAnim6;
			break;
		case 6:
			moneyAddAnim1 = this.moneyAddAnim7;
			break;
		case 7:
			moneyAddAnim1 = this.moneyAddAnim8;
			break;
		case 8:
			moneyAddAnim1 = this.moneyAddAnim9;
			break;
			default:
			moneyAddAnim1 = this.moneyAddAnim1;
			break;
		}
		return moneyAddAnim1;
	}
	
	/**
	 * 玩家不是自己的手牌动作
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
		if(ivUserPoker1 == null
				|| ivUserPoker2 == null) {
			return;
		}
		// The face is shown, with no image resource, only when the card is in cards. Otherwise the
		// cover is drawn. An empty cards array changes neither image.
		int k = cards.length;
		int i = 0;
		for(i = 0; i < k; i++) {
			if(card1 == cards[i]) {
				ivUserPoker1.setImageResource(0);
				break;
			} else {
				ivUserPoker1.setImageResource(R.drawable.poker_cover);
			}
		}

		for(i = 0; i < k; i++) {
			if(card2 == cards[i]) {
				ivUserPoker2.setImageResource(0);
				break;
			} else {
				ivUserPoker2.setImageResource(R.drawable.poker_cover);
			}
		}
	}
	
	/**
	 * 自己的手牌动作
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if(personInformation == null 
				|| player == null || player.getUserId() != personInformation.getUserId()) {
			return;
		}
		if(userPokerOneIv == null || userPokerTwoIv == null) {
			return;
		}

		int k = cards.length;
		int i = 0;
		for(i = 0; i < k; i++) {
			if(card1 == cards[i]) {
				userPokerOneIv.setImageResource(0);
				break;
			} else {
				userPokerOneIv.setImageResource(R.drawable.poker_cover);
			}
		}

		for(i = 0; i < k; i++) {
			if(card2 == cards[i]) {
				userPokerTwoIv.setImageDrawable(null);
				break;
			} else {
				userPokerTwoIv.setImageResource(R.drawable.poker_cover);
			}
		}
	}
	
	/**
	 * 揭晓底牌后底牌的动作
	 */
	private void setOpenPokerHighLight(byte[] cards) {
		// Each community card in the list is uncovered if it is in cards and covered if not.
		if(tableInfo == null) {
			return;
		}
		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
		if(openPokers == null) {
			return;
		}
		ImageView iv = null;
		int k = cards.length;
		for(int i = 0; i < openPokers.size(); i++) {
			iv = getOpenPokerSeat(i);
			byte opoker = openPokers.get(i);
			if(iv == null) {
				continue;
			}
			for(int j = 0; j < k; j++) {
				if(opoker == cards[j]) {
					iv.setImageResource(0);
					break;
				} else {
					iv.setImageResource(R.drawable.poker_cover);
				}
			}
		}
	}
	
	/**
	 * 设置增加经验
	 */
	private void setAddExp(byte seatNo, byte addExp) {
		// Experience reuses the same popup label as money, so a money popup and an experience
		// popup on one seat share a single view.
		final TextView tvAddExp = getAddMoney(seatNo);
		View viewPlayer = getPlayerLayout(seatNo);
		if(tvAddExp == null) {
			return;
		}
		tvAddExp.setText("+" + addExp + " Exp");
		setViewVisible(tvAddExp);
		
		AnimationSet animSet = new AnimationSet(false);
		
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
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
		}, 2000, viewPlayer.getLeft() + offx, viewPlayer.getLeft() + offx, viewPlayer.getBottom() - offy, viewPlayer.getTop() + offy / 2));
		tvAddExp.startAnimation(animSet);
		
		// The local experience is incremented only when the seat is the user's own seat.
		if(personInformation != null) {
			if(personInformation.getSeatNo() == seatNo) {
				personInformation.setExperience(personInformation.getExperience() + addExp);
			}
		}
	}

	/**
	 * Collection is posted on the handler, so it runs later on the thread that created that
	 * handler, after the given delay in milliseconds.
	 */
	private void setCollectionChip(long millis) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				collectionChip();
			}
		}, millis);
	}
	
	//发筹码动画
	private void sendChipAnimation(byte seatNo,
			byte whichPot, 
			long potMoney, 
			int index,
			int count,
			//是否结束彩池
			boolean b) {
		// A count of zero would divide by zero in the share calculation below, so the call returns
		// early.
		if(count == 0){
			return;
		}
		//计算每个筹码分成的份数
		byte SEND_MODERATE = (byte)(9 / count);
		byte startIndex = (byte)(index * SEND_MODERATE);
		byte endIndex = (byte)(startIndex + SEND_MODERATE - 1);
		
		View playerView = getPlayerLayout(seatNo);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation animation1 = new TranslateAnimation(mPotParent.getLeft(), 
				playerView.getLeft() + offx, 
				mPotParent.getTop(), 
				playerView.getTop() + offy);
		animation1.setDuration(750);
		animation1.setStartOffset(0);
		
		// The pot total shown after the chips leave is the total up to the previous pot, one below
		// whichPot.
		final byte sendWhichPot = (byte)(whichPot - 1);
		long currentAllPotVaule = 0;
		long afterSendAllPotValue = 0;
		//结束彩池
		if(b){
			//筹码总数量
			currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
		//未结束彩池
		}else{
			TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
			if(unEndPotInfo != null) {
				//筹码总数量
				currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
				afterSendAllPotValue = unEndPotInfo.getAllPotValue(sendWhichPot);
			}
		}
		
		// A final copy is needed because the listener captures it; the local above is reassigned
		// in the branches.
		final long afterSendAllPotValue2 = afterSendAllPotValue;
		// The pot label shows the total including this pot while the chips fly, then drops to the
		// lower total when the first chip lands.
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(currentAllPotVaule));
		mTvPotValue.setText("" + CommonResources.getInstance().setUnit(currentAllPotVaule));
		
		// Only the first chip's animation carries this listener, so the pot label, the player's
		// chip label and the "+" money popup update once per call, when that first chip lands.
		animation1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The light view is looked up lazily the first time a sent chip lands.
				if(lightImg == null) {
					lightImg = (ImageView)findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);
				mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(afterSendAllPotValue2));
				mTvPotValue.setText("" + CommonResources.getInstance().setUnit(afterSendAllPotValue2));
				TextView tvPlayerMoney = ((PlayerHolder)playerView.getTag()).chip;
				String mychip = tvPlayerMoney.getText().toString();
				//金额增值
				if(tvPlayerMoney != null) {
					// The player's shown chips are parsed back from the label text and the won
					// amount is added, so the label must already hold a value that getUnit can
					// read.
					tvPlayerMoney.setText(CommonResources.getInstance().setUnit(CommonResources.getInstance().getUnit(mychip) + potMoney));
				}
				
				setAddMoney(seatNo, potMoney);
			}
		});
		
		
		//筹码种类集合
		ArrayList<Integer> arrayList = chipKinds(potMoney);
		int k = arrayList.size();
		int i = 0;
		if(k > 0 && startIndex <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout(startIndex);
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			animIv.startAnimation(animation1);
		}
		if(k > 1 && startIndex + 1 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 1));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			// Each further chip starts 80 ms after the one before, so nine chips spread their
			// starts over 640 ms.
			animation.setStartOffset(1 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 2 && startIndex + 2 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 2));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(2 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 3 && startIndex + 3 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 3));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(3 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 4 && startIndex + 4 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 4));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(4 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 5 && startIndex + 5 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 5));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(5 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 6 && startIndex + 6 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 6));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(6 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 7 && startIndex + 7 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 7));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(7 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 8 && startIndex + 8 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 8));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(8 * 80);
			animIv.startAnimation(animation);
		}
	}
	
	/**
	 * 金额里面所包含的筹码集合
	 * @param money
	 * @return
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();
		if(money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);
			money = money % 1000;
		}
		if(money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);
			money = money % 500;
		}
		if(money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);
			money = money % 200;
		}
		if(money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);
			money = money % 100;
		}
		if(money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);
			money = money % 50;
		}
		if(money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);
			money = money % 20;
		}
		if(money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);
			money = money % 10;
		}
		if(money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);
			money = money % 5;
		}
		if(money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);
		}
		
		return chipKindsList;
	}

	/**
	 * 清除筹码下注大小原始信息
	 */
	private void refreshChipValue() {
		if (this.tableInfo == null) {
			return;
		}
		// Refreshes the cached player map from tableInfo each time, so later code sees the current
		// table rather than a stale snapshot.
		this.hashPlayer = this.tableInfo.getPlayers();

		if (this.hashPlayer == null || this.hashPlayer.size() == 0) {
			return;
		}

		// Iterates over a shallow clone so the loop does not fail on changes to the shared player
		// map; the TablePlayer objects are still the shared ones, so their chip values are reset
		// in place.
		Collection<TablePlayer> values = ((HashMap<Byte, TablePlayer>) this.hashPlayer
				.clone()).values();
		if (values != null) {
			for (TablePlayer player : values) {
				player.setTotalChipInValue(0);
				player.setChipValue(0);
			}
		}
	}

	private void playerStand(ByteHashMap hash) {

		dismissProgressDialog();
		if (this.tableInfo == null) {
			return;
		}

		// seat_no
		byte nSeatNo = hash.getByte((byte) 1);

		// user_id
		int nUserId = hash.getInt((byte) 2);

		// game_money
		long gameMoney = hash.getLong((byte) 3);

		if (this.personInformation != null) {
			// The stand-up belongs to the local user: clear their seat, hand cards and controls.
			// Any other user only needs that one seat redrawn.
			if (this.personInformation.getUserId() == nUserId) {
				setViewInVisible(this.standupBtn);

				this.isFastStart = false;

				setChoiceEnable(2, 2, 2, 2, 2, 2);
				setInVisibleFoldafterStandup((byte) 5, false);

				// player info
				this.personInformation.setSitdown(false);
				// A seat number of -1 marks the local user as not seated; finishTableBackToHall
				// sets the same value.
				this.personInformation.setSeatNo((byte) -1);

				this.personInformation.setGameMoney(gameMoney);

				// user info
				if (this.cardInfo != null) {
					// Zero clears both hole cards so refreshAllPlayerInfo no longer draws them for
					// the user who stood up.
					this.cardInfo.setUnderCard0((byte) 0);
					this.cardInfo.setUnderCard1((byte) 0);
				}
				refreshAllPlayerInfo();

				dismissSlot();
			} else {
				updateOneSeat(nSeatNo);
			}
			// remove player info
			setPokerDismiss(nSeatNo, true);
			setPlayerFoldVisible(nSeatNo, false);
		}
	}

	private void setInVisibleFoldafterStandup(byte seatNo, boolean isVisible) {
		View smallfoldlayout = getRoomMaxPlayerNumsPlayerLayout(seatNo);
		// Assumes every seat layout carries a PlayerHolder tag; a layout without one throws here.
		TextView infotv = (TextView) ((PlayerHolder)smallfoldlayout.getTag()).nickName;
		TextView chiptv = (TextView) ((PlayerHolder)smallfoldlayout.getTag()).chip;
		infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
	}

	private void setAllUserPokerDismiss() {
		for (byte i = 0; i < this.s_tablePlayers; i++) {
			ImageView handCard1 = getPlayerPoker1(i, true);
			// Hand card one or two is chosen by the boolean; both must exist or neither is hidden.
			ImageView handCard2 = getPlayerPoker1(i, false);
			if (handCard1 != null && handCard2 != null) {
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		// Relative seat 5 is the local user's own place, which shows the large hand cards instead
		// of the small ones, but only while the user is seated.
		if (isSitdown && newSeatNo == 5) {
			setViewInVisible(smallpokerLeft);
			setViewInVisible(smallpokerRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		} else {
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}

	private void setSmallLeftPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown && newSeatNo == 5) {
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		} else {
			ImageView left = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}

	private void setSmallRightPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown && newSeatNo == 5) {
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		} else {
			ImageView right = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}

	private void setSmallPokerDismiss(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		// Relative seat 5 always hides the large hand cards, whether or not the user is seated,
		// and the small ones are hidden for every seat.
		if (newSeatNo == 5) {
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		setViewInVisible(smallpokerLeft);
		setViewInVisible(smallpokerRight);
	}

	protected void openFirth(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (this.tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	protected void openForthCard(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (this.tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	private void openThreeCard(ByteHashMap hash) {
		if (this.tableInfo != null) {
			final ArrayList<Byte> list = this.tableInfo.getOpenPoker();
			if (list == null || list.size() == 0) {
				return;
			}
				// Only the first flop card is shown at once; the second and third follow 700 ms
				// and 1400 ms later through the nested postDelayed calls below.
				int resPoker = CommonResources.getInstance().getPokerResId(list.get(0));
				setOpenPokerAnim(0,resPoker);
				playAnimMusic(R.raw.publiccard123);
				// reveal the second and third flop cards one after another
				this.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Runs later on the handler; it reads from the captured list, so that list
						// must still hold at least three cards when this fires.
						int resPoker = CommonResources.getInstance().getPokerResId(list.get(1));
						setOpenPokerAnim(1,resPoker);
						playAnimMusic(R.raw.publiccard123);
						
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								int resPoker = CommonResources.getInstance().getPokerResId(list.get(2));
								setOpenPokerAnim(2,resPoker);
								playAnimMusic(R.raw.publiccard123);
							}
						}, 700);
					}
				}, 700);
				// Runs right after the first card is started, before the delayed second and third
				// cards have appeared.
				addPokerStyle();
		}
	}

	private void setOpenPokerAnim(int pokerSeat, int resPokerId) {
		ImageView iv = getOpenPokerSeat(pokerSeat);
		if (iv != null) {
			setViewVisible(iv);
			// show the card back before flipping it
			setViewBg1(iv, R.drawable.poker_blue, getResources().getDimensionPixelSize(R.dimen.layx52),
					getResources().getDimensionPixelSize(R.dimen.layy65));
			applyRotation(iv, resPokerId);
		}
	}

	private void applyRotation(final ImageView iv, final int resPokerId) {
		int pokerWidth = mResources.getDimensionPixelSize(R.dimen.layx55);
		int pokerHeight = mResources.getDimensionPixelSize(R.dimen.layy74);
		// The pivot uses the layx55/layy74 size, while the images are drawn at layx52/layy65, so
		// the rotation centre is not exactly the drawn card centre.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;
		// First half of the flip: turns 0 to 90 degrees around the card centre, where the card is
		// edge-on and the face can be swapped without being seen.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0.0f, 90.0f, centerX, centerY, 200.0f, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// swap in the card face at the half turn and rotate back
				setViewBg1(iv, resPokerId, getResources().getDimensionPixelSize(R.dimen.layx52),
						getResources().getDimensionPixelSize(R.dimen.layy65));
				// Second half starts at -90 so the new face turns in from edge-on back to flat;
				// together the two halves take 500 ms.
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90.0f, 0.0f, centerX, centerY,
						200.0f, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		iv.startAnimation(rotation);
	}

	protected void onControlPanel(ByteHashMap hash) {
		byte nTimerSeatNo = hash.getByte((byte) 1);

		if (this.tableInfo != null && this.cardInfo != null) {
			this.cardInfo.setTimerLocation(nTimerSeatNo);
		}

		// The timer starts even when tableInfo or cardInfo is null; only the stored timer location
		// depends on them.
		this.startTimer(nTimerSeatNo);
		
		// current user control panel
		this.refreshButtonPanel();
		this.setDealerVisible(false);
		this.mIsQuickChip = true;
		
		// reset the bet slider; the chip-in value is set when a button is clicked.
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap hash) {
		boolean bCanSit = true;
		int nUserId = hash.getInt((byte) 3);

		byte chipType = hash.getByte((byte) 1);

		if ((this.tableInfo != null) && this.personInformation != null) {
			TablePlayer player = this.tableInfo.getPlayer(nUserId);
			if (player != null) {
				byte nSeatNo = player.getSeatNo();
				// A player who is already seated may not take another seat, so the seat is shown
				// without a sit-down option.
				if (this.personInformation.getSitdown()) {
					bCanSit = false;
				}

				// player bet chip
				// 是否下注
				// change player user information
				setViewInVisible(this.sendChipIv);
				// Type 2 plays the fold sound and type 3 the check sound; both stop every timer,
				// while any other type only updates the chip display and leaves the timers
				// running.
				if (chipType == 2) {
					stopAllTimer();
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else if (chipType == 3) {
					stopAllTimer();
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else {
					setPlayerChipShow(nSeatNo, player);
				}
				
				this.setDealerVisible(false);
			}
		}
	}

	private void handlerBackHall(ByteHashMap hash) {
		finishTableBackToHall();
	}

	private void finishTableBackToHall() {
		// finish() only schedules the close, so the hall screen and model cleanup below still run.
		finish();
		// A normal table returns to the room list with the last chosen room type, default 0; a
		// championship table returns to the championship screen.
		if (!this.isChampionshipRoom()) {
			this.selectRoomTypePreferences = getSharedPreferences(
					"selectRoomType", Context.MODE_PRIVATE);
			this.selectRoomType = this.selectRoomTypePreferences.getInt(
					"selectRoomType", 0);

			Intent intent = new Intent();
			intent.setClass(TableViewHD.this, RoomlistView.class);
			intent.putExtra("selectRoomType", this.selectRoomType);
			startActivity(intent);
		} else {
			CommonTools.startActivity(this, ChampionshipActivity.class);
		}

		// Clearing the shared table info stops a later screen from reusing this table.
		Game.getHomeModel().setTableInfo(null);
		if (this.personInformation != null) {
			this.personInformation.setSitdown(false);
			this.personInformation.setSeatNo((byte) -1);
		}
	}

	public int onNetworkError(int error) {
		this.isNetWorkError = true;
		CommonTools.DebugLog("TableViewHD", "onNetworkError===1==========network break.error:" + error);
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.tableview_hd);
		
		this.tableInfo = Game.getHomeModel().getTableInfo();
		if (this.tableInfo != null) {
			this.cardInfo = this.tableInfo.getCardInfo();
		}
		loadSoudPool();
		bBinderService = bindService(new Intent(this, MusicService.class), musicConnection, Context.BIND_AUTO_CREATE);
		// maxMemory() is in bytes, so this is kilobytes; the cache gets one eighth of it, e.g. a
		// 64 MB heap gives 65536 KB and a 8192 KB cache.
		int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = memoryClass / 8;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Size is counted in bytes here while the cache limit above is in kilobytes, so
				// the cache holds far fewer bytes than one eighth of the heap.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		this.personInformation = Game.getHomeModel().getPersionModel();
		// 大小盲注
		if (this.tableInfo != null) {
			this.bigBlind = this.tableInfo.getBigBlind();
		}
		setupAllView();
		setupView();
		// A stored "0" under isCloseVoice turns sound on and checks the box; any other value,
		// including the default "1", leaves sound off.
		if(CommonTools.getInfo(this, "GameVoice",  "isCloseVoice", "1").equals("0")){
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		}else{
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}
		// InitData runs 40 ms after onCreate, after setupAllView and setupView have built the
		// views it uses.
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
		// The version name stays empty when the package lookup fails.
		mSharedPreferences = getSharedPreferences("version_update",Context.MODE_PRIVATE);
	}
	
	
	/**
	 * 获取本地图片
	 */
	@SuppressWarnings("unused")
	private Drawable decodeRgb565Drawable(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha, so transparent areas of
		// the resource are lost.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmapOrg = BitmapFactory.decodeStream(
				mResources.openRawResource(resId), null, opt);
		return new BitmapDrawable(bitmapOrg);
	}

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

	/**
	 * Seat numbers 0 to 8 map to the nine layouts; any other value falls back to seat 0's layout
	 * instead of returning null.
	 */
	private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
		View v = null;
		switch (seatNo) {
		case 0:
			v = chipLayout1;
			break;

		case 1:
			v = chipLayout2;
			break;

		case 2:
			v = chipLayout3;
			break;

		case 3:
			v = chipLayout4;
			break;

		case 4:
			v = chipLayout5;
			break;

		case 5:
			v = chipLayout6;
			break;

		case 6:
			v = chipLayout7;
			break;

		case 7:
			v = chipLayout8;
			break;

		case 8:
			v = chipLayout9;
			break;
		default:
			v = chipLayout1;
			break;
		}
		return v;
	}

	/**
	 * Same 0 to 8 mapping as the chip layouts, with seat 0 as fallback.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
		ImageView iv = null;
		switch (seatNo) {
		case 0:
			iv = smallPokerLeft1;
			break;

		case 1:
			iv = smallPokerLeft2;
			break;

		case 2:
			iv = smallPokerLeft3;
			break;

		case 3:
			iv = smallPokerLeft4;
			break;

		case 4:
			iv = smallPokerLeft5;
			break;

		case 5:
			iv = smallPokerLeft6;
			break;

		case 6:
			iv = smallPokerLeft7;
			break;

		case 7:
			iv = smallPokerLeft8;
			break;

		case 8:
			iv = smallPokerLeft9;
			break;
		default:
			iv = smallPokerLeft1;
			break;
		}
		return iv;
	}

	/**
	 * Same 0 to 8 mapping as the left card views, with seat 0 as fallback.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
		ImageView iv = null;
		switch (seatNo) {
		case 0:
			iv = smallPokerRight1;
			break;

		case 1:
			iv = smallPokerRight2;
			break;

		case 2:
			iv = smallPokerRight3;
			break;

		case 3:
			iv = smallPokerRight4;
			break;

		case 4:
			iv = smallPokerRight5;
			break;

		case 5:
			iv = smallPokerRight6;
			break;

		case 6:
			iv = smallPokerRight7;
			break;

		case 7:
			iv = smallPokerRight8;
			break;

		case 8:
			iv = smallPokerRight9;
			break;
		default:
			iv = smallPokerRight1;
			break;
		}
		return iv;
	}

	/**
	 * Same 0 to 8 mapping, with seat 0's player layout as fallback.
	 */
	private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {

		View v = null;
		switch (seatNo) {
		case 0:
			v = player1;
			break;

		case 1:
			v = player2;
			break;

		case 2:
			v = player3;
			break;

		case 3:
			v = player4;
			break;

		case 4:
			v = player5;
			break;

		case 5:
			v = player6;
			break;

		case 6:
			v = player7;
			break;

		case 7:
			v = player8;
			break;

		case 8:
			v = player9;
			break;
		default:
			v = player1;
			break;
		}

		return v;
	}

	private void getRoomMaxPlayer() {
		// The extra is read as a byte and widened to int; without it the table defaults to nine
		// seats.
		s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums",
				(byte) 9);
		isFastStart = getIntent().getBooleanExtra("FastStart", false);
		roomInfoRoomType = getIntent().getByteExtra("roomType",
				(byte) 0);
		roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
		roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
		roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
		selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);
		// Only a positive room type is stored, so a missing extra leaves the saved choice
		// unchanged. commit writes synchronously and returns once the value is saved.
		if (selectRoomType > 0) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType",
					Context.MODE_PRIVATE);
			selectRoomTypePreferences.edit()
					.putInt("selectRoomType", selectRoomType).commit();
		}
		// roomInfoTv must already be bound before this call, or setRoomInfo throws.
		setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind,
				roomInfoBigBlind);
	}

	private void setRoomInfo(byte roomType, int roomId, int smallBlind,
			int bigBlind) {
		String roomIdStr = "";
		// Ids below 10 get a leading zero, so 7 shows as "07"; a negative id also takes this
		// branch, so -3 shows as "0-3".
		if (roomId < 10) {
			roomIdStr = "0" + roomId;
		} else {
			roomIdStr = roomId + "";
		}
		roomInfoTv.setText(getString(R.string.id)
				+ ": "
				+ roomIdStr
				+ "     "
				+ getString(R.string.tableview_blind_hd)
				+ ": "
				+ CommonResources.getInstance().setUnit(smallBlind) + "/"
				+ CommonResources.getInstance().setUnit(bigBlind));
	}
	
	private void setDealerVisible(boolean isVisible) {
		if (isVisible) {
			setViewVisible(dealerAnimIv);
		} else {
			setViewInVisible(dealerAnimIv);
		}
	}

	/**
	 * 一局游戏结束后不管当前处于何种状态下，都需要先设置成INVISIBLE状态
	 */
	private void gameEndInsibleAnim() {
		// Everything is hidden at hand end whatever state it was in, so no animation from the last
		// hand carries into the next.
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setDealerVisible(false);
	}

	/**
	 * 设置每个Seat上的加金币动画TextView为INVISIBLE状态
	 */
	private void setAddMoneyAnimTextViewInvisible() {
		// Loops over s_tablePlayers seats, so views for seats above the room size are left as they
		// are.
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	/**
	 * 设置每个Seat上的加经验动画TextView为INVISIBLE状态
	 */
	private void setAddExpAnimTextViewInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			// This loop fetches getAddMoney, the same views the add-money loop hides, so the exp
			// views are not touched here.
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	/**
	 * 设置每个Seat上的押注动画ImageView为INVISIBLE状态
	 */
	private void setCollectChipAnimImageInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getCollectOrSendChipAnimLayout(i);
			setViewInVisible(v);
		}
	}

	/**
	 * 设置派底池动画ImageView为Visible
	 */
	private void setSendChipAnimImageVisible() {
		sendChipIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置派底池动画ImageView为INVISIBLE
	 */
	private void setSendChipAnimImageInvisible() {
		sendChipIv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 把自己的两张手牌隐藏
	 */
	private void setOurselfPokersInvisible() {
		userPokerOneIv.setVisibility(View.INVISIBLE);
		userPokerTwoIv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 把自己的两张手牌显示
	 */
	private void setOurselfPokersVisible() {
		userPokerOneIv.setVisibility(View.VISIBLE);
		userPokerTwoIv.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Seat上的计时器红色部分出来
	 */
	private void refreshTimer() {
		// State 0 means no timer is shown, and both tableInfo and cardInfo must be present to know
		// which seat is acting.
		if (tableInfo != null && tableInfo.getState() != 0
				&& cardInfo != null) {
			byte timerSeat = cardInfo.getTimerLocation();
			startTimer(timerSeat);
		}
	}

	/**
	 * Seat上的计时器红色部分出来
	 */
	private void startTimer(byte seatNo) {
		// All timers are stopped first so at most one seat shows a running timer.
		stopAllTimer();
		// Used only while tableInfo is null; otherwise the table's own timeout replaces it.
		int timeoutSecond = 20;
		if (tableInfo != null) {
			timeoutSecond = tableInfo.getTimeoutSecond();
		}

		// Only the seat equal to seatNo is started; a seatNo at or above s_tablePlayers starts no
		// timer at all.
		for (byte i = 0; i < s_tablePlayers; i++) {
			if (seatNo == i) {
				RectProgressView pb = getTimerRes(i);
				if (pb != null) {
					int personNo = -1;
					if (personInformation != null) {
						personNo = personInformation.getSeatNo();
					}
					// Both sides of this test are the same; the sound plays only when the timer
					// seat is the local player's own seat, and personNo stays -1 when
					// personInformation is null, so no seat matches.
					if (personNo == seatNo && personNo == seatNo) {
						playAnimMusic(R.raw.myturn);
					}
					lightAnimation(seatNo);
					pb.setVisibility(View.VISIBLE);
					// The second argument is true only for the local player's own seat, so the bar
					// can tell our turn from another player's.
					pb.startThread(timeoutSecond, (personNo == seatNo));
				}
			}
		}
	}

	/**
	 * 计时器
	 * 
	 * @param seatNo
	 * @return
	 */
	private RectProgressView getTimerRes(byte seatNo) {
		
		RectProgressView pb = null;
		View view = getPlayerLayout(seatNo);
		if (view != null) {
			// The player layout must carry a PlayerHolder as its tag; another tag type makes this
			// cast throw.
			PlayerHolder holder = (PlayerHolder) view.getTag();
			pb = holder.timer;
		}
		return pb;
	}

	private void lightAnimation(byte seatNo) {
		View vChipParent = getChipParentLayout(seatNo);
		// The offsets below depend on the seat's position on screen as given by getNewSeatNo, not
		// on the raw seat number; any value outside 0 to 8 keeps the default offset set above.
		int newSeatNo = getNewSeatNo(seatNo);
		float x1, y1, x2, y2, x3, y3;

		// Fixed point passed to turnAngle along with the light's centre and the target beside the
		// seat.
		x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
		y1 = getResources().getDimensionPixelSize(R.dimen.layy300);

		x3 = vChipParent.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx125);
		y3 = vChipParent.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);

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
		setViewBg1(
				lightImg,
				R.drawable.light_img,
				Math.round((float) (getResources().getDimensionPixelSize(
						R.dimen.layx90))),
				Math.round((float) (getResources().getDimensionPixelSize(
						R.dimen.layy300))));
		setViewVisible(lightImg);

		RaisedLight light = new RaisedLight();
		x2 = lightImg.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx155);
		y2 = lightImg.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);
		float raiseAngle = light.turnAngle(x1, y1, x2, y2, x3, y3);
		// An angle above 180 is rewritten as its negative complement so the light turns the
		// shorter way; e.g. 270 becomes -(360 - 270) = -90. The image is hidden and its animation
		// cleared first so the jump does not show.
		if (raiseAngle > 180) {
			lightImg.clearAnimation();
			setViewInVisible(lightImg);

			raiseAngle = -(360.0f - raiseAngle);
			// A positive start angle with a negative target would sweep across the long arc, so
			// the start is reset to 0.
			if (initAngle > 0) {
				initAngle = 0;
			}
		}
		setViewVisible(lightImg);
		light.animation(initAngle, raiseAngle, lightImg);
		// The next call starts from this angle, so the light turns on from where it stopped rather
		// than from zero.
		initAngle = raiseAngle;
	}

	/**
	 * 根据playerActionInfo来设置底部按钮的状态
	 */
	private void refreshButtonPanel() {
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();
			// Both a missing action and action type 0 fall back to status 7, the fold view with
			// every button set to state 2.
			if (playerActionInfo == null) {
				switchButtonStatus(7);
			} else {
				byte nAction = playerActionInfo.getPlayerActionType();
				if (nAction == 0) {
					switchButtonStatus(7);
				} else {
					switchButtonStatus(nAction);
				}
			}
		}
	}

	/**
	 * 根据playerActionInfo来设置跟注按钮上跟注的额度
	 */
	private String getChoiceStatusBet() {
		String followMoney = "";
		if (tableInfo == null) {
			return followMoney;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return followMoney;
		}
		int bet = playerActionInfo.getFollowValue();
		// Zero or negative follow amounts return an empty string, so the follow label shows no
		// amount.
		if (bet <= 0) {
			return followMoney;
		}
		followMoney = CommonResources.getInstance().setUnit(bet);
		return followMoney;
	}

	/**
	 * 控制看牌按钮
	 */
	private void setStatusOne() {
		CommonTools.DebugLog("TableViewHD", "setStatusOne");
		// The six values set the state of the six choice buttons in order; the same encoding is
		// used in every status method below.
		setChoiceEnable(1, 1, 2, 2, 1, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			// A changed follow value clears the auto-follow flag so a stale automatic call does
			// not go through at the new amount.
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_check));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceThreeTv.setText(getString(R.string.status_check) + "/"
				+ getString(R.string.status_fold));
	}

	/**
	 * 控制跟注按钮
	 */
	private void setStatusTwo() {
		CommonTools.DebugLog("TableViewHD", "setStatusTwo");
		setChoiceEnable(2, 1, 2, 1, 1, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_follow));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	private void setStatusThree() {
		CommonTools.DebugLog("TableViewHD", "setStatusThree");
		setChoiceEnable(2, 1, 2, 1, 2, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_check));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	private void setStatusFour() {
		CommonTools.DebugLog("TableViewHD", "setStatusFour");
		setChoiceEnable(2, 1, 2, 1, 2, 1);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_fold));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
		tableChoiceSixTv.setText(getString(R.string.status_allin));
	}

	private void setStatusAutoFive() {
		setChoiceEnable(2, 0, 2, 0, 2, 0);
		String bStr = getString(R.string.status_check);
		String cStr = getString(R.string.status_fold);
		tableChoiceOneTv.setText(bStr);
		tableChoiceTwoCbTv.setText(cStr);

		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			// When the amount to follow changes, the auto-follow box is unchecked so the player
			// must confirm the new amount.
			tableChoiceFourCb.setChecked(false);
		}
		tableChoiceFourCbTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	private void setStatusAutoSix() {
		CommonTools.DebugLog("TableViewHD", "setStatusAutoSix");
		setChoiceEnable(0, 0, 0, 2, 2, 0);
		String aStr = getString(R.string.status_auto);
		String bStr = getString(R.string.status_check_fold);
		tableChoiceThreeCbTv.setText(bStr);
		tableChoiceOneCbTv.setText(aStr);
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 控制玩家弃牌后的按钮控制
	 */
	private void setStatusNull() {
		CommonTools.DebugLog("TableViewHD", "setStatusNull");
		// setStatusOne runs first for its labels, and the following call then overrides its enable
		// states.
		setStatusOne();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
	}

	/**
	 * 根据Action状态值,切换按钮组件上的状态
	 */
	private void switchButtonStatus(int nStatus) {
		// The raise bar is hidden on every status change, including unknown values that hit the
		// default branch.
		setRaiseSeekBarInvisible();
		switch (nStatus) {
		case 1:
			setStatusOne();
			setAutoChip(nStatus);
			closeAllDialog();
			// Only statuses 1 and 2 reset this flag; 3 and 4 leave it as it was.
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceOneTv.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			break;
		case 4:
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceSixTv.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			// Listeners are set after setStatusAutoFive so that unchecking the follow box there
			// does not reach the new listener; on repeated calls the previous listener is still
			// attached and does see it.
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceFourCb
					.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceOneCb
					.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 7:
			setStatusNull();
			 chatEt.setVisibility(View.VISIBLE);
			break;
		// Unknown status values change nothing but the raise bar.
		default:
			break;
		}
	}

	/**
	 * prepare the raise seek bar when it's our turn
	 */
	private void addChip(){
		// Opening the raise bar always clears the quick-chip mode first.
		mIsQuickChip = false;
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();
			if(playerActionInfo != null && mIVAllin != null && mVerticalSeekBar != null){
				mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
				int lowvalue = playerActionInfo.getRaiseLowValue();
				int highValue = playerActionInfo.getRaiseHighValue();
				// The bar runs from 0 up to the width of the allowed raise range, not over
				// absolute chip values.
				mVerticalSeekBar.setMax(highValue - lowvalue);
				
				int progress = mVerticalSeekBar.getProgress();
				if (progress == 0 && isFirstAddChip){
					// On the first call with the bar still at 0, this lands the bar on
					// chipBlindValue - lowvalue, so the raise equals the blind: low 200, blind 400
					// gives progress 200 and raise 400. If the blind is below the low bound, the
					// result is negative.
					progress = chipBlindValue + progress - lowvalue;
				} else {
					// On later calls, each call moves the bar up by one blind from where it is, so
					// repeated calls add one blind at a time.
					progress += chipBlindValue;
				}
				// Clamp to the bar's range, which is highValue - lowvalue. Without it the progress
				// could pass the maximum that setMax just set.
				if (progress > (highValue - lowvalue)){
					progress = highValue - lowvalue;
				}
				mVerticalSeekBar.setProgress(progress);
				// Only the very top of the range counts as all-in. The label stays hidden for
				// every lower value.
				if (progress == (highValue - lowvalue)){
					mIVAllin.setVisibility(View.VISIBLE);
				} else {
					mIVAllin.setVisibility(View.INVISIBLE);
				}
				// The bar's progress is an offset from lowvalue, so the amount sent is lowvalue
				// plus progress. For example, low 200 and progress 300 gives 500.
				raiseChipValue = lowvalue + progress;
				
				// This is cleared after the first prepared raise, so later calls take the step-up
				// branch instead of starting again from the blind.
				isFirstAddChip = false;
				
				setViewVisible(mConvertSeekBarAddValue);
			}
		}
	}

	private void setRaiseSeekBarInvisible(){
		setViewInVisible(mConvertSeekBarAddValue);
		if(toast != null){
			toast.destroyFloatView();
		}
	}

	// auto chip
	private void setAutoChip(int nStatus) {
		autoChip(nStatus);
		// The flags are cleared after autoChip has read them. Clearing them first would make
		// autoChip send nothing.
		resetBooleanAutoChip();
		resetCheckBox();
	}
	
	protected void resetCheckBox(){
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}
	
	protected void resetBooleanAutoChip(){
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
		m_bAutoFold = false;
	}
	
	protected void resetAllCheckBox(){
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
		tableChoiceFourCb.setChecked(false);
		tableChoiceSixCb.setChecked(false);
	}
	
	protected void autoChip(int nStatus) {
		// The branches are checked in priority order and only the first match sends an action.
		// When status is 1 the check-or-fold choice sends 3; otherwise it sends 2.
		if(m_bLookOrAbandon){
			if(nStatus == 1){
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				
				resetAllCheckBox();
				
				// Each auto action stops the timers and clears every checkbox before the chip-in
				// is sent, so the choice fires once.
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {
				resetAllCheckBox();
				
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if(m_bAutoLookCard && nStatus == 1) {
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();

			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		}else if(m_bAutoFold){
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();
			
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		}else if(m_bAutoFollow && (nStatus == 2 || nStatus == 3 || nStatus == 4)){
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();
			
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		} else if (m_bFollowAny&& (nStatus == 2 || nStatus == 3 || nStatus == 4)) {
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();
			
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	}
	
	private void refreshAwardInfo() {
		if (tableInfo == null){
			setallPotINVisible();
		} else {
			long potValue = tableInfo.getAllPotValue();
			// A pot of 0 hides the pot display instead of showing a zero amount.
			if(potValue == 0){
				setallPotINVisible();
				return;
			}
			
			setViewVisible(mPotParent);
			mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
			mTvPotValue.setText(CommonResources.getInstance().setUnit(potValue));
		}
	}

	private void setallPotINVisible(){
		setViewInVisible(mPotParent);
	}
		
	private void setViewInVisible(View v){
		// Visibility is changed only when it actually differs, and a null view is ignored.
		if(v != null && v.getVisibility() == View.VISIBLE){
			v.setVisibility(View.INVISIBLE);
		}
	}

	private void setViewVisible(View v){
		if(v != null && v.getVisibility() != View.VISIBLE){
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
	
	private void showOpenPoker(ArrayList<Byte> lst){
		// A null or empty list hides all five board cards and clears their images. A non-empty
		// list shows only the first size() cards, and any earlier-shown extras are left as they
		// are.
		if (lst != null && lst.size() > 0) {
			int k = lst.size();
			for (int i = 0; i < k; i++) {
				int res = CommonResources.getInstance().getPokerResId(lst.get(i));
				ImageView iv = getOpenPokerSeat(i);
				setViewVisible(iv);
				if( iv != null){
					setViewBg1(iv, res, getResources().getDimensionPixelSize(R.dimen.layx52), getResources().getDimensionPixelSize(R.dimen.layy65));
				}
			}
		} else{
			for(int i=0; i<5; i++){
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if( iv != null){
					iv.setBackgroundResource(0);
				}
			}
		}
	}
	
	/**
	 * Indexes 0 to 4 map to the five board slots. Anything else returns null, and the callers
	 * ignore null.
	 */
	private ImageView getOpenPokerSeat(int n){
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
	
	private void setAllUsersmallPokerDismiss(){
		for (int i = 0; i < s_tablePlayers; i++) {
			byte nSeatNo = (byte) i;
			setSmallPokerdismiss(nSeatNo);
		}
	}
	private void setSmallPokerdismiss(byte i){
		ImageView left = getSmallPokerLeftLayout(i);
		ImageView right = getSmallPokerRightLayout(i);
		setViewInVisible(left);
		setViewInVisible(right);
	}
	
	private void setBankerShow(){
		if (tableInfo != null) {
			if (cardInfo == null){
				// With no card info, passing -1 matches no seat, so every dealer marker is hidden.
				setBankerSeat((byte) -1);
			} else {
				final byte bankerSeat = cardInfo.getDealerPlace();
				setDealerVisible(true);
				
				// The dealer marker slides from the previous dealer's seat to the new one. The
				// final marker is placed only when the slide ends.
				int ivCurId = getBankerSeatId(bankerSeat);
				int ivPreId = getBankerSeatId((byte)preDealer);
				ImageView preIv = (ImageView) findViewById(ivPreId);
				ImageView curIv = (ImageView) findViewById(ivCurId);
								
				if(preIv != null && curIv != null){
					dealerAnimIv.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							// The static markers are hidden while the sliding image moves, so the
							// button does not show twice.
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
				
					// preDealer is updated only when both marker views were found. If either is
					// missing, no animation runs and the old seat is kept.
					preDealer = bankerSeat;
				}
			}
		}
	}
	
	private void setBankerSeat(byte bankerSeat){
		for (byte i = 0; i < s_tablePlayers; i++) {
			int ivId = getBankerSeatId(i);
			// A result of 0 means the mapped seat had no marker id, so that seat is skipped.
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

	// get banker layouts
	private int getBankerSeatId(byte seatNo) {
		int i = 0;
		// The server seat number is first mapped to a screen position, and positions 0 to 8 run
		// clockwise.
		int newSeatNo = getNewSeatNo(seatNo);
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
			// Without table info the screen cannot show anything, so it returns to the hall.
			finishTableBackToHall();
		} else {
			hashPlayer = tableInfo.getPlayers();
			// When no player list is available, every seat is offered as a place to sit.
			if (hashPlayer == null || hashPlayer.size() == 0) {
				for (byte i = 0; i < s_tablePlayers; i++) {
					setPlayerShow(i, true, null);
				}
			} else {
				// Empty seats can be sat in only while we are not already seated. With no personal
				// info, the default is true.
				boolean bCanSitdown = true;
				if (personInformation != null) {
					if (personInformation.getSitdown()) {
						bCanSitdown = false;
					} else {
						bCanSitdown = true;
					}
				}
				for (byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer player = hashPlayer.get(i);
					if (player == null) {
						setPlayerShow(i, bCanSitdown, null);
					} else {
						setPlayerShow(i, bCanSitdown, player);
					}
				}
			}
		}
	}
	
	private void setAllPlayersFoldInvisible(){
		for (int i = 0; i < s_tablePlayers; i++) {
			byte nSeatNo = (byte)i;			
			setPlayerFoldVisible(nSeatNo, false);
		}
	}
	
	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible){
		getPlayerLayout(nSeatNo);
	}

	// set all playerInfo
	private void setPlayerShow(byte nSeatNo, Boolean bCanSit, TablePlayer playerInfo) {
		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);	
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		// Any missing view for this seat skips the update altogether.
		if (tvChip != null && viewPlayer != null && vChipParent != null && ivChip != null) {
			View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;
			if (vPlayerInfo == null || vSitDown == null) {
				return;
			}			
			ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
			TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
			ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
			ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
			ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
			ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
			
			if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null 
					|| tvChip == null || otherPokersone == null || otherPokerstwo == null) {
				return;
			}
			
			setViewInVisible(otherPokersone);
			setViewInVisible(otherPokerstwo);
			if (playerInfo == null) {
				// An empty seat shows its sit-down button only when sitting is allowed and the
				// sit-down flag is set. The seat number is stored as a string tag for the click
				// handler.
				if (bCanSit && bClickSitDownBtn) {
					setViewInVisible(ivGift);
					setViewInVisible(vPlayerInfo);
					setViewVisible(vSitDown);
					vSitDown.setTag(nSeatNo+"");
					vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				} else {
					setViewInVisible(vSitDown);
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivGift);
				}
				setViewInVisible(vChipParent);
				setSmallPokerDismiss(nSeatNo);
				return;
			}

			setViewVisible(ivGift);
			setViewVisible(vPlayerInfo);			
			setViewInVisible(vSitDown);

			int nTotalChipValue = playerInfo.getTotalChipInValue(); // get chips
			int nBankRoll = playerInfo.getBankRoll(); // get currencys
			byte nStatus = playerInfo.getStatus(); // get action status

			// nickname
			String strNickName = playerInfo.getUserName(); // users name
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}

			String strStatus = "";
			// Status 104 shows the nickname. Other statuses show their own label unless they have
			// no resource, in which case the nickname is shown.
			if(nStatus == 104){
				strStatus = strNickName;
			} else {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0) {
					strStatus = strNickName;
		        } else {
		        	strStatus = getString(statusResId);
		        }	        
			}

	        tvPlayerMoney.setText(""+CommonResources.getInstance().setUnit((long) nBankRoll));
	        tvPlayerNick.setText(strStatus);
	        // A status label replaces the name, so the player is handed the handler and view to
	        // update that text.
	        if(!strStatus.equals(strNickName)){
	        	playerInfo.setStatusInfo(handler, tvPlayerNick);
	        }

			// Status 4 dims the seat to half alpha (127 of 255). For our own seat it also counts
			// the discard and shows our hand cards instead of the small card backs.
			if (nStatus == 4) // discard
			{
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					personInformation.setDiscard(personInformation.getDiscard() + 1);
					setUserPokerDime();
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
					setViewVisible(smallPokerright);
				}
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);	
				vPlayerInfo.getBackground().setAlpha(127);
				ivLogo.getDrawable().setAlpha(127);
				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (nStatus == 0) { //wait for next
				// The wait-for-next hint is shown only for our own seat after sit-down, and not
				// during auto buy-in.
				if(personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()&&!bClickSitDownBtn){
					if(!bAutoBuyin){
						String msg =getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
					}
					setUserPokerDime();
				}
				setViewInVisible(smallPokerleft);
				setViewInVisible(smallPokerright);
				vPlayerInfo.getBackground().setAlpha(127);
				try{
					ivLogo.getDrawable().setAlpha(127);
				}catch(Exception e){}
				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else {
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
					setViewVisible(smallPokerright);
				}
				// Any other status clears the dimming that status 4 applied.
				resetFoldPlayer(nSeatNo);
			}
			
			// The bet stack is shown only for a positive total put in this round.
			if (nTotalChipValue > 0) {
				vChipParent.setVisibility(View.VISIBLE);				
				tvChip.setText("" + CommonResources.getInstance().setUnit(nTotalChipValue));
				ivChip.setBackgroundResource(CommonResources.getInstance().getChipDrawableRes(nTotalChipValue));
			} else {
				vChipParent.setVisibility(View.INVISIBLE);
			}
			
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener);			

			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}		
	}
	
	// show ourself pokers in bottom center layout
	private void setHandlerPokerShow(byte seatNo) {
		if (tableInfo != null) {
			// If both of our hand card images are already set, they are just shown again.
			// Otherwise they are filled only when both dealt cards are nonzero.
			if (userPokerOneIv.getBackground() != null && userPokerTwoIv.getBackground() != null) {
				setOurselfPokersVisible();
			} else {
				if (cardInfo != null) {
					byte card0 = cardInfo.getUnderCard0();
					byte card1 = cardInfo.getUnderCard1();
					if (card0 != 0 && card1 != 0) {
						int resCard0 = CommonResources.getInstance().getPokerResId(card0);
						int resCard1 = CommonResources.getInstance().getPokerResId(card1);
						userPokerOneIv.setBackgroundResource(resCard0);
						userPokerTwoIv.setBackgroundResource(resCard1);
						View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
						View smallpokerRight = getSmallPokerRightLayout(seatNo);
						setViewInVisible(smallpokerLeft);
						setViewInVisible(smallpokerRight);
						setOurselfPokersVisible();
						setPokerStyleVisible();
					}
				}
			}
		}
	}
	
	// hide or show the player's hand pokers
	private void setPokerDismiss(byte seatNo, boolean setDismiss) {
		ImageView playerPoker1 = getPlayerPoker1(seatNo, true);
		// Passing true returns the first hand card view and false returns the second one.
		ImageView playerPoker2 = getPlayerPoker1(seatNo, false);
		if(playerPoker1 != null && playerPoker2 != null){
			if (setDismiss) {
				playerPoker1.setVisibility(View.INVISIBLE);
				playerPoker2.setVisibility(View.INVISIBLE);
			} else {
				playerPoker1.setVisibility(View.VISIBLE);
				playerPoker2.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private ImageView getPlayerPoker1(byte seatNo, boolean flag){
		ImageView poker1 = null;
		View playerLayout = getPlayerLayout(seatNo);
		if (playerLayout == null)
			return null;
		if(flag){
			poker1 = ((PlayerHolder)playerLayout.getTag()).handlerPoker1;			
		} else {
			poker1 = ((PlayerHolder)playerLayout.getTag()).handlerPoker2;			
		}	    
		return poker1;
	}

	/**
	 * 把服务器座位号转换为牌桌上的显示位置
	 */
	private int getNewSeatNo(byte oldSeatNo)
	{
		// Rotates the server seat so the local player lands on the middle display slot. With 9
		// seats, middle 5 and own seat 7, distance is -2, so seat 7 maps to slot 5 and seat 1 maps
		// to 1 - 2 + 9 = 8.
		int newSeatNo = oldSeatNo + getPersonSeatDistance();
		
		// One correction each way is enough because distance lies between middle minus last seat
		// and middle, so the raw sum stays within one table length of the range.
		if (newSeatNo > s_tablePlayers - 1)
		{
			newSeatNo -= s_tablePlayers;
		}
		
		if (newSeatNo < 0)
		{
			newSeatNo += s_tablePlayers;
		}
		
		// Tables with fewer than nine seats use a centred run of the nine display slots. A 6-seat
		// table uses slots 2..7, a 5-seat table 3..7, and a 2- or 3-seat table starts at slot 4.
		if (s_tablePlayers == 2 || s_tablePlayers == 3) 
		{
			newSeatNo += 4;
		}
		else if (s_tablePlayers == 5) 
		{
			newSeatNo += 3;
		}
		else if (s_tablePlayers == 6) 
		{
			newSeatNo += 2;
		}
		else 
		{
			newSeatNo += 0;
		}
		return newSeatNo;
	}
	
	/**
	 * 获得礼物布局对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private ImageView getPlayerGiftLayout(byte seatNo) 
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView imageView = null;
		// Any slot outside 0..8 falls back to the first view instead of returning null, so callers
		// always get a widget.
		switch (newSeatNo) 
		{
		case 0:
			imageView = gift1;
			
			break;
		case 1:	
			imageView = gift2;
			
			break;
		case 2:
			imageView = gift3;
			
			break;
		case 3:
			imageView = gift4;
			
			break;
		case 4:
			imageView = gift5;
			
			break;
		case 5:
			imageView = gift6;
			
			break;
		case 6:
			imageView = gift7;
			
			break;
		case 7:
			imageView = gift8;
			
			break;
		case 8:
			imageView = gift9;
			
			break;
		default:
			imageView = gift1;
			
			break;
		}
		return imageView;
	}
	
	/**
	 * 获得玩家布局对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private View getPlayerLayout(byte seatNo) 
	{
		int newSeatNo = getNewSeatNo(seatNo);
		View view = null;
		
		// The slot-to-view mapping here must stay identical in every getter, or the gift, chips,
		// cards and animation for one player would appear at different seats.
		switch (newSeatNo) 
		{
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
	
	/**
	 * 获得筹码布局对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private TextView getChipLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		TextView textView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 textView = chipValue1;
				 break;
			case 1:	
				textView = chipValue2;
				
				break;
			case 2:
				 textView = chipValue3;
				 break;
			case 3:
				textView = chipValue4;
				
				break;
			case 4:
				 textView = chipValue5;
				 break;
			case 5:
				textView = chipValue6;
				
				break;
			case 6:
				 textView = chipValue7;
				 break;
			case 7:
				textView = chipValue8;
				
				break;
			case 8:
				 textView = chipValue9;
				 break;
			default:
				textView = chipValue1;
				
				break;
		}
		return textView;
	}
	
	private View getChipParentLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		View parentView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 parentView = chipLayout1;
				 break;
			case 1:	
				parentView = chipLayout2;
				
				break;
			case 2:
				 parentView = chipLayout3;
				 break;
			case 3:
				parentView = chipLayout4;
				
				break;
			case 4:
				 parentView = chipLayout5;
				 break;
			case 5:
				parentView = chipLayout6;
				
				break;
			case 6:
				 parentView = chipLayout7;
				 break;
			case 7:
				parentView = chipLayout8;
				
				break;
			case 8:
				 parentView = chipLayout9;
				 break;
			default:
				parentView = chipLayout1;
				
				break;
		}
		return parentView;
	}
	
	private ImageView getChipDrawable(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView imageView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 imageView = chipDrawable1;
				 break;
			case 1:	
				imageView = chipDrawable2;
				
				break;
			case 2:
				imageView = chipDrawable3;
				 break;
			case 3:
				imageView = chipDrawable4;
				
				break;
			case 4:
				imageView = chipDrawable5;
				 break;
			case 5:
				imageView = chipDrawable6;
				
				break;
			case 6:
				imageView = chipDrawable7;
				 break;
			case 7:
				imageView = chipDrawable8;
				
				break;
			case 8:
				 imageView = chipDrawable9;
				 break;
			default:
				imageView = chipDrawable1;
				
				break;
		}
		return imageView;
	}
	
	private ImageView getSmallPokerRightLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView right = null;
		
		switch (newSeatNo) 
		{
			case 0:
				right = smallPokerRight1;
				break;
			case 1:	
				right = smallPokerRight2;
				break;
			case 2:
				right = smallPokerRight3;
				break;
			case 3:
				right = smallPokerRight4;
				break;
			case 4:
				right = smallPokerRight5;
				break;
			case 5:
				right = smallPokerRight6;
				break;
			case 6:
				 right = smallPokerRight7;
				 break;
			case 7:
				right = smallPokerRight8;
				break;
			case 8:
				 right = smallPokerRight9;
				 break;
			default:
				right = smallPokerRight1;
				break;
		}
		return right;
	}
	
	private ImageView getSmallPokerLeftLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView left = null;
		
		switch (newSeatNo) 
		{
			case 0:
				left = smallPokerLeft1;
				break;
			case 1:	
				left = smallPokerLeft2;
				break;
			case 2:
				left = smallPokerLeft3;
				break;
			case 3:
				left = smallPokerLeft4;
				break;
			case 4:
				left = smallPokerLeft5;
				break;
			case 5:
				left = smallPokerLeft6;
				break;
			case 6:
				 left = smallPokerLeft7;
				 break;
			case 7:
				left = smallPokerLeft8;
				break;
			case 8:
				 left = smallPokerLeft9;
				 break;
			default:
				left = smallPokerLeft1;
				break;
		}
		
		return left;
	}
	
	/**
	 * 获得收发筹码动画对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView imageView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 imageView = chipAnim1;
				 break;
			case 1:	
				imageView = chipAnim2;
				
				break;
			case 2:
				 imageView = chipAnim3;
				 break;
			case 3:
				imageView = chipAnim4;
				
				break;
			case 4:
				 imageView = chipAnim5;
				 break;
			case 5:
				imageView = chipAnim6;
				
				break;
			case 6:
				 imageView = chipAnim7;
				 break;
			case 7:
				imageView = chipAnim8;
				
				break;
			case 8:
				 imageView = chipAnim9;
				 break;
			default:
				imageView = chipAnim1;
				
				break;
		}
		return imageView;
	}

	/**
	 * This is the display-order index of the seat the local player is rotated to, before the
	 * small-table offset in getNewSeatNo is added. For a 6-seat table, 3 + 2 gives display slot 5.
	 */
	private int getMiddleNo() 
	{
		int expect= 1;
		if (s_tablePlayers == 2 || s_tablePlayers == 3) 
		{
			expect = 1;
		}
		else if (s_tablePlayers == 5) 
		{
			expect = 2;
		}
		else if (s_tablePlayers == 6) 
		{
			expect = 3;
		}
		else 
		{
			expect = 5;
		}
		return expect;
	}

	/**
	 * 获得用户相对于中间玩家的相对位置: 若玩家未入座: 保持上次的 distance
	 *                             小于 0 为 你坐在 middle playerd 靠右一点
	 *                             大于 0 为 你坐在 middle playerd 靠左一点
	 * @return 相对位置
	 */
	private byte getPersonSeatDistance() 
	{
		// The last computed distance is kept when the player is unknown or standing, so a
		// spectator's view does not jump back to an unrotated layout.
		byte expect = distance;

		if (tableInfo == null || personInformation == null) 
		{
			return expect;
		}

		int userID = personInformation.getUserId();
		if (userID == 0) 
		{
			return expect;
		}

		TablePlayer tPlayer = tableInfo.getPlayer(userID);
		if (tPlayer == null) 
		{
			return expect;
		}

		boolean isSitDown = personInformation.getSitdown();
		if (isSitDown) 
		{
			byte mySeatNo = tPlayer.getSeatNo();
			// The narrowing cast is harmless because getMiddleNo returns at most 5 and seat
			// numbers are bytes.
			distance = (byte) (getMiddleNo() - mySeatNo);
			expect = distance;
		}

		return expect;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Each receiver is unregistered only if it was created, because unregistering an
		// unregistered receiver throws IllegalArgumentException.
		if(mWifiReceiver != null)
        {
        	unregisterReceiver(mWifiReceiver);
        }
        
        if(mPowerReceiver != null)
        {
        	unregisterReceiver(mPowerReceiver);
        }
        
        if(mTimeReceiver != null)
        {
        	unregisterReceiver(mTimeReceiver);
        }
		
		DialogTools.setDialogToolsNull(mProgressDlg);
        // onlineTime is static, so it is reset here to keep a later table instance from inheriting
        // this countdown.
        onlineTime = -1;
        if(onlineTimer != null)
        {
        	onlineTimer.cancel();
        	onlineTimer = null;
        	// onlineTask is cancelled inside the onlineTimer check, so it must be non-null
        	// whenever the timer is.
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
	protected void onStop()
	{
		super.onStop();
		
		// The time the activity stopped is stored so later code can measure how long the table was
		// in the background.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{

	}
	
	/**
	 * 在线领取金币
	 */
	private void getOnlineReward()
	{
		// The click listener is removed and the button is greyed before the request is sent, so a
		// second tap cannot ask for the reward twice.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}
	
	private  synchronized void backToHall()
	{
		// The flag is set first so that the disconnect caused by logout is treated as an
		// intentional exit and not as a connection loss.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected())
        {
			showProgressDialog();
        }
		
        // A negative result means the logout could not be sent, so the dialog is closed and the
        // network-error path is taken directly.
        int res=Game.getSocketService().logout();
        if(res<0)
        {
        	dismissProgressDialog();
        	onNetworkError(0);
        }
	}
	
	/**
	 * 站起
	 * 
	 */
	private void standup()
	{
		if(personInformation == null)
		{
			// A player who is not seated has nothing to stand up from, so the button is only
			// hidden.
			setViewInVisible(standupBtn);
		}
		else
		{
			boolean isSitdown = personInformation.getSitdown();
			if(!isSitdown)
			{
				setViewInVisible(standupBtn);
			}
			else
			{
				showProgressDialog();
				int res = Game.getSocketService().standup();
				
				// A negative result means no request went out and no reply will close the dialog,
				// so it is closed here.
				if (res<0)
				{
					dismissProgressDialog();
				}
			}
		}
	}

   /** card type dialog */
    private void cardtypeMessage()
    {  
    	LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	if (factory != null)
    	{
    		final View cardLayout = factory.inflate(R.layout.table_cardtype_dialog, null);
    		
    		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
    		int cardWid = mResources.getDimensionPixelSize(R.dimen.layx232);
    		int cardHeg = mResources.getDimensionPixelSize(R.dimen.layy480);
    		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cardWid, cardHeg);
    		cardtypeDlg.addContentView(cardLayout, params);
    		cardtypeDlg.setCanceledOnTouchOutside(true);
    		
    		showHandlePokerStyle(cardLayout);
    		
    		Window dialogWindow = cardtypeDlg.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The dialog is pinned to the left edge and vertically centred, and it uses a left
			// slide-in animation.
			lp.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
			lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
			dialogWindow.setAttributes(lp);
			cardtypeDlg.show();
    	}
	}

    private void showHandlePokerStyle(View cardLayout) {
		setPokerStyleHl(cardLayout, pokerStyle);
	}
    
    /**
     * Exactly one of the ten style views is shown, namely the one whose number equals Style. A
     * value outside 1..10 hides them all.
     */
    private void setPokerStyleHl(View cardLayout, int Style) {
		View style1 = findViewById(cardLayout, R.id.table_poker_style_1);
		View style2 = findViewById(cardLayout, R.id.table_poker_style_2);
		View style3 = findViewById(cardLayout, R.id.table_poker_style_3);
		View style4 = findViewById(cardLayout, R.id.table_poker_style_4);
		View style5 = findViewById(cardLayout, R.id.table_poker_style_5);
		View style6 = findViewById(cardLayout, R.id.table_poker_style_6);
		View style7 = findViewById(cardLayout, R.id.table_poker_style_7);
		View style8 = findViewById(cardLayout, R.id.table_poker_style_8);
		View style9 = findViewById(cardLayout, R.id.table_poker_style_9);
		View style10 = findViewById(cardLayout, R.id.table_poker_style_10);
		
		setViewVisable(style1, Style == 1);
		setViewVisable(style2, Style == 2);
		setViewVisable(style3, Style == 3);
		setViewVisable(style4, Style == 4);
		setViewVisable(style5, Style == 5);
		setViewVisable(style6, Style == 6);
		setViewVisable(style7, Style == 7);
		setViewVisable(style8, Style == 8);
		setViewVisable(style9, Style == 9);
		setViewVisable(style10, Style == 10);
	}
    
    private void setViewVisable(View view, boolean visible) {
		if (view != null) {
			if (visible) {
				if (view.getVisibility() != View.VISIBLE) {
					view.setVisibility(View.VISIBLE);
				}
			} else {
				// Hidden views use INVISIBLE rather than GONE, so the dialog layout keeps its
				// size.
				if (view.getVisibility() == View.VISIBLE) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
    
	public View findViewById(View view, int resid) 
	{
		View v = null;
		
		v = (View) view.findViewById(resid);
		if (v == null) 
		{
			v = null;
		}
		return v;
	}
	
	/** buy in dialog */
	private void showBuyinDlg(byte seatNo)
	{
		// This guard stops a second buy-in dialog from opening while one is showing, and it needs
		// both table and player data.
		if(m_buyinDlg!=null && m_buyinDlg.isShowing() || tableInfo == null || personInformation==null)
		{   
			return;
		}
		
		// The chosen seat is recorded before the dialog opens so the later buy-in confirmation
		// knows where to sit.
		personInformation.setSeatNo(seatNo);
		LayoutInflater factory = LayoutInflater.from(this);
		if (factory != null)
		{
			// 默认开启自动补码
			bAutoBuyin = true;
			final View view = factory.inflate(R.layout.table_buyin_dialog_hd, null);
			SeekBar sb = (SeekBar) view.findViewById(R.id.table_buyin_dlg_sb_seekbar);
			Button startBtn=(Button)view.findViewById(R.id.table_buyin_dlg_start_btn);
			ImageButton addbtn = (ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_add_btn);
			ImageButton minusBtn = (ImageButton)view.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
			Button closebtn = (Button)view.findViewById(R.id.table_buyin_dialog_close);
			CheckBox chickbox = (CheckBox) view.findViewById(R.id.table_buyin_dialog_checkbox);
			chickbox.setChecked(bAutoBuyin);
			chickbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					switch (buttonView.getId()) {
					case R.id.table_buyin_dialog_checkbox:
						bAutoBuyin = isChecked;
						break;
					default:
						break;
					}
				}
			});
			if(view==null || startBtn==null || addbtn==null || minusBtn==null )
			   return;

			// The seek bar and root view travel as tags, so the shared listeners can find the
			// widgets of this dialog instance.
			addbtn.setTag(sb);
			minusBtn.setTag(sb);
			sb.setTag(view);
			startBtn.setTag(view);
			
			Drawable drawable = CommonResources.getInstance().getNewDrawable(this,
	        		R.drawable.table_raise_popupwindow_sb_thumb,mResources.getDimensionPixelSize(R.dimen.layx60),mResources.getDimensionPixelSize(R.dimen.layy32));
			sb.setThumb(drawable);  
			sb.setThumbOffset(0);
			long remainMoney = personInformation.getGameMoney();                //剩余筹码金额
			long minBuyin = tableInfo.getMinBuyin();            //最小入座金额
			long maxBuyin = tableInfo.getMaxBuyin();            //最大入座金额

	        String m_strSaving = getString(R.string.table_dlg_remaining_chips) + CommonResources.getInstance().getChangeDataFormat(remainMoney);    //剩余筹码
	        String m_strMinBuyin = "" + CommonResources.getInstance().setUnit(minBuyin);
	        String m_strMaxBuyin = "" + CommonResources.getInstance().setUnit(maxBuyin);
	        // The seek bar range starts at zero, so its position is an offset from the minimum
	        // buy-in. With a minimum of 1000 and a maximum of 5000 the length is 4000.
	        this.nSeekLength = maxBuyin-minBuyin;
	        // The default buy-in is half the maximum when the player can afford it, and the
	        // minimum otherwise. With 3000 in hand and a maximum of 5000, the default is 2500.
	        long tempBuyinMoney = remainMoney>=maxBuyin/2?maxBuyin/2:minBuyin;
	        String m_strBuyinChip = CommonResources.getInstance().setUnit(tempBuyinMoney);    //入座金额
	        // The int cast truncates buy-ins larger than Integer.MAX_VALUE.
	        mBuyinMoney = (int) tempBuyinMoney;
	        
	        CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_remainningchips_tv, m_strSaving);
        	CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, m_strMinBuyin);
        	CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, m_strMaxBuyin);
        	CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv, m_strBuyinChip);
	        startBtn.setOnClickListener(m_lOnBuyinClickListener);
			addbtn.setOnClickListener(onBuyinAddOrMinusListener);
			minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
			closebtn.setOnClickListener(m_lOnBuyinClickListener);
			if(sb!=null)
			{
				sb.setMax((int) this.nSeekLength);
				// 进度 = 入座金额 - 最小入座金额
				if(remainMoney>=maxBuyin/2)
					sb.setProgress((int) (maxBuyin/2-minBuyin));
				else
					sb.setProgress(0);
				sb.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
			}
			m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int wid = mResources.getDimensionPixelSize(R.dimen.layx445);
			int hig = mResources.getDimensionPixelSize(R.dimen.layy295);
        	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(wid,hig);
        	m_buyinDlg.addContentView(view, params);
        	m_buyinDlg.setCanceledOnTouchOutside(true);
        	m_buyinDlg.show();
		}
	}

	/**
	 * 可赠送的最大金额（扣除桌上筹码和手续费）
	 */
	private long getMaxSendMoney()
	{
		long result = 0L;
		
		if (personInformation != null)
		{
			if (tableInfo == null)
			{
				result = personInformation.getGameMoney();
			}
			else
			{
				TablePlayer player = tableInfo.getPlayer(personInformation.getUserId());
				if (player != null)
				{
					// Chips already on the table are subtracted because they are not free to give
					// away.
					result = personInformation.getGameMoney() - player.getBankRoll();
				}
				else
				{
					result = personInformation.getGameMoney();
				}
			}
			// Dividing by 1.05 leaves room for a 5% fee on top of the amount. For example, 10500
			// available gives 10000, since 10000 plus 5% is 10500.
			result = (long) (result / 1.05);
		}
		return result;
	}

	/**
	 * get the level up to the require experience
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
			return nextLevelExp;
		} else {
			return 0;
		}
	}

	/**
	 * add interaction animation
	 * 
	 * @param player
	 * @param id
	 */
	private void interactionClick(TablePlayer player, String id) {
		// Expression interactions are only sent while this player is seated; otherwise only a hint
		// is shown.
		if (!this.personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
		} else {
			// Post-decrement: the home model gets the count as it was before this click, while the
			// local field drops by one.
			Game.getHomeModel().setInteractionCount(interactionCount--);
			interactionExpreAmation(player, id);
		}
	}

	/**
	 * interactionExpreAmation
	 * 
	 * @param tablePlayer
	 * @param imgBtnId
	 */
	private void interactionExpreAmation(TablePlayer tablePlayer,
			String imgBtnId) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
		if (tableInfo != null) {
			int receiverId = tablePlayer.getUserId();
			int senderId = personInformation.getUserId();
			String nickname = personInformation.getNick();
			int senderSeatNo = 0;
			int receiverSeatNo = 0;
			// The sender id and nickname are read from personInformation before this null check
			// runs, so that check cannot guard those two reads.
			if (personInformation != null && senderId != 0 && nickname != null
					&& !"".equals(nickname)) {
				hashPlayer = tableInfo.getPlayers();
				// Seats are looked up by byte keys 0 to s_tablePlayers-1, so a player stored under
				// a key outside that range is never matched.
				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(index);
					if (player != null) {
						if (senderId == player.getUserId()) {
							senderSeatNo = player.getSeatNo();
						}
						if (receiverId == player.getUserId()) {
							receiverSeatNo = player.getSeatNo();
						}
					}
				}
				// Chat payload is "senderSeat|receiverSeat|buttonId", e.g. seats 2 and 5 with id
				// "a3" give "2|5|a3". A seat stays 0 when its user is not found at the table.
				String msg = new StringBuilder(
						String.valueOf(String.valueOf(senderSeatNo))).append(
						"|").append(String.valueOf(receiverSeatNo)).append("|")
						.append(imgBtnId).toString();
				byte[] b = msg.getBytes();
				byte[] name = nickname.getBytes();
				// Message type 7 marks this chat as an interaction expression; the payload and
				// nickname go out as bytes in the platform default charset.
				Game.getSocketService().chat(receiverId, (byte) 7, b, name);

			}
		}
	}

	/** add friends */
	private void addOrdelFriends(TextView chipsView) {
		TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
		if (personInformation != null && tablePlayer != null) {
			int personUsrId = personInformation.getUserId();
			int tableUsrId = tablePlayer.getUserId();
			final String fid = String.valueOf(tableUsrId);
			// An existing friend is removed only after the user confirms; otherwise a type-1 add
			// request is sent straight away and a hint is shown.
			if (isFriend(fid)) {
				// delete friend
				DialogTools delFriendDlg = new DialogTools(this);
				// del friend diaglog
				delFriendDlg.showAlertDialog(getString(
						R.string.alert_dialog_friend_msg, tablePlayer.getUserName()),
						true, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								delFriend(fid);
							}
						}, null);
			} else {
				Game.getSocketService().addFriend((byte) 1, personUsrId,
						tableUsrId);
				CommonTools.showHintShort(this,
						getString(R.string.addfriend_request_already_send));
			}
		}
	}

	/** deleteFriends */
	private void delFriend(final String fid) {
		// The removal runs off the UI thread, and message 4 then reports completion to
		// amfServiceHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.deleteFriends(new String[] { fid });
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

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

	// isFriend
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
			return isFriend;
		}
		return false;
	}

	/**
	 * Keys 1 and 2 of the server map hold the requesting player id and the target friend id.
	 */
	private void handlerAddFriend(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	/**
	 * Plays a 1000 ms icon flight from the player's seat to the friend's seat. It is skipped
	 * unless both are seated at this table. On success, the friend list is refreshed only when the
	 * requester is this user.
	 */
	private void addFriendAnim(int playerId, int friendId,
			boolean isAddFriendSuccess) {
		if (tableInfo != null && personInformation != null) {
			if (isAddFriendSuccess) {
				if (playerId == personInformation.getUserId()) {
					getFriends();
				}
			}

			hashPlayer = tableInfo.getPlayers();
			// -1 means "not seated"; the animation needs both seat numbers found.
			byte playerSeatNo = -1;
			byte friendSex = -1;
			byte friendSeatNo = -1;
			for (byte index = 0; index < s_tablePlayers; index++) {
				TablePlayer player = hashPlayer.get(index);
				if (player != null) {
					if (playerId == player.getUserId()) {
						playerSeatNo = player.getSeatNo();
					}
					if (friendId == player.getUserId()) {
						friendSeatNo = player.getSeatNo();
						friendSex = player.getGender();
					}
				}
			}
			if (-1 != playerSeatNo && -1 != friendSeatNo) {
				View playerLayout = getPlayerLayout(playerSeatNo);
				View friendLayout = getPlayerLayout(friendSeatNo);
				final ImageView animView = new ImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						mResources
								.getDimensionPixelSize(R.dimen.layx60),
						mResources
								.getDimensionPixelSize(R.dimen.layy40));
				animView.setLayoutParams(params);
				mainLayout.addView(animView);
				// Gender 0 picks the male artwork; any other value, including -1 when the friend
				// is absent, picks the female artwork.
				if (friendSex == 0) {

					if (isAddFriendSuccess) {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriendsuccess_male_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					} else {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriend_male_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					}
				} else {

					if (isAddFriendSuccess) {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriendsuccess_female_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					} else {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriend_female_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					}
				}
				// Start and end points are each seat layout's top-left plus fixed dimension
				// offsets, so both ends land at the same spot inside their seats.
				float fromx = playerLayout.getLeft()
						+ (mResources.getDimensionPixelSize(R.dimen.layx13));
				float tox = friendLayout.getLeft()
						+ (mResources.getDimensionPixelSize(R.dimen.layx13));
				float fromy = playerLayout.getTop()
						+ (mResources.getDimensionPixelSize(R.dimen.layy50));
				float toy = friendLayout.getTop()
						+ (mResources.getDimensionPixelSize(R.dimen.layy50));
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
				// The view is removed after the same 1000 ms the translation runs, so the
				// temporary view does not pile up in mainLayout.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mainLayout.removeView(animView);
					}
				}, 1000);
			}
		}
	}

	private void createConfirmFriendDialog(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos != null) {
			String msgId = "";
			String playerNickName = "";
			int index;
			String msgInfo;
			for (MessageInformation msg : listMessageInfos) {
				// Matches the first pending request (type "1", value "REQ") from this player; the
				// nickname is the message text before its last comma, e.g. "Ana,123" gives "Ana".
				if (msg.getFid().equals(String.valueOf(playerId))
						&& msg.getType().equals("1")
						&& ("REQ".equals(msg.getValue()))) {
					msgId = msg.getId();
					msgInfo = msg.getMsg();
					index = msgInfo.lastIndexOf(',');
					if (index != -1) {
						playerNickName = msgInfo.substring(0, index);
					}
					break;
				}
			}
			DialogTools confirmFriendDlg = new DialogTools(this);
			// msgId stays "" when no request matched, and parseInt then throws
			// NumberFormatException.
			final int id = Integer.parseInt(msgId);
			String enquiryMessage = getString(
					R.string.addfriend_someone_request, playerNickName);
			confirmFriendDlg.showAlertDialog(enquiryMessage, true,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Type 2 accepts the request identified by the message id.
							Game.getSocketService().addFriend((byte) 2, id);
						}
					}, null);
		} else {
			return;
		}
	}

	private void handlerAddFriendSuccess(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);

	}

	private void addFriendSuccessAnim(int playerId, int friendId) {
		addFriendAnim(playerId, friendId, true);
	}

	/**
	 * showAddfriendSuccessInformation
	 */
	private void showAddfriendSuccessInformation(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos != null) {
			String playerNickName = "";
			int index;
			String msgInfo;
			for (MessageInformation msg : listMessageInfos) {
				// Type "2" with value "P" marks an accepted friend request.
				if (msg.getFid().equals(String.valueOf(playerId))
						&& msg.getType().equals("2")
						&& msg.getValue().equals("P")) {
					msgInfo = msg.getMsg();
					index = msgInfo.lastIndexOf(',');
					// There is no -1 check here, unlike the request dialog; a message without a
					// comma makes substring(0, -1) throw.
					playerNickName = msgInfo.substring(0, index);
					break;
				}
			}
			String msg = new StringBuilder(String.valueOf(playerNickName))
					.append(" ")
					.append(getString(R.string.addfriend_success)).toString();
			CommonTools.showHintShort(this, msg);
		} else {
			return;
		}
	}

	/**
	 * checkSystemMessageAddfriendEvent
	 */
	private void checkSystemMessageAddfriendEvent() {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos != null && listMessageInfos.size() != 0) {
			// Only the first system message is acted on: a "1"/"REQ" pair asks for confirmation,
			// "2"/"P" reports success and reloads friends, and "2"/"M" is a gift whose amount is
			// the last comma field, e.g. "Ana,7,500" gives 500.
			MessageInformation msg = listMessageInfos.get(0);
			// The fid must be numeric, or parseInt throws before the type is checked.
			int fid = Integer.parseInt(msg.getFid());
			String type = msg.getType();
			String value = msg.getValue();

			if (type.equals("1") && "REQ".equals(value)) {
				createConfirmFriendDialog(fid);
			} else if (value.equals("P") && type.equals("2")) {
				showAddfriendSuccessInformation(fid);
				getFriends();
			} else if (value.equals("M") && type.equals("2")) {
				int money;
				String[] str1 = msg.getMsg().split(",");
				money = Integer.parseInt(str1[str1.length - 1]);
				// showSenderGiveMoneyInfo
				showSenderGiveMoneyInfo(msg, money);
			}

		} else {
			return;
		}
	}

	/**
	 * getSystemMessage
	 */
	private void getSystemMessage(ByteHashMap hashMap) {

		// Messages load off the UI thread; message 3 then tells amfServiceHandler to process them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();
				amfServiceHandler.sendEmptyMessage(3);
			}
		}).start();
	}

	/**
	 * giveChips
	 * 
	 * @param chipsView
	 */
	private void giveChips(TextView chipsView) {
		try {
			TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
			int uid = tablePlayer.getUserId();
			// The amount is taken from the view's text; non-numeric text is caught and nothing is
			// sent, and zero or negative amounts are ignored.
			int count = Integer.parseInt(chipsView.getText().toString());
			if (count > 0) {

				Game.getSocketService().giveMoney(uid, count);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Server map keys: 8 sender id, 9 receiver id, 5 and 6 the sender's and receiver's total game
	 * money, 7 the receiver's table bankroll, 2 the amount actually transferred.
	 */
	private void handlerGiveMoney(ByteHashMap hashMap) {
		int senderId = hashMap.getInt((byte) 8);
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int currentMoneyReceiver = hashMap.getInt((byte) 7);
		int successMoney = hashMap.getInt((byte) 2);
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender,
				gameMoneyReceiver, currentMoneyReceiver);
	}

	private void giveMoneyAnim(int senderId, int receiverId, int successMoney) {
		if (tableInfo != null && personInformation != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				byte senderSeatNo = -1;
				byte receiverSeatNo = -1;
				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(index);
					if (player != null) {
						if (senderId == player.getUserId()) {
							senderSeatNo = player.getSeatNo();
						}
						if (receiverId == player.getUserId()) {
							receiverSeatNo = player.getSeatNo();
						}
					}
				}
				if (-1 != senderSeatNo && -1 != receiverSeatNo) {
					// This flag is set only when both players are seated and the chip animation
					// runs.
					mBSendChipAllSeatdown = true;
					View senderLayout = getPlayerLayout(senderSeatNo);
					View receiverLayout = getPlayerLayout(receiverSeatNo);
					final TextView animView = new TextView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources
							.getDimensionPixelSize(R.dimen.layx50),
							mResources.getDimensionPixelSize(R.dimen.layx40));
					params.bottomMargin = 6;
					animView.setLayoutParams(params);
					animView.setText("" + successMoney);
					animView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources
							.getDimensionPixelSize(R.dimen.layx16));
					animView.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
					animView.setTextColor(mResources
							.getColor(R.color.givemoney_anim_text_color));
					animView
							.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
					mainLayout.addView(animView);

					int x8 = mResources.getDimensionPixelSize(R.dimen.layx22);
					int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
					float fromx = senderLayout.getLeft() + x8;
					float tox = receiverLayout.getLeft() + x8;
					float fromy = senderLayout.getTop() + y50;
					float toy = receiverLayout.getTop() + y50;
					Animation anim = getTranslateAnimation(true,
							new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
								}
							}, 1000, fromx, tox, fromy, toy);
					animView.startAnimation(anim);
					// The removal delay matches the 1000 ms translation duration.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mainLayout.removeView(animView);
						}
					}, 1000);
				}
			}
		}
	}

	private void showSenderGiveMoneyInfo(MessageInformation msg,
			int successMoney) {

		if (msg != null) {
			int index;
			String msgInfo = msg.getMsg();
			index = msgInfo.lastIndexOf(',');
			msgInfo.substring(index + 1);
			String playerNickName = msgInfo.substring(0, index);
			index = playerNickName.lastIndexOf(',');
			playerNickName.substring(0, index);

		}
	}

	/**
	 * Only the receiver's seat display and model are updated here. The sender's money is stored
	 * only when the sender is this user.
	 */
	private void updatePlayerMoney(int senderId, int receiverId,
			long gameMoneySender, long gameMoneyReceiver,
			int currentMoneyReceiver) {
		int uid = 0;
		if (personInformation != null) {
			uid = personInformation.getUserId();
		}
		if (uid == senderId) {
			personInformation.setGameMoney(gameMoneySender);
		}
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			for (byte index = 0; index < s_tablePlayers; index++) {
				TablePlayer player = hashPlayer.get(index);
				if (player != null) {
					if (receiverId == player.getUserId()) {
						byte seatNo = player.getSeatNo();
						View receiverView = getPlayerLayout(seatNo);
						// Each seat layout carries its PlayerHolder as the view tag; the chip text
						// view comes from it.
						TextView bankrollTv = ((PlayerHolder) receiverView
								.getTag()).chip;
						byte status = player.getStatus();
						// Statuses 4 and 0 draw the bankroll in the transparent chip colour.
						if (status == 4 || status == 0) {
							bankrollTv
									.setTextColor(mResources
											.getColor(R.color.table_portrait_chip_transparent_color));
						}
						player.setTotalMoney(gameMoneyReceiver);
						player.setBankRoll(currentMoneyReceiver);
						bankrollTv.setText(currentMoneyReceiver + "");
						break;
					}
				}

			}
		}
	}

	/**
	 * 处理back事件。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; repeats from a held key fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 判断是返回按钮
			if (isChampionshipRoom()) {// 判断是否是冠军赛
				if (Game.getHomeModel().getPersionModel().getSitdown()) {// 如果在牌桌上
																			// 则显弃权提示框
					if (begin_lastime <= 0) {
						showGiveupGameDlg();
					} else {
						showBackDialog();
					}
				} else {
					showBackDialog();
				}
			} else {
				if (Game.getHomeModel().getPersionModel().getSitdown()) {// 如果在牌桌上显示backDialog
					showBackDialog();
				} else {
					clickOnBackPressed();
				}
			}
			// The back key is always consumed here, so the activity is not finished by default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void clickOnBackPressed() {
		// After a network error, leaving the table also logs out; otherwise the table handler is
		// re-bound to the socket before returning to the hall.
		if (isNetWorkError) {
			clickBackPressBackHall();
		} else {
			Game.getSocketService().setOnSocketHandler(tableViewHandler);
			backToHall();
		}
	}

	private void clickBackPressBackHall() {
		// The error flag is cleared first so a later back press does not take the logout path
		// again.
		isNetWorkError = false;
		finishTableBackToHall();
		Game.getSocketService().logout();
	}

	/** 显示返回大厅选项dialog */
	private void showBackDialog() {
		View convert = LayoutInflater.from(this).inflate(
				R.layout.table_gotohall_dialog_hd, null);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_gotohall_sure, mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_gotohall_cancel, mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_gotohall_dialog_close, mBackStandupDialogListener);
		// The dialog is rebuilt on every call and replaces the previous reference; both back and
		// standup dialogs share one click listener and a 430x210 dimension size.
		mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx430);
		int height = mResources.getDimensionPixelSize(R.dimen.layy210);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDlgBack.setContentView(convert, params);
		mDlgBack.show();
	}

	/** 显示站起选项dialog */
	private void showStandupDialog() {
		View convert = LayoutInflater.from(this).inflate(
				R.layout.table_standup_dialog_hd, null);
		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_sure,
				mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_standup_dialog_close, mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_standup_cancel, mBackStandupDialogListener);
		mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx430);
		int height = mResources.getDimensionPixelSize(R.dimen.layy210);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDlgStandup.setContentView(convert, params);
		mDlgStandup.show();
	}

	 /**
  	 * 显示聊天的弹出框
  	 */
  	private void showChatPopupwindow(){
  		
		// A showing popup is dismissed before a new one is created, so two popups never stack.
		// mChatConvert is inflated once and reused, which keeps any typed text.
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
  		
		LayoutInflater inflater = LayoutInflater.from(this);
		if (mChatConvert == null) {
			mChatConvert = inflater.inflate(R.layout.chat_hd, null);
		}
		
		// 设置聊天信息内容
		mChatInfoAdapter = new ChatInfoAdapter(this,
				getResources().getDimensionPixelSize(R.dimen.layx15),
				getResources().getColor(R.color.chat_info_color),
				getResources().getColor(android.R.color.white));
		ListView lv = (ListView)mChatConvert.findViewById(R.id.chat_lv);
        
        if (mChatInfoAdapter != null) {
        	mChatInfoAdapter.clear();
		}
        
		if (mChatInfos != null && mChatInfos.size() > 0) {
			int k = mChatInfos.size();
			for (int i = 0; i < k; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
        lv.setAdapter(mChatInfoAdapter);
        // With an empty list this selects -1.
        lv.setSelection(mChatInfoAdapter.getCount() - 1);//若有多条信息，使列表最后一条可见
        
		
		// 设置固定文字
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int k = words.length;
		for (int i = 0; i < k; i++) {
			Map<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList,
				R.layout.chat_item_tv_hd, new String[] { "itemname" },
				new int[] { R.id.chat_words_list_item });
		fixedwordLv.setAdapter(adapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);
		
		// 设置固定表情
		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		
		fixedexpressionGv = (GridView) mChatConvert
				.findViewById(R.id.chat_gv_expression);
		// The popup opens on the expression grid, with the word list hidden. The arrows mark which
		// tab is active.
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
		
		// This order must match expressionItem. The files skip the same numbers.
		int[] imgIds = { R.drawable.expre_1, R.drawable.expre_2,
				R.drawable.expre_3, R.drawable.expre_5, R.drawable.expre_7,
				R.drawable.expre_9, R.drawable.expre_11, R.drawable.expre_13,
				R.drawable.expre_14, R.drawable.expre_15, R.drawable.expre_17,
				R.drawable.expre_18, R.drawable.expre_19, R.drawable.expre_20,
				R.drawable.expre_22, R.drawable.expre_23, R.drawable.expre_24,
				R.drawable.expre_26, R.drawable.expre_28, R.drawable.expre_29 };
		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int m = imgIds.length;
		for (int i = 0; i < m; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);
		}
		
		fixedexpressionGv.setAdapter(new GridViewAdapter(this, gridItems));
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});
		
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_words, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_expression, mChatClickListener);
		
		mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		// A background drawable is set so that touches outside the popup and the back key dismiss
		// it.
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// Keeps the soft keyboard hidden when the full-screen popup opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
  	}
  	
	/**
	 * Maps a grid position to the expression number that is sent, in the same order as imgIds in
	 * showChatPopupwindow. Some numbers are skipped, so position 3 sends 5 and position 19 sends
	 * 29. Both lists must change together. Any position outside 0..19 returns 0.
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
		}
		return item;
	}
	
	/**
	 * 根据序号返回对应的固定聊天文字.
	 * @param index
	 * @return
	 */
	private String getFixedChatMsg(int index) {
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		// The index is 1-based and is clamped to the array. For example, 0 or a negative value
		// gives the first word, and a value past the end gives the last one.
		int i = index - 1;
		if (i < 0) {
			i = 0;
		}
		if (i > words.length - 1) {
			i = words.length - 1;
		}
		return words[i];
	}
	
	private void refreshChatInfo(ByteHashMap hashBody) {

		// Only types 1 (fixed text), 2 (custom text), 3 (expression) and 7 (interaction) are
		// handled. Types 3 and 7 only produce a toast and are not kept in history.
		byte type = hashBody.getByte((byte) 2);
		if (type != 1
				&& type != 2
				&& type != 3
				&& type != 7) {
			return;
		}
		
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setUserid(hashBody.getInt((byte) 1));	
		chatInfo.setType(hashBody.getByte((byte) 2));
		chatInfo.setMsgLen(hashBody.getShort((byte) 3));
		String msg = hashBody.getString((byte) 4);
		// For a type 1 message the body is a 1-based index into chat_fixed_words. If it is not a
		// number, the raw text is kept.
		if (type == 1
				&& msg != null && !"".equals(msg)) {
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
		
		//弹框显示消息
		toastChatMsg(chatInfo);
		
		//添加消息内容
		if (type == 1
				|| type == 2) {
			mChatInfos.add(chatInfo);
		}
		//若消息太多,to remove top one
		if(mChatInfos.size() > 100){
			mChatInfos.remove(0);
		}
		//列表添加对应新消息
		if(null != mChatInfoAdapter){
			mChatInfoAdapter.add(chatInfo);
			mChatInfoAdapter.notifyDataSetChanged();
		}

		// 重新设置列表适配器
		mChatInfoAdapter = new ChatInfoAdapter(this,
				getResources().getDimensionPixelSize(R.dimen.layx10),
				getResources().getColor(R.color.chat_info_color_hd),
				getResources().getColor(R.color.chat_info_color_hd));
		if (mChatInfoAdapter != null) {
			mChatInfoAdapter.clear();
		}
		if (mChatInfos != null && mChatInfos.size() > 0) {
			int k = mChatInfos.size();
			for (int i = 0; i < k; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		chatMsgList.setAdapter(mChatInfoAdapter);
		chatMsgList.setSelection(mChatInfoAdapter.getCount() - 1);
	}

	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		int senderId = 0;// interaction
		int receicerId = 0;// interaction
		String msg = chatInfo.getMsg();
		int chatType = chatInfo.getType();
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				byte senderNo; // interaction
				int interactionExpreId;
				byte receiverNo; //interaction
				int firstindex;
				String substring;
				// A type 7 message has the form "senderSeat|receiverSeat|id", optionally with more
				// fields after another "|". For example, "2|5|3" throws from seat 2 to seat 5 with
				// id 3. Each field must fit in a byte, or the message is dropped.
				if (chatType == 7) {//互动表情
					// 消息格式: 发送者座位|接收者座位|互动表情id
					if (msg == null) {
						return;
					}
					try {
						firstindex = msg.indexOf("|");
						if (firstindex < 0) {
							return;
						}
						senderNo = Byte.parseByte(msg.substring(0, firstindex));
						substring = msg.substring(firstindex + 1);
						firstindex = substring.indexOf("|");
						if (firstindex < 0) {
							return;
						}
						receiverNo = Byte.parseByte(substring.substring(0, firstindex));
						substring = substring.substring(firstindex + 1);
						if (substring.contains("|")) {
							firstindex = substring.indexOf("|");
							interactionExpreId = Byte.parseByte(substring.substring(0, firstindex));
						} else {
							interactionExpreId = Byte.parseByte(substring);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return;
					}
					// get active userid and recevied userid;
					
					for (byte i = 0; i < s_tablePlayers; i++) {

						TablePlayer player = hashPlayer.get(i);
						if (player != null) {
							if (senderNo == player.getSeatNo()) {
								senderId = player.getUserId();
							}
							if (receiverNo == player.getSeatNo()) {
								receicerId = player.getUserId();
							}
						}
					}
					
					interactionAnim(senderId, receicerId, interactionExpreId);
					return;
				}else{
					for (byte i = 0; i < s_tablePlayers; i++) {
						TablePlayer player = hashPlayer.get(i);
						if (player != null && userid == player.getUserId()) {
							byte seatno = player.getSeatNo();
							// isShowCutBlind is true only for the length of showToastMsg, and only
							// when the sender is this player. ChatToast reads it through
							// setFloatViewPosition.
							if (userid==personInformation.getUserId()) {
								isShowCutBlind = true;
							}
							showToastMsg(seatno,msg,chatType);
							isShowCutBlind = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Maps an interaction id from a chat message to an index into the drawable, gif, duration and
	 * size arrays in interactionAnim. For example, id 3 gives index 6 and id 9 gives index 2. Ids
	 * 8, 0 and any value above 10 give -1, and then no animation is shown.
	 */
	private int interactionExpreId(int id) {
		switch (id) {
			case 1:
				id = 0;
				break;
			case 2:
				id = 1;
				break;
			case 3:
				id = 6;
				break;
			case 4:
				id = 5;
				break;
			case 5:
				id = 7;
				break;
			case 6:
				id = 4;
				break;
			case 7:
				id = 3;
				break;
			case 9:
				id = 2;
				break;
			case 10:
				id = 8;
				break;
	
			default:
				id = -1;
				break;
		}
		return id;
	}

	/**
	 * 发送表情动画
	 * @param senderId
	 * @param receiverId
	 * @param interactionId
	 */
	private void interactionAnim(int senderId, int receiverId, final int interactionId) {
		
		// The four arrays below are indexed in parallel by interactionExpreId(id), so every entry
		// must stay in the same position in all of them.
		int interactionExpreId[] = new int[] {
				R.drawable.interaction_expre_bomb1,
				R.drawable.interaction_expre_egg,
				R.drawable.interaction_expre_hug1,
				R.drawable.interaction_expre_cub1,
				R.drawable.interaction_expre_hands1,
				R.drawable.interaction_expre_ball,
				R.drawable.interaction_expre_poshui,
				R.drawable.interaction_expre_drag,
				R.drawable.interaction_expre_tomato };
		final int interactionGifId[] = new int[] {
				R.drawable.bomb_gif,
				R.drawable.egg_gif,
				R.drawable.hug_gif,
				R.drawable.cub_gif,
				R.drawable.hands_gif,
				R.drawable.ball_gif,
				R.drawable.poshui_gif,
				R.drawable.drag_gif,
				R.drawable.tomato_gif };
		
		// Milliseconds the receiver's frame animation plays before it is stopped and its view
		// removed.
		final int interactionGifTime[] = new int[] {
				2150,
				1400,
				2000,
				1300,
				1650,
				800,
				1300,
				1200,
				1100};
		
		// Width and height in pixels of the thrown image for each index. The same size is used to
		// centre the image on the receiver.
		int interactionGifW[][] = new int[][]{
				{mResources.getDimensionPixelSize(R.dimen.layx120), mResources.getDimensionPixelSize(R.dimen.layx120)},
				{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)},
				{mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layx80)},
				{mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layx50)},
				{mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layx40)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)}
				};
		
		byte senderSeatNo = -1;
		byte receiverSeatNo = -1;
		
		if (tableInfo != null && personInformation != null) {
			hashPlayer = tableInfo.getPlayers();
			for (byte i = 0; i < s_tablePlayers; i++) {
				TablePlayer player = hashPlayer.get(i);
				if (player != null) {
					if (senderId == player.getUserId()) {
						senderSeatNo = player.getSeatNo();
					}
					if (receiverId == player.getUserId()) {
						receiverSeatNo = player.getSeatNo();
					}
				}
			}
			if ((-1 != receiverSeatNo) 
					&& (interactionExpreId(interactionId) != -1) ) {
				final ImageView gifImgView = new ImageView(this);
				View receiverLayout = getPlayerLayout(receiverSeatNo);
				
				// 设置动画参数。
				RelativeLayout.LayoutParams gifParams = 
					new RelativeLayout.LayoutParams(interactionGifW[interactionExpreId(interactionId)][0],
												    interactionGifW[interactionExpreId(interactionId)][1]);
				
				RelativeLayout.LayoutParams params = 
					new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), 
													mResources.getDimensionPixelSize(R.dimen.layx150));
				// Target position that centres the thrown image on the receiver seat. The gif view
				// below is centred the same way but uses its own layx150 box.
				float tox = receiverLayout.getLeft()+receiverLayout.getWidth()/2-(gifParams.width/2);
				float toy = receiverLayout.getTop()+receiverLayout.getHeight()/2-(gifParams.height/2);
				float gifImgViewX = receiverLayout.getLeft()+receiverLayout.getWidth()/2-(params.width/2);
				float gifImgViewY = receiverLayout.getTop()+receiverLayout.getHeight()/2-(params.height/2);
				params.leftMargin = (int) gifImgViewX;
				params.topMargin = (int) gifImgViewY;
				gifImgView.setLayoutParams(params);
				
				// This sets a view's background from a worker thread, while the view is first
				// added and started on the main thread through the handler.
				new Thread(new Runnable() {
					public void run() {
						gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(interactionId)]);
					}
				}).start();
				
				if (-1 != senderSeatNo) {
					View senderLayout = getPlayerLayout(senderSeatNo);
					final ImageView animView = new ImageView(this);
					animView.setLayoutParams(gifParams);
					animView.setBackgroundResource(interactionExpreId[interactionExpreId(interactionId)]);
					mainLayout.addView(animView);
					float fromx = senderLayout.getLeft()+(senderLayout.getWidth()/2)-gifParams.width/2;
					float fromy = senderLayout.getTop()+(senderLayout.getHeight()/2)-gifParams.height/2;

					Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {

						public void onAnimationStart(Animation animation) {
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationEnd(Animation animation) {
						}
					}, 1000, fromx, tox, 
					fromy, toy);
					
					animView.startAnimation(anim);
					
					// Timing is 1000 ms of flight, matching the translate duration, then a 200 ms
					// pause, then the gif plays for interactionGifTime. Removing gifImgView before
					// adding it again avoids adding a view that already has a parent.
					handler.postDelayed(new Runnable() {
						public void run() {
							mainLayout.removeView(animView);
							handler.postDelayed(new Runnable() {
								public void run() {
									mainLayout.removeView(gifImgView);
									mainLayout.addView(gifImgView);
									Drawable ob = gifImgView.getBackground();
									// This cast only succeeds if the interactionGifId resource is
									// an animation-list.
									final AnimationDrawable anim = (AnimationDrawable) ob; 
									anim.start();
									
									handler.postDelayed(new Runnable() {
										public void run() {
											anim.stop();
											mainLayout.clearAnimation();
											mainLayout.removeView(gifImgView);
										}
									}, interactionGifTime[interactionExpreId(interactionId)]);
								}
							}, 200);
						}
					}, 1000);
				} else if (-1 == senderSeatNo) {
					mainLayout.addView(gifImgView);
					handler.postDelayed(new Runnable() {
						public void run() {
							mainLayout.clearAnimation();
							mainLayout.removeView(gifImgView);
						}
					}, 2000);
				}	
			}
		}
	}
	/**
	 * seatNo locates the seat view. The value from getNewSeatNo picks the side of the table: seats
	 * 0 and 5..8 anchor to the left edge, and seats 1..4 are measured from the right edge of the
	 * screen. Expression messages (type 3) use the seat's top-left corner.
	 */
	private void showToastMsg(byte seatNo , String msg ,int chatType) {
		byte newSeatNo = (byte) getNewSeatNo((byte) seatNo);
		View seatParent = getPlayerLayout(seatNo);
		if (seatParent == null) {
			return;
		}

				int x = 0; int y = 0;
				int nameHeigh = (int)mResources.getDimension(R.dimen.layy17);
				if (chatType == 3) {//表情消息
					x = seatParent.getLeft();
					y = seatParent.getTop();
				} else if (chatType == 1) {//固定消息
					if (newSeatNo == 0 || newSeatNo==5 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
						x = (int) (seatParent.getLeft()+seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					} else if (newSeatNo==1 || newSeatNo==2 || newSeatNo==3 || newSeatNo==4) {
						x = (int) (mDisplayMetrics.widthPixels-seatParent.getRight()+seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					}
				} else if (chatType == 2) {//自定义消息
					if (newSeatNo == 0 || newSeatNo==5 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
						x = (int) (seatParent.getLeft()+seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					} else if (newSeatNo==1 || newSeatNo==2 || newSeatNo==3 || newSeatNo==4) {
						x = (int) (mDisplayMetrics.widthPixels - seatParent.getRight() +seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					}
				}
				//显示提示消息
				if (mChatToast == null) {
					mChatToast = new ChatToast(this);
				}
				// tableInfo must not be null here. The only caller, toastChatMsg, checks this
				// before calling.
				int tableSmallBlind = tableInfo.getSmallBlind();
				mChatToast.setFloatViewPosition(seatParent.getApplicationWindowToken(),
						newSeatNo, x, y, msg, chatType, tableSmallBlind,isShowCutBlind);
				
	}

	/**
	    * send chat
	    *
	    * @param type chat type
	    * @param msg chat msg
	    */
	private void sendChat(byte type, String msg) {
		if (personInformation == null) {
			return;
		}
		int userid =  personInformation.getUserId();
		String nickname =  personInformation.getNick();
		// Nothing is sent unless this player has a user id and a non-empty nickname. The popup
		// then stays open.
		if (userid == 0 || nickname == null || "".equals(nickname)) {
			return;
		}
		// Uses the platform default charset for both the message and the name.
		byte[] b = msg.getBytes();
		byte[] name = nickname.getBytes();
		Game.getSocketService().chat(userid, type, b, name);
		closePopupChat();
    }
	/**
	 * 清除聊天框
	 */
	private void clearEditTVChat() {
		if (mChatConvert == null) {
			return;
		}
		EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
		et.setText("");
	}
	/**
	 * The popup is closed even when the message is empty and nothing is sent.
	 */
	private void sendEtMsg(String msg) {
		closePopupChat();
		if (mChatConvert == null) {
			return;
		}
		EditText et = (EditText) mChatConvert
				.findViewById(R.id.chat_et);
 
		if (msg != null && !"".equals(msg)) {
			sendChat((byte) 2, msg);
		}
		et.setText("");
	}

	/**
	 * 发送表情.
	 */
	private void sendEtExpre(String item){
		if (mChatConvert == null) {
			return;
		}
		// Expressions can only be sent while seated. Otherwise a hint is shown and the popup stays
		// open.
		if(!personInformation.getSitdown()){
			CommonTools.showHintShort(this,R.string.sitdown_can_use_expression);
			return;
		}
		sendChat((byte) 3, item);
	}

    /***
     * 定点贴士
     */
    private void chatExpreList() {

        // The expression grid and the word list replace each other. The arrows mark which tab is
        // active.
        fixedexpressionGv.setVisibility(View.VISIBLE);
        fixedwordLv.setVisibility(View.GONE);
        arrowImg1.setVisibility(View.VISIBLE);
        arrowImg2.setVisibility(View.INVISIBLE);
    }

    /***
     * 定点聊天
     */
    private void chatWordsList() {

        // This is the reverse of chatExpreList: the word list is shown and the second arrow is
        // active.
        fixedexpressionGv.setVisibility(View.GONE);
        fixedwordLv.setVisibility(View.VISIBLE);
        arrowImg1.setVisibility(View.INVISIBLE);
        arrowImg2.setVisibility(View.VISIBLE);
    }

    private void closePopupChat() {
        // The field is cleared only when the popup was showing. A popup that exists but is hidden
        // keeps its reference.
        if (mPopupChat != null && mPopupChat.isShowing()) {
            mPopupChat.dismiss();
            mPopupChat = null;
        }
    }

    private void closeCardTypeDialog() {
        // 关闭cardtypeDlg
        if (null != cardtypeDlg) {
            // The field is cleared only after a showing dialog is dismissed. A dialog that exists
            // but is hidden stays referenced.
            if (cardtypeDlg.isShowing()) {
                cardtypeDlg.dismiss();
                cardtypeDlg = null;
            }
        }
    }

    private void closeFacebookDialog() {

        if (null != mDlgFacebook) {
            if (mDlgFacebook.isShowing()) {
                mDlgFacebook.dismiss();
                mDlgFacebook = null;
            }
        }
    }

    /**
     * 关闭其他开启的dialog
     */
    private void closeOthersDialog() {

        if (null != playerInfoDlg) {
            if (playerInfoDlg.isShowing()) {
                playerInfoDlg.dismiss();
                playerInfoDlg = null;
            }
        }
    }

    /**
     * The dialogs are closed one after another; each helper skips anything that is null or not
     * showing.
     */
    private void closeAllDialog() {
        /*关闭所有的dialog*/
        closeOthersDialog();
        closePopupChat();
        closeFacebookDialog();
        closeCardTypeDialog();
        // dismissDlg keeps the reference, unlike the other close helpers, which set their field to
        // null.
        dismissDlg(mDlgGift);
    }

    /**
     * 设置用户的两张手牌高亮
     */
    private void setUserPokerHignLight() {

        // Both card views must exist before either one is changed, so the two cards never show
        // different states.
        if ((null != userPokerOneIv) && (null != userPokerTwoIv)) {
            // Both cards are cleared: resource 0 and a null drawable each leave the ImageView
            // without an image.
            userPokerOneIv.setImageResource(0);
            userPokerTwoIv.setImageDrawable(null);
        }
    }

    /**
     * 设置用户两张牌的暗牌
     */
    private void setUserPokerDime() {
        if ((null != userPokerOneIv) && (null != userPokerTwoIv)) {
            // Both cards show the cover image; nothing changes if either view is missing.
            userPokerTwoIv.setImageResource(R.drawable.poker_cover);
            userPokerOneIv.setImageResource(R.drawable.poker_cover);
        }
    }

    private boolean isChampionshipRoom() {
        // Room type 17 marks a championship table; the championship-only dialogs and timers depend
        // on this test.
        return roomInfoRoomType == 17;
    }

    private void showGiveupGameDlg() {
        //放弃比赛
        View convert = LayoutInflater.from(this)
                .inflate(R.layout.championship_giveup_game_dialog_hd, null);
        CommonUI.setupViewOnClickListener(convert, R.id.championship_giveup_sure,
                mChampionshipListener);
        CommonUI.setupViewOnClickListener(convert, R.id.championship_giveup_close_btn,
                mChampionshipListener);
        CommonUI.setupViewOnClickListener(convert, R.id.championship_giveup_cancel,
                mChampionshipListener);
        mGiveupGameDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        // The dialog size comes from dimension resources, so it scales with the screen layout.
        int width = mResources.getDimensionPixelSize(R.dimen.layx400);
        int height = mResources.getDimensionPixelSize(R.dimen.layy180);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        mGiveupGameDlg.setContentView(convert, params);
        mGiveupGameDlg.show();

    }

    private void showGameoverDlg(ByteHashMap bhm) {
        // Tag 1 is the rank, tag 3 the award and tag 4 the game status in the game-over reply.
        short ranking = bhm.getShort((byte) 1);
        int award_money = bhm.getInt((byte) 3);
        byte game_status = bhm.getByte((byte) 4);

        String rank;
        // Ranks 1 to 3 have their own strings; any other rank is formatted into the generic title.
        if (ranking == 1) {
            rank = this.getString(R.string.championship_rank_the_first);
        } else if (ranking == 2) {
            rank = this.getString(R.string.championship_rank_the_second);
        } else if (ranking == 3) {
            rank = this.getString(R.string.championship_rank_the_third);
        } else {
            rank = this.getString(R.string.championship_gameover_title,
                    String.valueOf(ranking));
        }
        String money;
        // A zero or negative award shows the "no award" text instead of an amount.
        if (award_money > 0) {
            money = this.getString(R.string.championship_gameover_title2,
                    CommonResources.getInstance().getChangeDataFormat(award_money));
        } else {
            money = this.getString(R.string.championship_rank_no_award_money);
        }

        mViewGameover = LayoutInflater.from(this)
                .inflate(R.layout.championship_gameover_dialog_hd, null);
        CommonUI.setupViewOnClickListener(mViewGameover,
                R.id.championship_gameover_continue_look, mChampionshipListener);
        CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_back_hall,
                mChampionshipListener);
        CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_rank, rank);
        CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_get_money, money);

        // Status 0 removes the "continue looking" choice, leaving only the way back to the hall.
        if (game_status == 0) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
        }
        mGameoverDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx420);
        int height = mResources.getDimensionPixelSize(R.dimen.layy300);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        // The dialog cannot be dismissed with back. The player must choose "continue looking" or
        // "back to hall".
        mGameoverDlg.setCancelable(false);
        mGameoverDlg.addContentView(mViewGameover, params);

        mGameoverDlg.show();
    }

    private void setGameoverViewContinueLookGone() {
        if (null != mViewGameover) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
        }
    }

    private void setLookPlayerBackToHall() {
        // A seated player is never sent away here. A spectator leaves only when no game-over
        // dialog is showing, so the result is not cut off.
        if (!personInformation.getSitdown()) {
            if (mGameoverDlg == null || !mGameoverDlg.isShowing()) {
                // finish() comes before the new activity starts, so this table does not stay in
                // the back stack.
                finish();
                CommonTools.startActivity(this, ChampionshipActivity.class);
            }
        }
    }

    private void showRank100Dlg() {
        mViewRank100 = LayoutInflater.from(this)
                .inflate(R.layout.championship_100th_list_dialog, null);
        // A new adapter for each opening means each fresh dialog starts empty.
        mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);
        ListView lv = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
        lv.setAdapter(mRank100ListAdapter);

        Dialog mRank100Dlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                mResources.getDimensionPixelSize(R.dimen.layx199),
                mResources.getDimensionPixelSize(R.dimen.layy383));
        // The dialog is anchored on the left with a side slide animation, and a tap outside closes
        // it.
        mRank100Dlg.setCanceledOnTouchOutside(true);
        mRank100Dlg.addContentView(mViewRank100, params);

        Window window = mRank100Dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);
        mRank100Dlg.show();

        // The request goes out after the dialog is shown so that the progress bar inside
        // mViewRank100 exists. The reply fills the list through updateRank100ListDlg, which hides
        // the bar again.
        getChampionRank100List();
    }

    private void updateRank100ListDlg() {
        dismissRank100ProgressBar();
        // The list is read from the shared home model that the socket reply fills, not from this
        // activity.
        ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (null != mChampionshipInfo) {
            ChampionshipRankList mChampionshipRankList
                    = mChampionshipInfo.getmChampionshipRankList();
            if (null != mChampionshipRankList && null != mViewRank100) {

                CommonUI.setTextViewLabel(mViewRank100,
                        R.id.championship_table_100th_list_mylist,
                        getString(R.string.championship_table_100th_list_mylist)
                                + mChampionshipRankList.getRanking());
                CommonUI.setTextViewLabel(mViewRank100,
                        R.id.championship_table_100th_list_playernum,
                        getString(R.string.championship_table_100th_list_playernum)
                                + mChampionshipRankList.getPlayer_left_num());
                ArrayList<ChampionshipRankPlayerInfo> alPlayerInfos
                        = mChampionshipRankList.getmPlayerInfos();

                // An empty or missing player list returns here, after the rank and player-count
                // labels have been set but before setTableRankInfo. The table label then keeps its
                // old text.
                if (null == alPlayerInfos || alPlayerInfos.size() == 0) {
                    return;
                }
                // Entries are appended to whatever the adapter already holds. A new adapter is
                // only made when the dialog is opened again.
                if (null != mRank100ListAdapter) {
                    for (ChampionshipRankPlayerInfo info : alPlayerInfos) {
                        mRank100ListAdapter.add(info);
                    }
                    mRank100ListAdapter.notifyDataSetChanged();
                    setTableRankInfo();
                }
            }
        }
    }

    private void updateRank100ListDlgSystime() {
        ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (null != mChampionshipInfo) {
            ChampionshipSystimeInfo mChampionshipSystimeInfo
                    = mChampionshipInfo.getmChampionshipSystimeInfo();

            if (null != mChampionshipSystimeInfo) {

                long systime = mChampionshipSystimeInfo.getSys_time();
                long starttime = mChampionshipSystimeInfo.getStart_time();
                // Both values come from the same server reply, so their difference is the wait
                // until the start. For example, start 1000 and sys 940 give begin_lastime 60, and
                // totaltime is -1 because the match has not begun. With sys 1060, begin_lastime is
                // -60 and totaltime is 60.
                begin_lastime = starttime - systime;
                // A negative value is the "not started" marker that the total task cancels on.
                totaltime = systime >= starttime ? (systime - starttime) : -1;
                blind_update_tm = mChampionshipSystimeInfo.getBlind_update_tm();

                // All three tasks are rescheduled from the new values, and each one stops its
                // previous task first. Repeated replies therefore never stack ticks.
                startAllChampionshipTimer();
                setTableRankInfo();
                if (null != mViewRank100) {
                    CommonUI.setTextViewLabel(mViewRank100,
                            R.id.championship_table_100th_list_mylist,
                            getString(R.string.championship_table_100th_list_mylist)
                                    + mChampionshipSystimeInfo.getRanking());
                    CommonUI.setTextViewLabel(mViewRank100,
                            R.id.championship_table_100th_list_playernum,
                            getString(R.string.championship_table_100th_list_playernum)
                                    + mChampionshipSystimeInfo.getLeft_player_num());
                }
            }
        }
    }

    private void updateTotalTime() {
        totaltime = 0;
        // 300 ticks at the 1 s period of the blind task is a five-minute blind countdown. The
        // elapsed time restarts from 0.
        blind_update_tm = 300;
        startTotaltimer();
        startBlindUpdateTimer();
    }

    private void updateBlindTime() {
        // Only the blind countdown restarts here; the total and start timers keep their state.
        blind_update_tm = 300;
        startBlindUpdateTimer();
    }

    private void getChampionshipSystime() {
        // The reply arrives asynchronously and is handled by updateRank100ListDlgSystime.
        Game.getSocketService().cmd_client_command_championship_time();
    }

    private void getChampionRank100List() {
        showRank100ProgressBar();
        Game.getSocketService().cmd_client_command_championship_ranking_list();
    }

    private void showRank100ProgressBar() {
        if (null != mViewRank100) {
            ProgressBar progressbar = (ProgressBar)
                    mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissRank100ProgressBar() {
        if (null != mViewRank100) {
            ProgressBar progressbar = (ProgressBar)
                    mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
            progressbar.setVisibility(View.INVISIBLE);
        }
    }

    private void dismissDlg(Dialog dlg) {
        if (dlg != null) {
            if (dlg.isShowing()) {
                dlg.dismiss();
            }
        }
    }

    private void setTableRankInfo() {
        ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (null != mChampionshipInfo) {

            ChampionshipRankList mChampionshipRankList
                    = mChampionshipInfo.getmChampionshipRankList();
            if (null != mChampionshipRankList) {
                short ranking = mChampionshipRankList.getRanking();
                short left_num = mChampionshipRankList.getPlayer_left_num();
                String myrank = getString(R.string.championship_table_100th_list_mylist);
                String playernum = getString(R.string.championship_table_100th_list_playernum);
                if (null != roomInfoTv) {
                    // The rank and the players left are joined with two spaces into one label.
                    roomInfoTv.setText(myrank + ranking + "  " + playernum + left_num);
                }
            }
        }
    }

    private void showProgressDialog() {
        if (null == mProgressDlg) {
            mProgressDlg = new DialogTools(this);
        }
        mProgressDlg.showProgressDialog();
    }

    private void dismissProgressDialog() {
        if (null != mProgressDlg && mProgressDlg.isShowProgressDialog()) {
            mProgressDlg.dismissProgressDialog();
        }
        // The helper is always dropped, so the next showProgressDialog builds a new one.
        mProgressDlg = null;
    }

    public void mClickChampionshipRank100Btn(View v) {
        showRank100Dlg();
    }

    private void startAllChampionshipTimer() {
        startTotaltimer();
        startLastStartTimer();
        startBlindUpdateTimer();
    }

    private void startTotaltimer() {
        // A cancelled java.util.Timer cannot take new tasks, so stopping always drops the old
        // Timer. The null check below is then always true and a fresh Timer is built. The first
        // tick comes after 1000 ms, then one every second.
        stopTotaltimer();
        if (null == mTimerTotalTime) {
            mTimerTotalTime = new Timer();
        }
        mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
        mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1000, 1000);
    }

    private void startLastStartTimer() {
        // Same stop-then-create order as the total timer, so only one countdown task is ever live.
        stopLastStartTimer();
        if (null == mTimerLastStartTime) {
            mTimerLastStartTime = new Timer();
        }
        mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
        mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
    }

    private void startBlindUpdateTimer() {
        // Same stop-then-create order, so restarting the blind countdown replaces the old task
        // rather than adding a second one.
        stopBlindUpdateTimer();
        if (null == mTimerBlindUpdate) {
            mTimerBlindUpdate = new Timer();
        }
        mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
        mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
    }

    private void stopTotaltimer() {
        if (null != mTaskChampionshipTotaltime) {
            mTaskChampionshipTotaltime.cancel();
            mTaskChampionshipTotaltime = null;
        }
        if (null != mTimerTotalTime) {
            mTimerTotalTime.cancel();
            mTimerTotalTime = null;
        }
    }

    private void stopLastStartTimer() {
        if (null != mTaskBeginLasttime) {
            mTaskBeginLasttime.cancel();
            mTaskBeginLasttime = null;
        }
        if (null != mTimerLastStartTime) {
            mTimerLastStartTime.cancel();
            mTimerLastStartTime = null;
        }
    }

    private void stopBlindUpdateTimer() {
        if (null != mTaskBlindLasttime) {
            mTaskBlindLasttime.cancel();
            mTaskBlindLasttime = null;
        }
        if (null != mTimerBlindUpdate) {
            mTimerBlindUpdate.cancel();
            mTimerBlindUpdate = null;
        }
    }

    private void stopAllChampionshipTimer() {
        // The three timers are independent, so the order of stopping them does not matter.
        stopBlindUpdateTimer();
        stopLastStartTimer();
        stopTotaltimer();
    }

    @Override
    protected void showBrocastDlg() {
        // Any earlier broadcast dialog is closed first, so repeated broadcasts never stack
        // dialogs.
        dismissDlg(mBrocastDlg);
        ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (null != mChampionshipInfo) {
            ChampionshipBrocast mChampionshipBrocast = mChampionshipInfo.getmChampionshipBrocast();
            if (null != mChampionshipBrocast) {
                ChampionshipListInfo mChampionshipListInfo = mChampionshipInfo
                        .getChampionshipListInfo(mChampionshipBrocast.getField_id());
                // The dialog appears only when the broadcast's field id matches a known
                // championship entry.
                if (null != mChampionshipListInfo) {

                    String championship_field_name;
                    String lefttime = String.valueOf(mChampionshipBrocast.getLeft_minute());

                    long first_money = mChampionshipListInfo.getFirst_money();
                    // Only these three first-prize amounts have named strings; any other amount is
                    // shown through setUnit.
                    if (first_money == 500000) {
                        championship_field_name = getString(R.string.championship_name_50w);
                    } else if (first_money == 1000000) {
                        championship_field_name = getString(R.string.championship_name_100w);
                    } else if (first_money == 2000000) {
                        championship_field_name = getString(R.string.championship_name_200w);
                    } else {
                        championship_field_name = CommonResources.getInstance()
                                .setUnit(first_money);
                    }

                    String title = getString(R.string.championship_boroadcast_enter_room_titles,
                            championship_field_name, lefttime);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View convert
                            = layoutInflater.inflate(R.layout.championship_boradcast_enter_room_dialog_hd, null);
                    CommonUI.setupViewOnClickListener(convert,
                            R.id.championship_boroadcast_enter_room_wait, clickListener);
                    CommonUI.setupViewOnClickListener(convert,
                            R.id.championship_boardcast_close_btn, clickListener);
                    CommonUI.setupViewOnClickListener(convert,
                            R.id.championship_boroadcast_enter_room_enter, clickListener);

                    CommonUI.setTextViewLabel(convert,
                            R.id.championship_boroadcast_enter_room_title, title);
                    mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
                    int width = mResources.getDimensionPixelSize(R.dimen.layx420);
                    int height = mResources.getDimensionPixelSize(R.dimen.layy200);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                    mBrocastDlg.addContentView(convert, params);
                    mBrocastDlg.show();
                }
            }
        }
    }

    private void enterchampionshipRoom() {
        ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (null != mChampionshipInfo) {
            ChampionshipBrocast mChampionshipBrocast = mChampionshipInfo.getmChampionshipBrocast();
            if (null != mChampionshipBrocast) {
                // This flag is set before the room request goes out, so the reply can be
                // recognised as coming from the broadcast.
                isChampionBrocastServerEnterRoom = true;
                int fieldid = mChampionshipBrocast.getField_id();
                // Type 17 is the same value isChampionshipRoom tests for.
                enterRoom(fieldid, (byte) 17);
            }
        }
    }

    private void enterRoom(int nRoomId, byte nRoomType) {
        // The progress dialog stays up until the room reply arrives.
        showProgressDialog();
        Game.getSocketService().enterRoom(nRoomId, nRoomType);
    }

    protected void enterRoom(ByteHashMap bhm) {
        // This table is finished and a new TableViewHD is started with the room fields from the
        // reply. The extra keys must match the ones read when the activity starts.
        finish();
        // The map keys 18, 19, 21, 25 and 26 are the field tags of the room reply; a wrong tag
        // reads the wrong field.
        byte maxPlayers = bhm.getByte((byte) 21);
        byte roomType = bhm.getByte((byte) 19);

        int roomId = bhm.getInt((byte) 18);
        int smallBlind = bhm.getInt((byte) 25);
        int bigBlind = bhm.getInt((byte) 26);

        Intent intent = new Intent();
        intent.setClass(this, TableViewHD.class);
        intent.putExtra("FastStart", false);
        intent.putExtra("RoomMaxPlayerNums", maxPlayers);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
        startActivity(intent);
    }

    public void showFacebookDialog(View v) {
        sendRequestDialog();
    }

	private void sendRequestDialog() {
		Bundle params = new Bundle();
		params.putString("message", getString(R.string.app_name));

		Session session = Session.getActiveSession();
		// Invites need an open Facebook session. Otherwise only a hint is shown.
		if (session != null && session.isOpened()) {
			WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this,
			        session, params))
			        .setOnCompleteListener(new WebDialog.OnCompleteListener() {

				        @Override
				        public void onComplete(Bundle values,
				                FacebookException error) {
					        if (error != null) {
						        if (error instanceof FacebookOperationCanceledException) {
							        CommonTools.DebugLog("TableViewHD",
							                "Request cancelled");
						        } else {
							        CommonTools.DebugLog("TableViewHD",
							                "Network Error");
						        }
					        } else {
						        final String requestId = values
						                .getString("request");
						        // A completion with no request id is treated like a cancel.
						        if (requestId != null) {
							        CommonTools
							                .showHintShort(TableViewHD.this,
							                        R.string.facebook_invite_success);
						        } else {
							        CommonTools.DebugLog("TableViewHD",
									        "Request cancelled");
						        }
					        }
				        }
        })
			        .build();
			if (requestsDialog != null) {
				requestsDialog.show();
			}
		} else {
			CommonTools.showHintShort(this, R.string.fb_can_invite);
		}
	}
	public void showRechargeDlg(View v) {
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	private void showGifDlg(TablePlayer player) {
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.gift_toast);
			return;
		}
		
		if(player == null)
			return;
		LayoutInflater inflater = LayoutInflater.from(this);
		View mViewGift = inflater.inflate(R.layout.table_gift_hd, null);
		ArrayList<View> mListView = new ArrayList<View>();
		ViewPager viewPager = (ViewPager) mViewGift
		        .findViewById(R.id.gift_viewpager);
		switchGiftLayout(mViewGift, R.id.gift_shop);
		LinearLayout linearLayout1 = (LinearLayout) mViewGift
		        .findViewById(R.id.gift_points);

		buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
		if(player.getUserId() == personInformation.getUserId()) {
			buyMyself.setText(R.string.gift_buy);
		}
		else {
			buyMyself.setText(R.string.gift_buy2);
		}
		buyAllTable = (Button) mViewGift
		        .findViewById(R.id.gift_buy_for_table);
		Button shop = (Button) mViewGift.findViewById(R.id.gift_shop);
		Button mygift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);
		// The buy buttons stay disabled with pressed-style backgrounds until something is chosen.
		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable
		.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself
		.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);

		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);
		shop.setOnClickListener(mListenerGift);
		mygift.setOnClickListener(mListenerGift);
		CommonUI.setupViewOnClickListener(mViewGift,
		        R.id.table_gift_close_btn, mListenerGift);

		shop.setTag(mViewGift);
		mygift.setTag(mViewGift);
		
		ArrayList<Props> listProps = Game.getHomeModel().getListProps();
		// If the prop catalogue has not loaded, no dialog is shown. Only the catalogue request is
		// sent, so the user has to tap again once it arrives.
		if(listProps != null && listProps.size() != 0) {
			int size = listProps.size();
			int page = 0;
			// Gifts are paged ten per grid, rounding up: 23 props give three pages holding 10, 10
			// and 3.
			if(size %10 == 0) {
				page = size /10;
			}
			else {
				page = size /10 +1;
			}
			
			ImageView[] mIvdots = new ImageView[page];
			int w = mResources.getDimensionPixelSize(R.dimen.layy10);
			int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
			params.leftMargin = margin;
			
			for (int i = 0; i < page; i++) {
				GridView gridView = (GridView) inflater.inflate(
				        R.layout.gift_gv, null);
				int start = i * 10;
				int end = i * 10 + 10;
				if (end > size) {
					end = size;
				}
				// subList is a view of the props list, not a copy. The grid adapters therefore see
				// whatever that list holds.
				List<Props> props = listProps.subList(start, end);
				
				GiftViewGridAdapter adapter = new GiftViewGridAdapter(this,
					      props);
		        gridView.setAdapter(adapter);
		        gridView.setOnItemClickListener(itemClickListener);
	        	mListView.add(gridView);
	        	
	        	//设置点
	        	ImageView iv = new ImageView(this);
		        iv.setLayoutParams(params);
		        mIvdots[i] = iv;
		        // The first dot starts with gift_dot and the rest with gift_dot_hl.
		        // PagerChangeListener takes over the dots once the pages are swiped.
		        if (i == 0) {
			        iv.setBackgroundResource(R.drawable.gift_dot);
		        } else {
			        iv.setBackgroundResource(R.drawable.gift_dot_hl);
		        }
		        linearLayout1.addView(iv);
			
			}
			// The buy buttons carry the current page grid, and that grid carries the target
			// player. The listener reads both when a buy is clicked.
			View gd = mListView.get(0);
			if(gd != null) {
				gd.setTag(player);
				buyMyself.setTag(gd);
				buyAllTable.setTag(gd);
			}
			viewPager.setOnPageChangeListener(new PagerChangeListener(
			        mIvdots, mListView, buyMyself, buyAllTable, player));

			GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(
			        mListView);
	        viewPager.setAdapter(pagerAdapter);

			mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int width = mResources.getDimensionPixelSize(R.dimen.layx560);
			int height = mResources.getDimensionPixelSize(R.dimen.layy400);
			ViewGroup.LayoutParams dlgparams = new ViewGroup.LayoutParams(width, height);
			WindowManager.LayoutParams lp = mDlgGift.getWindow().getAttributes();
			// A negative y lifts the dialog by layy25 above its default centred position.
			lp.y = -mResources.getDimensionPixelSize(R.dimen.layy25);
			mDlgGift.onWindowAttributesChanged(lp);
			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(mViewGift, dlgparams);
			mDlgGift.show();
		}
		else {
			CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
		}
		
	}

	private void showMygift(View convert) {
		if (convert != null) {
			Button use = (Button) convert.findViewById(R.id.gift_use_btn);
			ArrayList<Props> listProps2 = personInformation.getProps();
			if (listProps2 != null && listProps2.size() > 0) {
				CommonUI.setViewGone(convert, R.id.gift_tv, false);
				ViewPager viewPager2 = (ViewPager) convert
						.findViewById(R.id.gift_viewpager2);
				// The pages are built only when the pager is empty. Later switches to the my-gift
				// tab keep the first build, even if the owned props have changed since then.
				if(viewPager2.getChildCount()<=0){ //第一次设置再生成
					LinearLayout linearLayout2 = (LinearLayout) convert
							.findViewById(R.id.gift_points2);
					linearLayout2.removeAllViews();
					viewPager2.removeAllViews();//清空之前的，重新生成
					use.setOnClickListener(mListenerGift);
					LayoutInflater inflater = LayoutInflater.from(this);
					ArrayList<View> mListView = new ArrayList<View>();
					
					//分页生成
					int size2 = listProps2.size();
					int page = 0;
					if(size2 %10 == 0) {
						page = size2 /10;
					}
					else {
						page = size2 /10 +1;
					}
					
					ImageView[] mIvMydots= new ImageView[page];
					int w = mResources.getDimensionPixelSize(R.dimen.layy10);
					int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w, w);
					params2.leftMargin = margin;
					
					for (int i = 0; i < page; i++) {
						GridView gridView = (GridView) inflater.inflate(
						        R.layout.gift_gv, null);
						int start = i * 10;
						int end = i * 10 + 10;
						if (end > size2) {
							end = size2;
						}
						List<Props> props = listProps2.subList(start, end);
						
						GiftViewGridAdapter adapter = new GiftViewGridAdapter(this,
							      props);
				        gridView.setAdapter(adapter);
				        gridView.setOnItemClickListener(itemClickListener);
			        	mListView.add(gridView);
			        	
			        	//设置点
			        	ImageView iv = new ImageView(this);
				        iv.setLayoutParams(params2);
				        mIvMydots[i] = iv;
				        if (i == 0) {
					        iv.setBackgroundResource(R.drawable.gift_dot);
				        } else {
					        iv.setBackgroundResource(R.drawable.gift_dot_hl);
				        }
				        linearLayout2.addView(iv);
					
					}
					use.setTag(mListView.get(0));
	
					// Only the use button is tied to paging here. There is no second button and no
					// target player.
					viewPager2.setOnPageChangeListener(new PagerChangeListener(mIvMydots, mListView, use, null, null));
					GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(
					        mListView);
					viewPager2.setAdapter(pagerAdapter);
				}
			} else {
				use.setVisibility(View.INVISIBLE);
				CommonResources.getInstance().loadUserInfo();
				CommonUI.setViewGone(convert, R.id.gift_tv, true);
			}
		}
	}

	private void buyAllGift(int propId) {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			// The iteration runs over a copy of the player map. The cast byte count caps the
			// number of seats sent.
			HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer
					.clone();
			if (players != null && players.size() > 0) {
				Collection<TablePlayer> values = players.values();
				byte size = (byte) values.size();
				int[] ids = new int[size];
				int i = 0;
				for (TablePlayer player : values) {
					ids[i] = player.getUserId();
					i++;
				}
				Game.getSocketService().buyProperty(
						(byte) 3, propId,
						size, ids);
			}
		}
	}

	private void switchGiftLayout(View convert, int resid) {
		if (convert != null) {
			Button shop = (Button) convert.findViewById(R.id.gift_shop);
			Button mygift = (Button) convert.findViewById(R.id.gift_btn_mygift);
			RelativeLayout shoplayout = (RelativeLayout) convert
			        .findViewById(R.id.gift_shop_layout);
			RelativeLayout mygiftlayout = (RelativeLayout) convert
			        .findViewById(R.id.gift_mygift_layout);
			// Only gift_shop selects the shop tab. Any other id shows the my-gift tab.
			if (resid == R.id.gift_shop) {
				setViewInVisible(mygiftlayout);
				setViewVisible(shoplayout);
				shop.setBackgroundResource(R.drawable.shop_btn_left_hl);
				mygift.setBackgroundResource(R.drawable.shop_btn_right);
				shop.setTextColor(mResources.getColor(R.color.white));
				mygift.setTextColor(mResources
						.getColor(R.color.dlg_title_btn_color_selector));
			} else {
				setViewVisible(mygiftlayout);
				setViewInVisible(shoplayout);
				shop.setBackgroundResource(R.drawable.shop_btn_left);
				mygift.setBackgroundResource(R.drawable.shop_btn_right_hl);
				shop.setTextColor(mResources
				        .getColor(R.color.dlg_title_btn_color_selector));
				mygift.setTextColor(mResources.getColor(R.color.white));
			}
		}
	}

	private void changeProps(ByteHashMap hashBody) {
		int propId = hashBody.getInt((byte) 1);
		// Key 1 holds the prop and key 2 the seat. The prop id is narrowed to short when it is
		// stored.
		byte seatId = hashBody.getByte((byte) 2);
		if (tableInfo != null) {
			TablePlayer player = tableInfo.getPlayer(seatId);
			if (player != null) {
				player.setCurrentProp((short)propId);
				showPlayerGift(seatId, player);
			}
		}
	}
	private void changeMutilProps(ByteHashMap hashBody) {
		if (tableInfo != null) {
			int propId = hashBody.getInt((byte) 1);
			// Key 5 holds the user ids that received the prop. Ids not seated at this table are
			// skipped.
			int[] userid = (int[]) hashBody.get((byte) 5);
			if (userid != null && userid.length != 0) {
				for (int id : userid) {
					TablePlayer player = tableInfo.getPlayer(id);
					if (player != null) {
						player.setCurrentProp((short) propId);
						showPlayerGift(player.getSeatNo(), player);
					}
				}
			}
		}
	}
	
	private void slotResult() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}
			ScrollLayoutVertical scrollLayout1 = (ScrollLayoutVertical) mLayoutSlot
					.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical scrollLayout2 = (ScrollLayoutVertical) mLayoutSlot
					.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical scrollLayout3 = (ScrollLayoutVertical) mLayoutSlot
					.findViewById(R.id.slot_scroll3);
			
			final int slot_money = slotMachine.getSlot_money();
			byte slot_data0 = slotMachine.getSlot_data0();
			byte slot_data1 = slotMachine.getSlot_data1();
			byte slot_data2 = slotMachine.getSlot_data2();
			int layy83 = getResources().getDimensionPixelSize(R.dimen.layy83);

			int pos0 = 1;
			int pos1 = 2;
			int pos2 = 3;
			// The reels start showing symbols 1, 2 and 3, so each offset is the server symbol
			// minus that start, wrapped into 0..6. For example, slot_data0 = 0 gives -1, which
			// becomes 6.
			int d1 = slot_data0 - pos0;
			d1 = d1 >= 0 ? d1 : d1 + 7;
			int d2 = slot_data1 - pos1;
			d2 = d2 >= 0 ? d2 : d2 + 7;
			int d3 = slot_data2 - pos2;
			d3 = d3 >= 0 ? d3 : d3 + 7;
			
			// Each reel target is two full cycles of seven cells plus the offset d, all in
			// layy83-pixel steps. With d1 = 3 the reel stops 17 cells down (14 + 3), so it always
			// spins twice before landing.
			int toY1 = 7*2*layy83 + d1*layy83;
			int toY2 = 7*2*layy83 + d2*layy83;
			int toY3 = 7*2*layy83 + d3*layy83;
			
			// The reels stop one after another at 3, 4 and 5 seconds. The result runnable below is
			// posted at 5000 ms, so it runs only after the last reel has stopped.
			scrollLayout1.toScroll(toY1,3000);
			scrollLayout2.toScroll(toY2,4000);
			scrollLayout3.toScroll(toY3,5000);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// A win shows the amount and its frame animation for 2 seconds, then hides
					// them and re-enables the buttons. With no win the buttons are re-enabled
					// straight away.
					if (slot_money > 0) {
						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv,
						        CommonResources.getInstance().getChangeDataFormat(
						                slot_money));
						RelativeLayout layout = (RelativeLayout) mLayoutSlot
								.findViewById(R.id.slot_win_layout);
						layout.setVisibility(View.VISIBLE);
						ImageView iv = (ImageView) mLayoutSlot
								.findViewById(R.id.slot_win_anim_iv);
						AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
						animationDrawable.start();
						
	
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								RelativeLayout layout = (RelativeLayout) mLayoutSlot
										.findViewById(R.id.slot_win_layout);
								layout.setVisibility(View.INVISIBLE);
								ImageView iv = (ImageView) mLayoutSlot
										.findViewById(R.id.slot_win_anim_iv);
								AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
								animationDrawable.stop();
								isClickSlotTen = true;
								// isSureStartSlot is reopened here only outside ten-spin mode. In
								// ten-spin mode it stays closed until the series ends.
								if (!bSlotTen) {
									isSureStartSlot = true;
								}		
							}
						}, 2000);
					} else {
						isClickSlotTen = true;
						if (!bSlotTen) {
							isSureStartSlot = true;
						}
					}
					// In ten-spin mode the next spin starts at once, without waiting out the
					// 2-second win display. slot_count runs up to 9 before the mode ends, and the
					// start label is restored at that point.
					if (bSlotTen) {
						if (slot_count < 9) {
							startSlot();
							slot_count++;
						} else {
							isSureStartSlot = true;
							bSlotTen = false;
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
									R.string.slot_start);
						}
					}
				}
			}, 5000);
			
			// The pot is refreshed as soon as the result arrives, before the reels finish.
			syncSlotPot();
		}
	}
	
	private void syncSlotPot() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}

			String slotpot = null;
			// Only the four stakes 200, 2000, 20000 and 200000 map to a pot, at indexes 0 to 3.
			// Any other slot_buy_value leaves the shown pot unchanged.
			if (slot_buy_value == 200) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot0());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			} else if (slot_buy_value == 2000) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot1());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			} else if (slot_buy_value == 20000) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot2());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			} else if (slot_buy_value == 200000) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot3());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			}
		}
	}
	private void showSlot() {
		// The slot is offered only at tables with a big blind of at least 40, and only to a seated
		// player.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}
		
		// The panel is inflated and added to the content only once. Later calls reuse it and just
		// make it visible again. It sits bottom-left, raised by layy75.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);
			int y40 = mResources.getDimensionPixelSize(R.dimen.layy75);
			int y280 = mResources.getDimensionPixelSize(R.dimen.layy280);
			int x352 = mResources.getDimensionPixelSize(R.dimen.layx352);
			
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x352, y280);
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			params.bottomMargin = y40;
			frameLayout.addView(mLayoutSlot, params);
			
			addContentView(frameLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
			
			mIvSlotBall= (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);
		}
		mLayoutSlot.setVisibility(View.VISIBLE);
		// Every opening resets the spin flags and leaves ten-spin mode. This keeps a series broken
		// off by closing the panel from resuming.
		isClickSlotTen = true;
		isSureStartSlot = true;
		bSlotTen = false;
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
		syncSlotPot();
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
		
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
		
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
		mLayoutSlot.startAnimation(animation);
		// The offset is set after startAnimation has already been called.
		animation.setStartOffset(300);
		
		mIvSlotBall.setOnTouchListener(onTouchListener);
	}
	
	private void dismissSlot() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			// The view is set to GONE before the exit animation starts. The animation is still
			// applied to the now-hidden view.
			mLayoutSlot.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
			mLayoutSlot.startAnimation(animation);
		}
	}
	
	/**
	 * The stake buttons get their listeners again on every toggle, so this needs mLayoutSlot to
	 * have been created by showSlot.
	 */
	private void showOrDismissSlotTypelayout() {
		LinearLayout layout = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_200, mListenerSlotType);

		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

    // 开始slot测试
    private void setTenSlot() {
        // A new ten-round run can start only when a request is not already waiting, because
        // startSlot() clears isClickSlotTen when it sends a request. Cancelling a running run is
        // always allowed.
        if (bSlotTen || isClickSlotTen) {
            bSlotTen = !bSlotTen;
            if (bSlotTen) {
                // The round counter is reset and the confirm flag cleared before the first request
                // is sent.
                slot_count = 0;
                isSureStartSlot = false;
                startSlot();
                CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
                        R.string.dialog_cancel);
            } else {
                CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
                        R.string.slot_start);
            }
        }
    }

    // 开始slot测试
    private void startSlot() {
        // No request is sent when the balance is below the buy-in, and isClickSlotTen stays
        // unchanged, so the button can still be pressed again.
        if (personInformation.getGameMoney() < slot_buy_value) {

            CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
        } else {
            isClickSlotTen = false;
            Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
        }
    }

    // 显示slot输赢类型和可能输赢值
    private void showSlotValueDlg() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View concert = inflater.inflate(R.layout.slot_type_layout, null);

        String per1 = getString(R.string.per, "60");
        String per2 = getString(R.string.per, "40");
        String per3 = getString(R.string.per, "30");
        String value1 = getString(R.string.slot_pot_title2, " " + per1);
        String value2 = getString(R.string.slot_pot_title2, " " + per2);
        String value3 = getString(R.string.slot_pot_title2, " " + per3);

        // Payouts are fixed multiples of the buy-in. With the default 200 these are 20000, 10000
        // and 6000 here, then 2000, 400 and 100 below.
        String value4 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 100);
        String value5 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 50);
        String value6 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 30);

        String value7 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 10);
        String value8 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 2);
        // The cast truncates half the buy-in, so an odd buy-in such as 201 shows 100.
        String value9 = CommonResources.getInstance().getChangeDataFormat((long) (slot_buy_value * 0.5));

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

        int width = mResources.getDimensionPixelSize(R.dimen.layx294);
        int height = mResources.getDimensionPixelSize(R.dimen.layy384);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        dialog.addContentView(concert, params);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);

        dialog.show();

    }


    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 保存图片原始的宽和高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The ratio is only reduced when the image is larger than the requested size in at least
        // one dimension; otherwise it stays 1. With 1000x800 and a request of 250x400, the ratios
        // are 4 and 2, and the smaller one, 2, is kept so neither side drops below the request.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // The requested size is ignored here. Every decode uses a fixed half-size sample and
        // RGB_565, which stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // 使用异步加载
    private void setViewBg1(View view, int resId, int width, int height) {
        String imageKey = String.valueOf(resId);
        Bitmap bitmap = getBitmapFromMemCache(imageKey);
        if (bitmap != null) {
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            // On a cache miss the full drawable is shown right away. The background task only
            // fills the cache and does not update this view, so the cached bitmap is used from the
            // next call onward.
            view.setBackgroundDrawable(getResources().getDrawable(resId));
            BitmapWorkerTask task = new BitmapWorkerTask(width, height);
            task.execute(resId);
        }
    }

    // 异步task
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        int width;
        int height;

        public BitmapWorkerTask(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            final Bitmap bitmap = decodeSampledBitmapFromResource(
                    getResources(), params[0], width, height);
            addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
            return bitmap;
        }
    }

    // 缓存中没有时才放入图片
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored under a key is kept; a later decode of the same resource never
        // replaces it.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    // 从缓存中获取图片
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    private void loadSoudPool() {
        // 最多同时播放四个声音
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);

        // The ids returned here are stored, but playAnimMusic reads only mSoundPoolIdsCompleted,
        // so a sound stays silent until its id appears in that map.
        int chipin = mSoundPool.load(this, R.raw.chipin, 1); // chipin
        int colectchips = mSoundPool.load(this, R.raw.colectchips, 1); // colect_chips

        int handcard = mSoundPool.load(this, R.raw.handcard, 1); // handle_card

        int myturn = mSoundPool.load(this, R.raw.myturn, 1);// my_turn

        int publiccard123 = mSoundPool.load(this, R.raw.publiccard123, 1);// public_card123
        int publiccard45 = mSoundPool.load(this, R.raw.publiccard45, 1);// public_card45

        int fold = mSoundPool.load(this, R.raw.fold, 1);// fold
        int check = mSoundPool.load(this, R.raw.check, 1);// check

        mSoundPoolIds.put(R.raw.chipin, chipin);
        mSoundPoolIds.put(R.raw.colectchips, colectchips);
        mSoundPoolIds.put(R.raw.handcard, handcard);
        mSoundPoolIds.put(R.raw.myturn, myturn);
        mSoundPoolIds.put(R.raw.publiccard123, publiccard123);
        mSoundPoolIds.put(R.raw.publiccard45, publiccard45);
        mSoundPoolIds.put(R.raw.fold, fold);
        mSoundPoolIds.put(R.raw.check, check);

    }

    private void playAnimMusic(int type) {
        if (isSoundOpen) {
            // Nothing plays when sound is off, when the sound has not been registered as loaded,
            // or when its id is 0.
            if (mSoundPoolIdsCompleted != null
                    && mSoundPoolIdsCompleted.containsKey(type)) {
                int id = mSoundPoolIdsCompleted.get(type);
                if (id != 0 && mSoundPool != null) {
                    mSoundPool.play(id, 1.0f, 1.0f, 1, 0, 1);
                }
            }
        }
    }

    public class EnumTableViewPoker {
        public static final int POKER_LEFT = 0;
        public static final int POKER_RIGHT = 1;
        public static final int POKER_VISIBLE = 3;
        public static final int POKER_INVISIBLE = 4;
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
        public SendChipRunnable(byte seatNo, byte whichPot, long potMoney, String currentMoney, byte[] cards, byte card1, byte card2, int index, int count) {
            super();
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
            // The pot is shown first and then hidden again when whichPot is 0, so only a nonzero
            // pot stays visible.
            setViewVisible(mPotParent);
            if (whichPot == 0) {

                setViewInVisible(mPotParent);

            } else {

                setViewVisible(mPotParent);
            }
            setOpenPokerHighLight(cards);

            // All cards are covered before the winning cards are highlighted, so the highlights
            // apply to a cleared table.
            setAllplayerPokersCover();

            setHandleCardHighLight(seatNo, cards, card1, card2);
            setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
            sendChipAnimation(seatNo, whichPot, potMoney, index,count,true);
        }
    }

    public class TableViewPokerAnimation implements Animation.AnimationListener {

        private ArrayList<HashMap<Integer, Object>> mList;
        private int mSeatNo;
        private int size;

        public void addAnimation(int seatNo, Animation anim) {

            // The queue is created on the first add. Each entry maps key 0 to the seat number and
            // key 1 to the Animation.
            if (mList == null) {
                mList = new ArrayList<HashMap<Integer, Object>>();
                size = 0;
                mSeatNo = 0;
            }
            HashMap<Integer, Object> map = new HashMap<Integer, Object>();
            map.put(0, seatNo);
            map.put(1, anim);

            mList.add(map);
            // size records the total number of entries queued and does not shrink as entries are
            // removed. The left/right split in start() relies on this.
            size = mList.size();
        }

        public void removeAnimation(HashMap<Integer, Object> map) {
            if (mList != null) {
                mList.remove(map);
            }
        }

        public void start() {
            if (mList != null && mList.size() != 0) {

                Animation anim = (Animation) mList.get(0).get(1);
                mSeatNo = (Integer) mList.get(0).get(0);
                // The first half of the queued animations run on the left card view and the rest
                // on the right, since size is fixed at the total when the last animation is added.
                // With 6 queued, entries play left while more than 3 remain.
                if (size / 2 < mList.size()) {
                    sendpokerLeftIv.startAnimation(anim);
                } else {
                    sendpokerRightIv.startAnimation(anim);
                }
                playAnimMusic(R.raw.handcard);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            if (mList != null && mList.size() != 0) {
                // This uses the same half-split test as start(), checked before the head entry is
                // removed, so the small card shown matches the view that just animated.
                if (size / 2 < mList.size()) {
                    sendpokerLeft(mSeatNo);
                } else {
                    sendpokerRight(mSeatNo);
                }
                // Removing the finished head before calling start() moves the queue forward;
                // start() does nothing once the list is empty, which ends the chain.
                mList.remove(0);
            }
            start();
            gameEndInsibleAnim();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        private void sendpokerLeft(int nSeatNo) {
            setSmallLeftPokerVisible((byte) nSeatNo);
        }

        private void sendpokerRight(int nSeatNo) {
            setSmallRightPokerVisible((byte) nSeatNo);
        }
    }

    public class TableViewPokerAnimListener implements Animation.AnimationListener {

        private View view;
        private byte nSeatNo;

        public TableViewPokerAnimListener(byte seatNo, View v) {
            this.nSeatNo = seatNo;
            this.view = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The small card is shown as soon as the animation starts, and the view id decides
            // which side is shown. Any other view id shows nothing.
            switch (view.getId()) {
                case R.id.table_sendpoker_left_iv:
                    sendpokerLeft();
                    break;
                case R.id.table_sendpoker_right_iv:
                    sendpokerRight();
                    break;
            }
        }

        /*
         * 对应牌动画的结束onAnimationEnd()监听事件
         */

        @Override
        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            gameEndInsibleAnim();
        }

        /*
         * 对应牌动画显示左边对应牌及对应玩家座位
         */
        private void sendpokerLeft() {
            setSmallLeftPokerVisible(nSeatNo);
        }

        /*
         * 对应牌动画显示右边对应牌及对应玩家座位
         */
        private void sendpokerRight() {
            setSmallRightPokerVisible(nSeatNo);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }
}
