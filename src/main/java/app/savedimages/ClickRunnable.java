/*
 * Opens the image viewer when a grid item is tapped, for kind 0 only; any other kind does nothing.
 * It stores the tapped position under "index" in shared preferences and in static fields of
 * SavedImagesFragment4. It then starts WhtsapImages with request code 99. The list it passes
 * depends on the owner's state: the filtered list, the sorted list, or no list at all. Finally it
 * resets SplashActivity.launchCount.
 */
package app.savedimages;

import android.content.Context;
import android.content.Intent;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.WhtsapImages;

import java.io.File;
import java.util.ArrayList;

/**
 * Kind 0 opens the image viewer for the item at [position] of a SavedImagesFragment4 list.
 */
public final class ClickRunnable implements Runnable {
	/**
	 * Only the value 0 has a case in run.
	 */
	public final int kind;
	/**
	 * For kind 0 this must be a SavedImagesFragment4.ImageAdapter, or the cast in run throws
	 * ClassCastException.
	 */
	public final Object target;
	/**
	 * Index into whichever owner list is chosen when run executes, not when this object is built.
	 */
	public final int position;

	public ClickRunnable(Object target, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
	}

	@Override
	public void run() {
    	switch (kind) {
        	case 0: {
            	SavedImagesFragment4.ImageAdapter holder = (SavedImagesFragment4.ImageAdapter) target;
           		int position2 = position;
           		holder.owner.preferences = holder.owner.activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
           		// Storing "index" lets code that handles the viewer's result find which item was
           		// opened. apply() writes to disk asynchronously.
           		holder.owner.preferences.edit().putBoolean("chknmbr", false).putInt("index", position2).apply();

           		Intent intent = null;

            	if (holder.owner.filtered) {
                	SavedImagesFragment4.selectedPath = String.valueOf(holder.owner.displayedFiles.get(position2));
                	SavedImagesFragment4.selectedPosition = position2;
                	ArrayList<File> sourceList = holder.owner.displayedFiles;
                	intent = new Intent(holder.owner.activity, WhtsapImages.class);
                	intent.putExtra("Wtsap", "Wtsap");
                	intent.putExtra("filterdata", "filterdata");
                	intent.putExtra("filterlist", sourceList);
                	holder.owner.startActivityForResult(intent, 99);
            	} else {
                	// Reached only when not filtering; a non-null sortOrder means sortedFiles
                	// holds the displayed order, so that list goes to the viewer as "sortlist".
                	if (!holder.owner.filtered && holder.owner.sortOrder != null) {
                    	System.out.println("Sorted_data :" + holder.owner.sortedFiles);
                    	try {
                        	SavedImagesFragment4.selectedPath = String.valueOf(holder.owner.sortedFiles.get(position2));
                        	SavedImagesFragment4.selectedPosition = position2;
                        	holder.owner.sortedFiles.get(position2).getName();
                        	intent = new Intent(holder.owner.activity, WhtsapImages.class);
                        	intent.putExtra("Wtsap", "Wtsap");
                        	ArrayList<File> sortedList = holder.owner.sortedFiles;
                        	intent.putExtra("sortlist", sortedList);
                        	holder.owner.startActivityForResult(intent, 99);
                    	} catch (Exception e) {
                        	SavedImagesFragment4.selectedPath = String.valueOf(holder.owner.displayedFiles.get(position2));
                        	SavedImagesFragment4.selectedPosition = position2;
                        	holder.owner.displayedFiles.get(position2).getName();
                        	intent = new Intent(holder.owner.activity, WhtsapImages.class);
                        	intent.putExtra("Wtsap", "Wtsap");
                        	holder.owner.startActivityForResult(intent, 99);
                    	}
                	} else {
                    	SavedImagesFragment4.selectedPath = String.valueOf(holder.owner.displayedFiles.get(position2));
                    	SavedImagesFragment4.selectedPosition = position2;
                    	holder.owner.displayedFiles.get(position2).getName();
                    	intent = new Intent(holder.owner.activity, WhtsapImages.class);
                    	intent.putExtra("Wtsap", "Wtsap");
                    	holder.owner.startActivityForResult(intent, 99);
                	}
            	}
            	// Reset after every kind 0 launch, whichever path above ran.
            	SplashActivity.launchCount = 0;
            	return;
        	}

    	}
	}
}
