/*
 * Plain string holder for one winner row: bonus, ranking, player count and game time are all text,
 * so any arithmetic needs parsing by the reader. Any field not set stays null.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * One past championship winner, as text from the AMF reply.
 */
public class ChampionshipWinnerInfo {
	private String id;
	private String uid;
	private String username;
	private String nickname;
	private String utype;
	private String ranking;
	/**
	 * bonus is returned exactly as stored, with no formatting. CommonTools.getRemainder can pick
	 * the singular unit from such text: "101" gives 101 % 100 == 1, so true, while "100" gives
	 * false.
	 */
	private String bonus;
	private String game_type;
	private String game_players;
	private String game_time;

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setGame_type(String game_type) {
		this.game_type = game_type;
	}

	public String getGame_players() {
		return game_players;
	}

	public void setGame_players(String game_players) {
		this.game_players = game_players;
	}

	public String getGame_time() {
		return game_time;
	}

	public void setGame_time(String game_time) {
		this.game_time = game_time;
	}
}
