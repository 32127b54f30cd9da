package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import com.download.whatstatus.Activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import tasks.CompletionListener;
import tasks.PendingTask;

public final class IntentFactory implements CompletionListener, TextInputLayout.f_2 {
    public static final IntentFactory FIRST_INSTANCE = new IntentFactory();
    public static final IntentFactory SECOND_INSTANCE = new IntentFactory();

    /**
     * Builds an implicit intent with the given action, flags and MIME type.
     */
    public static Intent createIntent(String action, int flag, String type) {

        Intent intent = new Intent(action);
        intent.addFlags(flag);
        intent.setType(type);

        return intent;

    }

    @Override
    public void onDone(PendingTask task) {
        boolean flag = MainActivity.stateFlag;
        // Runs the follow-up one second after the task completes, whatever its outcome.
        new Handler().postDelayed(DeferredActions.AFTER_TASK, 1000);
    }
}
