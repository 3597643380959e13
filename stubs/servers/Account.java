package servers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's account services behind the socket: chat, friends, giving chips,
 * gifts, VIP and exp cards, the online reward, bankruptcy help and the slot machine. Every method
 * runs under World.LOCK.
 */
final class Account
{
	static final int BANKRUPT_BELOW = 1000, HELPS_A_DAY = 3, HELP_CHIPS = 2000, GIVE_LIMIT = 100000;
	/** The slot machine's prizes: per cent of the pot for three 4s, 5s and 6s; times the bet for three 0s to 3s. */
	static final int[] POT_SHARE = { 30, 40, 60 }, TIMES_BET = { 10, 30, 50, 100 };

	private Account()
	{
	}

	/** 0x1006 → 0x4016 to everyone at the table (the sender too); an interactive animation (7) costs one. */
	static void chat(Player p, int uid, int type, String msg, String name)
	{
		if (type == 7) {
			if (p.interactions <= 0)
				return;
			p.interactions--;
			p.send(0x4042, new Out().i8(1).i32(p.interactions));
		}
		Out o = new Out().i32(uid).i8(type).str(msg).str(name);
		toTable(p, 0x4016, o);
	}

	/**
	 * 0x100B type 1: a request message to the other player (0x401D) and 0x4021 to the requester's
	 * table; stand-in opponents accept at once.
	 */
	static void addFriend(Player p, int fid)
	{
		Player f = World.PLAYERS.get(fid);
		if (f == null || f == p) {
			p.error(0x0D);
			return;
		}
		if (p.friends.contains(fid)) {
			p.error(0x0E);
			return;
		}
		if (p.table != null)
			p.table.broadcast(0x4021, new Out().i32(p.id).i32(fid));
		if (f.bot)
			befriend(f, p);
		else
			f.message("1", "REQ", p.nick + ",", p.id);
	}

	/** 0x100B type 2: the player accepts the request message with this id. */
	static void acceptFriend(Player p, int msgId)
	{
		for (Player.Msg m : p.messages)
			if (m.id == msgId && "REQ".equals(m.value)) {
				p.messages.remove(m);
				Player from = World.PLAYERS.get(m.fid);
				if (from != null)
					befriend(p, from);
				return;
			}
	}

	/** Friends both ways; the requester gets a message, both get 0x4022 (playerId = the one told). */
	private static void befriend(Player accepter, Player requester)
	{
		accepter.friends.add(requester.id);
		requester.friends.add(accepter.id);
		requester.message("2", "P", accepter.nick + ",", accepter.id);
		Set<Player> told = new HashSet<>(requester.table != null ? requester.table.viewers : List.of(requester));
		told.add(requester);
		for (Player v : told)
			v.send(0x4022, v == accepter ? new Out().i32(accepter.id).i32(requester.id)
					: new Out().i32(requester.id).i32(accepter.id));
		if (!told.contains(accepter))
			accepter.send(0x4022, new Out().i32(accepter.id).i32(requester.id));
	}

	/** 0x100F: chips from the player's chips to another player's, up to a daily limit; 0x4028. */
	static void giveChips(Player p, int rid, int amount)
	{
		Player r = World.PLAYERS.get(rid);
		if (r == null || r == p) {
			p.error(0x0F);
			return;
		}
		int limit = GIVE_LIMIT - p.givenToday;
		int ok = (int) Math.min(Math.min(amount, p.chips), limit);
		if (ok <= 0) {
			p.error(0x10);
			return;
		}
		p.chips -= ok;
		r.chips += ok;
		p.givenToday += ok;
		r.message("2", "M", p.nick + "," + ok, p.id);
		boolean same = p.table != null && p.table == r.table;
		Out o = new Out().i8(same ? 1 : 0).i32(ok).i32(amount - ok).i32(limit - ok).i64(p.chips).i64(r.chips)
				.i32((int) (r.table != null ? r.table.bankOf(r) : 0)).i32(p.id).i32(r.id);
		toTable(p, 0x4028, o);
		if (!same)
			World.sync(r);
	}

	/** 0x1011 type 3: a gift from the catalogue for each player named, paid in chips or gold; 0x402E, 0x4030. */
	static void buyGift(Player p, int type, int propId, List<Integer> ids)
	{
		Map<String, String> row = Catalogue.find("props.xml", propId);
		if (type != 3 || row == null || ids.isEmpty()) {
			p.error(0x0B);
			return;
		}
		long money = (long) Catalogue.num(row, "sellmoney") * ids.size();
		long gold = (long) Catalogue.num(row, "sellgold") * ids.size();
		if (p.chips < money || p.gold < gold) {
			p.error(money > 0 ? 0x17 : 0x0A);
			return;
		}
		p.chips -= money;
		p.gold -= gold;
		for (int id : ids) {
			Player r = World.PLAYERS.get(id);
			if (r == null)
				continue;
			Player.Gift g = new Player.Gift();
			g.tid = propId;
			g.expire = World.now() + Catalogue.num(row, "days") * 86400L;
			r.gifts.add(g);
			r.currentProp = propId;
			if (r != p && !r.bot)
				r.message("2", "T", p.nick + ",", p.id);
		}
		p.send(0x402E, new Out().i8(3).i8(money > 0 ? 0 : 2).i32(propId).i64(p.chips).i32((int) p.gold));
		if (p.table != null) {
			Out o = new Out().i32(propId).i32(p.id).i8(ids.size());
			for (int id : ids)
				o.i32(id);
			p.table.broadcast(0x4030, o);
		}
		World.later(1000, () -> {
			for (int id : ids)
				if (thank(World.PLAYERS.get(id), p))
					break;
		});
	}

