// Stand-in for the Crashlytics one-method callback that receives an analytics event's Bundle, which the
// decompiled dialog.repost.AnalyticsForwarder names events.BundleListener and implements.
package events;

import android.os.Bundle;

public interface BundleListener {
    void onEvent(Bundle bundle);
}
