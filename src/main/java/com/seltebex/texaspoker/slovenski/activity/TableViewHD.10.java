package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableEndPot;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TablePotInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

// This file is an excerpt of the class TableViewHD. It covers the table's chip, pot and seat
// animations, the money and experience labels, and the highlighting of cards.
// Members used here but declared elsewhere in the class:
//   private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond, float fromx, float tox, float fromy, float toy)
//   private void refreshChipValue()
//   private void setCollectChipAnimImageInvisible()
//   private void setViewInVisible(View v)
//   private void setViewVisible(View v)
//   private ImageView getOpenPokerSeat(int n)
//   private ImageView getPlayerPoker1(byte seatNo, boolean isFindpoker1)
//   private View getPlayerLayout(byte seatNo)
//   private TextView getChipLayout(byte seatNo)
//   private View getChipParentLayout(byte seatNo)
//   private ImageView getCollectOrSendChipAnimLayout(byte seatNo)
//   private int getNewSeatNo(byte seatNo)
//   private void setViewBg1(View view, int resId, int width, int height)
//   private void playAnimMusic(int rawId)
@TargetApi(11)
public class TableViewHD extends BaseActivity {
	
	/**
	 * 回合彩池父控件
	 */
	private RelativeLayout mPotParent = null;

	/**
	 * 回合彩池底子图控件
	 */
	private ImageView mIvPotDrawable = null;
	
	/**
	 * 回合彩池值控件
	 */
	private TextView mTvPotValue = null;
	
	/**
	 * 手牌背景1
	 */
	private ImageView userPokerOneIv = null;

	/**
	 * 手牌背景2
	 */
	private ImageView userPokerTwoIv = null;
	
	/**
	 * 加币动画1
	 */
	private TextView moneyAddAnim1 = null;
	
	/**
	 * 加币动画2
	 */
	private TextView moneyAddAnim2 = null;
	
	/**
	 * 加币动画3
	 */
	private TextView moneyAddAnim3 = null;
	
	/**
	 * 加币动画4
	 */
	private TextView moneyAddAnim4 = null;
	
	/**
	 * 加币动画5
	 */
	private TextView moneyAddAnim5 = null;
	
	/**
	 * 加币动画6
	 */
	private TextView moneyAddAnim6 = null;
	
	/**
	 * 加币动画7
	 */
	private TextView moneyAddAnim7 = null;
	
	/**
	 * 加币动画8
	 */
	private TextView moneyAddAnim8 = null;
	
	/**
	 * 加币动画9
	 */
	private TextView moneyAddAnim9 = null;
	
	/**
	 * 牌桌信息
	 */
	private TableInfo tableInfo = null;
	
	/**
	 * 个人信息
	 */
	private PersonInformation personInformation = null;
	
