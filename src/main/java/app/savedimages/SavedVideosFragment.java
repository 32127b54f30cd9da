/*
 * Lists the .mp4 files found under a fixed download folder in a grid, with thumbnail, repost,
 * share and delete actions on each row. onAttach stores the host activity, and onCreate registers
 * the fragment as the host's search and sort listener. onCreateView and onResume each rescan the
 * folder and rebuild the adapter. allFiles holds the full scan and filteredFiles is what the grid
 * shows; after a scan both name the same list until VideoFilter publishes a separate one. Name
 * sorting reorders filteredFiles in place, while date sorting recreates the view so that a rescan
 * restores date order.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.callbacks.ShareIntentHelper;
import app.statussaver.MediaClickListener;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import dialog.repost.RepostDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class SavedVideosFragment extends Fragment implements Tablayouts1.SearchQueryListener, Tablayouts1.NameSortListener, Tablayouts1.DateSortListener {
        /**
         * Full result of the last folder scan; onActivityResult removes from it by index.
         */
        public ArrayList<File> allFiles = new ArrayList<>();
        /**
         * The list the adapter reads. After each scan it is the same object as allFiles, so
         * in-place changes to one show in the other until a filter result replaces it.
         */
        public ArrayList<File> filteredFiles;
        public Handler handler = new Handler();
        public FragmentActivity activity;
        public SharedPreferences preferences;
        public VideoAdapter adapter;
        public String filterMode;
        /**
         * Set to "Sort" by sortVideos; onResume only checks it for null.
         */
        public String sortMode;
        /**
         * Set true by VideoFilter once a query matches a file, and not cleared by this class; the
         * row actions use it to choose filteredFiles over allFiles.
         */
        public boolean filtering;
        public GridView gridView;
        /**
         * Path of the last row picked for repost or share; it is static, so it outlives this
         * fragment instance.
         */
        public static String selectedPath = new String();
        public static int selectedIndex;


        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                 // Runs before the host casts; each listener has a field of its own on the host.
                 setHasOptionsMenu(true);
                ((Tablayouts1) activity).videoSearchListener = this;
                ((Tablayouts1) activity).dateSortListener = this;
                ((Tablayouts1) activity).nameSortListener = this;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {

                View view = inflater.inflate(R.layout.fragment_saved__video, container, false);
                // Points the static empty-state field at this layout's text view, so whichever
                // fragment inflated last is the one its later writes affect.
                SavedImagesFragment.emptyText = view.findViewById(R.id.pgetxt);

                Tablayouts1 mainMenu = (Tablayouts1)activity;
                System.out.println(mainMenu.firstData + " hello");
                mainMenu.secondData = "hello";
                Log.d("Second_data", "Second_data : " + mainMenu.secondData);
                System.out.println("My_data_is :" + "null");
                // Kept for onActivityResult, which reads the stored "index".
                preferences = activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                preferences.getInt("vdo", 1);
                SplashActivity.adsInitialized=false;



                // Fixed scan root; loadVideos also descends into its subfolders.
                String path = "/storage/emulated/0/Download/StatusSaver_whtsap/";
                File directory = new File(path);
                allFiles = loadVideos(directory);
                // Same list object, not a copy; see filteredFiles.
                filteredFiles = allFiles;
                SavedImagesFragment.imageCount = allFiles.size();
                // if video is not available display the empty text view
                if (SavedImagesFragment.imageCount==0) {
                        SavedImagesFragment.emptyText.setVisibility(View.VISIBLE);
                } else {
                        // The grid and adapter are only created here when at least one video was
                        // found; onResume, which follows, builds them in either case.
                        gridView = view.findViewById(R.id.gridview1);
                        adapter = new VideoAdapter();
                        gridView.setAdapter(adapter);
                        gridView.invalidateViews();
                        SavedImagesFragment.emptyText.setVisibility(View.GONE);
                }
                return view;
        }

        @Override
        public void onResume() {
                // Rescans on each resume so files saved or deleted elsewhere appear, and resets
                // filteredFiles to the full list, which drops any active search.
                super.onResume();
                VideosList.sharing = false;
                allFiles = loadVideos(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
                filteredFiles = allFiles;
                adapter = new VideoAdapter();
                gridView = activity.findViewById(R.id.gridview1);
                adapter = new VideoAdapter();
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // filterMode is set to "filter" only when a search has matched and no name sort
                // has run; a non-null sortMode leaves it as it is.
                if (filtering) {
                        if (sortMode != null) {
                        } else {
                                filterMode = "filter";
                        }
                }
                // Re-checks the empty state against the fresh scan.
                SavedImagesFragment.imageCount = allFiles.size();
                if (SavedImagesFragment.imageCount == 0) {
                        SavedImagesFragment.emptyText.setVisibility(View.VISIBLE);
                } else {
                        SavedImagesFragment.emptyText.setVisibility(View.GONE);
                }
        }

        // Removes the entry stored under "index" once request 99 succeeds
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
                        // ArrayList.remove(int) removes by position, and an "index" outside
                        // 0..size-1 throws IndexOutOfBoundsException. Because filteredFiles
                        // usually refers to the same list, the grid loses the same row.
                        allFiles.remove(preferences.getInt("index", 0));
                        adapter.notifyDataSetChanged();
                }

        }

        /**
         * Recursively collects .mp4 files below file. Each directory listing is sorted newest
         * first, and a subfolder's videos are inserted where that subfolder falls in its parent's
         * order, so the result is not date-ordered overall: a.mp4 (time 3), sub (time 2, holding
         * b.mp4 at time 5) and c.mp4 (time 1) give a, b, c.
         */
        public final ArrayList<File> loadVideos(File file) {
                ArrayList<File> allVideos = new ArrayList<>();
                // listFiles returns null for a missing or unreadable folder. Arrays.sort then
                // throws NullPointerException, which the catch swallows, so the result is empty;
                // an exception midway keeps whatever was added before it.
                File[]allFiles = file.listFiles();
                try {
                        Arrays.sort(allFiles, (Comparator<? super File>) new ModifiedDateComparator());
                        for (int i = 0; i < allFiles.length; i++) {
                                // Directories recurse; other entries are kept only if their name
                                // ends exactly in ".mp4", which is case-sensitive, so clip.MP4 is
                                // skipped.
                                if (allFiles[i].isDirectory()) allVideos.addAll(loadVideos(allFiles[i]));
                                else if (allFiles[i].getName().endsWith(".mp4"))
                                        allVideos.add(allFiles[i]);
                        }
                } catch (Exception e) {
                }
                return allVideos;
        }

        /**
         * Sorts filteredFiles in place by File's natural order, which compares path strings, and
         * then binds a new adapter. If no search result has replaced filteredFiles, it is the same
         * list as allFiles, so the full list is reordered too until the next rescan.
         */
        @Override
        public void sortVideos() {
                Toast.makeText(activity, "Sorted by Name", Toast.LENGTH_SHORT).show();
                Collections.sort(filteredFiles);
                adapter = new VideoAdapter();
        sortMode = "Sort";
        gridView = activity.findViewById(R.id.gridview1);
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        gridView.invalidateViews();
        adapter.notifyDataSetChanged();
        }

        /**
         * Detaching and re-attaching destroys and rebuilds this fragment's view, so onCreateView
         * and onResume rescan and loadVideos' date order returns, which also discards any search.
         * commit() is asynchronous, so the rebuild happens after this method returns.
         */
        @Override
        public void sortByDate() {
                Toast.makeText(activity, "Sorted by Date", Toast.LENGTH_SHORT).show();
                androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.detach((this));
                fragmentTransaction.attach((this));
                fragmentTransaction.commit();
        }

        /**
         * Filtering is asynchronous: this returns before filteredFiles changes, and the result is
         * applied in VideoFilter.publishResults.
         */
        @Override
        public void filterQuery(String text) {
                adapter.getFilter().filter(text);
        }

        @Override
        public void onAttach(Context context) {
                super.onAttach(context);
                activity = requireActivity();
                activity.getApplicationContext();
        }

        @Override
        public void onDestroy() {
                handler.removeCallbacks(null);
                super.onDestroy();
        }

        /**
         * Grid adapter over filteredFiles. getCount and getItem read the fragment's field on each
         * call, so assigning a new list and calling notifyDataSetChanged is enough to show it.
         */
        public final class VideoAdapter extends BaseAdapter implements Filterable {
                public static final int viewType = 0;

                // Enclosing fragment, used by the filter and the delete listener
                public final SavedVideosFragment fragment = SavedVideosFragment.this;

                @Override
                public Object getItem(int position) {
                        return filteredFiles.get(position);
                }

                @Override
                public long getItemId(int position) {
                        // Every row reports id 0, so ids cannot tell rows apart; BaseAdapter's
                        // default hasStableIds is false.
                        return 0;
                }

                @Override
                @SuppressLint("ClickableViewAccessibility")
                public View getView(int position, View convertView, ViewGroup parent) {
                        // A new row is inflated on every call and convertView is not reused, so no
                        // listener or image carries over from a recycled row.
                        convertView = getLayoutInflater().inflate(R.layout.video_item, parent, false);
                        ImageView thumbView = convertView.findViewById(R.id.videoviewimg);
                        LinearLayout playVideo = convertView.findViewById(R.id.delete);
                        LinearLayout shareVideo = convertView.findViewById(R.id.share);
                        LinearLayout repostbutton = convertView.findViewById(R.id.rep);
                        TextView title = convertView.findViewById(R.id.tv1);
                        TextView info1 = convertView.findViewById(R.id.tv2);
                        TextView info2 = convertView.findViewById(R.id.tv3);
                        title.setSelected(true);
                        info1.setSelected(true);
                        info2.setSelected(true);
                        LinearLayout linearLayout = convertView.findViewById(R.id.linearLayouti);
                        linearLayout.setAlpha(0.9f);

                        // Glide loads the file path into the thumbnail with a center crop, and the
                        // request is tied to the activity's lifecycle.
                        Glide
                                .with(activity)
                                        .load(getItem(position).toString())
                                        .apply(new RequestOptions())
                                        .centerCrop()
                                        .into(thumbView);

                        thumbView.setOnClickListener(
                                new MediaClickListener(this, position, 1));
                        repostbutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // Reads the row from filteredFiles once a search has
                                        // matched, and otherwise from allFiles, which is the list
                                        // the grid shows unless a filter result has replaced it.
                                        selectedPath = String.valueOf(filtering ? filteredFiles.get(position) : allFiles.get(position));
                                        selectedIndex = position;
                                        String title = requireActivity().getString(R.string.repost);
                                        String message = requireActivity().getString(R.string.repost_txt);
                                        String buttonText = requireActivity().getString(R.string.repost);
                                        String packageName = "com.whatsapp";
                                        RepostDialogs.showRepostDialog(
                                                requireContext(),
                                                title,
                                                message,
                                                buttonText,
                                                selectedPath,
                                                packageName
                                        );                                }
                        });

                        shareVideo.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                        // VideosList.sharing blocks a second share until onResume
                                        // clears it on resume, so a double tap opens only one
                                        // chooser.
                                        if (!VideosList.sharing) {
                                                VideosList.sharing = true;
                                                SavedVideosFragment.selectedPath = String.valueOf(filtering ? filteredFiles.get(position) : allFiles.get(position));
                                                selectedIndex = position;
                                                Intent share = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
                                                final File imageFile = new File(SavedVideosFragment.selectedPath);
                                                // The authority must match a FileProvider the app
                                                // declares, or getUriForFile throws
                                                // IllegalArgumentException; the content URI lets the
                                                // chosen app read the file.
                                                final Uri uri = FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", imageFile);
                                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                                share.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                                                // The share text is a recommendation line followed
                                                // by the app's store listing address.
                                                String shareMessage = "\nLet me recommend you " + getString(R.string.app_name) + "\n\n";
                                                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                                                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                                startActivity(Intent.createChooser(share, "Share via"));

                                        }
                                }
                        });

                        // playVideo is the row's delete control; its listener opens the delete
                        // confirmation for this position.
                        playVideo.setOnClickListener(new DeleteClickListener2(this, position));
                        return convertView;
                }

                @Override
                public int getCount() {
                        // filteredFiles must be non-null here; each scan assigns it before an
                        // adapter is set.
                        return filteredFiles.size();
                }

                @Override
                public Filter getFilter() {
                        return new VideoFilter(this);
                }

        }
}
