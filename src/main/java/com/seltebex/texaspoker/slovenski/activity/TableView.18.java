package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.seltebex.texaspoker.slovenski.model.ChampionshipBrocast;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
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

public class TableView extends BaseActivity
{
	private Button buyAllTable, buyMyself;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;
	private Dialog mBrocastDlg = null;
	private boolean	isChampionBrocastServerEnterRoom = false;// 是否是服务器分配进入锦标赛的
	
	private Dialog mDlgGift = null;

private RelativeLayout mLayoutSlot = null;										// 水果机界面
	
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private int slot_count = 0;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	
	@Override
	protected void showBrocastDlg()
	{
		// Any earlier broadcast dialog is closed first so only one is ever shown.
		dismissDlg(mBrocastDlg);
		
		ChampionshipInfo info = Game.getHomeModel().getmChampionshipInfo();
		if (info != null)
		{
			ChampionshipBrocast brocast = info.getmChampionshipBrocast();
			if (brocast != null)
			{
				ChampionshipListInfo listInfo = info.getChampionshipListInfo(brocast.getField_id());
				if (listInfo != null)
				{
					String	remianTimes = String.valueOf(brocast.getLeft_minute());
					String	money = null;
					long	first_money = listInfo.getFirst_money();
					// The three standard prize sizes use fixed names. Any other amount is shown
					// with a unit suffix.
					if (first_money == 500000)
					{
						money = getString(R.string.championship_name_50w);
					}
					else if (first_money == 1000000)
					{
						money = getString(R.string.championship_name_100w);
					}
					else if (first_money == 2000000)
					{
						money = getString(R.string.championship_name_200w);
					}
					else
					{
						money = CommonResources.getInstance().setUnit(listInfo.getFirst_money());
					}
					String title = getString(R.string.championship_boroadcast_enter_room_titles, money, remianTimes);
					
		            LayoutInflater mInflater = LayoutInflater.from(this);
		            View convert = mInflater.inflate(R.layout.championship_boradcast_enter_room_dialog, null);
		                        
		            CommonUI.setupViewOnClickListener(convert, R.id.championship_boroadcast_enter_room_wait, clickListener);
		            CommonUI.setupViewOnClickListener(convert, R.id.championship_boardcast_close_btn, clickListener);
		            CommonUI.setupViewOnClickListener(convert, R.id.championship_boroadcast_enter_room_enter, clickListener);
		            CommonUI.setTextViewLabel(convert, R.id.championship_boroadcast_enter_room_title, title);
					
		            mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		            int w = mResources.getDimensionPixelSize(R.dimen.layx490);
		            int h = mResources.getDimensionPixelSize(R.dimen.layy250);
					ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(w,h);
					mBrocastDlg.addContentView(convert, layoutParam);
					mBrocastDlg.show();
				}
			}
		}
	}
	
	private void enterchampionshipRoom()
	{
		ChampionshipInfo info = Game.getHomeModel().getmChampionshipInfo();
		if (info != null)
		{
			ChampionshipBrocast brocast = info.getmChampionshipBrocast();
			if (brocast != null)
			{
				// This marks the room entry as coming from the championship broadcast, so later
				// handling can tell it apart from a room the user picked.
				isChampionBrocastServerEnterRoom = true;
				// Room type 17 is used for championship rooms here.
				enterRoom(brocast.getField_id(), (byte)17);
			}
		}
	}
	
	private void enterRoom(int nRoomId, byte nRoomType)
    {
    	showProgressDialog();
    	Game.getSocketService().enterRoom(nRoomId, nRoomType);
    }    
    protected void enterRoom(ByteHashMap hashBody)
    {
    	// The current table activity is closed before a new TableView is started for the room the
    	// server assigned.
    	finish();
    	
    	// The field keys follow the server's message layout. The types read must match what the
    	// server writes.
    	byte nRoomMaxPlayerNums = hashBody.getByte((byte)21);
    	byte roomType = hashBody.getByte((byte)19);
    	int roomId = hashBody.getInt((byte)18);
    	int bigBlind =  hashBody. getInt((byte)26);
    	int smallBlind = hashBody.getInt((byte)25);
		
    	Intent it = new Intent();  
    	it.setClass(this, com.seltebex.texaspoker.slovenski.activity.TableView.class);
    	it.putExtra("FastStart",false);
    	it.putExtra("RoomMaxPlayerNums", nRoomMaxPlayerNums);
    	it.putExtra("roomType", roomType);
    	it.putExtra("roomId", roomId);
    	it.putExtra("smallBlind", smallBlind);
    	it.putExtra("bigBlind", bigBlind);
    	startActivity(it);
    }
    
