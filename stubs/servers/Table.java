package servers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for one table of the game server: its seats, the players watching it, and the hands
 * played there (blinds, a shuffled deck, betting rounds, community cards, side pots, showdown),
 * sending each client the frames its TableView reads. Stand-in opponents check or call (and fold a
 * weak hand to a raise).
 * Every method runs under World.LOCK.
 */
final class Table
{
	/** How long a seated player who lost the connection keeps the seat (ms); turns time out meanwhile. */
	static final long OFFLINE_GRACE = 30000;

	/** A pot and the seats that can win it. */
	static final class Pot
	{
		long amount;
		final List<Integer> seats = new ArrayList<>();
	}

	final int id, type, max, timeout;
	final boolean fast;
	int sb, bb;
	final long minBuy, maxBuy;
	final String name;
	/** The championship this table plays, or null. */
	final Field field;

	final Player[] seat;
	final long[] bank;
	final int[] status, buyIn;
	final boolean[] rebuy;
	final Set<Player> viewers = new LinkedHashSet<>();

	// the hand
	boolean running, settled, starting;
	int handNo, step, dealer = -1, sbSeat = -1, bbSeat = -1, turn = -1, currentBet, minRaise;
	long dead;
	final boolean[] in, folded, allIn, acted;
	final int[] bet;
	final long[] put;
	final int[][] hole;
	final List<Integer> board = new ArrayList<>();
	private final List<Integer> deck = new ArrayList<>();
	private ScheduledFuture<?> timer;
	/** The winner of the last hand that ended without a showdown (may show the cards, 0x1021). */
	private Player foldWinner;
	private int[] foldWinnerCards;

	Table(int id, int type, boolean fast, int max, int timeout, int sb, String name, Field field)
	{
		this.id = id;
		this.type = type;
		this.fast = fast;
		this.max = max;
		this.timeout = timeout;
		this.sb = sb;
		this.bb = 2 * sb;
		this.minBuy = field != null ? Field.CHIPS : 20L * bb;
		this.maxBuy = field != null ? Field.CHIPS : 200L * bb;
		this.name = name;
		this.field = field;
		seat = new Player[max];
		bank = new long[max];
		status = new int[max];
		buyIn = new int[max];
		rebuy = new boolean[max];
		in = new boolean[max];
		folded = new boolean[max];
		allIn = new boolean[max];
		acted = new boolean[max];
		bet = new int[max];
		put = new long[max];
		hole = new int[max][2];
	}

	int seatOf(Player p)
	{
		for (int s = 0; s < max; s++)
			if (seat[s] == p)
				return s;
		return -1;
	}

	long bankOf(Player p)
	{
		int s = seatOf(p);
		return s < 0 ? 0 : bank[s];
	}

	int seated()
	{
		int n = 0;
		for (Player p : seat)
			if (p != null)
				n++;
		return n;
	}

	int onlookers()
	{
		int n = 0;
		for (Player p : viewers)
			if (seatOf(p) < 0)
				n++;
		return n;
	}

	int freeSeat()
	{
		for (int s = 0; s < max; s++)
			if (seat[s] == null)
				return s;
		return -1;
	}

	void broadcast(int cmd, Out body)
	{
		for (Player p : viewers)
			p.send(cmd, body);
	}

	// ---------------------------------------------------------------- entering, seats, leaving

	/** Seats a stand-in opponent with half the maximum buy-in from its own chips. */
	void seatBot(Player b, int s)
	{
		long buy = Math.min(maxBuy / 2, b.chips);
		b.chips -= buy;
		seat[s] = b;
		bank[s] = buy;
		buyIn[s] = (int) buy;
		status[s] = 0;
		b.table = this;
	}

	/** 0x1012 / 0x101D: the player watches this table; answers 0x4002 and the slot machine's pots (0x4066). */
	void enter(Player p)
	{
		if (p.table != null && p.table != this)
			p.table.drop(p);
		viewers.add(p);
		p.table = this;
		p.send(0x4002, room(p));
		Account.slotPots(p);
	}

