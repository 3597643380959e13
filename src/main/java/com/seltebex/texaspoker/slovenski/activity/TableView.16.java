package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table screen. It keeps the seat views, the chat popup and the per-seat animations in step with
 * the TableInfo players map, keyed by seat index 0 to s_tablePlayers-1.
 */
public class TableView extends BaseActivity {

	private TextView chatEt = null;

	private RelativeLayout mainLayout;
	private ListView fixedwordLv;
	private GridView fixedexpressionGv;
	private ImageView arrowImg1, arrowImg2;
	private List<Map<String, Object>> chatWordsList;

	/**
	 * Number of seat keys scanned in the players map. Every seat loop below only looks at keys
	 * 0..8, so players stored under other keys are never found.
	 */
	private int s_tablePlayers = 9;

	private boolean isNetWorkError = false;

	private Dialog mDlgBack = null;

	private Dialog mDlgStandup = null;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;

	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	@SuppressWarnings("unused")
	private AnimationDrawable anim = null;

	private Resources mResources = null;

	private boolean isShowCutBlind = false;

	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	/**
	 * Chat history shown when the popup opens. refreshChatInfo keeps it near 100 entries by
	 * dropping the oldest.
	 */
	private ArrayList<ChatInfo> mChatInfos = null;

	private long begin_lastime;

	/**
	 * Applies a money transfer. The sender's own balance is updated only when the sender is the
	 * local user. The receiver's seat label is updated at the first seat whose player matches
	 * receiverId.
	 */
	private void updatePlayerMoney(int senderId, int receiverId, long gameMoneySender, long gameMoneyReceiver, int currentMoneyReceiver) {
		// Stays 0 when personInformation is null, so the sender branch is then taken only for a
		// senderId of 0.
		int uid = 0;
		if(null != personInformation) {
			uid = personInformation.getUserId();
		}
		if(uid == senderId) { 
			personInformation.setGameMoney(gameMoneySender);
		}
		if(null != tableInfo) {
			hashPlayer = tableInfo.getPlayers();
			TablePlayer player;
			for (byte i = 0; i < s_tablePlayers; i++) {
				player = hashPlayer.get(i);
				if (player == null) {
					continue;
				}
				if(receiverId == player.getUserId()) {
					byte seatNo = player.getSeatNo();
					View receiverView = getPlayerLayout(seatNo);
					PlayerHolder playerHolder = (PlayerHolder) receiverView.getTag();
					TextView bankrollTv = playerHolder.chip;
					byte status = player.getStatus();
					// Players with status 4 or 0 get the transparent chip colour before the new
					// amount is shown.
					if (status == 4 || status == 0) {
						bankrollTv.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					}
					player.setTotalMoney(gameMoneyReceiver);
					player.setBankRoll(currentMoneyReceiver);
					bankrollTv.setText("" + currentMoneyReceiver);
					break;
				}
			}
		}
	}

	/**
	 * Consumes only the first back press (repeat count 0), so holding the key does not stack
	 * dialogs. In a championship room a seated player with begin_lastime <= 0 gets the give-up
	 * dialog instead of the plain back dialog. Outside championships an unseated player leaves at
	 * once.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
			if(isChampionshipRoom()) {
				if (Game.getHomeModel().getPersionModel().getSitdown()) {
					if (begin_lastime <= 0){
						showGiveupGameDlg();
					} else {
						showBackDialog();
					}
				} else {
					showBackDialog();
				}
			} else {
				if (Game.getHomeModel().getPersionModel().getSitdown()) {
					showBackDialog();
				} else {
					clickOnBackPressed();
				}
			}
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	}

	/**
	 * After a network error the table is closed and the socket logged out. Otherwise the socket
	 * handler is pointed at this screen before backToHall, so the reply to that request is handled
	 * here.
	 */
	private void clickOnBackPressed() {
		if(isNetWorkError) {
			clickBackPressBackHall();
		} else {
			Game.getSocketService().setOnSocketHandler(tableViewHandler);
			backToHall();
		}
	}

	private void clickBackPressBackHall() {
		// Cleared first, so a second back press after this one takes the normal path.
		isNetWorkError = false;
		finishTableBackToHall();
		Game.getSocketService().logout();
	}

