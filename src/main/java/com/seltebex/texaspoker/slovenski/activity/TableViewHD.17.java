package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.ChatToast;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(11)
public class TableViewHD extends BaseActivity {

    private int s_tablePlayers = 9;//桌子人数
    private TableInfo tableInfo = null;//桌子
    private PersonInformation personInformation = null;//玩家本身
    private ListView chatMsgList = null;
    private ChatInfoAdapter mChatInfoAdapter = null;
    private RelativeLayout mainLayout;
    private HashMap<Byte,TablePlayer> hashPlayer = null;
    /**资源*/
    private Resources mResources = null;
    private PopupWindow mPopupChat = null;
    private DisplayMetrics mDisplayMetrics = null;
    private ChatToast mChatToast = null;

	/**弹出聊天 浮框 */
	private View mChatConvert = null;
	
	private ListView fixedwordLv;	//固定文字
	private GridView fixedexpressionGv;
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	// 固定文字列表.
	private List<Map<String, Object>> chatWordsList;
	
	//聊天信息
	private ArrayList<ChatInfo> mChatInfos = null;
  	
	 /**
  	 * 显示聊天的弹出框
  	 */
  	private void showChatPopupwindow(){
  		
		// A showing popup is dismissed before a new one is created, so two popups never stack.
		// mChatConvert is inflated once and reused, which keeps any typed text.
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
  		
		LayoutInflater inflater = LayoutInflater.from(this);
		if (mChatConvert == null) {
			mChatConvert = inflater.inflate(R.layout.chat_hd, null);
		}
		
		// 设置聊天信息内容
		mChatInfoAdapter = new ChatInfoAdapter(this,
				getResources().getDimensionPixelSize(R.dimen.layx15),
				getResources().getColor(R.color.chat_info_color),
				getResources().getColor(android.R.color.white));
		ListView lv = (ListView)mChatConvert.findViewById(R.id.chat_lv);
        
        if (mChatInfoAdapter != null) {
        	mChatInfoAdapter.clear();
		}
        
		if (mChatInfos != null && mChatInfos.size() > 0) {
			int k = mChatInfos.size();
			for (int i = 0; i < k; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
        lv.setAdapter(mChatInfoAdapter);
        // With an empty list this selects -1.
        lv.setSelection(mChatInfoAdapter.getCount() - 1);//若有多条信息，使列表最后一条可见
        
		
		// 设置固定文字
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int k = words.length;
		for (int i = 0; i < k; i++) {
			Map<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList,
				R.layout.chat_item_tv_hd, new String[] { "itemname" },
				new int[] { R.id.chat_words_list_item });
		fixedwordLv.setAdapter(adapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);
		
		// 设置固定表情
		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		
		fixedexpressionGv = (GridView) mChatConvert
				.findViewById(R.id.chat_gv_expression);
		// The popup opens on the expression grid, with the word list hidden. The arrows mark which
		// tab is active.
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
		
		// This order must match expressionItem. The files skip the same numbers.
		int[] imgIds = { R.drawable.expre_1, R.drawable.expre_2,
				R.drawable.expre_3, R.drawable.expre_5, R.drawable.expre_7,
				R.drawable.expre_9, R.drawable.expre_11, R.drawable.expre_13,
				R.drawable.expre_14, R.drawable.expre_15, R.drawable.expre_17,
				R.drawable.expre_18, R.drawable.expre_19, R.drawable.expre_20,
				R.drawable.expre_22, R.drawable.expre_23, R.drawable.expre_24,
				R.drawable.expre_26, R.drawable.expre_28, R.drawable.expre_29 };
		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int m = imgIds.length;
		for (int i = 0; i < m; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);
		}
		
		fixedexpressionGv.setAdapter(new GridViewAdapter(this, gridItems));
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});
		
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_words, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_expression, mChatClickListener);
		
		mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		// A background drawable is set so that touches outside the popup and the back key dismiss
		// it.
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// Keeps the soft keyboard hidden when the full-screen popup opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
  	}
  	
	/**
	 * Maps a grid position to the expression number that is sent, in the same order as imgIds in
	 * showChatPopupwindow. Some numbers are skipped, so position 3 sends 5 and position 19 sends
	 * 29. Both lists must change together. Any position outside 0..19 returns 0.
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
		}
		return item;
	}
	
	/**
	 * 根据序号返回对应的固定聊天文字.
	 * @param index
	 * @return
	 */
	private String getFixedChatMsg(int index) {
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		// The index is 1-based and is clamped to the array. For example, 0 or a negative value
		// gives the first word, and a value past the end gives the last one.
		int i = index - 1;
		if (i < 0) {
			i = 0;
		}
		if (i > words.length - 1) {
			i = words.length - 1;
		}
		return words[i];
	}
	
	private void refreshChatInfo(ByteHashMap hashBody) {

		// Only types 1 (fixed text), 2 (custom text), 3 (expression) and 7 (interaction) are
		// handled. Types 3 and 7 only produce a toast and are not kept in history.
		byte type = hashBody.getByte((byte) 2);
		if (type != 1
				&& type != 2
				&& type != 3
				&& type != 7) {
			return;
		}
		
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setUserid(hashBody.getInt((byte) 1));	
		chatInfo.setType(hashBody.getByte((byte) 2));
		chatInfo.setMsgLen(hashBody.getShort((byte) 3));
		String msg = hashBody.getString((byte) 4);
		// For a type 1 message the body is a 1-based index into chat_fixed_words. If it is not a
		// number, the raw text is kept.
		if (type == 1
				&& msg != null && !"".equals(msg)) {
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
		
		//弹框显示消息
		toastChatMsg(chatInfo);
		
		//添加消息内容
		if (type == 1
				|| type == 2) {
			mChatInfos.add(chatInfo);
		}
		//若消息太多,to remove top one
		if(mChatInfos.size() > 100){
			mChatInfos.remove(0);
		}
		//列表添加对应新消息
		if(null != mChatInfoAdapter){
			mChatInfoAdapter.add(chatInfo);
			mChatInfoAdapter.notifyDataSetChanged();
		}

		// 重新设置列表适配器
		mChatInfoAdapter = new ChatInfoAdapter(this,
				getResources().getDimensionPixelSize(R.dimen.layx10),
				getResources().getColor(R.color.chat_info_color_hd),
				getResources().getColor(R.color.chat_info_color_hd));
		if (mChatInfoAdapter != null) {
			mChatInfoAdapter.clear();
		}
		if (mChatInfos != null && mChatInfos.size() > 0) {
			int k = mChatInfos.size();
			for (int i = 0; i < k; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		chatMsgList.setAdapter(mChatInfoAdapter);
		chatMsgList.setSelection(mChatInfoAdapter.getCount() - 1);
	}
	
	private boolean isShowCutBlind = false;//是否显示下盲注
	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		int senderId = 0;// interaction
		int receicerId = 0;// interaction
		String msg = chatInfo.getMsg();
		int chatType = chatInfo.getType();
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				byte senderNo; // interaction
				int interactionExpreId;
				byte receiverNo; //interaction
				int firstindex;
				String substring;
				// A type 7 message has the form "senderSeat|receiverSeat|id", optionally with more
				// fields after another "|". For example, "2|5|3" throws from seat 2 to seat 5 with
				// id 3. Each field must fit in a byte, or the message is dropped.
				if (chatType == 7) {//互动表情
					// 消息格式: 发送者座位|接收者座位|互动表情id
					if (msg == null) {
						return;
					}
					try {
						firstindex = msg.indexOf("|");
						if (firstindex < 0) {
							return;
						}
						senderNo = Byte.parseByte(msg.substring(0, firstindex));
						substring = msg.substring(firstindex + 1);
						firstindex = substring.indexOf("|");
						if (firstindex < 0) {
							return;
						}
						receiverNo = Byte.parseByte(substring.substring(0, firstindex));
						substring = substring.substring(firstindex + 1);
						if (substring.contains("|")) {
							firstindex = substring.indexOf("|");
							interactionExpreId = Byte.parseByte(substring.substring(0, firstindex));
						} else {
							interactionExpreId = Byte.parseByte(substring);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return;
					}
					// get active userid and recevied userid;
					
					for (byte i = 0; i < s_tablePlayers; i++) {

						TablePlayer player = hashPlayer.get(i);
						if (player != null) {
							if (senderNo == player.getSeatNo()) {
								senderId = player.getUserId();
							}
							if (receiverNo == player.getSeatNo()) {
								receicerId = player.getUserId();
							}
						}
					}
					
					interactionAnim(senderId, receicerId, interactionExpreId);
					return;
				}else{
					for (byte i = 0; i < s_tablePlayers; i++) {
						TablePlayer player = hashPlayer.get(i);
						if (player != null && userid == player.getUserId()) {
							byte seatno = player.getSeatNo();
							// isShowCutBlind is true only for the length of showToastMsg, and only
							// when the sender is this player. ChatToast reads it through
							// setFloatViewPosition.
							if (userid==personInformation.getUserId()) {
								isShowCutBlind = true;
							}
							showToastMsg(seatno,msg,chatType);
							isShowCutBlind = false;
						}
					}
				}
			}
		}
	}

	private AnimationDrawable anim = null;
	/**
	 * Maps an interaction id from a chat message to an index into the drawable, gif, duration and
	 * size arrays in interactionAnim. For example, id 3 gives index 6 and id 9 gives index 2. Ids
	 * 8, 0 and any value above 10 give -1, and then no animation is shown.
	 */
	private int interactionExpreId(int id) {
		switch (id) {
			case 1:
				id = 0;
				break;
			case 2:
				id = 1;
				break;
			case 3:
				id = 6;
				break;
			case 4:
				id = 5;
				break;
			case 5:
				id = 7;
				break;
			case 6:
				id = 4;
				break;
			case 7:
				id = 3;
				break;
			case 9:
				id = 2;
				break;
			case 10:
				id = 8;
				break;
	
			default:
				id = -1;
				break;
		}
		return id;
	}
	
	private Handler handler = new Handler();
	/**
	 * 发送表情动画
	 * @param senderId
	 * @param receiverId
	 * @param interactionId
	 */
	private void interactionAnim(int senderId, int receiverId, final int interactionId) {
		
		// The four arrays below are indexed in parallel by interactionExpreId(id), so every entry
		// must stay in the same position in all of them.
		int interactionExpreId[] = new int[] {
				R.drawable.interaction_expre_bomb1,
				R.drawable.interaction_expre_egg,
				R.drawable.interaction_expre_hug1,
				R.drawable.interaction_expre_cub1,
				R.drawable.interaction_expre_hands1,
				R.drawable.interaction_expre_ball,
				R.drawable.interaction_expre_poshui,
				R.drawable.interaction_expre_drag,
				R.drawable.interaction_expre_tomato };
		final int interactionGifId[] = new int[] {
				R.drawable.bomb_gif,
				R.drawable.egg_gif,
				R.drawable.hug_gif,
				R.drawable.cub_gif,
				R.drawable.hands_gif,
				R.drawable.ball_gif,
				R.drawable.poshui_gif,
				R.drawable.drag_gif,
				R.drawable.tomato_gif };
		
		// Milliseconds the receiver's frame animation plays before it is stopped and its view
		// removed.
		final int interactionGifTime[] = new int[] {
				2150,
				1400,
				2000,
				1300,
				1650,
				800,
				1300,
				1200,
				1100};
		
		// Width and height in pixels of the thrown image for each index. The same size is used to
		// centre the image on the receiver.
		int interactionGifW[][] = new int[][]{
				{mResources.getDimensionPixelSize(R.dimen.layx120), mResources.getDimensionPixelSize(R.dimen.layx120)},
				{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)},
				{mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layx80)},
				{mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layx50)},
				{mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layx40)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
				{mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)}
				};
		
		byte senderSeatNo = -1;
		byte receiverSeatNo = -1;
		
		if (tableInfo != null && personInformation != null) {
			hashPlayer = tableInfo.getPlayers();
			for (byte i = 0; i < s_tablePlayers; i++) {
				TablePlayer player = hashPlayer.get(i);
				if (player != null) {
					if (senderId == player.getUserId()) {
						senderSeatNo = player.getSeatNo();
					}
					if (receiverId == player.getUserId()) {
						receiverSeatNo = player.getSeatNo();
					}
				}
			}
			if ((-1 != receiverSeatNo) 
					&& (interactionExpreId(interactionId) != -1) ) {
				final ImageView gifImgView = new ImageView(this);
				View receiverLayout = getPlayerLayout(receiverSeatNo);
				
				// 设置动画参数。
				RelativeLayout.LayoutParams gifParams = 
					new RelativeLayout.LayoutParams(interactionGifW[interactionExpreId(interactionId)][0],
												    interactionGifW[interactionExpreId(interactionId)][1]);
				
				RelativeLayout.LayoutParams params = 
					new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), 
													mResources.getDimensionPixelSize(R.dimen.layx150));
				// Target position that centres the thrown image on the receiver seat. The gif view
				// below is centred the same way but uses its own layx150 box.
				float tox = receiverLayout.getLeft()+receiverLayout.getWidth()/2-(gifParams.width/2);
				float toy = receiverLayout.getTop()+receiverLayout.getHeight()/2-(gifParams.height/2);
				float gifImgViewX = receiverLayout.getLeft()+receiverLayout.getWidth()/2-(params.width/2);
				float gifImgViewY = receiverLayout.getTop()+receiverLayout.getHeight()/2-(params.height/2);
				params.leftMargin = (int) gifImgViewX;
				params.topMargin = (int) gifImgViewY;
				gifImgView.setLayoutParams(params);
				
				// This sets a view's background from a worker thread, while the view is first
				// added and started on the main thread through the handler.
				new Thread(new Runnable() {
					public void run() {
						gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(interactionId)]);
					}
				}).start();
				
				if (-1 != senderSeatNo) {
					View senderLayout = getPlayerLayout(senderSeatNo);
					final ImageView animView = new ImageView(this);
					animView.setLayoutParams(gifParams);
					animView.setBackgroundResource(interactionExpreId[interactionExpreId(interactionId)]);
					mainLayout.addView(animView);
					float fromx = senderLayout.getLeft()+(senderLayout.getWidth()/2)-gifParams.width/2;
					float fromy = senderLayout.getTop()+(senderLayout.getHeight()/2)-gifParams.height/2;

					Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {

						public void onAnimationStart(Animation animation) {
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationEnd(Animation animation) {
						}
					}, 1000, fromx, tox, 
					fromy, toy);
					
					animView.startAnimation(anim);
					
					// Timing is 1000 ms of flight, matching the translate duration, then a 200 ms
					// pause, then the gif plays for interactionGifTime. Removing gifImgView before
					// adding it again avoids adding a view that already has a parent.
					handler.postDelayed(new Runnable() {
						public void run() {
							mainLayout.removeView(animView);
							handler.postDelayed(new Runnable() {
								public void run() {
									mainLayout.removeView(gifImgView);
									mainLayout.addView(gifImgView);
									Drawable ob = gifImgView.getBackground();
									// This cast only succeeds if the interactionGifId resource is
									// an animation-list.
									final AnimationDrawable anim = (AnimationDrawable) ob; 
									anim.start();
									
									handler.postDelayed(new Runnable() {
										public void run() {
											anim.stop();
											mainLayout.clearAnimation();
											mainLayout.removeView(gifImgView);
										}
									}, interactionGifTime[interactionExpreId(interactionId)]);
								}
							}, 200);
						}
					}, 1000);
				} else if (-1 == senderSeatNo) {
					mainLayout.addView(gifImgView);
					handler.postDelayed(new Runnable() {
						public void run() {
							mainLayout.clearAnimation();
							mainLayout.removeView(gifImgView);
						}
					}, 2000);
				}	
			}
		}
	}
	/**
	 * seatNo locates the seat view. The value from getNewSeatNo picks the side of the table: seats
	 * 0 and 5..8 anchor to the left edge, and seats 1..4 are measured from the right edge of the
	 * screen. Expression messages (type 3) use the seat's top-left corner.
	 */
	private void showToastMsg(byte seatNo , String msg ,int chatType) {
		byte newSeatNo = (byte) getNewSeatNo((byte) seatNo);
		View seatParent = getPlayerLayout(seatNo);
		if (seatParent == null) {
			return;
		}

				int x = 0; int y = 0;
				int nameHeigh = (int)mResources.getDimension(R.dimen.layy17);
				if (chatType == 3) {//表情消息
					x = seatParent.getLeft();
					y = seatParent.getTop();
				} else if (chatType == 1) {//固定消息
					if (newSeatNo == 0 || newSeatNo==5 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
						x = (int) (seatParent.getLeft()+seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					} else if (newSeatNo==1 || newSeatNo==2 || newSeatNo==3 || newSeatNo==4) {
						x = (int) (mDisplayMetrics.widthPixels-seatParent.getRight()+seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					}
				} else if (chatType == 2) {//自定义消息
					if (newSeatNo == 0 || newSeatNo==5 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
						x = (int) (seatParent.getLeft()+seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					} else if (newSeatNo==1 || newSeatNo==2 || newSeatNo==3 || newSeatNo==4) {
						x = (int) (mDisplayMetrics.widthPixels - seatParent.getRight() +seatParent.getWidth()/2);
						y = (int) (seatParent.getTop() + nameHeigh);
					}
				}
				//显示提示消息
				if (mChatToast == null) {
					mChatToast = new ChatToast(this);
				}
				// tableInfo must not be null here. The only caller, toastChatMsg, checks this
				// before calling.
				int tableSmallBlind = tableInfo.getSmallBlind();
				mChatToast.setFloatViewPosition(seatParent.getApplicationWindowToken(),
						newSeatNo, x, y, msg, chatType, tableSmallBlind,isShowCutBlind);
				
	}

	/**
	    * send chat
	    *
	    * @param type chat type
	    * @param msg chat msg
	    */
	private void sendChat(byte type, String msg) {
		if (personInformation == null) {
			return;
		}
		int userid =  personInformation.getUserId();
		String nickname =  personInformation.getNick();
		// Nothing is sent unless this player has a user id and a non-empty nickname. The popup
		// then stays open.
		if (userid == 0 || nickname == null || "".equals(nickname)) {
			return;
		}
		// Uses the platform default charset for both the message and the name.
		byte[] b = msg.getBytes();
		byte[] name = nickname.getBytes();
		Game.getSocketService().chat(userid, type, b, name);
		closePopupChat();
    }
	/**
	 * 清除聊天框
	 */
	private void clearEditTVChat() {
		if (mChatConvert == null) {
			return;
		}
		EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
		et.setText("");
	}
	/**
	 * The popup is closed even when the message is empty and nothing is sent.
	 */
	private void sendEtMsg(String msg) {
		closePopupChat();
		if (mChatConvert == null) {
			return;
		}
		EditText et = (EditText) mChatConvert
				.findViewById(R.id.chat_et);
 
		if (msg != null && !"".equals(msg)) {
			sendChat((byte) 2, msg);
		}
		et.setText("");
	}

	/**
	 * 发送表情.
	 */
	private void sendEtExpre(String item){
		if (mChatConvert == null) {
			return;
		}
		// Expressions can only be sent while seated. Otherwise a hint is shown and the popup stays
		// open.
		if(!personInformation.getSitdown()){
			CommonTools.showHintShort(this,R.string.sitdown_can_use_expression);
			return;
		}
		sendChat((byte) 3, item);
	}

 }
