/*
 * Shows saved status images from four download folders in a grid, and lets the user share them,
 * send them to WhatsApp, delete or open them, search them by name and sort them by name or date.
 * The fragment collects .jpg files into allFiles when the view is created and again on every
 * resume. displayedFiles is the list the adapter reads; it equals allFiles until a search replaces
 * it with a filtered copy. Row actions resolve the tapped position to a path through the static
 * selectedPath and selectedIndex, and deletes refresh the grid through a delayed
 * NotifyAdapterRunnable on the fragment's handler. onCreate relies on onAttach having set activity
 * and on the host being a Tablayouts5.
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
import app.runnables.NotifyAdapterRunnable;
import app.statussaver.ItemClickListener;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts5;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import sorting.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SavedImagesFragment extends Fragment
        implements Tablayouts5.ImgNameSorter, Tablayouts5.DateSorter {
    public FragmentActivity activity;
    /**
     * Every image found across the four folders; rebuilt in onResume and reordered in place by
     * both sorts.
     */
    public ArrayList<File> allFiles;
    /**
     * List that the adapter and its filter read; it is the same object as allFiles unless a search
     * has produced a new list.
     */
    public ArrayList<File> displayedFiles;
    public GridView gridView;
    public boolean hasResumed = false;
    /**
     * Static count of images from the last scan; onCreateView and onResume use it to choose
     * between the grid and the empty-state text.
     */
    public static int imageCount;
    public ImageAdapter adapter;
    public SharedPreferences prefs;
    /**
     * selectedIndex and selectedPath are static and are written by each row action here and by
     * DeleteClickListener, so they hold the last row acted on in any instance.
     */
    public static int selectedIndex;
    /**
     * Set by the search filter once a name matches; row actions then take the path from
     * displayedFiles instead of allFiles.
     */
    public boolean isFiltering;
    public static String selectedPath = new String();

    public static TextView emptyText;
    public Handler handler = new Handler();
    public ArrayList<File> sortedFiles = new ArrayList<>();
    /**
     * Null until either sort runs, which sets it to "sort".
     */
    public String sortOrder;

    /**
     * Folder roots built from the external storage directory in onCreateView; each is checked with
     * isDirectory before it is scanned.
     */
    public File whatsappDir, businessDir, parallelDir, businessParallelDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // activity was assigned in onAttach, which runs before onCreate; the cast throws if the
        // host is not a Tablayouts5.
        Tablayouts5 mainTabs = (Tablayouts5) activity;

        // Registers search and name-sort handlers on the host tabs, and registers this fragment as
        // its date sorter, so the host can call back into this fragment.
        mainTabs.searchTarget = new ListenerAdapter(this, 0);

        mainTabs.imgNameSorter = new TokenFetcher(this, 0);

        mainTabs.dateSorter = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_savedimg, container, false);
        Tablayouts5 mainTabs = (Tablayouts5) activity;

        emptyText = view.findViewById(R.id.pgetxt);

        SplashActivity.adsInitialized = false;

        SharedPreferences s = activity.getSharedPreferences(
                "settings_prefs", Context.MODE_PRIVATE);

        s.getInt("img", 1);

        whatsappDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_whtsap");
        businessDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_businuess");
        parallelDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_paralel");
        businessParallelDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_businuess_paralel");

        // The first folder replaces this empty list; the others are added to it.
        allFiles = new ArrayList<>();
        // Each folder scan has its own try, so a failure in one still lets the later folders be
        // added.
        if (whatsappDir.isDirectory()) {
            try {
                allFiles = collectImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));

                // imageCount is refreshed after each folder, so it ends as the total of all
                // folders scanned; for example, 3 images in the first folder and 2 in the third
                // give 3, then 5.
                imageCount = allFiles.size();
            } catch (Exception e) {

            }
        }

        if (businessDir.isDirectory()) {
            try {
                allFiles.addAll(collectImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));

                imageCount = allFiles.size();
            } catch (Exception e) {

            }
        }

        if (parallelDir.isDirectory()) {
            try {
                allFiles.addAll(collectImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));

                imageCount = allFiles.size();
            } catch (Exception e) {

            }
        }

        if (businessParallelDir.isDirectory()) {
            try {
                allFiles.addAll(collectImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/")));

                imageCount = allFiles.size();
            } catch (Exception e) {

            }
        }

        // Starts out as the same object as allFiles, so sorting allFiles in place shows up in the
        // grid directly.
        displayedFiles = allFiles;

        // With no images the grid and adapter are not created here; onResume creates them.
        if (imageCount == 0) {

            emptyText.setVisibility(View.VISIBLE);

        } else {
            gridView = view.findViewById(R.id.gridview);
            adapter = new ImageAdapter();
            gridView.setAdapter(adapter);

            emptyText.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Sorts allFiles in place by File's natural order, which compares full path strings. Files are
     * therefore grouped by folder path alphabetically and then ordered by name. A fresh adapter is
     * then attached to the grid found through the host activity. Any exception is swallowed.
     */
    @Override
    public void sortImages() {
        try {

            Toast.makeText(activity, "Sorted by Name", Toast.LENGTH_SHORT).show();
            // Example: ".../StatusSaver_paralel/a.jpg" sorts before ".../StatusSaver_whtsap/a.jpg"
            // because 'p' comes before 'w'.
            Collections.sort(sortedFiles = allFiles);

            adapter = new app.savedimages.SavedImagesFragment.ImageAdapter();
            gridView = activity.findViewById(R.id.gridview);
            gridView.setAdapter(adapter);
            sortOrder = "sort";
            gridView.invalidateViews();
            adapter.notifyDataSetChanged();

        } catch (Exception ignored) {
        }
    }


    /**
     * Unlike sortImages, this keeps the current adapter and only notifies it, so it needs the
     * adapter built by onCreateView or onResume.
     */
    @Override
    public void sortByDate() {
        Toast.makeText(activity, "Sorted by Date", Toast.LENGTH_SHORT).show();

        // Reorders the same list in place as the name sort does, newest first.
        Collections.sort(sortedFiles = allFiles, new ModifiedDateComparator());
        sortOrder = "sort";
        adapter.notifyDataSetChanged();

    }


    /**
     * Walks dir recursively and returns every file whose name ends in .jpg. The check is
     * case-sensitive, so .JPG and .png files are skipped. Each directory listing is sorted with
     * FileNameComparator first, and a subfolder's images are inserted at the subfolder's place in
     * that order.
     */
    public ArrayList<File> collectImages(File dir) {

        ArrayList<File> imageFiles = new ArrayList<File>();
        final String fileExtension = ".jpg";

        File[] files = dir.listFiles();
        try {

            // listFiles returns null for a missing or unreadable directory; Arrays.sort then
            // throws, the catch logs it, and whatever was collected so far, here nothing, is
            // returned.
            Arrays.sort(files, FileNameComparator.INSTANCE);
            for (File file : files) {
                if (file.isDirectory()) {
                    imageFiles.addAll(collectImages(file));
                } else {
                    if (file.getName().endsWith(fileExtension)) {
                        imageFiles.add(file);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imageFiles;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99) {


            if (resultCode == Activity.RESULT_OK) {


                int j = prefs.getInt("index", 0);
                allFiles.remove(j);
                adapter.notifyDataSetChanged();


            }


        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        (activity = requireActivity()).getApplicationContext();
    }

    @Override
    public void onPause() {

        super.onPause();
        // hasResumed flips to true on the first pause and stays true.
        if (!hasResumed) {

            hasResumed = true;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        VideosList.sharing = false;
        try {
            allFiles.clear();
            if (whatsappDir.isDirectory()) {
                // If the first folder is missing, the others are added to the cleared list.
                allFiles = collectImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
            }
            if (businessDir.isDirectory()) {
                allFiles.addAll(collectImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));
            }
            if (parallelDir.isDirectory()) {
                allFiles.addAll(collectImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));
            }
            if (businessParallelDir.isDirectory()) {
                allFiles.addAll(collectImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/")));
            }

            // isFiltering is not reset here, so row actions keep reading displayedFiles, which now
            // equals allFiles.
            displayedFiles = allFiles;
            adapter = new ImageAdapter();
            gridView = activity.findViewById(R.id.gridview);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            imageCount = allFiles.size();
            if (imageCount == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {

        handler.removeCallbacks(null);
        super.onDestroy();
    }

    /**
     * Grid adapter over displayedFiles. Each cell shows the image with share, WhatsApp and delete
     * buttons, and tapping the image opens the item. getFilter swaps displayedFiles for search
     * results.
     */
    public final class ImageAdapter extends BaseAdapter
            implements Filterable {

        public static final int TYPE_DEFAULT = 0;
        public final SavedImagesFragment fragment = SavedImagesFragment.this;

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

            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;

        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new cell is inflated on every call and convertView is ignored, so nothing carries
            // over from a reused cell.
            convertView = getLayoutInflater().inflate(R.layout.item_image, parent, false);
            LinearLayout linearLayout = convertView.findViewById(R.id.linearLayouti);
            linearLayout.setAlpha((float) 0.90);

            ImageView imgView = convertView.findViewById(R.id.imageview);

            LinearLayout share = convertView.findViewById(R.id.share);
            LinearLayout rep = convertView.findViewById(R.id.rep);
            LinearLayout delete = convertView.findViewById(R.id.delete);
            TextView tv1 = convertView.findViewById(R.id.tv1);
            TextView tv2 = convertView.findViewById(R.id.tv2);
            TextView tv3 = convertView.findViewById(R.id.tv3);
            tv1.setSelected(true);
            tv2.setSelected(true);
            tv3.setSelected(true);

            // The video badge stays visible only for paths ending in mp4; collectImages gathers
            // only .jpg files, so the badge is hidden for the lists it builds.
            if (!getItem(position).toString().endsWith("mp4")) {
                convertView.findViewById(R.id.video).setVisibility(View.GONE);
            }

            FragmentActivity host = requireActivity();
            // Glide loads the file path asynchronously into the cell, cropped to fill it.
            Glide
                    .with(host)
                    .load(getItem(position).toString())
                    .apply(new RequestOptions())
                    .centerCrop()
                    .into(imgView);

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // VideosList.sharing blocks a second share chooser from opening on a double
                    // tap. It is reset to false in onResume when the fragment resumes.
                    if (!VideosList.sharing) {

                        VideosList.sharing = true;

                        // When isFiltering is false, the shown rows come from allFiles, so
                        // position indexes it directly.
                        selectedPath = String.valueOf(isFiltering ? displayedFiles.get(position) : allFiles.get(position));
                        selectedIndex = position;

                        Intent shareIntent = ShareIntentHelper.createIntent(
                                "android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        // getUriForFile turns the path into a content URI under the given
                        // authority, which must match the app's declared FileProvider; it throws
                        // IllegalArgumentException for a file outside the provider's configured
                        // paths.
                        shareIntent.putExtra("android.intent.extra.STREAM",
                                FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath)));

                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                        shareIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you " +
                                activity.getString(R.string.app_name) + "\n\n" +
                                "https://play.google.com/store/apps/details?id=com.download.whatstatus");

                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                }
            });

            rep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPath = String.valueOf(isFiltering ? displayedFiles.get(position) : allFiles.get(position));
                    selectedIndex = position;

                    Uri fileLocation = FileProvider.getUriForFile(requireContext(), "com.download.whatstatus.provider", new File(selectedPath));
                    try {
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("image/*");
                        // setPackage limits the intent to WhatsApp; if WhatsApp is not installed,
                        // startActivity throws ActivityNotFoundException, which is shown as a
                        // toast below.
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.putExtra("android.intent.extra.STREAM", fileLocation);
                        activity.startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {

                        Toast.makeText(requireContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogBuilder builder = new DialogBuilder(requireContext());
                    builder.applyCustomLayout();
                    // Not cancelable, so only the yes and no buttons close the dialog.
                    builder.params.cancelable = false;
                    AlertDialog dialog = builder.show();


                    // These ids come from the custom layout applied above; findViewById returns
                    // null if that layout lacks them.
                    TextView heading = dialog.findViewById(R.id.textView19);
                    TextView details = dialog.findViewById(R.id.textView20);
                    TextView no = dialog.findViewById(R.id.no);
                    TextView yes = dialog.findViewById(R.id.yes);

                    heading.setText(getResources().getString(R.string.delete));
                    details.setText(getResources().getString(R.string.delete_msg));
                    no.setText(getResources().getString(R.string.no));
                    yes.setText(getResources().getString(R.string.yes));

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    // Same steps as DeleteClickListener type 0: dismiss, resolve the path, delete
                    // the file if present, show a toast, then refresh after 500 ms with code 4.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            // While filtering, the path comes from the filtered list.
                            if (isFiltering) {
                                selectedPath = String.valueOf(displayedFiles.get(position));
                            } else {
                                selectedPath = String.valueOf(allFiles.get(position));
                            }
                                selectedIndex = position;

                                File file = new File(selectedPath);

                                if (file.exists()) {
                                    file.getAbsoluteFile().delete();
                                    Toast.makeText(activity, getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                    // The refresh is posted only when the file existed; for a
                                    // missing file the dialog just closes, with no toast.
                                    handler.postDelayed(new NotifyAdapterRunnable(ImageAdapter.this, 4), 500);
                                }

                        }
                    });


                }
            });

            // Tapping the image hands this adapter and the position to ItemClickListener with type
            // 1.
            imgView.setOnClickListener(new ItemClickListener(this, position, 1));

            return convertView;

        }

        @Override
        public Filter getFilter() {
            // Each call builds a new Filter. performFiltering always searches allFiles, so a new
            // query starts from the full list instead of narrowing the current result. A query
            // matches when it appears anywhere in a file name, ignoring case.
            return new Filter() {

                //Automatic on background thread
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    String charString = constraint.toString();
                    // If the loop throws, this current displayedFiles is returned unchanged.
                    ArrayList<File> resultList = displayedFiles;

                    if (!charString.isEmpty()) {
                        try {

                            ArrayList<File> filteredList = new ArrayList<File>();
                            for (File item : allFiles) {
                                // Example: the query "IMG" keeps "img_001.jpg", since both sides
                                // are lowercased before contains.
                                if (item.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(item);
                                    // isFiltering becomes true only when a name matches; an empty
                                    // query or a query with no matches leaves it as it was.
                                    isFiltering = true;
                                }

                            }

                            // The filtered list is handed to publishResults, which assigns
                            // displayedFiles on the UI thread.
                            resultList = filteredList;

                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    } else {
                        resultList = allFiles;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                //Automatic on UI thread
                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    displayedFiles = (ArrayList<File>) results.values;
                    notifyDataSetChanged();

                    // An empty result, such as a query matching no name, shows the empty-state
                    // text.
                    if (displayedFiles.isEmpty()) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                }
            };
        }

    }


}
