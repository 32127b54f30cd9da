package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.callbacks.ShareIntentHelper;

public final class VideoShareListener implements View.OnClickListener{
        public final int index;
        public final VideoListAdapter2 fragment;

        public VideoShareListener(VideoListAdapter2 fragment, int index) {
                this.fragment = fragment;
                this.index = index;
        }

        @Override
        public void onClick(View view) {
                if (Build.VERSION.SDK_INT > 29) {
                        String url;
                        // Also records the path in statusUrl and the position in the static
                        // selectedPosition, as the save listener does.
                        fragment.statusUrl=fragment.prefetcher.getItem(index).path;
                        VideoListAdapter2.selectedPosition=index;
                        String filePath = fragment.statusUrl;


                        Intent sendIntent = new Intent(Intent.ACTION_SEND);

                        // Uri.parse does not validate its input. A content URI string passes
                        // through unchanged, while a plain file path becomes a URI with no scheme.
                        Uri imgUri = Uri.parse(url = filePath);

                                                        sendIntent.setType("*/*");
                                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                                                        sendIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                                                        sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + fragment.context.getResources().getString(com.download.whatstatus.R.string.recomend) + " " + fragment.context.getString(com.download.whatstatus.R.string.app_name2) + "\n\n" + "https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName() + "");
                                                        fragment.context.startActivity(Intent.createChooser(sendIntent, fragment.context.getResources().getString(com.download.whatstatus.R.string.share_via)));

                } else {
                        String videoPath = fragment.prefetcher.getItem(index).path;
                        VideoListAdapter2.selectedPosition = index;

                        Intent imageIntent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");


                        imageIntent.putExtra(Intent.EXTRA_STREAM,

                                FileProvider.getUriForFile(fragment.context.getApplicationContext(),
                                        new StringBuffer().append(fragment.context.getPackageName()).append(".provider").toString(),
                                        new File(videoPath)));
                        imageIntent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        imageIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you " + fragment.context.getString(com.download.whatstatus.R.string.app_name2) + "\n\n" + "https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName() + "");
                        // The chooser title here is fixed English text, unlike the localized
                        // share_via string in the other branch.
                        fragment.context.startActivity(Intent.createChooser(imageIntent, "Share via"));


                }
        }



}
