/*
 * Tests static helpers of CommonTools: reading single pot bits from a win mask, comparing dotted
 * version strings, formatting and parsing activity dates, and the null result for a prop date of
 * zero.
 */
package com.seltebex.texaspoker.slovenski.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonToolsTest {

	@Test
	public void winPotNReadsBitN() {
		// 0x0085 is 128 + 4 + 1, so only bits 0, 2 and 7 are set; each booleanWinPotN is checked
		// against bit N, with its index in the failure message.
		short mask = (short) 0x0085; // pots 0, 2 and 7
		boolean[] won = {CommonTools.booleanWinPot0(mask), CommonTools.booleanWinPot1(mask),
				CommonTools.booleanWinPot2(mask), CommonTools.booleanWinPot3(mask),
				CommonTools.booleanWinPot4(mask), CommonTools.booleanWinPot5(mask),
				CommonTools.booleanWinPot6(mask), CommonTools.booleanWinPot7(mask)};
		boolean[] expected = {true, false, true, false, false, false, false, true};
		for (int i = 0; i < 8; i++) {
			assertEquals("pot " + i, expected[i], won[i]);
		}
	}

	@Test
	public void compareStringIsFalseOnlyForAnOlderInstall() {
		assertFalse(CommonTools.compareString("2.2.1", "2.3"));
		assertFalse(CommonTools.compareString("2.9", "2.10"));
		assertTrue(CommonTools.compareString("2.2.1", "2.2.1"));
		assertTrue(CommonTools.compareString("2.2", "2.2.0"));
		assertTrue(CommonTools.compareString("2.10", "2.9.5"));
	}

	@Test
	public void activityDatesParseBackAsDdMmYyyy() {
		long midnight = CommonTools.changeDataToLongType("dd/MM/yyyy", "25/12/2013");
		// The parsed date is in milliseconds while the formatter takes seconds, hence the
		// division; adding 15 hours stays within the same day, so the text must hold only the date
		// and parse back to the same midnight.
		long afternoon = midnight / 1000 + 15 * 3600;
		String text = CommonTools.changeSecondToMinuteFormat(afternoon);
		assertEquals("25/12/2013", text);
		assertEquals(midnight, (long) CommonTools.changeDataToLongType("dd/MM/yyyy", text));
	}

	@Test
	public void propDateOfZeroMeansNotActivated() {
		assertNull(CommonTools.changeSecondToDateFormat(0));
	}
}
