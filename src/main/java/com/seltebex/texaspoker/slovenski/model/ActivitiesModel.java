/*
 * Plain holder for one activity record: each getter and setter stores and returns its field
 * unchanged, with no checks, so callers fill it from the parsed data and read it back.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One activity, or the status of the poker lottery/time activity; the numbers arrive as floats,
 * the dates as formatted text.
 */
public class ActivitiesModel {
	/**
	 * Kept as a float like every numeric field here, so whole ids above 16,777,216 (2^24) can no
	 * longer all be told apart.
	 */
	private float id;
	/**
	 * Dates are kept as the text received; nothing here parses or checks them.
	 */
	private String startDate;
	private String endDate;
	private float rounds;
	private float lotteryRounds;
	private float dailyTimes;
	private float awardTimes;
	private float returnNo;

	public float getId() {
		return id;
	}

	public void setId(float id) {
		this.id = id;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public float getRounds() {
		return rounds;
	}

	public void setRounds(float rounds) {
		this.rounds = rounds;
	}

	public float getLotteryRounds() {
		return lotteryRounds;
	}

	public void setLotteryRounds(float lotteryRounds) {
		this.lotteryRounds = lotteryRounds;
	}

	public float getDailyTimes() {
		return dailyTimes;
	}

	public void setDailyTimes(float dailyTimes) {
		this.dailyTimes = dailyTimes;
	}

	public float getAwardTimes() {
		return awardTimes;
	}

	public void setAwardTimes(float awardTimes) {
		this.awardTimes = awardTimes;
	}

	public float getReturnNo() {
		return returnNo;
	}

	public void setReturnNo(float returnNo) {
		this.returnNo = returnNo;
	}
}
