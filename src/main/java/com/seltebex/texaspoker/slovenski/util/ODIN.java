package com.seltebex.texaspoker.slovenski.util;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ODIN-1 device identifier for conversion tracking.
 */
public final class ODIN {

	private ODIN() {
	}

	/** Lower-case hex SHA-1 of ANDROID_ID, or null when the device has none. */
	public static String getODIN1(Context ctx) {
		// ANDROID_ID can be missing, and then no identifier is made rather than a hash of nothing.
		String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			return null;
		}
		try {
			StringBuilder hex = new StringBuilder();
			// SHA-1 gives 20 bytes, so the result is 40 hex characters. "%02x" keeps leading
			// zeros, and a negative byte prints as its low two digits: (byte) -1 gives "ff".
			for (byte b : MessageDigest.getInstance("SHA-1").digest(androidId.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
