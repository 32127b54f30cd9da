/*
 * Takes the AppUpdateInfo from a completed check and acts only when its availability code is 2 and
 * an immediate update is allowed. In that case it asks the AppUpdateManager held in criteria to
 * start the immediate flow from the MainActivity held in owner. The result is tied to that
 * activity's REQUEST_CODE_downloaded.
 */
package app.callbacks;

import android.widget.Toast;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.Objects;

/**
 * Handles the result of the in-app update check.
 */
public final class EventMetadataLoader implements OnSuccessListener<Object> {
    /**
     * Both fields are cast on every success, criteria to AppUpdateManager and owner to
     * MainActivity, so any other types throw ClassCastException.
     */
    public final Object criteria;
    public final Object owner;

    public EventMetadataLoader(Object owner, Object criteria) {
        this.owner = owner;
        this.criteria = criteria;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = (MainActivity) owner;
        AppUpdateManager updateManager = (AppUpdateManager) criteria;
        AppUpdateInfo it = (AppUpdateInfo) obj;
        Objects.requireNonNull(activity, "this$0");
        if (it.updateAvailability() == 2 && it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                updateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, activity.REQUEST_CODE_downloaded);
            } catch (Exception e) {
                Toast.makeText(activity, activity.getResources().getString(R.string.please_update), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
