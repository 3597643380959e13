/*
 * Plain holder for one feedback entry. Every value, including times and state, is a string that
 * stays null until its setter runs, and nothing here parses or checks any of them.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One feedback question of the player and its state.
 */
public class FeedbackReplyContent {
	private String id;
	private String uid;
	private String nickName;
	private String picture;
	private String type;
	private String question;
	private String translation;
	private String questionTime;
	private String occurTime;
	/**
	 * state is kept as raw text; this class gives it no default and no meaning.
	 */
	private String state;
	private String content;

	/**
	 * getId returns the id string as given. No equals is defined here, so two entries with the
	 * same id are still unequal objects.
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

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
