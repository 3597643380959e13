package com.seltebex.texaspoker.slovenski.communication;

import java.io.InputStream;

/**
 * 数据读取回调
 * 
 */
public interface OnSocketReader
{
	/**
	 * 收到数据时触发此回调
	 * 
	 * @param in
	 *            输入流,出错时为null
	 */
	public int onReceive(InputStream in);
}
