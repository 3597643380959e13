/*
 * Makes remote calls to a game server over AMF so the client can read and change feedback,
 * messages, profile, friends, rankings, lottery and activity data. Every public method follows the
 * same path: it reads the login token from the home model held by Game, returns an empty result at
 * once when there is no login, opens a fresh AMFConnection, attaches the shared cookie map, calls
 * a named remote method with the token as first argument, and closes the connection in finally.
 * The "data" entry of each ASObject reply is unpacked into model objects, which are returned or
 * stored back into the home model. Reward replies go through save, which updates the player's
 * person model. Exceptions are printed and turned into an empty, zero or null result instead of
 * reaching the caller.
 */
package com.seltebex.texaspoker.slovenski.communication;

import com.seltebex.texaspoker.slovenski.model.ActivitiesModel;
import com.seltebex.texaspoker.slovenski.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.slovenski.model.FacebookLoginModel;
import com.seltebex.texaspoker.slovenski.model.FeedbackReplyContent;
import com.seltebex.texaspoker.slovenski.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.slovenski.model.Friend;
import com.seltebex.texaspoker.slovenski.model.HomeModel;
import com.seltebex.texaspoker.slovenski.model.LotteryHistory;
import com.seltebex.texaspoker.slovenski.model.MessageInformation;
import com.seltebex.texaspoker.slovenski.model.OnlineFriend;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.model.WorldRankModel;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.weedong.flex.amf.AMF3Object;
import com.weedong.flex.client.AMFConnection;
import com.weedong.flex.messaging.io.ASObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * flash 接口
 * 
 */
public class AmfService {
	/**
	 * Gateway address every method connects to. Each call opens its own connection and closes it
	 * again, so no connection is kept between calls.
	 */
	private static final String AMF_URL = "https://game-api.example/flashapi/gateway.php";

	/**
	 * Log tag passed to CommonTools.DebugLog by the methods that log replies.
	 */
	private static final String TAG = "AmfService";

	/**
	 * Cookie map handed to every new connection through setCookies, so whatever other code puts
	 * here is sent with each call; nothing in this class adds to it or clears it.
	 */
	public static Map<String, String> cookies = new HashMap<String, String>();

