/*
 * Switches the process default Locale and the resources of a context to one language code. wrap
 * and wrapContext forward to setLocale.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

/**
 * Applies the language the user chose: sets the default Locale, updates the given context's resources and
 * returns a context whose configuration carries that language (for {@code attachBaseContext}).
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /** Sets {@code languageCode} on {@code context}'s resources and returns a context configured for it. */
    public static Context setLocale(Context context, String languageCode) {
        // Builds a language-only Locale, with no country, so regional resource folders are not
        // chosen.
        Locale locale = new Locale(languageCode);
        // Changes the default for the whole process, which affects later default-locale formatting
        // everywhere, not only this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy so the live configuration changes only through updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Direction follows the language; for example, "ar" makes layouts right-to-left.
        config.setLayoutDirection(locale);
        // Updates resources that already exist in place, for screens that are already created.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    public static Context wrap(Context context, String languageCode) {
        return setLocale(context, languageCode);
    }

    public static Context wrapContext(Context context, String languageCode) {
        return setLocale(context, languageCode);
    }
}
