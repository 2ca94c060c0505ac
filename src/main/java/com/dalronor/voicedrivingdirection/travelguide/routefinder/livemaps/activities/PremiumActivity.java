package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import app.billing.MonthlySubscriptionManager;
import app.billing.PrefsManager;
import app.billing.RemoveAdsBillingManager;
import app.billing.YearlySubscriptionManager;

// This activity allows users to view and purchase premium subscriptions (monthly, yearly, forever).
// It manages billing, updates UI with price info, and handles subscription state via SharedPreferences.
public class PremiumActivity extends AppCompatActivity implements MonthlySubscriptionManager.MonthlySubscriptionListener, YearlySubscriptionManager.YearlySubscriptionListener, RemoveAdsBillingManager.RemoveAdsListener {

    // Preferences store for purchase info
    public PrefsManager pref;
    // Billing managers for each subscription type
    public MonthlySubscriptionManager subscriptionManager;
    public YearlySubscriptionManager subscriptionManagerYearly;
    public RemoveAdsBillingManager purchaseManager;
    // Product details for each subscription (set by the billing callbacks)
    public SkuDetails mProductDetails;
    public SkuDetails mProductDetails2;
    public SkuDetails mProductDetails3;
    // UI elements for showing prices
    public TextView lifetimePrice;
    public TextView yearlyPrice;
    public TextView monthlyPrice;

    // Recomputes the purchased flag from the stored purchase states
    public final void updatePurchaseUi() {
        // If any purchase is active, mark as purchased
        if (pref.prefs.getBoolean("setMonthlyOrYearlyPurchase", false) || pref.prefs.getBoolean("setYearlyPurchase", false) || pref.prefs.getBoolean("seForeverPurchase", false)) {
            pref.setAppPurchased(true);
        }

        // If no purchase is active, mark as not purchased
        if (!pref.prefs.getBoolean("setMonthlyOrYearlyPurchase", false) && !pref.prefs.getBoolean("setYearlyPurchase", false) && !pref.prefs.getBoolean("seForeverPurchase", false)) {
            pref.setAppPurchased(false);
        }

    }

    @Override
    public void onPurchaseMissing3() {
        // Monthly or yearly subscription owned: store it and mark as purchased
        pref.prefs.edit().putBoolean("setMonthlyOrYearlyPurchase", true).apply();
        pref.setAppPurchased(true);
    }

    @Override
    public void onPurchaseConfirmed3() {
        // Monthly or yearly subscription not owned: store it and recompute the purchased flag
        pref.prefs.edit().putBoolean("setMonthlyOrYearlyPurchase", false).apply();
        this.updatePurchaseUi();
    }

    // Called when "forever" item is confirmed as owned
    @Override
    public void onPurchaseConfirmed() {
        pref.setForeverPurchase(true);
        pref.setAppPurchased(true);
    }

    // Called when "forever" item is not owned
    @Override
    public void onPurchaseMissing() {
        pref.setForeverPurchase(false);
        this.updatePurchaseUi();
    }

    // Yearly subscription not owned: store it and recompute the purchased flag
    @Override
    public void onPurchaseMissing2() {
        pref.prefs.edit().putBoolean("setYearlyPurchase", false).apply();
        this.updatePurchaseUi();
    }

    // Yearly subscription owned: store it and mark as purchased
    @Override
    public void onPurchaseConfirmed2() {
        pref.prefs.edit().putBoolean("setYearlyPurchase", true).apply();
        pref.setAppPurchased(true);
    }

    // Store monthly product details
    @Override
    public void onPurchaseFound3(SkuDetails item) {
        mProductDetails3 = item;
    }

    // Store yearly product details
    @Override
    public void onPurchaseFound2(SkuDetails item) {
        mProductDetails2 = item;
    }

    // Store forever product details
    @Override
    public void onPurchaseFound(SkuDetails item) {
        mProductDetails = item;
    }