	/**
	 * The first stand-in opponent given a gift asks the giver to be friends (the client answers one
	 * request at a time), unless they are friends or it has asked already; whether it asked.
	 */
	private static boolean thank(Player bot, Player giver)
	{
		if (bot == null || !bot.bot || bot.friends.contains(giver.id))
			return false;
		for (Player.Msg m : giver.messages)
			if (m.fid == bot.id && "REQ".equals(m.value))
				return false;
		addFriend(bot, giver.id);
		return true;
	}

	/**
	 * 0x1011 type 1, 2 or 4 (the shop): a VIP card, an exp card (not activated yet) or emoticons
	 * from the catalogue for the player, paid in gold; 0x402E (buy type 2: gold).
	 */
	static void buyProp(Player p, int type, int propId)
	{
		String file = type == 1 ? "vipcard.xml" : type == 2 ? "expcard.xml" : type == 4 ? "expression.xml" : null;
		Map<String, String> row = file != null ? Catalogue.find(file, propId) : null;
		if (row == null) {
			p.error(0x0B);
			return;
		}
		int gold = Catalogue.num(row, "sellgold");
		if (p.gold < gold) {
			p.error(0x0A);
			return;
		}
		p.gold -= gold;
		if (type == 4) {
			p.interactions += Catalogue.num(row, "amount");
			p.send(0x4042, new Out().i8(1).i32(p.interactions));
		} else
			grantCard(p, type, propId);
		p.send(0x402E, new Out().i8(type).i8(2).i32(propId).i64(p.chips).i32((int) p.gold));
	}

	/** 0x1013: shows a gift the player owns on the seat (0x402F). */
	static void useGift(Player p, int propId)
	{
		boolean owned = p.gifts.stream().anyMatch(g -> g.tid == propId && g.expire > World.now());
		if (!owned) {
			p.error(0x0C);
			return;
		}
		p.currentProp = propId;
		Out o = new Out().i32(propId).i8(p.table != null ? p.table.seatOf(p) : -1).i32(0);
		toTable(p, 0x402F, o);
	}

	/** Sends to everyone at the player's table, or to the player alone when at none. */
	private static void toTable(Player p, int cmd, Out o)
	{
		if (p.table != null)
			p.table.broadcast(cmd, o);
		else
			p.send(cmd, o);
	}

	/** 0x403D: the step of today's online reward and the seconds left. */
	private static void countdown(Player p)
	{
		p.send(0x403D, new Out().i8(p.onlineStep).i16(secondsLeft(p)));
	}

	/** 0x403D a moment after entering a room: the step of today's online reward and the seconds left. */
	static void onlineCountdown(Player p, Table t)
	{
		if (p.onlineStep > World.ONLINE_WAIT.length)
			return;
		World.later(1500, () -> {
			if (p.table == t)
				countdown(p);
		});
	}

	private static int secondsLeft(Player p)
	{
		return (int) Math.max(0, (p.onlineReadyAt - System.currentTimeMillis() + 999) / 1000);
	}

	/** 0x1019: when the time is up, the step's chips (0x403C) and the next countdown (0x403D). */
	static void onlineReward(Player p)
	{
		if (p.onlineStep > World.ONLINE_WAIT.length)
			return;
		if (secondsLeft(p) > 0) {
			countdown(p);
			return;
		}
		int amount = World.ONLINE_REWARD[p.onlineStep - 1];
		p.chips += amount;
		p.send(0x403C, new Out().i8(1).i16(amount).i64(p.chips).i16(1));
		p.onlineStep++;
		if (p.onlineStep <= World.ONLINE_WAIT.length) {
			p.onlineReadyAt = System.currentTimeMillis() + World.ONLINE_WAIT[p.onlineStep - 1] * 1000L;
			countdown(p);
		}
	}

	private static boolean bankrupt(Player p)
	{
		return p.wealth() < BANKRUPT_BELOW;
	}

	/** 0x1038 → 0x4068: helps a day and helps had today (0, 0 when the player is not bankrupt). */
	static void bankruptCheck(Player p)
	{
		boolean b = bankrupt(p);
		p.send(0x4068, new Out().i8(b ? HELPS_A_DAY : 0).i8(b ? p.helps : 0));
	}

