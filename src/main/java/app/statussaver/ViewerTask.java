/*
 * Opens an image viewer for a tapped position, choosing what to send based on the state of the
 * screen that built it. For status rows it starts ImageViewer with the row path, the position and
 * the adapter's whole path list. For the two saved-image screens it stores the chosen file in
 * static fields, writes the index to settings_prefs, and starts WhtsapImages for request code 99
 * with the filtered list, the sorted list or no list extra. Each branch that completes resets
 * SplashActivity.launchCount to 0.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.WhtsapImages;

import app.savedimages.SavedImagesFragment;
import app.savedimages.SavedImagesFragment3;

import java.util.Objects;

/**
 * Runnable that opens a full-screen viewer for one list item; kind picks which screen built it and
 * how target is cast (0 a StatusAdapter, 1 a SavedImagesFragment.ImageAdapter, any other value a
 * SavedImagesFragment3.ImageGridAdapter).
 */
public final class ViewerTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Position in whichever list the chosen branch reads. It is not range-checked here, so an
     * out-of-range value throws from the list's get.
     */
    public final int index;

    public ViewerTask(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StatusAdapter screen = (StatusAdapter) target;
                int position = index;

                // A null target fails here with NullPointerException, before viewCount or any
                // other static state is changed.
                Objects.requireNonNull(screen);
                // The path is read from the static loader, not from screen, so it refers to
                // whatever that loader currently holds at this position.
                String pos = StatusAdapter.loader.getItem(position).path;

                StatusAdapter.viewCount = position;
                try {
                    Intent openfeed = new Intent(screen.context, ImageViewer.class);

                    openfeed.putExtra("pos", pos);
                    openfeed.putExtra("position", position);
                    // The adapter's full pathList is sent along with the chosen path and index,
                    // and the Wtsap_business extra is set to its own name.
                    openfeed.putStringArrayListExtra("mylist", screen.pathList);
                    openfeed.putExtra("Wtsap_business", "Wtsap_business");
                    screen.context.startActivity(openfeed);


                } catch (Throwable e) {
                    // Any failure while building or starting the intent, such as
                    // ActivityNotFoundException, is rethrown as NoClassDefFoundError carrying only
                    // the original message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                SplashActivity.launchCount = 0;
                break;
            }
            case 1: {
                SavedImagesFragment.ImageAdapter imageAdapter1 = (SavedImagesFragment.ImageAdapter) target;
                int position = index;

                // The preferences are reopened on every tap and kept on the fragment. chknmbr is
                // cleared and index stores the tapped position, written asynchronously by apply.
                imageAdapter1.fragment.prefs = imageAdapter1.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

                imageAdapter1.fragment.prefs.edit().putBoolean("chknmbr", false).putInt("index", position).apply();


                // Three cases are checked in order: filtering on uses displayedFiles; no filter
                // and a null sortOrder uses allFiles; no filter with a sortOrder uses sortedFiles.
                // Because isFiltering is a plain boolean, exactly one of the three runs.
                if (imageAdapter1.fragment.isFiltering) {
                    // String.valueOf on a File gives its path string. selectedPath and
                    // selectedIndex are static, so they hold the last tap across all fragment
                    // instances.
                    SavedImagesFragment.selectedPath = String.valueOf(imageAdapter1.fragment.displayedFiles.get(position));
                    SavedImagesFragment.selectedIndex = position;
                    String name = imageAdapter1.fragment.displayedFiles.get(position).getName();

                    Intent imageViewerIntent = new Intent(imageAdapter1.fragment.activity, WhtsapImages.class);
                    imageViewerIntent.putExtra("save_ALL", "save_ALL");
                    imageViewerIntent.putExtra("filterdata", "filterdata");

                    imageViewerIntent.putExtra("filterlist", imageAdapter1.fragment.displayedFiles);
                    // With request code 99, the viewer's result returns to this fragment's
                    // onActivityResult.
                    imageAdapter1.fragment.startActivityForResult(imageViewerIntent, 99);

                } else if (!imageAdapter1.fragment.isFiltering && imageAdapter1.fragment.sortOrder == null) {
                    // With no filter and no sorting, the path comes from allFiles and no list
                    // extra is sent, only save_ALL.
                    SavedImagesFragment.selectedPath = String.valueOf(imageAdapter1.fragment.allFiles.get(position));
                    SavedImagesFragment.selectedIndex = position;
                    String name = imageAdapter1.fragment.displayedFiles.get(position).getName();

                    Intent imageViewerIntent = new Intent(imageAdapter1.fragment.activity, WhtsapImages.class);
                    imageViewerIntent.putExtra("save_ALL", "save_ALL");
                    imageAdapter1.fragment.startActivityForResult(imageViewerIntent, 99);

                } else if (!imageAdapter1.fragment.isFiltering && imageAdapter1.fragment.sortOrder != null) {

                    System.out.println("Sorted_data :" + imageAdapter1.fragment.sortedFiles);

                    // If sortedFiles is null or too short for position, the exception is caught
                    // and the allFiles fallback below runs instead.
                    try {
                        SavedImagesFragment.selectedPath = String.valueOf(imageAdapter1.fragment.sortedFiles.get(position));
                        SavedImagesFragment.selectedIndex = position;
                        String name = imageAdapter1.fragment.sortedFiles.get(position).getName();

                        Intent imageViewerIntent = new Intent(imageAdapter1.fragment.activity, WhtsapImages.class);
                        imageViewerIntent.putExtra("save_ALL", "save_ALL");


                        // The sorted list is sent so the viewer receives the same order the grid
                        // shows.
                        imageViewerIntent.putExtra("sortlist", imageAdapter1.fragment.sortedFiles);


                        imageAdapter1.fragment.startActivityForResult(imageViewerIntent, 99);

                    } catch (Exception e) {
                        // Fall back to the unsorted list
                        SavedImagesFragment.selectedPath = String.valueOf(imageAdapter1.fragment.allFiles.get(position));
                        SavedImagesFragment.selectedIndex = position;
                        String name = imageAdapter1.fragment.displayedFiles.get(position).getName();

                        Intent imageViewerIntent = new Intent(imageAdapter1.fragment.activity, WhtsapImages.class);
                        imageViewerIntent.putExtra("save_ALL", "save_ALL");
                        imageAdapter1.fragment.startActivityForResult(imageViewerIntent, 99);
                    }
                }
                SplashActivity.launchCount = 0;
                break;
            }
            default: {
                // Same flow for the SavedImagesFragment3 grid. It uses isFiltered, filteredFiles,
                // files and selectedPosition in place of the other screen's fields, and the
                // Wtsap_businuess extra instead of save_ALL.
                SavedImagesFragment3.ImageGridAdapter imageAdapter2 = (SavedImagesFragment3.ImageGridAdapter) target;
                int position2 = index;

                imageAdapter2.fragment.prefs = imageAdapter2.fragment.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

                // As in case 1, chknmbr is cleared and index records this position before the
                // viewer opens.
                imageAdapter2.fragment.prefs.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();


                // Exactly one branch runs: filtered uses filteredFiles; unfiltered with a null
                // sortOrder uses files; unfiltered with a sortOrder uses sortedFiles.
                if (imageAdapter2.fragment.isFiltered) {
                    SavedImagesFragment3.selectedPath = String.valueOf(imageAdapter2.fragment.filteredFiles.get(position2));
                    SavedImagesFragment3.selectedPosition = position2;
                    String name = imageAdapter2.fragment.filteredFiles.get(position2).getName();

                    Intent fullimageIntent = new Intent(imageAdapter2.fragment.activity, WhtsapImages.class);
                    fullimageIntent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                    fullimageIntent.putExtra("filterdata", "filterdata");
                    fullimageIntent.putExtra("filterlist", imageAdapter2.fragment.filteredFiles);

                    imageAdapter2.fragment.startActivityForResult(fullimageIntent, 99);

                } else if (!imageAdapter2.fragment.isFiltered && imageAdapter2.fragment.sortOrder == null) {
                    // With no filter and no sorting, the path comes from files and no list extra
                    // is sent.
                    SavedImagesFragment3.selectedPath = String.valueOf(imageAdapter2.fragment.files.get(position2));
                    SavedImagesFragment3.selectedPosition = position2;
                    String name = imageAdapter2.fragment.files.get(position2).getName();

                    Intent fullimageIntent = new Intent(imageAdapter2.fragment.activity, WhtsapImages.class);
                    fullimageIntent.putExtra("Wtsap_businuess", "Wtsap_businuess");

                    imageAdapter2.fragment.startActivityForResult(fullimageIntent, 99);

                } else if (!imageAdapter2.fragment.isFiltered && imageAdapter2.fragment.sortOrder != null) {
                    System.out.println("Sorted_data :" + imageAdapter2.fragment.sortedFiles);
                    // An exception from a null or too-short sortedFiles falls through to the
                    // files-based fallback below.
                    try {
                        SavedImagesFragment3.selectedPath = String.valueOf(imageAdapter2.fragment.sortedFiles.get(position2));
                        SavedImagesFragment3.selectedPosition = position2;
                        String name = imageAdapter2.fragment.sortedFiles.get(position2).getName();

                        Intent fullimageIntent = new Intent(imageAdapter2.fragment.activity, WhtsapImages.class);
                        fullimageIntent.putExtra("Wtsap_businuess", "Wtsap_businuess");
                        fullimageIntent.putExtra("sortlist", imageAdapter2.fragment.sortedFiles);

                        imageAdapter2.fragment.startActivityForResult(fullimageIntent, 99);

                    } catch (Exception e) {
                        // Fall back to the unsorted list
                        SavedImagesFragment3.selectedPath = String.valueOf(imageAdapter2.fragment.files.get(position2));
                        SavedImagesFragment3.selectedPosition = position2;
                        String name = imageAdapter2.fragment.files.get(position2).getName();

                        Intent fullimageIntent = new Intent(imageAdapter2.fragment.activity, WhtsapImages.class);
                        fullimageIntent.putExtra("Wtsap_businuess", "Wtsap_businuess");

                        imageAdapter2.fragment.startActivityForResult(fullimageIntent, 99);
                    }
                }
                // As in the other cases, the reset happens only after the viewer has been started
                // without an exception.
                SplashActivity.launchCount = 0;
                break;
            }
        }
    }
}
