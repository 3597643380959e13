package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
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

@TargetApi(11)
public class TableViewHD extends BaseActivity {
	
	// tag model
	static class PlayerHolder {
		View  playerLayout = null;
		ImageView  winner = null;
		ImageButton  photo = null;
		TextView  nickName = null;
		TextView  chip = null;
		ImageView  handlerPoker1 = null;
		ImageView  handlerPoker2 = null;
		ImageView vip = null;
		ImageView sitdown = null;
		RectProgressView timer = null;
	}
	
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;
	
	private boolean mIsQuickChip = false;
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	
	/**
	 *  set status to auto
	 */
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;

	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar  mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private ManualToast toast = null;
	
	private TablePlayerActionInfo playerActionInfo;

	private int raiseChipValue = 0;
	private ImageView sendChipIv = null;
	private ImageView dealerAnimIv = null;
	private int preDealer = 0;

	private ImageView openPoker1 = null;
	private ImageView openPoker2 = null;
	private ImageView openPoker3 = null;
	private ImageView openPoker4 = null;
	private ImageView openPoker5 = null;

	private int s_tablePlayers = 9;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null; // it is myself

	private int chipBlindValue = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	private boolean bAutoBuyin = false;	
	private boolean bClickSitDownBtn = true;

	private Resources mResources = null;
	private boolean isFirstAddChip = true;
		