	/** The player is gone from this table without being told (new room, lost connection). */
	void drop(Player p)
	{
		viewers.remove(p);
		standUp(p, 0);
		if (p.table == this)
			p.table = null;
	}

	/** 0x1002: leaves the table; answers 0x4020 (13 bytes), the others see the seat emptied. */
	void leave(Player p)
	{
		int s = seatOf(p);
		drop(p);
		p.send(0x4020, new Out().i8(s).i32(p.id).i64(p.chips));
	}

	/** 0x1003: sit down with a buy-in from the player's chips; answers 0x4006 to everyone, or 0x4000. */
	void sit(Player p, int s, int buy, int type)
	{
		if (p.table != this || field != null)
			return;
		if (seatOf(p) >= 0) {
			p.error(5);
			return;
		}
		if (s < 0 || s >= max || seat[s] != null) {
			p.error(1);
			return;
		}
		if (buy < minBuy || buy > maxBuy || buy > p.chips) {
			p.error(2);
			return;
		}
		p.chips -= buy;
		seat[s] = p;
		bank[s] = buy;
		buyIn[s] = buy;
		rebuy[s] = type == 1;
		status[s] = 0;
		broadcast(0x4006, user(new Out(), s));
		maybeStart();
	}

	/**
	 * Stands the player up (folding a hand in play) and pays the bankroll back to the chips. The
	 * others see 0x4007 (popType 0, a stand-up), or 0x402A with the popType (1 buy in again,
	 * 2 bankrupt).
	 */
	void standUp(Player p, int popType)
	{
		int s = seatOf(p);
		if (s < 0)
			return;
		if (running && !settled && in[s] && !folded[s])
			fold(s);
		if (running && !settled && in[s]) {
			dead += put[s];
			put[s] = 0;
			in[s] = false;
		}
		if (field == null)
			p.chips += bank[s];
		bank[s] = 0;
		seat[s] = null;
		if (p.bot)
			p.table = null;
		if (popType == 0)
			broadcast(0x4007, new Out().i8(s).i32(p.id).i64(p.chips));
		else
			broadcast(0x402A, new Out().i8(1).i8(s).i8(popType).i32(p.id).i64(p.chips));
	}

	/** The user block of a seat, as 0x4002 lists players and 0x4006 announces one. */
	Out user(Out o, int s)
	{
		Player p = seat[s];
		String city = p.city == null ? "" : p.city;
		int cityAndDevice = city.getBytes(StandardCharsets.UTF_8).length
				+ p.device.getBytes(StandardCharsets.UTF_8).length + 4;
		return o.i8(s).i8(status[s]).i8("female".equals(p.gender) ? 1 : 0).i8(p.vip() ? 1 : 0).i16(p.currentProp)
				.i32((int) bank[s]).i64(p.chips).i32(p.id).i8(p.userType()).i8(p.photo != null ? 1 : 0).i32(p.win)
				.i32(p.lose).i32(p.discard).i32(p.exp).str(p.nick).str(p.fbid == null ? "" : p.fbid)
				.i16(cityAndDevice).str(city).str(p.device);
	}

	/** The room block of 0x4002 (and of 0x6005) for one viewer, with the hand in play if any. */
	Out room(Player viewer)
	{
		Out o = new Out().i32(id).i8(type).i8(fast ? 1 : 0).i8(max).i8(seated()).i8(onlookers()).i8(timeout).i32(sb)
				.i32(bb).i64(minBuy).i64(maxBuy).i16(World.GAME_PORT).str(name).str(World.GAME_HOST);
		o.i8(seated());
		for (int s = 0; s < max; s++)
			if (seat[s] != null)
				user(o, s);
		boolean live = running && !settled;
		o.i8(live ? 1 : 0);
		if (!live)
			return o;
		int v = seatOf(viewer);
		o.i8(dealer).i8(sbSeat).i8(bbSeat).i8(turn < 0 ? bbSeat : turn).i8(board.size());
		for (int c : board)
			o.i8(c);
		List<Integer> bets = new ArrayList<>();
		for (int s = 0; s < max; s++)
			if (seat[s] != null && in[s] && bet[s] > 0)
				bets.add(s);
		o.i8(bets.size());
		for (int s : bets)
			o.i8(s).i32(bet[s]);
		long collected = dead;
		for (int s = 0; s < max; s++)
			collected += put[s] - bet[s];
		o.i8(collected > 0 ? 1 : 0);
		if (collected > 0)
			o.i64(collected);
		boolean mine = v >= 0 && in[v];
		o.i8(mine ? 1 : 0).i8(mine ? hole[v][0] : 0).i8(mine ? hole[v][1] : 0);
		int call = v >= 0 ? Math.max(0, currentBet - bet[v]) : 0;
		long b = v >= 0 ? bank[v] : 0;
		return o.i8(panelType(v)).i32((int) b).i32(call + minRaise).i32((int) b).i32(call);
	}

