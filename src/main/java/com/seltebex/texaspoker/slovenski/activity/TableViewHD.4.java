package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.ChatToast;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.KeyWordFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	
    private List<Map<String, Object>>		chatWordsList;
    /**  游戏界面对话框  */
    private Dialog 							playerInfoDlg = null;					// 他人信息对话框
    private Dialog 							mDlgBack = null;						// 返回对话框
    private Dialog							mDlgStandup = null;						// 站起对话框
    private PersonInformation 				personInformation = null;
    private int								interactionCount = 0;					// 互动道具个数
    private boolean							bAutoBuyin = false;						// 是否自动再次买入
    private boolean							bClickSitDownBtn = true;				// 屏蔽快速点击坐下按钮
    private int								mStep = 0;								// 赠送筹码seekBar 步幅
    private Resources 						mResources = null;
	private ImageLoader 					imageLoader = ImageLoader.getInstance();
    private Dialog							mDlgFacebook = null;
    /****************************************************************************************************/
    /*******************************************Dialog initalization*************************************/
    /****************************************************************************************************/
    /***********************************实例化其他玩家操作对话框*******************************************/
    private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any dialog already open is closed before a new one is built, so only one player
            // dialog exists at a time.
            if(playerInfoDlg != null && playerInfoDlg.isShowing()){
            	playerInfoDlg.dismiss();
            	playerInfoDlg = null;
            }
        	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        	if(null != inflater){
        		View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog_hd, null);
        		ImageView portraitIv = (ImageView)playerInfoView.findViewById(R.id.table_otherplayer_info_portrait_iv);
        		ImageView sexIv = (ImageView)playerInfoView.findViewById(R.id.table_otherplayer_info_sex_iv);
        		TextView nameTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_name_tv);
        		TextView levelTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_level_tv);
        		TextView remainingChipTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_remaining_chips_tv);
        		TextView regionTv = (TextView)playerInfoView.findViewById(R.id.table_otherplayer_info_region_tv);
        		ImageButton addOrdelFriendsBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_addfriends_btn);
        		ImageButton closeBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_close_btn);
        		ImageButton giftBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_gift_btn);
        		SeekBar chipsSb = (SeekBar)playerInfoView.findViewById(R.id.table_otherplayer_info_chips_sb);
        		EditText chipsTv = (EditText)playerInfoView.findViewById(R.id.table_otherplayer_info_chips_tv);
        		LinearLayout giveChip = (LinearLayout)playerInfoView.findViewById(R.id.table_otherplayer_info_chips);
        		ViewPager viewPager = (ViewPager)playerInfoView.findViewById(R.id.table_otherplayer_info_viewpager);
        		LinearLayout dotsLayout = (LinearLayout)playerInfoView.findViewById(R.id.table_ohterplayer_info_viewpager_points);
        		ArrayList<View> list = new ArrayList<View>();
				ImageView[] dots = new ImageView[2];
				View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1_hd, null);
				View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2_hd, null);
				list.add(view1);
				list.add(view2);
				// Two page dots sized from dimension resources; the second starts highlighted.
				int w = mResources.getDimensionPixelSize(R.dimen.layy10);
				int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
				LinearLayout.LayoutParams dotsparams = new LinearLayout.LayoutParams(w, w);
				dotsparams.leftMargin = margin;
				ImageView dots1 = new ImageView(TableViewHD.this);
 				ImageView dots2 = new ImageView(TableViewHD.this);
				dots1.setBackgroundResource(R.drawable.gift_dot);
				dots2.setBackgroundResource(R.drawable.gift_dot_hl);
				dots[0] = dots1;
				dots[1] = dots2;
				dotsLayout.addView(dots1, dotsparams);
				dotsLayout.addView(dots2, dotsparams);
				GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(list);
				PagerChangeListener listener = new PagerChangeListener(dots,null,null,null,null);
				viewPager.setAdapter(adapter);
				viewPager.setOnPageChangeListener(listener);
				ImageButton interaction_expre_imgbtn1 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn1);
				ImageButton interaction_expre_imgbtn2 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn2);
				ImageButton interaction_expre_imgbtn3 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn3);
				ImageButton interaction_expre_imgbtn4 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn4);
				ImageButton interaction_expre_imgbtn5 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn5);
				ImageButton interaction_expre_imgbtn6 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn6);
				ImageButton interaction_expre_imgbtn7 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn7);
				ImageButton interaction_expre_imgbtn8 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn8);
				ImageButton interaction_expre_imgbtn9 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn9);
				// With no player tag the dialog still opens, but empty and with no listeners on
				// its buttons.
				TablePlayer tableplayer = (TablePlayer) v.getTag();
				if(null != tableplayer){
					int userID = tableplayer.getUserId();
					// Tapping one's own seat opens the personal info screen instead of this
					// dialog.
					if(null != personInformation && userID == personInformation.getUserId()){
						//跳转到个人信息界面
						CommonTools.startActivity(TableViewHD.this, PersonInfoView.class);
		                return;
					}
					// Only the button image changes for friends; the same listener handles both
					// adding and removing.
					if(isFriend(String.valueOf(userID))){
						addOrdelFriendsBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
					}
					if (tableplayer.getGender() == 0) {
						portraitIv.setImageResource(R.drawable.personinfo_photo);
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
					} else {
						portraitIv.setImageResource(R.drawable.personinfo_photo_female);
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
					}
					
					//加载头像
					String url = tableplayer.getPhotoUrl();
					
					imageLoader.displayImage(url, portraitIv);
					nameTv.setText(tableplayer.getUserName());
					remainingChipTv.setText(getString(R.string.table_dlg_remaining_chips)+CommonResources.getInstance().getChangeDataFormat(tableplayer.getTotalMoney()));
					int experience = tableplayer.getExperience();
					short level = 1;
					int nextLevelExp = getNextLevelExp(level);
					// Level is derived by spending experience one threshold at a time: with
					// thresholds 100 and 200 and 250 experience, 100 is taken (level 2, 150 left),
					// 150 is not above 200, so level 2 shows. A threshold of 0 ends the loop so a
					// table without further levels cannot spin forever.
					while(nextLevelExp != 0 && experience > nextLevelExp){
						experience = experience - nextLevelExp;
						level += 1;
						nextLevelExp = getNextLevelExp(level);
					}
					levelTv.setText(getString(R.string.personinfo_level) + level);
					regionTv.setText(getString(R.string.table_otherplayerinfo_region) + tableplayer.getCity());
					// The gift amount is capped at 10000 before narrowing to int, so the long from
					// getMaxSendMoney cannot overflow the cast.
					int maxsend = (int) Math.min(getMaxSendMoney(), 10000L);
					// Step size keeps the seek bar at no more than 100 positions: 10000 gives step
					// 100 and 100 positions, 500 gives step 10 and 50 positions, 50 gives step 1
					// and 50 positions.
					if(maxsend >= 1000){
						mStep = 100;
					}else if(maxsend >= 100){
						mStep = 10;
					}else{
						mStep = 1;
					}
					// Position p shows (p+1)*mStep, so the bar runs from one step up to len steps;
					// with maxsend 10000 and step 100, position 0 shows 100 and position 99 shows
					// 10000. A maxsend of 0 gives len 0 and a max of -1.
					int len = maxsend / mStep;
					chipsSb.setMax(len - 1);
					// The starting progress sits halfway along the bar, but the text below starts
					// at ten steps (or 1 when maxsend is under 10), so bar and text do not match
					// until the bar is moved.
					chipsSb.setProgress(len/2);
					int initSize = maxsend < 10 ? 1 : mStep * 10;
					chipsTv.setText("" + initSize);
					/*-------加键盘输入监听，最大输入不能超过maxsend，输入整数，不能输入为空------------*/
					chipsTv.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// Input above maxsend is rewritten to maxsend; that rewrite fires this
							// watcher again, which then sees a value within range and stops. Text
							// that is not a whole number is left as typed.
							if (s != null && !"".equals(s)) {
								try {
									int n = Integer.parseInt(s.toString());
									if (n > maxsend) {
										n = maxsend;
										chipsTv.setText(""+n);
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}
						@Override
						public void afterTextChanged(Editable s) {
						}
					});
					closeBtn.setOnClickListener(onPlayerInfoClickListener);
					addOrdelFriendsBtn.setOnClickListener(onPlayerInfoClickListener);
					giveChip.setOnClickListener(onPlayerInfoClickListener);
					giftBtn.setOnClickListener(onPlayerInfoClickListener);
					chipsSb.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
					// The tag chain lets later listeners reach the player from any control: seek
					// bar and gift button carry the chips text view, and that view carries the
					// player.
					chipsTv.setTag(tableplayer);
					chipsSb.setTag(chipsTv);
					giveChip.setTag(chipsTv);
					addOrdelFriendsBtn.setTag(chipsTv);
					interactionCount = Game.getHomeModel().getInteractionCount();
					// Prop images are set only when the player owns props; otherwise the buttons
					// keep their layout images but still take clicks, which leads to the buy
					// prompt.
					if (interactionCount > 0) {
						// 本地有道具
						interaction_expre_imgbtn1.setBackgroundResource(R.drawable.interaction_expression_imgbtn1);
						interaction_expre_imgbtn2.setBackgroundResource(R.drawable.interaction_expression_imgbtn2);
						interaction_expre_imgbtn3.setBackgroundResource(R.drawable.interaction_expression_imgbtn3);
						interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expression_imgbtn4);
						interaction_expre_imgbtn5.setBackgroundResource(R.drawable.interaction_expression_imgbtn5);
						interaction_expre_imgbtn6.setBackgroundResource(R.drawable.interaction_expression_imgbtn6);
						interaction_expre_imgbtn7.setBackgroundResource(R.drawable.interaction_expression_imgbtn7);
						interaction_expre_imgbtn8.setBackgroundResource(R.drawable.interaction_expression_imgbtn8);
						interaction_expre_imgbtn9.setBackgroundResource(R.drawable.interaction_expression_imgbtn9);
					}
					interaction_expre_imgbtn1.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn2.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn3.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn4.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn5.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn6.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn7.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn8.setOnClickListener(onExpressionClickListener);
					interaction_expre_imgbtn9.setOnClickListener(onExpressionClickListener);
					int width = mResources.getDimensionPixelSize(R.dimen.layx50);
					int height = mResources.getDimensionPixelSize(R.dimen.layy25);
					Drawable drawable = CommonResources.getInstance().getNewDrawable(TableViewHD.this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
					chipsSb.setThumb(drawable);
					chipsSb.setThumbOffset(0);
					interaction_expre_imgbtn1.setTag(tableplayer);
					interaction_expre_imgbtn2.setTag(tableplayer);
					interaction_expre_imgbtn3.setTag(tableplayer);
					interaction_expre_imgbtn4.setTag(tableplayer);
					interaction_expre_imgbtn5.setTag(tableplayer);
					interaction_expre_imgbtn6.setTag(tableplayer);
					interaction_expre_imgbtn7.setTag(tableplayer);
					interaction_expre_imgbtn8.setTag(tableplayer);
					interaction_expre_imgbtn9.setTag(tableplayer);
				}
				// The dialog size comes from dimension resources so it scales with the screen.
				playerInfoDlg = new Dialog(TableViewHD.this,R.style.Theme_Style_Dialogstyle);
				int width = mResources.getDimensionPixelSize(R.dimen.layx505);
				int height = mResources.getDimensionPixelSize(R.dimen.layy335);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
				playerInfoDlg.addContentView(playerInfoView, params);
				playerInfoDlg.setCanceledOnTouchOutside(true);
				playerInfoDlg.show();
        	}
        }
    };
    
    /**
     * 其他玩家信息界面 添加删除取消按钮事件
     * */
    View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    		switch (v.getId()) {
    		case R.id.table_otherplayer_info_addfriends_btn:
    			// The tag here is the chips text view, not the player; addOrdelFriends reads the
    			// player from that view's own tag.
    			addOrdelFriends((TextView)v.getTag());
    			break;
    		case R.id.table_otherplayer_info_chips:
    			// Chips cannot be given in a championship room; the dialog still closes below.
    			if(!isChampionshipRoom()){
    				giveChips((TextView)v.getTag());
    			}
    			break;
    		default:
    			break;
    		}
    		// Every button in the player dialog closes it after its action, including the close
    		// button, which has no case of its own.
    		if(playerInfoDlg != null && playerInfoDlg.isShowing()){
        		playerInfoDlg.dismiss();
        		playerInfoDlg = null;
        	}
    	}
    };
    
    /**
     * 表情按钮
     * */
    View.OnClickListener onExpressionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The count is the one read when the dialog opened, not read again at click time.
			if(interactionCount > 0){
				// 本地有道具
				switch (v.getId()) {
				// Button order and prop code do not match one to one; each button sends the code
				// in its own case, so moving a button means moving its code with it.
				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer)v.getTag(), "1");
					break;
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer)v.getTag(), "2");
					break;
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer)v.getTag(), "9");
					break;
				case R.id.interaction_expression_imgbtn4:
					interactionClick((TablePlayer)v.getTag(), "7");
					break;	
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer)v.getTag(), "6");
					break;
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer)v.getTag(), "4");
					break;
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer)v.getTag(), "3");
					break;
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer)v.getTag(), "5");
					break;
				case R.id.interaction_expression_imgbtn9:
					interactionClick((TablePlayer)v.getTag(), "10");
					break;
				default:
					break;
				}
			}else{
				// 本地无道具
				DialogTools rechargeDlg = new DialogTools(TableViewHD.this);
				rechargeDlg.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableViewHD.this, RechargeActivity.class);
		        		Bundle bundle = new Bundle();
		        		bundle.putBoolean("RechargeProp", true);
		        		// CLEAR_TOP brings an existing recharge screen forward instead of stacking
		        		// a new one.
		        		shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        		shopIntent.putExtras(bundle);
		        		startActivity(shopIntent);
					}
				});
			}
			
			// The player dialog closes whether a prop was sent or the buy prompt was shown.
			if(playerInfoDlg != null && playerInfoDlg.isShowing()){
        		playerInfoDlg.dismiss();
        		playerInfoDlg = null;
        	}
		}
	};
    
    /**
     * 滑动条监听事件
     */
    SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {
    	
    	@Override
    	public void onStopTrackingTouch(SeekBar seekBar) {
    		
    	}
    	
    	@Override
    	public void onStartTrackingTouch(SeekBar seekBar) {
    		
    	}
    	
    	@Override
    	public void onProgressChanged(SeekBar seekBar, int progress,
    			boolean fromUser) {
    		TextView chipTv = (TextView)seekBar.getTag();
    		// Maps position to amount with an offset of one, so the lowest position is one step,
    		// not zero.
    		chipTv.setText(""+(progress+1)*mStep);
    	}
    };
    
    private View.OnClickListener mBackStandupDialogListener= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
	        switch (v.getId()) {
			case R.id.table_standup_cancel:
				dismissDlg(mDlgStandup);
				break;
			// Standing up also resets the sit-down guard and turns off automatic rebuy.
			case R.id.table_standup_sure:
				dismissDlg(mDlgStandup);
				bClickSitDownBtn = true;
				bAutoBuyin = false;
				TableViewHD.this.standup();
				break;
			case R.id.table_standup_dialog_close:
				dismissDlg(mDlgStandup);
				break;
			case R.id.table_gotohall_cancel:
			case R.id.table_gotohall_dialog_close:
				dismissDlg(mDlgBack);
				break;
			// Leaving for the hall closes the dialog first, then runs the back action.
			case R.id.table_gotohall_sure:
				dismissDlg(mDlgBack);
				clickOnBackPressed();
				break;
			case R.id.table_facebook_invite_btn:
				dismissDlg(mDlgFacebook);
				break;
			case R.id.championship_rule_dialog_close:
				dismissDlg(mDlgFacebook);
				break;
			default:
				break;
			}
		}
	};
	
	/****************************************************************************************************/
	/*******************************************聊天监听***************************************************/
	/****************************************************************************************************/
	
	private ChatToast 						mChatToast = null;
	private PopupWindow 					mPopupChat = null;					// 聊天界面
	private View 							mChatConvert = null;				// 聊天子view
	private ChatInfoAdapter 				mChatInfoAdapter = null;			// 聊天adapter
	private ArrayList<ChatInfo> 			mChatInfos = null;					// 聊天信息集
	private DisplayMetrics 					mDisplayMetrics = null;
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			if (adapter != null) {
				// The item is read from chatWordsList by position, so that list must match the
				// adapter shown.
				String msg = (String) ((Map<String, Object>) chatWordsList
						.get(position)).get("itemname");
				// Empty phrases are not sent, and nothing is sent unless the chat view exists.
				if(msg != null && !"".equals(msg) && mChatConvert != null){
					sendEtMsg(msg);
				}
			}
		}
	};
	
    private View.OnClickListener mChatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	switch (v.getId()) {
			case R.id.chat_btn_expression:
				chatExpreList();
				break;
			case R.id.chat_btn_words:
				chatWordsList();
				break;
			case R.id.chat_btn_keyborad:
				// Typed text passes through the keyword filter before sending; preset phrases
				// above do not.
				EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
				String msg= et.getText().toString();
				KeyWordFilter keyWordFilter = new KeyWordFilter(TableViewHD.this);
				sendEtMsg(keyWordFilter.keyWord(msg));
				break;
			case R.id.chat_btn_dele:
				clearEditTVChat();
				break;
			default:
				break;
			}
        }
    };
	
    /****************************************************************************************************/
	/***********************************************结束牌局类****************************************************/
	/****************************************************************************************************/
    
    private Dialog 			mGiveupGameDlg = null;								// 是否确定放弃对话框
    private Dialog 			mGameoverDlg = null;
    private Button 			mBtnChampionshipRank100 = null;						// 大奖赛100强按钮
    private View 			mViewRank100 = null;
    private View 			mViewGameover = null;
    private DialogTools 	mProgressDlg = null;
    private ChampionshipRank100ListAdapter 	mRank100ListAdapter = null;			// 当前状态为RANK100时适配list
    private Timer 			mTimerTotalTime = null;
    private Timer 			mTimerBlindUpdate = null;
    private Timer 			mTimerLastStartTime = null;
    
    
}
