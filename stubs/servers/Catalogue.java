package servers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

/**
 * Stand-in for the config server's catalogues (gifts, VIP cards, exp cards, expression packs):
 * the rows that XmlParseUtil reads, served as zlib-deflated XML with every byte XORed with 0xFF,
 * and looked up by the game server when a player buys or activates one of them.
 */
final class Catalogue
{
	/** File name under /config/ → rows, each row element name → text. */
	static final Map<String, List<Map<String, String>>> FILES = new LinkedHashMap<>();

	static {
		FILES.put("props.xml", List.of(
				gift(101, "Rose", "A red rose|for the table", 100, 0),
				gift(102, "Beer", "A cold beer", 300, 0),
				gift(103, "Coffee", "Hot coffee", 500, 0),
				gift(104, "Cocktail", "A cocktail|with ice", 1000, 0),
				gift(105, "Cake", "A birthday cake", 2000, 0),
				gift(106, "Champagne", "A bottle of champagne", 5000, 0),
				gift(107, "Diamond ring", "A diamond ring", 0, 5),
				gift(108, "Sports car", "A red sports car", 0, 20)));
		FILES.put("vipcard.xml", List.of(
				row("id", "1", "name", "Silver VIP", "desc", "100000 chips now and 5000 a day", "money", "100000",
						"dailymoney", "5000", "days", "7", "sellgold", "10", "filepath", "vip/1.png", "visible", "1"),
				row("id", "2", "name", "Gold VIP", "desc", "500000 chips now and 20000 a day", "money", "500000",
						"dailymoney", "20000", "days", "30", "sellgold", "40", "filepath", "vip/2.png", "visible", "1"),
				row("id", "3", "name", "Diamond VIP", "desc", "2000000 chips now and 80000 a day", "money",
						"2000000", "dailymoney", "80000", "days", "30", "sellgold", "150", "filepath", "vip/3.png",
						"visible", "1")));
		FILES.put("expcard.xml", List.of(
				row("id", "11", "name", "Double EXP 1 day", "desc", "Twice the experience for a day", "days", "1",
						"sellgold", "2", "filepath", "exp/11.png"),
				row("id", "12", "name", "Double EXP 7 days", "desc", "Twice the experience for a week", "days", "7",
						"sellgold", "10", "filepath", "exp/12.png")));
		FILES.put("expression.xml", List.of(
				row("id", "21", "name", "10 emoticons", "desc", "10 interactive emoticons", "amount", "10",
						"sellmoney", "1000", "sellgold", "1", "filepath", "expression/21.png", "visible", "1"),
				row("id", "22", "name", "50 emoticons", "desc", "50 interactive emoticons", "amount", "50",
						"sellmoney", "4000", "sellgold", "4", "filepath", "expression/22.png", "visible", "1")));
	}

	/** The store's gold and chip packs (the billing stand-in's products) → the gold and chips each gives. */
	static final Map<String, long[]> PACKS = Map.of("gold_1", new long[] { 10, 0 }, "gold_2", new long[] { 52, 0 },
			"gold_3", new long[] { 110, 0 }, "gold_4", new long[] { 230, 0 }, "gold_5", new long[] { 600, 0 },
			"chip_1", new long[] { 0, 10000 }, "chip_2", new long[] { 0, 52500 }, "chip_3", new long[] { 0, 110000 },
			"chip_4", new long[] { 0, 230000 }, "chip_5", new long[] { 0, 600000 });

	private Catalogue()
	{
	}

	private static Map<String, String> gift(int id, String name, String desc, int money, int gold)
	{
		return row("id", "" + id, "name", name, "desc", desc, "type", "3", "days", "7", "sellmoney", "" + money,
				"sellgold", "" + gold, "filepath", "props/" + id + ".png", "visible", "1", "mobile_visible", "1",
				"filepath2", "props/" + id + "_m.png");
	}

	private static Map<String, String> row(String... kv)
	{
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		return m;
	}

	/** The row with this id in a file, or null. */
	static Map<String, String> find(String file, int id)
	{
		for (Map<String, String> r : FILES.get(file))
			if (r.get("id").equals("" + id))
				return r;
		return null;
	}

	static int num(Map<String, String> row, String key)
	{
		return Integer.parseInt(row.getOrDefault(key, "0"));
	}

	/** The XML document of a file, as the client's pull parsers read it. */
	static String xml(String file)
	{
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rows>\n");
		for (Map<String, String> r : FILES.get(file)) {
			s.append("<row>");
			r.forEach((k, v) -> s.append('<').append(k).append('>').append(v.replace("&", "&amp;").replace("<", "&lt;"))
					.append("</").append(k).append('>'));
			s.append("</row>\n");
		}
		return s.append("</rows>\n").toString();
	}

	/** zlib deflate, then every byte XORed with 0xFF (what ZlibUtils.changeContent undoes). */
	static byte[] packed(String file)
	{
		Deflater d = new Deflater();
		d.setInput(xml(file).getBytes(StandardCharsets.UTF_8));
		d.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished())
			out.write(buf, 0, d.deflate(buf));
		d.end();
		byte[] r = out.toByteArray();
		for (int i = 0; i < r.length; i++)
			r[i] ^= (byte) 0xFF;
		return r;
	}
}