	public void showFacebookDialog(View v){
		sendRequestDialog();
	}
    
	private void sendRequestDialog() {
		Bundle params = new Bundle();
		params.putString("message", getString(R.string.app_name));

		Session currentSession = Session.getActiveSession();

		// Display Request Dialog if Apps is authenticated
		if (currentSession != null && currentSession.isOpened()) {

			WebDialog requestsDialog = ((WebDialog.RequestsDialogBuilder) (new WebDialog.RequestsDialogBuilder(this,
					currentSession, params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

						@Override
						public void onComplete(Bundle values,
								FacebookException error) {

							if (error != null) {
								if (error instanceof FacebookOperationCanceledException) {
									// Request Cancelled
									CommonTools.DebugLog("TableView","Request cancelled");
								} else {
									// Other Error
									CommonTools.DebugLog("TableView","Network Error");
								}
							} else {

								final String requestId = values
										.getString("request");

								// A completed dialog with no request id means the user closed it
								// without sending.
								if (requestId != null) {

									CommonTools.showHintShort(TableView.this, R.string.facebook_invite_success);

								} else {

									CommonTools.DebugLog("TableView", "Request cancelled");

								}

							}
						}
					})).build();

			if (requestsDialog != null) {
				requestsDialog.show();
			}

		} else {

			CommonTools.showHintShort(this, R.string.fb_can_invite);
		}
	}
    
