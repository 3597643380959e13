package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the plain-HTTP servers on port 80: the config files and pictures
 * (poker-config.example), the purchase verification (poker-login.example), player photos (poker-photo.example) and the install
 * conversion ping (texas-game.example); and for the login (poker-login.example), which it answers
 * only over HTTPS, through {@link AmfGateway}'s server on 443. The client delivers only status 200 answers.
 */
final class HttpStandIn
{
	private HttpStandIn()
	{
	}

	static void start() throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", HttpStandIn::handle);
		server.start();
	}

	static void handle(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		byte[] body;
		String type = "image/png";
		synchronized (World.LOCK) {
			if (path.equals("/android/login.php") && ex instanceof HttpsExchange) {
				body = login(q).getBytes(StandardCharsets.UTF_8);
				type = "text/xml; charset=utf-8";
			} else if (path.equals("/android/verify.php")) {
				body = verify(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
						.getBytes(StandardCharsets.UTF_8);
				type = "text/xml; charset=utf-8";
			} else if (path.equals("/android/conversion.php")) {
				body = "ok".getBytes();
				type = "text/plain";
			} else if (path.startsWith("/config/") && Catalogue.FILES.containsKey(path.substring(8))) {
				body = Catalogue.packed(path.substring(8));
				type = "application/octet-stream";
			} else if (path.startsWith("/config/")) {
				body = Png.solid(path, 64);
			} else if (path.startsWith("/facebook/")) {
				body = Png.solid(path.substring(10), size(q.get("size")));
			} else if (path.startsWith("/visitor/")) {
				Player p = World.player(path.substring(9));
				if (p != null && p.photo != null) {
					body = p.photo;
					type = "image/jpeg";
				} else
					body = Png.solid(path.substring(9), 76);
			} else {
				body = "not found".getBytes();
				ex.sendResponseHeaders(404, body.length);
				ex.getResponseBody().write(body);
				ex.close();
				return;
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static int size(String s)
	{
		try {
			return Integer.parseInt(s);
		} catch (RuntimeException e) {
			return 60;
		}
	}

	/** The client puts parameters in the URL without encoding them; decode what can be decoded. */
	private static Map<String, String> query(String raw)
	{
		Map<String, String> m = new HashMap<>();
		if (raw == null)
			return m;
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			try {
				v = URLDecoder.decode(v, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				// keep it as it came
			}
			m.put(k, v);
		}
		return m;
	}

	/** The login XML (XmlParseUtil.parseVisitorLogin): visitor by uuid or Facebook user by fbid. */
	private static String login(Map<String, String> q)
	{
		String uuid = q.get("uuid"), fbid = q.get("fbid");
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<login>\n");
		if ((uuid == null || uuid.isEmpty()) && (fbid == null || fbid.isEmpty()))
			return x.append("<returnNo>-2</returnNo>\n<returnMsg>No device id or Facebook id.</returnMsg>\n</login>\n")
					.toString();
		Player p = World.login(uuid, fbid == null || fbid.isEmpty() ? null : fbid);
		tag(x, "returnNo", "0");
		tag(x, "returnMsg", "ok");
		tag(x, "uid", "" + p.id);
		tag(x, "token", p.token);
		tag(x, "game_server_ip", World.GAME_HOST);
		tag(x, "game_server_port", "" + World.GAME_PORT);
		tag(x, "minimum_supported_version", World.VERSION);
		tag(x, "last_version", World.VERSION);
		tag(x, "konckout_closed", "0");
		tag(x, "championship_daily_closed", "0");
		tag(x, "championship_weekly_closed", "0");
		tag(x, "championship_history_closed", "0");
		return x.append("</login>\n").toString();
	}

	/**
	 * The purchase verification (XmlParseUtil.parsePurchaseVerification): an order that the store
	 * signed (signedData, the billing stand-in's purchase JSON) credits its pack's gold or chips to
	 * the player once; the client hears the totals again over the socket (0x4042).
	 */
	private static String verify(Map<String, String> q)
	{
		Player p = World.player(String.valueOf(q.get("uid")));
		String data = String.valueOf(q.get("signedData")), order = q.get("orderid");
		long[] pack = Catalogue.PACKS.get(json(data, "productId"));
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<verify>\n");
		if (p == null || pack == null || order == null || !order.equals(json(data, "orderId"))
				|| !"0".equals(json(data, "purchaseState")) || !World.ORDERS.add(order)) {
			tag(x, "returnMsg", "The purchase could not be verified.");
		} else {
			p.gold += pack[0];
			p.chips += pack[1];
			World.sync(p);
			tag(x, "returnMsg", "Thank you! Your purchase has been added.");
			tag(x, "gamemoney", "" + p.chips);
			tag(x, "gamegold", "" + p.gold);
		}
		tag(x, "orderid", String.valueOf(order));
		return x.append("</verify>\n").toString();
	}

	/** A plain field of a flat JSON object, as text (quoted or not), or null. */
	private static String json(String json, String key)
	{
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
		return m.find() ? m.group(1).trim() : null;
	}

	private static void tag(StringBuilder x, String name, String text)
	{
		x.append('<').append(name).append('>').append(text).append("</").append(name).append(">\n");
	}
}
