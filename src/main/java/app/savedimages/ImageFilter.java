package app.savedimages;

import android.widget.Filter;

import app.savedimages.ImageListFragment2.ImageAdapter;

import java.io.File;
import java.util.ArrayList;

public final class ImageFilter extends Filter {

	public final ImageAdapter adapter;

    public ImageFilter (ImageAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		// Runs on the Filter worker thread; the list is set on the fragment in publishResults. A
		// null constraint throws here.
		final String text = constraint.toString();
		ArrayList<File> filtered = adapter.fragment. filteredFiles;
		if (text.isEmpty()) {
			// An empty query puts back the full list itself, not a copy, but never resets
			// isFiltering.
			filtered = adapter.fragment. files;
		} else {

			try {
				ArrayList<File> result = new ArrayList<>();

				for (final File f : adapter.fragment. files) {

					// Matches the lower-cased query against the lower-cased file name, for example
					// "IMG" matches "img_01.jpg".
					if (f.getName().toLowerCase().contains(text.toLowerCase())) {
						result.add(f);
						// Set only when something matches, so a query with no matches leaves
						// isFiltering as it was.
						adapter.fragment. isFiltering = true;
					}
				}
				filtered = result;
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}

		final FilterResults results = new FilterResults();
		results.values = filtered;
		return results;
	}

	@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread: sets the list the worker built, then redraws the grid.
			adapter.fragment. filteredFiles = (ArrayList<File>) results.values;
		adapter.notifyDataSetChanged();
		}
	}
