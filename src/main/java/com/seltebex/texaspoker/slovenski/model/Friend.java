/*
 * Holds one friend's profile and game state, plus an online flag. Money, level, wins and losses
 * are strings, so anything that compares or adds them must parse them first. Fields not set stay
 * null.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One friend of the player; numbers are kept as text. TotalFriends reads id directly.
 */
public class Friend {
	/**
	 * Unlike the other fields, id has package access, so any class in this package can read or
	 * change it directly without going through getId or setId.
	 */
	String id;
	private String username;
	private String nickname;
	private String gender;
	private String experience;
	private String gamegold;
	private String gamemoney;
	private String lastlogintime;
	private String level;
	private String win;
	private String lose;
	private String rounds;
	private String roomid;
	private String room_type;
	/**
	 * photoUrl is stored as given. Unlike WorldRankModel.getPhoto, no address is derived here from
	 * username or id.
	 */
	private String photoUrl;
	/**
	 * bOnline defaults to false, so a friend whose state was never set reads as offline.
	 */
	private boolean bOnline;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setGamegold(String gamegold) {
		this.gamegold = gamegold;
	}

	public String getGamemoney() {
		return gamemoney;
	}

	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}

	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getLose() {
		return lose;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public void setRounds(String rounds) {
		this.rounds = rounds;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getRoom_type() {
		return room_type;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public boolean isbOnline() {
		return bOnline;
	}

	public void setbOnline(boolean bOnline) {
		this.bOnline = bOnline;
	}
}
