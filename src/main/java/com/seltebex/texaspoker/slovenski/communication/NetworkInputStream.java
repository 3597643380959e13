/*
 * Reads single bytes, byte arrays and fixed-width integers from a wrapped stream in either
 * big-endian or little-endian order. DataInputStream always reads big-endian, so little-endian
 * mode reads the value and then reverses its bytes. For example, the bytes 01 00 00 00 give 1 as a
 * little-endian int.
 */
package com.seltebex.texaspoker.slovenski.communication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 网络读取类
 */
public class NetworkInputStream
{
	private boolean m_bBigEndian = true;
	private DataInputStream m_in = null;

	public NetworkInputStream(InputStream in)
	{
		m_in = new DataInputStream(in);
		// The one-argument constructor reads little-endian, overriding the field's initial true.
		m_bBigEndian = false;
	}

	public NetworkInputStream(InputStream in, boolean bBigEndian)
	{
		m_in = new DataInputStream(in);
		m_bBigEndian = bBigEndian;
	}

	public byte readByte() throws IOException
	{
		return m_in.readByte();
	}

	public short readShort() throws IOException
	{
		// Little-endian example: bytes 34 12 read big-endian as 0x3412, and reversing them gives
		// 0x1234.
		return m_bBigEndian ? m_in.readShort() : Short.reverseBytes(m_in.readShort());
	}

	public int readInt() throws IOException
	{
		return m_bBigEndian ? m_in.readInt() : Integer.reverseBytes(m_in.readInt());
	}

	public byte[] readBuffer(int len) throws IOException
	{
		// A zero or negative length returns null, not an empty array, so callers must check for
		// null.
		if(len <= 0)
			return null;
		byte[] array = new byte[len];
		// readFully blocks until exactly len bytes have arrived, and throws EOFException if the
		// stream ends first.
		m_in.readFully(array);
		return array;
	}

	public long readLong() throws IOException
	{
		return m_bBigEndian ? m_in.readLong() : Long.reverseBytes(m_in.readLong());
	}

	public void read(byte[] b) throws IOException
	{
		m_in.read(b);
	}

	public void close() throws IOException
	{
		m_in.close();
	}

}
