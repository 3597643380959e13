package servers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's frame reader: reads a body that the client's CommandBody wrote
 * (little-endian integers, strings as an i16 byte length and the bytes). Reading past the end
 * throws BufferUnderflowException, which drops the frame.
 */
final class In
{
	private final ByteBuffer b;

	In(byte[] body)
	{
		b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
	}

	int i8()
	{
		return b.get();
	}

	int i16()
	{
		return b.getShort();
	}

	int i32()
	{
		return b.getInt();
	}

	String raw(int n)
	{
		byte[] r = new byte[Math.max(n, 0)];
		b.get(r);
		return new String(r, StandardCharsets.UTF_8);
	}

	String str()
	{
		return raw(i16());
	}

	/** The i32s to the end of the body (a list of ids). */
	List<Integer> i32s()
	{
		List<Integer> ids = new ArrayList<>();
		while (b.remaining() >= 4)
			ids.add(b.getInt());
		return ids;
	}
}