	/**
	 * 添加反馈
	 * 
	 * @param title
	 * @param content
	 * @return
	 */
	public static String addFeedback(String title, String content) {
		// Returns the id of the new feedback entry as text, or "" when there is no login, the
		// reply has no "data" map, or any step throws. String.valueOf turns a missing id into the
		// text "null".
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return "";
		String token = model.getTokenKey();
		String methodName = "TexasFeedback.addFeedback";
		Object[] args = new Object[] { token, title, content };
		// A fresh connection per call means the cookie map is the only state shared between these
		// methods.
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);
			Object tmp = result.get("data");
			// A missing or empty-string "data" means nothing came back to read, so "" is returned
			// before the cast below, which would throw on a string.
			if (tmp == null || "".equals(tmp))
				return "";
			ASObject data = (ASObject) tmp;
			if (data == null || "".equals(data))
				return "";
			return String.valueOf(data.get("id"));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// Because close sits in finally, it runs on every exit: the early returns inside try,
			// the normal return and the catch path.
			amf.close();
		}

	}

	/**
	 * 反馈列表
	 */

	public static void feedbackList() {
		// Fetches the player's feedback threads and replaces the home model's list with them. When
		// there is no login, no data or no feedbacks, the method returns early and the list stored
		// before stays in place.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasFeedback.feedbackList";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			ASObject dataObject = (ASObject) result.get("data");
			if (dataObject == null || "".equals(dataObject))
				return;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> feedbacks = (ArrayList<ASObject>) dataObject.get("feedbacks");
			if (feedbacks == null || feedbacks.size() == 0)
				return;

			ArrayList<FeedbackReplyContent> listReplyContent = new ArrayList<FeedbackReplyContent>();
			for (ASObject feedback : feedbacks) {
				FeedbackReplyContent content = new FeedbackReplyContent();
				// Each field is copied through String.valueOf, so a key absent from the reply
				// becomes the text "null" rather than a null reference, and numbers arrive in
				// their toString form.
				content.setContent(String.valueOf(feedback.get("content")));
				content.setId(String.valueOf(feedback.get("id")));
				content.setNickName(String.valueOf(feedback.get("nickname")));
				content.setOccurTime(String.valueOf(feedback.get("occurtime")));
				content.setPicture(String.valueOf(feedback.get("picture")));
				content.setQuestion(String.valueOf(feedback.get("question")));
				content.setQuestionTime(String.valueOf(feedback.get("questiontime")));
				content.setState(String.valueOf(feedback.get("state")));
				content.setTranslation(String.valueOf(feedback.get("translation")));
				content.setType(String.valueOf(feedback.get("type")));
				content.setUid(String.valueOf(feedback.get("uid")));
				listReplyContent.add(content);
			}
			// 给HomeModel赋数据
			Game.getHomeModel().setListFeedbackReplyContent(listReplyContent);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * 返回反馈详情
	 * 
	 * @param fbId
	 */

	public static void feedbackDetail(String fbId) {
		// Loads the replies of one feedback thread and caches them in the home model's map under
		// fbId, so details of several threads can be held at once. An empty reply leaves any
		// earlier entry for that id untouched.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasFeedback.feedbackDetail";
		Object[] args = new Object[] { token, fbId };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			ASObject dataObject = (ASObject) result.get("data");
			if (dataObject == null || "".equals(dataObject))
				return;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> deals = (ArrayList<ASObject>) dataObject.get("deal");
			if (deals == null || deals.size() == 0)
				return;

			ArrayList<FeedbackReplyDetail> listReplyDetail = new ArrayList<FeedbackReplyDetail>();
			for (ASObject deal : deals) {
				FeedbackReplyDetail detail = new FeedbackReplyDetail();
				detail.setContent(String.valueOf(deal.get("content")));
				detail.setDealTime(String.valueOf(deal.get("dealtime")));
				detail.setFbId(String.valueOf(deal.get("fbid")));
				detail.setId(String.valueOf(deal.get("id")));
				detail.setPicture(String.valueOf(deal.get("picture")));
				detail.setType(String.valueOf(deal.get("type")));
				listReplyDetail.add(detail);
			}
			// 给HomeModel赋反馈详情数据
			HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail = Game.getHomeModel().getListFeedbackReplyDetail();
			// The map is created lazily and handed to the home model before it is filled, so the
			// put below lands in the stored map.
			if (listFeedbackReplyDetail == null) {
				listFeedbackReplyDetail = new HashMap<String, ArrayList<FeedbackReplyDetail>>();
				Game.getHomeModel().setListFeedbackReplyDetail(listFeedbackReplyDetail);
			}

			// After these two steps the map holds exactly the list just built for fbId, in place
			// of whatever was cached for it before.
			listFeedbackReplyDetail.remove(fbId);
			listFeedbackReplyDetail.put(fbId, listReplyDetail);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}

	}

	/**
	 * 回复反馈
	 * 
	 * @param fbIdIn
	 * @param contentIn
	 * @return
	 */

	public static String replyFeedback(String fbIdIn, String contentIn) {
		// Posts a reply to feedback fbIdIn and returns the new reply's id as text, or "" on no
		// login, empty data or any exception.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return "";
		String token = model.getTokenKey();
		String methodName = "TexasFeedback.replyFeedback";
		Object[] args = new Object[] { token, fbIdIn, contentIn };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);
			Object tmp = result.get("data");
			if (tmp == null || "".equals(tmp))
				return "";
			ASObject data = (ASObject) tmp;
			if (data == null || "".equals(data))
				return "";
			return String.valueOf(data.get("id"));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			amf.close();
		}
	}

	/********************************* 消息部分 ********************************/
	public static void getMessageInfo() {
		// Replaces the home model's message list with the server's messages, filtered by type. If
		// the reply has no messages, the old list is kept.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasUser.getMessage";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			ASObject dataObject = (ASObject) result.get("data");
			if (dataObject == null || "".equals(dataObject))
				return;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> messages = (ArrayList<ASObject>) dataObject.get("message");
			if (messages == null || messages.size() == 0)
				return;

			// When every message is filtered out, this empty list is still stored, which clears
			// the previous one.
			ArrayList<MessageInformation> listMessageInfosIn = new ArrayList<MessageInformation>();
			for (ASObject message : messages) {
				// The type is compared in its String.valueOf form, so only values whose text is
				// exactly "1", "2" or "6" pass. A type whose text is "3", for example, is skipped.
				String type = String.valueOf(message.get("type"));
				// 只保留类型为 1、2、6 的消息
				if ("1".equals(type) || "2".equals(type) || "6".equals(type)) {
					MessageInformation tmpMessageInfo = new MessageInformation();
					tmpMessageInfo.setFid(String.valueOf(message.get("fid")));
					tmpMessageInfo.setId(String.valueOf(message.get("id")));
					tmpMessageInfo.setMsg(String.valueOf(message.get("msg")));
					tmpMessageInfo.setStatus(String.valueOf(message.get("status")));
					tmpMessageInfo.setTime(String.valueOf(message.get("time")));
					tmpMessageInfo.setType(type);
					tmpMessageInfo.setUid(String.valueOf(message.get("uid")));
					tmpMessageInfo.setUtype(String.valueOf(message.get("utype")));
					tmpMessageInfo.setValue(String.valueOf(message.get("value")));
					listMessageInfosIn.add(tmpMessageInfo);
				}
			}
			// 给HomeModel赋模板消息数据
			Game.getHomeModel().setListMessageInfo(listMessageInfosIn);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * Asks the server to delete the messages with the given ids, sent as one argument after the
	 * token. The reply is read but nothing local is changed, so the home model's message list
	 * keeps the deleted entries until it is loaded again.
	 */
	public static void deleteMessageInfo(ArrayList<String> listMessageInfoIds) {
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasUser.deleteMessage";
		Object[] args = new Object[] { token, listMessageInfoIds };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			Object tmp = result.get("data");
			if (tmp == null || "".equals(tmp))
				return;
			ASObject dataObject = (ASObject) tmp;
			if (dataObject == null || "".equals(dataObject))
				return;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/****************************** 设置部分 **********************************/
	/**
	 * 修改个人昵称，性别，城市
	 * 
	 * @param name
	 * @param gender
	 * @param city
	 */
	public static void updateUserInfo(String name, String gender, String city) {
		// Sends the new nickname, gender and city. The reply is only logged, and the local person
		// model is not updated here.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasUser.updateUserInfo";
		Object[] args = new Object[] { token, name, gender, city };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);
			// The full reply goes to the debug log, which is the only trace of the outcome this
			// method leaves.
			CommonTools.DebugLog(TAG, "updateUserInfo,data:" + result.toString());
			Object data = result.get("data");
			if (data != null) {
				if ("".equals(data)) {

				} else {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * 更新用户头像
	 * 
	 * @param bigPicture
	 * @param smallPicture
	 */
	public static void uploadProfilePicture(Object bigPicture, Object smallPicture) {
		// Sends a large and a small profile picture together with the token. As in updateUserInfo,
		// the reply is only logged.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasUser.uploadProfilePicture";

		// Both pictures are wrapped in AMF3Object before being placed in the argument array. The
		// parameters are plain Object, so their form is whatever the caller passes.
		AMF3Object bigPic = new AMF3Object(bigPicture);
		AMF3Object smallPic = new AMF3Object(smallPicture);
		Object[] args = new Object[] { token, bigPic, smallPic };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);
			CommonTools.DebugLog(TAG, "uploadProfilePicture,ASObject:" + result.toString());
			Object data = result.get("data");
			if (data != null) {
				if ("".equals(data)) {

				} else {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * 用户好友列表
	 */
	public static ArrayList<Friend> getFriends(String uid) {
		// Returns the friend list of user uid and also stores it in the home model. It returns
		// null when there is no login or the reply has no data or an empty list, and the filled
		// list on success. Otherwise it returns the list built so far: empty if the call itself
		// failed, partial if parsing failed midway.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		String token = model.getTokenKey();
		String methodName = "TexasUser.getFriends";
		Object[] args = new Object[] { token, uid };
		AMFConnection amf = new AMFConnection();
		// Created before the try so that the return after finally has a list to hand back when an
		// exception skips the return inside the try.
		ArrayList<Friend> listFriends = new ArrayList<Friend>();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);
			CommonTools.DebugLog(TAG, "getFriends," + result.toString());
			Object resultObj = result.get("data");
			if (resultObj == null || "".equals(resultObj))
				return null;

			@SuppressWarnings("unchecked")
			ArrayList<ASObject> friendInfos = (ArrayList<ASObject>) resultObj;
			if (friendInfos == null || friendInfos.size() == 0)
				return null;
			for (ASObject asObject : friendInfos) {
				Friend tmpFriend = new Friend();
				tmpFriend.setExperience(String.valueOf(asObject.get("experience")));
				tmpFriend.setGamegold(String.valueOf(asObject.get("gamegold")));
				tmpFriend.setGamemoney(String.valueOf(asObject.get("gamemoney")));
				tmpFriend.setGender(String.valueOf(asObject.get("gender")));
				tmpFriend.setId(String.valueOf(asObject.get("id")));
				tmpFriend.setLastlogintime(String.valueOf(asObject.get("lastlogintime")));
				tmpFriend.setLevel(String.valueOf(asObject.get("level")));
				tmpFriend.setLose(String.valueOf(asObject.get("lose")));
				tmpFriend.setNickname(String.valueOf(asObject.get("nickname")));
				tmpFriend.setRoomid(String.valueOf(asObject.get("roomid")));
				tmpFriend.setRounds(String.valueOf(asObject.get("rounds")));
				tmpFriend.setUsername(String.valueOf(asObject.get("username")));
				tmpFriend.setWin(String.valueOf(asObject.get("win")));

				listFriends.add(tmpFriend);
			}

			// 给HomeModel赋好友数据
			Game.getHomeModel().setListFriends(listFriends);
			return listFriends;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return listFriends;
	}

	/**
	 * 在线好友
	 */
	public static ArrayList<OnlineFriend> onlineFriends() {
		// Follows the same result rules as getFriends, but reads the friends from the "friends"
		// key of the data map. The list is only returned, not stored in the home model.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		String token = model.getTokenKey();
		String methodName = "TexasUser.onlineFriends";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		ArrayList<OnlineFriend> listOnlineFriends = new ArrayList<OnlineFriend>();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);
			CommonTools.DebugLog(TAG, "onlineFriends," + result.toString());
			Object resultObj = result.get("data");
			if (resultObj == null || "".equals(resultObj))
				return null;

			ASObject dataObject = (ASObject) resultObj;
			if (dataObject == null)
				return null;

			resultObj = dataObject.get("friends");
			if (resultObj == null || "".equals(resultObj))
				return null;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> friendInfos = (ArrayList<ASObject>) resultObj;
			if (friendInfos == null || friendInfos.size() == 0)
				return null;

			for (ASObject asObject : friendInfos) {
				OnlineFriend friend = new OnlineFriend();
				// Room fields such as blinds, carrying limit and private-room flag are copied as
				// text beside the player fields. Any field absent from the reply becomes the text
				// "null".
				friend.setBig_blind(String.valueOf(asObject.get("big_blind")));
				friend.setDiscard(String.valueOf(asObject.get("discard")));
				friend.setExperience(String.valueOf(asObject.get("experience")));
				friend.setFid(String.valueOf(asObject.get("fid")));
				friend.setGamemoney(String.valueOf(asObject.get("gamemoney")));
				friend.setIs_match(String.valueOf(asObject.get("is_match")));
				friend.setIs_private_room(String.valueOf(asObject.get("is_private_room")));
				friend.setLevel(String.valueOf(asObject.get("level")));
				friend.setLose(String.valueOf(asObject.get("lose")));
				friend.setMax_carrying(String.valueOf(asObject.get("max_carrying")));
				friend.setNickname(String.valueOf(asObject.get("nickname")));
				friend.setRoom_type(String.valueOf(asObject.get("room_type")));
				friend.setRoomid(String.valueOf(asObject.get("roomid")));
				friend.setSmall_blind(String.valueOf(asObject.get("small_blind")));
				friend.setTitle(String.valueOf(asObject.get("title")));
				friend.setUsername(String.valueOf(asObject.get("username")));
				friend.setUtype(String.valueOf(asObject.get("utype")));
				friend.setWin(String.valueOf(asObject.get("win")));

				listOnlineFriends.add(friend);
			}
			return listOnlineFriends;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return listOnlineFriends;
	}

	/**
	 * 删除好友
	 * 
	 * @param uid
	 */
	public static void deleteFriends(String[] uid) {
		// Sends the array of user ids to delete. The reply is fetched but not applied, so any
		// friend list already stored in the home model still holds the removed friends.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String methodName = "TexasUser.deleteFriends";
		Object[] args = new Object[] { token, uid };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			result.get("data");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/*********************************** 活动部分 **************************/
	/**
	 * 每日抽奖活动
	 */
	public static int lotteryEveryday() {
		// Returns the daily lottery check result as an int. The same 0 is returned for no login,
		// an empty reply or any failure.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return 0;
		String token = model.getTokenKey();
		String methodName = "TexasActivity.checkDailyLottery";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			Object tmp = result.get("data");
			if (tmp == null || "".equals(tmp))
				return 0;
			ASObject data = (ASObject) tmp;
			if (data == null || "".equals(data))
				return 0;
			// Parsing through Float accepts text such as "2.0", which Integer.parseInt would
			// reject: "2.0" becomes 2.0f and the cast gives 2. A fraction is truncated toward
			// zero, so "2.7" also gives 2.
			float codes = Float.parseFloat(String.valueOf(data.get("result")));
			return (int) codes;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			amf.close();
		}
	}

	/**
	 * 抽取奖杯
	 */
	public static int lotteryTrophy() {
		// Draws the daily trophy and returns its id from data.tid, converted the same way as in
		// lotteryEveryday. A result of 0 means no login, no data or a failure.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return 0;
		String token = model.getTokenKey();
		String methodName = "TexasActivity.getDailyLottery";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(methodName, args);

			Object tmp = result.get("data");
			if (tmp == null || "".equals(tmp))
				return 0;
			ASObject data = (ASObject) tmp;
			if (data == null || "".equals(data))
				return 0;

			float codes = Float.parseFloat(String.valueOf(data.get("tid")));
			return (int) codes;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			amf.close();
		}
	}

	/**
	 * 幸运奖杯中奖历史记录
	 */
	public static ArrayList<LotteryHistory> historyLotteryInfo() {
		// Returns past trophy winners in reply order. It returns null on no login, no data or an
		// empty list, and otherwise the list built up to any failure.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		String token = model.getTokenKey();
		String mothodName = "TexasActivity.dailyLotteryHistory";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		ArrayList<LotteryHistory> listHistoryLottery = new ArrayList<LotteryHistory>();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			if (data == null || "".equals(data))
				return null;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> historyLottery = (ArrayList<ASObject>) data;
			if (historyLottery == null || historyLottery.size() == 0)
				return null;
			
			for (int i = 0; i < historyLottery.size(); i++) {
				LotteryHistory historyInfo = new LotteryHistory();
				ASObject asObject = historyLottery.get(i);
				historyInfo.setNickname(String.valueOf(asObject.get("nickname")));
				historyInfo.setTid(String.valueOf(asObject.get("tid")));
				historyInfo.setTime(String.valueOf(asObject.get("time")));
				historyInfo.setType(String.valueOf(asObject.get("type")));
				historyInfo.setUid(String.valueOf(asObject.get("uid")));
				historyInfo.setUtype(String.valueOf(asObject.get("utype")));
				historyInfo.setUsername(String.valueOf(asObject.get("username")));
				listHistoryLottery.add(historyInfo);
			}
			return listHistoryLottery;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return listHistoryLottery;
	}

	/**
	 * 返回消息数量
	 */
	public static int infoSum() {
		// Returns the message count from data.user.messagecount. It returns 0 when any level of
		// the reply is missing or empty, or when anything throws.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return 0;
		String token = model.getTokenKey();
		String mothodName = "TexasUser.loadUserInfoForIOS";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object tmp = result.get("data");
			if (tmp == null || "".equals(tmp))
				return 0;
			ASObject data = (ASObject) tmp;
			if (data == null)
				return 0;
			tmp = data.get("user");
			if (tmp == null || "".equals(tmp))
				return 0;
			ASObject user = (ASObject) tmp;
			if (user == null || user.size() == 0)
				return 0;

			// The value must arrive as a String holding a plain integer. Any other type fails the
			// cast and text such as "3.0" fails parseInt; either way the catch leads to the final
			// return of 0.
			return Integer.parseInt((String) user.get("messagecount"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return 0;
	}

	/**
	 * 冠军赛排行记录
	 */
	public static ArrayList<ChampionshipWinnerInfo> championshipList(String start, String count) {
		// Fetches championship records, passing start and count as text after the token. It
		// returns null on no login or an empty reply, and otherwise the records built before any
		// failure.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		String token = model.getTokenKey();
		String mothodName = "TexasPoker.championshipList";
		Object[] args = new Object[] { token, start, count };
		AMFConnection amf = new AMFConnection();

		ArrayList<ChampionshipWinnerInfo> list = new ArrayList<ChampionshipWinnerInfo>();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			if (data == null || "".equals(data)) {
				CommonTools.DebugLog(TAG, "championshipListCount,data:is null");
				return null;
			}
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> championshipLists = (ArrayList<ASObject>) data;
			if (championshipLists == null || championshipLists.size() == 0) {
				return null;
			}

			for (ASObject asObject : championshipLists) {
				ChampionshipWinnerInfo info = new ChampionshipWinnerInfo();
				info.setBonus(String.valueOf(asObject.get("bonus")));
				info.setGame_players(String.valueOf(asObject.get("game_players")));
				info.setGame_time(String.valueOf(asObject.get("game_time")));
				info.setGame_type(String.valueOf(asObject.get("game_type")));
				info.setId(String.valueOf(asObject.get("id")));
				info.setNickname(String.valueOf(asObject.get("nickname")));
				info.setRanking(String.valueOf(asObject.get("ranking")));
				info.setUid(String.valueOf(asObject.get("uid")));
				info.setUsername(String.valueOf(asObject.get("username")));
				info.setUtype(String.valueOf(asObject.get("utype")));
				list.add(info);
			}
			return list;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return list;

	}

	/**
	 * 冠军赛中奖记录数量
	 */

	public static String championshipListCount() {
		// Returns the record count as text: "" when there is no login or a failure, null when the
		// reply has no data, and otherwise String.valueOf of data.count.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();

		if (model == null)
			return "";
		String token = model.getTokenKey();
		String mothodName = "TexasPoker.championshipListCount";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);

			Object tmp = result.get("data");
			if (tmp == null || "".equals(tmp)) {
				CommonTools.DebugLog(TAG, "championshipListCount,data:is null");
				return null;
			}
			ASObject data = (ASObject) tmp;

			return String.valueOf(data.get("count"));

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return "";

	}

	/**
	 * 加载互动道具数量和消息数量
	 * */

	public static void loadUserInfoEx() {
		// Reads the interaction item count and the message count and writes each into the home
		// model on its own, so a bad value for one does not stop the other from being stored.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String mothodName = "TexasUser.loadUserInfoEx";
		Object[] args = new Object[] { token };

		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			if (data == null || "".equals(data))
				return;
			ASObject dataObject = (ASObject) data;
			if (dataObject == null || "".equals(dataObject))
				return;

			String interaction = String.valueOf(dataObject.get("expression_amount"));
			String message = String.valueOf(dataObject.get("messagecount"));

			// Both "" and the text "0.0" are skipped, so a zero count in that form never
			// overwrites the stored value, while a plain "0" passes and is stored as 0. A missing
			// key becomes "null", which parseInt rejects; the inner catch prints that and keeps
			// the stored count.
			if (interaction != null && !"".equals(interaction) && !"0.0".equals(interaction)) {
				try {
					// Only plain integer text is accepted here: "5" sets the count to 5, while
					// "5.0" throws inside the inner try and the previous count is kept.
					int v = Integer.parseInt(interaction);
					Game.getHomeModel().setInteractionCount(v);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (message != null && !"".equals(message) && !"0.0".equals(message)) {
				try {
					int v = Integer.parseInt(message);
					Game.getHomeModel().setMsgCount(v);

					CommonTools.DebugLog(TAG, "loadUserInfoEx:" + v);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * 加载用户拥有的未过期道具
	 * */
	public static void loadUserInfo() {
		// Replaces the person model's props with the unexpired items the server lists for this
		// user. It needs both a login and a person model, whose user id is sent as text after the
		// token.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo == null)
			return;

		String token = model.getTokenKey();
		String mothodName = "TexasUser.loadUserInfo";
		String uid = String.valueOf(personInfo.getUserId());
		Object[] args = new Object[] { token, uid };

		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			if (data == null || "".equals(data))
				return;
			CommonTools.DebugLog(TAG, "==================loadUserInfo:" + data.toString());
			ASObject dataObject = (ASObject) data;
			if (dataObject == null || "".equals(dataObject))
				return;
			// Props
			Object propses = dataObject.get("props");
			if (propses == null || "".equals(propses))
				return;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> lists = (ArrayList<ASObject>) propses;
			if (lists == null || lists.size() == 0)
				return;

			ArrayList<Props> propList = new ArrayList<Props>();
			for (ASObject asObject : lists) {
				String expiretime = String.valueOf(asObject.get("expiretime"));
				// Items whose expiretime text is "0" or "0.0" are dropped. Every other value
				// counts as unexpired, since no date comparison is made.
				if (expiretime == null || "0".equals(expiretime) || "0.0".equals(expiretime))
					continue;

				Props props = new Props();
				// The icon path is built from the numeric id, so tid 12 gives "props/12_m.png". A
				// tid that Integer.parseInt rejects ends the whole loop through the outer catch,
				// and no prop list is stored.
				int tid = Integer.parseInt(String.valueOf(asObject.get("tid")));
				props.setId(tid);
				props.setFilepath2("props/" + tid + "_m.png");

				propList.add(props);
			}
			// Reached only when the reply held at least one item. The stored list can still be
			// empty if every item was dropped as expired.
			Game.getHomeModel().getPersionModel().setProps(propList);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * 全球排行榜
	 */
	public static void getWorldRanking() {
		// Replaces the world ranking list in the home model, with entries in reply order. An empty
		// reply keeps the earlier list.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return;
		String token = model.getTokenKey();
		String mothodName = "TexasUser.getWorldRanking";
		Object[] args = new Object[] { token };

		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			if (data == null || "".equals(data))
				return;
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> lists = (ArrayList<ASObject>) data;
			if (lists == null || lists.size() == 0)
				return;

			ArrayList<WorldRankModel> worldRankModels = new ArrayList<WorldRankModel>();
			for (ASObject asObject : lists) {
				WorldRankModel rankModel = new WorldRankModel();
				rankModel.setExperience(String.valueOf(asObject.get("experience")));
				rankModel.setGamegold(String.valueOf(asObject.get("gamegold")));
				rankModel.setGamemoney(String.valueOf(asObject.get("gamemoney")));
				rankModel.setGender(String.valueOf(asObject.get("gender")));
				rankModel.setId(String.valueOf(asObject.get("id")));
				rankModel.setLastlogintime(String.valueOf(asObject.get("lastlogintime")));
				rankModel.setLevel(String.valueOf(asObject.get("level")));
				rankModel.setLose(String.valueOf(asObject.get("lose")));
				rankModel.setNickname(String.valueOf(asObject.get("nickname")));
				rankModel.setUsername(String.valueOf(asObject.get("username")));
				rankModel.setUtype(String.valueOf(asObject.get("utype")));
				rankModel.setWin(String.valueOf(asObject.get("win")));
				worldRankModels.add(rankModel);
			}
			Game.getHomeModel().setWorldRankModels(worldRankModels);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
	}

	/**
	 * Calls the remote guest-chip merge with tid and returns the server's returnMsg text. It
	 * returns null when there is no login, the call fails, or the reply lacks returnMsg, because
	 * toString on the missing value throws and is caught.
	 */
	public static String devolveChips(String tid) {
		// Stays null unless the call gets as far as reading returnMsg.
		String returnMsg = null;
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		String token = model.getTokenKey();
		String mothodName = "TexasUser.mergeGuestAccountChips";
		Object[] args = new Object[] { token, tid };

		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			result.get("data");
			returnMsg = result.get("returnMsg").toString();
			CommonTools.DebugLog(TAG, "mergeGuestAccountChips,data:" + result.toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return returnMsg;
	}

	/**
	 * 节日活动开关及活动时间
	 */
	public static ArrayList<ActivitiesModel> activities() {
		// Returns the activities listed by the server, with start and end times formatted by
		// CommonTools. It returns null for no login or when any level of the reply is empty.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		String token = model.getTokenKey();
		String mothodName = "TexasActivity.mobiActivityStatus";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();

		ArrayList<ActivitiesModel> activitiesLst = new ArrayList<ActivitiesModel>();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			CommonTools.DebugLog(TAG, "mobiActivityStatus," + result.toString());
			Object data = result.get("data");
			if (data == null || "".equals(data)) {
				CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
				return null;
			}
			ASObject dataObject = (ASObject) data;
			if (dataObject == null)
				return null;
			Object activityLst = dataObject.get("activtiys");
			if (activityLst == null || "".equals(activityLst)) {
				return null;
			}
			CommonTools.DebugLog(TAG, "mobiActivityStatus,activtiys:" + activityLst.toString());
			@SuppressWarnings("unchecked")
			ArrayList<ASObject> activityObj = (ArrayList<ASObject>) activityLst;
			if (activityObj == null || activityObj.size() == 0)
				return null;
			for (ASObject asObject : activityObj) {
				ActivitiesModel activitiesTmp = new ActivitiesModel();
				// The id is stored as a Float parsed from its text, so both "4" and "4.0" give
				// 4.0f.
				Float f = Float.parseFloat(String.valueOf(asObject.get("id")));
				activitiesTmp.setId(f);
				String start = String.valueOf(asObject.get("start_time"));
				// start_time and end_time are read as whole seconds. Long.parseLong needs plain
				// integer text; anything else ends the loop through the catch, which then returns
				// the activities added before it.
				start = CommonTools.changeSecondToMinuteFormat(Long.parseLong(start));
				activitiesTmp.setStartDate(start);
				String end = String.valueOf(asObject.get("end_time"));
				end = CommonTools.changeSecondToMinuteFormat(Long.parseLong(end));
				activitiesTmp.setEndDate(end);
				activitiesLst.add(activitiesTmp);
				CommonTools.DebugLog(TAG, "mobiActivityStatus,activtiys:" + activitiesTmp.toString());
			}
			return activitiesLst;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return activitiesLst;
	}

	/**
	 * 玩牌抽奖活动
	 */
	// 信息
	public static ActivitiesModel playPokerLotteryStatus() {
		// Loads the play-and-draw activity figures rounds, per_lottery_rounds, daily_times and
		// award_times, plus the reply's returnNo. The model is stored in the home model only when
		// every field parses; on failure the partly filled model is returned but not stored.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		ActivitiesModel activitiesModel = new ActivitiesModel();
		String token = model.getTokenKey();
		String mothodName = "TexasActivity.mobiPlayLotteryActivityStatus";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			// A "data" entry that is a string rather than a map fails this cast, and the catch
			// then leads to returning the model with no fields set.
			ASObject dataObject = (ASObject) data;
			if (dataObject == null || "".equals(dataObject))
				return null;
			Float f = Float.parseFloat(String.valueOf(dataObject.get("rounds")));
			activitiesModel.setRounds(f);
			f = Float.parseFloat(String.valueOf(dataObject.get("per_lottery_rounds")));
			activitiesModel.setLotteryRounds(f);
			f = Float.parseFloat(String.valueOf(dataObject.get("daily_times")));
			activitiesModel.setDailyTimes(f);
			f = Float.parseFloat(String.valueOf(dataObject.get("award_times")));
			activitiesModel.setAwardTimes(f);
			// 状态
			f = Float.parseFloat(String.valueOf(result.get("returnNo")));
			// returnNo is read from the top level of the reply, not from data, and is set last, so
			// the model carries it only when all four data fields parsed.
			activitiesModel.setReturnNo(f);
			Game.getHomeModel().setActivitiesModel(activitiesModel);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return activitiesModel;
	}

	// 结果
	public static ArrayList<HashMap<String, String>> playPokerLotteryResult() {
		// Claims the play-and-draw reward and applies it locally through save, returning save's
		// result list. It returns null on no login, empty data or any failure, in which case
		// nothing is applied.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;

		String token = model.getTokenKey();
		String mothodName = "TexasActivity.mobiPlayLotteryActivityAward";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		ArrayList<HashMap<String, String>> rtnList = null;
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			ASObject dataObject = (ASObject) data;
			if (dataObject == null || "".equals(dataObject))
				return null;
			float tid = Float.parseFloat(String.valueOf(dataObject.get("tid")));
			float type = Float.parseFloat(String.valueOf(dataObject.get("type")));
			// type picks the kind of reward and tid its amount or item id; for example, type 1.0
			// with tid 500.0 adds 500 game money to the person model.
			rtnList = AmfService.save(type, tid);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return rtnList;
	}

	/**
	 * 玩牌权限活动
	 */
	// 信息
	public static ActivitiesModel playPokerTimeStatus() {
		// Reads the timed play activity the same way as playPokerLotteryStatus, using rounds,
		// award_rounds and award_times. award_rounds goes into the lottery-rounds field, and the
		// model is returned but never stored in the home model.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;
		ActivitiesModel activitiesModel = new ActivitiesModel();
		String token = model.getTokenKey();
		String mothodName = "TexasActivity.mobiTimePlayActivityStatus";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			ASObject dataObject = (ASObject) data;
			if (dataObject == null || "".equals(dataObject))
				return null;

			Float f = Float.parseFloat(String.valueOf(dataObject.get("rounds")));
			activitiesModel.setRounds(f);
			f = Float.parseFloat(String.valueOf(dataObject.get("award_rounds")));
			activitiesModel.setLotteryRounds(f);
			f = Float.parseFloat(String.valueOf(dataObject.get("award_times")));
			activitiesModel.setAwardTimes(f);
			// 状态status
			f = Float.parseFloat(String.valueOf(result.get("returnNo")));
			activitiesModel.setReturnNo(f);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return activitiesModel;
	}

	// 结果
	public static ArrayList<HashMap<String, String>> playPokerTimeResult() {
		// Claims the timed play reward and applies it through save, with the same null rules as
		// playPokerLotteryResult.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if (model == null)
			return null;

		String token = model.getTokenKey();
		String mothodName = "TexasActivity.mobiTimePlayActivityAward";
		Object[] args = new Object[] { token };
		AMFConnection amf = new AMFConnection();
		ArrayList<HashMap<String, String>> rtnList = null;
		try {
			amf.connect(AMF_URL);
			amf.setCookies(cookies);
			ASObject result = (ASObject) amf.call(mothodName, args);
			Object data = result.get("data");
			ASObject dataObject = (ASObject) data;
			if (dataObject == null || "".equals(dataObject))
				return null;
			float tid = Float.parseFloat(String.valueOf(dataObject.get("tid")));
			float type = Float.parseFloat(String.valueOf(dataObject.get("type")));
			rtnList = AmfService.save(type, tid);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			amf.close();
		}
		return rtnList;
	}

	/**
	 * 存储道具数据
	 */
	private static ArrayList<HashMap<String, String>> save(float type, float tid) {

		// One map is filled and added at most once, so the returned list holds zero or one entry.
		// Types 1, 2, 3, 6 and 7 add an entry, type 8 adds one only when tid is 10, 20 or 50, and
		// any other type adds none.
		ArrayList<HashMap<String, String>> rtnList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> temp = new HashMap<String, String>();
		// A missing person model is created and stored in the home model first, so the reward
		// below is applied to the stored model.
		PersonInformation personInformation = Game.getHomeModel().getPersionModel();

		if (personInformation == null) {
			personInformation = new PersonInformation();
			Game.getHomeModel().setPersionModel(personInformation);
		}

		HomeModel hm = Game.getHomeModel();
		if (hm == null) {
			hm = new HomeModel();
		}
		ArrayList<VipCard> listVipCard = personInformation.getVipCards();
		// A new list created here is kept only through the setVipCards calls in cases 6 and 7; the
		// other cases leave the person model's card list as it was.
		if (listVipCard == null) {
			listVipCard = new ArrayList<VipCard>();
		}
		// Catalogue of all VIP cards held by the home model. Cases 6 and 7 look the won card up in
		// it by id.
		ArrayList<VipCard> listAllVipCard = hm.getmListVipCard();
		if (listAllVipCard == null) {
			listAllVipCard = new ArrayList<VipCard>();
		}
		// The float type is truncated to int, so 1.0f selects case 1.
		switch ((int) type) {
		case 1:
			// 金币
			int gameMoney = (int) tid;
			// Rewards of types 1 to 3 are added to the current total. With 1000 money and tid
			// 500.0f the total becomes 1500, while msg records String.valueOf(500.0f), which is
			// "500.0".
			personInformation.setGameMoney(personInformation.getGameMoney() + gameMoney);

			temp.put("type", "1");
			temp.put("msg", String.valueOf(tid));
			rtnList.add(temp);
			break;
		case 2:
			// 镀金点
			int gameGold = (int) tid;
			personInformation.setGameGold(personInformation.getGameGold() + gameGold);

			// 返回结果
			temp.put("type", "2");
			temp.put("msg", String.valueOf(tid));
			rtnList.add(temp);
			break;
		case 3:
			// 经验值
			int experience = (int) tid;
			personInformation.setExperience(personInformation.getExperience() + experience);

			// 返回结果
			temp.put("type", "3");
			temp.put("msg", String.valueOf(tid));
			rtnList.add(temp);
			break;
		case 6:
			// 道具
			int index = propItem(String.valueOf((int) tid), listAllVipCard);
			listVipCard.add(listAllVipCard.get(index));
			personInformation.setVipCards(listVipCard);

			// 返回结果
			temp.put("type", "6");
			temp.put("msg", listAllVipCard.get(index).getName());
			rtnList.add(temp);
			break;
		case 7:
			// 返回结果
			int result = propItem(String.valueOf((int) tid), listAllVipCard);
			listVipCard.add(listAllVipCard.get(result));
			personInformation.setVipCards(listVipCard);
			temp.put("type", "7");
			temp.put("msg", listAllVipCard.get(result).getName());
			rtnList.add(temp);
			break;
		// The interaction count is set to tid, not added to it, and only the amounts 10, 20 and 50
		// produce a result entry. For example, tid 30.0f sets the count to 30 and returns an empty
		// list.
		case 8:
			// 互动次数
			Game.getHomeModel().setInteractionCount((int) tid);
			if (tid == 10) {
				temp.put("type", "8");
				temp.put("msg", "10");
				rtnList.add(temp);
			} else if (tid == 20) {
				temp.put("type", "8");
				temp.put("msg", "20");
				rtnList.add(temp);
			} else if (tid == 50) {
				temp.put("type", "8");
				temp.put("msg", "50");
				rtnList.add(temp);
			}
			break;
		default:
			break;
		}
		return rtnList;
	}

	/*
	 * 查找道具在列表中的位置，找不到时返回 0
	 */
	private static int propItem(String propId, ArrayList<VipCard> alPropItem) {

		// Searches the list in order, comparing propId with each card's id text. save passes ids
		// after an int cast, so tid 12.0f arrives as "12". The first match wins and 0 comes back
		// when nothing matches, so index 0 means either the first card or no match.
		int result = 0;
		int size = alPropItem.size();
		for (int i = 0; i < size; i++) {
			String id = alPropItem.get(i).getId();
			if (id != null && propId.equals(id)) {
				result = i;
				break;
			}
		}

		return result;
	}
}