    // Activity entry point, sets up UI and purchase flow
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_screen);

        // Log analytics event for premium screen open
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle eventParams = new Bundle();
        eventParams.putString("item_id", "10");
        eventParams.putString("item_name", "remove_ads");
        eventParams.putString("content_type", "click");
        analytics.logEvent("select_content", eventParams);

        // Load preferences
        pref = PrefsManager.getInstance(this);

        // Set up price text views
        TextView thirtyPercentLabel = this.findViewById(R.id._30_percent_txt_bg);
        TextView fiftyPercentLabel = this.findViewById(R.id._50_percent_txt_bg);
        this.lifetimePrice = this.findViewById(R.id.lifetime_price);
        this.yearlyPrice = this.findViewById(R.id.yearly_price);
        this.monthlyPrice = this.findViewById(R.id.monthly_price);

        // Try to read price info from preferences, fallback to default on error
        // Each price string is split by "@@@"
        try {
            String[] prices = pref.prefs.getString("set_Ad_Prices", "30$@@@50$@@@100$").split("@@@");
            this.monthlyPrice.setText(prices[0]);
            this.yearlyPrice.setText(prices[1]);
            this.lifetimePrice.setText(prices[2]);
        } catch (Exception e) {
            String[] prices = "30$@@@50$@@@100$".split("@@@");
            this.monthlyPrice.setText(prices[0]);
            this.yearlyPrice.setText(prices[1]);
            this.lifetimePrice.setText(prices[2]);
        }

        // Set up billing managers for each purchase type
        this.subscriptionManager = new MonthlySubscriptionManager(this, this);
        this.subscriptionManagerYearly = new YearlySubscriptionManager(this, this);
        this.purchaseManager = new RemoveAdsBillingManager(this, this);

        View button = this.findViewById(R.id.monthly_subscription_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On click, launch billing flow if conditions are OK and product is available
                MonthlySubscriptionManager manager = PremiumActivity.this.subscriptionManager;
                if (manager != null && !manager.isBillingUnavailable() && manager.billingClient.isReady()) {
                    PremiumActivity activity = PremiumActivity.this;
                    SkuDetails details = activity.mProductDetails3;
                    if (details != null) {
                        MonthlySubscriptionManager billingManager = activity.subscriptionManager;
                        if (!billingManager.isBillingUnavailable()) {
                            BillingClient client = billingManager.billingClient;
                            AppCompatActivity owner = billingManager.activity;
                            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                            flowBuilder.setSkuDetails(details);
                            client.launchBillingFlow(owner, flowBuilder.build());
                        }
                    }
                }
            }
        });

        button = this.findViewById(R.id.yearly_subscription_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as above, for yearly billing
                YearlySubscriptionManager manager = PremiumActivity.this.subscriptionManagerYearly;
                if (manager != null && !manager.isBillingUnavailable() && manager.billingClient.isReady()) {
                    PremiumActivity activity = PremiumActivity.this;
                    SkuDetails details = activity.mProductDetails2;
                    if (details != null) {
                        YearlySubscriptionManager billingManager = activity.subscriptionManagerYearly;
                        if (!billingManager.isBillingUnavailable()) {
                            BillingClient client = billingManager.billingClient;
                            AppCompatActivity owner = billingManager.activity;
                            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                            flowBuilder.setSkuDetails(details);
                            client.launchBillingFlow(owner, flowBuilder.build());
                        }
                    }
                }
            }
        });

        button = this.findViewById(R.id.forever_subscription_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "forever" (lifetime) purchase
                RemoveAdsBillingManager manager = PremiumActivity.this.purchaseManager;
                if (manager != null && !manager.isBillingUnavailable() && manager.billingClient.isReady()) {
                    PremiumActivity activity = PremiumActivity.this;
                    SkuDetails details = activity.mProductDetails;
                    if (details != null) {
                        RemoveAdsBillingManager billingManager = activity.purchaseManager;
                        if (!billingManager.isBillingUnavailable()) {
                            BillingClient client = billingManager.billingClient;
                            AppCompatActivity owner = billingManager.activity;
                            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                            flowBuilder.setSkuDetails(details);
                            client.launchBillingFlow(owner, flowBuilder.build());
                        }
                    }
                }
            }
        });

        // Cancel button: go back
        button = this.findViewById(R.id.icon_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumActivity.this.onBackPressed();
            }
        });
    }

}
