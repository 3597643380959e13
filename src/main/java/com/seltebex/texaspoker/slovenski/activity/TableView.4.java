package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	private Resources mResources = null;

	private PersonInformation personInformation = null;

	/*****************Slot Object*****************************/
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	/*******************Sound Object*******************************/
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	/*******************Dialog Object*******************************************/
	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	/************championship*********************************************/
	private View mViewRank100 = null;
	private Dialog mBrocastDlg = null;

	/************Gift**********************************************/
	private Dialog mDlgFacebook = null;
	private Dialog mDlgGift = null;
	private Button buyAllTable;
	private Button buyMyself;

	/************选择其中一张牌*************************************/
	private TextView tableChoiceOneBtn = null;
	private TextView roomInfoTv = null;
	/************slot**********************************************/
	/**
	 * slot 游戏摇奖按钮 是否可以滚奖
	 */
	private boolean isSureStartSlot = true;

	/**
	 * slot 游戏是否快速游戏
	 */
	private boolean isClickSlotTen = true;

	/*********************************************************************/

	/***
	 * TimerTask for lastime
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask{
		@Override
		public void run() {
			if(blind_update_tm == 0){
				cancel();
			}
			// Decrements even on the run that cancels, so blind_update_tm ends at -1 and the
			// handler's ">= 0" check skips redrawing it; cancel() stops later runs, not this one.
			blind_update_tm --;
			// Runs on the timer thread, so the label update is posted to mChampionshipHandler
			// (what 2) to touch the views on the thread that owns the handler.
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;
	private long totaltime,begin_lastime,blind_update_tm;
	private boolean isChampionshipChangeRoom = false;
	/**
	 * what 1 redraws the total time, 2 the blind countdown, 3 the start countdown in roomInfoTv;
	 * each is skipped while its view is null.
	 */
	private Handler mChampionshipHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(mViewRank100 != null){
					String total_time = com.seltebex.texaspoker.slovenski.util.CommonTools.changeToTimeFormat(totaltime);
					com.seltebex.texaspoker.slovenski.util.CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_time_tv, total_time);
				}

				break;

			case 2:
				// A negative blind_update_tm, left after the timer's last decrement, is never
				// shown.
				if(mViewRank100 != null && blind_update_tm >= 0){
					String blind_time = CommonTools.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_lasttime_tv, blind_time);
				}
				break;

			case 3:
				if(begin_lastime >= 0 && roomInfoTv != null){
					String begin_time = CommonTools.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(R.string.championship_table_start_time,begin_time));
				}
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			case R.id.championship_giveup_close_btn://添加点击关闭按钮时的响应 
			case R.id.championship_giveup_cancel:
				dismissDlg(mGiveupGameDlg);
				break;
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				clickOnBackPressed();
				break;
			default:
				break;
			}
		}
	};

	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);
				showProgressDialog();
				isChampionshipBrocastEnterRoom = true;
				Game.getSocketService().logout();
				break;
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:
				dismissDlg(mBrocastDlg);
				break;
			}
		}
	};
	/**
	 * Drags the slot handle down; releasing it past half of the maximum distance starts the slot.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private int dy ;
		private int topMargin;
		private int slotMaxDy ;
		private float startY = 0;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			if(isSureStartSlot){
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					topMargin = layoutParams.topMargin;
					startY = event.getRawY();
					// Read on each ACTION_DOWN; the handle may travel at most this many pixels
					// down from its starting margin.
					slotMaxDy = mResources.getDimensionPixelSize(R.dimen.layy86);
					break;
				case MotionEvent.ACTION_MOVE:
					
					// Measured with raw screen Y because the view itself moves while dragged,
					// which would shift view-relative coordinates.
					dy = (int) (event.getRawY() - startY);
					// Clamps the drag to 0..slotMaxDy so the handle can neither rise above nor
					// sink past its track.
					if(dy < 0){
						dy = 0;
					}
					if(dy > slotMaxDy){
						dy = slotMaxDy;
					}
					layoutParams.topMargin = topMargin+ dy;
					v.setLayoutParams(layoutParams);
					break;
				case MotionEvent.ACTION_UP:
					// The handle always springs back to the margin recorded on ACTION_DOWN,
					// whether or not the spin starts.
					layoutParams.topMargin = topMargin;
					v.setLayoutParams(layoutParams);
					// Only a drag past half of slotMaxDy starts a spin; shorter drags just spring
					// the handle back. With slotMaxDy 86 px, dy must exceed 43.
					if(dy > slotMaxDy/2 ){
						bSlotTen = false;
						startSlot();
						// Cleared after startSlot() so further drags are ignored until
						// isSureStartSlot is set true again.
						isSureStartSlot = false;
					}
				// ACTION_UP falls through to default, which only breaks.
				default:
					break;
				}
			}
			// Always consumes the event, even while isSureStartSlot is false, so the handle gets
			// no other touch handling.
			return true;
		}
	};
	private View.OnClickListener mClickListenerShowCard = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Game.getSocketService().cmd_client_show_handle_cards();
			// Greys the button and drops its listener so the hand cards are shown to the table at
			// most once per button setup.
			tableChoiceOneBtn.getBackground().setAlpha(127);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			tableChoiceOneBtn.setOnClickListener(null);
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			((GiftViewGridAdapter) parent.getAdapter()).setClickPosition(position);
			((GiftViewGridAdapter) parent.getAdapter()).notifyDataSetChanged();
			// Both buy buttons become usable only after a gift has been picked in the grid.
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		};
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (R.id.table_gift_close_btn == id) {
				dismissDlg(mDlgGift);
    		} else {
    			// The button's tag holds the gift layout or grid view; without it the click is
    			// ignored.
    			View convert = (View)v.getTag();
    			if (convert != null) {
    				GiftViewGridAdapter adapter;
    				Props props;
    				switch (v.getId()) {
    				case R.id.gift_shop:
    					switchGiftLayout(convert, v.getId());
    					break;
    				case R.id.gift_btn_mygift:
    					switchGiftLayout(convert, v.getId());
    					showMygift(convert);
    					break;
    				case R.id.gift_buy:
    					GridView gv1 = (GridView)convert;

    					// The grid's own tag holds the player the gift is for.
    					TablePlayer player = (TablePlayer)convert.getTag();
    					adapter = (GiftViewGridAdapter)gv1.getAdapter();
    					props = adapter.getClickPositionItem();
    					// props is used here before its null check below, so the check only guards
    					// the request itself. A positive sell money means the gift costs chips;
    					// otherwise it is paid in gold.
    					int sellMoney =Integer.parseInt(props.getSellmoney());
    					if (sellMoney > 0) {
							// Strictly greater: a balance exactly equal to the price is refused.
							// With 200 chips a 200-chip gift is rejected.
							if (TableView.this.personInformation.getGameMoney() > sellMoney) {
								if (props != null && player != null) {
									Game.getSocketService().buyProperty(
											(byte)3,
											props.getId(), (byte)1,  new int[]{player.getUserId()});
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						} else {
							if (TableView.this.personInformation.getGameGold() > Integer.parseInt(props.getSellgold())) {
								if (props != null && player != null) {
									Game.getSocketService().buyProperty(
											(byte)3,
											props.getId(), (byte)1,  new int[]{player.getUserId()});
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						}
    					
    					// The dialog closes whether or not the purchase was sent.
    					dismissDlg(mDlgGift);
    					break;
    				case R.id.gift_use_btn:
    					gv1 = (GridView)convert;
    					adapter= (GiftViewGridAdapter)gv1.getAdapter();
    					props = adapter.getClickPositionItem();
    					if (props != null) {
    						// A gift from my own list is used on the current user's id.
    						Game.getSocketService().useProps(props.getId(), Game.getHomeModel().getPersionModel().getUserId());
    					}
    					
    					dismissDlg(mDlgGift);
    					break;
    				case R.id.gift_buy_for_table:
    					gv1 = (GridView)convert;
    					adapter = (GiftViewGridAdapter)gv1.getAdapter();
    					props = adapter.getClickPositionItem();
    					// Same pricing rule as gift_buy, but bought for everyone at the table
    					// through buyAllGift.
    					int sellmoney =Integer.parseInt(props.getSellmoney());
    					if (sellmoney > 0) {
							if (TableView.this.personInformation.getGameMoney() > sellmoney) {
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						} else {
							if (TableView.this.personInformation.getGameGold() > Integer.parseInt(props.getSellgold())) {
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
							}
						}

    					dismissDlg(mDlgGift);
    					break;
    				}
    			}
    		}
		}
	};
	
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer)v.getTag();
			if (player != null) {
				showGifDlg(player);
			}
			
		}
	};
	
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slot_moneylist_btn:
				showSlotValueDlg();
				break;
			case R.id.slot_close_slot:
				dismissSlot();
				break;
			case R.id.slot_value_200:
				// Each stake button sets the stake, shows it, hides the picker and resyncs the pot
				// for the new stake.
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_2000:
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_20000:
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_200000:
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
				CommonUI.setViewGone(mLayoutSlot,R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_btn:
				showOrDismissSlotTypelayout();
				break;
			case R.id.slot_start_btn:
				setTenSlot();
				break;
			default:
				break;
			}
		}
	};
	
	/**************play sound *********************************************/
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
		
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();
			Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				// Records the sound key once its sample finishes loading; only keys in
				// mSoundPoolIdsCompleted are known to be ready. A sample whose id is not in
				// mSoundPoolIds is ignored.
				if (entry.getValue() == sampleId) {
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};
	/********************************************************************/
}
