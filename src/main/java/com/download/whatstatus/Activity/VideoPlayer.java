/*
 * Plays status videos one at a time, and lets the user step through them, save a copy or delete
 * the current one. onCreate picks the source from whichever of four intent extras is non-null,
 * checked in a fixed order. On API 30 and up it takes the list from the "mylist" string extra.
 * Below that it builds the list with collectVideos from a .Statuses folder or from the folder
 * named by RepostDialogs.pendingText. It then indexes the list with a static position read from
 * the matching adapter. currentindex and currentPath are the shared state: swipes and the
 * next/back buttons move them, and copyToDownloadFolder and videodownload read currentPath.
 * progressUpdater and progressHandler keep the seek bar and time labels in step, and the four save
 * methods copy a content Uri into a per-source folder under Downloads unless a file with the same
 * key name is already there.
 */
package com.download.whatstatus.Activity;

import textutil.StringUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.callbacks.ButtonClickListener;
import app.callbacks.CompletionListener;
import app.callbacks.MultiTaskRunnable;
import app.callbacks.PreparedListener;
import app.callbacks.RepostClickListener;
import app.callbacks.ShareClickListener;

import app.statussaver.StatusVideoAdapter;
import app.statussaver.VideoListAdapter;
import app.statussaver.VideoListAdapter2;
import app.statussaver.VideoListAdapter3;

import dialog.repost.RepostDialogs;

import locale.LocaleHelper;

import com.download.whatstatus.R;

