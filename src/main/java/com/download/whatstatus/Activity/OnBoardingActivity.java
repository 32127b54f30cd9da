/*
 * Sets up an onboarding screen with a white status bar, reads whether premium was bought, and
 * wires a close button and a language button to their listeners. attachBaseContext runs before
 * onCreate and wraps the base context in the language saved under "LanguageCode", so every layout
 * and string loaded in onCreate uses that language. The Back key is swallowed, so Back does not
 * close this screen.
 */
package com.download.whatstatus.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.download.whatstatus.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.callbacks.LanguageOnboardingClickListener;
import app.callbacks.NavClickListener;
import databinding.ActivityOnBoardingBinding;
import locale.LocaleHelper;

public final class OnBoardingActivity extends BaseActivity {
    public static final int NO_PAGE = 0;

    /**
     * Three onboarding page layouts, in list order.
     */
    public final ArrayList<Integer> pageLayouts = new ArrayList<>(Arrays.asList(R.layout.onboarding_1, R.layout.onboarding_2, R.layout.onboarding_3));
    public ActivityOnBoardingBinding binding;
    /**
     * Holds the same pages as pageLayouts but with native_slide inserted as the third of four
     * entries, so index 2 here is native_slide while index 2 in pageLayouts is onboarding_3.
     */
    public final ArrayList layoutIds = new ArrayList<>(Arrays.asList(R.layout.onboarding_1, R.layout.onboarding_2, R.layout.native_slide, R.layout.onboarding_3));

    /**
     * Read once in onCreate from MyAppPreferences; it is false when the key was never written.
     */
    public boolean premiumPurchased;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOnBoardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        // The light status bar flag asks for dark status bar icons, which keeps them readable on
        // the white bar set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Drawing system bar backgrounds must be on and translucent status off for
        // setStatusBarColor to take effect; without these two lines the white color would not
        // show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        // Premium state lives in MyAppPreferences, a different file from the "preferences" file
        // that attachBaseContext reads the language from.
        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences);
        premiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);

        // Both listeners receive this activity and an int of 1; what that value selects is decided
        // inside the listener classes.
        binding.crossButton.setOnClickListener(new NavClickListener(this, 1));
        binding.languageButton.setOnClickListener(new LanguageOnboardingClickListener(this, 1));

        // Every callback of this listener has an empty body, so page changes cause no side effects
        // here.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int value) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs before onCreate, so the locale chosen here applies to the layout inflation and resource
     * lookups made there. The code comes from the "preferences" file under "LanguageCode" and
     * defaults to "en" when the key is missing.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Context context;
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        String languageCode = prefs.getString("LanguageCode", "en");
        if (languageCode != null) {
            // Each listed code is passed to LocaleHelper unchanged, and any other value drops to
            // the default case. For example, "ko" wraps with "ko", while "sk", which is not
            // listed, wraps with "en".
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

                case "bg":
                    context = LocaleHelper.wrap(newBase, "bg");
                    break;

                case "bn":
                    context = LocaleHelper.wrap(newBase, "bn");
                    break;


                case "ca":
                    context = LocaleHelper.wrap(newBase, "ca");
                    break;

                case "cs":
                    context = LocaleHelper.wrap(newBase, "cs");
                    break;

                case "da":
                    context = LocaleHelper.wrap(newBase, "da");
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
                case "et":
                    context = LocaleHelper.wrap(newBase, "et");
                    break;
                case "fil":
                    context = LocaleHelper.wrap(newBase, "fil");
                    break;
                case "fi":
                    context = LocaleHelper.wrap(newBase, "fi");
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
                case "hr":
                    context = LocaleHelper.wrap(newBase, "hr");
                    break;
                case "hu":
                    context = LocaleHelper.wrap(newBase, "hu");
                    break;
                case "is":
                    context = LocaleHelper.wrap(newBase, "is");
                    break;
                case "it":
                    context = LocaleHelper.wrap(newBase, "it");
                    break;

                case "ko":
                    context = LocaleHelper.wrap(newBase, "ko");
                    break;
                case "lv":
                    context = LocaleHelper.wrap(newBase, "lv");
                    break;
                case "lt":
                    context = LocaleHelper.wrap(newBase, "lt");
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
                case "pl":
                    context = LocaleHelper.wrap(newBase, "pl");
                    break;
                case "pt":
                    context = LocaleHelper.wrap(newBase, "pt");
                    break;
                case "ro":
                    context = LocaleHelper.wrap(newBase, "ro");
                    break;
                case "ru":
                    context = LocaleHelper.wrap(newBase, "ru");
                    break;
                case "sl":
                    context = LocaleHelper.wrap(newBase, "sl");
                    break;
                case "sv":
                    context = LocaleHelper.wrap(newBase, "sv");
                    break;
                case "th":
                    context = LocaleHelper.wrap(newBase, "th");
                    break;

                case "tr":
                    context = LocaleHelper.wrap(newBase, "tr");
                    break;
                case "uk":
                    context = LocaleHelper.wrap(newBase, "uk");
                    break;
                case "ur":
                    context = LocaleHelper.wrap(newBase, "ur");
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

                // Codes that are not listed fall back to English.
                default:
                    context = LocaleHelper.wrap(newBase, "en");
                    break;
            }

            // Hands the wrapped context to the framework; it has to be the localized one so
            // resources resolve in the chosen language.
            super.attachBaseContext(context);
        }
    }

    /**
     * Does not call super, so the default Back behavior of finishing the activity never runs and
     * Back has no effect on this screen.
     */
    @Override
    public final void onBackPressed() {
        // Empty implementation
    }

}
