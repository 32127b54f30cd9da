/*
 * A language picker screen that lists languages from two parallel string-array resources, tracks
 * the user's pick through two adapter callbacks, and shows an adaptive banner ad unless a stored
 * premium flag is true. Before onCreate runs, attachBaseContext wraps the base context in the
 * locale saved under "LanguageCode" in the "preferences" file. onCreate forces light mode,
 * inflates the binding, styles the status bar and sets up the ad. It then builds a LanguageItem
 * with a flag drawable for each entry, wires the listeners into LanguageAdapter, and restores the
 * selection saved under "selectedLanguage" in "MyPrefs". Back presses are swallowed.
 */
package com.download.whatstatus.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import app.callbacks.ActivityActionRunnable;
import app.callbacks.ActivityTaskRunnable;
import app.callbacks.LanguageOnboardingClickListener;
import app.callbacks.MediaScanRunnable;

import y2.LanguageAdapter;
import y2.LanguageItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import locale.LocaleHelper;
import databinding.LanguageSelectionBinding;

public final class LanguageSelectionActivity extends BaseActivity {
    public LanguageSelectionBinding binding;
    public LanguageAdapter languageAdapter;
    /**
     * Three preference files are in play: this one ("MyPrefs") holds the selected language read in
     * onCreate, "preferences" holds the LanguageCode used for the locale, and "MyAppPreferences"
     * holds the premium flag.
     */
    public final String prefsFileName = "MyPrefs";
    public final String selectedLanguageKey = "selectedLanguage";
    /**
     * Null until onCreate restores a non-empty saved value or LanguageChangeListener receives a
     * code from the adapter.
     */
    public String selectedLanguageCode;
    public String selectedLanguageName;
    public boolean isPremiumPurchased;
    public SharedPreferences myPrefs;
    public SharedPreferences appPreferences;

    public static final int INITIAL_ZERO = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The default "en" means a fresh install starts with the English locale.
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        String languageCode = preferences.getString("LanguageCode", "en");

