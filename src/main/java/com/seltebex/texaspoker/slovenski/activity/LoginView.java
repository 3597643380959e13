/*
 * Drives the login screen: it picks visitor or Facebook login, either from the mode saved in
 * shared preferences at launch or from a button tap, then posts an HTTP login request whose reply
 * arrives on Http_handler. A reply code of "0" passes a minimum-version check, after which
 * afterHttpLogin fills the shared FacebookLoginModel with device details and starts the socket
 * login. Socket replies come back on loginViewhandler and move the user to the hall or straight
 * into a room. initData must register that handler with the socket service before any login can
 * reply. A spinner dialog and the button row switch to show progress, and failures bring the
 * buttons back.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.Constant;
import com.seltebex.texaspoker.slovenski.model.FacebookLoginModel;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.HttpComm;
import com.seltebex.texaspoker.slovenski.util.HttpReceive;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginView extends BaseActivity {

    /**
     * Frame animation of the spinner image, kept so dismissProgressDlg can stop it.
     */
    AnimationDrawable anim;

    ImageView loginGif;

    /**
     * Spinner shown during login; dismissProgressDlg sets it to null, which lets showProgressDlg
     * build a new one next time.
     */
    private Dialog loginDialog;

    private static final String TAG = "LoginView";
    
    private ImageView facebookBtn = null;

    private ImageView visitorBtn = null;

    private LinearLayout loginButtons = null;

    /**
     * Alert helper created lazily for server messages and the lost-connection notice, and handed
     * to DialogTools in onDestroy.
     */
    private DialogTools progressDlg = null;

    /**
     * True from a Facebook login attempt until the next initData call; updateData reports a
     * session that is not open as a failure only while this is set.
     */
    private boolean bClickFacebookLoginBtn = false;

    /**
     * A single instance, so onStart and onStop add and remove the same callback object.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback();

    /**
     * Counts automatic retries after error code 7 from the socket; reset to 0 on each button tap
     * or automatic login, and retries stop once it passes 3.
     */
    private int mLoginCount = 0;

    private static final String LOGIN_URL = "https://poker-login.example/android/login.php";

    /**
     * Used both as file names on external storage and as keys in the login_infos preferences, for
     * the visitor id and the time it was stored.
     */
    public static final String CONFIG_ID = "id.config";
    public static final String CONFIG_TIME = "time.config";

    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an int before it is
     * widened to long.
     */
    public static final long ONE_DAY = 1 * 24 * 60 * 60 * 1000;

    /**
     * Set when facebookLogin finds the session already open and calls updateData itself, so
     * SessionStatusCallback skips its own updateData call and the user id is not requested twice.
     */
    private boolean mBFbLogin = false;

    /**
     * Custom what codes for loginViewhandler, kept apart from 1 and 2, which it reads as a server
     * reply and a network error.
     */
    private static final int EVENT_FBLOGIN = 3;
    private static final int EVENT_GET_FBID_ERROR = 4;
    private static final int EVENT_FB_NO_WORK = 5;

    /**
     * Receives socket events: what 1 carries a reply type in arg1 and its payload in obj, what 2
     * is handled as a network error, and the EVENT_ codes are posted by the Facebook steps of this
     * class.
     */
    protected Handler loginViewhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                switch (msg.arg1) {
                    case 24581: // 进入房间
                        dismissProgressDlg();
                        showLoginButtonsOrInfo(false);
                        // Opens the table screen and finishes this one, then starts loading the
                        // user's data and props in the background.
                        onEnterRoom(msg.obj);
                        loadUserInfoEx();
                        // 获取用户个人信息
                        CommonResources.getInstance().loadUserInfo();
                        CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
                        break;
                    case 24580: // 登录成功
                        // 加载用户信息(携带筹码，声望，等级，经验值等信息)
                        dismissProgressDlg();
                        showLoginButtonsOrInfo(false);
                        // onLoginEvent, which finishes this activity and opens the hall, runs 100
                        // ms later through a new Handler on the current looper; the loads below
                        // start right away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLoginEvent(msg.obj);
                            }
                        }, 100);

                        loadUserInfoEx();
                        // 获取用户个人信息
                        CommonResources.getInstance().loadUserInfo();
                        CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
                        break;
                    case 16384: // 错误消息
                        dismissProgressDlg();
                        // The error code is the byte stored under key 1 of the payload. Only code
                        // 7 is acted on; any other code just closes the spinner.
                        ByteHashMap map = (ByteHashMap) msg.obj;
                        byte errorCode = map.getByte((byte) 1);
                        switch (errorCode) {
                            case 7:
                                mLoginCount++;
                                // Retries the last login mode up to three times: the first three
                                // errors (counts 1 to 3) retry, and the fourth shows the buttons.
                                if (mLoginCount > 3) {
                                    showLoginButtonsOrInfo(true);
                                } else {
                                    if (SplashView.s_bisVisitor) {
                                        visitorLogin();
                                    } else {
                                        facebookLogin();
                                    }
                                }
                                break;
                        }
                        break;
                    case 16423: // 维护信息
                        // The payload is passed on only when its class is exactly ByteHashMap, not
                        // a subclass.
                        if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
                            handlerMaintainInfo((ByteHashMap) msg.obj);
                        }
                        break;
                    case 16523: // 非法客户端
                        handlerClientIllegal();
                        break;
                }
            } else if (msg.what == 2) {
                dismissProgressDlg();
                onNetworkError(0);
            } else if (msg.what == EVENT_FBLOGIN) {

            } else if (msg.what == EVENT_GET_FBID_ERROR) {
                onFacebookNetworkError();
            } else if (msg.what == EVENT_FB_NO_WORK) {
                onFacebookNetworkError();
            }
        }
    };

    /**
     * 加载道具数据
     */
    private void loadPropData() {
        // 获取道具信息
        CommonTools.httpRequest(Http_handler, Constant.VIPCARD_URL, 4);
        // Like the call above, the reply goes to Http_handler and is tagged by the last argument;
        // Http_handler itself acts only on what 10 and 11.
        CommonTools.httpRequest(Http_handler, Constant.EXPCARD_URL, 5);
        CommonTools.httpRequest(Http_handler, Constant.EXPRESSION_URL, 7);
    }

    /**
     * @return 返回ture:版本太旧需要升级 返回false:版本为最新的
     */
    private boolean updateMinVersion() {
        boolean result;
        String version = null;
        try {
            PackageInfo packageInfo = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the installed version name cannot be read, result is true and the method returns
        // false, so login goes on without a check.
        if (version == null || "".equals(version)) {
            result = true;
        } else {
            String latestVersion = Game.getHomeModel().getMinVersion();
            // Compares the installed version with the server minimum. A false result shows the
            // store prompt and makes the method return true, which the caller treats as a reason
            // to stop.
            result = CommonTools.compareString(version, latestVersion);
            if (!result) {
                gotoAppStore();
            }
        }
        return result == false;
    }

    private void gotoAppStore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginView.this);
        DialogInterface.OnClickListener dialogOnclicklistener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = "market://details?id=" + getPackageName();
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(url));
                startActivity(myIntent);
            }
        };
        builder.setMessage(R.string.version_update_msg)
                .setPositiveButton(R.string.OK, dialogOnclicklistener)
                .create().show();
    }

    /**
     * 在Http登录成功后发送Socket登录消息
     */
    private void afterHttpLogin() {

        FacebookLoginModel facebookLoginModel = Game.getHomeModel()
                .getFacebookLoginModel();
        // Does nothing when the home model holds no login model; setFacebookId creates one on the
        // Facebook path.
        if (null != facebookLoginModel) {
            // 1)客户端机型
            String clientType = android.os.Build.MODEL;
            // Each field goes through captureString, and its length is taken as a byte count in
            // the platform default charset and cast to short; the model keeps each length next to
            // its string.
            clientType = CommonTools.captureString(clientType);
            short stateLen = (short) clientType.getBytes().length;
            // 2)游戏客户端系统版本号
            String clientVersion = android.os.Build.VERSION.RELEASE;
            clientVersion = CommonTools.captureString(clientVersion);
            short clientVLen = (short) clientVersion.getBytes().length;
            // 3)用户所在国家/地区（可为空）
            String country = TimeZone.getDefault().getDisplayName(false,
                    TimeZone.SHORT);
            country = CommonTools.captureString(country);
            Short contryStrLen = (short) country.getBytes().length;
            // 4)应用语言
            String language = Locale.getDefault().getLanguage();
            language = CommonTools.captureString(language);
            Short languageLen = (short) language.getBytes().length;
            // 5)设备类型
            String mobileType = "android";
            Short mobileTypeLen = (short) mobileType.getBytes().length;
            // 6)软件版本号长度 和7)软件版本号
            String vision = "2.2.1";
            try {
                PackageInfo packageInfo = this.getPackageManager()
                        .getPackageInfo(this.getPackageName(), 0);
                vision = "" + packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Short versionLen = (short) vision.getBytes().length;

            facebookLoginModel.setClientType(clientType);
            facebookLoginModel.setClientTypeLen((short) stateLen);
            facebookLoginModel.setClientVersion(clientVersion);
            facebookLoginModel.setClientVersionLen((short) clientVLen);
            facebookLoginModel.setRegion(country);
            facebookLoginModel.setRegionLen((short) contryStrLen);
            facebookLoginModel.setLanguage(language);
            facebookLoginModel.setLanguageLen((short) languageLen);
            facebookLoginModel.setDevice(mobileType);
            facebookLoginModel.setDeviceLen((short) mobileTypeLen);
            facebookLoginModel.setSoftwareVersion(vision);
            facebookLoginModel.setSoftwareVersionLen((short) versionLen);

            // A non-zero return from the socket login closes the spinner. The mode is saved below
            // in either case, so whichLoginModeLastTime repeats this mode on the next launch.
            int ret = Game.getSocketService().facebookLogin();
            if (ret != 0) {
                dismissProgressDlg();
            }

            if (SplashView.s_bisVisitor) {
                setUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE,
                        LoginInfo.VISITOR);
            } else {
                setUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE,
                        LoginInfo.FACEBOOK);
            }
        }
    }

    /**
     * Name of the preferences file that holds the saved login mode, plus its keys and values.
     */
    public class LoginInfo {

        public static final String LOGIN_INFOS = "login_infos";
        public static final String LOGIN_MODE = "login_mode";
        public static final String VISITOR = "visitor";
        public static final String FACEBOOK = "facebook";
        public static final String UUID = "uuid";
    }

    /**
     * Receives HTTP login replies: what 10 carries returnNo and returnMsg in its data bundle, and
     * what 11 a failed request. A returnNo other than "-2" or "0" is ignored, and the spinner
     * stays up.
     */
    public Handler Http_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:// 成功处理
                    Bundle bundle = msg.getData();
                    String returnNo = bundle.getString("returnNo");
                    String returnMsg = bundle.getString("returnMsg");
                    if (returnNo.equals("-2")) {
                        dismissProgressDlg();

                        // The server message is shown in an alert while the login buttons stay
                        // hidden.
                        if (progressDlg == null) {
                            progressDlg = new DialogTools(LoginView.this);
                        }
                        progressDlg.showAlertDialog(returnMsg, false, null,
                                null);
                    } else if (returnNo.equals("0")) {
                        // check for update

                        if (updateMinVersion()) {
                            dismissProgressDlg();
                        } else {
                            // afterHttpLogin runs 100 ms later through a new Handler on the
                            // current looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    afterHttpLogin();
                                }
                            }, 100);
                        }
                    }
                    break;
                case 11:
                    dismissProgressDlg();
                    onNetworkError(0);
                    break;
            }

        }
    };

    /**
     * The argument is not read; any network failure only brings the login buttons back.
     */
    public void onNetworkError(int whichMessage) {
        // show Error Dialog
        showLoginButtonsOrInfo(true);
    }

    /**
     * 加载用户信息(携带筹码，声望，等级，经验值等信息) 获取用户未读消息
     */
    private void loadUserInfoEx() {
        // Both server calls run one after the other on a single new thread, off the main thread.
        new Thread() {
            @Override
            public void run() {
                AmfService.loadUserInfoEx();
                AmfService.getMessageInfo();
            }
        }.start();
    }

    @SuppressWarnings("rawtypes")
    public void onLoginEvent(Object object) {
        // The argument is not read. finish() only marks this activity to close, so startActivity
        // below still runs.
        finish();
        Intent intent = new Intent(LoginView.this, HallView.class);
        // 清空activity栈
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @SuppressWarnings("rawtypes")
    private void onEnterRoom(Object object) {
        // Defaults used when the payload is missing or not a ByteHashMap: 9 seats, type 0, room 0
        // and both blinds 0.
        byte roomMaxPlayer = 9;
        byte roomType = 0;
        int roomId = 0;
        int smallBlind = 0;
        int bigBlind = 0;
        if (object != null && object.getClass() == ByteHashMap.class) {
            ByteHashMap map = (ByteHashMap) object;
            // Each value is read from a fixed byte key of the room-entry payload.
            roomMaxPlayer = map.getByte((byte) 21);
            roomType = map.getByte((byte) 19);
            roomId = map.getInt((byte) 18);
            smallBlind = map.getInt((byte) 25);
            bigBlind = map.getInt((byte) 26);
        }
        Intent intent = new Intent();
        intent.putExtra("RoomMaxPlayerNums", roomMaxPlayer);
        intent.putExtra("FastStart", false);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
        // The table activity is chosen by the HD flag held on SplashView.
        if (SplashView.isHDDevice) {
            intent.setClass(LoginView.this, TableViewHD.class);
        } else {
            intent.setClass(LoginView.this, TableView.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginview);
        // On API levels above 9, the thread policy is set to permit everything, so disk and
        // network work done on the main thread in this class, such as readFile and writeFile, is
        // allowed by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Order matters. Views are bound before any login path shows or hides the button row, the
        // socket handler is registered before a login can reply, and the Facebook session is made
        // active before whichLoginModeLastTime may call facebookLogin, which reads it.
        setupView();
        initData();
        facebookLoginInit(savedInstanceState);

        whichLoginModeLastTime();

        // Extra set by the screen that starts this one; when true, a notice about the lost
        // connection is shown over the login screen.
        boolean isCutConnect = getIntent().getBooleanExtra("isCutConnect",
                false);
        if (isCutConnect) {
            if (progressDlg == null) {
                progressDlg = new DialogTools(this);
            }
            progressDlg.showSureAlertDialog(getResources().getString(
                    R.string.cut_connect_msg));
        }
    }

    private void setupView() {
        facebookBtn = (ImageView) findViewById(R.id.login_facebook_btn);
        visitorBtn = (ImageView) findViewById(R.id.login_visitor_btn);
        loginButtons = (LinearLayout) findViewById(R.id.login_loginbuttons);
        facebookBtn.setOnClickListener(loginOnClick);
        visitorBtn.setOnClickListener(loginOnClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity's socket handler again each time it returns to the front, and
        // clears the Facebook button flag.
        initData();
    }

    private void initData() {
        Game.getSocketService().setOnSocketHandler(loginViewhandler);
        bClickFacebookLoginBtn = false;
    }

    /**
     * 网络设置对话框
     */
    private void showBackDialog() {
        // Offers to open wireless settings when no network is available; the dialog is kept in
        // mDlgNetwork so the listener can close it.
        LayoutInflater inflater = LayoutInflater.from(LoginView.this);
        View convertView = inflater.inflate(R.layout.table_gotohall_dialog,
                null);
        TextView textView = (TextView) convertView.findViewById(R.id.dialog_tv);
        textView.setText(R.string.network_setting);
        CommonUI.setupViewOnClickListener(convertView,
                R.id.table_gotohall_sure, mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(convertView,
                R.id.table_gotohall_cancel, mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(convertView,
                R.id.table_gotohall_dialog_close, mBackStandupDialogListener);
        mDlgNetwork = new Dialog(LoginView.this, R.style.Theme_Style_Dialogstyle);
        int width = getResources().getDimensionPixelSize(R.dimen.layx490);
        int heigth = getResources().getDimensionPixelSize(R.dimen.layy250);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, heigth);
        mDlgNetwork.setContentView(convertView, params);
        mDlgNetwork.show();
    }

    private View.OnClickListener mBackStandupDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.table_gotohall_cancel:
                case R.id.table_gotohall_dialog_close:
                    dismissDlg(mDlgNetwork);
                    break;
                case R.id.table_gotohall_sure:
                    dismissDlg(mDlgNetwork);
                    // On API levels above 10 the settings action string is used; older versions
                    // target the wireless settings activity by component name.
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    startActivity(intent);
                    break;
            }
        }
    };

    View.OnClickListener loginOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The network is checked before either button acts; with no network, only the settings
            // dialog is shown.
            if (!isNetworkConnected(LoginView.this)) {
                showBackDialog();
            } else {
                switch (v.getId()) {
                    // facebook登录
                    case R.id.login_facebook_btn:
                        mLoginCount = 0;
                        facebookLogin();
                        break;
                    case R.id.login_visitor_btn:
                        mLoginCount = 0;
                        // Visitor login first closes any open Facebook session and clears its
                        // token.
                        facebookLogout();
                        visitorLogin();
                        break;
                }
            }
        }
    };

    /**
     * 游客登录 1、退出facebook账号 2、调用Http接口 3、获取Response返回值进行Socket连接,绑定连接成功继续下面操作
     */
    private void visitorLogin() {
        // Marks visitor mode, which the code-7 retry and afterHttpLogin read to pick the mode.
        // When isUniqueIdLogin returns false, no request is sent and the buttons are left as they
        // are.
        SplashView.s_bisVisitor = true;
        if(isUniqueIdLogin()) {
            getVisitorLoginParams();
            showLoginButtonsOrInfo(false);
            showProgressDlg();
        }
    }

    /**
     * 游客登录的http请求方式
     */
    private void getVisitorLoginParams() {
        HttpComm http = new HttpComm();
        HttpReceive receive = new HttpReceive(Http_handler);
        String url = LOGIN_URL;
        Map<String, String> map = new HashMap<String, String>();
        // The visitor is identified only by the device unique id, and appstore is sent empty.
        String uuid = CommonTools.getUniqueId(this);
        map.put("appstore", "");
        map.put("apnstype", "android");
        map.put("uuid", uuid);
        List<NameValuePair> content = getRequestParams(map);
        http.getHttp(1, url, null, content, receive);
    }

    /**
     * 设置登录时带的参数
     */
    private List<NameValuePair> getRequestParams(Map<String, String> map) {
        // Returns null rather than an empty list for a null or empty map; otherwise returns one
        // pair per entry in the map's iteration order, which a HashMap does not fix.
        List<NameValuePair> lstContent = new ArrayList<NameValuePair>(); // 内容
        if (map == null || map.size() == 0) {
            lstContent = null;
        } else {
            Set<Map.Entry<String, String>> entrys = map.entrySet();
            BasicNameValuePair basicNameValuePair;
            Map.Entry<String, String> entry;
            for (Iterator<Map.Entry<String, String>> iterator = entrys.iterator(); iterator
                        .hasNext(); ) {
                entry = iterator.next();
                basicNameValuePair = new BasicNameValuePair(entry.getKey(),
                        entry.getValue());
                lstContent.add(basicNameValuePair);
            }
        }
        return lstContent;
    }

    private void facebookLogin() {
        // Clears visitor mode and sets the click flag, so a session that does not open is reported
        // through EVENT_FB_NO_WORK.
        SplashView.s_bisVisitor = false;
        bClickFacebookLoginBtn = true;
        // 如果当前已登录则更新
        Session session = Session.getActiveSession();
        // An open session goes straight to fetching the user id.
        if (session.isOpened()) {
            // 防止内部2次 调用回掉
            mBFbLogin = true;
            updateData();
        } else {
            mBFbLogin = false;
            try {
                // A session that is neither opened nor closed, such as a new one, is opened on
                // itself. A closed session is replaced by opening a new active session. In both
                // cases the result arrives through statusCallback.
                if (!session.isOpened() && !session.isClosed()) {
                    session.openForRead(new Session.OpenRequest(this)
                            .setCallback(statusCallback));
                } else {
                    Session.openActiveSession(this, true, statusCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销facebook登录
     */
    private void facebookLogout() {
        Session session = Session.getActiveSession();
        // Only a session that exists and is not yet closed is closed, and its cached token is
        // cleared with it.
        if (session != null && !session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
    }

    /**
     * Called from facebookLogin and from session state changes. An open session leads to the id
     * request; any other state counts as a failure only if a Facebook login was started since the
     * last initData.
     */
    private void updateData() {
        Session session = Session.getActiveSession();
        if (session.isOpened()) {
            CommonTools.DebugLog(TAG, "requestFacebookId");
            requestFacebookId(session);
        } else {
            if (bClickFacebookLoginBtn) {
                loginViewhandler.sendEmptyMessage(EVENT_FB_NO_WORK);
            }
        }
    }

    /**
     * 获取用户信息，facebookID
     */
    private void requestFacebookId(final Session session) {
        // 隐藏登录按钮显示进度条
        showLoginButtonsOrInfo(false);
        // The Graph "me" request runs asynchronously. A returned user leads to setFacebookId and
        // the HTTP login; no user posts EVENT_GET_FBID_ERROR, which closes the spinner and shows
        // the buttons.
        showProgressDlg();

        Request.newMeRequest(session, new Request.GraphUserCallback() {
            @Override
            public void onCompleted(GraphUser user, Response response) {
                if (user != null) {
                    String id = user.getId();
                    setFacebookId(id);
                } else {
                    loginViewhandler.sendEmptyMessage(EVENT_GET_FBID_ERROR);
                }
            }
        }).executeAsync();
    }

    /**
     * 获取faceBook用户信息失败处理
     */
    private void onFacebookNetworkError() {
        dismissProgressDlg();
        showLoginButtonsOrInfo(true);
    }

    /**
     * facebook登录Activity加载
     */
    private void facebookLoginInit(Bundle savedInstanceState) {
        // Acts only when no session is active. It restores the saved session if there is saved
        // state, otherwise creates a new one, and makes it active. A cached token is opened at
        // once, and once open, updateData requests the user id even without a button tap.
        Session session = Session.getActiveSession();
        if (session == null) {
            if (savedInstanceState != null) {
                session = Session.restoreSession(this, null, statusCallback,
                        savedInstanceState);
            }
            if (session == null) {
                session = new Session(this);
            }
            Session.setActiveSession(session);
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.openForRead(new Session.OpenRequest(this)
                        .setCallback(statusCallback));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the alert helper to DialogTools for release.
        DialogTools.setDialogToolsNull(progressDlg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The callback is attached only while the activity is started, so state changes reach
        // updateData only between onStart and onStop.
        Session.getActiveSession().addCallback(statusCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Session.getActiveSession().removeCallback(statusCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the Facebook login screen to the active session so it can finish
        // opening.
        Session.getActiveSession().onActivityResult(this, requestCode,
                resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Session session = Session.getActiveSession();
        // Saved here and restored in facebookLoginInit when the activity is recreated.
        Session.saveSession(session, outState);
    }

    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state,
                         Exception exception) {
            // 已在facebookLogin中处理过时跳过
            if (!mBFbLogin) {
                // After facebookLogin has found an open session, mBFbLogin stays true and every
                // later state change is ignored, until a facebookLogin call on a session that is
                // not open clears it.
                CommonTools.DebugLog(TAG, "SessionStatusCallback");
                updateData();
                mBFbLogin = false;
            }
        }
    }

    private void setFacebookId(String id) {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel()
                .getFacebookLoginModel();
        if (null == facebookLoginModel) {
            facebookLoginModel = new FacebookLoginModel();
            Game.getHomeModel().setFacebookLoginModel(facebookLoginModel);
        }
        // The Facebook user id is stored as the model's name, along with its byte length.
        String facebookName = id;
        short facebookNameSize = (short) facebookName.getBytes().length;
        facebookLoginModel.setFacebookName(facebookName);
        facebookLoginModel.setFacebookNameLen(facebookNameSize);

        // 调用Http登录方式
        HttpComm http = new HttpComm();
        HttpReceive receive = new HttpReceive(Http_handler);
        String url = LOGIN_URL;
        Map<String, String> map = new HashMap<String, String>();
        // The HTTP login sends the id together with the session's access token, and the reply goes
        // to Http_handler like the visitor request.
        String fbtoken = Session.getActiveSession().getAccessToken();
        map.put("fbid", id);
        map.put("fbtoken", fbtoken);
        map.put("appstore", "");
        map.put("apnstype", "android");
        List<NameValuePair> content = getRequestParams(map);
        http.getHttp(1, url, null, content, receive);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the row keeps its space in the layout while hidden.
     */
    private void showLoginButtonsOrInfo(boolean isShowButtons) {
        if (isShowButtons) {
            loginButtons.setVisibility(View.VISIBLE);
        } else {
            loginButtons.setVisibility(View.INVISIBLE);
        }
    }

    private void setUserInfo(String fileName, String key, String value) {
        SharedPreferences usrInfo = getSharedPreferences(fileName, MODE_PRIVATE);
        // commit writes synchronously on the calling thread.
        usrInfo.edit().putString(key, value).commit();
    }

    private String getUserInfo(String fileName, String key, String defaultValue) {
        SharedPreferences usrInfo = getSharedPreferences(fileName, MODE_PRIVATE);
        return usrInfo.getString(key, defaultValue);
    }

    // 判断上次登录的模式，按该模式自动登录
    private void whichLoginModeLastTime() {
        // changeMode closes the Facebook session and leaves only the buttons, and gotoLoginView
        // does nothing. Any other extra, or none, repeats the mode saved by afterHttpLogin; when
        // no mode is saved, only the buttons remain.
        String modeChange = getIntent().getStringExtra("changeLoginMode");
        if (modeChange != null && modeChange.equals("changeMode")) {
            facebookLogout();
        } else if (modeChange != null && modeChange.equals("gotoLoginView")) {
            // 只显示登录按钮，不做其他操作
        } else {
            String mode = getUserInfo(LoginInfo.LOGIN_INFOS,
                    LoginInfo.LOGIN_MODE, "");
            if (!"".equals(mode)) {
                if (mode.equals(LoginInfo.VISITOR)) {
                    facebookLogout();
                    mLoginCount = 0;
                    visitorLogin();
                } else if (mode.equals(LoginInfo.FACEBOOK)) {
                    mLoginCount = 0;
                    facebookLogin();
                }
            }
        }

    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns that
     * network's availability.
     */
    public boolean isNetworkConnected(Context mContext) {
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private Dialog mDlgNetwork;

    /**
     * Closes the dialog only if it exists and is showing.
     */
    private void dismissDlg(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showProgressDlg() {
        // A new dialog is built only when none is showing, so repeated calls do not stack
        // spinners. Cancelling it, for example with the back key, brings the buttons back.
        if (loginDialog == null || !loginDialog.isShowing()) {
            loginDialog = null;
            View view = LayoutInflater.from(this).inflate(
                    R.layout.login_gif_dialog, null);

            loginDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            // Both sides use layx180, so the spinner is square.
            int width = (int) (getResources().getDimension(R.dimen.layx180));
            int height = (int) (getResources().getDimension(R.dimen.layx180));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            loginGif = (ImageView) view.findViewById(R.id.login_gif);
            loginGif.setBackgroundResource(R.drawable.login_gif);
            anim = (AnimationDrawable) loginGif
                    .getBackground();
            anim.start();
            loginDialog.setContentView(view, params);

            loginDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            showLoginButtonsOrInfo(true);
                        }
                    });

            loginDialog.show();
        }
    }

    private void dismissProgressDlg() {
        if (loginDialog != null && loginDialog.isShowing()) {
            // Stops the frame animation together with the dialog, and drops the reference so the
            // next showProgressDlg builds a new one.
            loginDialog.dismiss();
            anim.stop();
            loginGif.clearAnimation();
            loginDialog = null;
        }
    }


    /**
     * Decides whether the visitor may log in with this device's unique id. It returns true when no
     * id or time is stored (and then stores both), when the stored id matches the current one, or
     * when the ids differ and more than a day has passed (the current id and time then replace the
     * stored ones). Example: a different id stored 10 hours ago returns false. The record is kept
     * on external storage when it is mounted, and in the login_infos preferences otherwise.
     */
    private boolean isUniqueIdLogin() {
        boolean bSave = false;
        String id;
        String time;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            id = readFile(CONFIG_ID);
            time = readFile(CONFIG_TIME);
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(time)) {
                bSave = true;
                id = CommonTools.getUniqueId(this);
                time = Long.toString(System.currentTimeMillis());
                writeFile(CONFIG_ID, id);
                writeFile(CONFIG_TIME, time);
            } else {
                String uuid = CommonTools.getUniqueId(this);
                if (uuid.equals(id)) {
                    bSave = true;
                } else {
                    // The stored time is the text written by writeFile, parsed back to
                    // milliseconds. Exactly one day does not count: the gap must exceed
                    // 86,400,000.
                    boolean bTime = System.currentTimeMillis()
                            - Long.parseLong(time) > ONE_DAY;
                    if (bTime) {
                        bSave = true;
                        writeFile(CONFIG_ID, uuid);
                        writeFile(CONFIG_TIME,
                                Long.toString(System.currentTimeMillis()));
                    }
                }

            }
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    LoginInfo.LOGIN_INFOS, MODE_PRIVATE);
            id = sharedPreferences.getString(CONFIG_ID, "");
            long lastTime = sharedPreferences.getLong(CONFIG_TIME, 0);
            if (TextUtils.isEmpty(id) || lastTime == 0) {
                bSave = true;
                id = CommonTools.getUniqueId(this);
                long currentTime = System.currentTimeMillis();

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(CONFIG_ID, id);
                editor.putLong(CONFIG_TIME, currentTime);
                editor.commit();
            } else {
                String uuid = CommonTools.getUniqueId(this);
                if (uuid.equals(id)) {
                    bSave = true;
                } else {
                    boolean bTime = System.currentTimeMillis() - lastTime > ONE_DAY;
                    if (bTime) {
                        bSave = true;
                        SharedPreferences.Editor editor = sharedPreferences
                                .edit();
                        editor.putString(CONFIG_ID, uuid);
                        editor.putLong(CONFIG_TIME, System.currentTimeMillis());
                        editor.commit();
                    }
                }

            }
        }
        return bSave;
    }

    /**
     * Reads the named file from a dot folder under external storage named after the package,
     * joining lines without separators. Returns an empty string when storage is not mounted, the
     * file is absent or reading fails.
     */
    private String readFile(String fileName) {
        String res = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        try {
            if (sdCardExist) {
                String path = Environment.getExternalStorageDirectory()
                        .getCanonicalPath() + "/.seltebex/" + getPackageName();
                File file = new File(path, fileName);
                if (file.exists()) {
                    FileInputStream fin = new FileInputStream(file);
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(fin));
                    StringBuilder answer = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        answer.append(line);
                    }
                    br.close();
                    res = answer.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Creates the folder and the file if needed and overwrites the whole content in the default
     * charset. Does nothing when external storage is not mounted, and IO errors are only printed.
     */
    private void writeFile(String fileName, String content) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        try {
            if (sdCardExist) {
                String path = Environment.getExternalStorageDirectory()
                        .getCanonicalPath() + "/.seltebex/" + getPackageName();
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(path, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(content.getBytes());
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
