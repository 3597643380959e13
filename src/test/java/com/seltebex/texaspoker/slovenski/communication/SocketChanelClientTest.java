/*
 * Checks that a connect to a loopback port with no listener fails: connect returns false, and
 * onConnect later gets a channel that is not connected.
 */
package com.seltebex.texaspoker.slovenski.communication;

import static org.junit.Assert.assertFalse;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.channels.SocketChannel;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SocketChanelClientTest {
	@Test
	public void aRefusedConnectIsToldToTheListener() throws Exception {
		int port;
		// Port 0 lets the system pick a free loopback port; closing the socket at once leaves that
		// port with no listener.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = closed.getLocalPort();
		}
		CompletableFuture<Boolean> connected = new CompletableFuture<>();
		SocketChanelClient client = new SocketChanelClient(new SocketChannelEvent() {
			public void onRead(SocketChannel channel) {
			}

			public void onWrite(SocketChannel channel) {
			}

			public void onConnect(SocketChannel channel) {
				connected.complete(channel.isConnected());
			}
		});
		// the connect is pending at first, and the port refuses it
		assertFalse(client.connect("127.0.0.1", port));
		// If onConnect never fires, get throws TimeoutException after ten seconds and the test
		// fails.
		assertFalse(connected.get(10, TimeUnit.SECONDS));
		client.close();
	}
}
