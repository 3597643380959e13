package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.RaisedLight;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;

/**
 * 游戏押注桌面
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4,
			chipLayout5, chipLayout6, chipLayout7, chipLayout8, chipLayout9;

	private TextView tableChoiceOneTv = null
			, tableChoiceTwoTv = null
			, tableChoiceThreeTv = null
			, tableChoiceFourTv = null
			, tableChoiceFiveTv = null
			, tableChoiceSixTv = null// 全下按钮
	// 自动动作复选框文字
	, tableChoiceOneCbTv = null// 自动看牌左边按钮
			, tableChoiceTwoCbTv = null// 自动弃牌左边按钮
			, tableChoiceThreeCbTv = null// 看或弃右边按钮
			, tableChoiceFourCbTv = null// 自动跟注左边按钮
			, tableChoiceSixCbTv = null;// 跟任意注右边按钮

	// 自动动作复选框
	private CheckBox tableChoiceOneCb = null// 自动看牌左边按钮
			, tableChoiceTwoCb = null// 自动弃牌左边按钮
			, tableChoiceThreeCb = null// 看或弃右边按钮
			, tableChoiceFourCb = null// 自动跟注左边按钮
			, tableChoiceSixCb = null;// 跟任意注右边按钮

	private TextView chatEt = null;// 聊天按钮
	
	private ImageView userPokerOneIv = null,userPokerTwoIv = null;

	private TextView roomInfoTv = null;

	private boolean m_bAutoFollow = false;// 自动跟注
	private ImageView sendChipIv = null;
	private ImageView dealerAnimIv = null;
	private byte roomInfoRoomType = 0;// 房间类型
	private int roomInfoRoomId = 0;// 房间ID
	private int roomInfoSmallBlind = 0;// 小盲注
	private int roomInfoBigBlind = 0;// 大盲注
	private int s_tablePlayers = 9;
	private boolean isFastStart = false;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;


	private boolean isFirstAddChip = true;

	/**
	 * Seat numbers 0 to 8 map to the nine layouts; any other value falls back to seat 0's layout
	 * instead of returning null.
	 */
	private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
		View v = null;
		switch (seatNo) {
		case 0:
			v = chipLayout1;
			break;

		case 1:
			v = chipLayout2;
			break;

		case 2:
			v = chipLayout3;
			break;

		case 3:
			v = chipLayout4;
			break;

		case 4:
			v = chipLayout5;
			break;

		case 5:
			v = chipLayout6;
			break;

		case 6:
			v = chipLayout7;
			break;

		case 7:
			v = chipLayout8;
			break;

		case 8:
			v = chipLayout9;
			break;
		default:
			v = chipLayout1;
			break;
		}
		return v;
	}

	/**
	 * Same 0 to 8 mapping as the chip layouts, with seat 0 as fallback.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
		ImageView iv = null;
		switch (seatNo) {
		case 0:
			iv = smallPokerLeft1;
			break;

		case 1:
			iv = smallPokerLeft2;
			break;

		case 2:
			iv = smallPokerLeft3;
			break;

		case 3:
			iv = smallPokerLeft4;
			break;

		case 4:
			iv = smallPokerLeft5;
			break;

		case 5:
			iv = smallPokerLeft6;
			break;

		case 6:
			iv = smallPokerLeft7;
			break;

		case 7:
			iv = smallPokerLeft8;
			break;

		case 8:
			iv = smallPokerLeft9;
			break;
		default:
			iv = smallPokerLeft1;
			break;
		}
		return iv;
	}

	/**
	 * Same 0 to 8 mapping as the left card views, with seat 0 as fallback.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
		ImageView iv = null;
		switch (seatNo) {
		case 0:
			iv = smallPokerRight1;
			break;

		case 1:
			iv = smallPokerRight2;
			break;

		case 2:
			iv = smallPokerRight3;
			break;

		case 3:
			iv = smallPokerRight4;
			break;

		case 4:
			iv = smallPokerRight5;
			break;

		case 5:
			iv = smallPokerRight6;
			break;

		case 6:
			iv = smallPokerRight7;
			break;

		case 7:
			iv = smallPokerRight8;
			break;

		case 8:
			iv = smallPokerRight9;
			break;
		default:
			iv = smallPokerRight1;
			break;
		}
		return iv;
	}

	/**
	 * Same 0 to 8 mapping, with seat 0's player layout as fallback.
	 */
	private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {

		View v = null;
		switch (seatNo) {
		case 0:
			v = player1;
			break;

		case 1:
			v = player2;
			break;

		case 2:
			v = player3;
			break;

		case 3:
			v = player4;
			break;

		case 4:
			v = player5;
			break;

		case 5:
			v = player6;
			break;

		case 6:
			v = player7;
			break;

		case 7:
			v = player8;
			break;

		case 8:
			v = player9;
			break;
		default:
			v = player1;
			break;
		}

		return v;
	}

	private void getRoomMaxPlayer() {
		// The extra is read as a byte and widened to int; without it the table defaults to nine
		// seats.
		s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums",
				(byte) 9);
		isFastStart = getIntent().getBooleanExtra("FastStart", false);
		roomInfoRoomType = getIntent().getByteExtra("roomType",
				(byte) 0);
		roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
		roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
		roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
		selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);
		// Only a positive room type is stored, so a missing extra leaves the saved choice
		// unchanged. commit writes synchronously and returns once the value is saved.
		if (selectRoomType > 0) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType",
					Context.MODE_PRIVATE);
			selectRoomTypePreferences.edit()
					.putInt("selectRoomType", selectRoomType).commit();
		}
		// roomInfoTv must already be bound before this call, or setRoomInfo throws.
		setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind,
				roomInfoBigBlind);
	}

	private void setRoomInfo(byte roomType, int roomId, int smallBlind,
			int bigBlind) {
		String roomIdStr = "";
		// Ids below 10 get a leading zero, so 7 shows as "07"; a negative id also takes this
		// branch, so -3 shows as "0-3".
		if (roomId < 10) {
			roomIdStr = "0" + roomId;
		} else {
			roomIdStr = roomId + "";
		}
		roomInfoTv.setText(getString(R.string.id)
				+ ": "
				+ roomIdStr
				+ "     "
				+ getString(R.string.tableview_blind_hd)
				+ ": "
				+ CommonResources.getInstance().setUnit(smallBlind) + "/"
				+ CommonResources.getInstance().setUnit(bigBlind));
	}
	
	private void setDealerVisible(boolean isVisible) {
		if (isVisible) {
			setViewVisible(dealerAnimIv);
		} else {
			setViewInVisible(dealerAnimIv);
		}
	}

	/**
	 * 一局游戏结束后不管当前处于何种状态下，都需要先设置成INVISIBLE状态
	 */
	private void gameEndInsibleAnim() {
		// Everything is hidden at hand end whatever state it was in, so no animation from the last
		// hand carries into the next.
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setDealerVisible(false);
	}

	/**
	 * 设置每个Seat上的加金币动画TextView为INVISIBLE状态
	 */
	private void setAddMoneyAnimTextViewInvisible() {
		// Loops over s_tablePlayers seats, so views for seats above the room size are left as they
		// are.
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	/**
	 * 设置每个Seat上的加经验动画TextView为INVISIBLE状态
	 */
	private void setAddExpAnimTextViewInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			// This loop fetches getAddMoney, the same views the add-money loop hides, so the exp
			// views are not touched here.
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	/**
	 * 设置每个Seat上的押注动画ImageView为INVISIBLE状态
	 */
	private void setCollectChipAnimImageInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getCollectOrSendChipAnimLayout(i);
			setViewInVisible(v);
		}
	}

	/**
	 * 设置派底池动画ImageView为Visible
	 */
	private void setSendChipAnimImageVisible() {
		sendChipIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置派底池动画ImageView为INVISIBLE
	 */
	private void setSendChipAnimImageInvisible() {
		sendChipIv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 把自己的两张手牌隐藏
	 */
	private void setOurselfPokersInvisible() {
		userPokerOneIv.setVisibility(View.INVISIBLE);
		userPokerTwoIv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 把自己的两张手牌显示
	 */
	private void setOurselfPokersVisible() {
		userPokerOneIv.setVisibility(View.VISIBLE);
		userPokerTwoIv.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Seat上的计时器红色部分出来
	 */
	private void refreshTimer() {
		// State 0 means no timer is shown, and both tableInfo and cardInfo must be present to know
		// which seat is acting.
		if (tableInfo != null && tableInfo.getState() != 0
				&& cardInfo != null) {
			byte timerSeat = cardInfo.getTimerLocation();
			startTimer(timerSeat);
		}
	}

	/**
	 * Seat上的计时器红色部分出来
	 */
	private void startTimer(byte seatNo) {
		// All timers are stopped first so at most one seat shows a running timer.
		stopAllTimer();
		// Used only while tableInfo is null; otherwise the table's own timeout replaces it.
		int timeoutSecond = 20;
		if (tableInfo != null) {
			timeoutSecond = tableInfo.getTimeoutSecond();
		}

		// Only the seat equal to seatNo is started; a seatNo at or above s_tablePlayers starts no
		// timer at all.
		for (byte i = 0; i < s_tablePlayers; i++) {
			if (seatNo == i) {
				RectProgressView pb = getTimerRes(i);
				if (pb != null) {
					int personNo = -1;
					if (personInformation != null) {
						personNo = personInformation.getSeatNo();
					}
					// Both sides of this test are the same; the sound plays only when the timer
					// seat is the local player's own seat, and personNo stays -1 when
					// personInformation is null, so no seat matches.
					if (personNo == seatNo && personNo == seatNo) {
						playAnimMusic(R.raw.myturn);
					}
					lightAnimation(seatNo);
					pb.setVisibility(View.VISIBLE);
					// The second argument is true only for the local player's own seat, so the bar
					// can tell our turn from another player's.
					pb.startThread(timeoutSecond, (personNo == seatNo));
				}
			}
		}
	}

	/**
	 * 计时器
	 * 
	 * @param seatNo
	 * @return
	 */
	private RectProgressView getTimerRes(byte seatNo) {
		
		RectProgressView pb = null;
		View view = getPlayerLayout(seatNo);
		if (view != null) {
			// The player layout must carry a PlayerHolder as its tag; another tag type makes this
			// cast throw.
			PlayerHolder holder = (PlayerHolder) view.getTag();
			pb = holder.timer;
		}
		return pb;
	}

	private float initAngle = 0;
	private ImageView lightImg = null;

	private void lightAnimation(byte seatNo) {
		View vChipParent = getChipParentLayout(seatNo);
		// The offsets below depend on the seat's position on screen as given by getNewSeatNo, not
		// on the raw seat number; any value outside 0 to 8 keeps the default offset set above.
		int newSeatNo = getNewSeatNo(seatNo);
		float x1, y1, x2, y2, x3, y3;

		// Fixed point passed to turnAngle along with the light's centre and the target beside the
		// seat.
		x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
		y1 = getResources().getDimensionPixelSize(R.dimen.layy300);

		x3 = vChipParent.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx125);
		y3 = vChipParent.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);

		if (newSeatNo == 0) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy170);
		}

		if (newSeatNo == 1) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx400);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy300);
		}

		if (newSeatNo == 2) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx500);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy50);
		}

		if (newSeatNo == 3) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy50);
		}

		if (newSeatNo == 4) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx120);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy180);
		}

		if (newSeatNo == 5) {
			x3 = vChipParent.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx80);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}

		if (newSeatNo == 6) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx80);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}

		if (newSeatNo == 7) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			y3 = vChipParent.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy20);
		}

		if (newSeatNo == 8) {
			x3 = vChipParent.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy80);
		}

		lightImg = (ImageView) findViewById(R.id.light_img);
		setViewBg1(
				lightImg,
				R.drawable.light_img,
				Math.round((float) (getResources().getDimensionPixelSize(
						R.dimen.layx90))),
				Math.round((float) (getResources().getDimensionPixelSize(
						R.dimen.layy300))));
		setViewVisible(lightImg);

		RaisedLight light = new RaisedLight();
		x2 = lightImg.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx155);
		y2 = lightImg.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);
		float raiseAngle = light.turnAngle(x1, y1, x2, y2, x3, y3);
		// An angle above 180 is rewritten as its negative complement so the light turns the
		// shorter way; e.g. 270 becomes -(360 - 270) = -90. The image is hidden and its animation
		// cleared first so the jump does not show.
		if (raiseAngle > 180) {
			lightImg.clearAnimation();
			setViewInVisible(lightImg);

			raiseAngle = -(360.0f - raiseAngle);
			// A positive start angle with a negative target would sweep across the long arc, so
			// the start is reset to 0.
			if (initAngle > 0) {
				initAngle = 0;
			}
		}
		setViewVisible(lightImg);
		light.animation(initAngle, raiseAngle, lightImg);
		// The next call starts from this angle, so the light turns on from where it stopped rather
		// than from zero.
		initAngle = raiseAngle;
	}

	/**
	 * 根据playerActionInfo来设置底部按钮的状态
	 */
	private void refreshButtonPanel() {
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();
			// Both a missing action and action type 0 fall back to status 7, the fold view with
			// every button set to state 2.
			if (playerActionInfo == null) {
				switchButtonStatus(7);
			} else {
				byte nAction = playerActionInfo.getPlayerActionType();
				if (nAction == 0) {
					switchButtonStatus(7);
				} else {
					switchButtonStatus(nAction);
				}
			}
		}
	}

	/**
	 * 根据playerActionInfo来设置跟注按钮上跟注的额度
	 */
	private String getChoiceStatusBet() {
		String followMoney = "";
		if (tableInfo == null) {
			return followMoney;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return followMoney;
		}
		int bet = playerActionInfo.getFollowValue();
		// Zero or negative follow amounts return an empty string, so the follow label shows no
		// amount.
		if (bet <= 0) {
			return followMoney;
		}
		followMoney = CommonResources.getInstance().setUnit(bet);
		return followMoney;
	}

	/**
	 * 控制看牌按钮
	 */
	private void setStatusOne() {
		CommonTools.DebugLog("TableViewHD", "setStatusOne");
		// The six values set the state of the six choice buttons in order; the same encoding is
		// used in every status method below.
		setChoiceEnable(1, 1, 2, 2, 1, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			// A changed follow value clears the auto-follow flag so a stale automatic call does
			// not go through at the new amount.
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_check));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceThreeTv.setText(getString(R.string.status_check) + "/"
				+ getString(R.string.status_fold));
	}

	/**
	 * 控制跟注按钮
	 */
	private void setStatusTwo() {
		CommonTools.DebugLog("TableViewHD", "setStatusTwo");
		setChoiceEnable(2, 1, 2, 1, 1, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_follow));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	private void setStatusThree() {
		CommonTools.DebugLog("TableViewHD", "setStatusThree");
		setChoiceEnable(2, 1, 2, 1, 2, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_check));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	private void setStatusFour() {
		CommonTools.DebugLog("TableViewHD", "setStatusFour");
		setChoiceEnable(2, 1, 2, 1, 2, 1);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			m_bAutoFollow = false;
		}
		tableChoiceOneTv.setText(getString(R.string.status_fold));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
		tableChoiceSixTv.setText(getString(R.string.status_allin));
	}

	private void setStatusAutoFive() {
		setChoiceEnable(2, 0, 2, 0, 2, 0);
		String bStr = getString(R.string.status_check);
		String cStr = getString(R.string.status_fold);
		tableChoiceOneTv.setText(bStr);
		tableChoiceTwoCbTv.setText(cStr);

		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {
			// When the amount to follow changes, the auto-follow box is unchecked so the player
			// must confirm the new amount.
			tableChoiceFourCb.setChecked(false);
		}
		tableChoiceFourCbTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	private void setStatusAutoSix() {
		CommonTools.DebugLog("TableViewHD", "setStatusAutoSix");
		setChoiceEnable(0, 0, 0, 2, 2, 0);
		String aStr = getString(R.string.status_auto);
		String bStr = getString(R.string.status_check_fold);
		tableChoiceThreeCbTv.setText(bStr);
		tableChoiceOneCbTv.setText(aStr);
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 控制玩家弃牌后的按钮控制
	 */
	private void setStatusNull() {
		CommonTools.DebugLog("TableViewHD", "setStatusNull");
		// setStatusOne runs first for its labels, and the following call then overrides its enable
		// states.
		setStatusOne();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
	}

	/**
	 * 根据Action状态值,切换按钮组件上的状态
	 */
	private void switchButtonStatus(int nStatus) {
		// The raise bar is hidden on every status change, including unknown values that hit the
		// default branch.
		setRaiseSeekBarInvisible();
		switch (nStatus) {
		case 1:
			setStatusOne();
			setAutoChip(nStatus);
			closeAllDialog();
			// Only statuses 1 and 2 reset this flag; 3 and 4 leave it as it was.
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceOneTv.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			break;
		case 4:
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceSixTv.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			// Listeners are set after setStatusAutoFive so that unchecking the follow box there
			// does not reach the new listener; on repeated calls the previous listener is still
			// attached and does see it.
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceFourCb
					.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceOneCb
					.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 7:
			setStatusNull();
			 chatEt.setVisibility(View.VISIBLE);
			break;
		// Unknown status values change nothing but the raise bar.
		default:
			break;
		}
	}

	/**
	 * Held as the tag of each player layout; getTimerRes reads the timer from here.
	 */
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		ImageView winner;
		TextView nickName;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		TextView chip;
		RectProgressView timer;// 计时器
		ImageView sitdown;
		ImageView vip;
	}

	private TablePlayerActionInfo playerActionInfo;
	
	private View player1, player2, player3, player4, player5, player6,
	player7, player8, player9;

	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3,
	smallPokerLeft4, smallPokerLeft5, smallPokerLeft6, smallPokerLeft7,
	smallPokerLeft8, smallPokerLeft9, smallPokerRight1, smallPokerRight2,
	smallPokerRight3, smallPokerRight4, smallPokerRight5, smallPokerRight6,
	smallPokerRight7, smallPokerRight8, smallPokerRight9;


}
