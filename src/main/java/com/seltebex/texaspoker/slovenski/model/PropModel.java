/*
 * Holds a prop's type, buy type, id, game money and game gold values, each behind a plain getter
 * and setter.
 */
package com.seltebex.texaspoker.slovenski.model;

public class PropModel {
	private byte		propType	= 0;
	/**
	 * buyType alone starts at -1, while the other fields start at 0.
	 */
	private byte		buyType		= -1;
	private int			propId		= 0;
	private long		gameMoney	= 0;
	private int			gameGold	= 0;
	
	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	public byte getBuyType() {
		return buyType;
	}

	public void setBuyType(byte buyType) {
		this.buyType = buyType;
	}

	public int getPropId() {
		return propId;
	}

	public void setPropId(int propId) {
		this.propId = propId;
	}

	public long getGameMoney() {
		return gameMoney;
	}

	public void setGameMoney(long gameMoney) {
		this.gameMoney = gameMoney;
	}

	public int getGameGold() {
		return gameGold;
	}

	public void setGameGold(int gameGold) {
		this.gameGold = gameGold;
	}
	
	
}
