package com.elmerel.game.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play in-app billing (IAB v3 helper): the purchases the user owns, by SKU.
 * The stand-in store sells nothing, so it stays empty unless a test adds a purchase itself.
 */
public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	void erasePurchase(String sku) {
		purchases.remove(sku);
	}
}
