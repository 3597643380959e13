package com.seltebex.texaspoker.slovenski.activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.ManualToast;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {

	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private TextView chatEt = null;// 打开聊天列表
	private ImageView openPoker1; // 公共牌第一张
	private ImageView openPoker2; // 公共牌第二张
	private ImageView openPoker3; // 公共牌第三张
	private ImageView openPoker4; // 公共牌第四张
	private ImageView openPoker5; // 公共牌第五张
	private boolean mIsQuickChip = false;// 是否点击快捷加注按钮

	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;

	private boolean m_bAutoLookCard = false;// 自动看牌
	private boolean m_bLookOrAbandon = false;// 过牌或弃牌
	private boolean m_bAutoFollow = false;// 自动跟注
	private boolean m_bFollowAny = false;// 跟任何注

	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private ManualToast toast = null;
	private int raiseChipValue = 0;
	private ImageView sendChipIv = null;
	private ImageView dealerAnimIv = null;

	private int preDealer = 0;// 前一个庄家
	private int s_tablePlayers = 9;

	private TableInfo tableInfo = null;

	private TableCardInfo cardInfo = null;

	private PersonInformation personInformation = null;
	
	private int chipBlindValue = 0;

	/**
	 * 玩家界面句柄
	 */
	static class PlayerHolder {
		View playerLayout; // 玩家界面
		TextView nickName; // 昵称
		TextView chip; // 筹码量
		ImageButton photo; // 头像
		RectProgressView timer; // 读条
		ImageView sitdown; // 坐下界面
		ImageView handlerPoker1; // 手上第一张扑克
		ImageView handlerPoker2; // 手上第二张扑克
		ImageView vip;
		ImageView winner;
	}

	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private Resources mResources = null;

	private boolean isFirstAddChip = true;

	/**
	 * This maps a turn status to button labels and listeners. Statuses 1 to 4 are the player's own
	 * turn, 5 and 6 bind the preselection check boxes, and 7 clears every button listener. Any
	 * other value only hides the raise bar.
	 */
	private void switchButtonStatus(int nStatus) {
		// The raise bar and its floating toast are hidden first so that no raise bar from an
		// earlier status stays on screen.
		setRaiseSeekBarInvisible();

		switch (nStatus) {
		case 1:
			setFirstChipInTutorial();
			setStatusOne();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setFirstChipInTutorial();
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setFirstChipInTutorial();
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			// In status 3 the third button gets no listener, so tapping it does nothing.
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		case 4:
			setFirstChipInTutorial();
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(null);
			tableChoiceTwoBtn.setOnClickListener(null);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		}
	}

	private void addChip() {

		mIsQuickChip = false;
		setStopChipInTutorialAnim();
		if (tableInfo == null) {
			return;
		}
		TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();

		if ((actionInfo == null)) {
			return;
		}

		if ((mIVAllin == null) || (mVerticalSeekBar == null)) {
			return;
		}
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		int lowvalue = actionInfo.getRaiseLowValue();
		int highValue = actionInfo.getRaiseHighValue();

		// The bar runs from 0 to high - low, so a progress value is an offset above the minimum
		// raise. With low 40 and high 500 the range is 0..460.
		mVerticalSeekBar.setMax(highValue - lowvalue);

		int progress = mVerticalSeekBar.getProgress();
		if (progress == 0 && isFirstAddChip) {
			// On the first raise of a turn with the bar still at zero, progress starts at
			// chipBlindValue - lowvalue, so the raise becomes exactly one blind. With blind 100
			// and low 40, progress is 60 and raiseChipValue is 40 + 60 = 100. A negative result is
			// passed to the bar as is.
			progress = chipBlindValue + progress - lowvalue;
		} else {
			// Every later tap adds one blind to the current bar position, so repeated taps step
			// the raise up by chipBlindValue each time.
			progress = progress + chipBlindValue;
		}

		// The clamp to the top of the bar keeps raiseChipValue from passing getRaiseHighValue;
		// reaching the top is treated as all-in.
		if (progress > highValue - lowvalue) {
			progress = highValue - lowvalue;
		}
		mVerticalSeekBar.setProgress(progress);
		if (progress == (highValue - lowvalue)) {
			mIVAllin.setVisibility(View.VISIBLE);
		} else {
			mIVAllin.setVisibility(View.INVISIBLE);
		}
		// This is the amount sent when the raise is confirmed; it is always low + progress, for
		// example 40 + 460 = 500 at the top.
		raiseChipValue = lowvalue + progress; // 加注值
		// This is cleared here so that only the first tap jumps to one blind. switchButtonStatus
		// sets it back to true for statuses 1 and 2.
		isFirstAddChip = false;
		setViewVisible(mConvertSeekBarAddValue);
		tableChoiceThreeBtn.setText(getString(R.string.sure));
		// The third button is rebound to confirm the raise, so a second press sends raiseChipValue
		// instead of reopening the bar.
		tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
	}

	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * Order matters: autoChip reads the preselected flags before resetBooleanAutoChip clears them.
	 * A preselection therefore fires at most once, on the next turn that matches.
	 */
	private void setAutoChip(int nStatus) {
		autoChip(nStatus);
		resetBooleanAutoChip();
		resetCheckBox();
	}

	protected void resetCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}

	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
	}

	/**
	 * This sends a preselected action as soon as the turn arrives. Only the first flag that is set
	 * is honoured, and the buttons are disabled and the timers stopped before the chipIn call.
	 */
	protected void autoChip(int nStatus) {
		// 自动完成下注动作
		if (m_bLookOrAbandon) // 过牌或弃牌
		{
			// In status 1 look-or-abandon sends action 3, and in any other status it sends action
			// 2.
			if (nStatus == 1)
			{
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if (m_bAutoLookCard) // 自动看牌
		{
			if (nStatus == 1)
			{
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			}
		} else if (m_bAutoFollow) // 自动跟注
		{
			// Auto-follow and follow-any act only in statuses 2, 3 and 4; in any other status the
			// flag is dropped without sending anything.
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			}
		} else if (m_bFollowAny) // 跟任何注
		{
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			}
		}
	}

	private void refreshAwardInfo() {
		if (tableInfo == null) {
			setallPotINVisible();

		} else {
			long potValue = tableInfo.getAllPotValue();
			// A zero pot hides the pot view instead of showing 0.
			if (potValue == 0) {
				setallPotINVisible();
			} else {
				setViewVisible(mPotParent);
				setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(potValue),
						mResources.getDimensionPixelSize(R.dimen.layy28),
						mResources.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(CommonResources.getInstance().setUnit(potValue));
			}
		}
	}

	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}

	private void setViewInVisible(View v) {
		if (v != null && v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.INVISIBLE);
		}
	}

	private void setViewVisible(View v) {
		if (v != null && v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
	}

	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
		} else {
			ArrayList<Byte> lstOpenPoker = tableInfo.getOpenPoker();
			showOpenPoker(lstOpenPoker);
		}
	}

	/**
	 * 显示公共牌
	 */
	private void showOpenPoker(ArrayList<Byte> lst) {
		// For a null or empty list all five community-card slots are hidden and their backgrounds
		// cleared. Otherwise only the first size() slots are filled, and slots past index 4
		// resolve to null and are skipped.
		if (lst == null || lst.size() <= 0) {
			for (int i = 0; i < 5; i++) {
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if (iv != null) {
					iv.setBackgroundDrawable(null);
				}
			}
			return;
		}

		int k = lst.size();
		for (int i = 0; i < k; i++) {

			int res = CommonResources.getInstance().getPokerResId(lst.get(i));

			ImageView iv = getOpenPokerSeat(i);
			setViewVisible(iv);
			if (iv != null) {
				setViewBg1(iv, res, getResources().getDimensionPixelSize(R.dimen.layx55),
						getResources().getDimensionPixelSize(R.dimen.layy74));
			}
		}
	}

	/**
	 * This returns null for n outside 0..4, and callers check for it.
	 */
	private ImageView getOpenPokerSeat(int n) {
		ImageView iv = null;
		switch (n) {
		case 0:
			iv = openPoker1;
			break;

		case 1:
			iv = openPoker2;
			break;

		case 2:
			iv = openPoker3;
			break;

		case 3:
			iv = openPoker4;
			break;

		case 4:
			iv = openPoker5;
			break;

		default:
			break;
		}
		return iv;
	}

	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	private void setSmallPokerdismiss(byte i) {
		ImageView left = getSmallPokerLeftLayout(i);
		ImageView right = getSmallPokerRightLayout(i);
		setViewInVisible(left);
		setViewInVisible(right);
	}

	private void setBankerShow() {
		if (tableInfo != null) {
			if (cardInfo == null) {
				// Seat -1 matches no seat, so every dealer marker is hidden.
				setBankerSeat((byte) -1);

			} else {
				// The dealer chip is animated from the previous dealer's marker to the new one
				// over 250 ms. The real marker is shown only in onAnimationEnd.
				final byte bankerSeat = cardInfo.getDealerPlace();
				setDealerVisible(true);
				int ivCurId = getBankerSeatId(bankerSeat);
				int ivPreId = getBankerSeatId((byte) preDealer);
				ImageView preIv = (ImageView) findViewById(ivPreId);
				ImageView curIv = (ImageView) findViewById(ivCurId);
				if (preIv != null && curIv != null) {
					dealerAnimIv.startAnimation(getTranslateAnimation(true,
							new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
									setDealerVisible(false);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									setBankerSeat(bankerSeat);

								}
							}, 250, preIv.getLeft(), curIv.getLeft(), preIv.getTop(), curIv.getTop()));
					// preDealer is updated only when both marker views exist, so a missing view
					// keeps the old start point for the next animation.
					preDealer = bankerSeat;
				}
			}
		}
	}

	/**
	 * 设置庄家
	 * 
	 * @param bankerSeat
	 */
	private void setBankerSeat(byte bankerSeat) {
		for (byte i = 0; i < s_tablePlayers; i++) {
			int ivId = getBankerSeatId(i);
			if (ivId != 0) {
				ImageView iv = (ImageView) findViewById(ivId);
				if (iv != null) {
					if (bankerSeat == i) {
						iv.setVisibility(View.VISIBLE);
					} else {
						iv.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	/**
	 * 获取庄家ID 由于 View的ID 为非线性，所以此处用switch来取庄家的布局
	 */
	private int getBankerSeatId(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		int i = 0;
		switch (newSeatNo) {
		case 0:
			i = R.id.table_button_clockwise_one;
			break;

		case 1:
			i = R.id.table_button_clockwise_two;
			break;

		case 2:
			i = R.id.table_button_clockwise_three;
			break;

		case 3:
			i = R.id.table_button_clockwise_four;
			break;

		case 4:
			i = R.id.table_button_clockwise_five;
			break;

		case 5:
			i = R.id.table_button_clockwise_six;
			break;

		case 6:
			i = R.id.table_button_clockwise_seven;
			break;

		case 7:
			i = R.id.table_button_clockwise_eight;
			break;

		case 8:
			i = R.id.table_button_clockwise_nine;
			break;

		default:
			break;
		}
		return i;
	}

	private void refreshAllPlayerInfo() {
		if (tableInfo == null) {
			// Without table data the activity leaves the table.
			finishTableBackToHall();
		} else {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer == null || hashPlayer.size() == 0) {
				for (byte i = 0; i < s_tablePlayers; i++) {
					setPlayerShow(i, true, null);
				}
			} else {
				// 显示所有的玩家坐下
				boolean bCanSitdown = true;
				if (personInformation != null && personInformation.getSitdown()) {
					bCanSitdown = false;

				} else {
					bCanSitdown = true;
				}

				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(index);
					if (player == null) {
						setPlayerShow(index, bCanSitdown, null);
					} else {
						setPlayerShow(index, bCanSitdown, player);
					}

				}
			}
		}
	}

	private void setAllPlayersFoldInvisible() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible((byte) i, false);
		}
	}

	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible) {
		getPlayerLayout(nSeatNo);
	}

	private void setPlayerShow(byte nSeatNo, Boolean bCanSit, TablePlayer playerInfo) {
		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);

		// If any part of the seat layout is missing the seat is left untouched. The PlayerHolder
		// tag on the player layout must already be set, or getTag() casts null.
		if (tvChip == null) {
			return;
		}

		if (viewPlayer == null) {
			return;
		}

		if (vChipParent == null) {
			return;
		}

		if (ivChip == null) {
			return;
		}

		View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
		View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;
		if (vPlayerInfo == null) {
			return;
		}

		if (vSitDown == null) {
			return;
		}

		ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
		TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
		ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
		ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
		ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
		ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);


		if (ivLogo == null) {
			return;
		}

		if (tvPlayerNick == null) {
			return;
		}

		if (tvPlayerMoney == null) {
			return;
		}

		if (tvChip == null) {
			return;
		}

		if (otherPokersone == null) {
			return;
		}

		if (otherPokerstwo == null) {
			return;
		}


		// 单独设置手上的牌不可见
		setViewInVisible(otherPokersone);
		setViewInVisible(otherPokerstwo);

		if (playerInfo == null) {
			if (bCanSit) {
				setViewInVisible(ivGift);
				setViewInVisible(vPlayerInfo);
				setViewVisible(vSitDown);
				// The seat number is stored as a String tag for the sit-down click listener.
				vSitDown.setTag(nSeatNo + "");
				vSitDown.setOnClickListener(m_lOnSitDownClickListener); // 为坐下界面设置点击事件
				
			} else {
				setViewInVisible(vSitDown);
				setViewInVisible(vPlayerInfo);
				setViewInVisible(ivGift);
			}
			setViewInVisible(vChipParent);
			setSmallPokerDismiss(nSeatNo);
		} else {

			setViewVisible(ivGift);
			setViewVisible(vPlayerInfo);
			setViewInVisible(vSitDown);
			final int nTotalChipValue = playerInfo.getTotalChipInValue();
			int nBankRoll = playerInfo.getBankRoll();
			byte nStatus = playerInfo.getStatus();
			String strNickName = playerInfo.getUserName();
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}
			String strStatus = strNickName;

			// For status 104, and for statuses with no string resource, the nickname is shown
			// instead of a status text. setStatusInfo is called only when a status text replaced
			// the name.
			if (nStatus == 104) {

			} else {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0) {

				} else {
					strStatus = getString(statusResId);
				}
			}
			tvPlayerMoney.setText(CommonResources.getInstance().setUnit((long) nBankRoll) + "");
			tvPlayerNick.setText(strStatus);
			if (!strStatus.equals(strNickName)) {
				playerInfo.setStatusInfo(handler, tvPlayerNick);
			}
			// Status 4 dims the seat to alpha 127 and its text colours. For the local player it
			// also increments the discard count on every refresh that sees this status, not just
			// once.
			if (nStatus == 4) {
				if ((personInformation != null) && (personInformation.getSeatNo() == playerInfo.getSeatNo())) {
					// 自己弃牌后弃牌数据加1
					personInformation.setDiscard(personInformation.getDiscard() + 1);
					setUserPokerDime();
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
					setViewVisible(smallPokerright);
				}

				// This assumes both small-card views and their backgrounds exist, because they
				// were not null-checked above.
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);
				vPlayerInfo.getBackground().setAlpha(127);
				ivLogo.getDrawable().setAlpha(127);

				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));

			} else {
				// Status 0 is a player waiting for the next hand. The local player gets a hint and
				// dimmed cards on each refresh.
				if (nStatus == 0) { // 等下一局的玩家
					if ((personInformation != null) && (personInformation.getSeatNo() == playerInfo.getSeatNo())) {
						String msg = getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
						setUserPokerDime();
					}
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);

					vPlayerInfo.getBackground().setAlpha(127);
					// getDrawable() may be null here; the exception is swallowed so the rest of
					// the seat still updates.
					try {
						ivLogo.getDrawable().setAlpha(127);
					} catch (Exception e) {

					}

					tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));

				} else {
					if ((personInformation != null) && (personInformation.getSeatNo() == playerInfo.getSeatNo())) {
						setViewInVisible(smallPokerleft);
						setViewInVisible(smallPokerright);
						// 显示自己的牌
						setHandlerPokerShow(nSeatNo);
					} else {
						setViewVisible(smallPokerleft);
						setViewVisible(smallPokerright);
					}

					resetFoldPlayer(nSeatNo);
				}
			}

			// The bet chip stack is shown only for a positive total bet this round.
			if (nTotalChipValue > 0) { // 下的总筹码值大于零
				vChipParent.setVisibility(View.VISIBLE);
				tvChip.setText(CommonResources.getInstance().setUnit(nTotalChipValue) + "");
				setViewBg1(ivChip, CommonResources.getInstance().getChipDrawableRes(nTotalChipValue),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
			} else {
				vChipParent.setVisibility(View.INVISIBLE);
			}
			// The TablePlayer is stored as the view tag so that the click listeners can read it
			// back.
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener);
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}
		
	}

	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
			}
		}
	};

}
