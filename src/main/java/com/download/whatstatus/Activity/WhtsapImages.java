/*
 * Shows saved status images full screen in a swipeable pager and lets the user copy, share,
 * delete, set as, repost or rename the image on screen. The launching intent picks one of five
 * sources: four saved folders, or all four merged. The filterdata, filterlist and sortlist extras
 * then decide whether pages come from a fresh scan of .jpg files or from a path list handed over
 * by the caller. setupPager builds the list and adapter for that mode, the page listener stores
 * the settled page's path in currentFile, currentFilterFile or currentSortFile, and each action
 * button reads back the field that matches the same mode. onResume clears the share guard and runs
 * setupPager again.
 */
package com.download.whatstatus.Activity;

import app.savedimages.ImageListFragment2;
import app.savedimages.SavedImagesFragment;
import app.savedimages.SavedImagesFragment2;
import app.savedimages.SavedImagesFragment3;
import app.savedimages.SavedImagesFragment4;

import textutil.StringUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zoom.ImageViewTarget;

import app.media.MediaRegistrar;

import app.callbacks.ShareIntentHelper;

import base.BaseActivity;
import format.FormatUtil;
import locale.LocaleHelper;
import sorting.FileNameComparator;
import dialog.repost.RepostDialogs;

import com.bumptech.glide.Glide;
import com.download.whatstatus.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Almost all state lives in public fields shared by the anonymous listeners and the two inner
 * adapters. The path and index fields below stay meaningful only while the mode chosen from the
 * intent extras in onCreate stays the same.
 */
public class WhtsapImages extends BaseActivity {
    /**
     * Index passed to container.addView in both adapters, so each newly built page view is
     * inserted at the front of the pager's child list.
     */
    public static final int FIRST_INDEX = 0;
    public ViewPagerFix viewPager;
    public PathPagerAdapter pagerAdapter;
    /**
     * Overwritten by every instantiateItem call in either adapter, so it refers to the view of
     * whichever page the pager built last, which can be a neighbour of the visible page rather
     * than the visible one.
     */
    public ImageViewTarget imageHolder;
    public ImageView downloadButton;
    public LinearLayout shareButton;
    public LinearLayout deleteButton;
    public LinearLayout setAsButton;
    public LinearLayout repostButton;
    /**
     * Written by the page listener only in the scanned, unfiltered and unsorted modes. Its empty
     * start value is what every action sees if no page has settled yet; new File("") on that value
     * does not name a real file.
     */
    public String currentFile = ""; // Текущий файл для пути
    /**
     * Holds the full path after a rename. The page listener nulls it on every settled page, and
     * each rename dialog prefers it over the mode's own path field while it is set, so a second
     * rename straight after the first starts from the new name.
     */
    public String currentFilePath; // Текущий путь к файлу

    /**
     * List that PathPagerAdapter shows. It is pointed at filterList or sortList rather than
     * copied, so the in-place edits made through it during a rename change those lists as well.
     */
    public ArrayList imagePaths;
    /**
     * wtsapPath, businessPath, paralelPath, businessParalelPath and saveAllPath come from intent
     * extras. Every branch in this class only tests whether they are null and never reads their
     * text. The else-if chains in setupPager, share, set as, repost and rename test them in the
     * order wtsap, paralel, business, business-paralel, save-all, so the first non-null one wins
     * there.
     */
    public String wtsapPath;
    /**
     * Scanned File list that FilePagerAdapter shows in the unfiltered and unsorted modes.
     * setupPager never assigns it in the filter and sort modes, which is why onResume checks it
     * for null before clearing it.
     */
    public ArrayList<File> imageFiles;
    /**
     * Filter list taken from the intent. Filter mode itself is switched on by filterData, not by
     * this list, while a non-null sortList by itself switches on sort mode.
     */
    public ArrayList filterList;
    public ArrayList sortList;
    public String businessPath;
    public String paralelPath;
    public String businessParalelPath;
    public String saveAllPath;

    public FrameLayout bannerLayout;

    /**
     * Outer ad container. It is hidden for premium users; for everyone else the banner is added to
     * bannerLayout inside it.
     */
    public RelativeLayout adlayout;

    /**
     * Only the save-all rename uses it. That rename points it at a dot-prefixed folder and renames
     * the file inside that folder.
     */
    public File hiddenDir;
    /**
     * Set by the save-all rename to the new full path. It prefills the next save-all rename dialog
     * in place of currentFile.
     */
    public String newFileName;
    /**
     * Follows the page listener only in the scanned per-folder modes. The scanned rename branches
     * use it to return the pager to the same index after the adapter is rebuilt.
     */
    public int currentFileIndex; // Текущий индекс файла в imageFiles
    public int currentPathIndex; // Текущий индекс файла в imagePaths
    /**
     * Carries the zero-delay finish posted after a delete. onDestroy empties its queue so no
     * finish runs on a destroyed activity.
     */
    public Handler handler;

    /**
     * Read once in onCreate. When true, no banner is created and the ad container is hidden.
     */
    public boolean isPremiumPurchased;

    /**
     * Old file name of the shown page, worked out when a rename dialog opens and again when its OK
     * button is pressed, from currentFilePath if set, otherwise from the mode's path field.
     */
    public String renamedPath;
    /**
     * These five start positions are copied from static fields of the list fragments when this
     * activity object is constructed. Later changes to those static fields do not move a pager
     * that is already open.
     */
    public int wtsapPosition = SavedImagesFragment4.selectedPosition; // Позиция WhatsApp
    public int paralelPosition = ImageListFragment2.selectedIndex3; // Позиция WhatsApp Parallel
    public int businessPosition = SavedImagesFragment3.selectedPosition; // Позиция WhatsApp Business
    public int businessParalelPosition = SavedImagesFragment2.selectedPosition; // Позиция WhatsApp Business Parallel
    public int saveAllPosition = SavedImagesFragment.selectedIndex; // Позиция Save All
    /**
     * Paths of the settled page in the filter and sort modes. They are built by string
     * concatenation of list elements, so File and String elements give the same path text.
     */
    public String currentFilterFile = "";
    public String currentSortFile = "";
    /**
     * Only its null-ness matters: non-null selects filter mode, and then filterList supplies the
     * pages.
     */
    public String filterData;

    /**
     * Built once in onCreate and used for the single banner load.
     */
    public AdRequest adRequest;

    public WhtsapImages() {
        new ArrayList<>();
    }

