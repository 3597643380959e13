/*
 * Seven strings describing one lottery win, each null until set. Only nickname and tid have
 * getters.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One lottery win shown in the lottery screen.
 */
public class LotteryHistory {
	private String uid;
	private String username;
	private String nickname;
	private String utype;
	/**
	 * tid is text, so a numeric comparison needs it parsed first.
	 */
	private String tid;
	private String type;
	private String time;

	public void setUid(String uid) {
		this.uid = uid;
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

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
