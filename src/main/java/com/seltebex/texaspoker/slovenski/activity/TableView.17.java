package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankList;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.util.ChatToast;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	// chat
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	private List<Map<String, Object>> chatWordsList;
	private GridView fixedexpressionGv;
	private ListView fixedwordLv;

	// poker
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;

	private TextView roomInfoTv = null;
	private byte roomInfoRoomType = 0;

	private Dialog playerInfoDlg = null;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Resources mResources = null;
	private boolean isShowCutBlind = false;

	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private DisplayMetrics mDisplayMetrics = null;

	// champion
	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	private View mViewRank100 = null;
	private View mViewGameover = null;
	private DialogTools mProgressDlg = null;
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;

	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

	/**
	 * These tasks run on java.util.Timer threads, not the UI thread. They only change the counters
	 * and post messages to mChampionshipHandler, which does the view work. The counters are plain
	 * longs shared with the UI thread and are not synchronized.
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask {

		@Override
		public void run() {
			// Checked before the decrement and the send, so the tick that cancels still runs once
			// more: it drops the count to -1 and posts message 2. A start of 300 therefore posts
			// 301 times, showing 299 down to -1.
			if (blind_update_tm == 0) {
				this.cancel();
			}
			blind_update_tm--;

			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	protected class TimerChampionshipBeginLasttime extends TimerTask {

		@Override
		public void run() {
			// Uses <= 0, so a start that is already past (begin_lastime negative) cancels on the
			// first tick. That tick still decrements and posts message 3 once.
			if (begin_lastime <= 0) {
				this.cancel();
			}
			begin_lastime--;

			mChampionshipHandler.sendEmptyMessage(3);
		}

	}

	protected class TimerChampionshipTotaltime extends TimerTask {

		@Override
		public void run() {
			// -1 is the "not started yet" value set by updateRank100ListDlgSystime when the start
			// time is still ahead. The counter is incremented to 0 and message 1 is posted once on
			// the cancelling tick.
			if (totaltime == -1l) {
				this.cancel();
			}
			// Counts up once per second from the server-derived elapsed time. Example: start 1000,
			// now 1060 gives 60, so the handler sees 61 after the first tick.
			totaltime++;

			mChampionshipHandler.sendEmptyMessage(1);
		}

	}

	private long begin_lastime;
	private long totaltime;
	private long blind_update_tm;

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

	// card type dialog
	private Dialog cardtypeDlg = null;

	private void closeCardTypeDialog() {
		if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
			cardtypeDlg.dismiss();
			cardtypeDlg = null;
		}
	}

	private Dialog mDlgFacebook = null;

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

	// gift dialog
	private Dialog mDlgGift = null;	
}
