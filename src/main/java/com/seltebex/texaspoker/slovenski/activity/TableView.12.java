package com.seltebex.texaspoker.slovenski.activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.RaisedLight;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;

public class TableView extends BaseActivity {
	private int s_tablePlayers = 9;

	private TextView tableChoiceOneBtn = null;

	private TextView tableChoiceTwoBtn = null;

	private TextView tableChoiceThreeBtn = null;

	private CheckBox tableChoiceOneCb = null;

	private CheckBox tableChoiceTwoCb = null;

	private CheckBox tableChoiceThreeCb = null;

	private LinearLayout tableChoiceBtnLinear = null;

	private LinearLayout tableChoiceCbLinear = null;
	private View chipLayout1;
	private ImageView smallPokerLeft1;
	private ImageView smallPokerRight1;
	private View player1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;

	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;

	private ImageView userPokerOneIv = null;

	private ImageView userPokerTwoIv = null;

	private TextView roomInfoTv = null;

	private boolean m_bAutoFollow = false;

	private ImageView sendChipIv = null;

	private ImageView dealerAnimIv = null;

	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;

	private boolean isFastStart = false;
	private boolean isFirstChipin = true;
	private String keepBet = "";

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();

	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;

	private AnimationDrawable anim = null;
	private Resources mResources = null;

