/*
 * Serves more drawer entries of MainActivity and one PremiumActivity button, picked by kind. Kind
 * 0 closes the drawer and opens ReportUsActivity. Kind 1 closes the drawer and opens this app's
 * Play Store page. Every other kind opens the privacy policy page in a browser from
 * PremiumActivity.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.ReportUsActivity;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;
    public SettingsClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity this$0 = (MainActivity) owner;
                // Closing the drawer makes the same five controls enabled and clickable again
                // after opening it turned them off; 8 is View.GONE.
                this$0.drawerLayout.setVisibility(8);
                this$0.whatsAppCard.setEnabled(true);
                this$0.businessCard.setEnabled(true);
                this$0.savedCard.setEnabled(true);
                this$0.menuButton.setEnabled(true);
                this$0.premiumAnimation.setEnabled(true);
                this$0.whatsAppCard.setClickable(true);
                this$0.businessCard.setClickable(true);
                this$0.savedCard.setClickable(true);
                this$0.menuButton.setClickable(true);
                this$0.premiumAnimation.setClickable(true);
                // Unlike kind 1, this route leaves the ad container's visibility unchanged.
                this$0.startActivity(new Intent(this$0, ReportUsActivity.class));
                return;
            }
            case 1: {
                MainActivity this$02 = (MainActivity) owner;
                this$02.drawerLayout.setVisibility(8);
                this$02.whatsAppCard.setEnabled(true);
                this$02.businessCard.setEnabled(true);
                this$02.savedCard.setEnabled(true);
                this$02.menuButton.setEnabled(true);
                this$02.premiumAnimation.setEnabled(true);
                this$02.whatsAppCard.setClickable(true);
                this$02.businessCard.setClickable(true);
                this$02.savedCard.setClickable(true);
                this$02.menuButton.setClickable(true);
                this$02.premiumAnimation.setClickable(true);
                // 0 is View.VISIBLE; the ad only comes back for users without a purchase.
                if (!this$02.isPremiumPurchased) {
                    this$02.adContainer2.setVisibility(0);
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                // The store page uses a fixed package id instead of getPackageName().
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.download.whatstatus"));
                // If no app can open the URL, startActivity throws ActivityNotFoundException,
                // which is caught, so the click does nothing.
                try {
                    this$02.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
            }
            default: {
                // owner must be a PremiumActivity here, even though only Context methods are used
                // after the cast.
                Context context = (PremiumActivity) owner;
                int flags = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(context, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.example/privacypolicy.htm"));
                // This branch first checks for a handler with resolveActivity and shows a long
                // toast when there is none, instead of catching the exception as kind 1 does.
                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent2);
                } else {
                    Toast.makeText(context, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
