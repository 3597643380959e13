package com.android.vending.util;

import java.util.HashMap;

/**
 * Stands in for the in-app billing sample's Inventory: the details of the products that a query
 * asked for, by product id (sku).
 */
public class Inventory {
	private final HashMap<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

	void addSkuDetails(String sku, SkuDetails details) {
		mSkuMap.put(sku, details);
	}

	/** The product's details, or null when the store has no such product. */
	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}
}
