/*
 * Shows the .jpg files found recursively under a fixed download folder in a grid. Each item has
 * share, repost, delete and open actions, and the host Tablayouts3 can sort the grid by name or by
 * date. onAttach stores the host activity. onCreate registers sort listeners and a search callback
 * on that host. onCreateView and onResume load the files and attach an ImageAdapter. After each
 * load, files and filteredFiles refer to the same list; the adapter shows filteredFiles, which
 * ImageFilter may later replace.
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

import com.download.whatstatus.R;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts3;

import app.callbacks.ShareIntentHelper;
import dialog.repost.RepostDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ImageListFragment2 extends Fragment implements Tablayouts3.ImgSortListener, Tablayouts3.DateSortListener{


    public ImageAdapter imageAdapter;
    /**
     * Because both names point at one list after loading, removing from files also removes the
     * item from what the adapter shows, until a filter result replaces filteredFiles.
     */
    public ArrayList<File> files, filteredFiles;
    public GridView gridView;
    /**
     * Static, so every instance shares the last selection; share, repost and delete set these
     * before using them.
     */
    public static int selectedIndex3;
    public static String selectedPath3 = new String();
    public FragmentActivity hostActivity2;
    /**
     * Set true by ImageFilter when a search matches; the item handlers use it to choose which list
     * to index with position.
     */
    public boolean isFiltering;
    /**
     * After a name sort this is the same object as files, and sortOrder2 becomes non-null.
     */
    public ArrayList<File> sortedFiles = new ArrayList<>();
    public String sortOrder2;
    /**
     * Runs the delayed refresh that DeleteDialogListener posts after a delete.
     */
    public Handler handler3 = new Handler();
    public TextView emptyView;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before hostActivity2 is cast below; hostActivity2 is set in onAttach, so onAttach must already
        // have run or the cast sees null.
        setHasOptionsMenu(true);
        // Throws ClassCastException if the host activity is not a Tablayouts3.
        Tablayouts3 mainActivity = (Tablayouts3) hostActivity2;
        mainActivity.dateSortListener = new Tablayouts3.DateSortListener() {
            @Override
            public void sortByDate() {
                Toast.makeText(hostActivity2, "Sorted by Date", Toast.LENGTH_SHORT).show();
                // Detaching and re-attaching the fragment in one transaction rebuilds its view,
                // and onCreateView reloads files in listVideos order, which is oldest first by lastModified.
                androidx.fragment.app.FragmentTransaction aVar = getParentFragmentManager().beginTransaction();
                aVar.detach(ImageListFragment2.this);
                aVar.attach(ImageListFragment2.this);
                aVar.commit();
            }
        };

        mainActivity.imgSortListener = new Tablayouts3.ImgSortListener() {
            @Override
            public void sortByImgName() {
                Toast.makeText(hostActivity2, "Sorted by Name", Toast.LENGTH_SHORT).show();
                // Sorts by File's natural order, which compares whole pathnames. A subfolder name
                // can therefore decide the order: .../b/a.jpg sorts after .../a/z.jpg.
                // filteredFiles is the same list, so the grid shows the new order.
                Collections.sort(files);
                sortedFiles = files;
                sortOrder2 = "Sort";
                imageAdapter = new ImageAdapter();
                // Looks the grid up in the activity's view tree, so the fragment's view must
                // already be attached.
                gridView = (GridView) hostActivity2.findViewById(R.id.gridview);
                imageAdapter = new ImageAdapter();
                gridView.setAdapter(imageAdapter);
                gridView.invalidateViews();
                imageAdapter.notifyDataSetChanged();
            }
        };

        // Registers this fragment with the host for search, through DelegatingCallback.
        mainActivity.searchHost = new DelegatingCallback(this);
    }



    @Override
    public void onResume() {

        super.onResume();
        // Clearing the old list also empties any field still holding it, such as sortedFiles after
        // a name sort. listVideos then returns a new list.
        if (files != null) files.clear();

        // Reloads on every resume, so files added or removed while the fragment was away show up.
        files = listVideos(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
        filteredFiles = files;

        imageAdapter = new ImageAdapter();
        gridView = (GridView) hostActivity2.findViewById(R.id.gridview);
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();

        if (files.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else emptyView.setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Android delivers the result before onResume, so this removal is followed by a full
            // reload anyway. The removed index comes from the stored "index" preference, which
            // defaults to 0; for example, a stored 2 removes the third file.
            if (requestCode == 99) { if (resultCode == Activity.RESULT_OK) {
                files.remove(preferences.getInt("index",0));
                imageAdapter.notifyDataSetChanged();
            }
            }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so that onCreate and the views can use the host activity later.
        hostActivity2 = requireActivity();
        Context mContext=hostActivity2.getApplicationContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_savedimg, container, false);
        emptyView= root.findViewById(R.id.pgetxt);

        // Kept for onActivityResult, which reads the stored "index".
        preferences = hostActivity2.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        preferences.getInt("img", 1);

        {
            // First load; onResume repeats it when the fragment comes back.
            files = listVideos(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
            filteredFiles =files;
        }
        // Clears the splash ads flag each time this view is created.
        SplashActivity.adsInitialized = false;

        // When the folder is empty, the grid and adapter are left unset here; onResume sets them
        // right after.
        if (files.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            gridView = (GridView) root.findViewById(R.id.gridview);
            imageAdapter = new ImageAdapter();
            gridView.setAdapter(imageAdapter);
            emptyView.setVisibility(View.GONE);

        }
        return root;
    }

    @Override
    public void onDestroy() {
        handler3.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public void sortByDate() {
        Toast.makeText(hostActivity2, "Sorted by Date", Toast.LENGTH_SHORT).show();
        // Same detach and re-attach as the listener set up in onCreate; it reloads the list in
        // lastModified order.
        androidx.fragment.app.FragmentTransaction aVar = getParentFragmentManager().beginTransaction();
        // Detach followed by attach rebuilds the view, and onCreateView reloads the files in
        // lastModified order.
        aVar.detach(this);
        aVar.attach(this);
        aVar.commit();
    }

    @Override
    public void sortByImgName() {
        Toast.makeText(hostActivity2, "Sorted by Name", Toast.LENGTH_SHORT).show();

        // Same steps as the name-sort listener registered in onCreate.
        Collections.sort(files);
        sortedFiles= files;
        sortOrder2 = "Sort";
        imageAdapter = new ImageAdapter();
        gridView = (GridView) hostActivity2.findViewById(R.id.gridview);
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        gridView.invalidateViews();
        imageAdapter.notifyDataSetChanged();
    }



    /**
     * Returns every file whose name ends in ".jpg" at any depth, a case-sensitive match, so ".JPG"
     * is skipped. Each folder's entries are sorted oldest first by lastModified before the walk,
     * and a subfolder's files are inserted where the folder sorts. Example: a.jpg (t=5), sub (t=3)
     * holding c.jpg, b.png (t=1) gives [c.jpg, a.jpg]. If listFiles returns null, the sort throws,
     * the exception is caught, and an empty list is returned.
     */
    public final ArrayList<File> listVideos(File directory) {
        ArrayList<File> videoFiles = new ArrayList<>();
        File[] files = directory.listFiles();
        try {
            Arrays.sort(files, new Comparator<File>() {

                public int compare(File f1, File f2) {
                    // Long.compareTo avoids the overflow that subtracting two timestamps could
                    // cause.
                    return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
                }
            });
            for (File file : files) {
                if (file.isDirectory()) {
                    videoFiles.addAll(listVideos(file));
                } else {
                    if (file.getName().endsWith(".jpg")) {
                        videoFiles.add(file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoFiles;
    }

    /**
     * Serves filteredFiles to the grid. getFilter builds a new ImageFilter on each call.
     */
    public final class ImageAdapter extends BaseAdapter implements Filterable {
        public static final int DEFAULT_VIEW_TYPE = 0;

        // Enclosing fragment, used by the delete listeners and the filter
        public final ImageListFragment2 fragment = ImageListFragment2.this;

        @Override
        public Filter getFilter() {
            return new ImageFilter(this);
        }

        @Override
        public int getCount() {
            return filteredFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position.
            return 0;
        }


            @Override
            @SuppressLint("ViewHolder")
            public View getView(int position, View convertView, ViewGroup parent) {

                // Inflates a fresh view on every call instead of reusing convertView.
                View view = getLayoutInflater().inflate(R.layout.item_image, parent, false);

                LinearLayout linearLayoutm = view.findViewById(R.id.linearLayouti);
                linearLayoutm.setAlpha(0.9f);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
                LinearLayout share = (LinearLayout) view.findViewById(R.id.share);
                LinearLayout delete = (LinearLayout) view.findViewById(R.id.delete);
                LinearLayout repost = (LinearLayout) view.findViewById(R.id.rep);
                TextView textView1 = (TextView) view.findViewById(R.id.tv1);
                TextView textView2 = (TextView) view.findViewById(R.id.tv2);
                TextView textView3 = (TextView) view.findViewById(R.id.tv3);

                // A TextView whose ellipsize is marquee scrolls only while selected.
                textView1.setSelected(true);
                textView2.setSelected(true);
                textView3.setSelected(true);

                // The video badge stays visible only for paths ending in "mp4"; loaded items all
                // end in ".jpg", so it is hidden.
                if (getItem(position).toString().endsWith("mp4")) {

                } else {
                    view.findViewById(R.id.video).setVisibility(View.GONE);
                }

                Context context = requireContext();
                Glide.with(context).load(getItem(position).toString()).centerCrop().apply(new RequestOptions()).into(imageView);
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The same position indexes filteredFiles while filtering and files
                        // otherwise.
                        selectedPath3 = String.valueOf(isFiltering?filteredFiles.get(position):files.get(position));
                        selectedIndex3 = position;

                        Intent i = ShareIntentHelper.createIntent(
                                "android.intent.action.SEND",
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                                "image/*"
                        );
                        // The authority must match a provider the app declares; getUriForFile
                        // throws IllegalArgumentException for a file outside that provider's
                        // configured paths.
                        Uri outputfile = FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath3));
                        i.putExtra(Intent.EXTRA_STREAM, outputfile);
                        i.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        i.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you " + hostActivity2.getString(R.string.app_name) + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + "com.download.whatstatus");
                        startActivity(Intent.createChooser(i, "Share via"));
                    }

                });
                repost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedPath3 = String.valueOf(isFiltering?filteredFiles.get(position):files.get(position));
                        selectedIndex3 = position;

                        // Passes the selected path and a target package to the repost dialog.
                        RepostDialogs.showRepostDialog(requireContext(), requireActivity().getString(R.string.repost), requireActivity().getString(R.string.repost_txt_paralel), requireActivity().getString(R.string.repost), selectedPath3, "com.whatsapp");
                    }

                });


                // DeleteDialogListener later reads this listener's adapter and position.
                delete.setOnClickListener(new ImageDeleteClickListener(this, position));


                // Tapping the image passes the adapter, the position and the value 1 to
                // VideoItemClickListener2.
                imageView.setOnClickListener(new VideoItemClickListener2(this, position, 1));


                return view;
            }
        }
    }
