/*
 * One chat line at the table: a sender id, a type byte, the message and the sender's name, with a
 * short length field beside each string.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One chat message at the table.
 */
public class ChatInfo {
	private int userid;
	private byte type;
	/**
	 * msgLen and playerNameLen are stored as given and never checked against msg or playerName.
	 * Keep each pair in step when building one by hand.
	 */
	private short msgLen;
	private String msg;
	private short playerNameLen;
	private String playerName;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setMsgLen(short msgLen) {
		this.msgLen = msgLen;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPlayerNameLen(short playerNameLen) {
		this.playerNameLen = playerNameLen;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
}
