package com.android.vending.util;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the in-app billing sample's IabHelper (Google Play billing). Its store sells the
 * few gold and chip products below. It answers unpaid: every purchase ends with a failure result
 * and no money is taken; only a test's own call to {@link #setAnswerPaidForTest(boolean)} makes
 * purchases answer paid. Listeners are called at once, on the caller's thread.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	/** The store's products: id (sku) to price and description. */
	private static final Map<String, String[]> PRODUCTS = new LinkedHashMap<String, String[]>();
	static {
		PRODUCTS.put("gold_1", new String[] {"\u20ac0.99", "10 Gold"});
		PRODUCTS.put("gold_2", new String[] {"\u20ac4.99", "52 Gold"});
		PRODUCTS.put("gold_3", new String[] {"\u20ac9.99", "110 Gold"});
		PRODUCTS.put("gold_4", new String[] {"\u20ac19.99", "230 Gold"});
		PRODUCTS.put("gold_5", new String[] {"\u20ac49.99", "600 Gold"});
		PRODUCTS.put("chip_1", new String[] {"\u20ac0.99", "10.000 Chips"});
		PRODUCTS.put("chip_2", new String[] {"\u20ac4.99", "52.500 Chips"});
		PRODUCTS.put("chip_3", new String[] {"\u20ac9.99", "110.000 Chips"});
		PRODUCTS.put("chip_4", new String[] {"\u20ac19.99", "230.000 Chips"});
		PRODUCTS.put("chip_5", new String[] {"\u20ac49.99", "600.000 Chips"});
	}

	private static boolean sAnswerPaid = false;
	private static int sOrderCount = 0;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx) {
	}

	/** For tests only: true makes later purchases answer paid, false (the default) unpaid. */
	public static void setAnswerPaidForTest(boolean paid) {
		sAnswerPaid = paid;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	/** Looks up the details of the given products; ids the store does not sell are left out. */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			QueryInventoryFinishedListener listener) {
		// No owned purchases are added, unlike the sample, whose query also lists unconsumed ones.
		Inventory inv = new Inventory();
		try {
			for (String sku : moreSkus) {
				String[] p = PRODUCTS.get(sku);
				if (querySkuDetails && p != null) {
					JSONObject o = new JSONObject().put("productId", sku).put("type", "inapp")
							.put("price", p[0]).put("title", p[1]).put("description", p[1]);
					inv.addSkuDetails(sku, new SkuDetails(o.toString()));
				}
			}
		} catch (JSONException e) {
			listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, e.getMessage()), null);
			return;
		}
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		// act and requestCode are ignored: no Play screen opens, whereas the sample answers later
		// through handleActivityResult.
		if (!sAnswerPaid || !PRODUCTS.containsKey(sku)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
					"Purchase failed: the payment was not made."), null);
			return;
		}
		String orderId = "stand-in-order-" + (++sOrderCount);
		String json = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
				+ "\",\"purchaseState\":0,\"purchaseToken\":\"" + orderId + "\"}";
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
				new Purchase(orderId, json, ""));
	}

	public void dispose() {
	}
}
