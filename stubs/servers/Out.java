package servers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game server's frame writer: builds a frame body the way the client's
 * CommandBody/NetworkInputStream read it (little-endian integers, strings as an i16 byte length
 * and UTF-8 bytes).
 */
final class Out
{
	private final ByteArrayOutputStream b = new ByteArrayOutputStream();

	Out i8(int v)
	{
		b.write(v);
		return this;
	}

	Out i16(int v)
	{
		b.write(v);
		b.write(v >> 8);
		return this;
	}

	Out i32(int v)
	{
		i16(v);
		return i16(v >> 16);
	}

	Out i64(long v)
	{
		i32((int) v);
		return i32((int) (v >> 32));
	}

	Out raw(byte[] r)
	{
		b.writeBytes(r);
		return this;
	}

	Out str(String s)
	{
		byte[] r = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
		i16(r.length);
		return raw(r);
	}

	byte[] bytes()
	{
		return b.toByteArray();
	}

	/** The whole frame: "LT", command, versions 1.1, body length, body. */
	static byte[] frame(int cmd, byte[] body)
	{
		return new Out().raw(new byte[] { 'L', 'T' }).i16(cmd).i8(1).i8(1).i16(body.length).raw(body).bytes();
	}
}
