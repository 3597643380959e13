/*
 * Builds a config payload the way ZlibUtils reads it, deflated with java.util.zip and then every
 * byte XORed with 0xFF, and checks that it decodes back to the XML.
 */
package com.seltebex.texaspoker.slovenski.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import org.junit.Test;

public class ZlibUtilsTest {

	@Test
	public void decodesDeflatedThenXoredConfig() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><props><prop id=\"1\"/></props>";
		Deflater deflater = new Deflater();
		deflater.setInput(xml.getBytes(StandardCharsets.UTF_8));
		deflater.finish();
		byte[] buf = new byte[1024];
		byte[] data = Arrays.copyOf(buf, deflater.deflate(buf));
		for (int i = 0; i < data.length; i++) {
			data[i] ^= (byte) 0xFF;
		}

		// changeContent must work on the array in place, since its result is not kept; decompress
		// then has to give back the original XML.
		ZlibUtils.changeContent(data);
		assertEquals(xml, new String(ZlibUtils.decompress(data), StandardCharsets.UTF_8));
	}
}
