/*
 * Receives an HTTP POST's status code, body length and bytes, or its exception.
 */
package com.seltebex.texaspoker.slovenski.util;

public interface OnHttpPostListener {
	public void onHttpRespondContent(int rspCode, int length, byte[] respContent);
	public void onException(int rspCode, Exception e);
}
