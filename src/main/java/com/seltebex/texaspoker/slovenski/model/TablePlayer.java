/*
 * Holds one seated player's profile and per-hand state for a poker table, filled through plain
 * setters and read back through getters with no checks on ranges or codes. Status and chip codes
 * are declared as byte constants for the values kept in m_nStatus and m_nChipType. getPhotoUrl
 * picks a URL builder from the user type. setStatusInfo uses an Android Handler to write the user
 * name into a given TextView five seconds after the latest call.
 */
package com.seltebex.texaspoker.slovenski.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.TextView;

public class TablePlayer {
	
	private static final String TAG="TablePlayer";
	
	/**user id**/
	private int m_nUserID=0;
	
	/**user type**/
	private byte m_nUserType=0;//0 Facebook user
	
	/**user logo index**/
	private byte m_nUserLogo=0;
	
	/**seat no**/
	private byte m_nSeatNo=0;
	
	/**status**/
	private byte m_nStatus=0;
	
	/**gender**/
	private byte m_nGender=0;
	
	/**vip flag**/
	private byte m_nVipFlag=0;
	
	/**current prop**/
	private short m_nCurrentProp=0;
	
	/**bank roll**/
	private int m_nBankRoll=0;
	
	/**total money**/
	private long m_nTotalMoney=0;
	
	/**win**/
	private int m_nWin=0;
	
	/**lose**/
	private int m_nLose=0;
	
	/**discard**/
	private int m_nDiscard=0;
	
	/**experience**/
	private int m_nExperience=0;
	
	/**user name**/
	private String m_strUserName=null;
	
	/**facebook name**/
	private String m_strFaceBookName=null;
	
	/**City info**/
	private String m_strCity=null;
	
	/**device**/
	private String m_strDevice=null;
	
	/**chip type**/
	private byte m_nChipType=0;
	
	/**chip value 下注的钱**/
	private int m_nChipValue=0;
	
	/**
	 * Kept apart from m_nChipValue, and neither setter touches the other, so callers must update
	 * each one themselves.
	 */
	private int m_totalChipInValue=0;
	
	/**user logo**/
	private Bitmap m_UserLogoBmp=null;
	
	/**
	 * Status codes for m_nStatus fall in two ranges, 0 to 6 and 100 to 104. setStatus stores any
	 * byte without checking it against these.
	 */
	public static final byte STATUS_WAIT_NEXT=0;
	
	public static final byte STATUS_WAIT_BET=1;
	
	public static final byte STATUS_FOLLOW=2;
	public static final byte STATUS_ADD=3;
	public static final byte STATUS_ABANDON=4;
	public static final byte STATUS_ALL=5;
	public static final byte STATUS_LET=6;
	
	public static final byte STATUS_BIG_BLIND=102;
	
	public static final byte STATUS_SMALL_BLIND=101;
	
	public static final byte STATUS_PRE_BLIND=100;
	
	public static final byte STATUS_TIMER=103;
	
	public static final byte STATUS_NICKNAME=104;
	
	/**
	 * Codes for m_nChipType run from 1 to 5. They overlap in value with the status codes, so a
	 * byte alone does not say which set it belongs to.
	 */
	public static final byte CHIP_FOLLOW=1;
	
	public static final byte CHIP_ABANDON=2;
	
	public static final byte CHIP_LET=3;
	
	public static final byte CHIP_ADD=4;
	
	public static final byte CHIP_ALL=5;
	
	/**
	 * Built once in the constructor and reused, so that removeCallbacks in setStatusInfo can find
	 * and cancel the pending post.
	 */
	private Runnable updataStatusInfoRunnalbe=null;
	
	/**
	 * Read when the runnable fires, not when it was posted, so the view from the most recent
	 * setStatusInfo call is the one updated.
	 */
	private TextView statusTextInfoView=null;
	
	public TablePlayer(){
		updataStatusInfoRunnalbe=new Runnable(){

			@Override
			public void run() {
				// Skips the update when no view was given or the name is still null, so an unset
				// name never reaches the view.
				if(statusTextInfoView!=null&&m_strUserName!=null){
					statusTextInfoView.setText(m_strUserName);
				}
			}
		};
	}
	
	/**
	 * Any user type other than 0 takes the visitor branch keyed by user ID. Type 0 builds the URL
	 * from the Facebook name, which stays null until setFaceBookName is called.
	 */
	public String getPhotoUrl(){
		String imageUrl=null;
		if(m_nUserType==0){//Facebook user
			imageUrl=Constant.getFacebookPhotoUrl(m_strFaceBookName, 76);
		}else{
			imageUrl=Constant.getVisitorPhotoUrl(m_nUserID);
		}
		return imageUrl;
	}
	
