package servers;

import java.util.HashMap;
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
}
