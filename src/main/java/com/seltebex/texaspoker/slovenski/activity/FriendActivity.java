/*
 * Runs a three-tab friends screen: a friend list with a detail panel, a middle tab whose indicator
 * cannot be tapped, and a world ranking list. Friend and ranking data come from the home model
 * cache when present; otherwise worker threads fetch them through AmfService and post results to
 * mHandler, which updates the adapter and panel on the UI thread. Tapping a row moves the
 * adapter's click position and refreshes the panel from that friend. The join button sends an
 * enter-room request through the socket service, and mSocketHandler, registered in setupView,
 * opens the table screen when the reply arrives. Deletion runs on a worker thread after
 * confirmation, then updates the adapter, panel and cached list.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.Friend;
import com.seltebex.texaspoker.slovenski.model.OnlineFriend;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TotalFriends;
import com.seltebex.texaspoker.slovenski.model.WorldRankModel;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.util.ArrayList;

public class FriendActivity extends BaseActivity
{
	/**
	 * Message codes for mHandler; worker threads post them and handleMessage runs the matching UI
	 * update on the main thread.
	 */
	public static final int MSG_GET_FRIENDS = 1;
	public static final int MSG_GET_ONLINE_FRIEND = 2;
	public static final int MSG_GET_WORLD_RANK = 3;
	public static final int MSG_NO_FRIEND = 4;
	public static final int MSG_DELE_FRIEND = 5;
	private static final String TAG = "FriendActivity";
	private FriendAdapter mAdapter = null;
	private ListView myListView = null;
	private ImageView mIvPhoto = null;
	private Button mBtnJoin = null;
	private Button mBtnDele = null;
	private DialogTools mDialogTools = null;
	private PersonInformation person = null;
	/*
	 * 选择的用户 默认显示第一个用户
	 */
	private Friend selectFriend = null;
	/**
	 * Both option sets cache to disc only, decode as RGB_565 at two bytes per pixel, and fall back
	 * to a gender-specific placeholder when a photo is missing or fails.
	 */
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;
	private TabHost mTabHost = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friend);
		person = Game.getHomeModel().getPersionModel();
		options_female = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).showImageForEmptyUri(R.drawable.personinfo_photo_female).showImageOnFail(R.drawable.personinfo_photo_female).bitmapConfig(Bitmap.Config.RGB_565).build(); // 创建配置过得DisplayImageOption对象
		options_male = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).showImageForEmptyUri(R.drawable.personinfo_photo).showImageOnFail(R.drawable.personinfo_photo).bitmapConfig(Bitmap.Config.RGB_565).build(); // 创建配置过得DisplayImageOption对象
		setupView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops decoded bitmaps held in the loader's memory cache when this screen is destroyed.
		imageLoader.clearMemoryCache();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	};

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	private TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener()
	{

		@Override
		public void onTabChanged(String tabId)
		{
		}
	};

	private void setupView()
	{
		mTabHost = (TabHost) findViewById(R.id.friend_tabhost);
		// setup() must run before addTab because this TabHost is found by id rather than hosted by
		// a TabActivity.
		mTabHost.setup();

		LayoutInflater inflater = LayoutInflater.from(this);
		Button friend = (Button) inflater.inflate(R.layout.title_button, null);
		friend.setText(R.string.friend_my);
		friend.setBackgroundResource(R.drawable.title_btn_left_selector);

		Button give = (Button) inflater.inflate(R.layout.title_button, null);
		give.setText(R.string.friend_send_chip);
		give.setTextColor(this.getResources().getColor(R.color.shop_btn_color));
		give.setBackgroundResource(R.drawable.championship_btn_middle_grey);

		Button rank = (Button) inflater.inflate(R.layout.title_button, null);
		rank.setText(R.string.friend_world);
		rank.setBackgroundResource(R.drawable.title_btn_right_selector);

		mTabHost.addTab(mTabHost.newTabSpec("friend").setIndicator(friend).setContent(R.id.friend_layout));
		mTabHost.addTab(mTabHost.newTabSpec("give").setIndicator(give).setContent(R.id.friend_give_layout));
		mTabHost.addTab(mTabHost.newTabSpec("rank").setIndicator(rank).setContent(R.id.friend_world_rank_layout));
		mTabHost.setOnTabChangedListener(onTabChangeListener);
		mTabHost.setCurrentTab(0);

		TabWidget tabWidget = mTabHost.getTabWidget();
		// The middle tab's indicator is made non-clickable, so tapping it does not switch to that
		// tab.
		tabWidget.getChildTabViewAt(1).setClickable(false);

		// The first call passes bFirst true, which hides both the friend panel and the no-friend
		// notice until data or an empty result arrives.
		setHasFriendLayout(false, true);

		// Registers mSocketHandler so socket responses, including the enter-room reply, reach this
		// activity.
		Game.getSocketService().setOnSocketHandler(mSocketHandler);
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, clickListener);
		CommonUI.setupViewOnClickListener(this, R.id.friend_rankcheck_btn, clickListener);
		mIvPhoto = (ImageView) findViewById(R.id.friend_info_photo);
		mBtnJoin = (Button) findViewById(R.id.friend_btn_join);
		mBtnDele = (Button) findViewById(R.id.friend_btn_dele);
		myListView = (ListView) findViewById(R.id.lvFriend);
		mAdapter = new FriendAdapter(this, options_female, options_male);
		myListView.setAdapter(mAdapter);
		myListView.setOnItemClickListener(itemClickListener);

		// Both loads start here; each uses cached home-model data at once or fetches on a worker
		// thread and reports through mHandler.
		getFriends();

		loadWorldRank();
	}

	private void getFriends()
	{
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		// With no person model nothing is loaded, and both friend views stay hidden.
		if (personInfo != null)
		{
			ArrayList<Friend> list = Game.getHomeModel().getListFriends();
			// A cached non-empty list is shown at once, and getOnlineFriend then refreshes it on a
			// worker thread.
			if (list != null && list.size() > 0)
			{
				loadInfo(list);
				getOnlineFriend();
			} else
			{
				final String uid = String.valueOf(personInfo.getUserId());
				new Thread()
				{
					@Override
					public void run()
					{
						ArrayList<Friend> list = AmfService.getFriends(uid);
						// A null or empty result posts MSG_NO_FRIEND so the no-friend notice
						// appears.
						if (list == null || list.size() == 0)
						{
							mHandler.sendEmptyMessage(MSG_NO_FRIEND);
						} else
						{
							ArrayList<OnlineFriend> onlines = AmfService.onlineFriends();
							// The fetched list and the online list both go through TotalFriends,
							// and only a non-empty getFriends() result is posted.
							TotalFriends tf = new TotalFriends(list, onlines);
							tf.setOnlineFriends();
							tf.setFriendPhotoUrl();
							ArrayList<Friend> friends = tf.getFriends();
							if (friends != null && friends.size() != 0)
							{
								Message m1 = mHandler.obtainMessage(MSG_GET_FRIENDS, friends);
								mHandler.sendMessage(m1);
							}
						}
					}
				}.start();
				// The progress dialog is shown after the thread starts; mHandler dismisses it on
				// whatever message arrives.
				showProgressDialog2();
			}

		}
	}

	/*
	 * 获得在线好友
	 */
	private void getOnlineFriend()
	{
		// Rebuilds the cached friend list against a fresh online list; no dialog is shown here,
		// and the dismiss in mHandler does nothing when mDialogTools is null.
		new Thread()
		{
			@Override
			public void run()
			{
				ArrayList<OnlineFriend> onlines = AmfService.onlineFriends();
				ArrayList<Friend> list = Game.getHomeModel().getListFriends();
				TotalFriends tf = new TotalFriends(list, onlines);
				tf.setOnlineFriends();
				ArrayList<Friend> friends = tf.getFriends();
				if (friends != null && friends.size() != 0)
				{
					Message m1 = mHandler.obtainMessage(MSG_GET_FRIENDS, friends);
					mHandler.sendMessage(m1);
				}
			}
		}.start();
	}

	private void getWorldRank()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				AmfService.getWorldRanking();
				// The view is rebuilt from the home model's rank list once this message arrives,
				// not from the result of the call above.
				mHandler.sendEmptyMessage(MSG_GET_WORLD_RANK);
			}
		}.start();
	}

	private void loadWorldRank()
	{
		ArrayList<WorldRankModel> rankList = Game.getHomeModel().getWorldRankModels();
		if (rankList == null || rankList.size() == 0)
		{
			this.getWorldRank();
		} else
		{
			this.updateWorldRankView();
		}
	}

	private void updateWorldRankView()
	{
		ArrayList<WorldRankModel> rankList = Game.getHomeModel().getWorldRankModels();
		// If the list is still empty, the rank tab keeps whatever adapter it already had, none on
		// first load.
		if (rankList == null || rankList.size() == 0)
		{
			return;
		}
		ListView lv = (ListView) findViewById(R.id.friend_world_rank_layout);
		// A new adapter is built on each call, so a repeated update replaces the rows instead of
		// appending to them.
		FriendWorldRankAdapter adapter = new FriendWorldRankAdapter(FriendActivity.this, options_female, options_male, clickListener);
		for (WorldRankModel wm : rankList)
		{
			adapter.add(wm);
		}
		lv.setAdapter(adapter);

	}

	private void loadInfo(ArrayList<Friend> list)
	{
		if (list == null || list.size() == 0)
			return;
		// Shows the friend panel; an empty list has already returned and leaves the layout as it
		// was.
		setHasFriendLayout(true, false);
		// Clearing first keeps the rows equal to the latest list when the cached list is shown and
		// then replaced by the refreshed one.
		mAdapter.clear();
		for (Friend friend : list)
		{
			mAdapter.add(friend);
		}
		mAdapter.notifyDataSetChanged();
		/*
		 * 选择的用户 默认显示第一个用户
		 */
		selectFriend = mAdapter.getClickPositionFriend();

		// The click position survives a refresh, so the panel shows the same row index as before,
		// or is blanked when the new list is shorter, e.g. position 4 with three friends.
		updateFriendInfo(selectFriend);
	}

	private void updateFriendInfo(Friend friend)
	{
		if (friend == null)
		{
			// A null friend blanks the panel and makes both buttons non-clickable; their old tags
			// remain but cannot be acted on.
			CommonUI.setTextViewString(this, R.id.friend_tv_nick, "");
			CommonUI.setTextViewString(this, R.id.friend_tv_level, "");
			CommonUI.setTextViewString(this, R.id.friend_tv_info_money, "");
			CommonUI.setTextViewString(this, R.id.friend_tv_info_city, "");
			mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
			mBtnJoin.setText(R.string.friend_offline);
			mBtnJoin.setClickable(false);
			mBtnDele.setClickable(false);
			mIvPhoto.setBackgroundResource(R.drawable.personinfo_photo);
		} else
		{
			// The nick view receives the win/lose counts, e.g. "3/1", not the nickname.
			CommonUI.setTextViewString(this, R.id.friend_tv_nick, friend.getWin() + "/" + friend.getLose());
			CommonUI.setTextViewString(this, R.id.friend_tv_level, friend.getLevel());
			// gamemoney, win and lose must be numeric strings, since parseLong and parseInt throw
			// NumberFormatException otherwise.
			CommonUI.setTextViewString(this, R.id.friend_tv_info_money, CommonResources.getInstance().getChangeDataFormat(Long.parseLong(friend.getGamemoney())));
			int win = Integer.parseInt(friend.getWin());
			int lose = Integer.parseInt(friend.getLose());
			int sum = win + lose;
			float winPer = 0;
			// The win rate is win/(win+lose)*100: win 3 and lose 1 give 75.0; with no games the
			// sum is 0 and the rate stays 0 instead of becoming NaN.
			if (sum != 0)
			{
				winPer = ((float) win / sum) * 100;
			}
			String strWinPer = this.getString(R.string.per, CommonResources.getInstance().getChange2DataFormat(winPer));
			CommonUI.setTextViewString(this, R.id.friend_tv_info_city, strWinPer);

			// The buttons carry the friend in their tag because clickListener reads its target
			// from the clicked view, not from selectFriend.
			mBtnJoin.setTag(friend);
			mBtnJoin.setOnClickListener(clickListener);
			mBtnDele.setTag(friend);
			mBtnDele.setClickable(true);
			mBtnDele.setOnClickListener(clickListener);
			boolean bonline = friend.isbOnline();
			// Only an online friend gets a clickable join button; an offline one gets the offline
			// image and text.
			if (bonline)
			{
				mBtnJoin.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				mBtnJoin.setText(R.string.friend_join);
				mBtnJoin.setClickable(true);
			} else
			{
				mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
				mBtnJoin.setText(R.string.friend_offline);
				mBtnJoin.setClickable(false);
			}

			String url = friend.getPhotoUrl();
			// With no URL the options' image for an empty URI replaces the previous friend's photo.
			imageLoader.displayImage(url, mIvPhoto, "female".equals(friend.getGender()) ? options_female : options_male);
		}

	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(final View v)
		{
			switch (v.getId())
			{

			case R.id.settings_back_btn:
				onBackPressed();
				break;

			case R.id.friend_rankcheck_btn:
				CommonTools.startActivity(FriendActivity.this, RankCheckView.class);
				break;

			case R.id.friend_btn_join:
				Friend f2 = (Friend) v.getTag();
				if (f2 != null)
				{
					String roomType = f2.getRoom_type();
					String room_id = f2.getRoomid();
					// Joining needs both room fields non-empty and not the literal text "null";
					// the room type must also parse as a byte, -128..127, or parseByte throws.
					if (roomType != null && room_id != null && !"".equals(roomType) && !"".equals(room_id))
					{
						if (!"null".equals(roomType) && !"null".equals(room_id))
						{
							int roomId = Integer.parseInt(room_id);
							byte roomtype = Byte.parseByte(roomType);
							// enterRoom2 shows the progress dialog and sends the request; the
							// reply reaches mSocketHandler, which opens the table screen.
							enterRoom2(roomId, roomtype);
						}
					}
				}
				break;

			case R.id.friend_btn_dele:
				final Friend friend = (Friend) v.getTag();
				if (friend != null)
				{
					// Lazy creation is needed because dismissProgressDialog2 resets mDialogTools
					// to null.
					if (mDialogTools == null)
					{
						mDialogTools = new DialogTools(FriendActivity.this);
					}
					mDialogTools.showSureCancelAlertDialog(FriendActivity.this.getString(R.string.alert_dialog_friend_msg, friend.getNickname()), getString(R.string.OK), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Deletion starts only after the user confirms with OK.
							deleFriend(friend);
						}
					});
				}
				break;
			default:
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			// The highlight comes from the adapter's click position, so it is set before
			// notifyDataSetChanged redraws the rows.
			FriendAdapter adapter = (FriendAdapter) parent.getAdapter();
			if (adapter == null)
				return;
			selectFriend = adapter.getItem(position);
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			updateFriendInfo(selectFriend);
		}
	};

	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int what = msg.what;
			// Every message, even MSG_GET_ONLINE_FRIEND, which does nothing else, first dismisses
			// the progress dialog.
			dismissProgressDialog2();
			switch (what)
			{
			case MSG_GET_FRIENDS:
				// The instanceof check guards the unchecked cast of the list posted by the worker
				// threads.
				if (msg.obj != null && msg.obj instanceof ArrayList)
				{
					ArrayList<Friend> list = (ArrayList<Friend>) msg.obj;
					loadInfo(list);
				}
				break;
			case MSG_GET_ONLINE_FRIEND:

				break;

			case MSG_GET_WORLD_RANK:
				updateWorldRankView();
				break;
			case MSG_NO_FRIEND:
				// Shows the no-friend notice, since bFirst is false here.
				setHasFriendLayout(false, false);
				break;
			case MSG_DELE_FRIEND:
				if (msg.obj != null)
				{
					Friend friend = (Friend) msg.obj;
					mAdapter.deleFriend(friend);
					// The click position is not moved on removal: with three friends and row 2
					// selected, deleting leaves two, position 2 is past the end and the panel is
					// blanked.
					updateFriendInfo(mAdapter.getClickPositionFriend());
					if (mAdapter.isEmpty())
					{
						setHasFriendLayout(false, false);
					}
					// The friend is also removed, matched by equals, from the cached home-model
					// list so a reopened screen does not show it from cache.
					ArrayList<Friend> list = Game.getHomeModel().getListFriends();
					if (list != null)
					{
						list.remove(friend);
					}
				}
			default:
				break;
			}
		}
	};

	/*** 以下为通信函数 ***/

	@SuppressWarnings("unchecked")
	private Handler mSocketHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what 1 carries a socket response whose type is in arg1; what 2 only closes this
			// screen's dialogs.
			if (msg.what == 1)
			{
				switch (msg.arg1)
				{
				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
					{
						handlerMaintainInfo((ByteHashMap) msg.obj);// 维护信息处理
					}
					break;
				case 16384:
					dismissProgressDialog2();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
					{
						handlerError((ByteHashMap) msg.obj);// 错误信息
					}
					break;
				case 16523:// 请重写客户端
					handlerClientIllegal();
					break;
				case 16465:// 广播消息
					showBrocastDlg();
					break;
				case 16386:
					dismissProgressDialog2();
					// This screen finishes before the table activity starts, so going back from
					// the table does not return here.
					finish();
					/* ENTER_ROOM_RESP */
					Intent intent = new Intent();
					if (SplashView.isHDDevice)
					{
						intent.setClass(FriendActivity.this, TableViewHD.class);
					} else
					{
						intent.setClass(FriendActivity.this, TableView.class);
					}
					// These defaults apply when the reply carries no map; otherwise each value is
					// read from the map by its byte key.
					byte cardNum = 9;
					byte roomType = 0;
					int roomID = 0;
					int smallBlind = 0;
					int bigBlind = 0;
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
					{
						ByteHashMap hashMap = (ByteHashMap) msg.obj;
						cardNum = hashMap.getByte((byte) 21);
						roomType = hashMap.getByte((byte) 19);
						roomID = hashMap.getInt((byte) 18);
						smallBlind = hashMap.getInt((byte) 25);
						bigBlind = hashMap.getInt((byte) 26);
					}
					boolean fastStart = false;
					intent.putExtra("FastStart", fastStart);
					intent.putExtra("RoomMaxPlayerNums", cardNum);
					intent.putExtra("roomType", roomType);
					intent.putExtra("roomId", roomID);
					intent.putExtra("smallBlind", smallBlind);
					intent.putExtra("bigBlind", bigBlind);
					FriendActivity.this.startActivity(intent);
					break;
				default:
					break;
				}
			} else if (msg.what == 2)
			{
				dismissProgressDialogBase();// 页面内Dialog销毁
				dismissProgressDialog2();// 页面内Dialog销毁
			}
		}
	};

	private void enterRoom2(int nRoomId, byte nRoomType)
	{
		showProgressDialog2();
		Game.getSocketService().enterRoom(nRoomId, nRoomType);
	}

	private void deleFriend(final Friend friend)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				// A friend without an id sends no request and posts no message.
				if (friend.getId() == null || "".equals(friend.getId()))
				{
					return;
				}
				String[] ids =
				{ friend.getId() };
				AmfService.deleteFriends(ids);
				// The deleted friend travels in msg.obj so mHandler removes that same object from
				// the adapter and the cache.
				Message msg = mHandler.obtainMessage(MSG_DELE_FRIEND, friend);
				mHandler.sendMessage(msg);
			}
		}.start();
		showProgressDialog2();
	}

	private void setHasFriendLayout(boolean hasFriend, boolean bFirst)
	{
		// The no-friend notice shows only when there are no friends and this is not the first
		// call: (false,true) hides both views, (false,false) shows the notice, (true,false) shows
		// the panel.
		CommonUI.setViewInVisibile(this, R.id.friend_hasfriend_layout, hasFriend);
		CommonUI.setViewInVisibile(this, R.id.friend_nofriend, !hasFriend && !bFirst);
	}

	private void showProgressDialog2()
	{
		// Creates DialogTools lazily because dismissProgressDialog2 discards it.
		if (mDialogTools == null)
		{
			mDialogTools = new DialogTools(this);
		}
		mDialogTools.showProgressDialog();
	}

	private void dismissProgressDialog2()
	{
		if (mDialogTools != null)
		{
			mDialogTools.dismissProgressDialog();
			// Dropping the instance makes the next progress dialog or confirmation use a fresh
			// DialogTools.
			mDialogTools = null;
		}
	}
}
