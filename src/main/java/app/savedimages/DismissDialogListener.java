package app.savedimages;

import android.view.View;

/**
 * Dismisses the given dialog if it is showing. Both type values behave the same way.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final int type;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                androidx.appcompat.app.b_2 dailog = this.dialog;
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                return;
            }
            default: {
                androidx.appcompat.app.b_2 dailog = this.dialog;
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                return;
            }
        }
    }

    public DismissDialogListener(androidx.appcompat.app.b_2 dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
