/*
 * Holder for one row of the blind configuration: every field has a setter and none has a getter in
 * this class.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One row of the blind configuration: blinds, seats, fast flag and buy-in range.
 */
public class BlindConfig {
	private int smallBind;
	private int bigBind;
	/**
	 * Seat count and fast flag are single bytes, so their values stay within -128 to 127.
	 */
	private byte playerNumber;
	private byte fastFlag;
	private int minBuyin;
	private int maxBuyin;

	public void setSmallBind(int smallBind) {
		this.smallBind = smallBind;
	}

	public void setBigBind(int bigBind) {
		this.bigBind = bigBind;
	}

	public void setPlayerNumber(byte playerNumber) {
		this.playerNumber = playerNumber;
	}

	public void setFastFlag(byte fastFlag) {
		this.fastFlag = fastFlag;
	}

	public void setMinBuyin(int minBuyin) {
		this.minBuyin = minBuyin;
	}

	public void setMaxBuyin(int maxBuyin) {
		this.maxBuyin = maxBuyin;
	}
}
