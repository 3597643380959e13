package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.ChampionshipBrocast;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankList;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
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

@TargetApi(11)
public class TableViewHD extends BaseActivity {

    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;
    private TextView roomInfoTv = null;
    private byte roomInfoRoomType = 0;

    private Dialog playerInfoDlg = null;

    private PersonInformation personInformation = null;

    private Dialog cardtypeDlg = null;

    private Resources mResources = null;
    private PopupWindow mPopupChat = null;

    private Dialog mGiveupGameDlg = null;
    private Dialog mGameoverDlg = null;
    private View mViewRank100 = null;
    private View mViewGameover = null;
    private DialogTools mProgressDlg = null;
    private ChampionshipRank100ListAdapter mRank100ListAdapter = null;

    private long totaltime;
    private long begin_lastime;
    private long blind_update_tm;

    private Timer mTimerTotalTime = null;
    private Timer mTimerBlindUpdate = null;
    private Timer mTimerLastStartTime = null;
    private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
    private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
    private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

    private Dialog mBrocastDlg = null;
    private boolean isChampionBrocastServerEnterRoom = false;

    private Dialog mDlgFacebook = null;
    private ListView fixedwordLv;
    private List<Map<String, Object>> chatWordsList;
    private ImageView arrowImg1;
    private ImageView arrowImg2;
    private GridView fixedexpressionGv;
    private Dialog mDlgGift = null;

    /*---------------------------------内部类-----------------------*/
    protected class TimerChampionshipBeginLasttime extends TimerTask {

        @Override
        public void run() {
            // cancel() stops only the runs after this one. The decrement and the message below
            // still happen, so the countdown settles at -1 after passing 0. For example, 1 becomes
            // 0 on one tick and -1 on the next.
            if (begin_lastime <= 0) {
                cancel();
            }
            --begin_lastime;
            mChampionshipHandler.sendEmptyMessage(3);
        }

    }

    protected class TimerChampionshipBlindLasttime extends TimerTask {

        @Override
        public void run() {
            // The task cancels only when it sees exactly 0. Like the other tasks, this run still
            // decrements to -1 and posts message 2 before it stops.
            if (blind_update_tm == 0) {
                cancel();
            }
            --blind_update_tm;
            mChampionshipHandler.sendEmptyMessage(2);
        }

    }

    protected class TimerChampionshipTotaltime extends TimerTask {

        @Override
        public void run() {
            // Runs on the timer thread and only posts message 1, so the UI work stays on the
            // handler. When totaltime is -1 (the match has not started yet), cancel() stops later
            // runs but this run still goes on: the increment makes it 0 and one message is still
            // sent.
            if (totaltime == -1) {
                cancel();
            }
            ++totaltime;

            mChampionshipHandler.sendEmptyMessage(1);
        }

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

}
