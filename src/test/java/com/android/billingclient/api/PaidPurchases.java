package com.android.billingclient.api;

import org.json.JSONException;

/** Sets the billing stand-in to paid for the given products (tests only); clear() sets it unpaid again. */
public final class PaidPurchases {
    private PaidPurchases() {}

    public static void own(String sku) throws JSONException {
        BillingClient.ownedPurchases.add(new Purchase(
                "{\"productId\":\"" + sku + "\",\"purchaseState\":1,\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true}", ""));
    }

    public static void clear() {
        BillingClient.ownedPurchases.clear();
    }
}
