package com.seltebex.texaspoker.slovenski.util;

/**
 * Texas扑克牌相关数据
 */
public class PokerStyle {
	/**
	 * 为用户提供的数据接口，返回值说明：
	 * 	<p>1 - 皇家同花顺</p>
	 * 	<p>2 - 同花顺</p>
	 *  <p>3 - 四条</p>
 	 *  <p>4 - 葫芦</p>
	 *  <p>5 - 同花</p>
	 *  <p>6 - 顺子</p>
	 *  <p>7 - 三条</p>
	 *  <p>8 - 两对</p>
	 *  <p>9 - 一对</p>
	 *  <p>10 - 没有牌型</p>
	 * @param data
	 * @return
	 */
	public static int getPokerStyle(byte[] data) {
		// Cards are encoded 1..52 in four blocks of 13 (1-13, 14-26, 27-39, 40-52), which the suit
		// checks depend on; sdata keeps the full codes, ordered by suit.
		byte[] sdata = sort(data);
		// ndata holds ranks only ((code - 1) % 13, range 0..12), sorted so that equal ranks are
		// adjacent; for example 14 and 27 both become 0.
		byte[] ndata = newArr(data);
		// A two-card hand can only be a pair or nothing; any other count below 5 always returns
		// 10.
		if (data.length == 2) {
			if (ndata[0] == ndata[1]) {//如果是两张一样的是对子
				return 9;
			}
			return 10;//没有牌型
		} else if (data.length < 5) {
			return 10;
		}
		// The checks go from best to worst, so the first match gives the highest rank.
		if (royal(sdata)) {//皇家同花顺
			return 1;
		} else if (straightFlash(sdata)) {//同花顺
			return 2;
		} else if (fourPoker(ndata)) {//有四条
			return 3;
		} else if (hulu(ndata)) {//有葫芦
			return 4;
		} else if (tonghua(sdata)) {//有同花
			return 5;
		} else if (straight(ndata)) {//有顺子
			return 6;
		} else if (threePoker(ndata)) {//有三条
			return 7;
		} else if (twoPair(ndata)) {//有两对
			return 8;
		} else if (pair(ndata)) {//有一对
			return 9;
		} else {
			return 10;
		}
	}

	/**
	 * 检查是否有一对
	 *
	 * @return
	 */
	public static boolean pair(byte[] sdata) {
		boolean f = false;
		for (int i = 0; i < sdata.length; i++) {
			// Assumes input sorted by rank, so equal ranks are neighbours.
			if ((i + 1 < sdata.length) && (sdata[i] == sdata[i + 1])) {
				f = true;
				break;
			}
		}
		return f;
	}
	
