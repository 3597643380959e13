/*
 * One reply row held as six strings, each null until its setter runs. Only type and content have
 * getters; the other four can only be set.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One reply to a feedback question.
 */
public class FeedbackReplyDetail {
	private String id;
	private String fbId;
	private String type;
	private String content;
	private String picture;
	private String dealTime;

	public void setId(String id) {
		this.id = id;
	}

	public void setFbId(String fbId) {
		this.fbId = fbId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
}
