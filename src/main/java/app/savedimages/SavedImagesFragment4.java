/*
 * Shows the .jpg files found under a fixed download folder and its subfolders as a grid, with
 * share, delete, repost and open actions on each cell. collectImages builds the list when the view
 * is created and again on every resume, and one list object is then held by both allFiles and
 * displayedFiles until something replaces one of them. The host activity, which must be a
 * Tablayouts1, forwards search and sort events here; both sorts reorder allFiles in place, and the
 * grid draws from displayedFiles. Cell actions take their file from displayedFiles when filtered
 * is set and from allFiles otherwise, storing it in the static selectedPath and selectedPosition.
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

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;

import alerts.DialogBuilder;
import listeners.FragmentListener;
import app.statussaver.ImageClickListener;
import dialog.repost.RepostDialogs;
import app.callbacks.PremiumClickListener;
import app.callbacks.ShareIntentHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedImagesFragment4 extends Fragment implements Tablayouts1.OnSortByDateListener, Tablayouts1.OnSearchListener, Tablayouts1.OnSortByNameListener {

    public Handler handler;

    public FragmentActivity activity;
    public View rootView;

    /**
     * Static, so the path and position chosen by the last share or repost tap are shared by every
     * instance of this fragment.
     */
    public static String selectedPath = new String();
    public static int selectedPosition;

    public GridView gridView;
    public ImageAdapter adapter;

    public TextView emptyView;

    public SharedPreferences preferences;

    public boolean initialized;
    /**
     * When true, grid positions index displayedFiles rather than allFiles in the share and repost
     * handlers.
     */
    public boolean filtered;

    public ArrayList<File> allFiles;
    public ArrayList<File> displayedFiles;
    public ArrayList<File> sortedFiles = new ArrayList<>();
    public String sortOrder;

    public SavedImagesFragment4() {
        new ArrayList<>();
        initialized = false;
        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the guard that the share button sets before launching the chooser, so returning
        // to this screen allows another share.
        VideosList.sharing = false;

        // allFiles and displayedFiles usually point at the same list, so this clear empties both
        // before a fresh scan replaces them.
        if (allFiles != null) allFiles.clear();

        displayedFiles = collectImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));

        allFiles = displayedFiles;

        adapter = new ImageAdapter();

        // Looked up through the activity rather than rootView, so the grid is found and bound even
        // when onCreateView skipped binding because the folder was empty.
        gridView = activity.findViewById(R.id.gridview);

        gridView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // onCreateView has already run by the time the fragment resumes, so emptyView is set here.
        if (allFiles.size() == 0) {

            emptyView.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreate, which casts it to Tablayouts1, and for toasts and string lookups made
        // later.
        activity = requireActivity();

        activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_savedimg, container, false);

        // Get the empty textview widget
        emptyView = rootView.findViewById(R.id.pgetxt);

        preferences = activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

        displayedFiles = allFiles = collectImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));

        System.out.println("");

        SplashActivity.adsInitialized = false;

        // On an empty folder the grid gets no adapter here; onResume binds it afterwards.
        if (displayedFiles.size() == 0) {

            emptyView.setVisibility(View.VISIBLE);

        } else {

            gridView = rootView.findViewById(R.id.gridview);
            adapter = new ImageAdapter();
            gridView.setAdapter(adapter);

            gridView.invalidateViews();

            emptyView.setVisibility(View.GONE);

        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 99 that reports RESULT_OK removes a cell; the row comes
        // from the "index" preference, defaulting to 0. With index 3, the fourth file is removed,
        // and while the lists are aliased allFiles shrinks as well.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            int index = preferences.getInt("index", 0);
            displayedFiles.remove(index);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onSearchQuery(String newText) {

        // Each call asks the adapter for a new SavedImageFilter and runs the query through it.
        adapter.getFilter().filter(newText);

    }


    @Override
    public void onSortByName() {

        Toast.makeText(activity, "Sorted by Name", Toast.LENGTH_SHORT).show();

        // Assigns a reference, not a copy, so the sort below reorders allFiles itself.
        sortedFiles = allFiles;

        sortOrder = "Sort";

        // Uses File's natural ordering, which compares abstract pathnames as strings, so the
        // result follows full paths rather than bare file names.
        java.util.Collections.sort(sortedFiles);

        // A new adapter is bound on the grid found through rootView; it still reads
        // displayedFiles, which shows this order only while it is the same list as allFiles.
        adapter = new ImageAdapter();

        gridView = rootView.findViewById(R.id.gridview);

        gridView.setAdapter(adapter);

        gridView.invalidateViews();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSortByDate() {

        Toast.makeText(activity, "Sorted by Date", Toast.LENGTH_SHORT).show();

        // Reorders the same list in place as the name sort does, newest first.
        java.util.Collections.sort(sortedFiles = allFiles, new ModifiedDateComparator());
        sortOrder = "Sort";
        // Unlike the name sort, this keeps the current adapter and only signals that its data
        // changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Throws ClassCastException if the host is not a Tablayouts1; search goes through a
        // FragmentListener wrapper, while both sort callbacks point at this fragment directly.
        Tablayouts1 ma = (Tablayouts1) activity;
        ma.sortByDateListener = this;
        ma.searchListener = new FragmentListener(this);
        ma.sortByNameListener = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!initialized) {


            initialized = true;
        }
    }

    public final ArrayList<File> collectImages(File directory) {
        ArrayList<File> imagesList = new ArrayList<>();

        // listFiles returns null for a missing or unreadable folder; the sort then throws, the
        // catch logs it, and an empty list is returned.
        File[] files = directory.listFiles();

        try {

            // Entries of each folder are sorted before the walk, so files come out depth first,
            // each folder's contents in comparator order.
            Arrays.sort(files, FileNameComparator.INSTANCE);

            for (File file : files) {
                if (file.isDirectory()) {
                    imagesList.addAll(collectImages(file));
                } else if (file.getName().endsWith(".jpg")) {
                    imagesList.add(file);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return imagesList;
    }

    public final class ImageAdapter extends BaseAdapter implements Filterable {

        // Enclosing fragment, used by ImageFilter
        public final SavedImagesFragment4 owner = SavedImagesFragment4.this;

        @Override
        public int getCount() {
            return displayedFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on each call and convertView is ignored, which is what the
            // ViewHolder lint suppression covers.
            View itemView = getLayoutInflater().inflate(R.layout.item_image, parent, false);

            LinearLayout linearLayout = itemView.findViewById(R.id.linearLayouti);
            linearLayout.setAlpha(0.9f);

            ImageView imageView = itemView.findViewById(R.id.imageview);
            LinearLayout share = itemView.findViewById(R.id.share);
            LinearLayout delete = itemView.findViewById(R.id.delete);
            LinearLayout rep = itemView.findViewById(R.id.rep);
            LinearLayout setas = itemView.findViewById(R.id.setas);
            TextView text = itemView.findViewById(R.id.tv1);
            TextView desc = itemView.findViewById(R.id.tv2);
            TextView camp = itemView.findViewById(R.id.tv3);

            text.setSelected(true);
            desc.setSelected(true);
            camp.setSelected(true);

            String mItem = String.valueOf(getItem(position));
            // The video badge stays visible only for paths ending in "mp4".
            if (!mItem.endsWith("mp4"))
                itemView.findViewById(R.id.video).setVisibility(View.GONE);


            Context context = requireContext();
            Glide.with(context).load(getItem(position).toString()).apply(new RequestOptions()).centerCrop().into(imageView);

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the chooser starts, so a second tap before onResume
                    // clears it launches nothing.
                    if (!VideosList.sharing) {
                        VideosList.sharing = true;
                        selectedPath = String.valueOf(filtered ? displayedFiles.get(position) : allFiles.get(position));
                        selectedPosition = position;

                        Intent share = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        // The file is exposed through a content URI from FileProvider; the
                        // authority string has to match a provider declared by the app, or
                        // getUriForFile throws.
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath)));
                        share.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you " + activity.getString(R.string.app_name) + "\n\n" + ("https://play.google.com/store/apps/details?id=com.download.whatstatus"));
                        startActivity(Intent.createChooser(share, "Share via"));
                    }
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogBuilder builder = new DialogBuilder(requireContext());
                    builder.applyCustomLayout();
                    // With cancelable off, the dialog closes only through its yes or no buttons.
                    builder.params.cancelable = false;

                    AlertDialog alertDialog = builder.show();

                    TextView textView = alertDialog.findViewById(R.id.textView19);
                    TextView textView1 = alertDialog.findViewById(R.id.textView20);
                    TextView no = alertDialog.findViewById(R.id.no);
                    TextView yes = alertDialog.findViewById(R.id.yes);

                    textView.setText(getResources().getString(R.string.delete));
                    textView1.setText(getResources().getString(R.string.delete_msg));
                    no.setText(getResources().getString(R.string.no));
                    yes.setText(getResources().getString(R.string.yes));

                    no.setOnClickListener(new PremiumClickListener(alertDialog, 1));
                    // The captured position is handed to the delete listener together with the
                    // dialog, so the confirmation acts on the row that was tapped.
                    yes.setOnClickListener(new DeleteFileClickListener2(ImageAdapter.this, alertDialog, position));

                }
            });

            rep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPath = String.valueOf(filtered ? displayedFiles.get(position) : allFiles.get(position));
                    selectedPosition = position;

                    // The chosen path is passed to the repost dialog together with the WhatsApp
                    // package name.
                    RepostDialogs.showRepostDialog(requireContext(), requireActivity().getString(R.string.repost), requireActivity().getString(R.string.repost_txt), requireActivity().getString(R.string.repost), selectedPath, "com.whatsapp");
                }
            });

            imageView.setOnClickListener(new ImageClickListener(this, position,1));

            return itemView;
        }

        @Override
        public Filter getFilter() {
            return new SavedImageFilter(this);
        }

    }
}
