package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

/** 牌桌总界面 */
@TargetApi(11)
public class TableViewHD extends BaseActivity {

	private long begin_lastime;
	
	private RelativeLayout mainLayout;
	private int s_tablePlayers = 9;// 默认9人桌
	private boolean isNetWorkError = false;
	private Dialog playerInfoDlg = null;
	private Dialog mDlgBack = null;
	private Dialog mDlgStandup = null;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int interactionCount = 0;
	private boolean mBSendChipAllSeatdown = false;

	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private AnimationDrawable anim = null;
	private Resources mResources = null;

	/**
	 * get the level up to the require experience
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
			return nextLevelExp;
		} else {
			return 0;
		}
	}
	/**
	 * the player view holder
	 */
	static class PlayerHolder {
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
		ImageButton photo;
		TextView chip;
		View playerLayout;
		TextView nickName;
		ImageView sitdown;
		ImageView winner;
		ImageView vip;
	}

	/**
	 * add interaction animation
	 * 
	 * @param player
	 * @param id
	 */
	private void interactionClick(TablePlayer player, String id) {
		// Expression interactions are only sent while this player is seated; otherwise only a hint
		// is shown.
		if (!this.personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
		} else {
			// Post-decrement: the home model gets the count as it was before this click, while the
			// local field drops by one.
			Game.getHomeModel().setInteractionCount(interactionCount--);
			interactionExpreAmation(player, id);
		}
	}

