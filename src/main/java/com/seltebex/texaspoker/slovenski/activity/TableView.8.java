package com.seltebex.texaspoker.slovenski.activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableEndPot;
import com.seltebex.texaspoker.slovenski.model.TableEndWinUser;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.ManualToast;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;

/**
 * Table screen that plays the end-of-hand sequence: collecting chips, revealing cards, win
 * animations and paying each pot to its winners.
 */
public class TableView extends BaseActivity {
	private TextView tableChoiceOneBtn = null;// 亮牌,单个按钮
	private LinearLayout tableChoiceBtnLinear = null;// 左侧面板上抛弃和亮牌
	private LinearLayout tableChoiceCbLinear = null;
	private RelativeLayout mPotParent = null;// 彩池
	private ManualToast toast = null;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private SendChipRunnable mRunnableSendChip;
	private Handler handler = new Handler();

	private AnimationDrawable anim = null;

	private Resources mResources = null;

	// 获胜动画的帧图片名
	private String[] winDrawableName = {"table_win1", "table_win2", "table_win3", "table_win4", "table_win5",
			"table_win6", "table_win7", "table_win8", "table_win9", "table_win10", "table_win11", "table_win12",
			"table_win13", "table_win14", "table_win15", "table_win16", "table_win17", "table_win18"};

	/**
	 * Per-seat views kept as the tag of each player layout; the delayed runnables cast getTag() to
	 * this type, so every seat layout needs its holder set.
	 */
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		TextView chip;
		ImageView vip;
		TextView nickName;
		ImageView winner;
		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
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
	
}
