package servers;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the TCP game server (port 16555): reads the client's frames (8-byte "LT" header,
 * little-endian command and body length, then the body), answers login, the hall, the room list
 * and the tables, and hands the account commands to {@link Account}.
 */
final class GameServer
{
	private GameServer()
	{
	}

	/** One client connection: a reader thread and a writer thread with its own queue. */
	static final class Session
	{
		private final Socket socket;
		private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
		Player player;

		Session(Socket socket)
		{
			this.socket = socket;
		}

		void send(int cmd, Out body)
		{
			queue.add(Out.frame(cmd, body.bytes()));
		}

		private void write()
		{
			try (OutputStream out = socket.getOutputStream()) {
				for (byte[] f = queue.take(); f.length > 0; f = queue.take())
					out.write(f);
			} catch (IOException | InterruptedException e) {
				// the client went away; the reader notices too
			}
		}

		private void read()
		{
			try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
				byte[] head = new byte[8];
				while (true) {
					in.readFully(head);
					int cmd = (head[2] & 0xFF) | (head[3] & 0xFF) << 8;
					byte[] body = new byte[(head[6] & 0xFF) | (head[7] & 0xFF) << 8];
					in.readFully(body);
					synchronized (World.LOCK) {
						try {
							handle(this, cmd, new In(body));
						} catch (BufferUnderflowException e) {
							System.err.println("stand-in: short body for command 0x" + Integer.toHexString(cmd));
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (IOException e) {
				// connection closed
			}
			queue.add(new byte[0]);
			synchronized (World.LOCK) {
				closed(this);
			}
		}
	}

	static void start() throws IOException
	{
		ServerSocket server = new ServerSocket(World.GAME_PORT, 50, InetAddress.getLoopbackAddress());
		daemon("stand-in game server", () -> {
			while (true) {
				try {
					Session s = new Session(server.accept());
					daemon("stand-in session writer", s::write);
					daemon("stand-in session reader", s::read);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	static void daemon(String name, Runnable r)
	{
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	/**
	 * A lost connection: the player is offline. Onlookers leave the table; a seated player keeps
	 * the seat for a while (Table.OFFLINE_GRACE), so a reconnect (0x5006 again) finds the table (0x6005).
	 */
	private static void closed(Session s)
	{
		Player p = s.player;
		if (p == null || p.session != s)
			return;
		p.session = null;
		p.offlineAt = System.currentTimeMillis();
		if (p.table != null && p.table.seatOf(p) < 0)
			p.table.drop(p);
	}

	/** The login block of 0x6004 (and the start of 0x6005). */
	static Out person(Player p)
	{
		byte[] best = new byte[12];
		byte[] b = p.bestWin.getBytes();
		System.arraycopy(b, 0, best, 0, Math.min(12, b.length));
		return new Out().i32(p.id).i8(p.userType()).i8("female".equals(p.gender) ? 1 : 0).i8(p.photo != null ? 1 : 0)
				.i64(p.chips).i64(p.gold).i32(p.exp).i16(p.level()).i32(p.lose).i32(p.win).i32(p.discard)
				.i8(p.vip() ? 1 : 0).i16(p.currentProp).i8(p.expCard() ? 1 : 0).i32(p.maxWin).raw(best).str(p.nick)
				.str(p.city).str(p.email);
	}

	static void handle(Session s, int cmd, In in)
	{
		if (cmd == 0x5006) {
			login(s, in);
			return;
		}
		Player p = s.player;
		if (p == null || p.session != s)
			return;
		p.today();
		Table t = p.table;
		switch (cmd) {
		case 0x1014: // heartbeat
			break;
		case 0x5002: { // level table
			Out o = new Out().i8(30);
			for (int l = 1; l <= 30; l++)
				o.i8(l).i32(World.levelExp(l));
			p.send(0x6002, o);
			break;
		}
		case 0x5003: // room list of one tab
			p.send(0x6003, rooms(in.i8()));
			break;
		case 0x1012: { // enter a room (type 17: a championship)
			int id = in.i32(), type = in.i8();
			if (type == 17) {
				Field.enter(p, id);
				break;
			}
			Table room = World.TABLES.get(id);
			if (room == null) {
				p.error(3);
				break;
			}
			room.enter(p);
			Account.onlineCountdown(p, room);
			break;
		}
		case 0x101D: // quick start
			quickStart(p);
			break;
		case 0x1002: // leave the table
			if (t != null)
				t.leave(p);
			else
				p.send(0x4020, new Out().i8(-1).i32(p.id).i64(p.chips));
			break;
		case 0x1003: // sit down
			if (t != null)
				t.sit(p, in.i8(), in.i32(), in.i8());
			break;
		case 0x100A: // stand up
			if (t != null)
				t.standUp(p, 0);
			break;
		case 0x1005: // chip in
			if (t != null)
				t.chipIn(p, in.i8(), in.i32());
			break;
		case 0x1021: // show the cards after winning without showdown
			if (t != null)
				t.showCards(p);
			break;
		case 0x1006: // chat
			Account.chat(p, in.i32(), in.i8(), in.str(), in.str());
			break;
		case 0x100B: { // friend request (1) or accepting one (2)
			int type = in.i8();
			if (type == 1) {
				in.i32();
				Account.addFriend(p, in.i32());
			} else if (type == 2)
				Account.acceptFriend(p, in.i32());
			break;
		}
		case 0x100F: // give chips
			Account.giveChips(p, in.i32(), in.i32());
			break;
		case 0x1011: { // buy a gift for players (type 3), or a card or emoticons for oneself
			int type = in.i8(), propId = in.i32();
			in.i8();
			List<Integer> ids = in.i32s();
			if (type == 3)
				Account.buyGift(p, type, propId, ids);
			else
				Account.buyProp(p, type, propId);
			break;
		}
		case 0x1013: // show an owned gift on the seat
			Account.useGift(p, in.i32());
			break;
		case 0x1015: { // delete messages
			List<Integer> ids = in.i32s();
			p.messages.removeIf(m -> ids.contains(m.id));
			break;
		}
		case 0x1019:
			Account.onlineReward(p);
			break;
		case 0x1038:
			Account.bankruptCheck(p);
			break;
		case 0x102C:
			Account.bankruptHelp(p);
			break;
		case 0x1037:
			Account.slot(p, in.i32());
			break;
		case 0x1046:
			p.send(0x407D, Account.cards(p));
			break;
		case 0x1047:
			Account.activate(p, in.i8(), in.i32());
			break;
		case 0x1026:
			p.send(0x404C, Field.list(p));
			break;
		case 0x1027:
			Field.apply(p, in.i16());
			break;
		case 0x1028:
			if (t != null && t.field != null)
				p.send(0x4050, t.field.ranks(p));
			break;
		case 0x1029:
			if (t != null && t.field != null)
				p.send(0x4053, t.field.time(p));
			break;
		default:
			break;
		}
	}

	/**
	 * 0x5006: the token from the HTTP login names the player. Answers 0x6004, or 0x6005 when the
	 * player is still seated at a table, or 0x4000 code 7 for an unknown token.
	 */
	private static void login(Session s, In in)
	{
		int pid = in.i32();
		in.str(); // Facebook id, known from the HTTP login
		String token = in.str();
		Player p = World.TOKENS.get(token);
		if (p == null || p.id != pid) {
			s.send(0x4000, new Out().i8(7));
			return;
		}
		for (int i = 0; i < 4; i++)
			in.str(); // model, Android release, time zone, language
		p.device = in.str();
		s.player = p;
		p.session = s;
		p.today();
		Table t = p.table;
		if (t != null && t.seatOf(p) >= 0) {
			s.send(0x6005, person(p).raw(t.room(p).bytes()));
			t.maybeStart();
		} else {
			if (t != null)
				t.drop(p);
			s.send(0x6004, person(p));
		}
		if (p.loginRewardDue) {
			p.loginRewardDue = false;
			s.send(0x4055, new Out().i16(p.loginDays).i16(p.loginReward));
		}
	}

	/** 0x6003: the tables of one room-list tab. */
	private static Out rooms(int type)
	{
		List<Table> list = new ArrayList<>();
		for (Table t : World.TABLES.values())
			if (t.type == type)
				list.add(t);
		Out o = new Out().i16(list.size());
		byte[] ip = new byte[16];
		System.arraycopy("127.0.0.1".getBytes(), 0, ip, 0, 9);
		for (Table t : list)
			o.i32(t.id).i8(t.type).i8(t.fast ? 1 : 0).i8(t.max).i8(t.timeout).raw(ip).i32(World.GAME_PORT).i32(t.sb)
					.i32(t.bb).i32(t.seated()).i32(t.onlookers()).i32((int) t.minBuy).i32((int) t.maxBuy).str(t.name);
		return o;
	}

	/**
	 * 0x101D: the table with the biggest blinds the player's chips suit (five minimum buy-ins, or
	 * at least one) and a free seat; 0x4002, then the player is seated as the client's own
	 * automatic buy-in would (half the maximum, or the minimum).
	 */
	private static void quickStart(Player p)
	{
		Table pick = null;
		for (Table t : World.TABLES.values())
			if (t.freeSeat() >= 0 && p.chips >= 5 * t.minBuy && (pick == null || t.bb > pick.bb))
				pick = t;
		for (Table t : World.TABLES.values())
			if (pick == null && t.freeSeat() >= 0 && p.chips >= t.minBuy)
				pick = t;
		if (pick == null) {
			p.error(0x16);
			return;
		}
		Table t = pick;
		t.enter(p);
		Account.onlineCountdown(p, t);
		World.later(1500, () -> {
			int s = t.freeSeat();
			if (p.table == t && t.seatOf(p) < 0 && s >= 0 && p.chips >= t.minBuy) {
				t.sit(p, s, (int) (p.chips >= t.maxBuy / 2 ? t.maxBuy / 2 : t.minBuy), 0);
				p.send(0x4042, new Out().i8(2).i64(p.chips));
			}
		});
	}
}
