/*
 * Shows status images full-screen in a ViewPager, one image per page. onCreate reads four string
 * extras and takes the first non-null one to pick a status source. It fills the static statusFiles
 * list by scanning that source's directory tree with listImages, attaches an ImageAdapter, and
 * jumps to a start index copied from static fields of other classes. On API levels above 29, the
 * page count, the page images and the title come from the "mylist" string-list extra instead of
 * statusFiles. A page listener keeps currentPath and the action-bar title in step with the page
 * the pager rests on. attachBaseContext applies the stored language before any resources are
 * loaded.
 */
package com.download.whatstatus.Activity;

import textutil.StringUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.download.whatstatus.R;

import app.callbacks.ActionClickListener;
import app.callbacks.DialogClickListener;
import app.callbacks.ImageSaveClickListener;
import app.callbacks.NavigationClickListener;

import base.BaseActivity;

import locale.LocaleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import dialog.repost.RepostDialogs;
import sorting.FileNameComparator;

import app.statussaver.ImageListAdapter;
import app.statussaver.ImageListAdapter2;
import app.statussaver.StatusAdapter;
import app.statussaver.StatusImageAdapter;
import app.zoom.ImageViewTarget;

public class ImageViewer extends BaseActivity {
    /**
     * Filled from the "mylist" extra and read only on API levels above 29, where it drives the
     * page count, the page images and currentPath.
     */
    public ArrayList mylistFiles;
    public LinearLayout saveButton, shareButton, deleteButton, repostButton;
    public TextView titleView;
    /**
     * Static, so each onCreate that reaches a listing branch overwrites it for every holder of the
     * reference. It must be assigned before an ImageAdapter is built, because the adapter copies
     * the reference when it is constructed.
     */
    public static ArrayList<File> statusFiles;
    public ArrayList<String> imagePaths;
    public ViewPagerFix viewPager;
    public String whatsappName, parallelName, businessName, businessParallelName;
    public String whatsappPath, parallelPath, businessPath, businessParallelPath, savedPath;
    /**
     * These start indices are copied from the other classes' static fields when the activity
     * object is constructed, before onCreate runs. Later changes to those fields do not reach this
     * instance.
     */
    public int whatsappIndex = StatusImageAdapter.position, parallelIndex = ImageListAdapter2.premiumFlag,
            businessIndex = StatusAdapter.viewCount,businessParallelIndex= ImageListAdapter.premiumStatus;
    /**
     * Empty until the pager first rests on a page. After that it holds the string form of that
     * page's entry, taken from mylistFiles or statusFiles depending on the API level.
     */
    public String currentPath = "";
    public boolean firstLoad = true;
    public boolean unusedFlag;
    public ArrayList unusedFiles;
    /**
     * Replaced on every instantiateItem call, so it tracks the most recently created page. Because
     * ViewPager also builds neighbouring pages ahead of time, that page may not be the visible
     * one.
     */
    public ImageViewTarget currentHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        Window window = ImageViewer.this.getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clear FLAG_TRANSLUCENT_STATUS:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flag changes must come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));
        SharedPreferences prefs = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        prefs.getBoolean("isPremiumPurchased", false);
        SplashActivity.adsInitialized=false;

        try {
            // If the extra is absent, this returns null rather than throwing, which leaves
            // mylistFiles null.
            mylistFiles = (ArrayList) getIntent().getStringArrayListExtra("mylist");
        } catch (Exception e) {
            Log.d("Mylist :", e.toString());
        }

        imagePaths = new ArrayList<>();

        saveButton = findViewById(R.id.save);
        ImageView saveImageView = findViewById(R.id.saveImg);
        titleView = findViewById(R.id.tv1);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        repostButton = findViewById(R.id.rep);
        viewPager = findViewById(R.id.pagrrr);
        // Action bar setup: a green background, then the Up button and the home icon.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0ed357")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The path and name fields are read from the same keys, so each name equals its path. Only
        // which key is non-null decides the branch below, checked in the order WhatsApp, parallel,
        // business, business parallel.
        Bundle bundle = getIntent().getExtras();
        whatsappPath = bundle.getString("Wtsap");
        businessPath = bundle.getString("Wtsap_business");
        parallelPath = bundle.getString("Wtsap_paralel");
        businessParallelPath = bundle.getString("Wtsap_businuess_paralel");
        bundle.getString("save_ALL");
        whatsappName = bundle.getString("Wtsap");
        parallelName = bundle.getString("Wtsap_paralel");
        businessName = bundle.getString("Wtsap_business");
        businessParallelName= bundle.getString("Wtsap_businuess_paralel");

        SharedPreferences settings = getSharedPreferences("settings_prefs", MODE_PRIVATE);
        settings.getInt("img", 1);

        if (whatsappPath != null) {
            // Four getParent steps climb from the app-specific files directory to the storage
            // root. For example, /storage/emulated/0/Android/data/<pkg>/files becomes …/<pkg>,
            // then …/Android/data, then …/Android, then /storage/emulated/0. The existence check
            // uses this root, while the listing below uses a fixed path.
            File file = new File(getExternalFilesDir(null).getParent());
            File file1 = new File(file.getParent());
            File file2 = new File(file1.getParent());
            File file3 = new File(file2.getParent());
            // java.io.File joins a child that starts with a slash under the parent instead of
            // treating it as absolute, so this tests file3 plus the media path.
            if (new File(file3, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/").exists()) {
                statusFiles = listImages(new File("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"));
                Log.d("Listi", String.valueOf(statusFiles));
                ImageAdapter adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(whatsappIndex);
            } else {
                // This is the fallback location, used when the Android/media path is absent.
                // java.io.File collapses the doubled slash, so the path still resolves.
                statusFiles = listImages(new File("/storage/emulated/0//WhatsApp/Media/.Statuses/"));
                Log.d("Listi", String.valueOf(statusFiles));
                ImageAdapter adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(whatsappIndex);
            }
        } else if (parallelPath != null) {
            File file = new File(getExternalFilesDir(null).getParent());
            File file1 = new File(file.getParent());
            File file2 = new File(file1.getParent());
            File file3 = new File(file2.getParent());
            // The subpath comes from the static RepostDialogs.pendingText. If it does not exist,
            // no adapter is set and statusFiles keeps whatever an earlier viewer left in it.
            if (new File(file3, RepostDialogs.pendingText).exists()) {
                statusFiles = listImages(new File("/storage/emulated/0" + RepostDialogs.pendingText));
                Log.d("Listi", String.valueOf(statusFiles));
                ImageAdapter adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(parallelIndex);
            }

        } else if (businessPath != null) {

            File file = new File(getExternalFilesDir(null).getParent());
            File file1 = new File(file.getParent());
            File file2 = new File(file1.getParent());
            File file3 = new File(file2.getParent());
            if (new File(file3, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/").exists()) {
                statusFiles = listImages(new File("/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"));

                Log.d("Listi", String.valueOf(statusFiles));
                ImageAdapter adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(businessIndex);
            } else {
                statusFiles = listImages(new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/"));

                Log.d("Listi", String.valueOf(statusFiles));
                ImageAdapter adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(businessIndex);
            }
        } else if (businessParallelPath != null) {
            File file = new File(getExternalFilesDir(null).getParent());
            File file1 = new File(file.getParent());
            File file2 = new File(file1.getParent());
            File file3 = new File(file2.getParent());
            // Same rule as the parallel branch: with no existing directory, the pager gets no
            // adapter.
            if (new File(file3, RepostDialogs.pendingText).exists()) {
                statusFiles = listImages(new File("/storage/emulated/0" + RepostDialogs.pendingText));

                Log.d("Listi", String.valueOf(statusFiles));
                ImageAdapter adapter = new ImageAdapter(this);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(businessParallelIndex);
            }

        }

        // Using onPageScrolled with a zero pixel offset, rather than onPageSelected, refreshes the
        // title whenever the pager rests exactly on a page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffsetPixels == 0) {
                    // This must use the same API threshold as ImageAdapter. Otherwise the position
                    // would index a list other than the one the adapter counts.
                    if (Build.VERSION.SDK_INT > 29) {
                        currentPath = String.valueOf(mylistFiles.get(position));
                    } else {
                        currentPath = String.valueOf(statusFiles.get(position));
                    }
                    // show the file name as the action bar title
                    ImageViewer.this.getSupportActionBar().setTitle(StringUtil.substringAfterLast(currentPath, "/", 1));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        saveButton.setOnClickListener(new ImageSaveClickListener(ImageViewer.this, 2));
        shareButton.setOnClickListener(new ActionClickListener(ImageViewer.this, 0));
        deleteButton.setOnClickListener(new DialogClickListener(ImageViewer.this, 0));
        repostButton.setOnClickListener(new NavigationClickListener(ImageViewer.this, 0));
    }

    /**
     * The bitmap is written as JPEG at quality 90 whatever the file's extension, and
     * FileOutputStream replaces any existing content. The toast appears only on success; failures
     * are printed and swallowed, so the caller gets no signal either way.
     */
    public static void saveBitmap(ImageViewer ima, Bitmap bitmap, File file) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Toast.makeText(ima, ima.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply finishes this activity, and returning true marks the event as
        // handled.
        finish();
        return true;
    }

    /**
     * This is an inner class so that pages can reach ImageViewer.this. getCount reads the list
     * references captured at construction, while instantiateItem reads the outer fields directly.
     * The two agree only while the outer fields are not reassigned after the adapter is built.
     */
    public class ImageAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<File> statusFiles = ImageViewer.statusFiles;
        public ArrayList<File> mylistFiles = ImageViewer.this.mylistFiles;
        public ImageAdapter(Context context1) {
            this.context = context1;
        }

        @Override
        public int getCount() {
            int size;
            // On API 30 and above, the "mylist" extra, not the scanned directory, decides how many
            // pages exist.
            if (Build.VERSION.SDK_INT > 29) {
                size = mylistFiles.size();
            } else {
                size = statusFiles.size();
            }
            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {return view == object;}

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh ImageView with no recycling. Glide loads the path string into
            // it asynchronously and FIT_CENTER scales the whole image into view.
            ImageView imageView = new ImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (Build.VERSION.SDK_INT > 29) {
                // String.valueOf turns the list element, a String from the extra, into the model
                // string Glide loads.
                RequestBuilder<Drawable> request = Glide.with(this.context).load(String.valueOf(ImageViewer.this.mylistFiles.get(position)));
                request.into(imageView);
                imageView.setAdjustViewBounds(true);
                currentHolder = new ImageViewTarget(imageView);
                currentHolder.start();
            } else {
                // Below API 30, the File from the scanned list is passed as its path string.
                RequestBuilder<Drawable> request = Glide.with(this.context).load(String.valueOf(ImageViewer.statusFiles.get(position)));
                request.into(imageView);
                imageView.setAdjustViewBounds(true);
                currentHolder = new ImageViewTarget(imageView);
                currentHolder.start();

            }

            // Inserting at index 0 puts the page first among the container's children. The same
            // view object is returned as the page key, which is what isViewFromObject compares against.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the ImageView itself, so removing it directly
            // is enough.
            container.removeView((ImageView) object);


        }
    }

    /**
     * Walks the directory depth-first and collects files ending in .jpg, .png or .jpeg. The suffix
     * match is case-sensitive, so ".JPG" is skipped. Files are sorted by FileNameComparator within
     * each directory, and subdirectory contents are spliced in at their sorted position.
     */
    public ArrayList<File> listImages(File directory) {
        // If the directory is missing or unreadable, listFiles returns null, the sort fails inside
        // the try, and the catch shows a toast. The method then returns only the files gathered
        // before the failure. Because each subdirectory call catches its own failure, one bad
        // subfolder does not stop its siblings from being listed.
        ArrayList<File> imageFiles = new ArrayList<>();
        File[] listFile = directory.listFiles();
        try {
            Arrays.sort(listFile, FileNameComparator.INSTANCE);
            for (int i = 0; i < listFile.length; i++) {
                // Subfolders are expanded in place, so the result is flat and keeps each
                // subfolder's images at the folder's sorted position.
                if (listFile[i].isDirectory()) {
                    imageFiles.addAll(listImages(listFile[i]));
                } else if (listFile[i].getName().endsWith(".jpg") || listFile[i].getName().endsWith(".png") || listFile[i].getName().endsWith(".jpeg")) {
                    imageFiles.add(listFile[i]);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        return imageFiles;

    }
    @Override
    public void attachBaseContext(Context base) {
        SharedPreferences sharedPreferences = base.getSharedPreferences("preferences", MODE_PRIVATE);
        String lang = sharedPreferences.getString("LanguageCode", "en");
        if (lang != null) {
            switch (lang) {
                case "af":
                    base = LocaleHelper.setLocale(base, "af");
                    break;
                case "ar":
                    base = LocaleHelper.setLocale(base, "ar");
                    break;
                case "cs":
                    base = LocaleHelper.setLocale(base, "cs");
                    break;
                case "de":
                    base = LocaleHelper.setLocale(base, "de");
                    break;
                case "el":
                    base = LocaleHelper.setLocale(base, "el");
                    break;
                case "en":
                    base = LocaleHelper.setLocale(base, "en");
                    break;
                case "es":
                    base = LocaleHelper.setLocale(base, "es");
                    break;
                case "fa":
                    base = LocaleHelper.setLocale(base, "fa");
                    break;
                case "fr":
                    base = LocaleHelper.setLocale(base, "fr");
                    break;
                case "hi":
                    base = LocaleHelper.setLocale(base, "hi");
                    break;
                case "in":
                    base = LocaleHelper.setLocale(base, "in");
                    break;
                case "it":
                    base = LocaleHelper.setLocale(base, "it");
                    break;
                case "ja":
                    base = LocaleHelper.setLocale(base, "ja");
                    break;
                case "ko":
                    base = LocaleHelper.setLocale(base, "ko");
                    break;
                case "ms":
                    base = LocaleHelper.setLocale(base, "ms");
                    break;
                case "nl":
                    base = LocaleHelper.setLocale(base, "nl");
                    break;
                case "no":
                    base = LocaleHelper.setLocale(base, "no");
                    break;
                case "pt":
                    base = LocaleHelper.setLocale(base, "pt");
                    break;
                case "ru":
                    base = LocaleHelper.setLocale(base, "ru");
                    break;
                case "th":
                    base = LocaleHelper.setLocale(base, "th");
                    break;
                case "vi":
                    base = LocaleHelper.setLocale(base, "vi");
                    break;
                case "zh":
                    base = LocaleHelper.setLocale(base, "zh");
                    break;
                default:
                    base = LocaleHelper.setLocale(base, "en");
            }
            // The wrapped context must reach super here, before any resources are read, so that
            // strings and layouts load in the chosen language.
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the viewer directly and does not call through to the superclass handler.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
