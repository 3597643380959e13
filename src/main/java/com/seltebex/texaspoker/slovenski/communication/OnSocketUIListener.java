package com.seltebex.texaspoker.slovenski.communication;

/**
 * 交互情况回调
 * 
 */
public interface OnSocketUIListener
{
	/**
	 * Event code passed to onSocketEvent when a login result is reported.
	 */
	public static final int EVENT_LOGIN = 1;//登录
	
	/**
	 * 数据交互回调
	 * 
	 * @param event 事件类型
	 * @param data 回调数据
	 */
	public void onSocketEvent(int event, Object data);
}
