/*
 * Dialog click listener that finishes the manager on any press and ignores which button was
 * pressed.
 */
package app.ads.internal;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final AdManager manager;

    public CancelClickListener(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.manager.finish();
    }
}