	/** 0x102C → 0x4043: chips for a bankrupt player, a few times a day; else 0x4000. */
	static void bankruptHelp(Player p)
	{
		if (!bankrupt(p) || p.helps >= HELPS_A_DAY) {
			p.error(0x1D);
			return;
		}
		p.helps++;
		p.chips += HELP_CHIPS;
		p.send(0x4043, new Out().i8(p.helps).i16(HELP_CHIPS).i8(HELPS_A_DAY).i64(p.chips));
	}

	/**
	 * 0x1037: one spin for a bet of 200, 2000, 20000 or 200000 chips (a tenth feeds that bet's pot),
	 * paid as the client's payout table (slot_type_layout) reads from the top: three of symbol 6, 5
	 * or 4 win 60, 40 or 30 per cent of the pot; three of 3, 2, 1 or 0 win 100, 50, 30 or 10 times
	 * the bet; two alike twice the bet; a single 6 half the bet. Result type: 3 a share of the pot,
	 * 2 three alike, 1 a smaller prize, 0 none.
	 */
	static void slot(Player p, int bet)
	{
		int tier = -1;
		for (int i = 0; i < World.SLOT_BETS.length; i++)
			if (World.SLOT_BETS[i] == bet)
				tier = i;
		if (tier < 0 || p.chips < bet) {
			p.error(tier < 0 ? 0x0B : 0x17);
			return;
		}
		p.chips -= bet;
		World.SLOT_POTS[tier] += bet / 10;
		int r0 = World.RANDOM.nextInt(7), r1 = World.RANDOM.nextInt(7), r2 = World.RANDOM.nextInt(7);
		int type = 0;
		long win = 0;
		if (r0 == r1 && r1 == r2 && r0 >= 4) {
			type = 3;
			win = World.SLOT_POTS[tier] * POT_SHARE[r0 - 4] / 100;
			World.SLOT_POTS[tier] -= win;
		} else if (r0 == r1 && r1 == r2) {
			type = 2;
			win = (long) bet * TIMES_BET[r0];
		} else if (r0 == r1 || r1 == r2 || r0 == r2) {
			type = 1;
			win = 2L * bet;
		} else if (r0 == 6 || r1 == 6 || r2 == 6) {
			type = 1;
			win = bet / 2;
		}
		p.chips += win;
		Out o = new Out().i64(p.chips).i8(type).i8(r0).i8(r1).i8(r2).i32((int) win);
		p.send(0x4065, pots(o));
		if (p.table != null)
			for (Player v : p.table.viewers)
				if (v != p)
					slotPots(v);
	}

	/** 0x4066: the slot machine's pots, for a player who comes to a table. */
	static void slotPots(Player p)
	{
		p.send(0x4066, pots(new Out()));
	}

	private static Out pots(Out o)
	{
		for (long pot : World.SLOT_POTS)
			o.i32((int) pot);
		return o;
	}

	/** A card from the catalogue given to the player, not activated yet. */
	static void grantCard(Player p, int type, int catId)
	{
		Player.Card c = new Player.Card();
		c.sqlId = World.nextId();
		c.type = type;
		c.catId = catId;
		c.buyTime = World.now();
		p.cards.add(c);
	}

	/** 0x1046 → 0x407D: the player's VIP (1) and exp (2) cards, and the emoticons left (4). */
	static Out cards(Player p)
	{
		Out o = new Out().i16(p.cards.size() + (p.interactions > 0 ? 1 : 0));
		for (Player.Card c : p.cards) {
			o.i8(c.type).i32(c.catId).i32(c.sqlId).i64(c.buyTime);
			if (c.type == 1)
				o.i64(c.end);
			else
				o.i64(c.start).i64(c.end);
		}
		if (p.interactions > 0)
			o.i8(4).i32(p.interactions);
		return o;
	}

	/** 0x1047 → 0x407E: starts a card's days; a VIP card also pays its chips. */
	static void activate(Player p, int type, int sqlId)
	{
		Player.Card card = null;
		for (Player.Card c : p.cards)
			if (c.sqlId == sqlId && c.type == type)
				card = c;
		boolean ok = card != null && card.start == 0;
		if (ok) {
			Map<String, String> row = Catalogue.find(type == 1 ? "vipcard.xml" : "expcard.xml", card.catId);
			card.start = World.now();
			card.end = card.start + Catalogue.num(row, "days") * 86400L;
			if (type == 1)
				p.chips += Catalogue.num(row, "money");
		}
		Out o = new Out().i8(type).i32(sqlId).i8(ok ? 1 : 0);
		if (type == 1)
			o.i64(card != null ? card.end : 0).i64(p.chips);
		else
			o.i64(card != null ? card.start : 0).i64(card != null ? card.end : 0);
		p.send(0x407E, o.i32(card != null ? card.catId : 0));
	}
}
