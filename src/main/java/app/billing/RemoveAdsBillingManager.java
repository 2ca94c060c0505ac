/*
 * Tracks whether the user owns the one-time in-app product REMOVE_ADS_PRODUCT_ID and stores the
 * answer as app_purchased in PrefsManager. The constructor connects a BillingClient that also
 * routes new purchases to onPurchasesUpdated; after an OK setup it queries purchase history, then
 * current in-app purchases through queryPurchases. processPurchases acknowledges a completed
 * purchase when needed and sets the flag; when none is found the flag is cleared and the product's
 * details are fetched so the listener can offer it. Listener calls are posted to the activity's UI
 * thread, and the flag key is shared with both subscription managers, so the last writer decides
 * it.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

public class RemoveAdsBillingManager implements PurchasesUpdatedListener {

    /**
     * Matched against each purchase's SKUs and each SkuDetails entry; every query here uses the
     * inapp type.
     */
    private static final String REMOVE_ADS_PRODUCT_ID = "remove_ads_gps";

    public BillingClient billingClient;

    public final AppCompatActivity activity;
    public final PrefsManager prefs;

    public RemoveAdsListener listener;

    /**
     * Only starts the connection; history, purchases and product details then follow one another
     * through callbacks, after this constructor has returned.
     */
    public RemoveAdsBillingManager(final AppCompatActivity activity, RemoveAdsListener listener) {
        this.activity = activity;
        this.listener = listener;

        prefs = PrefsManager.getInstance(activity);

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // Registering this object as the purchases listener sends a purchase completed later in
        // the session to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // 0 is the OK response code; other setup results stop the chain with the flag
                    // untouched.
                    if (billingResult.getResponseCode() == 0) {
                        if (isBillingUnavailable()) {
                            return;
                        }
                        billingClient.queryPurchaseHistoryAsync("inapp",
                                (PurchaseHistoryResponseListener) (l, list) -> queryPurchases(l, list));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }


    /**
     * Returns true at the first purchase in state 1 (PURCHASED) listing REMOVE_ADS_PRODUCT_ID, and
     * false for null, empty or no match. Example: a list holding only a pending purchase (state 2)
     * of the product returns false, so queryPurchases clears the flag.
     */
    public final boolean processPurchases(List<Purchase> purchasesList) {
        if (purchasesList != null && purchasesList.size() > 0) {
            for (Purchase purchase : purchasesList) {
                // State 1 is a completed purchase
                if (purchase.getPurchaseState() == 1 &&
                        purchase.getSkus().contains(REMOVE_ADS_PRODUCT_ID)) {

                    // Without acknowledgement the flag and onPurchaseConfirmed wait for an OK
                    // acknowledge result; on failure nothing is stored, yet true is still
                    // returned.
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge the purchase, then grant entitlement to the user.

                        String purchaseToken = purchase.getPurchaseToken();
                        // A null token throws out of this method and out of the billing callback
                        // that invoked it.
                        if (purchaseToken == null){
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();

                        if (isBillingUnavailable()) {
                            return true;
                        }
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                            if (billingResult.getResponseCode() == 0) {
                                // Acknowledged successfully.
                                prefs.setAppPurchased(true);
                                activity.runOnUiThread(() -> {
                                    if (listener != null) {
                                        listener.onPurchaseConfirmed();
                                    }
                                });
                            }
                        });
                    } else {
                        // Already acknowledged: grant entitlement to the user.
                        prefs.setAppPurchased(true);
                        activity.runOnUiThread(() -> {
                            if (listener != null) {
                                listener.onPurchaseConfirmed();
                            }
                        });
                    }
                    // True stops the loop and, in queryPurchases, prevents clearing the flag and
                    // fetching product details.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Second step of the startup chain: on OK it fetches current inapp purchases, and when none
     * qualifies, or that fetch fails, clears app_purchased, calls onPurchaseMissing and requests
     * details for the product.
     */
    public void queryPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (isBillingUnavailable()) {
                return;
            }
            billingClient.queryPurchasesAsync("inapp",
                    (PurchasesResponseListener) (result, list1) -> {
                        // Short-circuit evaluation runs processPurchases only on an OK result; a
                        // failed query is treated as not owned.
                        boolean processed =
                                result.getResponseCode() == 0 &&
                                        processPurchases(list1);
                        if (!processed) {
                            prefs.setAppPurchased(false);
                            activity.runOnUiThread(() -> {
                                if (listener != null) {
                                    listener.onPurchaseMissing();
                                }
                            });
                            if (isBillingUnavailable()) {
                                return;
                            }
                            List<String> skuList = new ArrayList<>();
                            skuList.add(REMOVE_ADS_PRODUCT_ID);
                            ArrayList<String> finalSkuList = new ArrayList<>(skuList);
                            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                                    .setType("inapp")
                                    .setSkusList(finalSkuList).build();

                            billingClient.querySkuDetailsAsync(params, (billingResult1, list2) -> {
                                final SkuDetails skuDetails;
                                List<SkuDetails> skuDetailsList = list2;
                                // Nothing is delivered when details fail or are empty; otherwise
                                // onPurchaseFound gets the first entry matching the product id, or
                                // null when no entry matches.
                                if (billingResult1.getResponseCode() == 0 &&
                                        skuDetailsList != null && skuDetailsList.size() > 0) {

                                    SkuDetails skuDetailig = null;
                                    for (SkuDetails skuDetails1 : skuDetailsList) {
                                        if (skuDetails1 != null
                                                && skuDetails1.getSku()
                                                .equals(REMOVE_ADS_PRODUCT_ID)) {
                                            skuDetailig = skuDetails1;
                                            break;
                                        }
                                    }
                                    // A final local is needed so the UI-thread lambda can capture
                                    // the selection.
                                    skuDetails = skuDetailig;
                                    activity.runOnUiThread(() -> {
                                        if (listener != null) {
                                            listener.onPurchaseFound(skuDetails);
                                        }
                                    });

                                }
                            });
                        }
                    }
            );
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                  List<Purchase> purchases) {

        // Non-OK results, a cancelled purchase for instance, are ignored, and the boolean from
        // processPurchases is not used, so an update lacking the product never clears the flag.
        if (billingResult.getResponseCode() == 0) {
            processPurchases(purchases);
        }
    }

    /**
     * Only a null client counts; a client that has lost its connection still passes.
     */
    public boolean isBillingUnavailable() {
        return billingClient == null;
    }


    public interface RemoveAdsListener {
        void onPurchaseFound(SkuDetails skuDetails);

        void onPurchaseConfirmed();

        void onPurchaseMissing();
    }


}
