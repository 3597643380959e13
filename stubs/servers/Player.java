package servers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for a player's record on the game's servers: profile, money, statistics, friends,
 * messages, owned gifts and cards, and the daily counters the activities use. Stand-in opponents
 * (bots) are players too.
 */
final class Player
{
	/** A system message as TexasUser.getMessage lists it. */
	static final class Msg
	{
		int id, fid;
		String type, value, msg;
		long time;
	}

	/** A VIP card (type 1) or exp card (type 2) the player owns; times in epoch seconds, 0 = not yet. */
	static final class Card
	{
		int sqlId, type, catId;
		long buyTime, start, end;
	}

	/** A gift the player owns until it expires. */
	static final class Gift
	{
		int tid;
		long expire;
	}

	final int id;
	final boolean bot;
	String uuid, fbid, token;
	String nick, gender = "male", city = "", email = "", device = "android";
	long chips, gold;
	int exp, win, lose, discard, interactions, maxWin, currentProp;
	/** Best hand so far as PersoninfoActivity reads it: two digits of hand type, then five cards. */
	String bestWin = "";
	long bestValue = -1;
	byte[] photo;
	final Set<Integer> friends = new LinkedHashSet<>();
	final List<Msg> messages = new ArrayList<>();
	final List<Card> cards = new ArrayList<>();
	final List<Gift> gifts = new ArrayList<>();

	/** Daily counters, reset when {@link #day} is not today. */
	long day, lastLoginDay, lotteryDay = -1;
	int loginDays, loginReward, onlineStep, helps, givenToday, roundsToday, lotteryAwards, timeAwards;
	boolean loginRewardDue;
	long onlineReadyAt;
	/** The next activity prize (type, amount) when a test has chosen it (Held.nextPrize); else one is drawn. */
	int[] prize;

	GameServer.Session session;
	/** When the connection was lost (ms); a seated player keeps the seat for a while after. */
	long offlineAt;
	Table table;

	Player(int id, boolean bot, String nick, long chips)
	{
		this.id = id;
		this.bot = bot;
		this.nick = nick;
		this.chips = chips;
	}

	/** Resets the daily counters on the first use of a new day. */
	void today()
	{
		long d = World.today();
		if (day != d) {
			day = d;
			onlineStep = 1;
			onlineReadyAt = System.currentTimeMillis() + World.ONLINE_WAIT[0] * 1000L;
			helps = 0;
			givenToday = 0;
			roundsToday = 0;
			lotteryAwards = 0;
			timeAwards = 0;
		}
	}

	/** 0 = Facebook user (the client loads the Facebook photo), 1 = visitor. */
	int userType()
	{
		return fbid != null ? 0 : 1;
	}

	int level()
	{
		return World.level(exp);
	}

	boolean vip()
	{
		long now = World.now();
		for (Card c : cards)
			if (c.type == 1 && c.end > now)
				return true;
		return false;
	}

	boolean expCard()
	{
		long now = World.now();
		for (Card c : cards)
			if (c.type == 2 && c.start <= now && c.end > now)
				return true;
		return false;
	}

	/** Chips off the table plus the bankroll at the table. */
	long wealth()
	{
		return chips + (table != null ? table.bankOf(this) : 0);
	}

	void send(int cmd, Out body)
	{
		if (session != null)
			session.send(cmd, body);
	}

	/** A Facebook user's name is the Facebook id (the client loads that photo); a visitor's is not numeric. */
	String username()
	{
		return fbid != null ? fbid : "guest" + id;
	}

	/** 0x4000: the request failed with that code. */
	void error(int code)
	{
		send(0x4000, new Out().i8(code));
	}

	Msg message(String type, String value, String text, int fid)
	{
		Msg m = new Msg();
		m.id = World.nextId();
		m.type = type;
		m.value = value;
		m.msg = text;
		m.fid = fid;
		m.time = World.now();
		messages.add(0, m);
		send(0x401D, new Out().i32(messages.size()));
		return m;
	}
}
