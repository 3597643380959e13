package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.KeyWordFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	// 某个玩家弹窗
	private Dialog playerInfoDlg = null;
	// gotohall对话框
	private Dialog mDlgBack = null;
	private Dialog mDlgStandup = null;

	private PersonInformation personInformation = null;

	private int interactionCount = 0;

	// 动态改变控件大小时用到
	private Resources mResources = null;

	// 加载imageLoader读取图片框架	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	// 打开facebook的dialog
	private Dialog mDlgFacebook = null;
	
	private int mStep;          //记录显示金额的步长

	/**
	 * 聊天常用语列表
	 */
	private List<Map<String, Object>> chatWordsList;

	/**
	 * .个人信息
	 */
	private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only one player dialog is kept; a previous one is dismissed and dropped before
			// building the new one.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}

			// The clicked seat view carries its TablePlayer as tag; a seat with no player tag does
			// nothing.
			TablePlayer tableplayer = (TablePlayer) v.getTag();
			if(tableplayer != null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if(inflater != null)
				{
					View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog, null);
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
					//互动表情
					ViewPager viewPager = (ViewPager)playerInfoView.findViewById(R.id.table_otherplayer_info_viewpager);
					LinearLayout dotsLayout = (LinearLayout)playerInfoView.findViewById(R.id.table_ohterplayer_info_viewpager_points);
					ArrayList<View> list = new ArrayList<View>();
					ImageView[] dots = new ImageView[2];
					View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1, null);
					View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2, null);
					list.add(view1);
					list.add(view2);
					int w = (int) mResources.getDimensionPixelSize(R.dimen.layy14);
					int margin = (int) mResources.getDimensionPixelSize(R.dimen.layx10);
					LinearLayout.LayoutParams dotsparams = new LinearLayout.LayoutParams(w, w);
					dotsparams.leftMargin = margin;
					ImageView dots1 = new ImageView(TableView.this );
					ImageView dots2 = new ImageView(TableView.this );								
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
					int userID = tableplayer.getUserId();
					// The own player's seat opens no dialog; this return happens after the views
					// are inflated, so nothing is shown.
					if(personInformation!=null && userID == personInformation.getUserId())
					{
						return;
					}
					//设置加好友按钮背景
					if(isFriend(String.valueOf(userID)))
					{
						addOrdelFriendsBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
					}															
					
					//设置性别					
					if(tableplayer.getGender() == 0)
					{ 
						setViewImage(portraitIv, R.drawable.personinfo_photo, 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150), 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150));
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
					}
					else
					{
						setViewImage(portraitIv, R.drawable.personinfo_photo_female, 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150), 
								 (int)mResources.getDimensionPixelSize(R.dimen.layy150));
						sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
					}
					//头像设置
					String url = tableplayer.getPhotoUrl();
					imageLoader.displayImage(url,portraitIv);	
					//姓名设置
					nameTv.setText(tableplayer.getUserName());
					//剩余金币
					remainingChipTv.setText(getString(R.string.table_dlg_remaining_chips) + CommonResources.getInstance().getChangeDataFormat(tableplayer.getTotalMoney()));
					//等级
					int experience = tableplayer.getExperience();
					int expNeed = 0;
					short level = 1;
					expNeed = getNextLevelExp(level);
					
					// Level is derived by subtracting each level's required experience in turn;
					// e.g. with requirements 100 then 200, experience 250 gives level 2 with 150
					// left. A requirement of 0 stops the loop, and experience exactly equal to a
					// requirement does not advance the level.
					while (expNeed != 0 && experience > expNeed) {
						experience = experience - expNeed;
						
						level += 1;
						expNeed = getNextLevelExp(level);
					}
					levelTv.setText(getString(R.string.personinfo_level)+level);
					//所在地
					regionTv.setText(getString(R.string.table_otherplayerinfo_region)+tableplayer.getCity());
					//赠送筹码
								
					int maxsend = (int) Math.min(getMaxSendMoney(), 10000L);
					// mStep is a field shared with onPlayerInfoSbChangeListener, so it must be set
					// before the seek bar listener can fire.
					if (maxsend >= 1000) {
						mStep = 100;
					} else if (maxsend >= 100) {
						mStep = 10;
					} else {
						mStep = 1;
					}

					// len is the number of seek-bar steps: maxsend 10000 gives step 100 and len
					// 100, maxsend 250 gives step 10 and len 25, maxsend 7 gives step 1 and len 7.
					int len = maxsend/mStep;
	                // The bar runs from 0 to len-1 because onProgressChanged shows
	                // (progress+1)*mStep, so the right end is exactly len*mStep; e.g. with step 10
	                // and maxsend 250, progress 24 shows 250. When maxsend is 0, len is 0 and the
	                // max becomes -1.
	                chipsSb.setMax(len - 1);
	                // Starts the bar in the middle; the text set next is not derived from this
	                // position, so the two disagree until the user moves the bar.
	                chipsSb.setProgress(len/2);
	                // The initial amount is ten steps (1000 at step 100, 100 at step 10, 10 at
	                // step 1), or 1 when fewer than 10 chips can be sent.
	                chipsTv.setText("" +((maxsend < 10)?1:mStep*10));
	                chipsTv.addTextChangedListener(new TextWatcher(){
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// s is a CharSequence, so equals against "" only matches when it is a
							// String; an empty Editable still reaches parseInt and lands in the
							// catch.
							if(s != null && !"".equals(s))
							{
								try {
									int n = Integer.parseInt(s.toString());
									// Typed amounts above maxsend are replaced with maxsend.
									// setText re-enters this watcher, which then sees a value
									// within range and stops. Non-numeric text is only logged.
									if(n>maxsend) {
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
								
					//添加监听事件
					closeBtn.setOnClickListener(onPlayerInfoClickListener);
					addOrdelFriendsBtn.setOnClickListener(onPlayerInfoClickListener);
					giveChip.setOnClickListener(onPlayerInfoClickListener);
					giftBtn.setOnClickListener(onPlayerInfoClickListener);
					chipsSb.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
					// Tag chain used by the click handlers: the button tags hold the chips
					// EditText, and that EditText holds the TablePlayer.
					chipsTv.setTag(tableplayer);
					chipsSb.setTag(chipsTv);
					giveChip.setTag(chipsTv);
					addOrdelFriendsBtn.setTag(chipsTv);
					//添加互动表情监听事件
					interactionCount  = Game.getHomeModel().getInteractionCount();
					// With no interactions left the buttons keep their layout backgrounds but
					// still receive clicks, which then offer the recharge dialog.
					if(interactionCount>0)
					{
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
					int width = (int) mResources.getDimensionPixelSize(R.dimen.layx60);
					int height = (int) mResources.getDimensionPixelSize(R.dimen.layy30); 
					Drawable drawable =  CommonResources.getInstance().getNewDrawable(TableView.this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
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
					//启动
					playerInfoDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
					width = (int) mResources.getDimensionPixelSize(R.dimen.layx606);;
					height = (int) mResources.getDimensionPixelSize(R.dimen.layy390);;
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
					playerInfoDlg.addContentView(playerInfoView, params);				
					playerInfoDlg.setCanceledOnTouchOutside(true);
					playerInfoDlg.show();
				}
				
			}
		}
	};
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.table_otherplayer_info_addfriends_btn:
				addOrdelFriends((TextView) v.getTag());
				break;
			case R.id.table_otherplayer_info_chips:
				//在赛事房的时候要屏蔽该按钮
				if(isChampionshipRoom() == false )
				{
					giveChips((TextView) v.getTag());
				}				
				break;
			}
			// Any button in the player dialog closes it after acting, including close, gift and
			// buttons with no case here.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	View.OnClickListener onExpressionClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			if(interactionCount>0)
			{
				switch(v.getId())
				{
				// Each button sends a fixed code string; the codes do not follow the button order.
				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer) v.getTag(), "1");
					break;
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer) v.getTag(), "2");
					break;
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer) v.getTag(), "9");
					break;
				case R.id.interaction_expression_imgbtn4:
					interactionClick((TablePlayer) v.getTag(), "7");
					break;
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer) v.getTag(), "6");
					break;
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer) v.getTag(), "4");
					break;
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer) v.getTag(), "3");
					break;
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer) v.getTag(), "5");
					break;
				case R.id.interaction_expression_imgbtn9:
					interactionClick((TablePlayer) v.getTag(), "10");
					break;
				default:
					break;
				}
			}
			else
			{
				DialogTools rechargeDlg = new DialogTools(TableView.this);
				rechargeDlg.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableView.this, RechargeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("RechargeProp", true);
						// CLEAR_TOP reuses a RechargeActivity already in the back stack and
						// removes activities above it.
						shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						shopIntent.putExtras(bundle);
						startActivity(shopIntent);
					}
				});
			}
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			TextView chipTv = (TextView) seekBar.getTag();
			// progress 0 maps to one step, so the bar never shows 0 chips.
			chipTv.setText("" + (progress+1)*(mStep));
		}
	};

	/**
	 * .关闭返回和站起对话框
	 */
	private View.OnClickListener mBackStandupDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Close and cancel only dismiss; the sure buttons dismiss before acting so the dialog
			// is gone before leaving the seat or the table.
			case R.id.table_standup_dialog_close:
			case R.id.table_standup_cancel:
				dismissDlg(mDlgStandup);
				break;

			case R.id.table_standup_sure:
				dismissDlg(mDlgStandup);
				standup();
				break;

			case R.id.table_gotohall_dialog_close:
			case R.id.table_gotohall_cancel:
				dismissDlg(mDlgBack);
				break;

			case R.id.table_gotohall_sure:
				dismissDlg(mDlgBack);
				clickOnBackPressed();
				break;
			case R.id.table_facebook_invite_btn: //facebook邀请button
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

	/**
	 * 聊天界面
	 **/
	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;

	/**
	 * 聊天窗口
	 **/
	private ChatInfoAdapter mChatInfoAdapter = null;

	// 聊天窗口数据
	private ArrayList<ChatInfo> mChatInfos = null;

	// 聊天窗口显示窗口高度宽度
	private DisplayMetrics mDisplayMetrics = null;

	/**
	 * 聊天常用语
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The item text is read from chatWordsList by position, not from the adapter, so the
			// list must match what the adapter shows.
			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			if (adapter != null) {
				String msg = (String) ((Map<String, Object>) chatWordsList
						.get(position)).get("itemname");
				// Empty phrases, or a chat view not yet created, send nothing.
				if (msg != null && !"".equals(msg) && mChatConvert != null) {
					sendEtMsg(msg);
				}
			}
		}
	};

	/**
	 * 聊天点击事件
	 */
	private View.OnClickListener mChatClickListener = new View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			switch (v.getId()) {
			case R.id.chat_btn_expression:
				chatExpreList();
				break;
			case R.id.chat_btn_words:
				chatWordsList();
				break;
			case R.id.chat_btn_keyborad:
				final EditText et = (EditText) mChatConvert
						.findViewById(R.id.chat_et);
				String msg = et.getText().toString();
				// Typed text passes the keyword filter before sending; preset phrases from the
				// list do not.
				KeyWordFilter keyWordFilter = new KeyWordFilter(TableView.this);
				sendEtMsg(keyWordFilter.keyWord(msg));
				break;
			case R.id.chat_btn_dele:
				clearEditTVChat();
				break;
			}
		}
	};

	/**
	 * 主动退赛进入观察者对话框
	 */
	private Dialog mGiveupGameDlg = null;
	
	/**
	 * 赛事结算界面对话框
	 */
	private Dialog mGameoverDlg = null;
	
	private Button mBtnChampionshipRank100 = null;
	private View mViewRank100 = null;
	private View mViewGameover = null;
	private DialogTools mProgressDlg = null;
	
	/**
	 * 弹出排名列表的适配器
	 */
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	
	/**
	 * 定时器用来增加总时间，盲注时间
	 */
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	/**
	 * 赛事模式剩余开局时间记时器
	 **/
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	/**
	 * 赛事模式总时间记时器
	 **/
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;

	/**
	 * 总时间实用的记时器
	 */
	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// -1 stops the count: the task cancels but still increments once and posts message 1
			// this run.
			if (totaltime == -1) {
				cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 剩余开局时间记时任务
	 **/
	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// The countdown cancels at 0 or below, yet this run still decrements past zero and
			// posts message 3.
			if (begin_lastime <= 0) {
				
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}
	
	
}
