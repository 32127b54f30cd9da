/*
 * Click handler that closes its dialog, opens the app named by packageName, and records the click
 * in the "MyPrefs" preferences under prefKey, set to true.
 */
package dialog.repost;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class LaunchAppListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String packageName;
    public final String prefKey;
    public final String errorMessage;

    public LaunchAppListener(AlertDialog alertDialog, Context context, String str, String str2, String str3) {
        this.dialog = alertDialog;
        this.context = context;
        this.packageName = str;
        this.prefKey = str2;
        this.errorMessage = str3;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog2 = this.dialog;
        Context context = this.context;
        String str = this.packageName;
        String str2 = this.prefKey;
        String str3 = this.errorMessage;
        // The dialog is closed first, so it is gone whether or not the launch below succeeds.
        if (alertDialog2.isShowing()) {
            alertDialog2.dismiss();
        }
        // Any exception from the lookup or the start is caught and shown to the user as
        // errorMessage in a short toast.
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(str));
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), str3, Toast.LENGTH_SHORT).show();
        }
        // The flag is written whether or not the launch worked, and apply saves it asynchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        edit.putBoolean(str2, true);
        edit.apply();
    }
}
