/*
 * Shows four fragment pages in a pager that cannot be swiped, driven by a tab strip, and picks the
 * display language from a stored preference. onCreate reads the intent extras, builds tabs whose
 * order matches the TabAdapter positions, and links each tab selection to a pager change,
 * sometimes after an ad shown through AdHelper. The options menu sends search text to the image
 * adapter reached through searchHost and to queryListener, and sends sort choices to the listener
 * fields. Other code must set these public fields before the matching menu action runs, because
 * this class never assigns them.
 */
package com.download.whatstatus.Tablayout;

import app.savedimages.DelegatingCallback;
import app.savedimages.ImageListFragment2;
import app.savedimages.ImageListFragment2.ImageAdapter;
import app.savedimages.ParallelSpaceFragment;
import app.savedimages.StatusVideoFragment2;
import app.savedimages.VideosFragment;
import ads.AdHelper;
import locale.LocaleHelper;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import base.BaseActivity;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.NonSwipeableViewPager;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.android.material.tabs.TabLayout;

public class Tablayouts3 extends BaseActivity {

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    /**
     * Only whether each of these extras is null is tested: paralelData changes the title, and the
     * four WA_P values choose the starting page.
     */
    public String rePhotos, reVideos, savedPhotos, savedVideos, paralelData;
    /**
     * Starts at 0 and is updated only in the tab-selection handler; onCreateOptionsMenu reads it
     * to decide which sort items to hide.
     */
    public int currentTab;
    /**
     * The search handlers cast this to DelegatingCallback and its target to ImageListFragment2, so
     * any object assigned here must fit both casts for search to take effect.
     */
    public Tablayouts3.SearchHost searchHost;
    public QueryListener queryListener;
    public Menu menu;
    public ImgSortListener imgSortListener;
    public DateSortListener dateSortListener;
    public VidSortListener vidSortListener;
    public RefreshListener refreshListener;
    /**
     * Kept so that onCreateOptionsMenu can change the visibility of the two name-sort items for
     * the current tab.
     */
    public MenuItem sortVidNameAscItem, sortImgNameAscItem;
    /**
     * Read once in onCreate, so a change to the stored flag takes effect only when the activity is
     * created again.
     */
    public boolean isPremiumPurchased;

    /**
     * Has no methods; the search handlers use it only after casting it to DelegatingCallback.
     */
    public interface SearchHost {

    }

    public interface QueryListener {
        void onQueryChanged(String query);
    }

    public interface DateSortListener {
        void sortByDate();
    }

    public interface ImgSortListener {
        void sortByImgName();
    }

    public interface VidSortListener {
        void sortByVidName();
    }


