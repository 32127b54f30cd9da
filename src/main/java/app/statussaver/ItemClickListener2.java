/*
 * Handles taps on video items from two kinds of adapter, chosen by kind. Kind 0 treats owner as a
 * VideoListAdapter2 and opens VideoPlayer with the tapped path and the list of file paths. Any
 * other kind treats owner as a SavedVideosFragment3.VideoAdapter and opens VideosList for a result
 * with request code 99. Both branches share the launchCount gate with the image listeners. Once
 * the static count reaches 2, the tap goes to AdHelper.showAd with an ItemClickTask that repeats
 * the same branch; otherwise the count is incremented and the screen opens at once.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.savedimages.SavedVideosFragment3;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.Activity.VideosList;

import java.util.Objects;

import ads.AdHelper;

public final class ItemClickListener2 implements View.OnClickListener
{
    /**
     * Picks the branch in onClick. It must match the runtime type of owner, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final int index;

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
                VideoListAdapter2 adapter = (VideoListAdapter2) owner;
                int position = index;

                Objects.requireNonNull(adapter);
                // Only this branch checks a premium flag. A purchased adapter always opens the
                // player directly but still raises the count.
                if (SplashActivity.launchCount >= 2 && !adapter.premiumPurchased) {
                    AdHelper.showAd(adapter.context, new ItemClickTask(adapter, position, 0));
                } else {
                    SplashActivity.launchCount++;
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
                }
                break;

            default:
                SavedVideosFragment3.VideoAdapter adapter2 = (SavedVideosFragment3.VideoAdapter) owner;

                position = index;
                Objects.requireNonNull(adapter2);

                int SPLASH_TIME = SavedVideosFragment3.VideoAdapter.VIEW_TYPE;
                if (SplashActivity.launchCount >= 2) {
                    AdHelper.showAd(adapter2.fragment.activity, new ItemClickTask(adapter2, position, 1));
                } else {
                    SplashActivity.launchCount++;

                    var fragment = adapter2.fragment;

                    // The plain case, with no filtering and no sort, adds the "simple" extra. The
                    // other case adds "hideitem" and afterwards clears sort and filtering, so the
                    // next tap takes the plain case. Both cases first store the position under
                    // "index" and set "chknmbr" to false in settings_prefs.
                    if (!fragment.filtering && fragment.sort==null) {
                        fragment.prefs = fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = fragment.prefs.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk asynchronously.
                        editor.apply();

                        // selectedPath2 is the string form of the File at this position in
                        // filteredFiles. A position outside that list throws
                        // IndexOutOfBoundsException here, after the preferences were already
                        // applied and before any intent is built.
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

                        // These are cleared only after the launch, so the filtered state affects a
                        // single open.
                        fragment.sort = null;
                        fragment.filtering = false;
                    }
                }
                break;
        }
    }

    public ItemClickListener2(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }
}
