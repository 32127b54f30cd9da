/*
 * Shows videos from a cloned app's status folder in a two-column grid, or an install prompt when
 * the cloning package is absent. The package check runs once in onCreateView and is kept in
 * hasBusinessClone, which onResume reuses. loadVideos reads a document tree URI saved in
 * preferences on API levels above 29, and a fixed path under external storage otherwise. Either
 * way it fills videoList and attaches a new VideoListAdapter. Swipe refresh reloads directly, and
 * every resume after the first pause posts a task 500 ms later.
 */
package app.savedimages;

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
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.DelayedActionRunnable;
import app.callbacks.ImageRefreshTask;
import app.model.VideoItem;
import app.statussaver.VideoListAdapter;
import com.download.whatstatus.R;
import dialog.repost.RepostDialogs;
import settings.AppPrefs;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoListFragment extends Fragment {
    /**
     * Static, so it holds the view most recently inflated by any instance; nothing in this class
     * clears it.
     */
    public static View fragmentView;
    public VideoListAdapter videoAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled by loadVideos and handed to each new VideoListAdapter; onCreateView loads only while
     * it is empty.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    public TextView fetchText, emptyText;
    public LinearLayout installAppLayout;
    /**
     * Both hold the host activity: hostActivity is set in onCreateView and appContext in onAttach.
     */
    public FragmentActivity hostActivity, appContext;
    /**
     * Becomes true at the first onPause and gates the work in onResume, so the resume right after
     * creation does not repeat the load already done in onCreateView.
     */
    public boolean hasLoaded = false;
    /**
     * True only when getPackageInfo finds the cloning package; it chooses between loading videos
     * and showing the install prompt.
     */
    public boolean hasBusinessClone;
    public Handler handler = new Handler();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Needed for onPrepareOptionsMenu to be called, which then empties the menu.
        setHasOptionsMenu(true);
        fragmentView = inflater.inflate(R.layout.fragment_video, container,
                false);
        // This 3 s task is posted on a separate Handler, not on the handler field.
        new Handler()
                .postDelayed(ImageRefreshTask.INSTANCE, 3000);
        hostActivity = requireActivity();
        AppPrefs.init(hostActivity);
        swipeRefreshLayout = fragmentView.findViewById(R.id.ref_wa_video);
        recyclerView = fragmentView.findViewById(R.id.recyclerview_wa_video);
        progressBar = fragmentView.findViewById(R.id.progressbar_wa_video);
        fetchText = fragmentView.findViewById(R.id.fetchtxt);
        emptyText = fragmentView.findViewById(R.id.txt);
        installAppLayout = fragmentView.findViewById(R.id.installapp);
        final PackageManager managerCompat = hostActivity.getPackageManager();

        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves z
        // false; with flags 0 the call only tests whether the package is present.
        boolean z = false;
        try {
            managerCompat.getPackageInfo("com.lbe.parallel.intl", 0);

            z = true;
        } catch (PackageManager.NameNotFoundException unused) {

        }
        hasBusinessClone = z;
        if (hasBusinessClone) {
            installAppLayout.setVisibility(View.GONE);
            // Skips the load when videoList already has items, as happens when this instance's
            // view is created again.
            if (videoList.isEmpty()) {
                loadVideos();
            }
        } else {
            installAppLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the fetch text keeps its space in the layout.
            fetchText.setVisibility(View.INVISIBLE);
        }

        installAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the web listing when no installed app handles the market scheme.
                try {
                    // Google Play app
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.lbe.parallel.intl")));
                } catch (ActivityNotFoundException ex) {
                    // Browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.lbe.parallel.intl")));
                }

            }
        });

        // SWIPE REFRESH LAYOUT
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor,
                R.color.colorPrimaryDark);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVideos();
            }
        });
        return fragmentView;

    }


    @Override
    public final void onPause() {
        // Once hasLoaded is set it is never cleared again in this class.
        super.onPause();
        if (!hasLoaded) {
            hasLoaded = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // hasLoaded is set in onPause, so this branch is skipped until onPause has run at least once.
        if (hasLoaded) {
            hasLoaded = true;
            // Reuses the install result from onCreateView instead of checking the package again.
            if (hasBusinessClone) {
                installAppLayout.setVisibility(View.GONE);
                // Replaces the field handler, so onDestroy only removes callbacks from the most recent
                // handler.
                handler = new Handler(Looper.getMainLooper());
                // Defers the reload by 500 ms rather than running it directly from onResume.
                handler.postDelayed(new DelayedActionRunnable(this, 2), 500);
            } else {
                installAppLayout.setVisibility(View.VISIBLE);
                fetchText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void loadVideos() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
        // Above API 29 the folder comes from a document tree URI stored under Uribp in MyPrefs.
        // This class only reads that key, never writes it.
        if (Build.VERSION.SDK_INT > 29) {
            prefs = hostActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            AppPrefs.getInstance().record("PERAM_WAPB");
            try {
                String string = prefs.getString("Uribp", "");
                if (string != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Any exception from parsing the URI or listing the tree is caught below
                        // and ends the load without a message.
                        DocumentFile[] documents = DocumentFile.fromTreeUri(hostActivity, Uri.parse(string)).listFiles();
                        // Cleared first so that repeated loads through this branch replace the
                        // entries instead of appending to them.
                        if (!videoList.isEmpty()) {
                            videoList.clear();
                        }
                        for (int i = 0; i < documents.length; i++) {
                            Uri uri = documents[i].getUri();
                            String uri2 = documents[i].getUri().toString();
                            VideoItem fileItem = new VideoItem(uri2);
                            // Only entries whose full URI string ends in .mp4 are kept, and the
                            // match is case-sensitive.
                            if (uri2.endsWith(".mp4")) {
                                videoList.add(fileItem);
                            }
                            Log.d("fromTreeUri ", uri.toString());
                        }
                        // With no match, the empty message replaces the fetch text and no adapter
                        // is attached. Otherwise a new adapter is built over videoList and the
                        // progress bar is hidden.
                        if (videoList.size() == 0) {
                            fetchText.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            fetchText.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);
                            videoAdapter = new VideoListAdapter(hostActivity, videoList);
                            recyclerView.setAdapter(videoAdapter);
                            videoAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception unused) {

            }
        } else {
            // At API 29 and below, three fixed layouts under external storage are probed in order.
            // The first that exists sets RepostDialogs.pendingText, the static relative path used
            // below; if none exists, pendingText keeps whatever value it already held.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File file = new File(externalStorageDirectory + "/parallel_intl/0/WhatsApp Business/Media/.Statuses/");
            File file2 = new File(externalStorageDirectory + "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
            File file3 = new File(externalStorageDirectory + "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");

            if (file.isDirectory()) {
                RepostDialogs.pendingText = "/parallel_intl/0/WhatsApp Business/Media/.Statuses/";
                Log.d("actual_path", "File1");
            } else if (file2.isDirectory()) {
                RepostDialogs.pendingText = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
                Log.d("actual_path", "File2");
            } else if (file3.isDirectory()) {
                RepostDialogs.pendingText = "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
                Log.d("actual_path", "File3");

            }

            // Climbs up from the app's external files directory to the storage root. For example,
            // /storage/emulated/0/Android/data/<package>/files gives .../Android/data/<package>,
            // then .../Android/data, then .../Android, and finally /storage/emulated/0.
            File filesParent = new File(requireActivity().getExternalFilesDir(null).getParent());
            File file4 = new File(filesParent.getParent());
            File file5 = new File(file4.getParent());
            File parentFile = new File(file5.getParent());
            try {
                File file6 = new File(parentFile, RepostDialogs.pendingText);
                // listFiles returns null when the path is not a readable directory; nothing is
                // then shown and the fetch text stays visible.
                File[] listFiles = file6.listFiles();
                if (listFiles != null && listFiles.length >= 1) {
                    // Sorting happens before filtering, so the kept videos appear in the
                    // comparator's order.
                    Arrays.sort(listFiles, FileNameComparator.INSTANCE);
                }
                if (listFiles != null) {
                    for (File file7 : listFiles) {
                        // The extension match is case-sensitive on the file name, so a name ending
                        // in .MP4 is skipped.
                        if (file7.getName().endsWith(".mp4") || file7.getName().endsWith(".avi") || file7.getName().endsWith(".mkv") || file7.getName().endsWith(".gif")) {
                            String absolutePath = file7.getAbsolutePath();
                            VideoItem fileItem2 = new VideoItem(absolutePath);
                            videoList.add(fileItem2);
                        }
                    }
                    if (videoList.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        videoAdapter = new VideoListAdapter(hostActivity, videoList);
                        recyclerView.setAdapter(videoAdapter);
                        videoAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception unused2) {

            }
        }
    }

    /**
     * Empties the adapter's list and notifies before reloading. Replacing the contents with an
     * empty list adds nothing; the reload then attaches a fresh adapter. With no adapter yet it
     * only reloads.
     */
    public final void refreshVideos() {
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
            videoAdapter.items.clear();
            videoAdapter.items.addAll(new ArrayList<>());
            videoAdapter.notifyDataSetChanged();
        }
        loadVideos();
        // loadVideos runs synchronously on this thread, so the spinner stops only after the
        // listing and adapter setup finish.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = requireActivity();
        appContext.getApplicationContext();


    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Removes every item, including any the host activity added, each time the menu is
        // prepared while this fragment contributes to it.
        menu.clear();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }
}
