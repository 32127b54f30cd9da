/*
 * Extends the AppCompat dialog builder so the yes/no layout can be set through several method
 * names, and so the cancelable setting held in params is applied at create time, after callers
 * have had their chance to change it.
 */
package alerts;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.download.whatstatus.R;

/**
 * Builds the app's yes/no dialog ({@code R.layout.dialog_yes_no}: title {@code textView19}, message
 * {@code textView20}, buttons {@code no} and {@code yes}); callers fill in the texts after it is shown.
 */
public class DialogBuilder extends AlertDialog.Builder {

    /** Settings the callers set directly before the dialog is created. */
    public static class Params {
        public boolean cancelable = true;
    }

    public final Params params = new Params();

    public DialogBuilder(Context context) {
        super(context);
    }

    /** Uses the yes/no layout as the dialog's content. */
    public DialogBuilder setContentLayout() {
        setView(R.layout.dialog_yes_no);
        return this;
    }

    public DialogBuilder applyCustomView() {
        return setContentLayout();
    }

    public DialogBuilder applyCustomLayout() {
        return setContentLayout();
    }

    @Override
    public AlertDialog create() {
        // Copied here rather than when params changes, so setting params.cancelable after
        // construction still takes effect; it also replaces any earlier setCancelable call made on
        // this builder.
        setCancelable(params.cancelable);
        return super.create();
    }
}
