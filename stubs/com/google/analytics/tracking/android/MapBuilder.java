package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 MapBuilder: builds the map of hit parameters as the SDK does (nothing
 * is sent anywhere).
 */
public class MapBuilder {
	private static final String[][] CAMPAIGN_FIELDS = { { "&cs", "utm_source" }, { "&cm", "utm_medium" },
			{ "&cn", "utm_campaign" }, { "&ck", "utm_term" }, { "&cc", "utm_content" } };

	private final Map<String, String> map = new HashMap<String, String>();

	public MapBuilder set(String paramName, String paramValue) {
		map.put(paramName, paramValue);
		return this;
	}

	/**
	 * Copies the utm_* parameters of the URL's query that are present into the campaign fields.
	 */
	public MapBuilder setCampaignParamsFromUrl(String urlString) {
		Uri uri = Uri.parse(urlString);
		for (String[] field : CAMPAIGN_FIELDS) {
			String value = uri.getQueryParameter(field[1]);
			if (value != null) {
				set(field[0], value);
			}
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
