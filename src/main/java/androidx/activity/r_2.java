package androidx.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.savedimages.ImageListFragment2;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.OnBoardingActivity2;
import com.download.whatstatus.Activity.VideosList;

import java.io.File;

/**
 * Runnable whose mode t chooses the cast of u and the job: 2 shows the language screen's Continue
 * button once the banner has loaded, 3 attaches the slides adapter to the onboarding pager, 4 leaves
 * the saved-video viewer and rescans the deleted file, 6 reloads the parallel-space image list after a
 * delete.
 */
public final class r_2 implements Runnable {

    public final int t;

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.t;
        if (mode == 2) {
            LanguageSelectionActivity activity = (LanguageSelectionActivity) this.u;
            activity.binding.loadingView.setVisibility(View.GONE);
            activity.binding.continueButton.setVisibility(View.VISIBLE);
            activity.binding.continueButton.setEnabled(true);
            return;
        }
        if (mode == 3) {
            OnBoardingActivity2 activity = (OnBoardingActivity2) this.u;
            activity.binding.pager.setAdapter(activity.adapter);
            return;
        }
        if (mode == 4) {
            VideosList videosList = (VideosList) this.u;
            videosList.onBackPressed();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(videosList.currentWhatsappPath)));
            videosList.sendBroadcast(intent);
            return;
        }
        ImageListFragment2.ImageAdapter imageAdapter = (ImageListFragment2.ImageAdapter) this.u;
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(ImageListFragment2.selectedPath3)));
        imageAdapter.fragment.requireActivity().sendBroadcast(intent);
        imageAdapter.fragment.onResume();
        androidx.fragment.app.FragmentManager fragmentManager = imageAdapter.fragment.requireActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().detach(imageAdapter.fragment).attach(imageAdapter.fragment).commit();
    }

    public r_2(Object target, int mode) {
        this.t = mode;
        this.u = target;
    }
}
