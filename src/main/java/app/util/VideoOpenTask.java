/*
 * Runnable that performs a deferred action chosen by kind: kind 0 reports a font load failure to a
 * callback, and any other kind opens the video at a list position. Opening saves the position to
 * the settings_prefs preferences and static fields, then starts VideosList for result with the
 * filtered file list, adding different extras depending on whether the fragment is filtering or
 * sorting.
 */
package app.util;

import android.content.Context;
import app.savedimages.SavedVideosFragment;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.content.res.ResourcesCompat;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;

import java.io.Serializable;

public final class VideoOpenTask implements Runnable {
    public final int kind;
    public final Object holder;
    public final int position;

    @Override public final void run() {
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) holder).onFontRetrievalFailed(position);
                break;
            default:
                SavedVideosFragment.VideoAdapter adapter = (SavedVideosFragment.VideoAdapter) holder;
                int position = this.position;
                // This branch is taken only when the fragment is neither filtering nor has a sort
                // mode; it passes the current filter and sort modes along.
                if(!adapter.fragment.filtering && adapter.fragment.sortMode == null) {
                    adapter.fragment.preferences = adapter.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e1;
                    e1 = adapter.fragment.preferences.edit();
                    e1.putBoolean("chknmbr", false);
                    e1.putInt("index", position);
                    e1.apply();
                    // Position must index filteredFiles, or get throws before the activity starts.
                    SavedVideosFragment.selectedPath = String.valueOf(adapter.fragment.filteredFiles.get(position));
                    SavedVideosFragment.selectedIndex = position;
                    adapter.fragment.filteredFiles.get(position).getName();
                    Intent chat = new Intent(adapter.fragment.activity, VideosList.class);
                    chat.putExtra("Wtsap", "Wtsap");
                    chat.putExtra("filterdata", "filterdata");
                    // The cast selects the Serializable overload of putExtra and throws
                    // ClassCastException if the list implementation is not Serializable.
                    chat.putExtra("filterlist", (Serializable) adapter.fragment.filteredFiles);
                    chat.putExtra("d1", adapter.fragment.filterMode);
                    chat.putExtra("d2", adapter.fragment.sortMode);
                    Object t= null;
                    // The cast picks the String overload so d3 is stored as a null String extra.
                    chat.putExtra("d3", (String) t);
                    chat.putExtra("simple", "simple");
                    // Request code 99 is shared by both branches, so the result handler cannot
                    // tell them apart by code.
                    adapter.fragment.startActivityForResult(chat, 99);
                }
                else{
                    adapter.fragment.preferences = adapter.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e1;
                    e1 = adapter.fragment.preferences.edit();
                    e1.putBoolean("chknmbr", false);
                    e1.putInt("index", position);
                    e1.apply();
                    SavedVideosFragment.selectedPath = String.valueOf(adapter.fragment.filteredFiles.get(position));
                    SavedVideosFragment.selectedIndex = position;
                    adapter.fragment.filteredFiles.get(position).getName();
                    Intent chat = new Intent(adapter.fragment.activity, VideosList.class);
                    chat.putExtra("Wtsap", "Wtsap");
                    chat.putExtra("filterdata", "filterdata");
                    chat.putExtra("filterlist", (Serializable) adapter.fragment.filteredFiles);
                    // This branch marks the launch with filli and hideitem instead of the mode
                    // extras.
                    chat.putExtra("filli", "filli");
                    chat.putExtra("hideitem", "hideitem");
                    adapter.fragment.startActivityForResult(chat, 99);
                    // Resetting sortMode and filtering after the launch means the next tap takes
                    // the first branch unless they are set again.
                    adapter.fragment.sortMode = null;
                    adapter.fragment.filtering = false;

                }
                SplashActivity.launchCount=0;
                break;
        }
    }

    public VideoOpenTask(Object $holder, int $p, int $base) {
        kind = $base;

        holder = $holder;
        position = $p;
    }
}
