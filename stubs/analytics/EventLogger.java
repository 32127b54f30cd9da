// Stand-in for Firebase's analytics connector (AnalyticsConnector.logEvent(origin, name, params)), which the
// decompiled dialog.repost.AnalyticsForwarder names analytics.EventLogger; only that one method is used.
package analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);
}
