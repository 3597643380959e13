/*
 * Holds one player's result record: player and seat ids, current money, an experience-card flag,
 * experience gained and total, and win, lose and discard counts. TableUnEndPotInfo searches a list
 * of these by player id to read the winner's money, experience and seat.
 */
package com.seltebex.texaspoker.slovenski.model;

public class TableUnEndPlayerInfo {
	
	/**player id**/
	private int mPlayerId=0;
	
	/**seat id**/
	private byte mSeatId=0;
	
	/**current money**/
	private int mCurrentMoney=0;
	
	/**has exp card**/
	private byte mHasExpCard=0;
	
	/**add exp**/
	private byte mAddExp=0;
	
	/**total exp**/
	private int mTotalExp=0;
	
	/**win**/
	private int mWin=0;
	
	/**lose**/
	private int mLose=0;	
	
	/**discard**/
	private int mDisCard=0;


	public int getmPlayerId() {
		return mPlayerId;
	}

	public void setmPlayerId(int mPlayerId) {
		this.mPlayerId = mPlayerId;
	}

	public byte getmSeatId() {
		return mSeatId;
	}

	public void setmSeatId(byte mSeatId) {
		this.mSeatId = mSeatId;
	}

	public int getmCurrentMoney() {
		return mCurrentMoney;
	}

	public void setmCurrentMoney(int mCurrentMoney) {
		this.mCurrentMoney = mCurrentMoney;
	}

	public byte getmHasExpCard() {
		return mHasExpCard;
	}

	public void setmHasExpCard(byte mHasExpCard) {
		this.mHasExpCard = mHasExpCard;
	}

	/**
	 * Experience gained is a byte, so it is limited to -128 through 127, while the total is an
	 * int.
	 */
	public byte getmAddExp() {
		return mAddExp;
	}

	public void setmAddExp(byte mAddExp) {
		this.mAddExp = mAddExp;
	}

	public int getmTotalExp() {
		return mTotalExp;
	}

	public void setmTotalExp(int mTotalExp) {
		this.mTotalExp = mTotalExp;
	}

	public int getmWin() {
		return mWin;
	}

	public void setmWin(int mWin) {
		this.mWin = mWin;
	}

	public int getmLose() {
		return mLose;
	}

	public void setmLose(int mLose) {
		this.mLose = mLose;
	}

	public int getmDisCard() {
		return mDisCard;
	}

	public void setmDisCard(int mDisCard) {
		this.mDisCard = mDisCard;
	}
	
}
