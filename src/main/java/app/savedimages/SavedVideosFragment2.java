/*
 * Shows saved .mp4 videos from four Download subfolders in a grid, with open, repost to WhatsApp,
 * share and delete actions on each item. It also handles name filtering, name sorting and date
 * refresh requested by the hosting Tablayouts5 activity. onAttach stores the activity and onCreate
 * registers callbacks on it; onCreateView and onResume both rescan the folders into allFiles and
 * point displayedFiles at that same list. The adapter always reads displayedFiles, which
 * VideoFilter replaces with match lists, and item taps store the chosen path and index in static
 * fields.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callbacks.PremiumPurchaseListener;
import dialog.repost.DialogActionListener;
import format.FormatUtil;
import alerts.DialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts5;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

public class SavedVideosFragment2 extends Fragment implements Tablayouts5.SearchQueryListener, Tablayouts5.VidNameSorter, Tablayouts5.DateRefresher {
    public ArrayList<File> allFiles = new ArrayList<>();
    /**
     * List the adapter reads; after each scan it is the same object as allFiles, until a filter
     * result replaces it.
     */
    public ArrayList<File> displayedFiles;
    public GridView gridView;
    public boolean resumed = false;
    public FragmentActivity hostActivity;
    public TextView emptyMessageView;
    /**
     * Set true by VideoFilter once any name matches, and cleared by VideoItemClickListener2 after
     * it opens an item; the item listeners use it to choose displayedFiles over allFiles.
     */
    public boolean filterActive;
    public VideoAdapter videoAdapter;
    public File whatsappDir;
    public File businessDir;
    public File parallelDir;
    public File businessParallelDir;
    /**
     * Holds "sort" after sortVideos and null otherwise; a non-null value makes the item click
     * listener add the "hideitem" extra.
     */
    public String sortOrder;
    public SharedPreferences settingsPrefs;
    public static int selectedIndex;
    /**
     * Static, so the last selection is shared by every instance and readable by other classes
     * without a fragment reference.
     */
    public static String selectedPath = new String();
    public Handler handler;

    public SavedVideosFragment2() {
        new ArrayList<>();
        handler = new Handler();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);

        // hostActivity is set in onAttach, which runs before onCreate; the cast throws
        // ClassCastException if the host is not a Tablayouts5.
        Tablayouts5 tabliouts5 = (Tablayouts5) hostActivity;
        // Search, name-sort and date-refresh requests from the activity reach this fragment
        // through these three wrapper objects.
        tabliouts5.searchQueryListener = new DelegatingCallback(this);
        tabliouts5.vidNameSorter = new PremiumPurchaseListener(this);
        tabliouts5.dateRefresher = new DelegatingListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_saved__video, viewGroup, false);
        emptyMessageView = (TextView) inflate.findViewById(R.id.pgetxt);
        SplashActivity.adsInitialized = false;

        settingsPrefs = hostActivity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

        // These File objects serve only the isDirectory checks below; the scans themselves use
        // fixed /storage/emulated/0 paths.
        whatsappDir = new File(FormatUtil.buildPath(new StringBuilder(), "/Download/StatusSaver_whtsap"));
        businessDir = new File(FormatUtil.buildPath(new StringBuilder(), "/Download/StatusSaver_businuess"));
        parallelDir = new File(FormatUtil.buildPath(new StringBuilder(), "/Download/StatusSaver_paralel"));
        businessParallelDir = new File(FormatUtil.buildPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel"));

        // The first folder replaces allFiles with a fresh list and the others append to it.
        // Results are therefore grouped by folder in this order, and each group is newest first. A
        // new file in the last folder still lists after an old one in the first.
        if (whatsappDir.isDirectory()) {
            allFiles = listVideos(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
        }

        if (businessDir.isDirectory()) {
            allFiles.addAll(listVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));
        }

        if (parallelDir.isDirectory()) {
            allFiles.addAll(listVideos(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));
        }

        if (businessParallelDir.isDirectory()) {
            allFiles.addAll(listVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/")));
        }

        // Aliasing, not copying: an in-place change to either list shows in both until VideoFilter
        // assigns a new displayedFiles.
        displayedFiles = allFiles;
        // With no files the grid and adapter are never created, so gridView and videoAdapter stay
        // null until onResume rebuilds them.
        if (displayedFiles.size() == 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
        } else {
            gridView = (GridView) inflate.findViewById(R.id.gridview1);
            videoAdapter = new VideoAdapter();
            gridView.setAdapter(videoAdapter);
            emptyMessageView.setVisibility(View.GONE);
        }
        return inflate;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!resumed) {
            resumed = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideosList.sharing = false;
        // Clearing first stops repeated resumes from piling up duplicates when the first folder is
        // missing and the cleared list gets appended to.
        allFiles.clear();

        if (whatsappDir.isDirectory()) {
            allFiles = listVideos(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
        }

        if (businessDir.isDirectory()) {
            allFiles.addAll(listVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));
        }

        if (parallelDir.isDirectory()) {
            allFiles.addAll(listVideos(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));
        }

        if (businessParallelDir.isDirectory()) {
            allFiles.addAll(listVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/")));
        }

        // Any earlier filter result is dropped here, so after a resume the grid again shows the
        // full rescan.
        displayedFiles = allFiles;
        VideoAdapter adapter = new VideoAdapter();
        videoAdapter = adapter;
        // The grid is looked up through the activity rather than the fragment's view; this also
        // supplies it when onCreateView left gridView null.
        gridView = (GridView) hostActivity.findViewById(R.id.gridview1);
        gridView.setAdapter(adapter);
        videoAdapter.notifyDataSetChanged();

        if (allFiles.size() == 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
        } else {
            emptyMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        hostActivity = requireActivity();
        hostActivity.getApplicationContext();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    // Recursively collects .mp4 files, newest first within each folder.
    public final ArrayList<File> listVideos(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        // listFiles gives null for a missing or unreadable folder; Arrays.sort then throws
        // NullPointerException, which the catch swallows, returning an empty list.
        File[] files = file.listFiles();
        // Any exception inside the try ends the scan early and returns the files gathered so far.
        try {
            // Files and subfolders are sorted together by modification time, so a subfolder's
            // videos are inserted at the subfolder's own place in that order.
            Arrays.sort(files, new DateComparator());

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    arrayList.addAll(listVideos(files[i]));
                } else if (files[i].getName().endsWith(".mp4")) {
                    arrayList.add(files[i]);
                }
            }
        } catch (Exception e) {
        }
        return arrayList;
    }

    /**
     * Orders files newest first by lastModified: times 2000 and 1000 give -1, so the 2000 file
     * sorts ahead. Equal times give 0, and because Arrays.sort on objects is stable they keep
     * their listFiles order.
     */
    public static final class DateComparator implements Comparator {
        public DateComparator() {
        }

        @Override
        public final int compare(Object obj, Object obj2) {
            if (((File) obj).lastModified() > ((File) obj2).lastModified()) {
                return -1;
            }
            return ((File) obj).lastModified() < ((File) obj2).lastModified() ? 1 : 0;
        }
    }

    /**
     * Inner adapter that reads the outer displayedFiles on every call, so swapping that list takes
     * effect at the next notifyDataSetChanged. The fragment field exposes the outer instance to
     * listeners in other classes.
     */
    public final class VideoAdapter extends BaseAdapter implements Filterable {

        public final SavedVideosFragment2 fragment;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so no state
            // from an earlier row carries over.
            LayoutInflater layoutInflater = getLayoutInflater();
            View view2 = layoutInflater.inflate(R.layout.video_item, viewGroup, false);
            ((LinearLayout) view2.findViewById(R.id.linearLayouti)).setAlpha(0.9f);

            LinearLayout deleteButton;
            LinearLayout repButton;
            ImageView imageView = (ImageView) view2.findViewById(R.id.videoviewimg);
            deleteButton = view2.findViewById(R.id.delete);
            repButton = view2.findViewById(R.id.rep);

            LinearLayout shareButton = view2.findViewById(R.id.share);
            TextView nameTextView = view2.findViewById(R.id.tv1);
            TextView sizeTextView = view2.findViewById(R.id.tv2);
            TextView dateTextView = view2.findViewById(R.id.tv3);
            nameTextView.setSelected(true);
            sizeTextView.setSelected(true);
            dateTextView.setSelected(true);

            // Glide loads a frame of the video at this path into the thumbnail, cropped to fill.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(hostActivity).load(getItem(position).toString()).apply(new RequestOptions()).centerCrop();
            request.into(imageView);
            imageView.setOnClickListener(new VideoItemClickListener2(this, position, 0));
            repButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Outside filtering, allFiles is normally the same list as displayedFiles, so
                    // the position still names this row's file.
                    ArrayList<File> filesList = filterActive ? displayedFiles : allFiles;
                    selectedPath = String.valueOf(filesList.get(position));
                    selectedIndex = position;
                    // getUriForFile runs before the try, so an authority matching no declared
                    // provider, or a file outside its paths, throws an uncaught
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath));
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        // Restricting the intent to the WhatsApp package makes startActivity throw
                        // ActivityNotFoundException when WhatsApp is not installed, which the
                        // catch turns into a toast.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        hostActivity.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(requireContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            shareButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The static sharing flag lets only one chooser open at a time. onResume resets it
                    // when the fragment comes back.
                    if (!VideosList.sharing) {
                        VideosList.sharing = true;
                        ArrayList<File> filesList = filterActive ? displayedFiles : allFiles;
                        selectedPath = String.valueOf(filesList.get(position));
                        selectedIndex = position;
                        Intent intent = app.callbacks.ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");

                        Uri uri = FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String str = "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you " + getString(R.string.app_name) + "\n\n" + str);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                }
            });
            deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
                public static final int value = 0;

                @Override
                public final void onClick(View view) {
                    DialogBuilder builder = new DialogBuilder(requireContext());
                    builder.applyCustomLayout();
                    builder.params.cancelable = false;
                    // The title, message and button views are looked up after show(), once the
                    // dialog's content exists.
                    AlertDialog dialog = builder.show();

                    final TextView textView19 = (TextView) dialog.findViewById(R.id.textView19);
                    TextView textView20 = (TextView) dialog.findViewById(R.id.textView20);
                    TextView noButton = (TextView) dialog.findViewById(R.id.no);
                    TextView yesButton = (TextView) dialog.findViewById(R.id.yes);

                    textView19.setText(getResources().getString(R.string.delete));
                    textView20.setText(getResources().getString(R.string.delete_msg));

                    noButton.setText(getResources().getString(R.string.no));
                    yesButton.setText(getResources().getString(R.string.yes));

                    noButton.setOnClickListener(new DialogActionListener(dialog, 1));

                    // The position is captured now, so confirming deletes whichever file held this
                    // row when the dialog opened.
                    int index = position;
                    yesButton.setOnClickListener(new DeleteFileClickListener(VideoAdapter.this, dialog, index));
                }
            });
            return view2;
        }

        public final class VideoFilter extends Filter {
            private final VideoAdapter adapter;

            public VideoFilter(VideoAdapter adapter) {

                this.adapter = adapter;
            }

            /**
             * Filter runs this on a worker thread. An empty query returns allFiles; otherwise
             * names are matched by case-insensitive substring, so "vid" matches VID_0012.mp4.
             * filterActive becomes true only on a match and is never reset here.
             */
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                SavedVideosFragment2 fragment = adapter.fragment;
                String str = charSequence.toString();
                // Starts as the current list, which is what gets published if a RuntimeException
                // aborts the scan.
                ArrayList<File> result = fragment.displayedFiles;
                if (str.isEmpty()) {
                    result = fragment.allFiles;
                } else {
                    try {
                        ArrayList arrayList = new ArrayList();
                        Iterator<File> it = fragment.allFiles.iterator();
                        while (it.hasNext()) {
                            File next = it.next();
                            if (next.getName().toLowerCase().contains(str.toLowerCase())) {
                                arrayList.add(next);
                                fragment.filterActive = true;
                            }
                        }
                        result = arrayList;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                SavedVideosFragment2 fragment = adapter.fragment;
                // Runs on the UI thread; replacing displayedFiles here is what narrows the grid,
                // and the empty message shows when nothing matched.
                fragment.displayedFiles = (ArrayList) filterResults.values;
                adapter.notifyDataSetChanged();
                TextView emptyView;
                int i;
                if (fragment.displayedFiles.isEmpty()) {
                    emptyView = fragment.emptyMessageView;
                    i = View.VISIBLE;
                } else {
                    emptyView = fragment.emptyMessageView;
                    i = View.GONE;
                }
                emptyView.setVisibility(i);
            }
        }

        public VideoAdapter() {
            this.fragment = SavedVideosFragment2.this;
        }

        @Override
        public final int getCount() {
            return displayedFiles.size();
        }

        @Override
        public final Object getItem(int i) {
            return displayedFiles.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final Filter getFilter() {
            return new VideoFilter(this);
        }
    }

    /**
     * Request code 99 is the code VideoItemClickListener2 uses to start the viewer. On RESULT_OK
     * the position saved under "index" is removed from allFiles: a tap on row 3 stores 3 and
     * removes allFiles.get(3), with 0 used when no index was saved.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 99 && i2 == Activity.RESULT_OK) {
            allFiles.remove(settingsPrefs.getInt("index", 0));
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts displayedFiles in place by File's natural order, which compares whole paths. Since
     * displayedFiles is usually allFiles, both lists change. Folder names decide first, so every
     * StatusSaver_businuess file lists before any StatusSaver_whtsap file, because 'b' precedes
     * 'w'.
     */
    @Override
    public final void sortVideos() {
        Toast.makeText(hostActivity, "Sorted by Name", Toast.LENGTH_SHORT).show();
        Collections.sort(displayedFiles);
        videoAdapter = new VideoAdapter();
        VideoAdapter adapter = videoAdapter = new VideoAdapter();
        gridView = (GridView) hostActivity.findViewById(R.id.gridview1);
        gridView.setAdapter(adapter);
        sortOrder = "sort";
        gridView.invalidateViews();
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Date order comes back by detaching and reattaching the fragment. This recreates its view, so
     * onCreateView and onResume rescan the folders in per-folder newest-first order; commit
     * schedules the change rather than running it at once.
     */
    @Override
    public final void refresh() {
        Toast.makeText(hostActivity, "Sorted by Date", Toast.LENGTH_SHORT).show();
        FragmentManager supportFragmentManager = getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.detach(this);
        transaction.attach(this);
        transaction.commit();
    }

    @Override
    public final void filterQuery(String str) {
        // requireNonNull throws NullPointerException if no adapter has been built yet; filter()
        // then runs asynchronously.
        VideoAdapter adapter = videoAdapter;
        Objects.requireNonNull(adapter);
        adapter.new VideoFilter(adapter).filter(str);
    }
}
