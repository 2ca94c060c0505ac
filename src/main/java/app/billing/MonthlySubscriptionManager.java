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

public class MonthlySubscriptionManager implements l {

    private static final String SKU_ID = "com.gps.monthly.purchase";

public c billingClient;

    public final n activity;
    public final PrefsManager prefs;

    public MonthlySubscriptionListener listener;

    public MonthlySubscriptionManager(final n activity, MonthlySubscriptionListener listener) {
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
                        billingClient.a("subs", (j) (l, list) -> queryPurchases(l, list));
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
                        purchase.c().contains(SKU_ID)) {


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
                                        listener.onPurchaseMissing3();
                                    }
                                });
                            }
                        });
                    } else {
                        // Already acknowledged: grant entitlement to the user.
                        prefs.setAppPurchased(true);
                        activity.runOnUiThread(() -> {
                            if (listener != null) {
                                listener.onPurchaseMissing3();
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
            billingClient.a("subs",
                    (k) (result, list1) -> {
                        boolean processed =
                                result.a == 0 &&
                                        processPurchases(list1);
                        if (!processed) {
                            prefs.setAppPurchased(false);
                            activity.runOnUiThread(() -> {
                                if (listener != null) {
                                    listener.onPurchaseConfirmed3();
                                }
                            });
                            if (isBillingUnavailable()) {
                                return;
                            }
                            List<String> skuList = new ArrayList<>();
                            skuList.add(SKU_ID);
                            ArrayList<String> finalSkuList = new ArrayList<>(skuList);
                            r.b.a.a.n params = new r.b.a.a.n();
                            params.a = "subs";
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
                                                .equals(SKU_ID)) {
                                            skuDetailig = skuDetails1;
                                            break;
                                        }
                                    }
                                    skuDetails = skuDetailig;
                                    activity.runOnUiThread(() -> {
                                        if (listener != null) {
                                            listener.onPurchaseFound3(skuDetails);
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
    public interface MonthlySubscriptionListener {
        void onPurchaseFound3(m skuDetails);
        void onPurchaseMissing3();
        void onPurchaseConfirmed3();
    }


}
