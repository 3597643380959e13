package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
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

@TargetApi(11)
public class TableViewHD extends BaseActivity {
	private Resources mResources = null;

	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// The task cancels once the countdown reaches zero, but the decrement and redraw still
			// run on that last pass. The counter therefore ends at -1, and the handler skips
			// negative values, so the label stays at the last non-negative time.
			if (begin_lastime <= 0) {
				this.cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;

	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// This only stops when some other code sets totaltime to -1. That last run still
			// increments it to 0 and redraws the label.
			if (totaltime == -1) {
				this.cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;

	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			// Cancels only on exactly zero. The final run still moves the counter to -1, and the
			// handler ignores that value. If the counter starts below zero, this task never
			// cancels by itself.
			if (blind_update_tm == 0) {
				this.cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

	private boolean isChampionshipChangeRoom = false;
	private long begin_lastime;
	private long blind_update_tm;
	private long totaltime;

	/**
	 * The timer tasks run on a timer thread, so they only change the counters and post a message.
	 * All view updates happen here on the thread that owns this handler. The message codes are 1
	 * for total time, 2 for the blind countdown and 3 for the start countdown.
	 */
	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // total time tick
				if (mViewRank100 != null) {
					String total_time = CommonTools
							.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100,
							R.id.championship_table_100th_time_tv, total_time);
				}
				break;
			case 2: // blind countdown tick
				if (mViewRank100 != null) {
					if (blind_update_tm >= 0) {
						String blind_time = CommonTools
								.changeToTimeFormat(blind_update_tm);
						CommonUI.setTextViewLabel(mViewRank100,
								R.id.championship_table_100th_lasttime_tv,
								blind_time);
					}
				}
				break;
			case 3: // start countdown tick
				if (begin_lastime >= 0) {
					if (roomInfoTv != null) {
						String begin_time = CommonTools
								.changeToTimeFormat(begin_lastime);
						roomInfoTv.setText(getString(
								R.string.championship_table_start_time,
								begin_time));
					}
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
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				clickOnBackPressed();
				break;
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			case R.id.championship_giveup_cancel:
			case R.id.championship_giveup_close_btn:
				dismissDlg(mGiveupGameDlg);
				break;

			default:
				break;
			}
		}
	};
	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	private View mViewRank100 = null;
	private TextView roomInfoTv = null;

	private Dialog mBrocastDlg = null;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_boardcast_close_btn: // 关闭弹出框
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_wait: // 等待玩
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_enter:// 进入房间
				dismissDlg(mBrocastDlg);
				showProgressDialog();
				isChampionshipBrocastEnterRoom = true;
				// Entering the broadcast room starts with a logout. The flag lets the later
				// reconnect path tell that this was a deliberate room change.
				Game.getSocketService().logout();
				break;

