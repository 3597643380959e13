/*
 * Holds message fields as boxed values keyed by a byte index. Each putX boxes one primitive type
 * and the matching getX casts it back, returning 0 for an absent key. Strings are decoded from
 * bytes as UTF-8.
 */
package com.seltebex.texaspoker.slovenski.communication;

import java.util.HashMap;

public class ByteHashMap  extends HashMap<Byte, Object>
{
	private String m_strCharset = "utf-8";
	public void putLong( Byte index, long lValue )
	{
		Long obj = new Long(lValue);
		super.put(index, obj);
	}
	public void putInt( Byte index, int iValue )
	{
		Integer obj = new Integer(iValue);
		super.put(index, obj);
	}
	/**
	 * These overloads keep the argument's own type: putInt(k, 5L) stores a Long, and getInt(k) on
	 * it then throws ClassCastException.
	 */
	public void putInt( Byte index, long iValue )
	{
		putLong(index, iValue);
	}
	public void putInt( Byte index, short iValue )
	{
		putShort(index, iValue);
	}
	public void putInt( Byte index, byte iValue )
	{
		putByte(index, iValue);
	}
	public void putShort( Byte index, short iValue )
	{
		Short obj = new Short(iValue);
		super.put(index, obj);
	}
	public void putByte( Byte index, byte iValue )
	{
		Byte obj = new Byte( iValue );
		super.put(index, obj);
	}
	public void putString( Byte index,byte[] strValue )
	{
		try
		{
			String obj = "";		
			// A null array is stored as an empty string, so the key is still present afterwards.
			if( strValue != null )
			{
				obj = new String(strValue, m_strCharset);
			}
			super.put(index, obj);
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
	}
	public void putString( Byte index,byte[] strValue, int offset, int count )
	{
		try
		{
			String obj = new String(strValue, offset, count, m_strCharset);
			super.put(index, obj);
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
	}
	public byte getByte( Byte index )
	{
		Byte obj = (Byte)super.get(index);
		return ( obj == null ) ? (byte)0 : obj.byteValue();
	}
	public short getShort( Byte index )
	{
		Short obj = (Short)super.get(index);
		return ( obj == null ) ? (short)0 : obj.shortValue();
	}
	public int getInt( Byte index )
	{
		Integer obj = (Integer)super.get(index);
		return ( obj == null ) ? 0 : obj.intValue();
	}
	public long getLong( Byte index )
	{
		Long obj = (Long)super.get(index);
		return ( obj == null ) ? 0 : obj.longValue();
	}
	public String getString( Byte index )
	{
		// toString lets this read any stored type; a stored Short 5 comes back as "5".
		Object obj = super.get(index);
		return ( obj == null ) ? null : obj.toString();
	}
}