	/**
	 * prepare the raise seek bar when it's our turn
	 */
	private void addChip(){
		// Opening the raise bar always clears the quick-chip mode first.
		mIsQuickChip = false;
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();
			if(playerActionInfo != null && mIVAllin != null && mVerticalSeekBar != null){
				mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
				int lowvalue = playerActionInfo.getRaiseLowValue();
				int highValue = playerActionInfo.getRaiseHighValue();
				// The bar runs from 0 up to the width of the allowed raise range, not over
				// absolute chip values.
				mVerticalSeekBar.setMax(highValue - lowvalue);
				
				int progress = mVerticalSeekBar.getProgress();
				if (progress == 0 && isFirstAddChip){
					// On the first call with the bar still at 0, this lands the bar on
					// chipBlindValue - lowvalue, so the raise equals the blind: low 200, blind 400
					// gives progress 200 and raise 400. If the blind is below the low bound, the
					// result is negative.
					progress = chipBlindValue + progress - lowvalue;
				} else {
					// On later calls, each call moves the bar up by one blind from where it is, so
					// repeated calls add one blind at a time.
					progress += chipBlindValue;
				}
				// Clamp to the bar's range, which is highValue - lowvalue. Without it the progress
				// could pass the maximum that setMax just set.
				if (progress > (highValue - lowvalue)){
					progress = highValue - lowvalue;
				}
				mVerticalSeekBar.setProgress(progress);
				// Only the very top of the range counts as all-in. The label stays hidden for
				// every lower value.
				if (progress == (highValue - lowvalue)){
					mIVAllin.setVisibility(View.VISIBLE);
				} else {
					mIVAllin.setVisibility(View.INVISIBLE);
				}
				// The bar's progress is an offset from lowvalue, so the amount sent is lowvalue
				// plus progress. For example, low 200 and progress 300 gives 500.
				raiseChipValue = lowvalue + progress;
				
				// This is cleared after the first prepared raise, so later calls take the step-up
				// branch instead of starting again from the blind.
				isFirstAddChip = false;
				
				setViewVisible(mConvertSeekBarAddValue);
			}
		}
	}

	private void setRaiseSeekBarInvisible(){
		setViewInVisible(mConvertSeekBarAddValue);
		if(toast != null){
			toast.destroyFloatView();
		}
	}

	// auto chip
	private void setAutoChip(int nStatus) {
		autoChip(nStatus);
		// The flags are cleared after autoChip has read them. Clearing them first would make
		// autoChip send nothing.
		resetBooleanAutoChip();
		resetCheckBox();
	}
	
	protected void resetCheckBox(){
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}
	
	protected void resetBooleanAutoChip(){
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
		m_bAutoFold = false;
	}
	
	protected void resetAllCheckBox(){
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
		tableChoiceFourCb.setChecked(false);
		tableChoiceSixCb.setChecked(false);
	}
	
	protected void autoChip(int nStatus) {
		// The branches are checked in priority order and only the first match sends an action.
		// When status is 1 the check-or-fold choice sends 3; otherwise it sends 2.
		if(m_bLookOrAbandon){
			if(nStatus == 1){
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				
				resetAllCheckBox();
				
				// Each auto action stops the timers and clears every checkbox before the chip-in
				// is sent, so the choice fires once.
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {
				resetAllCheckBox();
				
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if(m_bAutoLookCard && nStatus == 1) {
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();

			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		}else if(m_bAutoFold){
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();
			
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		}else if(m_bAutoFollow && (nStatus == 2 || nStatus == 3 || nStatus == 4)){
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();
			
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		} else if (m_bFollowAny&& (nStatus == 2 || nStatus == 3 || nStatus == 4)) {
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			resetAllCheckBox();
			
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	}
	
	private void refreshAwardInfo() {
		if (tableInfo == null){
			setallPotINVisible();
		} else {
			long potValue = tableInfo.getAllPotValue();
			// A pot of 0 hides the pot display instead of showing a zero amount.
			if(potValue == 0){
				setallPotINVisible();
				return;
			}
			
			setViewVisible(mPotParent);
			mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
			mTvPotValue.setText(CommonResources.getInstance().setUnit(potValue));
		}
	}

	private void setallPotINVisible(){
		setViewInVisible(mPotParent);
	}
		
	private void setViewInVisible(View v){
		// Visibility is changed only when it actually differs, and a null view is ignored.
		if(v != null && v.getVisibility() == View.VISIBLE){
			v.setVisibility(View.INVISIBLE);
		}
	}

	private void setViewVisible(View v){
		if(v != null && v.getVisibility() != View.VISIBLE){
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
	
	private void showOpenPoker(ArrayList<Byte> lst){
		// A null or empty list hides all five board cards and clears their images. A non-empty
		// list shows only the first size() cards, and any earlier-shown extras are left as they
		// are.
		if (lst != null && lst.size() > 0) {
			int k = lst.size();
			for (int i = 0; i < k; i++) {
				int res = CommonResources.getInstance().getPokerResId(lst.get(i));
				ImageView iv = getOpenPokerSeat(i);
				setViewVisible(iv);
				if( iv != null){
					setViewBg1(iv, res, getResources().getDimensionPixelSize(R.dimen.layx52), getResources().getDimensionPixelSize(R.dimen.layy65));
				}
			}
		} else{
			for(int i=0; i<5; i++){
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if( iv != null){
					iv.setBackgroundResource(0);
				}
			}
		}
	}
	
	/**
	 * Indexes 0 to 4 map to the five board slots. Anything else returns null, and the callers
	 * ignore null.
	 */
	private ImageView getOpenPokerSeat(int n){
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
	
	private void setAllUsersmallPokerDismiss(){
		for (int i = 0; i < s_tablePlayers; i++) {
			byte nSeatNo = (byte) i;
			setSmallPokerdismiss(nSeatNo);
		}
	}
	private void setSmallPokerdismiss(byte i){
		ImageView left = getSmallPokerLeftLayout(i);
		ImageView right = getSmallPokerRightLayout(i);
		setViewInVisible(left);
		setViewInVisible(right);
	}
	
	private void setBankerShow(){
		if (tableInfo != null) {
			if (cardInfo == null){
				// With no card info, passing -1 matches no seat, so every dealer marker is hidden.
				setBankerSeat((byte) -1);
			} else {
				final byte bankerSeat = cardInfo.getDealerPlace();
				setDealerVisible(true);
				
				// The dealer marker slides from the previous dealer's seat to the new one. The
				// final marker is placed only when the slide ends.
				int ivCurId = getBankerSeatId(bankerSeat);
				int ivPreId = getBankerSeatId((byte)preDealer);
				ImageView preIv = (ImageView) findViewById(ivPreId);
				ImageView curIv = (ImageView) findViewById(ivCurId);
								
				if(preIv != null && curIv != null){
					dealerAnimIv.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							// The static markers are hidden while the sliding image moves, so the
							// button does not show twice.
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
				
					// preDealer is updated only when both marker views were found. If either is
					// missing, no animation runs and the old seat is kept.
					preDealer = bankerSeat;
				}
			}
		}
	}
	
	private void setBankerSeat(byte bankerSeat){
		for (byte i = 0; i < s_tablePlayers; i++) {
			int ivId = getBankerSeatId(i);
			// A result of 0 means the mapped seat had no marker id, so that seat is skipped.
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

	// get banker layouts
	private int getBankerSeatId(byte seatNo) {
		int i = 0;
		// The server seat number is first mapped to a screen position, and positions 0 to 8 run
		// clockwise.
		int newSeatNo = getNewSeatNo(seatNo);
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
			// Without table info the screen cannot show anything, so it returns to the hall.
			finishTableBackToHall();
		} else {
			hashPlayer = tableInfo.getPlayers();
			// When no player list is available, every seat is offered as a place to sit.
			if (hashPlayer == null || hashPlayer.size() == 0) {
				for (byte i = 0; i < s_tablePlayers; i++) {
					setPlayerShow(i, true, null);
				}
			} else {
				// Empty seats can be sat in only while we are not already seated. With no personal
				// info, the default is true.
				boolean bCanSitdown = true;
				if (personInformation != null) {
					if (personInformation.getSitdown()) {
						bCanSitdown = false;
					} else {
						bCanSitdown = true;
					}
				}
				for (byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer player = hashPlayer.get(i);
					if (player == null) {
						setPlayerShow(i, bCanSitdown, null);
					} else {
						setPlayerShow(i, bCanSitdown, player);
					}
				}
			}
		}
	}
	
	private void setAllPlayersFoldInvisible(){
		for (int i = 0; i < s_tablePlayers; i++) {
			byte nSeatNo = (byte)i;			
			setPlayerFoldVisible(nSeatNo, false);
		}
	}
	
	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible){
		getPlayerLayout(nSeatNo);
	}

	// set all playerInfo
	private void setPlayerShow(byte nSeatNo, Boolean bCanSit, TablePlayer playerInfo) {
		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);	
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		// Any missing view for this seat skips the update altogether.
		if (tvChip != null && viewPlayer != null && vChipParent != null && ivChip != null) {
			View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;
			if (vPlayerInfo == null || vSitDown == null) {
				return;
			}			
			ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
			TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
			ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
			ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
			ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
			ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
			
			if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null 
					|| tvChip == null || otherPokersone == null || otherPokerstwo == null) {
				return;
			}
			
			setViewInVisible(otherPokersone);
			setViewInVisible(otherPokerstwo);
			if (playerInfo == null) {
				// An empty seat shows its sit-down button only when sitting is allowed and the
				// sit-down flag is set. The seat number is stored as a string tag for the click
				// handler.
				if (bCanSit && bClickSitDownBtn) {
					setViewInVisible(ivGift);
					setViewInVisible(vPlayerInfo);
					setViewVisible(vSitDown);
					vSitDown.setTag(nSeatNo+"");
					vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				} else {
					setViewInVisible(vSitDown);
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivGift);
				}
				setViewInVisible(vChipParent);
				setSmallPokerDismiss(nSeatNo);
				return;
			}

			setViewVisible(ivGift);
			setViewVisible(vPlayerInfo);			
			setViewInVisible(vSitDown);

			int nTotalChipValue = playerInfo.getTotalChipInValue(); // get chips
			int nBankRoll = playerInfo.getBankRoll(); // get currencys
			byte nStatus = playerInfo.getStatus(); // get action status

			// nickname
			String strNickName = playerInfo.getUserName(); // users name
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}

			String strStatus = "";
			// Status 104 shows the nickname. Other statuses show their own label unless they have
			// no resource, in which case the nickname is shown.
			if(nStatus == 104){
				strStatus = strNickName;
			} else {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0) {
					strStatus = strNickName;
		        } else {
		        	strStatus = getString(statusResId);
		        }	        
			}

	        tvPlayerMoney.setText(""+CommonResources.getInstance().setUnit((long) nBankRoll));
	        tvPlayerNick.setText(strStatus);
	        // A status label replaces the name, so the player is handed the handler and view to
	        // update that text.
	        if(!strStatus.equals(strNickName)){
	        	playerInfo.setStatusInfo(handler, tvPlayerNick);
	        }

			// Status 4 dims the seat to half alpha (127 of 255). For our own seat it also counts
			// the discard and shows our hand cards instead of the small card backs.
			if (nStatus == 4) // discard
			{
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					personInformation.setDiscard(personInformation.getDiscard() + 1);
					setUserPokerDime();
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
					setViewVisible(smallPokerright);
				}
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);	
				vPlayerInfo.getBackground().setAlpha(127);
				ivLogo.getDrawable().setAlpha(127);
				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (nStatus == 0) { //wait for next
				// The wait-for-next hint is shown only for our own seat after sit-down, and not
				// during auto buy-in.
				if(personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()&&!bClickSitDownBtn){
					if(!bAutoBuyin){
						String msg =getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
					}
					setUserPokerDime();
				}
				setViewInVisible(smallPokerleft);
				setViewInVisible(smallPokerright);
				vPlayerInfo.getBackground().setAlpha(127);
				try{
					ivLogo.getDrawable().setAlpha(127);
				}catch(Exception e){}
				tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else {
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
					setViewVisible(smallPokerright);
				}
				// Any other status clears the dimming that status 4 applied.
				resetFoldPlayer(nSeatNo);
			}
			
			// The bet stack is shown only for a positive total put in this round.
			if (nTotalChipValue > 0) {
				vChipParent.setVisibility(View.VISIBLE);				
				tvChip.setText("" + CommonResources.getInstance().setUnit(nTotalChipValue));
				ivChip.setBackgroundResource(CommonResources.getInstance().getChipDrawableRes(nTotalChipValue));
			} else {
				vChipParent.setVisibility(View.INVISIBLE);
			}
			
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener);			

			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}		
	}
	
	// show ourself pokers in bottom center layout
	private void setHandlerPokerShow(byte seatNo) {
		if (tableInfo != null) {
			// If both of our hand card images are already set, they are just shown again.
			// Otherwise they are filled only when both dealt cards are nonzero.
			if (userPokerOneIv.getBackground() != null && userPokerTwoIv.getBackground() != null) {
				setOurselfPokersVisible();
			} else {
				if (cardInfo != null) {
					byte card0 = cardInfo.getUnderCard0();
					byte card1 = cardInfo.getUnderCard1();
					if (card0 != 0 && card1 != 0) {
						int resCard0 = CommonResources.getInstance().getPokerResId(card0);
						int resCard1 = CommonResources.getInstance().getPokerResId(card1);
						userPokerOneIv.setBackgroundResource(resCard0);
						userPokerTwoIv.setBackgroundResource(resCard1);
						View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
						View smallpokerRight = getSmallPokerRightLayout(seatNo);
						setViewInVisible(smallpokerLeft);
						setViewInVisible(smallpokerRight);
						setOurselfPokersVisible();
						setPokerStyleVisible();
					}
				}
			}
		}
	}
	
	// hide or show the player's hand pokers
	private void setPokerDismiss(byte seatNo, boolean setDismiss) {
		ImageView playerPoker1 = getPlayerPoker1(seatNo, true);
		// Passing true returns the first hand card view and false returns the second one.
		ImageView playerPoker2 = getPlayerPoker1(seatNo, false);
		if(playerPoker1 != null && playerPoker2 != null){
			if (setDismiss) {
				playerPoker1.setVisibility(View.INVISIBLE);
				playerPoker2.setVisibility(View.INVISIBLE);
			} else {
				playerPoker1.setVisibility(View.VISIBLE);
				playerPoker2.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private ImageView getPlayerPoker1(byte seatNo, boolean flag){
		ImageView poker1 = null;
		View playerLayout = getPlayerLayout(seatNo);
		if (playerLayout == null)
			return null;
		if(flag){
			poker1 = ((PlayerHolder)playerLayout.getTag()).handlerPoker1;			
		} else {
			poker1 = ((PlayerHolder)playerLayout.getTag()).handlerPoker2;			
		}	    
		return poker1;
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
