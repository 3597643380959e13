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
}
