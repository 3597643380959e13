package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.ManualToast;

@TargetApi(11)
public class TableViewHD extends BaseActivity{
	private boolean mIsQuickChip=false;
	
	private TextView mIVAllin = null;
	private Dialog m_buyinDlg = null;
    private long nSeekLength = 0;	
	private int mBuyinMoney = 0;
	private ManualToast toast = null;
	private int raiseChipValue = 0;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private int chipBlindValue = 0;
	private boolean bAutoBuyin = false;
	private Resources mResources = null;
	private TablePlayerActionInfo playerActionInfo;
	private boolean isSoundOpen;
	private long begin_lastime;
	
	// Raise slider: shows the chosen raise amount in a floating toast and the all-in marker at the maximum
	private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar VerticalSeekBar){}
		@Override
		public void onStartTrackingTouch(SeekBar VerticalSeekBar){}
		@Override
		public void onProgressChanged(SeekBar VerticalSeekBar,
				int progress, boolean fromUser)
		{
			if(tableInfo != null)
			{
				playerActionInfo = tableInfo.getActionInfo();
				if(playerActionInfo != null)
				{
					int high = playerActionInfo.getRaiseHighValue();
					int low = playerActionInfo.getRaiseLowValue();
					int sum = high - low;
					// Slider progress is an offset above the minimum raise, so progress 0 means
					// raising exactly the low value.
					raiseChipValue = playerActionInfo.getRaiseLowValue()+progress;
					// The floating amount is shown only for manual slider moves; the quick-chip
					// path sets mIsQuickChip to skip it.
					if(!mIsQuickChip)
					{
						if(toast == null) toast = new ManualToast(TableViewHD.this);
						toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
						int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
						int y300 = mResources.getDimensionPixelSize(R.dimen.layy250);
						int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
						// High equal to low would divide by zero, so a zero-width raise range pins
						// the toast at the layy50 offset.
						if(sum != 0)
						{
							// Toast height tracks the slider: at full range (progress == sum) the
							// offset is the whole layy250 span; e.g. sum 400, progress 100 puts it
							// a quarter of the way, plus layy50 and layy20 margins.
							toast.setFloatViewPosition(x100-mResources.getDimensionPixelSize(R.dimen.layy10),(y300*progress/(sum))
									+y50+mResources.getDimensionPixelSize(R.dimen.layy20));
						}
						else
						{
							toast.setFloatViewPosition(x100-mResources.getDimensionPixelSize(R.dimen.layy10),y50);
						}
						toast.showFloatView();
					}
					// The all-in marker shows only while the slider sits at its maximum and is
					// hidden again for any lower position.
					if(progress == VerticalSeekBar.getMax()) mIVAllin.setVisibility(View.VISIBLE);
					else mIVAllin.setVisibility(View.INVISIBLE);
				}
			}
		}
	};
	
	View.OnClickListener onButtonClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
				case R.id.table_back_btn:
					// The table handler is reattached before leaving so socket replies during the
					// exit still reach this screen.
					Game.getSocketService().setOnSocketHandler(
							tableViewHandler);
					if (isChampionshipRoom()) {
						if (true == Game.getHomeModel().getPersionModel()
								.getSitdown()) {
							// In a championship a seated player leaves directly only once
							// begin_lastime is positive; before that the give-up dialog is shown.
							if (begin_lastime > 0) {
								clickOnBackPressed();
							} else {
								showGiveupGameDlg();

							}
						} else {
							clickOnBackPressed();
						}
					} else {
						if (true == Game.getHomeModel().getPersionModel()
								.getSitdown())
							showBackDialog();
						else
							clickOnBackPressed();
					}
					break;
				case R.id.table_slot_btn:
				
					showSlot();
					
					break;
				case R.id.table_standup_btn:
					
					// Championship tables refuse standing up and sitting down with a hint; only
					// other rooms open the dialogs.
					if (isChampionshipRoom()) {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.championship_table_standup_toast);
					} else {
						showStandupDialog();
					}
					break;
				case R.id.quick_add_chip_btn_1:
				case R.id.quick_add_chip_tv_1:
					// Quick-chip buttons set chipBlindValue as a multiple of the big blind (1, 5,
					// 20 or 50) before addChip uses it.
					chipBlindValue = bigBlind;
					addChip();
					break;
				case R.id.quick_add_chip_btn_5:
				case R.id.quick_add_chip_tv_5:
					chipBlindValue = bigBlind*5;
					addChip();
					break;
				case R.id.quick_add_chip_btn_20:
				case R.id.quick_add_chip_tv_20:
					chipBlindValue = bigBlind*20;
					addChip();
					break;
				case R.id.quick_add_chip_btn_50:
				case R.id.quick_add_chip_tv_50:
					chipBlindValue = bigBlind*50;
					addChip();
					break;
				case R.id.table_chat:
					
					showChatPopupwindow();
				
					break;
				case R.id.table_cardtype_btn:
				case R.id.table_pokerstyle_number_tv:
					cardtypeMessage();
					break;
				case R.id.table_online_reward_btn:
					getOnlineReward();
					break;
				default:
					break;
			}
		}
	};
	private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
			isSoundOpen = isChecked;
			// The stored flag is inverted: checked means sound on and is saved as "0" under
			// isCloseVoice.
			if(isChecked){
				CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "0");
			}else{
				CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "1");
			}
		}
	};
	//sitdown
	private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if (isChampionshipRoom()) {
				CommonTools.showHintShort(TableViewHD.this,
						R.string.championship_table_sitdown_toast);
			} else {
				Object tag = v.getTag();
				// Sitting down needs a seat tag; the buy-in check below still runs only when both
				// table and player info exist.
				if (tag != null && (tableInfo != null || personInformation != null)) {
					byte seatNo = Byte.parseByte(tag.toString());
					if (tableInfo != null && personInformation != null) {
						long money = personInformation.getGameMoney();
						long min = tableInfo.getMinBuyin();
						// Players holding less than the table minimum get a hint and a bankruptcy
						// check instead of the buy-in dialog.
						if (money < min) {
							CommonTools.showHintShort(
									TableViewHD.this,
									getString(R.string.money_less_than_buy));
							Game.getSocketService().checkBankruptTimes();
						} else {
							showBuyinDlg(seatNo);
						}
					}
				}
			}
		}

	};
	
	private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Both step buttons must carry their SeekBar as the view tag; the cast fails on any
			// other tag.
			SeekBar sb = (SeekBar)v.getTag();
			int progress = sb.getProgress();
			int tempPro = 0;
			switch (v.getId()) {
				case R.id.table_buyin_dlg_sb_minus_btn:
					tempPro = progress - 1;
					if(tempPro < 0){
						tempPro = 0;
					}
					break;
				case R.id.table_buyin_dlg_sb_add_btn:
					tempPro = progress + 1;
					// Plus/minus steps move one unit and are clamped to 0..nSeekLength, so
					// repeated taps at either end leave progress unchanged.
					if(tempPro > (int)nSeekLength){
						tempPro = (int)nSeekLength;
					}
					break;
				}
			sb.setProgress(tempPro);
		}
	};
	private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener(){

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if(m_buyinDlg != null)
			{				
				View view = (View)seekBar.getTag();
				if(view != null)
				{					
					// Buy-in progress is likewise an offset above the table minimum, e.g. minimum
					// 2000 and progress 500 gives 3000.
					long buyin = tableInfo.getMinBuyin() + progress;
					Button button = (Button)view.findViewById(R.id.table_buyin_dlg_start_btn);
					String str = null;
					TextView tvbuyin = (TextView)view.findViewById(R.id.table_buyin_dlg_choice_tv);
					if(button != null && tvbuyin != null)
					{						
						if (personInformation != null) 
						{
							// An amount above the player's game money disables the start button
							// and greys the amount text instead of clamping it.
							if(buyin > personInformation.getGameMoney())
							{
								button.setClickable(false);
								button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
								tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
							}
							else
							{
								button.setClickable(true);
								button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
								tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color));
							}
						}
						// The chosen amount is kept even when it is unaffordable; the start
						// handler sends mBuyinMoney as stored.
						mBuyinMoney = (int)buyin;
						str = CommonResources.getInstance().setUnit(buyin);
				        tvbuyin.setText(str);
					}
				}
			}
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
	protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.table_buyin_dlg_start_btn:
					if (personInformation != null) {
						personInformation.setNowBuyIn(mBuyinMoney);
						// Auto buy-in is sent to the server as 1 and manual as 0.
						byte buyinType = (byte) (bAutoBuyin ? 1 : 0);
						Game.getSocketService()
								.sitdown(personInformation.getSeatNo(),
										mBuyinMoney, buyinType);
						// The dialog is closed before the progress dialog appears, so a second tap
						// cannot send another sitdown.
						m_buyinDlg.dismiss();
						showProgressDialog();
					}
					break;

				case R.id.table_buyin_dialog_close:
					m_buyinDlg.dismiss();
					break;
			}
		}
	};
}
