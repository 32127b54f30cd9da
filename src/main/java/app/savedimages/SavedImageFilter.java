/*
 * Runs a case-insensitive name search over the owner fragment's allFiles and swaps the result into
 * its displayedFiles, which the adapter reads when it redraws. The fragment's allFiles,
 * displayedFiles, filtered flag and emptyView are the state this filter shares with it.
 */
package app.savedimages;

import android.view.View;
import android.widget.Filter;

import app.savedimages.SavedImagesFragment4.ImageAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Filters the saved WhatsApp images of SavedImagesFragment4 by file name and shows its empty view
 * when nothing matches.
 */
public final class SavedImageFilter extends Filter {

    public final ImageAdapter adapter;

    public SavedImageFilter(ImageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // A null constraint would throw here, so callers must pass a string, with "" meaning no
        // search.
        String query = constraint.toString();
        // Starting value; it is returned only if the loop below throws before result is
        // reassigned.
        ArrayList<File> result = adapter.owner.displayedFiles;

        if (query.isEmpty()) {
            // Show all files when search query is empty
            result = adapter.owner.allFiles;
        } else {
            try {
                // Filter the displayed files based on the search query
                ArrayList<File> filteredList = new ArrayList<>();
                for (File file : adapter.owner.allFiles) {
                    // Both sides are lower-cased so the match ignores case; for example "IMG"
                    // matches "img_01.jpg".
                    if (file.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(file);
                        // The flag is set only when at least one file matches and is not cleared
                        // here, so it stays true after the query is cleared.
                        adapter.owner.filtered = true;
                    }
                }
                // The matches go into a new ArrayList, so a search never changes allFiles itself.
                result = filteredList;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // publishResults reads only values, so count is left at its default.
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Sets displayedFiles on the UI thread, because performFiltering runs on a worker thread.
        adapter.owner.displayedFiles = (ArrayList<File>) results.values;
        // Notified before the empty check, so the grid redraws from the new list even when that
        // list is empty.
        adapter.notifyDataSetChanged();

        // Show or hide emptyView based on the filtered list
        if (adapter.owner.displayedFiles.isEmpty()) {
            adapter.owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.owner.emptyView.setVisibility(View.GONE);
        }
    }

}