    /**
     * Picks the list and adapter for the current mode and moves the pager to the start position of
     * the matching source. The list field has to be assigned before the adapter is created,
     * because both adapters copy the list reference in their field initialisers. When filterData
     * and sortList are both non-null, or no source extra is set, no branch matches and the pager
     * keeps whatever adapter it had.
     */
    public void setupPager() {
        // Scanned mode: the folder is read through listImages, so only .jpg files appear, ordered
        // by FileNameComparator within each folder level. The local FilePagerAdapter shadows the
        // pagerAdapter field, which keeps pointing at any earlier PathPagerAdapter.
        if (wtsapPath != null && filterData == null && sortList == null) {
            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
            FilePagerAdapter pagerAdapter = new FilePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(wtsapPosition);
            currentFileIndex = wtsapPosition; // Инициализация текущего индекса
        } else if (wtsapPath != null && filterData != null && sortList == null) {
            imagePaths = filterList;
            pagerAdapter = new PathPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(wtsapPosition);
            currentPathIndex = wtsapPosition;
        } else if (wtsapPath != null && filterData == null && sortList != null) {
            imagePaths = sortList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(wtsapPosition);
            currentPathIndex = wtsapPosition; // Используем currentPathIndex
        } else if (paralelPath != null && filterData == null && sortList == null) {
            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
            FilePagerAdapter pagerAdapter = new FilePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(paralelPosition);
            currentFileIndex = paralelPosition; // Инициализация текущего индекса
        } else if (paralelPath != null && filterData != null && sortList == null) {
            imagePaths = filterList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(paralelPosition);
            currentPathIndex = paralelPosition; // Используем currentPathIndex
        } else if (paralelPath != null && filterData == null && sortList != null) {
            imagePaths = sortList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(paralelPosition);
            currentPathIndex = paralelPosition; // Используем currentPathIndex
        } else if (businessPath != null && filterData == null && sortList == null) {
            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/"));
            FilePagerAdapter pagerAdapter = new FilePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(businessPosition);
            currentFileIndex = businessPosition; // Инициализация текущего индекса
        } else if (businessPath != null && filterData != null && sortList == null) {
            imagePaths = filterList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(businessPosition);
            currentPathIndex = businessPosition; // Используем currentPathIndex
        } else if (businessPath != null && filterData == null && sortList != null) {
            imagePaths = sortList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(businessPosition);
            currentPathIndex = businessPosition; // Используем currentPathIndex
        } else if (businessParalelPath != null && filterData == null && sortList == null) {
            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
            FilePagerAdapter pagerAdapter = new FilePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(businessParalelPosition);
            currentFileIndex = businessParalelPosition; // Инициализация текущего индекса
        } else if (businessParalelPath != null && filterData != null && sortList == null) {
            imagePaths = filterList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(businessParalelPosition);
            currentPathIndex = businessParalelPosition; // Используем currentPathIndex
        } else if (businessParalelPath != null && filterData == null && sortList != null) {
            imagePaths = sortList;
            pagerAdapter = new PathPagerAdapter(this); // Используем pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(businessParalelPosition);
            currentPathIndex = businessParalelPosition; // Используем currentPathIndex
        } else if (saveAllPath != null && filterData == null && sortList == null) {
            // Save-all mode merges the four folders in a fixed order: whtsap, businuess, paralel,
            // businuess_paralel. Each folder is included only if the path built by
            // FormatUtil.appendPath is a directory. The page listener rebuilds the list in the
            // same order, so a position names the same file in both places.
            File file1 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_whtsap"));
            File file2 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess"));
            File file3 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_paralel"));
            File file4 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel"));

            // Starts empty so that the addAll calls below work when the first folder is missing.
            // When the first folder exists, its scan replaces this empty list. Example: 3 files in
            // whtsap and 2 in businuess give positions 0 to 2 for whtsap and 3 to 4 for businuess.
            imageFiles = new ArrayList<>();
            if (file1.isDirectory())
            {
                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
            }
            if (file2.isDirectory())
            {
                imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));
            }
            if (file3.isDirectory())
            {
                imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));
            }
            if (file4.isDirectory())
            {
                imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/")));
            }

            FilePagerAdapter pagerAdapter = new FilePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(saveAllPosition);
            // The index is set to the start position so that the page actions have a value before
            // any page settles.
            currentFileIndex = saveAllPosition; // Инициализация текущего индекса
        } else if (saveAllPath != null && filterData != null && sortList == null) {
            imagePaths = filterList;
            System.out.println("DATA5_Data :" + imagePaths);
            pagerAdapter = new PathPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(saveAllPosition);
            currentPathIndex = saveAllPosition;
        } else if (saveAllPath != null && filterData == null && sortList != null) {
            imagePaths = sortList;
            pagerAdapter = new PathPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(saveAllPosition);
            currentPathIndex = saveAllPosition;
        }
    }

    /** Самое первое действие */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the window, the ads, the intent extras, the pager and the button listeners, in
        // that order. setupPager needs viewPager found and every extra read before it runs, and
        // the listeners read those same fields later when tapped.
        super.onCreate(savedInstanceState);

        // The layout must be in place before the findViewById calls below; without it they return
        // null and the first use of a view fails.
        setContentView(R.layout.single_image_show_layout);



        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clearing translucency while enabling system bar backgrounds lets the window paint the
        // status bar with the colour set next.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));



        // Premium state is stored under isPremiumPurchased in MyAppPreferences. It defaults to
        // false, so a missing entry means ads are shown.
        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        isPremiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);


        SplashActivity.adsInitialized = false;

        // The outer ad container is looked up whether or not ads are shown, because the premium
        // branch hides it.
        adlayout = (RelativeLayout) findViewById(R.id.ree);


        // Инициализация элементов макета
        downloadButton = (ImageView) findViewById(R.id.imgdown);
        shareButton = (LinearLayout) findViewById(R.id.share);
        deleteButton = (LinearLayout) findViewById(R.id.delete);
        setAsButton = (LinearLayout) findViewById(R.id.setas);
        repostButton = (LinearLayout) findViewById(R.id.rep);
        viewPager = (ViewPagerFix) findViewById(R.id.pagrrr);

        // Если вам нужно показать ActionBar с кнопкой назад
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#0ed357"));
        // The action bar gets its own background colour parsed from a hex string, separate from
        // the status bar colour resource above.
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        // Shows the up arrow, which onSupportNavigateUp answers by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        AdRequest.Builder builder = new AdRequest.Builder();

        adRequest = builder.build();

        bannerLayout = (FrameLayout) findViewById(R.id.admob_adaptive_banner);

        // Non-premium users get a banner built in code, with its width matched to the current
        // screen width.
        if (!isPremiumPurchased) {
            AdView adView = new AdView(this);
            // Ширина баннера — ширина экрана в dp
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Width in dp is pixels divided by density, truncated by the int cast. For example,
            // 1080 px at density 2.75 gives 392.7, so 392 dp; the height is fixed at 60 dp.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            AdSize adSize = new AdSize(adWidth, 60);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdSize(adSize);
            // The view is added and made visible before loadAd, so the container is already on
            // screen while the ad loads.
            bannerLayout.addView(adView);
            bannerLayout.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
            });
        }
        else {
            // Premium users: the ad container is hidden and no AdView is ever created.
            adlayout.setVisibility(View.GONE);
        }

        // Получаем переданные данные из Intent
        Bundle extras = getIntent().getExtras();
        // getExtras is used without a null check, so the activity has to be started with extras.
        // Whichever source key is present decides the folder; filterdata serves only as a flag,
        // and the lists themselves come from filterlist and sortlist.
        wtsapPath = extras.getString("Wtsap");
        businessPath = extras.getString("Wtsap_businuess");
        paralelPath = extras.getString("Wtsap_paralel");
        businessParalelPath = extras.getString("Wtsap_businuess_paralel");
        saveAllPath = extras.getString("save_ALL");
        filterData = extras.getString("filterdata");
        // The senders put an ArrayList<File> under each key; its elements are only read through
        // String.valueOf, so File and String entries both work.
        filterList = (ArrayList) getIntent().getSerializableExtra("filterlist");
        // A present sortlist extra turns on sort mode whenever filterdata is absent; with both
        // present, none of the mode branches accept the combination.
        sortList = (ArrayList) getIntent().getSerializableExtra("sortlist");

        System.out.println("listdata :" + imageFiles);

        System.out.println("sortlist :" + sortList);

        System.out.println("filter_list :" + filterList);

        // Инициализация Handler для задержки действий
        handler = new Handler();

        // Получаем SharedPreferences для настроек
        SharedPreferences settings = getSharedPreferences("settings_prefs", MODE_PRIVATE);

        // Настройка ViewPager и его адаптера
        setupPager();


        // Обработчик изменений в ViewPager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Used as the hook for a settled page: only calls where positionOffsetPixels is 0,
            // meaning the pager rests exactly on position, change any state. onPageSelected is
            // left empty, so nothing is recorded mid-swipe.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each source has its own if group with three modes: scanned list, filter list and
                // sort list. The matching branch stores the path of the page at position in that
                // mode's field and shows the part StringUtil.afterLast returns after the last
                // slash as the subtitle. It then nulls currentFilePath so the rename dialog falls
                // back to the path of the page now shown.
                if (positionOffsetPixels == 0) {
                    if (wtsapPath != null && filterData == null && sortList == null) {
                        currentFileIndex = position; // Обновляем индекс текущего файла
                        // Concatenating with an empty string turns the File into its path text,
                        // which is the form every action later passes to new File.
                        currentFile = imageFiles.get(position) + "";
                        String cut = StringUtil.afterLast(currentFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (wtsapPath != null && filterData != null && sortList == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentFilterFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentFilterFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (wtsapPath != null && sortList != null && filterData == null) {
                        currentPathIndex = position;
                        currentSortFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentSortFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null;
                    }

                    // Same three-mode update for the paralel source; these groups are separate
                    // ifs, not a chain with the group above.
                    if (paralelPath != null && filterData == null && sortList == null) {
                        currentFileIndex = position; // Обновляем индекс текущего файла
                        currentFile = imageFiles.get(position) + "";
                        String cut = StringUtil.afterLast(currentFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (paralelPath != null && filterData != null && sortList == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentFilterFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentFilterFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (paralelPath != null && sortList != null && filterData == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentSortFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentSortFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    }

                    // Same three-mode update for the business source.
                    if (businessPath != null && filterData == null && sortList == null) {
                        currentFileIndex = position; // Обновляем индекс текущего файла
                        currentFile = imageFiles.get(position) + "";
                        String cut = StringUtil.afterLast(currentFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (businessPath != null && filterData != null && sortList == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentFilterFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentFilterFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (businessPath != null && sortList != null && filterData == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentSortFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentSortFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    }

                    // Same three-mode update for the business-paralel source.
                    if (businessParalelPath != null && filterData == null && sortList == null) {
                        currentFileIndex = position; // Обновляем индекс текущего файла
                        currentFile = imageFiles.get(position) + "";
                        String cut = StringUtil.afterLast(currentFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (businessParalelPath != null && filterData != null && sortList == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentFilterFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentFilterFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (businessParalelPath != null && sortList != null && filterData == null) {
                        currentPathIndex = position; // Используем currentPathIndex
                        currentSortFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentSortFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    }

                    // In save-all mode the merged list is rebuilt from disk each time the page
                    // settles, in the same folder order as setupPager, so that position keeps
                    // pointing at the same file. Like setupPager, it starts from an empty list.
                    if (saveAllPath != null && filterData == null && sortList == null) {
                        File file1 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_whtsap"));
                        File file2 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess"));
                        File file3 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_paralel"));
                        File file4 = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel"));

                        imageFiles = new ArrayList<>();
                        if (file1.isDirectory())
                        {
                            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
                        }
                        if (file2.isDirectory())
                        {
                            imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));
                        }
                        if (file3.isDirectory())
                        {
                            imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));
                        }
                        if (file4.isDirectory())
                        {
                            imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/")));
                        }
                        // The path is read from the freshly rebuilt list, so it reflects the four
                        // folders as they are when the page settles, not as they were when the
                        // adapter was built.
                        currentFile = imageFiles.get(position) + "";
                        String cut = StringUtil.afterLast(currentFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь

                    } else if (saveAllPath != null && filterData == null && sortList != null) {
                        // Save-all with a sort list: position indexes sortList through imagePaths,
                        // exactly as in the per-folder sort modes.
                        currentPathIndex = position;
                        currentSortFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentSortFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    } else if (saveAllPath != null && filterData != null && sortList == null) {
                        // Save-all with a filter list: position indexes filterList through
                        // imagePaths.
                        currentPathIndex = position; // Используем currentPathIndex
                        currentFilterFile = imagePaths.get(position) + "";
                        String cut = StringUtil.afterLast(currentFilterFile, "/", 1);
                        getSupportActionBar().setSubtitle(cut);
                        currentFilePath = null; // Сбрасываем путь
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Добавляем слушатели на кнопки

        // Загрузить изображение
        downloadButton.setOnClickListener(new View.OnClickListener() {
            // Copies the image on screen into the StatusSaver_whtsap folder under the external
            // storage directory, whichever source is active, creating that folder first if needed.
            @Override
            public void onClick(View v) {
                File mediaStorageDir = new File(FormatUtil.joinPath(new StringBuilder()
                        .append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_whtsap"));

                // mkdirs returns false when the folder already exists. The result is not checked,
                // so the copy goes ahead either way.
                mediaStorageDir.mkdirs();

                // Copies from the current path of the active mode: currentFile in the unfiltered,
                // unsorted modes, otherwise the filter or sort path set by the page listener.
                String srcPath = filterData != null ? currentFilterFile : (sortList != null ? currentSortFile : currentFile);
                File src = new File(srcPath);
                // The destination name is cut with .jpg appended, written into the folder created
                // above.
                String cut = StringUtil.afterLast(srcPath, "/", 1);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy_MM_dd_HH_mm_ss", Locale.US);
                Date now = new Date();
                File dest = new File(mediaStorageDir, "" + cut + ".jpg");
                try {
                    FileInputStream inStream = new FileInputStream(src);
                    FileOutputStream outStream = new FileOutputStream(dest);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    // transferTo copies from offset 0 for the full source size in a single call
                    // over the two file channels.
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                    inStream.close();
                    outStream.close();
                    // The broadcast asks the media scanner to index the new copy so that gallery
                    // apps list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
                } catch (FileNotFoundException e) {
                    Toast.makeText(WhtsapImages.this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(WhtsapImages.this, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // Поделиться изображением
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VideosList.sharing is a shared guard that blocks a second tap from opening
                // another chooser. onResume sets it back to false when this activity comes back to
                // the front after the chooser.
                if (!VideosList.sharing) {
                    VideosList.sharing = true;

                    Intent intent;

                    // The branches differ only in the path they share: currentFile in the scanned
                    // modes, and currentFilterFile or currentSortFile in the filter and sort
                    // modes. If no branch matches, the guard stays set without a chooser opening.
                    if (wtsapPath != null && filterData == null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        // FileProvider turns the path into a content URI under this app's provider
                        // authority. A path outside the provider's configured roots makes
                        // getUriForFile throw IllegalArgumentException.
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        // The text extra joins a recommendation string, the app name resource and
                        // a store link, and is sent with the image stream.
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        // createChooser shows the app picker on every share instead of going to a
                        // remembered default app.
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (wtsapPath != null && filterData != null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFilterFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (wtsapPath != null && filterData == null && sortList != null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentSortFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (paralelPath != null && filterData == null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (paralelPath != null && filterData != null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFilterFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (paralelPath != null && filterData == null && sortList != null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentSortFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (businessPath != null && filterData == null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (businessPath != null && filterData != null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFilterFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (businessPath != null && filterData == null && sortList != null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentSortFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (businessParalelPath != null && filterData == null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (businessParalelPath != null && filterData != null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFilterFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (businessParalelPath != null && filterData == null && sortList != null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentSortFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (saveAllPath != null && filterData == null  && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (saveAllPath != null && filterData != null && sortList == null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentFilterFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else if (saveAllPath != null && filterData == null && sortList != null) {
                        intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND,
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                                        new File(currentSortFile)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                        String shareMessage = getResources().getString(R.string.recomend) + getString(R.string.app_name2) + "\n\n";
                        shareMessage += "https://play.google.com/store/apps/details?id=com.download.whatstatus";
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                }
            }
        });

        // Удалить изображение
        deleteButton.setOnClickListener(new View.OnClickListener() {
            // Asks for confirmation first. A single listener handles both dialog buttons and
            // switches on the which value.
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The app cache folder is cleared before the image is deleted. A
                                // failure there is only printed, and the delete still runs.
                                try {
                                    deleteRecursive(getCacheDir());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The branch for the current mode deletes the file behind that
                                // mode's path field, shows a toast, sets RESULT_OK for the caller
                                // and finishes. If the file no longer exists, nothing happens and
                                // the activity stays open.
                                if (wtsapPath != null && filterData == null && sortList == null) {
                                    File file = new File(currentFile);
                                    if (file.exists()) {
                                        // The return value of delete is not checked, so the toast,
                                        // result and finish follow even when the file could not be
                                        // removed.
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        // finish is posted with zero delay so it runs after this
                                        // click handler returns. onDestroy removes it if it is
                                        // still pending.
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (wtsapPath != null && filterData != null && sortList == null) {
                                    File file = new File(currentFilterFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (wtsapPath != null && filterData == null && sortList != null) {
                                    File file = new File(currentSortFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                }

                                // Each source has its own if group here, unlike the single else-if
                                // chain in the share handler.
                                if (paralelPath != null && filterData == null && sortList == null) {
                                    File file = new File(currentFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (paralelPath != null && filterData != null && sortList == null) {
                                    File file = new File(currentFilterFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (paralelPath != null && filterData == null && sortList != null) {
                                    File file = new File(currentSortFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                }

                                if (businessPath != null && filterData == null && sortList == null) {
                                    File file = new File(currentFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (businessPath != null && filterData != null && sortList == null) {
                                    File file = new File(currentFilterFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (businessPath != null && filterData == null && sortList != null) {
                                    File file = new File(currentSortFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                }

                                if (businessParalelPath != null && filterData == null && sortList == null) {
                                    File file = new File(currentFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (businessParalelPath != null && filterData != null && sortList == null) {
                                    File file = new File(currentFilterFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (businessParalelPath != null && filterData == null && sortList != null) {
                                    File file = new File(currentSortFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                }

                                if (saveAllPath != null && filterData == null && sortList == null) {
                                    File file = new File(currentFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (saveAllPath != null && filterData != null  && sortList == null) {
                                    File file = new File(currentFilterFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                } else if (saveAllPath != null && filterData == null && sortList != null) {
                                    File file = new File(currentSortFile);
                                    if (file.exists()) {
                                        file.getAbsoluteFile().delete();
                                        Toast.makeText(WhtsapImages.this,
                                                getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        handler.postDelayed(() -> finish(), 0);
                                    }
                                }
                                break;

                            // Cancel only closes the dialog; no file or cache is touched.
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Отмена действия
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                // The positive and negative buttons share the listener above; the message text
                // comes from resources.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(WhtsapImages.this);
                String message = getResources().getString(R.string.delete_msg);
                dialogBuilder
                        .setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.yes), dialogClickListener)
                        .setNegativeButton(getResources().getString(R.string.no), dialogClickListener)
                        .show();
            }
        });

        // Установить изображение как (обои, фото контакта и т.п.)
        setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                String path;
                if (wtsapPath != null && filterData == null && sortList == null) {
                    path = currentFile;
                } else if (wtsapPath != null && filterData != null && sortList == null) {
                    path = currentFilterFile;
                } else if (wtsapPath != null && filterData == null && sortList != null) {
                    path = currentSortFile;
                } else if (paralelPath != null && filterData == null && sortList == null) {
                    path = currentFile;
                } else if (paralelPath != null && filterData != null && sortList == null) {
                    path = currentFilterFile;
                } else if (paralelPath != null && filterData == null && sortList != null) {
                    path = currentSortFile;
                } else if (businessPath != null && filterData == null && sortList == null) {
                    path = currentFile;
                } else if (businessPath != null && filterData != null && sortList == null) {
                    path = currentFilterFile;
                } else if (businessPath != null && filterData == null && sortList != null) {
                    path = currentSortFile;
                } else if (businessParalelPath != null && filterData == null && sortList == null) {
                    path = currentFile;
                } else if (businessParalelPath != null && filterData != null && sortList == null) {
                    path = currentFilterFile;
                } else if (businessParalelPath != null && filterData == null && sortList != null) {
                    path = currentSortFile;
                } else if (saveAllPath != null && filterData == null && sortList == null) {
                    path = currentFile;
                } else if (saveAllPath != null && filterData != null && sortList == null) {
                    path = currentFilterFile;
                } else if (saveAllPath != null && filterData == null && sortList != null) {
                    path = currentSortFile;
                } else {
                    return;
                }
                Uri uri = FileProvider.getUriForFile(WhtsapImages.this, "com.download.whatstatus.provider",
                        new File(path));
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // ACTION_ATTACH_DATA offers the image to apps that can take it, such as wallpaper
                // or contact photo pickers, through a chooser.
                startActivity(Intent.createChooser(intent, "Set as: "));
            }
        });

        // Репост изображения
        repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the repost dialog for the image on screen, with a message and target
                // package chosen by source. Only the scanned and filter modes have branches, so in
                // any sort mode a tap does nothing.
                if (wtsapPath != null && filterData == null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFile;
                    // The package name tells RepostDialogs which app to hand the file to. The
                    // wtsap, paralel and save-all sources pass one name, and the two business
                    // sources pass the other.
                    String packageName = "com.whatsapp";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                } else if (wtsapPath != null && filterData != null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFilterFile;
                    String packageName = "com.whatsapp";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                } else if (paralelPath != null && filterData == null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    // The paralel source uses its own message resource but the same package name
                    // as wtsap.
                    String message = getResources().getString(R.string.repost_txt_paralel);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFile;
                    String packageName = "com.whatsapp";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                } else if (paralelPath != null && filterData != null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt_paralel);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFilterFile;
                    String packageName = "com.whatsapp";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                } else if (businessPath != null && filterData == null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt_busniess);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFile;
                    String packageName = "com.whatsapp.w4b";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                }else if (businessPath != null && filterData != null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt_busniess);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFilterFile;
                    String packageName = "com.whatsapp.w4b";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                }  else if (businessParalelPath != null && filterData == null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt_paralel_business);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFile;
                    String packageName = "com.whatsapp.w4b";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                }else if (businessParalelPath != null && filterData != null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt_paralel_business);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFilterFile;
                    String packageName = "com.whatsapp.w4b";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                }else if (saveAllPath != null && filterData == null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFile;
                    String packageName = "com.whatsapp";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                } else if (saveAllPath != null && filterData != null && sortList == null) {
                    String title = getResources().getString(R.string.repost);
                    String message = getResources().getString(R.string.repost_txt);
                    String tost = getResources().getString(R.string.repost);
                    String filePath = currentFilterFile;
                    String packageName = "com.whatsapp";

                    RepostDialogs.showRepostDialog(
                            WhtsapImages.this,
                            title,
                            message,
                            tost,
                            filePath,
                            packageName
                    );
                }

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Когда нажата кнопка "назад"
        finish(); // Закрываем текущую активность и возвращаемся на предыдущую
        return true; // Возвращаем true, если событие обработано
    }

    // Здесь идентифицируем, что нажимает пользователь
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // dialog stays null until a rename branch builds it. Every branch either assigns it or
        // returns first, so the show call at the end always has a dialog.
        AlertDialog dialog = null;

        // Only the rename item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.rename) {
            // Scanned wtsap mode: a rename in the folder, followed by a fresh scan of the folder.
            if (wtsapPath != null && filterData == null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                // The dialog is prefilled with the old name with every .jpg removed, so a page
                // named IMG_1.jpg shows IMG_1.
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFile != null) {
                    renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String jhj = getResources().getString(R.string.rename);
                dialogBuilder.setTitle(jhj);
                dialogBuilder.setView(editText); // Добавление EditText
                String jh = getResources().getString(R.string.ok);
                dialogBuilder.setPositiveButton(jh, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old name is worked out again from the same fields when OK is
                        // pressed, so it matches the page behind the dialog at that moment.
                        String text = editText.getText().toString();

                        getResources().getString(R.string.app_name2);

                        getResources().getString(R.string.app_name2);
                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFile != null) {
                            renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                        }

                        // The rename happens inside the folder built by FormatUtil.appendPath, and
                        // the new name always gets .jpg appended to what the user typed.
                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_whtsap/"));
                        // The duplicate test searches the printed form of the whole list for the
                        // typed text. With cat.jpg and dog.jpg listed, typing at matches cat.jpg
                        // and the rename is refused. An empty entry is found in any string, so it
                        // is always refused while imageFiles is non-null.
                        if (imageFiles != null && imageFiles.toString().contains(text)) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            // renameTo's result is not checked; the steps below run as if the
                            // rename had succeeded.
                            oldFile.renameTo(newFile);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            // Обновляем список файлов
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));
                            // Records the new full path so the subtitle, actions and a second
                            // rename all use the new name until the next settled page clears
                            // currentFilePath.
                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_whtsap/" + text + ".jpg";
                            currentFile = currentFilePath;
                            // The entry at currentFileIndex is swapped for the new File, then the
                            // list is replaced by a fresh scan anyway, so the renamed file ends up
                            // wherever its new name sorts.
                            imageFiles.remove(currentFileIndex);
                            imageFiles.add(currentFileIndex, new File(currentFile));
                            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));

                            // This new adapter is attached to the pager, so the pages follow the
                            // fresh listing in imageFiles.
                            FilePagerAdapter filePagerAdapter = new FilePagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            filePagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(filePagerAdapter);
                            // Goes back to the same index. After the fresh scan, that index shows
                            // a different file if the new name sorts elsewhere.
                            viewPager.setCurrentItem(currentFileIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
                dialog = dialogBuilder.create();

            } else if (wtsapPath != null && filterData != null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFilterFile != null) {
                    renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Rename file");
                dialogBuilder.setView(editText); // Добавление EditText
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFilterFile != null) {
                            renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_whtsap/"));
                        // Refuses a name that appears in imageFiles' printed form or that already
                        // exists as a file in the folder. In filter mode imageFiles is null, so
                        // only the existence test applies.
                        if ((imageFiles != null && imageFiles.toString().contains(text))
                                || new File(statusDir, text + ".jpg").exists()) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            String path = String.valueOf(newFile);

                            System.out.println("actionbar1 :" + text);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));

                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_whtsap/" + text + ".jpg";
                            currentFilterFile = currentFilePath;

                            // Обновляем массив и адаптер
                            imagePaths = filterList;
                            imagePaths.remove(currentPathIndex);
                            imagePaths.add(currentPathIndex, currentFilterFile);

                            // A new PathPagerAdapter takes up imagePaths when it is created, and
                            // setCurrentItem returns the pager to the renamed page.
                            pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                            viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();

            } else if (wtsapPath != null && filterData == null && sortList != null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentSortFile != null) {
                    renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Rename file");
                dialogBuilder.setView(editText); // Добавление EditText
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentSortFile != null) {
                            renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                        }

                        // This sort-mode rename stops when a file with the target name already
                        // exists in the folder.
                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_whtsap/"));
                        if (new File(statusDir, text + ".jpg").exists()) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Переименование файла
                        File oldFile = new File(statusDir, renamedPath);
                        File newFile = new File(statusDir, text + ".jpg");
                        oldFile.renameTo(newFile);

                        MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                        // currentSortFile takes the new path so that sharing or deleting right
                        // after the rename acts on the renamed file.
                        currentFilePath = "/storage/emulated/0/Download/StatusSaver_whtsap/" + text + ".jpg";
                        currentSortFile = currentFilePath;
                        imagePaths = sortList;
                        imagePaths.remove(currentPathIndex);
                        imagePaths.add(currentPathIndex, currentSortFile);

                        pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                        pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                        viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                        viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс

                    }
                });
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();

            } else if (paralelPath != null && filterData == null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFile != null) {
                    renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                    // Logs the old name that was found when the dialog opened.
                    Log.d("Filename :", renamedPath);
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String jhj = getResources().getString(R.string.rename);
                dialogBuilder.setTitle(jhj);
                dialogBuilder.setView(editText); // Добавление EditText
                String postiv = getResources().getString(R.string.ok);
                dialogBuilder.setPositiveButton(postiv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFile != null) {
                            renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_paralel/"));
                        if (imageFiles != null && imageFiles.toString().contains(text)) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            // Обновляем список файлов
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));
                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_paralel/" + text + ".jpg";
                            currentFile = currentFilePath;
                            // Unlike the scanned wtsap branch, the old entry is not swapped first;
                            // the list is simply replaced by a fresh scan of the paralel folder.
                            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));

                            FilePagerAdapter filePagerAdapter = new FilePagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            filePagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(filePagerAdapter);
                            viewPager.setCurrentItem(currentFileIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
                dialog = dialogBuilder.create();

            } else if (paralelPath != null && filterData != null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFilterFile != null) {
                    renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Rename file");
                dialogBuilder.setView(editText); // Добавление EditText
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFilterFile != null) {
                            renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_paralel/"));
                        // This branch searches filterList's printed form instead of imageFiles,
                        // and also checks whether the file exists.
                        if ((filterList != null && filterList.toString().contains(text))
                                || new File(statusDir, text + ".jpg").exists()) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            String path = String.valueOf(newFile);

                            System.out.println("actionbar1 :" + text);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));

                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_paralel/" + text + ".jpg";
                            currentFilterFile = currentFilePath;

                            imagePaths = filterList;
                            imagePaths.remove(currentPathIndex);
                            imagePaths.add(currentPathIndex, currentFilterFile);

                            pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                            viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();

            } else if (paralelPath != null && filterData == null && sortList != null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentSortFile != null) {
                    renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Rename file");
                dialogBuilder.setView(editText); // Добавление EditText
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentSortFile != null) {
                            renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_paralel/"));
                        if (new File(statusDir, text + ".jpg").exists()) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Переименование файла
                        File oldFile = new File(statusDir, renamedPath);
                        File newFile = new File(statusDir, text + ".jpg");
                        oldFile.renameTo(newFile);

                        String path = String.valueOf(newFile);

                        System.out.println("actionbar1 :" + text);

                        MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                        currentFilePath = "/storage/emulated/0/Download/StatusSaver_paralel/" + text + ".jpg";
                        currentSortFile = currentFilePath;
                        imagePaths = sortList;
                        imagePaths.remove(currentPathIndex);
                        imagePaths.add(currentPathIndex, currentSortFile);

                        pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                        pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                        viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                        viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс

                    }
                });
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();

            } else if (businessPath != null && filterData == null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFile != null) {
                    renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String jhj = getResources().getString(R.string.rename);
                dialogBuilder.setTitle(jhj);
                dialogBuilder.setView(editText); // Добавление EditText
                String postiv = getResources().getString(R.string.ok);
                dialogBuilder.setPositiveButton(postiv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFile != null) {
                            renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess/"));
                        if (imageFiles != null && imageFiles.toString().contains(text)) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            // Обновляем список файлов
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));
                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_businuess/" + text + ".jpg";
                            currentFile = currentFilePath;
                            // The swap is overwritten by the fresh scan two lines later; the index
                            // is used again only for setCurrentItem.
                            imageFiles.remove(currentFileIndex);
                            imageFiles.add(currentFileIndex, new File(currentFile));
                            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/"));

                            FilePagerAdapter filePagerAdapter = new FilePagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            filePagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(filePagerAdapter);
                            viewPager.setCurrentItem(currentFileIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
                dialog = dialogBuilder.create();

            } else if (businessPath != null && filterData != null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFilterFile != null) {
                    renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Rename file");
                dialogBuilder.setView(editText); // Добавление EditText
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFilterFile != null) {
                            renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess/"));
                        if ((imageFiles != null && imageFiles.toString().contains(text))
                                || new File(statusDir, text + ".jpg").exists()) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            String path = String.valueOf(newFile);

                            System.out.println("actionbar1 :" + text);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));

                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_businuess/" + text + ".jpg";
                            currentFilterFile = currentFilePath;

                            imagePaths = filterList;
                            imagePaths.remove(currentPathIndex);
                            imagePaths.add(currentPathIndex, currentFilterFile);

                            pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                            viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();

            } else if (businessPath != null &&  sortList != null && filterData == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentSortFile != null) {
                    renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Rename file");
                dialogBuilder.setView(editText); // Добавление EditText
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentSortFile != null) {
                            renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess/"));
                        if (new File(statusDir, text + ".jpg").exists()) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Переименование файла
                        File oldFile = new File(statusDir, renamedPath);
                        File newFile = new File(statusDir, text + ".jpg");
                        oldFile.renameTo(newFile);

                        String path = String.valueOf(newFile);

                        System.out.println("actionbar1 :" + text);

                        MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                        currentFilePath = "/storage/emulated/0/Download/StatusSaver_businuess/" + text + ".jpg";
                        currentSortFile = currentFilePath;
                        imagePaths = sortList;
                        imagePaths.remove(currentPathIndex);
                        imagePaths.add(currentPathIndex, currentSortFile);

                        pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                        pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                        viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                        viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс

                    }
                });
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();

            } else if (businessParalelPath != null && filterData == null && sortList == null) {
                // Установка начального текста в EditText
                final EditText editText = new EditText(this);
                if (currentFilePath != null) {
                    renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                } else if (currentFile != null) {
                    renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                    editText.setText(renamedPath.replace(".jpg", ""));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String jhj = getResources().getString(R.string.rename);
                dialogBuilder.setTitle(jhj);
                dialogBuilder.setView(editText); // Добавление EditText
                String postiv = getResources().getString(R.string.ok);
                dialogBuilder.setPositiveButton(postiv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();

                        if (currentFilePath != null) {
                            renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        } else if (currentFile != null) {
                            renamedPath = StringUtil.afterLast(currentFile, "/", 1);
                        }

                        File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel/"));
                        if (imageFiles != null && imageFiles.toString().contains(text)) {
                            Toast.makeText(WhtsapImages.this,
                                    getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            // Обновляем список файлов
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(statusDir)));
                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_businuess_paralel/" + text + ".jpg";
                            currentFile = currentFilePath;
                            imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));

                            FilePagerAdapter filePagerAdapter = new FilePagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            filePagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(filePagerAdapter);
                            viewPager.setCurrentItem(currentFileIndex); // Устанавливаем текущий индекс
                        }
                    }
                });
                dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
                dialog = dialogBuilder.create();

            } else {
                // The remaining modes share one builder variable. Each sub-branch sets it, and it
                // is completed after them.
                AlertDialog.Builder dialogBuilder;
                // Filter business-paralel mode: both duplicate tests, then filterList is patched
                // in place.
                if (businessParalelPath != null && filterData != null && sortList == null) {
                    // Установка начального текста в EditText
                    final EditText editText = new EditText(this);
                    if (currentFilePath != null) {
                        renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        editText.setText(renamedPath.replace(".jpg", ""));
                    } else if (currentFilterFile != null) {
                        renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                        editText.setText(renamedPath.replace(".jpg", ""));
                    }
                    dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Rename file");
                    dialogBuilder.setView(editText); // Добавление EditText
                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String text = editText.getText().toString();

                            if (currentFilePath != null) {
                                renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                            } else if (currentFilterFile != null) {
                                renamedPath = StringUtil.afterLast(currentFilterFile, "/", 1);
                            }

                            File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel/"));
                            if ((imageFiles != null && imageFiles.toString().contains(text))
                                    || new File(statusDir, text + ".jpg").exists()) {
                                Toast.makeText(WhtsapImages.this,
                                        getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                            } else {
                                // Переименование файла
                                File oldFile = new File(statusDir, renamedPath);
                                File newFile = new File(statusDir, text + ".jpg");
                                oldFile.renameTo(newFile);

                                String path = String.valueOf(newFile);

                                System.out.println("actionbar1 :" + text);

                                MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                                currentFilePath = "/storage/emulated/0/Download/StatusSaver_businuess_paralel/" + text + ".jpg";
                                currentFilterFile = currentFilePath;

                                imagePaths = filterList;
                                imagePaths.remove(currentPathIndex);
                                imagePaths.add(currentPathIndex, currentFilterFile);

                                pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                                pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                                viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                                viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс
                            }
                        }
                    });
                } else if (businessParalelPath != null && filterData == null && sortList != null) {
                    // Установка начального текста в EditText
                    final EditText editText = new EditText(this);
                    if (currentFilePath != null) {
                        renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                        editText.setText(renamedPath.replace(".jpg", ""));
                    } else if (currentSortFile != null) {
                        renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                        editText.setText(renamedPath.replace(".jpg", ""));
                    }
                    dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Rename file");
                    dialogBuilder.setView(editText); // Добавление EditText
                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String text = editText.getText().toString();

                            if (currentFilePath != null) {
                                renamedPath = StringUtil.afterLast(currentFilePath, "/", 1);
                            } else if (currentSortFile != null) {
                                renamedPath = StringUtil.afterLast(currentSortFile, "/", 1);
                            }

                            File statusDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel/"));
                            if (new File(statusDir, text + ".jpg").exists()) {
                                Toast.makeText(WhtsapImages.this,
                                        getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Переименование файла
                            File oldFile = new File(statusDir, renamedPath);
                            File newFile = new File(statusDir, text + ".jpg");
                            oldFile.renameTo(newFile);

                            String path = String.valueOf(newFile);

                            System.out.println("actionbar1 :" + text);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            currentFilePath = "/storage/emulated/0/Download/StatusSaver_businuess_paralel/" + text + ".jpg";
                            currentSortFile = currentFilePath;
                            imagePaths = sortList;
                            imagePaths.remove(currentPathIndex);
                            imagePaths.add(currentPathIndex, currentSortFile);

                            pagerAdapter = new PathPagerAdapter(WhtsapImages.this); // Создаем новый адаптер
                            pagerAdapter.notifyDataSetChanged(); // Обновляем адаптер
                            viewPager.setAdapter(pagerAdapter); // Устанавливаем адаптер заново
                            viewPager.setCurrentItem(currentPathIndex); // Устанавливаем текущий индекс

                        }
                    });
                } else {
                    // Reached by any save-all mode, or by a combination no earlier branch accepts.
                    // Without saveAllPath there is nothing to rename and the item is consumed
                    // silently; onCreateOptionsMenu hides the rename item whenever saveAllPath is
                    // set.
                    if (saveAllPath == null) {
                        return true;
                    }
                    final EditText editText = new EditText(this);
                    // Prefills from newFileName when an earlier save-all rename set it, otherwise
                    // from currentFile.
                    String path = newFileName;
                    if (path == null) {
                        path = currentFile;
                    }
                    // Takes the text after the last slash and removes every .jpg, so
                    // /a/b/IMG_2.jpg gives IMG_2. If currentFile is still empty, lastIndexOf
                    // returns -1, substring(0) gives an empty string and the field starts empty.
                    editText.setText(path.substring(path.lastIndexOf("/") + 1).replace(".jpg", ""));
                    dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Rename file");
                    dialogBuilder.setView(editText); // Добавление EditText
                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String text = editText.getText().toString();
                            Log.d("onclick", "editext value is: " + text);
                            // The old name always comes from currentFile, whatever the save-all
                            // sub-mode.
                            String oldName = StringUtil.afterLast(currentFile, "/", 1);
                            System.out.println("filepath :" + currentFile + " rename : " + oldName + " text :");

                            File whtsapDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_whtsap"));
                            File businessDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess"));
                            File paralelDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_paralel"));
                            File businessParalelDir = new File(FormatUtil.appendPath(new StringBuilder(), "/Download/StatusSaver_businuess_paralel"));

                            // Выбираем скрытую папку, в которой лежит файл
                            if (whtsapDir.isDirectory()) {
                                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
                                hiddenDir = new File(FormatUtil.appendPath(new StringBuilder(), "/.StatusSaver_whtsap/"));
                            }
                            if (businessDir.isDirectory()) {
                                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/"));
                                hiddenDir = new File(FormatUtil.appendPath(new StringBuilder(), "/.StatusSaver_businuess/"));
                            }
                            if (paralelDir.isDirectory()) {
                                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
                                hiddenDir = new File(FormatUtil.appendPath(new StringBuilder(), "/.StatusSaver_paralel/"));
                            }
                            if (businessParalelDir.isDirectory()) {
                                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
                                hiddenDir = new File(FormatUtil.appendPath(new StringBuilder(), "/.StatusSaver_businuess_paralel/"));
                            }

                            // Переименование файла
                            File oldFile = new File(hiddenDir, oldName);
                            File newFile = new File(hiddenDir, text + ".jpg");
                            // The rename takes place in the dot-prefixed folder picked above, and
                            // its result is not checked.
                            oldFile.renameTo(newFile);

                            String newPath = String.valueOf(newFile);

                            MediaRegistrar.register(text, ".jpg", getSupportActionBar());

                            // Обновляем список файлов
                            imageFiles.clear();
                            // Rebuild order: whtsap replaces the list, businuess and paralel
                            // append to it, and businuess_paralel replaces it again. newFileName
                            // follows the last of the first three folders found.
                            if (whtsapDir.isDirectory()) {
                                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
                                newFileName = "/storage/emulated/0/Download/.StatusSaver_whtsap/" + text + ".jpg";
                            }
                            if (businessDir.isDirectory()) {
                                imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess/")));
                                newFileName = "/storage/emulated/0/Download/.StatusSaver_businuess/" + text + ".jpg";
                            }
                            if (paralelDir.isDirectory()) {
                                imageFiles.addAll(listImages(new File("/storage/emulated/0/Download/StatusSaver_paralel/")));
                                newFileName = "/storage/emulated/0/Download/.StatusSaver_paralel/" + text + ".jpg";
                            }
                            if (businessParalelDir.isDirectory()) {
                                imageFiles = listImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
                                hiddenDir = new File(FormatUtil.appendPath(new StringBuilder(), "/.StatusSaver_businuess_paralel/"));
                            }
                        }
                    });
                }
                dialogBuilder.setNegativeButton("Cancel", null);
                dialog = dialogBuilder.create();
            }
            // All branches that reach here have built dialog, so it is shown; returning true marks
            // the item as handled.
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Deletes depth first, because a folder must be empty before it can be deleted: for
     * cache/a/b.txt the order is b.txt, then a, then cache. Returns false for null, for a path
     * that is neither file nor folder (such as one that does not exist), or as soon as any child
     * fails, leaving the remaining entries in place.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return false;
        }

        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            // All children are gone at this point, so deleting the now empty folder decides the
            // final result.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }

        return false; // Не является ни файлом, ни директорией
    }


    /**
     * Collects .jpg files under directory, going down into sub-folders. Each folder's entries are
     * sorted by FileNameComparator first, and a sub-folder's files are inserted where the folder
     * sorts. If the comparator puts folder a, holding z.jpg, before b.jpg, the result is a/z.jpg,
     * then b.jpg.
     */
    public ArrayList<File> listImages(File directory) {
        ArrayList<File> imageFiles = new ArrayList<>();
        // listFiles returns null when the path is not a folder or cannot be read; that case ends
        // in the catch below.
        File[] files = directory.listFiles();
        try {
            Arrays.sort(files, FileNameComparator.COMPARATOR);
            for (int i = 0; i < files.length; i++) {
                // Если найденный файл папка, сканируем ее рекурсивно
                if (files[i].isDirectory()) {
                    imageFiles.addAll(listImages(files[i]));
                }

                // Иначе добавляем файл, если это .jpg
                else if (files[i].getName().endsWith(".jpg")) {
                    imageFiles.add(files[i]);
                }
            }
        } catch (Exception e) {
            // A failure shows a long toast and returns whatever files were gathered before it,
            // possibly an empty list.
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

        return imageFiles;
    }

    /**
     * Runs before onCreate and wraps the base context in the stored language, so every resource
     * string in this screen loads in that locale. The code is read from LanguageCode in the
     * preferences file and defaults to en.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences preferences = newBase.getSharedPreferences("preferences",
                Context.MODE_PRIVATE);
        String languageName = preferences.getString("LanguageCode", "en");
        if (languageName != null) {
            Context context;
            // Each listed code is passed to LocaleHelper unchanged, and any other value falls back
            // to en: a stored pl, for example, loads the en resources.
            switch (languageName) {
                case "en":
                    context = LocaleHelper.setLocale(newBase, "en");
                    break;
                case "hi":
                    context = LocaleHelper.setLocale(newBase, "hi");
                    break;
                case "ar":
                    context = LocaleHelper.setLocale(newBase, "ar");
                    break;
                case "in":
                    context = LocaleHelper.setLocale(newBase, "in");
                    break;
                case "es":
                    context = LocaleHelper.setLocale(newBase, "es");
                    break;
                case "fr":
                    context = LocaleHelper.setLocale(newBase, "fr");
                    break;
                case "de":
                    context = LocaleHelper.setLocale(newBase, "de");
                    break;
                case "it":
                    context = LocaleHelper.setLocale(newBase, "it");
                    break;
                case "nl":
                    context = LocaleHelper.setLocale(newBase, "nl");
                    break;
                case "ru":
                    context = LocaleHelper.setLocale(newBase, "ru");
                    break;
                case "zh":
                    context = LocaleHelper.setLocale(newBase, "zh");
                    break;
                case "ja":
                    context = LocaleHelper.setLocale(newBase, "ja");
                    break;
                case "pt":
                    context = LocaleHelper.setLocale(newBase, "pt");
                    break;
                case "ko":
                    context = LocaleHelper.setLocale(newBase, "ko");
                    break;
                case "fa":
                    context = LocaleHelper.setLocale(newBase, "fa");
                    break;
                case "ms":
                    context = LocaleHelper.setLocale(newBase, "ms");
                    break;
                case "th":
                    context = LocaleHelper.setLocale(newBase, "th");
                    break;
                case "no":
                    context = LocaleHelper.setLocale(newBase, "no");
                    break;
                case "cs":
                    context = LocaleHelper.setLocale(newBase, "cs");
                    break;
                case "vi":
                    context = LocaleHelper.setLocale(newBase, "vi");
                    break;
                case "el":
                    context = LocaleHelper.setLocale(newBase, "el");
                    break;
                case "af":
                    context = LocaleHelper.setLocale(newBase, "af");
                    break;
                default:
                    context = LocaleHelper.setLocale(newBase, "en");
            }
            // The wrapped context has to reach super here, because later resource lookups go
            // through it.
            super.attachBaseContext(context);
        }
    }

    /**
     * Page adapter for the filter and sort modes. images is bound to imagePaths when the adapter
     * is created, so assigning a new list to imagePaths later does not change an existing adapter.
     * Callers therefore reassign imagePaths first and create a new adapter afterwards.
     */
    public final class PathPagerAdapter extends PagerAdapter {
        public ArrayList images = imagePaths;
        public Context context;

        public PathPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Page count is the list size at the moment of each call, so in-place edits to the
            // list change what the pager sees.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is all
            // the pager needs.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Elements can be File or String. Concatenating with an empty string gives the path
            // text in both cases, and Glide loads the image from that path.
            String imagePath = images.get(position) + "";
            Glide
                    .with(context)
                    .load(imagePath)
                    .into(imageView);
            // Lets the view resize to the image's aspect ratio inside FIT_CENTER scaling.
            imageView.setAdjustViewBounds(true);

            // ImageViewTarget wraps the new view and is started; the field keeps only the most
            // recent one.
            imageHolder = new ImageViewTarget(imageView);
            imageHolder.start();

            // Inserted at index 0 of the container and returned as this page's key.
            container.addView(imageView, FIRST_INDEX);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this page.
            container.removeView((ImageView) object);
        }
    }

    /**
     * Finishes directly without setting a result; only the delete path sets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        // Обработка нажатия кнопки "назад"
        finish(); // Закрываем текущую активность и возвращаемся на предыдущую
    }

    /**
     * Same as PathPagerAdapter but over the File list, bound to imageFiles when created. onResume
     * clears imageFiles before setupPager runs, which also empties the list the current adapter
     * holds until a new adapter replaces it.
     */
    public final class FilePagerAdapter extends PagerAdapter {
        public ArrayList<File> images = imageFiles;
        public Context context;

        public FilePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The File turns into its path text through concatenation before Glide loads it.
            String imagePath = images.get(position) + "";
            Glide.with(context)
                    .load(imagePath)
                    .into(imageView);
            imageView.setAdjustViewBounds(true);

            imageHolder = new ImageViewTarget(imageView);
            imageHolder.start();

            container.addView(imageView, FIRST_INDEX);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

    /**
     * Inflates the rename menu and hides the rename item whenever saveAllPath is set, so save-all
     * screens show no rename entry.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Надуйте меню; это добавляет элементы на панель действий, если она есть.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rename, menu);
        MenuItem itemToHide = menu.findItem(R.id.rename);

        if (saveAllPath != null)  {
            itemToHide.setVisible(false);
        }

        // Returning true makes the menu appear.
        return true;
    }

    /**
     * Drops any finish still pending from the delete handler before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null); // Удаляем все задачи из очереди
        super.onDestroy();
    }

    /**
     * Also runs after onCreate on first start, so setupPager then runs twice, the second time with
     * a new adapter. Resets the share guard so sharing works again once the chooser returns, and
     * rebuilds the pager so files changed on disk in the meantime show up.
     */
    @Override
    public void onResume() {
        super.onResume();

        VideosList.sharing = false;
        // imageFiles is null in the filter and sort modes, hence the check before clearing.
        if (imageFiles != null) {
            imageFiles.clear();
        }

        setupPager();
    }
}
