package com.seltebex.texaspoker.slovenski.model;

/**
 * Server notice that a championship the player applied to is about to start.
 */
public class ChampionshipBrocast {
	/**
	 * This is a short, like the id the championship list is searched by.
	 */
	private short field_id;
	private byte field_type;
	/**
	 * As a byte, this holds at most 127 minutes.
	 */
	private byte left_minute;

	public short getField_id() {
		return field_id;
	}

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public byte getLeft_minute() {
		return left_minute;
	}

	public void setLeft_minute(byte left_minute) {
		this.left_minute = left_minute;
	}
}
