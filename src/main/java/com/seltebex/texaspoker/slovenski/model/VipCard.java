/*
 * Every value except propType is text, so prices, day counts and times need parsing by the reader.
 * Fields a given source does not fill stay null, while propType stays 0. getPicture is the only
 * value worked out here rather than stored.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * A VIP card, experience card or expression: the configured item, or one the player owns;
 * times are seconds as text.
 */
public class VipCard {
	private String id;
	private String name;
	private String desc;
	private String money;
	private String dailymoney;
	private String days;
	private String sellgold;
	private String filepath;
	private String visible;
	/**
	 * propType is a byte that defaults to 0, so an unset type reads the same as a real type 0.
	 */
	private byte propType;
	private String mySqlId;
	private String buyTime;
	/**
	 * expireTime, startTime and endTime must be parsed to a long before formatting. Passing 0 to
	 * CommonTools.changeSecondToDateFormat gives null rather than a date.
	 */
	private String expireTime;
	private String startTime;
	private String endTime;
	private String count;
	private String successFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setDailymoney(String dailymoney) {
		this.dailymoney = dailymoney;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getSellgold() {
		return sellgold;
	}

	public void setSellgold(String sellgold) {
		this.sellgold = sellgold;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	public String getMySqlId() {
		return mySqlId;
	}

	public void setMySqlId(String mySqlId) {
		this.mySqlId = mySqlId;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setSuccessFlag(String successFlag) {
		this.successFlag = successFlag;
	}

	/** The picture is the file path under the config address. */
	public String getPicture() {
		// No separator is added between the two parts. CONFIG_URL already ends in a slash, so
		// filepath "vip/gold.png" gives CONFIG_URL followed directly by vip/gold.png.
		return Constant.CONFIG_URL + filepath;
	}
}
