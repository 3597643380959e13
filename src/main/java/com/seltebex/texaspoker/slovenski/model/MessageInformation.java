/*
 * One inbox message kept as nine strings, each null until its setter runs. type, value and time
 * are raw text with no parsing or checks here. status, uid and utype can be set but have no
 * getters.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One message of the player's inbox.
 */
public class MessageInformation {
	private String id;
	private String uid;
	private String utype;
	private String fid;
	private String type;
	private String msg;
	private String value;
	private String status;
	private String time;

	/**
	 * No equals is defined, so two messages with the same id string are still unequal objects.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
