/*
 * Writes bytes and fixed-width integers into an in-memory ByteArrayOutputStream in big-endian or
 * little-endian order, mirroring NetworkInputStream. Little-endian values are byte-reversed before
 * DataOutputStream's big-endian write. The caller collects the encoded bytes from the
 * ByteArrayOutputStream it passed in.
 */
package com.seltebex.texaspoker.slovenski.communication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 网络输出类
 */
public class NetworkOutputStream
{
	private boolean m_bBigEndian = true;
	private DataOutputStream m_out = null;

	public NetworkOutputStream(ByteArrayOutputStream out)
	{
		m_out = new DataOutputStream(out);
		// The one-argument constructor writes little-endian, overriding the field's initial true.
		m_bBigEndian = false;
	}

	public NetworkOutputStream(ByteArrayOutputStream out, boolean bBigEndian)
	{
		m_out = new DataOutputStream(out);
		m_bBigEndian = bBigEndian;
	}

	public void write(byte[] b) throws IOException
	{
		m_out.write(b);
	}

	public void writeByte(byte val) throws IOException
	{
		m_out.writeByte(val);
	}

	public void writeShort(short val) throws IOException
	{
		if(m_bBigEndian)
			m_out.writeShort(val);
		else
			m_out.writeShort(Short.reverseBytes(val));
	}

	public void writeInt(int val) throws IOException
	{
		if(m_bBigEndian)
			m_out.writeInt(val);
		else
			m_out.writeInt(Integer.reverseBytes(val));
	}

	public void writeLong(long val) throws IOException
	{
		if(m_bBigEndian)
			m_out.writeLong(val);
		else
			m_out.writeLong(Long.reverseBytes(val));
	}

	public void close() throws IOException
	{
		m_out.close();
	}

}