	/**
	 * Maps a seat number from 0 to 8 to its chip layout. Any other value falls back to the first
	 * seat's view.
	 */
	private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
		View viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = chipLayout1;
			break;
		case 1:
			viewRet = chipLayout2;
			break;
		case 2:
			viewRet = chipLayout3;
			break;
		case 3:
			viewRet = chipLayout4;
			break;
		case 4:
			viewRet = chipLayout5;
			break;
		case 5:
			viewRet = chipLayout6;
			break;
		case 6:
			viewRet = chipLayout7;
			break;
		case 7:
			viewRet = chipLayout8;
			break;
		case 8:
			viewRet = chipLayout9;
			break;
		default:
			viewRet = chipLayout1;
			break;
		}
		return viewRet;
	}

	/**
	 * Same seat mapping as for chip layouts. Out-of-range seats give the first seat's left card.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
		ImageView viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = smallPokerLeft1;
			break;
		case 1:
			viewRet = smallPokerLeft2;
			break;
		case 2:
			viewRet = smallPokerLeft3;
			break;
		case 3:
			viewRet = smallPokerLeft4;
			break;
		case 4:
			viewRet = smallPokerLeft5;
			break;
		case 5:
			viewRet = smallPokerLeft6;
			break;
		case 6:
			viewRet = smallPokerLeft7;
			break;
		case 7:
			viewRet = smallPokerLeft8;
			break;
		case 8:
			viewRet = smallPokerLeft9;
			break;
		default:
			viewRet = smallPokerLeft1;
			break;
		}
		return viewRet;
	}

	/**
	 * Same seat mapping. Out-of-range seats give the first seat's right card.
	 */
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
		ImageView viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = smallPokerRight1;
			break;
		case 1:
			viewRet = smallPokerRight2;
			break;
		case 2:
			viewRet = smallPokerRight3;
			break;
		case 3:
			viewRet = smallPokerRight4;
			break;
		case 4:
			viewRet = smallPokerRight5;
			break;
		case 5:
			viewRet = smallPokerRight6;
			break;
		case 6:
			viewRet = smallPokerRight7;
			break;
		case 7:
			viewRet = smallPokerRight8;
			break;
		case 8:
			viewRet = smallPokerRight9;
			break;
		default:
			viewRet = smallPokerRight1;
			break;
		}
		return viewRet;
	}

	/**
	 * Same seat mapping. Out-of-range seats give the first seat's player layout.
	 */
	private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {
		View viewRet = null;
		switch (seatNo) {
		case 0:
			viewRet = player1;
			break;
		case 1:
			viewRet = player2;
			break;
		case 2:
			viewRet = player3;
			break;
		case 3:
			viewRet = player4;
			break;
		case 4:
			viewRet = player5;
			break;
		case 5:
			viewRet = player6;
			break;
		case 6:
			viewRet = player7;
			break;
		case 7:
			viewRet = player8;
			break;
		case 8:
			viewRet = player9;
			break;
		default:
			viewRet = player1;
			break;
		}
		return viewRet;
	}

	private void getRoomMaxPlayer() {
		// Defaults to 9 seats. The loops over seats use this count, but the seat lookups only map
		// seats 0 to 8.
		s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);
		isFastStart = getIntent().getBooleanExtra("FastStart", false);
		roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
		roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
		roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
		roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
		selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);

		// Only a positive room type selection is stored. A value of 0 leaves the stored choice as
		// it was.
		if (selectRoomType > 0) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType",
					MODE_PRIVATE);
			selectRoomTypePreferences.edit()
					.putInt("selectRoomType", selectRoomType).commit();
		}

		setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind,
				roomInfoBigBlind);
	}

	private void setRoomInfo(byte roomType, int roomId, int smallBlind,
			int bigBlind) {
		String roomName = "";

		if (tableInfo != null)
			roomName = tableInfo.getRoomName();

		// A fallback name is built only when the table gives no name or an empty one.
		if ((roomName == null) || (roomName.equals(""))) {
			String roomSortId = "";
			// Room ids below 10 get a leading zero, so 7 shows as "07" and 12 as "12".
			if (roomId < 10)
				roomSortId = "0" + roomId;
			else {
				roomSortId = roomId + "";
			}

			// A room type outside 1 to 5 leaves the name empty, and only the blinds are shown.
			if (roomType == 1) {
				roomName = getString(R.string.roomlist_jackaroo) + " "
						+ roomSortId;
			} else if (roomType == 2) {
				roomName = getString(R.string.roomlist_junior) + " "
						+ roomSortId;
			} else if (roomType == 3) {
				roomName = getString(R.string.roomlist_intermediate) + " "
						+ roomSortId;
			} else if (roomType == 4) {
				roomName = getString(R.string.roomlist_senior) + " "
						+ roomSortId;
			} else if (roomType == 5) {
				roomName = getString(R.string.roomlist_fast) + " "
						+ roomSortId;
			}
		}

		String sBlind = CommonResources.getInstance().setUnit(smallBlind);
		String bBlind = CommonResources.getInstance().setUnit(bigBlind);
		// The shown text is the name, two spaces, then the small and big blinds joined by "/".
		String roomInfoBlind = roomName + "  " + sBlind + "/" + bBlind;

		roomInfoTv.setText(roomInfoBlind);
	}

	private void setDealerVisible(boolean isVisible) {
		if (isVisible) {
			setViewVisible(dealerAnimIv);
		} else {
			setViewInVisible(dealerAnimIv);
		}
	}

	/**
	 * Hides the per-seat chip and money animations and the dealer animation once a game ends.
	 */
	private void gameEndInsibleAnim() {
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setDealerVisible(false);
	}

	private void setAddMoneyAnimTextViewInvisible() {
		// The loop covers only the room's seat count, not all nine seat views.
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	private void setAddExpAnimTextViewInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getAddMoney(i);
			setViewInVisible(v);
		}
	}

	private void setCollectChipAnimImageInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View v = getCollectOrSendChipAnimLayout(i);
			setViewInVisible(v);
		}
	}

	private void setSendChipAnimImageVisible() {
		sendChipIv.setVisibility(View.VISIBLE);
	}

	private void setSendChipAnimImageInvisible() {
		sendChipIv.setVisibility(View.INVISIBLE);
	}

	private void setOurselfPokersInvisible() {
		userPokerOneIv.setVisibility(View.INVISIBLE);
		userPokerTwoIv.setVisibility(View.INVISIBLE);
	}

	private void setOurselfPokersVisible() {
		userPokerOneIv.setVisibility(View.VISIBLE);
		userPokerTwoIv.setVisibility(View.VISIBLE);
	}

	private void refreshTimer() {
		// A timer is started only when table info and card info are both present and the table
		// state is not 0.
		if ((tableInfo != null) && (tableInfo.getState() != 0)
				&& (cardInfo != null)) {
			byte timerSeat = cardInfo.getTimerLocation();
			startTimer(timerSeat);
		}
	}

	private void startTimer(byte seatNo) {
		// All timers are stopped first, so at most one seat counts down at a time.
		stopAllTimer();
		// If there is no table info, the turn lasts 20 seconds. Otherwise the table's own timeout
		// is used.
		int time = 20;
		if (tableInfo != null)
			time = tableInfo.getTimeoutSecond();
		for (byte i = 0; i < s_tablePlayers; i++) {
			if (seatNo == i) {
				RectProgressView rpv = getTimerRes(i);
				if (rpv != null) {
					int seatNo_self = -1;
					if (personInformation != null)
						seatNo_self = personInformation.getSeatNo();
					if ((seatNo_self == seatNo) && (seatNo_self == seatNo)) {
						playAnimMusic(R.raw.myturn);
					}
					lightAnimation(seatNo);
					rpv.setVisibility(View.VISIBLE);
					// The flag is true only when the timed seat is this user's own seat.
					rpv.startThread(time, seatNo_self == seatNo);
				}
			}
		}
	}

	private RectProgressView getTimerRes(byte seatNo) {
		RectProgressView rpv = null;
		View v = getPlayerLayout(seatNo);
		if (v != null) {
			// Each seat layout's tag must hold a PlayerHolder. It is read back here without a
			// check.
			PlayerHolder holder = (PlayerHolder) v.getTag();
			rpv = holder.timer;
		}
		return rpv;
	}

	private float initAngle = 0.0f;
	private ImageView lightImg = null;

	private void lightAnimation(byte seatNo) {
		View vChipParent = getChipParentLayout(seatNo);

		// Offsets are chosen by the display position from getNewSeatNo, not by the raw seat
		// number.
		int newSeatNo = getNewSeatNo(seatNo);

		float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
		float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
		float x2;
		float y2;
		float x3 = vChipParent.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx120);
		float y3 = vChipParent.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);

		// Each display position has its own offset from the chip parent. Positions not listed keep
		// the default offset of (+layx120, +layy120).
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

		setViewBg1(lightImg, R.drawable.light_img,
				getResources().getDimensionPixelSize(R.dimen.layx90),
				getResources().getDimensionPixelSize(R.dimen.layy300));
		setViewVisible(lightImg);

		x2 = lightImg.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx155);
		y2 = lightImg.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);

		RaisedLight light = new RaisedLight();
		// x1/y1 is a fixed point, x2/y2 is derived from the light image's position, and x3/y3 is
		// the target near the active seat's chip area.
		float angle = light.turnAngle(x1, y1, x2, y2, x3, y3);

		// keep the rotation within -180..180 degrees
		if (angle > 180) {
			// The light is stopped and hidden before its angle jumps to the negative side, so the
			// switch is not animated.
			lightImg.clearAnimation();
			setViewInVisible(lightImg);
			// A turn angle above 180 is replaced by its negative equivalent, so 270 becomes -(360
			// - 270) = -90 and the light turns the short way round.
			angle = -(360 - angle);
			// A positive start angle is reset to 0 so the animation does not sweep from a positive
			// start angle to a negative target.
			if (initAngle > 0.0F) {
				initAngle = 0.0F;
			}
		}
		setViewVisible(lightImg);
		light.animation(initAngle, angle, lightImg);
		// The angle reached is kept as the start angle for the next turn, so each animation
		// continues from where the light now points.
		initAngle = angle;
	}

	/**
	 * Per-seat view references, kept as the tag of each player layout so the child views are not
	 * looked up again.
	 */
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		ImageView sitdown;
		ImageView vip;
		TextView nickName;
		TextView chip;
		RectProgressView timer;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView winner;
	}

	private void refreshButtonPanel() {
		if (tableInfo != null) {
			TablePlayerActionInfo playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo == null) {
				// A missing action and an action type of 0 both show panel state 7.
				switchButtonStatus(7);
			} else {
				byte nAction = playerActionInfo.getPlayerActionType();
				if (nAction == 0)
					switchButtonStatus(7);
				else
					switchButtonStatus(nAction);
			}
		}
	}

	private void setStopChipInTutorialAnim() {
		// This runs once. After the first stop, isFirstChipin stays false, so the tutorial is not
		// shown again.
		if (isFirstChipin) {
			isFirstChipin = false;
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.clearAnimation();
			iv.setBackgroundResource(0);
		}
	}

	private void setFirstChipInTutorial() {
		if ((personInformation != null) && (isFirstChipin)
				&& (personInformation.getLevel() < 3)) {
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.setBackgroundResource(R.drawable.tutorial_chip_bg);
			Animation anim = getAlphaAnimation(true, null, 250L, 1.0F, 0.1F);
			// A repeat count of -1 loops without end. Mode 2 reverses each cycle, so the image
			// pulses between alpha 1.0 and 0.1 every 250 ms.
			anim.setRepeatCount(-1);
			anim.setRepeatMode(2);
			iv.startAnimation(anim);
			// The pulse is stopped after 20 seconds even if the player never chips in.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setStopChipInTutorialAnim();
				}
			}, 20000);
		}
	}

	private String getChoiceStatusBet() {
		String bet = "";
		if (tableInfo == null)
			return bet;
		TablePlayerActionInfo playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null)
			return bet;
		int nBet = playerActionInfo.getFollowValue();
		// A follow value of zero or less gives an empty string, so the follow label shows no
		// amount.
		if (nBet <= 0) {
			bet = "";
		} else {
			bet = CommonResources.getInstance().setUnit(nBet);
		}
		return bet;
	}

	private void setChoiceStatus() {
		// When the follow amount changes, auto-follow is cleared and unticked, so a preselected
		// follow is not applied to a different amount.
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}

		// The buttons are re-enabled only for a player who is seated.
		if ((personInformation != null) && (personInformation.getSitdown())) {
			resetChoiceButtonEnable();
		}
		// The manual action buttons are shown and the auto-choice checkbox row is hidden.
		tableChoiceBtnLinear.setVisibility(View.VISIBLE);
		tableChoiceCbLinear.setVisibility(View.INVISIBLE);
	}

	private void setAutoChoiceStatus() {
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}

		// This is the reverse of setChoiceStatus: the checkboxes are shown and the buttons are
		// hidden. Button enabling is not touched here.
		tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
		tableChoiceCbLinear.setVisibility(View.VISIBLE);
	}

	private void setStatusOne() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_check));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusTwo() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusThree() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		// Raise is made unusable in this state: its click listener is removed and its background
		// is drawn at half opacity (127 of 255).
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn
				.setBackgroundDrawable(getDrawable_2(R.drawable.table_choice_btn_bg));
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusFour() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		tableChoiceThreeBtn.setText(getString(R.string.status_allin));
	}

	/**
	 * Pre-turn choices: check or fold, follow the current amount, or follow any amount.
	 */
	private void setStatusAutoFive() {
		setAutoChoiceStatus();
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(getString(R.string.status_follow2,
				new Object[] { getChoiceStatusBet() }));
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	/**
	 * Like setStatusAutoFive, but the middle box shows the auto label instead of a follow amount.
	 */
	private void setStatusAutoSix() {
		setAutoChoiceStatus();
		String auto = getString(R.string.status_auto);
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(auto);
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	/**
	 * Shows the same labels as state one, then disables every choice button.
	 */
	private void setStatusNull() {
		setStatusOne();
		setChoiceButtonNotEnable();
	}
}
