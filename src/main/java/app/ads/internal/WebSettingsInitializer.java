/*
 * Configures a WebView's settings when called. It enables database and DOM storage under a
 * database path taken from the context, turns on zoom without on-screen zoom controls and disables
 * content URL access. It returns true when done.
 */
package app.ads.internal;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

import app.ads.client.ClientConfig;
import app.ads.render.Flags;

public final class WebSettingsInitializer implements Callable {

    public final WebSettings settings;
    public final Context context;

    public WebSettingsInitializer(WebSettings webSettings, Context context) {
        this.settings = webSettings;
        this.context = context;
    }

    @Override
    public final Object call() {
        UtilHandler handler = AdSettingsHolder.handler;
        // The path is resolved through the context, so the database file sits in the app's own
        // database directory.
        String str = this.context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
        WebSettings webSettings = this.settings;
        webSettings.setDatabasePath(str);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Text zoom is pinned to 100 percent only when the flag is on; otherwise the current text
        // zoom is left as it is.
        if (((Boolean) ClientConfig.instance.flags.get(Flags.fixedTextZoom)).booleanValue()) {
            webSettings.setTextZoom(100);
        }
        webSettings.setAllowContentAccess(false);
        return true;
    }
}
