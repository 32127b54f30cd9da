/*
 * Turns a tap on a row into either a deferred open handed to AdHelper or an immediate launch of a
 * viewer screen, choosing the adapter type from kind. Immediate launches bump the shared
 * SplashActivity.launchCount, which later clicks read to pick their path. Before launching, the
 * saved-image kinds record the tap in the "settings_prefs" preferences and in their fragment's
 * static path and index fields. They then start WhtsapImages for a result on the fragment, so the
 * result returns there.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;

import ads.AdHelper;
import app.savedimages.SavedImagesFragment;
import app.savedimages.SavedImagesFragment3;

/* ● Handles image click events for the preview list and the saved image grids.
   ● Checks launchCount and goes through AdHelper with ViewerTask from the third click on
   ● (for the preview list only when not premium).
   ● Preview clicks open ImageViewer; saved image clicks store the selected image and launch
   ● WhtsapImages with the filtered, default or sorted list, using request code 99.─────────────────────────────────────────────────────────────────────  */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the cast of target in onClick: 0 for StatusAdapter, 1 for
     * SavedImagesFragment.ImageAdapter, any other value for SavedImagesFragment3.ImageGridAdapter;
     * a target of a different type makes onClick throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * Adapter position captured when the listener was built; onClick uses it unchecked as a list
     * index, so a list shorter than index + 1 throws IndexOutOfBoundsException, except inside the
     * sorted-list try blocks.
     */
    public final int index;

    public ItemClickListener(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                StatusAdapter previewScreen = (StatusAdapter) this.target;
                int index = this.index;
                int count = SplashActivity.launchCount;

                // With launchCount at 0 and then 1 the click opens directly and increments it, so
                // the third click, at 2, is the first sent to AdHelper; when isPremium is true
                // this branch is never taken and the count keeps rising.
                if (count >= 2 && !previewScreen.isPremium) {
                    // ViewerTask gets the same adapter, index and kind 0, so the same screen can
                    // be opened later by whatever runs it.
                    AdHelper.showInterstitial(previewScreen.context, new ViewerTask(previewScreen, index, 0));
                } else {
                    SplashActivity.launchCount++;
                    // The path is read from the static StatusAdapter.loader, not from
                    // previewScreen, so index must also be valid for that shared loader.
                    String path = StatusAdapter.loader.getItem(index).path;
                    StatusAdapter.viewCount = index;
                    try {
                        Intent intent = new Intent(previewScreen.context, ImageViewer.class);
                        intent.putExtra("pos", path);
                        intent.putExtra("position", index);
                        intent.putStringArrayListExtra("mylist", previewScreen.pathList);
                        intent.putExtra("Wtsap_business", "Wtsap_business");
                        previewScreen.context.startActivity(intent);
                    } catch (Throwable th) {
                        throw new NoClassDefFoundError(th.getMessage());
                    }
                }
            }
                break;
            case 1: {
                SavedImagesFragment.ImageAdapter imageAdapter = (SavedImagesFragment.ImageAdapter) this.target;
                int index = this.index;

                int count = SplashActivity.launchCount;
                // No isPremium check here: every click at launchCount 2 or above goes through
                // AdHelper with kind 1.
                if (count >= 2) {
                    AdHelper.showInterstitial(imageAdapter.fragment.activity, new ViewerTask(imageAdapter, index, 1));
                } else {
                    SplashActivity.launchCount++;
                    Intent intent1;
                    // The preferences object is reassigned to the fragment's prefs field on each
                    // direct open, so the fragment sees the same instance written here.
                    imageAdapter.fragment.prefs = imageAdapter.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = imageAdapter.fragment.prefs.edit();
                    editor1.putBoolean("chknmbr", false);
                    editor1.putInt("index", index);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so code in the same process reading "settings_prefs" right after
                    // sees index and chknmbr = false.
                    editor1.apply(); // Save the changes

                    // One of three launches: a filtered view passes displayedFiles as
                    // "filterlist", an unfiltered view with no sortOrder passes no list, and a set
                    // sortOrder passes sortedFiles as "sortlist"; each stores path and index in
                    // SavedImagesFragment's statics first.
                    if (imageAdapter.fragment.isFiltering) {
                        SavedImagesFragment.selectedPath = String.valueOf(imageAdapter.fragment.displayedFiles.get(index));
                        SavedImagesFragment.selectedIndex = index;
                        File selected = imageAdapter.fragment.displayedFiles.get(index);
                        selected.getName();
                        Intent intent = new Intent(imageAdapter.fragment.activity, WhtsapImages.class);
                        intent.putExtra("save_ALL", "save_ALL");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", imageAdapter.fragment.displayedFiles);
                        // Request code 99 returns the result to this fragment's onActivityResult.
                        imageAdapter.fragment.startActivityForResult(intent, 99);
                    } else {
                        // Reached only when not filtering; a null sortOrder means unsorted, so the
                        // path is taken from allFiles.
                        if (!imageAdapter.fragment.isFiltering && imageAdapter.fragment.sortOrder == null) {
                            SavedImagesFragment.selectedPath = String.valueOf(imageAdapter.fragment.allFiles.get(index));
                            SavedImagesFragment.selectedIndex = index;
                            File selected = imageAdapter.fragment.displayedFiles.get(index);
                            selected.getName();
                            Intent intent2 = new Intent(imageAdapter.fragment.activity, WhtsapImages.class);
                            intent2.putExtra("save_ALL", "save_ALL");
                            imageAdapter.fragment.startActivityForResult(intent2, 99);
                        } else {
                            if (imageAdapter.fragment.isFiltering || imageAdapter.fragment.sortOrder == null) {
                                return;
                            }
                            // Prints the whole sorted list to standard output on every sorted
                            // open.
                            System.out.println("Sorted_data :" + imageAdapter.fragment.sortedFiles);

                            // Any Exception here, such as an index past the end of sortedFiles,
                            // drops to the catch, which redoes the launch from allFiles with no
                            // list extra.
                            try {
                                SavedImagesFragment.selectedPath = String.valueOf(imageAdapter.fragment.sortedFiles.get(index));
                                SavedImagesFragment.selectedIndex = index;
                                File selected = imageAdapter.fragment.sortedFiles.get(index);
                                selected.getName();
                                Intent intent3 = new Intent(imageAdapter.fragment.activity, WhtsapImages.class);
                                intent3.putExtra("save_ALL", "save_ALL");
                                intent3.putExtra("sortlist", imageAdapter.fragment.sortedFiles);
                                imageAdapter.fragment.startActivityForResult(intent3, 99);
                                return;
                            } catch (Exception e) {
                                SavedImagesFragment.selectedPath = String.valueOf(imageAdapter.fragment.allFiles.get(index));
                                SavedImagesFragment.selectedIndex = index;
                                File selected = imageAdapter.fragment.displayedFiles.get(index);
                                selected.getName();
                                intent1 = new Intent(imageAdapter.fragment.activity, WhtsapImages.class);
                                intent1.putExtra("save_ALL", "save_ALL");
                                imageAdapter.fragment.startActivityForResult(intent1, 99);
                            }

                        }
                    }
                }
            }
            break;
            default: {
                SavedImagesFragment3.ImageGridAdapter imageGridAdapter = (SavedImagesFragment3.ImageGridAdapter) this.target;
                int index = this.index;

                int count = SplashActivity.launchCount;
                // Same threshold as kind 1, again without an isPremium check; the deferred
                // ViewerTask carries kind 2.
                if (count >= 2) {
                    AdHelper.showInterstitial(imageGridAdapter.fragment.activity, new ViewerTask(imageGridAdapter, index, 2));
                } else {
                    SplashActivity.launchCount++;
                    Intent intent1;
                    imageGridAdapter.fragment.prefs = imageGridAdapter.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = imageGridAdapter.fragment.prefs.edit();
                    editor1.putBoolean("chknmbr", false);
                    editor1.putInt("index", index);
                    editor1.apply(); // Save the changes
                    // Mirrors kind 1 with this fragment's isFiltered, filteredFiles, files and
                    // sortedFiles, storing into SavedImagesFragment3's statics and tagging every
                    // intent with the "Wtsap_businuess" extra instead of "save_ALL".
                    if (imageGridAdapter.fragment.isFiltered) {
                        SavedImagesFragment3.selectedPath = String.valueOf(imageGridAdapter.fragment.filteredFiles.get(index));
                        SavedImagesFragment3.selectedPosition = index;
                        File selected = imageGridAdapter.fragment.filteredFiles.get(index);
                        selected.getName();
                        Intent intent = new Intent(imageGridAdapter.fragment.activity, WhtsapImages.class);
                        intent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", imageGridAdapter.fragment.filteredFiles);
                        imageGridAdapter.fragment.startActivityForResult(intent, 99);
                    } else {
                        if (!imageGridAdapter.fragment.isFiltered && imageGridAdapter.fragment.sortOrder == null) {
                            SavedImagesFragment3.selectedPath = String.valueOf(imageGridAdapter.fragment.files.get(index));
                            SavedImagesFragment3.selectedPosition = index;
                            File selected = imageGridAdapter.fragment.filteredFiles.get(index);
                            selected.getName();
                            Intent intent2 = new Intent(imageGridAdapter.fragment.activity, WhtsapImages.class);
                            intent2.putExtra("Wtsap_businuess", "Wtsap_businuess");
                            imageGridAdapter.fragment.startActivityForResult(intent2, 99);
                        } else {
                            if (imageGridAdapter.fragment.isFiltered || imageGridAdapter.fragment.sortOrder == null) {
                                return;
                            }
                            System.out.println("Sorted_data :" + imageGridAdapter.fragment.sortedFiles);
                            // An Exception here, for example an index past the end of sortedFiles,
                            // falls back to launching from files without a list extra.
                            try {
                                SavedImagesFragment3.selectedPath = String.valueOf(imageGridAdapter.fragment.sortedFiles.get(index));
                                SavedImagesFragment3.selectedPosition = index;
                                File selected = imageGridAdapter.fragment.sortedFiles.get(index);
                                selected.getName();
                                Intent intent3 = new Intent(imageGridAdapter.fragment.activity, WhtsapImages.class);
                                intent3.putExtra("Wtsap_businuess", "Wtsap_businuess");
                                intent3.putExtra("sortlist", imageGridAdapter.fragment.sortedFiles);
                                imageGridAdapter.fragment.startActivityForResult(intent3, 99);
                                return;
                            } catch (Exception e) {
                                SavedImagesFragment3.selectedPath = String.valueOf(imageGridAdapter.fragment.files.get(index));
                                SavedImagesFragment3.selectedPosition = index;
                                File selected = imageGridAdapter.fragment.filteredFiles.get(index);
                                selected.getName();
                                intent1 = new Intent(imageGridAdapter.fragment.activity, WhtsapImages.class);
                                intent1.putExtra("Wtsap_businuess", "Wtsap_businuess");
                                imageGridAdapter.fragment.startActivityForResult(intent1, 99);
                            }
                        }
                    }
                }
            }
            break;
        }
    }
}
