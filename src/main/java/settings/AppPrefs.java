/*
 * Holds a single SharedPreferences file for the app, opened once in init; every flag is a boolean
 * that starts false and can only be set to true.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's boolean flags (e.g. whether the storage folder of a status source was granted already),
 * kept in one SharedPreferences file behind a singleton that {@link #init(Context)} creates.
 */
public final class AppPrefs {

    /**
     * Null until init runs, so getInstance returns null before init is called.
     */
    private static AppPrefs instance;

    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        // Uses the application context so the singleton never keeps an Activity alive.
        this.prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** Creates the singleton over the app's preference file. */
    public static void init(Context context) {
        // Calling init again replaces the instance with another wrapper over the same file, so
        // flags already saved are kept.
        instance = new AppPrefs(context);
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    /** Whether {@code key} was set. */
    public boolean getFlag(String key) {
        // A key that was never set reads as false; hasFlag, isSaved, isFlagSet and record all
        // return this.
        return prefs.getBoolean(key, false);
    }

    public boolean hasFlag(String key) {
        return getFlag(key);
    }

    public boolean isSaved(String key) {
        return getFlag(key);
    }

    public boolean isFlagSet(String key) {
        return getFlag(key);
    }

    public boolean record(String key) {
        return getFlag(key);
    }

    /** Sets {@code key}. */
    public void setFlag(String key) {
        // apply writes in the background; the new value is visible to reads through prefs at once.
        // No method here clears a flag.
        prefs.edit().putBoolean(key, true).apply();
    }

    public void save(String key) {
        setFlag(key);
    }
}
