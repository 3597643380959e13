/*
 * Snapshot of server time and the player's standing in the current championship, filled only
 * through setters. With sys_time and start_time in the same unit, the time left before the start
 * is their difference. For example, sys_time 940 and start_time 1000 leave 60 seconds, which
 * CommonTools.changeToTimeFormat shows as 00:01:00.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * Server time and progress of the championship the player is in; times in seconds.
 */
public class ChampionshipSystimeInfo {
	private long sys_time;
	private long start_time;
	private long blind_update_tm;
	private short player_num;
	private short ranking;
	private short field_id;
	private byte field_type;
	/**
	 * left_player_num and ranking are shorts that default to 0, so a 0 ranking cannot be told
	 * apart from one never set.
	 */
	private short left_player_num;
	private short left_rooms_num;

	public long getSys_time() {
		return sys_time;
	}

	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getBlind_update_tm() {
		return blind_update_tm;
	}

	public void setBlind_update_tm(long blind_update_tm) {
		this.blind_update_tm = blind_update_tm;
	}

	public void setPlayer_num(short player_num) {
		this.player_num = player_num;
	}

	public short getRanking() {
		return ranking;
	}

	public void setRanking(short ranking) {
		this.ranking = ranking;
	}

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public short getLeft_player_num() {
		return left_player_num;
	}

	public void setLeft_player_num(short left_player_num) {
		this.left_player_num = left_player_num;
	}

	public void setLeft_rooms_num(short left_rooms_num) {
		this.left_rooms_num = left_rooms_num;
	}
}
