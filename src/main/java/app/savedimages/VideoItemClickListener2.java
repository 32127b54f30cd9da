/*
 * Handles a thumbnail tap in either the saved video grid (kind 0) or the image grid (any other
 * kind). Each tap reads SplashActivity.launchCount: at 2 or more it passes an ItemClickRunnable2
 * to AdHelper.showAd and stops, and below 2 it raises the count and opens the viewer itself.
 * Opening stores the tapped index under "index" in "settings_prefs", sets the matching static
 * selection fields, and starts the viewer with request code 99.
 */
package app.savedimages;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import ads.AdHelper;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import java.util.Objects;

public final class VideoItemClickListener2 implements android.view.View.OnClickListener {
    public final int kind;
    public final BaseAdapter adapter;
    public final int position;

    public VideoItemClickListener2(BaseAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SavedVideosFragment2.VideoAdapter videoAdapter = (SavedVideosFragment2.VideoAdapter) this.adapter;
                int index = this.position;
                Objects.requireNonNull(videoAdapter);
                int launchCount = SplashActivity.launchCount;
                // Taps made at counts 0 and 1 open directly and raise the count to 1 and then 2;
                // from then on every tap here takes the ad path, since this code never lowers the
                // count.
                if (launchCount >= 2) {
                    AdHelper.showAd(videoAdapter.fragment.hostActivity, new ItemClickRunnable2(videoAdapter, index, 0));
                    return;
                }
                SplashActivity.launchCount = launchCount + 1;
                SavedVideosFragment2 fragment = videoAdapter.fragment;
                // With no filter and no name sort the viewer gets the "simple" extra. Otherwise it
                // gets "hideitem" and both markers are cleared after launch, so the next tap takes
                // this plain branch.
                if (!fragment.filterActive && fragment.sortOrder == null) {
                    fragment.settingsPrefs = fragment.hostActivity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    // The saved "index" is what SavedVideosFragment2.onActivityResult reads back
                    // on request 99 to remove the file.
                    fragment.settingsPrefs.edit().putBoolean("chknmbr", false).putInt("index", index).apply();
                    SavedVideosFragment2.selectedPath = String.valueOf(fragment.displayedFiles.get(index));
                    SavedVideosFragment2.selectedIndex = index;
                    Intent intent = new Intent(fragment.hostActivity, VideosList.class);
                    intent.putExtra("save_ALL", "save_ALL");
                    intent.putExtra("simple", "simple");
                    intent.putExtra("filterdata", "filterdata");
                    // ArrayList and File are both Serializable, so the whole list travels as a
                    // Serializable extra.
                    intent.putExtra("filterlist", fragment.displayedFiles);
                    fragment.startActivityForResult(intent, 99);
                    return;
                }
                fragment.settingsPrefs = fragment.hostActivity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                fragment.settingsPrefs.edit().putBoolean("chknmbr", false).putInt("index", index).apply();
                SavedVideosFragment2.selectedPath = String.valueOf(fragment.displayedFiles.get(index));
                SavedVideosFragment2.selectedIndex = index;
                Intent intent = new Intent(fragment.hostActivity, VideosList.class);
                intent.putExtra("save_ALL", "save_ALL");
                intent.putExtra("filterdata", "filterdata");
                intent.putExtra("filterlist", fragment.displayedFiles);
                intent.putExtra("hideitem", "hideitem");
                fragment.startActivityForResult(intent, 99);
                fragment.sortOrder = null;
                fragment.filterActive = false;
                return;
            }
            default: {
                ImageListFragment2.ImageAdapter imageAdapter = (ImageListFragment2.ImageAdapter) this.adapter;
                int index = this.position;
                int defaultViewType = ImageListFragment2.ImageAdapter.DEFAULT_VIEW_TYPE;
                Objects.requireNonNull(imageAdapter);
                int launchCount = SplashActivity.launchCount;
                if (launchCount >= 2) {
                    AdHelper.showAd(imageAdapter.fragment.hostActivity2, new ItemClickRunnable2(imageAdapter, index, 1));
                    return;
                }
                SplashActivity.launchCount = launchCount + 1;
                ImageListFragment2 fragment = imageAdapter.fragment;
                fragment.preferences = fragment.hostActivity2.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                fragment.preferences.edit().putBoolean("chknmbr", false).putInt("index", index).apply();
                // A filtered grid indexes filteredFiles, so that list is sent along for the
                // viewer.
                if (fragment.isFiltering) {
                    ImageListFragment2.selectedPath3 = String.valueOf(fragment.filteredFiles.get(index));
                    ImageListFragment2.selectedIndex3 = index;
                    fragment.filteredFiles.get(index).getName();
                    Intent intent = new Intent(fragment.hostActivity2, WhtsapImages.class);
                    intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                    intent.putExtra("filterdata", "filterdata");
                    intent.putExtra("filterlist", fragment.filteredFiles);
                    fragment.startActivityForResult(intent, 99);
                    return;
                }
                // Unsorted, unfiltered taps index files and send no list extra.
                if (!fragment.isFiltering && fragment.sortOrder2 == null) {
                    ImageListFragment2.selectedPath3 = String.valueOf(fragment.files.get(index));
                    ImageListFragment2.selectedIndex3 = index;
                    fragment.files.get(index).getName();
                    Intent intent2 = new Intent(fragment.hostActivity2, WhtsapImages.class);
                    intent2.putExtra("Wtsap_paralel", "Wtsap_paralel");
                    fragment.startActivityForResult(intent2, 99);
                    return;
                }
                if (fragment.isFiltering || fragment.sortOrder2 == null) {
                    return;
                }
                System.out.println(new StringBuilder("Sorted_data :").append(fragment.sortedFiles).toString());
                // Reaching here means sortOrder2 is set. If reading sortedFiles fails, for example
                // with an index past its end, the catch falls back to files and sends no sort
                // list.
                try {
                    ImageListFragment2.selectedPath3 = String.valueOf(fragment.sortedFiles.get(index));
                    ImageListFragment2.selectedIndex3 = index;
                    fragment.sortedFiles.get(index).getName();
                    Intent intent3 = new Intent(fragment.hostActivity2, WhtsapImages.class);
                    intent3.putExtra("Wtsap_paralel", "Wtsap_paralel");
                    intent3.putExtra("sortlist", fragment.sortedFiles);
                    fragment.startActivityForResult(intent3, 99);
                    return;
                } catch (Exception e) {
                    ImageListFragment2.selectedPath3 = String.valueOf(fragment.files.get(index));
                    ImageListFragment2.selectedIndex3 = index;
                    fragment.files.get(index).getName();
                    Intent intent4 = new Intent(fragment.hostActivity2, WhtsapImages.class);
                    intent4.putExtra("Wtsap_paralel", "Wtsap_paralel");
                    fragment.startActivityForResult(intent4, 99);
                    return;
                }
            }
        }
    }
}
