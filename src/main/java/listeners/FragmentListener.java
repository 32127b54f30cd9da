/*
 * Adapts one fragment to both tab screens' search interfaces.
 */
package listeners;

import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts4;

/**
 * Links a tab screen's search box to the fragment it shows: Tablayouts4 reads {@link #fragment} to reach the
 * shown list, and Tablayouts1 hands each query on to the fragment.
 */
public final class FragmentListener implements Tablayouts4.SearchPresenter, Tablayouts1.OnSearchListener {

    /**
     * Typed Object so that one class can hold the fragment for either screen.
     */
    public final Object fragment;

    public FragmentListener(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must implement Tablayouts1.OnSearchListener, or this cast throws
     * ClassCastException when a query arrives.
     */
    @Override
    public void onSearchQuery(String query) {
        ((Tablayouts1.OnSearchListener) fragment).onSearchQuery(query);
    }
}
