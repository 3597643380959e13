package servers;

import java.util.ArrayList;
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

	public static int exp(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).exp;
		}
	}

	public static int level(Object player)
	{
		synchronized (World.LOCK) {
			return ((Player) player).level();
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

	/** The room of the table the player is at, or 0. */
	public static int roomId(Object player)
	{
		synchronized (World.LOCK) {
			Table t = ((Player) player).table;
			return t != null ? t.id : 0;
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
}