	public void showRechargeDlg(View v)
	{
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
    /** 显示礼物对话框 */
    private void showGifDlg(TablePlayer playerInfo)
    {
    	// This returns early so repeated taps do not stack several gift dialogs.
    	if (mDlgGift != null && mDlgGift.isShowing()) 
    	{
			return;
		}
    	
    	// Only a seated user may give gifts. The check comes before the null test on playerInfo,
    	// so a standing user always sees the hint.
    	if (!personInformation.getSitdown())
    	{
    		CommonTools.showHintShort(this, R.string.gift_toast);
    		return;
    	}
    	
    	if (playerInfo == null)
    	{
    		return;
    	}
    	
        LayoutInflater mInflater = LayoutInflater.from(this);
        ArrayList<View> mListView ;
        
    	View mViewGift = mInflater.inflate(R.layout.table_gift, null);// 礼物对话框
    	mListView = new ArrayList<View>();
		ViewPager mGiftViewPager = (ViewPager) mViewGift.findViewById(R.id.gift_viewpager);
        switchGiftLayout(mViewGift, R.id.gift_shop);
        ImageView[] mIvdots;
        LinearLayout mLayoutGiftPoints = (LinearLayout) mViewGift.findViewById(R.id.gift_points);
        
        buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
        if (playerInfo.getUserId() == personInformation.getUserId())
        {
        	//自己
        	buyMyself.setText(R.string.gift_buy);
        }
        else
        {
        	//给别人
        	buyMyself.setText(R.string.gift_buy2);
        }
        buyAllTable = (Button) mViewGift.findViewById(R.id.gift_buy_for_table);      
        
        // 底部按钮
        Button btnShop = (Button) mViewGift.findViewById(R.id.gift_shop);
        Button btnMyGift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);
        // Both buy buttons start disabled until an item is picked.
        buyMyself.setEnabled(false);
        buyAllTable.setEnabled(false);
        buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
        buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
        buyMyself.setOnClickListener(mListenerGift);
        buyAllTable.setOnClickListener(mListenerGift);
        btnShop.setOnClickListener(mListenerGift);
        btnMyGift.setOnClickListener(mListenerGift);
        
        CommonUI.setupViewOnClickListener(mViewGift, R.id.table_gift_close_btn, mListenerGift);  //关闭
        btnShop.setTag(mViewGift);
        btnMyGift.setTag(mViewGift);

        ArrayList<Props> mLists = Game.getHomeModel().getListProps();
        // With no prop list yet, the list is requested and the dialog is not shown this time. The
        // user has to open it again after the list arrives.
        if (mLists == null || mLists.size() == 0)
        {
        	//没有道具列表
        	CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
        	return;
        }

    	// 计算页数
    	int pageCount ;
        // This is ceiling division into pages of 10 props. Example: 23 props give 3 pages, and 20
        // give 2.
        if ((mLists.size() % 10) == 0)	{
        	pageCount = mLists.size() / 10;
        }  else{
        	pageCount = mLists.size() / 10 + 1;
        }
        mIvdots = new ImageView[pageCount];
        int dotLength = mResources.getDimensionPixelSize(R.dimen.layy10);
        int dotLeftMargin = mResources.getDimensionPixelSize(R.dimen.layx10);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(dotLength, dotLength);
        layoutParam.leftMargin = dotLeftMargin;

        // 显示
        for(int i = 0 ; i < pageCount ; i ++){
	        GridView mGridView = (GridView)mInflater.inflate(R.layout.gift_gv, null);
	    	int fromIndex = i*10;
	    	// The end index is clamped so the last page holds only the rest. Example: with 23
	    	// props, page 2 covers 20 to 23.
	    	int endIndex = (i*10+10)>mLists.size()?mLists.size():i*10+10;
	    	List<Props> mCurrentLists = mLists.subList(fromIndex, endIndex);
	    	GiftViewGridAdapter mAdapter = new GiftViewGridAdapter(this, mCurrentLists);
	    	mGridView.setAdapter(mAdapter);
	    	mGridView.setOnItemClickListener(itemClickListener);
	
	    	mListView.add(mGridView);

            ImageView iv = new ImageView(this);
			iv.setLayoutParams(layoutParam);
			mIvdots[i] = iv;
            // The first page's dot starts in the selected style. PagerChangeListener is given the
            // dot array to change them on page swipes.
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.gift_dot);
            } else {
                iv.setBackgroundResource(R.drawable.gift_dot_hl);
            }

