package servers;

import java.util.Arrays;

/**
 * Stand-in for the game server's hand ranking at showdown: the best five of a player's seven
 * cards. Cards are coded as the client draws them: 1..52 in four suits of 13, the first card of
 * each suit the ace, then 2..K.
 */
final class HandValue
{
	/** Larger is better; equal values split the pot. */
	final long value;
	/** The client's hand types: 1 royal flush, 2 straight flush, ... 9 one pair, 10 high card. */
	final int type;
	/** The five cards that make the hand, codes as above. */
	final int[] best;

	private HandValue(long value, int type, int[] best)
	{
		this.value = value;
		this.type = type;
		this.best = best;
	}

	static int rank(int card)
	{
		int o = (card - 1) % 13;
		return o == 0 ? 14 : o + 1;
	}

	static int suit(int card)
	{
		return (card - 1) / 13;
	}

	/** The best five-card hand among the given cards (five to seven). */
	static HandValue of(int... cards)
	{
		HandValue top = null;
		int n = cards.length;
		int[] five = new int[5];
		for (int a = 0; a < n; a++)
			for (int b = a + 1; b < n; b++)
				for (int c = b + 1; c < n; c++)
					for (int d = c + 1; d < n; d++)
						for (int e = d + 1; e < n; e++) {
							five[0] = cards[a];
							five[1] = cards[b];
							five[2] = cards[c];
							five[3] = cards[d];
							five[4] = cards[e];
							HandValue h = five(five.clone());
							if (top == null || h.value > top.value)
								top = h;
						}
		return top;
	}

	private static HandValue five(int[] c)
	{
		int[] count = new int[15];
		for (int x : c)
			count[rank(x)]++;
		// order the cards by how often their rank occurs, then by rank, both descending
		Integer[] order = Arrays.stream(c).boxed().toArray(Integer[]::new);
		Arrays.sort(order, (x, y) -> count[rank(y)] != count[rank(x)] ? count[rank(y)] - count[rank(x)]
				: rank(y) - rank(x));
		int[] best = Arrays.stream(order).mapToInt(Integer::intValue).toArray();
		boolean flush = Arrays.stream(c).allMatch(x -> suit(x) == suit(c[0]));
		int hi = rank(best[0]);
		boolean distinct = Arrays.stream(c).map(HandValue::rank).distinct().count() == 5;
		boolean straight = distinct && hi - rank(best[4]) == 4;
		if (distinct && hi == 14 && rank(best[1]) == 5) {
			straight = true; // A-2-3-4-5: the five is the high card
			hi = 5;
			best = new int[] { best[1], best[2], best[3], best[4], best[0] };
		}
		int g1 = count[rank(best[0])], g2 = count[rank(best[g1])];
		int category;
		if (straight && flush)
			category = 8;
		else if (g1 == 4)
			category = 7;
		else if (g1 == 3 && g2 == 2)
			category = 6;
		else if (flush)
			category = 5;
		else if (straight)
			category = 4;
		else if (g1 == 3)
			category = 3;
		else if (g1 == 2 && g2 == 2)
			category = 2;
		else if (g1 == 2)
			category = 1;
		else
			category = 0;
		long value = category;
		for (int i = 0; i < 5; i++)
			value = value * 16 + (straight ? (i == 0 ? hi : 0) : rank(best[i]));
		int type = category == 8 ? (hi == 14 ? 1 : 2) : 10 - category;
		return new HandValue(value, type, best);
	}
}
