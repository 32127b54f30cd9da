/*
 * Runs when a video item is tapped. It saves the tapped position to settings_prefs and to
 * VideosFragment's static selection fields, then opens VideosList for request code 99 with the
 * fragment's filtered file list. Which extras are sent depends on whether the fragment is
 * searching or sorted. After such a launch both flags are cleared, so the next tap takes the plain
 * path.
 */
package app.savedimages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;

public final class ItemClickRunnable implements Runnable {

    public final VideosFragment.VideoAdapter holder;
    public final int position;

    @Override
    public final void run() {

        // The plain path runs only when there is no active search and no sort order; it sends the
        // "simple" extra and leaves out "hideitem".
        if (!holder.fragment.isFiltering && holder.fragment.sortOrder == null) {

            holder.fragment.prefs = holder.fragment.host.getSharedPreferences(
                    "settings_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = holder.fragment.prefs.edit();
            editor.putBoolean("chknmbr", false);
            editor.putInt("index", position);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the index is readable as soon as this returns.
            editor.apply();

            VideosFragment.selectedPath = String.valueOf(holder.fragment.filteredFiles.get(position));
            VideosFragment.selectedIndex = position;

            String name = holder.fragment.filteredFiles.get(position).getName();

            Intent intent = new Intent(holder.fragment.host, VideosList.class);
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
            intent.putExtra("simple", "simple");
            intent.putExtra("filterdata", "filterdata");
            // The list travels as a Serializable extra, since ArrayList and File both implement
            // Serializable.
            intent.putExtra("filterlist", holder.fragment.filteredFiles);

            holder.fragment.startActivityForResult(intent, 99);

        } else {
            holder.fragment.prefs = holder.fragment.host.getSharedPreferences(
                    "settings_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = holder.fragment.prefs.edit();
            editor.putBoolean("chknmbr", false);
            editor.putInt("index", position);
            editor.apply();


            VideosFragment.selectedPath = String.valueOf(holder.fragment.filteredFiles.get(position));
            VideosFragment.selectedIndex = position;

            String name = holder.fragment.filteredFiles.get(position).getName();


            Intent intent = new Intent(holder.fragment.host, VideosList.class);
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
            intent.putExtra("filterdata", "filterdata");
            intent.putExtra("filterlist", holder.fragment.filteredFiles);
            intent.putExtra("hideitem", "hideitem");
            holder.fragment.startActivityForResult(intent, 99);
            // Clearing both flags after the launch sends the next tap down the first branch unless
            // a new search or sort sets them again.
            holder.fragment.sortOrder = null;
            holder.fragment.isFiltering = false;

        }
        // Reset on every tap, whichever branch ran.
        SplashActivity.launchCount = 0;
    }

    public ItemClickRunnable(VideosFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
