/*
 * Serves the drawer menu of MainActivity and one PremiumActivity button, chosen by kind. Kind 0
 * opens the drawer and locks the five main controls. Kind 1 closes the drawer, unlocks the
 * controls and offers a plain-text share of the app's store page. Every other kind opens the Play
 * Store subscriptions page from PremiumActivity.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.download.whatstatus.R;

import java.util.Objects;

import textutil.StringUtil;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;
    public MainMenuClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity this$0 = (MainActivity) owner;
                // Both enabled and clickable are turned off so that taps on the cards and buttons
                // under the open drawer are ignored.
                this$0.whatsAppCard.setEnabled(false);
                this$0.businessCard.setEnabled(false);
                this$0.savedCard.setEnabled(false);
                this$0.menuButton.setEnabled(false);
                this$0.premiumAnimation.setEnabled(false);
                this$0.whatsAppCard.setClickable(false);
                this$0.businessCard.setClickable(false);
                this$0.savedCard.setClickable(false);
                this$0.menuButton.setClickable(false);
                this$0.premiumAnimation.setClickable(false);
                // 0 is View.VISIBLE; the ad container goes to 4, View.INVISIBLE, so it is hidden
                // but keeps its layout space.
                this$0.drawerLayout.setVisibility(0);
                this$0.adContainer2.setVisibility(4);
                return;
            }
            case 1: {
                MainActivity this$02 = (MainActivity) owner;
                // 8 is View.GONE, so the closed drawer takes no space.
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
                // The ad container is shown again only for users without a purchase; for other
                // users it stays as it was.
                if (!this$02.isPremiumPurchased) {
                    this$02.adContainer2.setVisibility(0);
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                // The text is the recommendation line with the app_name2 string, two line breaks,
                // then the store details URL ending in this app's package name, joined through
                // StringUtil.concat.
                intent.putExtra("android.intent.extra.TEXT", StringUtil.concat(new StringBuilder("Let me recommend you ").append(this$02.getString(R.string.app_name2)).append("\n\n").toString(), "https://play.google.com/store/apps/details?id=").append(this$02.getPackageName()).toString());
                this$02.startActivity(Intent.createChooser(intent, "choose one"));
                return;
            }
            default: {
                Context context = (PremiumActivity) owner;
                int flags = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(context, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"));
                // resolveActivity returns null when no installed app handles the VIEW intent, so
                // the toast takes the place of a start that would throw ActivityNotFoundException.
                if (intent2.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent2);
                } else {
                    Toast.makeText(context, "Play Store not Installed!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
