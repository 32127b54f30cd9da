/*
 * Stores the index of the clicked dialog item in a shared counter, so other code holding the same
 * counter can read the choice.
 */
package app.ads.internal;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class SelectionClickListener implements DialogInterface.OnClickListener {

    public final AtomicInteger selection;

    public SelectionClickListener(AtomicInteger atomicInteger) {
        this.selection = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selection.set(i);
    }
}
