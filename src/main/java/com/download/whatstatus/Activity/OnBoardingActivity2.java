/*
 * Runs a three-slide onboarding flow on a ViewPager2. The slides are built from drawables and
 * localized strings, then handed to a SlidesAdapter and to the Next button's listener. A page
 * callback restyles the screen: on the third page, when NativeAdCache holds an ad, it switches to
 * a black background and status bar, hides the dots and Next, and posts a delayed CrossRevealTask;
 * every other case gets the white style. attachBaseContext applies the saved language before
 * onCreate. onDestroy releases the native ads held by the adapter and the cache and resets the
 * cache's static fields.
 */
package com.download.whatstatus.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.a0_2;
import androidx.activity.r_2;
import androidx.viewpager2.widget.ViewPager2;

import com.download.whatstatus.R;

import base.BaseActivity;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import ads.NativeAdCache;
import app.callbacks.CrossRevealTask;
import app.callbacks.OnBoardingClickListener;
import app.callbacks.OnBoardingNextClickListener;
import app.callbacks.OnboardingItem;
import app.callbacks.SlidesAdapter;
import databinding.ActivityOnBoarding2Binding;
import locale.LocaleHelper;

public final class OnBoardingActivity2 extends BaseActivity {

    public ActivityOnBoarding2Binding binding;
    public static final int START_INDEX = 0;


    public SlidesAdapter adapter;
    /**
     * Set to true when any page other than the ad page is selected and false while the ad page is
     * shown; it keeps its default of false until the first page callback runs.
     */
    public boolean notLastPage;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOnBoarding2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        SharedPreferences sharedPreferences = getSharedPreferences("CheckPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Sets a static flag on SplashActivity, which makes it state shared across screens rather
        // than owned by this activity.
        SplashActivity.adsInitialized = true;
        SharedPreferences sharedPreferences1 = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences1);

        boolean premiumPurchased = sharedPreferences1.getBoolean("isPremiumPurchased", false);
        SharedPreferences prefs = getSharedPreferences("preferences", MODE_PRIVATE);
        // Despite the variable name, this is the saved language code, read from the same key that
        // attachBaseContext uses.
        String theme = prefs.getString("LanguageCode", "en");

        // Arabic and Persian read right to left, so the Next arrow is turned 180 degrees to point
        // in the reading direction.
        if ("ar".equals(theme) || "fa".equals(theme)){
            binding.next.setRotation(180);
        }


        // Three slides in display order; the same list object goes to both the adapter and the
        // Next button's listener, so both work on identical items.
        List<OnboardingItem> space = new ArrayList<>(Arrays.asList(new OnboardingItem[]{
                new OnboardingItem(R.drawable.pic1, getString(R.string.heading_1),  getString(R.string.desc1)), // Image, Title, Description
                new OnboardingItem(R.drawable.pic2, getString(R.string.heading_2), getString(R.string.desc2)), // Image, Title, Description
                new OnboardingItem(R.drawable.pic3, getString(R.string.heading_3), getString(R.string.desc3))  // Image, Title, Description
        }));
        adapter = new SlidesAdapter(this, space);
        // Handler() with no looper argument binds to the current thread's looper, the main thread
        // here, so r_2 runs on the UI thread 2000 ms after onCreate.
        new Handler().postDelayed(new r_2(this, 3), 2000);


        binding.next.setOnClickListener(new OnBoardingNextClickListener(this, space));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // An enabled callback registered with this activity as lifecycle owner receives Back
        // presses in place of the default finish behavior, and it is removed automatically when
        // the activity is destroyed.
        dispatcher.addCallback(this, new a0_2(true));