	// ---------------------------------------------------------------- the hand

	/** Starts a hand two seconds from now if one can be played. */
	void maybeStart()
	{
		if (running || starting || (field != null && (!field.started || field.over)))
			return;
		starting = true;
		World.later(2000, this::startHand);
	}

	private int nextSeat(int from, boolean needBank)
	{
		for (int i = 1; i <= max; i++) {
			int s = ((from + i) % max + max) % max;
			if (seat[s] != null && (!needBank || bank[s] > 0))
				return s;
		}
		return -1;
	}

	void startHand()
	{
		starting = false;
		if (running || (field != null && (!field.started || field.over)))
			return;
		for (int s = 0; s < max; s++) {
			Player p = seat[s];
			if (p == null)
				continue;
			if (!p.bot && p.session == null && field == null
					&& System.currentTimeMillis() - p.offlineAt > OFFLINE_GRACE)
				drop(p);
			else if (bank[s] == 0 && field == null)
				refill(s);
		}
		int eligible = 0, humans = 0;
		for (int s = 0; s < max; s++)
			if (seat[s] != null && bank[s] > 0) {
				eligible++;
				if (!seat[s].bot && seat[s].session != null)
					humans++;
			}
		if (eligible < 2 || humans == 0)
			return;
		if (field != null)
			field.blinds(this);
		Arrays.fill(folded, false);
		Arrays.fill(allIn, false);
		Arrays.fill(acted, false);
		Arrays.fill(bet, 0);
		Arrays.fill(put, 0);
		board.clear();
		dead = 0;
		foldWinner = null;
		for (int s = 0; s < max; s++) {
			in[s] = seat[s] != null && bank[s] > 0;
			status[s] = in[s] ? 104 : 0;
		}
		dealer = nextSeat(dealer, true);
		sbSeat = eligible == 2 ? dealer : nextSeat(dealer, true);
		bbSeat = nextSeat(sbSeat, true);
		status[sbSeat] = 101;
		status[bbSeat] = 102;
		post(sbSeat, sb);
		post(bbSeat, bb);
		currentBet = Math.max(bet[sbSeat], bet[bbSeat]);
		minRaise = bb;
		deck.clear();
		for (int c = 1; c <= 52; c++)
			deck.add(c);
		Collections.shuffle(deck, World.RANDOM);
		for (int k = 0; k < 2; k++)
			for (int i = 0, s = sbSeat; i < max; i++, s = (s + 1) % max)
				if (in[s])
					hole[s][k] = deck.remove(deck.size() - 1);
		running = true;
		settled = false;
		handNo++;
		turn = nextToAct(bbSeat);
		for (Player p : viewers) {
			int v = seatOf(p);
			boolean mine = v >= 0 && in[v];
			Out o = new Out().i8(eligible);
			for (int s = 0; s < max; s++)
				if (in[s])
					o.i8(s).i32((int) bank[s]);
			o.i8(dealer).i8(sbSeat).i32(sb).i8(bbSeat).i32(bb).i8(mine ? hole[v][0] : 0).i8(mine ? hole[v][1] : 0)
					.i8(turn < 0 ? bbSeat : turn);
			p.send(0x4009, panel(o, v));
		}
		if (turn < 0)
			later(1000, this::roundOver);
		else
			scheduleTurn();
	}

