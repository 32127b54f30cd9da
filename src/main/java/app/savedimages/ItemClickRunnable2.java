/*
 * Opens a viewer for a tapped grid item, choosing by kind between the SavedVideosFragment2 video
 * adapter, which launches VideosList, and the ImageListFragment2 image adapter, which launches
 * WhtsapImages. Each path saves chknmbr=false and the position in "settings_prefs", records the
 * tapped file and position in the fragment's static selected fields, and starts the viewer from
 * the fragment with request code 99. Extras tell the viewer which list the position indexes:
 * filterlist for displayedFiles or filteredFiles, sortlist for sortedFiles, or none for the full
 * image list. SplashActivity.launchCount is reset to 0 after launching.
 */
package app.savedimages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.BaseAdapter;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

public final class ItemClickRunnable2 implements  Runnable{
    /**
     * 0 selects the video-adapter path and any other value the image-adapter path; adapter is cast
     * to the matching inner adapter type, so a mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final BaseAdapter adapter;
    /**
     * Index into whichever file list the chosen branch reads; it is also saved as "index" in
     * settings_prefs.
     */
    public final int position;

    public ItemClickRunnable2(BaseAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    public final void run() {
        switch(this.kind) {
            case 0: {
                SavedVideosFragment2.VideoAdapter videoAdapter = (SavedVideosFragment2.VideoAdapter) this.adapter;
                int position = this.position;
                SavedVideosFragment2 ff = videoAdapter.fragment;
                // Either a filter or a sort order takes this branch; it adds hideitem and
                // afterwards clears sortOrder and filterActive, so the next tap uses the plain
                // branch unless they are set again.
                if (ff.filterActive || ff.sortOrder != null) {
                    SavedVideosFragment2 fff = videoAdapter.fragment;
                    // settings_prefs is fetched again on every tap and kept on the fragment.
                    fff.settingsPrefs = fff.hostActivity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor preferences = videoAdapter.fragment.settingsPrefs.edit();
                    preferences.putBoolean("chknmbr", false);
                    // The chained apply() saves both the boolean and the index because putBoolean
                    // and putInt share one editor; apply writes asynchronously.
                    preferences.putInt("index", position).apply();
                    // Both video branches read displayedFiles rather than allFiles and pass that
                    // list as filterlist, so the viewer's index matches it.
                    SavedVideosFragment2.selectedPath = String.valueOf(videoAdapter.fragment.displayedFiles.get(position));
                    SavedVideosFragment2.selectedIndex = position;
                    Intent intent = new Intent(videoAdapter.fragment.hostActivity, VideosList.class);
                    intent.putExtra("save_ALL", "save_ALL");
                    intent.putExtra("filterdata", "filterdata");
                    intent.putExtra("filterlist", videoAdapter.fragment.displayedFiles);
                    intent.putExtra("hideitem", "hideitem");
                    // Launched from the fragment so that the fragment's own onActivityResult
                    // receives request code 99.
                    videoAdapter.fragment.startActivityForResult(intent, 99);
                    videoAdapter.fragment.sortOrder = null;
                    videoAdapter.fragment.filterActive = false;
                } else {
                    SavedVideosFragment2 fff = videoAdapter.fragment;
                    fff.settingsPrefs = fff.hostActivity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor preferences = videoAdapter.fragment.settingsPrefs.edit();
                    preferences.putBoolean("chknmbr", false);
                    preferences.putInt("index", position).apply();
                    SavedVideosFragment2.selectedPath = String.valueOf(videoAdapter.fragment.displayedFiles.get(position));
                    SavedVideosFragment2.selectedIndex = position;
                    Intent intent = new Intent(videoAdapter.fragment.hostActivity, VideosList.class);
                    intent.putExtra("save_ALL", "save_ALL");
                    // The plain branch marks the launch with "simple" instead of "hideitem".
                    intent.putExtra("simple", "simple");
                    intent.putExtra("filterdata", "filterdata");
                    intent.putExtra("filterlist", videoAdapter.fragment.displayedFiles);
                    videoAdapter.fragment.startActivityForResult(intent, 99);
                }
                // launchCount is reset after either video launch.
                SplashActivity.launchCount = 0;
                break;
            }
            // Any kind other than 0 lands here.
            default: {
                ImageListFragment2.ImageAdapter imageAdapter = (ImageListFragment2.ImageAdapter) this.adapter;
                int position = this.position;
                imageAdapter.fragment.preferences = imageAdapter.fragment.hostActivity2.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor preferences = imageAdapter.fragment.preferences.edit();
                preferences.putBoolean("chknmbr", false);
                preferences.putInt("index", position).apply();
                // The three checks cover every combination: filtering wins over sorting, then a
                // null sortOrder2 means the full files list and a non-null one means sortedFiles.
                if (imageAdapter.fragment.isFiltering) {
                    ImageListFragment2.selectedPath3 = String.valueOf(imageAdapter.fragment.filteredFiles.get(position));
                    ImageListFragment2.selectedIndex3 = position;
                    imageAdapter.fragment.filteredFiles.get(position).getName();
                    Intent intent = new Intent(imageAdapter.fragment.hostActivity2, WhtsapImages.class);
                    intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                    intent.putExtra("filterdata", "filterdata");
                    intent.putExtra("filterlist", imageAdapter.fragment.filteredFiles);
                    imageAdapter.fragment.startActivityForResult(intent, 99);
                } else if (!imageAdapter.fragment.isFiltering && imageAdapter.fragment.sortOrder2  == null) {
                    ImageListFragment2.selectedPath3 = String.valueOf(imageAdapter.fragment.files.get(position));
                    ImageListFragment2.selectedIndex3 = position;
                    imageAdapter.fragment.files.get(position).getName();
                    Intent intent = new Intent(imageAdapter.fragment.hostActivity2, WhtsapImages.class);
                    intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                    imageAdapter.fragment.startActivityForResult(intent, 99);
                } else if (!imageAdapter.fragment.isFiltering && imageAdapter.fragment.sortOrder2  != null) {
                    System.out.println("Sorted_data :" + imageAdapter.fragment.sortedFiles);
                    // Any exception in this try, such as sortedFiles being null or shorter than
                    // position, falls back to files at the same index without the sortlist extra.
                    try {
                        ImageListFragment2.selectedPath3 = String.valueOf(imageAdapter.fragment.sortedFiles.get(position));
                        ImageListFragment2.selectedIndex3 = position;
                        imageAdapter.fragment.sortedFiles.get(position).getName();
                        Intent intent = new Intent(imageAdapter.fragment.hostActivity2, WhtsapImages.class);
                        intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        intent.putExtra("sortlist", imageAdapter.fragment.sortedFiles);
                        imageAdapter.fragment.startActivityForResult(intent, 99);
                    } catch (Exception e) {
                        ImageListFragment2.selectedPath3 = String.valueOf(imageAdapter.fragment.files.get(position));
                        ImageListFragment2.selectedIndex3 = position;
                        imageAdapter.fragment.files.get(position).getName();
                        Intent intent2 = new Intent(imageAdapter.fragment.hostActivity2, WhtsapImages.class);
                        intent2.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        imageAdapter.fragment.startActivityForResult(intent2, 99);
                    }
                }
                // Reset after whichever image branch ran.
                SplashActivity.launchCount = 0;
            }
        }

    }
}
