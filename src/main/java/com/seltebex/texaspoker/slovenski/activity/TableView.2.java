package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;

public class TableView extends BaseActivity {

	private long begin_lastime;

	//翻牌前选择CheckBox
	private TextView tableChoiceThreeBtn = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	// 聊天输入框

	private TextView chatEt = null;

	//是否是快速按钮加注
	private boolean mIsQuickChip = false;
	//翻牌前自动看牌，跟任何注
	private boolean m_bAutoLookCard = false;
	//翻牌前看牌，比注放弃
	private boolean m_bLookOrAbandon = false;
	//翻牌前自动跟任意注
	private boolean m_bAutoFollow = false;
	//任意跟注
	private boolean m_bFollowAny = false;

	// seekbar的右上角布局
	private View mConvertSeekBarAddValue = null;
	// 加注的seekbar
	private VerticalSeekBar mVerticalSeekBar = null;
	// allin的图标
	private TextView mIVAllin = null;

	private Dialog m_buyinDlg = null;
	private long nSeekLength = 0;
	private int mBuyinMoney = 0;

	private ManualToast toast = null;
	private int raiseChipValue = 0; // 加注，注入到身上的筹码

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private int chipBlindValue = 0;// 筹码的盲注
	private boolean bAutoBuyin = true;// 强制补充

	//资源
	private Resources mResources = null;




