/*
 * Handles a tap on a saved video: it either shows an ad that then opens the item, or records the
 * selection and opens VideosList with request code 99. SplashActivity.launchCount is shared static
 * state that counts direct opens, and the ad route is taken once it reaches 2. The direct route
 * saves the tapped index in settings_prefs, sets SavedVideoFragment's static selectedPath and
 * selectedIndex, and passes the adapter's filtered file list to the viewer.
 */
package app.savedimages;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.AdHelper;
import app.statussaver.ItemOpenTask;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;

import java.util.Objects;

public final class VideoItemClickListener3
  implements View.OnClickListener
{
  public final SavedVideoFragment.VideoAdapter holder;
  public final int position;

  public VideoItemClickListener3(SavedVideoFragment.VideoAdapter paramVideoAdapter, int paramInt)
  {
    this.holder = paramVideoAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    SavedVideoFragment.VideoAdapter verdad = this.holder;
    int paramInt = this.position;
    Objects.requireNonNull(verdad);

    int n = SplashActivity.launchCount;
    // Starting from 0, the first two taps open directly and raise the count to 1 and then 2. From
    // the third tap on, this listener always takes the ad route and no longer changes the count.
    if (n >= 2) {
      AdHelper.showAdAndRun(verdad.outer.activity, new ItemOpenTask(verdad, paramInt, 1));
    } else {
      SplashActivity.launchCount = n + 1;
      // An active search or sort takes this branch, which adds a hideitem extra instead of simple.
      // It resets both flags after launching, so a later tap without new filtering uses the plain
      // branch.
      if (verdad.outer.searching || verdad.outer.sortMode != null) {
        verdad.outer.prefs = verdad.outer.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        verdad.outer.prefs.edit().putBoolean("chknmbr", false).putInt("index", paramInt).apply();
        SavedVideoFragment.selectedPath = String.valueOf(verdad.outer.filteredFiles.get(paramInt));
        SavedVideoFragment.selectedIndex = paramInt;
        verdad.outer.filteredFiles.get(paramInt).getName();
        Intent localIntent = new Intent(verdad.outer.activity, VideosList.class);
        localIntent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
        localIntent.putExtra("filterdata", "filterdata");
        localIntent.putExtra("hideitem", "hideitem");
        localIntent.putExtra("filterlist", verdad.outer.filteredFiles);
        verdad.outer.startActivityForResult(localIntent, 99);
        verdad.outer.sortMode = null;
        verdad.outer.searching = false;
      } else {
        verdad.outer.prefs = verdad.outer.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        verdad.outer.prefs.edit().putBoolean("chknmbr", false).putInt("index", paramInt).apply();
        SavedVideoFragment.selectedPath = String.valueOf(verdad.outer.filteredFiles.get(paramInt));
        SavedVideoFragment.selectedIndex = paramInt;
        verdad.outer.filteredFiles.get(paramInt).getName();
        Intent localIntent = new Intent(verdad.outer.activity, VideosList.class);
        localIntent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
        localIntent.putExtra("simple", "simple");
        localIntent.putExtra("filterdata", "filterdata");
        localIntent.putExtra("filterlist", verdad.outer.filteredFiles);
        verdad.outer.startActivityForResult(localIntent, 99);

      }
    }
  }
}
