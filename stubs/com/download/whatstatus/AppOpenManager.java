// Stand-in for the app's app-open ad manager (com.download.whatstatus.AppOpenManager), which shows
// Google Mobile Ads app-open ads; that SDK is not served here.
package com.download.whatstatus;

/**
 * Shows an app-open ad when the app comes to the front. No app-open ad is ever loaded here.
 */
public final class AppOpenManager {

    /** Reset by MainActivity when the app is left. */
    public static int B;

    private AppOpenManager() {
    }

    /** Would show a deferred app-open ad; there is none. */
    public static void runDeferred(AppOpenManager manager) {
    }
}
