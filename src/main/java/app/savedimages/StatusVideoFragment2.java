/*
 * Shows status videos, read from a cloned app's storage, in a two-column grid, or an install
 * prompt when the cloning app's package is not found. onCreateView checks for that package and
 * calls loadVideos while the list is empty. Swipe-to-refresh, a resume after a pause, and a result
 * for request code 1 carrying data all go through refreshVideos, which empties the adapter and
 * loads again. Above API 29, loadVideos lists a saved document tree URI. Otherwise it probes three
 * fixed status folders and reads the first one it finds. Either path ends by showing the empty
 * message or attaching a new VideoListAdapter3 over videos.
 */
package app.savedimages;

import android.app.Activity;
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

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.ReportClickListener;
import app.statussaver.VideoListAdapter3;
import dialog.repost.RepostDialogs;
import app.model.VideoItem;
import settings.AppPrefs;
import sorting.FileNameComparator;

public class StatusVideoFragment2 extends Fragment {

    /**
     * Static, so the last inflated view is shared across instances and outlives this fragment's
     * own view.
     */
    public static View rootView;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoListAdapter3 adapter;
    /**
     * Marks that a pause happened so the next onResume reloads. It stays false until the first
     * pause.
     */
    public boolean stopped = false;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public FragmentActivity activity;
    public boolean parallelInstalled;
    public TextView emptyText, fetchText;
    public LinearLayout installLayout;
    public SharedPreferences prefs;
    /**
     * Set in onAttach. The activity field is assigned separately in onCreateView, and that is the
     * one loadVideos uses.
     */
    public FragmentActivity hostActivity;
    public Handler handler = new Handler();

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu hides every item the host added whenever this fragment prepares the
        // menu.
        menu.clear();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_video, container, false);

        // The delayed reset is posted for 3000 ms on a separate local handler, not on the handler
        // field.
        Handler handler = new Handler();
        Runnable runnable = SplashResetRunnable.VIDEO_RESET;
        handler.postDelayed(runnable,3000);

        activity = requireActivity();
       AppPrefs.init(activity);
        emptyText = rootView.findViewById(R.id.txt);
        fetchText = rootView.findViewById(R.id.fetchtxt);
        installLayout = rootView.findViewById(R.id.installapp);
        // Statuses are read from Parallel Space, so check whether it is installed
        PackageManager packageManager = activity.getPackageManager();
        boolean isapplicationinstalled = false;
        try {

            // getPackageInfo throws NameNotFoundException when the package is absent, which is how
            // the false case is reached.
            packageManager.getPackageInfo("com.lbe.parallel.intl", 0);
            isapplicationinstalled = true;

        } catch (PackageManager.NameNotFoundException e) {
            isapplicationinstalled = false;

        }

        parallelInstalled = isapplicationinstalled;
        swipeRefresh = rootView.findViewById(R.id.ref_wa_video);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_video);
        progressBar = rootView.findViewById(R.id.progressbar_wa_video);
        if (parallelInstalled) {
            installLayout.setVisibility(View.GONE);
            // videos is a field that survives view recreation, so a list loaded earlier is kept
            // instead of being read again.
            if (videos.isEmpty())
                loadVideos();

        } else {
            installLayout.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);

        }
        swipeRefresh.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(new ForwardingCallback(this));
        installLayout.setOnClickListener(new ReportClickListener(this, 1));
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!stopped) {
            stopped = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume after creation skips refreshVideos because stopped starts false. Each
        // resume after a pause reloads.
        if (stopped) {
            stopped = false;
            refreshVideos();
        }
    }

    public final void loadVideos() {

        // Two columns per row. The fixed-size flag lets the RecyclerView skip re-measuring itself
        // when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.invalidate();

        // API 30 and above read the tree URI saved under the key Urii in MyPrefs. Older versions
        // read the file system directly.
        if (Build.VERSION.SDK_INT > 29) {
            // Newer Android versions list the statuses through the saved tree URI
            prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            AppPrefs.getInstance().record("PERAM_WAP");
            boolean ApplicationClass = SplashActivity.adsInitialized;

            try {

                String uriString = prefs.getString("Urii", "");
                if (uriString != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri uri_tree = Uri.parse(uriString);
                        DocumentFile fileFromTreeUri = DocumentFile.fromTreeUri(activity, uri_tree);
                        DocumentFile[] files = fileFromTreeUri.listFiles();
                        // Cleared first so that a reload does not append duplicates to the list.
                        if (!videos.isEmpty())
                            videos.clear();
                        for (DocumentFile file : files) {
                            // Only URIs whose text ends in ".mp4" are kept, so a URI
                            // with a query or fragment after the extension is skipped.
                            String uri = file.getUri().toString();
                            VideoItem video = new VideoItem(uri);
                            if (uri.endsWith(".mp4"))
                                videos.add(video);
                            Log.d("fromTreeUri ", file.getUri().toString());
                        }
                    }

                }
            } catch (Exception e) {

            }

            // Failures above are swallowed, so an unreadable tree reaches this point as an empty
            // list and shows the empty message.
            if (videos.size() == 0) {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                // A new adapter is built over the videos list on every load that finds files.
                adapter = new VideoListAdapter3(activity, videos);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }

        } else {

            // Older versions: pick whichever known Parallel Space status folder exists
            File folder = Environment.getExternalStorageDirectory();
            File file1 = new File(folder + "/parallel_intl/0/WhatsApp/Media/.Statuses/");
            File file2 = new File(folder + "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
            File file3 = new File(folder + "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp/WhatsApp/Media/.Statuses/");

            // The folders are checked in order and the first existing one wins. When none exists,
            // RepostDialogs.statusPath keeps whatever value it already held.
            if (file1.isDirectory()) {

                RepostDialogs.statusPath = "/parallel_intl/0/WhatsApp/Media/.Statuses/";

                Log.d("actual_path", "File1");

            } else if (file2.isDirectory()) {
                RepostDialogs.statusPath = "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";

                Log.d("actual_path", "File2");

            } else if (file3.isDirectory()) {

                RepostDialogs.statusPath = "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp/WhatsApp/Media/.Statuses/";
                Log.d("actual_path", "File3");
            }


            // Walk up from the app's external files dir to the storage root
            File path = new File(requireActivity().getExternalFilesDir(null).getParent());
            // For example, an external files dir of
            // /storage/emulated/0/Android/data/<package>/files gives path .../<package>, then
            // .../data, then .../Android, and finally /storage/emulated/0 as mPathss.
            File mPath = new File(path.getParent());
            File mPaths = new File(mPath.getParent());
            File mPathss = new File(mPaths.getParent());

            try {

                // The chosen status path is resolved against the storage root computed above.
                File mPathTEST = new File(mPathss, RepostDialogs.statusPath);

                Log.d("reqPath_file_path", RepostDialogs.statusPath);

                Log.d("path", mPathTEST.getAbsolutePath());

                File mPathTEST2 = new File(mPathss, RepostDialogs.statusPath);

                File[] files = mPathTEST2.listFiles();

                // listFiles returns null when the folder is missing or unreadable. Both null
                // checks turn that case into an empty list.
                if (files != null && files.length >= 1) {
                    Arrays.sort(files, FileNameComparator.INSTANCE);
                }

                if (files != null) {
                    for (File file : files) {
                        // The suffix tests are case-sensitive and accept .gif alongside the three
                        // video extensions.
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                            VideoItem video = new VideoItem(file.getAbsolutePath());
                            videos.add(video);
                        }
                    }
                }

            } catch (Exception e){

            }

            if (videos.size() == 0) {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                adapter = new VideoListAdapter3(activity, videos);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The adapter's item list is emptied and notified before reloading. While no load has yet
     * produced results there is no adapter, and only the reload runs.
     */
    public final void refreshVideos() {
        try {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
                ArrayList<VideoItem> emptyList = new ArrayList<>();
                adapter.items.clear();
                adapter.items.addAll(emptyList);
                adapter.notifyDataSetChanged();
            }
            loadVideos();
            // loadVideos runs on this same thread, so the spinner stops only after the list has
            // been rebuilt.
            swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Only request code 1 with a non-null result Intent reloads. OK and CANCELED both refresh,
        // and other result codes do nothing.
        if (requestCode == 1 && data != null) {
            if (resultcode == Activity.RESULT_OK) {
                refreshVideos();
            }
            if (resultcode == Activity.RESULT_CANCELED) {
                refreshVideos();

            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = requireActivity();
        Context context2 = hostActivity.getApplicationContext();
    }

}
