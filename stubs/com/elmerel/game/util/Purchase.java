/*
 * Parses the store's purchase JSON; unlike the IAB v3 sample helper, it takes no item type and
 * keeps no order id, package name or time.
 */
package com.elmerel.game.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play in-app billing (IAB v3 helper): a purchase as the store describes it in
 * its INAPP_PURCHASE_DATA JSON, with the store's signature.
 */
public class Purchase {

	private final String originalJson;
	private final String signature;
	private final String sku;
	private final String token;
	private final String developerPayload;
	private final int purchaseState;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		this.sku = o.optString("productId");
		this.token = o.optString("token", o.optString("purchaseToken"));
		this.developerPayload = o.optString("developerPayload");
		this.purchaseState = o.optInt("purchaseState");
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getSignature() {
		return signature;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "PurchaseInfo:" + originalJson;
	}
}
