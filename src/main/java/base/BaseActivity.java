/*
 * Wraps the base context before the activity uses it, so resources and strings load in the saved
 * language from the first inflation on.
 */
package base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleHelper;

/**
 * The app's activity base: an AppCompatActivity that applies the language the user chose (preferences
 * "LanguageCode"). Every screen that the shared click listeners and runnables are handed extends it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        // English is the fallback when no LanguageCode is stored; the code is read only when the
        // activity attaches, so a language change shows after the activity is recreated.
        super.attachBaseContext(LocaleHelper.setLocale(newBase, prefs.getString("LanguageCode", "en")));
    }
}
