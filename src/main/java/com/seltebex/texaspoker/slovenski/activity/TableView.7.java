package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity{

	
	private ImageButton standupBtn = null;
	
	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;

	private ImageView userPokerOneIv = null;			//自己第一张扑克牌位图
	private ImageView userPokerTwoIv = null;			//自己第二张扑克牌位图
	private long nSeekLength = 0;				//条长度
	private int mBuyinMoney = 0;
	
	private TextView onlineTv = null;					//在线奖励显示
	private ImageButton onlineBtn = null;				//在线显示框
	private ImageView mIvOnlineRotate = null;			//在线奖励转盘
	private Timer onlineTimer = null;					//定时器
	private TimerTask onlineTask = null;				//定时任务
	private Animation mAnimationRotate = null;			//转盘动画
	public static short onlineTime = -1;				//在线时间
	
	private byte roomInfoRoomType = 0;					//房间类型
	private int	 roomInfoRoomId = 0;					//房间Id
	private int roomInfoSmallBlind = 0;					//小盲注
	private int roomInfoBigBlind = 0;					//大盲注
	
	private int s_tablePlayers = 9;
	private boolean isFastStart = false;
	private String keepBet = "";

	private Dialog bankruptGetHelpDlg = null;
	
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	
	private Handler handler = new Handler();
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	private boolean bAutoBuyin = true;

	private Resources mResources = null;
	private RelativeLayout mainLayout = null;
	
	private SendChipRunnable mRunnableSendChip = null;			//发码的Runnable
	
	static class PlayerHolder {
		ImageButton photo;
		TextView nickName;
		TextView chip;
		View playerLayout;
		RectProgressView timer;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView sitdown;
		ImageView winner;
		ImageView vip;
	}
	
	private void onlineAddChipsAnim(final String chips){
		// 刷新提示坐标
		float x20 = mResources.getDimension(R.dimen.layx20);
		/*标识钱*/
		final TextView addChipsTv = new TextView(this);
		/*标识钱初始位置*/
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) mResources.getDimension(R.dimen.layx40), ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, x20);
		addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
		addChipsTv.setGravity(Gravity.CENTER);
		addChipsTv.setText("+ " + chips);
		// The label is removed after 1000 ms, which matches the length of the animation.
		mainLayout.addView(addChipsTv);
		// The animation is anchored at the ancestor three levels above onlineBtn. That view's left
		// and top give the coordinates.
		View v =  (View) onlineBtn.getParent().getParent().getParent();

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(
					getTranslateAnimation(
							true,
							null,
							1000L, 
							v.getLeft(), 
							v.getLeft(), v.getTop()+x20, v.getTop()-x20));
		animSet.addAnimation(getAlphaAnimation(
							true, 
							null, 
							1000L, 
							1f, 0.5f));
		addChipsTv.startAnimation(animSet);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);

			String msg = getString(R.string.online_reward, chips);
			CommonTools.showHintShort(this, msg);
	}
	
	private void handlerOnlineTime(ByteHashMap hashbody) {
		// Only non-championship rooms run the online countdown.
		if ( ! isChampionshipRoom() ) { // 赚豆房不处理更新在线时间
		if(onlineTimer == null) {
			onlineTimer = new Timer();
		}
		if(onlineTask == null) {
			onlineTask = new TimerTask() {
				
				@Override
				public void run() {
					// TimerTask runs on a background thread, so view updates are posted to the UI
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Cancels the timer only once the countdown is used up. It then clears
							// both fields so that the next handlerOnlineTime call builds a new
							// timer and task.
							if(onlineTime <= 0 && onlineTimer != null) {
								onlineTimer.cancel();
								onlineTimer = null;
								onlineTask.cancel();
								onlineTask = null;
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}

							if(onlineTime >= 0 && onlineTv != null) {		
								// Shows the current value and then decrements it. It stops at -1,
								// because the guard needs onlineTime to be zero or more.
								String time = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(time);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							
							// This repeats the reward state on every tick while onlineTime is zero
							// or less. That covers ticks where the timer was already cleared, and
							// the tick where zero was just displayed.
							if(onlineTime <= 0) {
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// First tick is after one second, then every second. The task is created and scheduled
			// only when onlineTask is null, so repeated calls do not stack timers.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
		}
	}
	
	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}
	
	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}
	
	/**
	 * 将在线时间由秒转换成时分秒；
	 * @param second 用户自定义参数，单位是秒
	 * @return 时间格式为 hh:mm:ss
	 */
	private String changeSecondToTimeFormat(short second) {
		SimpleDateFormat dateFormat;	// 时间转化
		dateFormat = new SimpleDateFormat("HH:mm:ss");
		// The zone is fixed at GMT because a local offset would shift the hour field of the
		// countdown.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Formats the seconds as an offset from the epoch in GMT, so 3725 becomes 01:02:05. Past
		// 86399 seconds the hour wraps back to 00.
		String time = dateFormat.format(second*1000);
		return time;
	}

	public void onReloginSuccess(){
		finishTableBackToHall();

	}
	
	private synchronized void updateUI(){
		// Finishes this activity and starts a fresh TableView with the same room settings.
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		// The value 40 is passed unchanged as the backToFront extra.
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(this, TableView.class);
		startActivity(intent);
	}
	
	
	private  void autoBuyin(byte seatNo){
		if ((null == tableInfo) || (null == personInformation)) {
			return;
		}
		
		personInformation.setSeatNo(seatNo);
		
		int buyinMoney = 0;
		long myMoney = personInformation.getGameMoney();
		

		long minBuyinLong = tableInfo.getMinBuyin();
		long maxBuyinLong = tableInfo.getMaxBuyin();

		nSeekLength = maxBuyinLong - minBuyinLong;
		
		// With maxBuyin 2000, a player holding at least 1000 buys in for 1000. Otherwise the
		// player buys in for minBuyin. Buying in with minBuyin happens even when myMoney is below
		// it.
		if (myMoney >= (maxBuyinLong/2)){
			// The cast applies before the division, so a maxBuyin above the int range is truncated
			// before it is halved.
			buyinMoney = (int)maxBuyinLong/2;
		}else {
			buyinMoney = (int)minBuyinLong;
		}
		
		mBuyinMoney = buyinMoney;
		//添加容错处理，当personInformation == null时不再继续执行代码。
		if (personInformation != null) {
			personInformation.setNowBuyIn(buyinMoney);			//自动入坐的数据存入全局
			// The type sent is 1 when auto buy-in is on, and 0 when it is off.
			byte buyinType = bAutoBuyin ? (byte)1 : (byte)0;
			Game.getSocketService().sitdown(personInformation.getSeatNo(), buyinMoney, buyinType); 
		}
	}
	
	protected void popPlayer(ByteHashMap body) {
		// Key 5 holds the list of players removed from seats. A null or empty list changes
		// nothing.
		ArrayList<ByteHashMap> lst = (ArrayList<ByteHashMap>) body.get((byte) 5);
		if ((lst == null) || (lst.size() <= 0)){
			return;
		}
		int userid = 0;
		if (personInformation != null) {
			userid = personInformation.getUserId();
		}
		for (ByteHashMap hash : lst){
			byte seatNo = hash.getByte((byte) 2);
			int playerid = hash.getInt((byte) 4);
			long gameMoney = hash.getLong((byte) 5);
			byte type = hash.getByte((byte) 3);
			// Only the local user's entry resets own state and the buttons. Type 2 asks for
			// bankruptcy help and type 1 reopens the buy-in dialog. Any other entry only refreshes
			// that seat.
			if (userid == playerid){
				setViewInVisible(standupBtn);
				isFastStart = false;
				setChoiceButtonNotEnable();
				getMiddleNo();
				// personInformation is not null here, because userid can only match a player id
				// when it was read from personInformation.
				personInformation.setSitdown(false);
				// A seat number of -1 marks the user as standing.
				personInformation.setSeatNo((byte)(-1));
				personInformation.setGameMoney(gameMoney);
				setInVisibleFoldafterStandup((byte) 5, false);
				if (type == 2){
					bankruptGetHelp();
				}else if (type == 1){
					showBuyinDlg(seatNo);
				}
				refreshAllPlayerInfo();
				dismissSlot();
			}else{
				updateOneSeat(seatNo);
			}
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);
		}
		setAllPlayersFoldInvisible();

	}
	
	private void handlerBankruptCheck(ByteHashMap hashMap){
		byte bankruptTimes = hashMap.getByte((byte) 1);
		byte helpTimes = hashMap.getByte((byte) 2);
		// Help is requested only while fewer helps than bankruptcies have been granted. The
		// recharge screen opens in the same case.
		if (helpTimes < bankruptTimes){
			bankruptGetHelp();
			CommonTools.showHintLong(this, R.string.bankrupt_gethelp_money_before_data);
			Intent i = new Intent(this, RechargeActivity.class);
			startActivity(i);
		}
	}
	
	private void dismissBankruptDlg(){
		if ((bankruptGetHelpDlg != null)&&(bankruptGetHelpDlg.isShowing())){
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}
	
	private void bankruptGetHelp(){
		Game.getSocketService().getBankruptHelp();
	}
	
	private void bankruptRechange(){
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
	private void handlerEdge(){
		keepBet = "";
		setCollectionChip(250L);
	}
	
	public void handlerGameEnd() {
		stopAllTimer();
		if (tableInfo!= null){
			tableInfo.setActionInfo(null);
		}else{
			return;
		}
		refreshButtonPanel();
		oneGameEnd();
		
	}

	protected void oneGameEnd() {
		// Cancels a pending chip send so it cannot animate after the table has been reset.
		handler.removeCallbacks(mRunnableSendChip);
		keepBet = "";
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();
		resetPlayerTransparency();
		//恢复赢牌玩家背景
		resetWinnerPlayerBg();
		setChoiceButtonNotEnable();
		if (tableInfo != null){
		    tableInfo.resetToBegin();
		}
		// The own hole-card images are cleared after tableInfo has been reset, so the next hand
		// starts with empty cards.
		userPokerOneIv.setBackgroundDrawable(null);
		userPokerTwoIv.setBackgroundDrawable(null);
		setUserPokerHignLight();
	}
	
	private void resetWinnerPlayerBg(){
		for (byte i = 0; i < s_tablePlayers; i++) {
			View playerView = getPlayerLayout((byte)i);
			// Every seat view must carry a PlayerHolder tag, otherwise this cast or the timer
			// access fails.
			View portraitLinear = ((PlayerHolder)playerView.getTag()).playerLayout;
			portraitLinear.getBackground().setAlpha(255);		
			((PlayerHolder)playerView.getTag()).timer.setBackgroundResource(0);
		}
	}
	
	private void setChoiceButtonNotEnable() {
		tableChoiceOneBtn.setOnClickListener(null);
		tableChoiceOneBtn.getBackground().setAlpha(127);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));	
		tableChoiceTwoBtn.setOnClickListener(null);
		tableChoiceTwoBtn.getBackground().setAlpha(127);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));	
	}

	/**
	 * 重设按钮的背景和文字颜色。
	 */
	private void resetChoiceButtonEnable() {
		tableChoiceOneBtn.getBackground().setAlpha(255);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		tableChoiceTwoBtn.getBackground().setAlpha(255);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		// The third button's selector background is set again before its alpha is restored. The
		// other two keep their current drawables.
		tableChoiceThreeBtn.setBackgroundResource(R.drawable.table_choice_btn_bg_selector);
		tableChoiceThreeBtn.getBackground().setAlpha(255);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
	}
	
	private void resetPlayerTransparency(){
		//重置弃牌玩家位置信息
		if (tableInfo != null && (hashPlayer = tableInfo.getPlayers()) != null){
			@SuppressWarnings("unchecked")
			HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>)hashPlayer.clone();
			Collection<TablePlayer> lists = tempPlayers.values();
			if (lists != null){
				Iterator<TablePlayer> it = lists.iterator();
				byte nSeatNo = 0;
				while(it.hasNext()){
					TablePlayer tablePlayer = it.next();
					nSeatNo = tablePlayer.getSeatNo();
					//重设弃牌玩家背景透明
					resetFoldPlayer(nSeatNo);
				}
			}
		}
	}
	
	private void resetFoldPlayer(byte seatNo){
		View viewPlayer = getPlayerLayout(seatNo);
		if (viewPlayer != null){

			ImageButton ivLogo = ((PlayerHolder)viewPlayer.getTag()).photo;
			TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
			TextView tvPlayerMoney = ((PlayerHolder)viewPlayer.getTag()).chip;
			View playerLinear = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
			ivLogo.getDrawable().setAlpha(255);
			playerLinear.getBackground().setAlpha(255);
			tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
			tvPlayerNick.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
			ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
			smallPokerLeft.getBackground().setAlpha(255);
			smallPokerRight.getBackground().setAlpha(255);
		}
	}
	
	private void resetOpenCardBG(){
		resetAllplayerPokersCover();
		// Five community card slots are cleared.
		for (int j = 0; j < 5; j++) {
			//事先重置所有秀牌
			getOpenPokerSeat(j).setImageDrawable(null);
		}
	}
	
	private void resetAllplayerPokersCover(){
		for (int i = 0; i < s_tablePlayers; i ++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
            ImageView iv2 = getPlayerPoker1((byte)i, false);
            // Seats with no card views are skipped.
            if (iv1 == null || iv2 == null){
            	continue;
            }
            //设置卡牌的背景
            iv1.setImageDrawable(null);
            iv2.setImageDrawable(null);
		}
	}
	
	private void setAllplayerPokersCover(){
		for (int i = 0; i < s_tablePlayers; i ++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
            ImageView iv2 = getPlayerPoker1((byte)i, false);
            //设置卡牌的背景
            setViewImage(iv1, R.drawable.poker_cover,
            		mResources.getDimensionPixelSize(R.dimen.layx55), 
            		mResources.getDimensionPixelSize(R.dimen.layy74));
            setViewImage(iv2, R.drawable.poker_cover,
            		mResources.getDimensionPixelSize(R.dimen.layx55), 
            		mResources.getDimensionPixelSize(R.dimen.layy74));
		}
	}
	
	private void handlerFastEnd(){
		if (tableInfo == null){
			return;
		}
		TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo.getFastWinOpenPoker();
		ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
		if (fastEndOpenPoker == null){
			return;
		}
		
		if (listPokers == null) {
			listPokers = new ArrayList<Byte>();
		}
		
		final ArrayList<Byte> listEndPoker = fastEndOpenPoker.getListPokers();
		int size = listPokers.size();
		
		// Runs only when fewer than three community cards are showing, and fills them up to the
		// flop. Each pass schedules the turn and river, so with fewer than three cards those two
		// are animated more than once.
		for (int i = size; i < 3; i ++){
			// listEndPoker must hold five cards, with indexes 0 to 4.
			int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(i));
			setOpenPokerAnim(i, resPoker);
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(3));
					setOpenPokerAnim(3, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, resPoker);
						}
					}, 1000-300);
				}
			}, 1000 - 300);
		}
		// When the flop is already shown, only the turn and then the river are revealed.
		if (size == 3) {
			int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(3));
			setOpenPokerAnim(3, resPoker);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
					setOpenPokerAnim(4, resPoker);
				}
			}, 1000-300);
		} else if (size == 4){
			int resPoker = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
			setOpenPokerAnim(4, resPoker);
		}
		// The full board is stored as the table's open cards before the hand type is shown.
		tableInfo.setOpenPoker(listEndPoker);
		addPokerStyle();
	}
	
	private void handlerGameNOEndWin(){
		stopAllTimer();
		if (tableInfo!= null){
			tableInfo.setActionInfo(null);
		}else{
			return;
		}
		refreshButtonPanel();
		// Chips are collected over 1250 ms. The pot award starts 2000 ms later, so it comes after
		// the collection.
		setCollectionChip(1250L);
		final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
        if (unEndPotINfo != null) {
		    handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setGameNoEndAwardAnim(unEndPotINfo);
				}
			}, 2000);
        }
	}

}
