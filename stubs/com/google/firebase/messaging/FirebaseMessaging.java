// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging. The real one is served,
// but its getInstance() throws unless a FirebaseApp was set up from the app's Firebase project values
// (google-services.json), which the first commit doesn't hold.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Topic subscriptions, written to Logcat (tag "FirebaseMessaging"); each returns a task that has already
 * succeeded, so its completion listener is called back.
 */
public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Only logged in this stub; the real Firebase Messaging registers the topic with its
        // server, and that task can fail.
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic);
        return Tasks.forResult(null);
    }
}
