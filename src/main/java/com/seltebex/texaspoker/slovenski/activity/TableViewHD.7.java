package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({ "null", "deprecation" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity{
	
	// 相关UI控件，数组集合
	private ImageButton standupBtn = null; // 站起按钮
	private ImageView userPokerOneIv = null; // 用户手牌1
	private ImageView userPokerTwoIv = null; // 用户手牌2
	private ImageView sendChipIv = null; // 飞出筹码
	private ImageView sendpokerLeftIv = null; // 发2张左边牌
	private ImageView sendpokerRightIv = null; // 发2张右边牌
	private ImageView sitdownAnimIv = null;	//坐下帧动画
	private ImageView sitDownAnimBg = null;	//坐下动画背景
	private AnimationDrawable sitdowAnimation = null;;	//坐下帧动画
	private ImageButton onlineBtn = null;    //在线拿筹码
	
	private int s_tablePlayers = 9; // 房间人数

	private boolean isFastStart = false; // 是否是快速开始
	private boolean isFirstSitdown = true;		// 是否为第一次入座
	@SuppressWarnings("unused")
	private TableInfo tableInfo = null; // 房间信息
	@SuppressWarnings("unused")
	private TableCardInfo cardInfo = null; // 卡片信息
	private PersonInformation personInformation = null; // 用户信息
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private boolean	bAutoBuyin		= false;	//是自动买入还是手动买入
	private boolean	bClickSitDownBtn		= true;
	private AnimationDrawable		anim		= null;
	private Resources		mResources		= null;	//资源加载
	// 点击礼物，打开礼物对话框
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
			}
		}
	};
	
	
	static class PlayerHolder {
		ImageView vip;
		ImageView sitdown;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView winner;
		View playerLayout;
		RectProgressView timer;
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
      	  drawable = getDrawable_2(id);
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
	
}
