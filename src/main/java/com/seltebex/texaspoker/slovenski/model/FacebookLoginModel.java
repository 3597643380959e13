/*
 * Gathers the values of the socket login packet: an int player id and seven strings, each paired
 * with a short length field. The class neither computes nor checks any length, so whoever fills it
 * must set each string and its length together. A string set without its length, or the reverse,
 * leaves the two out of step.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * Login data sent in the socket login packet; each ...Len is the byte length of its string.
 */
public class FacebookLoginModel {
	private int playerId;
	private String tokenKey;
	/**
	 * tokenKeyLen must be the byte length of tokenKey as encoded, which can exceed
	 * tokenKey.length() when non-ASCII characters are present. Being a short, each length field
	 * holds at most 32767, so a string with more bytes than that cannot be described.
	 */
	private short tokenKeyLen;
	/**
	 * Letters such as č or ž take two bytes each in a multi-byte encoding like UTF-8. A name
	 * containing them therefore has a facebookNameLen larger than facebookName.length().
	 */
	private String facebookName;
	private short facebookNameLen;
	private String clientType;
	private short clientTypeLen;
	private String clientVersion;
	private short clientVersionLen;
	private String region;
	private short regionLen;
	private String language;
	private short languageLen;
	/**
	 * CommonTools.captureString turns a null device string into "" and trims spaces at the ends. A
	 * missing device therefore gives "" with length 0.
	 */
	private String device;
	private short deviceLen;
	private String softwareVersion;
	private short softwareVersionLen;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public short getTokenKeyLen() {
		return tokenKeyLen;
	}

	public void setTokenKeyLen(short tokenKeyLen) {
		this.tokenKeyLen = tokenKeyLen;
	}

	public String getFacebookName() {
		return facebookName;
	}

	public void setFacebookName(String facebookName) {
		this.facebookName = facebookName;
	}

	public short getFacebookNameLen() {
		return facebookNameLen;
	}

	public void setFacebookNameLen(short facebookNameLen) {
		this.facebookNameLen = facebookNameLen;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public short getClientTypeLen() {
		return clientTypeLen;
	}

	public void setClientTypeLen(short clientTypeLen) {
		this.clientTypeLen = clientTypeLen;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public short getClientVersionLen() {
		return clientVersionLen;
	}

	public void setClientVersionLen(short clientVersionLen) {
		this.clientVersionLen = clientVersionLen;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public short getRegionLen() {
		return regionLen;
	}

	public void setRegionLen(short regionLen) {
		this.regionLen = regionLen;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public short getLanguageLen() {
		return languageLen;
	}

	public void setLanguageLen(short languageLen) {
		this.languageLen = languageLen;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public short getDeviceLen() {
		return deviceLen;
	}

	public void setDeviceLen(short deviceLen) {
		this.deviceLen = deviceLen;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public short getSoftwareVersionLen() {
		return softwareVersionLen;
	}

	public void setSoftwareVersionLen(short softwareVersionLen) {
		this.softwareVersionLen = softwareVersionLen;
	}
}
