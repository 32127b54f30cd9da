package app.callbacks;

import com.download.whatstatus.Activity.MainActivity;

public final class NoOpDialogCallback implements r9.b_2.a {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    @Override
    public final void a() {
        boolean it = MainActivity.firstLaunchDone;
    }
}
