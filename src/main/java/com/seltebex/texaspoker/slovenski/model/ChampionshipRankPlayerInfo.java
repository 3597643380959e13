/*
 * Plain holder for one ranked player: balance is an int that defaults to 0, while fid and name are
 * strings left null until set.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One player of a championship ranking.
 */
public class ChampionshipRankPlayerInfo {
	private int balance_in_game;
	private String fid;
	private String name;

	public int getBalance_in_game() {
		return balance_in_game;
	}

	public void setBalance_in_game(int balance_in_game) {
		this.balance_in_game = balance_in_game;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
