package com.seltebex.texaspoker.slovenski.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PokerStyleTest {

	/** Codes 1..52: four blocks of 13, ace first (1 = ace, 13 = king of the first suit). */
	@Test
	public void straightsUpToTheAceAndBeforeAHigherCardAreStraights() {
		assertEquals(6, PokerStyle.getPokerStyle(new byte[] {9, 23, 37, 51, 13})); // 9 to king
		assertEquals(6, PokerStyle.getPokerStyle(new byte[] {10, 24, 38, 52, 1})); // 10 to ace
		// The ace also counts low.
		assertEquals(6, PokerStyle.getPokerStyle(new byte[] {1, 15, 29, 43, 5})); // ace to 5
		assertEquals(6, PokerStyle.getPokerStyle(new byte[] {2, 16, 30, 44, 6, 22, 13})); // 2 to 6, then 9 and king
		// No wrap through the ace: jack, queen, king, ace, 2 gives 10, not the straight's 6.
		assertEquals(10, PokerStyle.getPokerStyle(new byte[] {11, 25, 39, 1, 15})); // jack, queen, king, ace, 2
	}
}
