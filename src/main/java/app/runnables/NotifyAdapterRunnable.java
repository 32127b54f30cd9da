/*
 * Refreshes a saved-images grid after a deletion by choosing the adapter type and the static
 * selected path by kind and handing both to rescan, which the r_2 runnable also calls.
 */
package app.runnables;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.savedimages.SavedImagesFragment;
import app.savedimages.SavedImagesFragment3;

import java.io.File;

/**
 * Posted after a saved image is deleted: kind 4 refreshes the all-saved images grid, any other kind
 * the saved WhatsApp Business images grid. It rescans the deleted path, reloads the fragment's list
 * and redraws the fragment.
 */
public final class NotifyAdapterRunnable implements Runnable {
    public final Object adapter;
    public final int kind;

    public NotifyAdapterRunnable(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        Fragment fragment;
        String path;
        // Kind 4 casts to SavedImagesFragment.ImageAdapter and every other kind casts to
        // SavedImagesFragment3.ImageGridAdapter, so the adapter passed in must match its kind.
        if (kind == 4) {
            fragment = ((SavedImagesFragment.ImageAdapter) adapter).fragment;
            path = SavedImagesFragment.selectedPath;
        } else {
            fragment = ((SavedImagesFragment3.ImageGridAdapter) adapter).fragment;
            path = SavedImagesFragment3.selectedPath;
        }
        rescan(fragment, path);
    }

    /** Rescans the deleted path, reloads the fragment's list and redraws the fragment. */
    public static void rescan(Fragment fragment, String path) {
        // Asks the media scanner to rescan the file at path, so the media store entry for that
        // file reflects the deletion.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        fragment.requireActivity().sendBroadcast(intent);
        // onResume is called directly to reload the list, and the detach/attach pair then rebuilds
        // the fragment's view; requireActivity needs the fragment to still be attached when this
        // runs.
        fragment.onResume();
        fragment.requireActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
    }
}
