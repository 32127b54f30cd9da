/*
 * Lists the .jpg images saved under Downloads/StatusSaver_businuess, subfolders included, in a
 * GridView whose cells offer share, repost to the business app and delete. files holds the loaded
 * list and filteredFiles is what ImageGridAdapter draws. The two start as the same list, and
 * ImageFilter replaces filteredFiles with a search result. The host Tablayouts2 activity drives
 * search and both sort orders through the hooks registered in onCreate. onCreateView reads the
 * list, and every onResume reads it again and rebuilds the adapter.
 */
package app.savedimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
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

import alerts.DialogBuilder;

import app.callbacks.ShareIntentHelper;
import app.statussaver.ItemClickListener;
import app.statussaver.StatusAdapter;
import app.statussaver.StatusImageAdapter;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts2;
import dialog.repost.RepostDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SavedImagesFragment3 extends Fragment implements Tablayouts2.ImageSorter, Tablayouts2.DateSorter {

    public ImageGridAdapter adapter;
    public GridView gridView;
    /**
     * Full list from loadImages; share and repost index it when no search is active.
     */
    public ArrayList<File> files;
    /**
     * After a sort this refers to files itself, not to a copy.
     */
    public ArrayList<File> sortedFiles = new ArrayList<>();
    public String sortOrder;
    public Context context;
    /**
     * ImageFilter sets this true when a search matches at least one file; nothing in this class
     * sets it back to false.
     */
    public boolean isFiltered;
    /**
     * The list the adapter draws. It is usually the same object as files, so in-place sorts and
     * removals on files show up here too.
     */
    public ArrayList<File> filteredFiles;
    /**
     * Static, so the last chosen item outlives the fragment; the share and repost taps set it.
     */
    public static int selectedPosition;
    public static String selectedPath = new String();
    public FragmentActivity activity;
    public SharedPreferences prefs;
    public TextView emptyText;
    /**
     * Becomes true on the first onPause and stays true.
     */
    public boolean hasResumed = false;
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search and sort hooks below cast the activity field to Tablayouts2. That field is
        // set in onAttach, which runs before onCreate, and the cast throws if the fragment is hosted by any
        // other activity.
        setHasOptionsMenu(true);

        ((Tablayouts2)activity).searchTarget = new ListenerAdapter(SavedImagesFragment3.this, 1);
        ((Tablayouts2)activity).imageSorter = new TokenFetcher(SavedImagesFragment3.this, 1);
        ((Tablayouts2)activity).dateSorter = SavedImagesFragment3.this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_savedimg, container, false);
        emptyText = rootView.findViewById(R.id.pgetxt);
        // settings_prefs holds the "index" value that onActivityResult reads.
        prefs = activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);



        // A fixed path on the primary emulated storage; loadImages returns an empty list when the
        // folder is missing.
        files = loadImages(new File("/storage/emulated/0/" + Environment.DIRECTORY_DOWNLOADS + "/StatusSaver_businuess/"));
        // Both fields refer to the same list, so no search is active right after a load.
        filteredFiles = files;
        new StatusImageAdapter(context, StatusAdapter.statusFiles).notifyDataSetChanged();

        SplashActivity.adsInitialized=false;
        // The grid and adapter are created only when there is at least one file. On an empty first
        // load, gridView and adapter stay null until onResume or a sort recreates them.
        if (files.isEmpty())
            emptyText.setVisibility(View.VISIBLE);
        else {
            gridView = rootView.findViewById(R.id.gridview);
            adapter = new ImageGridAdapter();
            gridView.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        }

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (!hasResumed) {
            hasResumed = true;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        super.onResume();
        VideosList.sharing = false;
        if (files != null) {
            // This clears the list the old adapter still points at, so onResume must install a new
            // adapter below before the grid draws again.
            files.clear();
        }
        files = loadImages(new File("/storage/emulated/0/" + Environment.DIRECTORY_DOWNLOADS + "/StatusSaver_businuess/"));
        filteredFiles = files;
        adapter = new ImageGridAdapter();
        // Looked up through the activity's view tree, so the grid is found even when onCreateView
        // skipped it for an empty list.
        gridView = (GridView) activity.findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (files.isEmpty())
            emptyText.setVisibility(View.VISIBLE);
        else
            emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }


    /**
     * Draws filteredFiles, and the positions passed to each row's listeners refer to that list.
     */
    public final class ImageGridAdapter extends BaseAdapter implements Filterable {
        public final SavedImagesFragment3 fragment = SavedImagesFragment3.this;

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
            // Every item reports id 0, so item ids do not tell rows apart.
            return 0;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so each scroll
            // step builds new views and listeners.
            convertView = getLayoutInflater()
                    .inflate(R.layout.item_image, parent, false);
            LinearLayout linearLayout = convertView.findViewById(R.id.linearLayouti);
            linearLayout.setAlpha(0.9f);
            ImageView imageView = convertView.findViewById(R.id.imageview);
            LinearLayout share = convertView.findViewById(R.id.share);
            LinearLayout repost = convertView.findViewById(R.id.rep);
            LinearLayout delete = convertView.findViewById(R.id.delete);
            TextView textView1 = convertView.findViewById(R.id.tv1);
            TextView textView2 = convertView.findViewById(R.id.tv2);
            TextView textView3 = convertView.findViewById(R.id.tv3);
            textView1.setSelected(true);
            textView2.setSelected(true);
            textView3.setSelected(true);


            // The video badge stays visible only for paths ending in mp4; loadImages admits only
            // .jpg, so it is hidden for the files it loaded.
            if (!getItem(position).toString().endsWith("mp4")) {
                convertView.findViewById(R.id.video).setVisibility(View.GONE);
            }

            Context itemContext = requireContext();
            // Glide loads the file path as a string and centre-crops it into the cell.
            Glide.with(itemContext).load(getItem(position).toString()).apply(new RequestOptions()).centerCrop().into(imageView);


            share.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("Recycle")
                @Override
                public void onClick(View v) {
                    // The VideosList.sharing guard blocks a second share tap until onResume resets it
                    // when the fragment resumes after the chooser.
                    if (!VideosList.sharing) {
                        VideosList.sharing = true;
                        // With a search active the tapped position indexes filteredFiles,
                        // otherwise files, because the grid's positions follow filteredFiles.
                        selectedPath = String.valueOf(isFiltered ? filteredFiles.get(position) : files.get(position));
                        selectedPosition = position;

                        Intent whatsappIntent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        // Shares through the FileProvider authority
                        // com.download.whatstatus.provider, so the receiver gets a content URI
                        // rather than a file path.
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath)));
                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareBody = "\nLet me recommend you " + activity.getString(R.string.app_name) + "" + "\n\n";
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "" + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                        startActivity(Intent.createChooser(whatsappIntent, "Share via"));

                    }
                }
            });

            repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPath = String.valueOf(isFiltered ? filteredFiles.get(position) : files.get(position));
                    selectedPosition = position;
                    // Passes the selected path and the business package name, so the repost dialog
                    // targets com.whatsapp.w4b.
                    RepostDialogs.showRepostDialog(requireContext(), requireActivity().getString(R.string.repost),
                            requireActivity().getString(R.string.repost_txt_busniess), requireActivity().getString(R.string.repost), selectedPath, "com.whatsapp.w4b");
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder dialog = new DialogBuilder(requireContext());
                    dialog.applyCustomLayout();

                    dialog.params.cancelable = false;

                    AlertDialog alertDialog = dialog.show();
                    TextView textView20 = (TextView) alertDialog.findViewById(R.id.textView19);
                    TextView textView21 = (TextView) alertDialog.findViewById(R.id.textView20);
                    TextView no = (TextView) alertDialog.findViewById(R.id.no);
                    TextView yes = (TextView) alertDialog.findViewById(R.id.yes);
                    textView20.setText(getResources().getString(R.string.delete));
                    textView21.setText(getResources().getString(R.string.delete_msg));
                    no.setText(getResources().getString(R.string.no));
                    yes.setText(getResources().getString(R.string.yes));

                    // No dismisses through DismissDialogListener, while yes hands the dialog and
                    // the row position to DeleteClickListener with the argument 1.
                    no.setOnClickListener(new DismissDialogListener(alertDialog, 1));

                    yes.setOnClickListener(new DeleteClickListener(SavedImagesFragment3.this, alertDialog, position, 1));

                }
            });
            // Taps on the picture go to ItemClickListener with this adapter, the row position and
            // the argument 2.
            imageView.setOnClickListener(new ItemClickListener(ImageGridAdapter.this, position, 2));
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new ImageFilter();
        }

        public final class ImageFilter extends Filter {
            @SuppressWarnings("unchecked")
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Runs off the UI thread, as Filter does. An empty query restores the full list;
                // any other query keeps files whose names contain it, ignoring case, so "img"
                // matches IMG_01.jpg.
                String string = constraint.toString();
                // Starts as the current list, so if the loop throws, the visible list is left as
                // it was.
                ArrayList<File> result = filteredFiles;
                if (string.isEmpty()) {
                    result = files;
                } else {
                    try {
                        ArrayList<File> listFiltered = new ArrayList<>();
                        for (File file : files) {
                            if (file.getName().toLowerCase().contains(string.toLowerCase())) {
                                listFiltered.add(file);
                                isFiltered = true;

                            }
                        }
                        // This is handed to publishResults, which assigns it on the UI thread.
                        result = listFiltered;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults filterResults) {
                // After a non-empty search this is a separate list, so later sorts on files no
                // longer reorder what is shown until a reload or an empty query.
                filteredFiles = (ArrayList<File>) filterResults.values;
                ImageGridAdapter.this.notifyDataSetChanged();
                emptyText.setVisibility(filteredFiles.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 removes the entry at the saved index from files, and files.remove(int) shifts
        // every later entry down by one.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                // The index is read from prefs, which is assigned in onCreateView.
                // Request 99 with RESULT_OK therefore needs onCreateView to have run first.
                files.remove(prefs.getInt("index", 0));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is captured at attach time, so onCreate and onCreateView can use it before any view
        // exists.
        activity = requireActivity();
        this.context = activity.getApplicationContext();
    }

    /*
     * SORT IMAGES ALPHABETICAL ORDER;
     * */
    @Override
    public void sortImages() {
        Toast.makeText(activity, "Sorted by Name", Toast.LENGTH_SHORT).show();
        this.sortedFiles = files;
        // Collections.sort orders the Files by their pathnames, in place. sortedFiles is the same
        // list, so files, and usually filteredFiles, change order too.
        Collections.sort(sortedFiles);
        sortOrder = "sort";
        // A new adapter is built over the reordered list and set on the grid, which is looked up
        // through the activity.
        adapter = new ImageGridAdapter();
        gridView = (GridView) activity.findViewById(R.id.gridview);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.invalidateViews();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sortByDate() {
        Toast.makeText(activity, "Sorted by Date", Toast.LENGTH_SHORT).show();

        // Reorders the same list in place as the name sort does, newest first.
        Collections.sort(sortedFiles = files, new ModifiedDateComparator());
        sortOrder = "sort";
        // Reuses the current adapter, which exists once onResume has run or onCreateView has found
        // files.
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns .jpg files under the folder, including subfolders, with each level sorted by
     * FileNameComparator.INSTANCE before recursion. The match is case-sensitive, so ".JPG" is skipped.
     */
    public ArrayList<File> loadImages(File Download) {
        ArrayList<File> imagesList = new ArrayList<File>();
        // listFiles returns null when the folder is missing or unreadable. Arrays.sort then
        // throws, the catch logs it, and the method returns an empty list.
        File[] file = Download.listFiles();
        try {
            Arrays.sort(file, FileNameComparator.INSTANCE);
            for (File singleFile : file) {
                if (singleFile.isDirectory()) {
                    // A subfolder's images are inserted at that folder's sorted position, so they
                    // appear together.
                    imagesList.addAll(loadImages(singleFile));
                } else {
                    if (singleFile.getName().endsWith(".jpg")) {
                        imagesList.add(singleFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return imagesList;
    }


}
