/*
 * Shows saved status videos from a messaging app in a two-column grid, or a prompt to install that
 * app when its package is absent. Both onCreateView and onResume look up the package; when it is
 * present they call loadVideos, directly or through refreshVideos, which fills statusList and
 * hands it to a new StatusVideoAdapter. Above SDK 29, videos are read from a document tree whose
 * URI is stored under "Uri" in the "MyPrefs" preferences. onActivityResult saves that URI after a
 * folder pick and sets the PERAM_WA flag. Older versions list a status folder on external storage
 * directly, and swipe-to-refresh reruns the same load.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.R;

import app.statussaver.StatusVideoAdapter;
import dialog.repost.SliderPrefs;
import app.model.VideoItem;
import format.FormatUtil;
import settings.AppPrefs;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusVideoFragment extends Fragment  {
    /**
     * Replaced by a new adapter on each load that finds at least one video; it stays null until
     * then, which refreshVideos checks before clearing it.
     */
    public StatusVideoAdapter adapter;

    /**
     * Filled by loadVideos and passed to the adapter; the document-tree branch clears it first,
     * while the file branches only append to it.
     */
    public ArrayList<VideoItem> statusList = new ArrayList<>();

    /**
     * Becomes true on the first onPause and is not reset afterwards.
     */
    public boolean hasResumed = false;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;
    public ProgressBar progressBar;
    public TextView fetchText;
    public LinearLayout installAppLayout;
    /**
     * Result of the latest package lookup, refreshed in onCreateView and onResume; it chooses
     * between loading videos and showing the install prompt.
     */
    public boolean whatsAppInstalled;
    /**
     * Static, so it holds the view inflated by the most recent onCreateView of any instance of
     * this fragment.
     */
    public static View rootView;


    public FragmentActivity activity;
    public SharedPreferences prefs;
    /**
     * Set in onAttach; the rest of the class works through activity, which is assigned in
     * onCreateView.
     */
    public FragmentActivity attachedActivity;
    /**
     * onResume reads the first-launch flag from its prefs and writes the new value through its
     * editor.
     */
    public SliderPrefs preferenceHelper;


    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Opts in to options-menu callbacks; onPrepareOptionsMenu is empty, so no menu items are
        // changed.
        setHasOptionsMenu(true);
        rootView = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 3000L);


        activity = requireActivity();
        PackageManager pm = activity.getPackageManager();
        try {
            // The lookup throws NameNotFoundException when the package is not installed, and that
            // exception is the only path that sets the flag to false.
            pm.getPackageInfo("com.whatsapp", 0);
            whatsAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            whatsAppInstalled = false;
        }

        // AppPrefs is initialised here, before loadVideos reads the PERAM_WA flag through
        // getInstance.
        AppPrefs.init(activity);


        preferenceHelper = new SliderPrefs(activity);


        emptyText = rootView.findViewById(R.id.txt);
        swipeRefresh = rootView.findViewById(R.id.ref_wa_video);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_video);
        progressBar = rootView.findViewById(R.id.progressbar_wa_video);
        installAppLayout = rootView.findViewById(R.id.installapp);
        fetchText = rootView.findViewById(R.id.fetchtxt);


        // Loads only when the package exists; otherwise the install prompt is shown and the
        // fetching text is hidden.
        if (whatsAppInstalled)


        {
            installAppLayout.setVisibility(View.GONE);
            loadVideos();


        } else {

            installAppLayout.setVisibility(View.VISIBLE);
            installAppLayout.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);

        }


        swipeRefresh.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh empties the adapter, reloads and then stops the refresh
                // indicator.
                StatusVideoFragment.this.refreshVideos();
            }
        });


        installAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tries the market: URI first and falls back to the https store page when no
                // activity can handle the first intent.
                try {
                    StatusVideoFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.whatsapp")));
                } catch (ActivityNotFoundException e) {
                    StatusVideoFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));

                }
            }
        });


        return rootView;
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (!this.hasResumed) {
            this.hasResumed = true;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Looks up the package again on every resume, so installing or removing the app while away
        // switches between the grid and the install prompt.
        PackageManager pm = this.activity.getPackageManager();
        try {
            pm.getPackageInfo("com.whatsapp", 0);
            this.whatsAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            this.whatsAppInstalled = false;
        }
        if (this.whatsAppInstalled) {
            this.installAppLayout.setVisibility(View.GONE);






            try {
                // An empty string means the wtsap_open key has never been written to MyPrefs.
                String whatsapp_first_open = this.activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("wtsap_open", "");
                // Recreates the activity only while IsFirstTimeLaunch is still true (its default)
                // and wtsap_open has a value; the flag is then committed as false, so later
                // resumes skip this step.
                if (this.preferenceHelper.prefs.getBoolean("IsFirstTimeLaunch", true) && !whatsapp_first_open.equals("")) {
                    this.activity.recreate();
                    SliderPrefs sliderPrefs = this.preferenceHelper;
                    sliderPrefs.editor.putBoolean("IsFirstTimeLaunch", false);
                    sliderPrefs.editor.commit();
                }
                // Reloads on each resume while the package is present; any exception thrown in
                // this block is swallowed.
                refreshVideos();
            } catch (Exception e) {
            }
        } else {
            this.installAppLayout.setVisibility(View.VISIBLE);
            // 4 is View.INVISIBLE, so the fetching text keeps its space in the layout but is
            // hidden.
            this.fetchText.setVisibility(4);
            Context context = this.activity;
            Toast.makeText(context, context.getResources().getString(R.string.no_wtsap_app), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds statusList from one of three sources and then shows either the grid or the empty
     * text. Above SDK 29 it lists the saved document tree and keeps only .mp4 entries. Otherwise
     * it lists a status directory on external storage, sorted with FileNameComparator, and keeps
     * .mp4, .avi, .mkv and .gif files. The progress bar is hidden only when videos are found, or
     * when the folder check on newer SDKs fails.
     */
    public final void loadVideos() {
        this.recyclerView.setHasFixedSize(true);
        // setHasFixedSize declares that adapter changes never alter the RecyclerView's own size;
        // the grid has two columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        StringBuilder sb;
        // This branch reads the document tree saved under "Uri" instead of listing files by path.
        if (Build.VERSION.SDK_INT > 29) {
            this.prefs = this.activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            // Until a folder has been granted, it checks whether the status folder exists at the
            // path FormatUtil builds and, if not, shows the empty text and hides the progress bar;
            // the tree read below still runs afterwards.
            if (!AppPrefs.getInstance().isFlagSet("PERAM_WA"))

            {
                if (this.whatsAppInstalled) {
                    File status = new File(FormatUtil.buildPath(new StringBuilder(), "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"));
                    if (!status.isDirectory()) {
                        this.emptyText.setVisibility(View.VISIBLE);
                        this.progressBar.setVisibility(View.GONE);
                        this.fetchText.setVisibility(4);
                    }
                } else {


                    Context context = this.activity;
                    Toast.makeText(context, context.getResources().getString(R.string.no_wtsap_app), Toast.LENGTH_SHORT).show();

                }
            }
            try {
                String dn = this.prefs.getString("Uri", "");

                if (dn != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // listFiles returns the tree's direct children; any exception in this
                        // block is caught below and leaves the views as they were.
                        DocumentFile[] files = DocumentFile.fromTreeUri(this.activity, Uri.parse(dn)).listFiles();
                        // Cleared first so that a reload does not append duplicates of the
                        // previous listing.
                        if (!this.statusList.isEmpty()) {
                            this.statusList.clear();
                        }
                        for (int i = 0; i < files.length; i++) {
                            VideoItem vi = new VideoItem(files[i].getUri().toString());


                            // Only URIs ending in .mp4 are kept; for example, a URI ending in .jpg
                            // is still logged but skipped.
                            if (files[i].getUri().toString().endsWith(".mp4")) {
                                this.statusList.add(vi);



                            }
                            Log.d("fromTreeUri ", files[i].getUri().toString());
                        }
                        // With no matches the old adapter is kept and only the empty text changes.
                        if (this.statusList.size() == 0) {


                            this.fetchText.setVisibility(8);
                            this.emptyText.setVisibility(View.VISIBLE);

                        } else {


                            this.fetchText.setVisibility(8);
                            this.emptyText.setVisibility(View.GONE);
                            // A new adapter is built over statusList on every load rather than the
                            // existing one being updated.
                            this.adapter = new StatusVideoAdapter(this.activity, this.statusList);
                             recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            this.progressBar.setVisibility(View.GONE);

                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Walks up four levels from the app's external files directory:
            // /storage/emulated/0/Android/data/<pkg>/files becomes .../data/<pkg>, then .../data,
            // then .../Android, and destDir3.getParent() gives /storage/emulated/0.
            File destDir = new File(this.activity.getExternalFilesDir(null).getParent());
            File destDir2 = new File(destDir.getParent());
            File destDir3 = new File(destDir2.getParent());

            String path = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
            File allFiles;
            // If the newer media folder exists under that root, files are read from the same path
            // under getExternalStorageDirectory; otherwise the older folder directly under the
            // storage root is used.
            if (new File(destDir3.getParent(), path).exists()) {
                sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append(path);

                allFiles = new File(sb.toString());
                File[] statusFiles = allFiles.listFiles();

                // listFiles returns null when the directory is missing or unreadable, so sorting
                // happens only on a non-empty listing.
                if (statusFiles != null && statusFiles.length >= 1) {
                    Arrays.sort(statusFiles, FileNameComparator.INSTANCE);
                }

                if (statusFiles != null) {
                    int length = statusFiles.length;
                    for (int i = 0; i < length; i++) {
                        // Accepts four extensions here, unlike the .mp4-only filter of the
                        // document-tree branch; endsWith is case-sensitive, so a file ending in
                        // .MP4 is skipped.
                        if (statusFiles[i].getName().endsWith(".mp4") || statusFiles[i].getName().endsWith(".avi") || statusFiles[i].getName().endsWith(".mkv") || statusFiles[i].getName().endsWith(".gif")) {
                            VideoItem vi = new VideoItem(statusFiles[i].getAbsolutePath());
                            this.statusList.add(vi);



                            // Views are updated on each match and again after the loop, so the
                            // block after the loop decides the final state.
                            this.fetchText.setVisibility(8);
                            this.emptyText.setVisibility(View.GONE);
                        }
                    }

                    // Returns early with the empty text shown, without touching the progress bar
                    // or the adapter.
                    if (this.statusList.size() == 0) {


                        this.fetchText.setVisibility(8);
                        this.emptyText.setVisibility(View.VISIBLE);

                        return;
                    }


                    this.fetchText.setVisibility(8);
                    this.emptyText.setVisibility(View.GONE);
                    this.adapter = new StatusVideoAdapter(this.activity, this.statusList);
                    this.recyclerView.setAdapter(this.adapter);
                    this.adapter.notifyDataSetChanged();
                    this.progressBar.setVisibility(View.GONE);

                }
            } else {
                sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/WhatsApp/Media/.Statuses/");
                allFiles = new File(sb.toString());

                File[] statusFiles = allFiles.listFiles();

                if (statusFiles != null && statusFiles.length >= 1) {
                    Arrays.sort(statusFiles, FileNameComparator.INSTANCE);
                }

                // A null listing shows the empty text if statusList holds nothing from an earlier
                // load and hides it otherwise; in both cases the adapter is not replaced.
                if (statusFiles == null) {
                    if (this.statusList.size() == 0) {


                        this.fetchText.setVisibility(8);
                        this.emptyText.setVisibility(View.VISIBLE);

                        return;
                    }


                    this.fetchText.setVisibility(8);
                    this.emptyText.setVisibility(View.GONE);
                    return;
                }

                for (File selectFile : statusFiles) {
                    if (selectFile.getName().endsWith(".mp4") || selectFile.getName().endsWith(".avi") || selectFile.getName().endsWith(".mkv") || selectFile.getName().endsWith(".gif")) {


                        VideoItem vi = new VideoItem(selectFile.getAbsolutePath());
                        this.statusList.add(vi);
                        this.fetchText.setVisibility(8);
                        this.emptyText.setVisibility(View.GONE);
                    }
                }

                if (this.statusList.size() == 0) {


                    this.fetchText.setVisibility(8);
                    this.emptyText.setVisibility(View.VISIBLE);

                    return;
                }


                this.fetchText.setVisibility(8);

                this.emptyText.setVisibility(View.GONE);
                this.adapter = new StatusVideoAdapter(this.activity, this.statusList);
                this.recyclerView.setAdapter(this.adapter);
                this.adapter.notifyDataSetChanged();
                this.progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Empties the adapter's list and notifies it before reloading; with no adapter yet it only
     * reloads.
     */
    public final void refreshVideos() {
        try {


            ArrayList emptyList = new ArrayList<>();
            if (this.adapter != null) {
                // Clearing the adapter's items blanks the grid before loadVideos rebuilds the list
                // and installs a new adapter.
                this.adapter.items.clear();
                this.adapter.items.addAll(emptyList);
                this.adapter.notifyDataSetChanged();
            }
            loadVideos();
            // Stops the swipe indicator once the synchronous load has returned.
            this.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
        }
    }


    @Override
    @SuppressLint({"WrongConstant"})
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && resultCode == Activity.RESULT_OK) {
            Uri treeUri = intent.getData();
            if (treeUri.getPath().endsWith(".Statuses")) {
                Log.d("TAG", "onActivityResult: " + treeUri);
                // Masks the returned flags to bit 1, FLAG_GRANT_READ_URI_PERMISSION, so only read
                // access is persisted across restarts.
                this.activity.getContentResolver().takePersistableUriPermission(treeUri, intent.getFlags() & 1);

                // Writes through prefs, which loadVideos assigns in its SDK above 29 branch; that
                // branch later reads the stored Uri.
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putString("Uri", treeUri.toString());
                // commit writes synchronously, so the URI is stored before ActivityMain is
                // started.
                edit.commit();
                Log.d("TAG", "onActivity: " + treeUri.toString());

                // With PERAM_WA set, later loads skip the folder-existence check in loadVideos.
                AppPrefs.getInstance().setFlag("PERAM_WA");

                // Opens ActivityMain with the WA_re_photos and Wtsap_data string extras and
                // returns without showing the toast.
                Intent mainIntent = new Intent(requireActivity(), ActivityMain.class);
                mainIntent.putExtra("WA_re_photos", "WA_re_photos");
                mainIntent.putExtra("Wtsap_data", "Wtsap");
                startActivity(mainIntent);
                return;
            }
            Toast.makeText(this.activity, "wrong path", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host activity as soon as the fragment is attached.
        this.attachedActivity = requireActivity();
        this.attachedActivity.getApplicationContext();
    }
}
