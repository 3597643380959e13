/*
 * Converts the fixed 8-byte message header to and from a ByteHashMap keyed by Enum_Command_Header.
 * decode reads the flag, command, main version, sub version and body length from the front of a
 * buffer and ignores any later bytes. encode writes the same five fields in the same order.
 */
package com.seltebex.texaspoker.slovenski.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class CommandHeader
{
	/**
	 * Flag 2 + command 2 + two version bytes + body length 2 = 8 bytes.
	 */
	public static final int HEADER_SIZE = 8;
	
	public static ByteHashMap decode( byte[] byteBuffer ) throws IOException, EOFException
	{
		ByteHashMap hashHeader = null;

		// A null or shorter buffer gives null instead of an exception, so callers must check the
		// result.
		if (byteBuffer != null && byteBuffer.length >= HEADER_SIZE)
		{
			hashHeader = new ByteHashMap();
			
			ByteArrayInputStream byteStream= new ByteArrayInputStream(byteBuffer);
			NetworkInputStream inputStream = new NetworkInputStream( byteStream, false);
			
			hashHeader.putShort( Enum_Command_Header.Flag, inputStream.readShort() );
			hashHeader.putShort( Enum_Command_Header.Cmd, inputStream.readShort() );
			hashHeader.putByte( Enum_Command_Header.MainVersion, inputStream.readByte() );
			hashHeader.putByte( Enum_Command_Header.SubVersion, inputStream.readByte() );
			hashHeader.putShort( Enum_Command_Header.BodyLength, inputStream.readShort() );
			
		}
		return hashHeader;
	}
	
	public static byte[] encode(ByteHashMap hashBody) throws IOException
	{
		
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		NetworkOutputStream networkOutputStream = new NetworkOutputStream(byteArrayStream);
		
		String strFlag = hashBody.getString(Enum_Command_Header.Flag);
		// Writing a zero short keeps the header at 8 bytes when no flag is set. A flag string must
		// encode to exactly 2 bytes, as "LT" does, or every later field shifts.
		if (strFlag == null)
			networkOutputStream.writeShort((short)0);
		else
			networkOutputStream.write(strFlag.getBytes());
		networkOutputStream.writeShort( hashBody.getShort(Enum_Command_Header.Cmd));
		networkOutputStream.writeByte( hashBody.getByte(Enum_Command_Header.MainVersion));
		networkOutputStream.writeByte( hashBody.getByte(Enum_Command_Header.SubVersion));
		// Absent fields go out as 0, because the ByteHashMap getters return 0 for missing keys.
		networkOutputStream.writeShort( hashBody.getShort(Enum_Command_Header.BodyLength));

		byte[] retByte = byteArrayStream.toByteArray();
		networkOutputStream.close();
		byteArrayStream.close();
		System.gc();
		return retByte;
	}

	public final static class Enum_Command_Header
	{
		public static final byte Flag = 1;
		public static final byte Cmd = 2;
		public static final byte MainVersion = 3;
		public static final byte SubVersion = 4;
		public static final byte BodyLength = 5;
	}
}
