/*
 * Non-blocking NIO client: connect opens a channel and selector, registers for read if the
 * connection completes at once and for connect otherwise, then starts a thread that loops on
 * select. That thread finishes pending connects and passes each ready channel to the
 * SocketChannelEvent callbacks, so the callbacks run on that thread. write sends from the caller's
 * thread on the same channel and selector fields. Each connect first runs close, which signals the
 * thread and then closes the selector and channel.
 */
package com.seltebex.texaspoker.slovenski.communication;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class SocketChanelClient
{
	private static final String TAG = "SocketChanelClient";

	private static final int DEFAULT_BUF_SIZE = 1024;

	private SocketChannel m_chanelClient = null;
	private Selector m_selectorClient = null;
	private ByteBuffer m_bufferOut = null;

	/**
	 * volatile so the select thread sees the flag cleared by close or connect on another thread.
	 */
	private volatile boolean m_bRunning = false;
	private Thread m_threadDaemon = null;

	/**
	 * When null, ready events are still consumed but no one is notified.
	 */
	private SocketChannelEvent m_eventChanel = null;

	private String m_strIP;
	private int m_nPort = 0;

	public boolean isConnected()
	{
		// False before the first connect and once close has cleared the channel.
		return m_chanelClient == null ? false : m_chanelClient.isConnected();
	}

	public SocketChanelClient(SocketChannelEvent eventChanel)
	{
		m_eventChanel = eventChanel;
	}

	public int write(byte[] buff)
	{
		// Stays -1 when the channel is not open and connected or the write throws; otherwise it
		// holds the bytes written.
		int write = -1;
		if(m_chanelClient != null && m_chanelClient.isOpen() && m_chanelClient.isConnected())
		{
			// An unregistered channel is registered for read so the select thread picks up
			// replies; a failed registration is only printed and the write still goes ahead.
			if(!m_chanelClient.isRegistered())
			{
				// Without a selector, nothing is written and -1 is returned.
				if(m_selectorClient == null)
					return write;
				try
				{
					m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
				}
				catch(ClosedChannelException e)
				{
					e.printStackTrace();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			m_bufferOut = ByteBuffer.wrap(buff);
			try
			{
				// A single non-blocking write, which may send fewer than buff.length bytes; any
				// remainder is not retried here.
				write = m_chanelClient.write(m_bufferOut);
			}
			catch(IOException e)
			{
				e.printStackTrace();
				write = -1;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				write = -1;
			}
		}
		return write;
	}

	public boolean connect(String ip, int port)
	{
		// Tears down any previous thread, selector and channel so one instance can reconnect.
		close();

		boolean bConnect = false;
		m_strIP = ip;
		m_nPort = port;
		InetSocketAddress inetAddress = new InetSocketAddress(ip, port);

		try
		{
			m_chanelClient = SocketChannel.open();
			m_chanelClient.configureBlocking(false);
			m_selectorClient = Selector.open();
			// In non-blocking mode this returns true only if the connection is established
			// immediately; otherwise it stays pending and is finished by the select thread on
			// OP_CONNECT.
			if(m_chanelClient.connect(inetAddress))
			{
				m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
				bConnect = true;
			}
			else
			{
				m_chanelClient.register(m_selectorClient, SelectionKey.OP_CONNECT);
				bConnect = false;
			}

			// The thread starts in both cases, so a false return after this point means pending,
			// not failed; the result arrives through onConnect.
			startThread();
		}
		catch(java.io.IOException e)
		{
			bConnect = false;
		}

		return bConnect;
	}

	public void close()
	{
		// Signals the select thread before the selector is closed, so its loop sees m_bRunning
		// false and exits.
		closeThread();

		if(m_selectorClient != null && m_selectorClient.isOpen())
		{
			try
			{
				m_selectorClient.close();
			}
			catch(ClosedSelectorException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		if(m_chanelClient != null)
		{
			try
			{
				Socket hSocket = m_chanelClient.socket();
				if(hSocket != null)
				{
					// Each direction is checked first, because shutting down a side that is
					// already shut down raises an exception.
					if(!hSocket.isOutputShutdown())
					{
						hSocket.shutdownOutput();
					}
					if(!hSocket.isInputShutdown())
					{
						hSocket.shutdownInput();
					}
				}
				if(m_chanelClient.isOpen())
				{
					m_chanelClient.close();
				}

				// Clearing the field makes isConnected and write treat the client as disconnected.
				m_chanelClient = null;
			}
			catch(ClosedChannelException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		if(m_bufferOut != null)
		{
			m_bufferOut.clear();
			m_bufferOut = null;
		}
	}

	protected void startThread()
	{
		// Stops any previous loop so that only one select thread is started per client.
		closeThread();

		m_bRunning = true;
		m_threadDaemon = new Thread(new DaemonThread());
		m_threadDaemon.start();
	}

	protected void closeThread()
	{
		// Clearing the flag alone cannot end a thread blocked in select(), so the selector is also
		// woken and the thread interrupted.
		m_bRunning = false;

		if(m_threadDaemon != null)
		{
			if(m_selectorClient != null)
				m_selectorClient.wakeup();
			m_threadDaemon.interrupt();
			m_threadDaemon = null;
		}
	}

	protected class DaemonThread implements Runnable
	{
		@SuppressWarnings("deprecation")
		@Override
		public void run()
		{
			while(m_bRunning)
			{
				if(m_selectorClient != null && m_selectorClient.isOpen())
				{
					try
					{
						// Blocks until a key is ready, wakeup is called or the selector closes; a
						// wakeup returns 0, and the loop then re-checks m_bRunning.
						int nKey = m_selectorClient.select();
						if(nKey > 0)
						{
							Iterator<SelectionKey> it = m_selectorClient.selectedKeys().iterator();
							while(it.hasNext())
							{
								SelectionKey selKey = it.next();
								// The selector never removes keys from its selected set itself, so
								// a key left there would be handled again.
								it.remove();
								if(selKey.isConnectable())
								{
									if(m_chanelClient.isConnectionPending())
									{
										try
										{
											// Completes the pending connect; on refusal it throws
											// and the channel is closed.
											m_chanelClient.finishConnect();
										}
										catch(IOException e)
										{
											// A refused or failed connect closes the channel; the
											// listener still gets onConnect and finds it not
											// connected.
											e.printStackTrace();
										}
									}
									if(m_eventChanel != null)
									{
										m_eventChanel.onConnect((SocketChannel)selKey.channel());
										// Replaces the connect interest with read; after a failed
										// connect the channel is closed, this throws
										// ClosedChannelException and the IOException handler below
										// catches it.
										m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
									}
								}
								else if(selKey.isReadable())
								{
									if(m_eventChanel != null)
									{
										// onRead must consume the data; unread bytes leave the key
										// readable and it is reported again on the next select.
										m_eventChanel.onRead((SocketChannel)selKey.channel());
									}
								}
								else if(selKey.isWritable())
								{
									if(m_eventChanel != null)
									{
										m_eventChanel.onWrite((SocketChannel)selKey.channel());
									}
								}
								else
								{
									Log.e(TAG, "receive unknow event");
								}
							}
						}
					}
					catch(ClosedSelectorException e)
					{
						e.printStackTrace();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					try
					{
						// Polls every 100 ms until a selector is open or the flag is cleared.
						Thread.sleep(100);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

}
