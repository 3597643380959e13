/*
 * Plain holder for one championship of a list, with fields kept in the widths they are set in
 * (short id, byte type, int fee and count, long times and money). No value is computed here, and
 * only status has a setter closed to other packages.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One championship of the list; status is filled in by ChampionshipInfo.
 */
public class ChampionshipListInfo {
	/**
	 * field_id is a signed short, so it holds -32768 to 32767; a larger id cannot be stored in it.
	 */
	private short field_id;
	private byte field_type;
	private int fee;
	private int player_num;
	private long start_time;
	private long tm;
	private long first_money;
	private long second_money;
	private long third_money;
	private long forth_money;
	private int position;
	/**
	 * Until a class in this package calls setStatus, status keeps the Java default 0, so a 0
	 * cannot tell an unset status from a set one.
	 */
	private byte status;

	public short getField_id() {
		return field_id;
	}

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public byte getField_type() {
		return field_type;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(int player_num) {
		this.player_num = player_num;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getTm() {
		return tm;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public long getFirst_money() {
		return first_money;
	}

	public void setFirst_money(long first_money) {
		this.first_money = first_money;
	}

	public long getSecond_money() {
		return second_money;
	}

	public void setSecond_money(long second_money) {
		this.second_money = second_money;
	}

	public long getThird_money() {
		return third_money;
	}

	public void setThird_money(long third_money) {
		this.third_money = third_money;
	}

	public long getForth_money() {
		return forth_money;
	}

	public void setForth_money(long forth_money) {
		this.forth_money = forth_money;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public byte getStatus() {
		return status;
	}

	/**
	 * This setter has package access: code outside com.seltebex.texaspoker.slovenski.model can
	 * read status through getStatus but cannot change it.
	 */
	void setStatus(byte status) {
		this.status = status;
	}
}
