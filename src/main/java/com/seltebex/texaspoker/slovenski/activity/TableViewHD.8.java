package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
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
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 高清版牌桌界面
 */
@TargetApi(11)
public class TableViewHD extends BaseActivity {

	private ImageButton standupBtn = null;
	
	private TextView tableChoiceOneTv = null;
	private TextView tableChoiceTwoTv = null;
	private TextView tableChoiceThreeTv = null;
	private TextView tableChoiceFourTv = null;
	private TextView tableChoiceFiveTv = null;
	private TextView tableChoiceSixTv = null;
	
	private CheckBox  tableChoiceOneCb = null;
	private CheckBox  tableChoiceTwoCb = null;
	private CheckBox  tableChoiceThreeCb = null;
	private CheckBox  tableChoiceFourCb = null;
	private CheckBox  tableChoiceSixCb = null;
	
	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;
	private TextView tableChoiceFourCbTv = null;
	private TextView tableChoiceSixCbTv = null;
	
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	
	
	private RelativeLayout mainLayout;
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate  =  null;
	public static short onlineTime = -1;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	
	//动画
	private Animation mAnimationRotate = null;
		
	private SendChipRunnable mRunnableSendChip;
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;

	/**
	 * Holds the views of one seat and is stored as that seat layout's tag.
	 */
	static class PlayerHolder {
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		TextView nickName;
		ImageButton photo;
		View playerLayout;
		ImageView sitdown;
		RectProgressView timer;
		ImageView vip;
		ImageView winner;
	}

	
	private void onlineAddChipsAnim(String nums) {
		float halfPortraitOffset = mResources.getDimension(R.dimen.layx20);
		final TextView addChipsTv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) mResources.getDimension(R.dimen.layx40),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.layx15));
		addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
		addChipsTv.setText("+ " + nums);
		mainLayout.addView(addChipsTv);

		// The floating "+ n" text is placed from the position of the online button's
		// great-grandparent layout, so this lookup depends on that nesting depth in the layout.
		View addChipsLayout = (View) onlineBtn.getParent().getParent().getParent();
		AnimationSet animSet = new AnimationSet(false);
		// It moves up from top + offset to top - offset (layx20 each way) while fading to half
		// alpha over 1000 ms, and is removed from mainLayout after the same 1000 ms.
		animSet.addAnimation(getTranslateAnimation(true, null, 1000, addChipsLayout.getLeft(), addChipsLayout.getLeft(),
				addChipsLayout.getTop() + halfPortraitOffset, addChipsLayout.getTop() - halfPortraitOffset));
		animSet.addAnimation(getAlphaAnimation(true, null, 1000, 1.0f, 0.5f));
		addChipsTv.startAnimation(animSet);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);

		//提示信息框
		String msg = this.getString(R.string.online_reward, nums);
		CommonTools.showHintShort(this, msg);
	}

	private boolean isFastStart = false;
	
	private Dialog bankruptGetHelpDlg = null;
	
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;

	private void handlerOnlineTime(ByteHashMap hashbody) {
		
		//锦标赛房间不计在线时长
		if(isChampionshipRoom()){
			return;
		}
		
		// The timer and task are made only when absent, so repeated calls while a countdown is
		// running do not start a second one.
		if(onlineTimer == null){
			onlineTimer = new Timer();
		}
		
		if(onlineTask == null){
			onlineTask = new TimerTask() {
				
				@Override
				public void run() {
					TableViewHD.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Once the count reaches zero, the timer and task are cancelled and
							// cleared so a later handlerOnlineTime call can build a fresh pair;
							// this step only runs while onlineTimer is still set.
							if(onlineTime <= 0 && onlineTimer != null){
								onlineTimer.cancel();
								onlineTimer = null;
								onlineTask.cancel();
								onlineTask = null;
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
							
							// onlineTime is decremented after it is shown, so a start of 3 shows
							// 00:00:03, 00:00:02, 00:00:01, 00:00:00, one second apart; a value of
							// -1 shows nothing.
							if(onlineTime >= 0 && onlineTv != null){
								//转化成字符显示
								String time = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(time);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							
							// This also runs on the tick that showed 00:00:00 (onlineTime is then
							// -1), so the button turns active in that same tick rather than one
							// second later.
							if(onlineTime <= 0){
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// The first tick comes one second after scheduling; each tick moves its UI work onto
			// the main thread.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
		
	}
	
	private void setStartOnlineRotate(){
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}
	
	private void setStopOnlineRotate(){
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}
	
	//将秒数转化成时间格式的字符
	private String changeSecondToTimeFormat(short seconds){
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00")); 
		// The seconds count is formatted as milliseconds in GMT so that HH:mm:ss reads as a plain
		// duration, e.g. 3725 becomes 01:02:05; it wraps after 24 hours.
		String time = dateFormat.format(seconds * 1000);
		return time;
	}
	
	
	
	public void onReloginSuccess() {
		finishTableBackToHall();
	}
	
	private int  s_tablePlayers = 9;
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	/**
	 * The table is rebuilt by finishing this activity and starting a new TableViewHD with the
	 * stored room settings.
	 */
	private synchronized void updateUI() {			
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType",roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind",roomInfoBigBlind);
		intent.setClass(this, TableViewHD.class);
		startActivity(intent);
	}
	protected void popPlayer(ByteHashMap hashbody) {
		ArrayList<ByteHashMap>  list_seatinfos = (ArrayList<ByteHashMap>)hashbody.get((byte) 5);
		if(list_seatinfos == null  ||  list_seatinfos.size()  <=  0  )
			return ;
		// If personInformation is null, userId stays 0, so no seat counts as the local user unless
		// its player id is 0.
		int userId = 0;
		if(null != personInformation) {
			userId = personInformation.getUserId();
		}
		// For the local user's own seat, standing up hides the stand-up button, greys out all
		// choices, clears the seat number (-1) and keeps the returned chip count; type 2 means a
		// bankrupt stand-up and asks for help, and type 1 shows the buy-in dialog for that seat.
		// Other seats are only refreshed.
		for(ByteHashMap hash  : list_seatinfos)
		{
			byte seatNo = hash.getByte((byte) 2);
			int playerid = hash.getInt((byte) 4);
			long gameMoney = hash.getLong((byte) 5);
			byte type = hash.getByte((byte) 3);
			if(userId == playerid) {
				setViewInVisible(standupBtn);
				isFastStart = false; 
				
				setChoiceEnable(2,2,2,2,2,2);
				
				getMiddleNo();
				personInformation.setSitdown(false);
				personInformation.setSeatNo((byte)-1);
				personInformation.setGameMoney(gameMoney);
				setInVisibleFoldafterStandup((byte)5, false);
				if(type == 2) {// 2-破产站起
					bankruptGetHelp();
				}
				else if(type == 1) {
					showBuyinDlg(seatNo);
				}
				refreshAllPlayerInfo();
				dismissSlot();
				
			}else {
				updateOneSeat(seatNo);
			}
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);				
		}
		setAllPlayersFoldInvisible();
	}

	private void handlerBankruptCheck(ByteHashMap hashMap) {
		byte bankruptTimes = hashMap.getByte((byte) 1);
		byte helpTimes = hashMap.getByte((byte) 2);
		// Help is requested only while the number of help grants is below the number of
		// bankruptcies.
		if (helpTimes < bankruptTimes) {
			bankruptGetHelp();
		}
	}

	private void dismissBankruptDlg() {
		if (bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()) {
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}

	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	private void bankruptRechange() {
		CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
	}

	private void handlerEdge() {
		setCollectionChip(250L);
	}

	private Handler handler = new Handler();
	
	//处理局结束信息
	public void handlerGameEnd() {
		stopAllTimer();
		if (tableInfo != null) {
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			oneGameEnd();
		}
	}

	/**
	 * Clears every hand-level view and pending chip-send callback, then resets tableInfo for the
	 * next hand.
	 */
	protected void oneGameEnd(){
		handler.removeCallbacks(mRunnableSendChip);
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		//移除玩家所有手牌扑克牌
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();

		resetPlayerTransparency();
		
		resetWinnerPlayerBg();
		
		setChoiceEnable(2, 2, 2, 2, 2, 2);
				
		//重置tableInfo(桌面信息)
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		
		userPokerOneIv.setBackgroundResource(0);
		userPokerTwoIv.setBackgroundResource(0);
		
		setUserPokerHignLight();
	}
	

	private void resetWinnerPlayerBg(){
		// Every seat index up to s_tablePlayers must have a player layout whose tag is a
		// PlayerHolder, or this loop fails.
		for(byte i= 0; i < s_tablePlayers ; i++)
		{
			View playerView = getPlayerLayout(i);
			View portraitLinear = ((PlayerHolder) (playerView.getTag())).playerLayout;
			portraitLinear.getBackground().setAlpha(255);
			((PlayerHolder) (playerView.getTag())).timer.setBackgroundResource(0);
		}
	}
	
	/**
	 * Each status is 0 (checkbox shown and usable), 1 (highlighted text button) or 2 (greyed out,
	 * half alpha, click listener removed); any other value leaves that choice as it is. Choice
	 * five has no checkbox, so only 1 and 2 apply to it, and status 2 resets the texts of choices
	 * four and six.
	 */
	private void setChoiceEnable(int status1,int status2,int status3,int status4,int status5,int status6){
		//0：是默认可用的可以勾选
		//1：是高亮可用（可点）
		//2: 置灰不可用
		if(status1 == 0){
			tableChoiceOneTv.setVisibility(View.INVISIBLE);
			tableChoiceOneCb.setVisibility(View.VISIBLE);
			tableChoiceOneCbTv.setVisibility(View.VISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
		}else if(status1 == 1){
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
			tableChoiceOneTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status1 == 2) {
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			tableChoiceOneTv.setOnClickListener(null);
			tableChoiceOneTv.getBackground().setAlpha(127);
			tableChoiceOneTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		if(status2 == 0){
			tableChoiceTwoTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoCb.setVisibility(View.VISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
		}else if(status2 == 1){
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
			tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status2 == 2) {
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.setOnClickListener(null);
			tableChoiceTwoTv.getBackground().setAlpha(127);
			tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		if(status3 == 0){
			tableChoiceThreeTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeCb.setVisibility(View.VISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.VISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
		}else if(status3 == 1){
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
			tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status3 == 2) {
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.setOnClickListener(null);
			tableChoiceThreeTv.getBackground().setAlpha(127);
			tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		
		if(status4 == 0){
			tableChoiceFourTv.setVisibility(View.INVISIBLE);
			tableChoiceFourCb.setVisibility(View.VISIBLE);
			tableChoiceFourCbTv.setVisibility(View.VISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
		}else if(status4 == 1){
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
			tableChoiceFourTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status4 == 2) {
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.setOnClickListener(null);
			tableChoiceFourTv.getBackground().setAlpha(127);
			tableChoiceFourTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceFourTv.setText(getString(R.string.status_follow));
		}
		
		if(status5 == 1){
			tableChoiceFiveTv.getBackground().setAlpha(255);
			tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status5 == 2) {
			tableChoiceFiveTv.setOnClickListener(null);
			tableChoiceFiveTv.getBackground().setAlpha(127);
			tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		}
		
		if(status6 == 0){
			tableChoiceSixTv.setVisibility(View.INVISIBLE);
			tableChoiceSixCb.setVisibility(View.VISIBLE);
			tableChoiceSixCbTv.setVisibility(View.VISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
		}else if(status6 == 1){
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
			tableChoiceSixTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		}else if (status6 == 2) {
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.setOnClickListener(null);
			tableChoiceSixTv.getBackground().setAlpha(127);
			tableChoiceSixTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceSixTv.setText(getString(R.string.status_follow_any));
		}
	
	}

	//重置Player状态
	private void resetPlayerTransparency() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				// 取出所有有人的座位
				HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
				Collection<TablePlayer> values = tempPlayers.values();
				if (values != null) {
					for (TablePlayer tablePlayer : values) {
						byte nSeatNo = tablePlayer.getSeatNo();
						resetFoldPlayer(nSeatNo);
					}
				}
			}
		}
	}

	private void resetFoldPlayer(byte seatNo) {

		View viewPlayer = getPlayerLayout(seatNo);
		if (viewPlayer != null) {
			ImageButton Ivlogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			TextView  tvPlayerNick = ((PlayerHolder) (viewPlayer.getTag())).nickName;
			TextView  tvplayerMoney = ((PlayerHolder) (viewPlayer.getTag())).chip;
			View portraitLinear = ((PlayerHolder) (viewPlayer.getTag())).playerLayout;

			Ivlogo.getDrawable().setAlpha(255);
			portraitLinear.getBackground().setAlpha(255);
			tvplayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
			tvPlayerNick.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			
			ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
			ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
			
			smallPokerLeft.getBackground().setAlpha(255);
			smallPokerRight.getBackground().setAlpha(255);
		}

	}

	private void resetOpenCardBG(){
		resetAllplayerPokersCover();
		for(int j = 0;j < 5;j++){
			getOpenPokerSeat(j).setImageResource(0);
		}
	}
	private void resetAllplayerPokersCover(){
		for(int i = 0;i < s_tablePlayers;i++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
			ImageView iv2 = getPlayerPoker1((byte)i, false);
			// Seats without both card views are skipped here, while setAllplayerPokersCover
			// expects both views to exist on every seat.
			if(iv1 != null && iv2 != null){
				iv1.setImageResource(0);
				iv2.setImageResource(0);
			}
		}
	}
	
	private void setAllplayerPokersCover(){
		for(int i = 0;i < s_tablePlayers;i++){
			ImageView iv1 = getPlayerPoker1((byte)i, true);
			ImageView iv2 = getPlayerPoker1((byte)i, false);
			iv1.setImageResource(R.drawable.poker_cover);
			iv2.setImageResource(R.drawable.poker_cover);
		}
	}
	
	/**
	 * Nothing happens unless tableInfo carries fast-win cards; a null open-card list counts as no
	 * cards shown yet.
	 */
	private void handlerFastEnd() {// 快速结束时依次翻开剩余的公共牌
		if (tableInfo != null) {
			TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo.getFastWinOpenPoker();
			ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
			if (fastEndOpenPoker != null) {
				if (listPokers == null) {
					listPokers = new ArrayList<Byte>();
				}
				final ArrayList<Byte> listEndPoker = fastEndOpenPoker.getListPokers();
				int size = listPokers.size();
				// Each loop pass for a card index below 3 draws that flop card and also queues its
				// own turn (700 ms) and river (1400 ms) reveal, so with 0 flop cards shown the
				// turn and river are each animated three times; listEndPoker must hold at least 5
				// cards.
				for (int i = size; i < 3; i++) {
					int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(i));
					setOpenPokerAnim(i, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(3));
							setOpenPokerAnim(3, resPoker);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(4));
									setOpenPokerAnim(4, resPoker);
								}
							}, 700L);
						}
					}, 700L);
				}
				// With the flop already shown (size 3) the loop does nothing, so the turn is drawn
				// now and the river 700 ms later; with size 4 only the river is left.
				if (size == 3) {
					int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(3));
					setOpenPokerAnim(3, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(4));
							setOpenPokerAnim(4, resPoker);
						}
					}, 700L);
					
				} else if (size == 4) {
					int resPoker = CommonResources.getInstance().getPokerResId((byte) listEndPoker.get(4));
					setOpenPokerAnim(4, resPoker);
				}
				// The stored open cards are replaced by the full fast-win list right away, before
				// the delayed reveals run, so addPokerStyle sees all five cards.
				tableInfo.setOpenPoker(listEndPoker);
				addPokerStyle();
			}
		}
	}
}
