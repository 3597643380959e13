package com.seltebex.texaspoker.slovenski.communication;

import java.nio.channels.SocketChannel;

public interface SocketChannelEvent
{
	/**
	 * Called on the selector thread of SocketChanelClient, so slow handlers delay every other key.
	 */
	public void onRead(SocketChannel channel);
	public void onWrite(SocketChannel channel);
	/**
	 * Called when a pending connect ends, also when it fails: the channel is then closed and
	 * isConnected() is false.
	 */
	public void onConnect(SocketChannel channel);
}
