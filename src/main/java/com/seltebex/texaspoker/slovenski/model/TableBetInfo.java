/*
 * Pairs a byte bet id with an int bet amount; the constructor zeroes both, and the setters store
 * values without any range check.
 */
package com.seltebex.texaspoker.slovenski.model;

public class TableBetInfo 
{
	// 投注id
	private byte m_nBetID;
	private int	 m_nBetValue;
	
	
	public TableBetInfo()
	{
		m_nBetID = 0;
		m_nBetValue = 0;
	}
	
	// 投注id
	public void setBetId(byte nBetId)
	{
		m_nBetID = nBetId;
	}
	
	public byte getBetId()
	{
		return m_nBetID;
	}
	
	// 投注value
	public void setBetValue(int nBetValue)
	{
		m_nBetValue = nBetValue;
	}
	
	public int getBetValue()
	{
		return m_nBetValue;
	}
}
