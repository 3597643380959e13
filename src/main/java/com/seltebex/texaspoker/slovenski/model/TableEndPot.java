/*
 * Describes one settled pot: its amount as a long, a byte winner count and a list of winning
 * players. The count and the list are set separately, so nothing keeps getWinUserNum equal to the
 * list's size.
 */
package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;

public class TableEndPot 
{
	// 底池钱数
	private long m_nPotMoney;
	// 赢家数
	private byte m_nWinUserNum;
	// 赢家信息列表
	private ArrayList<TableEndWinUser> lstEndWinUser;
	
	public TableEndPot()
	{
		m_nPotMoney = 0;
		m_nWinUserNum = 0;
		lstEndWinUser = null;
	}
	
	// 底池钱数
	public void setPotMoney(long nPotMoney)
	{
		m_nPotMoney = nPotMoney;
	}
	
	public long getPotMoney()
	{
		return m_nPotMoney;
	}
	
	// 赢家数
	public void setWinUserNum(byte nWinUser)
	{
		m_nWinUserNum = nWinUser;
	}
	
	public byte getWinUserNum()
	{
		return m_nWinUserNum;
	}
	
	// 赢家信息列表
	public ArrayList<TableEndWinUser> getLstEndWinUser()
	{
		return lstEndWinUser;
	}
	
	public void setLstEndWinUser(ArrayList<TableEndWinUser> lstEndUser)
	{
		lstEndWinUser = lstEndUser;
	}
}