        binding.cross.setOnClickListener(new OnBoardingClickListener(this, 0));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {


                // Positions are zero-based, so 2 is the third page, and the dark style needs both
                // that page and a cached ad. At position 2 with no cached ad, the else branch runs
                // and the page looks like the others.
                if(position == 2 && NativeAdCache.ad != null) {
                    notLastPage = false;
                    // INVISIBLE keeps the button's space in the layout, unlike the GONE used on
                    // other pages; the CrossRevealTask posted next runs 5000 ms later with this
                    // activity and the binding.
                    binding.cross.setVisibility(View.INVISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new CrossRevealTask(OnBoardingActivity2.this, binding), 5000);
                    binding.background.setBackground(getResources().getDrawable(R.drawable.bg_black, getTheme()));
                    binding.dotsIndicator.setVisibility(View.GONE);
                    binding.next.setVisibility(View.GONE);

                    // These are re-applied on every selection because the else branch may have
                    // changed them. SYSTEM_UI_FLAG_VISIBLE replaces the flags with zero, which
                    // clears the light status bar flag so the icons turn light against the black
                    // bar.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    // The white style restores the dots and Next, removes the close button from
                    // the layout entirely, and sets the light status bar flag so the icons are
                    // dark on white.
                    notLastPage = true;
                    binding.background.setBackground(getResources().getDrawable(R.drawable.bg_white, getTheme()));
                    binding.cross.setVisibility(View.GONE);
                    binding.dotsIndicator.setVisibility(View.VISIBLE);
                    binding.next.setVisibility(View.VISIBLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(getResources().getColor(R.color.white));
                }


            }
        });
    }

    /**
     * A null code is turned into "en" before the switch, so super.attachBaseContext is always
     * reached. The list of codes is shorter than on the other onboarding screen: "da" or "sv", for
     * example, fall to the default case and load English here.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Context context;
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        String languageCode = prefs.getString("LanguageCode", "en");
        if (languageCode == null) {
            languageCode = "en";
        }

        switch (languageCode) {
            case "fa":
                context = LocaleHelper.wrap(newBase, "fa");
                break;
            case "ar":
                context = LocaleHelper.wrap(newBase, "ar");
                break;
            case "ja":
                context = LocaleHelper.wrap(newBase, "ja");
                break;


            case "cs":
                context = LocaleHelper.wrap(newBase, "cs");
                break;

            case "de":
                context = LocaleHelper.wrap(newBase, "de");
                break;
            case "el":
                context = LocaleHelper.wrap(newBase, "el");
                break;
            case "es":
                context = LocaleHelper.wrap(newBase, "es");
                break;

            case "fr":
                context = LocaleHelper.wrap(newBase, "fr");
                break;

            case "in":
                context = LocaleHelper.wrap(newBase, "in");
                break;
            case "hi":
                context = LocaleHelper.wrap(newBase, "hi");
                break;

            case "it":
                context = LocaleHelper.wrap(newBase, "it");
                break;

            case "ko":
                context = LocaleHelper.wrap(newBase, "ko");
                break;
            case "ms":
                context = LocaleHelper.wrap(newBase, "ms");
                break;
            case "nl":
                context = LocaleHelper.wrap(newBase, "nl");
                break;
            case "no":
                context = LocaleHelper.wrap(newBase, "no");
                break;


            case "pt":
                context = LocaleHelper.wrap(newBase, "pt");
                break;

            case "ru":
                context = LocaleHelper.wrap(newBase, "ru");
                break;


            case "th":
                context = LocaleHelper.wrap(newBase, "th");
                break;


            case "vi":
                context = LocaleHelper.wrap(newBase, "vi");
                break;
            case "zh":
                context = LocaleHelper.wrap(newBase, "zh");
                break;
            case "af":
                context = LocaleHelper.wrap(newBase, "af");
                break;

            // Any code not listed above loads English.
            default:
                context = LocaleHelper.wrap(newBase, "en");
                break;
        }

        super.attachBaseContext(context);
    }



    /**
     * super.onDestroy runs first, and only then are both ad references destroyed and cleared.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The adapter's field is nulled even when it already was, so a later read finds no ad
        // rather than a destroyed one.
        NativeAd adapterAd = adapter.nativeAd;
        if (adapterAd != null) {
            adapterAd.destroy();
        }
        adapter.nativeAd = null;

        // NativeAdCache fields are static and outlive this activity. Clearing ad, shown and
        // pendingCallback lets the next user of the cache start without a destroyed ad or a
        // leftover callback.
        if (NativeAdCache.ad != null) {
            NativeAdCache.ad.destroy();
        }
        NativeAdCache.ad = null;
        NativeAdCache.shown = false;
        NativeAdCache.pendingCallback = null;
    }
}
