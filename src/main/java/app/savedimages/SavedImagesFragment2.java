/*
 * Scans a fixed download folder for .jpg files and shows them in a grid, with share, repost,
 * delete and open actions on each tile, while the hosting Tablayouts4 activity drives sorting and
 * search through callbacks registered in onCreate. onCreateView and onResume rebuild the file list
 * and the adapter, and the adapter always draws from filteredFiles. Clicks choose their file from
 * filteredFiles, files or sortedFiles, depending on isFiltered and sortOrder. Opening an image
 * saves its position under "index" in "settings_prefs" and starts WhtsapImages with request code
 * 99. A successful result then removes that index from files. The static selectedPath and
 * selectedPosition hold the last item any action touched.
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

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.WhtsapImages;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts4;

import ads.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.callbacks.ActionRunnable;
import app.callbacks.ShareIntentHelper;
import sorting.FileNameComparator;
import listeners.FragmentListener;
import dialog.repost.RepostDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/**
 * The activity reaches the two sorter methods through the imageSorter and dateSorter objects that
 * onCreate builds from this fragment.
 */
public class SavedImagesFragment2 extends Fragment implements Tablayouts4.ImageSorter, Tablayouts4.DateSorter {

    /**
     * Set in onAttach, and used as the context for the delete dialog and for AdHelper.
     */
    public FragmentActivity activity;

    /**
     * Null until a sort runs; any non-null value makes unfiltered image clicks read from
     * sortedFiles instead of files.
     */
    public String sortOrder;

    public GridView gridView;
    public TextView emptyText;

    public ImageAdapter adapter;
    /**
     * Static, so the value is shared by every instance and written before each share, repost,
     * delete or open.
     */
    public static int selectedPosition;
    public static String selectedPath = new String();

    /**
     * Full result of the last scan. filteredFiles starts as the same list object and only becomes
     * a separate list when a search result is published.
     */
    public ArrayList<File> files;
    public ArrayList<File> filteredFiles;
    /**
     * Becomes true once a search matches at least one name; nothing in this class sets it back to
     * false.
     */
    public boolean isFiltered;
    /**
     * Empty until a sort runs; after that it refers to the same list object as files, so anything
     * that changes one changes the other.
     */
    public ArrayList<File> sortedFiles = new ArrayList<>();

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * fragment; the delete flow posts its delayed refresh here.
     */
    public Handler handler = new Handler();
    public SharedPreferences prefs;

