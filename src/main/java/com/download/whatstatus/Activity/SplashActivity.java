/*
 * Chooses one of three paths on each creation: a billing purchase check the first time in a
 * process, starting ads directly when consent already allows requests, or gathering consent first.
 * The first path ends onCreate without touching consent; the consent and ad steps run on the next
 * creation, when billingStarted is already set.
 */
package com.download.whatstatus.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.download.whatstatus.R;
import com.google.android.gms.ads.MobileAds;

import app.callbacks.PremiumCheckListener;
import app.callbacks.SharedCallbacks;
import app.callbacks.SplashCallback;
import app.savedimages.ForwardingBackend;
import base.BaseActivity;
import consent.ConsentFormProvider;

/**
 * Launcher screen. On its first start in a process it asks the billing service whether the
 * subscription is active (PremiumCheckListener stores the answer and recreates this screen); then
 * it runs the consent step and the splash ad, which end in the language screen. Its static flags
 * and counters steer the ads of the whole app.
 */
public class SplashActivity extends BaseActivity {
    /** An ad or a permission dialog is on its way; the list screens clear it. */
    public static boolean adsInitialized;
    /** The ads SDK was started and the splash ad step is done. */
    public static boolean adsStarted;
    /** The purchase check ran in this process; the language screen clears it when it closes. */
    public static boolean billingStarted;
    /** Direct opens since the last ad; from 2 on, the next open goes through an ad. */
    public static int launchCount;

    /**
     * Consent helper built on each creation; canRequestAds and gatherConsent decide the later
     * paths.
     */
    public ConsentFormProvider adManager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View messageView;
    /**
     * Assigned only on the first-start path, so it is null on later creations.
     */
    public BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        messageView = findViewById(R.id.splash_message);

        prefs = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Premium users never see the splash message view.
        if (prefs.getBoolean("isPremiumPurchased", false)) {
            messageView.setVisibility(View.GONE);
        }
        adManager = new ConsentFormProvider(this);

        if (!billingStarted) {
            // The answer recreates this screen, which then goes on with the consent step below.
            billingStarted = true;
            // A new client on this activity, separate from BillingHelper's; purchase updates still
            // go to the shared PURCHASE_CALLBACK.
            billingClient = BillingClient.newBuilder(this)
                    .setListener(SharedCallbacks.PURCHASE_CALLBACK)
                    .enablePendingPurchases()
                    .build();
            // The check is asynchronous, so this creation ends here without reaching the consent
            // branch.
            billingClient.startConnection(new PremiumCheckListener(this, billingClient));
        } else if (adManager.canRequestAds()) {
            // Consent is already in place: start the ads and go on.
            new ForwardingBackend(this).b();
        } else {
            // Consent cannot be used yet, so SplashCallback receives the outcome of the consent
            // form and continues from there.
            adManager.gatherConsent(new SplashCallback(this));
        }
    }

    /** Starts the ads SDK. */
    public final void initAds() {
        // MobileAds.initialize starts the SDK asynchronously and is given no completion listener
        // here.
        MobileAds.initialize(this);
    }
}
