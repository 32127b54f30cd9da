/*
 * Lists WhatsApp status images (.jpg) in a two-column grid and reloads them on resume and on
 * pull-to-refresh. Both onCreateView and onResume probe whether com.whatsapp is installed; if it
 * is not, they show an install panel that opens its store page instead of loading. On API 30 and
 * up, loadImages lists the document tree whose Uri is saved under "Uri" in "MyPrefs", and shows a
 * non-cancelable dialog until the "PERAM_WA" flag is set; on older versions it reads the .Statuses
 * folder from storage directly. openStatusesFolder starts the folder picker with request code 655,
 * and onActivityResult persists the granted tree, stores its Uri, sets the flag and starts
 * ActivityMain.
 */
package app.savedimages;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import app.callbacks.ClickActionListener;
import app.callbacks.DeferredActionRunnable2;
import app.callbacks.NavigationClickListener2;
import app.statussaver.StatusImageAdapter;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import sorting.FileNameComparator;

import settings.AppPrefs;

import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageListFragment extends Fragment {
    public FragmentActivity hostActivity;
    /**
     * Static, so ResetViewRunnable can read it without a fragment reference; each onCreateView
     * overwrites it with the newest inflated view.
     */
    public static View fragmentView;
    public TextView emptyText, fetchText;
    public SharedPreferences prefs;
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    public Context appContext;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public StatusImageAdapter imageAdapter;
    public LinearLayout installLayout;
    /**
     * Every .jpg found by loadImages is appended here and the adapter is built over it;
     * onCreateView starts a load only while it is empty.
     */
    public ArrayList<VideoItem> mediaList = new ArrayList<>();
    public Dialog permissionDialog;
    public FirebaseAnalytics analytics;
    /**
     * Carries the 10 ms deferred action posted from the install panel.
     */
    public Handler handler = new Handler();

    public ImageListFragment() {
    }

    // Opens the system folder picker pointed at the WhatsApp statuses folder
    public static void openStatusesFolder(ImageListFragment fragment) {
        // Absolute path of the statuses folder under the newer Android/media location; the picker
        // is launched only when it exists as a directory.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        // "storage" is the Context.STORAGE_SERVICE name, which yields the StorageManager whose
        // primary volume builds the picker intent.
        StorageManager storageManager = (StorageManager) fragment.appContext.getSystemService("storage");
        if (file.isDirectory()) {
            Intent intent = null;
            // StorageVolume.createOpenDocumentTreeIntent was added in API 29 (Q), hence the
            // version check.
            if (Build.VERSION.SDK_INT >= 29) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            }
            // The picker's preset INITIAL_URI points at the volume root as a .../root/... Uri.
            // Swapping in /document/ and appending the encoded relative path (%3A is ':' and %2F
            // is '/', so it reads :Android/media/com.whatsapp/WhatsApp/Media/.Statuses) makes the
            // picker open directly inside the statuses folder.
            String initialUri = ((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + initialUri);
            Uri uri = Uri.parse(initialUri.replace("/root/", "/document/")
                    + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            Log.d("ContentValues", "uri: " + uri.toString());
            // 655 is the request code that onActivityResult checks before saving the granted tree.
            fragment.startActivityForResult(intent, 655);
        } else {
            // Without the folder there is nothing to grant, so the empty message shows and the
            // spinner and fetch text are hidden.
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.fetchText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Captured at attach time because onCreateView and onResume read appContext for the
        // package manager.
        this.activity = requireActivity();
        Context applicationContext = this.activity.getApplicationContext();
        this.appContext = applicationContext;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_image, container, false);
        hostActivity = requireActivity();
        Context context = this.hostActivity;
        Dialog dialog = new Dialog(context);
        this.permissionDialog = dialog;
        // AppPrefs is initialised here, before loadImages calls AppPrefs.getInstance() to read the
        // PERAM_WA flag.
        AppPrefs.init(this.hostActivity);
        setHasOptionsMenu(true);
        emptyText = (TextView) fragmentView.findViewById(R.id.txt);
        installLayout = (LinearLayout) fragmentView.findViewById(R.id.installapp);
        fetchText = (TextView) fragmentView.findViewById(R.id.fetchtxt);
        swipeRefresh = (SwipeRefreshLayout) fragmentView.findViewById(R.id.ref);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recyclerview_wa_image);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.progressbar_wa);
        PackageManager pm = appContext.getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that is the only way app_installed becomes false.
            pm.getPackageInfo("com.whatsapp", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        if (app_installed) {
            installLayout.setVisibility(View.GONE);
            // The first load runs only while mediaList is empty; adsInitialized is raised to true
            // just before it, and onResume clears it again.
            if (mediaList.isEmpty()) {
                SplashActivity.adsInitialized = true;
                loadImages();
            }
        } else {
            installLayout.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);
            Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.no_wtsap_app), Toast.LENGTH_SHORT).show();
        }
        installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts DeferredActionRunnable2 (kind 3) 10 ms later, then opens the store page;
                // the market: scheme is tried first, and the https page is the fallback when no
                // app handles it (ActivityNotFoundException).
                handler.postDelayed(new DeferredActionRunnable2(ImageListFragment.this, 3), 10);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                }
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // Pull-to-refresh goes through refreshImages, which also stops the spinner after
        // reloading.
        swipeRefresh.setOnRefreshListener(() -> refreshImages());
        return fragmentView;
    }

    @Override
    public final void onResume() {
        // adsInitialized is cleared on every resume, before the install check.
        SplashActivity.adsInitialized = false;
        super.onResume();
        PackageManager pm = appContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.whatsapp", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        if (app_installed) {
            installLayout.setVisibility(View.GONE);
            // With the app installed, each resume reloads through refreshImages, so the grid is
            // rebuilt whenever the fragment comes back to the foreground.
            refreshImages();
        } else {
            installLayout.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);
            Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.no_wtsap_app), Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadImages() {
        recyclerView.setHasFixedSize(true);
        // Two columns; the layout manager is replaced on every load.
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));

        // Strictly greater than 29 means API 30 and up use the Storage Access Framework tree,
        // while API 29 and below read files directly; the inner >= Q check is therefore always
        // true.
        if (Build.VERSION.SDK_INT > 29) {
            // prefs is assigned only here, so onActivityResult, which calls prefs.edit(), depends
            // on this branch having run first.
            prefs = hostActivity.getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);

            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean adsFlag = SplashActivity.adsInitialized;
            // The dialog appears on each load until onActivityResult sets PERAM_WA after a valid
            // grant, and loading below still proceeds while it is shown. Its grant button is wired
            // through NavigationClickListener2 and its close button through ClickActionListener,
            // both with kind 1.
            if (!appPrefs.hasFlag("PERAM_WA")) {
                permissionDialog.setContentView(R.layout.openspecificfolder);
                permissionDialog.setCancelable(false);
                ImageView closeBtn;
                closeBtn = permissionDialog.findViewById(R.id.close);
                TextView proceedBtn;
                proceedBtn = permissionDialog.findViewById(R.id.grantbtn);
                TextView m_text = permissionDialog.findViewById(R.id.text);
                m_text.setSelected(true);
                proceedBtn.setOnClickListener(new NavigationClickListener2(this, 1));
                closeBtn.setOnClickListener(new ClickActionListener(this, 1));
                permissionDialog.show();


            }

            // getting the status files
            try {
                // Any exception while resolving or listing the stored tree is swallowed by the
                // empty catch, which leaves the views as they are.
                String uriString = prefs.getString("Uri", "");
                if (uriString != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri uri = Uri.parse(uriString);
                        DocumentFile file = DocumentFile.fromTreeUri(appContext, uri);
                        DocumentFile[] list = file.listFiles();
                        // Entries are kept when their Uri string ends with ".jpg"; this branch
                        // does not sort, so the order follows listFiles().
                        for (int i = 0; i < list.length; i++) {
                            String uriText = list[i].getUri().toString();
                            VideoItem item = new VideoItem(uriText);
                            if (uriText.endsWith(".jpg")) {
                                mediaList.add(item);
                            }
                        }

                        // The progress bar is hidden only when at least one image was found.
                        if (mediaList.size() == 0) {
                            fetchText.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        } else {

                            fetchText.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);
                            // Each successful load installs a fresh StatusImageAdapter over
                            // mediaList.
                            imageAdapter = new StatusImageAdapter(hostActivity, mediaList);
                            recyclerView.setAdapter(imageAdapter);
                            imageAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {

            // Four getParent() calls climb from the app's external files directory to the storage
            // root. For example, /storage/emulated/0/Android/data/<package>/files steps to
            // <package>, then data, then Android, and finally /storage/emulated/0. dir1 is the
            // statuses folder under the newer Android/media layout there.
            File path11 = new File(hostActivity.getExternalFilesDir(null).getParent());
            File path22 = new File(path11.getParent());
            File path33 = new File(path22.getParent());
            File path44 = new File(path33.getParent());
            File dir1 = new File(path44, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");

            if (dir1.exists()) {

                // The existence check uses the root derived above, while the listing builds its
                // path from Environment.getExternalStorageDirectory().
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
                File list2[] = dir.listFiles();
                // listFiles() returns null when the path is not a readable directory, so both the
                // sort and the loop guard against null; FileNameComparator sets the display order.
                if (list2 != null && list2.length >= 1) { // if list is empty then no need to sort

                    // Sort the file by comparator
                    Arrays.sort(list2, FileNameComparator.INSTANCE);

                }
                if (list2 != null) {
                    for (File file : list2) {
                        if (file.getName().endsWith(".jpg")) {
                            VideoItem item = new VideoItem(file.getAbsolutePath());
                            mediaList.add(item);
                        }
                    }
                }


            } else {

                // Falls back to the older layout, WhatsApp/Media/.Statuses directly under external
                // storage, with the same null-guarded sort and .jpg filter.
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
                File list2[] = dir.listFiles();
                if (list2 != null && list2.length >= 1) { // if list is empty then no need to sort

                    // Sort the file by comparator
                    Arrays.sort(list2, FileNameComparator.INSTANCE);

                }
                if (list2 != null) {
                    for (File file : list2) {
                        if (file.getName().endsWith(".jpg")) {
                            VideoItem item = new VideoItem(file.getAbsolutePath());
                            mediaList.add(item);
                        }
                    }
                }

            }
            // Same visibility rules as the tree branch: the empty text shows when nothing was
            // found, and otherwise the grid shows with the spinner hidden.
            if (mediaList.size() == 0) {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);

            } else {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                imageAdapter = new StatusImageAdapter(hostActivity, mediaList);
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();

                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (intent == null) {
            // No data came back from the launched activity, so ResetSplashFlagRunnable runs after
            // 1 s and nothing is stored.
            new Handler().postDelayed(ResetSplashFlagRunnable.INSTANCE, 1000);
            return;
        }

        // Only an OK result for request code 655, the folder picker, continues; anything else
        // posts ResetSplashTaskRunnable after 1 s.
        if (resultCode != Activity.RESULT_OK || requestCode != 655) {
            new Handler().postDelayed(ResetSplashTaskRunnable.INSTANCE, 1000);
            return;
        }

        Uri treeUri = intent.getData();
        String path = treeUri.getPath();
        // The picked tree must end in .Statuses; picking, say, the Media folder instead gives a
        // "wrong path" toast and nothing is saved.
        if (path.endsWith(".Statuses")) {
            Log.d("TAG", "onActivityResult: " + treeUri);
            // Persisting the read grant keeps the tree readable after restarts, which loadImages
            // needs when it reopens the stored Uri.
            appContext.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Store the Uri in SharedPreference for later use
            SharedPreferences.Editor editor = prefs.edit();
            // "Uri" is the key loadImages reads back; prefs itself was set in the API 30+ branch
            // of loadImages.
            editor.putString("Uri", treeUri.toString());
            editor.apply();
            Log.d("TAG", "onActivity: " + treeUri.toString());
            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean adsFlag = SplashActivity.adsInitialized;
            // Setting PERAM_WA stops loadImages from showing the permission dialog again.
            appPrefs.setFlag("PERAM_WA");
            // ActivityMain is started with the WA_re_photos and Wtsap_data extras once access is
            // granted.
            Intent saved = new Intent(requireActivity(), ActivityMain.class);
            saved.putExtra("WA_re_photos", "WA_re_photos");
            saved.putExtra("Wtsap_data", "Wtsap");
            startActivity(saved);
        } else {

            // Wrong folder: resetImageView clears adsInitialized after 1 s.
            new Handler().postDelayed(ResetViewRunnable.resetImageView, 1000);
            Toast.makeText(hostActivity, "wrong path", Toast.LENGTH_SHORT).show();

        }


    }

    public final void refreshImages() {

        // resetImageView clears adsInitialized 2 s after the refresh starts.
        new Handler().postDelayed(ResetViewRunnable.resetImageView, 2000);

        try {
            // With no adapter yet (no load has found a status) only the reload runs.
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
                StatusImageAdapter adapter = this.imageAdapter;
                // Clearing items and then adding an empty list leaves the adapter empty before
                // loadImages runs.
                ArrayList list = new ArrayList<>();
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }
            loadImages();
            // loadImages runs synchronously, so the refresh spinner stops once the listing is
            // done.
            swipeRefresh.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    /**
     * Left empty, so the menu is not changed here even though setHasOptionsMenu(true) was called.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
    }


}