	/**
	 * A busted seat: stand-in opponents buy in again, players with auto buy-in too; others stand up
	 * to buy in again (0x402A type 1) or, when bankrupt, to ask for help (type 2).
	 */
	private void refill(int s)
	{
		Player p = seat[s];
		if (p.bot) {
			if (p.chips < maxBuy)
				p.chips += 10000000;
			bank[s] = maxBuy / 2;
			p.chips -= bank[s];
		} else if (rebuy[s] && p.chips >= minBuy) {
			bank[s] = Math.max(minBuy, Math.min(buyIn[s], p.chips));
			p.chips -= bank[s];
			broadcast(0x406F, new Out().i8(1).i32((int) bank[s]).i32(p.id).i64(p.chips));
		} else
			standUp(p, p.chips < Account.BANKRUPT_BELOW ? 2 : 1);
	}

	private void post(int s, int amount)
	{
		int a = (int) Math.min(amount, bank[s]);
		bank[s] -= a;
		bet[s] += a;
		put[s] += a;
		allIn[s] = bank[s] == 0;
	}

	/** The next seat after this one that still has to act in this betting round, or -1. */
	private int nextToAct(int from)
	{
		for (int i = 1; i <= max; i++) {
			int s = (from + i) % max;
			if (in[s] && !folded[s] && !allIn[s] && (!acted[s] || bet[s] < currentBet))
				return s;
		}
		return -1;
	}

	/** Seats still in the hand (not folded); with able, only those not all-in. */
	private int count(boolean able)
	{
		int n = 0;
		for (int s = 0; s < max; s++)
			if (in[s] && !folded[s] && (!able || !allIn[s]))
				n++;
		return n;
	}

	/**
	 * What the control panel offers this seat: 1 check/raise, 2 call/raise, 3 call only, 4 call or
	 * all-in (for the player to act); 5 pre-select boxes (others in the hand); 7 nothing.
	 */
	private int panelType(int v)
	{
		if (v < 0 || !running || settled || turn < 0 || !in[v] || folded[v] || allIn[v])
			return 7;
		if (v != turn)
			return 5;
		int toCall = currentBet - bet[v];
		if (toCall <= 0)
			return 1;
		boolean others = false;
		for (int s = 0; s < max; s++)
			others |= s != v && in[s] && !folded[s] && !allIn[s];
		if (bank[v] <= toCall || !others)
			return 3;
		return bank[v] < toCall + minRaise ? 4 : 2;
	}

	/** Writes the action type and its amounts (0x4009, 0x400F); raise amounts are chips added now. */
	private Out panel(Out o, int v)
	{
		int type = panelType(v);
		o.i8(type);
		if (type == 7)
			return o;
		int toCall = Math.max(0, currentBet - bet[v]);
		int b = (int) bank[v];
		switch (type) {
		case 1:
			return o.i32(Math.min(minRaise, b)).i32(b);
		case 2:
			return o.i32(toCall).i32(toCall + minRaise).i32(b);
		case 4:
			return o.i32(toCall).i32(b);
		default:
			return o.i32(Math.min(toCall, b));
		}
	}

	/** 0x400F to everyone: whose turn it is and what each may do. */
	private void sendPanel()
	{
		for (Player p : viewers)
			p.send(0x400F, panel(new Out().i8(turn), seatOf(p)));
	}

	private void scheduleTurn()
	{
		if (timer != null)
			timer.cancel(false);
		int s = turn, myStep = ++step;
		Player p = seat[s];
		long delay = p.bot ? 1000 + World.RANDOM.nextInt(1000) : p.session == null ? 1000 : (timeout + 1) * 1000L;
		timer = World.later(delay, () -> {
			if (step != myStep || turn != s || !running || settled)
				return;
			int toCall = currentBet - bet[s];
			// stand-in opponents check or call, but fold a weak hand to a raise that is not an
			// all-in; a player who lets the time run out checks or folds
			boolean fold = !p.bot || toCall > bb && weak(s) && !allInBet();
			act(s, toCall <= 0 ? 3 : fold ? 2 : 1, 0);
		});
	}

