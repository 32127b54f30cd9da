/*
 * Lists status images from a .Statuses folder and shows them in a two-column grid with pull to
 * refresh. onCreateView checks by package name whether one app is installed, and loads only if it
 * is. loadMedia then reads the folder in one of two ways. On API 30 and up it reads the document
 * tree URI saved under "Uribp". Otherwise it lists a path that resolveStatusPath stores in
 * RepostDialogs.pendingText. requestFolderAccess opens the system folder picker at that folder
 * with request code 6, and onActivityResult keeps the read grant, saves the tree URI and sets the
 * "PERAM_WAPB" flag.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import app.callbacks.ImageRefreshTask;
import app.callbacks.NavClickListener;
import app.callbacks.NavigationClickListener2;
import app.statussaver.ImageListAdapter;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import dialog.repost.RepostDialogs;
import app.model.VideoItem;
import settings.AppPrefs;
import sorting.FileNameComparator;
import tasks.RefreshTask;
import format.FormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class StatusImageFragment extends Fragment {

    /**
     * Static, so every instance shares it and each onCreateView overwrites it.
     */
    public static View rootView;
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;
    public ProgressBar progressBar;

    public FragmentActivity activity;
    public TextView emptyText;
    public Handler handler;

    /**
     * Filled by loadMedia and handed to each new ImageListAdapter; the API 30+ branch clears it
     * before listing, while the older branch only appends.
     */
    public ArrayList<VideoItem> mediaItems = new ArrayList<>();
    public FirebaseAnalytics analytics;
    public TextView fetchText;
    public Dialog dialog;
    public FragmentActivity attachedContext;
    public LinearLayout installLayout;
    public SharedPreferences prefs;

    public boolean isParlelappExist = false;
    /**
     * Starts false on every new instance and is set to true only in onPause.
     */
    public boolean firsstsesiion = false;
    public SwipeRefreshLayout re_frex;

    /**
     * The no-argument Handler binds to the looper of the constructing thread; onResume later swaps
     * in a main-looper handler.
     */
    public StatusImageFragment() {
        this.handler = new Handler();
    }
    /**
     * Tries two candidate .Statuses directories under external storage in order, and the first one
     * found gets the picker. If neither exists, it shows a toast and the empty text, and hides the
     * progress bar.
     */
    public static void requestFolderAccess(StatusImageFragment fragment) {
        Objects.requireNonNull(fragment);
        File file_i_path = new File(FormatUtil.buildPath(new StringBuilder(), "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"));
        // This path is tested first; the arm64 path above is checked only when this directory is
        // missing.
        boolean parallelFolderExists = new File(FormatUtil.buildPath(new StringBuilder(), "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/")).isDirectory();

        if (parallelFolderExists) {
            Intent intent = null;
            StorageManager sm = (StorageManager) fragment.activity.getSystemService(Context.STORAGE_SERVICE);
            // createOpenDocumentTreeIntent is available from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            }
            Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");

            String scheme = uri.toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);

            // Turning "/root/" into "/document/" and appending the URL-encoded relative path (%3A
            // is ':' and %2F is '/') makes the initial location a folder inside the volume instead
            // of the volume root.
            scheme = scheme.replace("/root/", "/document/");

            String extra = "%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
            scheme = scheme + extra;
            uri = Uri.parse(scheme);
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            Log.d("ContentValues", "uri: " + uri.toString());
            // Request code 6 returns through onActivityResult. That method only saves the grant when
            // the chosen path ends in ".Statuses".
            fragment.startActivityForResult(intent, 6);
            // Returning here keeps the second candidate folder from launching a second picker.
            return;
        }

        boolean arm64FolderExists = file_i_path.isDirectory();
        if (arm64FolderExists) {
            Intent intent = null;
            StorageManager sm = (StorageManager) fragment.activity.getSystemService(Context.STORAGE_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            }
            Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");

            String scheme = uri.toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);

            scheme = scheme.replace("/root/", "/document/");

            String extra = "%3AAndroid%2Fmedia%2Fcom.lbe.parallel.intl.arm64%2Fparallel_intl%2F0%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
            scheme = scheme + extra;
            uri = Uri.parse(scheme);
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            Log.d("ContentValues", "uri: " + uri.toString());
            fragment.startActivityForResult(intent, 6);
        } else {
            Toast.makeText(fragment.activity,fragment.requireActivity().getResources().getString(R.string.foldernotfound), Toast.LENGTH_SHORT).show();
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        rootView = layoutInflater.inflate(R.layout.fragment_image,viewGroup, false);
        // Posted on a fresh Handler for this thread rather than on the handler field.
        new Handler().postDelayed(ImageRefreshTask.INSTANCE, 3000);

        activity = requireActivity();
        // A single Dialog per view; loadMedia reuses it for the folder prompt.
        dialog = new Dialog(activity);
        // Runs before loadMedia, which reads flags through AppPrefs.getInstance.
        AppPrefs.init(activity);


        re_frex = rootView.findViewById(R.id.ref);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);
        progressBar = rootView.findViewById(R.id.progressbar_wa);
        emptyText = rootView.findViewById(R.id.txt);
        installLayout = rootView.findViewById(R.id.installapp);
        fetchText = rootView.findViewById(R.id.fetchtxt);

        PackageManager pm = activity.getPackageManager();
        boolean app_installed ;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that catch is the only way app_installed becomes false.
            pm.getPackageInfo("com.lbe.parallel.intl", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        // This is kept so that onResume can decide on resume whether to reload or to show the install
        // banner again.
        isParlelappExist = app_installed;

        if (app_installed){
            installLayout.setVisibility(View.GONE);
            // Skips the load when items remain from an earlier view of this same fragment
            // instance.
            if (mediaItems.isEmpty()) {
                loadMedia();
            }
        } else {
            installLayout.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);

            Toast.makeText(activity, activity.getResources().getString(R.string.no_paralel_app), Toast.LENGTH_SHORT).show();
        }

        installLayout.setOnClickListener(new NavClickListener(this,3));
        // Runs once even when loadMedia just ran.
        refreshMedia();

        // Sets the colours of the pull-to-refresh spinner.
        re_frex.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);

        // A pull calls refreshMedia, which stops the spinner itself with setRefreshing(false).
        re_frex.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                refreshMedia();
            }
        });

        return rootView;
    }
    @Override
    public final void onPause(){
        super.onPause();
        // This marks that the fragment has started once. onResume only reloads after this has been set.
        if (!firsstsesiion) {
            firsstsesiion = true;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Worked trace: on first open onCreateView loads and this check is false, so nothing runs;
        // after the user leaves and returns, onPause has set the flag and a reload is posted on
        // each later resume.
        if (firsstsesiion) {
            firsstsesiion = true;
            if (isParlelappExist) {
                installLayout.setVisibility(View.GONE);
                handler = new Handler(Looper.getMainLooper());
                // The reload is delayed 500 ms on the main looper. The handler is replaced here,
                // so onDestroy clears callbacks on this newer handler.
                handler.postDelayed(new RefreshTask(this,6), 500);
            } else {
                installLayout.setVisibility(View.VISIBLE);
                fetchText.setVisibility(View.INVISIBLE);
                // The toast and banner come back on every later resume while the package is still
                // recorded as missing.
                Toast.makeText(activity, activity.getResources().getString(R.string.no_paralel_app), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the grid from the status folder. An exception in either listing branch is
     * swallowed, and the progress bar and texts stay as they were.
     */
    public final void loadMedia() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // SDK_INT above 29 means API 30 and up; API 29 and below take the File branch.
        if (Build.VERSION.SDK_INT > 29) {
            // onActivityResult writes "Uribp" through this same prefs, so on API 30+ this line
            // must have run before a picker result arrives.
            prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean adsInitialized = SplashActivity.adsInitialized;
            // Until the "PERAM_WAPB" flag is set by a successful grant in onActivityResult, a dialog that
            // cannot be cancelled asks the user to pick the folder.
            if (!appPrefs.getFlag("PERAM_WAPB") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dialog.setContentView(R.layout.openspecificfolder);
                dialog.setCancelable(false);
                ImageView btn = (ImageView) dialog.findViewById(R.id.close);
                TextView ghj= (TextView) dialog.findViewById(R.id.grantbtn);

                ghj.setOnClickListener(new NavigationClickListener2(this,2));
                btn.setOnClickListener(new ClickActionListener(this,2));
                dialog.show();
            }
            resolveStatusPath();
            try {
                String uriString = prefs.getString("Uribp", "");
                if (uriString != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DocumentFile[] newDirect = DocumentFile.fromTreeUri(activity, Uri.parse(uriString)).listFiles();

                    // Clearing first stops a reload from adding rows twice.
                    if (!mediaItems.isEmpty()) {
                        mediaItems.clear();
                    }
                    for (DocumentFile newDirect1 : newDirect) {

                        Uri uri = newDirect1.getUri();

                        String path = newDirect1.getUri().toString();
                        VideoItem mediaUri = new VideoItem(path);
                        // Only URIs whose text ends in lowercase ".jpg" are kept here; the File
                        // branch also accepts ".png" and ".jpeg".
                        if (path.endsWith(".jpg")) {

                            mediaItems.add(mediaUri);
                        }
                        Log.d("fromTreeUri ", uri.toString());
                    }

                    // An empty listing shows the empty text but leaves the progress bar alone. A
                    // non-empty one attaches a new adapter over mediaItems and hides the bar.
                    if (mediaItems.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        adapter = new ImageListAdapter(activity, mediaItems);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            // Android 10 and below
            resolveStatusPath();
            // getExternalFilesDir(null) is usually <root>/Android/data/<package>/files. Its parent
            // and three more getParent calls climb four levels: …/Android/data/<package>,
            // …/Android/data, …/Android, then <root>, such as /storage/emulated/0.
            File dirs_ex_above10 = new File(Objects.requireNonNull(requireActivity().getExternalFilesDir(null)).getParent());
            File dirs_ex_above11 = new File(Objects.requireNonNull(dirs_ex_above10.getParent()));
            File dirs_ex_above12 = new File(Objects.requireNonNull(dirs_ex_above11.getParent()));
            File dirs_ex_above13 = new File(Objects.requireNonNull(dirs_ex_above12.getParent()));

            try {
                // pendingText is the relative path resolveStatusPath just stored; if no candidate
                // existed it keeps its earlier value. listFiles returns null for a path that is
                // not a directory, and the null checks skip that case.
                File[] newDirect = new File(dirs_ex_above13, RepostDialogs.pendingText).listFiles();
                if (newDirect != null && newDirect.length >= 1) {
                    // Sorted with FileNameComparator before filtering, so the grid follows that
                    // order.
                    Arrays.sort(newDirect, FileNameComparator.INSTANCE);
                }
                if (newDirect != null) {
                    for (File newDirect1 : newDirect) {
                        VideoItem mediaUri;
                        // Extension checks are case-sensitive, so a name ending ".JPG" is skipped.
                        if (newDirect1.getName().endsWith(".jpg") || newDirect1.getName().endsWith(".png") || newDirect1.getName().endsWith(".jpeg")) {

                            mediaUri = new VideoItem(newDirect1.getAbsolutePath());
                            mediaItems.add(mediaUri);
                        }

                    }
                    if (mediaItems.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        adapter = new ImageListAdapter(activity, mediaItems);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Clears the adapter's list, notifies, and reloads. The adapter shares the same list object as
     * mediaItems, so clearing it also empties mediaItems before loadMedia appends again. With no
     * adapter yet it only reloads.
     */
    public final void refreshMedia() {


        // The try also covers loadMedia, so an exception there skips both setRefreshing(false) and
        // the delayed reset.
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                ImageListAdapter currentAdapter = adapter;
                ArrayList emptyList = new ArrayList<>();
                currentAdapter.items.clear();
                currentAdapter.items.addAll(emptyList);
                currentAdapter.notifyDataSetChanged();
            }
            loadMedia();
            // loadMedia runs synchronously, so the spinner stops only after the new list is in
            // place.
            re_frex.setRefreshing(false);

            new Handler().postDelayed(SplashResetRunnable.IMAGE_RESET, 2000);
        } catch (Exception ignored) {

        }
    }
    /**
     * Handles the folder picker launched with request code 6. requestCode is not checked here, so
     * any OK result that carries data takes this path.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or a missing intent changes nothing.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent intent2 ;
        Uri treeUri = intent.getData();



        // For example, a picked tree whose path ends in "…/Media/.Statuses" is accepted, while
        // picking its parent "Media" folder goes to the else branch.
        if (treeUri.getPath().endsWith(".Statuses")) {
            Log.d("TAG", "onActivityResult: " + treeUri);

            // Only the read-grant bit is kept from the returned flags;
            // takePersistableUriPermission keeps that grant across restarts so loadMedia can list
            // the tree later.
            int takeFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);



            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Uribp", treeUri.toString());
            editor.apply();
            Log.d("TAG", "onActivity: " + treeUri.toString());

            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean adsInitialized = SplashActivity.adsInitialized;
            // Once set, this flag stops loadMedia from showing the folder-access dialog again.
            appPrefs.setFlag("PERAM_WAPB");
            // On success the app moves to ActivityMain with two string extras; on the other path
            // it goes to MainActivity, and both end at startActivity below.
            intent2 = new Intent(requireActivity(), ActivityMain.class);
            intent2.putExtra("WAB_P_re_photos", "WAB_P_re_photos");
            intent2.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
        } else {
            // A wrong folder posts a reset 2 s later and shows a toast before returning to
            // MainActivity.
            new Handler().postDelayed(new ResetSplashFlagRunnable(1), 2000);
            Toast.makeText(activity, "Parallel Space app is not Installed.\nPlz install first and come back.", Toast.LENGTH_SHORT).show();

            intent2 = new Intent(requireActivity(), MainActivity.class);
        }
        this.startActivity(intent2);
    }
    /**
     * Clears the menu, so this fragment adds no options items even though onCreateView turned the
     * options menu on.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        return;
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = requireActivity();
        attachedContext.getApplicationContext();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    /**
     * Checks three candidate .Statuses folders under external storage in a fixed order and stores
     * the relative part of the first existing one in RepostDialogs.pendingText. For example, if
     * only the second and third exist, the second wins. If none exists, pendingText keeps its
     * previous value.
     */
    public final void resolveStatusPath() {
        File File1 = new File(Environment.getExternalStorageDirectory() + "/parallel_intl/0/WhatsApp Business/Media/.Statuses/");
        File File2 = new File(Environment.getExternalStorageDirectory() + "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
        File File3 = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");

        if (File1.isDirectory()) {
            RepostDialogs.pendingText = "/parallel_intl/0/WhatsApp Business/Media/.Statuses/";
            Log.d("actual_path", "File1");
        } else if (File2.isDirectory()) {
            RepostDialogs.pendingText = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
            Log.d("actual_path", "File2");
        } else if (File3.isDirectory()) {
            RepostDialogs.pendingText = "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
            Log.d("actual_path", "File3");
        } else {
            return;
        }
    }
}