        if (languageCode != null) {
            Context context = null;
            // Each listed case passes the same code it matched, so the switch only narrows input
            // to supported codes; an unlisted value such as "tr" falls to default and wraps with
            // "en".
            switch (languageCode) {
                case "ar":
                    context = LocaleHelper.wrapContext(newBase, "ar");
                    break;
                case "de":
                    context = LocaleHelper.wrapContext(newBase, "de");
                    break;
                case "es":
                    context = LocaleHelper.wrapContext(newBase, "es");
                    break;
                case "in":
                    context = LocaleHelper.wrapContext(newBase, "in");
                    break;
                case "fa":
                    context = LocaleHelper.wrapContext(newBase, "fa");
                    break;
                case "th":
                    context = LocaleHelper.wrapContext(newBase, "th");
                    break;
                case "hi":
                    context = LocaleHelper.wrapContext(newBase, "hi");
                    break;
                case "vi":
                    context = LocaleHelper.wrapContext(newBase, "vi");
                    break;
                case "ms":
                    context = LocaleHelper.wrapContext(newBase, "ms");
                    break;
                case "zh":
                    context = LocaleHelper.wrapContext(newBase, "zh");
                    break;
                case "el":
                    context = LocaleHelper.wrapContext(newBase, "el");
                    break;
                case "af":
                    context = LocaleHelper.wrapContext(newBase, "af");
                    break;
                case "cs":
                    context = LocaleHelper.wrapContext(newBase, "cs");
                    break;
                case "nl":
                    context = LocaleHelper.wrapContext(newBase, "nl");
                    break;
                case "fr":
                    context = LocaleHelper.wrapContext(newBase, "fr");
                    break;
                case "it":
                    context = LocaleHelper.wrapContext(newBase, "it");
                    break;
                case "pt":
                    context = LocaleHelper.wrapContext(newBase, "pt");
                    break;
                case "ru":
                    context = LocaleHelper.wrapContext(newBase, "ru");
                    break;
                case "no":
                    context = LocaleHelper.wrapContext(newBase, "no");
                    break;
                case "ja":
                    context = LocaleHelper.wrapContext(newBase, "ja");
                    break;
                case "ko":
                    context = LocaleHelper.wrapContext(newBase, "ko");
                    break;
                case "en":
                default:
                    context = LocaleHelper.wrapContext(newBase, "en");
                    break;
            }
            // Passing the wrapped context to super makes every resource lookup in this activity
            // resolve in the chosen locale, including the language names loaded in onCreate.
            super.attachBaseContext(context);
        }
    }

    /**
     * Skipping the super call keeps the default back handling from finishing the activity; the
     * annotation silences the lint warning about that.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        // Do nothing (disabling back press)
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force light mode and re-apply it to every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            // Set before super.onCreate so the delegate already has the light mode when the
            // activity is created; the check skips the call when light mode is already the
            // default.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        binding = LanguageSelectionBinding.inflate(inflater);
        setContentView(binding.getRoot());



        View decorView = getWindow().getDecorView();
        // The light-status-bar flag switches the status bar icons to dark so they stay visible on
        // the white bar colour set below.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Window window = getWindow();

        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both steps come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(com.download.whatstatus.R.color.white));
        SplashActivity.adsInitialized = false;
        SharedPreferences preferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        // Defaults to false, so the ad path runs unless a purchase has been stored as true.
        isPremiumPurchased = preferences.getBoolean("isPremiumPurchased", false);

        AdView adView = new AdView(this);

        // Which ad unit ID is used depends on the static SplashActivity.adsStarted flag at the
        // moment this screen is created.
        adView.setAdUnitId(SplashActivity.adsStarted ? "YOUR_ALTERNATE_BANNER_AD_UNIT_ID" : "YOUR_BANNER_AD_UNIT_ID");
// Get screen width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // Converts pixels to dp by dividing by density, e.g. 1080 px at density 2.75 gives 392.7,
        // truncated to 392 dp.
        int widthDp = (int) (widthPixels / outMetrics.density);

        // The 22 dp subtracted leaves room around the container; in the example above the banner
        // is requested at 370 dp wide.
        int adWidth = widthDp - 22;

        // The anchored adaptive size picks a banner height suited to this width and the current
        // orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                Log.d("AdMob", "Ad closed");
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("AdMob", "Ad failed to load: " + loadAdError.getMessage());

                // Both load callbacks post the same MediaScanRunnable after 3000 ms and differ
                // only in the runnable posted after 1500 ms. Each no-argument Handler binds to the
                // Looper of the thread running the callback. The callbacks fire only after loadAd,
                // which only the non-premium branch calls.
                Handler handler00 = new Handler();
                handler00.postDelayed(new MediaScanRunnable(LanguageSelectionActivity.this, 0), 3000);
                Handler handler01 = new Handler();
                handler01.postDelayed(new ActivityActionRunnable(LanguageSelectionActivity.this, 0), 1500);
            }

            @Override
            public final void onAdLoaded() {
                Log.d("AdMob", "Ad loaded successfully");

                Handler handler10 = new Handler();
                // Same 3000 ms MediaScanRunnable as the failure path.
                handler10.postDelayed(new MediaScanRunnable(LanguageSelectionActivity.this, 0), 3000);
                Handler handler11 = new Handler();
                // On success the 1500 ms task is an ActivityTaskRunnable rather than the
                // ActivityActionRunnable posted on failure.
                handler11.postDelayed(new ActivityTaskRunnable(LanguageSelectionActivity.this, 0), 1500);
            }

            @Override
            public final void onAdOpened() {
                Log.d("AdMob", "Ad opened");
            }

            @Override
            public final void onAdClicked() {
                Log.d("AdMob", "Ad clicked");
            }
        });
        // Only non-premium users load and host the ad; the continue button's state is left to the
        // layout and the posted runnables in this branch.
        if (!isPremiumPurchased) {


            adView.loadAd(adRequest);
            binding.adContainer.addView(adView);
        } else {
            // Premium users never load an ad, so the ad, promo and upgrade views are hidden here
            // and the continue button is shown and enabled directly.
            binding.adFrame.setVisibility(View.GONE);
            binding.promoBanner.setVisibility(View.GONE);
            binding.upgradeButton.setVisibility(View.GONE);
            binding.premiumMessage.setVisibility(View.VISIBLE);
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.continueButton.setEnabled(true);
        }

        myPrefs = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        appPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        // The names and codes arrays are parallel: the name at index i is paired with the code at
        // index i, so a codes array shorter than the names array throws IndexOutOfBoundsException
        // in the loop below.
        String[] languageArray = getResources().getStringArray(com.download.whatstatus.R.array.language_array);
        List<String> languageList = Arrays.asList(languageArray);
        String[] languageCodeArray = getResources().getStringArray(com.download.whatstatus.R.array.language_codes);
        List<String> languageCodeList = Arrays.asList(languageCodeArray);

        ArrayList<LanguageItem> languageItems = new ArrayList<>(languageList.size());
        int index = 0;
        for (String languageName : languageList) {
            String languageCode = languageCodeList.get(index);
            int flagResource;

            // A code with no matching flag, e.g. "tr", gets the English flag but keeps its own
            // code in the item.
            switch (languageCodeList.get(index)) {
                case "en":
                    flagResource = com.download.whatstatus.R.drawable.flag_en;
                    break;
                case "ar":
                    flagResource = com.download.whatstatus.R.drawable.flag_ar;
                    break;
                case "de":
                    flagResource = com.download.whatstatus.R.drawable.flag_de;
                    break;
                case "es":
                    flagResource = com.download.whatstatus.R.drawable.flag_es;
                    break;
                case "in":
                    flagResource = com.download.whatstatus.R.drawable.flag_in;
                    break;
                case "fa":
                    flagResource = com.download.whatstatus.R.drawable.flag_fa;
                    break;
                case "th":
                    flagResource = com.download.whatstatus.R.drawable.flag_th;
                    break;
                case "hi":
                    flagResource = com.download.whatstatus.R.drawable.flag_hi;
                    break;
                case "vi":
                    flagResource = com.download.whatstatus.R.drawable.flag_vi;
                    break;
                case "ms":
                    flagResource = com.download.whatstatus.R.drawable.flag_ms;
                    break;
                case "zh":
                    flagResource = com.download.whatstatus.R.drawable.flag_zh;
                    break;
                case "el":
                    flagResource = com.download.whatstatus.R.drawable.flag_el;
                    break;
                case "af":
                    flagResource = com.download.whatstatus.R.drawable.flag_af;
                    break;
                case "cs":
                    flagResource = com.download.whatstatus.R.drawable.flag_cs;
                    break;
                case "nl":
                    flagResource = com.download.whatstatus.R.drawable.flag_nl;
                    break;
                case "fr":
                    flagResource = com.download.whatstatus.R.drawable.flag_fr;
                    break;
                case "it":
                    flagResource = com.download.whatstatus.R.drawable.flag_it;
                    break;
                case "pt":
                    flagResource = com.download.whatstatus.R.drawable.flag_pt;
                    break;
                case "ru":
                    flagResource = com.download.whatstatus.R.drawable.flag_ru;
                    break;
                case "no":
                    flagResource = com.download.whatstatus.R.drawable.flag_no;
                    break;
                case "ja":
                    flagResource = com.download.whatstatus.R.drawable.flag_ja;
                    break;
                case "ko":
                    flagResource = com.download.whatstatus.R.drawable.flag_ko;
                    break;
                default:
                    flagResource = com.download.whatstatus.R.drawable.flag_en;
            }

            languageItems.add(new LanguageItem(languageName, languageCode, flagResource));
            index++;
        }

        // Both listeners are inner classes, so the adapter's callbacks write straight into this
        // activity's fields.
        Consumer<String> onLanguageChanged = new LanguageChangeListener();
        Consumer<String> onLanguageNameChanged = new LanguageNameListener();

        languageAdapter = new LanguageAdapter(this, languageItems, onLanguageChanged, onLanguageNameChanged);

        // Orientation 1 is LinearLayoutManager.VERTICAL; false keeps the list in normal,
        // non-reversed order.
        binding.languageList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.languageList.setAdapter(languageAdapter);

        binding.continueButton.setOnClickListener(new LanguageOnboardingClickListener(this, 0));
        binding.upgradeButton.setOnClickListener(v -> startActivity(new android.content.Intent(this, PremiumActivity.class)));

        // The default "en" means a first launch shows English as selected.
        String savedLanguage = myPrefs.getString(selectedLanguageKey, "en");

        // An empty stored value takes the else branch, which highlights "en" in the adapter but
        // leaves selectedLanguageCode null and the items' flags unchanged.
        if (savedLanguage.length() > 0) {
            selectedLanguageCode = savedLanguage;
            languageAdapter.setSelectedCode(savedLanguage);

            // Marks every item whose code equals the saved one, so duplicate codes are all
            // selected and an unknown code leaves none selected; notifyDataSetChanged then redraws
            // all rows.
            for (LanguageItem item : languageAdapter.items) {
                item.isSelected = Objects.equals(item.languageCode, savedLanguage);

            }
            languageAdapter.notifyDataSetChanged();
        } else {
            languageAdapter.setSelectedCode("en");
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the static SplashActivity.billingStarted flag each time this screen is destroyed,
        // before the superclass teardown.
        SplashActivity.billingStarted = false;

        super.onDestroy();
    }

    /**
     * Called by the adapter with the tapped language's code; repeats the restore logic from
     * onCreate so the field, the adapter's selected code and every item's flag stay in step. No
     * preference is written here.
     */
    final class LanguageChangeListener implements Consumer<String> {
        @Override
        public final void accept(String value) {
            String languageCode = (String) value;
            selectedLanguageCode = languageCode;
            languageAdapter.setSelectedCode(languageCode);
            for (LanguageItem item : languageAdapter.items) {
                item.isSelected = Objects.equals(item.languageCode, languageCode);
            }
            languageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped language's display name and only stores it in the field.
     */
    final class LanguageNameListener implements Consumer<String> {
        @Override
        public final void accept(String value) {
            String languageName = (String) value;
            selectedLanguageName = languageName;
        }
    }
}
