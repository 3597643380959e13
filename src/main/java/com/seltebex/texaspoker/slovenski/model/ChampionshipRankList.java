/*
 * Carries the player's own ranking and the player counts of a running championship, plus the
 * ranked players as one ArrayList handed in whole.
 */
package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;

/**
 * The player's ranking in a running championship, with the top players.
 */
public class ChampionshipRankList {
	private short ranking;
	private short player_total_num;
	private short player_left_num;
	private short player_num;
	/**
	 * setmPlayerInfos stores the list by reference without copying it, so later changes by the
	 * caller show through getmPlayerInfos. It stays null until set.
	 */
	private ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos;

	public short getRanking() {
		return ranking;
	}

	public void setRanking(short ranking) {
		this.ranking = ranking;
	}

	public void setPlayer_total_num(short player_total_num) {
		this.player_total_num = player_total_num;
	}

	public short getPlayer_left_num() {
		return player_left_num;
	}

	public void setPlayer_left_num(short player_left_num) {
		this.player_left_num = player_left_num;
	}

	public short getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(short player_num) {
		this.player_num = player_num;
	}

	public ArrayList<ChampionshipRankPlayerInfo> getmPlayerInfos() {
		return mPlayerInfos;
	}

	public void setmPlayerInfos(ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos) {
		this.mPlayerInfos = mPlayerInfos;
	}
}
