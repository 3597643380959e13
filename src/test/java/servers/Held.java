package servers;

import java.util.ArrayList;
import java.util.List;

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
			for (Player p : World.PLAYERS.values())
				if (fbid != null ? fbid.equals(p.fbid) : uuid.equals(p.uuid) && p.fbid == null)
					return p;
			return null;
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

	/** The room the player is in, or 0. */
	public static int room(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return t == null ? 0 : t.id;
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
}
