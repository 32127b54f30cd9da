package dialog.repost;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import events.BundleListener;

/**
 * Forwards each received bundle to an analytics logger as an "_ae" event under the "clx" origin.
 */
public final class AnalyticsForwarder implements BundleListener {
    public final Object logger;

    // Logs the bundle as an "_ae" event under the "clx" origin.
    @Override
    public final void onEvent(Bundle bundle) {
        ((AnalyticsConnector) this.logger).logEvent("clx", "_ae", bundle);
    }

    /**
     * The argument must be an AnalyticsConnector; the cast happens on each event, not here.
     */
    public AnalyticsForwarder(Object obj) {
        this.logger = obj;
    }
}
