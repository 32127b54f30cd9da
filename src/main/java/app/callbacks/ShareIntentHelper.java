/*
 * Adds no logic: the three arguments pass unchanged to IntentFactory, and its Intent is returned
 * as is.
 */
package app.callbacks;

import android.content.Intent;

/**
 * The name the share buttons use for {@link IntentFactory#createIntent}.
 */
public final class ShareIntentHelper {

    public static Intent createIntent(String action, int flag, String type) {
        return IntentFactory.createIntent(action, flag, type);
    }
}
