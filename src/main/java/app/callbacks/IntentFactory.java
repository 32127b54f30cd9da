/*
 * Builds an Intent from an action, with the given flags added to its empty flag set and its MIME
 * type set through setType.
 */
package app.callbacks;

import android.content.Intent;

public final class IntentFactory {
    public static final IntentFactory FIRST_INSTANCE = new IntentFactory();
    public static final IntentFactory SECOND_INSTANCE = new IntentFactory();

    public static Intent createIntent(String action, int flag, String type) {

        Intent intent = new Intent(action);
        intent.addFlags(flag);
        intent.setType(type);

        return intent;

    }
}
