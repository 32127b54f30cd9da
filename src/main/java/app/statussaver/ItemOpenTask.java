/*
 * Opens either a business status image (kind 0) or a saved video (any other kind) when run. target
 * is cast to ImageListAdapter or SavedVideoFragment.VideoAdapter according to kind, so the two
 * must be given together consistently. Each branch sets the shared SplashActivity.launchCount back
 * to 0 once its activity is started, which restarts the tap count that other listeners compare
 * against two.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;

import app.savedimages.SavedVideoFragment;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;

public final class ItemOpenTask implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    @Override
    public final void run() {
        // kind 0 opens a business status image, any other kind opens a saved video
        switch (kind) {

            case 0:
                ImageListAdapter imageListAdapter = (ImageListAdapter) target;
                int position = this.position;
                String imagePath = imageListAdapter.imageAdapter.getItem(position).path;
                ImageListAdapter.premiumStatus = position;
                try {
                    Intent intent = new Intent(imageListAdapter.context, ImageViewer.class);
                    intent.putExtra("pos", imagePath);
                    intent.putExtra("position", position);
                    // The viewer receives the tapped path and index plus the adapter's whole
                    // strings list.
                    intent.putStringArrayListExtra("mylist", imageListAdapter.strings);
                    intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                    imageListAdapter.context.startActivity(intent);
                    // The reset runs only after startActivity returns. A throw skips it and is
                    // rethrown as NoClassDefFoundError with the same message.
                    SplashActivity.launchCount = 0;
                    return;
                } catch (Throwable th) {
                    throw new NoClassDefFoundError(th.getMessage());
                }

            default:
                SavedVideoFragment.VideoAdapter videoAdapter = (SavedVideoFragment.VideoAdapter) target;
                int position2 = this.position;
                SavedVideoFragment savedVideoFragment = videoAdapter.outer;
                // During a search or with a sort mode set, the launch adds hideitem and then
                // clears the fragment's sort mode and search flag. Otherwise it adds simple
                // instead and leaves that state alone.
                if (savedVideoFragment.searching || savedVideoFragment.sortMode != null) {
                    videoAdapter.outer.prefs = videoAdapter.outer.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    // Stores the tapped index and a false chknmbr flag before launching, the same
                    // as in the other branch.
                    videoAdapter.outer.prefs.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();
                    SavedVideoFragment savedVideoFragment2 = videoAdapter.outer;
                    // Both video branches read filteredFiles, so position must index that list
                    // even when no search or sort is active.
                    SavedVideoFragment.selectedPath = String.valueOf(savedVideoFragment2.filteredFiles.get(position2));
                    SavedVideoFragment.selectedIndex = position2;
                    videoAdapter.outer.filteredFiles.get(position2).getName();
                    Intent intent2 = new Intent(videoAdapter.outer.activity, VideosList.class);
                    intent2.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                    intent2.putExtra("filterdata", "filterdata");
                    intent2.putExtra("filterlist", videoAdapter.outer.filteredFiles);
                    intent2.putExtra("hideitem", "hideitem");
                    videoAdapter.outer.startActivityForResult(intent2, 99);
                    SavedVideoFragment savedVideoFragment3 = videoAdapter.outer;
                    // The state is cleared after startActivityForResult, so the launched intent
                    // still carries the filtered list.
                    savedVideoFragment3.sortMode = null;
                    savedVideoFragment3.searching = false;
                } else {
                    videoAdapter.outer.prefs = videoAdapter.outer.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    videoAdapter.outer.prefs.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();
                    SavedVideoFragment savedVideoFragment4 = videoAdapter.outer;
                    SavedVideoFragment.selectedPath = String.valueOf(savedVideoFragment4.filteredFiles.get(position2));
                    SavedVideoFragment.selectedIndex = position2;
                    videoAdapter.outer.filteredFiles.get(position2).getName();
                    Intent intent3 = new Intent(videoAdapter.outer.activity, VideosList.class);
                    intent3.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                    intent3.putExtra("simple", "simple");
                    intent3.putExtra("filterdata", "filterdata");
                    intent3.putExtra("filterlist", videoAdapter.outer.filteredFiles);
                    videoAdapter.outer.startActivityForResult(intent3, 99);
                }
                // This runs after either video branch, so the next tap is counted from zero.
                SplashActivity.launchCount = 0;
        }
    }

    /**
     * The argument order is (target, position, kind), with kind last.
     */
    public ItemOpenTask(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }
}
