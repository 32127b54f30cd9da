/*
 * Click handler for two screens chosen by kind. Kind 0 requires both report fields to be filled;
 * it builds a send intent for one mail app with the activity's attachment, starts it and closes
 * the form. If a field is empty it only shows a prompt. Any other kind opens a store listing
 * through the market scheme and falls back to the web listing when nothing handles that.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.download.whatstatus.Activity.ReportUsActivity;
import com.download.whatstatus.R;

import databinding.ReportUsBinding;

import app.savedimages.StatusVideoFragment2;

public final class ReportClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ReportUsActivity activity = (ReportUsActivity) this.target;
                int none = ReportUsActivity.NONE;
                ReportUsBinding binding = activity.binding;
                CharSequence text = binding.subjectInput.getText();
                // Only length is checked, so whitespace-only text counts as filled; an empty
                // subject or message falls through to the please_fill toast.
                if (text.length() != 0) {
                    binding = activity.binding;
                    text = binding.messageInput.getText();
                    if (text.length() != 0) {
                        binding = activity.binding;

                        String subject = binding.subjectInput.getText().toString();
                        binding = activity.binding;

                        String message = binding.messageInput.getText().toString();
                        // The Uri stored on the activity is sent as EXTRA_STREAM, and
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                        Uri attachment = activity.pendingUri;

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        // setPackage limits the intent to one mail app, so if that app is missing
                        // startActivity throws and the catch below shows a toast.
                        sendIntent.setPackage("com.google.android.gm");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@statusapp.example"});
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            // If Gmail is available, this will open Gmail directly for sending email
                            activity.startActivity(sendIntent);
                        } catch (ActivityNotFoundException e) {
                            // Gmail is not installed
                            Toast.makeText(activity, "Gmail app is not installed", Toast.LENGTH_SHORT).show();
                        }
                        // finish runs whether or not the send started, so the form closes in both
                        // cases.
                        activity.finish();
                        return;
                    }
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.please_fill), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Fragment fragment = (StatusVideoFragment2) this.target;
                View rootView = StatusVideoFragment2.rootView;
                try {
                    // The market scheme needs a store app; the catch retries with the https
                    // listing when no activity handles it.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.lbe.parallel.intl")));
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lbe.parallel.intl")));
                }
            }
        }
    }

    public ReportClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
