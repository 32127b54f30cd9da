/*
 * Shows the .mp4 videos under a fixed download folder in a grid, ordered newest first within each
 * folder, and lets the user search, name-sort, reset to date order, share, repost, delete or open
 * them. A scan fills allFiles, while filteredFiles is the list the adapter actually displays. Both
 * lists start as the same object, so sorting one reorders the other until a search puts a new list
 * in filteredFiles. The host must be a Tablayouts3 that calls back through wrappers registered in
 * onCreate. Row actions record the chosen path and index in static fields.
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.AdHelper;
import app.callbacks.ShareIntentHelper;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts3;
import dialog.repost.RepostDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import runners.DelayedTask;
import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class VideosFragment extends Fragment implements
        Tablayouts3.QueryListener,
        Tablayouts3.VidSortListener,
        Tablayouts3.RefreshListener {

    /**
     * Every .mp4 file from the last scan, in listVideos order. onActivityResult removes entries
     * from it by index.
     */
    public ArrayList<File> allFiles = new ArrayList<File>();
    public FragmentActivity host;

    public GridView gridView;
    public TextView emptyView;
    /**
     * Set in onCreateView only when the scan finds a video, and always set in onResume. While it
     * is null, onQueryChanged throws from requireNonNull.
     */
    public VideoAdapter adapter;

    public SharedPreferences prefs;
    public Handler handler;
    /**
     * sortByVidName sets this to "sort" and the second branch of a row click clears it. The click
     * handler takes null to mean the grid still shows the plain date-ordered list.
     */
    public String sortOrder;
    /**
     * Becomes true once a non-empty query matches at least one file, and share, repost and delete
     * then index filteredFiles instead of allFiles. Only the second branch of a row click resets
     * it.
     */
    public boolean isFiltering;

    /**
     * The adapter reads its count and items from this list. After each scan it is the same object
     * as allFiles, and after a non-empty search it is a separate list.
     */
    public ArrayList<File> filteredFiles;

    /**
     * Written by share, repost, delete and row clicks. Because the field is static, its value
     * outlives this fragment instance.
     */
    public static String selectedPath = new String();

    public static int selectedIndex=0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
     * delete dialog posts a delayed task on it.
     */
    public VideosFragment() {
        new ArrayList<>();
        handler = new Handler();
    }

    // registers this fragment's search, sort and refresh callbacks with the host activity
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // host is set in onAttach, which runs before onCreate. This cast requires the activity to
        // be a Tablayouts3.
        Tablayouts3 activity = (Tablayouts3) host;
        activity.queryListener = new ForwardingBackend(this);
        activity.vidSortListener = new CursorRowHandler(this);
        // Kind 2 only affects filter calls. This instance is registered for refresh, which calls
        // back into this fragment's refresh.
        activity.refreshListener = new ListenerAdapter(this, 2);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 99 comes from the video viewer launched on an item click. The index stored
        // in prefs at click time is removed here.
        if (i == 99 && i2 == Activity.RESULT_OK) {
            allFiles.remove(prefs.getInt("index", 0));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = requireActivity();
        host.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_saved__video, container, false);
        emptyView = (TextView) v.findViewById(R.id.pgetxt);
        Tablayouts3 homectivity = (Tablayouts3) host;
        // Kept for onActivityResult, which reads the stored "index".
        prefs = host.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        prefs.getInt("vdo", 1);
        SplashActivity.adsInitialized = false;
        // The folder is rescanned every time the view is built, so the detach and attach in
        // refresh also reload it from disk.
        allFiles = listVideos(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
        filteredFiles = allFiles;
        // The grid and adapter are wired only when videos exist; otherwise only the empty-state
        // text is shown.
        if (allFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            gridView = (GridView) v.findViewById(R.id.gridview1);
            adapter = new VideoAdapter();
            gridView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming rescans the folder too. That picks up files added or removed while the fragment
        // was away and discards any name-sorted or searched list.
        allFiles = listVideos(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
        filteredFiles = allFiles;
        adapter = new VideoAdapter();
        // The grid is found through the activity, so the fragment's view must already be attached
        // to it.
        gridView = (GridView) host.findViewById(R.id.gridview1);
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (allFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Date order comes back by rebuilding the view. Detaching and re-attaching in one transaction
     * destroys and recreates the view, and its onCreateView rescans the folder through listVideos.
     */
    @Override
    public void refresh() {
        Toast.makeText(host, "Sorted by Date", Toast.LENGTH_SHORT).show();
        FragmentManager FM = getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = FM.beginTransaction();
        ft.detach(this);
        ft.attach(this);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    /**
     * Walks dir recursively and sorts each folder's entries newest first before visiting them. A
     * subfolder's videos are therefore inserted where the subfolder falls in its parent's date
     * order, not merged by date across folders. Only names ending in lowercase ".mp4" are kept:
     * a.mp4 is listed, a.MP4 is not. If dir is missing or unreadable, listFiles returns null,
     * Arrays.sort throws, and the catch returns an empty list. An exception partway through keeps
     * the files collected before it.
     */
    public ArrayList<File> listVideos(File dir) {
        ArrayList<File> vidCkdList = new ArrayList<File>();
        File[] wallpaperDirectory = dir.listFiles();
        try {
            Arrays.sort(wallpaperDirectory, new ModifiedDateComparator());
            for (int i = 0; i < wallpaperDirectory.length; i++) {
                if (wallpaperDirectory[i].isDirectory()) {
                    vidCkdList.addAll(listVideos(wallpaperDirectory[i]));
                } else if (wallpaperDirectory[i].getName().endsWith(".mp4")) {
                    vidCkdList.add(wallpaperDirectory[i]);
                }
            }
        } catch (Exception e) {
        }
        return vidCkdList;
    }

    @Override
    public void onQueryChanged(String query) {
        VideoAdapter videoAdapter = this.adapter;
        Objects.requireNonNull(videoAdapter);
        VideoAdapter.FileNameFilter filter = videoAdapter.new FileNameFilter(videoAdapter);
        filter.filter(query);
    }


    @Override
    public void sortByVidName() {
        Toast.makeText(host, "Sorted by Name", Toast.LENGTH_SHORT).show();
        sortOrder = "sort";
        Collections.sort(filteredFiles);
        // A new adapter is attached so the grid redraws from the reordered list.
        adapter = new VideoAdapter();
        gridView = (GridView) host.findViewById(R.id.gridview1);
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        gridView.invalidateViews();
        adapter.notifyDataSetChanged();
    }


    /**
     * Orders files by lastModified, largest first. Times 2000 and 1000 give -1, so the newer file
     * comes first. Equal times give 0, and the stable Arrays.sort keeps their listFiles order.
     */
    private final class ModifiedDateComparator implements Comparator {

        public final int compare(Object o1, Object o2) {
            if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                return -1;
            } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * Serves filteredFiles to the grid. Each row wires its own thumbnail, share, repost and delete
     * handlers, each holding the row position captured when the row was bound.
     */
    public final class VideoAdapter extends BaseAdapter implements Filterable {
        public static final int defaultViewType = 0;
        public final VideosFragment fragment = VideosFragment.this;

        public VideoAdapter() {
        }

        public int getCount() {
            return filteredFiles.size();
        }

        public Filter getFilter() {
            return new FileNameFilter(this);
        }

        public Object getItem(int i) {
            return filteredFiles.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }


        @SuppressLint({"ClickableViewAccessibility"})
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // A new row view is inflated on every call, and the passed convertView is not reused.
            convertView = getLayoutInflater().inflate(R.layout.video_item, viewGroup, false);

            LinearLayout li = (LinearLayout) convertView.findViewById(R.id.linearLayouti);
            li.setAlpha(0.9f);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.videoviewimg);
            LinearLayout tv4 = (LinearLayout) convertView.findViewById(R.id.delete);
            LinearLayout tv6 = (LinearLayout) convertView.findViewById(R.id.rep);
            LinearLayout tv2 = (LinearLayout) convertView.findViewById(R.id.share);
            TextView tv9 = (TextView) convertView.findViewById(R.id.tv1);
            TextView tv10 = (TextView) convertView.findViewById(R.id.tv2);
            TextView tv11 = (TextView) convertView.findViewById(R.id.tv3);
            tv9.setSelected(true);
            tv10.setSelected(true);
            tv11.setSelected(true);
            // Glide loads the thumbnail from the video's path string, which getItem takes from
            // filteredFiles.
            Glide.with(host).load(getItem(i).toString()).apply(new RequestOptions()).centerCrop().into(imageView);


            imageView.setOnClickListener(new VideoAdapter.VideoItemClickListener(this, i));

            tv2.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    // Takes the file from filteredFiles while a search is active and from allFiles
                    // otherwise, at this row position.
                    selectedPath = String.valueOf(isFiltering ? filteredFiles.get(i) : allFiles.get(i));
                    selectedIndex = i;
                    Intent share = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
                    // getUriForFile builds a content Uri for the file. The authority string must
                    // match a provider declared for the app and the file must lie in a path that
                    // provider exposes, or it throws IllegalArgumentException.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath)));
                    share.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                    share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you " + getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                    startActivity(Intent.createChooser(share, "Share via"));
                }
            });
            tv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    selectedPath = String.valueOf(isFiltering ? filteredFiles.get(i) : allFiles.get(i));
                    selectedIndex = i;
                    // Passes the dialog the resolved path, a fixed target package name, and
                    // localized title, message and button strings.
                    RepostDialogs.showRepostDialog(requireContext(), requireActivity().getString(R.string.repost),  requireActivity().getString(R.string.repost_txt_paralel), requireActivity().getString(R.string.repost), selectedPath,"com.whatsapp");

                }
            });
            tv4.setOnClickListener(new VideoAdapter.DeleteClickListener(this, i));
            return convertView;
        }

        private final class FileNameFilter extends android.widget.Filter {

            private final VideoAdapter adapter;

            FileNameFilter(VideoAdapter videoAdapter) {
                super();
                adapter = videoAdapter;
            }

            /**
             * An empty query brings back the full scan list. Otherwise a new list holds each file
             * whose name, not its path, contains the query ignoring case: "Clip" matches
             * holiday_clip.mp4. If the loop throws a RuntimeException, the result falls back to
             * the list currently shown.
             */
            @android.annotation.SuppressLint({"DefaultLocale"})
            protected FilterResults performFiltering(CharSequence charSequence) {
                String str = charSequence.toString();
                ArrayList<File> result = filteredFiles;
                if (str.isEmpty()) {
                    result = allFiles;
                } else {
                    try {
                        ArrayList<File> arrayList = new ArrayList<>();
                        for (File file : allFiles) {
                            if (file.getName().toLowerCase().contains(str.toLowerCase())) {
                                arrayList.add(file);
                            }
                        }
                        result = arrayList;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                filterResults.count = result.size();
                return filterResults;
            }

            /**
             * Replaces the displayed list. isFiltering turns on only when the query is non-empty
             * and matched at least one file, so an empty query or zero matches leaves the flag
             * unchanged.
             */
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                VideoAdapter videoAdapter = this.adapter;
                filteredFiles = (ArrayList) filterResults.values;
                if (charSequence.length() > 0 && filterResults.count > 0) {
                    isFiltering = true;
                }
                videoAdapter.notifyDataSetChanged();
            }
        }
        /**
         * Asks for confirmation before deleting, and one DeleteDialogListener handles both
         * buttons.
         */
        private final class DeleteClickListener implements android.view.View.OnClickListener {
            private final VideoAdapter adapter;
            private final int position;

            DeleteClickListener(VideoAdapter videoAdapter, int i) {
                this.adapter = videoAdapter;
                this.position = i;
            }

            public void onClick(View view) {
                VideosFragment.VideoAdapter.DeleteClickListener.DeleteDialogListener dialogListener = new VideosFragment.VideoAdapter.DeleteClickListener.DeleteDialogListener(this);
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(host, R.style.myDialog);
                AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                String string = getResources().getString(R.string.delete_msg);
                builder.setMessage(string);
                builder.setPositiveButton(getResources().getString(R.string.yes), dialogListener);
                builder.setNegativeButton(getResources().getString(R.string.no), dialogListener);
                builder.show();
            }

            private final class DeleteDialogListener implements android.content.DialogInterface.OnClickListener {
                private final VideosFragment.VideoAdapter.DeleteClickListener clickListener;

                DeleteDialogListener(VideosFragment.VideoAdapter.DeleteClickListener clickListenerVar) {
                    this.clickListener = clickListenerVar;
                }

                /**
                 * The negative button dismisses the dialog. The positive button resolves the path
                 * the same way share does, deletes the file if it exists and asks the media
                 * scanner to rescan. It then shows the toast even when the file was already gone
                 * and, after 500 ms, runs a DelayedTask built with this adapter and 5. Any other
                 * button does nothing.
                 */
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (i != DialogInterface.BUTTON_NEGATIVE) {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            DeleteClickListener listenerVar = this.clickListener;
                            selectedPath = String.valueOf(isFiltering ? filteredFiles.get(listenerVar.position) : allFiles.get(listenerVar.position));
                            selectedIndex = listenerVar.position;
                            VideoAdapter videoAdapter = listenerVar.adapter;
                            Objects.requireNonNull(videoAdapter);
                            File file = new File(selectedPath);
                            if (file.exists()) {
                                file.getAbsoluteFile().delete();
                                media.MediaScanner.rescan(getContext());
                            }
                            Toast.makeText(host, getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                            handler.postDelayed(new DelayedTask(videoAdapter, 5), 500);
                            return;
                        }
                        return;
                    }
                    dialogInterface.dismiss();
                }
            }


        }

        private final class VideoItemClickListener implements android.view.View.OnClickListener {
            private final VideoAdapter adapterRef;
            private final int position;

            VideoItemClickListener(VideoAdapter videoAdapter, int i) {
                this.adapterRef = videoAdapter;
                this.position = i;
            }

            public void onClick(View view) {
                VideoAdapter videoAdapter = this.adapterRef;
                int i = this.position;

                // When SplashActivity.launchCount is at least 2, the click goes through AdHelper
                // with an ItemClickRunnable for this position. Below 2, the count rises by one and
                // the viewer opens directly.
                if (SplashActivity.launchCount >= 2) {
                    AdHelper.show(host, new ItemClickRunnable(videoAdapter, i));
                } else {
                    SplashActivity.launchCount++;
                    // This plain branch runs when no search is active and no name sort was
                    // applied, and it passes "simple". The other branch passes "hideitem" instead,
                    // then clears sortOrder and isFiltering, so later share, repost and delete
                    // actions index allFiles again.
                    if (!isFiltering && sortOrder == null) {
                        prefs = host.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("chknmbr", false);
                        // Stores the position in filteredFiles. onActivityResult reads it back
                        // when the viewer returns RESULT_OK for request 99.
                        edit.putInt("index", i);
                        edit.apply();
                        selectedPath = String.valueOf(filteredFiles.get(i));
                        selectedIndex = i;
                        String name = filteredFiles.get(i).getName();
                        Intent intent = new Intent(host, VideosList.class);
                        intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        intent.putExtra("simple", "simple");
                        intent.putExtra("filterdata", "filterdata");
                        // An ArrayList of File is Serializable, so the whole shown list is sent to
                        // VideosList as one extra.
                        intent.putExtra("filterlist", filteredFiles);
                        startActivityForResult(intent, 99);
                    } else {
                        prefs = host.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit2 = prefs.edit();
                        edit2.putBoolean("chknmbr", false);
                        edit2.putInt("index", i);
                        edit2.apply();
                        selectedPath = String.valueOf(filteredFiles.get(i));
                        selectedIndex = i;
                        String name2 = filteredFiles.get(i).getName();
                        Intent intent2 = new Intent(host, VideosList.class);
                        intent2.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        intent2.putExtra("filterdata", "filterdata");
                        intent2.putExtra("filterlist", filteredFiles);
                        intent2.putExtra("hideitem", "hideitem");
                        startActivityForResult(intent2, 99);
                        sortOrder = null;
                        isFiltering = false;
                    }
                }
            }


        }



    }


}
