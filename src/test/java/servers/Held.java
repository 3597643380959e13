package servers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the stand-in servers hold for a player, for the tests to compare the screens with. */
public final class Held
{
	private Held()
	{
	}

	/** The player of a device's uuid (visitor) or of a Facebook id, or null. */
	public static Object player(String uuid, String fbid)
	{
		synchronized (World.LOCK) {
			return World.find(uuid, fbid);
		}
	}

	public static String name(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).nick;
		}
	}

	public static long chips(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).chips;
		}
	}

	/** The rooms of a room-list tab: id, name, small blind, big blind, players, seats, minimum and maximum buy-in. */
	public static List<Object[]> rooms(int type)
	{
		synchronized (World.LOCK) {
			List<Object[]> rooms = new ArrayList<>();
			for (Table t : World.TABLES.values())
				if (t.type == type)
					rooms.add(new Object[] { t.id, t.name, t.sb, t.bb, t.seated(), t.max, t.minBuy, t.maxBuy });
			return rooms;
		}
	}

	/** The player's seat, or -1. */
	public static int seat(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return t == null ? -1 : t.seatOf((Player) player);
		}
	}

	/** The chips the player has on the table. */
	public static long bank(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return t == null ? 0 : t.bankOf((Player) player);
		}
	}

	/** The chips the player has put in the hand dealt last: they stay counted until the next deal. */
	public static long putIn(Object player)
	{
		synchronized (World.LOCK) {
			Player p = (Player) player;
			return p.table.put[p.table.seatOf(p)];
		}
	}

	/** The player's hole cards in the hand dealt last. */
	public static int[] hole(Object player)
	{
		synchronized (World.LOCK) {
			Player p = (Player) player;
			return p.table.hole[p.table.seatOf(p)].clone();
		}
	}

	/** How many hands the player's table has dealt, and whether the last one is over (0 or 1). */
	public static int[] hand(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return new int[] { t.handNo, !t.running || t.settled ? 1 : 0 };
		}
	}

	/** The players seated at the player's table: id, nickname, chips on the table. */
	public static List<Object[]> seated(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			List<Object[]> seated = new ArrayList<>();
			for (int s = 0; s < t.max; s++)
				if (t.seat[s] != null)
					seated.add(new Object[] { t.seat[s].id, t.seat[s].nick, t.bank[s] });
			return seated;
		}
	}

	/** What the player has to put in to call now (0: nothing to call). */
	public static long toCall(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			int s = t.seatOf((Player) player);
			return Math.min(Math.max(0, t.currentBet - t.bet[s]), t.bank[s]);
		}
	}

	/** Whether the player sat down with automatic buy-in. */
	public static boolean autoBuyIn(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return t.rebuy[t.seatOf((Player) player)];
		}
	}

	/** The hands shown at the showdown of the last hand: player id, hand type (1-10), value (larger wins). */
	public static List<long[]> showdown(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			List<long[]> shown = new ArrayList<>();
			for (int s = 0; s < t.max; s++)
				if (t.seat[s] != null && t.in[s] && !t.folded[s]) {
					HandValue h = HandValue.of(t.hole[s][0], t.hole[s][1], t.board.get(0), t.board.get(1),
							t.board.get(2), t.board.get(3), t.board.get(4));
					shown.add(new long[] { t.seat[s].id, h.type, h.value });
				}
			return shown;
		}
	}

	public static int id(Object player)
	{
		return ((Player) player).id;
	}

	public static long gold(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).gold;
		}
	}

	public static byte[] photo(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).photo;
		}
	}

	/** Gives the player a card of the catalogue, not activated, as an activity's prize does. */
	public static void giveCard(Object player, int type, int catalogueId)
	{
		synchronized (World.LOCK) {
			Account.grantCard((Player) player, type, catalogueId);
		}
	}

	/** The player's cards of a catalogue entry, each as its end time (epoch seconds, 0 = not activated). */
	public static List<Long> cards(Object player, int type, int catalogueId)
	{
		synchronized (World.LOCK) {
			List<Long> ends = new ArrayList<>();
			for (Player.Card c : ((Player) player).cards)
				if (c.type == type && c.catId == catalogueId)
					ends.add(c.end);
			return ends;
		}
	}

	/** The player of that nickname, or null. */
	public static Object named(String nick)
	{
		synchronized (World.LOCK) {
			for (Player p : World.PLAYERS.values())
				if (p.nick.equals(nick))
					return p;
			return null;
		}
	}

	/** Chips off the table plus the bankroll at the table, as the ranking and friend lists count them. */
	public static long wealth(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).wealth();
		}
	}

	public static int level(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).level();
		}
	}

	/** The nicknames of the player's friends. */
	public static List<String> friends(Object player)
	{
		synchronized (World.LOCK) {
			List<String> l = new ArrayList<>();
			for (int id : ((Player) player).friends)
				l.add(World.PLAYERS.get(id).nick);
			return l;
		}
	}

	/** The id of the table the player is at, or 0. */
	public static int table(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return t != null ? t.id : 0;
		}
	}

	/** The player's messages, newest first, each as its value code and text ("P Ana,"). */
	public static List<String> messages(Object player)
	{
		synchronized (World.LOCK) {
			List<String> l = new ArrayList<>();
			for (Player.Msg m : ((Player) player).messages)
				l.add(m.value + " " + m.msg);
			return l;
		}
	}

	/** The player's feedback, newest first, each as its question, content and replies, one a line. */
	public static List<String> feedback(Object player)
	{
		synchronized (World.LOCK) {
			List<String> l = new ArrayList<>();
			for (World.Feedback f : World.FEEDBACK)
				if (f.uid == ((Player) player).id) {
					StringBuilder b = new StringBuilder(f.question + "\n" + f.content);
					for (Map<String, String> d : f.deals)
						b.append("\n").append(d.get("content"));
					l.add(b.toString());
				}
			return l;
		}
	}

	/** Takes every player who is not a stand-in opponent off the table, as if each had left it. */
	public static void leaveTables()
	{
		synchronized (World.LOCK) {
			for (Player p : World.PLAYERS.values())
				if (!p.bot && p.table != null)
					p.table.drop(p);
		}
	}

	public static int exp(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).exp;
		}
	}

	/** The experience at which a level ends, as the level table (0x6002) gives it. */
	public static int levelExp(int level)
	{
		return World.levelExp(level);
	}

	public static int interactions(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).interactions;
		}
	}

	/** Days logged in one after the other, as the continue-login reward (0x4055) told them. */
	public static int loginDays(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).loginDays;
		}
	}

	/** The names of the rows of a config file (props.xml, vipcard.xml, expcard.xml, expression.xml). */
	public static List<String> catalogue(String file)
	{
		List<String> names = new ArrayList<>();
		for (Map<String, String> row : Catalogue.FILES.get(file))
			names.add(row.get("name"));
		return names;
	}

	/** Counts hands as played today at the tables, for the activities that reward them. */
	public static void playHands(Object player, int hands)
	{
		synchronized (World.LOCK) {
			((Player) player).roundsToday += hands;
		}
	}


	/** Takes all the player's chips, as losing them at the tables would, and tells the client (0x4042). */
	public static void bankrupt(Object player)
	{
		synchronized (World.LOCK) {
			((Player) player).chips = 0;
			World.sync((Player) player);
		}
	}

	/** Chooses the player's next activity prize: its type (1 chips, 2 gold, 3 experience, ...) and amount. */
	public static void nextPrize(Object player, int type, int amount)
	{
		synchronized (World.LOCK) {
			((Player) player).prize = new int[] { type, amount };
		}
	}

	/** Prizes of the play-time activity taken today. */
	public static int timeAwards(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).timeAwards;
		}
	}

	/** The trophy ids (tid) of the player's daily lottery draws, the latest first. */
	public static List<String> draws(Object player)
	{
		synchronized (World.LOCK) {
			List<String> tids = new ArrayList<>();
			for (Map<String, String> d : World.LOTTERY)
				if (d.get("uid").equals("" + ((Player) player).id))
					tids.add(d.get("tid"));
			return tids;
		}
	}

	/** Only a test's own call: a championship of the first kind that starts in the given seconds; its id. */
	public static int championshipIn(int seconds)
	{
		synchronized (World.LOCK) {
			return new Field(0, World.now() + seconds).id;
		}
	}

	public static int applied(int fieldId)
	{
		synchronized (World.LOCK) {
			return Field.get(fieldId).applied.size();
		}
	}

	/** The player's final place in that championship, 0 while it plays on. */
	public static int place(int fieldId, Object player)
	{
		synchronized (World.LOCK) {
			return Field.get(fieldId).places.getOrDefault(((Player) player).id, 0);
		}
	}

	/** The player's rank by chips in that championship while at its table, else the final place. */
	public static int rank(int fieldId, Object player)
	{
		synchronized (World.LOCK) {
			return Field.get(fieldId).rank((Player) player);
		}
	}

	/** The name and chips of each player at that championship's table. */
	public static Map<String, Long> standings(int fieldId)
	{
		synchronized (World.LOCK) {
			Table t = Field.get(fieldId).table;
			Map<String, Long> chips = new HashMap<>();
			for (int s = 0; t != null && s < t.max; s++)
				if (t.seat[s] != null)
					chips.put(t.seat[s].nick, t.bank[s]);
			return chips;
		}
	}

	/** Whether it is the player's turn at that championship's table. */
	public static boolean toAct(int fieldId, Object player)
	{
		synchronized (World.LOCK) {
			Table t = Field.get(fieldId).table;
			return t != null && t.running && !t.settled && t.turn >= 0 && t.seat[t.turn] == player;
		}
	}

	/** Only a test's own call: the player's online reward is due now, as if its countdown had run out. */
	public static void onlineRewardDue(Object player)
	{
		synchronized (World.LOCK) {
			((Player) player).today();
			((Player) player).onlineReadyAt = System.currentTimeMillis();
		}
	}

	/**
	 * The step of today's online reward (1 to 5, then 6 when all are taken), the seconds until it is due and
	 * the seconds that its countdown takes in all (0 when all are taken).
	 */
	public static int[] onlineReward(Object player)
	{
		synchronized (World.LOCK) {
			Player p = (Player) player;
			return new int[] { p.onlineStep, (int) Math.max(0, (p.onlineReadyAt - System.currentTimeMillis()) / 1000),
					p.onlineStep <= World.ONLINE_WAIT.length ? World.ONLINE_WAIT[p.onlineStep - 1] : 0 };
		}
	}

	/** The slot machine's pots, one for each bet (200, 2000, 20000, 200000). */
	public static long[] slotPots()
	{
		synchronized (World.LOCK) {
			return World.SLOT_POTS.clone();
		}
	}

	/** The catalogue ids (tid) of the gifts the player owns. */
	public static List<Integer> gifts(Object player)
	{
		synchronized (World.LOCK) {
			List<Integer> tids = new ArrayList<>();
			for (Player.Gift g : ((Player) player).gifts)
				tids.add(g.tid);
			return tids;
		}
	}
}
