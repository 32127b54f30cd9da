/*
 * Rereads the settings of a named preferences file whenever any preference changes and stores the
 * result in the holder's settings reference.
 */
package app.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final AdSettingsHolder holder;
    public final Context preferences;
    public final String prefsName;

    public PrefsChangeListener(AdSettingsHolder holder, Context context, String str) {
        this.holder = holder;
        this.preferences = context;
        this.prefsName = str;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The changed key is ignored, so every change causes a full reread of the file.
        this.holder.settings.set(SettingsReader.read(this.preferences, this.prefsName));
    }
}