    /**
     * Walks the directory depth first, ordering each level with FileNameComparator, and splices
     * each subdirectory's results in at that subdirectory's place. Only names ending in ".jpg" are
     * kept, and the match is case-sensitive, so "a.JPG" is skipped.
     */
    public final ArrayList<File> listImages(File directory) {
        ArrayList<File> imgFiles = new ArrayList<>();


        // listFiles returns null for a missing or unreadable folder; Arrays.sort then throws, the
        // catch below absorbs it, and the caller gets an empty list, which shows the empty-state
        // text.
        File[] files = directory.listFiles();

        try {
            Arrays.sort(files, FileNameComparator.INSTANCE);

            for (final File file : files) {
                if (file.isDirectory()) {
                    imgFiles.addAll(listImages(file));
                } else {
                    String cla = file.getName();
                    if (cla.endsWith(".jpg")) {
                        imgFiles.add(file);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the walk, and whatever was collected up to that point is
            // returned.
            e.printStackTrace();
        }
        return imgFiles;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The casts below assume the host is a Tablayouts4; any other host throws
        // ClassCastException here.
        setHasOptionsMenu(true);
        ((Tablayouts4) getActivity()).searchPresenter = new FragmentListener(this);
        ((Tablayouts4) getActivity()).imageSorter = new ForwardingCallback(this);
        ((Tablayouts4) getActivity()).dateSorter = new ForwardingBackend(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        @SuppressLint("RestrictedApi") View view = inflater.inflate(R.layout.fragment_savedimg, container, false);

        // Clears the same static flag that ClearViewRunnable clears.
        SplashActivity.adsInitialized = false;

        emptyText = view.findViewById(R.id.pgetxt);

        prefs = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        int selectMode = prefs.getInt("img", 1);

        files = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
        // Aliasing the two lists means a later files.remove in onActivityResult also removes the
        // tile from the grid.
        filteredFiles = files;
        // With no files, gridView and adapter are not set here; onResume, which runs after this,
        // assigns both anyway.
        if (files.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {

            gridView = view.findViewById(R.id.gridview);
            adapter = new ImageAdapter();
            gridView.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void sortByImageName() {
        // Sorts files in place using File's natural pathname order, so sortedFiles, files and any
        // aliased filteredFiles all take the new order. A fresh adapter is then bound to the grid,
        // which is looked up through the activity.
        Toast.makeText(getActivity(), "Sorted by Name", Toast.LENGTH_SHORT).show();

        Collections.sort(sortedFiles = files);
        adapter = new ImageAdapter();
        gridView = getActivity().findViewById(R.id.gridview);
        adapter = new ImageAdapter();

        // Setting sortOrder is what sends later unfiltered clicks to sortedFiles.
        sortOrder = "sort";
        gridView.setAdapter(adapter);
        gridView.invalidateViews();

        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void sortByDate() {

        Toast.makeText(getActivity(), "Sorted by Date", Toast.LENGTH_SHORT).show();
        // Reorders the same list in place as the name sort does, newest first.
        Collections.sort(sortedFiles = files, new ModifiedDateComparator());
        // Unlike the name sort, this reuses the current adapter, so it depends on onResume or an
        // earlier sort having set it.
        sortOrder = "sort";
        adapter.notifyDataSetChanged();

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is what every image open uses. On RESULT_OK, the entry at the saved
        // "index" is dropped from files. Through aliasing, the grid loses the same position, and
        // notifyDataSetChanged redraws it.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                int data1 = prefs.getInt("index", 0);
                files.remove(data1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
        activity.getApplicationContext();
    }

    /**
     * Serves filteredFiles to the grid and builds a search filter on demand. Every row reports an
     * id of 0.
     */
    public final class ImageAdapter extends BaseAdapter implements Filterable {
        public final SavedImagesFragment2 fragment = SavedImagesFragment2.this;

        @Override
        public final int getCount() {
            return filteredFiles.size();
        }

        @Override
        public final Object getItem(int position) {
            return filteredFiles.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        @SuppressLint("ViewHolder")
        public final View getView(@SuppressLint({"RecyclerView", "ViewHolder"}) final int position, View convertView, ViewGroup parent) {

            // Inflates a new tile on every call and never reuses convertView.
            @SuppressLint("ViewHolder") View layout = getLayoutInflater().inflate(R.layout.item_image, parent, false);

            LinearLayout linearLayouti = layout.findViewById(R.id.linearLayouti);

            linearLayouti.setAlpha(0.9f);

            final ImageView imageView = layout.findViewById(R.id.imageview);
            LinearLayout share = layout.findViewById(R.id.share);
            LinearLayout repost = layout.findViewById(R.id.rep);
            LinearLayout delete = layout.findViewById(R.id.delete);

            TextView t1 = layout.findViewById(R.id.tv1);
            TextView t2 = layout.findViewById(R.id.tv2);
            TextView t3 = layout.findViewById(R.id.tv3);

            // Selecting the labels is what lets TextViews that use marquee ellipsizing scroll.
            t1.setSelected(true);
            t2.setSelected(true);
            t3.setSelected(true);

            // listImages only returns names ending in ".jpg", so for those items the video marker
            // is always hidden.
            if (!getItem(position).toString().endsWith("mp4")) {
                layout.findViewById(R.id.video).setVisibility(View.GONE);
            }

            Context context = requireContext();
            // Glide loads straight from the file path and center-crops it into the tile.
            Glide.with(context).load(getItem(position).toString()).centerCrop().apply(new RequestOptions()).into(imageView);

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path comes from filteredFiles when a search has matched and from files
                    // otherwise, at the tile's position.
                    selectedPath = String.valueOf((isFiltered ? filteredFiles : files).get(position));
                    selectedPosition = position;
                    Intent shareIntent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                    // The authority must match a FileProvider declared by the app, and
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath)));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                    String shareMessage = "";
                    // The shared text is built from the app-name string plus a store link, and
                    // attached as EXTRA_TEXT alongside the image stream.
                    shareMessage = "\nLet me recommend you " + getActivity().getString(R.string.app_name2) + "\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            });

            delete.setOnClickListener(new DeleteClickListener(ImageAdapter.this, position));
            repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    selectedPath = String.valueOf((isFiltered ? filteredFiles : files).get(position));
                    selectedPosition = position;
                    // Hands the repost dialog its title, message and button strings, the chosen
                    // file path and the target package name.
                    RepostDialogs.showRepostDialog(requireContext(), requireActivity().getString(R.string.repost), requireActivity().getString(R.string.repost_txt_paralel_business), requireActivity().getString(R.string.repost), selectedPath, "com.whatsapp.w4b");
                }
            });
            imageView.setOnClickListener(new ImageClickListener(ImageAdapter.this, position));
            return layout;
        }

        @Override
        public final Filter getFilter() {
            // Each call returns a new filter bound to this adapter.
            return new ImageFilter(ImageAdapter.this);
        }

        /**
         * Shows a themed Yes/No dialog. Both buttons share one DeleteDialogListener, which
         * remembers the tile position this listener was created with.
         */
        public final class DeleteClickListener implements View.OnClickListener {
            public final ImageAdapter imageAdapter;
            public final int position;


            @Override
            public final void onClick(View view) {
                DeleteDialogListener dialogListener = new DeleteDialogListener(DeleteClickListener.this);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.myDialog));
                String message = getResources().getString(R.string.delete_msg);
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), dialogListener);
                dialogBuilder.setNegativeButton(getResources().getString(R.string.no), dialogListener);
                dialogBuilder.show();

            }


            public DeleteClickListener(ImageAdapter adapter, int position) {
                imageAdapter = adapter;
                this.position = position;
            }

            public final class DeleteDialogListener implements DialogInterface.OnClickListener {
                public final DeleteClickListener clickListener;


                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // -2 is the negative button, -1 the positive one
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // The file is resolved only when Yes is tapped, so it uses the list
                            // state at that moment rather than the state when the tile was drawn.
                            selectedPath = String.valueOf((isFiltered ? filteredFiles : files).get(clickListener.position));
                            selectedPosition = clickListener.position;
                            ImageAdapter imageAdapter = clickListener.imageAdapter;
                            Objects.requireNonNull(imageAdapter);
                            File file = new File(selectedPath);
                            // The result of delete is ignored, so the delayed refresh below is
                            // scheduled even when nothing was removed.
                            if (file.exists()) {
                                file.delete();
                            }
                            // Posts an ActionRunnable built from the adapter and the value 3 to
                            // run 500 ms later on the fragment's handler.
                            handler.postDelayed(new ActionRunnable(imageAdapter, 3), 500);
                        }
                    } else {
                        dialog.dismiss();
                    }
                }