	/**
	 * 检查是否有两对
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean twoPair(byte[] sdata) {
		int count = 0;
		for (int i = 0; i < sdata.length; i++) {
			if ((i + 1 < sdata.length) && (sdata[i] == sdata[i + 1])) {
				// Counts adjacent equal neighbours, so three of a kind already counts as 2.
				count++;
			}
		}
		return count >= 2;
	}
	
	/**
	 * 检查是否有三张同点牌
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean threePoker(byte[] sdata) {
		boolean f = false;
		for (int i = 0; i < sdata.length; i++) {
			// In sorted input, equal ends of a span of three mean all three values are equal.
			if ((i + 2 < sdata.length) && (sdata[i] == sdata[i + 2])) {
				f = true;
				break;
			}
		}
		return f;
	}

	/**
	 * 检查是否有顺子
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean straight(byte[] sdata) {
		boolean f = true;
		int start_byte_value = 0;
		for (int i = 0; i < sdata.length; i++) {
			if ((i + 1 < sdata.length)) {
				// Counts consecutive +1 steps and resets on a gap; duplicates (step 0) keep the
				// run going. Rank 0 (ace) sorts first, so an ace-high run is checked after the loop.
				if (sdata[i + 1] - sdata[i] == 1) {
					start_byte_value++;
				}
				if (sdata[i + 1] - sdata[i] > 1 && start_byte_value < 4) {
					start_byte_value = 0;
				}
			}
		}
		if (start_byte_value >= 4 || (start_byte_value >= 3 && sdata[0] == 0
				&& sdata[sdata.length - 1] == 12)) {
			f = true;
		} else {
			f = false;
		}
		return f;
	}

	/**
	 * 检查是否有同花
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean tonghua(byte[] sdata) {
		boolean tonghua = false;
		for (int i = 0; i < sdata.length; i++) {
			if ((i + 4 < sdata.length)) {
				// Five sorted codes starting at i that all lie within one 13-block share a suit.
				if (sdata[i + 4] <= 13 || (sdata[i] >= 14
						&& sdata[i + 4] <= 26) || (sdata[i] >= 27
								&& sdata[i + 4] <= 39) || (sdata[i] >= 40
										&& sdata[i + 4] <= 52)) {
					tonghua = true;
					break;
				}
			}
		}
		return tonghua;
	}

	/**
	 * 检查是否有葫芦
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean hulu(byte[] sdata) {
		int r3 = 0, r2 = 0;
		for (int i = 0; i < sdata.length; i++) {
			// Unused temps; r2 > 2 needs three adjacent equal pairs, for example 5,5,5,8,8 gives 2
			// from the triple and 1 from the pair.
			if ((i + 2 < sdata.length) && (sdata[i] == sdata[i + 2])) {
				byte templist = sdata[i];
				r3++;
			}
			if ((i + 1 < sdata.length) && (sdata[i] == sdata[i + 1])) {
				byte templist = sdata[i];
				r2++;
			}
		}
		return r3 > 0 && r2 > 2;
	}

	/**
	 * 检查是否有四张同点牌
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean fourPoker(byte[] sdata) {
		boolean f = false;
		for (int i = 0; i < sdata.length; i++) {
			if ((i + 3 < sdata.length) && (sdata[i + 3] == sdata[i])) {
				f = true;
				break;
			}
		}
		return f;
	}

	/**
	 * 检查是否有同花顺
	 * 
	 * @param sdata
	 * @return
	 */
	public static boolean straightFlash(byte[] sdata) {
		boolean tonghuashun = false;
		for (int i = 0; i < sdata.length; i++) {
			if ((i + 4 < sdata.length)) {
				// Five sorted codes in one block whose ends differ by exactly 4 must be
				// consecutive, provided there are no duplicate codes.
				if (((sdata[i + 4] <= 13) && sdata[i] + 4 == sdata[i + 4])
						|| ((sdata[i] >= 14)
								&& (sdata[i + 4] <= 26)
								&& sdata[i] + 4 == sdata[i + 4])
						|| ((sdata[i] >= 27)
								&& (sdata[i + 4] <= 39)
								&& sdata[i] + 4 == sdata[i + 4])
						|| ((sdata[i] >= 40)
								&& (sdata[i + 4] <= 52)
								&& sdata[i] + 4 == sdata[i + 4])) {
					tonghuashun = true;
					break;
				}
			}
		}
		return tonghuashun;
	}
	
	/*******************************************************************************
	 * 以下是判断是否是皇家同花顺
	 */
	
	public final static byte royal1[] = { 1, 10, 11, 12, 13 };
	public final static byte royal2[] = { 14, 23, 24, 25, 26 };
	public final static byte royal3[] = { 27, 36, 37, 38, 39 };
	public final static byte royal4[] = { 40, 49, 50, 51, 52 };

	/**
	 * 检查是否有皇家同花顺
	 * 
	 * @param data
	 * @return
	 */
	public static boolean royal(byte[] data) {
		// Each helper call counts matches, so a total of 5 means all five royal cards are present
		// when the codes are distinct.
		if (royal(data, royal1) == 5 || royal(data, royal2) == 5
				|| royal(data, royal3) == 5 || royal(data, royal4) == 5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 皇家同花顺辅助方法
	 * 
	 * @param data
	 * @param royal
	 * @return
	 */
	public static int royal(byte[] data, byte[] royal) {
		int count = 0;
		for (int i = 0; i < royal.length; i++) {
			for (int n = 0; n < data.length; n++) {

				if (royal[i] == data[n]) {
					count++;
				}
			}
		}
		return count;
	}
	
	/*******************************************************************************
	 * 转换成按照顺序排放好的编码
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] sort(byte[] data) {
		// clone() throws on null input before the null check is reached; an empty array returns
		// null.
		byte[] sdata = data.clone();
		byte t = 0;
		if (sdata == null || sdata.length == 0) {
			sdata = null;
		} else {
			for (int i = 0; i < sdata.length - 1; i++) {
				for (int n = i + 1; n < sdata.length; n++) {
					if (sdata[i] > sdata[n]) {
						t = sdata[i];
						sdata[i] = sdata[n];
						sdata[n] = t;
					}
				}
			}
		}
		return sdata;
	}

	/*******************************************************************************
	 * 转换成按点数(对13取余)排序的编码
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] newArr(byte[] data) {
		byte[] sdata = data.clone();
		for (int i = 0; i < sdata.length; i++) {
			// Reads from the original data, so the cloned values are overwritten and not
			// compounded.
			sdata[i] = (byte) ((data[i] - 1) % 13);
		}
		return sort(sdata);
	}
}
