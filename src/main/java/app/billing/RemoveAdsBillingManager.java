package app.billing;

import java.util.ArrayList;
import java.util.List;

import q.b.k.n;

import r.b.a.a.a;
import r.b.a.a.c;
import r.b.a.a.d;
import r.b.a.a.e;
import r.b.a.a.g;
import r.b.a.a.h;
import r.b.a.a.j;
import r.b.a.a.k;
import r.b.a.a.l;
import r.b.a.a.m;

public class RemoveAdsBillingManager implements l {

    private static final String REMOVE_ADS_PRODUCT_ID = "remove_ads_gps";

    public c billingClient;

    public final n activity;
    public final PrefsManager prefs;

    public RemoveAdsListener listener;

    public RemoveAdsBillingManager(final n activity, RemoveAdsListener listener) {
        this.activity = activity;
        this.listener = listener;

        prefs = PrefsManager.getInstance(activity);

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        billingClient = new d(null, true, activity, this);

        if (!billingClient.a()) {
            billingClient.a(new e() {
                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        if (isBillingUnavailable()) {
                            return;
                        }
                        billingClient.a("inapp",
                                (j) (l, list) -> queryPurchases(l, list));
                    }
                }

                @Override
                public void a() {

                }
            });
        }
    }


    public final boolean processPurchases(List<h> purchasesList) {
        if (purchasesList != null && purchasesList.size() > 0) {
            for (h purchase : purchasesList) {
                // State 1 is a completed purchase
                if (purchase.a() == 1 &&
                        purchase.c().contains(REMOVE_ADS_PRODUCT_ID)) {

                    if (!purchase.d()) {
                        // Acknowledge the purchase, then grant entitlement to the user.

                        String purchaseToken = purchase.b();
                        if (purchaseToken == null){
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        a acknowledgePurchaseParams = new a();
                        acknowledgePurchaseParams.a = purchaseToken;

                        if (isBillingUnavailable()) {
                            return true;
                        }
                        billingClient.a(acknowledgePurchaseParams, billingResult -> {
                            if (billingResult.a == 0) {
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
                    return true;
                }
            }
        }
        return false;
    }

    public void queryPurchases(g billingResult, List list) {
        if (billingResult.a == 0) {
            if (isBillingUnavailable()) {
                return;
            }
            billingClient.a("inapp",
                    (k) (result, list1) -> {
                        boolean processed =
                                result.a == 0 &&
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
                            r.b.a.a.n params = new r.b.a.a.n();
                            params.a = "inapp";
                            params.b = finalSkuList;

                            billingClient.a(params, (billingResult1, list2) -> {
                                final m skuDetails;
                                List<m> skuDetailsList = list2;
                                if (billingResult1.a == 0 &&
                                        skuDetailsList != null && skuDetailsList.size() > 0) {

                                    m skuDetailig = null;
                                    for (m skuDetails1 : skuDetailsList) {
                                        if (skuDetails1 != null
                                                && skuDetails1.a()
                                                .equals(REMOVE_ADS_PRODUCT_ID)) {
                                            skuDetailig = skuDetails1;
                                            break;
                                        }
                                    }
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
    public void a(g billingResult,
                  List<h> purchases) {

        if (billingResult.a == 0) {
            processPurchases(purchases);
        }
    }

    public boolean isBillingUnavailable() {
        return billingClient == null;
    }


    public interface RemoveAdsListener {
        void onPurchaseFound(m skuDetails);

        void onPurchaseConfirmed();

        void onPurchaseMissing();
    }


}
