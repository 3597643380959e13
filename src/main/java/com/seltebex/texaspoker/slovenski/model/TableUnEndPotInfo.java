/*
 * Holds a hand's result: a list of pot amounts, the winning player's id and a list of per-player
 * records. Each winner helper scans that list for the first entry whose player id equals
 * m_nWinnerId and reads one field from it. It returns a default when the id is 0, when the list is
 * null or empty, or when nothing matches. Both lists are stored by reference, so later changes
 * made by the caller show through.
 */
package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;
import java.util.Iterator;

public class TableUnEndPotInfo {
	
	/**pot pos**/
	private byte m_nPotPos=0;
	
	/**pot count**/
	private byte m_nPotCount=0;
	
	/**pot money**/
	private ArrayList<Long> m_nPotMoney=null;
	
	/**winner id**/
	private int m_nWinnerId=0;
	
	/**total player**/
	private byte mPlayerCount=0;
	
	/**unend player**/
	private ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo=null;



	/**
	 * Returns the sum of every entry in the pot list. A negative nPotPos, a null list or an empty
	 * list gives 0. For pots of 100, 40 and 10 the result is 150.
	 */
	public long getAllPotValue(byte nPotPos){
		long lPotMoney=0;
		if(nPotPos>=0&&m_nPotMoney!=null&&m_nPotMoney.size()!=0){
			int nSize=m_nPotMoney.size();
			if(nPotPos>nSize-1){
				nPotPos=(byte)(nSize-1);
			}
			for(int i=0;i<nSize;i++){
				lPotMoney+=m_nPotMoney.get(i);
			}
			
		}
		return lPotMoney;
	}
	
	/**
	 * Returns 0 when no entry matches, which is also what a winner with no money left returns, so
	 * 0 alone does not prove a match.
	 */
	public int getWinnerCurrentMoney(){
		int nWinnerCurrentMoney=0;
		if(m_nWinnerId!=0&&lstUnEndPlayerInfo!=null&&lstUnEndPlayerInfo.size()!=0){
			Iterator<TableUnEndPlayerInfo> iterator=lstUnEndPlayerInfo.iterator();
			TableUnEndPlayerInfo WinnerTableUnEndPlayerInfo;
			while(iterator.hasNext()){
				WinnerTableUnEndPlayerInfo=iterator.next();
				if(m_nWinnerId==WinnerTableUnEndPlayerInfo.getmPlayerId()){
					nWinnerCurrentMoney=WinnerTableUnEndPlayerInfo.getmCurrentMoney();
					break;
				}
			}
		}
		return nWinnerCurrentMoney;
		
	}
	
	public byte getWinnerAddExp(){
		byte nWinnerAddExp=0;
		if(m_nWinnerId!=0&&lstUnEndPlayerInfo!=null&&lstUnEndPlayerInfo.size()!=0){
			Iterator<TableUnEndPlayerInfo> iterator=lstUnEndPlayerInfo.iterator();
			TableUnEndPlayerInfo WinnerTableUnEndPlayerInfo;
			while(iterator.hasNext()){
				WinnerTableUnEndPlayerInfo=iterator.next();
				if(m_nWinnerId==WinnerTableUnEndPlayerInfo.getmPlayerId()){
					nWinnerAddExp=WinnerTableUnEndPlayerInfo.getmAddExp();
					break;
				}
			}
		}
		return nWinnerAddExp;
		
	}
	
	/**
	 * Starts at -1 rather than 0, so a caller can tell "no winner found" apart from a winner in
	 * seat 0.
	 */
	public byte getWinnerSeatNo(){
		byte nWinnerSeatNo=-1;
		if(m_nWinnerId!=0&&lstUnEndPlayerInfo!=null&&lstUnEndPlayerInfo.size()!=0){
			Iterator<TableUnEndPlayerInfo> iterator=lstUnEndPlayerInfo.iterator();
			TableUnEndPlayerInfo WinnerTableUnEndPlayerInfo;
			while(iterator.hasNext()){
				WinnerTableUnEndPlayerInfo=iterator.next();
				if(m_nWinnerId==WinnerTableUnEndPlayerInfo.getmPlayerId()){
					nWinnerSeatNo=WinnerTableUnEndPlayerInfo.getmSeatId();
					break;
				}
			}
		}
		return nWinnerSeatNo;
		
	}
	
	/**
	 * Sums all pot amounts without the position or empty-list checks, and a null list gives 0.
	 */
	public long getAllPotMoney(){
		long lPotMoney=0;
		if(m_nPotMoney!=null){
			for(long l:m_nPotMoney){
				lPotMoney+=l;
			}
		}
		
		return lPotMoney;
	}
	
	public void setPotPos(byte nPotPos){
		m_nPotPos=nPotPos;
	}
	
	public byte getPotPos(){
		return m_nPotPos;
	}
	
	public void setPotMoney(ArrayList<Long> m_nPotMoney){
		this.m_nPotMoney=m_nPotMoney;
	}
	
	public ArrayList<Long> getPotMoney(){
		return m_nPotMoney;
	}

	public int getWinnerId() {
		return m_nWinnerId;
	}

	public void setWinnerId(int m_nWinnerId) {
		this.m_nWinnerId = m_nWinnerId;
	}

	public byte getM_nPotCount() {
		return m_nPotCount;
	}

	public void setM_nPotCount(byte m_nPotCount) {
		this.m_nPotCount = m_nPotCount;
	}

	public byte getmPlayerCount() {
		return mPlayerCount;
	}

	public void setmPlayerCount(byte mPlayerCount) {
		this.mPlayerCount = mPlayerCount;
	}

	public ArrayList<TableUnEndPlayerInfo> getLstUnEndPlayerInfo() {
		return lstUnEndPlayerInfo;
	}

	public void setLstUnEndPlayerInfo(
			ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo) {
		this.lstUnEndPlayerInfo = lstUnEndPlayerInfo;
	}
	
}
