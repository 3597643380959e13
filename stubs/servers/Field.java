package servers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for one championship of the game server (room type 17): the players who paid the fee,
 * the table they play at with championship chips, rising blinds, eliminations and the prizes the
 * client shows for places one to four. A new championship of each kind is scheduled when one starts.
 * Blinds rise every five minutes, as the table's countdown (0x4032, 0x4033) counts.
 */
final class Field
{
	static final int CHIPS = 2000;
	static final int[] FEES = { 1000, 5000, 20000 };
	static final int[] EVERY_MINUTES = { 10, 30, 60 };
	static final int BLIND_SECONDS = 300;
	static final long[][] PRIZES = { { 500000, 150000, 100000, 50000 }, { 1000000, 300000, 200000, 100000 },
			{ 2000000, 600000, 400000, 200000 } };
	private static int ids;

	final int id, type;
	final long start;
	final Set<Integer> applied = new LinkedHashSet<>();
	final Map<Integer, Integer> places = new HashMap<>();
	Table table;
	boolean started, over;
	long nextBlindAt;
	int entrants;

	Field(int type, long start)
	{
		this.id = ++ids;
		this.type = type;
		this.start = start;
		World.FIELDS.add(this);
		World.later(Math.max(0, (start - 240 - World.now()) * 1000), this::announce);
		World.later(Math.max(0, (start - 60 - World.now()) * 1000), this::announce);
		World.later(Math.max(0, (start - World.now()) * 1000), this::begin);
	}

	/**
	 * The first championship of each kind: in one to two minutes (so it can be entered at once and
	 * starts soon after the servers), in 30 and in 60 minutes.
	 */
	static void init()
	{
		long minute = World.now() / 60 * 60;
		new Field(0, minute + 2 * 60);
		new Field(1, minute + 30 * 60);
		new Field(2, minute + 60 * 60);
	}

	static Field get(int id)
	{
		for (Field f : World.FIELDS)
			if (f.id == id)
				return f;
		return null;
	}

	/** 0x1026 → 0x404C: the championships not started yet, soonest first, and those this player applied to. */
	static Out list(Player p)
	{
		List<Field> open = new ArrayList<>();
		for (Field f : World.FIELDS)
			if (!f.started)
				open.add(f);
		open.sort((a, b) -> Long.compare(a.start, b.start));
		Out o = new Out().i32(open.size());
		for (Field f : open)
			o.i16(f.id).i8(f.type).i32(FEES[f.type]).i32(f.applied.size()).i64(f.start);
		o.i64(World.now());
		List<Field> mine = new ArrayList<>();
		for (Field f : open)
			if (f.applied.contains(p.id))
				mine.add(f);
		o.i8(mine.size());
		for (Field f : mine)
			o.i16(f.id);
		return o;
	}

	/** 0x1027: pays the fee; 0x404D, or 0x4000 (started, not enough money, no such championship). */
	static void apply(Player p, int id)
	{
		Field f = get(id);
		if (f == null || f.started) {
			p.error(f == null ? 0x1B : 0x19);
			return;
		}
		if (!f.applied.contains(p.id)) {
			if (p.chips < FEES[f.type]) {
				p.error(0x1A);
				return;
			}
			p.chips -= FEES[f.type];
			f.applied.add(p.id);
		}
		p.send(0x404D, new Out().i16(f.id).i64(p.chips).i32(f.applied.size()));
	}

	/** 0x1012 with type 17: an applied player takes a seat with championship chips; 0x4002. */
	static void enter(Player p, int id)
	{
		Field f = get(id);
		if (f == null || !f.applied.contains(p.id)) {
			p.error(0x1B);
			return;
		}
		Table t = f.table();
		if (t.seatOf(p) < 0) {
			int s = t.freeSeat();
			if (f.started || s < 0) {
				p.error(0x19);
				return;
			}
			if (p.table != null)
				p.table.drop(p);
			f.seat(p, s);
		}
		t.enter(p);
	}

	private Table table()
	{
		if (table == null)
			table = new Table(170000 + id, 17, false, 9, 15, 50, "Championship " + id, this);
		return table;
	}

	private void seat(Player p, int s)
	{
		table.seat[s] = p;
		table.bank[s] = CHIPS;
		table.status[s] = 0;
		p.table = table;
		table.broadcast(0x4006, table.user(new Out(), s));
	}

	/** Four minutes and one minute before the start: 0x4051 to the applied players not at the table yet. */
	private void announce()
	{
		if (started)
			return;
		int minutes = (int) Math.max(0, (start - World.now() + 59) / 60);
		for (int uid : applied) {
			Player p = World.PLAYERS.get(uid);
			if (p != null && (table == null || table.seatOf(p) < 0))
				p.send(0x4051, new Out().i8(minutes).i16(id).i8(type));
		}
	}