                public DeleteDialogListener(DeleteClickListener clickListener) {
                    this.clickListener = clickListener;
                }
            }
        }

        /**
         * Opens the tapped image in WhtsapImages, going through AdHelper once the shared
         * SplashActivity.launchCount reaches 2.
         */
        public final class ImageClickListener implements View.OnClickListener {
            public final ImageAdapter imageAdapter;
            public final int position;


            @Override
            public final void onClick(View v) {

                // After two direct opens, the next one goes through AdHelper first
                if (SplashActivity.launchCount >= 2) {
                    // Trace: launchCount starts at 0, and two direct opens take it to 1 and then
                    // 2. The third tap shows the ad, and OpenImageRunnable sets the count back to
                    // 0 at its end.
                    AdHelper.showAd(activity, new OpenImageRunnable(ImageClickListener.this));

                } else {
                    SplashActivity.launchCount++;

                    // "index" is stored before the viewer starts so that onActivityResult can
                    // remove the same position later; "chknmbr" is reset to false on every open.
                    prefs = SavedImagesFragment2.this.getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("chknmbr", false);
                    editor.putInt("index", position);
                    editor.apply();

                    // A filtered open sends filteredFiles as "filterlist" along with a
                    // "filterdata" marker. ArrayList<File> goes through the Serializable putExtra
                    // overload.
                    if (isFiltered) {
                        selectedPath = String.valueOf(filteredFiles.get(position));
                        selectedPosition = position;
                        filteredFiles.get(position).getName();
                        Intent intent = new Intent(getActivity(), WhtsapImages.class);
                        intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", filteredFiles);
                        SavedImagesFragment2.this.startActivityForResult(intent, 99);

                    } else {

                        // With no search and no sort, the viewer gets only the marker extra and no
                        // list.
                        if (!isFiltered && sortOrder == null) {

                            selectedPath = String.valueOf(files.get(position));
                            selectedPosition = position;
                            files.get(position).getName();
                            Intent intent = new Intent(getActivity(), WhtsapImages.class);
                            intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                            SavedImagesFragment2.this.startActivityForResult(intent, 99);

                        } else if (!isFiltered && sortOrder != null) {

                            System.out.println("Sorted_data :" + sortedFiles);
                            // After onResume, files.clear() also empties sortedFiles, which still
                            // refers to the old list, while sortOrder stays set. sortedFiles.get
                            // then throws, and the catch opens the item from the rescanned files
                            // instead, without a list extra.
                            try {
                                selectedPath = String.valueOf(sortedFiles.get(position));
                                selectedPosition = position;
                                sortedFiles.get(position).getName();
                                Intent intent = new Intent(getActivity(), WhtsapImages.class);
                                intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                intent.putExtra("sortlist", sortedFiles);
                                SavedImagesFragment2.this.startActivityForResult(intent, 99);
                            } catch (Exception e) {
                                selectedPath = String.valueOf(files.get(position));
                                selectedPosition = position;
                                files.get(position).getName();
                                Intent intent = new Intent(getActivity(), WhtsapImages.class);
                                intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                SavedImagesFragment2.this.startActivityForResult(intent, 99);
                            }
                        }


                    }
                }

            }

            public ImageClickListener(ImageAdapter adapter, int position) {
                imageAdapter = adapter;
                this.position = position;
            }

            /**
             * Runs after the ad and makes the same three-way choice as a direct open, then resets
             * launchCount to 0 so the next two taps open directly.
             */
            public final class OpenImageRunnable implements Runnable {

                public final ImageClickListener clickListener;

                public OpenImageRunnable(ImageClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public final void run() {

                    prefs = SavedImagesFragment2.this.getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("chknmbr", false);
                    editor.putInt("index", clickListener.position);
                    editor.apply();


                    if (isFiltered) {
                        selectedPath = String.valueOf(filteredFiles.get(clickListener.position));
                        selectedPosition = clickListener.position;
                        filteredFiles.get(clickListener.position).getName();
                        Intent intent = new Intent(getActivity(), WhtsapImages.class);
                        intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", filteredFiles);
                        SavedImagesFragment2.this.startActivityForResult(intent, 99);
                    } else {

                        if (!isFiltered && sortOrder == null) {

                            selectedPath = String.valueOf(files.get(clickListener.position));
                            selectedPosition = clickListener.position;
                            filteredFiles.get(clickListener.position).getName();
                            Intent intent = new Intent(getActivity(), WhtsapImages.class);
                            intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                            SavedImagesFragment2.this.startActivityForResult(intent, 99);

                        } else if (!isFiltered && sortOrder != null) {

                            System.out.println("Sorted_data :" + sortedFiles);
                            try {
                                selectedPath = String.valueOf(sortedFiles.get(clickListener.position));
                                selectedPosition = clickListener.position;
                                sortedFiles.get(clickListener.position).getName();
                                Intent intent = new Intent(getActivity(), WhtsapImages.class);
                                intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                intent.putExtra("sortlist", sortedFiles);
                                SavedImagesFragment2.this.startActivityForResult(intent, 99);
                            } catch (Exception e) {
                                selectedPath = String.valueOf(files.get(clickListener.position));
                                selectedPosition = clickListener.position;
                                filteredFiles.get(clickListener.position).getName();
                                Intent intent = new Intent(getActivity(), WhtsapImages.class);
                                intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                SavedImagesFragment2.this.startActivityForResult(intent, 99);
                            }
                        }
                    }
                    SplashActivity.launchCount = 0;
                }
            }

        }

        /**
         * Case-insensitive substring match on file names, always taken from the full files list.
         * For example, the query "IMG" keeps "img_01.jpg".
         */
        public final class ImageFilter extends Filter {
            public final ImageAdapter imageAdapter;


            @Override
            public final FilterResults performFiltering(CharSequence constraint) {

                // The constraint must be non-null, because toString is called on it directly.
                String charSequence = constraint.toString();
                ArrayList<File> result = filteredFiles;

                // An empty query restores the full list but leaves isFiltered as it was.
                if (charSequence.isEmpty()) {
                    result = files;
                } else {
                    try {
                        ArrayList<File> list = new ArrayList<>();
                        for (File str : files) {
                            if (str.getName().toLowerCase().contains(charSequence.toLowerCase())) {
                                list.add(str);
                                // Only a match sets the flag, so a query with no matches publishes
                                // an empty list without changing isFiltered.
                                isFiltered = true;
                            }
                        }
                        result = list;
                    } catch (RuntimeException e) {
                        // On failure, result keeps its starting value, so the previous
                        // filteredFiles is published again.
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            public final void publishResults(CharSequence constraint, FilterResults results) {

                // Filter calls this on the UI thread. Once a search list is assigned here,
                // filteredFiles no longer aliases files until onCreateView or onResume reassigns
                // it.
                filteredFiles = ((ArrayList<File>) results.values);
                imageAdapter.notifyDataSetChanged();
            }


            public ImageFilter(ImageAdapter adapter) {
                this.imageAdapter = adapter;
            }
        }

    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Rescans the folder on every resume, so the grid reflects files removed by the viewer or
        // by other apps. The old list is cleared first, which also empties any list that aliases
        // it.
        super.onResume();
        if (files != null) {
            files.clear();
        }

        files = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
        // Re-aliasing drops any search result, although isFiltered keeps its value.
        filteredFiles = files;

        adapter = new ImageAdapter();
        // The grid is found through the activity, so the fragment's view must already be attached
        // to it.
        gridView = getActivity().findViewById(R.id.gridview);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Shows the empty-state text for an empty scan and hides it otherwise, because
        // onCreateView set it only once.
        if (files.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
