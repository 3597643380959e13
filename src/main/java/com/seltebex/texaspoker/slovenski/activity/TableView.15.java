package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.Friend;
import com.seltebex.texaspoker.slovenski.model.LevelModel;
import com.seltebex.texaspoker.slovenski.model.MessageInformation;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity
{
	/** 根布局 */
	private RelativeLayout mainLayout;
	/** 买入对话框 */
	private Dialog m_buyinDlg = null;// 买入对话框;
	/** 买入 seekbar 极值 */
	private long nSeekLength = 0;// 买入 seekbar 极值;
    private int mBuyinMoney=0;//买入钱数

	/** 牌桌支持的玩家数 */
	private int s_tablePlayers = 9;

	/** 查看玩家信息对话框 */
	private Dialog playerInfoDlg = null;
	/** 牌桌信息 */
	private TableInfo tableInfo = null;
	/** 玩家个人信息 */
	private PersonInformation personInformation = null;
	/** 互动表情个数 */
	private int interactionCount = 0;// 互动表情个数;
	/** 赠送双方是否都已就坐 */
	private boolean mBSendChipAllSeatdown = false;
	/** Handler */
	private Handler handler = new Handler();
	/** 记录座位上的人以及对应的位置 */
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	/** 是否自动买入 */
	private boolean bAutoBuyin = true;
	/** 动画 */
	private AnimationDrawable anim=null;
	/** 资源 */
	private Resources mResources=null;
	/**
	 *  弹出买入对话框
	 * @param seatNo
	 */
	private void showBuyinDlg(final byte seatNo) {
		// A buy-in dialog already on screen is left as it is, so taps cannot open two.
		if (m_buyinDlg != null && m_buyinDlg.isShowing()) {
			return;
		}

		if (tableInfo == null || personInformation == null) {
			return;
		}

		// The chosen seat is stored before any view checks, so it stays set even when the dialog
		// is never shown.
		personInformation.setSeatNo(seatNo);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null) {

			return;
		}
		View view = layoutInflater.inflate(R.layout.table_buyin_dialog, null);

		SeekBar sb = (SeekBar) view
				.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		Button startBtn = (Button) view
				.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn = (ImageButton) view
				.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn = (ImageButton) view
				.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBtn = (Button) view
				.findViewById(R.id.table_buyin_dialog_close);
		CheckBox autoBuyin=(CheckBox)view
				.findViewById(R.id.table_buyin_dialog_checkbox);
		autoBuyin.setChecked(bAutoBuyin);
		autoBuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				switch(buttonView.getId())
				{
				case R.id.table_buyin_dialog_checkbox:
					bAutoBuyin=isChecked;//自动买入
					break;
					default :break;
				}
				
			}
		});
		//若获取对象为空,则return
		if (view == null || startBtn == null || addBtn == null || minusBtn == null) {
			return;
		}
		// The plus and minus buttons carry the seek bar, and the seek bar and start button carry
		// the dialog view, for the shared listeners.
		addBtn.setTag(sb);
		minusBtn.setTag(sb);
		sb.setTag(view);
		startBtn.setTag(view);
		Drawable drawable =CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb,
				mResources.getDimensionPixelSize(R.dimen.layx80), mResources.getDimensionPixelSize(R.dimen.layy45));
		sb.setThumb(drawable);
		sb.setThumbOffset(0);

		long maxBankroll =personInformation.getGameMoney();
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();

		String personInfoSaving =getString(R.string.table_dlg_remaining_chips)+
				CommonResources.getInstance().getChangeDataFormat(maxBankroll);
		String leastBuyin = "";
		leastBuyin += CommonResources.getInstance().setUnit(minBuyin);
		String mostBuyin = "";
		mostBuyin += CommonResources.getInstance().setUnit(maxBuyin);
		// The seek bar runs from 0 to max minus min, so progress p stands for a buy-in of minBuyin
		// + p; with min 2000 and max 10000 the bar spans 0..8000.
		nSeekLength = maxBuyin - minBuyin;
		long buyinNum = 0;
		// The default buy-in is half the table maximum when the bankroll covers it, otherwise the
		// table minimum; e.g. min 2000, max 10000 and bankroll 6000 give 5000.
		if (maxBankroll >= maxBuyin / 2) {
			buyinNum = maxBuyin / 2;
		} else {
			buyinNum = minBuyin;
		}
		String buyinMoney = CommonResources.getInstance().setUnit(buyinNum);
			// The (int) cast truncates buy-ins above the int range.
			mBuyinMoney =(int) buyinNum;

		CommonUI.setTextViewLabel(view,
				R.id.table_buyin_dlg_remainningchips_tv, personInfoSaving);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, leastBuyin);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, mostBuyin);
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv,	buyinMoney);

		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		closeBtn.setOnClickListener(m_lOnBuyinClickListener);

		if (sb != null) {
			// The (int) cast truncates when max minus min exceeds the int range.
			sb.setMax((int) nSeekLength);
			if (maxBankroll >= maxBuyin / 2) {
				// Progress is offset by minBuyin so the thumb sits on half the maximum, e.g. 5000
				// - 2000 = 3000 for min 2000 and max 10000.
				sb.setProgress((int) (maxBuyin / 2 - minBuyin));
			} else {
				// This branch sets progress to twice minBuyin rather than 0, so the thumb does not
				// match the minimum shown in the label; e.g. min 2000 puts it at 4000, which reads
				// as a buy-in of 6000.
				sb.setProgress((int) minBuyin * 2);
			}
			sb.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		}

		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx643);
		int height = mResources.getDimensionPixelSize(R.dimen.layy431);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, height);
		m_buyinDlg.addContentView(view, param);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		m_buyinDlg.show();
	}

	/**
	 * 游戏币转账最大值
	 * 
	 * @return
	 */
	private long getMaxSendMoney() {
		long sendMaxMoney = 0;
		if (personInformation != null) {
			if (tableInfo == null) {
				sendMaxMoney = personInformation.getGameMoney();
			} else {
				TablePlayer tablePlayer = tableInfo
						.getPlayer(personInformation.getUserId());
				if (tablePlayer != null) {
					// Chips already brought to the table are taken off the total, so only money
					// off the table can be sent.
					sendMaxMoney = personInformation.getGameMoney()
							- tablePlayer.getBankRoll();
				} else {
					sendMaxMoney = personInformation.getGameMoney();
				}
			}

			// Dividing by 1.05 keeps back a 5% margin, and the result is cut to a whole long; e.g.
			// 10500 available gives 10000.
			sendMaxMoney /= 1.05;
		}
		return sendMaxMoney;
	}

	/**
	 * 根据等级获取下一级所需要的经验
	 * 
	 * @param level
	 * @return
	 */
	private int getNextLevelExp(short level) {
		int nextLevelExp = 0;
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		if (levelInfo != null) {
			for (LevelModel lm : levelInfo) {
				if (lm.getLevel() == level) {
					nextLevelExp = lm.getNextLevelExp();
					break;
				}
			}
		} else {

			return 0;
		}

		return nextLevelExp;
	}

	/**
	 * 互动点击
	 * 
	 * @param tablePlayer
	 *            其他玩家对象数据；
	 */
	private void interactionClick(TablePlayer tablePlayer, String imageId) {
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this,
					R.string.sitdown_can_use_expression);
			return;
		}
		// The post-decrement stores the count as it was before this click, and only the field
		// drops by one.
		Game.getHomeModel().setInteractionCount((interactionCount--));
		interactionExpreAmation(tablePlayer, imageId);

	}

	/**
	 * 互动表情动画
	 * 
	 * @param tablePlayer
	 * @param imageId
	 */
	private void interactionExpreAmation(TablePlayer tablePlayer,
			String imageId) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;

		}

		if (tableInfo != null) {
			int otherUserId = tablePlayer.getUserId();
			int userId = personInformation.getUserId();
			String nickName = personInformation.getNick();
			int seatNumbera = 0;
			int seatNumber = 0;
			// Nothing is sent unless the user has an id and a non-empty nickname.
			if (personInformation != null && userId != 0 && nickName != null
					&& !"".equals(nickName)) {
				hashPlayer = tableInfo.getPlayers();
				// Seats are looked up by byte keys 0 to s_tablePlayers - 1, so a player keyed
				// outside that range is never found.
				for (byte j = 0; j < s_tablePlayers; j++) {
					TablePlayer tp = hashPlayer.get(j);
					if (tp != null) {

						if (userId == tp.getUserId()) {
							seatNumbera = tp.getSeatNo();
						}
						if (otherUserId == tp.getUserId()) {
							seatNumber = tp.getSeatNo();
						}
					}
				}
				// The chat payload is "senderSeat|targetSeat|imageId"; a player not found in the
				// loop goes out as seat 0.
				String amfparam = String.valueOf(seatNumbera) + "|"
						+ String.valueOf(seatNumber) + "|"
						+ imageId;
				byte[] b = amfparam.getBytes();
				byte[] name = nickName.getBytes();

				
				// The sender's nickname is sent beside the payload; both use the platform default
				// charset.
				Game.getSocketService().chat(otherUserId,
						(byte) 7, b, name);
				
			}
		}

	}

	private void addOrdelFriends(TextView tv) {
		TablePlayer player = (TablePlayer) tv.getTag();
		if (personInformation != null && player != null) {
			int userId = personInformation.getUserId();
			int otherUserId = player.getUserId();
			final String fid = String.valueOf(otherUserId);
			// An existing friend gets a confirmation dialog that leads to removal; anyone else is
			// sent a request at once.
			if (isFriend(fid)) {// 删除好友
				DialogTools dialog = new DialogTools(this);
				dialog.showAlertDialog(getString(
						R.string.alert_dialog_friend_msg, player.getUserName()),
						true, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								delFriend(fid);

							}
						}, null);
			} else {
				Game.getSocketService().addFriend((byte) 1,
						userId, otherUserId);
				CommonTools.showHintShort(this,
						getString(R.string.addfriend_request_already_send));
			}

		}
	}

	/**
	 * 删除好友
	 * 
	 * @param fid
	 */
	private void delFriend(final String fid) {
		// The removal runs on a background thread, then what 4 means is left to amfServiceHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.deleteFriends(new String[] { fid });
				amfServiceHandler
						.sendEmptyMessage(4);

			}
		}).start();

	}

	/**
	 * 获取好友
	 */
	private void getFriends() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (personInformation != null) {
					AmfService.getFriends(String.valueOf(personInformation
							.getUserId()));
				}

			}
		}).start();

	}

	/**
	 * 是否好友
	 * 
	 * @param fid
	 * @return
	 */
	private boolean isFriend(String fid) {
		boolean isFriend = false;
		ArrayList<Friend> listFriends = Game.getHomeModel().getListFriends();
		if (listFriends != null) {
			for (Friend fd : listFriends) {
				if (fd.getId().equals(fid)) {
					isFriend = true;
					break;
				}
			}
		} else {
			return false;
		}

		return isFriend;
	}

	private void handlerAddFriend(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	/**
	 * 添加好友动画
	 * 
	 * @param playerId
	 * @param friendId
	 */
	private void addFriendAnim(int playerId, int friendId,
			boolean isAddFriendSuccess) {

		if (tableInfo == null || personInformation == null) {
			return;
		}
		// The friend list is reloaded only when the local user is the one whose request succeeded.
		if (isAddFriendSuccess && playerId == personInformation.getUserId()) {
			getFriends();
		}
		byte playerSeatNo = -1;
		byte friendSex = -1;
		byte friendSeatNo = -1;
		hashPlayer = tableInfo.getPlayers();
		for (byte j = 0; j < s_tablePlayers; j++) {
			TablePlayer tp = hashPlayer.get(j);
			if (tp != null) {
				if (playerId == tp.getUserId()) {
					playerSeatNo = tp.getSeatNo();
				}
				if (friendId == tp.getUserId()) {
					friendSeatNo = tp.getSeatNo();
					friendSex = tp.getGender();
				}

			}
		}
		// Both users must be seated; otherwise no animation is added.
		if (-1 == playerSeatNo || -1 == friendSeatNo) {
			return;
		}

		final View playerLayout = getPlayerLayout(playerSeatNo);
		final View friendLayout = getPlayerLayout(friendSeatNo);
		final ImageView animView = new ImageView(this);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				mResources.getDimensionPixelSize(R.dimen.layx70),
				mResources.getDimensionPixelSize(R.dimen.layy45));

		animView.setLayoutParams(param);
		mainLayout.addView(animView);

		// Gender 0 picks the male drawables; any other value, including an unknown -1, picks the
		// female ones.
		if (friendSex == 0) {
			if (isAddFriendSuccess) {// 添加好友成功动画
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(animView,
						R.drawable.table_playerinfo_addfriend_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}
		} else {
			if (isAddFriendSuccess) {// 添加好友成功动画
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(animView,
						R.drawable.table_playerinfo_addfriend_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}
		}
		int fromX13=mResources.getDimensionPixelSize(R.dimen.layx13);
		int fromY50=mResources.getDimensionPixelSize(R.dimen.layy50);
		// Start and end points are the left and top of each seat layout plus the same fixed
		// offsets, so the icon moves seat to seat.
		float fromx = playerLayout.getLeft() + fromX13;
		float tox = friendLayout.getLeft() + fromX13;
		float fromy = playerLayout.getTop() + fromY50;
		float toy = friendLayout.getTop() +fromY50;

		Animation anim = getTranslateAnimation(true,
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				}, 1000, fromx, tox, fromy, toy);
		animView.startAnimation(anim);
		// The view is removed after 1000 ms, matching the 1000 ms animation length, so each call
		// leaves no view behind.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(animView);

			}
		}, 1000);

	}

	// 接收到服务器发来的信息，提示信息框
	private void createConfirmFriendDialog(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos == null) {
			return;
		}
		String msgId = "";
		String playerNickName = "";
		for (MessageInformation msg : listMessageInfos) {
			// The first friend request ("1"/"REQ") from this player supplies the message id and
			// the nickname, which is the text before the last comma.
			if (msg.getFid().equals(String.valueOf(playerId))
					&& msg.getType().equals("1")
					&& "REQ".equals(msg.getValue())) {
				msgId = msg.getId();
				String msgInfo = msg.getMsg();
				int index = msgInfo.lastIndexOf(',');
				if (index != -1) {
					playerNickName = msgInfo.substring(0, index);
				}
				break;
			}
		}

		DialogTools dialog = new DialogTools(this);
		// If no matching request was found, msgId stays empty and parseInt throws
		// NumberFormatException.
		final int id = Integer.parseInt(msgId);
		String enquiryMessage = getString(
				R.string.addfriend_someone_request, playerNickName);
		dialog.showAlertDialog(enquiryMessage, true,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Accepting sends the request's message id with code 2; code 1 is used for
						// a new request in addOrdelFriends.
						Game.getSocketService().addFriend(
								(byte) 2, id);
					}
				}, null);
	}

	private void handlerAddFriendSuccess(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);
	}

	private void addFriendSuccessAnim(int playerId, int friendId) {
		addFriendAnim(playerId, friendId, true);
	}

	private void showAddfriendSuccessInformation(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos == null) {
			return;
		}
		String playerNickName = "";
		for (MessageInformation msg : listMessageInfos) {
			if (msg.getFid().equals(String.valueOf(playerId))
					&& msg.getType().equals("2")
					&& msg.getValue().equals("P")) {
				String msgInfo = msg.getMsg();
				int index = msgInfo.lastIndexOf(',');
				// When the message has no comma, index is -1 and substring throws
				// StringIndexOutOfBoundsException.
				playerNickName = msgInfo.substring(0, index);
				break;
			}
		}
		String msg = playerNickName + " "
				+ getString(R.string.addfriend_success);

		CommonTools.showHintShort(this, msg);
	}

	/**
	 * 接受到一个系统消息
	 */
	private void checkSystemMessageAddfriendEvent() {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos == null || listMessageInfos.size() == 0)
			return;
		// Only the first system message is checked; its fid must parse as an integer.
		MessageInformation msg = listMessageInfos.get(0);
		int fid = Integer.parseInt(msg.getFid());
		String type = msg.getType();
		String value = msg.getValue();
		if (type.equals("1") && "REQ".equals(value)) {
			// 接收到好友请求
			createConfirmFriendDialog(fid);
		} else if (value.equals("P") && type.equals("2")) {// 添加好友
			// 接收到好友允许
			showAddfriendSuccessInformation(fid);
			getFriends();
		} else if (value.equals("M") && type.equals("2")) {// 赠送金币
			// For a gift message ("2"/"M") the amount is the field after the last comma.
			String[] str1 = msg.getMsg().split(",");
			int successMoney = Integer.parseInt(str1[(str1.length - 1)]);
			showSenderGiveMoneyInfo(msg, successMoney);

		}

	}

	/**
	 * 获取系统通知
	 * @param hashMap
	 */
	private void getSystemMessage(ByteHashMap hashMap) {
		// The messages are fetched on a background thread and what 3 means is left to
		// amfServiceHandler; hashMap is not read.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();

				amfServiceHandler
						.sendEmptyMessage(3);
			}
		}).start();
	}

	private void giveChips(TextView tv) {// 赠送游戏币
		try {
			TablePlayer player = (TablePlayer) tv.getTag();
			int toUserId = player.getUserId();
			// The text of the TextView is taken as the amount; non-numeric text is caught and
			// nothing is sent, and zero or negative amounts are ignored.
			int amount = Integer.parseInt(tv.getText().toString());
			if (amount > 0) {
				Game.getSocketService().giveMoney(toUserId, amount);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void handlerGiveMoney(ByteHashMap hashMap) {
		int senderId = hashMap.getInt((byte) 8);
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int currentMoneyReceiver = hashMap.getInt((byte) 7);
		int successMoney = hashMap.getInt((byte) 2);
		// The animation is started before balances are updated; both use the sender and receiver
		// ids from the same message.
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender,
				gameMoneyReceiver, currentMoneyReceiver);
	}

	/**
	 * 送金币动画
	 * @param senderId
	 * @param receiverId
	 * @param successMoney
	 */
	private void giveMoneyAnim(int senderId, int receiverId, int successMoney) {
		if (tableInfo == null || personInformation == null) {
			return;
		}

		byte sendSeatNo = -1;
		byte receiveSeatNo = -1;

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {

			return;
		}

		for (byte j = 0; j < s_tablePlayers; j++) {
			TablePlayer tp = hashPlayer.get(j);
			if (tp != null) {
				if (senderId == tp.getUserId()) {
					sendSeatNo = tp.getSeatNo();
				}
				if (receiverId == tp.getUserId()) {
					receiveSeatNo = tp.getSeatNo();
				}

			}
		}

		// 发送金币和被赠者都坐下了
		if (-1 != sendSeatNo && -1 != receiveSeatNo) {
			mBSendChipAllSeatdown = true;
			final View senderLayout = getPlayerLayout(sendSeatNo);
			final View receiverLayout = getPlayerLayout(receiveSeatNo);
			final TextView animView = new TextView(this);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx50),
					mResources.getDimensionPixelSize(R.dimen.layy40));
			// The bottom margin is raw pixels, unlike the dimension-based sizes around it.
			param.bottomMargin=6;
			animView.setLayoutParams(param);
			animView.setText("" + successMoney);
			animView.setTextSize(0, mResources.getDimensionPixelSize(R.dimen.layx16));
			animView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			animView.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
			animView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
			mainLayout.addView(animView);
			int fromX22=mResources.getDimensionPixelSize(R.dimen.layx22);
			int fromY50=mResources.getDimensionPixelSize(R.dimen.layy50);
			float fromx = senderLayout.getLeft() + fromX22;
			float tox = receiverLayout.getLeft() + fromX22;
			float fromy = senderLayout.getTop() + fromY50;
			float toy = receiverLayout.getTop() +fromY50;

			Animation anim = getTranslateAnimation(true,
					new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {

						}
					}, 1000, fromx, tox, fromy, toy);
			animView.startAnimation(anim);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.removeView(animView);

				}
			}, 1000);
		}

	}

	/**
	 * 显示赠送方的赠送信息
	 * @param msg
	 * @param successMoney
	 */
	private void showSenderGiveMoneyInfo(MessageInformation msg, int successMoney) {
		if (msg != null) {
			String msgInfo = msg.getMsg();
			int index = msgInfo.lastIndexOf(',');
			// The message is split from the end: the last field, then the nickname before the next
			// comma.
			String sendInfo = msgInfo.substring(index + 1);
			msgInfo = msgInfo.substring(0, index);
			index = msgInfo.lastIndexOf(',');
			String playerNickName = msgInfo.substring(0, index);
		}
	}

}
