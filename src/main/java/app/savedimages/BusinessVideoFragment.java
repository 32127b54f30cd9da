/*
 * Shows video statuses read from a fixed media folder of the app package com.whatsapp.w4b in a
 * two-column grid, or a store link when that package is not installed. onCreateView checks the
 * install through PackageManager, wires the install panel and pull-to-refresh, and calls
 * loadVideos once while the list is empty. loadVideos takes one of two paths by SDK level: above
 * 29 it lists the document tree whose URI string is kept under "Urib" in "MyPrefs", otherwise it
 * lists the folder on disk directly. onActivityResult stores that tree URI with a persisted read
 * grant and restarts ActivityMain, and onPause with onResume repeats the install check and refresh
 * when the user returns.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.SplashFlagResetRunnable;
import app.model.VideoItem;
import settings.AppPrefs;
import sorting.FileNameComparator;
import app.statussaver.VideoListAdapter2;
import format.FormatUtil;
import com.download.whatstatus.Activity.ActivityMain;
import dialog.repost.IntroPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class BusinessVideoFragment extends Fragment {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    /**
     * Both load paths only append to this list and never clear it themselves; each load builds a
     * new adapter over this same instance.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();

    public SharedPreferences prefs;

    public VideoListAdapter2 videoAdapter;
    public ProgressBar progressBar;
    /**
     * Static, so it holds the view of the most recently created instance of this fragment.
     */
    public static View rootView;
    public TextView emptyText, fetchText;

    public IntroPrefs prefsManager;
    /**
     * Set on every stop-side callback and cleared on the next resume, so the install check and
     * reload in onResume run once per return to this screen.
     */
    public boolean pendingCheck = false;

    public FragmentActivity attachedActivity;

    public LinearLayout installLayout;


    /**
     * Passed to AppPrefs.save once a tree grant is taken; loadVideos checks isSaved with the same
     * literal "PERAM_WAB".
     */
    public String permKey = "PERAM_WAB";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so the callbacks below can reach the host without calling requireActivity again.
        this.attachedActivity = requireActivity();
        this.attachedActivity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opts into menu callbacks; onPrepareOptionsMenu below leaves the menu as it is.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(com.download.whatstatus.R.layout.fragment_video, container, false);
        // A Handler created without a looper uses the calling thread's, so the reset runnable runs
        // on the main thread about 3 seconds after the view is created.
        new Handler().postDelayed(SplashFlagResetRunnable.VIDEO_RESET, 3000);

        activity = requireActivity();
        Dialog dialog = new Dialog(activity);

        prefsManager = new IntroPrefs(activity);

        // Runs before loadVideos, which reads AppPrefs.getInstance().
        AppPrefs.init(activity);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(com.download.whatstatus.R.id.ref_wa_video);
        recyclerView = (RecyclerView) rootView.findViewById(com.download.whatstatus.R.id.recyclerview_wa_video);
        progressBar = (ProgressBar) rootView.findViewById(com.download.whatstatus.R.id.progressbar_wa_video);
        emptyText = (TextView) rootView.findViewById(com.download.whatstatus.R.id.txt);
        fetchText = (TextView) rootView.findViewById(com.download.whatstatus.R.id.fetchtxt);

        installLayout = (LinearLayout) rootView.findViewById(com.download.whatstatus.R.id.installapp);

        // getPackageInfo throws NameNotFoundException when the package is absent, so the catch
        // branch is the not-installed case.
        PackageManager mPm = requireActivity().getPackageManager();
        boolean app_installed = false;
        try {
            PackageInfo info = mPm.getPackageInfo("com.whatsapp.w4b", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        if (app_installed) {
            installLayout.setVisibility(View.GONE);
            // loadVideos appends to videoList, so a re-created view over a filled list does not
            // add the same entries a second time.
            if (videoList.isEmpty()) {
                loadVideos();
            }
        } else {
            installLayout.setVisibility(View.VISIBLE);
            // INVISIBLE hides the fetch text but keeps its space in the layout.
            fetchText.setVisibility(View.INVISIBLE);
        }
        installLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String appPackageName = "com.whatsapp.w4b";

                    // The market: scheme opens an installed store app; when no activity handles
                    // it, ActivityNotFoundException sends the user to the store's web page
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp.w4b")));
                }
            }
        });



        swipeRefresh.setColorSchemeResources(com.download.whatstatus.R.color.primaryColor, com.download.whatstatus.R.color.primaryColor, com.download.whatstatus.R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVideos();
            }
        });
        return rootView;
    }

    public void T() {
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!this.pendingCheck) {
            this.pendingCheck = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after onPause has set the flag, so a first resume without a prior stop skips this
        // block.
        if (this.pendingCheck) {
            this.pendingCheck = false;

            // Uses the activity cached in onCreateView, so onResume relies on the view having been
            // created first.
            PackageManager mPm = this.activity.getPackageManager();
            boolean app_installed = false;
            try {
                PackageInfo info = mPm.getPackageInfo("com.whatsapp.w4b", 0);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            if (app_installed) {

                installLayout.setVisibility(View.GONE);

                try {
                    // reload reads the "wtsapbusiness_open" flag; the activity is recreated only
                    // when that flag is true and IsFirstTimeLaunch2 is unset or true.
                    boolean reload = this.activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("wtsapbusiness_open", false);
                    if (this.prefsManager.prefs.getBoolean("IsFirstTimeLaunch2", true)==true && reload) {

                        // recreate only schedules the restart, so the two lines after it still run
                        // and commit IsFirstTimeLaunch2 as false, which stops later resumes from
                        // recreating again unless something else sets it back.
                        this.activity.recreate();

                        this.prefsManager.editor.putBoolean("IsFirstTimeLaunch2", false);
                        this.prefsManager.editor.commit();
                    }
                    // Refreshes on every qualifying resume whether or not a recreate was
                    // scheduled; any exception in this block is swallowed.
                    refreshVideos();
                } catch (Exception e) {
                }

            } else {
                installLayout.setVisibility(View.VISIBLE);
                fetchText.setVisibility(View.INVISIBLE);
                Toast.makeText(this.activity, this.activity.getResources().getString(com.download.whatstatus.R.string.no_business_app), Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void loadVideos() {

        // Two columns; setHasFixedSize tells the RecyclerView its own size does not change with
        // the adapter's content.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Newer Android versions read the statuses through the granted tree URI
        if (Build.VERSION.SDK_INT > 29)
        {
            // prefs is assigned only on this branch, and onActivityResult writes the tree URI
            // through it.
            prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            // Before any grant is saved, a missing media folder shows the empty text and hides
            // progress; the tree listing below still runs afterwards.
            if (!AppPrefs.getInstance().isSaved("PERAM_WAB")) {
                File pe = new File(FormatUtil.concat(new StringBuilder(),
                        "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"));
                StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                if (!pe.isDirectory()) {
                    emptyText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    fetchText.setVisibility(View.INVISIBLE);

                }
            }
            try {
                // The default is an empty string, so a missing key yields "" rather than null; any
                // exception from parsing or listing the tree lands in the empty catch and leaves
                // the views as they are.
                String Tree_Uri = prefs.getString("Urib", "");
                if (Tree_Uri != null && Build.VERSION.SDK_INT >= 29) {

                    Uri Tree_Uri_i = Uri.parse(Tree_Uri);
                    DocumentFile documentFile = DocumentFile.fromTreeUri(activity, Tree_Uri_i);
                    DocumentFile[] documentFiles = documentFile.listFiles();
                    for (int i = 0; i < documentFiles.length; i++) {
                        Uri imageUri = documentFiles[i].getUri();
                        String fileUri = documentFiles[i].getUri().toString();
                        VideoItem df = new VideoItem(fileUri);

                        // Only URIs ending in .mp4 are kept on this path, case-sensitively, while
                        // the file-path branch also takes .avi, .mkv and .gif.
                        if (fileUri.endsWith(".mp4")) {
                            videoList.add(df);

                        }

                        Log.d("fromTreeUri ", imageUri.toString());
                    }
                    // Example: a tree with three .mp4 and two .jpg documents adds three entries
                    // and shows the grid; a tree with only images adds none and shows the empty
                    // text.
                    if (videoList.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);

                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        videoAdapter = new VideoListAdapter2(activity, videoList);
                        recyclerView.setAdapter(videoAdapter);
                        videoAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);

                    }
                }
            } catch (Exception e) {

            }
        }
        else
            {
                // Climbs three parents from the external files dir: for
                // /storage/emulated/0/Android/data/<pkg>/files, recoursesDirectory becomes
                // /storage/emulated/0/Android.
                File localPath = activity.getExternalFilesDir(null);
                File homeDirectory = new File(localPath.getParent());
                File rootDirectory = new File(homeDirectory.getParent());
                File recoursesDirectory = new File(rootDirectory.getParent());
                File foo = new File(recoursesDirectory,
                        "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");


                // When the media folder path does not exist, the shorter Media/.Statuses path
                // under the same base is listed instead.
                if (foo.exists()) {
                    Log.d("path", foo.getAbsolutePath());
                File mRootDir = new File(recoursesDirectory,
                        "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
                // listFiles returns null when the path is not a readable directory, so the null
                // check covers a missing folder.
                File[] files = mRootDir.listFiles();
                if (files != null && files.length >= 1) {
                    // Sorted before filtering, so the grid follows FileNameComparator's order.
                    Arrays.sort(files, FileNameComparator.INSTANCE);

                    for (File file : files) {

                        // Suffix checks are case-sensitive: a.mp4 and b.gif are kept, c.jpg and
                        // d.MP4 are not.
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif"))
                        {
                            VideoItem df = new VideoItem(String.valueOf(file.getAbsolutePath()));
                            videoList.add(df);
                        }

                    }
                }
            } else {
                File mRootDir = new File(recoursesDirectory,
                        "/WhatsApp Business/Media/.Statuses/");
                File[] files = mRootDir.listFiles();
                if (files != null && files.length >= 1) {
                    Arrays.sort(files, FileNameComparator.INSTANCE);

                    for (File file : files) {
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif"))
                        {

                            VideoItem df = new VideoItem(String.valueOf(file.getAbsolutePath()));
                            videoList.add(df);
                        }

                    }
                }
            }

            // The same view update as the tree path: empty text when nothing matched, otherwise a
            // fresh adapter and hidden progress.
            if (videoList.size() == 0) {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                videoAdapter = new VideoListAdapter2(activity, videoList);
                recyclerView.setAdapter(videoAdapter);

                videoAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Empties the adapter's list before reloading; until an adapter exists it only reloads.
     */
    public void refreshVideos() {
        try {

            if (videoAdapter != null) {

                // Clearing and then adding an empty list leaves the adapter's items empty before
                // the reload refills videoList.
                ArrayList<VideoItem> filteredList = new ArrayList<>();
                videoAdapter.items.clear();
                videoAdapter.items.addAll(filteredList);

                videoAdapter.notifyDataSetChanged();
            }
            loadVideos();

            // loadVideos runs synchronously, so the spinner stops only after the listing has
            // finished.
            swipeRefresh.setRefreshing(false);


        } catch (Exception e) {

        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // A cancelled picker or a null intent is ignored.
        if (i != null && resultCode == Activity.RESULT_OK) {
            Uri uri = i.getData();

            // Only a tree whose path ends in ".Statuses" is accepted; any other choice shows a
            // toast and stores nothing.
            if (uri.getPath().endsWith(".Statuses")) {

                Log.d("TAG", "onActivityResult: " + uri);

                int takeFlags = i.getFlags();
                // keep only the read permission
                takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Persisting the grant lets loadVideos read the tree through
                // DocumentFile.fromTreeUri after the app restarts.
                activity.getContentResolver().takePersistableUriPermission(uri, takeFlags);

                SharedPreferences.Editor edit = prefs.edit();

                // Stored under "Urib", the key loadVideos reads back.
                edit.putString("Urib", uri.toString());
                edit.commit();
                Log.d("TAG", "onActivity: " + uri.toString());
                // Marks the grant as saved, so loadVideos skips its folder check from then on.
                AppPrefs.getInstance().save(permKey);
                // Restarts ActivityMain with two marker extras, each set to its own key string.
                Intent intent = new Intent(requireActivity(), ActivityMain.class);
                intent.putExtra("WAB_re_videos", "WAB_re_videos");
                intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                startActivity(intent);
            }
            else {
                Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
