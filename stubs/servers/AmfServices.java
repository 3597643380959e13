/*
 * Dispatches an AMF method name to one case of a switch. call first looks the token up with
 * World.byToken and calls p.today() before any case runs. It then reads the arguments by position
 * through arg, which gives null for one that is missing or null, and wraps most answers with ok.
 * An unknown token or method answers returnNo -1, and mergeGuestAccountChips answers returnNo 1
 * when nothing is moved. All state lives in World and Player, so the caller must hold World.LOCK,
 * as AmfGateway does.
 */
package servers;

import flex.messaging.io.amf.ASObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote services behind the AMF gateway (TexasUser, TexasFeedback,
 * TexasActivity, TexasPoker): the 26 methods AmfService calls. The first argument is always the
 * login token; each answer is a map with "data" (and "returnNo", "returnMsg"), every number
 * written as text because the client parses what String.valueOf gives. Runs under World.LOCK.
 */
final class AmfServices
{
	private AmfServices()
	{
	}

	@SuppressWarnings("unchecked")
	static ASObject obj(Object... kv)
	{
		ASObject o = new ASObject();
		for (int i = 0; i < kv.length; i += 2)
			o.put(kv[i], kv[i + 1]);
		return o;
	}

	/** A player as the friends list and the world ranking give it, with those keys more. */
	@SuppressWarnings("unchecked")
	private static ASObject profile(Player f, Object... more)
	{
		ASObject o = obj("experience", "" + f.exp, "gamegold", "" + f.gold, "gamemoney", "" + f.wealth(), "gender",
				f.gender, "id", "" + f.id, "lastlogintime", "" + f.lastLoginDay * 86400, "level", "" + f.level(), "lose",
				"" + f.lose, "nickname", f.nick, "username", f.username(), "win", "" + f.win);
		o.putAll(obj(more));
		return o;
	}

	@SuppressWarnings("unchecked")
	private static ASObject copy(Map<String, String> m)
	{
		ASObject o = new ASObject();
		o.putAll(m);
		return o;
	}

	private static ASObject ok(Object data)
	{
		return obj("returnNo", "0", "returnMsg", "ok", "data", data);
	}

	private static String arg(Object[] a, int i)
	{
		return i < a.length && a[i] != null ? String.valueOf(a[i]) : null;
	}

	private static Collection<?> list(Object o)
	{
		return o instanceof Object[] ? Arrays.asList((Object[]) o) : o instanceof Collection ? (Collection<?>) o : List.of();
	}