	/**
	 * Cancels any pending update before posting a new one, so repeated calls leave a single update
	 * 5000 ms after the last call. For example, calls at 0 s and 3 s update the view at 8 s, on
	 * the Handler's looper thread.
	 */
	public void setStatusInfo(Handler mHandler,TextView statusTextInfoView){
		this.statusTextInfoView=statusTextInfoView;
		mHandler.removeCallbacks(updataStatusInfoRunnalbe);
		mHandler.postDelayed(updataStatusInfoRunnalbe, 5000);
	}
	
	public void setTotalChipInValue(int m_totalChipInValue){
		this.m_totalChipInValue=m_totalChipInValue;
	}
	
	public int getTotalChipInValue(){
		return m_totalChipInValue;
	}
	
	public void setChipValue(int m_nChipValue){
		this.m_nChipValue=m_nChipValue;
	}
	
	public int getChipValue(){
		return m_nChipValue;
	}
	
	public void setChipType(byte m_nChipType){
		this.m_nChipType=m_nChipType;
	}
	
	public byte getChipType(){
		return m_nChipType;
	}
	
	public void setUserId(int nUserId){
		m_nUserID=nUserId;
	}
	
	public int getUserId(){
		return m_nUserID;
	}

	public void setUserType(byte nType){
		m_nUserType=nType;
	}
	
	public byte getUserType(){
		return m_nUserType;
	}
	
	public void setUserLogo(byte nIndex){
		m_nUserLogo=nIndex;
	}
	
	public byte getUserLogo(){
		return m_nUserLogo;
	}
	
	public void setSeatNo(byte nSeatNo){
		m_nSeatNo=nSeatNo;
	}
	
	public byte getSeatNo(){
		return m_nSeatNo;
	}
	
	public void setStatus(byte nStatus){
		m_nStatus=nStatus;
	}
	
	public byte getStatus(){
		return m_nStatus;
	}
	
	public void setGender(byte nGender){
		m_nGender=nGender;
	}
	
	public byte getGender(){
		return m_nGender;
	}
	
	public void setVipFlag(byte nVipFlag){
		m_nVipFlag=nVipFlag;
	}
	
	public byte getVipFlag(){
		return m_nVipFlag;
	}
	
	public void setCurrentProp(short nCurrentProp){
		m_nCurrentProp=nCurrentProp;
	}
	
	public short getCurrentProp(){
		return m_nCurrentProp;
	}
	
	public void setBankRoll(int nBankRoll){
		m_nBankRoll=nBankRoll;
	}
	
	public int getBankRoll(){
		return m_nBankRoll;
	}
	
	public void setTotalMoney(long nTotalMoney){
		m_nTotalMoney=nTotalMoney;
	}
	
	public long getTotalMoney(){
		return m_nTotalMoney;
	}
	
	public void setWin(int nWin){
		m_nWin=nWin;
	}
	
	public int getWin(){
		return m_nWin;
	}
	
	public void setLose(int nLose){
		m_nLose=nLose;
	}
	
	public int getLose(){
		return m_nLose;
	}

	public void setDiscard(int nDiscard){
		m_nDiscard=nDiscard;
	}
	
	public int getDiscard(){
		return m_nDiscard;
	}
	
	public void setExperience(int nExperience){
		m_nExperience=nExperience;
	}
	
	public int getExperience(){
		return m_nExperience;
	}
	
	public void setUserName(String strUserName){
		m_strUserName=strUserName;
	}
	
	public String getUserName(){
		return m_strUserName;
	}
	
	public void setFaceBookName(String m_strFaceBookName){
		this.m_strFaceBookName=m_strFaceBookName;
	}
	
	public String getFaceBookName(){
		return m_strFaceBookName;
	}
	
	public void setCity(String strCity){
		m_strCity=strCity;
	}
	
	public String getCity(){
		return m_strCity;
	}

	public String getDevice() {
		return m_strDevice;
	}

	public void setDevice(String m_strDevice) {
		this.m_strDevice = m_strDevice;
	}

	public Bitmap getUserLogoBmp() {
		return m_UserLogoBmp;
	}

	public void setUserLogoBmp(Bitmap mUserLogoBmp) {
		this.m_UserLogoBmp = mUserLogoBmp;
	}


	
}
