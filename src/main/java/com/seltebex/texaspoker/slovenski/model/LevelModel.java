/*
 * level is a signed byte, so levels above 127 cannot be stored; nextLevelExp is an int.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * Experience needed for the next level.
 */
public class LevelModel {
	private byte level;
	private int nextLevelExp;

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getNextLevelExp() {
		return nextLevelExp;
	}

	public void setNextLevelExp(int nextLevelExp) {
		this.nextLevelExp = nextLevelExp;
	}
}
