/*
 * Drives the championship screen, which has two tabs: upcoming championships with per-row
 * countdowns, and a paged list of past winners. Championship list, apply and room-entry replies
 * arrive on mChampionshipHandler from the socket service. Background threads and TimeLastTask
 * timers post to mRefreshTimerHander, so that view updates happen on the main thread. The shared
 * arr_last_time array holds each row's remaining seconds. The timer tasks write to it, and the row
 * buttons, the join dialog and the click checks all read it. Winner paging uses three counters:
 * the total, the rows loaded so far, and the offset last requested.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.ChampionshipBrocast;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Both handler fields are built with the no-argument Handler constructor while the activity is
 * being constructed, so they bind to the main thread's looper. Messages posted from worker threads
 * and Timer threads are therefore handled on the UI thread.
 */
public class ChampionshipActivity extends BaseActivity {
	private static final String TAG = "ChampionshipActivity";
	private DialogTools mDialogTools = null;
	private Timer mTimer = null;
	private ListView mListView;
	private ListView mLVWinnerList;
	private ChampionshipListAdapter mAdapter;
	private ChampionshipWinnerListAdapter mWinnerListAdapter;
	/**
	 * Adapter position of the row whose apply button was last tapped. It indexes arr_last_time for
	 * the countdown shown in the open join dialog.
	 */
	private int current_item = 0;
	private Dialog mJoinDialog = null;
	private Dialog mRuleDlg = null;
	private Dialog mRechargeDlg = null;
	private Dialog mBrocastDlg = null;
	private View joinDialogView = null;
	/**
	 * Remaining seconds per list row, in adapter order. loadChampionshipList replaces the whole
	 * array, so readers check index < length before using it.
	 */
	private long[] arr_last_time;
	/**
	 * Room type passed with a field id when entering a running championship, from either a row or
	 * the broadcast dialog.
	 */
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = (byte) 17;

	private View footView = null;
	/**
	 * Number of winner rows already appended to the adapter. It is also the offset of the next
	 * page.
	 */
	private int championship_index = 0;
	/**
	 * Total winners reported by the server. A worker thread writes it before posting
	 * MSG_AMF_CHAMPIONSHIP_COUNT.
	 */
	private int championship_count;
	/**
	 * Offset of the page last requested. While it equals championship_index, a request is in
	 * flight, so scrolling does not start another one.
	 */
	private int query_championship_index;
	private Button mBtnList = null;
	private Button mBtnWinner = null;
	/**
	 * These thresholds are in seconds and are compared with arr_last_time. A not-started row stays
	 * joinable while more than 10 s remain. A running row is enterable only while between 4 and
	 * 300 s remain.
	 */
	public static final long LAST_TIME_THREE_SECOND = 3;
	public static final long LAST_TIME_TEN_SECOND = 10;
	public static final long LAST_TIME_FIVE_MINUTE = 300;

	/**
	 * Shared "what" codes. On mChampionshipHandler, a message with what 1 is a socket reply whose
	 * command code is in arg1. On mRefreshTimerHander, the same value 1 is a countdown tick.
	 */
	public static final int MSG_TIMER_CAN_JOIN = 1;
	public static final int MSG_AMF_CHAMPIONSHIP_LIST = 2;
	public static final int MSG_AMF_CHAMPIONSHIP_COUNT = 3;

