/*
 * Parses server XML feeds into the shared home model and reports some results to the UI through an
 * Android Handler. Each method runs an XmlPullParser loop over the stream, builds one model object
 * per row element or collects named values, then either adds the objects to a list owned by
 * Game.getHomeModel() or posts a Message with a Bundle of results. The VIP, experience card, chest
 * and expression parsers all merge into the same VipCard list and tell kinds apart by propType.
 * Every method catches any exception and prints it, so bad input ends parsing early with whatever
 * was already stored.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.seltebex.texaspoker.slovenski.communication.SocketService;
import com.seltebex.texaspoker.slovenski.model.BlindConfig;
import com.seltebex.texaspoker.slovenski.model.FacebookLoginModel;
import com.seltebex.texaspoker.slovenski.model.HomeModel;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.VipCard;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XmlParseUtil {
	/**
	 * Used only as the log tag in the exception path of parseVisitorLogin.
	 */
	private final static String TAG = "XmlParaseUtil";
	
	/**
	 * Builds the props list from rows, keeping only rows that are visible on both web and mobile.
	 */
	public static void parseProps(InputStream in, Handler handler){
		ArrayList<Props> listProps = new ArrayList<Props>();
		// The new list is installed before parsing starts, so the model sees rows as they are
		// added; if parsing throws, the list keeps the rows accepted so far.
		Game.getHomeModel().setListProps(listProps);
		
		XmlPullParser parser = Xml.newPullParser(); 

		Props props = null;
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName(); 
					// Child tags assume a row is open; a field tag seen outside a row finds props
					// null, and the resulting exception ends parsing at the catch below.
					if ("row".equals(name)) {
						props = new Props();
					} 
					
					if ("id".equals(name)) {
						// nextText reads the element text and leaves the parser on that field's
						// END_TAG; the parser.next() at the loop bottom then moves past it, so the
						// END_TAG case only ever sees row and container end tags.
						String idStr = parser.nextText();
						// A non-numeric id throws NumberFormatException, which aborts the whole
						// feed rather than skipping one row.
						props.setId(Integer.parseInt(idStr));
					} 
					
					if ("name".equals(name)) {
						String nameStr = parser.nextText();
						props.setName(nameStr);
					} 
					
					if ("desc".equals(name)) {
						String descStr = parser.nextText();
						// The feed uses '|' as a line separator, e.g. "Fast|Safe" becomes two
						// lines "Fast" and "Safe".
						descStr = descStr.replace('|', '\n');
						props.setDesc(descStr);
					} 
					
					if ("type".equals(name)) {
						String typeStr = parser.nextText();
						props.setType(typeStr);
					} 
					
					if ("days".equals(name)) {
						String daysStr = parser.nextText();
						props.setDays(daysStr);
					} 
					
					if ("sellmoney".equals(name)) {
						String sellmoney = parser.nextText();
						props.setSellmoney(sellmoney);
					} 
					
					if ("sellgold".equals(name)) {
						String sellgold = parser.nextText();
						props.setSellgold(sellgold);
					} 
					
					if ("filepath".equals(name)) {
						String filepath = parser.nextText();
						props.setFilepath(filepath);
					} 
					
					if ("visible".equals(name)) {
						String visible = parser.nextText();
						props.setVisible(visible);
					} 
					
					if ("mobile_visible".equals(name)) {
						String mobile_visible = parser.nextText();
						props.setMobile_visible(mobile_visible);
					} 
					
					if ("filepath2".equals(name)) {
						String filepath2 = parser.nextText();
						props.setFilepath2(filepath2);
					} 	 
					
					break;

				case XmlPullParser.END_TAG:
					String name_end = parser.getName(); 
					if ("row".equals(name_end)) {
						// Both flags must be exactly the string "1"; for example visible "1" with
						// mobile_visible "0", or a missing flag (null), drops the row. Accepted
						// rows are tagged propType 3.
						if("1".equals(props.getVisible()) && "1".equals(props.getMobile_visible())){
							props.setPropType((byte) 3);
							listProps.add(props);
						}
						// Cleared so that a field tag appearing after the row closes fails instead
						// of overwriting the previous row.
						props = null;
					}
					break;
				}
				event = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析盲注数据
	 * @param in
	 */
	public static void parserBindConfig(InputStream in){
		// Parsing runs only when the model has no blind list yet; later calls return without
		// reading the stream, so the first successful feed is kept for the life of the model.
		ArrayList<BlindConfig> listBindConfig = Game.getHomeModel().getListBindConfig();
		if(listBindConfig == null){
			listBindConfig = new ArrayList<BlindConfig>();
			// Installed before parsing, so a failure partway leaves a partially filled list that
			// also blocks any later retry.
			Game.getHomeModel().setListBindConfig(listBindConfig);
			
			BlindConfig config = null;
			XmlPullParser parser = Xml.newPullParser();
			try {
				parser.setInput(in, "utf-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if ("row".equals(name)) {
							config = new BlindConfig();
						}
						
						if("small_blind".equals(name)){
							String localStr = parser.nextText();
							// Values must be plain integers; text such as "10.5" or an empty
							// element throws and stops parsing.
							config.setSmallBind(Integer.parseInt(localStr));
						}
						
						if("big_blind".equals(name)){
							String localStr = parser.nextText();
							config.setBigBind(Integer.parseInt(localStr));
						}
						
						if("seat_num".equals(name)){
							String localStr = parser.nextText();
							// Byte.parseByte accepts only -128 to 127, so a seat count like "200"
							// throws and ends parsing.
							config.setPlayerNumber(Byte.parseByte(localStr));
						}
						
						if("fast_flag".equals(name)){
							String localStr = parser.nextText();
							config.setFastFlag(Byte.parseByte(localStr));
						}
						
						if("min_buy_in_multiple".equals(name)){
							String localStr = parser.nextText();
							config.setMinBuyin(Integer.parseInt(localStr));
						}
						
						if("max_buy_in_multiple".equals(name)){
							String localStr = parser.nextText();
							config.setMaxBuyin(Integer.parseInt(localStr));
						}

						break;

					case XmlPullParser.END_TAG:
						String endName = parser.getName();
						if ("row".equals(endName)) {
							// Every row is added with no visibility filter.
							listBindConfig.add(config);
							config = null;
						}
						break;
					 
					}
					event = parser.next();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * 解析android支付验证结果
	 * 
	 * @param in
	 * @param handler
	 */
	public static void parsePurchaseVerification(InputStream in, Handler handler) {
		PersonInformation infoPerson = Game.getHomeModel().getPersionModel();
		if (infoPerson == null) {
			infoPerson = new PersonInformation();
		} 
		
		XmlPullParser parser = Xml.newPullParser();

		// Tags that never appear leave these as empty strings, and the Bundle carries "" for them.
		String verifyResult = "";// 验证结果
		String gameMoney = "";// 游戏币
		String gameGold = "";// 元宝
		String orderid="";
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("returnMsg".equals(name)) {
						String money = parser.nextText();
						verifyResult = money.trim();
					}

					if ("gamemoney".equals(name)) {
						String money = parser.nextText();
						// Parsing and re-formatting as long normalises the text, e.g. "0050"
						// becomes "50"; non-numeric text throws and the result message is never
						// sent.
						long gamemoney = Long.parseLong(money);
						gameMoney = String.valueOf(gamemoney);
					}

					if ("gamegold".equals(name)) {
						String money = parser.nextText();
						long gamegold = Long.parseLong(money);
						gameGold = String.valueOf(gamegold);
					}
					if("orderid".equals(name)){
						orderid=parser.nextText().trim();
					}

					break;
				}
				event = parser.next();
			}

			// 投递验证结果消息
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("verifyResult", verifyResult);
			b.putString("gameMoney", gameMoney);
			b.putString("gameGold", gameGold);
			b.putString("orderid", orderid);
			msg.setData(b);
			// The receiving handler distinguishes this purchase result by what == 12.
			msg.what = 12;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 解析游客登录信息
	 * @param in
	 * @param handler
	 */
	public static void parseVisitorLogin(InputStream in, Handler handler){
		// Creates and stores a login model if none exists, so the fields below always have a
		// target.
		FacebookLoginModel model = Game.getHomeModel().getFacebookLoginModel();
		if(model == null){
			model = new FacebookLoginModel();
			Game.getHomeModel().setFacebookLoginModel(model);
		} 
		
		String returnNo = "";//返回码
		String returnMsg = "";//返回消息
		
		XmlPullParser parser = Xml.newPullParser(); 
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("uid".equals(name)) {
						String uidStr = parser.nextText();
						int uid = Integer.parseInt(uidStr);
						model.setPlayerId(uid);
					}
					
					if("token".equals(name)){
						String token = parser.nextText();
						model.setTokenKey(token);
						// Length is in bytes of the default charset, not in characters; a
						// 32-character ASCII token gives 32. The short cast wraps for tokens
						// longer than 32767 bytes.
						short len = (short) token.getBytes().length;
						model.setTokenKeyLen(len);
					}
					
					if("game_server_ip".equals(name)){
						String ip = parser.nextText();
						// Writes SocketService's static address directly, so later socket
						// connections use the server this response names.
						SocketService.SERVER_IP = ip;
					}
					
					if("game_server_port".equals(name)){
						String port = parser.nextText();
						// A non-numeric port throws here; values read before it are already
						// applied, but the result message below is not sent.
						SocketService.SERVER_PORT = Integer.parseInt(port);
					}
					
					if("minimum_supported_version".equals(name)){
						String minVersion = parser.nextText();
						Game.getHomeModel().setMinVersion(minVersion);
					}
					
					if("last_version".equals(name)){
						String lastVersion = parser.nextText();
						Game.getHomeModel().setLastVersion(lastVersion);
					}
					
					if("returnNo".equals(name)){
						returnNo = parser.nextText();
					}
					
					if("returnMsg".equals(name)){
						returnMsg = parser.nextText();
					}
					
					// Each flag is parsed as an int and stored on the home model as-is.
					if("konckout_closed".equals(name)){
						String str = parser.nextText();
						Game.getHomeModel().setKonckout_closed(Integer.parseInt(str));
					}
					
					if("championship_daily_closed".equals(name)){
						String str = parser.nextText();
						Game.getHomeModel().setChampionship_daily_closed(Integer.parseInt(str));
					}
					
					if("championship_weekly_closed".equals(name)){
						String str = parser.nextText();
						Game.getHomeModel().setChampionship_weekly_closed(Integer.parseInt(str));
					}
					
					if("championship_history_closed".equals(name)){
						String str = parser.nextText();
						Game.getHomeModel().setChampionship_history_closed(Integer.parseInt(str));
					}
					
				} 
				event = parser.next();
			}

			// Message code 10 carries returnNo and returnMsg; the handler gets it only when the
			// whole document parsed without an exception.
			Message msg = handler.obtainMessage(10);
			Bundle b = new Bundle();
			b.putString("returnNo", returnNo);
			b.putString("returnMsg", returnMsg);
			msg.setData(b);
			handler.sendMessage(msg);
		} catch (Exception e) { 
			e.printStackTrace();
			// On failure only a log line is written; the caller learns of it only by the missing
			// message.
			CommonTools.DebugLog(TAG, "3================parseVisitorLogin  exception");
		} 
		
	}
	
	/**
	 * vipCard xml 解析
	 * @param in
	 * @param handler
	 */
	public static void parseVip(InputStream in, Handler handler){
		// The fallback HomeModel is local to this call and is not stored back into Game by this
		// method.
		HomeModel homeModel = Game.getHomeModel();
		if(homeModel==null){
			homeModel = new HomeModel();
		}
		// The same VipCard list is shared with the experience card, chest and expression parsers;
		// entries are told apart by propType.
		ArrayList<VipCard> listCard = homeModel.getmListVipCard();
		if(listCard == null){
			listCard = new ArrayList<VipCard>();
		}
		
		VipCard vipCard = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("row".equals(name)) {
						vipCard = new VipCard();
					}
					
					if("id".equals(name)){
						String idStr = parser.nextText();
						vipCard.setId(idStr);
					}
					
					if("name".equals(name)){
						String nameStr = parser.nextText();
						vipCard.setName(nameStr);
					}
					
					if("desc".equals(name)){
						String desc = parser.nextText();
						desc = desc.replace('|', '\n');
						vipCard.setDesc(desc);
					}
					
					if("money".equals(name)){
						String money = parser.nextText();
						vipCard.setMoney(money);
					}
					
					if("dailymoney".equals(name)){
						String dailyMoney = parser.nextText();
						vipCard.setDailymoney(dailyMoney);
					}
					
					if("days".equals(name)){
						String days = parser.nextText();
						vipCard.setDays(days);
					}
					
					if("sellgold".equals(name)){
						String sellGold = parser.nextText();
						vipCard.setSellgold(sellGold);
					}
					
					if("filepath".equals(name)){
						String filePath = parser.nextText();
						vipCard.setFilepath(filePath);
					}
					
					if("visible".equals(name)){
						String visible = parser.nextText();
						vipCard.setVisible(visible);
					}
					
					break;

				case XmlPullParser.END_TAG:
					String endName = parser.getName();

					if ("row".equals(endName)) {
						String visible = vipCard.getVisible();
						// Any visible value counts, including "0"; only rows without a visible tag
						// are skipped.
						if(visible != null){
							vipCard.setPropType((byte) 1);
							
							// Deduplication by id and propType means re-parsing the same feed does
							// not add duplicates.
							if(!idExist(vipCard,listCard)){
								listCard.add(vipCard);
							}
						}
						
						vipCard = null;
					} 
					break;
				 
				}
				event = parser.next();
			}
			
			// The list is set back only when parsing completes; when it was already the model's
			// list, added cards are visible even if parsing throws first.
			homeModel.setmListVipCard(listCard);

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * 解析经验卡数据
	 * @param in
	 * @param handler
	 */
	public static void parseExpCard(InputStream in, Handler handler){
		// Same setup as parseVip: uses the shared card list, creating a local one if absent.
		HomeModel homeModel = Game.getHomeModel();
		if(homeModel==null){
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> listCard = homeModel.getmListVipCard();
		if(listCard == null){
			listCard = new ArrayList<VipCard>();
		}
		
		VipCard vipCard = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("row".equals(name)) {
						vipCard = new VipCard();
					}
					
					if("id".equals(name)){
						String idStr = parser.nextText();
						vipCard.setId(idStr);
					}
					
					if("name".equals(name)){
						String nameStr = parser.nextText();
						vipCard.setName(nameStr);
					}
					
					if("desc".equals(name)){
						String desc = parser.nextText();
						desc = desc.replace('|', '\n');
						vipCard.setDesc(desc);
					}
					
					if("days".equals(name)){
						String days = parser.nextText();
						vipCard.setDays(days);
					}
					
					if("sellgold".equals(name)){
						String sellGold = parser.nextText();
						vipCard.setSellgold(sellGold);
					}
					
					if("filepath".equals(name)){
						String filePath = parser.nextText();
						vipCard.setFilepath(filePath);
					} 
					
					break;

				case XmlPullParser.END_TAG:
					String endName = parser.getName();

					if ("row".equals(endName)) {
						// Experience cards have no visibility filter; every row is tagged propType
						// 2 before the duplicate check.
						vipCard.setPropType((byte) 2);

						if(!idExist(vipCard,listCard)){
							listCard.add(vipCard);
						}
						vipCard = null;
					} 
					break;
				 
				}
				event = parser.next();
			}
			
			homeModel.setmListVipCard(listCard);

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 解析宝箱道具数据
	 * @param in
	 * @param handler
	 */
	public static void parseChest(InputStream in, Handler handler){
		// Same setup as parseVip: uses the shared card list, creating a local one if absent.
		HomeModel homeModel = Game.getHomeModel();
		if(homeModel==null){
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> listCard = homeModel.getmListVipCard();
		if(listCard == null){
			listCard = new ArrayList<VipCard>();
		}
		
		VipCard vipCard = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("row".equals(name)) {
						vipCard = new VipCard();
					}
					
					if("id".equals(name)){
						String idStr = parser.nextText();
						vipCard.setId(idStr);
					}
					
					if("name".equals(name)){
						String nameStr = parser.nextText();
						vipCard.setName(nameStr);
					}
					
					if("desc".equals(name)){
						String desc = parser.nextText();
						desc = desc.replace('|', '\n');
						vipCard.setDesc(desc);
					}

					if("sellgold".equals(name)){
						String sellGold = parser.nextText();
						vipCard.setSellgold(sellGold);
					}
					
					if("filepath".equals(name)){  
						String filePath = parser.nextText();
						vipCard.setFilepath(filePath);
					}
					
					if("visible".equals(name)){
						String visible = parser.nextText();
						vipCard.setVisible(visible);
					}
					
					
					break;

				case XmlPullParser.END_TAG:
					String endName = parser.getName();

					if ("row".equals(endName)) {
						String visible = vipCard.getVisible();
						// Chest rows are filtered on the presence of visible, like VIP rows, but
						// no propType is assigned, so the duplicate check compares the propType
						// the card was constructed with.
						if(visible != null){
							if(!idExist(vipCard,listCard)){
								listCard.add(vipCard);
							}
						}
						vipCard = null;
					} 
					break;
				 
				}
				event = parser.next();
			}
			
			homeModel.setmListVipCard(listCard);

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 解析表情数据
	 * @param in
	 * @param handler
	 */
	public static void parseExpression(InputStream in, Handler handler){
		// Same setup as parseVip: uses the shared card list, creating a local one if absent.
		HomeModel homeModel = Game.getHomeModel();
		if(homeModel==null){
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> listCard = homeModel.getmListVipCard();
		if(listCard == null){
			listCard = new ArrayList<VipCard>();
		}
		
		VipCard vipCard = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(in, "utf-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("row".equals(name)) {
						vipCard = new VipCard();
					}
					
					if("id".equals(name)){
						String idStr = parser.nextText();
						vipCard.setId(idStr);
					}
					
					if("name".equals(name)){
						String nameStr = parser.nextText();
						vipCard.setName(nameStr);
					}
					
					if("desc".equals(name)){
						String desc = parser.nextText();
						desc = desc.replace('|', '\n');
						vipCard.setDesc(desc);
					}
					
					if("amount".equals(name)){

					}
					
					if("sellmoney".equals(name)){

					}
					
					if("sellgold".equals(name)){
						String sellGold = parser.nextText();
						vipCard.setSellgold(sellGold);
					}
					
					if("filepath".equals(name)){
						String filePath = parser.nextText();
						vipCard.setFilepath(filePath);
					}
					
					if("visible".equals(name)){
						String visible = parser.nextText();
						vipCard.setVisible(visible);
					}
					
					break;

				case XmlPullParser.END_TAG:
					String endName = parser.getName();

					if ("row".equals(endName)) {
						String visible = vipCard.getVisible();
						if(visible != null){
							// Expression rows that have a visible tag are tagged propType 4, so an
							// expression and a VIP card sharing an id are both kept.
							vipCard.setPropType((byte) 4);
							
							if(!idExist(vipCard,listCard)){
								listCard.add(vipCard);
							}
						}
						vipCard = null;
					} 
					break;
				 
				}
				event = parser.next();
			}
			
			homeModel.setmListVipCard(listCard);

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * Reports whether the list already holds a card with the same id and the same propType, e.g.
	 * id "5" with type 1 matches only another id "5" of type 1, not one of type 2.
	 */
	private static boolean idExist(VipCard vipCard,ArrayList<VipCard> listCard){
		if(vipCard == null || listCard == null){
			// Returning true for null input makes callers skip the add, so a null card never
			// enters the list.
			return true;
		}
		
		int size = listCard.size();
		for(int i=0;i<size;i++){
			VipCard card = listCard.get(i);
			// Calls getId on the new card, so a row that had no id tag throws here and ends that
			// parse; a stored card with a null id just fails to match.
			if(vipCard.getId().equals(card.getId()) && vipCard.getPropType()==card.getPropType()){
				return true;
			}
		}
		
		return false;
	} 
}
