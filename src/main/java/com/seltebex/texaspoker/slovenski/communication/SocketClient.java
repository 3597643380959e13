/*
 * Blocking socket client that connects with a 10-second timeout, sends from the caller's thread
 * and polls for incoming data on a background thread. Whenever bytes are available, the poll
 * thread hands the raw input stream to OnSocketReader.onReceive. Errors reach the same callback as
 * onReceive(null). Synchronized methods guard the socket fields, and the poll thread reads
 * connection state through the synchronized isConnected.
 */
package com.seltebex.texaspoker.slovenski.communication;

import com.seltebex.texaspoker.slovenski.util.CommonTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * socket客户端类
 */
public class SocketClient
{
	private static final String TAG = "SocketClient";

	/** 超时时间 */
	public static final int TIME_OUT_MIL_SECONDS = 10 * 1000;

	/** 主机地址 */
	private String mHost;
	/** 端口 */
	private int mPort;
	/** 网络连接对象 */
	private Socket m_sockSocket;
	/** 读取辅助线程 */
	private Thread m_thdDaemon;
	/** 输出流,不经过包装 */
	private OutputStream m_osWriter;
	/** 输入流,所有数据需从此读取 */
	private InputStream m_inReader;

	/**
	 * volatile so the poll thread sees changes made on other threads.
	 */
	private volatile boolean mIsReceiveRunning;

	/** 客户端读取回调 */
	private OnSocketReader m_cSocketReader;

	public SocketClient(String host, int port, OnSocketReader callback)
	{
		mHost = host;
		mPort = port;
		m_cSocketReader = callback;
	}

	public synchronized boolean isConnected()
	{
		if(m_sockSocket == null)
			return false;
		if(m_sockSocket.isClosed())
			return false;
		if(!m_sockSocket.isConnected())
			return false;

		return true;
	}

	/** 建立与服务器的连接 */
	public synchronized boolean connect()
	{
		close();
		m_sockSocket = new Socket();
		InetSocketAddress inetAddress = new InetSocketAddress(mHost, mPort);
		boolean connect = false;

		try
		{
			if(m_sockSocket == null)
				return false;
			m_sockSocket.setKeepAlive(true);
			// Blocks for up to TIME_OUT_MIL_SECONDS (10 000 ms); a timeout throws
			// SocketTimeoutException, an IOException, so connect returns false.
			m_sockSocket.connect(inetAddress, TIME_OUT_MIL_SECONDS);
			connect = isConnected();
			if(connect)
			{
				// The streams are stored only after a successful connect, and the poll thread
				// reads from m_inReader.
				m_osWriter = m_sockSocket.getOutputStream();
				m_inReader = m_sockSocket.getInputStream();
				startThread();
			}
		}
		catch(java.io.IOException e)
		{
			connect = false;
		}

		return connect;
	}

	/** 立即关闭此链接 */
	public synchronized void close()
	{
		try
		{
			if(m_sockSocket != null)
			{
				// Closing the socket also closes its streams, so later use of the stored streams
				// throws IOException.
				m_sockSocket.close();
				m_sockSocket = null;
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 向服务器发送一段数据,<b>可能产生阻塞</b>
	 * 
	 * @param buff
	 *            发送的数据缓冲区
	 * @param nLen
	 *            要写入的字节数
	 * @return 如果发生错误返回-1
	 */
	public synchronized int send(byte[] buff, int nLen)
	{
		CommonTools.DebugLog(TAG, "send==============");
		int write = -1;
		// Besides returning -1, the error is pushed to the reader as onReceive(null).
		if(!isConnected())
		{
			m_cSocketReader.onReceive(null);
			return write;
		}

		if(m_sockSocket.isOutputShutdown())
		{
			m_cSocketReader.onReceive(null);
			return write;
		}

		try
		{
			// Sends the first nLen bytes; an nLen larger than buff.length throws
			// IndexOutOfBoundsException, which is not caught here.
			m_osWriter.write(buff, 0, nLen);
			m_osWriter.flush();
			write = nLen;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// The socket is closed before the reader is told, so isConnected is already false when
			// onReceive(null) runs.
			close();
			CommonTools.DebugLog(TAG, "send IOException==============");
			m_cSocketReader.onReceive(null);
			write = -1;
		}

		return write;
	}

	private synchronized void startThread()
	{
		mIsReceiveRunning = true;
		// A live poll thread is reused instead of starting a second one.
		if(m_thdDaemon == null || !m_thdDaemon.isAlive())
		{
			m_thdDaemon = null;
			m_thdDaemon = new Thread(new DaemonThread(), DaemonThread.class.getSimpleName());
			m_thdDaemon.start();
		}
	}

	private synchronized void terminateThread()
	{
		if(m_thdDaemon != null)
		{
			mIsReceiveRunning = false;
			m_thdDaemon.interrupt();
			m_thdDaemon = null;
		}

	}

	public class DaemonThread implements Runnable
	{
		@Override
		public void run()
		{
			while(mIsReceiveRunning)
			{
				try
				{
					try
					{
						// The 100 ms poll means incoming data is noticed up to about 100 ms late.
						Thread.sleep(100L);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}

					if(isConnected())
					{
						// onReceive runs only when at least one byte can be read without blocking;
						// whatever the callback leaves unread triggers another call on the next
						// poll.
						if(m_inReader != null && !m_sockSocket.isInputShutdown() && m_inReader.available() > 0)
						{
							CommonTools.DebugLog(TAG, "onReceive");
							m_cSocketReader.onReceive(m_inReader);
						}
					}
				}
				catch(IOException e)
				{
					e.printStackTrace();
					// The loop keeps polling, so if available keeps failing, onReceive(null) is
					// reported again on each pass.
					m_cSocketReader.onReceive(null);

					continue;
				}
			}
		}
	}

}
