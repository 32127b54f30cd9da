/*
 * Lists saved .mp4 videos from a fixed download folder in a grid, and lets the user repost, share,
 * delete, search and sort them. The host activity must be a Tablayouts2. onCreate registers
 * wrapper objects on it so that its search, sort and refresh actions call back into filterQuery,
 * sortVideos and refresh. allFiles holds the full list that listVideos reads, and filteredFiles is
 * what the adapter shows. Both point at the same list object until a filter publishes a new one.
 * Each row's click handlers record the chosen path and position in the static selectedPath2 and
 * selectedIndex2 before acting on the file.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import app.callbacks.ActivityTaskRunnable;
import app.callbacks.PremiumPurchaseListener;
import app.callbacks.ShareIntentHelper;
import app.statussaver.ItemClickListener2;
import alerts.DialogBuilder;
import dialog.repost.DismissListener;
import dialog.repost.RepostDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class SavedVideosFragment3 extends Fragment implements Tablayouts2.QueryListener, Tablayouts2.VideoSorter, Tablayouts2.Refreshable {
    public FragmentActivity activity;
    public GridView gridView;
    public TextView emptyText;
    public Handler handler = new Handler();
    public ArrayList<File> allFiles = new ArrayList<>();
    public VideoAdapter dapter;
    /**
     * The filter sets this to true once a query matches at least one file. Row handlers then
     * resolve their position against filteredFiles instead of allFiles.
     */
    public boolean filtering;
    /**
     * These are static, so every instance shares the last chosen path and position, and other
     * classes can read them after a repost, share or delete.
     */
    public static String selectedPath2 = new String();
    public static int selectedIndex2;
    public String sort;
    /**
     * Backs the adapter. It starts as the same list object as allFiles, so sorting it before any
     * filter has run also reorders allFiles.
     */
    public ArrayList<File> filteredFiles;

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because onCreate casts it to Tablayouts2. onAttach runs before onCreate, so
        // the field is set in time.
        activity = requireActivity();
        Context context2 = activity.getApplicationContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Hook the tab host's search, sort and refresh actions up to this fragment
        Tablayouts2 m = (Tablayouts2) activity;
        // A host that is not a Tablayouts2 fails the cast above with a ClassCastException before
        // any listener is registered.
        m.queryListener = new PremiumPurchaseListener(this);
        m.videoSorter = new DelegatingListener(this);
        m.refreshable = new ForwardingBackend(this);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_saved__video, container, false);

        emptyText = rootView.findViewById(R.id.pgetxt);
        Context context = activity;
        Tablayouts2 m = (Tablayouts2) activity;
        // prefs is first assigned here, so onActivityResult depends on the view having been
        // created.
        prefs = context.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        int pos = prefs.getInt("vdo", 1);
        SplashActivity.adsInitialized = false;

        // A missing or unreadable folder yields an empty list rather than an error, because
        // listVideos swallows the failure.
        allFiles = listVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess/"));
        filteredFiles = allFiles;

        // The grid and adapter are wired here only when there is something to show. onResume runs
        // after this and wires them again in either case.
        if (allFiles.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            gridView = rootView.findViewById(R.id.gridview1);
            dapter = new VideoAdapter();
            gridView.setAdapter(dapter);
            emptyText.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the flag here re-enables the share button once the user comes back from the
        // share chooser.
        VideosList.sharing = false;
        // The folder is read again on every resume, which picks up files changed elsewhere.
        // Resetting filteredFiles to the full list also drops any active search result.
        allFiles = listVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess/"));
        filteredFiles = allFiles;
        dapter = new VideoAdapter();
        // Looked up through the activity, which only works once this fragment's view is attached
        // to it.
        gridView = activity.findViewById(R.id.gridview1);
        dapter = new VideoAdapter();
        gridView.setAdapter(dapter);
        dapter.notifyDataSetChanged();
        if (allFiles.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
    public SharedPreferences prefs;
    public final class VideoAdapter extends BaseAdapter implements Filterable {

        public static final int VIEW_TYPE = 0;
        public final SavedVideosFragment3 fragment = SavedVideosFragment3.this;

        @Override
        public int getCount() {
            // Counts the filtered list, so every position passed to getView and getItem indexes
            // filteredFiles.
            return filteredFiles.size();
        }

        @Override
        public Object getItem(int i) {
            return filteredFiles.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @SuppressLint({"ClickableViewAccessibility"})
        @Override
        public View getView(final int i, View j, ViewGroup viewGroup) {
            // A new row is inflated on each call and the recycled view j is not reused, so the
            // listeners below are bound fresh to position i.
            View view = getLayoutInflater().inflate(R.layout.video_item, viewGroup, false);
            ImageView imageView;
            LinearLayout delete;
            LinearLayout Repost;
            LinearLayout share;
            TextView textview1,textview2,textview3;
            LinearLayout imgvv =view.findViewById(R.id.linearLayouti);
            imgvv.setAlpha((float) 0.9);
            imageView = view.findViewById(R.id.videoviewimg);
            delete = view.findViewById(R.id.delete);
            Repost = view.findViewById(R.id.rep);
            share = view.findViewById(R.id.share);
            textview1=view.findViewById(R.id.tv1);
            textview2=view.findViewById(R.id.tv2);
            textview3=view.findViewById(R.id.tv3);
            textview1.setSelected(true);
            textview2.setSelected(true);
            textview3.setSelected(true);
            // Glide loads a thumbnail from the file's path and center-crops it into the row's
            // image.
            RequestBuilder error = (RequestBuilder) Glide.with(activity)
                    .load(getItem(i).toString())
                    .apply(new RequestOptions()).centerCrop();
            error.into(imageView);
            imageView.setOnClickListener(new ItemClickListener2(this, i, 1));
            Repost.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Resolves the tapped path from whichever list the filtering flag selects, and
                    // stores it in the shared statics before the repost dialog opens.
                    selectedPath2 = String.valueOf((filtering ? filteredFiles : allFiles).get(i));
                    selectedIndex2 = i;
                    // The last argument is the package name of the target app, handed to the
                    // repost dialog.
                    RepostDialogs.showRepostDialog(requireContext(),requireActivity().getString(R.string.repost), requireActivity().getString(R.string.repost_txt_busniess), requireActivity().getString(R.string.repost), selectedPath2, "com.whatsapp.w4b");
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore repeated taps until the share chooser has been handled
                    if (!VideosList.sharing) {
                        VideosList.sharing = true;
                        selectedPath2 = String.valueOf((filtering ? filteredFiles : allFiles).get(i));
                        selectedIndex2 = i;
                        Intent intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT,"video/*");
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws IllegalArgumentException.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath2)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "\n" + "Let me recommend you " + getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                        // The chooser shows the app picker each time. Sharing stays blocked until
                        // onResume resets the flag.
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                public static final int DELETE_CODE = 0;
                @Override
                public final void onClick(View view) {

                    final DialogBuilder builder = new DialogBuilder(requireContext());
                    builder.applyCustomView();
                    // The dialog is not cancelable, so it closes only through the no and yes
                    // buttons wired below.
                    builder.params.cancelable = false;
                    final AlertDialog dialog = builder.show();
                    TextView title=dialog.findViewById(R.id.textView19);
                    TextView msg=dialog.findViewById(R.id.textView20);
                    TextView no=dialog.findViewById(R.id.no);
                    TextView yes=dialog.findViewById(R.id.yes);
                    title.setText(getResources().getString(R.string.delete));
                    msg.setText(getResources().getString(R.string.delete_msg));
                    no.setText(getResources().getString(R.string.no));
                    yes.setText(getResources().getString(R.string.yes));
                    no.setOnClickListener(new DismissListener(dialog,1));
                    // The position is captured now, but the delete runs only when yes is tapped.
                    yes.setOnClickListener(new DeleteConfirmListener2(this, dialog, i));
                }
            });

            return view;
        }

        @Override
        public Filter getFilter() {
            return new VideoFilter();
        }

        public final class VideoFilter extends Filter {

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<File> result = filteredFiles;

                // Runs on the Filter's worker thread. An empty query restores allFiles. Otherwise
                // both sides are lower-cased before the contains test, so the query "Clip" keeps a
                // file named "my_clip.mp4".
                if (charString.isEmpty()) {
                    result = allFiles;
                } else {
                    try {
                        ArrayList<File> filteredList = new ArrayList<>();
                        for (File row : allFiles) {
                            if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                                // The flag is raised only when at least one file matches, so a
                                // query with no match leaves it as it was.
                                filtering = true;
                            }
                        }
                        result = filteredList;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // performFiltering builds the result on a worker thread; filteredFiles is
                // assigned here on the UI thread before notifying.
                filteredFiles = (ArrayList<File>) filterResults.values;
                notifyDataSetChanged();
                if (filteredFiles.isEmpty()) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            }
        }

        final class DeleteConfirmListener2 implements View.OnClickListener {

            private final View.OnClickListener parentListener;
            final AlertDialog dialog;
            private final int position;


            DeleteConfirmListener2(View.OnClickListener onClickListener, AlertDialog dialog, int i) {
                parentListener = onClickListener;
                this.dialog = dialog;
                position = i;
            }

            @Override
            public void onClick(View v) {

                onClick(v, dialog, position);
            }

            // Deletes the chosen video and reloads the list shortly after
            private void onClick(View view, AlertDialog dialog, int i) {
                if (dialog.isShowing()) dialog.dismiss();
                selectedPath2 = String.valueOf((filtering ? filteredFiles : allFiles).get(i));
                selectedIndex2 = i;
                File file = new File(selectedPath2);
                // The toast below is shown whether or not the file existed at this path.
                if (file.exists()) file.delete();
                Toast.makeText(activity, getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                // The reload is deferred by 500 ms through the fragment's handler, which onDestroy clears
                // when it runs.
                handler.postDelayed(new ActivityTaskRunnable(VideoAdapter.this, 4), 500);
            }
        }
    }

    // Collects .mp4 files from the folder and its subfolders, newest first
    public final ArrayList<File> listVideos(File dir) {
        ArrayList<File> videoFileList = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder. Arrays.sort then throws, the
        // empty catch swallows it, and an empty list is returned.
        File listFile[] = dir.listFiles();
        try {
            // Sorting happens per folder: a subfolder's videos are spliced in at the subfolder's
            // own date position. The result is therefore newest first within each folder, not
            // across all of them.
            Arrays.sort(listFile, new ModifiedDateComparator());
            for (int i = 0; i < listFile.length; i++)

            {
                if (listFile[i].isDirectory()) {
                    videoFileList.addAll(listVideos(listFile[i]));
                } else {
                    // The suffix test is case-sensitive, so a file ending in ".MP4" is left out.
                    if (listFile[i].getName().endsWith(".mp4")) {
                        videoFileList.add(listFile[i]);
                    }
                }
            }
        } catch (Exception e) {
        }
        return videoFileList;
    }

    /**
     * Orders files by lastModified, newest first. A file changed at 2000 ms sorts before one
     * changed at 1000 ms because compare returns -1, and equal times return 0.
     */
    public static final class ModifiedDateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                return -1;
            } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 with RESULT_OK removes the entry at the stored index. An index at or
        // beyond allFiles.size() throws IndexOutOfBoundsException.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                // prefs is assigned in onCreateView. The stored index is applied to allFiles, not to
                // the filtered view.
                int selectedvideoindex = prefs.getInt("index", 0);
                allFiles.remove(selectedvideoindex);
                dapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void sortVideos() {
        Toast.makeText(activity, "Sorted by Name", Toast.LENGTH_SHORT).show();
        sort = "sort";
        // File's natural order compares whole pathnames, so files are grouped by folder before
        // name. Sorting filteredFiles in place also reorders allFiles while the two are the same
        // list.
        Collections.sort(filteredFiles);
        // A fresh adapter is attached to a grid looked up again through the activity, so the
        // reordered list is redrawn.
        dapter = new VideoAdapter();
        gridView = activity.findViewById(R.id.gridview1);
        dapter = new VideoAdapter();
        gridView.setAdapter(dapter);
        gridView.invalidateViews();
        dapter.notifyDataSetChanged();
    }

    @Override
    public final void refresh() {
        Toast.makeText(activity, "Sorted by Date", Toast.LENGTH_SHORT).show();
        FragmentManager m = getParentFragmentManager();

        // Re-attach this fragment so it rebuilds its date-sorted list
        androidx.fragment.app.FragmentTransaction fragmentTransaction = m.beginTransaction();
        // Detaching and then attaching destroys and rebuilds the view. onCreateView then reads the
        // folder again through listVideos, which replaces any sort or search state held in the
        // lists.
        fragmentTransaction.detach(this);
        fragmentTransaction.attach(this);
        fragmentTransaction.commit();

    }

    @Override
    public final void filterQuery(String query) {
        // Filtering is asynchronous: the grid and empty message update only when publishResults
        // runs on the UI thread.
        dapter.getFilter().filter(query);
    }
}