            mLayoutGiftPoints.addView(iv);
        }

        // The buttons point at the first page's grid, and that grid carries the target player, so
        // a buy action can find both. PagerChangeListener gets the same buttons and player so it
        // can move the tags when the page changes.
        View view = mListView.get(0);
        if (view != null)
        {
        	view.setTag(playerInfo);
        	buyMyself.setTag(view);
            buyAllTable.setTag(view);
        }
       
        mGiftViewPager.setOnPageChangeListener(new PagerChangeListener(mIvdots, mListView, buyMyself, buyAllTable, playerInfo));
    	GiftViewPagerAdapter mAdapterViewPager = new GiftViewPagerAdapter(mListView); 
    	mGiftViewPager.setAdapter(mAdapterViewPager);

    	// 显示
        mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);  
        int w = mResources.getDimensionPixelSize(R.dimen.layx636);
        int h = mResources.getDimensionPixelSize(R.dimen.layy450);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w,h);       
        mDlgGift.setCancelable(true);
        mDlgGift.setCanceledOnTouchOutside(true);
		mDlgGift.setContentView(mViewGift,params);
		mDlgGift.show();
    }
    
    /** 显示我的礼物 */
    private void showMygift(View mViewGift)
    {
    	if (mViewGift != null)
    	{
        	Button useGift = (Button) mViewGift.findViewById(R.id.gift_use_btn);//使用
            ArrayList<View> mListView2 ;
            ArrayList<Props> mLists = personInformation.getProps();
            if (mLists != null && mLists.size() > 0)
            {
                CommonUI.setViewGone(mViewGift, R.id.gift_tv, false);
                ViewPager mGiftViewPager2 = (ViewPager) mViewGift.findViewById(R.id.gift_viewpager2);
                // The pager has already been filled by an earlier switch to this tab, so it is not
                // rebuilt.
                if (mGiftViewPager2.getChildCount() > 0)
                {
                	return;
                }
                LinearLayout mLayoutGiftPoints2 = (LinearLayout) mViewGift.findViewById(R.id.gift_points2);
                mLayoutGiftPoints2.removeAllViews();
                mGiftViewPager2.removeAllViews();
                useGift.setOnClickListener(mListenerGift);
                
                LayoutInflater mInflater = LayoutInflater.from(this);
                mListView2 = new ArrayList<View>();
        		ImageView[] mIvMydots;

            	// 计算页数
            	int pageCount2 ;
                // This uses the same 10-per-page ceiling as the shop pages.
                if ((mLists.size() % 10) == 0)	{
                	pageCount2 = mLists.size() / 10;
                }  else{
                	pageCount2 = mLists.size() / 10 + 1;
                }
                mIvMydots = new ImageView[pageCount2];
                int dotLength2 = mResources.getDimensionPixelSize(R.dimen.layy10);
                int dotLeftMargin2 = mResources.getDimensionPixelSize(R.dimen.layx10);
                LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(dotLength2, dotLength2);
                layoutParam2.leftMargin = dotLeftMargin2;
                
                for (int i = 0; i < pageCount2; i++) {
    		        GridView mGridView = (GridView)mInflater.inflate(R.layout.gift_gv, null);
    		    	int fromIndex = i*10;
    		    	int endIndex = (i*10+10)>mLists.size()?mLists.size():i*10+10;
    		    	List<Props> mCurrentLists = mLists.subList(fromIndex, endIndex);
    		    	GiftViewGridAdapter mAdapter = new GiftViewGridAdapter(this, mCurrentLists);
    		    	mGridView.setAdapter(mAdapter);
    		    	mGridView.setOnItemClickListener(itemClickListener);
    		    	mListView2.add(mGridView);

                    ImageView iv = new ImageView(this);
        			iv.setLayoutParams(layoutParam2);
        			mIvMydots[i] = iv;
                    if (i == 0) {
                        iv.setBackgroundResource(R.drawable.gift_dot);
                    } else {
                        iv.setBackgroundResource(R.drawable.gift_dot_hl);
                    }

                    mLayoutGiftPoints2.addView(iv);
                }
                
                useGift.setTag(mListView2.get(0));
                // There is no second button or player here, so PagerChangeListener only moves the
                // use button's tag between pages.
                mGiftViewPager2.setOnPageChangeListener(new PagerChangeListener(mIvMydots, mListView2, useGift,null,null));
                GiftViewPagerAdapter mAdapterViewPager2 = new GiftViewPagerAdapter(mListView2); 
                mGiftViewPager2.setAdapter(mAdapterViewPager2);
            }
            else
            {
            	// 没有
            	useGift.setVisibility(View.INVISIBLE);
            	CommonResources.getInstance().loadUserInfo();
            	CommonUI.setViewGone(mViewGift, R.id.gift_tv, true);
    		}
    	}
    }
    
    /** 全场买道具 */
    private void buyAllGift(int ids)
    {
    	if (tableInfo != null)
    	{
    		hashPlayer = tableInfo.getPlayers();
        	// A clone is iterated so that player changes made during the loop cannot disturb the
        	// iteration.
        	HashMap<Byte, TablePlayer> map = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
        	if (map != null && map.size() > 0) 
        	{
        		Collection<TablePlayer> list = map.values();
        		// The player count is sent as a byte. The array length and the loop both follow
        		// list.size(), so they stay the same size.
        		byte bLength = (byte)list.size();
        		int[] ints = new int[bLength];
            	int i = 0;
            	for (TablePlayer value:list)
            	{
            		ints[i] = value.getUserId();
            		i++;
            	}
            	// Type 3 is the whole-table purchase sent with every seated player's user id.
            	Game.getSocketService().buyProperty((byte)3, ids, bLength, ints);
        	}
    	}
    }
    
    private void switchGiftLayout(View mViewGift, int nWhich)
    {
		if (mViewGift != null) 
		{
			Button btnShop = (Button) mViewGift.findViewById(R.id.gift_shop);
	    	Button btnMyGift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);

	    	RelativeLayout mShopLayout = (RelativeLayout) mViewGift.findViewById(R.id.gift_shop_layout);
	    	RelativeLayout mMyLayout = (RelativeLayout) mViewGift.findViewById(R.id.gift_mygift_layout);
	    	if(nWhich == R.id.gift_shop)
	    	{
	    		setViewInVisible(mMyLayout);
	    		setViewVisible(mShopLayout);
	    		btnShop.setBackgroundResource(R.drawable.shop_btn_left_hl);
	    		btnMyGift.setBackgroundResource(R.drawable.shop_btn_right);
	    		btnShop.setTextColor(mResources.getColor(R.color.white));
	    		btnMyGift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
	    	}
	    	else
	    	{
	    		setViewVisible(mMyLayout);
	    		setViewInVisible(mShopLayout);
	    		btnShop.setBackgroundResource(R.drawable.shop_btn_left);
	    		btnMyGift.setBackgroundResource(R.drawable.shop_btn_right_hl);
	    		btnShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
	    		btnMyGift.setTextColor(mResources.getColor(R.color.white));
	    	}
		}
    }

    private void changeProps(ByteHashMap hashBody)
    {
    	int ids = hashBody.getInt((byte)1);
    	byte seatId = hashBody.getByte((byte)2);
    	if (tableInfo != null)
    	{
    		// A single-prop change is keyed by seat id.
    		TablePlayer playerInfo = tableInfo.getPlayer(seatId);
        	if (playerInfo != null)
    		{
        		// Prop ids are narrowed to short when they are stored.
        		playerInfo.setCurrentProp((short)ids);
        		showPlayerGift(seatId, playerInfo);
    		}
    	}
    }
    
    private void changeMutilProps(ByteHashMap hashBody)
    {
    	if (tableInfo != null)
    	{
    		int ids = hashBody.getInt((byte)1);
    		// Field 5 carries an int array of user ids. An empty or missing array changes nothing.
    		int userIds[] = (int[])hashBody.get((byte)5);
    		if (userIds != null && userIds.length != 0) 
    		{
    			for(int userId : userIds)
    			{
    				// A multi-prop change is keyed by user id instead, so the seat is read back
    				// from the player.
    				TablePlayer playerInfo = tableInfo.getPlayer(userId);
    				if (playerInfo != null)
    				{
    					playerInfo.setCurrentProp((short)ids);
    					showPlayerGift(playerInfo.getSeatNo(), playerInfo);
    				}
    			}
			}
    	}
    }

    //水果机结果
	private void slotResult()
	{
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE)
		{
			//更新奖池数值并启动转轮
			SlotMachine sm = Game.getHomeModel().getSlotMachine();
			if (sm != null)
			{
				ScrollLayoutVertical scrolllayout1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
				ScrollLayoutVertical scrolllayout2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
				ScrollLayoutVertical scrolllayout3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
				
				final int slot_money = sm.getSlot_money();
				byte slot_data0 = sm.getSlot_data0();		
				byte slot_data1 = sm.getSlot_data1();	
				byte slot_data2 = sm.getSlot_data2();	
				
				int data_count = 7;
				int pic_height = getResources().getDimensionPixelSize(R.dimen.layy83);
							
				// Each reel first travels two full turns of its 7 symbols before landing. Example:
				// with pic_height 83 px, the base offset is 83*7*2 = 1162 px.
				int scroller_to_y1 = pic_height*data_count*2;
				int scroller_to_y2 = 0;
				int scroller_to_y3 = 0;
				
				// Reel 1 is offset by 1, so symbol 1 lands at index 0. A result of 0 gives -1,
				// which wraps to 6 by adding the 7-symbol strip length.
				int index = slot_data0-1;
				if (index >= 0)
				{
					scroller_to_y1 += index*pic_height;
				}
				else
				{
					index += 7;
					scroller_to_y1 += index*pic_height;
				}
				
				// Reel 2 is offset by 2, so symbols 0 and 1 wrap to indices 5 and 6. This offset
				// and the ones on the other reels must match how each strip is laid out, or the
				// reel stops on the wrong picture.
				index = slot_data1-2;
				if (index >= 0)
				{
					scroller_to_y2 = index*pic_height + pic_height*data_count*2;
				}
				else
				{
					index += 7;
					scroller_to_y2 = index*pic_height + pic_height*data_count*2;
				}
				
				// Reel 3 is offset by 3. A result of 0 wraps to index 4.
				index = slot_data2-3;
				if (index >= 0)
				{
					scroller_to_y3 = index*pic_height + pic_height*data_count*2;
				}
				else
				{
					index += 7;
					scroller_to_y3 = index*pic_height + pic_height*data_count*2;
				}
				
				// The stop times are staggered at 3, 4 and 5 seconds so the reels halt left to
				// right. The 5000 ms delay below must not be shorter than the last reel's scroll
				// time.
				scrolllayout1.toScroll(scroller_to_y1,3000);
				scrolllayout2.toScroll(scroller_to_y2,4000);
				scrolllayout3.toScroll(scroller_to_y3,5000);
				
				// This runs once all reels have stopped. A win keeps the animation up for 2 more
				// seconds before the start flags are released again.
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if(slot_money > 0)
						{
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonResources.getInstance().getChangeDataFormat(slot_money));
							
							RelativeLayout relay = (RelativeLayout)mLayoutSlot.findViewById(R.id.slot_win_layout);
							relay.setVisibility(View.VISIBLE);						
							ImageView winImg = (ImageView)mLayoutSlot.findViewById(R.id.slot_win_anim_iv);							
							AnimationDrawable drawable = (AnimationDrawable)winImg.getBackground();							
							drawable.start();					
							
							handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									RelativeLayout relay = (RelativeLayout)mLayoutSlot.findViewById(R.id.slot_win_layout);
									relay.setVisibility(View.INVISIBLE);							
									ImageView winImg = (ImageView)mLayoutSlot.findViewById(R.id.slot_win_anim_iv);							
									AnimationDrawable drawable = (AnimationDrawable)winImg.getBackground();
									drawable.stop();	
									isClickSlotTen = true;	
									// In ten-spin mode, isSureStartSlot stays false until the
									// whole series ends, so a manual start cannot interleave with
									// it.
									if(!bSlotTen)
									{
										isSureStartSlot = true;
									}
								}	
								
							}, 2000);							
						}				
						else
						{
							isClickSlotTen = true;		
							if(!bSlotTen)
							{
								isSureStartSlot = true;
							}
						}
						
						// slot_count counts the spins after the first. When it reaches 9, ten
						// spins have run and the button label is reset.
						if(bSlotTen)
						{
							// The next spin is started straight away, even if a win animation is
							// still showing from the previous one.
							if(slot_count < 9)
							{
								startSlot();	
								slot_count++;
							}
							else
							{
								isSureStartSlot = true;
								bSlotTen = false;
								CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
							}
						}
					}
					
				},5000);
				
				//同步奖池
				syncSlotPot();
			}
		}
	}
	
	//水果机奖池同步
	private void syncSlotPot()
	{
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE)
		{
			SlotMachine sm = Game.getHomeModel().getSlotMachine();
			if (sm != null)
			{
				String pot;
				
				// The pot shown follows the current bet tier. Any slot_buy_value other than 200,
				// 2000, 20000 or 200000 leaves the label unchanged.
				if(slot_buy_value == 200)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot0());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}		
				else if(slot_buy_value == 2000)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot1());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}	
				else if(slot_buy_value == 20000)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot2());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}	
				else if(slot_buy_value == 200000)
				{
					pot = CommonResources.getInstance().getChangeDataFormat(sm.getSlot_pot3());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, pot);
				}					
			}
		}
	}
}