	/** No pair and no card above nine. */
	private boolean weak(int s)
	{
		int a = HandValue.rank(hole[s][0]), b = HandValue.rank(hole[s][1]);
		return a != b && a <= 9 && b <= 9;
	}

	/** Whether someone in the hand has gone all in. */
	private boolean allInBet()
	{
		for (int s = 0; s < max; s++)
			if (in[s] && allIn[s])
				return true;
		return false;
	}

	/** Runs work for this hand later, unless the hand has changed by then. */
	private void later(long millis, Runnable r)
	{
		int h = handNo;
		World.later(millis, () -> {
			if (handNo == h)
				r.run();
		});
	}

	/** 0x1005 from the player whose turn it is. */
	void chipIn(Player p, int type, int value)
	{
		int s = seatOf(p);
		if (running && !settled && s >= 0 && s == turn)
			act(s, type, value);
	}

	/** Folds a seat out of turn (standing up during the hand). */
	private void fold(int s)
	{
		if (s == turn) {
			act(s, 2, 0);
			return;
		}
		folded[s] = true;
		status[s] = 4;
		broadcast(0x400E, new Out().i8(2).i8(4).i32(seat[s].id).i32((int) bank[s]).i32(0).i32(bet[s]));
		if (count(false) == 1)
			foldWin();
	}

	/**
	 * One action: 1 call, 2 fold, 3 check, 4 raise by value chips (call included), 5 all-in. A check
	 * facing a bet calls, a call facing none checks, a raise below the minimum is raised to it.
	 * Everyone gets 0x400E with what was done.
	 */
	private void act(int s, int type, int value)
	{
		step++;
		int toCall = currentBet - bet[s];
		long b = bank[s];
		int add = 0, shown, st;
		if (type == 2) {
			folded[s] = true;
			shown = 2;
			st = 4;
		} else if (type == 4 || type == 5) {
			long want = type == 5 ? b : Math.max(value, toCall + minRaise);
			add = (int) Math.min(want, b);
			shown = add == b ? 5 : add <= toCall ? 1 : 4;
			st = add == b ? 5 : add <= toCall ? 2 : 3;
		} else if (toCall <= 0) {
			shown = 3;
			st = 6;
		} else {
			add = (int) Math.min(toCall, b);
			shown = add == b ? 5 : 1;
			st = add == b ? 5 : 2;
		}
		if (add > toCall) {
			int raiseBy = bet[s] + add - currentBet;
			if (raiseBy >= minRaise) {
				minRaise = raiseBy;
				Arrays.fill(acted, false);
			}
			currentBet = bet[s] + add;
		}
		bank[s] -= add;
		bet[s] += add;
		put[s] += add;
		allIn[s] = !folded[s] && bank[s] == 0;
		acted[s] = true;
		status[s] = st;
		broadcast(0x400E, new Out().i8(shown).i8(st).i32(seat[s].id).i32((int) bank[s]).i32(add).i32(bet[s]));
		if (count(false) == 1) {
			foldWin();
			return;
		}
		passTurn(s);
	}

	/** A bet nobody called goes back to its owner. */
	private void refundUncalled()
	{
		int top = -1;
		for (int s = 0; s < max; s++)
			if (in[s] && (top < 0 || bet[s] > bet[top]))
				top = s;
		int second = 0;
		for (int s = 0; s < max; s++)
			if (in[s] && s != top)
				second = Math.max(second, bet[s]);
		if (top >= 0 && bet[top] > second) {
			int back = bet[top] - second;
			bet[top] -= back;
			put[top] -= back;
			bank[top] += back;
			allIn[top] = bank[top] == 0;
		}
	}

