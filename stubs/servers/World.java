package servers;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's servers' storage: everything they are told during the run, in memory.
 * Players (and the stand-in opponents), their login tokens, the rooms and tables, feedback,
 * lottery draws, championships and the slot machine pots. All state is read and changed under
 * {@link #LOCK}; timed work runs on one daemon thread through {@link #later}.
 */
final class World
{
	static final Object LOCK = new Object();
	static final Random RANDOM = new SecureRandom();
	static final String GAME_HOST = "game-server.example";
	static final int GAME_PORT = 16555;
	/** The app's versionName: sent as both minimum and latest version at login. */
	static final String VERSION = "1.0";
	/** A new player's chips (and ten interactive emoticons, and gold for a first card in the shop). */
	static final long NEW_PLAYER_CHIPS = 50000, NEW_PLAYER_GOLD = 20;
	static final int[] ONLINE_WAIT = { 60, 180, 300, 600, 900 };
	static final int[] ONLINE_REWARD = { 200, 500, 1000, 2000, 5000 };
	static final int[] SLOT_BETS = { 200, 2000, 20000, 200000 };
	/** Daily lottery trophies (LotteryView): 1 and 2 are 10 and 20 emoticons, the rest chips; with weights. */
	static final int[][] TROPHIES = { { 1, 10 }, { 2, 5 }, { 200, 30 }, { 500, 25 }, { 1000, 15 }, { 2000, 10 },
			{ 5000, 4 }, { 1000000, 1 } };

	/** A feedback thread (TexasFeedback.*) with its replies. */
	static final class Feedback
	{
		int id, uid;
		String question, content, state = "0";
		long time;
		final List<Map<String, String>> deals = new ArrayList<>();
	}

	static final Map<Integer, Player> PLAYERS = new LinkedHashMap<>();
	static final Map<String, Player> TOKENS = new HashMap<>();
	static final Map<Integer, Table> TABLES = new LinkedHashMap<>();
	static final List<Feedback> FEEDBACK = new ArrayList<>();
	static final List<Map<String, String>> LOTTERY = new ArrayList<>();
	static final List<Field> FIELDS = new ArrayList<>();
	static final List<Map<String, String>> WINNERS = new ArrayList<>();
	static final long[] SLOT_POTS = { 20000, 200000, 2000000, 20000000 };
	/** The store orders whose purchase has been credited (verify.php). */
	static final Set<String> ORDERS = new HashSet<>();

	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stand-in timer");
		t.setDaemon(true);
		return t;
	});
	private static int ids = 1000, playerIds = 10000, botIds = 90000;

	private World()
	{
	}

	/**
	 * Rooms of the five room-list tabs, each table with the stand-in opponents seated on the seats
	 * given (an empty and a full beginner room among them).
	 */
	static void init()
	{
		room(1, false, 9, 50, "Beginner 1", 1, 7);
		room(1, false, 5, 50, "Beginner 2", 1, 3);
		room(1, false, 9, 100, "Beginner 3", 1, 7);
		room(1, false, 2, 100, "Beginner duel", 1);
		room(1, false, 9, 25, "Beginner 4");
		room(1, false, 3, 25, "Beginner trio", 0, 1, 2);
		room(2, false, 9, 500, "Amateur 1", 1, 7);
		room(2, false, 6, 1000, "Amateur 2", 1, 4);
		room(3, false, 9, 5000, "Advanced 1", 1, 7);
		room(3, false, 5, 10000, "Advanced 2", 1, 3);
		room(4, false, 9, 50000, "Professional 1", 1, 7);
		room(4, false, 6, 100000, "Professional 2", 1, 4);
		room(5, true, 6, 100, "Fast 1", 1, 4);
		room(5, true, 9, 1000, "Fast 2", 1, 7);
	}

	private static void room(int type, boolean fast, int max, int sb, String name, int... botSeats)
	{
		int id = type * 1000 + 1 + (int) TABLES.values().stream().filter(t -> t.type == type).count();
		Table t = new Table(id, type, fast, max, fast ? 8 : 15, sb, name, null);
		TABLES.put(id, t);
		for (int s : botSeats)
			t.seatBot(bot(), s);
	}

	private static final String[] BOT_NAMES = { "Ana", "Luka", "Nina", "Marko", "Eva", "Jan", "Petra", "Tim", "Maja",
			"Rok", "Sara", "Matej", "Zala", "Nik", "Lara", "Gal", "Ema", "Jure", "Tina", "Vid", "Pia", "Bor", "Neja",
			"Tilen" };

	/** A new stand-in opponent. */
	static Player bot()
	{
		int n = botIds++ - 90000;
		Player b = new Player(botIds, true, BOT_NAMES[n % BOT_NAMES.length] + (n < BOT_NAMES.length ? "" : "" + n),
				10000000);
		b.gender = n % 2 == 0 ? "female" : "male";
		b.city = "Ljubljana";
		PLAYERS.put(b.id, b);
		return b;
	}

	/** The player of a device's uuid (visitor) or of a Facebook id, or null. */
	static Player find(String uuid, String fbid)
	{
		for (Player q : PLAYERS.values())
			if (fbid != null ? fbid.equals(q.fbid) : uuid.equals(q.uuid) && q.fbid == null)
				return q;
		return null;
	}

	/**
	 * The HTTP login: finds the player of this device (uuid) or Facebook id, or makes a new one, and
	 * gives it a new token. Also counts the days logged in one after the other.
	 */
	static Player login(String uuid, String fbid)
	{
		Player p = find(uuid, fbid);
		if (p == null) {
			p = new Player(++playerIds, false, (fbid != null ? "Player" : "Guest") + (playerIds), NEW_PLAYER_CHIPS);
			p.uuid = uuid;
			p.fbid = fbid;
			p.interactions = 10;
			p.gold = NEW_PLAYER_GOLD;
			PLAYERS.put(p.id, p);
		}
		if (p.token != null)
			TOKENS.remove(p.token);
		p.token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		TOKENS.put(p.token, p);
		long d = today();
		if (p.lastLoginDay != d) {
			p.loginDays = p.lastLoginDay == d - 1 ? Math.min(p.loginDays + 1, 5) : 1;
			p.lastLoginDay = d;
			p.loginReward = 1000 * p.loginDays;
			p.chips += p.loginReward;
			p.loginRewardDue = true;
			for (Player.Card c : p.cards)
				if (c.type == 1 && c.end > now())
					p.chips += Catalogue.num(Catalogue.find("vipcard.xml", c.catId), "dailymoney");
		}
		p.today();
		return p;
	}

	static Player byToken(Object token)
	{
		return TOKENS.get(String.valueOf(token));
	}

	static Player player(String id)
	{
		try {
			return PLAYERS.get(Integer.parseInt(id.trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	static int nextId()
	{
		return ++ids;
	}

	/** Epoch seconds. */
	static long now()
	{
		return System.currentTimeMillis() / 1000;
	}

	static long today()
	{
		return LocalDate.now().toEpochDay();
	}

	/** Experience at which a level ends (cumulative), as the hall's exp bar reads the 0x6002 table. */
	static int levelExp(int level)
	{
		return 50 * level * (level + 1);
	}

	static int level(int exp)
	{
		int l = 1;
		while (l < 30 && exp >= levelExp(l))
			l++;
		return l;
	}

	/** Runs the work later under the lock. */
	static ScheduledFuture<?> later(long millis, Runnable r)
	{
		return TIMER.schedule(() -> {
			synchronized (LOCK) {
				try {
					r.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Tells the player's client, a moment later, its emoticons, chips, gold and experience (0x4042
	 * types 1 to 4) after a change made outside the socket.
	 */
	static void sync(Player p)
	{
		later(1000, () -> {
			p.send(0x4042, new Out().i8(1).i32(p.interactions));
			p.send(0x4042, new Out().i8(2).i64(p.chips));
			p.send(0x4042, new Out().i8(3).i64(p.gold));
			p.send(0x4042, new Out().i8(4).i32(p.exp));
		});
	}

	/** Draws one daily lottery trophy by weight. */
	static int drawTrophy()
	{
		int total = 0;
		for (int[] t : TROPHIES)
			total += t[1];
		int r = RANDOM.nextInt(total);
		for (int[] t : TROPHIES)
			if ((r -= t[1]) < 0)
				return t[0];
		return TROPHIES[0][0];
	}
}
