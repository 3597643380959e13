package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;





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
}
