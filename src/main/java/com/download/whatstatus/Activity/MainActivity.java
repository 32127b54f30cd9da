/*
 * Builds the home screen of a status saver: it binds the cards and side-drawer entries, and each
 * one opens ActivityMain or another screen, passing an extra that names the list to show. Before
 * any view exists, attachBaseContext wraps the context in the saved language. onCreate then
 * compares that language with the active locale and relaunches itself once when they differ.
 * onCreate also reads the premium flag, which decides whether a banner ad is loaded, sets up the
 * notification permission and channel, and shows the ad-personalization entry only where consent
 * data says GDPR applies. The menu button and enableMainControls switch the drawer and the main
 * controls as a pair, and onResume asks for update info each time the screen returns.
 */
package com.download.whatstatus.Activity;

import app.callbacks.AnalyticsRunnable;
import app.callbacks.EventMetadataLoader;
import app.callbacks.ImageRefreshTask;
import app.callbacks.SharedCallbacks;
import app.callbacks.SplashFlagResetRunnable;
import locale.LocaleHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.download.whatstatus.AppOpenManager;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import base.BaseActivity;
import consent.ConsentFormProvider;

import java.util.Locale;

/**
 * All view fields are bound in onCreate, so any method or listener that uses them must run after
 * it.
 */
public class MainActivity extends BaseActivity {

    public static boolean firstLaunchDone = false;
    /**
     * Main-thread Handler created in onCreate; onDestroy clears everything posted to it, so only
     * delays posted through this field are cancelled with the activity.
     */
    public Handler handler;
    /**
     * Counts back presses; onBackPressed leaves the app only when this is already 1 or more.
     */
    public int backPressCount = 0;
    /**
     * Request code for the notification permission; onRequestPermissionsResult acts only on
     * results that carry this value.
     */
    public int permissionRequestCode = 24;
    /**
     * Matched in onActivityResult, together with RESULT_OK, to show the download toast.
     */
    public int REQUEST_CODE_downloaded = 446;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Created in onCreate if still null; the ads-personalization entry uses it to show the privacy
     * options form.
     */
    public ConsentFormProvider consentManager;
    /**
     * Read once in onCreate from MyAppPreferences and false when unset; it decides whether a
     * banner is loaded and whether adContainer2 is shown again when the drawer closes.
     */
    public boolean isPremiumPurchased;
    public ConstraintLayout drawerLayout1, constraintContainer;
    /**
     * Drawer panel: the menu button makes it VISIBLE and enableMainControls sets it to GONE.
     */
    public RelativeLayout drawerLayout;
    public CardView whatsAppCard, businessCard, savedCard;
    public TextView whatsAppTitle, businessTitle, savedTitle;
    public ImageView menuButton, cancelButton;
    public LottieAnimationView premiumAnimation;
    public FrameLayout adContainer2;
    /**
     * Receives the banner when premium is not purchased; adContainer2 is the container hidden
     * while the drawer is open.
     */
    public RelativeLayout adContainer;
    public ScrollView mainScrollView;
    public LinearLayout languageOption, whatsAppImages, whatsAppVideos, whatsAppSavedPhotos, whatsAppSavedVideos,
            businessImages, businessVideos, businessSavedPhotos, businessSavedVideos,
            allSavedPhotos, allSavedVideos, rateUsOption, shareOption, privacyPolicyOption, reportUsOption, adsPersonalOption;

    @Override
    @SuppressLint({"CutPasteId", "WrongViewCast", "RestrictedApi"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared,
            // or setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));
        }

        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        isPremiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);

