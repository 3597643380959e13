/*
 * Shows the room list for one stake tier of a poker lobby and lets the player filter the list,
 * search it and open a room. Tier buttons call getRoomlist, which clears both lists and sends a
 * list request through the socket service. The reply reaches roomlistHandler, which stores the
 * full list in KeepRoomList and calls refreshData. refreshData filters and reorders a copy into
 * roomList and hands that copy to a new RoomlistAdapter. Tapping a row sends an enter-room
 * request, and the handler opens the table screen when the server confirms it. The socket handler,
 * wake lock and Wi-Fi receiver are tied to the activity lifecycle.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("NewApi")
public class RoomlistView extends BaseActivity {

	private static final String TAG = "RoomlistView";

	private ImageButton backBtn = null;
	private TextView userNameTv = null;
	private TextView userChipTv = null;

	private ImageView rankTypeSelectedIv = null;
	private LinearLayout rankTypeSelectedLinear = null;
	private TextView beginnerBtn = null; // 初级场
	private TextView amateurBtn = null;
	private TextView advancedBtn = null;
	private TextView professionalBtn = null;
	private TextView fastBtn = null; // 快速场

	private ListView roomlistView = null;
	private CheckBox hideEmptyRoomCkb = null;
	private CheckBox hideFullRoomCkb = null;
	private CheckBox twoPersonsRoomCkb = null;
	private CheckBox threePersonsRoomCkb = null;
	private CheckBox fivePersonsRoomCkb = null;
	private CheckBox ninePersonsRoomCkb = null;
	private EditText searchRoomIdEt = null;

	private RoomlistAdapter adapter;

	// 备份房间列表
	private ArrayList<ByteHashMap> KeepRoomList = new ArrayList<ByteHashMap>();
	/**
	 * The filtered and ordered list that is on screen. refreshData builds it as a shallow clone of
	 * KeepRoomList, and the adapter and enterRoom both index into it, so a row position is also an
	 * index into this list.
	 */
	private ArrayList<ByteHashMap> roomList;
	// 隐藏空房间的标识位
	private boolean bEmptyRoomChecked = false;
	// 隐藏满人(满桌)房间的标识位
	private boolean bFullRoomChecked = false;

	// 选中2人房间
	private boolean bRoomChecked_2 = true;
	// 选中3人房间
	private boolean bRoomChecked_3 = true;
	// 选中5人房间
	private boolean bRoomChecked_5 = true;
	// 选中9人房间
	private boolean bRoomChecked_9 = true;

	// 上次点击的房间列表种类
	private byte lastType = 1;

	private DialogTools getRoomlistdlg = null;
	private DialogTools enterRoomdlg = null;
	private WifiIntentReceiver mWifiReceiver = null;

	private ImageButton roomlistSettingBtn = null;
	private Dialog roomlistSettingDlg = null;
	/**
	 * Tier index from 0 to 4, always one less than selectType when set by a tier button. The
	 * adapter uses it only to pick the name prefix for rooms that have no name.
	 */
	private int roomType = 0;

	/**
	 * Chip balance read in InitData. When the launching Intent gives no tier, it decides which
	 * tier opens first.
	 */
	private long userChips = 0;
	private byte selectType = 0; // 房间种类：初级=1 业余=2 高级=3 职业=4 快速=5
	private SharedPreferences preferences = null;

	private PersonInformation personInfo = null;

	/**
	 * Receives socket results once InitData registers it with the socket service. what 1
	 * dispatches on the command in arg1. what 2 only dismisses both progress dialogs. what 3
	 * returns to login and shows a network hint.
	 */
	protected Handler roomlistHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				// Unlabelled commands such as this one only forward to the matching helper and
				// read no other data here.
				case 16465:
					showBrocastDlg();
					break;
				case 16386: // 进入房间
					if (enterRoomdlg != null)
						enterRoomdlg.dismissProgressDialog();
					// finish() only marks this screen for closing, so the startActivity call below
					// still launches the table.
					finish();
					int smallBlind = 0;
					int bigBlind = 0;
					// Fallbacks used when the reply carries no map: 9 seats, with zero for type,
					// id and blinds.
					byte roomMaxPlayerNums = 9; // 房间最大人数
					byte roomType = 0; // 房间类型
					int roomId = 0; // 房间ID
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap) msg.obj;
						// The reply map keys used here (21, 19, 18, 25, 26) differ from the
						// room-row keys used elsewhere in this class.
						roomMaxPlayerNums = map.getByte((byte) 21);
						roomType = map.getByte((byte) 19);
						roomId = map.getInt((byte) 18);
						smallBlind = map.getInt((byte) 25);
						bigBlind = map.getInt((byte) 26);
					}

					Intent intent = new Intent();
					// HD devices get a separate table activity, the same split used for the
					// layouts.
					if (SplashView.isHDDevice) {
						intent.setClass(RoomlistView.this, TableViewHD.class);
					} else {
						intent.setClass(RoomlistView.this, TableView.class);
					}
					intent.putExtra("FastStart", false);
					intent.putExtra("RoomMaxPlayerNums", roomMaxPlayerNums);
					intent.putExtra("roomType", roomType);
					intent.putExtra("roomId", roomId);
					intent.putExtra("smallBlind", smallBlind);
					intent.putExtra("bigBlind", bigBlind);
					// Passes the current tier on, so a later return to this screen can reopen the
					// same tier through the selectRoomType extra read in InitData.
					intent.putExtra("selectRoomType", selectType);
					startActivity(intent);
					break;
				case 24579: // 房间列表
					if (getRoomlistdlg != null)
						getRoomlistdlg.dismissProgressDialog();
					// Replaces the backup list with the list held by the home model and then
					// rebuilds the view from it. The list request is answered here, not in
					// getRoomlist.
					KeepRoomList = (ArrayList<ByteHashMap>) Game.getHomeModel()
							.getRoomList().get((byte) 18);
					refreshData();
					break;
				case 16384: // 错误信息
					if (enterRoomdlg != null) {
						enterRoomdlg.dismissProgressDialog();
					}
					// The cast assumes every error message carries a ByteHashMap. Code 18 drops
					// back to the login screen, code 6 goes to the connection handler, and all
					// other codes only close the dialog.
					ByteHashMap errorCode = (ByteHashMap) msg.obj;
					byte code = errorCode.getByte((byte) 1);
					if (code == 18) {
						Intent i = new Intent();
						i.setClass(RoomlistView.this, LoginView.class);
						finish();
						startActivity(i);
					} else if (code == 6) {
						CommonTools.cutConnectMsg(RoomlistView.this);
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16423:
					// Checks the exact class before the cast, so a missing or different payload is
					// ignored.
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				default:
					break;
				}
			} else if (msg.what == 2) {
				if (enterRoomdlg != null)
					enterRoomdlg.dismissProgressDialog();
				if (getRoomlistdlg != null)
					getRoomlistdlg.dismissProgressDialog();
			} else if (msg.what == 3) {
				// Sent for a lost connection. The user is returned to login with a hint to check
				// network settings.
				gotoLoginView();
				CommonTools.showHintLong(RoomlistView.this,
						R.string.network_setting);
			}
		}
	};

	/**
	 * Shared click handler for the tier buttons, the back button and the settings button. Each
	 * tier case requests its list and sets roomType and selectType to matching values: beginner is
	 * 0/1 and fast is 4/5.
	 */
	View.OnClickListener onButtonClick = new View.OnClickListener() {
		@SuppressLint("NewApi")
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.roomlist_beginner_btn: // 初级场
				getRoomlist((byte) 1);
				roomType = 0;
				selectType = 1;
				break;
			case R.id.roomlist_amateur_btn: // 业余场
				getRoomlist((byte) 2);
				roomType = 1;
				selectType = 2;
				break;
			case R.id.roomlist_advanced_btn: // 高级场
				getRoomlist((byte) 3);
				roomType = 2;
				selectType = 3;
				break;
			case R.id.roomlist_professional_btn: // 职业场
				getRoomlist((byte) 4);
				roomType = 3;
				selectType = 4;
				break;
			case R.id.roomlist_fast_btn: // 快速场
				getRoomlist((byte) 5);
				roomType = 4;
				selectType = 5;
				break;
			case R.id.roomlist_back_btn: // 返回键
				// Resets the stored tier to 0 before going back to the hall. Within this class the
				// preference is only written, here and in onKeyDown.
				preferences.edit().putInt("selectRoomType", 0).commit();
				finish();
				CommonTools.startActivity(RoomlistView.this, HallView.class);
				break;
			// Builds a new settings dialog on every tap and rebinds the checkbox and search fields
			// to the new views. The flags survive between dialogs, but the widgets do not.
			case R.id.roomlist_setting:
				LayoutInflater inflater = LayoutInflater
						.from(RoomlistView.this);
				View convert;
				if (SplashView.isHDDevice) {
					convert = inflater.inflate(
							R.layout.roomlist_setting_dialog_hd, null);
				} else {
					convert = inflater
							.inflate(R.layout.roomlist_setting_dialog, null);
				}
				roomlistSettingDlg = new Dialog(RoomlistView.this,
						R.style.Theme_Style_Dialogstyle);
				roomlistSettingDlg.setContentView(convert);
				roomlistSettingDlg.setCanceledOnTouchOutside(true);
				Window window = roomlistSettingDlg.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				// TOP and RIGHT use separate bits, so adding them gives the same value as OR-ing
				// them.
				lp.gravity = Gravity.TOP + Gravity.RIGHT;
				// lp.x and lp.y are offsets measured from the top-right corner, because gravity is
				// set to that corner.
				lp.x = getResources().getDimensionPixelSize(R.dimen.layx20);
				lp.y = getResources().getDimensionPixelSize(R.dimen.layy52);
				lp.windowAnimations = R.style.Animation_Dialog_RightInOut;
				window.setAttributes(lp);

				hideEmptyRoomCkb = (CheckBox) convert
						.findViewById(R.id.roomlist_hide_empty_room_ckbox);
				hideFullRoomCkb = (CheckBox) convert
						.findViewById(R.id.roomlist_hide_full_room_ckbox);
				twoPersonsRoomCkb = (CheckBox) convert
						.findViewById(R.id.roomlist_select2_room_ckbox);
				threePersonsRoomCkb = (CheckBox) convert
						.findViewById(R.id.roomlist_select3_room_ckbox);
				fivePersonsRoomCkb = (CheckBox) convert
						.findViewById(R.id.roomlist_select5_room_ckbox);
				ninePersonsRoomCkb = (CheckBox) convert
						.findViewById(R.id.roomlist_select9_room_ckbox);
				searchRoomIdEt = (EditText) convert
						.findViewById(R.id.roomlist_search_roomid_et);
				// Listeners are attached before the saved states are restored below. Any
				// setChecked call that changes a box therefore fires onCheckboxClick and runs
				// refreshData.
				hideEmptyRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
				hideFullRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
				twoPersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
				threePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
				fivePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
				ninePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
				searchRoomIdEt.addTextChangedListener(onTextWatcher);
				searchRoomIdEt.setOnEditorActionListener(onEditorListener);

				// Only true flags are pushed into the boxes, so a box stays in its layout default
				// when its flag is false.
				if (bEmptyRoomChecked) {
					hideEmptyRoomCkb.setChecked(true);
				}
				if (bFullRoomChecked) {
					hideFullRoomCkb.setChecked(true);
				}

				if (bRoomChecked_2) {
					twoPersonsRoomCkb.setChecked(true);
				}
				if (bRoomChecked_3) {
					threePersonsRoomCkb.setChecked(true);
				}
				if (bRoomChecked_5) {
					fivePersonsRoomCkb.setChecked(true);
				}
				if (bRoomChecked_9) {
					ninePersonsRoomCkb.setChecked(true);
				}

				// 清空输入框的内容
				CommonTools.clearView(searchRoomIdEt);

				// The dialog closes on an outside touch. Flag changes have already been applied,
				// because each checkbox event rebuilds the list at once.
				roomlistSettingDlg.show();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 房间设置中的监听
	 */
	CheckBox.OnCheckedChangeListener onCheckboxClick = new CheckBox.OnCheckedChangeListener() {

		// Each box stores its state in its own flag and rebuilds the whole list from KeepRoomList.
		// The result is the same whatever order the filters were toggled in.
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.roomlist_hide_empty_room_ckbox:
				bEmptyRoomChecked = isChecked;
				refreshData();
				break;
			case R.id.roomlist_hide_full_room_ckbox:
				bFullRoomChecked = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select2_room_ckbox:
				bRoomChecked_2 = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select3_room_ckbox:
				bRoomChecked_3 = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select5_room_ckbox:
				bRoomChecked_5 = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select9_room_ckbox:
				bRoomChecked_9 = isChecked;
				refreshData();
				break;
			}
		}

	};

	/**
	 * Registers for Wi-Fi state broadcasts. It runs in onCreate, and onDestroy unregisters the
	 * same receiver instance.
	 */
	private void InitWifi() {
		if (mWifiReceiver == null) {
			mWifiReceiver = new WifiIntentReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(mWifiReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogTools.setDialogToolsNull(enterRoomdlg);
		DialogTools.setDialogToolsNull(getRoomlistdlg);
		// Called in onDestroy, matching the registration made in onCreate.
		unregisterReceiver(mWifiReceiver);
	}

	/**
	 * 每次点击设置后 刷新房间列表
	 */
	private void refreshData() {
		// Runs only when a list has arrived. An empty KeepRoomList leaves the view as it is, and
		// getRoomlist has already cleared it while a request is pending.
		if (KeepRoomList != null && KeepRoomList.size() != 0) {
			// Works on a clone so that filtering never removes rooms from the backup list and a
			// later toggle can bring them back.
			roomList = (ArrayList<ByteHashMap>) KeepRoomList.clone();
			if (roomList == null || roomList.size() == 0) {
				return;
			}
			// 键 6: 房间最大人数, 键 12: 当前人数
			if (!bRoomChecked_2) {
				// Removing at i shifts the later rows down, so i-- makes the next pass check the
				// row that moved into slot i. All the filter loops below use the same pattern.
				for (int i = 0; i < roomList.size(); i++) {
					if (roomList.get(i).getByte((byte) 6) == 2) {
						roomList.remove(i);
						i--;
					}
				}
			}

			if (!bRoomChecked_3) {
				for (int i = 0; i < roomList.size(); i++) {
					if (roomList.get(i).getByte((byte) 6) == 3) {
						roomList.remove(i);
						i--;
					}
				}
			}

			if (!bRoomChecked_5) {
				for (int i = 0; i < roomList.size(); i++) {
					if (roomList.get(i).getByte((byte) 6) == 5) {
						roomList.remove(i);
						i--;
					}
				}
			}

			if (!bRoomChecked_9) {
				for (int i = 0; i < roomList.size(); i++) {
					if (roomList.get(i).getByte((byte) 6) == 9) {
						roomList.remove(i);
						i--;
					}
				}
			}

			// Hides rooms with 0 current players.
			if (bEmptyRoomChecked) {
				for (int i = 0; i < roomList.size(); i++) {
					if (roomList.get(i).getInt((byte) 12) == 0) {
						roomList.remove(i);
						i--;
					}
				}
			}

			// A room counts as full when its current count equals its seat count. For example, 9
			// of 9 is removed and 8 of 9 stays.
			if (bFullRoomChecked) {
				for (int i = 0; i < roomList.size(); i++) {
					if (roomList.get(i).getInt((byte) 12) == roomList.get(i)
							.getByte((byte) 6)) {
						roomList.remove(i);
						i--;
					}
				}
			}

			// Sorts and then moves full rooms, so the order the user sees is set after every
			// filter has run.
			deleteRoomlistSameContent();

			adapter = null;
			// A new adapter is built on every refresh and wraps roomList directly, so later edits
			// to roomList need notifyDataSetChanged.
			adapter = new RoomlistAdapter(roomList);
			roomlistView.setAdapter(adapter);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SplashView.isHDDevice) {
			setContentView(R.layout.roomlistview_hd);
		} else {
			setContentView(R.layout.roomlistview);
		}

		// The order matters: views must exist before setUserInfo fills them, and setUserInfo must
		// set personInfo before InitData reads the chip balance from it.
		setupView();
		setWhichLanguageImage();
		setUserInfo();
		InitData();
		InitWifi();
	}

	/**
	 * Invoked in onCreate(Bundle)
	 * */
	private void InitData() {
		// From here on, socket replies for this screen go to roomlistHandler.
		Game.getSocketService().setOnSocketHandler(roomlistHandler);
		preferences = getSharedPreferences("selectRoomType", MODE_PRIVATE);
		if (personInfo != null) {
			userChips = personInfo.getGameMoney();
		}
		// A positive selectRoomType extra wins. Without one, the tier comes from the chip balance:
		// below 8000 gives 1, 8000 to 79999 gives 2, 80000 to 1599999 gives 3, and 1600000 or more
		// gives 4. For example, 50000 chips gives tier 2. The fast tier (5) is reached only
		// through the extra or the button.
		if (getIntent().getIntExtra("selectRoomType", 0) > 0) {
			selectType = (byte) getIntent().getIntExtra("selectRoomType",
					0);
		} else {
			if (userChips < 8000) {
				selectType = 1;
			} else if (userChips >= 8000 && userChips < 80000) {
				selectType = 2;
			} else if (userChips >= 80000 && userChips < 1600000) {
				selectType = 3;
			} else if (userChips >= 1600000) {
				selectType = 4;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Takes a dim-screen wake lock while the list is shown. onPause releases it.
		CommonResources.getInstance().wakeupLock(this, PowerManager.SCREEN_DIM_WAKE_LOCK);
		CommonResources.getInstance().requireWakeLock();
		
		// Posts with a 50 ms delay so the views are laid out first, since getWidth and getHeight
		// return 0 before layout. It then sizes the tier indicator to the professional button's
		// width and requests the list. The list is therefore reloaded on every resume.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int rankTypeWidth = professionalBtn.getWidth();
				int rankTypeHeight = rankTypeSelectedLinear.getHeight();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						rankTypeWidth, rankTypeHeight);
				rankTypeSelectedIv.setLayoutParams(params);
				getRoomlist(selectType);
			}
		}, 50);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        CommonResources.getInstance().releaseWakeLock();
    }

	/**
	 * Invoked in onCreate(Bundle)
	 * */
	private void setupView() {
		backBtn = (ImageButton) findViewById(R.id.roomlist_back_btn);
		userNameTv = (TextView) findViewById(R.id.roomlist_username_tv);
		userChipTv = (TextView) findViewById(R.id.roomlist_userchip_tv);
		rankTypeSelectedLinear = (LinearLayout) findViewById(R.id.roomlist_ranktype_selected_linear);
		rankTypeSelectedIv = (ImageView) findViewById(R.id.roomlist_ranktype_selected_iv);
		beginnerBtn = (TextView) findViewById(R.id.roomlist_beginner_btn);
		amateurBtn = (TextView) findViewById(R.id.roomlist_amateur_btn);
		advancedBtn = (TextView) findViewById(R.id.roomlist_advanced_btn);
		professionalBtn = (TextView) findViewById(R.id.roomlist_professional_btn);
		fastBtn = (TextView) findViewById(R.id.roomlist_fast_btn);
		roomlistSettingBtn = (ImageButton) findViewById(R.id.roomlist_setting);
		roomlistView = (ListView) findViewById(R.id.roomlist_listview);
		backBtn.setBackgroundResource(R.drawable.back_button_selector);
		backBtn.setOnClickListener(onButtonClick);
		beginnerBtn.setOnClickListener(onButtonClick);
		amateurBtn.setOnClickListener(onButtonClick);
		advancedBtn.setOnClickListener(onButtonClick);
		professionalBtn.setOnClickListener(onButtonClick);
		fastBtn.setOnClickListener(onButtonClick);
		roomlistSettingBtn.setOnClickListener(onButtonClick);
		roomlistView.setOnItemClickListener(onItemClick);

	}

	private String getSystemLanguage() {
		String language = getResources().getConfiguration().locale
				.getLanguage();
		return language;
	}

	private void setWhichLanguageImage() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			}
		}
	}

	/**
	 * Slides the indicator from the last selected button to the new one over 100 ms. setFillAfter
	 * keeps it at the end position, and lastType is updated so the next slide starts there. Both
	 * ends are measured from the buttons' left edges, as given by getButtonX.
	 */
	private void rankTypeSelectedPosition(byte type) {
		float fromx = getButtonX(lastType);
		float tox = getButtonX(type);
		lastType = type;
		Animation anim = new TranslateAnimation(fromx, tox, 0, 0);
		anim.setDuration(100);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		anim.setStartOffset(0);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		rankTypeSelectedIv.startAnimation(anim);
	}

	/**
	 * Returns the left edge of the tier's button, or 0 for a type outside 1 to 5.
	 */
	private float getButtonX(byte type) {
		float f = rankTypeSelectedIv.getWidth();
		float x = 0;
		switch (type) {
		case 1: {
			x = beginnerBtn.getLeft();
			break;
		}
		case 2: {
			x = amateurBtn.getLeft();
			break;
		}
		case 3: {
			x = advancedBtn.getLeft();
			break;
		}
		case 4: {
			x = professionalBtn.getLeft();
			break;
		}
		case 5: {
			x = fastBtn.getLeft();
			break;
		}
		}
		return x;
	}

	/**
	 * 房间级别 选中变化
	 * 
	 * @param type
	 */
	private void rankTypeChange(byte type) {
		resetAllrankTypeButton();
		switch (type) {
		case 1: { // 初级场
			setBeginnerSelected();
			break;
		}
		case 2: { // 业余场
			setAmateurSelected();
			break;
		}
		case 3: { // 高级场
			setAdvancedSelected();
			break;
		}
		case 4: { // 职业场
			setProfessionalSelected();
			break;
		}
		case 5: { // 快速场
			setFastSelected();
			break;
		}
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void setBeginnerSelected() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			} else {
				beginnerBtn.setTextColor(getResources().getColor(R.color.white));
				// The beginner case also sets the indicator image alpha to 0, which makes it fully
				// transparent.
				rankTypeSelectedIv.setAlpha(0);
			}
		}
	}

	@SuppressLint("NewApi")
	private void setAmateurSelected() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			} else {
				amateurBtn.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	@SuppressLint("NewApi")
	private void setAdvancedSelected() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			} else {
				advancedBtn.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	@SuppressLint("NewApi")
	private void setProfessionalSelected() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			} else {
				professionalBtn.setTextColor(getResources().getColor(
						R.color.white));
			}
		}
	}

	@SuppressLint("NewApi")
	private void setFastSelected() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			} else {
				fastBtn.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	/**
	 * 重置房间级别按钮，根据是否选中
	 */
	@SuppressLint("NewApi")
	private void resetAllrankTypeButton() {
		String language = getSystemLanguage();
		if (language != null) {
			if ("".equals(language)) {
			} else {
				beginnerBtn.setTextColor(getResources().getColor(
						R.color.roomlist_roomtype));
				amateurBtn.setTextColor(getResources().getColor(
						R.color.roomlist_roomtype));
				advancedBtn.setTextColor(getResources().getColor(
						R.color.roomlist_roomtype));
				professionalBtn.setTextColor(getResources().getColor(
						R.color.roomlist_roomtype));
				fastBtn.setTextColor(getResources().getColor(
						R.color.roomlist_roomtype));
			}
		}
	}

	/**
	 * ListView的Item监听
	 */
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes roomList, the same list the current adapter wraps.
			enterRoom(position);
		}
	};

	/**
	 * 进入选中的房间
	 * 
	 * @param position
	 */
	private void enterRoom(int position) {
		// Shows a progress dialog and sends the request. The dialog is closed by roomlistHandler
		// when the reply arrives, by its error branch, or by the Wi-Fi receiver.
		if (roomList != null) {
			if (enterRoomdlg == null) {
				enterRoomdlg = new DialogTools(RoomlistView.this);
			}
			enterRoomdlg.showProgressDialog();
			// Row key 3 holds the room id and key 4 the room type sent with the request.
			int nRoomId = roomList.get(position).getInt((byte) 3);
			byte nRoomType = roomList.get(position).getByte((byte) 4);
			Game.getSocketService().enterRoom(nRoomId, nRoomType);
		}
	}

	/**
	 * 获取房间不同级别列表
	 * 
	 * @return
	 */
	private int getRoomlist(byte roomType) {
		// Clears the visible list and the backup at once, so no rooms from the previous tier stay
		// on screen or are filtered by refreshData while the new list is on its way.
		if (roomList != null) {
			roomList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		if (KeepRoomList != null) {
			KeepRoomList.clear();
		}
		if (getRoomlistdlg == null) {
			getRoomlistdlg = new DialogTools(RoomlistView.this);
		}
		getRoomlistdlg.showProgressDialog();
		// Moves the indicator and recolors the labels before sending, so the chosen tier shows at
		// once even if the request fails.
		rankTypeSelectedPosition(roomType);
		rankTypeChange(roomType);
		// A negative result means the request was not sent. No reply will come to close the
		// dialogs, so they are dismissed here.
		int result = Game.getSocketService().getRoomList(roomType);
		// 发送失败
		if (result < 0) {
			if (enterRoomdlg != null) {
				enterRoomdlg.dismissProgressDialog();
			}
			if (getRoomlistdlg != null) {
				getRoomlistdlg.dismissProgressDialog();
			}
		}
		return result;
	}

	/**
	 * 设置用户昵称和余额
	 */
	private void setUserInfo() {
		// Caches the player model in personInfo for InitData. With no model, both labels keep
		// their layout text.
		personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo != null) {
			String name = personInfo.getNick();
			long chip = personInfo.getGameMoney();
			userNameTv.setText(name);
			// The balance is shown through the shared formatter, not as the raw number.
			userChipTv.setText(CommonResources.getInstance()
					.getChangeDataFormat(chip));
		}
	}

	/**
	 * 排序后查找已满的房间，前两个显示在列表的最前面，其余放到列表末尾
	 */
	private void deleteRoomlistSameContent() {
		if (roomList != null) {
			ArrayList<ByteHashMap> hashMaps = new ArrayList<ByteHashMap>();
			Collections.sort(roomList, comparator);
			int index = 0;
			for (int i = 0; i < roomList.size(); i++) {
				byte maxPlayerNum = roomList.get(i).getByte((byte) 6);
				int curPlayerNum = roomList.get(i).getInt((byte) 12);

				// The current count is an int and the seat count is a byte, but both are compared
				// as ints.
				if (curPlayerNum == maxPlayerNum) {
					index++;
					hashMaps.add(roomList.get(i));
					roomList.remove(i);
					i--;
				}
			}
			// index always equals hashMaps.size(), since both grow together.
			if (index == 1) {
				roomList.add(0, hashMaps.get(0));
			} else if (index == 2) {
				roomList.add(0, hashMaps.get(0));
				roomList.add(1, hashMaps.get(1));
			} else if (index > 2 && hashMaps.size() > 2) {
				// 仅前两个满桌放在最前面
				roomList.add(0, hashMaps.get(0));
				roomList.add(1, hashMaps.get(1));
				hashMaps.remove(0);
				hashMaps.remove(0);
				for (int k = 0; k < hashMaps.size(); k++) {
					roomList.add(hashMaps.get(k));
				}
			}
		}
	}

	/**
	 * 根据判断当前房间是否人数为零
	 * 
	 * @param data
	 * @return
	 */
	@SuppressWarnings("unused")
	private boolean isIntZero(int data) {
		boolean isZero = false;
		if (data == 0) {
			isZero = true;
		}
		return isZero;
	}

	/**
	 * 隐藏空房间
	 * 
	 * @param hidden
	 */
	@SuppressWarnings("unused")
	private void hideEmptyRoom(boolean hidden) {
		bEmptyRoomChecked = hidden;
		if (roomList != null) {
			if (hidden) {
				ArrayList<ByteHashMap> list = new ArrayList<ByteHashMap>();
				for (ByteHashMap map : roomList) {
					if (map.getInt((byte) 12) != 0) {
						list.add(map);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			} else {
				roomList.clear();
				roomList.addAll(KeepRoomList);
			}
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 隐藏满人房间
	 * 
	 * @param hidden
	 */
	@SuppressWarnings("unused")
	private void hideFullRoom(boolean hidden) {
		bFullRoomChecked = hidden;
		CommonTools.DebugLog(TAG, "hideFullRoom:" + hidden);
		if (roomList != null) {
			if (hidden) {
				ArrayList<ByteHashMap> list = new ArrayList<ByteHashMap>();
				for (ByteHashMap map : roomList) {
					if (map.getInt((byte) 12) != map.getByte((byte) 6)) {
						list.add(map);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			} else {
				roomList.clear();
				roomList.addAll(KeepRoomList);
			}
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
		}
	}

	// selectRoom 使用的列表
	ArrayList<ByteHashMap> list = new ArrayList<ByteHashMap>();

	/**
	 * 按空房、满房或房间人数筛选房间
	 * 
	 * @param checked
	 * @param percent
	 */
	private void selectRoom(boolean checked, int percent) {
		if (roomList != null) {
			switch (percent) {
			case 0:
				bEmptyRoomChecked = checked;
				if (checked) {
					for (ByteHashMap map : roomList) {
						if (map.getInt((byte) 12) != 0) {
							list.add(map);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getInt((byte) 12) == 0) {
							list.remove(i);
							i--;
						}
					}
					roomList.clear();
					roomList.addAll(list);
				} else {
					for (ByteHashMap map : KeepRoomList) {
						if (map.getInt((byte) 12) == 0) {
							list.add(map);
						}
					}
					roomList.clear();
					roomList.addAll(list);
				}
				deleteRoomlistSameContent();
				adapter.notifyDataSetChanged();
				break;
			case 1:
				bFullRoomChecked = checked;
				if (checked) {
					for (ByteHashMap map : roomList) {
						if (map.getInt((byte) 12) != map.getByte((byte) 6)) {
							list.add(map);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getByte((byte) 6) == list.get(i)
								.getInt((byte) 12)) {
							list.remove(i);
							i--;
						}
					}
					roomList.clear();
					roomList.addAll(list);
				} else {
					for (ByteHashMap map : KeepRoomList) {
						if (map.getInt((byte) 12) == map.getByte((byte) 6)) {
							list.add(map);
						}
					}
					roomList.clear();
					roomList.addAll(list);
				}
				deleteRoomlistSameContent();
				adapter.notifyDataSetChanged();
				break;
			case 2:
				bRoomChecked_2 = checked;
				if (checked) {
					for (ByteHashMap map : roomList) {
						if (map.getByte((byte) 6) != 2) {
							list.add(map);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getByte((byte) 6) == 2) {
							list.remove(i);
							i--;
						}
					}
					roomList.clear();
					roomList.addAll(list);
				} else {
					for (ByteHashMap map : KeepRoomList) {
						if (map.getByte((byte) 6) == 2) {
							list.add(map);
						}
					}
					roomList.clear();
					roomList.addAll(list);
				}
				deleteRoomlistSameContent();
				adapter.notifyDataSetChanged();
				break;
			case 3:
				bRoomChecked_3 = checked;
				if (checked) {
					for (ByteHashMap map : roomList) {
						if (map.getByte((byte) 6) != 3) {
							list.add(map);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getByte((byte) 6) == 3) {
							list.remove(i);
							i--;
						}
					}
					roomList.clear();
					roomList.addAll(list);
				} else {
					for (ByteHashMap map : KeepRoomList) {
						if (map.getByte((byte) 6) == 3) {
							list.add(map);
						}
					}
					roomList.clear();
					roomList.addAll(list);
				}
				deleteRoomlistSameContent();
				adapter.notifyDataSetChanged();
				break;
			case 5:
				bRoomChecked_5 = checked;
				if (checked) {
					for (ByteHashMap map : roomList) {
						if (map.getByte((byte) 6) != 5) {
							list.add(map);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getByte((byte) 6) == 5) {
							list.remove(i);
							i--;
						}
					}
					roomList.clear();
					roomList.addAll(list);
				} else {
					for (ByteHashMap map : KeepRoomList) {
						if (map.getByte((byte) 6) == 5) {
							list.add(map);
						}
					}
					roomList.clear();
					roomList.addAll(list);
				}
				deleteRoomlistSameContent();
				adapter.notifyDataSetChanged();
				break;
			case 9:
				bRoomChecked_9 = checked;
				if (checked) {
					for (ByteHashMap map : roomList) {
						if (map.getByte((byte) 6) != 9) {
							list.add(map);
						}
					}
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getByte((byte) 6) == 9) {
							list.remove(i);
							i--;
						}
					}
					roomList.clear();
					roomList.addAll(list);
				} else {
					for (ByteHashMap map : KeepRoomList) {
						if (map.getByte((byte) 6) == 9) {
							list.add(map);
						}
					}
					roomList.clear();
					roomList.addAll(list);
				}
				deleteRoomlistSameContent();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * 根据ID 跳转到指定的位置
	 * 
	 * @param id
	 */
	private void searchRoomId(String id) {
		// Searches only the filtered list, so a room hidden by a filter reports not found. Text
		// that is not a number leaves roomId at 0, and the scan then looks for room id 0.
		if (roomList != null) {
			int roomId = 0;
			try {
				roomId = Integer.parseInt(id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			boolean bFound = false;
			int size = roomList.size();
			for (int i = 0; i < size; i++) {
				if (roomId == roomList.get(i).getInt((byte) 3)) {
					// setSelection scrolls the list to the first row whose id matches.
					roomlistView.setSelection(i);
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				CommonTools.showHintShort(RoomlistView.this,
						getString(R.string.roomlist_no_id));
			}
		}
	}

	TextWatcher onTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			searchRoomId(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs the search as each character is typed, so the list jumps as soon as the id
			// typed so far matches a room.
			searchRoomId(s.toString());
		}
	};

	TextView.OnEditorActionListener onEditorListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				searchRoomId(v.getText().toString());
			}
			// Returning false lets the default editor-action handling run after the search.
			return false;
		}
	};

	/**
	 * 网络切换
	 */
	private class WifiIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a change to disabled matters: both progress dialogs are closed, because a
			// pending request cannot be answered. All other states are ignored.
			switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
			case WifiManager.WIFI_STATE_ENABLED:
				break;
			case WifiManager.WIFI_STATE_ENABLING:
				break;
			case WifiManager.WIFI_STATE_DISABLED:
				if (enterRoomdlg != null) {
					enterRoomdlg.dismissProgressDialog();
				}
				if (getRoomlistdlg != null) {
					getRoomlistdlg.dismissProgressDialog();
				}
				break;
			case WifiManager.WIFI_STATE_DISABLING:
				break;
			}
		}
	}

	/**
	 * RoomList_listview Adapter
	 * 
	 */
	private class RoomlistAdapter extends BaseAdapter {

		private ArrayList<ByteHashMap> list;
		private LayoutInflater inflater;

		public RoomlistAdapter(ArrayList<ByteHashMap> list) {
			this.list = list;
			inflater = (LayoutInflater) RoomlistView.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			// A null list shows as empty.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Standard view-holder reuse: widget lookups happen only when a row view is first
			// inflated, and recycled rows take them from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.roomlist_listview_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.id = (TextView) convertView
						.findViewById(R.id.roomlist_listview_id_tv);
				viewHolder.roomName = (TextView) convertView
						.findViewById(R.id.roomlist_listview_roomname_tv);
				viewHolder.blind = (TextView) convertView
						.findViewById(R.id.roomlist_listview_blind_tv);
				viewHolder.playerNumbers = (TextView) convertView
						.findViewById(R.id.roomlist_listview_players_tv);
				viewHolder.playerProgress = (ProgressBar) convertView
						.findViewById(R.id.roomlist_listview_players_pb);
				viewHolder.playerProgressFull = (ProgressBar) convertView
						.findViewById(R.id.roomlist_listview_players_full_pb);
				viewHolder.buyin = (TextView) convertView
						.findViewById(R.id.roomlist_listview_purchase_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// When the position is outside the list, the recycled view is returned unchanged.
			if (list != null && list.size() != 0) {
				if (list.size() > position) {

					// ID
					int roomId = list.get(position).getInt((byte) 3);
					viewHolder.id.setText(String.valueOf(roomId));
					// 房间名字
					String roomName = list.get(position).getString((byte) 17);
					// A missing or blank name (key 17) is built from the tier prefix and the id,
					// padded to two digits. For example, id 7 in the fast tier becomes the fast
					// prefix plus " 07". With a roomType outside 0 to 4 the name stays null.
					if (roomName == null || roomName.equals("")) {
						String str;
						if (roomId < 10) {
							str = "0" + roomId;
						} else {
							str = roomId + "";
						}

						if (roomType == 0) {// 初级场
							roomName = getString(R.string.roomlist_jackaroo)
									+ " " + str;
						} else if (roomType == 1) {// 业余场
							roomName = getString(R.string.roomlist_junior)
									+ " " + str;
						} else if (roomType == 2) {// 高级场
							roomName = getString(R.string.roomlist_intermediate)
									+ " " + str;
						} else if (roomType == 3) {// 职业场
							roomName = getString(R.string.roomlist_senior) + " "
									+ str;
						} else if (roomType == 4) {// 快速场
							roomName = getString(R.string.roomlist_fast) + " "
									+ str;
						}
					}
					viewHolder.roomName.setText(roomName);
					// 盲注
					int smallBlind = list.get(position).getInt((byte) 10);
					int bigBlind = list.get(position).getInt((byte) 11);
					// Blinds come from keys 10 and 11, each formatted through the shared unit
					// formatter and joined as small/big.
					String blind = CommonResources.getInstance().setUnit(
							smallBlind)
							+ "/"
							+ CommonResources.getInstance()
									.setUnit(bigBlind);
					viewHolder.blind.setText(blind);
					// 房间人数
					int curPlayerNum = list.get(position).getInt((byte) 12);
					byte maxPlayerNum = list.get(position).getByte((byte) 6);
					String player = curPlayerNum + "/" + maxPlayerNum;
					int progress = 0;
					if (maxPlayerNum != 0) {
						// Integer percentage that rounds down. For example, 3 of 9 players gives
						// 300 / 9 = 33. A seat count of 0 leaves progress at 0 instead of dividing
						// by zero.
						progress = curPlayerNum * 100 / maxPlayerNum;
					}
					// Full rooms use a separate bar and the other bar is hidden, so a recycled row
					// never shows both. On HD devices the bar drawable is replaced on every bind.
					if (curPlayerNum == maxPlayerNum) {
						viewHolder.playerProgressFull.setMax(100);
						viewHolder.playerProgressFull.setProgress(progress);
						viewHolder.playerProgressFull.setVisibility(View.VISIBLE);
						viewHolder.playerProgress.setVisibility(View.GONE);
						if (SplashView.isHDDevice) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.roomlistview_full_progress_hd);
							viewHolder.playerProgressFull
									.setProgressDrawable(drawable);
						}
					} else {
						viewHolder.playerProgress.setMax(100);
						viewHolder.playerProgress.setProgress(progress);
						viewHolder.playerProgress.setVisibility(View.VISIBLE);
						viewHolder.playerProgressFull.setVisibility(View.GONE);
						if (SplashView.isHDDevice) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.roomlistview_progress_hd);
							viewHolder.playerProgress
									.setProgressDrawable(drawable);
						}
					}
					viewHolder.playerNumbers.setText(player);

					// 限制买入
					int minBuyin = list.get(position).getInt(
							(byte) 14);
					int maxBuyin =list.get(position).getInt(
							(byte) 15);
					// The buy-in range comes from keys 14 and 15, formatted the same way as the
					// blinds.
					String buyin = CommonResources.getInstance().setUnit(
							minBuyin)
							+ "/"
							+ CommonResources.getInstance()
									.setUnit(maxBuyin);
					viewHolder.buyin.setText(buyin);
				}
			}
			return convertView;
		}

		private class ViewHolder {
			public TextView id, roomName, blind, playerNumbers, buyin;
			public ProgressBar playerProgress;
			public ProgressBar playerProgressFull;
		}
	}

	/**
	 * Orders rooms by current players, most first. Ties go to the small blind, which ascends in
	 * the beginner tier (selectType 1) and descends in the others. Next comes seat count, most
	 * first, and last the room id, ascending. Example: two rooms with 4 players and blinds 10 and
	 * 20 sort as 10 then 20 in the beginner tier and as 20 then 10 elsewhere.
	 */
	Comparator<ByteHashMap> comparator = new Comparator<ByteHashMap>() {
		@Override
		public int compare(ByteHashMap object1, ByteHashMap object2) {
			int curPlayer1 = object1.getInt((byte) 12);
			int curPlayer2 = object2.getInt((byte) 12);
			int smallBlind1 = object1.getInt((byte) 10);
			int smallBlind2 = object2.getInt((byte) 10);
			byte maxPlayerNum1 = object1.getByte((byte) 6);
			byte maxPlayerNum2 = object2.getByte((byte) 6);
			int roomId1 = object1.getInt((byte) 3);
			int roomId2 = object2.getInt((byte) 3);
			if (curPlayer1 > curPlayer2) {
				return -1;
			} else if (curPlayer1 < curPlayer2) {
				return 1;
			} else if (smallBlind1 > smallBlind2) {
				// 如果是初级场 按盲注升序排列
				if (selectType == 1) {
					return 1;
				}
				// 其他级别 按盲注降序排列
				return -1;
			} else if (smallBlind1 < smallBlind2) {
				// 如果是初级场 按盲注升序排列
				if (selectType == 1) {
					return -1;
				}
				// 其他级别 按盲注降序排列
				return 1;
			} else if (maxPlayerNum1 > maxPlayerNum2) {
				return -1;
			} else if (maxPlayerNum1 < maxPlayerNum2) {
				return 1;
			} else {
				return roomId1 - roomId2;
			}
		}
	};

	/**
	 * Back behaves like the back button: it resets the stored tier, closes this screen and opens
	 * the hall. Returning false after that handles the key here, instead of passing it to the
	 * default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			preferences.edit().putInt("selectRoomType", 0).commit();
			finish();
			CommonTools.startActivity(RoomlistView.this, HallView.class);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