	/** Start time: stand-in opponents fill the table to four, 0x4033, the first hand. */
	private void begin()
	{
		started = true;
		new Field(type, start + EVERY_MINUTES[type] * 60L);
		if (table == null || table.seated() == 0) {
			over = true;
			return;
		}
		while (table.seated() < 4)
			seat(World.bot(), table.freeSeat());
		entrants = table.seated();
		nextBlindAt = World.now() + BLIND_SECONDS;
		table.broadcast(0x4033, new Out().i8(0));
		table.maybeStart();
	}

	/** At the start of a hand: blinds double every five minutes (0x4032). */
	void blinds(Table t)
	{
		if (World.now() < nextBlindAt)
			return;
		t.sb *= 2;
		t.bb *= 2;
		nextBlindAt += BLIND_SECONDS;
		t.broadcast(0x4032, new Out());
	}

	/** After each hand: players without chips are out (0x404E), the last one wins; else 0x4052. */
	void handOver(Table t)
	{
		List<Player> busted = new ArrayList<>();
		for (int s = 0; s < t.max; s++)
			if (t.seat[s] != null && t.bank[s] == 0)
				busted.add(t.seat[s]);
		int left = t.seated() - busted.size();
		int rank = t.seated();
		for (Player p : busted) {
			place(p, rank--);
			t.standUp(p, 0);
		}
		List<Integer> rest = new ArrayList<>();
		boolean humans = false;
		for (int s = 0; s < t.max; s++)
			if (t.seat[s] != null) {
				rest.add(s);
				humans |= !t.seat[s].bot;
			}
		if (left <= 1 || !humans) {
			// the last player wins; with no player left but stand-ins, they finish by their chips
			rest.sort((a, b) -> Long.compare(t.bank[b], t.bank[a]));
			int r = 1;
			for (int s : rest) {
				Player p = t.seat[s];
				place(p, r++);
				t.standUp(p, 0);
			}
			over = true;
			t.broadcast(0x404F, new Out());
			return;
		}
		for (Player p : t.viewers)
			p.send(0x4052, new Out().i16(rank(p)).i16(entrants).i16(left).i16(1));
	}

	/**
	 * A final place: prize for places one to four, 0x404E to the player, kept for the winners list
	 * (whose date the client shows as written).
	 */
	private void place(Player p, int rank)
	{
		places.put(p.id, rank);
		long award = rank <= 4 ? PRIZES[type][rank - 1] : 0;
		p.chips += award;
		p.send(0x404E, new Out().i16(rank).i16(entrants).i32((int) award).i8(rank == 1 ? 0 : 1).i8(type));
		if (award > 0)
			World.sync(p);
		if (rank <= 4) {
			Map<String, String> w = new HashMap<>();
			w.put("id", "" + id);
			w.put("bonus", "" + award);
			w.put("game_players", "" + entrants);
			w.put("game_time", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(start * 1000)));
			w.put("game_type", "" + type);
			w.put("nickname", p.nick);
			w.put("ranking", "" + rank);
			w.put("uid", "" + p.id);
			w.put("username", p.username());
			w.put("utype", "" + p.userType());
			World.WINNERS.add(0, w);
		}
	}

	int rank(Player p)
	{
		int s = table == null ? -1 : table.seatOf(p);
		if (s < 0)
			return places.getOrDefault(p.id, 0);
		int r = 1;
		for (int k = 0; k < table.max; k++)
			if (table.seat[k] != null && table.bank[k] > table.bank[s])
				r++;
		return r;
	}

	/** 0x1029 → 0x4053; the blind time is the seconds left to the next rise, as the table counts it down. */
	Out time(Player p)
	{
		return new Out().i64(World.now()).i64(start).i64((started ? nextBlindAt : start + BLIND_SECONDS) - World.now())
				.i16(started ? entrants : applied.size()).i16(rank(p)).i16(id).i8(type)
				.i16(table == null ? 0 : table.seated()).i16(1);
	}

	/** 0x1028 → 0x4050: the players still in, most chips first. */
	Out ranks(Player p)
	{
		List<Integer> seats = new ArrayList<>();
		for (int s = 0; table != null && s < table.max; s++)
			if (table.seat[s] != null)
				seats.add(s);
		seats.sort((a, b) -> Long.compare(table.bank[b], table.bank[a]));
		Out o = new Out().i16(rank(p)).i16(seats.size()).i16(started ? entrants : applied.size()).i16(seats.size());
		for (int s : seats) {
			Player q = table.seat[s];
			o.i32((int) table.bank[s]).str(q.fbid == null ? "" : q.fbid).str(q.nick);
		}
		return o;
	}
}