	/** Main pot and side pots from what each seat put in; folded seats' chips stay in. */
	List<Pot> pots()
	{
		List<Long> levels = new ArrayList<>();
		for (int s = 0; s < max; s++)
			if (in[s] && !folded[s] && put[s] > 0 && !levels.contains(put[s]))
				levels.add(put[s]);
		Collections.sort(levels);
		List<Pot> pots = new ArrayList<>();
		long prev = 0;
		for (long level : levels) {
			Pot pot = new Pot();
			for (int s = 0; s < max; s++) {
				pot.amount += Math.max(0, Math.min(put[s], level) - prev);
				if (in[s] && !folded[s] && put[s] >= level)
					pot.seats.add(s);
			}
			Pot last = pots.isEmpty() ? null : pots.get(pots.size() - 1);
			if (last != null && last.seats.equals(pot.seats))
				last.amount += pot.amount;
			else
				pots.add(pot);
			prev = level;
		}
		long extra = dead;
		for (int s = 0; s < max; s++)
			extra += Math.max(0, put[s] - prev);
		if (pots.isEmpty()) {
			Pot pot = new Pot();
			for (int s = 0; s < max; s++)
				if (in[s] && !folded[s])
					pot.seats.add(s);
			pots.add(pot);
		}
		pots.get(0).amount += extra;
		return pots;
	}

	private Out writePots(Out o, List<Pot> pots)
	{
		o.i8(0).i8(pots.size());
		for (Pot p : pots)
			o.i64(p.amount);
		return o;
	}

	/** The betting round is over: pots (0x4012), then the next street, a run-out or the showdown. */
	private void roundOver()
	{
		turn = -1;
		step++;
		refundUncalled();
		broadcast(0x4012, writePots(new Out(), pots()));
		if (board.size() == 5) {
			later(1000, this::showdown);
		} else if (count(true) <= 1) {
			while (board.size() < 5)
				board.add(deck.remove(deck.size() - 1));
			Out o = new Out();
			for (int c : board)
				o.i8(c);
			broadcast(0x4011, o);
			later(3000, this::showdown);
		} else
			later(1000, this::nextStreet);
	}

	/** Flop (0x400B), turn (0x400C) or river (0x400D), then the first player after the dealer acts. */
	private void nextStreet()
	{
		Arrays.fill(bet, 0);
		Arrays.fill(acted, false);
		currentBet = 0;
		minRaise = bb;
		Out o = new Out();
		int n = board.isEmpty() ? 3 : 1;
		for (int i = 0; i < n; i++) {
			int c = deck.remove(deck.size() - 1);
			board.add(c);
			o.i8(c);
		}
		broadcast(board.size() == 3 ? 0x400B : board.size() == 4 ? 0x400C : 0x400D, o);
		passTurn(dealer);
	}

	/** The turn passes to the next seat after this one that has to act, or the betting round ends. */
	private void passTurn(int from)
	{
		turn = nextToAct(from);
		if (turn < 0) {
			roundOver();
			return;
		}
		sendPanel();
		scheduleTurn();
	}

	/** Everyone left shows; each pot goes to its best hands (split evenly); 0x4014. */
	private void showdown()
	{
		settled = true;
		List<Pot> pots = pots();
		HandValue[] hv = new HandValue[max];
		for (int s = 0; s < max; s++)
			if (in[s] && !folded[s])
				hv[s] = HandValue.of(hole[s][0], hole[s][1], board.get(0), board.get(1), board.get(2),
						board.get(3), board.get(4));
		long[] won = new long[max];
		int[] mask = new int[max];
		for (int i = 0; i < pots.size(); i++) {
			Pot pot = pots.get(i);
			long top = -1;
			for (int s : pot.seats)
				top = Math.max(top, hv[s].value);
			List<Integer> winners = new ArrayList<>();
			for (int k = 1; k <= max; k++) {
				int s = (dealer + k) % max;
				if (pot.seats.contains(s) && hv[s].value == top)
					winners.add(s);
			}
			for (int k = 0; k < winners.size(); k++) {
				int s = winners.get(k);
				won[s] += pot.amount / winners.size() + (k < pot.amount % winners.size() ? 1 : 0);
				mask[s] |= 1 << i;
			}
		}
		int[] addExp = settle(won);
		List<Integer> shown = new ArrayList<>();
		for (int s = 0; s < max; s++)
			if (hv[s] != null && seat[s] != null) {
				shown.add(s);
				Player p = seat[s];
				if (hv[s].value > p.bestValue) {
					p.bestValue = hv[s].value;
					StringBuilder b = new StringBuilder(String.format("%02d", hv[s].type));
					for (int c : hv[s].best)
						b.append(String.format("%02d", c));
					p.bestWin = b.toString();
				}
			}
		Out o = writePots(new Out(), pots).i8(shown.size());
		for (int s : shown) {
			result(o, s, addExp).i8(hv[s].type).i8(hole[s][0]).i8(hole[s][1]);
			for (int c : hv[s].best)
				o.i8(c);
			o.i16(mask[s]);
		}
		broadcast(0x4014, o);
		endHand(pots.size());
	}

