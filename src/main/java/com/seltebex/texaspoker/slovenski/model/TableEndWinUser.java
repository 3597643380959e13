/*
 * Carries one player's result at the end of a hand: identity and seat, money, experience values,
 * win, loss and discard counts, the hand ranking with two hole cards and five cards, and a short
 * of winning pot ids. Every field is a plain value reached through its own getter and setter, and
 * every field starts at 0.
 */
package com.seltebex.texaspoker.slovenski.model;

public class TableEndWinUser 
{
    /**
     * Rankings run from 1 for a royal flush to 10 for no pair, in the usual poker order, so a
     * lower number names a stronger hand.
     */
    public final static byte POKER_ROYAL_FLUSH = 1;
    public final static  byte POKER_STRAIGHT_FLUSH = 2;
    public final static byte POKER_FOUR_OF_A_KIND = 3;
    public final static byte POKER_FULL_HOUSE = 4;
    public final static byte POKER_FLUSH = 5;
    public final static byte POKER_STRAIGHT = 6;
    public final static byte POKER_THREE_OF_A_KIND = 7;
    public final static byte POKER_TWOPAIR = 8;
    public final static byte POKER_ONEPAIR = 9;
    public final static byte POKER_NOPAIR = 10;

	private int m_nPlayerId;
	private byte m_nSeatNo;
	private int m_nCurrentMoney;
	/**
	 * m_nHasExpCard and m_nAddExp each have their own pair of accessors. setAddExpCard and
	 * getAddExpCard read and write m_nAddExp, while setHasExpCard and getHasExpCard use
	 * m_nHasExpCard.
	 */
	private byte m_nHasExpCard;
	private byte m_nAddExp;
	
	private int m_nTotalExp;
	
	private int m_nWin;
	
	private int m_nLost;
	
	private int m_nDisCard;
	/**
	 * A fresh object holds 0 here, which lies outside the ranking constants 1 to 10 and so matches
	 * no hand.
	 */
	private byte m_nPokerType;
	private byte m_nUserPoker1;
	private byte m_nUserPoker2;
	private byte m_nPoker1;
	private byte m_nPoker2;
	private byte m_nPoker3;
	private byte m_nPoker4;
	private byte m_nPoker5;
	
	/**
	 * The constructor does not assign this field, but the Java default leaves it at 0 like the
	 * other fields.
	 */
	private short m_nWinPotIdsData;
	
	public TableEndWinUser()
	{
		m_nPlayerId = 0;
		m_nSeatNo = 0;
		m_nCurrentMoney = 0;
		m_nHasExpCard = 0;
		m_nAddExp = 0;
		m_nTotalExp = 0;
		m_nWin = 0;
		m_nLost = 0;
		m_nDisCard = 0;
		
		m_nPokerType = 0;
		m_nUserPoker1 = 0;
		m_nUserPoker2 = 0;
		m_nPoker1 = 0;
		m_nPoker2 = 0;
		m_nPoker3 = 0;
		m_nPoker4 = 0;
		m_nPoker5 = 0;
	}
	
	public void setPlayerId(int nPlayerId)
	{
		m_nPlayerId = nPlayerId;
	}
	
	public int getPlayerId()
	{
		return m_nPlayerId;
	}
	
	public void setCurrentMoney(int nCurrentMoney)
	{
		m_nCurrentMoney = nCurrentMoney;
	}
	
	public int getCurrentMoney()
	{
		return m_nCurrentMoney;
	}
	
	public void setAddExpCard(byte nAddExp)
	{
		m_nAddExp = nAddExp;
	}
	
	public byte getAddExpCard()
	{
		return m_nAddExp;
	}
	
	public void setHasExpCard(byte nHasExpCard)
	{
		m_nHasExpCard = nHasExpCard;
	}
	
	public byte getHasExpCard()
	{
		return m_nHasExpCard;
	}
	
	public void setSeatNo(byte nSeatNo)
	{
		m_nSeatNo = nSeatNo;
	}
	
	public byte getSeatNo()
	{
		return m_nSeatNo;
	}
	
	public void setPokerType(byte nPokerType)
	{
		m_nPokerType = nPokerType;
	}
	
	public byte getPokerType()
	{
		return m_nPokerType;
	}
	
	public void setPoker1(byte nPoker1)
	{
		m_nPoker1 = nPoker1;
	}
	
	public byte getPoker1()
	{
		return m_nPoker1;
	}
	
	public void setPoker2(byte nPoker2)
	{
		m_nPoker2 = nPoker2;
	}
	
	public byte getPoker2()
	{
		return m_nPoker2;
	}
	
	public void setPoker3(byte nPoker3)
	{
		m_nPoker3 = nPoker3;
	}
	
	public byte getPoker3()
	{
		return m_nPoker3;
	}
	
	public void setPoker4(byte nPoker4)
	{
		m_nPoker4 = nPoker4;
	}
	
	public byte getPoker4()
	{
		return m_nPoker4;
	}
	
	public void setPoker5(byte nPoker5)
	{
		m_nPoker5 = nPoker5;
	}
	
	public byte getPoker5()
	{
		return m_nPoker5;
	}
	
	public void setUserPoker1(byte nUserPoker1)
	{
		m_nUserPoker1 = nUserPoker1;
	}
	
	public byte getUserPoker1()
	{
		return m_nUserPoker1;
	}
	
	public void setUserPoker2(byte nUserPoker2)
	{
		m_nUserPoker2 = nUserPoker2;
	}
	
	public byte getUserPoker2()
	{
		return m_nUserPoker2;
	}

	/**
	 * From here on the accessors keep the field names with their m_n prefix, unlike the methods
	 * above.
	 */
	public int getM_nTotalExp() {
		return m_nTotalExp;
	}

	public void setM_nTotalExp(int mNTotalExp) {
		m_nTotalExp = mNTotalExp;
	}

	public int getM_nWin() {
		return m_nWin;
	}

	public void setM_nWin(int mNWin) {
		m_nWin = mNWin;
	}

	public int getM_nLost() {
		return m_nLost;
	}

	public void setM_nLost(int mNLost) {
		m_nLost = mNLost;
	}

	public int getM_nDisCard() {
		return m_nDisCard;
	}

	public void setM_nDisCard(int mNDisCard) {
		m_nDisCard = mNDisCard;
	}

	public short getM_nWinPotIdsData() {
		return m_nWinPotIdsData;
	}

	public void setM_nWinPotIdsData(short mNWinPotIdsData) {
		m_nWinPotIdsData = mNWinPotIdsData;
	}
}
