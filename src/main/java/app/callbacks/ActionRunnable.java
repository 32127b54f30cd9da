/*
 * Runs one of five follow-up actions on a target object, picked by the integer kind given at
 * construction, so one Runnable class can be handed to handlers and ad callbacks. Kinds 1 to 3
 * leave or refresh a screen and broadcast a media-scan request for a path held by the target, so
 * the file change reaches the media store. Kind 0 defers a splash step, and every other kind logs
 * an analytics event. Each branch casts target without a check, so a target of the wrong type for
 * its kind throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import media.MediaScanner;

import app.savedimages.SavedImagesFragment2;
import app.savedimages.StatusImageFragment;

public final class ActionRunnable implements Runnable {
    /**
     * The object the chosen branch acts on; its required type depends on kind.
     */
    public final Object target;
    /**
     * Selects the branch in run: 0 to 3 have their own cases, and any other value, including
     * negatives, logs the analytics event.
     */
    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SplashActivity splash = (SplashActivity) this.target;
                boolean adsInitialized = SplashActivity.adsInitialized;
                (new Handler(Looper.getMainLooper())).postDelayed(new androidx.activity.i_2(splash, 2), 500L);
                break;
            }
            case 1: {
                VideosList videosList = (VideosList) this.target;
                boolean sharing = VideosList.sharing;
                videosList.onBackPressed();
                // MEDIA_SCANNER_SCAN_FILE with a file Uri asks the system scanner to re-read that
                // one path, so galleries see the added or removed file.
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(Uri.fromFile(new File(videosList.currentWhatsappPath)));
                videosList.sendBroadcast(scanIntent);
                break;
            }
            case 2: {
                WhtsapImages images = (WhtsapImages) this.target;
                int firstIndex = WhtsapImages.FIRST_INDEX;
                // Same order as kind 1, but the scanned path is the activity's currentFilterFile.
                images.onBackPressed();
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(Uri.fromFile(new File(images.currentFilterFile)));
                images.sendBroadcast(scanIntent);
                break;
            }
                case 3: {
                    Object adapter = this.target;
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    // The path is read from a static field of the fragment class rather than from
                    // the adapter, so it must be set before this runs.
                    scanIntent.setData(Uri.fromFile(new File(SavedImagesFragment2.selectedPath)));
                    ((SavedImagesFragment2.ImageAdapter)adapter).fragment.getActivity().sendBroadcast(scanIntent);
                    ((SavedImagesFragment2.ImageAdapter)adapter).fragment.onResume();
                    Toast.makeText(((SavedImagesFragment2.ImageAdapter)adapter).fragment.getActivity(), ((SavedImagesFragment2.ImageAdapter)adapter).fragment.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                    MediaScanner.scan(((SavedImagesFragment2.ImageAdapter)adapter).fragment.getContext());
                    // Detach and re-attach the fragment to redraw it.
                    androidx.fragment.app.FragmentManager fragmentManager = ((SavedImagesFragment2.ImageAdapter)adapter).fragment.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.detach(((SavedImagesFragment2.ImageAdapter)adapter).fragment);
                    transaction.attach(((SavedImagesFragment2.ImageAdapter)adapter).fragment);
                    transaction.commit();
                    break;
                }
            default: {
                Object fragment = this.target;
                ((StatusImageFragment)fragment).analytics = FirebaseAnalytics.getInstance(((StatusImageFragment)fragment).activity);
                Bundle params = new Bundle();
                // Key and value are fixed strings, so every click logs an identical event.
                params.putString("install_parallel_app", "user click on it");
                ((StatusImageFragment)fragment).analytics.logEvent("install_parallel_app",params);
            }
        }

    }

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
