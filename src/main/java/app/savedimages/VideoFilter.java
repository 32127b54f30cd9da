/*
 * Filters the saved-video grid by a case-insensitive substring of the file name. performFiltering
 * builds the match list from the fragment's full allFiles on the filter worker thread.
 * publishResults then swaps that list into filteredFiles, refreshes the adapter and shows or hides
 * the shared empty-state text.
 */
package app.savedimages;

import android.view.View;
import android.widget.Filter;

import java.io.File;
import java.util.ArrayList;

public final class VideoFilter extends Filter {
    private final SavedVideosFragment.VideoAdapter adapter;

    public VideoFilter(SavedVideosFragment.VideoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Runs on the filter worker thread; the new list is only set on the fragment in
     * publishResults.
     */
    @Override
    public FilterResults performFiltering(CharSequence query) {

        // An empty query returns allFiles itself, not a copy, so the grid shows the full scan
        // again, and filtering keeps the value it had.
        String filterPattern = query.toString();
        Object resultValues = adapter.fragment.filteredFiles;
        if (filterPattern.isEmpty()) {
            resultValues = (adapter.fragment.allFiles);

        } else {
            // If the loop throws, resultValues keeps the current filteredFiles and the grid stays
            // as it was.
            try {
                ArrayList<File> listData = new ArrayList<>();
                for (File item : adapter.fragment.allFiles) {
                    // Both sides are lower-cased, so the query "cat" matches "MyCat.mp4". Each
                    // call starts from allFiles, so a narrowed query does not depend on the
                    // previous result.
                    if (item.getName().toLowerCase().contains(filterPattern.toLowerCase())) {
                        listData.add(item);
                        // Set only on a match, and from the worker thread, so a query with no hits
                        // leaves filtering unchanged while the grid empties.
                        adapter.fragment.filtering= true;
                    }
                }
                resultValues = listData;
                adapter.fragment.filterMode="filter";
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        FilterResults results = new FilterResults();
        results.values = resultValues;
        return results;
    }

    @Override
    public void publishResults(CharSequence query, FilterResults filterResults) {
        // Sets the new list on the UI thread; an empty result shows the shared empty-state text.
        adapter.fragment.filteredFiles =(ArrayList<File>) filterResults.values;
        adapter.notifyDataSetChanged();

        if(adapter.fragment.filteredFiles.isEmpty()){
            SavedImagesFragment.emptyText.setVisibility(View.VISIBLE);;
        }
        else
            SavedImagesFragment.emptyText.setVisibility(View.GONE);;
    }
}
