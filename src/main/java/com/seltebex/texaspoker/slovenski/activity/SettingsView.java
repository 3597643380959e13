/*
 * Settings screen where the player adjusts music volume and sees whether they are a guest. It can
 * also switch login, return chips, and open the tutorial, rules, hand-type, feedback and privacy
 * pages. onCreate points the socket service at serviceHandler, so server errors, room entry,
 * maintenance, broadcast and illegal-client messages are handled here. Returning chips runs
 * AmfService.devolveChips on a worker thread, stores the reply in returnMsg, and posts to mHandler
 * so the hint shows on the main thread. The visitor flag set in initLogintype decides whether
 * confirming sends that request or opens the change-login dialog.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;

public class SettingsView extends BaseActivity {
	/* TAG */
	private static final String TAG = "SettingsView";
	/** 归还游戏筹码 */
	public static final int devolveChips = 0;
	/** 登录方式 */
	private TextView mTvLoginModel = null;
	/** 音量 */
	private SeekBar soundSb = null;
	/** 音量控制器 */
	private AudioManager audioManager = null;
	/** 归还游戏筹码提示 */
	private Dialog mDlgDevolve = null;

	/** 修改登录方式提示框 */
	private Dialog mDlgChangeLogin = null;

	/** 用户消息返回 */
	private String returnMsg = null;
	/** 是否游客 */
	boolean visitor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsview);
		// serviceHandler was created with this activity on the main thread, so every socket
		// message it handles runs on the UI thread.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		// 构建Activity
		setupView();
		// setupSound must come after setupView because it writes the range and progress into
		// soundSb, which setupView looks up.
		setupSound();
		initLogintype();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** 设置当前界面 */
	private void setupView() {
		soundSb = (SeekBar) findViewById(R.id.settings_sound_sb);

		// 登录方式
		mTvLoginModel = (TextView) findViewById(R.id.settingview_login_model_tv);

		// 修改登录方式
		CommonUI.setupViewOnClickListener(this, R.id.settingview_login_btn, onSettingsBtnClickListener);
		// 归还游戏筹码
		CommonUI.setupViewOnClickListener(this, R.id.settingview_devolve_chips_btn, onSettingsBtnClickListener);
		// 返回
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, onSettingsBtnClickListener);
		// 反馈
		CommonUI.setupViewOnClickListener(this, R.id.settingview_feedback, onSettingsBtnClickListener);
		// 规则说明
		CommonUI.setupViewOnClickListener(this, R.id.settingview_desc, onSettingsBtnClickListener);
		// 牌型介绍
		CommonUI.setupViewOnClickListener(this, R.id.settingview_poker_type, onSettingsBtnClickListener);
		// 新手引导
		CommonUI.setupViewOnClickListener(this, R.id.settingview_screen, onSettingsBtnClickListener);
		// 归还游戏筹码
		CommonUI.setupViewOnClickListener(this, R.id.settingview_devolve_chips_btn, onSettingsBtnClickListener);
		// 隐私
		CommonUI.setupViewOnClickListener(this, R.id.settingview_privacy, onSettingsBtnClickListener);

		// 修改声音滑块
		int width = getResources().getDimensionPixelSize(R.dimen.layy50);
		// Both sides come from layy50, giving a square thumb scaled from settingview_sb_thumb.
		int height = getResources().getDimensionPixelSize(R.dimen.layy50);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.settingview_sb_thumb, width, height);
		soundSb.setThumb(drawable);
		soundSb.setOnSeekBarChangeListener(onSoundChangeListener);
	}

	/** 设置声音 */
	private void setupSound() {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// One seek bar step equals one music-stream volume index. For example, a stream maximum of
		// 15 gives a bar from 0 to 15 that starts at the current index.
		int maxSound = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音乐音量
		int currentSound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前音乐音量

		soundSb.setMax(maxSound);
		soundSb.setProgress(currentSound);
	}

	/** 初始登录方式 */
	private void initLogintype() {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		// With no loaded profile the label keeps its layout text and visitor stays false.
		// Otherwise the guest flag is copied from SplashView.s_bisVisitor and kept for the
		// return-chips check.
		if (personInfo != null) {
			visitor = SplashView.s_bisVisitor;
			if (visitor) {
				mTvLoginModel.setText(R.string.personinfo_tourist);
			} else {
				mTvLoginModel.setText(R.string.personinfo_facebook);
			}

		}

	}

	/** 隐私条例 */
	private void privacy( ){
		// The system picks whichever app handles ACTION_VIEW for this address.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri data = Uri.parse("http://www.privacy-host.example/Privacy_Policy.html");
		intent.setData(data);
		startActivity(intent);

	}
	/** 按钮点击监听器 */
	View.OnClickListener onSettingsBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 判断是哪一个按钮被点击了
			switch (v.getId()) {

			case R.id.settingview_screen:// 新手引导被点击了
				 tutorial();
				break;
			case R.id.settingview_desc:// 游戏说明被点击了
				CommonTools.startActivity(SettingsView.this, SettingDesc.class);
				break;
			case R.id.settingview_poker_type:// 牌型介绍被点击了
				CommonTools.startActivity(SettingsView.this, SettingPokerType.class);
				break;
			// This button switches login directly with no confirmation. The confirmation dialog
			// only appears for guests on the return-chips path.
			case R.id.settingview_login_btn:// 修改登录方式
				changeLoginMode();

				break;
			case R.id.settingview_devolve_chips_btn:// 归还游戏筹码
				showDevolveDialog();
				break;
			case R.id.settingview_feedback:// 提交反馈
				feedback();
				break;
			case R.id.settings_back_btn:// 返回
				backToHall();
				break;
			case R.id.settingview_privacy:// 隐私条例
				privacy();
				break;
			}
		}

	};

	/** 改变音乐监听器 */
	SeekBar.OnSeekBarChangeListener onSoundChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags change the system volume. setupSound's setProgress also fires this
			// callback with fromUser false, and that call must not write back to the stream.
			if (fromUser) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}

		}
	};

	/** 点击监听器 */
	View.OnClickListener mDevolveChips = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// One listener serves both dialogs. cancel, sure and devolve_change_login_dialog_close
			// belong to the change-login dialog, and the devolve_chips ids belong to the
			// return-chips dialog. Each case dismisses the dialog that owns its button.
			switch (view.getId()) {
			case R.id.cancel:// 取消
				mDlgChangeLogin.dismiss();
				break;
			case R.id.sure:// 修改登录方式
				changeLoginMode();
				break;
			case R.id.devolve_change_login_dialog_close:// 修改登录方式，关闭
				mDlgChangeLogin.dismiss();
				break;
			case R.id.devolve_chips_cancel:// 取消
				mDlgDevolve.dismiss();
				break;
			case R.id.devolve_chips_sure:// 归还筹码
				// A registered player sends the request with the device's unique id, and the
				// dialog closes before the reply arrives. A guest gets the change-login dialog on
				// top of the return-chips dialog, which stays open.
				if (!visitor) {
					String uuid = CommonTools.getUniqueId(SettingsView.this);
					levolveChips(uuid);
					mDlgDevolve.dismiss();
				} else {
					showLoginDialog();

				}
				break;
			case R.id.devolve_chips_dialog_close: // 回收筹码，关闭
				mDlgDevolve.dismiss();
				break;
			default:
				break;
			}

		}
	};

	/** socket消息处理程序 */
	private Handler serviceHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 服务
			if (msg.what == 1) {
				dismissProgressDialogBase();
				switch (msg.arg1) {

				// 错误信息
				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				// 进入房间
				case 16386:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap) msg.obj;
						enterRoomBase(map);
					}
					break;
				// 服务器维护信息
				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				// 广播信息
				case 16465:
					showBrocastDlg();
					break;
				// 客户端非法
				case 16523:
					handlerClientIllegal();
					break;

				default:
					break;

				}

			} else if (msg.what == 2) {
				// 连接
				dismissProgressDialogBase();
			}
		}
	};

	/** 消息处理程序 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SettingsView.devolveChips:// 归还游戏筹码
				sendReturnMsg();
				break;
			default:
				break;
			}
		}
	};

	/** 归还游戏筹码 */
	private void levolveChips(final String uuid) {
		// The network call runs off the main thread. returnMsg is assigned before the message is
		// sent, so sendReturnMsg sees the reply when it runs on the main thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				returnMsg = AmfService.devolveChips(uuid);
				mHandler.sendEmptyMessage(SettingsView.devolveChips);
			}
		});
		thread.start();
	}

	/** 返回 */
	private void backToHall() {
		// Closes settings and opens the hall, the same pair of steps onKeyDown takes for the back
		// key.
		finish();
		CommonTools.startActivity(SettingsView.this, HallView.class);
	}

	/** 提交反馈 */
	private void feedback() {
		CommonTools.startActivity(SettingsView.this, FeedbackView.class);
	}
	
	private void tutorial( ){
		CommonTools.startActivity(SettingsView.this, TutorialView.class);
	}

	/** 修改登录方式 */
	private void changeLoginMode() {
		// Closing the socket and clearing the stored profile before opening LoginView leaves no
		// session behind. The "changeLoginMode" extra with value "changeMode" goes to LoginView.
		Game.getSocketService().close();
		Game.getHomeModel().setPersionModel(null);
		finish();
		Intent intent = new Intent(SettingsView.this, LoginView.class);
		intent.putExtra("changeLoginMode", "changeMode");
		startActivity(intent);
	}

	/** 显示归还游戏筹码提示框 */
	private void showDevolveDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View convert = null;
		int width;
		int height;
		// HD devices get a separate layout sized layx480 by layy320 instead of layx616 by layy400.
		if (SplashView.isHDDevice) {
			convert = inflater.inflate(R.layout.devolve_chips_dialog_hd, null);
			width = getResources().getDimensionPixelSize(R.dimen.layx480);
			height = getResources().getDimensionPixelSize(R.dimen.layy320);
		} else {
			convert = inflater.inflate(R.layout.devolve_chips_dialog, null);
			width = getResources().getDimensionPixelSize(R.dimen.layx616);
			height = getResources().getDimensionPixelSize(R.dimen.layy400);
		}
		CommonUI.setupViewOnClickListener(convert, R.id.devolve_chips_sure, mDevolveChips);
		CommonUI.setupViewOnClickListener(convert, R.id.devolve_chips_cancel, mDevolveChips);
		CommonUI.setupViewOnClickListener(convert, R.id.devolve_chips_dialog_close, mDevolveChips);

		// A new Dialog is built on each click and stored in mDlgDevolve, so the listener's dismiss
		// calls act on the latest one.
		mDlgDevolve = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

		// 创建出自己想要的dialog 界面
		mDlgDevolve.setContentView(convert, params);
		mDlgDevolve.show();
	}

	/** 显示点击修改登录方式对话框 */
	private void showLoginDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View convert = null;
		int width;
		int height;
		if (SplashView.isHDDevice) {
			convert = inflater.inflate(R.layout.devolve_change_login_dialog_hd, null);
			width = getResources().getDimensionPixelSize(R.dimen.layx380);
			height = getResources().getDimensionPixelSize(R.dimen.layy180);
		} else {
			convert = inflater.inflate(R.layout.devolve_change_login_dialog, null);
			width = getResources().getDimensionPixelSize(R.dimen.layx450);
			height = getResources().getDimensionPixelSize(R.dimen.layy230);
		}
		CommonUI.setupViewOnClickListener(convert, R.id.sure, mDevolveChips);
		CommonUI.setupViewOnClickListener(convert, R.id.cancel, mDevolveChips);
		CommonUI.setupViewOnClickListener(convert, R.id.devolve_change_login_dialog_close, mDevolveChips);

		mDlgChangeLogin = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

		// 创建出自己想要的dialog 界面
		mDlgChangeLogin.setCanceledOnTouchOutside(true);
		mDlgChangeLogin.setContentView(convert, params);
		mDlgChangeLogin.show();
	}

	/** 归还筹码提示 */
	private void sendReturnMsg() {
		// Shows whatever string AmfService.devolveChips returned, through
		// CommonTools.showHintShort.
		CommonTools.showHintShort(SettingsView.this, returnMsg);
	}

	/** 返回 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) opens the hall, so holding the key does not
		// launch it repeatedly. The event is still passed on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CommonTools.startActivity(SettingsView.this, HallView.class);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