	/**
	 * 翻牌前做自动操作
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoLookChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The three pre-flop choices are mutually exclusive. Checking one clears the other two
			// before its own state is applied.
			if((tableChoiceOneCb != null) && (tableChoiceThreeCb != null)){
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};


	/**
	 * 任意跟注
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnFollowAnyChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if((tableChoiceOneCb != null) && (tableChoiceTwoCb != null)){
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};


	/**
	 * 自动跟注
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoFollowChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if((tableChoiceOneCb != null) && (tableChoiceThreeCb != null)){
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};


	/**
	 * 翻牌前看牌，比注放弃
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unlike the other choice listeners, this one touches chatEt, so chatEt must be set
			// before this box can be toggled.
			chatEt.setVisibility(View.VISIBLE);
			if((tableChoiceTwoCb != null) && (tableChoiceThreeCb != null)){
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};


	/**
	 * 看牌
	 */
	private View.OnClickListener m_lOnLookCardClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			// Choice buttons are disabled and timers stopped before the action is sent, so the
			// same turn is not acted on twice.
			setChoiceButtonNotEnable();
			stopAllTimer();
			// Action codes sent through chipIn: 1 follow, 2 abandon, 3 look, 4 raise with an
			// amount, 5 all-in. Only 4 carries a non-zero amount.
			Game.getSocketService().chipIn((byte) 3, 0);


		}
	};


	/**
	 * 弃牌
	 */
	private View.OnClickListener m_lOnAbandonCardClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2,0);
		}
	};


	/**
	 * 全压
	 */
	private View.OnClickListener m_lOnAllDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};


	/**
	 * 跟注
	 */
	private View.OnClickListener m_lOnFollowDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};


	/**
	 * 加注
	 */
	private View.OnClickListener m_lOnAddDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			mIsQuickChip = false;
			setStopChipInTutorialAnim();

			if(tableInfo == null){
				return;
			}

			// The raise bar's range comes from the current action info. Without it nothing is
			// shown and raiseChipValue keeps its last value.
			TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();
			if(actionInfo == null){
				return;
			}

			if(mIVAllin != null && mVerticalSeekBar != null){
				mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

				mIVAllin.setVisibility(View.INVISIBLE);
				int lowvalue = actionInfo.getRaiseLowValue();
				int highValue = actionInfo.getRaiseHighValue();
				int sum   = highValue - lowvalue;
				mVerticalSeekBar.setMax(sum);

				int progress = 0;
				// When the raise range is 0 or 1 chip wide, the bar starts at its maximum, so the
				// first raise offered is already the high value and the all-in icon is shown at
				// once. For example, low 200 and high 201 give progress 1 and a raise of 201.
				if(sum == 1 || sum == 0){
					progress = sum;
					mIVAllin.setVisibility(View.VISIBLE);
				}else{
					mIVAllin.setVisibility(View.INVISIBLE);
				}
	
				mVerticalSeekBar.setProgress(progress);
				// Progress is an offset from the lowest allowed raise, so the value sent is low +
				// progress. It is never below getRaiseLowValue().
				raiseChipValue = lowvalue + progress;

				setViewVisible(mConvertSeekBarAddValue);
				tableChoiceThreeBtn.setText(getString(R.string.sure));
				tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
				// mIsQuickChip was cleared at the top of this listener, so this branch always runs
				// here.
				if(!mIsQuickChip){
					if(toast == null)
					{
						toast = new ManualToast(TableView.this);
					}
					toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
					
					int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
					int y300 = mResources.getDimensionPixelSize(R.dimen.layy300);
					int y50  = mResources.getDimensionPixelSize(R.dimen.layy50); 
					if(sum != 0)
					{
						// The float label moves with the thumb. Progress is scaled into y300
						// pixels and offset by y50: progress 50 of sum 100 puts it at y300/2 +
						// y50. The sum != 0 test guards against division by zero when low equals
						// high.
						toast.setFloatViewPosition(x100, (progress*y300)/sum + y50);
					}else{
						toast.setFloatViewPosition(x100, y50);
					}
					toast.showFloatView();
				}
			}
		}
	};


	/**
	 * 确定加注
	 */
	View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			setChoiceButtonNotEnable();
			stopAllTimer();
			setRaiseSeekBarInvisible();
			chatEt.setVisibility(View.VISIBLE);
			// A raise value of 0 sends no raise. It falls back to a follow (1), or to a look (3)
			// when the action type is 1.
			if(raiseChipValue > 0){
				Game.getSocketService().chipIn((byte) 4, raiseChipValue);
			}else{
				// This reads tableInfo and its action info without null checks. Both must still
				// exist when the raise is confirmed.
				if(tableInfo.getActionInfo().getPlayerActionType() != 1){
					Game.getSocketService().chipIn((byte) 1, 0);
				}else{
					Game.getSocketService().chipIn((byte) 3, 0);
				}
			}
			// mIsQuickChip is set before the progress is reset, so the onProgressChanged fired by
			// setProgress(0) does not show the float label again after the raise is sent.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);
		}
	};


	/**
	 * 加注拖动条
	 */
	private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {


		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(tableInfo == null){
				return;
			}
			
			TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();
			
			if(actionInfo == null){
				return;
			}
			
			int high = actionInfo.getRaiseHighValue();
			int low = actionInfo.getRaiseLowValue();
			int sum   = high - low;
			
			raiseChipValue = low + progress;
			
			if(!mIsQuickChip){
				if(toast == null){
					toast = new ManualToast(TableView.this);
				}
				toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
				int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
				int y300 = mResources.getDimensionPixelSize(R.dimen.layy300);
				int y50  = mResources.getDimensionPixelSize(R.dimen.layy50); 
				if(sum != 0){
					// This uses the same position formula as when the raise bar opens, so the
					// label does not jump on the first drag. A zero-width range pins the label at
					// y50 to avoid dividing by zero.
					toast.setFloatViewPosition(x100, (progress * y300)/sum + y50);
				}else{
					toast.setFloatViewPosition(x100, y50);
				}
				toast.showFloatView();
			}
			// Hitting the seek bar's maximum means the raise equals getRaiseHighValue(), so the
			// all-in icon is shown only at the top of the range and hidden everywhere below it.
			if(progress == seekBar.getMax()){
				mIVAllin.setVisibility(View.VISIBLE);
			}else{
				mIVAllin.setVisibility(View.INVISIBLE);
			}
		}
	};

	View.OnClickListener onButtonClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_back_btn:
				// The socket handler is reset to this table before any back path, so replies to a
				// leave or give-up request reach this screen.
				Game.getSocketService().setOnSocketHandler(tableViewHandler);// 设置socket事件的接收句柄
				if(isChampionshipRoom())
				{
					if(Game.getHomeModel().getPersionModel().getSitdown())
					{
						// In a championship, a seated player leaves directly only when
						// begin_lastime is above 0. Otherwise the give-up dialog is shown first.
						if(begin_lastime > 0)
						{
							//直接关闭
							clickOnBackPressed();
							
						}else{
							showGiveupGameDlg();
						}
					}else{
						//直接关闭
						clickOnBackPressed();
					}

				}else{
					if(Game.getHomeModel().getPersionModel().getSitdown())
					{
						showBackDialog();
						
					}else{
						clickOnBackPressed();
					}
				}
				break;
			
			case R.id.table_slot_btn:
				showSlot();
				break;
				
			case R.id.table_standup_btn://站起订按钮
				if(isChampionshipRoom())//锦标赛
				{
					CommonTools.showHintShort(TableView.this, R.string.championship_table_standup_toast);
				}else{
					showStandupDialog();
				}
				break;
			case R.id.quick_add_chip_btn_1://1个盲注
			case R.id.quick_add_chip_tv_1:
				// Quick raises are multiples of the big blind: 1, 5, 20 or 50 blinds. A big blind
				// of 100 makes the 20-blind button put in 2000.
				chipBlindValue = bigBlind;
				addChip();
				break;
			case R.id.quick_add_chip_btn_5://5个盲注
			case R.id.quick_add_chip_tv_5:
				chipBlindValue = 5 * bigBlind;
				addChip();
				break;
			case R.id.quick_add_chip_btn_20://20个盲注
			case R.id.quick_add_chip_tv_20:
				chipBlindValue = 20 * bigBlind;
				addChip();
				break;
			case R.id.quick_add_chip_btn_50://50个盲注
			case R.id.quick_add_chip_tv_50:
				chipBlindValue = 50 * bigBlind;
				addChip();
				break;
			case R.id.table_chat://文字交流		
				showChatPopupwindow();
				break;
			case R.id.table_cardtype_btn:
			case R.id.table_pokerstyle_number_tv://牌型按钮
				cardtypeMessage();
				break;
			case R.id.table_online_reward_btn:
				getOnlineReward();
				break;
			}
		}
	};


	//是否有声音
	private boolean isSoundOpen;
	private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isSoundOpen = isChecked;
			if(isChecked){
				// The stored flag is the inverse of the checkbox: checked means sound on, saved as
				// isCloseVoice "0".
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "0");
			}else{
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "1");
			}
		}
	};


	/**
	 * 坐下监听
	 */
	private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			if(isChampionshipRoom())
			{
				CommonTools.showHintShort(TableView.this, R.string.championship_table_sitdown_toast);
			}else{
				Object tag = v.getTag();
				if(tag == null){
					return;
				}
				// Returns only when both are null. The call below needs both, so a single null
				// skips the buy-in quietly after the seat tag is parsed.
				if(tableInfo == null && personInformation == null){
					return;
				}
				// The seat view's tag must hold a number within byte range, or parseByte throws.
				byte seatNo = Byte.parseByte(tag.toString());
				if(tableInfo != null && personInformation != null){
	
					long money = personInformation.getGameMoney();
					long min = tableInfo.getMinBuyin();
					// A player with less money than the table minimum gets a hint and a bankruptcy
					// check instead of the buy-in dialog.
					if(money < min){
						CommonTools.showHintShort(TableView.this, getString(R.string.money_less_than_buy));
						Game.getSocketService().checkBankruptTimes(); 
					}else{
						showBuyinDlg(seatNo);
					}
				}
			}
		}
	};


	/**
	 * 买入点击监听加减按钮做判断
	 */
	private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener() {

		public void onClick(View v) {

			// Both add and minus buttons carry the seek bar they control as their tag.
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
				// nSeekLength is the buy-in bar's upper bound. The add button clamps to it and the
				// minus button clamps to 0, so one click moves the bar by at most one step.
				if(tempPro > (int)nSeekLength){
					tempPro = (int)nSeekLength;
				}
				break;
			}
			sb.setProgress(tempPro);
		}
	};


	/**
	 * 买入进度监听
	 */
	private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(m_buyinDlg == null){
				return;
			}
			View view = (View)seekBar.getTag();
			if(view == null){
				return;
			}
			// Buy-in progress is likewise an offset from the table minimum. Progress 300 at a
			// minimum of 1000 gives 1300.
			long buyin = tableInfo.getMinBuyin() + progress;
			Button button = (Button)view.findViewById(R.id.table_buyin_dlg_start_btn);
			TextView tvbuyin = (TextView)view.findViewById(R.id.table_buyin_dlg_choice_tv);
			if(button == null || tvbuyin == null){
				return;
			}
			if(personInformation != null){
				// A buy-in above the player's game money leaves the start button unclickable and
				// greys the amount, so sitdown cannot be sent with more than the player holds.
				if(buyin > personInformation.getGameMoney()){
					button.setClickable(false);
					button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
					tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
				}else{
					button.setClickable(true);
					button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
					tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color));
				}
			}
			// The amount is stored even when it is unaffordable. The start button's clickable
			// state is what keeps it from being sent.
			mBuyinMoney = (int)buyin;
			String str = CommonResources.getInstance().setUnit(buyin);
			tvbuyin.setText(str);
		}
	};

	/**
	 * 买入框监听
	 */
	protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch(v.getId()){
			//坐下
			case R.id.table_buyin_dlg_start_btn:{
				if(personInformation != null){
					personInformation.setNowBuyIn(mBuyinMoney);
					// bAutoBuyin is sent as 1 or 0, the buyin type byte for sitdown.
					byte buyinType = (byte)(bAutoBuyin == true ?1:0);
					Game.getSocketService().sitdown(personInformation.getSeatNo(), mBuyinMoney,buyinType);
					m_buyinDlg.dismiss();
					showProgressDialog();
				}
				break;
			}
			case R.id.table_buyin_dialog_close:{
				m_buyinDlg.dismiss();
				break;
			}
			default:
				break;
			}

		}
	};



}
