/*
 * Click handler shared by two adapters, with kind choosing the branch. Kind 0 opens ImageViewer
 * for an ImageListAdapter item, and any other kind opens VideosList for a
 * SavedVideosFragment.VideoAdapter item. Both branches use SplashActivity.launchCount as a click
 * counter. A screen opens directly while the count is below 2, or for images while the adapter is
 * premium. Otherwise AdHelper shows an ad with a task that opens the item, and that click is not
 * counted here.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.savedimages.SavedVideosFragment;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import ads.AdHelper;

public final class MediaClickListener implements View.OnClickListener {
 public final int kind; // 0 = image viewer, otherwise saved videos list
 public final Object target; // Helps recognize the target of the click
 public final int position;

 public MediaClickListener(Object target, int position, int kind) {
   this.kind = kind;
   this.target = target;
   this.position = position;
 }

 @Override
 public void onClick(View view) {
   switch (kind) {
     case 0:
       // kind 0 requires an ImageListAdapter as target; anything else throws ClassCastException.
       ImageListAdapter target = (ImageListAdapter) this.target;
       int position = this.position;

       // Trace: count 0 opens and becomes 1, count 1 opens and becomes 2, and the next non-premium
       // click goes to the ad.
       if (SplashActivity.launchCount < 2 || target.premium) {
         SplashActivity.launchCount ++;
         String str = target.imageAdapter.getItem(position).path;
         // Records the clicked position in the static ImageListAdapter.premiumStatus.
         ImageListAdapter.premiumStatus = position;
         try {
           Intent intent = new Intent(target.context, ImageViewer.class);
           intent.putExtra("pos", str);
           intent.putExtra("position", position);
           // The viewer receives the clicked path, its index and the adapter's full strings list
           // together.
           intent.putStringArrayListExtra("mylist", target.strings);
           intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
           target.context.startActivity(intent);
         } catch (Throwable th) {
           throw new NoClassDefFoundError(th.getMessage());
         }
       }
       else {
         AdHelper.showAd(target.context, new ItemOpenTask(target, position, 0));
       }
       break;

     default:
       SavedVideosFragment.VideoAdapter target2 = (SavedVideosFragment.VideoAdapter) this.target;
       int position2 = this.position;
       int i = SavedVideosFragment.VideoAdapter.viewType;

       // The video branch has no premium check, so the ad path depends on the counter alone.
       if (SplashActivity.launchCount >= 2) {
         AdHelper.showAd(target2.fragment.activity, new app.util.VideoOpenTask(target2, position2, 1));
         return;
       }

       SplashActivity.launchCount ++;
       // Taken when no filter or sort is active: the intent passes filterMode, the null sortMode
       // and a null d3.
       if (!target2.fragment.filtering && target2.fragment.sortMode == null) {
         target2.fragment.preferences = target2.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
         // Clears "chknmbr" and stores the clicked index in settings_prefs, and apply() writes
         // asynchronously.
         target2.fragment.preferences.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();
         SavedVideosFragment.selectedPath = String.valueOf(target2.fragment.filteredFiles.get(position2));
         SavedVideosFragment.selectedIndex = position2;
         target2.fragment.filteredFiles.get(position2).getName();
         Intent intent2 = new Intent(target2.fragment.activity, VideosList.class);
         intent2.putExtra("Wtsap", "Wtsap");
         intent2.putExtra("filterdata", "filterdata");
         intent2.putExtra("filterlist", target2.fragment.filteredFiles);
         intent2.putExtra("d1", target2.fragment.filterMode);
         intent2.putExtra("d2", target2.fragment.sortMode);
         intent2.putExtra("d3", (String) null);
         intent2.putExtra("simple", "simple");
         // Request code 99 routes the result back to the fragment's onActivityResult.
         target2.fragment.startActivityForResult(intent2, 99);
         return;
       }

       // With filtering or a sort active, the intent instead carries the "filli" and "hideitem"
       // flags.
       target2.fragment.preferences = target2.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
       target2.fragment.preferences.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();
       SavedVideosFragment.selectedPath = String.valueOf(target2.fragment.filteredFiles.get(position2));
       SavedVideosFragment.selectedIndex = position2;
       target2.fragment.filteredFiles.get(position2).getName();
       Intent intent3 = new Intent(target2.fragment.activity, VideosList.class);
       intent3.putExtra("Wtsap", "Wtsap");
       intent3.putExtra("filterdata", "filterdata");
       intent3.putExtra("filterlist", target2.fragment.filteredFiles);
       intent3.putExtra("filli", "filli");
       intent3.putExtra("hideitem", "hideitem");
       target2.fragment.startActivityForResult(intent3, 99);

       // Resetting after launch makes the next click take the unfiltered branch unless filtering
       // or sorting is set again.
       target2.fragment.sortMode = null;
       target2.fragment.filtering = false;
       break;
   }
 }
}
