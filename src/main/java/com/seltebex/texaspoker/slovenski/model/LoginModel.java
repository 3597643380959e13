/*
 * Carries one account's login name, password, status code and status description, each set and
 * read through its own accessor with no checks.
 */
package com.seltebex.texaspoker.slovenski.model;

public class LoginModel
{
	/**
	 * Status codes for m_nStatus: a new model starts at UN_LOGIN (0), and LOGIN_FAIL (-1) is the
	 * only negative one.
	 */
	public static final byte UN_LOGIN    		= 0;
	public static final byte LOGIN_SUCCESS 		= 1;
	public static final byte LOGIN_HALL   		= 2;
	public static final byte LOGIN_PLAYING   	= 3;
	public static final byte LOGIN_FAIL         = -1;

	private String  m_strLoginName      		= null;
	private String  m_strLoginPwd       		= null;
	private byte    m_nStatus           		= UN_LOGIN;
	private String  m_strDescription    		= null;
	
	/**
	 * 设置用户登录名字
	 * @param value
	 */
	public void setName(String value)
	{
		m_strLoginName = value;
	}
	
	/**
	 * 设置用户密码
	 * @param value
	 */
	public void setPassword(String value)
	{
		m_strLoginPwd = value;
	}
	
	/**
	 * 设置用户状态
	 * @param value
	 */
	public void setStatus(byte value)
	{
		// Stores any byte as given; nothing limits it to the codes declared above.
		m_nStatus = value;
	}
	
	/**
	 * 设置用户登录描述
	 * @param value
	 */
	public void setDescription(String value)
	{
		m_strDescription = value;
	}
	
	/**
	 * 获得登录名字
	 * @return
	 */
	public String getName()
	{
		return m_strLoginName;
	}
	
	/**
	 * 获得登录密码
	 * @return
	 */
	public String getPassword()
	{
		return m_strLoginPwd;
	}
	
	/**
	 * 获得登录状态
	 * @return
	 */
	public byte getStatus()
	{
		return m_nStatus;
	}
	/**
	 * 获得登录描述
	 * @return
	 */
	public String getDescription()
	{
		return m_strDescription;
	}
	
}