	/**
	 * Dispatches socket replies by command code. Each branch that reads msg.obj first checks that
	 * it is a ByteHashMap, so a missing or differently typed payload is ignored instead of failing
	 * a cast.
	 */
	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_TIMER_CAN_JOIN) {
				dismissProgressDialog();
				switch (msg.arg1) {
				case 16386: { // enter room reply
					dismissProgressDialog();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap) msg.obj;
						enterRoom(map);
					}
				}
					break;
				case 16384: { // error reply
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap) msg.obj;
						handlerError(map);
					}
				}
					break;
				case 16460: { // championship list reply
					// A list reply carries no payload here. The data is read from the home model,
					// and loadChampionshipList then starts the countdown timers.
					loadChampionshipList();

				}
					break;
				case 16461: { // championship apply reply
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap) msg.obj;
						handlerChampionshipApply(map);
					}

				}
					break;
				case 16523: { // illegal client notice
					handlerClientIllegal();
				}
					break;
				case 16423: { // maintain info
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap sByteHashMap = (ByteHashMap) msg.obj;
						handlerMaintainInfo(sByteHashMap);
					}

				}
					break;
				case 16465: { // championship room broadcast
					// Only shows the dialog. The field id to enter is read later from the home
					// model when the user taps enter.
					showBrocastDlg();
				}
					break;
				default:
					break;
				}
			} else if (msg.what == MSG_AMF_CHAMPIONSHIP_LIST) {
				dismissProgressDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.championship);
		// Registers this activity's handler with the shared socket service, so replies to the
		// list, apply and enter-room requests below reach this screen.
		Game.getSocketService().setOnSocketHandler(mChampionshipHandler);
		setupview();
		// Selecting the list tab here also sends the first championship-list request.
		setWhichLayoutShow(R.id.championship_btn_list);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the shared Timer so that no countdown task keeps posting to this activity after
		// it is gone.
		stoptimer();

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
	 * Leaves this screen and opens the table view that suits the device, HD or normal. Room id,
	 * type, seat count and blinds are read from the reply map by key and passed on as intent
	 * extras. FastStart is false.
	 */
	private void enterRoom(ByteHashMap map) {
		finish();
		byte mRoomMaxPlayerNums = map.getByte((byte) 21);
		byte roomType = map.getByte((byte) 19);
		int roomId = map.getInt((byte) 18);
		int smallBlind = map.getInt((byte) 25);
		int bigBlind = map.getInt((byte) 26);
		Intent intent = new Intent();
		if (SplashView.isHDDevice) {
			intent.setClass(ChampionshipActivity.this, TableViewHD.class);
		} else {
			intent.setClass(ChampionshipActivity.this, TableView.class);
		}
		intent.putExtra("FastStart", false);
		intent.putExtra("RoomMaxPlayerNums", mRoomMaxPlayerNums);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		ChampionshipActivity.this.startActivity(intent);

	}

	// 进入房间
	private void enterRoom(int nRoomId, byte nRoomType) {
		// The progress dialog stays up until the enter-room or error reply reaches
		// mChampionshipHandler, which dismisses it.
		showProgressDialog();
		Game.getSocketService().enterRoom(nRoomId, nRoomType);
	}

	// 初始化View
	private void setupview() {
		mListView = (ListView) findViewById(R.id.championship_lv);
		mAdapter = new ChampionshipListAdapter(this,clickListener);
		mListView.setAdapter(mAdapter);

		setWinnerListAdapter();
		mBtnList = (Button) findViewById(R.id.championship_btn_list);
		mBtnWinner = (Button) findViewById(R.id.championship_btn_winner);

		mBtnList.setOnClickListener(clickListener);
		// A flag value of 1 greys out the winner tab and removes its click listener, so the
		// history list can never be opened.
		if(Game.getHomeModel().getChampionship_history_closed() == 1){
			mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl_close);
			mBtnWinner.setOnClickListener(null);
		} else {
			mBtnWinner.setOnClickListener(clickListener);
		}
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, clickListener);
	}

	// winnerlist
	private void setWinnerListAdapter() {
		mWinnerListAdapter = new ChampionshipWinnerListAdapter(this);
		mLVWinnerList = (ListView) findViewById(R.id.championship_winner_lv);
		// The footer acts as a loading indicator. getChampionshipwinnerlist shows it and
		// refreshWinnerList hides it.
		footView = LayoutInflater.from(this).inflate(R.layout.championship_winner_list_item_footerview, null);
		mLVWinnerList.addFooterView(footView);
		mLVWinnerList.setAdapter(mWinnerListAdapter);
		// Further winner pages are loaded only from this scroll listener. The first page is loaded
		// by the count reply.
		mLVWinnerList.setOnScrollListener(onScrollListener);
	}

	// 处理後台发来的报名信息
	private void handlerChampionshipApply(ByteHashMap map) {
		// Rebuilds the list from the home model after an apply reply, without touching
		// arr_last_time or the running timers. Row indices therefore keep matching their
		// countdowns only while the list length stays the same.
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo != null) {
			ArrayList<ChampionshipListInfo> listInfos = championshipInfo.getStatusChampionshipListInfos();
			if (listInfos != null && listInfos.size() != 0) {
				mAdapter.clear();
				for (ChampionshipListInfo info : listInfos) {
					mAdapter.add(info);
				}
				mAdapter.notifyDataSetChanged();

				// Looks up the applied field in the list. If the id appears more than once, the
				// last match wins. If it is not found, start_time stays 0 and no reminder is
				// scheduled.
				short field_id = map.getShort((byte) 1);
				long start_time = 0;
				long first_money = 0;
				for (ChampionshipListInfo info : listInfos) {
					if (info.getField_id() == field_id) {
						start_time = info.getStart_time();
						first_money = info.getFirst_money();
					}
				}
				// start_time is in seconds. A reminder is set only when the start is at least five
				// minutes away, and it fires five minutes before the start. For example, a start
				// ten minutes from now gives an alarm five minutes from now.
				if ((start_time * 1000) >= (System.currentTimeMillis() + (5 * 60 * 1000))) {
					AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
					Intent intent = new Intent(this, ChampionshipReceiver.class);
					intent.putExtra("first_money", first_money);
					PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
					am.set(AlarmManager.RTC_WAKEUP, (start_time * 1000) - (5 * 60 * 1000), sender);
				}

			}
		}
	}

	// 设置界面显示
	private void setWhichLayoutShow(int resid) {
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.championship_list_layout);
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.championship_winner_layout);

		switch (resid) {
		case R.id.championship_btn_list:
			// The visibility check makes a repeat tap on the active tab do nothing, so it does not
			// refetch.
			if (!CommonUI.isVisible(layout1)) {

				mBtnList.setBackgroundResource(R.drawable.championship_btn_left_hl);
				mBtnList.setTextColor(getResources().getColor(R.color.white));
				if(Game.getHomeModel().getChampionship_history_closed() == 1){
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl_close);
				} else {
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl);
				}
				mBtnWinner.setTextColor(getResources().getColor(R.color.championship_btn_grey));

				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.INVISIBLE);

				// Cancels the old countdowns before requesting the list again. The reply creates a
				// new array and a new set of tasks through loadChampionshipList.
				stoptimer();
				getChampionshipList();
			}
			break;
		case R.id.championship_btn_winner:
			if (!CommonUI.isVisible(layout2)) {
				mBtnList.setBackgroundResource(R.drawable.championship_btn_left);
				mBtnList.setTextColor(getResources().getColor(R.color.championship_btn_grey));
				mBtnWinner.setBackgroundResource(R.drawable.championship_btn_right_hl);
				mBtnWinner.setTextColor(getResources().getColor(R.color.white));

				// Each time the winner tab opens, paging is reset and the count is fetched. The
				// count reply then requests the first page.
				championshipListCount();

				layout1.setVisibility(View.INVISIBLE);
				layout2.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	private void getChampionshipwinnerlist(final int index) {
		// Paging stops when the loaded count reaches the count. A count of 0 means nothing is
		// fetched.
		if (championship_index < championship_count) {
			footView.setVisibility(View.VISIBLE);

			// The AMF call runs off the main thread. Its result, which may be null, is handed to
			// mRefreshTimerHander to update the adapter. index is the row offset and the page size
			// is 20.
			new Thread() {
				@Override
				public void run() {
					ArrayList<ChampionshipWinnerInfo> infos = AmfService.championshipList(
							String.valueOf(index), String.valueOf(20));

					Message msg = mRefreshTimerHander.obtainMessage(MSG_AMF_CHAMPIONSHIP_LIST, infos);
					mRefreshTimerHander.sendMessage(msg);
				}
			}.start();
		}
	}

	// 获取历史冠军是的总数
	private void championshipListCount() {
		// Reset before the count request so the first page starts at offset 0 each time the winner
		// tab is opened. Rows already in the adapter are cleared here.
		championship_count = 0;
		championship_index = 0;
		query_championship_index = 0;
		mWinnerListAdapter.clear();
		new Thread() {
			@Override
			public void run() {
				// A null or empty count leaves championship_count at 0, so no page is ever
				// requested. A non-numeric string would throw from parseInt on this worker thread.
				String count = AmfService.championshipListCount();
				if (count == null || "".equals(count)) {
					return;
				}
				championship_count = Integer.parseInt(count);
				mRefreshTimerHander.sendEmptyMessage(MSG_AMF_CHAMPIONSHIP_COUNT);
			}
		}.start();
	}

	// 刷新historywinner list
	private void refreshWinnerList(ArrayList<ChampionshipWinnerInfo> infos) {
		// Each returned page, even an empty one, hides the loading footer.
		footView.setVisibility(View.INVISIBLE);
		if (infos == null || infos.size() == 0) {
			return;
		}

		// Advancing the loaded count makes query_championship_index smaller than
		// championship_index again, which allows the next scroll-triggered page. For example, with
		// a count of 45, pages start at offsets 0, 20 and 40, and paging stops once 45 rows are
		// loaded.
		championship_index += infos.size();
		for (ChampionshipWinnerInfo info : infos) {
			mWinnerListAdapter.add(info);
		}
		mWinnerListAdapter.notifyDataSetChanged();
	}

	// listview list onscrollListener
	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// totalItemCount includes the footer view, so reaching it means the footer row has
			// scrolled into view.
			if (totalItemCount > 0) { // 存在列表项
				if (query_championship_index < championship_index) { // 没有正在下载
					int lastItem = firstVisibleItem + visibleItemCount;
					if (lastItem == totalItemCount) { // 滑动到最后一行
						// 在这里开启新的线程获取数据
						query_championship_index = championship_index;
						getChampionshipwinnerlist(query_championship_index);

					}
				}
			}

		}
	};

	// 点击记录，只不过类型写在了tag中
	private android.view.View.OnClickListener clickListener = new View.OnClickListener() {
		// One listener serves the screen buttons, every list row's buttons and every dialog's
		// buttons. Row and dialog buttons carry their ChampionshipListInfo in the view tag.
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.settings_back_btn:
				onBackPressed();
				break;
			case R.id.championship_btn_list:
				setWhichLayoutShow(R.id.championship_btn_list);
				break;
			case R.id.championship_btn_winner:
				setWhichLayoutShow(R.id.championship_btn_winner);
				break;
			case R.id.championship_lv_item_apply_btn: {
				ChampionshipListInfo cinfo = (ChampionshipListInfo) v.getTag();
				// Records the row position before clickJoinBtn, because both it and showJoinDialog
				// read arr_last_time at current_item.
				current_item = cinfo.getPosition();
				clickJoinBtn(cinfo);
				break;
			}
			case R.id.championship_join_btn_join: {
				dismissDlg(mJoinDialog);
				// Clearing joinDialogView stops the countdown ticks and refreshBtnStatus from
				// writing into a dismissed dialog.
				joinDialogView = null;
				ChampionshipListInfo cinfo = (ChampionshipListInfo) v.getTag();
				joinChampionship(cinfo);
				break;
			}

			case R.id.championship_join_btn_cancel:
			case R.id.championship_join_close:
				dismissDlg(mJoinDialog);
				joinDialogView = null;
				break;

			case R.id.championship_lv_item_rule: {
				ChampionshipListInfo cinfo = (ChampionshipListInfo) v.getTag();
				showRuleDialog(cinfo);
				break;
			}

			case R.id.championship_no_enough_money_cancel:
			case R.id.championship_noenough_money_close:
				dismissDlg(mRechargeDlg);
				break;

			case R.id.championship_no_enough_money_buy:
				gotoRechargeView();
			case R.id.championship_rule_dialog_close:
				dismissDlg(mRuleDlg);
				break;

			case R.id.championship_boroadcast_enter_room_wait:
			case R.id.championship_boardcast_close_btn:
				dismissDlg(mBrocastDlg);
				break;

			// Enters the room named by the broadcast stored in the home model. If no championship
			// info or broadcast is stored, the dialog just closes.
			case R.id.championship_boroadcast_enter_room_enter: {
				dismissDlg(mBrocastDlg);
				ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
				if (mChampionshipInfo != null) {
					ChampionshipBrocast brocast = mChampionshipInfo.getmChampionshipBrocast();
					if (brocast != null) {
						enterRoom(brocast.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM);
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	// 刷新时间
	private Handler mRefreshTimerHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMER_CAN_JOIN: {
				int index = msg.arg1;
				ChampionshipListInfo info = null;
				if (msg.obj != null) {
					info = (ChampionshipListInfo) msg.obj;
				}
				// getChildAt counts the visible rows, so the adapter position is taken from the first visible one.
				View convert = mListView.getChildAt(index - mListView.getFirstVisiblePosition());
				if (convert != null) {
					if (arr_last_time != null && (index < arr_last_time.length)) {
						CommonUI.setTextViewLabel(convert, R.id.championship_lv_item_last_time,
								CommonTools.changeToTimeFormat(arr_last_time[index]));
					}
					// The open join dialog always shows the selected row's countdown, whichever
					// row's tick this is.
					if (joinDialogView != null) {
						CommonUI.setTextViewLabel(joinDialogView, R.id.championship_last_time_tv_value,
								CommonTools.changeToTimeFormat(arr_last_time[current_item]));
					}
					if (info != null && (index < arr_last_time.length)) {
						refreshBtnStatus(info.getStatus(), convert, index);
					}
				}
			}
				break;
			case MSG_AMF_CHAMPIONSHIP_LIST: {
				Object obj = msg.obj;
				if (obj != null) {
					ArrayList<ChampionshipWinnerInfo> infos = (ArrayList<ChampionshipWinnerInfo>) obj;
					refreshWinnerList(infos);
				}
			}
				break;
			case MSG_AMF_CHAMPIONSHIP_COUNT: {
				// The count has just been stored by the worker thread, and championship_index is 0
				// after the reset, so this fetches the first page.
				getChampionshipwinnerlist(championship_index);

			}
				break;
			default:
				break;
			}

		}
	};

	// 点击报名
	private void clickJoinBtn(ChampionshipListInfo info) {
		// Uses the same thresholds as refreshBtnStatus, so a tap does something only when the
		// button is shown as active. For a not-started row, more than 10 s must remain. For a
		// running row, the time must be between 4 and 300 s.
		if (info != null) {
			byte status = info.getStatus();
			long current_last_time = arr_last_time[current_item];
			if (status == 0) {
				if (current_last_time > LAST_TIME_TEN_SECOND) {
					showJoinDialog(info);
				}
			} else if (status == 1) { // 正在进行
				if (current_last_time <= LAST_TIME_FIVE_MINUTE && current_last_time > LAST_TIME_THREE_SECOND)
					enterRoom(info.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM);
			}
		}
	}

	private void joinChampionship(ChampionshipListInfo info) {
		if (info != null) {
			// The apply request is sent only when the player's game money covers the fee.
			// Otherwise the recharge dialog opens. The reply (16461) is handled by
			// handlerChampionshipApply.
			if (Game.getHomeModel().getPersionModel().getGameMoney() < info.getFee())
				showRechargeDlg();
			else {
				showProgressDialog();
				Game.getSocketService().cmd_client_command_player_championship_apply(info.getField_id());
			}
		}
	}

	// 点击充值
	private void gotoRechargeView() {
		dismissDlg(mRechargeDlg);
		CommonTools.startActivity(this, RechargeActivity.class);
	}

	// ProgressDialog
	private void showProgressDialog() {
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}
		// The check prevents a second progress dialog from being stacked over one that is already
		// showing.
		if (!mDialogTools.isShowProgressDialog()) {
			mDialogTools.showProgressDialog();
		}
	}

	private void dismissProgressDialog() {
		if (mDialogTools != null && mDialogTools.isShowProgressDialog()) {
			mDialogTools.dismissProgressDialog();
			// Dropping the instance means the next showProgressDialog builds a new DialogTools.
			mDialogTools = null;
		}
	}

	// 获取冠军列表
	private void getChampionshipList() {
		showProgressDialog();
		Game.getSocketService().client_command_player_get_championship_list();
	}

	// 加载冠军赛数据
	private void loadChampionshipList() {
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo != null) {
			ArrayList<ChampionshipListInfo> listInfos = championshipInfo.getStatusChampionshipListInfos();
			if (listInfos != null && listInfos.size() != 0) {
				// The array is sized to the new list and replaces the previous one. Timers left
				// from an older list see the new length through their index check.
				arr_last_time = new long[listInfos.size()];
				mAdapter.clear();
				for (ChampionshipListInfo info : listInfos) {
					mAdapter.add(info);
				}
				mAdapter.notifyDataSetChanged();

				for (int i = 0; i < listInfos.size(); i++) {
					ChampionshipListInfo info = listInfos.get(i);
					// Remaining seconds are the start time minus the time value carried in the
					// same info record. Each row gets its own task, which starts counting down
					// from that value.
					arr_last_time[i] = info.getStart_time() - info.getTm();
					TimeLastTask task = new TimeLastTask(info.getStart_time() - info.getTm(), info, mRefreshTimerHander, i);
					startTimer(task);
				}
			}
		}
	}

	// 停止Timer
	private void stoptimer() {
		if (mTimer != null) {
			// A cancelled Timer cannot accept more tasks, so the field is cleared and startTimer
			// creates a fresh Timer next time.
			mTimer.cancel();
			mTimer = null;
		}
	}

	// start Timer
	private void startTimer(TimerTask task) {
		if (mTimer == null)
			mTimer = new Timer();
		// All row tasks share one Timer thread. Each task first runs after one second and then
		// once every second.
		mTimer.schedule(task, 1000, 1000);

	}

	// refresh button Status
	private void refreshBtnStatus(byte status, View convert, int index) {
		Button btn = (Button) convert.findViewById(R.id.championship_lv_item_apply_btn);
		long current_last_time = arr_last_time[index];
		// A not-started row keeps its join text and is shown as active only while more than 10 s
		// remain. After that it turns grey. Each change is mirrored in the join dialog when that
		// row is the selected one.
		if (status == 0) {// 未开始
			btn.setText(R.string.championship_join);
			if (joinDialogView != null && (index == current_item)) {
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_join_btn_join, R.string.championship_join);
			}
			if (current_last_time > LAST_TIME_TEN_SECOND) {
				btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				if (joinDialogView != null && (index == current_item)) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.championship_join_dialog_btn_join_selector);
				}
			} else {
				btn.setBackgroundResource(R.drawable.friend_offline);
				if (joinDialogView != null && (index == current_item)) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join, R.drawable.friend_offline);
				}
			}
		} else if (status == 1) {// 正在进行
			btn.setText(R.string.championship_join3);
			if (joinDialogView != null && (index == current_item)) {
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_join_btn_join, R.string.championship_join3);
			}
			if (current_last_time > LAST_TIME_FIVE_MINUTE) {
				btn.setBackgroundResource(R.drawable.friend_offline);
				btn.setText(R.string.championship_join2);
				if (joinDialogView != null && (index == current_item)) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join, R.drawable.friend_offline);
				}
			} else if (current_last_time > LAST_TIME_THREE_SECOND) {
				btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				if (joinDialogView != null && (index == current_item)) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join,
							R.drawable.championship_join_dialog_btn_join_selector);
				}
			} else {
				btn.setBackgroundResource(R.drawable.friend_offline);
				if (joinDialogView != null && (index == current_item)) {
					CommonUI.setViewBackground(joinDialogView, R.id.championship_join_btn_join, R.drawable.friend_offline);
				}

			}
		}
	}

	// 显示报名dialog
	private void showJoinDialog(ChampionshipListInfo info) {
		if (info != null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			// The HD and normal layouts differ only in which resource is inflated and in the
			// dialog size set below.
			if (SplashView.isHDDevice) {
				joinDialogView = inflater.inflate(R.layout.championship_join_dialog_hd, null);
			} else {

				joinDialogView = inflater.inflate(R.layout.championship_join_dialog, null);
			}
			if (joinDialogView != null) {
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_money_tv_value, CommonResources.getInstance()
						.getChangeDataFormat(info.getFee()));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_start_time_tv_value, CommonTools
						.changeSecondToTimeFormat(info.getStart_time()));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_player_num_tv_value, CommonResources.getInstance()
						.getChangeDataFormat(info.getPlayer_num()));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_last_time_tv_value,
						CommonTools.changeToTimeFormat(arr_last_time[current_item]));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_first_tv_value, CommonResources.getInstance()
						.getChangeDataFormat(info.getFirst_money()));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_second_tv_value, CommonResources.getInstance()
						.getChangeDataFormat(info.getSecond_money()));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_third_tv_value,
						CommonResources.getInstance().getChangeDataFormat(info.getThird_money()));
				CommonUI.setTextViewLabel(joinDialogView, R.id.championship_forth_tv_value,
						CommonResources.getInstance().getChangeDataFormat(info.getForth_money()));
				CommonUI.setupViewOnClickListener(joinDialogView, R.id.championship_join_btn_cancel, clickListener);
				CommonUI.setupViewOnClickListener(joinDialogView, R.id.championship_join_close, clickListener);
				CommonUI.setupViewOnClickListener(joinDialogView, R.id.championship_join_btn_join, clickListener);
				// Tagging the join button with the info lets the shared click listener know which
				// championship to apply for.
				CommonUI.setViewTag(joinDialogView, R.id.championship_join_btn_join, info);
				mJoinDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				if (SplashView.isHDDevice) {
					params.width = this.getResources().getDimensionPixelSize(R.dimen.layx515);
					params.height = this.getResources().getDimensionPixelSize(R.dimen.layy280);
				} else {
					params.width = this.getResources().getDimensionPixelSize(R.dimen.layx660);
					params.height = this.getResources().getDimensionPixelSize(R.dimen.layy400);
				}
				mJoinDialog.addContentView(joinDialogView, params);
				mJoinDialog.show();
			}
		}
	}

	// 显示规则Dialog
	private void showRuleDialog(ChampionshipListInfo info) {
		// The check means a second tap on a rule button does not open another dialog while one is
		// already showing.
		if (mRuleDlg == null || !mRuleDlg.isShowing()) {
			if (info == null)
				return;
			View promotLayout;
			LayoutInflater inflater = LayoutInflater.from(this);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			if (SplashView.isHDDevice) {
				promotLayout = inflater.inflate(R.layout.championship_rule_dialog_hd, null);
				params.width = this.getResources().getDimensionPixelSize(R.dimen.layx450);
				params.height = this.getResources().getDimensionPixelSize(R.dimen.layy300);
			} else {
				promotLayout = inflater.inflate(R.layout.championship_rule_dialog, null);
				params.width = this.getResources().getDimensionPixelSize(R.dimen.layx614);
				params.height = this.getResources().getDimensionPixelSize(R.dimen.layy414);
			}

			// The start time is formatted into the first rule string and placed into the dialog's
			// rule1 text view.
			String start_time = this.getString(R.string.championship_rule_dialog_rule1,
					CommonTools.changeSecondToTimeFormat(info.getStart_time()));
			this.getString(R.string.championship_rule_dialog_rule7,
					CommonResources.getInstance().getChangeDataFormat(info.getFee()));

			CommonUI.setTextViewLabel(promotLayout, R.id.championship_rule_dialog_rank1_value, CommonResources.getInstance()
					.getChangeDataFormat(info.getFirst_money()));
			CommonUI.setTextViewLabel(promotLayout, R.id.championship_rule_dialog_rank2_value, CommonResources.getInstance()
					.getChangeDataFormat(info.getSecond_money()));
			CommonUI.setTextViewLabel(promotLayout, R.id.championship_rule_dialog_rank3_value, CommonResources.getInstance()
					.getChangeDataFormat(info.getThird_money()));
			CommonUI.setTextViewLabel(promotLayout, R.id.championship_rule_dialog_rank4_value, CommonResources.getInstance()
					.getChangeDataFormat(info.getForth_money()));
			CommonUI.setTextViewLabel(promotLayout, R.id.championship_rule_dialog_rule1, start_time);

			CommonUI.setupViewOnClickListener(promotLayout, R.id.championship_rule_dialog_close, clickListener);

			mRuleDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

			mRuleDlg.addContentView(promotLayout, params);
			mRuleDlg.show();
		}

	}

	// 显示钱不够dialog
	private void showRechargeDlg() {
		View promotLayout;
		LayoutInflater inflater = LayoutInflater.from(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		if (SplashView.isHDDevice) {
			promotLayout = inflater.inflate(R.layout.championship_no_enough_dialog_hd, null);
			params.width = this.getResources().getDimensionPixelSize(R.dimen.layx380);
			params.height = this.getResources().getDimensionPixelSize(R.dimen.layy260);
		} else {
			promotLayout = inflater.inflate(R.layout.championship_no_enough_dialog, null);
			params.width = this.getResources().getDimensionPixelSize(R.dimen.layx600);
			params.height = this.getResources().getDimensionPixelSize(R.dimen.layy383);
		}
		// A new dialog is built on each call and replaces the field, so dismissDlg only reaches
		// the most recent one.
		mRechargeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		CommonUI.setupViewOnClickListener(promotLayout, R.id.championship_no_enough_money_cancel, clickListener);
		CommonUI.setupViewOnClickListener(promotLayout, R.id.championship_no_enough_money_buy, clickListener);
		CommonUI.setupViewOnClickListener(promotLayout, R.id.championship_noenough_money_close, clickListener);

		mRechargeDlg.addContentView(promotLayout, params);
		mRechargeDlg.show();
	}

	private void dismissDlg(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back always finishes this screen and opens the hall, instead of returning to whatever
		// screen was open before.
		finish();
		CommonTools.startActivity(this, HallView.class);
	}

	/**
	 * Counts one row's remaining seconds down by one each second. It writes the value into
	 * arr_last_time and posts a tick carrying the row index and its info to the refresh handler.
	 */
	class TimeLastTask extends TimerTask {
		private long lasttime;
		private ChampionshipListInfo mInfo = null;
		private Handler mHandler = null;
		private int index;

		public TimeLastTask(long time, ChampionshipListInfo info, Handler handler, int i) {
			lasttime = time;
			mInfo = info;
			mHandler = handler;
			index = i;
		}

		public void run() {
			// Once the count reaches 0, the task cancels itself. The current run still finishes,
			// so it writes 0 and posts one last tick.
			if (lasttime == 0) {
				this.cancel();
			}
			if (arr_last_time != null && (index < arr_last_time.length)) {
				// The post-decrement stores the current value before lowering it. For example, a
				// task created with 600 writes 600 on its first run and 599 on the next.
				arr_last_time[index] = lasttime--;
			}

			Message message = mHandler.obtainMessage();
			message.what = MSG_TIMER_CAN_JOIN;
			message.arg1 = index;
			message.obj = mInfo;
			mHandler.sendMessage(message);
		}
	}

}
