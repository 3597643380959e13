package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;

/**
 * What the server said about championships: the list, the ids the player applied to, the start
 * notice, the ranking and the time of the championship being played.
 */
public class ChampionshipInfo {
	/**
	 * These are the ids the player applied to. getStatusChampionshipListInfos marks the entries
	 * whose id is in this list.
	 */
	private ArrayList<Short> field_id_buf;
	private ArrayList<ChampionshipListInfo> mChampionshipListInfos;
	private ChampionshipBrocast mChampionshipBrocast;
	private ChampionshipRankList mChampionshipRankList;
	private ChampionshipSystimeInfo mChampionshipSystimeInfo;

	public ArrayList<Short> getField_id_buf() {
		return field_id_buf;
	}

	public void setField_id_buf(ArrayList<Short> field_id_buf) {
		this.field_id_buf = field_id_buf;
	}

	public ArrayList<ChampionshipListInfo> getmChampionshipListInfos() {
		return mChampionshipListInfos;
	}

	public void setmChampionshipListInfos(ArrayList<ChampionshipListInfo> mChampionshipListInfos) {
		this.mChampionshipListInfos = mChampionshipListInfos;
	}

	public ChampionshipBrocast getmChampionshipBrocast() {
		return mChampionshipBrocast;
	}

	public void setmChampionshipBrocast(ChampionshipBrocast mChampionshipBrocast) {
		this.mChampionshipBrocast = mChampionshipBrocast;
	}

	public ChampionshipRankList getmChampionshipRankList() {
		return mChampionshipRankList;
	}

	public void setmChampionshipRankList(ChampionshipRankList mChampionshipRankList) {
		this.mChampionshipRankList = mChampionshipRankList;
	}

	public ChampionshipSystimeInfo getmChampionshipSystimeInfo() {
		return mChampionshipSystimeInfo;
	}

	public void setmChampionshipSystimeInfo(ChampionshipSystimeInfo mChampionshipSystimeInfo) {
		this.mChampionshipSystimeInfo = mChampionshipSystimeInfo;
	}

	/** The list entry with this field id, or null. */
	public ChampionshipListInfo getChampionshipListInfo(short field_id) {
		// A null list and an id with no entry both give null. With duplicate ids, the first entry
		// wins.
		if (mChampionshipListInfos != null) {
			for (ChampionshipListInfo info : mChampionshipListInfos) {
				if (info.getField_id() == field_id) {
					return info;
				}
			}
		}
		return null;
	}

	/** The list with each entry's status set in place. */
	public ArrayList<ChampionshipListInfo> getStatusChampionshipListInfos() {
		// A null list is returned as null. The statuses are written into the shared entries, so
		// every holder of this list sees them.
		if (mChampionshipListInfos != null) {
			for (ChampionshipListInfo info : mChampionshipListInfos) {
				// 1 = applied (its button waits for the start, then enters the room), 0 = not applied (join).
				boolean applied = field_id_buf != null && field_id_buf.contains(info.getField_id());
				info.setStatus((byte) (applied ? 1 : 0));
			}
		}
		return mChampionshipListInfos;
	}
}
