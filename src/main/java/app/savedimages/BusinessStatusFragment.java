/*
 * Shows WhatsApp Business status images in a two-column grid after checking whether the package
 * com.whatsapp.w4b is installed. On Android 11 and above, images come from a document tree that
 * the user grants through the system folder picker. requestFolderAccess opens the picker at the
 * .Statuses folder. onActivityResult then keeps read permission, stores the tree URI under "Urib"
 * in the "MyPrefs" preferences and sets the PERAM_WAB flag, and loadBusinessImages later lists
 * that tree. On older versions loadBusinessImages reads the folder straight from the file system.
 * Swipe-to-refresh and every onResume go through refresh, which empties the adapter's shared list
 * and reloads.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.MultiTaskRunnable;
import app.callbacks.RepostClickListener;
import app.callbacks.ShareClickListener;
import app.statussaver.ResetFlagTask;
import app.statussaver.StatusAdapter;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.model.VideoItem;
import settings.AppPrefs;
import format.FormatUtil;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class BusinessStatusFragment extends Fragment {

    /**
     * Collects every matching status that loadBusinessImages finds. That method appends to it and
     * never clears it, and onCreateView starts a load only while it is empty.
     */
    public ArrayList<VideoItem> images = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Created only when a load finds at least one image, so it stays null until then; refresh
     * checks for that null.
     */
    public StatusAdapter imageAdapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Both fields hold the host activity from requireActivity. hostActivity is set in onAttach and
     * activity in onCreateView, and the loading, dialog and result code uses activity.
     */
    public FragmentActivity activity;
    public FragmentActivity hostActivity;
    public ProgressBar progressBar;
    /**
     * Static, so the last inflated view outlives this instance until onCreateView runs again.
     */
    public static View rootView;
    /**
     * Reused for the folder-access prompt; loadBusinessImages sets its content each time it finds
     * the PERAM_WAB flag unset.
     */
    public Dialog permissionDialog;
    public TextView emptyText, fetchText;
    public Handler handler;
    /**
     * The "MyPrefs" file, which holds the granted tree URI under the key "Urib".
     */
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    /**
     * Install prompt, shown when the business package is missing; tapping it opens that package's
     * store page.
     */
    public LinearLayout installPrompt;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = requireActivity();
        hostActivity.getApplicationContext();

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_image, container, false);


        // Posts ClearViewRunnable.CLEAR_FIRST to run after 3000 ms on a Handler created on this
        // thread.
        new Handler().postDelayed(ClearViewRunnable.CLEAR_FIRST, 3000);


        activity = requireActivity();
        permissionDialog = new Dialog(activity);
        // Initialised before any load, because loadBusinessImages and onActivityResult read and
        // set flags through AppPrefs.getInstance.
        AppPrefs.init(activity);
        handler = new Handler();
        prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        emptyText = rootView.findViewById(R.id.txt);
        fetchText = rootView.findViewById(R.id.fetchtxt);
        installPrompt = rootView.findViewById(R.id.installapp);
        swipeRefresh = rootView.findViewById(R.id.ref);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);
        progressBar = rootView.findViewById(R.id.progressbar_wa);


        // Detects the business app by package name. getPackageInfo throws NameNotFoundException
        // when the app is not installed, and that sets the flag to false.
        PackageManager pm = requireActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.whatsapp.w4b", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }


        if (app_installed) {
            installPrompt.setVisibility(View.GONE);
            // Loads only while the list is still empty, so a view recreated for the same fragment
            // instance keeps the earlier items instead of appending them again.
            if (images.isEmpty())
                loadBusinessImages();

        } else {
            installPrompt.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);
            Toast.makeText(activity, requireActivity().getResources().getString(R.string.no_business_app), Toast.LENGTH_SHORT).show();

        }

        swipeRefresh.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh();
            }
        });

        installPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts MultiTaskRunnable with this fragment and the argument 3 to run after 10
                // ms, then opens the store page. The market: scheme is tried first, and if no
                // activity handles it the https page is opened instead.
                handler.postDelayed(new MultiTaskRunnable(BusinessStatusFragment.this, 3), 10);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.whatsapp.w4b"))
                    );
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp.w4b"))
                    );
                }


            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list.
        refresh();
        // Repeats the install check so the prompt updates when the user comes back after
        // installing or removing the app. Unlike onCreateView this branch does not load, because
        // refresh above has already done so.
        PackageManager pm = requireActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.whatsapp.w4b", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }


        if (app_installed) {
            installPrompt.setVisibility(View.GONE);

        } else {
            installPrompt.setVisibility(View.VISIBLE);
            fetchText.setVisibility(View.INVISIBLE);
            Toast.makeText(activity, requireActivity().getResources().getString(R.string.no_business_app), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Called by the swipe listener and by onResume. After reloading it stops the swipe spinner and
     * posts ResetFlagTask.resetImagesFlag to run after 2000 ms.
     */
    public void refresh() {
        try {

            // Any exception here aborts the whole refresh silently, so the spinner may keep running.
            // With no adapter yet (no load has found a status) only the reload runs.
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
                // Empty the adapter's shared list before reloading
                ArrayList<VideoItem> emptyList = new ArrayList<>();
                // statusFiles is static on StatusAdapter, so clearing it affects every adapter
                // that reads that list; the addAll of a new empty list adds nothing.
                StatusAdapter.statusFiles.clear();
                StatusAdapter.statusFiles.addAll(emptyList);
                imageAdapter.notifyDataSetChanged();
            }
            loadBusinessImages();
            swipeRefresh.setRefreshing(false);
            new Handler().postDelayed(ResetFlagTask.resetImagesFlag, 2000);

        } catch (Exception ignored) {
        }
    }


    /**
     * Fills images from the status folder and binds a new StatusAdapter to the grid when anything
     * was found. Android 11 and above (SDK above Q) reads the granted document tree, while older
     * versions walk the file system. In every path an empty result shows emptyText and leaves the
     * progress bar as it was.
     */
    public void loadBusinessImages() {
        recyclerView.setHasFixedSize(true);
        // Two columns per row; a new layout manager replaces the old one on each call.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean adsinitilize = SplashActivity.adsInitialized;
            // onActivityResult sets PERAM_WAB once a tree under .Statuses has been granted. Until
            // then the access dialog is shown; its grant button and close icon are handled by
            // RepostClickListener and ShareClickListener with the argument 2. Loading below still
            // runs with whatever URI is stored.
            if (!appPrefs.getFlag("PERAM_WAB")) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionDialog.setContentView(R.layout.openspecificfolder);
                    permissionDialog.setCancelable(false);
                    ImageView close = permissionDialog.findViewById(R.id.close);
                    TextView newchat = permissionDialog.findViewById(R.id.grantbtn);
                    newchat.setOnClickListener(new RepostClickListener(BusinessStatusFragment.this, 2));
                    close.setOnClickListener(new ShareClickListener(BusinessStatusFragment.this, 2));
                    permissionDialog.show();
                } else {
                    Toast.makeText(activity, requireActivity().getResources().getString(R.string.no_business_app), Toast.LENGTH_SHORT).show();
                }
            }

            try {
                String uriString = prefs.getString("Urib", "");
                // getString with a default never returns null here. An empty string fails in
                // DocumentFile.fromTreeUri or listFiles, and the catch then leaves the list unloaded.
                if (uriString != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    Uri statuses = Uri.parse(uriString);
                    DocumentFile fromTreeUri = DocumentFile.fromTreeUri(activity, statuses);
                    // Only the direct children of the tree are listed. Subfolders are not walked
                    // and the entries are not sorted.
                    DocumentFile[] files = fromTreeUri.listFiles();

                    for (int i = 0; i < files.length; i++) {
                        Uri fileurid = files[i].getUri();
                        VideoItem media = new VideoItem((files[i].getUri()).toString());

                        // This path keeps only URIs whose string ends in .jpg, while the
                        // file-system path also accepts .jpeg and .png.
                        if (((files[i].getUri()).toString().endsWith(".jpg")) == true) {

                            images.add(media);
                        }
                        Log.d("fromTreeUri ", fileurid.toString());
                    }
                    if (images.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        // Each successful load builds a new adapter over the accumulated list.
                        imageAdapter = new StatusAdapter(activity, images);
                        recyclerView.setAdapter(imageAdapter);
                        imageAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // Climbs four levels from the app's external files folder to the storage root. With
            // getExternalFilesDir(null) at /storage/emulated/0/Android/data/<pkg>/files, Aval is
            // .../Android/data/<pkg>, packageLocation is .../Android/data, externalFilesFolder is
            // .../Android and externalStorageAvailable is /storage/emulated/0.
            final File Aval = new File(activity.getExternalFilesDir(null).getParent());
            final File packageLocation = new File(Aval.getParent());
            final File externalFilesFolder = new File(packageLocation.getParent());
            final File externalStorageAvailable = new File(externalFilesFolder.getParent());
            // The Android/media location is checked first; when it is absent, the else branch uses
            // the WhatsApp Business folder at the storage root.
            final File statusFolderAvailable = new File(externalStorageAvailable, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
            boolean isStatusFolderAvailable = statusFolderAvailable.exists();
            Log.d("path", statusFolderAvailable.getAbsolutePath());

            if (isStatusFolderAvailable) {
                final File whatsAppImageStatusPath = new File(externalStorageAvailable, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
                File[] allWhatsAppImageStatusFiles = whatsAppImageStatusPath.listFiles();
                // listFiles returns null when the path is not a readable directory. The null
                // checks then skip both sorting and listing and leave the views unchanged.
                if (allWhatsAppImageStatusFiles != null && allWhatsAppImageStatusFiles.length >= 1) {
                    Arrays.sort(allWhatsAppImageStatusFiles, FileNameComparator.INSTANCE);
                }
                if (allWhatsAppImageStatusFiles != null) {
                    for (File whatsAppImageStatusFile : allWhatsAppImageStatusFiles) {
                        // The name match is case-sensitive, so a file ending in .JPG is skipped.
                        if (whatsAppImageStatusFile.getName().endsWith(".jpg") || whatsAppImageStatusFile.getName().endsWith(".jpeg") || whatsAppImageStatusFile.getName().endsWith(".png")) {
                            Log.d("pathFile", whatsAppImageStatusFile.getName());
                            VideoItem media = new VideoItem(whatsAppImageStatusFile.getAbsolutePath());
                            images.add(media);
                            System.out.println("File :" + whatsAppImageStatusFile);
                            fetchText.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);

                        } else {
                            Log.d("pathFile", "File Not Found");
                        }
                    }

                    if (images.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        imageAdapter = new StatusAdapter(activity, images);
                        recyclerView.setAdapter(imageAdapter);
                        imageAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }


            } else {

                final File whatsAppImageStatusPath = new File(externalStorageAvailable, "/WhatsApp Business/Media/.Statuses/");

                File[] allWhatsAppImageStatusFiles = whatsAppImageStatusPath.listFiles();
                if (allWhatsAppImageStatusFiles != null && allWhatsAppImageStatusFiles.length >= 1) {
                    Arrays.sort(allWhatsAppImageStatusFiles, FileNameComparator.INSTANCE);
                }
                if (allWhatsAppImageStatusFiles != null) {
                    for (File whatsAppImageStatusFile : allWhatsAppImageStatusFiles) {
                        if (whatsAppImageStatusFile.getName().endsWith(".jpg") || whatsAppImageStatusFile.getName().endsWith(".jpeg") || whatsAppImageStatusFile.getName().endsWith(".png")) {
                            Log.d("pathFile", whatsAppImageStatusFile.getName());
                            VideoItem media = new VideoItem(whatsAppImageStatusFile.getAbsolutePath());
                            images.add(media);
                            System.out.println("File :" + whatsAppImageStatusFile);
                            // Unlike the media-folder branch, this loop does not hide fetchText
                            // for each file; the summary check after the loop hides it.
                            emptyText.setVisibility(View.GONE);

                        } else {
                            Log.d("pathFile", "File Not Found");

                        }
                    }


                    if (images.size() == 0) {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fetchText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        imageAdapter = new StatusAdapter(activity, images);
                        recyclerView.setAdapter(imageAdapter);
                        imageAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }


    }


    /**
     * Opens the system folder picker, preset to the business .Statuses folder, with request code
     * 6, and the picked tree comes back to onActivityResult. If the directory built by
     * FormatUtil.buildPath does not exist, it shows emptyText and hides the spinner and the fetch
     * text instead.
     */
    public static void requestFolderAccess(BusinessStatusFragment businessStatusFragment) {
        File file = new File(FormatUtil.buildPath(new StringBuilder(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"));
        StorageManager sm = (StorageManager) businessStatusFragment.activity.getSystemService(Context.STORAGE_SERVICE);
        if (file.isDirectory()) {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();


            }
            String startDir = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
            Uri uriStart = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
            String scheme = uriStart.toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);
            scheme = scheme.replace("/root/", "/document/");
            scheme += "%3A" + startDir;
            uriStart = Uri.parse(scheme);
            intent.putExtra("android.provider.extra.INITIAL_URI", uriStart);
            Log.d("ContentValues", "uri: " + uriStart.toString());
            businessStatusFragment.startActivityForResult(intent, 6);
        } else {
            businessStatusFragment.emptyText.setVisibility(View.VISIBLE);
            businessStatusFragment.progressBar.setVisibility(View.GONE);
            businessStatusFragment.fetchText.setVisibility(View.INVISIBLE);
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any OK result that carries data is treated as a
        // folder pick. A tree whose path does not end in .Statuses takes the rejection branch.
        if (data != null && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            if ((treeUri.getPath()).endsWith(".Statuses")) {
                Log.d("TAG", "onActivityResult: " + treeUri);

                // Keeps only the read-grant bit from the result flags, so the persisted permission
                // covers reading the tree but not writing to it.
                int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                ContentResolver resolver = activity.getContentResolver();
                // A persisted grant lets later loads open the saved URI after the app restarts
                // without showing the picker again.
                resolver.takePersistableUriPermission(treeUri, takeFlags);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Urib", treeUri.toString());
                editor.apply();
                Log.d("TAG", "onActivity: " + treeUri.toString());
                AppPrefs appPrefs = AppPrefs.getInstance();
                boolean adsinitilize = SplashActivity.adsInitialized;
                // Setting PERAM_WAB stops loadBusinessImages from showing the access dialog again.
                appPrefs.setFlag("PERAM_WAB");
                // Starts ActivityMain with two marker extras whose values equal their keys.
                Intent intent = new Intent(requireActivity(), ActivityMain.class);
                intent.putExtra("WAB_re_photos", "WAB_re_photos");
                intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                startActivity(intent);
            } else {
                // PERAM_WAB is not set on this path, so the access dialog comes back on the next
                // load; ClearFlagRunnable.clearFlag runs after 2000 ms.
                new Handler().postDelayed(ClearFlagRunnable.clearFlag, 2000);
                Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
