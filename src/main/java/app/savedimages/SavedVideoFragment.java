/*
 * Lists .mp4 files found recursively under a fixed Download folder in a GridView and lets each
 * cell be opened, reposted, shared or deleted. scanVideos walks the tree newest first with
 * DateComparator into allFiles, and filteredFiles, which the adapter actually displays, starts as
 * that same list. The host must be Tablayouts4: onCreate casts the activity and registers this
 * fragment's search, sort and reload hooks on it. Search goes through VideoFilter, name sort sorts
 * filteredFiles in place, and date order comes back by detaching and re-attaching the fragment so
 * its view is rebuilt and rescanned. selectedPath and selectedIndex are static and hold the last
 * cell acted on.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.ShareIntentHelper;
import media.MediaScanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts4;
import dialog.repost.RepostDialogs;
import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class SavedVideoFragment extends Fragment implements Tablayouts4.QueryListener, Tablayouts4.VideoSorter, Tablayouts4.Reloader {

    public GridView gridView;
    public ArrayList<File> allFiles = new ArrayList<>();
    /**
     * Assigned the same instance as allFiles after every scan, so until a search publishes a new
     * list, sorting or removing from one changes the other.
     */
    public ArrayList<File> filteredFiles;
    public TextView emptyText;
    public VideoAdapter adapter;
    public String sortMode;
    public SharedPreferences prefs;
    public Handler handler = new Handler();
    public FragmentActivity activity;
    /**
     * Static, so the last picked path and position outlive this instance and can be read from
     * other classes.
     */
    public static String selectedPath = new String();
    public static int selectedIndex;

    /**
     * Set true by VideoFilter on a match and never reset in this class, so once true the row
     * handlers index filteredFiles.
     */
    public boolean searching;

    public SavedVideoFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = requireActivity();
        this.activity.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // A cast that throws ClassCastException if the host activity is not a Tablayouts4.
        Tablayouts4 tablayouts4 = (Tablayouts4) this.activity;
        // The hooks are replaced each time this fragment is created, so the host calls into the
        // newest instance.
        tablayouts4.queryListener = this::onQueryChanged;
        tablayouts4.videoSorter = new CrashReportTask(this);
        tablayouts4.reloader = new DelegatingCallback2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root_1 = inflater.inflate(R.layout.fragment_saved__video, container, false);
        emptyText = (TextView) root_1.findViewById(R.id.pgetxt);
        // Absolute path scanned here, in onResume and after a delete.
        String savedPath = "/storage/emulated/0/Download/StatusSaver_businuess_paralel/";

        prefs = activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

        allFiles = scanVideos(new File(savedPath));

        filteredFiles = allFiles;
        SplashActivity.adsInitialized = false;
        // With no videos the grid is neither looked up nor given an adapter here; onResume sets
        // both.
        if(allFiles.size() == 0){

            emptyText.setVisibility(View.VISIBLE);
        } else {
            gridView = (GridView) root_1.findViewById(R.id.gridview1);

            adapter = new VideoAdapter();
            gridView.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        }

        return root_1;
    }


    @Override
    public void onResume() {
        super.onResume();
        String savedPath = "/storage/emulated/0/Download/StatusSaver_businuess_paralel/";
        // Rescans on every resume, so files added or removed elsewhere appear when returning to
        // this screen.
        allFiles = scanVideos(new File(savedPath));
        filteredFiles = allFiles;
        adapter = new VideoAdapter();
        // Looks the grid up on the activity, because the root view from onCreateView is not kept.
        gridView = (GridView) activity.findViewById(R.id.gridview1);
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if(allFiles.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(null);
    }

    @Override
    public void sortByVideoName() {
        Toast.makeText(activity, "Sorted by Name", Toast.LENGTH_SHORT).show();
        // Sorts filteredFiles in place by File's natural order, which compares path strings, and
        // rebuilds the adapter so the grid redraws.
        Collections.sort(filteredFiles);
        adapter = new VideoAdapter();
        gridView = activity.findViewById(R.id.gridview1);
        adapter = new VideoAdapter();
        sortMode = "sort";
        gridView.setAdapter(adapter);
        gridView.invalidateViews();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {

        Toast.makeText(activity, "Sorted by Date", Toast.LENGTH_SHORT).show();
        // Detach and re-attach this fragment so the list is rebuilt in date order
        androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // Detaching destroys the view and attaching creates it again, so onCreateView and onResume
        // rescan; commit is asynchronous, so that happens after this method returns.
        transaction.detach(this);
        transaction.attach(this);
        transaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // Removes from allFiles by the index stored in prefs, which onCreateView assigns.
            allFiles.remove(prefs.getInt("index", 0));
            // The adapter reads filteredFiles, which reflects this removal only while it is still
            // the same list as allFiles.
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onQueryChanged(String query) {
        // Filter.filter runs performFiltering on a worker thread and publishResults on the main
        // thread, so the grid updates after this call returns.
        adapter.new VideoFilter().filter(query);
    }

    /**
     * Depth-first: each directory's entries are sorted newest first and a subdirectory's videos
     * are inserted where that directory falls. For a.mp4 (newest), sub/ holding b.mp4, then c.txt,
     * the result is [a.mp4, b.mp4]. A missing folder makes listFiles return null, Arrays.sort
     * throws, and the catch returns the empty list.
     */
    public ArrayList<File> scanVideos(File f) {
        ArrayList<File> videosList = new ArrayList<>();
        File[] filelist = f.listFiles();

        try {
            Arrays.sort(filelist, new DateComparator());

            for (int i = 0; i < filelist.length; i++) {
                if (filelist[i].isDirectory())
                    videosList.addAll(scanVideos(filelist[i]));

                else if (filelist[i].getName().endsWith(".mp4"))
                    videosList.add(filelist[i]);
            }
        } catch (Exception ignored) {
        }
        return videosList;
    }

    // Newest files first
    public static final class DateComparator implements Comparator {
        /**
         * Returns -1 when the first file is newer, 0 when times match, 1 when older: lastModified
         * 200 against 100 gives -1, so the 200 file sorts first.
         */
        @Override
        public final int compare(Object obj, Object obj2) {
            int i = -1;
            int i2 = 1;
            File fileA = (File) obj;
            if (fileA.lastModified() <= ((File) obj2).lastModified()) {
                if (fileA.lastModified() >= ((File) obj2).lastModified()) {
                    i2 = 0;
                }
                return i2;
            }
            return -1;
        }
    }

    public final class VideoAdapter extends BaseAdapter implements Filterable {

        public static final int EMPTY_ID = 0;
        public final SavedVideoFragment outer = SavedVideoFragment.this;

        /**
         * Captures the row's position when the view is built; the dialog's positive button uses it
         * later to pick the file.
         */
        public final class DeleteClickListener implements View.OnClickListener {
            public final int position;

            public DeleteClickListener(int position) {
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                // One listener instance serves both buttons and tells them apart by the which
                // argument.
                SavedVideoFragment.VideoAdapter.DeleteClickListener.DeleteDialogListener delete = new SavedVideoFragment.VideoAdapter.DeleteClickListener.DeleteDialogListener();
                // The ContextThemeWrapper applies R.style.myDialog to the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.myDialog));
                String str = getResources().getString(R.string.delete_msg);
                builder.setMessage(str);
                builder.setPositiveButton(getResources().getString(R.string.yes), delete);
                builder.setNegativeButton(getResources().getString(R.string.no), delete);
                builder.show();
            }

            public final class DeleteDialogListener implements DialogInterface.OnClickListener {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // The negative button dismisses, the positive one deletes, and any other
                    // button value does nothing.
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Reads from filteredFiles once a search has matched, otherwise from
                            // allFiles.
                            selectedPath = String.valueOf((searching ? filteredFiles : allFiles).get(position));
                            selectedIndex = position;

                            File files = new File(selectedPath);
                            if (files.exists()) {
                                files.getAbsoluteFile().delete();
                                MediaScanner.scan(getContext());
                            }

                            // Shown after the positive button whether or not the file existed.
                            Toast.makeText(activity, getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                            // The rescan runs 500 ms after the delete; the grid is told once the
                            // lists are reloaded.
                            handler.postDelayed(() -> {
                                // Replaces both lists with a fresh scan, which also drops any
                                // search result from the grid.
                                String folderPath = "/storage/emulated/0/Download/StatusSaver_businuess_paralel/";
                                allFiles = scanVideos(new File(folderPath));
                                filteredFiles = allFiles;
                                adapter.notifyDataSetChanged();
                            }, 500);
                        }

                    } else {
                        dialog.dismiss();
                    }

                }
            }
        }

        @Override
        public int getCount() {
            // The grid's size and items come from filteredFiles, not allFiles.
            return filteredFiles.size();
        }

        @Override
        public Object getItem(int i) {
            return filteredFiles.get(i);
        }

        @Override
        public long getItemId(int i) {
            return EMPTY_ID;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public View getView(final int position, View view, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing the recycled view.
            View view2 = getLayoutInflater().inflate(R.layout.video_item, parent, false);
            LinearLayout llinear = view2.findViewById(R.id.linearLayouti);

            llinear.setAlpha(0.9f);

            ImageView imageView = view2.findViewById(R.id.videoviewimg);
            LinearLayout deleteBtn = view2.findViewById(R.id.delete);
            LinearLayout repostBtn = view2.findViewById(R.id.rep);
            LinearLayout shareBtn = view2.findViewById(R.id.share);

            TextView tv1 = view2.findViewById(R.id.tv1);
            TextView tv2 = view2.findViewById(R.id.tv2);
            TextView tv3 = view2.findViewById(R.id.tv3);

            tv1.setSelected(true);
            tv2.setSelected(true);
            tv3.setSelected(true);

            // Glide loads the thumbnail from the file path string, center-cropped into the cell.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(activity).load(getItem(position).toString()).apply(new RequestOptions()).centerCrop();
            requestBuilder.into(imageView);
            imageView.setOnClickListener(new VideoItemClickListener3(this, position));
            repostBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPath = String.valueOf((searching ? filteredFiles : allFiles).get(position));
                    selectedIndex = position;
                    // Opens the repost dialog with the picked file's path and the target package
                    // name.
                    RepostDialogs.showRepostDialog(requireContext(),requireActivity().getString(R.string.repost), requireActivity().getString(R.string.repost_txt_paralel_business),
                            requireActivity().getString(R.string.repost), selectedPath, "com.whatsapp.w4b");

                }
            });
            shareBtn.setOnClickListener(v -> {
                selectedPath = String.valueOf((searching ? filteredFiles : allFiles).get(position));
                selectedIndex = position;

                Intent shareIntent = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
                // FileProvider turns the path into a content URI under the authority
                // com.download.whatstatus.provider; getUriForFile throws IllegalArgumentException
                // when no configured path covers the file.
                shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath)));
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                shareIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you " + getString(R.string.app_name2) + "\n\n" + "https://play.google.com/store/apps/details?id=com.example.videosaver");
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            });

            deleteBtn.setOnClickListener(new VideoAdapter.DeleteClickListener(position));
            return view2;
        }

        @Override
        public Filter getFilter() {
            return new SavedVideoFragment.VideoAdapter.VideoFilter();
        }

        public final class VideoFilter extends Filter {
            @Override
            public Filter.FilterResults performFiltering(CharSequence ch) {
                // An empty query returns allFiles itself; any other query builds a new list of
                // files whose names contain it, ignoring case. Example: "Cat" keeps cat_01.mp4 and
                // BigCAT.mp4 but drops dog.mp4.
                String data = ch.toString();
                // Starts as the current list, which is what gets published if the loop throws
                // before result is replaced.
                ArrayList<File> result = filteredFiles;
                if (data.isEmpty()) {
                    result = allFiles;
                } else {

                    try {
                        ArrayList<File> filteredList = new ArrayList<>();
                        for (File file : allFiles) {
                            if (file.getName().toLowerCase().contains(data.toLowerCase())) {
                                filteredList.add(file);
                                searching = true;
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
            public void publishResults(CharSequence ch, FilterResults filterResults) {
                // The published list becomes what getCount and getItem read.
                filteredFiles = (ArrayList<File>) filterResults.values;
                notifyDataSetChanged();
            }
        }


    }

}