			default:
				break;
			}
		}
	};

	private Dialog mDlgFacebook = null;
	private Dialog mDlgGift = null;
	private Button buyAllTable;
	private Button buyMyself;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Selecting an item records its position in the adapter and enables both buy buttons.
			// Until then, the buy handlers have no selected item to read.
			GiftViewGridAdapter adapter = (GiftViewGridAdapter) parent
					.getAdapter();
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);

		}
	};
	private PersonInformation personInformation = null;

	private View.OnClickListener mListenerGift = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (R.id.table_gift_close_btn == v.getId()) {
				dismissDlg(mDlgGift);
			} else {
				// Each button's tag holds the gift GridView it acts on. Buttons without a tag are
				// ignored, except the close button.
				View convert = (View) v.getTag();
				if (convert != null) {
					switch (v.getId()) {
					case R.id.gift_shop: // 礼物商店
						switchGiftLayout(convert, v.getId());

						break;
					case R.id.gift_btn_mygift: // 我的礼物点击按钮
						switchGiftLayout(convert, v.getId());
						showMygift(convert);
						break;
					case R.id.gift_buy_for_table: // 全桌购买
						GridView gv = (GridView) convert;
						GiftViewGridAdapter adapter = (GiftViewGridAdapter) gv
								.getAdapter();
						Props props = adapter.getClickPositionItem();
						// The price comes from the item's string fields. A positive chip price
						// means the item is paid in chips; otherwise it is paid in gold. The
						// balance must be strictly greater than the price, so a balance equal to
						// the price is refused.
						int sellmoney = Integer.parseInt(props.getSellmoney());
						if (sellmoney > 0) {
							if ((personInformation.getGameMoney()) > sellmoney) {
								// props is dereferenced on the parse above, so this check comes
								// after its first use.
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						} else {
							if ((personInformation.getGameGold()) > Integer
									.parseInt(props.getSellgold())) {
								if (props != null) {
									buyAllGift(props.getId());
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						}

						dismissDlg(mDlgGift);
						break;
					case R.id.gift_buy:
						// 给单个人购买礼物
						GridView gv1 = (GridView) convert;
						// The grid's own tag holds the player who receives the gift. It is set
						// when the dialog opens for that player.
						TablePlayer player = (TablePlayer) convert.getTag();
						GiftViewGridAdapter adapter1 = (GiftViewGridAdapter) gv1
								.getAdapter();
						Props props1 = adapter1.getClickPositionItem();
						int sellMoney = Integer.parseInt(props1.getSellmoney());
						if (sellMoney > 0) {
							if (personInformation.getGameMoney() > sellMoney) {
								if (props1 != null && player != null) {
									int propsId = props1.getId();
									// Type 3 and count 1 are passed unchanged to the socket
									// service, with one recipient id.
									int[] ids = { player.getUserId() };
									Game.getSocketService().buyProperty(
											(byte) 3, propsId, (byte) 1, ids);
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						} else {
							if ((personInformation.getGameGold()) > Integer
									.parseInt(props1.getSellgold())) {
								if (props1 != null && player != null) {
									int propsId = props1.getId();
									int[] ids = { player.getUserId() };
									Game.getSocketService().buyProperty(
											(byte) 3, propsId, (byte) 1, ids);
								}
							} else {
								CommonTools.showHintShort(TableViewHD.this,
										R.string.gift_not_enough_chips);
							}
						}
						dismissDlg(mDlgGift);
						break;

					case R.id.gift_use_btn: // 使用礼物
						GridView gridView = (GridView) convert;
						GiftViewGridAdapter giftAdapter = (GiftViewGridAdapter) gridView
								.getAdapter();
						Props props3 = giftAdapter.getClickPositionItem();
						if (props3 != null) {
							Game.getSocketService()
									.useProps(
											props3.getId(),
											Game.getHomeModel()
													.getPersionModel()
													.getUserId());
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
			// 显示礼物对话框，点击购买相当于给某个人买礼物
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
			}
		}
	};

	// 拉霸效果图
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;

	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slot_value_btn:
				showOrDismissSlotTypelayout();
				break;
			case R.id.slot_close_slot:
				dismissSlot();
				break;
			case R.id.slot_moneylist_btn:
				showSlotValueDlg();
				break;
			// Each stake button sets the bet, shows it, hides the picker and updates the pot to
			// match. Only these four amounts are ever chosen here.
			case R.id.slot_value_200:
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_value_2000:
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_value_20000:
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_value_200000:
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
						slot_buy_value + "");
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			case R.id.slot_start_btn:
				setTenSlot();
				break;
			}
		}
	};
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	// Dragging the slot handle down more than half of its range starts a spin
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private float startY = 0;
		private int topMargin;
		private int dy;
		private int y86;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			if (isSureStartSlot) {
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					// Keep the resting margin and the handle's travel limit at the moment of the
					// press. The move and release steps both measure from these values.
					topMargin = layoutParams.topMargin;
					startY = event.getRawY();
					y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
					break;

				case MotionEvent.ACTION_MOVE:
					// The drag distance uses raw screen Y, so it does not change as the handle's
					// own layout moves. It is clamped to the range 0..y86, so the handle only
					// moves downward and never more than y86 below its starting margin.
					dy = (int) (event.getRawY() - startY);
					if (dy < 0) {
						dy = 0;
					}
					if (dy > y86) {
						dy = y86;
					}
					layoutParams.topMargin = topMargin + dy;
					v.setLayoutParams(layoutParams);
					break;

				case MotionEvent.ACTION_UP:
					// The handle always snaps back to its resting margin on release, whether or
					// not a spin starts.
					layoutParams.topMargin = topMargin;
					v.setLayoutParams(layoutParams);
					// Releasing past half the handle's travel starts a single spin. dy is kept
					// from the last move and is not reset on a new press, so a tap with no move
					// reuses the previous drag's value. With y86 = 86 px, a release after dragging
					// 44 px or more spins and one at 43 px does not.
					if (dy > y86 / 2) {
						bSlotTen = false;
						startSlot();
						// After a spin starts, this listener ignores all touches until
						// isSureStartSlot is set back to true. While it is false, the handle stays
						// at its resting margin.
						isSureStartSlot = false;
					}
					break;
				}
			}
			return true;
		}
	};

	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {

		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			// Load results arrive by sample id only. The sound key is found by scanning the
			// registered ids, and it is marked playable only once its load completes. The status
			// argument is not checked, so a failed load is marked the same way. Integer values are
			// compared with == after unboxing against an int, so this compares numeric values.
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();
			Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				if (entry.getValue() == sampleId) {
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};
}