	static Object call(String method, Object[] a)
	{
		Player p = World.byToken(a.length > 0 ? a[0] : null);
		if (p == null)
			return obj("returnNo", "-1", "returnMsg", "Please log in again.", "data", "");
		p.today();
		switch (method) {
		case "TexasFeedback.addFeedback": {
			World.Feedback f = new World.Feedback();
			f.id = World.nextId();
			f.uid = p.id;
			f.question = arg(a, 1);
			f.content = arg(a, 2);
			f.time = World.now();
			World.FEEDBACK.add(0, f);
			return ok(obj("id", "" + f.id));
		}
		case "TexasFeedback.feedbackList": {
			List<ASObject> l = new ArrayList<>();
			for (World.Feedback f : World.FEEDBACK)
				if (f.uid == p.id)
					l.add(obj("content", f.content, "id", "" + f.id, "nickname", p.nick, "occurtime", "" + f.time,
							"picture", "", "question", f.question, "questiontime", "" + f.time, "state", f.state,
							"translation", "", "type", "1", "uid", "" + p.id));
			return ok(obj("feedbacks", l));
		}
		case "TexasFeedback.feedbackDetail": {
			World.Feedback f = feedback(p, arg(a, 1));
			List<ASObject> l = new ArrayList<>();
			for (Map<String, String> d : f != null ? f.deals : List.<Map<String, String>> of())
				l.add(copy(d));
			return ok(obj("deal", l));
		}
		case "TexasFeedback.replyFeedback": {
			World.Feedback f = feedback(p, arg(a, 1));
			if (f == null)
				return ok("");
			String id = "" + World.nextId();
			f.deals.add(Map.of("id", id, "fbid", "" + f.id, "content", String.valueOf(arg(a, 2)), "dealtime",
					"" + World.now(), "picture", "", "type", "0"));
			return ok(obj("id", id));
		}
		case "TexasUser.getMessage": {
			List<ASObject> l = new ArrayList<>();
			for (Player.Msg m : p.messages)
				l.add(obj("type", m.type, "fid", "" + m.fid, "id", "" + m.id, "msg", m.msg, "status", "0", "time",
						"" + m.time, "uid", "" + p.id, "utype", "" + p.userType(), "value", m.value));
			return ok(obj("message", l));
		}
		case "TexasUser.deleteMessage": {
			Collection<?> ids = list(a.length > 1 ? a[1] : null);
			int before = p.messages.size();
			p.messages.removeIf(m -> ids.contains("" + m.id));
			return ok(obj("count", "" + (before - p.messages.size())));
		}
		case "TexasUser.updateUserInfo": {
			String nick = arg(a, 1), gender = arg(a, 2), city = arg(a, 3);
			if (nick != null && !nick.trim().isEmpty())
				p.nick = nick.trim();
			if ("male".equals(gender) || "female".equals(gender))
				p.gender = gender;
			if (city != null)
				p.city = city;
			return ok(obj("nickname", p.nick, "gender", p.gender, "city", p.city));
		}
		case "TexasUser.uploadProfilePicture":
			if (a.length > 1 && a[1] instanceof byte[])
				p.photo = (byte[]) a[1];
			return ok(obj("url", "http://poker-photo.example/visitor/" + p.id));
		case "TexasUser.getFriends": {
			Player who = World.player(String.valueOf(arg(a, 1)));
			List<ASObject> l = new ArrayList<>();
			for (int id : (who != null ? who : p).friends) {
				Player f = World.PLAYERS.get(id);
				l.add(profile(f, "roomid", "" + roomId(f), "rounds", "" + (f.win + f.lose + f.discard)));
			}
			return ok(l);
		}
		case "TexasUser.onlineFriends": {
			List<ASObject> l = new ArrayList<>();
			for (int id : p.friends) {
				Player f = World.PLAYERS.get(id);
				Table t = f.table;
				if (f.session == null && !f.bot)
					continue;
				l.add(obj("big_blind", "" + (t != null ? t.bb : 0), "discard", "" + f.discard, "experience", "" + f.exp,
						"fid", "" + f.id, "gamemoney", "" + f.wealth(), "is_match", t != null && t.field != null ? "1" : "0",
						"is_private_room", "0", "level", "" + f.level(), "lose", "" + f.lose, "max_carrying",
						"" + (t != null ? t.maxBuy : 0), "nickname", f.nick, "room_type", "" + (t != null ? t.type : 0),
						"roomid", "" + roomId(f), "small_blind", "" + (t != null ? t.sb : 0), "title", "", "username",
						f.username(), "utype", "" + f.userType(), "win", "" + f.win));
			}
			return ok(obj("friends", l));
		}
		case "TexasUser.deleteFriends": {
			int n = 0;
			for (Object id : list(a.length > 1 ? a[1] : null)) {
				Player f = World.player(String.valueOf(id));
				if (f != null && p.friends.remove(f.id)) {
					f.friends.remove(p.id);
					n++;
				}
			}
			return ok(obj("count", "" + n));
		}
		case "TexasActivity.checkDailyLottery":
			return ok(obj("result", p.lotteryDay == World.today() ? "1" : "0"));
		case "TexasActivity.getDailyLottery": {
			if (p.lotteryDay == World.today())
				return ok(obj("tid", "0"));
			int tid = World.drawTrophy();
			p.lotteryDay = World.today();
			if (tid <= 2) {
				p.interactions += tid == 1 ? 10 : 20;
				World.sync(p);
			} else
				p.chips += tid;
			World.LOTTERY.add(0, Map.of("nickname", p.nick, "tid", "" + tid, "time", "" + World.now(), "type",
					tid <= 2 ? "2" : "1", "uid", "" + p.id, "utype", "" + p.userType(), "username", p.username()));
			return ok(obj("tid", "" + tid));
		}
		case "TexasActivity.dailyLotteryHistory": {
			List<ASObject> l = new ArrayList<>();
			for (Map<String, String> d : World.LOTTERY.subList(0, Math.min(20, World.LOTTERY.size())))
				l.add(copy(d));
			return ok(l);
		}
		case "TexasUser.loadUserInfoForIOS":
			return ok(obj("user", obj("messagecount", "" + p.messages.size())));
		case "TexasPoker.championshipList": {
			int start = num(arg(a, 1), 0), count = num(arg(a, 2), 20);
			List<ASObject> l = new ArrayList<>();
			for (int i = Math.max(0, start); i < Math.min(World.WINNERS.size(), start + count); i++)
				l.add(copy(World.WINNERS.get(i)));
			return ok(l);
		}
		case "TexasPoker.championshipListCount":
			return ok(obj("count", "" + World.WINNERS.size()));
		case "TexasUser.loadUserInfoEx":
			return ok(obj("expression_amount", "" + p.interactions, "messagecount", "" + p.messages.size()));
		case "TexasUser.loadUserInfo": {
			Player who = World.player(String.valueOf(arg(a, 1)));
			List<ASObject> l = new ArrayList<>();
			List<Integer> seen = new ArrayList<>();
			for (Player.Gift g : (who != null ? who : p).gifts)
				if (g.expire > World.now() && !seen.contains(g.tid)) {
					seen.add(g.tid);
					l.add(obj("tid", "" + g.tid, "expiretime", "" + g.expire));
				}
			return ok(obj("props", l));
		}
		case "TexasUser.getWorldRanking": {
			List<Player> all = new ArrayList<>(World.PLAYERS.values());
			all.sort(Comparator.comparingLong(Player::wealth).reversed());
			List<ASObject> l = new ArrayList<>();
			for (Player f : all.subList(0, Math.min(50, all.size())))
				l.add(profile(f, "utype", "" + f.userType()));
			return ok(l);
		}
		case "TexasUser.mergeGuestAccountChips": {
			String uuid = arg(a, 1);
			if (p.fbid == null)
				return obj("returnNo", "1", "returnMsg", "Log in with Facebook to take over the guest chips.", "data", "");
			for (Player g : World.PLAYERS.values())
				if (g != p && g.fbid == null && uuid != null && uuid.equals(g.uuid) && g.chips > 0) {
					long moved = g.chips;
					p.chips += moved;
					g.chips = 0;
					World.sync(p);
					return obj("returnNo", "0", "returnMsg", moved + " chips of the guest account are now yours.", "data",
							obj("chips", "" + moved));
				}
			return obj("returnNo", "1", "returnMsg", "There are no guest chips to move.", "data", "");
		}
		case "TexasActivity.mobiActivityStatus": {
			long from = World.today() * 86400, to = from + 8 * 86400;
			return ok(obj("activtiys", List.of(obj("id", "1", "start_time", "" + from, "end_time", "" + to),
					obj("id", "2", "start_time", "" + from, "end_time", "" + to))));
		}
		case "TexasActivity.mobiPlayLotteryActivityStatus":
			return ok(obj("rounds", "" + p.roundsToday, "per_lottery_rounds", "10", "daily_times", "3", "award_times",
					"" + p.lotteryAwards));
		case "TexasActivity.mobiPlayLotteryActivityAward":
			if (p.roundsToday - 10 * p.lotteryAwards < 10 || p.lotteryAwards >= 3)
				return ok("");
			p.lotteryAwards++;
			return ok(prize(p));
		case "TexasActivity.mobiTimePlayActivityStatus":
			return ok(obj("rounds", "" + p.roundsToday, "award_rounds", "20", "award_times", "" + p.timeAwards));
		case "TexasActivity.mobiTimePlayActivityAward":
			if (p.roundsToday - 20 * p.timeAwards < 20)
				return ok("");
			p.timeAwards++;
			return ok(prize(p));
		default:
			return obj("returnNo", "-1", "returnMsg", "Unknown method " + method, "data", "");
		}
	}

