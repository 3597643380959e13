/*
 * Holds five card bytes and a separate card list, each with a plain getter and setter. The bytes
 * start at 0x00 and the list at null, and nothing links the list to the five bytes.
 */
package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;

public class TableFastWinOpenPokerInfo {

	private byte card1 = 0x00;
	private byte card2 = 0x00;
	private byte card3 = 0x00;

	private byte card4 = 0x00;

	private byte card5 = 0x00;

	private ArrayList<Byte> listPokers = null;

	public TableFastWinOpenPokerInfo() {

	}

	public byte getCard1() {
		return card1;
	}

	public void setCard1(byte card1) {
		this.card1 = card1;
	}

	public byte getCard2() {
		return card2;
	}

	public void setCard2(byte card2) {
		this.card2 = card2;
	}

	public byte getCard3() {
		return card3;
	}

	public void setCard3(byte card3) {
		this.card3 = card3;
	}

	public byte getCard4() {
		return card4;
	}

	public void setCard4(byte card4) {
		this.card4 = card4;
	}

	public byte getCard5() {
		return card5;
	}

	public void setCard5(byte card5) {
		this.card5 = card5;
	}

	public ArrayList<Byte> getListPokers() {
		return listPokers;
	}

	/**
	 * Stores the caller's list itself, so later changes made to it show up here.
	 */
	public void setListPokers(ArrayList<Byte> listPokers) {
		this.listPokers = listPokers;
	}
}
