package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
/**
 * 桌子类
 * 
 */
public class TableViewHD extends BaseActivity {

    private SendChipRunnable mRunnableSendChip;

	private RelativeLayout mPotParent = null;
    
	private ManualToast toast = null;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	
	private AnimationDrawable anim = null;
	private Resources mResources = null;

	/**
	 * 赢的动画
	 */
	private String[] winDrawableName = { "table_win1", "table_win2",
			"table_win3", "table_win4", "table_win5", "table_win6",
			"table_win7", "table_win8", "table_win9", "table_win10",
			"table_win11", "table_win12", "table_win13", "table_win14",
			"table_win15", "table_win16", "table_win17", "table_win18" };

	/**
	 * PlayerHolder
	 */
	static class PlayerHolder {
		ImageButton photo;
		View playerLayout;
		ImageView sitdown;
		ImageView vip;
		TextView chip;
		TextView nickName;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView winner;
		RectProgressView timer;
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
										.setBackgroundDrawable(getDrawable_2(CommonResources
												.getInstance().getPokerResId(
														m_userPoker1)));
								ivUserPoker2
										.setBackgroundDrawable(getDrawable_2(CommonResources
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
									.setBackgroundDrawable(getDrawable_2(CommonResources
											.getInstance().getPokerResId(
													m_userPoker1)));
							ivUserPoker2
									.setBackgroundDrawable(getDrawable_2(CommonResources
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

}
