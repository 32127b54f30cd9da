/*
 * Reads which saved folder and list the calling grid passed in the intent, picks the video at the
 * position stored in settings_prefs, and plays it in a VideoView with the file name as its title.
 * Delete is confirmed in a dialog whose two buttons share one DeleteConfirmListener holding this
 * activity.
 */
package com.download.whatstatus.Activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.download.whatstatus.R;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.DeleteConfirmListener;
import base.BaseActivity;

/**
 * Viewer of one saved status video, opened for result from the saved-video grids. It plays the
 * video the grid stored under settings_prefs/index in the list it was handed, and deletes it on
 * request (DeleteConfirmListener), answering RESULT_OK after a delete.
 */
public class VideosList extends BaseActivity {
    /** A share chooser is open; the saved grids clear it when they resume. */
    public static boolean sharing;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread even when posted
     * from a worker.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Which saved folder the video is from: each is non-null only when its extra was sent. */
    public String whatsappMode, whatsappParallelMode, businessMode, businessParallelMode, saveAllMode;
    /** Non-null when the grid was neither filtered nor sorted. */
    public String simpleMode;
    public String filterData;
    public ArrayList sortList;
    public ArrayList filterList;
    /** The shown video under the name each list mode uses. */
    public String currentWhatsappPath, currentFilteredPath, currentSortedPath;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list);
        videoView = findViewById(R.id.video_view);

        Bundle extras = getIntent().getExtras();
        // getExtras must be non-null, so the activity has to be started with at least one extra.
        whatsappMode = extras.getString("Wtsap");
        whatsappParallelMode = extras.getString("Wtsap_paralel");
        businessMode = extras.getString("Wtsap_businuess");
        businessParallelMode = extras.getString("Wtsap_businuess_paralel");
        saveAllMode = extras.getString("save_ALL");
        simpleMode = extras.getString("simple");
        filterData = extras.getString("filterdata");
        // Both lists arrive as Serializable extras and are cast without element types; their
        // elements are turned into paths with String.valueOf below.
        sortList = (ArrayList) getIntent().getSerializableExtra("sortlist");
        filterList = (ArrayList) getIntent().getSerializableExtra("filterlist");

        SharedPreferences settings = getSharedPreferences("settings_prefs", MODE_PRIVATE);
        // The index comes from preferences rather than the intent, so the grid must write
        // settings_prefs/index before starting this screen; 0 is used when it is absent.
        int index = settings.getInt("index", 0);
        // sortList wins when both are sent, so at least one of them must be present. For example,
        // sortList [a.mp4, b.mp4] with index 1 plays b.mp4.
        ArrayList list = sortList != null ? sortList : filterList;
        String path = String.valueOf(list.get(index));
        // One path is stored under all three names, so code reading any of them gets the shown
        // video.
        currentWhatsappPath = path;
        currentFilteredPath = path;
        currentSortedPath = path;

        // getSupportActionBar returns null when the theme has no action bar, so this screen relies
        // on a theme that has one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(new File(path).getName());
        // Uri.fromFile gives a file Uri, so the list entry must be a local file path, not
        // content-URI text.
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.start();

        findViewById(R.id.delete).setOnClickListener(v -> {
            DeleteConfirmListener listener = new DeleteConfirmListener(this);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_msg)
                    .setPositiveButton(R.string.yes, listener)
                    .setNegativeButton(R.string.no, listener)
                    .show();
        });
    }

    /** Deletes a file, or a folder with everything in it. */
    public final boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable folder, so the loop is skipped
        // and only delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The children's results are ignored; the return value reports only whether this file or
        // folder itself was removed, and a folder whose children remain gives false.
        return file.delete();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour, so both close the viewer the same way.
        onBackPressed();
        return true;
    }
}
