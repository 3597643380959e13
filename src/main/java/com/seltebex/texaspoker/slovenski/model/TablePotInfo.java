/*
 * Holds one pot's byte id and long chip total through plain setters and getters, with no checks on
 * either value.
 */
package com.seltebex.texaspoker.slovenski.model;

public class TablePotInfo {
	
	/**pot id**/
	private byte m_nPotId=0;
	
	/**pot value**/
	private long m_nPotValue=0;
	
	private byte m_nPotStartAt=0;
	
	public TablePotInfo(){
		
	}
	
	public void setPotId(byte nPotId){
		m_nPotId=nPotId;
	}
	
	public byte getPotId(){
		return m_nPotId;
	}
	
	public void setPotValue(long nPotValue){
		m_nPotValue=nPotValue;
	}
	
	public long getPotValue(){
		return m_nPotValue;
	}
	
}