	/**
	 * An activity prize, drawn at random: chips (type 1), gold (2), experience (3), a VIP card (6),
	 * an exp card (7) or emoticons (8); tid is the amount or the catalogue id. The client stores
	 * some amounts as totals, so the true totals follow over the socket.
	 */
	private static ASObject prize(Player p)
	{
		int[][] prizes = { { 1, 1000 }, { 1, 1000 }, { 1, 5000 }, { 2, 1 }, { 3, 50 }, { 6, 1 }, { 7, 11 }, { 8, 10 } };
		int[] w = p.prize != null ? p.prize : prizes[World.RANDOM.nextInt(prizes.length)];
		p.prize = null;
		switch (w[0]) {
		case 1:
			p.chips += w[1];
			break;
		case 2:
			p.gold += w[1];
			break;
		case 3:
			p.exp += w[1];
			break;
		case 6:
			Account.grantCard(p, 1, w[1]);
			break;
		case 7:
			Account.grantCard(p, 2, w[1]);
			break;
		default:
			p.interactions += w[1];
			break;
		}
		World.sync(p);
		return obj("tid", "" + w[1], "type", "" + w[0]);
	}

	private static World.Feedback feedback(Player p, String id)
	{
		for (World.Feedback f : World.FEEDBACK)
			if (f.uid == p.id && ("" + f.id).equals(id))
				return f;
		return null;
	}

	private static int roomId(Player f)
	{
		return f.table != null && (f.session != null || f.bot) ? f.table.id : 0;
	}

	private static int num(String s, int otherwise)
	{
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
