/*
 * Holds one world-ranking row as text plus an addRequest flag, and works out the photo address
 * from the stored username and id. Both should be set before getPhoto is called, since it may read
 * either.
 */
package com.seltebex.texaspoker.slovenski.model;

import com.seltebex.texaspoker.slovenski.util.CommonTools;

/**
 * One player of the world ranking; the photo address is derived from username and id.
 */
public class WorldRankModel {
	private String id;
	private String username;
	private String nickname;
	private String gender;
	private String utype;
	private String experience;
	private String gamegold;
	private String gamemoney;
	private String lastlogintime;
	private String level;
	private String win;
	private String lose;
	private boolean addRequest;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setUtype(String utype) {
		this.utype = utype;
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

	public void setLevel(String level) {
		this.level = level;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public boolean isAddRequest() {
		return addRequest;
	}

	public void setAddRequest(boolean addRequest) {
		this.addRequest = addRequest;
	}

	/** A numeric username is a Facebook id; otherwise the visitor photo of the numeric id. */
	public String getPhoto() {
		// isNumeric is false for null and for any non-digit character. So "12345" takes the
		// Facebook branch, while "guest12" or null falls through to the id.
		if (CommonTools.isNumeric(username)) {
			return Constant.getFacebookPhotoUrl(username, 60);
		}
		// Integer.valueOf throws NumberFormatException when id is null, not a whole number, or
		// outside int range, e.g. "abc" or "3000000000". An id of "42" gives the visitor photo for
		// 42.
		return Constant.getVisitorPhotoUrl(Integer.valueOf(id));
	}
}
