/*
 * Fragment that lists status images from a .Statuses folder belonging to the package
 * com.lbe.parallel.intl in a two-column grid, or shows a store link when that package is missing.
 * On API levels above 29, loadStatuses lists the document tree whose Uri is saved under "Urii" in
 * MyPrefs, and shows a folder-access dialog while the PERAM_WAP flag is unset. The picker started
 * by openStatusFolder returns to onActivityResult, which saves the Uri and sets that flag. On
 * lower levels it lists files under the relative path that resolveStatusPath stores in the static
 * RepostDialogs.pendingText. Swipe-to-refresh and each resume after a pause go through
 * refreshStatuses, which empties the adapter and loads again.
 */
package app.savedimages;

import android.annotation.SuppressLint;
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

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.ButtonClickListener;
import app.callbacks.SplashFlagClearRunnable;
import app.statussaver.ImageListAdapter2;
import app.statussaver.ResetFlagTask;
import dialog.repost.RepostDialogs;
import format.FormatUtil;
import app.model.VideoItem;
import settings.AppPrefs;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ParallelSpaceFragment extends Fragment {
    /**
     * Application context taken in onAttach, used for package, content-resolver and preference
     * access; parentActivity and fragmentActivity both hold requireActivity() results, set in
     * onAttach and onCreateView.
     */
    public Context context;
    public FragmentActivity fragmentActivity;

    public FragmentActivity parentActivity;

    /**
     * True when package info for com.lbe.parallel.intl resolves; chooses between the install
     * prompt and loading.
     */
    public boolean installed;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Assigned only in loadStatuses on API levels above 29, and onActivityResult writes through
     * it, so a load must have run first.
     */
    public SharedPreferences prefs;

    public ImageListAdapter2 adapter;

    /**
     * Static, so it is shared by all instances and replaced by each onCreateView.
     */
    @SuppressLint("StaticFieldLeak")
    public static View rootView;
    /**
     * Set by onPause and cleared by onResume, so the list reloads on each return to the fragment
     * but not on the first resume.
     */
    public boolean needsRefresh = false;
    public Dialog dialog;
    public Handler handler = new Handler();
    /**
     * Filled by loadStatuses; only the document-tree branch clears it before listing.
     */
    public ArrayList<VideoItem> statuses = new ArrayList<VideoItem>();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayout installLayout;
    public TextView fetchText;
    public TextView emptyText;

    public FirebaseAnalytics firebaseAnalytics;

    // Opens the document-tree picker pointed at the Parallel Space status folder.
    public static void openStatusFolder(ParallelSpaceFragment fragment) {
        // The first layout is tried before the second; if neither folder exists a folder-not-found
        // toast shows, the empty text appears, the spinner hides and no picker starts.
        File file = new File(FormatUtil.concat(new StringBuilder(),
                "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"));
        File file1 = new File(FormatUtil.concat(new StringBuilder(),
                "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp/WhatsApp/Media/.Statuses/"));
        Intent intent = null;
        Uri uri;
        if (file.isDirectory()) {
            StorageManager storageManager = (StorageManager) fragment.context.getSystemService("storage");
            // createOpenDocumentTreeIntent exists from API 29 and already carries an INITIAL_URI
            // for the primary volume's root.
            if (Build.VERSION.SDK_INT >= 29) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            }
            String initialUri = ((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + initialUri);
            // A root Uri ending in /root/<id> becomes /document/<id>%3A<path>, where %3A and %2F
            // are the URL-encoded ':' and '/', so the picker opens at this .Statuses folder.
            uri = Uri.parse(initialUri.replace("/root/", "/document/")
                    + "%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        } else {
            if (!file1.isDirectory()) {
                Toast.makeText(fragment.fragmentActivity,
                        fragment.requireActivity().getResources().getString(com.download.whatstatus.R.string.foldernotfound), Toast.LENGTH_SHORT).show();
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.GONE);
                return;
            }
            StorageManager storageManager = (StorageManager) fragment.context.getSystemService("storage");
            if (Build.VERSION.SDK_INT >= 29) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            }
            String initialUri = ((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + initialUri);
            // Same conversion as above, for the second folder layout.
            uri = Uri.parse(initialUri.replace("/root/", "/document/")
                    + "%3AAndroid%2Fmedia%2Fcom.lbe.parallel.intl.arm64%2Fparallel_intl%2F0%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        }
        Log.d("ContentValues", "uri: " + uri.toString());
        // The result arrives in onActivityResult, which does not check the request code.
        fragment.startActivityForResult(intent, 6);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.parentActivity = requireActivity();
        this.context = this.parentActivity.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(com.download.whatstatus.R.layout.fragment_image, viewGroup, false);
        // ClearViewRunnable.CLEAR_SECOND is posted to run 3 seconds after inflation.
        new Handler().postDelayed(ClearViewRunnable.CLEAR_SECOND, 3000);
        this.fragmentActivity = requireActivity();
        dialog = new Dialog(this.fragmentActivity);
        // Must run before AppPrefs.getInstance is used in loadStatuses, which this method may call
        // below.
        AppPrefs.init(this.fragmentActivity);
        setHasOptionsMenu(true);
        PackageManager packageManager = context.getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent, which is how
        // installed becomes false.
        try {
            String str = "com.lbe.parallel.intl";
            packageManager.getPackageInfo(str, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
            installed = false;
        }

        installLayout = rootView.findViewById(com.download.whatstatus.R.id.installapp);
        recyclerView = rootView.findViewById(com.download.whatstatus.R.id.recyclerview_wa_image);
        progressBar = rootView.findViewById(com.download.whatstatus.R.id.progressbar_wa);
        fetchText = rootView.findViewById(com.download.whatstatus.R.id.fetchtxt);
        emptyText = rootView.findViewById(com.download.whatstatus.R.id.txt);

        if (installed){
            installLayout.setVisibility(View.GONE);

            // Loads only when statuses is still empty, so a recreated view whose list already
            // holds items skips the load.
            if (statuses.isEmpty()){
                loadStatuses();
            }
        }
        else{
            installLayout.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);
            Toast.makeText(fragmentActivity, fragmentActivity.getResources().getString(com.download.whatstatus.R.string.no_paralel_app), Toast.LENGTH_SHORT).show();

        }
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(com.download.whatstatus.R.id.ref);
        installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Posts a j_2 built from this fragment and 5 on the shared handler after 10 ms,
                // then opens the store listing.
                handler.postDelayed(new androidx.activity.j_2(
                        ParallelSpaceFragment.this, 5
                ), 10);

                try {

                    // A market: link needs a store app; if none handles it, startActivity throws
                    // ActivityNotFoundException and the https listing opens instead.
                    Uri uri1= Uri.parse("market://details?id=com.lbe.parallel.intl");
                    startActivity(new Intent("android.intent.action.VIEW", uri1));
                } catch (ActivityNotFoundException unused) {
                    Uri parse1 = Uri.parse("https://play.google.com/store/apps/details?id=com.lbe.parallel.intl");
                    startActivity(new Intent("android.intent.action.VIEW", parse1));
                }

            }
        });


        swipeRefresh.setColorSchemeResources(com.download.whatstatus.R.color.primaryColor, com.download.whatstatus.R.color.primaryColor, com.download.whatstatus.R.color.colorPrimaryDark);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                refreshStatuses();
            }
        });


        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (!needsRefresh) {
            needsRefresh = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (needsRefresh) {
            needsRefresh = false;
            refreshStatuses();
        }
    }

    public final void loadStatuses() {
        // The layout manager is replaced on each call, refreshes included.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 2));
        recyclerView.invalidate();
        // API 29 itself takes the file-path branch below; only levels 30 and up use the document
        // tree.
        if (Build.VERSION.SDK_INT > 29) {
            // Newer Android versions read the statuses through the granted document tree
            prefs = this.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean adsInitialized = SplashActivity.adsInitialized;
            // PERAM_WAP is set only by onActivityResult after a .Statuses folder is granted, so
            // the dialog reappears on each load until then.
            if (!appPrefs.getFlag("PERAM_WAP")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    // Not cancelable, so back presses and outside taps leave it open; its grantbtn
                    // and close views get the two click listeners.
                    dialog.setContentView(com.download.whatstatus.R.layout.openspecificfolder);
                    dialog.setCancelable(false);
                    TextView miniText;
                    ImageView close = dialog.findViewById(com.download.whatstatus.R.id.close);

                    miniText = dialog.findViewById(com.download.whatstatus.R.id.grantbtn);
                    miniText.setOnClickListener(new ButtonClickListener(this, 2));

                    close.setOnClickListener(new ActionClickListener(this, 0));
                    dialog.show();
                } else {
                    Toast.makeText(this.fragmentActivity, this.fragmentActivity.getResources().getString(com.download.whatstatus.R.string.no_paralel_app), Toast.LENGTH_SHORT).show();
                }
            }
            // Also updates RepostDialogs.pendingText in this branch, though the listing below
            // reads the saved tree Uri instead.
            resolveStatusPath();


            try {

                // Before any grant the key is absent and the default is returned; any exception
                // from parsing or listing is printed and leaves statuses as it was.
                String savedUri = prefs.getString("Urii", "");

                if (savedUri != null && Build.VERSION.SDK_INT >= 29) {
                    DocumentFile directory1 = DocumentFile.fromTreeUri(this.context, Uri.parse(savedUri));
                    DocumentFile[] files = directory1.listFiles();

                    // Cleared before listing so repeated loads do not duplicate entries.
                    if (!statuses.isEmpty()) {
                        statuses.clear();
                    }


                    for (DocumentFile file : files) {
                        Uri uri = file.getUri();
                        String filePath = file.getUri().toString();
                        VideoItem status = new VideoItem(filePath);
                        // Matched on the whole Uri string and only for .jpg; .jpeg and .png pass
                        // only in the file-path branch.
                        if (filePath.endsWith(".jpg")) {
                            statuses.add(status);
                        }
                        Log.d("fromTreeUri ", uri.toString());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // With no items no adapter is created or attached, and the spinner's visibility is not
            // changed.
            if (statuses.size() == 0) {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);

                // A new adapter is built and attached on every load that finds items, replacing
                // any earlier one.
                adapter = new ImageListAdapter2(fragmentActivity, statuses);

                recyclerView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        } else {

            resolveStatusPath();


            // getExternalFilesDir(null) is normally <root>/Android/data/<package>/files, so four
            // parent steps reach the storage root, e.g. /storage/emulated/0/Android/data/pkg/files
            // → pkg → data → Android → /storage/emulated/0.
            File path = new File(requireActivity().getExternalFilesDir(null) + "");

            File sdCard = new File(path.getParent());
            File datafolder = new File(sdCard.getParent());
            File storage = new File(datafolder.getParent());
            File Original = new File(storage.getParent());

            File[] allFiles;


            try {
                // pendingText comes from resolveStatusPath above; if no candidate folder matched,
                // it keeps whatever value it held before.
                Log.d("actual_p", new File(Original, RepostDialogs.pendingText).getAbsolutePath());

                // listFiles returns null for a missing or unreadable folder, which skips both the
                // sort and the loop.
                allFiles = new File(Original, RepostDialogs.pendingText).listFiles();

                if (allFiles != null) {
                    if (allFiles.length >= 1) {
                        // Sorted before filtering, so the grid follows FileNameComparator's order.
                        Arrays.sort(allFiles, FileNameComparator.INSTANCE);
                    }
                }


                if (allFiles != null) {
                    for (File file : allFiles) {

                        // The extension check is case-sensitive, so a name ending in .JPG is
                        // skipped.
                        if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                            Log.d("pathFile", file.getName());
                            VideoItem status = new VideoItem(file.getAbsolutePath());
                            statuses.add(status);
                            System.out.println("File :" + file);
                        } else {
                            Log.d("pathFile", "File Not Found");
                        }


                    }
                }
            } catch (Exception e) {
            }


            if (statuses.size() == 0) {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                fetchText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                adapter = new ImageListAdapter2(this.fragmentActivity, statuses);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                progressBar.setVisibility(View.GONE);
            }
        }
    }


    public final void refreshStatuses() {
        try {
            // With no adapter yet (no load has found a status) only the reload runs.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Adding an empty list after clear leaves the adapter's items empty; the view is
                // notified before loadStatuses attaches a fresh adapter.
                ArrayList list = new ArrayList<>();
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }

            // Runs synchronously on the caller's thread; if it throws, the catch below discards
            // the exception and the spinner is not stopped.
            loadStatuses();
            swipeRefresh.setRefreshing(false);
            // SplashFlagClearRunnable.VIDEO_CLEAR runs 2 seconds after the reload.
            new Handler().postDelayed(SplashFlagClearRunnable.VIDEO_CLEAR, 2000);
        } catch (Exception e) {
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        Uri uri;
        // Only an OK result with data is handled; the request code is ignored.
        if (resultData != null && resultCode == Activity.RESULT_OK) {

            // getPath returns the decoded tree path, e.g. /tree/<volume>:…/Media/.Statuses, so the
            // check sees the folder name; any other folder shows the not-installed toast, posts
            // ResetFlagTask.resetStatusFlag after 2 s and opens MainActivity.
            if (resultData.getData().getPath().endsWith(".Statuses")) {
                uri = resultData.getData();

                Log.d("TAG", "onActivityResult: " + uri);

                int flags = resultData.getFlags();
                // The mask keeps only the read grant, and takePersistableUriPermission keeps it
                // across restarts, so the Uri saved under Urii stays readable in later loads.
                flags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                this.context.getContentResolver().takePersistableUriPermission(uri, flags);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("Urii", resultData.getData().toString());
                // commit writes synchronously, so Urii is stored before ActivityMain starts.
                edit.commit();

                Log.d("TAG", "onActivity: " + resultData.getData().toString());
                startActivity(new Intent(requireActivity(), ActivityMain.class).putExtra("Wtsap_paralel", "Wtsap_paralel"));
                AppPrefs appPrefs = AppPrefs.getInstance();
                boolean adsInitialized = SplashActivity.adsInitialized;
                // Once set, loadStatuses no longer shows the folder-access dialog.
                appPrefs.setFlag("PERAM_WAP");


            } else {

                new Handler().postDelayed(ResetFlagTask.resetStatusFlag, 2000);
                Toast.makeText(fragmentActivity, "Parallel Space app is not Installed.\nPlz install first and come back.", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(requireActivity(), MainActivity.class));


            }

        }
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Removes every item, so this fragment shows an empty options menu;
        // setHasOptionsMenu(true) in onCreateView makes this get called.
        menu.clear();
    }

    /**
     * Checks three .Statuses folders under external storage in a fixed order and stores the
     * relative path of the first one that exists; if none exists, pendingText is left unchanged.
     */
    public final void resolveStatusPath() {

        File sdCard = Environment.getExternalStorageDirectory();

        // Each stored string is the suffix used to build its candidate, and the file-path branch
        // of loadStatuses appends it to the root it derives from getExternalFilesDir.
        File FileLoad1 = new File(sdCard + "/parallel_intl/0/WhatsApp/Media/.Statuses/");
        String File2 = "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
        File FileLoad2 = new File(sdCard + "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        String File3 = "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp/WhatsApp/Media/.Statuses/";
        File FileLoad3 = new File(sdCard + "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp/WhatsApp/Media/.Statuses/");

        if (FileLoad1.isDirectory()) {
            RepostDialogs.pendingText = "/parallel_intl/0/WhatsApp/Media/.Statuses/";
            Log.d("actual_path", "File1");
        } else if (FileLoad2.isDirectory()) {
            RepostDialogs.pendingText = File2;
            Log.d("actual_path", "File2");
        } else if (FileLoad3.isDirectory()) {
            RepostDialogs.pendingText = File3;
            Log.d("actual_path", "File3");
        }
    }


}