        // Permission already granted: the review flow is requested only when Tablayouts1.q0 is
        // also set, and SplashActivity.adsInitialized records which of the two cases ran.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_DENIED) {
            if (Tablayouts1.q0) {
                SplashActivity.adsInitialized = true;
                waFunction();
            } else {
                SplashActivity.adsInitialized = false;
            }
        } else {
            // Only API 33 and up have a runtime notification permission to request, so older
            // versions leave this branch without setting the flag. The answer arrives in
            // onRequestPermissionsResult under permissionRequestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SplashActivity.adsInitialized = true;
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        permissionRequestCode);
            }
        }

        // Channels exist from API 26. Creating a channel whose id already exists keeps the user's
        // settings, so repeating this on every launch does not reset lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Getting the Notification Manager
            @SuppressLint("WrongConstant")
            NotificationManager mManager = (NotificationManager) getSystemService("notification");
            NotificationChannel mChannel = new NotificationChannel("my_channel_01",
                    "my_channel_01",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds: a 100 ms wait, then 200 ms of
            // vibration, then 300 ms off, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mManager.createNotificationChannel(mChannel);
        }

        // Subscribes this install to the "general" topic so messages sent to that topic reach it;
        // completion goes to the shared SharedCallbacks.PROBE_DEFAULT listener.
        FirebaseMessaging.getInstance().subscribeToTopic("general").addOnCompleteListener(SharedCallbacks.PROBE_DEFAULT);

        //for language
        SharedPreferences prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Defaults to "en" when nothing was saved, the same fallback attachBaseContext uses.
        String lagcodee = prefs.getString("LanguageCode", "en");
        String countryName = prefs.getString("Locale", "English");
        // The first entry in the configuration's locale list is the top-priority locale applied to
        // resources.
        Locale currentLocale = getResources().getConfiguration().getLocales().get(0);
        String countryString = currentLocale.getLanguage();

        // The stored language code is compared with the current locale's language. When they differ,
        // the locale is applied and this screen is started again once, in place of this copy, with
        // no transition animation, so the new strings show without a visible jump.
        if (!new Locale(lagcodee).getLanguage().equals(countryString)
                && !getIntent().getBooleanExtra("localeRelaunch", false)) {
            LocaleHelper.setLocale(this, lagcodee);
            overridePendingTransition(0, 0);
            // The copied intent carries localeRelaunch=true, so the new copy skips this branch
            // even if the languages still differ, which prevents a relaunch loop. Example: stored
            // "fr" with an "en" locale relaunches once, and the relaunched copy sees the extra and
            // stays.
            startActivity(new Intent(getIntent()).putExtra("localeRelaunch", true));
            // onCreate does not return after finish(), so the steps below still run on the copy
            // being closed.
            finish();
            overridePendingTransition(0, 0);
        }

        adContainer2 = findViewById(R.id.adView2);
        adContainer = findViewById(R.id.adView);
        whatsAppCard = findViewById(R.id.whatsapp_msngr);
        businessCard = findViewById(R.id.whatsapp_business);
        savedCard = findViewById(R.id.whatsapp_saved);
        whatsAppTitle = findViewById(R.id.textView);
        businessTitle = findViewById(R.id.textView46);
        savedTitle = findViewById(R.id.textView2);

        drawerLayout1 = findViewById(R.id.drawer_layout);
        mainScrollView = findViewById(R.id.scrollView);
        drawerLayout = findViewById(R.id.drawerLayoutt);
        // This second lookup replaces the drawer_layout reference from above, so the drawer
        // listeners below act on drawer_layout1.
        drawerLayout1 = findViewById(R.id.drawer_layout1);
        constraintContainer = findViewById(R.id.constraintttt);

        languageOption = findViewById(R.id.language);
        whatsAppImages = findViewById(R.id.wa_image);
        whatsAppVideos = findViewById(R.id.wa_videos);
        whatsAppSavedPhotos = findViewById(R.id.wa_saved_photos);
        whatsAppSavedVideos = findViewById(R.id.wa_saved_videos);
        businessImages = findViewById(R.id.wab_image);
        businessVideos = findViewById(R.id.wab_videos);
        businessSavedPhotos = findViewById(R.id.wab_saved_photos);
        businessSavedVideos = findViewById(R.id.wab_saved_videos);
        allSavedPhotos = findViewById(R.id.wa_allsaved_photos);
        allSavedVideos = findViewById(R.id.wa_allsaved_videos);
        rateUsOption = findViewById(R.id.rate_us);
        shareOption = findViewById(R.id.share);
        privacyPolicyOption = findViewById(R.id.privacy_policy);
        reportUsOption = findViewById(R.id.report_us);
        adsPersonalOption = findViewById(R.id.ads_personal);

        menuButton = findViewById(R.id.menu);
        cancelButton = findViewById(R.id.cancel);
        premiumAnimation = findViewById(R.id.premium);

        // With no Looper argument, the Handler binds to the looper of the thread running onCreate,
        // which is the main thread.
        handler = new Handler();

        whatsAppTitle.setSelected(true); // Required for marquee to work
        businessTitle.setSelected(true); // Required for marquee to work
        savedTitle.setSelected(true); // Required for marquee to work

        reportUsOption.setOnClickListener(new app.callbacks.SettingsClickListener(this, 0));

        // Opens the drawer: the panel is shown, and the three cards, the menu button and the
        // premium animation are made non-clickable and disabled so taps behind the panel do
        // nothing. enableMainControls undoes each of these steps.
        menuButton.setOnClickListener(v -> {

            drawerLayout1.setEnabled(true);
            drawerLayout.setEnabled(true);
            constraintContainer.setEnabled(true);

            whatsAppCard.setClickable(false);
            businessCard.setClickable(false);
            savedCard.setClickable(false);
            menuButton.setClickable(false);
            premiumAnimation.setClickable(false);

            if (!isPremiumPurchased) {
                // Premium not purchased, hide the ad container2 while the drawer is open
                adContainer2.setVisibility(View.GONE); // Hide the ad container
            } else {
                // Premium purchased, hide the ad container2
                adContainer2.setVisibility(View.GONE); // Hide the ad container
            }

            drawerLayout.setVisibility(View.VISIBLE);
            whatsAppCard.setEnabled(false);
            businessCard.setEnabled(false);
            savedCard.setEnabled(false);
            menuButton.setEnabled(false);
            premiumAnimation.setEnabled(false);

        });

        // Cancel and taps on the scroll view or on either surrounding container all close the
        // drawer through the same method.
        cancelButton.setOnClickListener(v -> enableMainControls());

        mainScrollView.setOnClickListener(view -> enableMainControls());

        drawerLayout1.setOnClickListener(view -> enableMainControls());

        constraintContainer.setOnClickListener(view -> enableMainControls());

        languageOption.setOnClickListener(new app.callbacks.NavigationClickListener2(this, 0));

        // Each entry opens the list screen on its own tab, through the every-third-open ad gate.
        whatsAppImages.setOnClickListener(new app.callbacks.MainActionClickListener(this, 1));

        whatsAppVideos.setOnClickListener(new app.callbacks.MainMenuClickListener2(this, 1));

        whatsAppSavedPhotos.setOnClickListener(new app.callbacks.MainActivityClickListener(this, 1));

        whatsAppSavedVideos.setOnClickListener(new app.callbacks.MainClickListener(this, 1));

        businessImages.setOnClickListener(new app.callbacks.ImageSaveClickListener(this, 1));

        businessVideos.setOnClickListener(new app.callbacks.ActionClickListener(this, 1));

        businessSavedPhotos.setOnClickListener(new app.callbacks.DialogClickListener(this, 1));

        businessSavedVideos.setOnClickListener(new app.callbacks.NavigationClickListener(this, 1));

        allSavedPhotos.setOnClickListener(new app.callbacks.NavClickListener(this, 0));

        allSavedVideos.setOnClickListener(new app.callbacks.ClickActionListener(this, 0));

        // The Parallel Space lists, opened as their own fragments open them.
        findViewById(R.id.wa_parallel).setOnClickListener(v -> startActivity(new Intent(this, ActivityMain.class).putExtra("Wtsap_paralel", "Wtsap_paralel")));
        findViewById(R.id.wab_parallel).setOnClickListener(v -> startActivity(new Intent(this, ActivityMain.class).putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business")));

        rateUsOption.setOnClickListener(new app.callbacks.SettingsClickListener(this, 1));

        // Shares a plain-text message with a store link built from getPackageName(); for a package
        // a.b the link ends in ?id=a.b. Any exception while building the intent or starting the
        // chooser is caught, and the tap then does nothing.
        shareOption.setOnClickListener(v -> {
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Simple Status Saver for WhatsApp");
                StringBuilder shareMessage = new StringBuilder();
                shareMessage.append("Let me recommend you this application\n\n");
                shareMessage.append("https://play.google.com/store/apps/details?id=");
                shareMessage.append(getPackageName());
                shareMessage.append("\n\n");
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage.toString());
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e2) {
            }
        });

        privacyPolicyOption.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
        });

        // consentManager is assigned a few lines below, but a click can only be handled after
        // onCreate returns, so the field is set by then.
        adsPersonalOption.setOnClickListener(view -> MainActivity.this.consentManager.showPrivacyOptionsForm());

        // ADS Personalization
        if (consentManager == null) {
            consentManager = new ConsentFormProvider(MainActivity.this);
        }

        // Reads the app's default preferences file, named after the package with "_preferences"
        // appended, where IAB TCF consent values are kept.
        Context context = (Context) consentManager.context;
        SharedPreferences sharedPreferences1 = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // IABTCF_gdprApplies is 1 when GDPR applies; a missing key reads as 0, which hides the
        // entry.
        int isConsentRequired = sharedPreferences1.getInt("IABTCF_gdprApplies", 0);

        if (isConsentRequired != 1) {
            adsPersonalOption.setVisibility(View.GONE);
        }

        // Opening the premium screen finishes this activity, so coming back creates a new copy
        // that rereads isPremiumPurchased.
        premiumAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PremiumActivity.class);
                startActivity(intent);
                finish();
            }
        });

        if (!isPremiumPurchased) {
            // If isPremiumPurchased is false, perform ad-related actions
            ViewGroup adContainer = this.adContainer;
            BaseAdView adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Banner width in dp is screen pixels divided by density: 1080 px at density 2.75
            // gives 392 dp, and the 24 dp taken off below leaves an adaptive size requested for
            // 368 dp.
            int adWidth = (int) (adWidthPixels / density);

            adWidth -= 24;

            // The anchored adaptive size chooses a banner height suited to that width in the
            // current orientation.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();

            adView.loadAd(adRequest);
            adContainer.addView(adView);
        } else {
            // If isPremiumPurchased is true, hide the ad container
            adContainer2.setVisibility(View.INVISIBLE); // Hide the ad container
        }

        boolean isLogOut = false;
        if (getIntent() != null) {
            isLogOut = getIntent().getBooleanExtra("isLogOut", false);
        }
        getResources();

        // The three cards open ActivityMain with different extras: Wtsap_data, Wtsap_data_business
        // or Wtsap_data_saved.
        whatsAppCard.setOnClickListener(v -> openWhatsAppStatus());

        businessCard.setOnClickListener(v -> openBusinessStatus());

        savedCard.setOnClickListener(v -> openSavedStatus());

    }

    public final void openBusinessStatus() {
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Wtsap_data_business", "Wtsap_business");
        startActivity(intent);
    }

    public final void openSavedStatus() {
        // The runnable is posted through the handler field, so onDestroy removes it if the
        // activity is destroyed within the 10 ms delay.
        handler.postDelayed(new AnalyticsRunnable(this, 1), 10);
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Wtsap_data_saved", "Wtsap_data_saved");
        startActivity(intent);
    }

    public final void openWhatsAppStatus() {
        Intent intent = new Intent(MainActivity.this, ActivityMain.class);
        intent.putExtra("Wtsap_data", "Wtsap");
        startActivity(intent);
    }

    /**
     * Undoes the menu button's listener: it enables the same five controls and makes them
     * clickable, hides the drawer, and shows adContainer2 again only when premium is not
     * purchased, so premium users keep it hidden.
     */
    public final void enableMainControls() {
        whatsAppCard.setEnabled(true);
        businessCard.setEnabled(true);
        savedCard.setEnabled(true);
        menuButton.setEnabled(true);
        premiumAnimation.setEnabled(true);

        whatsAppCard.setClickable(true);
        businessCard.setClickable(true);
        savedCard.setClickable(true);
        menuButton.setClickable(true);
        premiumAnimation.setClickable(true);

        drawerLayout.setVisibility(View.GONE);

        if (!isPremiumPurchased) {
            // Premium not purchased, show the ad container2
            adContainer2.setVisibility(View.VISIBLE); // Show the ad container
        }
    }

    /**
     * Requests the in-app review flow and, once the request succeeds, shows it.
     */
    private void waFunction() {
        // Requests the in-app review flow
        Context applicationContext = getApplicationContext();
        // The ReviewManager is built on the application context when one is available;
        // launchReviewFlow still needs this activity to show the dialog.
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            // A failed request is ignored, so no review dialog appears and nothing is retried.
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(MainActivity.this, task.getResult());
            }
        });
    }


    /**
     * Runs before onCreate, so every resource this activity loads already follows the saved
     * language.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String cg = prefs.getString("LanguageCode", "en");
        if (cg != null) {
            String str = "en";
            // Switching on hashCode and then calling equals picks a supported code; each case
            // value is the hash of its code, e.g. "af" is 97*31+102 = 3109. Any code not listed,
            // or a hash match whose equals fails, leaves str at "en".
            switch (cg.hashCode()) {
                case 3109:
                    if (cg.equals("af")) {
                        str = "af";
                        break;
                    }
                    break;
                case 3121:
                    if (cg.equals("ar")) {
                        str = "ar";
                        break;
                    }
                    break;
                case 3184:
                    if (cg.equals("cs")) {
                        str = "cs";
                        break;
                    }
                    break;
                case 3201:
                    if (cg.equals("de")) {
                        str = "de";
                        break;
                    }
                    break;
                case 3239:
                    if (cg.equals("el")) {
                        str = "el";
                        break;
                    }
                    break;
                // "en" needs no assignment because str already starts as "en".
                case 3241:
                    cg.equals("en");
                    break;
                case 3246:
                    if (cg.equals("es")) {
                        str = "es";
                        break;
                    }
                    break;
                case 3259:
                    if (cg.equals("fa")) {
                        str = "fa";
                        break;
                    }
                    break;
                case 3276:
                    if (cg.equals("fr")) {
                        str = "fr";
                        break;
                    }
                    break;
                case 3329:
                    if (cg.equals("hi")) {
                        str = "hi";
                        break;
                    }
                    break;
                case 3365:
                    if (cg.equals("in")) {
                        str = "in";
                        break;
                    }
                    break;
                case 3371:
                    if (cg.equals("it")) {
                        str = "it";
                        break;
                    }
                    break;
                case 3383:
                    if (cg.equals("ja")) {
                        str = "ja";
                        break;
                    }
                    break;
                case 3428:
                    if (cg.equals("ko")) {
                        str = "ko";
                        break;
                    }
                    break;
                case 3494:
                    if (cg.equals("ms")) {
                        str = "ms";
                        break;
                    }
                    break;
                case 3518:
                    if (cg.equals("nl")) {
                        str = "nl";
                        break;
                    }
                    break;
                case 3521:
                    if (cg.equals("no")) {
                        str = "no";
                        break;
                    }
                    break;
                case 3588:
                    if (cg.equals("pt")) {
                        str = "pt";
                        break;
                    }
                    break;
                case 3651:
                    if (cg.equals("ru")) {
                        str = "ru";
                        break;
                    }
                    break;
                case 3700:
                    if (cg.equals("th")) {
                        str = "th";
                        break;
                    }
                    break;
                case 3763:
                    if (cg.equals("vi")) {
                        str = "vi";
                        break;
                    }
                    break;
                case 3886:
                    if (cg.equals("zh")) {
                        str = "zh";
                        break;
                    }
                    break;
            }
            cg = str;

            // Attaches the context returned by LocaleHelper.setLocale for the chosen code in place
            // of newBase.
            super.attachBaseContext(LocaleHelper.setLocale(newBase, cg));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns before the request code is checked, so a RESULT_OK result that carries no data
        // shows no toast.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_downloaded && resultCode == RESULT_OK) {
            Toast.makeText(this, "Downloading Start", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // The first press (count 0) sets the count to 1, shows the hint and posts
        // AnalyticsRunnable(this, 0) to run 2 s later. Any press while the count is 1 or more
        // resets AppOpenManager.B to 0 and closes every activity in this task with finishAffinity.
        int i = backPressCount;
        if (i < 1) {
            backPressCount = i + 1;
            Toast.makeText(this, getResources().getString(R.string.press), Toast.LENGTH_SHORT).show();
            // This is a new Handler rather than the handler field, so onDestroy does not remove
            // this callback.
            new Handler().postDelayed(new AnalyticsRunnable(this, 0), 2000);
            return;
        }
        AppOpenManager.B = 0;
        finishAffinity();
    }

    @Override
    public final void onDestroy() {
        // Remove all pending message call backs here for Handler

        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // A cancelled request delivers an empty grantResults and takes the else branch; 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                // Both outcomes post a shared instance after 2.5 s on a new main-thread Handler,
                // which onDestroy does not clear.
                final Handler handler = new Handler();
                final SplashFlagResetRunnable splashFlagResetRunnable = SplashFlagResetRunnable.MAIN_RESET;

                handler.postDelayed(splashFlagResetRunnable, 2500); // 2500 milliseconds (2.5 seconds) delay
            } else {
                final Handler handler = new Handler();
                final ImageRefreshTask imageRefreshTask = ImageRefreshTask.INSTANCE;

                handler.postDelayed(imageRefreshTask, 2500); // 2500 milliseconds (2.5 seconds) delay
                Toast.makeText(this, "You won't be able to receive Notifications for Status Saver", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // A new AppUpdateManager is created on every resume, so the update check repeats each
            // time the screen returns to the foreground.
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

            // Checks that the platform will allow the specified type of update
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new EventMetadataLoader(MainActivity.this, appUpdateManager));
        } catch (Exception e) {
            // The catch covers only exceptions thrown while creating the manager or registering
            // the listener; when the update-info task itself fails, no listener here is called.
            Toast.makeText(this, getResources().getString(R.string.please_update), Toast.LENGTH_SHORT).show();
        }

    }


}
