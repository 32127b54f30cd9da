/*
 * Sets up the subscription screen: it reads the stored premium flag and keeps an editor for the
 * same preferences file, creates a BillingHelper, and hands this activity to a click listener for
 * each button. Each listener's integer argument chooses what that button does. Back always starts
 * MainActivity and finishes this screen.
 */
package com.download.whatstatus.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.callbacks.ButtonClickListener;
import app.callbacks.ConsentClickListener;
import app.callbacks.MainMenuClickListener;
import app.callbacks.PremiumClickListener;
import app.callbacks.PremiumPurchaseListener;
import app.callbacks.RepostClickListener;
import app.callbacks.SettingsClickListener;
import app.callbacks.ShareClickListener;
import base.BaseActivity;
import billing.BillingHelper;
import databinding.PremiumActivityBinding;

/**
 * The paywall: a monthly and a yearly subscription plan, subscribe, restore purchases, manage
 * subscriptions and the privacy policy. Purchases go through Google Play Billing; only the billing
 * answer sets the premium flag. Closing it leads on to the home screen, since the screen that
 * opened it has already finished.
 */
public class PremiumActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    public PremiumActivityBinding binding;
    /** True while the monthly plan is the selected one, false for the yearly plan. */
    public boolean isBusy;
    public BillingHelper billingHelper;
    /**
     * Product ids for the billing lookup; they must match the subscription ids configured for the
     * app in Play, or the query returns nothing and no purchase sheet opens.
     */
    public final String monthlyProductId = "premium_monthly";
    public final String yearlyProductId = "premium_yearly";
    /**
     * Read once in onCreate from isPremiumPurchased, so a purchase only shows in it after the
     * screen is recreated and reads the preference again.
     */
    public boolean isPremium;
    /**
     * Kept so listeners can write the premium flag through getEditor; changes take effect only
     * once apply or commit is called on it.
     */
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Same file and key that SplashActivity reads, so both screens agree on the premium state.
        SharedPreferences prefs = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        editor = prefs.edit();
        isPremium = prefs.getBoolean("isPremiumPurchased", false);
        // The helper builds its billing client here but connects only when launchPurchase or
        // connectBilling is called.
        billingHelper = new BillingHelper(this);

        // Each listener class is shared with other screens; the second argument picks the action
        // for this screen, for example ConsentClickListener with 2 for the restore button.
        binding.closeButton.setOnClickListener(new PremiumClickListener(this, 0));
        binding.monthlyOption.setOnClickListener(new RepostClickListener(this, 0));
        binding.yearlyOption.setOnClickListener(new ShareClickListener(this, 0));
        binding.subscribeButton.setOnClickListener(new ButtonClickListener(this, 0));
        binding.restoreButton.setOnClickListener(new ConsentClickListener(this, 2));
        binding.manageButton.setOnClickListener(new MainMenuClickListener(this, 2));
        binding.privacyButton.setOnClickListener(new SettingsClickListener(this, 2));
    }

    /** The editor of the "MyAppPreferences" file; the same one on every call. */
    public final SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * Connects to the billing service and asks which subscriptions were bought; the answer goes to
     * PremiumPurchaseListener, which stores it and recreates this screen.
     */
    public final void connectBilling() {
        BillingClient billingClient = billingHelper.billingClient;
        // Each call starts a fresh connection on the helper's shared client.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup and a disconnection are both ignored, so a failed restore leaves
                // the screen unchanged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    billingClient.queryPurchasesAsync(params, new PremiumPurchaseListener(PremiumActivity.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to a previous screen: it starts MainActivity fresh and finishes
        // this one, and super.onBackPressed is never called.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
