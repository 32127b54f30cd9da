/*
 * Handles a tap on an image tile, either in the status image grid or in the saved images grid. The
 * tap either goes through an ad gate or opens a viewer activity directly. The kind field picks the
 * branch, and target is cast to the adapter type that branch expects, so callers must pass the two
 * consistently. The static SplashActivity.launchCount counts taps across both branches: at two or
 * more the open is handed to AdHelper.show with a runnable that does it later; below two the count
 * is incremented and the viewer starts at once.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.AdHelper;
import app.savedimages.ClickRunnable;
import app.savedimages.SavedImagesFragment4;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.WhtsapImages;

import java.util.Objects;

public final class ImageClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 expects a StatusImageAdapter target, and every other value
     * expects a SavedImagesFragment4.ImageAdapter target.
     */
    public final int kind;
    /**
     * Adapter position of the tapped item; it indexes the adapter's items and, in the saved
     * branch, the fragment's file lists.
     */
    public final int position;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // kind 0 opens a status image, any other kind opens a saved image
        switch (kind) {

            case 0:
                StatusImageAdapter statusImageAdapter = (StatusImageAdapter) target;
                int position = this.position;
                Objects.requireNonNull(statusImageAdapter);
                int clickCount = SplashActivity.launchCount;
                // Example: a count of 2 on a non-premium adapter defers to OpenImageViewerTask,
                // while a count of 1 becomes 2 and opens now. A premium adapter never takes the ad
                // path and keeps incrementing the count.
                if (clickCount >= 2 && statusImageAdapter.isPremium == false) {
                    AdHelper.show(StatusImageAdapter.context, new OpenImageViewerTask(statusImageAdapter, position));
                } else {
                    SplashActivity.launchCount = ++clickCount;
                    String statusImage = statusImageAdapter.nextAdapter.getItem(position).path;
                    StatusImageAdapter.position = position;
                    try {
                        Intent intent = new Intent(StatusImageAdapter.context, ImageViewer.class);
                        intent.putExtra("pos", statusImage);
                        intent.putExtra("position", position);
                        // The viewer gets the tapped path, its index and the whole static jpgNames
                        // list, plus a marker extra naming the source.
                        intent.putStringArrayListExtra("mylist", StatusImageAdapter.jpgNames);
                        intent.putExtra("Wtsap", "Wtsap");
                        StatusImageAdapter.context.startActivity(intent);
                        return;
                    } catch (Throwable th) {
                        throw new NoClassDefFoundError(th.getMessage());
                    }
                }
                return;

            default:
                SavedImagesFragment4.ImageAdapter imageAdapter = (SavedImagesFragment4.ImageAdapter) target;
                int position2 = this.position;
                Objects.requireNonNull(imageAdapter);
                int clicks = SplashActivity.launchCount;
                // No premium check applies here: any count of 2 or more defers to a ClickRunnable
                // built with kind 0.
                if (clicks >= 2) {
                    AdHelper.show(imageAdapter.owner.activity, new ClickRunnable(imageAdapter, position2, 0));
                } else {
                    SplashActivity.launchCount = ++clicks;
                    SavedImagesFragment4 savedImagesFragment4 = imageAdapter.owner;
                    // The preferences handle is fetched again on every direct open; it then stores
                    // the tapped index and a false chknmbr flag before any launch.
                    savedImagesFragment4.preferences = savedImagesFragment4.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    imageAdapter.owner.preferences.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();

                    // There are three launch paths. Filtered sends displayedFiles as filterlist.
                    // Unfiltered with a sort order sends sortedFiles as sortlist. Otherwise no
                    // list is sent. In each path the static selectedPath and selectedPosition come
                    // from the list being read.
                    if (imageAdapter.owner.filtered) {
                        SavedImagesFragment4.selectedPath = String.valueOf(imageAdapter.owner.displayedFiles.get(position2));
                        SavedImagesFragment4.selectedPosition = position2;
                        Intent intent2 = new Intent(imageAdapter.owner.activity, WhtsapImages.class);
                        intent2.putExtra("Wtsap", "Wtsap");
                        intent2.putExtra("filterdata", "filterdata");
                        intent2.putExtra("filterlist", imageAdapter.owner.displayedFiles);
                        // Every launch in this branch uses request code 99 and is started from the
                        // fragment, not the activity.
                        imageAdapter.owner.startActivityForResult(intent2, 99);
                    } else if (!imageAdapter.owner.filtered && imageAdapter.owner.sortOrder != null) {
                        System.out.println(new StringBuilder("Sorted_data :").append(imageAdapter.owner.sortedFiles).toString());
                        // If reading sortedFiles at this position throws, for example an index
                        // past its end, the catch reads displayedFiles at the same position
                        // instead and launches without a list extra.
                        try {
                            SavedImagesFragment4.selectedPath = String.valueOf(imageAdapter.owner.sortedFiles.get(position2));
                            SavedImagesFragment4.selectedPosition = position2;
                            imageAdapter.owner.sortedFiles.get(position2).getName();
                            Intent intent3 = new Intent(imageAdapter.owner.activity, WhtsapImages.class);
                            intent3.putExtra("Wtsap", "Wtsap");
                            intent3.putExtra("sortlist", imageAdapter.owner.sortedFiles);
                            imageAdapter.owner.startActivityForResult(intent3, 99);
                        } catch (Exception e) {
                            SavedImagesFragment4.selectedPath = String.valueOf(imageAdapter.owner.displayedFiles.get(position2));
                            SavedImagesFragment4.selectedPosition = position2;
                            imageAdapter.owner.displayedFiles.get(position2).getName();
                            Intent intent4 = new Intent(imageAdapter.owner.activity, WhtsapImages.class);
                            intent4.putExtra("Wtsap", "Wtsap");
                            imageAdapter.owner.startActivityForResult(intent4, 99);
                        }
                    } else {
                        SavedImagesFragment4.selectedPath = String.valueOf(imageAdapter.owner.displayedFiles.get(position2));
                        SavedImagesFragment4.selectedPosition = position2;
                        imageAdapter.owner.displayedFiles.get(position2).getName();
                        Intent intent5 = new Intent(imageAdapter.owner.activity, WhtsapImages.class);
                        intent5.putExtra("Wtsap", "Wtsap");
                        imageAdapter.owner.startActivityForResult(intent5, 99);
                    }
                }
        }
    }

    /**
     * The argument order is (target, position, kind), with kind last, unlike the field order.
     */
    public ImageClickListener(Object vc, int e, int k) {
        this.kind = k;
        this.target = vc;
        this.position = e;
    }
}
