/*
 * Runnable given to AdHelper.showAd by ItemClickListener2 that performs the deferred open for the
 * same kind. Kind 0 opens VideoPlayer for a VideoListAdapter2 item, and every other kind opens
 * VideosList for a SavedVideosFragment3.VideoAdapter item with request code 99. Each branch
 * mirrors the listener's direct path step by step and then sets SplashActivity.launchCount back to
 * 0. After an ad, the next two taps therefore open directly before another ad is due.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.savedimages.SavedVideosFragment3;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.Activity.VideosList;

public final class ItemClickTask implements Runnable
{
        /**
         * Same meaning as in ItemClickListener2. default is written first in the switch, but case
         * 0 is matched no matter where its label sits.
         */
        public final int kind;
        public final Object owner;
        public final int index;

        @Override
        public final void run() {
                switch (kind) {
                        default:
                                // If kind is not 0 while owner is a VideoListAdapter2, this cast
                                // throws ClassCastException.
                                SavedVideosFragment3.VideoAdapter adapter2 = (SavedVideosFragment3.VideoAdapter) owner;
                                int position = index;
                                var fragment = adapter2.fragment;
                                // The unfiltered, unsorted state adds "simple". The other state
                                // adds "hideitem" and then resets sort and filtering. Both store
                                // "index" and "chknmbr" in settings_prefs before launching.
                                if (!fragment.filtering && fragment.sort==null) {
                                        fragment.prefs = fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = fragment.prefs.edit();
                                        editor.putBoolean("chknmbr", false);
                                        editor.putInt("index", position);
                                        editor.apply();

                                        // A position that no longer falls inside filteredFiles
                                        // throws IndexOutOfBoundsException here, after the
                                        // preferences were applied, and the count reset below is
                                        // then skipped.
                                        SavedVideosFragment3.selectedPath2 = String.valueOf(fragment.filteredFiles.get(position));
                                        SavedVideosFragment3.selectedIndex2 = position;

                                        String videoName = fragment.filteredFiles.get(position).getName();
                                        Intent intent = new Intent(fragment.activity, VideosList.class);
                                        intent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                                        intent.putExtra("simple", "simple");
                                        intent.putExtra("filterdata", "filterdata");
                                        intent.putExtra("filterlist", fragment.filteredFiles);
                                        fragment.startActivityForResult(intent, 99);
                                } else {
                                        fragment.prefs = fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = fragment.prefs.edit();
                                        editor.putBoolean("chknmbr", false);
                                        editor.putInt("index", position);
                                        editor.apply();

                                        SavedVideosFragment3.selectedPath2 = String.valueOf(fragment.filteredFiles.get(position));
                                        SavedVideosFragment3.selectedIndex2 = position;
                                        String videoName = fragment.filteredFiles.get(position).getName();
                                        Intent intent = new Intent(fragment.activity, VideosList.class);
                                        intent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                                        intent.putExtra("filterdata", "filterdata");
                                        intent.putExtra("filterlist", fragment.filteredFiles);
                                        intent.putExtra("hideitem", "hideitem");
                                        fragment.startActivityForResult(intent, 99);

                                        fragment.sort = null;
                                        fragment.filtering = false;
                                }

                                // Reset launchCount
                                SplashActivity.launchCount = 0;
                                break;
                        case 0:

                                var adapter = (VideoListAdapter2) owner;

                                // position is declared in the default branch. Java switch cases
                                // share one scope, so here it is assigned rather than declared
                                // again.
                                position = index;
                                var video = adapter.prefetcher.getItem(position);
                                String videoPath = video.path;
                                VideoListAdapter2.selectedPosition = position;

                                try {
                                        Intent intent =
                                                new Intent(adapter.context, VideoPlayer.class);

                                        intent.putExtra("pos", videoPath);
                                        intent.putExtra("position", position);
                                        intent.putStringArrayListExtra("mylist", adapter.filePaths);
                                        intent.putExtra("Wtsap_business", "Wtsap_business");

                                        adapter.context.startActivity(intent);
                                } catch (Throwable e) { throw new NoClassDefFoundError(e.getMessage()); }

                                // Reset launchCount
                                SplashActivity.launchCount = 0;
                                break;
                }
        }

        public ItemClickTask(Object owner, int index, int kind) {
                this.kind = kind;
                this.owner = owner;
                this.index = index;
        }
}
