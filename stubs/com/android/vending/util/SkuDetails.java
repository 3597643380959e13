package com.android.vending.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-app billing sample's SkuDetails: a product's details, read from the JSON in which
 * Google Play describes it.
 */
public class SkuDetails {
	private final String mSku;
	private final String mPrice;
	private final String mDescription;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		JSONObject o = new JSONObject(jsonSkuDetails);
		mSku = o.optString("productId");
		mPrice = o.optString("price");
		mDescription = o.optString("description");
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getDescription() {
		return mDescription;
	}
}