import base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class VideoPlayer extends BaseActivity {
    public static final int DEFAULT_POSITION;
    /**
     * Play/pause button whose icon togglePlayPause swaps between the play and pause drawables.
     */
    public ImageView btnplay;
    /**
     * Path or Uri string of the video now loaded; every navigation step rewrites it together with
     * currentindex, and the title, copy and delete code read it.
     */
    public String currentPath;
    /**
     * Index into playlist (API 30 and up) or fileListVideo (below), kept within 0..size-1 by the
     * bounds checks in each navigation method.
     */
    public int currentindex;
    /**
     * Videos found by collectVideos on API 29 and below, newest first per folder; left null on API
     * 30 and up, where playlist is used instead.
     */
    public ArrayList<File> fileListVideo;
    /**
     * Name of the last file seen while listing a save folder; only written and logged.
     */
    public String last_File;
    public TextView curTime,totalTime;
    /**
     * Set by each save method's duplicate check; reset to false at the start of every save call.
     */
    public boolean alreadypresent;
    /**
     * Names collected from save folders for the duplicate check; created empty in onCreate, so the
     * save methods must not run before it.
     */
    public ArrayList<String> myFileslist;
    public SeekBar seekBar;
    public VideoView videoView;
    /**
     * Counts back-button presses and right swipes; reset to 0 on the third, which does not change
     * how far the step goes.
     */
    public int previousClicks = 0;
    /**
     * Counts next-button presses and left swipes; reset to 0 on the fifth, with the same one-step
     * advance either way.
     */
    public int nextClicks = 0;

    /**
     * The four extra* fields hold the intent extras that pick the source; only one is expected to
     * be non-null, and the first non-null in declaration order wins in onCreate.
     */
    public String extraWhatsAppPath;
    public String extraBusinessPath;
    public String extraWhatsAppParallelPath;
    public String extraBusinessParallelPath;
    /**
     * Set from the same four extras as the extra* fields, so each pair holds equal values.
     */
    public String savedWhatsAppPath;
    public String savedWhatsAppParallelPath;
    public String savedBusinessPath;
    public String savedBusinessParallelPath;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Runs on the thread that created the activity, so other threads can update the views by
     * sending it messages. Each message's what field is taken as the playback position in
     * milliseconds. Any exception, such as a view that is already gone, is dropped so a late
     * message cannot crash the activity.
     */
    public Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // The position goes both to the seek bar and, formatted, to curTime; totalTime is
                // refreshed from the view's duration on every message.
                int currentPosition = msg.what;
                seekBar.setProgress(currentPosition);
                String elapsedTime = formatTime(currentPosition);
                curTime.setText(elapsedTime);
                String totalTime2 = formatTime(videoView.getDuration());
                totalTime.setText(totalTime2);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Formats milliseconds as minutes:seconds, with seconds padded to two digits and minutes not
     * wrapped into hours. Example: 125000 → 125 s → 2 min 5 s → "2:05"; 3900000 → "65:00". Integer
     * division truncates toward zero, so -1 gives "0:00".
     */
    public final String formatTime(int i) {
        int elapsedTime = i / 1000;
        int elapsedTime2 = elapsedTime / 60;
        int elapsedTime3 = elapsedTime % 60;
        String totalTime = "";
        // Concatenating with an empty string turns the int minutes into text.
        String str = totalTime + elapsedTime2;

        String totalTime2 = str + ":";
        // Pads 0–9 seconds so 5 s shows as ":05", not ":5".
        if (elapsedTime3 < 10) {
            totalTime2 = totalTime2 + "0";
        }
        return totalTime2 + elapsedTime3;
    }

    /**
     * Moves the seek bar to the current position, then posts itself again through seekBar after
     * 1000 ms. The loop ends on the first run that finds the video not playing, and
     * togglePlayPause starts it again on resume.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            // The null check guards only the progress update; the re-post below uses seekBar as
            // well.
            if (seekBar != null) {
                seekBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) {
                // Posting through the seek bar ties the callback to that view's queue, which is
                // why onDestroy removes it through seekBar.
                seekBar.postDelayed(progressUpdater, 1000);
            }
        }
    };
    /**
     * Raw list of path or Uri strings from the "mylist" extra, used for navigation on API 30 and
     * up; it stays null if that extra is missing.
     */
    public ArrayList playlist;


    /**
     * Copies the status at a content Uri into Downloads/StatusSaver_whtsap unless a file whose
     * name contains the same key is already listed. Toasts report "already saved" or "saved";
     * nothing is copied and no toast shows if the folder cannot be listed. A failure to open the
     * source or the target is thrown to the caller. The other three save methods follow the same
     * steps with a different folder.
     */
    public final void saveWhatsAppStatus(String filePath) throws IOException {
        // Cleared first so an earlier call's result cannot suppress this save.
        alreadypresent = false;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // A failed open is passed on to the caller.
            assetFileDescriptor = getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r");
        } catch (FileNotFoundException e) {
            throw e;
        }
        FileInputStream fileInputStream = null;
        try {
            // If creating the stream fails it is only logged, and fileInputStream stays null for
            // the copy below.
            fileInputStream = assetFileDescriptor.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The folder is made before it is listed, so listFiles below normally returns an array,
        // even an empty one.
        String wPFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_whtsap";
        File wpDirectory = new File(wPFolderPath);
        if (!wpDirectory.exists()) {
            wpDirectory.mkdirs();
        }

        // The key is up to 30 characters after ".Statuses%2F" in filePath; without the marker it
        // is empty and no saved name counts as a duplicate.
        String[] parts = filePath.split(".Statuses%2F");
        String subsy = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
        // The millisecond timestamp keeps repeated saves with the same key from clashing by name.
        // Example: key "abc.mp4" gives "abc.mp4_<millis>.mp4".
        File targetLocation = new File(wpDirectory, subsy + "_" + System.currentTimeMillis() + ".mp4");
        // Lists the same folder as wpDirectory; a null result means it could not be read, and the
        // whole save is skipped.
        File files[] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_whtsap").listFiles();
        if (files != null) {
            for (File file : files) {
                last_File = file.getName();
                System.out.println(last_File);
                // Entries are appended and never cleared in this class, so names gathered by
                // earlier calls, from any of the four save folders, also count in the check below.
                myFileslist.add(last_File);
                Log.d("MyFile :", "File Output: " + last_File + ", Sub str: " + subsy);
            }
            // The first name that contains the key marks the video as already saved, shows the
            // "already saved" toast and stops the scan. split takes a regular expression, so the
            // dot before "Statuses" matches any single character.
            for (int i = 0; i < myFileslist.size(); i++) {
                if (!subsy.isEmpty() && myFileslist.get(i).contains(subsy)) {
                    Toast.makeText(VideoPlayer.this, getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                    alreadypresent = true;
                    break;
                }
            }
            if (!alreadypresent) {
                // The success toast is shown before any byte is copied.
                Toast.makeText(VideoPlayer.this, getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
                // Clears a file left with the exact same name so the new copy starts empty.
                if (targetLocation.exists()) {
                    targetLocation.delete();
                }
                FileOutputStream out = null;
                try {
                    // A failure to create the target is passed on to the caller before any data
                    // moves.
                    out = new FileOutputStream(targetLocation);
                } catch (FileNotFoundException e) {
                    throw e;
                }
                byte[] buf = new byte[1024];
                int i = 0;
                // Copies in 1 KB chunks until read returns 0 or -1. A read error is logged and
                // ends the copy.
                while (true) {
                    try {
                        i = fileInputStream.read(buf);
                        if (i <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        out.write(buf, 0, i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Both streams are closed only when the loop ends normally; an exception thrown
                // above leaves them open.
                fileInputStream.close();
                out.close();
            }
        }
        // Logged on every non-throwing path, including skips and duplicates.
        Log.v("", "Copy file successful.");
    }

    /**
     * Same steps as saveWhatsAppStatus, with Downloads/StatusSaver_businuess as the target folder.
     */
    public final void saveBusinessStatus(String filePath) throws IOException {
        alreadypresent = false;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r");
        } catch (FileNotFoundException e) {
            throw e;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = assetFileDescriptor.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Folder name used both here and for the listing below; both must stay equal for the
        // duplicate check to see this folder.
        String wPFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess";
        File wpDirectory = new File(wPFolderPath);
        if (!wpDirectory.exists()) {
            wpDirectory.mkdirs();
        }
        // The same key as in the other save methods.
        String[] parts = filePath.split(".Statuses%2F");
        String subsy = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
        File targetLocation = new File(wpDirectory, subsy + "_" + System.currentTimeMillis() + ".mp4");
        File files[] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess").listFiles();
        // Skips the save when the folder cannot be listed, as in the other save methods.
        if (files != null) {
            for (File file : files) {
                last_File = file.getName();
                System.out.println(last_File);
                myFileslist.add(last_File);
                Log.d("MyFile :", "File Output: " + last_File + ", Sub str: " + subsy);
            }
            for (int i = 0; i < myFileslist.size(); i++) {
                if (!subsy.isEmpty() && myFileslist.get(i).contains(subsy)) {
                    Toast.makeText(VideoPlayer.this, getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                    alreadypresent = true;
                    break;
                }
            }
            if (!alreadypresent) {
                Toast.makeText(VideoPlayer.this, getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
                if (targetLocation.exists()) {
                    targetLocation.delete();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(targetLocation);
                } catch (FileNotFoundException e) {
                    throw e;
                }
                byte[] buf = new byte[1024];
                int i = 0;
                while (true) {
                    try {
                        i = fileInputStream.read(buf);
                        if (i <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        out.write(buf, 0, i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fileInputStream.close();
                out.close();
            }
            // Unlike the other three save methods, this log line sits inside the listing check, so
            // it is skipped when the folder cannot be listed.
            Log.v("", "Copy file successful.");
        }
    }


    /**
     * Same steps as saveWhatsAppStatus, with Downloads/StatusSaver_businuess_paralel as the target
     * folder.
     */
    public final void saveBusinessParallelStatus(String filePath) throws IOException {
        alreadypresent = false;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r");
        } catch (FileNotFoundException e) {
            throw e;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = assetFileDescriptor.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must match the folder listed below so the duplicate check sees what earlier calls saved
        // here.
        String wPFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess_paralel";
        File wpDirectory = new File(wPFolderPath);
        if (!wpDirectory.exists()) {
            wpDirectory.mkdirs();
        }
        // The same key as in the other save methods.
        String[] parts = filePath.split(".Statuses%2F");
        String subsy = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
        File targetLocation = new File(wpDirectory, subsy + "_" + System.currentTimeMillis() + ".mp4");
        File files[] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess_paralel").listFiles();
        // Duplicates are found by key in names, and the list also holds names from the other
        // folders.
        if (files != null) {
            for (File file : files) {
                last_File = file.getName();
                System.out.println(last_File);
                myFileslist.add(last_File);
                Log.d("MyFile :", "File Output: " + last_File + ", Sub str: " + subsy);
            }
            for (int i = 0; i < myFileslist.size(); i++) {
                if (!subsy.isEmpty() && myFileslist.get(i).contains(subsy)) {
                    Toast.makeText(VideoPlayer.this, getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                    alreadypresent = true;
                    break;
                }
            }
            if (!alreadypresent) {
                Toast.makeText(VideoPlayer.this, getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
                if (targetLocation.exists()) {
                    targetLocation.delete();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(targetLocation);
                } catch (FileNotFoundException e) {
                    throw e;
                }
                byte[] buf = new byte[1024];
                int i = 0;
                while (true) {
                    try {
                        i = fileInputStream.read(buf);
                        if (i <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        out.write(buf, 0, i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fileInputStream.close();
                out.close();
            }
        }
        Log.v("", "Copy file successful.");
    }

    /**
     * Same steps as saveWhatsAppStatus, with Downloads/StatusSaver_paralel as the target folder.
     */
    public final void saveParallelStatus(String filePath) throws IOException {
        alreadypresent = false;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r");
        } catch (FileNotFoundException e) {
            throw e;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = assetFileDescriptor.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must match the folder listed below; both are built from the same public Downloads
        // directory.
        String wPFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_paralel";
        File wpDirectory = new File(wPFolderPath);
        if (!wpDirectory.exists()) {
            wpDirectory.mkdirs();
        }
        // The same key as in the other save methods.
        String[] parts = filePath.split(".Statuses%2F");
        String subsy = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
        File targetLocation = new File(wpDirectory, subsy + "_" + System.currentTimeMillis() + ".mp4");
        File files[] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_paralel").listFiles();
        if (files != null) {
            for (File file : files) {
                last_File = file.getName();
                System.out.println(last_File);
                myFileslist.add(last_File);
                Log.d("MyFile :", "File Output: " + last_File + ", Sub str: " + subsy);
            }
            for (int i = 0; i < myFileslist.size(); i++) {
                if (!subsy.isEmpty() && myFileslist.get(i).contains(subsy)) {
                    Toast.makeText(VideoPlayer.this, getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                    alreadypresent = true;
                    break;
                }
            }
            if (!alreadypresent) {
                Toast.makeText(VideoPlayer.this, getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
                if (targetLocation.exists()) {
                    targetLocation.delete();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(targetLocation);
                } catch (FileNotFoundException e) {
                    throw e;
                }
                byte[] buf = new byte[1024];
                int i = 0;
                while (true) {
                    try {
                        i = fileInputStream.read(buf);
                        if (i <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        out.write(buf, 0, i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fileInputStream.close();
                out.close();
            }
        }
        Log.v("", "Copy file successful.");
    }

    /**
     * Walks a folder tree depth first and returns every file whose name ends in ".mp4", a
     * case-sensitive test. Each level is sorted newest first before walking, and a subfolder's
     * videos take that subfolder's place in the order. Example: a.mp4 (newest), sub/ holding
     * b.mp4, then c.jpg gives [a.mp4, b.mp4]. A folder that cannot be listed yields an empty list.
     */
    public final ArrayList<File> collectVideos(File rootFile) {
        ArrayList<File> videos = new ArrayList<File>();
        File[] files = rootFile.listFiles();
        if (files != null) {
            // ModifiedDateComparator casts both arguments to File, which holds here because
            // listFiles returns File[].
            Arrays.sort(files, new ModifiedDateComparator());
        } else {
            return videos;
        }
        // Directories recurse; files not ending in ".mp4" are dropped.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                videos.addAll(collectVideos(files[i]));
            } else if (files[i].getName().endsWith(".mp4")) {
                videos.add(files[i]);
            }
        }
        return videos;
    }

    /**
     * Copies the file at currentPath into Download/<folderName> as <segment>.mp4, using the
     * segment StringUtil.pathSegment takes from currentPath. A file already at that path gets the
     * "already saved" toast instead. After a copy, a media-scanner broadcast lets the gallery
     * index the new file. Errors are toasted and logged, not thrown.
     */
    public final void copyToDownloadFolder(String folderName) {
        ArrayList<File> savedVideos = new ArrayList<File>();
        try {
            // A failure here leaves savedVideos empty.
            savedVideos = collectVideos(new File("/storage/emulated/0/Download/" + folderName + "/"));
        } catch (Exception e) {
        }
        // The folder is made here under getExternalStorageDirectory, while the listing above uses
        // a fixed "/storage/emulated/0" path. File normalizes repeated slashes, and the check
        // below compares path strings.
        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/Download/" + folderName);
        myDir.mkdirs();
        File file = new File(this.currentPath);

        // The segment becomes the saved name, so two sources with the same segment map to the same
        // target file.
        String title = StringUtil.pathSegment(this.currentPath, "/", 1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
        Date date = new Date();
        File destImp = new File(myDir, title + ".mp4");
        // File.equals compares abstract path names, so a match needs the exact same directory
        // string and name.
        if (savedVideos.contains(destImp)) {
            Toast.makeText(this, getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
            try {
                //Starting streams
                FileInputStream fis = new FileInputStream(file);
                FileOutputStream fos = new FileOutputStream(destImp);
                //Copying the source file through its channel
                FileChannel inChannel = fis.getChannel();
                FileChannel outChannel = fos.getChannel();
                // Copies the source through FileChannel.transferTo, starting at offset 0 and
                // covering inChannel.size() bytes.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                fis.close();
                fos.close();
                //Now scanning it so it will be shown on device
                Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destImp));
                sendBroadcast(i);
            } catch (FileNotFoundException e) {
                // Missing source or an uncreatable target lands here and shows the exception text.
                Toast.makeText(this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (Exception e) {
                Toast.makeText(this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the window, reads the source extras and list, loads the selected video, wires the
     * controls, and starts playback only when a source extra is present. It reads
     * getIntent().getExtras() without a null check, so the activity must be started with extras.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_video_player);

        Window window = getWindow();

        // draw the system bar backgrounds and drop the translucent status bar
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));
        final String MyPREFERENCES = "MyAppPreferences";
        // The premium flag is read but not used in this method.
        SharedPreferences sharedPreferences2 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        boolean isPremiumAccount = sharedPreferences2.getBoolean("isPremiumPurchased", false);
        // Resets a static flag on SplashActivity each time this screen opens.
        SplashActivity.adsInitialized = false;

        // The four extras are read here and again below into the saved* fields.
        Bundle extras = getIntent().getExtras();
        this.extraWhatsAppPath = extras.getString("Wtsap");
        extraWhatsAppParallelPath = extras.getString("Wtsap_paralel");
        this.extraBusinessPath = extras.getString("Wtsap_business");
        extraBusinessParallelPath = extras.getString("Wtsap_businuess_paralel");
        extras.getString("save_ALL");

        this.savedWhatsAppPath = extras.getString("Wtsap");

        savedWhatsAppParallelPath = extras.getString("Wtsap_paralel");

        this.savedBusinessPath = extras.getString("Wtsap_business");

        savedBusinessParallelPath = extras.getString("Wtsap_businuess_paralel");

        try {
            // The list is read in a try so a missing extra does not stop onCreate, though playlist
            // then stays null.
            this.playlist = getIntent().getStringArrayListExtra("mylist");
            Log.d("Mylist :", this.playlist.toString() + "\n" + this.playlist.size());
        } catch (Exception mylist_exception) {
        }
        // Created here, so the save methods can only run after onCreate.
        myFileslist = new ArrayList<>();

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0ed357")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Reads the "pos" extra; a missing value makes new File throw, because the File
        // constructor rejects null.
        String extraPath = getIntent().getExtras().getString("pos");

        // The File is built and not used further here.
        File file = new File(extraPath);

        getIntent().getExtras().getInt("position");

        this.curTime = (TextView) findViewById(R.id.curTime);
        this.totalTime = (TextView) findViewById(R.id.totalTime);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.save);

        this.seekBar = (SeekBar) findViewById(R.id.sekbrr);
        this.videoView = (VideoView) findViewById(R.id.vwClick);
        this.btnplay = (ImageView) findViewById(R.id.btnplay);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.share);
        LinearLayout link = (LinearLayout) findViewById(R.id.rep);
        // The repost, share and save views get listeners that receive this activity and the mode
        // value 1.
        link.setOnClickListener(new RepostClickListener(this, 1));
        linearLayout2.setOnClickListener(new ShareClickListener(this, 1));
        linearLayout.setOnClickListener(new ButtonClickListener(this, 1));
        // The "vdo" setting is read and discarded.
        getSharedPreferences("settings_prefs", Context.MODE_PRIVATE).getInt("vdo", 1);

        // The source branches are tried in order, and only the first non-null extra is used.
        if (this.extraWhatsAppPath != null) {
            // SDK_INT > 29 means API 30 or newer, where the playlist passed in the intent is used
            // instead of scanning the file system.
            if (Build.VERSION.SDK_INT > 29) {
                // The start index is taken from the adapter's static selectedPosition, so the
                // adapter must have set it before this activity opens.
                this.currentindex = StatusVideoAdapter.selectedPosition;

                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));
            } else {
                File whatsAppVideoFile = new File(getExternalFilesDir(null).getParent()); //The app's folder under Android/data
                whatsAppVideoFile = new File(whatsAppVideoFile.getParent()); //Going to the parent folder Android/data
                whatsAppVideoFile = new File(whatsAppVideoFile.getParent()); //Going to the parent folder called Android
                whatsAppVideoFile = new File(whatsAppVideoFile.getParent()); //Going to the parent folder called External Storage

                File whatsAppDirectory = new File(whatsAppVideoFile, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
                // The check uses the root derived above, but the folder actually scanned is the
                // fixed /storage/emulated/0 path.
                if (whatsAppDirectory.exists()) {
                    whatsAppDirectory = new File("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
                    this.fileListVideo = collectVideos(whatsAppDirectory);
                } else {
                    whatsAppDirectory = new File("/storage/emulated/0//WhatsApp/Media/.Statuses/");
                    this.fileListVideo = collectVideos(whatsAppDirectory);
                }
                // The index is applied to the freshly scanned list, so it picks the intended video
                // only if this list has the same order as the list the index came from.
                this.currentindex = StatusVideoAdapter.selectedPosition;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));


            }

            // currentPath may be a file path or a content Uri string; Uri.parse accepts both
            // forms.
            this.videoView.setVideoURI(Uri.parse(this.currentPath));
            // Only this branch sets the seek bar maximum here.
            this.seekBar.setMax(this.videoView.getDuration());
        } else if (this.extraWhatsAppParallelPath != null) {
            if (Build.VERSION.SDK_INT > 29) {
                this.currentindex = VideoListAdapter3.selectedPosition;

                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));


            } else {
                // Below API 30 this source scans the folder named by RepostDialogs.pendingText
                // under the fixed storage root.
                File file2 = new File("/storage/emulated/0/" + RepostDialogs.pendingText);
                this.fileListVideo = collectVideos(file2);

                this.currentindex = VideoListAdapter3.selectedPosition;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
            }

            this.videoView.setVideoURI(Uri.parse(this.currentPath));

        } else if (this.extraBusinessPath != null) {
            if (Build.VERSION.SDK_INT > 29) {
                this.currentindex = VideoListAdapter2.selectedPosition;

                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));


            } else {
                File whatsAppVideoFile = new File(getExternalFilesDir(null).getParent()); //The app's folder under Android/data
                whatsAppVideoFile = new File(whatsAppVideoFile.getParent()); //Going to the parent folder Android/data
                whatsAppVideoFile = new File(whatsAppVideoFile.getParent()); //Going to the parent folder called Android
                whatsAppVideoFile = new File(whatsAppVideoFile.getParent()); //Going to the parent folder called External Storage

                File whatsAppDirectory = new File(whatsAppVideoFile, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
                if (whatsAppDirectory.exists()) {
                    whatsAppDirectory = new File("/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
                    this.fileListVideo = collectVideos(whatsAppDirectory);

                } else {
                    whatsAppDirectory = new File("/storage/emulated/0//WhatsApp Business/Media/.Statuses/");
                    this.fileListVideo = collectVideos(whatsAppDirectory);
                }
                this.currentindex = VideoListAdapter2.selectedPosition;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
            }
            this.videoView.setVideoURI(Uri.parse(this.currentPath));
        } else if (this.extraBusinessParallelPath != null) {
            if (Build.VERSION.SDK_INT > 29) {
                this.currentindex = VideoListAdapter.premiumStatus;
                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));
            } else {
                File file2 = new File("/storage/emulated/0/" + RepostDialogs.pendingText);
                this.fileListVideo = collectVideos(file2);

                this.currentindex = VideoListAdapter.premiumStatus;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
            }

            this.videoView.setVideoURI(Uri.parse(this.currentPath));
        }

        // only start playback when one of the status sources was passed in
        if (this.extraWhatsAppPath != null || this.extraWhatsAppParallelPath != null
                || this.extraBusinessPath != null || this.extraBusinessParallelPath != null) {
            // Starts 100 ms into the video before playback begins.
            this.videoView.seekTo(100);
            this.videoView.start();

            // The action-bar title is the segment StringUtil.pathSegment takes from currentPath;
            // each navigation step below refreshes it the same way.
            String text = StringUtil.pathSegment(this.currentPath, "/", 1);
            getSupportActionBar().setTitle(text);
        }

        // The prepared and completion listeners receive this activity.
        this.videoView.setOnPreparedListener(new PreparedListener(this));

        this.videoView.setOnCompletionListener(new CompletionListener(this));

        // The seek bar listener reacts only to progress changes.
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the video; setProgress calls from progressUpdater
                // and progressHandler report fromUser false, so they do not seek back into the
                // video.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }
        });

        // Started once per onCreate on its own thread.
        new Thread(new MultiTaskRunnable(this, 1)).start();
        // The swipe listener overrides the two hooks: left moves to the next video, right to the
        // previous one.
        this.videoView.setOnTouchListener(new SwipeTouchListener(this) {

            // Moves one video forward in playlist on API 30 and up or fileListVideo below, then
            // toggles play state and updates the title. At the last index it returns early, so
            // neither the toggle nor the title runs.
            public void onSwipeLeft() {
                // The counter is raised even when the move is then refused at the end of the list.
                nextClicks++;
                if (Build.VERSION.SDK_INT > 29) {
                    // Both branches advance by exactly one; the fifth swipe only resets nextClicks
                    // to 0.
                    if (nextClicks == 5) {
                        nextClicks = 0;
                        int index = currentindex;
                        // Example: with 4 items and currentindex 3, 3 >= 3 returns; with
                        // currentindex 2 it moves to 3.
                        if (index >= playlist.size() - 1) {
                            return;
                        }
                        int nextIndex = index + 1;
                        currentindex = nextIndex;
                        currentPath = String.valueOf(playlist.get(nextIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    } else {
                        int index = currentindex;
                        if (index >= playlist.size() - 1) {
                            return;
                        }
                        int nextIndex = index + 1;
                        currentindex = nextIndex;
                        currentPath = String.valueOf(playlist.get(nextIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    }

                } else {
                    if (nextClicks == 5) {
                        nextClicks = 0;

                        int index = currentindex;
                        if (index >= fileListVideo.size() - 1) {
                            return;
                        }
                        int nextIndex = index + 1;
                        currentindex = nextIndex;
                        currentPath = String.valueOf(fileListVideo.get(nextIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    } else {
                        int index = currentindex;
                        if (index >= fileListVideo.size() - 1) {
                            return;
                        }
                        int nextIndex = index + 1;
                        currentindex = nextIndex;
                        currentPath = String.valueOf(fileListVideo.get(nextIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    }
                }
                // Runs after each successful move. It starts the newly loaded video when the view
                // reports it is not playing, and pauses it otherwise.
                togglePlayPause();

                String text2 = StringUtil.pathSegment(currentPath, "/", 1);
                getSupportActionBar().setTitle(text2);
            }

            // Moves one video back with the same list choice as onSwipeLeft; at index 0 it returns
            // before the toggle and title update.
            public void onSwipeRight() {
                previousClicks++;
                if (Build.VERSION.SDK_INT > 29) {
                    // The third swipe only resets previousClicks; the step is one video either
                    // way.
                    if (previousClicks == 3) {
                        previousClicks = 0;
                        int index = currentindex;
                        // Keeps currentindex from going below 0.
                        if (index <= 0) {
                            return;
                        }
                        int prevIndex = index - 1;
                        currentindex = prevIndex;
                        currentPath = String.valueOf(playlist.get(prevIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    } else {
                        int index = currentindex;
                        if (index <= 0) {
                            return;
                        }
                        int prevIndex = index - 1;
                        currentindex = prevIndex;
                        currentPath = String.valueOf(playlist.get(prevIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    }


                } else {
                    if (previousClicks == 3) {
                        previousClicks = 0;


                        int index = currentindex;
                        if (index <= 0) {
                            return;
                        }
                        int prevIndex = index - 1;
                        currentindex = prevIndex;
                        currentPath = String.valueOf(fileListVideo.get(prevIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    } else {
                        int index = currentindex;
                        if (index <= 0) {
                            return;
                        }
                        int prevIndex = index - 1;
                        currentindex = prevIndex;
                        currentPath = String.valueOf(fileListVideo.get(prevIndex));
                        videoView.setVideoURI(Uri.parse(currentPath));
                    }
                }
                // Same toggle as after a forward move, so the play state follows what the view
                // reports after the new Uri is set.
                togglePlayPause();


                String text2 = StringUtil.pathSegment(currentPath, "/", 1);
                getSupportActionBar().setTitle(text2);
            }
        });
    }


    /**
     * The action-bar up arrow finishes this activity and reports the navigation as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    /**
     * Turns horizontal flings on a view into onSwipeLeft and onSwipeRight calls, which subclasses
     * override; the base methods do nothing.
     */
    public class SwipeTouchListener implements View.OnTouchListener {
        public final GestureDetector gestureDetector;

        /**
         * The detector is built once per listener and fed every touch event.
         */
        public SwipeTouchListener(Context ctx) {
            gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        /**
         * Returns the detector's result, which is true for each down event because onDown returns
         * true, so the view keeps getting the gesture.
         */
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        public void onSwipeLeft() {
        }

        public void onSwipeRight() {
        }

        // a gesture listener class
        public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Both limits are in the units MotionEvent and GestureDetector use: pixels for
             * distance, pixels per second for velocity.
             */
            private static final int SWIPE_DISTANCE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            /**
             * Returning true claims the gesture; without it GestureDetector does not track the
             * rest of the touch, and onFling never fires.
             */
            public boolean onDown(MotionEvent e) {
                return true;
            }

            /**
             * A fling counts as horizontal when its X travel beats its Y travel; it needs more
             * than 100 px of travel and more than 100 px/s along that axis. Example: e1.x=300,
             * e2.x=100, dy=20 and velocityX=-500 give distanceX=-200, which calls onSwipeLeft.
             */
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float distanceY = e2.getY() - e1.getY();
                    float distanceX = e2.getX() - e1.getX();
                    // Ties go to the vertical branch, since the horizontal test needs strictly
                    // more X travel.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            // Positive X travel means the finger moved right, which is read as a
                            // swipe right (previous video).
                            if (distanceX > 0) {
                                onSwipeRight();
                            } else {
                                onSwipeLeft();
                            }
                            result = true;
                        }
                    } else if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        result = true;
                    }

                } catch (Exception exception) {
                    // A null e1 throws a NullPointerException, which is caught here; the method
                    // then returns false.
                    exception.printStackTrace();
                }
                return result;
            }
        }

    }


    /**
     * Pauses a playing video, or starts a stopped one, and swaps the button icon to match.
     * Starting also posts progressUpdater after 1000 ms to restart the seek-bar loop, which ends
     * itself once playback stops.
     */
    public final void togglePlayPause() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.btnplay.setImageResource(R.drawable.ic_play_circle);
        } else {
            this.videoView.start();
            this.btnplay.setImageResource(R.drawable.ic_pause_circle_white_24dp);
            // Each start posts the updater once more, so a quick pause then play can leave two
            // copies queued until the next stop.
            this.seekBar.postDelayed(this.progressUpdater, 1000);
        }
    }

    /**
     * Clears the static VideosList.sharing flag, then flips play state. Unlike togglePlayPause it
     * neither changes the button icon nor posts progressUpdater.
     */
    @Override
    public final void onResume() {
        super.onResume();
        VideosList.sharing = false;

        // Also runs right after onCreate, which has already called start when a source extra was
        // present.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            System.out.println("datai :Pause");
        } else {
            this.videoView.start();
            System.out.println("datai :Start");
        }
    }

    /**
     * Only defers to the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Next button: the same one-step forward move as onSwipeLeft, sharing nextClicks with it, but
     * the title is not updated.
     */
    public void NextVideoPlay(View view) {
        this.nextClicks++;
        if (Build.VERSION.SDK_INT > 29) {
            // The fifth press resets nextClicks; the move is one item either way.
            if (this.nextClicks == 5) {
                this.nextClicks = 0;
                int index = this.currentindex;
                // At the last index the method returns before togglePlayPause, so play state is
                // left as it is.
                if (index >= this.playlist.size() - 1) {
                    return;
                }
                this.currentindex = index + 1;
                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            } else {
                int index = this.currentindex;
                if (index >= this.playlist.size() - 1) {
                    return;
                }

                this.currentindex = index + 1;
                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            }
        } else {
            if (this.nextClicks == 5) {
                this.nextClicks = 0;
                int index = this.currentindex;
                if (index >= this.fileListVideo.size() - 1) {
                    return;
                }
                this.currentindex = index + 1;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            } else {
                int index = this.currentindex;
                if (index >= this.fileListVideo.size() - 1) {
                    return;
                }
                this.currentindex = index + 1;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            }
        }
        // Toggles play state after a successful move.
        togglePlayPause();
    }

    /**
     * Wraps the base context with the locale saved under "LanguageCode" in the "preferences" file,
     * defaulting to "en". Each of the 22 listed codes maps to itself, and any other code falls
     * back to "en". super.attachBaseContext is called only inside the null check.
     */
    public final void attachBaseContext(Context context) {
        // getString returns the "en" default when the key has never been stored.
        String localeCode = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("LanguageCode", "en");

        if (localeCode != null) {
            int c;
            Context context2;
            // Switches on hashCode first, then confirms with equals so that a different string
            // with a colliding hash falls to -1. Example: "en" → 101*31+110 = 3241 → equals "en" →
            // c = 5.
            switch (localeCode.hashCode()) {
                case 3109:
                    if (localeCode.equals("af")) {
                        c = 0;
                        break;
                    }
                    c = -1;
                    break;
                case 3121:
                    if (localeCode.equals("ar")) {
                        c = 1;
                        break;
                    }
                    c = -1;
                    break;
                case 3184:
                    if (localeCode.equals("cs")) {
                        c = 2;
                        break;
                    }
                    c = -1;
                    break;
                case 3201:
                    if (localeCode.equals("de")) {
                        c = 3;
                        break;
                    }
                    c = -1;
                    break;
                case 3239:
                    if (localeCode.equals("el")) {
                        c = 4;
                        break;
                    }
                    c = -1;
                    break;
                case 3241:
                    if (localeCode.equals("en")) {
                        c = 5;
                        break;
                    }
                    c = -1;
                    break;
                case 3246:
                    if (localeCode.equals("es")) {
                        c = 6;
                        break;
                    }
                    c = -1;
                    break;
                case 3259:
                    if (localeCode.equals("fa")) {
                        c = 7;
                        break;
                    }
                    c = -1;
                    break;
                case 3276:
                    if (localeCode.equals("fr")) {
                        c = 8;
                        break;
                    }
                    c = -1;
                    break;
                case 3329:
                    if (localeCode.equals("hi")) {
                        c = 9;
                        break;
                    }
                    c = -1;
                    break;
                case 3365:
                    if (localeCode.equals("in")) {
                        c = 10;
                        break;
                    }
                    c = -1;
                    break;
                case 3371:
                    if (localeCode.equals("it")) {
                        c = 11;
                        break;
                    }
                    c = -1;
                    break;
                case 3383:
                    if (localeCode.equals("ja")) {
                        c = 12;
                        break;
                    }
                    c = -1;
                    break;
                case 3428:
                    if (localeCode.equals("ko")) {
                        c = 13;
                        break;
                    }
                    c = -1;
                    break;
                case 3494:
                    if (localeCode.equals("ms")) {
                        c = 14;
                        break;
                    }
                    c = -1;
                    break;
                case 3518:
                    if (localeCode.equals("nl")) {
                        c = 15;
                        break;
                    }
                    c = -1;
                    break;
                case 3521:
                    if (localeCode.equals("no")) {
                        c = 16;
                        break;
                    }
                    c = -1;
                    break;
                case 3588:
                    if (localeCode.equals("pt")) {
                        c = 17;
                        break;
                    }
                    c = -1;
                    break;
                case 3651:
                    if (localeCode.equals("ru")) {
                        c = 18;
                        break;
                    }
                    c = -1;
                    break;
                case 3700:
                    if (localeCode.equals("th")) {
                        c = 19;
                        break;
                    }
                    c = -1;
                    break;
                case 3763:
                    if (localeCode.equals("vi")) {
                        c = 20;
                        break;
                    }
                    c = -1;
                    break;
                case 3886:
                    if (localeCode.equals("zh")) {
                        c = 21;
                        break;
                    }
                    c = -1;
                    break;
                // Any hash not in the table, such as that of "pt-BR", gives -1.
                default:
                    c = -1;
                    break;
            }
            // The second switch turns the case number back into the code passed to
            // LocaleHelper.setLocale.
            switch (c) {
                case 0:
                    context2 = LocaleHelper.setLocale(context, "af");
                    break;
                case 1:
                    context2 = LocaleHelper.setLocale(context, "ar");
                    break;
                case 2:
                    context2 = LocaleHelper.setLocale(context, "cs");
                    break;
                case 3:
                    context2 = LocaleHelper.setLocale(context, "de");
                    break;
                case 4:
                    context2 = LocaleHelper.setLocale(context, "el");
                    break;
                case 5:
                    context2 = LocaleHelper.setLocale(context, "en");
                    break;
                case 6:
                    context2 = LocaleHelper.setLocale(context, "es");
                    break;
                case 7:
                    context2 = LocaleHelper.setLocale(context, "fa");
                    break;
                case 8:
                    context2 = LocaleHelper.setLocale(context, "fr");
                    break;
                case 9:
                    context2 = LocaleHelper.setLocale(context, "hi");
                    break;
                case 10:
                    context2 = LocaleHelper.setLocale(context, "in");
                    break;
                case 11:
                    context2 = LocaleHelper.setLocale(context, "it");
                    break;
                case 12:
                    context2 = LocaleHelper.setLocale(context, "ja");
                    break;
                case 13:
                    context2 = LocaleHelper.setLocale(context, "ko");
                    break;
                case 14:
                    context2 = LocaleHelper.setLocale(context, "ms");
                    break;
                case 15:
                    context2 = LocaleHelper.setLocale(context, "nl");
                    break;
                case 16:
                    context2 = LocaleHelper.setLocale(context, "no");
                    break;
                case 17:
                    context2 = LocaleHelper.setLocale(context, "pt");
                    break;
                case 18:
                    context2 = LocaleHelper.setLocale(context, "ru");
                    break;
                case 19:
                    context2 = LocaleHelper.setLocale(context, "th");
                    break;
                case 20:
                    context2 = LocaleHelper.setLocale(context, "vi");
                    break;
                case 21:
                    context2 = LocaleHelper.setLocale(context, "zh");
                    break;
                // Unknown codes use English.
                default:
                    context2 = LocaleHelper.setLocale(context, "en");
                    break;
            }
            // The returned context replaces the one passed in, so resources load in the chosen
            // language.
            super.attachBaseContext(context2);
        }
    }

    /**
     * Back button: the same one-step backward move as onSwipeRight, sharing previousClicks with
     * it, but the title is not updated.
     */
    public void backVideoPlay(View view) {
        this.previousClicks++;
        if (Build.VERSION.SDK_INT > 29) {
            // The third press resets previousClicks; the move is one item either way.
            if (this.previousClicks == 3) {
                this.previousClicks = 0;
                int index = this.currentindex;
                // At index 0 it returns before togglePlayPause.
                if (index <= 0) {
                    return;
                }
                this.currentindex = index - 1;
                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            } else {
                int index = this.currentindex;
                if (index <= 0) {
                    return;
                }

                this.currentindex = index - 1;
                this.currentPath = String.valueOf(this.playlist.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            }
        } else {
            if (this.previousClicks == 3) {
                this.previousClicks = 0;
                int index = this.currentindex;
                if (index <= 0) {
                    return;
                }
                this.currentindex = index - 1;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            } else {
                int index = this.currentindex;
                if (index <= 0) {
                    return;
                }
                this.currentindex = index - 1;
                this.currentPath = String.valueOf(this.fileListVideo.get(this.currentindex));
                this.videoView.setVideoURI(Uri.parse(this.currentPath));
            }
        }
        togglePlayPause();
    }

    /**
     * The item id is read and ignored; all items go to the default handling, while up navigation
     * is handled in onSupportNavigateUp.
     */
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The View argument is not used; the call only toggles play state.
     */
    public void videoplay(View view) {
        togglePlayPause();
    }

    /**
     * Deletes the current file despite the method name. The result is -1 only if the file existed,
     * yet "Deleted" is toasted either way. After 500 ms it goes back and rescans the path so the
     * media index drops the file. Above API 29 currentPath is the status's document Uri, which the
     * documents provider deletes.
     */
    public void videodownload(View view) {
        // The File is built up front but used only on API 29 and below.
        File file = new File(this.currentPath);


        if (Build.VERSION.SDK_INT > 29) {
            try {
                // Above API 29 the delete goes through the content resolver with currentPath
                // parsed as a Uri; a FileNotFoundException is swallowed.
                if (DocumentsContract.deleteDocument(getContentResolver(), Uri.parse(this.currentPath))) {
                    setResult(-1);
                }
            } catch (FileNotFoundException e) {
            }
        } else if (file.exists()) {
            // The boolean result of delete is ignored, so -1 is set whenever the file existed
            // beforehand.
            file.getAbsoluteFile().delete();
            setResult(-1);

        }


        Toast.makeText(this, "Deleted", Toast.LENGTH_LONG).show();

        // Runs on a new Handler bound to the calling thread, after the toast is queued.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                onBackPressed();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(currentPath)));
                sendBroadcast(intent);
            }
        }, 500);
    }

    public final void onDestroy() {
        // A null token removes only callbacks posted without a token. The progress loop posts
        // through seekBar, so it is removed there before the video view goes.
        this.progressHandler.removeCallbacks(null);
        this.seekBar.removeCallbacks(this.progressUpdater);
        // Ends the progress thread of MultiTaskRunnable, which runs until the video view is gone.
        this.videoView = null;
        super.onDestroy();
    }
}
