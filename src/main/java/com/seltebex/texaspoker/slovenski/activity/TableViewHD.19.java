package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.slovenski.model.Constant;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.SlotMachine;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@TargetApi(11)
public class TableViewHD extends BaseActivity {

	private int roomInfoBigBlind = 0;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;	
	private Button buyAllTable;
	private Button buyMyself;
	private Dialog mDlgGift = null;
	private RelativeLayout mLayoutSlot = null;

	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;
	private int slot_count;
	private void sendRequestDialog() {
		Bundle params = new Bundle();
		params.putString("message", getString(R.string.app_name));

		Session session = Session.getActiveSession();
		// Invites need an open Facebook session. Otherwise only a hint is shown.
		if (session != null && session.isOpened()) {
			WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this,
			        session, params))
			        .setOnCompleteListener(new WebDialog.OnCompleteListener() {

				        @Override
				        public void onComplete(Bundle values,
				                FacebookException error) {
					        if (error != null) {
						        if (error instanceof FacebookOperationCanceledException) {
							        CommonTools.DebugLog("TableViewHD",
							                "Request cancelled");
						        } else {
							        CommonTools.DebugLog("TableViewHD",
							                "Network Error");
						        }
					        } else {
						        final String requestId = values
						                .getString("request");
						        // A completion with no request id is treated like a cancel.
						        if (requestId != null) {
							        CommonTools
							                .showHintShort(TableViewHD.this,
							                        R.string.facebook_invite_success);
						        } else {
							        CommonTools.DebugLog("TableViewHD",
									        "Request cancelled");
						        }
					        }
				        }
        })
			        .build();
			if (requestsDialog != null) {
				requestsDialog.show();
			}
		} else {
			CommonTools.showHintShort(this, R.string.fb_can_invite);
		}
	}
	public void showRechargeDlg(View v) {
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	private void showGifDlg(TablePlayer player) {
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.gift_toast);
			return;
		}
		
		if(player == null)
			return;
		LayoutInflater inflater = LayoutInflater.from(this);
		View mViewGift = inflater.inflate(R.layout.table_gift_hd, null);
		ArrayList<View> mListView = new ArrayList<View>();
		ViewPager viewPager = (ViewPager) mViewGift
		        .findViewById(R.id.gift_viewpager);
		switchGiftLayout(mViewGift, R.id.gift_shop);
		LinearLayout linearLayout1 = (LinearLayout) mViewGift
		        .findViewById(R.id.gift_points);

		buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
		if(player.getUserId() == personInformation.getUserId()) {
			buyMyself.setText(R.string.gift_buy);
		}
		else {
			buyMyself.setText(R.string.gift_buy2);
		}
		buyAllTable = (Button) mViewGift
		        .findViewById(R.id.gift_buy_for_table);
		Button shop = (Button) mViewGift.findViewById(R.id.gift_shop);
		Button mygift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);
		// The buy buttons stay disabled with pressed-style backgrounds until something is chosen.
		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable
		.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself
		.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);

		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);
		shop.setOnClickListener(mListenerGift);
		mygift.setOnClickListener(mListenerGift);
		CommonUI.setupViewOnClickListener(mViewGift,
		        R.id.table_gift_close_btn, mListenerGift);

		shop.setTag(mViewGift);
		mygift.setTag(mViewGift);
		
		ArrayList<Props> listProps = Game.getHomeModel().getListProps();
		// If the prop catalogue has not loaded, no dialog is shown. Only the catalogue request is
		// sent, so the user has to tap again once it arrives.
		if(listProps != null && listProps.size() != 0) {
			int size = listProps.size();
			int page = 0;
			// Gifts are paged ten per grid, rounding up: 23 props give three pages holding 10, 10
			// and 3.
			if(size %10 == 0) {
				page = size /10;
			}
			else {
				page = size /10 +1;
			}
			
			ImageView[] mIvdots = new ImageView[page];
			int w = mResources.getDimensionPixelSize(R.dimen.layy10);
			int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
			params.leftMargin = margin;
			
			for (int i = 0; i < page; i++) {
				GridView gridView = (GridView) inflater.inflate(
				        R.layout.gift_gv, null);
				int start = i * 10;
				int end = i * 10 + 10;
				if (end > size) {
					end = size;
				}
				// subList is a view of the props list, not a copy. The grid adapters therefore see
				// whatever that list holds.
				List<Props> props = listProps.subList(start, end);
				
				GiftViewGridAdapter adapter = new GiftViewGridAdapter(this,
					      props);
		        gridView.setAdapter(adapter);
		        gridView.setOnItemClickListener(itemClickListener);
	        	mListView.add(gridView);
	        	
	        	//设置点
	        	ImageView iv = new ImageView(this);
		        iv.setLayoutParams(params);
		        mIvdots[i] = iv;
		        // The first dot starts with gift_dot and the rest with gift_dot_hl.
		        // PagerChangeListener takes over the dots once the pages are swiped.
		        if (i == 0) {
			        iv.setBackgroundResource(R.drawable.gift_dot);
		        } else {
			        iv.setBackgroundResource(R.drawable.gift_dot_hl);
		        }
		        linearLayout1.addView(iv);
			
			}
			// The buy buttons carry the current page grid, and that grid carries the target
			// player. The listener reads both when a buy is clicked.
			View gd = mListView.get(0);
			if(gd != null) {
				gd.setTag(player);
				buyMyself.setTag(gd);
				buyAllTable.setTag(gd);
			}
			viewPager.setOnPageChangeListener(new PagerChangeListener(
			        mIvdots, mListView, buyMyself, buyAllTable, player));

			GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(
			        mListView);
	        viewPager.setAdapter(pagerAdapter);

			mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int width = mResources.getDimensionPixelSize(R.dimen.layx560);
			int height = mResources.getDimensionPixelSize(R.dimen.layy400);
			ViewGroup.LayoutParams dlgparams = new ViewGroup.LayoutParams(width, height);
			WindowManager.LayoutParams lp = mDlgGift.getWindow().getAttributes();
			// A negative y lifts the dialog by layy25 above its default centred position.
			lp.y = -mResources.getDimensionPixelSize(R.dimen.layy25);
			mDlgGift.onWindowAttributesChanged(lp);
			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(mViewGift, dlgparams);
			mDlgGift.show();
		}
		else {
			CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
		}
		
	}

	private void showMygift(View convert) {
		if (convert != null) {
			Button use = (Button) convert.findViewById(R.id.gift_use_btn);
			ArrayList<Props> listProps2 = personInformation.getProps();
			if (listProps2 != null && listProps2.size() > 0) {
				CommonUI.setViewGone(convert, R.id.gift_tv, false);
				ViewPager viewPager2 = (ViewPager) convert
						.findViewById(R.id.gift_viewpager2);
				// The pages are built only when the pager is empty. Later switches to the my-gift
				// tab keep the first build, even if the owned props have changed since then.
				if(viewPager2.getChildCount()<=0){ //第一次设置再生成
					LinearLayout linearLayout2 = (LinearLayout) convert
							.findViewById(R.id.gift_points2);
					linearLayout2.removeAllViews();
					viewPager2.removeAllViews();//清空之前的，重新生成
					use.setOnClickListener(mListenerGift);
					LayoutInflater inflater = LayoutInflater.from(this);
					ArrayList<View> mListView = new ArrayList<View>();
					
					//分页生成
					int size2 = listProps2.size();
					int page = 0;
					if(size2 %10 == 0) {
						page = size2 /10;
					}
					else {
						page = size2 /10 +1;
					}
					
					ImageView[] mIvMydots= new ImageView[page];
					int w = mResources.getDimensionPixelSize(R.dimen.layy10);
					int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w, w);
					params2.leftMargin = margin;
					
					for (int i = 0; i < page; i++) {
						GridView gridView = (GridView) inflater.inflate(
						        R.layout.gift_gv, null);
						int start = i * 10;
						int end = i * 10 + 10;
						if (end > size2) {
							end = size2;
						}
						List<Props> props = listProps2.subList(start, end);
						
						GiftViewGridAdapter adapter = new GiftViewGridAdapter(this,
							      props);
				        gridView.setAdapter(adapter);
				        gridView.setOnItemClickListener(itemClickListener);
			        	mListView.add(gridView);
			        	
			        	//设置点
			        	ImageView iv = new ImageView(this);
				        iv.setLayoutParams(params2);
				        mIvMydots[i] = iv;
				        if (i == 0) {
					        iv.setBackgroundResource(R.drawable.gift_dot);
				        } else {
					        iv.setBackgroundResource(R.drawable.gift_dot_hl);
				        }
				        linearLayout2.addView(iv);
					
					}
					use.setTag(mListView.get(0));
	
					// Only the use button is tied to paging here. There is no second button and no
					// target player.
					viewPager2.setOnPageChangeListener(new PagerChangeListener(mIvMydots, mListView, use, null, null));
					GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(
					        mListView);
					viewPager2.setAdapter(pagerAdapter);
				}
			} else {
				use.setVisibility(View.INVISIBLE);
				CommonResources.getInstance().loadUserInfo();
				CommonUI.setViewGone(convert, R.id.gift_tv, true);
			}
		}
	}

	private void buyAllGift(int propId) {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			// The iteration runs over a copy of the player map. The cast byte count caps the
			// number of seats sent.
			HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer
					.clone();
			if (players != null && players.size() > 0) {
				Collection<TablePlayer> values = players.values();
				byte size = (byte) values.size();
				int[] ids = new int[size];
				int i = 0;
				for (TablePlayer player : values) {
					ids[i] = player.getUserId();
					i++;
				}
				Game.getSocketService().buyProperty(
						(byte) 3, propId,
						size, ids);
			}
		}
	}

	private void switchGiftLayout(View convert, int resid) {
		if (convert != null) {
			Button shop = (Button) convert.findViewById(R.id.gift_shop);
			Button mygift = (Button) convert.findViewById(R.id.gift_btn_mygift);
			RelativeLayout shoplayout = (RelativeLayout) convert
			        .findViewById(R.id.gift_shop_layout);
			RelativeLayout mygiftlayout = (RelativeLayout) convert
			        .findViewById(R.id.gift_mygift_layout);
			// Only gift_shop selects the shop tab. Any other id shows the my-gift tab.
			if (resid == R.id.gift_shop) {
				setViewInVisible(mygiftlayout);
				setViewVisible(shoplayout);
				shop.setBackgroundResource(R.drawable.shop_btn_left_hl);
				mygift.setBackgroundResource(R.drawable.shop_btn_right);
				shop.setTextColor(mResources.getColor(R.color.white));
				mygift.setTextColor(mResources
						.getColor(R.color.dlg_title_btn_color_selector));
			} else {
				setViewVisible(mygiftlayout);
				setViewInVisible(shoplayout);
				shop.setBackgroundResource(R.drawable.shop_btn_left);
				mygift.setBackgroundResource(R.drawable.shop_btn_right_hl);
				shop.setTextColor(mResources
				        .getColor(R.color.dlg_title_btn_color_selector));
				mygift.setTextColor(mResources.getColor(R.color.white));
			}
		}
	}

	private void changeProps(ByteHashMap hashBody) {
		int propId = hashBody.getInt((byte) 1);
		// Key 1 holds the prop and key 2 the seat. The prop id is narrowed to short when it is
		// stored.
		byte seatId = hashBody.getByte((byte) 2);
		if (tableInfo != null) {
			TablePlayer player = tableInfo.getPlayer(seatId);
			if (player != null) {
				player.setCurrentProp((short)propId);
				showPlayerGift(seatId, player);
			}
		}
	}
	private void changeMutilProps(ByteHashMap hashBody) {
		if (tableInfo != null) {
			int propId = hashBody.getInt((byte) 1);
			// Key 5 holds the user ids that received the prop. Ids not seated at this table are
			// skipped.
			int[] userid = (int[]) hashBody.get((byte) 5);
			if (userid != null && userid.length != 0) {
				for (int id : userid) {
					TablePlayer player = tableInfo.getPlayer(id);
					if (player != null) {
						player.setCurrentProp((short) propId);
						showPlayerGift(player.getSeatNo(), player);
					}
				}
			}
		}
	}
	
	private void slotResult() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}
			ScrollLayoutVertical scrollLayout1 = (ScrollLayoutVertical) mLayoutSlot
					.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical scrollLayout2 = (ScrollLayoutVertical) mLayoutSlot
					.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical scrollLayout3 = (ScrollLayoutVertical) mLayoutSlot
					.findViewById(R.id.slot_scroll3);
			
			final int slot_money = slotMachine.getSlot_money();
			byte slot_data0 = slotMachine.getSlot_data0();
			byte slot_data1 = slotMachine.getSlot_data1();
			byte slot_data2 = slotMachine.getSlot_data2();
			int layy83 = getResources().getDimensionPixelSize(R.dimen.layy83);

			int pos0 = 1;
			int pos1 = 2;
			int pos2 = 3;
			// The reels start showing symbols 1, 2 and 3, so each offset is the server symbol
			// minus that start, wrapped into 0..6. For example, slot_data0 = 0 gives -1, which
			// becomes 6.
			int d1 = slot_data0 - pos0;
			d1 = d1 >= 0 ? d1 : d1 + 7;
			int d2 = slot_data1 - pos1;
			d2 = d2 >= 0 ? d2 : d2 + 7;
			int d3 = slot_data2 - pos2;
			d3 = d3 >= 0 ? d3 : d3 + 7;
			
			// Each reel target is two full cycles of seven cells plus the offset d, all in
			// layy83-pixel steps. With d1 = 3 the reel stops 17 cells down (14 + 3), so it always
			// spins twice before landing.
			int toY1 = 7*2*layy83 + d1*layy83;
			int toY2 = 7*2*layy83 + d2*layy83;
			int toY3 = 7*2*layy83 + d3*layy83;
			
			// The reels stop one after another at 3, 4 and 5 seconds. The result runnable below is
			// posted at 5000 ms, so it runs only after the last reel has stopped.
			scrollLayout1.toScroll(toY1,3000);
			scrollLayout2.toScroll(toY2,4000);
			scrollLayout3.toScroll(toY3,5000);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// A win shows the amount and its frame animation for 2 seconds, then hides
					// them and re-enables the buttons. With no win the buttons are re-enabled
					// straight away.
					if (slot_money > 0) {
						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv,
						        CommonResources.getInstance().getChangeDataFormat(
						                slot_money));
						RelativeLayout layout = (RelativeLayout) mLayoutSlot
								.findViewById(R.id.slot_win_layout);
						layout.setVisibility(View.VISIBLE);
						ImageView iv = (ImageView) mLayoutSlot
								.findViewById(R.id.slot_win_anim_iv);
						AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
						animationDrawable.start();
						
	
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								RelativeLayout layout = (RelativeLayout) mLayoutSlot
										.findViewById(R.id.slot_win_layout);
								layout.setVisibility(View.INVISIBLE);
								ImageView iv = (ImageView) mLayoutSlot
										.findViewById(R.id.slot_win_anim_iv);
								AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
								animationDrawable.stop();
								isClickSlotTen = true;
								// isSureStartSlot is reopened here only outside ten-spin mode. In
								// ten-spin mode it stays closed until the series ends.
								if (!bSlotTen) {
									isSureStartSlot = true;
								}		
							}
						}, 2000);
					} else {
						isClickSlotTen = true;
						if (!bSlotTen) {
							isSureStartSlot = true;
						}
					}
					// In ten-spin mode the next spin starts at once, without waiting out the
					// 2-second win display. slot_count runs up to 9 before the mode ends, and the
					// start label is restored at that point.
					if (bSlotTen) {
						if (slot_count < 9) {
							startSlot();
							slot_count++;
						} else {
							isSureStartSlot = true;
							bSlotTen = false;
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
									R.string.slot_start);
						}
					}
				}
			}, 5000);
			
			// The pot is refreshed as soon as the result arrives, before the reels finish.
			syncSlotPot();
		}
	}
	
	private void syncSlotPot() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}

			String slotpot = null;
			// Only the four stakes 200, 2000, 20000 and 200000 map to a pot, at indexes 0 to 3.
			// Any other slot_buy_value leaves the shown pot unchanged.
			if (slot_buy_value == 200) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot0());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			} else if (slot_buy_value == 2000) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot1());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			} else if (slot_buy_value == 20000) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot2());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			} else if (slot_buy_value == 200000) {
				slotpot = CommonResources.getInstance()
						.getChangeDataFormat(
								slotMachine.getSlot_pot3());
				CommonUI.setTextViewLabel(mLayoutSlot,
						R.id.slot_pot_value, slotpot);
			}
		}
	}
	private void showSlot() {
		// The slot is offered only at tables with a big blind of at least 40, and only to a seated
		// player.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}
		
		// The panel is inflated and added to the content only once. Later calls reuse it and just
		// make it visible again. It sits bottom-left, raised by layy75.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);
			int y40 = mResources.getDimensionPixelSize(R.dimen.layy75);
			int y280 = mResources.getDimensionPixelSize(R.dimen.layy280);
			int x352 = mResources.getDimensionPixelSize(R.dimen.layx352);
			
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x352, y280);
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			params.bottomMargin = y40;
			frameLayout.addView(mLayoutSlot, params);
			
			addContentView(frameLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
			
			mIvSlotBall= (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);
		}
		mLayoutSlot.setVisibility(View.VISIBLE);
		// Every opening resets the spin flags and leaves ten-spin mode. This keeps a series broken
		// off by closing the panel from resuming.
		isClickSlotTen = true;
		isSureStartSlot = true;
		bSlotTen = false;
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
		syncSlotPot();
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value+"");
		
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
		
		CommonUI.setupViewOnClickListener(this.mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
		mLayoutSlot.startAnimation(animation);
		// The offset is set after startAnimation has already been called.
		animation.setStartOffset(300);
		
		mIvSlotBall.setOnTouchListener(onTouchListener);
	}
	
	private void dismissSlot() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			// The view is set to GONE before the exit animation starts. The animation is still
			// applied to the now-hidden view.
			mLayoutSlot.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
			mLayoutSlot.startAnimation(animation);
		}
	}
	
	/**
	 * The stake buttons get their listeners again on every toggle, so this needs mLayoutSlot to
	 * have been created by showSlot.
	 */
	private void showOrDismissSlotTypelayout() {
		LinearLayout layout = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(layout, R.id.slot_value_200, mListenerSlotType);

		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}
}
