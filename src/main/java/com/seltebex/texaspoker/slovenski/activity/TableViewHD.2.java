package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.ManualToast;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	private TablePlayerActionInfo playerActionInfo;
	private TextView tableChoiceFiveTv = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;
	private TextView tableChoiceFourCbTv = null;
	private TextView  chatEt = null;
	private boolean mIsQuickChip = false;

	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;

	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private ManualToast toast = null;
	private int raiseChipValue = 0;

	private TableInfo tableInfo = null;
	private boolean bClickSitDownBtn = true;

	private Resources mResources = null;
	private boolean isChampionshipChangeRoom = false;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	
	// what: 1 = server command in arg1, 2 = network error, 3 and 4 = back to login
	public Handler tableViewHandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			// Commands reach this handler as what 1 with the command code in arg1; codes not
			// listed fall through to default and are ignored.
			if(1 == msg.what)
			{
				switch (msg.arg1){
					case 16393:
						broastGameBegin();
						break;
						
					case 16398:
						// Payload handlers run only when obj is exactly a ByteHashMap (getClass,
						// not instanceof), so a null or subclass payload drops the command
						// silently.
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							playerChipIn((ByteHashMap) msg.obj);
						break;
						
					case 16426:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							popPlayer((ByteHashMap) msg.obj);
							// Sit-down clicks are re-armed only after a ByteHashMap payload has
							// been handled; a command without that payload leaves the flag
							// unchanged.
							bClickSitDownBtn = true;
						}
						break;
						
					case 16391:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							playerStand((ByteHashMap) msg.obj);
						break;
						
					case 16395:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							openThreeCard((ByteHashMap) msg.obj);
						break;
						
					case 16396:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							openForthCard((ByteHashMap) msg.obj);
						break;
						
					case 16397:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							openFirth((ByteHashMap) msg.obj);
						break;
						
					case 16399:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							onControlPanel((ByteHashMap) msg.obj);
						break;
						
					case 16404:
						handleShowHandCard();
						break;
						
					case 16405:
						handlerGameNOEndWin();
						break;
						
					case 16402:
						handlerEdge();
						break;
						
					case 16403:
						handlerGameEnd();
						break;
						
					case 16401:
						handlerFastEnd();
						break;

					case 16485:
						slotResult();
						break;

					case 16486:
						syncSlotPot();
						break;
						
					case 16384:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerError((ByteHashMap) msg.obj);
							// The progress dialog is dismissed only when an error payload is
							// present; a bare error command leaves it on screen.
							dismissProgressDialog();
						}
						break;
						
					case 16423:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerMaintainInfo((ByteHashMap) msg.obj);
						break;
						
					case 24581:
						updateUI();
						break;
						
					case 16390:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handleSitdown((ByteHashMap) msg.obj);
						break;
						
					case 16386:
						// A pending championship broadcast entry turns this command into a room
						// entry and clears the flag first, so only the first such command enters;
						// later ones just refresh the UI.
						if(isChampionBrocastServerEnterRoom == true){
							dismissProgressDialog();
							isChampionBrocastServerEnterRoom = false;
							if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
								enterRoom((ByteHashMap) msg.obj);
							}
						}else {
							updateUI();
						}
						break;
						
					case 16406:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							refreshChatInfo((ByteHashMap) msg.obj);
						break;
						
					case 16413:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							getSystemMessage((ByteHashMap) msg.obj);
						break;
						
					case 24580:
						onReloginSuccess();
						break;

					case 16444:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerOnlineReward((ByteHashMap) msg.obj);
						break;
						
					case 16488:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerBankruptCheck((ByteHashMap) msg.obj);
						break;
						
					case 16523:
						handlerClientIllegal();
						break;
						
					case 16434:
						updateBlindTime();
						break;
						
					case 16430:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							// Key 1 holds the bought item type; the success hint is shown only for
							// types 1, 2 and 4.
							byte itemType = ((ByteHashMap) msg.obj).getByte((byte) 1);
							if(itemType == 1 ||
									itemType == 2 ||
									itemType == 4){
								CommonTools.showHintShort(TableViewHD.this, R.string.shop_toast_buy_success);
							}
						}
						break;
						
					case 16431:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
						    changeProps((ByteHashMap) msg.obj);
						break;
						
					case 16495:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handleAutoSitdown((ByteHashMap) msg.obj);
						break;
					
					case 16445:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							handlerOnlineTime((ByteHashMap) msg.obj);
						break;
					
					case 16432:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
							changeMutilProps((ByteHashMap) msg.obj);
						break;
						
					case 16416:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							byte indicator = ((ByteHashMap)msg.obj).getByte((byte) 3);
							// An indicator of 1 ignores the command. Otherwise a pending
							// championship entry wins over a pending room change, and only with
							// neither pending does the view go back to the hall; each flag is
							// cleared once used.
							if (indicator != 1) {
								if(isChampionshipBrocastEnterRoom == true){
									isChampionshipBrocastEnterRoom = false;
									enterchampionshipRoom();
								}else if(isChampionshipChangeRoom == true){
									isChampionshipChangeRoom = false;
								}else{
									handlerBackHall((ByteHashMap) msg.obj);
								}
							}
						}
						break;

					case 16435:
						CommonTools.showHintShort(TableViewHD.this, getString(R.string.championship_table_toast_game_start));
						updateTotalTime();
						break;

					case 16466:
						setTableRankInfo();
						break;
						
					case 16465:
						// The broadcast dialog is skipped while in a championship room.
						if (isChampionshipRoom() == false) {						
							showBrocastDlg();
						}
						break;
					
					case 16464:
						updateRank100ListDlg();
						break;
					
					case 16467:
						updateRank100ListDlgSystime();
						break;
					case 16468:
						// Marks the next back-to-hall command as part of a room change so it does
						// not leave the table.
						isChampionshipChangeRoom = true;
						CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_toast_change_room);
						break;
					
					case 16462:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							showGameoverDlg((ByteHashMap) msg.obj);
						}
						break;
					
					case 16463:
						setGameoverViewContinueLookGone();
						setLookPlayerBackToHall();
						break;
					case 16417:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerAddFriend((ByteHashMap)msg.obj);
						}
						break;
					case 16418:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerAddFriendSuccess((ByteHashMap)msg.obj);
						}
						break;
					case 16424:
						if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
							handlerGiveMoney((ByteHashMap)msg.obj);
						}
						break;	
					default:
					break;
				}
			}
					
			else if(2 == msg.what)
			{
				onNetworkError(msg.arg1);
			}
			else if(4 == msg.what){
				 Intent intent=new Intent();
	         	intent.setClass(TableViewHD.this, LoginView.class);
	            // finish() is called before startActivity, but the login screen is still started
	            // from this activity's context.
	            finish();
	            startActivity(intent);
			}
			else if(3 == msg.what){			
				gotoLoginView();
				CommonTools.showHintLong(TableViewHD.this, R.string.network_setting);
			}
		}
	};

	
	OnClickListener onBankruptClickListener = new OnClickListener()
	{

		// Each button closes the bankrupt dialog before running its action, so the help or
		// recharge step never runs with the dialog still showing; the close button only dismisses.
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.bankrupt_gethelp_btn:
				dismissBankruptDlg();
				bankruptGetHelp();
				break;
				
			case R.id.bankrupt_rechange_btn:
				dismissBankruptDlg();
				bankruptRechange();
				break;
				
			case R.id.bankrupt_gethelp_close_btn:
				dismissBankruptDlg();
				break;
				
			default:
				break;
		    }
		}
	};
	
    private OnCheckedChangeListener m_lOnAutoLookChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The auto-action boxes are mutually exclusive: checking one clears the other four.
			// The clears run only when all four boxes exist; each clear can fire that box's own
			// listener.
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null && tableChoiceFourCb != null && tableChoiceSixCb != null) {
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			
			// Re-applies the state, since clearing the others may have changed this box through
			// their listeners.
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};
	
	private OnCheckedChangeListener m_lOnAutoFoldChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null && tableChoiceFourCb != null && tableChoiceSixCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFold = isChecked;
		}
	};

	private OnCheckedChangeListener m_lOnFollowAnyChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null && tableChoiceFourCb != null && tableChoiceOneCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
			}
			
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};

	private OnCheckedChangeListener m_lOnAutoFollowChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null && tableChoiceOneCb != null && tableChoiceSixCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};
	
	private OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// chatEt is dereferenced without a null check, unlike the checkboxes.
			chatEt.setVisibility(View.VISIBLE);
			
			if (tableChoiceTwoCb != null && tableChoiceFourCb != null && tableChoiceOneCb != null && tableChoiceSixCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};
	
	private OnClickListener m_lOnLookCardClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			// Every manual action disables all six choices, resets the auto boxes and stops timers
			// before sending, so a second tap cannot send a second action.
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 3: look card
			Game.getSocketService().chipIn((byte) 3, 0);
		}
	};
	
	private OnClickListener m_lOnAbandonCardClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 2: abandon
			Game.getSocketService().chipIn((byte) 2, 0);
		}
	};
	
	private OnClickListener m_lOnAllDownClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 5: all in
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};
	
	private OnClickListener m_lOnFollowDownClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			chatEt.setVisibility(View.VISIBLE);
			
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			
			stopAllTimer();
			
			// 1: follow
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};
	
	private OnClickListener m_lOnAddDownClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			mIsQuickChip = false;
			if (tableInfo != null) {
				playerActionInfo = tableInfo.getActionInfo();
			 if (playerActionInfo != null) {
				 if (mIVAllin != null && mVerticalSeekBar != null) {
					mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
					mIVAllin.setVisibility(View.INVISIBLE);
					
					int lowvalue = playerActionInfo.getRaiseLowValue();
					int highValue = playerActionInfo.getRaiseHighValue();
					
					// The seek bar covers only the span above the minimum raise. Example: low 200,
					// high 1000 gives max 800, and progress p raises 200 + p.
					int sum = highValue - lowvalue;
					mVerticalSeekBar.setMax(sum);
					
					int progress = 0;
					// With a span of 0 or 1 the bar starts at its top, so any raise is effectively
					// all-in and the all-in label shows.
					if (sum == 1 || sum == 0) {
						progress = sum;
						mIVAllin.setVisibility(View.VISIBLE);
					} else {
						mIVAllin.setVisibility(View.INVISIBLE);
					}
					mVerticalSeekBar.setProgress(progress);
					

					raiseChipValue = lowvalue + progress;

					setViewVisible(mConvertSeekBarAddValue);
					tableChoiceFiveTv.setText(getString(R.string.sure));
					tableChoiceFiveTv.setOnClickListener(onConfirmRaiseClickListener);
					
					// mIsQuickChip was set false above, so this block always runs here.
					if (!mIsQuickChip) {

						if (toast == null) {
							toast = new ManualToast(TableViewHD.this);
						}
						toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
						
						   int x = mResources.getDimensionPixelSize(R.dimen.layx90);
					       int y = mResources.getDimensionPixelSize(R.dimen.layy350);
					       int leftMoveDist = mResources.getDimensionPixelSize(R.dimen.layy50);
					       
						   if (sum != 0) {
					    	   // The float label follows the thumb: y scaled by progress/sum plus
					    	   // fixed offsets. The sum != 0 guard avoids dividing by zero.
					    	   toast.setFloatViewPosition(x, y * progress / sum + leftMoveDist + mResources.getDimensionPixelSize(R.dimen.layy30));
					       } else {
					    	   toast.setFloatViewPosition(x, leftMoveDist);
					       }
						   toast.showFloatView();
					}

				}
			 }
			}
		}
	};
	
	View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			
			stopAllTimer();
			
			setRaiseSeekBarInvisible();
			
			chatEt.setVisibility(View.VISIBLE);
	
			// A positive value is sent as a raise with its amount. Otherwise the action depends on
			// the player's action type: type 1 sends 3 (look card), any other sends 1 (follow).
			if (raiseChipValue > 0) {
				// 4: raise
				Game.getSocketService().chipIn((byte) 4,
						raiseChipValue);
			} else {
				// tableInfo and its action info are not null-checked here, unlike in the raise
				// opener.
				if (tableInfo.getActionInfo().getPlayerActionType() != 0x01) {
					Game.getSocketService().chipIn((byte) 1, 0);
				} else {
					Game.getSocketService().chipIn((byte) 3, 0);
				}
			}
			
			// The bar is reset after sending, so the next raise starts from the minimum.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);

		}
	};
	
}
