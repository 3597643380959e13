/*
 * Holds one player's profile and table state: identity, game money and gold, level and record
 * counts, VIP and props values, seat number and sit-down flag, buy-in, new and old game money, an
 * avatar Bitmap, and lists of props and VIP cards. Setters store values as given with no range
 * checks, and getters return them unchanged, including the stored lists themselves. reset()
 * restores the identity, statistics and seat fields but keeps the buy-in, the new and old money,
 * the expression flag, the avatar bitmap and both lists. PersonPropAdapter builds its rows from
 * getVipCards() on the instance held by HomeModel.
 */
package com.seltebex.texaspoker.slovenski.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class PersonInformation
{
	private int         m_nUserId           = 0;
	private String      m_strNick           = null;
	private byte        m_nSex              = 0;
	private byte        m_nLogo             = 0;
	/**
	 * Money and gold are long, while m_nMaxWinMoney is an int and so cannot hold values above
	 * 2147483647.
	 */
	private long        m_lGameMoney        = 0;
	private long        m_lGameGold         = 0;
	private int         m_nExperience       = 0;
	/**
	 * Level is a short and the dual-exp time is a byte, so callers holding an int must cast; a
	 * cast to byte wraps values above 127, for example 128 becomes -128.
	 */
	private short       m_nLevel            = 0;
	private int         m_nLose             = 0;
	private int         m_nWin              = 0;
	private int         m_nDiscard          = 0;
	private byte        m_nVipFlag          = 0;
	private short       m_nCurrentProps     = 0;
	private byte        m_nDualExptime      = 0;
	private int         m_nMaxWinMoney      = 0;
	private String      m_strCity           = null;
	private String      m_strEmail          = null;
	private String      m_strBestWin        = null;
	/**
	 * Starts at -1, and reset() puts it back to -1; m_bSitdown is kept separately, and nothing
	 * ties the two together.
	 */
	private byte        m_nSeatNo           = -1;
	private boolean     m_bSitdown          = false;
	private int         m_nNowBuyIn         = 0;
	/**
	 * Both start at -1 and are left alone by reset(), so a stored value survives a profile reset
	 * until it is set again.
	 */
	private long        mNewGameMoney		= -1;
	private long		mOldGameMoney		= -1;
	private boolean isExpression = false;
	/**
	 * The avatar Bitmap stays referenced here until it is replaced; reset() does not drop it.
	 */
	private Bitmap m_nLogoBitmap = null;//用户头像图片
	private ArrayList<Props> props		= null;
	/**
	 * Both lists are null until set; PersonPropAdapter treats a null list and an empty list the
	 * same way and shows no rows.
	 */
	private ArrayList<VipCard> vipCards	= null;
	
	public boolean isExpression() {
		return isExpression;
	}

	public void setExpression(boolean isExpression) {
		this.isExpression = isExpression;
	}

	/**
	 * Returns the stored list itself; changes made through it show up in PersonPropAdapter on its
	 * next getCount() or getView().
	 */
	public ArrayList<VipCard> getVipCards() {
		return vipCards;
	}

	public void setVipCards(ArrayList<VipCard> vipCards) {
		this.vipCards = vipCards;
	}

	/**
	 * Restores the twenty fields from m_nUserId to m_bSitdown to their declared starting values,
	 * for example the seat number back to -1 and the nick back to null. m_nNowBuyIn,
	 * mNewGameMoney, mOldGameMoney, isExpression, m_nLogoBitmap, props and vipCards are not
	 * touched.
	 */
	public void reset()
	{
		m_nUserId          = 0;
		m_strNick          = null;
		m_nSex             = 0;
		m_nLogo            = 0;
		m_lGameMoney       = 0;
		m_lGameGold        = 0;
		m_nExperience      = 0;
		m_nLevel           = 0;
		m_nLose            = 0;
		m_nWin             = 0;
		m_nDiscard         = 0;
		m_nVipFlag         = 0;
		m_nCurrentProps    = 0;
		m_nDualExptime     = 0;
		m_nMaxWinMoney     = 0;
		m_strCity          = null;
		m_strEmail         = null;
		m_strBestWin       = null;
		m_nSeatNo          = -1;
		m_bSitdown         = false;
	}
	/**
     * 设置买入
     */
	public void setNowBuyIn(int value)
	{
		m_nNowBuyIn = value;
	}
	/**
	 * 查询买入值
	 */
	public int getNowBuyIn()
	{
		return m_nNowBuyIn;
	}
	/**
     * 判断座位
     * @param value
     */
    public void setSitdown(boolean value)
    {
    	// Only records the flag and does not change m_nSeatNo, so a caller that seats or unseats
    	// the player has to set both.
    	m_bSitdown = value;
    }
    
    public boolean getSitdown()
    {
    	return m_bSitdown;
    }
    
    
    /**
     * 设置座位号
     * @param value
     */
	public void setSeatNo(byte value)
	{
		m_nSeatNo = value;
	}
	/**
     * 查询座位号
     */
	public byte getSeatNo()
	{
		return m_nSeatNo;
	}
	
   /**
    * 设置Bestwin
    * @param value
    */
	public void setBestWin(String value)
	{
		m_strBestWin = value;
	}
	/**
	 * 获得Bestwin
	 */
	public String getBestWin()
	{
		return m_strBestWin;
	}
	
   /**
    * 设置EMAIL地址
    * @param value
    */
	public void setEmail(String value)
	{
		m_strEmail = value;
	}
	/**
	 * 获得EMAIL地址
	 */
	public String getEmail()
	{
		return m_strEmail;
	}
	
	/**
    * 设置用户所在城市
    * @param value
    */
	public void setCity(String value)
	{
		m_strCity = value;
	}
	/**
	 * 获得用户所在城市
	 */
	public String getCity()
	{
		return m_strCity;
	}
	
	
	/**
    * 设置最大赢钱
    * @param value
    */
	public void setMaxWinMoney(int value)
	{
		m_nMaxWinMoney = value;
	}
	/**
	 * 获得最大赢钱
	 */
	public int getMaxWinMoney()
	{
		return m_nMaxWinMoney;
	}
	
	
	/**
    * 设置用户双倍经验卡时间
    * @param value
    */
	public void setDualExptime(byte value)
	{
		m_nDualExptime = value;
	}
	/**
	 * 获得用户双倍经验卡时间
	 */
	public byte getDualExptime()
	{
		return m_nDualExptime;
	}
	
	/**
    * 设置用户玩家道具
    * @param value
    */
	public void setCurrentProps(short value)
	{
		m_nCurrentProps = value;
	}
	/**
	 * 获得用户玩家道具
	 */
	public short getCurrentProps()
	{
		return m_nCurrentProps;
	}
	
	
	/**
    * 设置VIP标志
    * @param value
    */
	public void setVipFlag(byte value)
	{
		m_nVipFlag = value;
	}
	/**
	 * 获得VIP标志
	 */
	public byte getVipFlag()
	{
		return m_nVipFlag;
	}
	
	
	/**
    * 设置用户逃跑率 
    * @param value
    */
	public void setDiscard(int value)
	{
		m_nDiscard = value;
	}
	/**
	 * 获得用户逃跑率
	 */
	public int getDiscard()
	{
		return m_nDiscard;
	}
	
	/**
    * 设置用户赢率
    * @param value
    */
	public void setWin(int value)
	{
		m_nWin = value;
	}
	/**
	 * 获得用户赢率 
	 */
	public int getWin()
	{
		return m_nWin;
	}
	
	/**
    * 设置用户输率
    * @param value
    */
	public void setLose(int value)
	{
		m_nLose = value;
	}
	/**
	 * 获得用户输率 
	 */
	public int getLose()
	{
		return m_nLose;
	}
	
	/**
    * 设置用户等级
    * @param value
    */
	public void setLevel(short value)
	{
		m_nLevel = value;
	}
	/**
	 * 获得用户等级 
	 */
	public short getLevel()
	{
		return m_nLevel;
	}
	
	/**
    * 设置经验
    * @param value
    */
	public void setExperience(int value)
	{
		m_nExperience = value;
	}
	/**
	 * 获得经验 
	 */
	public int getExperience()
	{
		return m_nExperience;
	}
	
	
	
	/**
    * 设置用户ID
    * @param value
    */
	public void setUserId(int value)
	{
		m_nUserId = value;
	}
	/**
	 * 获得用户ID
	 */
	public int getUserId()
	{
		return m_nUserId;
	}
	
	
   /**
    * 设置用户昵称
    * @param value
    */
	public void setNick(String value)
	{
		m_strNick = value;
	}
	/**
	 * 获得用户昵称 
	 */
	public String getNick()
	{
		return m_strNick;
	}
	
	
	/**
    * 设置用户性别
    * @param value
    */
	public void setSex(byte value)
	{
		m_nSex = value;
	}
	/**
	 * 获得用户性别 
	 */
	public byte getSex()
	{
		return m_nSex;
	}
	
	
	/**
    * 设置用户头像
    * @param value
    */
	public void setLogo(byte value)
	{
		m_nLogo = value;
	}
	/**
	 * 获得用户头像 
	 */
	public byte getLogo()
	{
		return m_nLogo;
	}
	/**
    * 设置用户钱
    * @param value
    */
	public void setGameMoney(long value)
	{
		m_lGameMoney = value;
	}
	/**
	 * 获得用户户钱
	 */
	public long getGameMoney()
	{
		return m_lGameMoney;
	}
	/**
    * 设置用户金币
    * @param value
    */
	public void setGameGold(long value)
	{
		m_lGameGold = value;
	}
	/**
	 * 获得用户户金币
	 */
	public long getGameGold()
	{
		return m_lGameGold;
	}
	public long getNewGameMoney() {
		return mNewGameMoney;
	}

	public void setNewGameMoney(long mNewGameMoney) {
		this.mNewGameMoney = mNewGameMoney;
	}
	public long getOldGameMoney() {
		return mOldGameMoney;
	}

	public void setOldGameMoney(long mOldGameMoney) {
		this.mOldGameMoney = mOldGameMoney;
	}
	public Bitmap getLogoBitmap() {
		return m_nLogoBitmap;
	}

	public void setLogoBitmap(Bitmap m_nLogoBitmap) {
		this.m_nLogoBitmap = m_nLogoBitmap;
	}
	
	public ArrayList<Props> getProps() {
		return props;
	}

	public void setProps(ArrayList<Props> props) {
		this.props = props;
	}
	
}