	/**
	 * interactionExpreAmation
	 * 
	 * @param tablePlayer
	 * @param imgBtnId
	 */
	private void interactionExpreAmation(TablePlayer tablePlayer,
			String imgBtnId) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
		if (tableInfo != null) {
			int receiverId = tablePlayer.getUserId();
			int senderId = personInformation.getUserId();
			String nickname = personInformation.getNick();
			int senderSeatNo = 0;
			int receiverSeatNo = 0;
			// The sender id and nickname are read from personInformation before this null check
			// runs, so that check cannot guard those two reads.
			if (personInformation != null && senderId != 0 && nickname != null
					&& !"".equals(nickname)) {
				hashPlayer = tableInfo.getPlayers();
				// Seats are looked up by byte keys 0 to s_tablePlayers-1, so a player stored under
				// a key outside that range is never matched.
				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(index);
					if (player != null) {
						if (senderId == player.getUserId()) {
							senderSeatNo = player.getSeatNo();
						}
						if (receiverId == player.getUserId()) {
							receiverSeatNo = player.getSeatNo();
						}
					}
				}
				// Chat payload is "senderSeat|receiverSeat|buttonId", e.g. seats 2 and 5 with id
				// "a3" give "2|5|a3". A seat stays 0 when its user is not found at the table.
				String msg = new StringBuilder(
						String.valueOf(String.valueOf(senderSeatNo))).append(
						"|").append(String.valueOf(receiverSeatNo)).append("|")
						.append(imgBtnId).toString();
				byte[] b = msg.getBytes();
				byte[] name = nickname.getBytes();
				// Message type 7 marks this chat as an interaction expression; the payload and
				// nickname go out as bytes in the platform default charset.
				Game.getSocketService().chat(receiverId, (byte) 7, b, name);

			}
		}
	}

	/** add friends */
	private void addOrdelFriends(TextView chipsView) {
		TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
		if (personInformation != null && tablePlayer != null) {
			int personUsrId = personInformation.getUserId();
			int tableUsrId = tablePlayer.getUserId();
			final String fid = String.valueOf(tableUsrId);
			// An existing friend is removed only after the user confirms; otherwise a type-1 add
			// request is sent straight away and a hint is shown.
			if (isFriend(fid)) {
				// delete friend
				DialogTools delFriendDlg = new DialogTools(this);
				// del friend diaglog
				delFriendDlg.showAlertDialog(getString(
						R.string.alert_dialog_friend_msg, tablePlayer.getUserName()),
						true, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								delFriend(fid);
							}
						}, null);
			} else {
				Game.getSocketService().addFriend((byte) 1, personUsrId,
						tableUsrId);
				CommonTools.showHintShort(this,
						getString(R.string.addfriend_request_already_send));
			}
		}
	}

	/** deleteFriends */
	private void delFriend(final String fid) {
		// The removal runs off the UI thread, and message 4 then reports completion to
		// amfServiceHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.deleteFriends(new String[] { fid });
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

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

	// isFriend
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
			return isFriend;
		}
		return false;
	}

	/**
	 * Keys 1 and 2 of the server map hold the requesting player id and the target friend id.
	 */
	private void handlerAddFriend(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	/**
	 * Plays a 1000 ms icon flight from the player's seat to the friend's seat. It is skipped
	 * unless both are seated at this table. On success, the friend list is refreshed only when the
	 * requester is this user.
	 */
	private void addFriendAnim(int playerId, int friendId,
			boolean isAddFriendSuccess) {
		if (tableInfo != null && personInformation != null) {
			if (isAddFriendSuccess) {
				if (playerId == personInformation.getUserId()) {
					getFriends();
				}
			}

			hashPlayer = tableInfo.getPlayers();
			// -1 means "not seated"; the animation needs both seat numbers found.
			byte playerSeatNo = -1;
			byte friendSex = -1;
			byte friendSeatNo = -1;
			for (byte index = 0; index < s_tablePlayers; index++) {
				TablePlayer player = hashPlayer.get(index);
				if (player != null) {
					if (playerId == player.getUserId()) {
						playerSeatNo = player.getSeatNo();
					}
					if (friendId == player.getUserId()) {
						friendSeatNo = player.getSeatNo();
						friendSex = player.getGender();
					}
				}
			}
			if (-1 != playerSeatNo && -1 != friendSeatNo) {
				View playerLayout = getPlayerLayout(playerSeatNo);
				View friendLayout = getPlayerLayout(friendSeatNo);
				final ImageView animView = new ImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						mResources
								.getDimensionPixelSize(R.dimen.layx60),
						mResources
								.getDimensionPixelSize(R.dimen.layy40));
				animView.setLayoutParams(params);
				mainLayout.addView(animView);
				// Gender 0 picks the male artwork; any other value, including -1 when the friend
				// is absent, picks the female artwork.
				if (friendSex == 0) {

					if (isAddFriendSuccess) {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriendsuccess_male_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					} else {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriend_male_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					}
				} else {

					if (isAddFriendSuccess) {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriendsuccess_female_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					} else {
						setViewBg1(
								animView,
								R.drawable.table_playerinfo_addfriend_female_anim,
								mResources
										.getDimensionPixelSize(R.dimen.layx60),
								mResources
										.getDimensionPixelSize(R.dimen.layy40));
					}
				}
				// Start and end points are each seat layout's top-left plus fixed dimension
				// offsets, so both ends land at the same spot inside their seats.
				float fromx = playerLayout.getLeft()
						+ (mResources.getDimensionPixelSize(R.dimen.layx13));
				float tox = friendLayout.getLeft()
						+ (mResources.getDimensionPixelSize(R.dimen.layx13));
				float fromy = playerLayout.getTop()
						+ (mResources.getDimensionPixelSize(R.dimen.layy50));
				float toy = friendLayout.getTop()
						+ (mResources.getDimensionPixelSize(R.dimen.layy50));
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
				// The view is removed after the same 1000 ms the translation runs, so the
				// temporary view does not pile up in mainLayout.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mainLayout.removeView(animView);
					}
				}, 1000);
			}
		}
	}

	private void createConfirmFriendDialog(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos != null) {
			String msgId = "";
			String playerNickName = "";
			int index;
			String msgInfo;
			for (MessageInformation msg : listMessageInfos) {
				// Matches the first pending request (type "1", value "REQ") from this player; the
				// nickname is the message text before its last comma, e.g. "Ana,123" gives "Ana".
				if (msg.getFid().equals(String.valueOf(playerId))
						&& msg.getType().equals("1")
						&& ("REQ".equals(msg.getValue()))) {
					msgId = msg.getId();
					msgInfo = msg.getMsg();
					index = msgInfo.lastIndexOf(',');
					if (index != -1) {
						playerNickName = msgInfo.substring(0, index);
					}
					break;
				}
			}
			DialogTools confirmFriendDlg = new DialogTools(this);
			// msgId stays "" when no request matched, and parseInt then throws
			// NumberFormatException.
			final int id = Integer.parseInt(msgId);
			String enquiryMessage = getString(
					R.string.addfriend_someone_request, playerNickName);
			confirmFriendDlg.showAlertDialog(enquiryMessage, true,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Type 2 accepts the request identified by the message id.
							Game.getSocketService().addFriend((byte) 2, id);
						}
					}, null);
		} else {
			return;
		}
	}

	private void handlerAddFriendSuccess(ByteHashMap hashMap) {
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);

	}

	private void addFriendSuccessAnim(int playerId, int friendId) {
		addFriendAnim(playerId, friendId, true);
	}

	/**
	 * showAddfriendSuccessInformation
	 */
	private void showAddfriendSuccessInformation(int playerId) {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos != null) {
			String playerNickName = "";
			int index;
			String msgInfo;
			for (MessageInformation msg : listMessageInfos) {
				// Type "2" with value "P" marks an accepted friend request.
				if (msg.getFid().equals(String.valueOf(playerId))
						&& msg.getType().equals("2")
						&& msg.getValue().equals("P")) {
					msgInfo = msg.getMsg();
					index = msgInfo.lastIndexOf(',');
					// There is no -1 check here, unlike the request dialog; a message without a
					// comma makes substring(0, -1) throw.
					playerNickName = msgInfo.substring(0, index);
					break;
				}
			}
			String msg = new StringBuilder(String.valueOf(playerNickName))
					.append(" ")
					.append(getString(R.string.addfriend_success)).toString();
			CommonTools.showHintShort(this, msg);
		} else {
			return;
		}
	}

	/**
	 * checkSystemMessageAddfriendEvent
	 */
	private void checkSystemMessageAddfriendEvent() {
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel()
				.getListMessageInfo();
		if (listMessageInfos != null && listMessageInfos.size() != 0) {
			// Only the first system message is acted on: a "1"/"REQ" pair asks for confirmation,
			// "2"/"P" reports success and reloads friends, and "2"/"M" is a gift whose amount is
			// the last comma field, e.g. "Ana,7,500" gives 500.
			MessageInformation msg = listMessageInfos.get(0);
			// The fid must be numeric, or parseInt throws before the type is checked.
			int fid = Integer.parseInt(msg.getFid());
			String type = msg.getType();
			String value = msg.getValue();

			if (type.equals("1") && "REQ".equals(value)) {
				createConfirmFriendDialog(fid);
			} else if (value.equals("P") && type.equals("2")) {
				showAddfriendSuccessInformation(fid);
				getFriends();
			} else if (value.equals("M") && type.equals("2")) {
				int money;
				String[] str1 = msg.getMsg().split(",");
				money = Integer.parseInt(str1[str1.length - 1]);
				// showSenderGiveMoneyInfo
				showSenderGiveMoneyInfo(msg, money);
			}

		} else {
			return;
		}
	}

	/**
	 * getSystemMessage
	 */
	private void getSystemMessage(ByteHashMap hashMap) {

		// Messages load off the UI thread; message 3 then tells amfServiceHandler to process them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();
				amfServiceHandler.sendEmptyMessage(3);
			}
		}).start();
	}

	/**
	 * giveChips
	 * 
	 * @param chipsView
	 */
	private void giveChips(TextView chipsView) {
		try {
			TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
			int uid = tablePlayer.getUserId();
			// The amount is taken from the view's text; non-numeric text is caught and nothing is
			// sent, and zero or negative amounts are ignored.
			int count = Integer.parseInt(chipsView.getText().toString());
			if (count > 0) {

				Game.getSocketService().giveMoney(uid, count);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Server map keys: 8 sender id, 9 receiver id, 5 and 6 the sender's and receiver's total game
	 * money, 7 the receiver's table bankroll, 2 the amount actually transferred.
	 */
	private void handlerGiveMoney(ByteHashMap hashMap) {
		int senderId = hashMap.getInt((byte) 8);
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int currentMoneyReceiver = hashMap.getInt((byte) 7);
		int successMoney = hashMap.getInt((byte) 2);
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender,
				gameMoneyReceiver, currentMoneyReceiver);
	}

	private void giveMoneyAnim(int senderId, int receiverId, int successMoney) {
		if (tableInfo != null && personInformation != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				byte senderSeatNo = -1;
				byte receiverSeatNo = -1;
				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(index);
					if (player != null) {
						if (senderId == player.getUserId()) {
							senderSeatNo = player.getSeatNo();
						}
						if (receiverId == player.getUserId()) {
							receiverSeatNo = player.getSeatNo();
						}
					}
				}
				if (-1 != senderSeatNo && -1 != receiverSeatNo) {
					// This flag is set only when both players are seated and the chip animation
					// runs.
					mBSendChipAllSeatdown = true;
					View senderLayout = getPlayerLayout(senderSeatNo);
					View receiverLayout = getPlayerLayout(receiverSeatNo);
					final TextView animView = new TextView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources
							.getDimensionPixelSize(R.dimen.layx50),
							mResources.getDimensionPixelSize(R.dimen.layx40));
					params.bottomMargin = 6;
					animView.setLayoutParams(params);
					animView.setText("" + successMoney);
					animView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources
							.getDimensionPixelSize(R.dimen.layx16));
					animView.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
					animView.setTextColor(mResources
							.getColor(R.color.givemoney_anim_text_color));
					animView
							.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
					mainLayout.addView(animView);

					int x8 = mResources.getDimensionPixelSize(R.dimen.layx22);
					int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
					float fromx = senderLayout.getLeft() + x8;
					float tox = receiverLayout.getLeft() + x8;
					float fromy = senderLayout.getTop() + y50;
					float toy = receiverLayout.getTop() + y50;
					Animation anim = getTranslateAnimation(true,
							new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
								}
							}, 1000, fromx, tox, fromy, toy);
					animView.startAnimation(anim);
					// The removal delay matches the 1000 ms translation duration.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mainLayout.removeView(animView);
						}
					}, 1000);
				}
			}
		}
	}

	private void showSenderGiveMoneyInfo(MessageInformation msg,
			int successMoney) {

		if (msg != null) {
			int index;
			String msgInfo = msg.getMsg();
			index = msgInfo.lastIndexOf(',');
			msgInfo.substring(index + 1);
			String playerNickName = msgInfo.substring(0, index);
			index = playerNickName.lastIndexOf(',');
			playerNickName.substring(0, index);

		}
	}

	/**
	 * Only the receiver's seat display and model are updated here. The sender's money is stored
	 * only when the sender is this user.
	 */
	private void updatePlayerMoney(int senderId, int receiverId,
			long gameMoneySender, long gameMoneyReceiver,
			int currentMoneyReceiver) {
		int uid = 0;
		if (personInformation != null) {
			uid = personInformation.getUserId();
		}
		if (uid == senderId) {
			personInformation.setGameMoney(gameMoneySender);
		}
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			for (byte index = 0; index < s_tablePlayers; index++) {
				TablePlayer player = hashPlayer.get(index);
				if (player != null) {
					if (receiverId == player.getUserId()) {
						byte seatNo = player.getSeatNo();
						View receiverView = getPlayerLayout(seatNo);
						// Each seat layout carries its PlayerHolder as the view tag; the chip text
						// view comes from it.
						TextView bankrollTv = ((PlayerHolder) receiverView
								.getTag()).chip;
						byte status = player.getStatus();
						// Statuses 4 and 0 draw the bankroll in the transparent chip colour.
						if (status == 4 || status == 0) {
							bankrollTv
									.setTextColor(mResources
											.getColor(R.color.table_portrait_chip_transparent_color));
						}
						player.setTotalMoney(gameMoneyReceiver);
						player.setBankRoll(currentMoneyReceiver);
						bankrollTv.setText(currentMoneyReceiver + "");
						break;
					}
				}

			}
		}
	}

	/**
	 * 处理back事件。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; repeats from a held key fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 判断是返回按钮
			if (isChampionshipRoom()) {// 判断是否是冠军赛
				if (Game.getHomeModel().getPersionModel().getSitdown()) {// 如果在牌桌上
																			// 则显弃权提示框
					if (begin_lastime <= 0) {
						showGiveupGameDlg();
					} else {
						showBackDialog();
					}
				} else {
					showBackDialog();
				}
			} else {
				if (Game.getHomeModel().getPersionModel().getSitdown()) {// 如果在牌桌上显示backDialog
					showBackDialog();
				} else {
					clickOnBackPressed();
				}
			}
			// The back key is always consumed here, so the activity is not finished by default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void clickOnBackPressed() {
		// After a network error, leaving the table also logs out; otherwise the table handler is
		// re-bound to the socket before returning to the hall.
		if (isNetWorkError) {
			clickBackPressBackHall();
		} else {
			Game.getSocketService().setOnSocketHandler(tableViewHandler);
			backToHall();
		}
	}

	private void clickBackPressBackHall() {
		// The error flag is cleared first so a later back press does not take the logout path
		// again.
		isNetWorkError = false;
		finishTableBackToHall();
		Game.getSocketService().logout();
	}

	/** 显示返回大厅选项dialog */
	private void showBackDialog() {
		View convert = LayoutInflater.from(this).inflate(
				R.layout.table_gotohall_dialog_hd, null);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_gotohall_sure, mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_gotohall_cancel, mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_gotohall_dialog_close, mBackStandupDialogListener);
		// The dialog is rebuilt on every call and replaces the previous reference; both back and
		// standup dialogs share one click listener and a 430x210 dimension size.
		mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx430);
		int height = mResources.getDimensionPixelSize(R.dimen.layy210);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDlgBack.setContentView(convert, params);
		mDlgBack.show();
	}

	/** 显示站起选项dialog */
	private void showStandupDialog() {
		View convert = LayoutInflater.from(this).inflate(
				R.layout.table_standup_dialog_hd, null);
		CommonUI.setupViewOnClickListener(convert, R.id.table_standup_sure,
				mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_standup_dialog_close, mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(convert,
				R.id.table_standup_cancel, mBackStandupDialogListener);
		mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx430);
		int height = mResources.getDimensionPixelSize(R.dimen.layy210);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDlgStandup.setContentView(convert, params);
		mDlgStandup.show();
	}
}
