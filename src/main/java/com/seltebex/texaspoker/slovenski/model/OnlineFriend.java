/*
 * Describes a friend entry with profile, record and current-room fields, all held as Strings. Each
 * field has a matching getter and setter that store and return the value unchanged, and toString
 * prints all eighteen fields in declaration order.
 */
package com.seltebex.texaspoker.slovenski.model;

public class OnlineFriend {
	
	/**
	 * Fields are package-private, so other classes in this package can assign them directly and
	 * skip the setters. Numeric-looking values such as big_blind, small_blind, gamemoney, win and
	 * lose stay as text, so a caller must parse them before doing any arithmetic.
	 */
	String big_blind	= "";
	String discard		= "";
	String experience	= "";
	String fid			= "";
	String gamemoney	= "";
	String is_match		= "";
	String is_private_room = "";
	String level		= "";
	String lose			= "";
	String max_carrying	= "";
	String nickname		= "";
	String room_type	= "";
	String roomid		= "";
	String small_blind	= "";
	String title		= "";
	String username		= "";
	String utype		= "";
	String win			= "";
	
	public String getBig_blind() {
		return big_blind;
	}
	
	/**
	 * Accepts null as well; the getter then returns null in place of the initial value.
	 */
	public void setBig_blind(String big_blind) {
		this.big_blind = big_blind;
	}
	
	public String getDiscard() {
		return discard;
	}
	
	public void setDiscard(String discard) {
		this.discard = discard;
	}
	
	public String getExperience() {
		return experience;
	}
	
	public void setExperience(String experience) {
		this.experience = experience;
	}
	
	public String getFid() {
		return fid;
	}
	
	public void setFid(String fid) {
		this.fid = fid;
	}
	
	public String getGamemoney() {
		return gamemoney;
	}
	
	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}
	
	public String getIs_match() {
		return is_match;
	}
	
	public void setIs_match(String is_match) {
		this.is_match = is_match;
	}
	
	public String getIs_private_room() {
		return is_private_room;
	}
	
	public void setIs_private_room(String is_private_room) {
		this.is_private_room = is_private_room;
	}
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getLose() {
		return lose;
	}
	
	public void setLose(String lose) {
		this.lose = lose;
	}
	
	public String getMax_carrying() {
		return max_carrying;
	}
	
	public void setMax_carrying(String max_carrying) {
		this.max_carrying = max_carrying;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getRoom_type() {
		return room_type;
	}
	
	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}
	
	/**
	 * roomid and room_type are independent fields; setting one leaves the other as it was.
	 */
	public String getRoomid() {
		return roomid;
	}
	
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	
	public String getSmall_blind() {
		return small_blind;
	}
	
	public void setSmall_blind(String small_blind) {
		this.small_blind = small_blind;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getUtype() {
		return utype;
	}
	
	public void setUtype(String utype) {
		this.utype = utype;
	}
	
	public String getWin() {
		return win;
	}
	
	public void setWin(String win) {
		this.win = win;
	}

	/**
	 * Concatenates every field in declaration order as name=value pairs inside brackets, and a
	 * field set to null prints as null. For example, nickname Ann and level 5 appear in the text
	 * as level=5 and later nickname=Ann.
	 */
	@Override
	public String toString() {
		return "OnlineFriend [big_blind=" + big_blind + ", discard="
				+ discard + ", experience=" + experience + ", fid=" + fid
				+ ", gamemoney=" + gamemoney + ", is_match=" + is_match
				+ ", is_private_room=" + is_private_room + ", level=" + level
				+ ", lose=" + lose + ", max_carrying=" + max_carrying
				+ ", nickname=" + nickname + ", room_type=" + room_type
				+ ", roomid=" + roomid + ", small_blind=" + small_blind
				+ ", title=" + title + ", username=" + username + ", utype="
				+ utype + ", win=" + win + "]";
	}
}