	/**
	 * 收集#金币收取动画
	 */
	private void collectionChip() {
		if(tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if(hashPlayer == null 
				|| hashPlayer.size() == 0) {
			return;
		}
		long potValue = 0;
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		// When ended pots exist, the running and unended pot data are cleared so that only the
		// ended total is shown.
		if(lstEndPot != null && lstEndPot.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			//获取所有结束彩池的筹码总和
			potValue = tableInfo.getAllEndPotValue();
		}
		
		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		// Unended pots take priority over ended ones: the ended pots are cleared and potValue is
		// replaced.
		if(unEndPotInfo != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = tableInfo.getAllUnEndPotValue();
		}
		
		
		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		// Running pots are checked last, so if they are present their total overrides the two
		// values above.
		if(potInfo != null && potInfo.size() != 0) {
			//获取所有彩池的筹码总和
			potValue = tableInfo.getAllPotValue();
		}
		
		try {
			Set<Byte> keySets = hashPlayer.keySet();
			// Every seated player is passed the same pot total; players whose chip area is hidden
			// return early inside and do not animate.
			for(Byte b : keySets) {
				setPlayerCollectionChip(b, potValue, hashPlayer.get(b));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// This call runs straight after the animations are started, not when they finish.
		setCollectChipAnimImageInvisible();
	}
	
	//收集筹码
	private void setPlayerCollectionChip(final byte seatNo, 
			final long potValue, 
			final TablePlayer playerInfo) {
		View viewPlayer = getPlayerLayout(seatNo);
		//玩家头像字体
		TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
		final String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		
		long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);
		// The collect image is shown with the player's stake before the checks below, so it may
		// stay visible even when the method returns early.
		vChipCollect.setBackgroundResource(resDrawableId);
		setViewVisible(vChipCollect);
		
		if(vChip == null) {
			return;
		}
		if(vChipParent.getVisibility() != View.VISIBLE) {
			return;
		}
		// The status is set only for players whose chips actually move toward the pot.
		playerInfo.setStatus((byte) 104);
		//收集#金币收集动画
		
		float vChipX = 0;
		
		int newSeatNo = getNewSeatNo(seatNo);
		// Seats 0 and 6 to 8 start the chip flight from the left edge of their chip area. Seats 1
		// to 5 start one layy23 width in from its right edge.
		switch(newSeatNo) {
		case 0:
			vChipX = vChipParent.getLeft();
			break;
		case 1:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 2:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 3:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 4:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 5:
			vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			break;
		case 6:
			vChipX = vChipParent.getLeft();
			break;
		case 7:
			vChipX = vChipParent.getLeft();
			break;
		case 8:
			vChipX = vChipParent.getLeft();
			break;
		}
		
		vChipCollect.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The player's chip area is hidden the moment the flight starts, so the chips do
				// not appear in two places.
				setViewInVisible(vChipParent);
				playAnimMusic(R.raw.colectchips);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//回合彩池值
				String text = CommonResources.getInstance().setUnit(potValue);
				mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
				mTvPotValue.setText(text);
				
				if(tvPlayerNick != null) {
					String nickName = strNickName;
					if(personInformation != null) {
						int pSeatNo = personInformation.getSeatNo();
						int p2SeatNo = playerInfo.getSeatNo();
					}
					tvPlayerNick.setText(nickName);
				}
				refreshChipValue();
				// The bet label is emptied only after the chips reach the pot.
				vChip.setText("");
				setViewInVisible(vChipCollect);
				setViewVisible(mPotParent);
			}
		}, 750, vChipX, mPotParent.getLeft(), vChipParent.getTop(), mPotParent.getTop()));
	}
	
	/**
	 * Floats a "+ amount" label upward from the bottom of the player's seat for 2 seconds, then
	 * hides it.
	 */
	private void setAddMoney(byte seatNo, long addMoney) {
		final TextView tvAddMoney = getAddMoney(seatNo);
		if(tvAddMoney == null) {
			return;
		}
		View playerView = getPlayerLayout(seatNo);
		tvAddMoney.setText("+ " + CommonResources.getInstance().setUnit(addMoney));
		setViewVisible(tvAddMoney);
		
		AnimationSet animSet = new AnimationSet(false);
		
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
		animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, playerView.getLeft() + offx, playerView.getLeft() + offx, playerView.getBottom() - offy, playerView.getTop() + offy / 2));
		tvAddMoney.startAnimation(animSet);
	}
	
	/**
	 * Maps a seat to its popup label by its display seat number. Any value outside 0 to 8 falls
	 * back to the first label.
	 */
	private TextView getAddMoney(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		
		TextView moneyAddAnim1 = null;
		switch(newSeatNo) {
		case 0:
			moneyAddAnim1 = this.moneyAddAnim1;
			break;
		case 1:
			moneyAddAnim1 = this.moneyAddAnim2;
			break;
		case 2:
			moneyAddAnim1 = this.moneyAddAnim3;
			break;
		case 3:
			moneyAddAnim1 = this.moneyAddAnim4;
			break;
		case 4:
			moneyAddAnim1 = this.moneyAddAnim5;
			break;
		case 5:
			moneyAddAnim1 = this.moneyAddAnim6;
			break;
		case 6:
			moneyAddAnim1 = this.moneyAddAnim7;
			break;
		case 7:
			moneyAddAnim1 = this.moneyAddAnim8;
			break;
		case 8:
			moneyAddAnim1 = this.moneyAddAnim9;
			break;
			default:
			moneyAddAnim1 = this.moneyAddAnim1;
			break;
		}
		return moneyAddAnim1;
	}
	
	/**
	 * 玩家不是自己的手牌动作
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
		if(ivUserPoker1 == null
				|| ivUserPoker2 == null) {
			return;
		}
		// The face is shown, with no image resource, only when the card is in cards. Otherwise the
		// cover is drawn. An empty cards array changes neither image.
		int k = cards.length;
		int i = 0;
		for(i = 0; i < k; i++) {
			if(card1 == cards[i]) {
				ivUserPoker1.setImageResource(0);
				break;
			} else {
				ivUserPoker1.setImageResource(R.drawable.poker_cover);
			}
		}

		for(i = 0; i < k; i++) {
			if(card2 == cards[i]) {
				ivUserPoker2.setImageResource(0);
				break;
			} else {
				ivUserPoker2.setImageResource(R.drawable.poker_cover);
			}
		}
	}
	
	/**
	 * 自己的手牌动作
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if(personInformation == null 
				|| player == null || player.getUserId() != personInformation.getUserId()) {
			return;
		}
		if(userPokerOneIv == null || userPokerTwoIv == null) {
			return;
		}

		int k = cards.length;
		int i = 0;
		for(i = 0; i < k; i++) {
			if(card1 == cards[i]) {
				userPokerOneIv.setImageResource(0);
				break;
			} else {
				userPokerOneIv.setImageResource(R.drawable.poker_cover);
			}
		}

		for(i = 0; i < k; i++) {
			if(card2 == cards[i]) {
				userPokerTwoIv.setImageDrawable(null);
				break;
			} else {
				userPokerTwoIv.setImageResource(R.drawable.poker_cover);
			}
		}
	}
	
	/**
	 * 揭晓底牌后底牌的动作
	 */
	private void setOpenPokerHighLight(byte[] cards) {
		// Each community card in the list is uncovered if it is in cards and covered if not.
		if(tableInfo == null) {
			return;
		}
		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
		if(openPokers == null) {
			return;
		}
		ImageView iv = null;
		int k = cards.length;
		for(int i = 0; i < openPokers.size(); i++) {
			iv = getOpenPokerSeat(i);
			byte opoker = openPokers.get(i);
			if(iv == null) {
				continue;
			}
			for(int j = 0; j < k; j++) {
				if(opoker == cards[j]) {
					iv.setImageResource(0);
					break;
				} else {
					iv.setImageResource(R.drawable.poker_cover);
				}
			}
		}
	}
	
	/**
	 * 设置增加经验
	 */
	private void setAddExp(byte seatNo, byte addExp) {
		// Experience reuses the same popup label as money, so a money popup and an experience
		// popup on one seat share a single view.
		final TextView tvAddExp = getAddMoney(seatNo);
		View viewPlayer = getPlayerLayout(seatNo);
		if(tvAddExp == null) {
			return;
		}
		tvAddExp.setText("+" + addExp + " Exp");
		setViewVisible(tvAddExp);
		
		AnimationSet animSet = new AnimationSet(false);
		
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
		animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddExp);
			}
		}, 2000, viewPlayer.getLeft() + offx, viewPlayer.getLeft() + offx, viewPlayer.getBottom() - offy, viewPlayer.getTop() + offy / 2));
		tvAddExp.startAnimation(animSet);
		
		// The local experience is incremented only when the seat is the user's own seat.
		if(personInformation != null) {
			if(personInformation.getSeatNo() == seatNo) {
				personInformation.setExperience(personInformation.getExperience() + addExp);
			}
		}
	}
	
	private Handler handler = new Handler();
	
	/**
	 * Collection is posted on the handler, so it runs later on the thread that created that
	 * handler, after the given delay in milliseconds.
	 */
	private void setCollectionChip(long millis) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				collectionChip();
			}
		}, millis);
	}
	
	//发筹码动画
	private void sendChipAnimation(byte seatNo,
			byte whichPot, 
			long potMoney, 
			int index,
			int count,
			//是否结束彩池
			boolean b) {
		// A count of zero would divide by zero in the share calculation below, so the call returns
		// early.
		if(count == 0){
			return;
		}
		//计算每个筹码分成的份数
		byte SEND_MODERATE = (byte)(9 / count);
		byte startIndex = (byte)(index * SEND_MODERATE);
		byte endIndex = (byte)(startIndex + SEND_MODERATE - 1);
		
		View playerView = getPlayerLayout(seatNo);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation animation1 = new TranslateAnimation(mPotParent.getLeft(), 
				playerView.getLeft() + offx, 
				mPotParent.getTop(), 
				playerView.getTop() + offy);
		animation1.setDuration(750);
		animation1.setStartOffset(0);
		
		// The pot total shown after the chips leave is the total up to the previous pot, one below
		// whichPot.
		final byte sendWhichPot = (byte)(whichPot - 1);
		long currentAllPotVaule = 0;
		long afterSendAllPotValue = 0;
		//结束彩池
		if(b){
			//筹码总数量
			currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
		//未结束彩池
		}else{
			TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
			if(unEndPotInfo != null) {
				//筹码总数量
				currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
				afterSendAllPotValue = unEndPotInfo.getAllPotValue(sendWhichPot);
			}
		}
		
		// A final copy is needed because the listener captures it; the local above is reassigned
		// in the branches.
		final long afterSendAllPotValue2 = afterSendAllPotValue;
		// The pot label shows the total including this pot while the chips fly, then drops to the
		// lower total when the first chip lands.
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(currentAllPotVaule));
		mTvPotValue.setText("" + CommonResources.getInstance().setUnit(currentAllPotVaule));
		
		// Only the first chip's animation carries this listener, so the pot label, the player's
		// chip label and the "+" money popup update once per call, when that first chip lands.
		animation1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The light view is looked up lazily the first time a sent chip lands.
				if(lightImg == null) {
					lightImg = (ImageView)findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);
				mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(afterSendAllPotValue2));
				mTvPotValue.setText("" + CommonResources.getInstance().setUnit(afterSendAllPotValue2));
				TextView tvPlayerMoney = ((PlayerHolder)playerView.getTag()).chip;
				String mychip = tvPlayerMoney.getText().toString();
				//金额增值
				if(tvPlayerMoney != null) {
					// The player's shown chips are parsed back from the label text and the won
					// amount is added, so the label must already hold a value that getUnit can
					// read.
					tvPlayerMoney.setText(CommonResources.getInstance().setUnit(CommonResources.getInstance().getUnit(mychip) + potMoney));
				}
				
				setAddMoney(seatNo, potMoney);
			}
		});
		
		
		//筹码种类集合
		ArrayList<Integer> arrayList = chipKinds(potMoney);
		int k = arrayList.size();
		int i = 0;
		if(k > 0 && startIndex <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout(startIndex);
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			animIv.startAnimation(animation1);
		}
		if(k > 1 && startIndex + 1 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 1));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			// Each further chip starts 80 ms after the one before, so nine chips spread their
			// starts over 640 ms.
			animation.setStartOffset(1 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 2 && startIndex + 2 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 2));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(2 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 3 && startIndex + 3 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 3));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(3 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 4 && startIndex + 4 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 4));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(4 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 5 && startIndex + 5 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 5));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(5 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 6 && startIndex + 6 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 6));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(6 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 7 && startIndex + 7 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 7));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(7 * 80);
			animIv.startAnimation(animation);
		}
		if(k > 8 && startIndex + 8 <= endIndex) {
			ImageView animIv = getCollectOrSendChipAnimLayout((byte)(startIndex + 8));
			setViewBg1(animIv, arrayList.get(i++), getResources().getDimensionPixelSize(R.dimen.layy15), getResources().getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), 
					playerView.getLeft() + offx, 
					mPotParent.getTop(), 
					playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(8 * 80);
			animIv.startAnimation(animation);
		}
	}
	
	/**
	 * 金额里面所包含的筹码集合
	 * @param money
	 * @return
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();
		if(money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);
			money = money % 1000;
		}
		if(money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);
			money = money % 500;
		}
		if(money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);
			money = money % 200;
		}
		if(money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);
			money = money % 100;
		}
		if(money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);
			money = money % 50;
		}
		if(money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);
			money = money % 20;
		}
		if(money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);
			money = money % 10;
		}
		if(money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);
			money = money % 5;
		}
		if(money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);
		}
		
		return chipKindsList;
	}
	
	//玩家头像信息描述
	static class PlayerHolder {
		//头像
		ImageButton photo;
		
		TextView chip;						//玩家筹码
		
		ImageView sitdown;					//座位图标
		
		ImageView vip;						//是否是vip
		
		ImageView winner;					//冠军
		
		View playerLayout;					//玩家整体布局
		
		RectProgressView timer;
		
		ImageView handlerPoker1;
		
		ImageView handlerPoker2;
		
		TextView nickName;					//玩家头像上的昵称
	}
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
   
	/**
	 * dimenID引入
	 */
	private Resources mResources = null;
	/**
	 * 发牌灯光
	 */
	private ImageView lightImg = null;
}