    /**
     * Called only after a date sort, never after a name sort.
     */
    public interface RefreshListener {
        void refresh();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout2);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));

        SharedPreferences sharedPref = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        isPremiumPurchased = sharedPref.getBoolean("isPremiumPurchased", false);


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // With four pages, a limit of 3 keeps every other page within range of any position, so no
        // page's view is destroyed when tabs change.
        viewPager.setOffscreenPageLimit(3);


        Intent intent = getIntent();
        // Every read below goes through this bundle, so the activity has to be started with
        // extras.
        Bundle extras = intent.getExtras();
        extras.getString("Wtsap_data");
        extras.getString("Wtsap_data_business");
        extras.getString("Wtsap_data_saved");
        extras.getString("Whatsapp_paralel_business");
        paralelData = extras.getString("Wtsap_paralel");
        extras.getString("Wtsap_data_savedall_img");
        extras.getString("Wtsap_data_savedall_video");


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0ed357")));

        rePhotos = extras.getString("WA_P_re_photos");
        reVideos = extras.getString("WA_P_re_videos");
        savedPhotos = extras.getString("WA_P_saved_photos");
        savedVideos = extras.getString("WA_P_saved_videos");

        // Any non-null value for Wtsap_paralel replaces the default action bar title.
        if (paralelData != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.frg_wa_status_p));
        }


        // The request runs only when neither storage permission is granted, and then asks for both
        // at once with request code 1.
        if (this.getApplicationContext().checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED && this.getApplicationContext().checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }


        // Turns on the up arrow, which is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // The order of these four tabs fixes the positions 0 to 3 that TabAdapter.getItem, the extras
        // checks below and the menu checks on currentTab all rely on. Reordering them means
        // updating all three places.
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText(getResources().getString(R.string.tab_imgs));
        tabLayout.addTab(imagesTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText(getResources().getString(R.string.tab_videos));
        tabLayout.addTab(videosTab);
        TabLayout.Tab savedImagesTab = tabLayout.newTab();
        savedImagesTab.setText(getResources().getString(R.string.tab_saved_imgs));
        tabLayout.addTab(savedImagesTab);
        TabLayout.Tab savedVideosTab = tabLayout.newTab();
        savedVideosTab.setText(getResources().getString(R.string.tab_saved_videos));
        tabLayout.addTab(savedVideosTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // The page count comes from the tab count, which is 4 here. getItem returns null for any
        // position above 3, so the tab count must not exceed the number of cases there.
        final Tablayouts3.TabAdapter adapter = new Tablayouts3.TabAdapter(this.getSupportFragmentManager(), tabLayout.getTabCount());

        // Set the view pager adapter
        viewPager.setAdapter(adapter);


        // Keep the tabs in sync with the pager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With swiping off, the page changes only through setCurrentItem, either from the tab
        // listener or from the extras checks at the end of onCreate.
        viewPager.setSwipeEnabled(false);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // From the third switch on, non-premium users see an ad before the tab changes
                if (SplashActivity.launchCount >= 2 && !isPremiumPurchased) {
                    // Sets a static flag on SplashActivity that other screens can read. The page
                    // change and the launchCount increment run only in the callback, so the pager
                    // waits there until AdHelper calls it back.
                    SplashActivity.adsInitialized = true;
                    AdHelper.showAd(Tablayouts3.this, () -> {
                        SplashActivity.launchCount++;
                        // The tab index is used directly as the pager position, so the order in
                        // which the tabs were added must match the positions in TabAdapter.getItem.
                        viewPager.setCurrentItem(tab.getPosition());
                        currentTab = tab.getPosition();
                    });
                } else {
                    // Example: with launchCount at 0 and then 1, the first two selections take
                    // this branch and raise it to 2, so every later selection goes through the ad.
                    SplashActivity.launchCount++;
                    viewPager.setCurrentItem(tab.getPosition());
                    currentTab = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // The first non-null extra wins. If both reVideos and savedPhotos are set, the pager opens
        // on page 1. If none is set, it stays on page 0.
        if (rePhotos != null) {

            viewPager.setCurrentItem(0);

        } else if (reVideos != null) {

            viewPager.setCurrentItem(1);

        } else if (savedPhotos != null) {
            viewPager.setCurrentItem(2);


        } else if (savedVideos != null) {
            viewPager.setCurrentItem(3);
        }


    }


    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation does not return through the back stack. It starts MainActivity directly
        // and finishes this screen, the same as onBackPressed.
        startActivity(new Intent(this, MainActivity.class));

        finish();
        return true;
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        // The language comes from the "preferences" file, not from "MyAppPreferences" used in
        // onCreate. A missing key gives "en", and a code not listed below also maps to "en"
        // through the default case.
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String languageCode = preferences.getString("LanguageCode", "en");
        Context context;

        if (languageCode != null) {
            switch (languageCode) {
                case "en": // English
                    context = LocaleHelper.setLocale(newBase, "en");
                    break;
                case "zh": // Chinese
                    context = LocaleHelper.setLocale(newBase, "zh");
                    break;
                case "hi": // Hindi
                    context = LocaleHelper.setLocale(newBase, "hi");
                    break;
                case "es": // Spanish
                    context = LocaleHelper.setLocale(newBase, "es");
                    break;
                case "fr": // French
                    context = LocaleHelper.setLocale(newBase, "fr");
                    break;
                case "ar": // Arabic
                    context = LocaleHelper.setLocale(newBase, "ar");
                    break;
                case "ru": // Russian
                    context = LocaleHelper.setLocale(newBase, "ru");
                    break;
                case "pt": // Portuguese
                    context = LocaleHelper.setLocale(newBase, "pt");
                    break;
                case "de": // German
                    context = LocaleHelper.setLocale(newBase, "de");
                    break;
                case "ja": // Japanese
                    context = LocaleHelper.setLocale(newBase, "ja");
                    break;
                case "ko": // Korean
                    context = LocaleHelper.setLocale(newBase, "ko");
                    break;
                case "it": // Italian
                    context = LocaleHelper.setLocale(newBase, "it");
                    break;
                case "in": // Indonesian
                    context = LocaleHelper.setLocale(newBase, "in");
                    break;
                case "nl": // Dutch
                    context = LocaleHelper.setLocale(newBase, "nl");
                    break;
                case "af": // Afrikaans
                    context = LocaleHelper.setLocale(newBase, "af");
                    break;
                case "no": // Norwegian
                    context = LocaleHelper.setLocale(newBase, "no");
                    break;
                case "el": // Greek
                    context = LocaleHelper.setLocale(newBase, "el");
                    break;
                case "cs": // Czech
                    context = LocaleHelper.setLocale(newBase, "cs");
                    break;
                case "fa": // Persian
                    context = LocaleHelper.setLocale(newBase, "fa");
                    break;
                case "ms": // Malay
                    context = LocaleHelper.setLocale(newBase, "ms");
                    break;
                case "th": // Thai
                    context = LocaleHelper.setLocale(newBase, "th");
                    break;
                case "vi": // Vietnamese
                    context = LocaleHelper.setLocale(newBase, "vi");
                    break;
                default:
                    context = LocaleHelper.setLocale(newBase, "en"); // Default to English
                    break;
            }

            // Attaching the localized context before onCreate means that every getString and
            // layout lookup in this activity uses the chosen locale.
            super.attachBaseContext(context);
        }

    }

    @Override
    public final void onBackPressed() {

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search, menu);

        sortVidNameAscItem = menu.findItem(R.id.sort_VidName_Asc);
        sortImgNameAscItem = menu.findItem(R.id.sort_ImgName_Asc);


        this.menu = menu;
        // Pages 2 and 3 hide both name-sort items. On pages 0 and 1 the items keep whatever
        // visibility the menu resource gives them.
        if (currentTab == 2) {


            sortVidNameAscItem.setVisible(false);
            sortImgNameAscItem.setVisible(false);

        }

        if (currentTab == 3) {

            sortVidNameAscItem.setVisible(false);
            sortImgNameAscItem.setVisible(false);

        }

        this.invalidateOptionsMenu();


        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        // Links the search view to this activity's searchable configuration from the system search
        // service.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each query both filters the image adapter and goes to queryListener. Any
                // exception, such as an unset host or listener or a failed cast, is caught and the
                // search does nothing. Returning false lets the SearchView carry out its default
                // submit action.
                try {
                    ImageAdapter adapter = ((ImageListFragment2) ((DelegatingCallback) searchHost).target).imageAdapter;

                    adapter.getFilter().filter(query);
                    queryListener.onQueryChanged(query);
                } catch (Exception e) {
                    // No work
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // This handler repeats the submit logic, so filtering follows every keystroke, not
                // just submission.
                try {
                    ImageAdapter adapter = ((ImageListFragment2) ((DelegatingCallback) searchHost).target).imageAdapter;

                    adapter.getFilter().filter(query);
                    queryListener.onQueryChanged(query);
                } catch (Exception e) {
                    // No work
                }
                return false;
            }
        });


        return true;

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {

            // The date sort is the only option followed by a refresh call. Both dateSortListener
            // and refreshListener must be set before this item is chosen.
            case R.id.sort_Date_Dsc:
                dateSortListener.sortByDate();
                refreshListener.refresh();
                return (true);

            case R.id.sort_VidName_Asc:
                vidSortListener.sortByVidName();
                return (true);
            case R.id.sort_ImgName_Asc:
                imgSortListener.sortByImgName();
                return (true);
        }
        // Ids not listed, such as the home button, go to the superclass, which routes up
        // navigation to onSupportNavigateUp.
        return super.onOptionsItemSelected(item);
    }


    /**
     * FragmentPagerAdapter calls getItem only the first time a position is shown and keeps reusing
     * that fragment through the fragment manager, so each page class is created once per position.
     */
    public final class TabAdapter extends FragmentPagerAdapter {

        public int count;

        public TabAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager);
            // The count comes from the tab count passed in onCreate, which keeps pages and tabs
            // one-to-one.
            this.count = count;
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final Fragment getItem(int position) {

            // The mapping is: 0 is ParallelSpaceFragment, 1 is StatusVideoFragment2, 2 is
            // ImageListFragment2, and 3 is VideosFragment. These positions match the tab labels
            // added in onCreate.
            switch (position) {
                case 0:

                    return new ParallelSpaceFragment();

                case 1:
                    return new StatusVideoFragment2();

                case 2:
                    return new ImageListFragment2();
                case 3:
                    return new VideosFragment();
            }
            return null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        Log.d("Dont_worry", "Dont_worry" +
                " null");


        // Rebuilding the menu on resume runs onCreateOptionsMenu again, so the sort items are
        // hidden or shown again according to the current value of currentTab.
        this.invalidateOptionsMenu();

    }

}