	/**
	 * Sure, cancel and close all share mBackStandupDialogListener, which tells them apart by view
	 * id.
	 */
	private void showBackDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View convert = inflater.inflate(R.layout.table_gotohall_dialog, null);

		CommonUI.setupViewOnClickListener(convert, R.id.table_gotohall_sure, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_gotohall_cancel, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_gotohall_dialog_close, mBackStandupDialogListener);

		mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height); 

		mDlgBack.setContentView(convert, params);
		mDlgBack.show();
	}

	private void showStandupDialog() {
		LayoutInflater inflater1 = LayoutInflater.from(this);
		View convert = inflater1.inflate(R.layout.table_standup_dialog, null);

		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_sure, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_dialog_close, mBackStandupDialogListener);

		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_cancel, mBackStandupDialogListener);

		mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(width, height); 
		mDlgStandup.setContentView(convert, params1);
		mDlgStandup.show();
	}

	/**
	 * Any open chat popup is dismissed before a new one is built. The inflated layout is reused
	 * across openings, and the adapter is refilled from mChatInfos each time.
	 */
	private void showChatPopupwindow() {
		if(null != mPopupChat && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		LayoutInflater inflater = LayoutInflater.from(this);

		if(null == mChatConvert) {
			mChatConvert = inflater.inflate(R.layout.chat, null);
		}

		ListView lv = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		if(null != mChatInfoAdapter) {
			mChatInfoAdapter.clear();
		}
		if(null != mChatInfos && mChatInfos.size() > 0) {
			for(int i = 0, k = mChatInfos.size(); i < k; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		lv.setAdapter(mChatInfoAdapter);
		// Scrolls to the newest message. With an empty history this selects -1.
		lv.setSelection(mChatInfoAdapter.getCount()-1);

		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();

		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int k = words.length;
		for(int i = 0; i < k; i++) {
			Map<String,Object> hashmap = new HashMap<String,Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap); 
		}

		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList,
				R.layout.chat_item_tv, new String[] { "itemname" }, new int[] { R.id.chat_words_list_item });

		fixedwordLv.setAdapter(adapter);

		fixedwordLv.setOnItemClickListener(mItemClickListener);

		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);

		// The popup always opens on the expression grid, with the fixed-word list hidden.
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);

		// The order must match expressionItem. Grid position n maps to the number in the n-th
		// drawable name; for example, position 3 is expre_5.
		int[] imgIds = {
				R.drawable.expre_1,
				R.drawable.expre_2,
				R.drawable.expre_3,
				R.drawable.expre_5,
				R.drawable.expre_7,
				R.drawable.expre_9,

				R.drawable.expre_11,
				R.drawable.expre_13,
				R.drawable.expre_14,
				R.drawable.expre_15,
				R.drawable.expre_17,
				R.drawable.expre_18,

				R.drawable.expre_19,
				R.drawable.expre_20,
				R.drawable.expre_22,
				R.drawable.expre_23,
				R.drawable.expre_24,
				R.drawable.expre_26,

				R.drawable.expre_28,
				R.drawable.expre_29
		};

		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		for(int i =0,m=imgIds.length;i<m;i++){  
			HashMap<String, Object> map=new HashMap<String, Object>();     
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);  
		}

		fixedexpressionGv.setAdapter(new GridViewAdapter(this, gridItems));

		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});

		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);

		mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0); 

		// Keeps the soft keyboard from popping up over the popup.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Converts a grid position to the expression number sent to the server; for example, 6 gives
	 * 11. Positions outside 0..19 give 0. Keep this in step with imgIds when adding or removing
	 * icons.
	 */
	private int expressionItem(int index) {
		int item = 0;
		switch (index) {
		case 0:
			item = 1;
			break;
		case 1:
			item = 2;
			break;
		case 2:
			item = 3;
			break;
		case 3:
			item = 5;
			break;
		case 4:
			item = 7;
			break;
		case 5:
			item = 9;
			break;
		case 6:
			item = 11;
			break;
		case 7:
			item = 13;
			break;
		case 8:
			item = 14;
			break;
		case 9:
			item = 15;
			break;
		case 10:
			item = 17;
			break;
		case 11:
			item = 18;
			break;
		case 12:
			item = 19;
			break;
		case 13:
			item = 20;
			break;
		case 14:
			item = 22;
			break;
		case 15:
			item = 23;
			break;
		case 16:
			item = 24;
			break;
		case 17:
			item = 26;
			break;
		case 18:
			item = 28;
			break;
		case 19:
			item = 29;
			break;
		default:
			break;
		}
		return item;
	}

	/**
	 * The index is 1-based and clamped to the array. For example, 0 and 1 both give the first
	 * phrase, and 99 gives the last one when there are fewer phrases.
	 */
	private String getFixedChatMsg(int index) {
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int i = index-1;
		if(i < 0) {
			i = 0;
		}
		if(i > words.length-1) {
			i = words.length-1;
		}
		return words[i];
	}

	@SuppressWarnings("unused")
	private void refreshChatInfo(ByteHashMap hashBody) {
		byte type = hashBody.getByte((byte) 2);

		// Only chat types 1, 2, 3 and 7 are handled. Other types are ignored entirely.
		if(type == 1
				|| type == 2
				|| type == 3
				|| type == 7) {
			ChatInfo chatInfo = new ChatInfo();
			
			int userid = hashBody.getInt((byte) 1);

			chatInfo.setUserid(userid);
			chatInfo.setType(hashBody.getByte((byte) 2));
			chatInfo.setMsgLen(hashBody.getShort((byte) 3));

			String msg = hashBody.getString((byte) 4);

			// fixed words arrive as the index of the phrase
			if(type == 1 && null != msg && !"".equals(msg)) {
				// Text that is not a number is kept as it arrived.
				try {
					int m = Integer.parseInt(msg);
					msg = getFixedChatMsg(m);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			chatInfo.setMsg(msg);
			chatInfo.setPlayerNameLen(hashBody.getShort((byte) 5));
			chatInfo.setPlayerName(hashBody.getString((byte) 6));

			toastChatMsg(chatInfo);

			// Only types 1 and 2 go into the history and the chat line. Types 3 and 7 are only
			// shown on the table.
			if(type == 1 || type == 2) {
				mChatInfos.add(chatInfo);
				if(null != chatEt) {
					chatEt.setText(chatInfo.getPlayerName()+mResources.getString(R.string.colon)+chatInfo.getMsg());
				}
			}
			// Drops at most one entry per message, so the list holds at most 101 items once it is
			// full.
			if(mChatInfos.size() > 100) {
				mChatInfos.remove(0);
			}

			// An open popup gets the new message appended directly, because its adapter is filled
			// only when the popup is built.
			if(null != mPopupChat && mPopupChat.isShowing()) { 
				if(null != mChatInfoAdapter) {
					mChatInfoAdapter.add(chatInfo);
					mChatInfoAdapter.notifyDataSetChanged();
				}
			}
		}  
	}

	/**
	 * Type 7 is a seat-to-seat interaction. Any other type is shown as a toast at the sender's
	 * seat.
	 */
	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		int senderId=0,receicerId=0;
		String msg =  chatInfo.getMsg();
		int chatType = chatInfo.getType();
		if(null != tableInfo) {
			hashPlayer = tableInfo.getPlayers();
			if(null != hashPlayer) {
				TablePlayer player = null;
				if(chatType == 7) {
					// interaction message: senderSeat|receiverSeat|expressionId[|...]
					if(null == msg) {
						return;
					}
					byte senderNo;
					byte receiverNo;
					int interactionExpreId;
					// For example, "3|5|2" gives sender seat 3, receiver seat 5 and expression 2;
					// any fields after the third are ignored. Each value must fit in a byte
					// (-128..127), and a malformed or out-of-range value drops the message.
					try {
						int index = msg.indexOf("|");
						if(index < 0) {
							return;
						}
						senderNo = Byte.parseByte(msg.substring(0, index));
						msg = msg.substring(index+1);
						index = msg.indexOf("|");
						if(index < 0) {
							return;
						}
						receiverNo = Byte.parseByte(msg.substring(0, index));
						msg = msg.substring(index+1);

						if(msg.contains("|")) {
							index = msg.indexOf("|");
							interactionExpreId = Byte.parseByte(msg.substring(0, index));
						} else {
							interactionExpreId = Byte.parseByte(msg);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return;
					}

					// An id stays 0 when no player sits at that seat. interactionAnim then skips a
					// missing receiver and plays only the receiver effect for a missing sender.
					for (byte i = 0; i < s_tablePlayers; i++) {
						player = hashPlayer.get(i);
						if (null != player) {
							if(senderNo == player.getSeatNo()) {
								senderId = player.getUserId();
							}
							if(receiverNo == player.getSeatNo()) {
								receicerId = player.getUserId();
							}
						}
					}
					interactionAnim(senderId, receicerId, interactionExpreId);
				} else {
					for (byte i = 0; i < s_tablePlayers; i++) {
						player = hashPlayer.get(i);
						if (player == null) {
							continue;
						}
						if(userid == player.getUserId()) {
							byte seatno = player.getSeatNo();
							// The flag is raised only while the local user's own message is shown,
							// and it is reset straight after. showToastMsg can read it only during
							// that call.
							if(userid == personInformation.getUserId()) {
								isShowCutBlind = true;
							}
							showToastMsg(seatno, msg, chatType);
							isShowCutBlind = false;
						}
					}

				}
			}
		}
	}

	/**
	 * The four arrays are parallel and indexed by interactionExpreId(interactionId), so an entry
	 * added to one must be added to all of them. Nothing is shown when the receiver is not seated
	 * or the id maps to -1.
	 */
	private void interactionAnim(int senderId, int receiverId, int interactionId) {
		final int interactionGifId[] = {R.drawable.bomb_gif,R.drawable.egg_gif,R.drawable.hug_gif,R.drawable.cub_gif,
				R.drawable.hands_gif,R.drawable.ball_gif,R.drawable.poshui_gif,R.drawable.drag_gif,R.drawable.tomato_gif};

		final int interactionExpreId[] = {R.drawable.interaction_expre_bomb1,R.drawable.interaction_expre_egg,R.drawable.interaction_expre_hug1,
				R.drawable.interaction_expre_cub1,R.drawable.interaction_expre_hands1,R.drawable.interaction_expre_ball,
				R.drawable.interaction_expre_poshui,R.drawable.interaction_expre_drag,R.drawable.interaction_expre_tomato};

		final int interactionGifTime[] = {2150,1400,2000,1300,1650,800,1300,1200,1100};

		final int[][] interactionGifW = {
				{mResources.getDimensionPixelSize(R.dimen.layx120),
					mResources.getDimensionPixelSize(R.dimen.layx120)},
					{mResources.getDimensionPixelSize(R.dimen.layx90),
						mResources.getDimensionPixelSize(R.dimen.layx60)},
						{mResources.getDimensionPixelSize(R.dimen.layx50),
							mResources.getDimensionPixelSize(R.dimen.layx80)},
							{mResources.getDimensionPixelSize(R.dimen.layx40),
								mResources.getDimensionPixelSize(R.dimen.layx50)},
								{mResources.getDimensionPixelSize(R.dimen.layx60),
									mResources.getDimensionPixelSize(R.dimen.layx40)},
									{mResources.getDimensionPixelSize(R.dimen.layx116),
										mResources.getDimensionPixelSize(R.dimen.layx78)},
										{mResources.getDimensionPixelSize(R.dimen.layx116),
											mResources.getDimensionPixelSize(R.dimen.layx78)},
											{mResources.getDimensionPixelSize(R.dimen.layx116),
												mResources.getDimensionPixelSize(R.dimen.layx78)},
												{mResources.getDimensionPixelSize(R.dimen.layx116),
													mResources.getDimensionPixelSize(R.dimen.layx78)}
		};

		if(null != tableInfo && null != personInformation) {
			byte senderSeatNo,receiverSeatNo;
			senderSeatNo = -1;
			receiverSeatNo=-1;
			hashPlayer = tableInfo.getPlayers();
			TablePlayer player = null;
			for (byte i = 0; i < s_tablePlayers; i++) {
				player = hashPlayer.get(i);
				if (player == null) {
					continue;
				}
				if(senderId == player.getUserId()) {
					senderSeatNo = player.getSeatNo();
				}
				if(receiverId == player.getUserId()) {
					receiverSeatNo = player.getSeatNo();
				}
			}
			if(-1 == receiverSeatNo || interactionExpreId(interactionId) == -1) {
				return;
			}

			final ImageView gifImgView = new ImageView(TableView.this);
			View receiverLayout = getPlayerLayout(receiverSeatNo);
			RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(interactionGifW[interactionExpreId(interactionId)][0],
					interactionGifW[interactionExpreId(interactionId)][1]);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), 
					mResources.getDimensionPixelSize(R.dimen.layx150) );

			float tox,toy;
			// Centres the flying image on the receiver seat. For example, left 100, width 150 and
			// image width 120 give 100 + 75 - 60 = 115.
			tox = receiverLayout.getLeft()+receiverLayout.getWidth()/2-gifParams.width/2;
			toy = receiverLayout.getTop()+receiverLayout.getHeight()/2-gifParams.height/2;

			float gifImgViewX,gifImgViewY;
			// The effect view uses a fixed layx150 square, centred the same way.
			gifImgViewX = receiverLayout.getLeft()+receiverLayout.getWidth()/2-params.width/2;
			gifImgViewY = receiverLayout.getTop()+receiverLayout.getHeight()/2-params.height/2;

			params.leftMargin = (int) gifImgViewX;
			params.topMargin = (int) gifImgViewY;
			gifImgView.setLayoutParams(params);

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(interactionId)]);
				}
			});
			t.start();
			// With a sender, the image flies for 1000 ms and is removed. 200 ms later the effect
			// plays at the receiver for that item's interactionGifTime and is then removed.
			if(-1 != senderSeatNo) {
				View senderLayout = getPlayerLayout(senderSeatNo);
				final ImageView animView = new ImageView(TableView.this);
				animView.setLayoutParams(gifParams);
				animView.setBackgroundResource(interactionExpreId[interactionExpreId(interactionId)]);                      
				mainLayout.addView(animView);

				float fromx,fromy;
				fromx = senderLayout.getLeft()+senderLayout.getWidth()/2-gifParams.width/2;
				fromy = senderLayout.getTop()+senderLayout.getHeight()/2-gifParams.height/2;
				Animation animation = getTranslateAnimation(true,
						            		new Animation.AnimationListener(){ 

							@Override  
							public void onAnimationStart(Animation animation) { 
							}  
							@Override  
							public void onAnimationRepeat(Animation animation) {  

							}  
							@Override  
							public void onAnimationEnd(Animation animation) { 

							}   
						}, 1000L, fromx, tox, fromy, toy);         
				animView.startAnimation(animation);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(animView);
						handler.postDelayed(new Runnable() {  
							@Override  
							public void run() {  
								// Removed first so the view is never added twice when it is
								// already attached.
								mainLayout.removeView(gifImgView);
								mainLayout.addView(gifImgView);
								Drawable drawable = gifImgView.getBackground();
								final AnimationDrawable anim = (AnimationDrawable) drawable;
								anim.start();

								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										anim.stop();
										mainLayout.clearAnimation();
										mainLayout.removeView(gifImgView);                                
									}
								}, interactionGifTime[interactionExpreId(interactionId)]);
							}
						}, 200L);
					}
				}, 1000L);
			} else if(-1 == senderSeatNo) {
				mainLayout.addView(gifImgView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.clearAnimation();
						mainLayout.removeView(gifImgView);                                
					}
				}, 2000L);	    
			}
		}
	}

	/**
	 * Cached child views of one seat layout, kept as that layout's tag. updatePlayerMoney reads it
	 * back with getTag.
	 */
	static class PlayerHolder {
		View playerLayout; 
		ImageButton photo;
		ImageView sitdown,handlerPoker1,handlerPoker2;
		ImageView winner,vip;
		TextView  nickName,chip;
		RectProgressView timer;
	}
}
