/*
 * Holds the amounts and flags for one player's turn: the action type, the call amount, the all-in
 * amount, the lower and upper raise limits, and whether the call amount has changed. Setters store
 * values as given, so nothing keeps the low raise limit at or below the high one.
 */
package com.seltebex.texaspoker.slovenski.model;

public class TablePlayerActionInfo {
	/**玩家行为类型**/
	private byte m_nPlayerActionType=0;
	
	/**玩家加始下注的钱**/
	private int m_nMySettingAddMoney=0;
	
	
	/**玩家跟注需要的钱**/
	private int m_nFollowValue=0;
	
	/**玩家加注，下注的钱**/
	private int m_nAllInValue=0;
	
	/**玩家加注，加注的最小值**/
	private int m_nRaiseLowValue=0;
	
	/**玩家加注，加注的最大值**/
	private int m_nRaiseHighValue=0;
	
	/**跟注的钱是否发生变化**/
	private boolean isFollowValueChange=false;
	
	/**player action types**/
	public static final byte ACTION_STATUS_1=1; 
	
	public static final byte ACTION_STATUS_2=2;
	
	public static final byte ACTION_STATUS_3=3;
	
	public static final byte ACTION_STATUS_4=4;
	
	public static final byte ACTION_STATUS_5=5;
	
	public static final byte ACTION_STATUS_6=6;  
	
	public static final byte ACTION_STATUS_7=7;
	
	public TablePlayerActionInfo(){
		
	}
	
	public void setMySettingAddMoney(int nMySettingAddMoney){
		m_nMySettingAddMoney=nMySettingAddMoney;
	}
	
	public int getMySettingAddMoney(){
		return m_nMySettingAddMoney;
	}
	
	/**
	 * Stores any byte. The ACTION_STATUS constants above cover only 1 to 7, and the default 0
	 * matches none of them.
	 */
	public void setPlayerActionType(byte nActionType){
		m_nPlayerActionType=nActionType;
	}
	
	public byte getPlayerActionType(){
		return m_nPlayerActionType;
	}
	
	public void setAllInValue(int nAllin){
		m_nAllInValue=nAllin;
	}
	
	public int getAllInValue(){
		return m_nAllInValue;
	}
	
	/**
	 * Sets the lower raise limit, which getRaiseLowValue reads back.
	 */
	public void seRaiseLowValue(int nLow){
		m_nRaiseLowValue=nLow;
	}
	
	public int getRaiseLowValue(){
		return m_nRaiseLowValue;
	}
	
	public void setRaiseHighValue(int nHigh){
		m_nRaiseHighValue=nHigh;
	}
	
	public int getRaiseHighValue(){
		return m_nRaiseHighValue;
	}
	
	public void setFollowValue(int nFollowValue){
		m_nFollowValue=nFollowValue;
	}
	
	public int getFollowValue(){
		return m_nFollowValue;
	}
	
	public void setFollowValueChange(boolean flag){
		isFollowValueChange=flag;
	}
	
	public boolean getFollowValueChange(){
		return isFollowValueChange;
	}
}
