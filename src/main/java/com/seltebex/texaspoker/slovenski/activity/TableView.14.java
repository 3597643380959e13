package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	public static short onlineTime = -1;
	private View player1,player2,player3,player4,player5,player6,player7,player8,player9;
	private ImageView gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8, gift9;
	private TextView chipValue1,chipValue2,chipValue3,chipValue4,chipValue5,chipValue6,chipValue7,chipValue8,chipValue9;
	private View chipLayout1,chipLayout2,chipLayout3,chipLayout4,chipLayout5,chipLayout6,chipLayout7,chipLayout8,chipLayout9;
	private ImageView chipDrawable1,chipDrawable2,chipDrawable3,chipDrawable4,chipDrawable5,chipDrawable6,chipDrawable7,chipDrawable8,chipDrawable9;
	private ImageView smallPokerLeft1,smallPokerLeft2,smallPokerLeft3,smallPokerLeft4,smallPokerLeft5,smallPokerLeft6,smallPokerLeft7,smallPokerLeft8,smallPokerLeft9;
	private ImageView smallPokerRight1,smallPokerRight2,smallPokerRight3,smallPokerRight4,smallPokerRight5,smallPokerRight6,smallPokerRight7,smallPokerRight8,smallPokerRight9;
	private ImageView chipAnim1,chipAnim2,chipAnim3,chipAnim4,chipAnim5,chipAnim6,chipAnim7,chipAnim8,chipAnim9;
	private int pokerStyle;
	private ImageButton standupBtn = null;
	private WifiIntentReceiver mWifiReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageButton onlineBtn = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;

	private int s_tablePlayers = 9;

	private byte distance = 0;

	private boolean isNetWorkError = false;

	private long onStopTime = 0;

	private boolean isOnstop = false;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;

	private Dialog cardtypeDlg = null;

	private Resources mResources = null;

	private DialogTools mProgressDlg = null;

	static class PlayerHolder {
		View playerLayout; //玩家的背景
		ImageButton photo; //玩家的头像
		TextView nickName; //玩家的昵称
		TextView chip; //玩家的筹码
		ImageView sitdown; //坐下图标
		ImageView winner; //赢家的图标
		ImageView vip; //贵族图标？
		ImageView handlerPoker1; //手牌1
		ImageView handlerPoker2; //手牌2
		RectProgressView timer; //操作进度条
	}

	private void setHandlerPokerShow(byte seatNo) {
		if(tableInfo == null )return;

		// Both own card images having a background is taken to mean the hand is already drawn, so
		// the bitmaps are not loaded again.
		if(userPokerOneIv.getBackground() != null && userPokerTwoIv.getBackground() != null){
			//手牌已经显示了，break
			setOurselfPokersVisible();
			return;
		}

		if(cardInfo != null){
			byte card0 = cardInfo.getUnderCard0();
			byte card1 = cardInfo.getUnderCard1();
			// A card value of 0 means that card has not been dealt. Both cards must be known
			// before anything is drawn.
			if(card0 != 0 && card1 != 0){
				int resCard0 = CommonResources.getInstance().getPokerResId(card0);
				int resCard1 = CommonResources.getInstance().getPokerResId(card1);

				setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy77));

				Bitmap bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
				// The second card is drawn rotated by 15 degrees, so it is built from a bitmap
				// rather than set like the first.
				userPokerTwoIv.setBackgroundDrawable(CommonResources.getInstance().getRotateDrawable(bitmap, 15));

				//如果有手牌，则应该隐藏掉小牌
				View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
				View smallpokerRight = getSmallPokerRightLayout(seatNo);
				setViewInVisible(smallpokerLeft);
				setViewInVisible(smallpokerRight);

				setOurselfPokersVisible();
				setPokerStyleVisible();
			}
		}

	}

	/**
	 * 清除大牌
	 */
	private void setPokerDismiss(byte seatNo,boolean flag){
		ImageView poker1 = getPlayerPoker1(seatNo, true);
		ImageView poker2 = getPlayerPoker1(seatNo, false);
		if(poker1 == null || poker2 == null)return;
		if(flag){
			poker1.setVisibility(View.INVISIBLE);
			poker2.setVisibility(View.INVISIBLE);
		}else{
			poker1.setVisibility(View.VISIBLE);
			poker2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the first or second big card of a seat through the PlayerHolder kept in the seat
	 * view's tag. The tag must already hold a PlayerHolder, and null is returned when the seat has
	 * no layout.
	 */
	private ImageView getPlayerPoker1(byte seatNo,boolean isFindpoker1){
		View playerLayout = getPlayerLayout(seatNo);
		ImageView iv = null;
		if(playerLayout == null){
			iv = null;
		}else{
			if(isFindpoker1){
				iv = ((PlayerHolder)playerLayout.getTag()).handlerPoker1;
			}else{
				iv = ((PlayerHolder)playerLayout.getTag()).handlerPoker2;
			}
		}
		
		return iv;
	}
	
	/**
	 * Every per-seat lookup falls back to the first view when the mapped index is outside 0..8, so
	 * callers always get a view and never null from the switch.
	 */
	private ImageView getPlayerGiftLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView gift = null;
		switch(newSeatNo){
		case 0:
			gift = this.gift1;
			break;
		case 1:
			gift = this.gift2;
			break;
		case 2:
			gift = this.gift3;
			break;
		case 3:
			gift = this.gift4;
			break;
		case 4:
			gift = this.gift5;
			break;
		case 5:
			gift = this.gift6;
			break;
		case 6:
			gift = this.gift7;
			break;
		case 7:
			gift = this.gift8;
			break;
		case 8:
			gift = this.gift9;
			break;
		default:
			gift = this.gift1;
			break;
		}
		return gift;
	}

	private View getPlayerLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		View view = null;
		switch(newSeatNo){
		case 0:
			view = player1;
			break;
		case 1:
			view = player2;
			break;
		case 2:
			view = player3;
			break;
		case 3:
			view = player4;
			break;
		case 4:
			view = player5;
			break;
		case 5:
			view = player6;
			break;
		case 6:
			view = player7;
			break;
		case 7:
			view = player8;
			break;
		case 8:
			view = player9;
			break;
		default:
			view = player1;
			break;
		}
		return view;
	}

	private TextView getChipLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		TextView chip = null;
		switch(newSeatNo){
		case 0:
			chip = chipValue1;
			break;
		case 1:
			chip = chipValue2;
			break;
		case 2:
			chip = chipValue3;
			break;
		case 3:
			chip = chipValue4;
			break;
		case 4:
			chip = chipValue5;
			break;
		case 5:
			chip = chipValue6;
			break;
		case 6:
			chip = chipValue7;
			break;
		case 7:
			chip = chipValue8;
			break;
		case 8:
			chip = chipValue9;
			break;
		default:
			chip = chipValue1;
			break;
		}
		return chip;
	}

	private View getChipParentLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		View chipParent = null;
		switch(newSeatNo){
		case 0:
			chipParent = chipLayout1;
			break;
		case 1:
			chipParent = chipLayout2;
			break;
		case 2:
			chipParent = chipLayout3;
			break;
		case 3:
			chipParent = chipLayout4;
			break;
		case 4:
			chipParent = chipLayout5;
			break;
		case 5:
			chipParent = chipLayout6;
			break;
		case 6:
			chipParent = chipLayout7;
			break;
		case 7:
			chipParent = chipLayout8;
			break;
		case 8:
			chipParent = chipLayout9;
			break;
		default:
			chipParent = chipLayout1;
			break;
		}
		return chipParent;
	}

	private ImageView getChipDrawable(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView chipDrawable = null;
		switch(newSeatNo){
		case 0:
			chipDrawable = chipDrawable1;
			break;
		case 1:
			chipDrawable = chipDrawable2;
			break;
		case 2:
			chipDrawable = chipDrawable3;
			break;
		case 3:
			chipDrawable = chipDrawable4;
			break;
		case 4:
			chipDrawable = chipDrawable5;
			break;
		case 5:
			chipDrawable = chipDrawable6;
			break;
		case 6:
			chipDrawable = chipDrawable7;
			break;
		case 7:
			chipDrawable = chipDrawable8;
			break;
		case 8:
			chipDrawable = chipDrawable9;
			break;
		default:
			chipDrawable = chipDrawable1;
			break;
		}
		return chipDrawable;
	}

	private ImageView getSmallPokerRightLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView layout = null;
		switch(newSeatNo){
		case 0:
			layout = smallPokerRight1;
			break;
		case 1:
			layout = smallPokerRight2;
			break;
		case 2:
			layout = smallPokerRight3;
			break;
		case 3:
			layout = smallPokerRight4;
			break;
		case 4:
			layout = smallPokerRight5;
			break;
		case 5:
			layout = smallPokerRight6;
			break;
		case 6:
			layout = smallPokerRight7;
			break;
		case 7:
			layout = smallPokerRight8;
			break;
		case 8:
			layout = smallPokerRight9;
			break;
		default:
			layout = smallPokerRight1;
			break;
		}
		return layout;
	}

	private ImageView getSmallPokerLeftLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView layout= null;
		switch(newSeatNo){
		case 0:
			layout = smallPokerLeft1;
			break;
		case 1:
			layout = smallPokerLeft2;
			break;
		case 2:
			layout = smallPokerLeft3;
			break;
		case 3:
			layout = smallPokerLeft4;
			break;
		case 4:
			layout = smallPokerLeft5;
			break;
		case 5:
			layout = smallPokerLeft6;
			break;
		case 6:
			layout = smallPokerLeft7;
			break;
		case 7:
			layout = smallPokerLeft8;
			break;
		case 8:
			layout = smallPokerLeft9;
			break;
		default:
			layout = smallPokerLeft1;
			break;
		}
		return layout;
	}

	private ImageView getCollectOrSendChipAnimLayout(byte seatNo){
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView chip = null;
		switch(newSeatNo){
		case 0:
			chip = chipAnim1;
			break;
		case 1:
			chip = chipAnim2;
			break;
		case 2:
			chip = chipAnim3;
			break;
		case 3:
			chip = chipAnim4;
			break;
		case 4:
			chip = chipAnim5;
			break;
		case 5:
			chip = chipAnim6;
			break;
		case 6:
			chip = chipAnim7;
			break;
		case 7:
			chip = chipAnim8;
			break;
		case 8:
			chip = chipAnim9;
			break;
		default:
			chip = chipAnim1;
			break;
		}
		return chip;
	}

	/**
	 * Maps a server seat number to one of the nine seat views so that the local seated player
	 * always lands on view index 5 (player6). The seat is first shifted by the distance and
	 * wrapped once into 0..s_tablePlayers-1. Then an offset centres smaller tables among the nine
	 * views: +4 for 2 or 3 players, +3 for 5, +2 for 6, and none otherwise. Example at 6 players:
	 * own seat 1 gives distance 3-1=2; seat 5 becomes 7, wraps to 1, and shows at view 3. Only a
	 * single lap is corrected, so seatNo is expected within 0..s_tablePlayers-1.
	 */
	private int getNewSeatNo(byte seatNo){
		int distance = getPersonSeatDistance();
		int realSeatNo = seatNo + distance;
		int ret = 0;

		if(realSeatNo > s_tablePlayers -1){
			realSeatNo = realSeatNo - s_tablePlayers;
		}

		if(realSeatNo < 0 ){
			realSeatNo = realSeatNo + s_tablePlayers;
		}

		if(s_tablePlayers == 2 || s_tablePlayers == 3 ){
			ret = realSeatNo + 4;	
		}else if(s_tablePlayers == 5){
			ret = realSeatNo + 3;
		}else if(s_tablePlayers == 6){
			ret = realSeatNo + 2;
		}else{
			ret = realSeatNo + 0;
		}

		return ret;
	}
	/**
	 * Returns how far seats are rotated so the local player sits in the middle. The cached
	 * distance is recomputed only while the player is sitting down. Otherwise, and when table,
	 * person, user id or table entry is missing, the last value is reused, so an onlooker keeps
	 * the previous rotation.
	 */
	private byte getPersonSeatDistance(){
		byte dis = 0;

		if(tableInfo == null || personInformation == null){
			dis = this.distance;
		}else{
			int userid = personInformation.getUserId();

			if(userid == 0){
				dis = this.distance;
			}else{
				TablePlayer tablePlayer = tableInfo.getPlayer(userid);
				if(tablePlayer == null){
					dis = this.distance;
				}else{
					if(personInformation.getSitdown()){
						byte seatNo = tablePlayer.getSeatNo();
						// Stored as a byte. Differences for table sizes up to nine stay well
						// inside its range.
						this.distance = (byte) (getMiddleNo() - seatNo);
					}
					dis = this.distance;
				}
			}
		}

		return dis;
	}

	/**
	 * The middle seat pairs with the offset in getNewSeatNo so that middle plus offset is always
	 * 5. That is 1+4 for 2 or 3 players, 2+3 for 5, 3+2 for 6, and 5+0 for every other count.
	 * Changing one table without the other moves the local player off the centre view.
	 */
	private int getMiddleNo(){
		int middleNo = 0;

		if(s_tablePlayers == 2 || s_tablePlayers == 3 ){
			middleNo = 1;
		}else if(s_tablePlayers == 5){
			middleNo = 2;
		}else if(s_tablePlayers == 6){
			middleNo = 3;
		}else{
			middleNo = 5;
		}

		return middleNo;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mWifiReceiver != null){
			unregisterReceiver(mWifiReceiver);
		}

		if( mTimeReceiver!=null ){
			unregisterReceiver(mTimeReceiver);
		}
		// Receivers are unregistered only if they were registered, since unregistering an unknown
		// receiver throws. The online countdown is reset to -1 so a later table starts fresh.
		DialogTools.setDialogToolsNull(mProgressDlg);
		onlineTime = -1;
		// The timer and its task are created together, so the task is cancelled inside the same
		// check.
		if(onlineTimer != null){
			//取消在线倒计时
			onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}

		stopAllChampionshipTimer();
		releaseImageLoader();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The stop time and flag are kept so the return to the foreground can tell how long the
		// table was in the background.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
	}

	private void getOnlineReward(){
		// The click listener is removed and the button greyed before the request is sent, so
		// repeated taps cannot ask for the reward twice.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}

	/**
	 * 返回到大厅之前先退出服务器
	 */
	private synchronized void backToHall(){
		// Marks the exit as intended before logging out, so the disconnect that follows is handled
		// as a return to the hall. A spinner is shown only when a connection exists. A negative
		// logout result means the request could not be sent, so the spinner is closed and the
		// network error path runs at once.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected()){
			showProgressDialog();
		}
		int result = Game.getSocketService().logout();
		if(result<0){
			dismissProgressDialog();
			onNetworkError(0);
		}
	}

	/**
	 * Standing up only makes sense while seated. Otherwise the button is hidden and no request is
	 * sent.
	 */
	private void standup(){
		if(personInformation == null ){
			setViewInVisible(standupBtn);
			return;
		}

		if(!personInformation.getSitdown()){
			setViewInVisible(standupBtn);
			return;
		}

		showProgressDialog();
		int ret = Game.getSocketService().standup();
		// A negative result means the request was not sent, so no reply will close the spinner and
		// it is dismissed here.
		if(ret<0){
			dismissProgressDialog();
		}
	}

	/**
	 * Builds the hand-ranking dialog each time it opens. It is pinned to the left edge, vertically
	 * centred, and slides in from the left. Touching outside closes it.
	 */
	private void cardtypeMessage(){
		LayoutInflater factory = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (factory != null) {
		View carddialog = factory.inflate(R.layout.table_cardtype_dialog, null);
		cardtypeDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);

		int width = mResources.getDimensionPixelSize(R.dimen.layx232);
		int height = mResources.getDimensionPixelSize(R.dimen.layy480);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

		cardtypeDlg.addContentView(carddialog, params);
		cardtypeDlg.setCanceledOnTouchOutside(true);

		showHandlePokerStyle(carddialog);

		Window window = cardtypeDlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(lp);

		cardtypeDlg.show();
		}
	}

	private void showHandlePokerStyle(View carddialog){
		setPokerStyleHl(carddialog,pokerStyle);
	}

	/**
	 * Exactly one of the ten style markers is shown, the one equal to style. A value outside 1..10
	 * leaves all of them hidden.
	 */
	private void setPokerStyleHl(View carddialog,int style){

		View pokerStyle1 = findViewById(carddialog, R.id.table_poker_style_1);
		View pokerStyle2 = findViewById(carddialog, R.id.table_poker_style_2);

		View pokerStyle3 = findViewById(carddialog, R.id.table_poker_style_3);
		View pokerStyle4 = findViewById(carddialog, R.id.table_poker_style_4);
		View pokerStyle5 = findViewById(carddialog, R.id.table_poker_style_5);

		View pokerStyle6 = findViewById(carddialog, R.id.table_poker_style_6);
		View pokerStyle7 = findViewById(carddialog, R.id.table_poker_style_7);
		View pokerStyle8 = findViewById(carddialog, R.id.table_poker_style_8);

		View pokerStyle9 = findViewById(carddialog, R.id.table_poker_style_9);
		View pokerStyle10 = findViewById(carddialog, R.id.table_poker_style_10);

		setViewVisable(pokerStyle1, style==1);
		setViewVisable(pokerStyle2, style==2);
		setViewVisable(pokerStyle3, style==3);
		setViewVisable(pokerStyle4, style==4);
		setViewVisable(pokerStyle5, style==5);
		setViewVisable(pokerStyle6, style==6);
		setViewVisable(pokerStyle7, style==7);
		setViewVisable(pokerStyle8, style==8);
		setViewVisable(pokerStyle9, style==9);
		setViewVisable(pokerStyle10, style==10);

	}


	/**
	 * Visibility is set only when it differs from the current state. Hiding uses INVISIBLE so the
	 * view keeps its place in the layout.
	 */
	private void setViewVisable(View view,boolean isVisable){
		if(view == null)return;
		if(isVisable){
			if(view.getVisibility() != View.VISIBLE){
				view.setVisibility(View.VISIBLE);
			}
		}else{
			if(view.getVisibility() == View.VISIBLE){
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Looks up a child inside the given view instead of the activity content. Returns null when
	 * the id is absent, and parent must not be null.
	 */
	public View findViewById(View parent, int nId)
	{
		View view = parent.findViewById(nId);
		if (view == null)
		{
			view = null;
		}
		return view;
	}

}
