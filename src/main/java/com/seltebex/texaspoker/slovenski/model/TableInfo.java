/*
 * Holds one table's room settings together with the state of the current hand: players in a map
 * keyed by seat byte, layout, bets, pots, actions, open cards, settled pots and chat. Setters
 * store the given objects by reference and getters return them as they are, so most parts start
 * null. resetToBegin drops the per-hand parts and zeroes each player's chip values, leaving the
 * room settings, the player map and the state byte in place. Totals are summed from the pot lists
 * on demand, and seat scans walk keys 0 to 8.
 */
package com.seltebex.texaspoker.slovenski.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class TableInfo 
{
	// 房间id
	private int	m_nRoomId;
	// 房间类型
	private byte	m_nRoomType;
	// 快速房间标志
	private byte	m_nFastRoomFlag;
	// 房间最大人
	private byte	m_nRoomMaxPlayerNum;
	// 房间人
	private byte	m_nRoomPlayerNum;
	// 房间观众
	private byte	m_nRoomOnlookerNum;
	// 倒计时时间
	private byte	m_nTimeoutSecond;
	// 小盲
	private int m_nSmallBlind;
	// 大盲
	private int	m_nBigBlind;
	// 最小buyin
	private long	m_nMinBuyin;
	// 最大buyin
	private long	m_nMaxBuyin;
	// 端口
	private short	m_nPort;
	
	// 房间名称
	private String	m_strRoomName;
	
	// IP
	private String	m_strIP;
	
	// 游戏状态 ：游戏 等待
	private byte m_nState;
	
	// 玩家列表Table 
	private HashMap<Byte, TablePlayer>	m_hashPlayer;
	
	// 界面数据
	private TableCardInfo m_cardInfo;
	
	// 投注信息
	private ArrayList<TableBetInfo> m_lstBetInfo;
	
	// 底池信息
	private ArrayList<TablePotInfo> m_lstPotInfo;
	
	// 玩家操作信息
	private TablePlayerActionInfo m_playerActionInfo;
	
	// 公共牌列表
	private ArrayList<Byte> m_lstOpenPoker;
	
	// EndPot列表
	private ArrayList<TableEndPot> m_lstEndPot;
	
	// unEndPot信息
	private TableUnEndPotInfo m_unEndPotInfo;
	
	// 聊天信息
	private ArrayList<ChatInfo> m_lstChatInfo;
	
	private TableFastWinOpenPokerInfo mFastWinOpenPoker;

	private ArrayList<TableEndWinUser> m_lstShowCardPlayers;
	/**
	 * After this call every per-hand getter returns null until set again, and the pot totals below
	 * return 0. m_nState is not changed here, so isPlaying keeps its last answer.
	 */
	public void resetToBegin()
	{
		m_cardInfo = null;
		m_lstBetInfo = null;
		m_lstPotInfo = null;
		m_playerActionInfo = null;
		m_lstOpenPoker = null;
		m_lstEndPot = null;
		m_unEndPotInfo = null;
		m_lstChatInfo = null;
		mFastWinOpenPoker = null;
		m_lstShowCardPlayers = null;
		// 重置玩家筹码信息
		resetPlayerChip();
	}
	
	/**
	 * Only the chip value and the total chip-in value are cleared; bankroll and other player
	 * fields stay as they are. Each value in the map is dereferenced, so the map must not hold
	 * null players.
	 */
	public void resetPlayerChip()
	{
		if(m_hashPlayer == null || m_hashPlayer.size() == 0)
			return;
		Collection<TablePlayer> values = m_hashPlayer.values();
		if(values == null || values.size() <= 0)
			return;
		Iterator<TablePlayer> tableIte = values.iterator();
		while (null != tableIte && tableIte.hasNext()) 
		{
			TablePlayer tableplayer = tableIte.next();
			tableplayer.setChipValue(0);
			tableplayer.setTotalChipInValue(0);
		}
	}
	
	public void setShowCardPlayers(ArrayList<TableEndWinUser> showcardplayers)
	{
		m_lstShowCardPlayers = showcardplayers;
	}
	
	public ArrayList<TableEndWinUser> getShowCardPlayers()
	{
		return m_lstShowCardPlayers;
	}
	
	/**
	 * Only state 1 counts as playing; every other byte value returns false.
	 */
	public boolean isPlaying()
	{
		return m_nState == 1;
	}
	
	public void setFastWinOpenPoker(TableFastWinOpenPokerInfo tableFastWinOpenPoker)
	{
		mFastWinOpenPoker = tableFastWinOpenPoker;
	}
	
	public TableFastWinOpenPokerInfo getFastWinOpenPoker()
	{
		return mFastWinOpenPoker;
	}
	
	public void setUnEndPotInfo(TableUnEndPotInfo tableUnEndPotInfo)
	{
		m_unEndPotInfo = tableUnEndPotInfo;
	}
	
	public TableUnEndPotInfo getUnEndPotInfo()
	{
		return m_unEndPotInfo;
	}
	
	public void setEndPot(ArrayList<TableEndPot> lstEndPot)
	{
		m_lstEndPot = lstEndPot;
	}
	
	public ArrayList<TableEndPot> getEndPot()
	{
		return m_lstEndPot;
	}
	
	public long getAllUnEndPotValue()
	{
		// Delegates to the unsettled pot info and returns 0 while none is set.
		return m_unEndPotInfo != null ? m_unEndPotInfo.getAllPotMoney() : 0;
	}
	
	/**
	 * Sums every settled pot; for example, pots of 100 and 40 give 140. A null or empty list gives
	 * 0.
	 */
	public long getAllEndPotValue()
	{
		long nValue = 0;
		
		if(m_lstEndPot == null)
			return 0;
		
		for (TableEndPot tableEndPotInfo : m_lstEndPot) 
		{
			nValue = nValue + tableEndPotInfo.getPotMoney();
		}
		
		return nValue;
	}
	
	/**
	 * Sums the settled pots at indexes 0 through nPotSize inclusive, clamping nPotSize to the last
	 * index. With pots 100, 40 and 10, nPotSize 1 gives 140, nPotSize 5 is clamped to 2 and gives
	 * 150, and -1 gives 0. An empty list clamps nPotSize to -1, so the loop never runs and the
	 * result is 0.
	 */
	public long getAllEndPotValue(byte nPotSize)
	{
		long nValue = 0;
		
		if(m_lstEndPot == null)
			return 0;
		
		if(nPotSize < 0)
			return 0;
		
		if(nPotSize > m_lstEndPot.size()-1)
			nPotSize = (byte)(m_lstEndPot.size()-1);
		for(int i = 0; i <= nPotSize; i++)
		{
			nValue += m_lstEndPot.get(i).getPotMoney();
		}
		
		return nValue;
	}
	
	/**
	 * Sums the live pot list, which is kept apart from the settled pot list that getAllEndPotValue
	 * reads.
	 */
	public long getAllPotValue()
	{
		long nValue = 0;
		
		if(m_lstPotInfo == null)
			return 0;
		
		for (TablePotInfo tablePotInfo : m_lstPotInfo) 
		{
			nValue = nValue + tablePotInfo.getPotValue();
		}
		
		return nValue;
	}
	
	public ArrayList<Byte> getOpenPoker()
	{
		return m_lstOpenPoker;
	}
	
	public void setOpenPoker(ArrayList<Byte> lstOpenPoker)
	{
		m_lstOpenPoker = lstOpenPoker;
	}
	
	/**
	 * Creates the list on first use, so cards can be added after resetToBegin has set it to null.
	 */
	public void addOpenPoker(byte b)
	{
		if( m_lstOpenPoker == null)
			m_lstOpenPoker = new ArrayList<Byte>();
		
		m_lstOpenPoker.add(b);
	}
	
	public void resetOpenPoker()
	{
		// Clears the list in place rather than dropping it. Because setOpenPoker keeps the
		// caller's list itself, that list is emptied too.
		if(m_lstOpenPoker != null)
			m_lstOpenPoker.clear();
	}
	
	public boolean isPlayerFull()
	{
		// The limit is a fixed 9 entries, not m_nRoomMaxPlayerNum.
		return m_hashPlayer != null && m_hashPlayer.size() >= 9;
	}
	
	// 是否在座位上
	public boolean isOnTable(int nUserId)
	{
		boolean bList = false;
		
		if(m_hashPlayer != null)
		{
			// The loop index is a byte, so get boxes it to Byte and matches the map's keys; an int
			// index would box to Integer and find nothing. Only seats 0 to 8 are checked.
			for (byte i = 0; i < 9; i++) 
			{
				TablePlayer player = m_hashPlayer.get(i);
				if (player != null && nUserId == player.getUserId()) 
				{
					return true;
				}
			}
		}
		return bList;
	}
	
	// 获取玩家(根据userId)
	public TablePlayer getPlayer(int nUserId)
	{
		// Returns the first match in seat order 0 to 8, or null if none matches. Java picks this
		// overload for an int argument and the seat lookup below for a byte argument, so casting a
		// seat number to int would search by user id instead.
		if(m_hashPlayer != null)
		{
			for (byte i = 0; i < 9; i++) 
			{
				TablePlayer player = m_hashPlayer.get(i);
				if (player != null && nUserId == player.getUserId()) 
				{
					return player;
				}
			}
		}
		
		return null;
	}
	
	// 获取玩家(根据座位号)
	public TablePlayer getPlayer(byte nSeatNo)
	{
		if( m_hashPlayer == null)
			return null;
		// The byte seat boxes to a Byte key, and a seat with no entry returns null.
		return m_hashPlayer.get(nSeatNo);
	}
	
	// 设置玩家金额
	public void setPlayerMoney(byte nSeatNO, int nMoney)
	{
		if(m_hashPlayer != null)
		{
			// The seat must hold a player, because an empty seat leaves player null and the next
			// line throws NullPointerException. A null map makes the call do nothing.
			TablePlayer player = m_hashPlayer.get(nSeatNO);
			player.setBankRoll(nMoney);
		}
	}
	// 游戏状态
	public void setState(byte nState)
	{
		m_nState = nState;
	}
	
	public byte getState()
	{
		return m_nState;
	}
	
	// 房间id
	public void setRoomId(int nRoomId)
	{
		m_nRoomId = nRoomId;
	}
	
	public int getRoomId()
	{
		return m_nRoomId;
	}
	
	// 房间类型
	public void setRoomType(byte nRoomType)
	{
		m_nRoomType = nRoomType;
	}
	
	public byte getRoomType()
	{
		return m_nRoomType;
	}
	
	// 快速房间标志
	public void setFastRoomFlag(byte nFastRoomFlag)
	{
		m_nFastRoomFlag = nFastRoomFlag;
	}
	
	public byte getFastRoomFlag()
	{
		return m_nFastRoomFlag;
	}

	// 房间最大人数
	public void setRoomMaxPlayerNum(byte nRoomMaxPlayerNum)
	{
		m_nRoomMaxPlayerNum = nRoomMaxPlayerNum;
	}
	
	public byte getRoomMaxPlayerNum()
	{
		return m_nRoomMaxPlayerNum;
	}
	
	// 房间人数
	public void setRoomPlayerNum(byte nRoomPlayerNum)
	{
		m_nRoomPlayerNum = nRoomPlayerNum;
	}
	
	public byte getRoomPlayerNum()
	{
		return m_nRoomPlayerNum;
	}
	
	// 房间观众
	public void setRoomOnlookerNum(byte nRoomOnlookerNum)
	{
		m_nRoomOnlookerNum = nRoomOnlookerNum;
	}
	
	public byte getRoomOnlookerNum()
	{
		return m_nRoomOnlookerNum;
	}
	
	// 倒计时时间
	public void setTimeoutSecond(byte nSeconds)
	{
		m_nTimeoutSecond = nSeconds;
	}
	
	public byte getTimeoutSecond()
	{
		return m_nTimeoutSecond;
	}
	
	// 小盲
	public void setSmallBlind(int nSmallBlind)
	{
		m_nSmallBlind = nSmallBlind;
	}
	
	public int getSmallBlind()
	{
		return m_nSmallBlind;
	}
	
	// 大盲
	public void setBigBlind(int nBigBlind)
	{
		m_nBigBlind = nBigBlind;
	}
	
	public int getBigBlind()
	{
		return m_nBigBlind;
	}
	
	// 最小buyin
	public void setMinBuyin(long nMinBuyin)
	{
		m_nMinBuyin = nMinBuyin;
	}
	
	public long getMinBuyin()
	{
		return m_nMinBuyin;
	}
	
	// 最大Buyin
	public void setMaxBuyin(long nMaxBuyin)
	{
		m_nMaxBuyin = nMaxBuyin;
	}
	
	public long getMaxBuyin()
	{
		return m_nMaxBuyin;
	}
	
	// 端口
	public void setPort(short nPort)
	{
		m_nPort = nPort;
	}
	
	public short getPort()
	{
		return m_nPort;
	}
	
	// 房间名称
	public void setRoomName(String strRoomName)
	{
		m_strRoomName = strRoomName;
	}
	
	public String getRoomName()
	{
		return m_strRoomName;
	}
	
	// ip
	public void setIP(String strIP)
	{
		m_strIP = strIP;
	}
	
	public String getIP()
	{
		return m_strIP;
	}
	
	// 玩家列表Table
	public void setPlayers(HashMap<Byte, TablePlayer> hashPlayers)
	{
		// Keys are seat bytes. The map is stored itself, so changes the caller makes later are
		// seen by every lookup here.
		m_hashPlayer = hashPlayers;
	}
	
	public HashMap<Byte, TablePlayer> getPlayers()
	{
		return m_hashPlayer;
	}
	
	// 牌桌信息
	public void setCardInfo(TableCardInfo cardInfo)
	{
		m_cardInfo = cardInfo;
	}
	
	public TableCardInfo getCardInfo()
	{
		return m_cardInfo;
	}
	
	// 投注信息
	public void setBetInfo(ArrayList<TableBetInfo> lstBetInfo)
	{
		m_lstBetInfo = lstBetInfo;
	}
	
	public ArrayList<TableBetInfo> getBetInfo()
	{
		return m_lstBetInfo;
	}
	
	// 底池信息
	public void setPotInfo(ArrayList<TablePotInfo> lstPotInfo)
	{
		m_lstPotInfo = lstPotInfo;
	}
	
	public ArrayList<TablePotInfo> getPotInfo()
	{
		return m_lstPotInfo;
	}
	
	// 玩家操作信息
	public void setActionInfo(TablePlayerActionInfo actionInfo)
	{
		m_playerActionInfo = actionInfo;
	}
	
	public TablePlayerActionInfo getActionInfo()
	{
		return m_playerActionInfo;
	}
	
	// 聊天信息
	public void setChatInfo(ArrayList<ChatInfo> lstChatInfo)
	{
		m_lstChatInfo = lstChatInfo;
	}
	
	public ArrayList<ChatInfo> getChatInfo()
	{
		return m_lstChatInfo;
	}
}
