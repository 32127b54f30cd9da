package app.savedimages;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.download.whatstatus.Activity.MainActivity;

import java.util.Objects;

import search.SearchFragment;

/**
 * A click handler shared by two screens. kind 0 returns from a StatusFragment to MainActivity. Any
 * other kind clears the SearchFragment query and refreshes its state, or does nothing when there
 * is no field.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StatusFragment statusFragment = (StatusFragment) this.target;
                View rootView = StatusFragment.rootView;
                Objects.requireNonNull(statusFragment);
                statusFragment.s0(new Intent(statusFragment.h0(), MainActivity.class));
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                EditText editText = searchFragment.editText;
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    searchFragment.refreshState();
                    return;
                }
                return;
        }
    }

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
