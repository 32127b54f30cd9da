/*
 * Runs one of five follow-up actions chosen by the kind code given at construction, casting the
 * untyped target to the class that branch needs. Kinds 0 to 3 act on activities: they reveal the
 * language screen's ready view, open ActivityMain with re-videos extras, or leave a list screen
 * and have the media scanner index a file. Kind 4 works on a saved-videos adapter: it scans
 * SavedVideosFragment3.selectedPath2 and then makes the owning fragment rebuild its list. There is
 * no default branch, so any other kind returns without doing anything.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.Activity.WhtsapImages;

import databinding.LanguageSelectionBinding;
import app.savedimages.SavedVideosFragment3;

import java.io.File;
import java.util.Objects;

public final class ActivityTaskRunnable implements Runnable {
    /**
     * Typed as Object because kind 4 takes an adapter rather than an activity; if target does not
     * match kind, run throws a ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ActivityTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LanguageSelectionActivity activity = (LanguageSelectionActivity) this.target;
                // Both reads of binding must be non-null; a null at either read throws a
                // NullPointerException.
                Objects.requireNonNull(activity, "this$0");
                LanguageSelectionBinding languageSelectionBinding = activity.binding;
                if (languageSelectionBinding != null) {
                    languageSelectionBinding.progressView.setVisibility(View.GONE);
                    LanguageSelectionBinding languageSelectionBinding2 = activity.binding;
                    if (languageSelectionBinding2 != null) {
                        languageSelectionBinding2.readyView.setVisibility(View.VISIBLE);
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
                return;
            }
            case 1: {
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                MainActivity activity = (MainActivity) this.target;

                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, ActivityMain.class);
                // The first extra key here is WA_re_videos, where ActivityActionRunnable kind 1
                // sends WA_saved_photos; both also send Wtsap_data.
                intent.putExtra("WA_re_videos", "WA_re_videos");
                intent.putExtra("Wtsap_data", "Wtsap");
                activity.startActivity(intent);
                // launchCount goes back to 0 once the screen has been started, which restarts the
                // ad-gating count.
                SplashActivity.launchCount = 0;
                return;
            }
            case 2: {
                VideosList videosList = (VideosList) this.target;
                boolean sharing = VideosList.sharing;
                videosList.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(videosList.currentFilteredPath)));
                videosList.sendBroadcast(intent);
                return;
            }
            case 3: {
                WhtsapImages images = (WhtsapImages) this.target;
                int firstIndex = WhtsapImages.FIRST_INDEX;
                images.onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // This branch scans images.currentFile, while the default branch of
                // ActivityActionRunnable scans currentSortFile.
                intent.setData(Uri.fromFile(new File(images.currentFile)));
                images.sendBroadcast(intent);
                return;
            }
            case 4: {
                SavedVideosFragment3.VideoAdapter videoAdapter = (SavedVideosFragment3.VideoAdapter) this.target;
                int viewType = SavedVideosFragment3.VideoAdapter.VIEW_TYPE;

                Objects.requireNonNull(videoAdapter);
                // The scan broadcast goes out through the fragment's activity field before the
                // refresh steps below run.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(SavedVideosFragment3.selectedPath2)));
                videoAdapter.fragment.activity.sendBroadcast(intent);
                // onResume is called directly, and the detach and attach transaction then rebuilds
                // the fragment's view; requireActivity throws IllegalStateException if the
                // fragment is not attached to an activity.
                videoAdapter.fragment.onResume();
                // detach and re-attach the fragment so its list is rebuilt
                androidx.fragment.app.FragmentTransaction transaction = videoAdapter.fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.detach(videoAdapter.fragment);
                transaction.attach(videoAdapter.fragment);
                transaction.commit();
                // commit only schedules the transaction, so notifyDataSetChanged on dapter runs
                // before the detach and attach are applied.
                videoAdapter.fragment.dapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
