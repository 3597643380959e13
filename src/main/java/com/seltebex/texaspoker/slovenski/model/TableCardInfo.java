/*
 * Holds the table layout of one hand: the dealer, small blind, big blind and timer seats, a card
 * data string, a flag with two hole cards, and the public card list. The constructor sets every
 * number to 0, the flag to false and both references to null. Callers must therefore null-check
 * getCardData and getPublicPokers before these are first set.
 */
package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;

public class TableCardInfo 
{
	// 庄位置
	private byte m_nDealerPlace;
	// 小盲位置
	private byte m_nSmallBlindPlace;
	// 大盲位置
	private byte m_nBigBlindPlace;
	// 计时器位置
	private byte m_nTimerLocation;
	// 牌数据
	private String m_strCardData;
	// 是否有底牌
	private boolean m_bUnderCardFlag;
	// 底牌1
	private byte m_nUnderCard0;
	// 底牌2
	private byte m_nUnderCard1;
	// 公共牌列表
	private ArrayList<Byte> m_lstPublicPokers;
	
	public TableCardInfo()
	{
		m_nDealerPlace = 0;
		m_nSmallBlindPlace = 0;
		m_nBigBlindPlace = 0;
		m_nTimerLocation = 0;
		m_strCardData = null;
		m_bUnderCardFlag = false;
		m_nUnderCard0 = 0;
		m_nUnderCard1 = 0;
		m_lstPublicPokers = null;
	}
	
	// 庄位置
	public void setDealerPlace(byte nDealerPlace)
	{
		m_nDealerPlace = nDealerPlace;
	}
	
	public byte getDealerPlace()
	{
		return m_nDealerPlace;
	}
	
	// 小盲位置
	public void setSmallBlindPlace(byte nSmallBlindPlace)
	{
		m_nSmallBlindPlace = nSmallBlindPlace;
	}
	
	public byte getSmallBlindPlace()
	{
		return m_nSmallBlindPlace;
	}
	
	// 大盲位置
	public void setBigBlindPlace(byte nBigBlindPlace)
	{
		m_nBigBlindPlace = nBigBlindPlace;
	}
	
	public byte getBigBlindPlace()
	{
		return m_nBigBlindPlace;
	}
	
	// 计时器位置
	public void setTimerLocation(byte nTimerLocation)
	{
		m_nTimerLocation = nTimerLocation;
	}
	
	public byte getTimerLocation()
	{
		return m_nTimerLocation;
	}
	
	// 牌数据
	public void setCardData(String strCardData)
	{
		m_strCardData = strCardData;
	}
	
	public String getCardData()
	{
		return m_strCardData;
	}
	
	// 是否有底牌
	public void setUnderCardFlag(boolean bFlag)
	{
		// The flag is stored apart from the two card fields. Setting it changes neither card, and
		// the card getters return their values whatever the flag holds.
		m_bUnderCardFlag = bFlag;
	}
	
	public boolean getUnderCardFlag()
	{
		return m_bUnderCardFlag;
	}
	
	// 底牌1
	public void setUnderCard0(byte nUnderCard0)
	{
		m_nUnderCard0 = nUnderCard0;
	}
	
	public byte getUnderCard0()
	{
		return m_nUnderCard0;
	}
	
	// 底牌2
	public void setUnderCard1(byte nUnderCard1)
	{
		m_nUnderCard1 = nUnderCard1;
	}
	
	public byte getUnderCard1()
	{
		return m_nUnderCard1;
	}
	
	// 公共牌列表
	public void setPublicPokers(ArrayList<Byte> lstPokers)
	{
		// The given list is stored itself, not copied, so later changes made through the caller's
		// reference show up here.
		m_lstPublicPokers = lstPokers;
	}
	
	public ArrayList<Byte> getPublicPokers()
	{
		return m_lstPublicPokers;
	}
}
