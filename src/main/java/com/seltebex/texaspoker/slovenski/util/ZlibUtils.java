package com.seltebex.texaspoker.slovenski.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decoding of the zlib-compressed config downloads (see HttpReceive).
 */
public final class ZlibUtils {

	private ZlibUtils() {
	}

	/** Undoes the XOR with 0xFF in place (the stand-in server encodes its config files so). */
	public static void changeContent(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			// XOR with 0xFF is its own inverse, so the same call both encodes and decodes. It
			// changes the caller's array.
			data[i] ^= (byte) 0xFF;
		}
	}

	/** Plain zlib inflate; data that is not zlib gives what was inflated before the error. */
	public static byte[] decompress(byte[] data) {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		// The buffer starts at four times the input size and grows when the output is larger.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buf = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// With no output and a need for more input or a dictionary, the stream is cut off
				// or needs a preset dictionary. Stopping here prevents an endless loop.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			// What was inflated so far goes on; the XML parser rejects a cut-off text.
		} finally {
			// end frees the inflater's native memory; in finally it runs on errors too.
			inflater.end();
		}
		return out.toByteArray();
	}
}
