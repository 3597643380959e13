/*
 * Holds shared client state: login and registration status, the player's profile, the room list
 * and table info, and catalogues such as levels, props, blind configs, VIP cards, feedback,
 * messages, friends, world ranks and activities, along with version strings, closed flags and
 * counters. Apart from reset(), each method is a plain getter or setter over one field, with no
 * copying or checks. Every caller that reads a list or map therefore gets the very instance that
 * was stored. PersonPropAdapter reaches the profile through Game.getHomeModel().getPersionModel(),
 * so whatever is set here is what its list rows show.
 */
package com.seltebex.texaspoker.slovenski.model;

import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeModel
{
	// 登录后的模拟
	private ActivitiesModel activitiesModel;
	/**
	 * Has no initializer, so it is null until setActivitiesModels runs; callers must check for
	 * null before iterating.
	 */
	private ArrayList<ActivitiesModel> activitiesModels;
	private LoginModel m_loginModel 				= null;
	private LoginModel m_registeModel 				= null;
	private PersonInformation m_persionModel 		= null;
	/**
	 * Kept as the ByteHashMap instance passed to setRoomList; getRoomList hands back that same
	 * object, and reset() drops it.
	 */
	private ByteHashMap m_hashRoomList 				= null;
	private TableInfo m_tableInfo 					= null;
	private ArrayList<LevelModel> mLevelModel		= null;
	private ArrayList<Props> listProps				= null;
	private ArrayList<BlindConfig> listBindConfig	= null;
	private ArrayList<VipCard> mListVipCard			= null;
	private FacebookLoginModel facebookLoginModel	= null;
	private ArrayList<FeedbackReplyContent> listFeedbackReplyContent = null;
	/**
	 * Each String key maps to its own list of FeedbackReplyDetail entries; the whole map is null
	 * until setListFeedbackReplyDetail stores one.
	 */
	private HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail = null;
	private ArrayList<MessageInformation> listMessageInfo			= null;
	private ArrayList<Friend> listFriends							= null;
	private ChampionshipInfo mChampionshipInfo						= null;
	/**
	 * Starts at 0 by Java default and changes only through setMsgCount; nothing here counts the
	 * entries in listMessageInfo.
	 */
	private int msgCount;
	private ArrayList<WorldRankModel> worldRankModels				= null;
	private SlotMachine slotMachine									= null;
	/**
	 * Both version strings start as non-null Strings, so their getters never return null until a
	 * setter stores null.
	 */
	private String lastVersion										= "";
	private String minVersion										= "";
	/**
	 * The four closed values are raw ints that stay 0 until set; no code here reads meaning into
	 * them, and reset() leaves them untouched.
	 */
	private int konckout_closed;
	private int championship_daily_closed;
	private int championship_weekly_closed;
	private int championship_history_closed;
	
	
	/**
	 * Changed only by setInteractionCount; reset() does not clear it.
	 */
	private int interactionCount									= 0;

	public ActivitiesModel getActivitiesModel() {
		return activitiesModel;
	}

	public void setActivitiesModel(ActivitiesModel activitiesModel) {
		this.activitiesModel = activitiesModel;
	}

	public ArrayList<ActivitiesModel> getActivitiesModels() {
		return activitiesModels;
	}

	public void setActivitiesModels(ArrayList<ActivitiesModel> activitiesModels) {
		this.activitiesModels = activitiesModels;
	}

	public int getInteractionCount() {
		return interactionCount;
	}

	public void setInteractionCount(int interactionCount) {
		this.interactionCount = interactionCount;
	}
	
	/**
	 * Clears only the five session fields: login, registration, profile, room list and table info.
	 * Lists, version strings, counters and closed flags keep their values, so getListFriends()
	 * still returns the earlier list after reset(). A caller that still holds the old
	 * PersonInformation keeps using it, because only this reference is dropped.
	 */
	public void reset()
	{
		m_loginModel 				= null;
		m_registeModel 				= null;
		m_persionModel 				= null;
		m_hashRoomList 				= null;
		m_tableInfo 				= null;
	}
	//设置用户登录状态
	public void setLoginModel(LoginModel value)
	{
		m_loginModel = value;
	}
	// 获得登录状态
	public LoginModel getLoginModel()
	{
		return m_loginModel;
	}
	//设置注册状态
		public void setRegisteModel(LoginModel value)
		{
			m_registeModel = value;
		}
		// 获得注册状态
		public LoginModel getRegisteModel()
		{
			return m_registeModel;
		}
	//设置用户资料
	public void setPersionModel(PersonInformation value)
	{
		m_persionModel = value;
	}
	// 获得用户资料
	public PersonInformation getPersionModel()
	{
		return m_persionModel;
	}
	// 设置房间列表
	public void setRoomList(ByteHashMap hashRoomList)
	{
		m_hashRoomList = hashRoomList;
	}
	// 获得房间列表
	public ByteHashMap getRoomList()
	{
		return m_hashRoomList;
	}
	// 设置房间详细列表
	public void setTableInfo(TableInfo value)
	{
		m_tableInfo = value;
	}
	// 获得房间详细列表
	public TableInfo getTableInfo()
	{
		return m_tableInfo;
	}
	/**
	 * Returns the stored list itself, not a copy; adding or removing items through it changes what
	 * every later reader sees.
	 */
	public ArrayList<LevelModel> getmLevelModel() {
		return mLevelModel;
	}
	public void setmLevelModel(ArrayList<LevelModel> mLevelModel) {
		this.mLevelModel = mLevelModel;
	}
	public ArrayList<Props> getListProps() {
		return listProps;
	}
	public void setListProps(ArrayList<Props> listProps) {
		this.listProps = listProps;
	}
	
	public FacebookLoginModel getFacebookLoginModel() {
		return facebookLoginModel;
	}

	public void setFacebookLoginModel(FacebookLoginModel facebookLoginModel) {
		this.facebookLoginModel = facebookLoginModel;
	}

	public ArrayList<BlindConfig> getListBindConfig() {
		return listBindConfig;
	}

	public void setListBindConfig(ArrayList<BlindConfig> listBindConfig) {
		this.listBindConfig = listBindConfig;
	}

	public ArrayList<FeedbackReplyContent> getListFeedbackReplyContent() {
		return listFeedbackReplyContent;
	}

	public void setListFeedbackReplyContent(
			ArrayList<FeedbackReplyContent> listFeedbackReplyContent) {
		this.listFeedbackReplyContent = listFeedbackReplyContent;
	}

	/**
	 * Returns the live map; a key with no entry yields null from get(), not an empty list.
	 */
	public HashMap<String, ArrayList<FeedbackReplyDetail>> getListFeedbackReplyDetail() {
		return listFeedbackReplyDetail;
	}

	public void setListFeedbackReplyDetail(
            HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail) {
		this.listFeedbackReplyDetail = listFeedbackReplyDetail;
	}

	public ArrayList<MessageInformation> getListMessageInfo() {
		return listMessageInfo;
	}

	public void setListMessageInfo(
			ArrayList<MessageInformation> listMessageInfo) {
		this.listMessageInfo = listMessageInfo;
	}

	public ArrayList<Friend> getListFriends() {
		return listFriends;
	}

	public void setListFriends(ArrayList<Friend> listFriends) {
		this.listFriends = listFriends;
	}

	public ChampionshipInfo getmChampionshipInfo() {
		return mChampionshipInfo;
	}

	public void setmChampionshipInfo(ChampionshipInfo mChampionshipInfo) {
		this.mChampionshipInfo = mChampionshipInfo;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public ArrayList<VipCard> getmListVipCard() {
		return mListVipCard;
	}

	public void setmListVipCard(ArrayList<VipCard> mListVipCard) {
		this.mListVipCard = mListVipCard;
	}

	public ArrayList<WorldRankModel> getWorldRankModels() {
		return worldRankModels;
	}

	public void setWorldRankModels(ArrayList<WorldRankModel> worldRankModels) {
		this.worldRankModels = worldRankModels;
	}

	public SlotMachine getSlotMachine() {
		return slotMachine;
	}

	public void setSlotMachine(SlotMachine slotMachine) {
		this.slotMachine = slotMachine;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public int getKonckout_closed() {
		return konckout_closed;
	}

	public void setKonckout_closed(int konckout_closed) {
		this.konckout_closed = konckout_closed;
	}

	public int getChampionship_daily_closed() {
		return championship_daily_closed;
	}

	public void setChampionship_daily_closed(int championship_daily_closed) {
		this.championship_daily_closed = championship_daily_closed;
	}

	public int getChampionship_weekly_closed() {
		return championship_weekly_closed;
	}

	public void setChampionship_weekly_closed(int championship_weekly_closed) {
		this.championship_weekly_closed = championship_weekly_closed;
	}

	public int getChampionship_history_closed() {
		return championship_history_closed;
	}

	public void setChampionship_history_closed(int championship_history_closed) {
		this.championship_history_closed = championship_history_closed;
	}

}
