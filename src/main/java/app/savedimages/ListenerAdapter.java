/*
 * Connects one fragment to the host activity's search and refresh callbacks. filter forwards a
 * query to the fragment's adapter filter and uses kind to choose the fragment type. refresh always
 * treats the fragment as a VideosFragment and reloads it.
 */
package app.savedimages;

import androidx.fragment.app.Fragment;

import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts5;

import java.util.Objects;

public final class ListenerAdapter implements Tablayouts5.SearchTarget, Tablayouts2.SearchTarget, Tablayouts3.RefreshListener {
    /**
     * Selects the cast in filter2: 0 means a SavedImagesFragment, any other value means a
     * SavedImagesFragment3. VideosFragment passes 2 and registers the instance only as its refresh
     * listener.
     */
    public final int kind;
    public final Fragment fragment;

    public final void filter(String query) {
        filter2(query);
    }

    public final void filter2(String query) {
        switch (kind) {
            case 0:
                SavedImagesFragment savedImagesFragment = (SavedImagesFragment) fragment;
                SavedImagesFragment.ImageAdapter adapter = savedImagesFragment.adapter;
                // Throws NullPointerException if the fragment has not built its adapter yet,
                // instead of failing later inside the filter call.
                Objects.requireNonNull(adapter);
                adapter.getFilter().filter(query);
                break;

            default:
                SavedImagesFragment3 savedImagesFragment3 = (SavedImagesFragment3) fragment;
                SavedImagesFragment3.ImageGridAdapter adapter3 = savedImagesFragment3.adapter;
                Objects.requireNonNull(adapter3);
                // A new ImageFilter is created for each query rather than taken from the adapter.
                SavedImagesFragment3.ImageGridAdapter.ImageFilter filter3 = adapter3.new ImageFilter();
                filter3.filter(query);
                break;

        }
    }

    @Override
    public final void refresh() {
        VideosFragment videosFragment = (VideosFragment) fragment;
        videosFragment.refresh();
    }

    public ListenerAdapter(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

}
