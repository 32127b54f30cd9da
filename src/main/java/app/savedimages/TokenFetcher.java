package app.savedimages;

import android.os.Bundle;
import android.util.Log;

import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts5;

import eventstore.StoreAction;
import messaging.MessagingClient;
import sync.SyncGuard;
import tasks.Task;
import tasks.TaskCallback;

import java.io.IOException;
import java.util.Objects;

/**
 * One class with several roles; the target must match whichever interface method is invoked, or
 * the cast throws.
 */
public final class TokenFetcher implements Tablayouts5.ImgNameSorter, Tablayouts2.ImageSorter, SyncGuard.Work, TaskCallback {
    public final int kind;
    public final Object target;


    @Override
    public final void sortImages() {
        // kind 0 expects a SavedImagesFragment and every other value expects a
        // SavedImagesFragment3.
        switch (kind) {
            case 0:
                SavedImagesFragment savedImagesFragment = (SavedImagesFragment) target;
                savedImagesFragment.sortImages();
                break;
            default:
                SavedImagesFragment3 vidlistcont = (SavedImagesFragment3) target;
                vidlistcont.sortImages();
                break;
        }
    }

    @Override
    public final Object fetchValue() {
        StoreAction action = (StoreAction) target;
        return action.execute();
    }

    @Override
    public final Object fetchToken(Task task) throws IOException {
        MessagingClient client = (MessagingClient) target;
        Objects.requireNonNull(client);
        // getResult rethrows an IOException raised by the task instead of wrapping it.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // A registration_id is preferred, and the value under unregistered is returned as the
        // token only when it is absent.
        String string = bundle.getString("registration_id");
        if (string == null) {
            string = bundle.getString("unregistered");
            if (string == null) {
                String string2 = bundle.getString("error");
                // "RST" in the error field is reported as an instance id reset, distinct from
                // other service errors.
                if ("RST".equals(string2)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } else if (string2 != null) {
                    throw new IOException(string2);
                } else {
                    // A bundle with neither a token nor an error is logged with a stack trace and
                    // then treated as the service being unavailable.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
        }
        return string;
    }

    public TokenFetcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