	/**
	 * Everyone else folded: the last player takes every pot, an uncalled bet of theirs included (the
	 * client adds the pots of 0x4015 to the seat's chips); 0x4015.
	 */
	private void foldWin()
	{
		turn = -1;
		step++;
		settled = true;
		List<Pot> pots = pots();
		int w = -1;
		for (int s = 0; s < max; s++)
			if (in[s] && !folded[s])
				w = s;
		long[] won = new long[max];
		for (Pot p : pots)
			won[w] += p.amount;
		int[] addExp = settle(won);
		foldWinner = seat[w];
		foldWinnerCards = hole[w].clone();
		List<Integer> listed = new ArrayList<>();
		for (int s = 0; s < max; s++)
			if (in[s] && seat[s] != null)
				listed.add(s);
		Out o = writePots(new Out(), pots).i8(listed.size()).i32(seat[w].id);
		for (int s : listed)
			result(o, s, addExp);
		broadcast(0x4015, o);
		endHand(pots.size());
		Player winner = seat[w];
		if (winner.bot)
			later(2000, () -> showCards(winner));
	}

	/** Pays the winnings and counts the hand for everyone in it; returns the experience each gained. */
	private int[] settle(long[] won)
	{
		int[] addExp = new int[max];
		for (int s = 0; s < max; s++) {
			Player p = seat[s];
			if (!in[s] || p == null)
				continue;
			bank[s] += won[s];
			if (folded[s])
				p.discard++;
			else if (won[s] > 0)
				p.win++;
			else
				p.lose++;
			if (won[s] > put[s])
				p.maxWin = (int) Math.max(p.maxWin, won[s] - put[s]);
			addExp[s] = (won[s] > 0 ? 2 : 1) * (p.expCard() ? 2 : 1);
			p.exp += addExp[s];
			p.today();
			p.roundsToday++;
		}
		return addExp;
	}

	/** A seat's line in the hand's result (0x4014, 0x4015): its bankroll and the player's record. */
	private Out result(Out o, int s, int[] addExp)
	{
		Player p = seat[s];
		return o.i32(p.id).i8(s).i32((int) bank[s]).i8(p.expCard() ? 1 : 0).i8(addExp[s]).i32(p.exp).i32(p.win)
				.i32(p.lose).i32(p.discard);
	}

	/** After the client's end-of-hand animation (three seconds more for each pot after the first): 0x4013, then the next hand. */
	private void endHand(int pots)
	{
		if (timer != null)
			timer.cancel(false);
		later(7000 + 3000L * (pots - 1), () -> {
			broadcast(0x4013, new Out());
			running = false;
			for (int s = 0; s < max; s++)
				status[s] = seat[s] != null ? 104 : 0;
			if (field != null)
				field.handOver(this);
			maybeStart();
		});
	}

	/**
	 * 0x1021: the winner of a hand without showdown shows the cards to everyone (0x4047); a stand-in
	 * opponent always does, two seconds after.
	 */
	void showCards(Player p)
	{
		if (p == foldWinner && foldWinnerCards != null)
			broadcast(0x4047, new Out().i32(p.id).i8(foldWinnerCards[0]).i8(foldWinnerCards[1]));
	}
}
