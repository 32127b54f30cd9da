/*
 * Hosts a four-page pager showing status images, status videos, saved images and saved videos,
 * with a tab strip that replaces swiping as the only way to change pages. onCreate reads the
 * launching intent's extras to set the toolbar title and pick the opening page. Each later tab
 * change goes through a launch-count and premium check that may route it through AdHelper first.
 * The options menu adds a search box and sort actions, but the work is done by callback objects
 * held in public fields that this activity never assigns itself. onResume rebuilds the menu so its
 * sort items match the page last recorded in currentTab.
 */
package com.download.whatstatus.Tablayout;

import app.savedimages.SavedImagesFragment2;
import app.savedimages.SavedImagesFragment2.ImageAdapter;
import app.savedimages.SavedVideoFragment;
import app.savedimages.StatusImageFragment;
import app.savedimages.VideoListFragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.NonSwipeableViewPager;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.android.material.tabs.TabLayout;

import locale.LocaleHelper;

import listeners.FragmentListener;

import ads.AdHelper;

public class Tablayouts4 extends AppCompatActivity {

    /**
     * Tab strip kept in step with the pager both ways: the page-change listener moves the selected
     * tab, and the tab listener moves the page.
     */
    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    /**
     * Read once in onCreate from the "MyAppPreferences" store, defaulting to false; a later change
     * to that preference is only seen by a new instance of the activity.
     */
    public boolean isPremiumPurchased;
    // Whats_app_p
    public String parallelBusinessData;
    // WAB_P
    public String reelPhotosPath;
    public String reelVideosPath;
    public String savedPhotosPath;
    public String savedVideosPath;
    /**
     * Index of the page last chosen through a tab, starting at 0; onCreateOptionsMenu reads it to
     * decide which sort items to hide.
     */
    public int currentTab;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout2);

        // Draw the status bar background in the toolbar color
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Reads the color through the theme-less getColor overload, so the status bar gets the
        // plain resource value.
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));


// Retrieve the isPremiumPurchased value
        SharedPreferences sharedPreferences1 = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        // The key is absent until a purchase is stored, so a fresh install takes the false default
        // and shows ads.
        isPremiumPurchased = sharedPreferences1.getBoolean("isPremiumPurchased", false);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);

        // With four pages, a limit of 3 keeps every other page within reach of any current one
        // (page 0 reaches 3, page 3 reaches 0), so all fragments stay alive once created instead
        // of being rebuilt on each switch.
        viewPager.setOffscreenPageLimit(3);
        // getExtras returns null when the intent carries no extras, so this activity must be
        // launched with a bundle or the next line fails.
        Bundle bundle2 = getIntent().getExtras();
        String  image = bundle2.getString("Wtsap_data");      // Whatsapp Data
        String  image1 = bundle2.getString("Wtsap_data_business");    // Whatsapp Business Data
        String  image2 = bundle2.getString("Wtsap_data_saved");       // Whatsapp Saved Data
        parallelBusinessData = bundle2.getString("Whatsapp_paralel_business");       // Whatsapp Paralel Business Data
        String Wtsap_paralel = bundle2.getString("Wtsap_paralel");  // Whatsapp Paralel Data
        String Wtsap_data_savedall_img = bundle2.getString("Wtsap_data_savedall_img");  // Whatsapp Saved all Img Data
        String Wtsap_data_savedall_video = bundle2.getString("Wtsap_data_savedall_video"); // Whatsapp Saved all Video Data



        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0ed357")));


        // Whats_app_p
        reelPhotosPath = bundle2.getString("WAB_P_re_photos");
        reelVideosPath = bundle2.getString("WAB_P_re_videos");
        savedPhotosPath = bundle2.getString("WAB_P_saved_photos");
        savedVideosPath = bundle2.getString("WAB_P_saved_videos");


        // Only the presence of this extra changes the title; otherwise the toolbar keeps the title
        // it was given by the layout or manifest.
        if (parallelBusinessData != null) {
            ActionBar getSupportActionBar1 = getSupportActionBar();
            getSupportActionBar1.setTitle(getResources().getString(R.string.frg_wab_status_p)); // toolbar title
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tab order must match the positions handled in TabPagerAdapter.getItem and the
        // opening-page checks below: 0 images, 1 videos, 2 saved images, 3 saved videos.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_imgs)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_videos)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_saved_imgs)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_saved_videos)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Page count comes from the tabs just added, so it is 4 here; adding a tab without a
        // matching getItem case would yield a null fragment.
        TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Disable swiping functionality for ViewPager

        viewPager.setSwipeEnabled(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Until launchCount reaches 2 tabs switch at once and each switch raises the
                // count: from 0, the first and second selections switch directly and leave it at
                // 2, and every later selection by a non-premium user waits for the ad helper.
                if (SplashActivity.launchCount >= 2) {
                    if (!isPremiumPurchased) {
                        // Switch the tab only once the helper calls back
                        SplashActivity.adsInitialized = true;
                        // In this branch the page changes only inside the callback, so if the
                        // helper never calls back the tab strip shows the new tab while the pager
                        // stays on the old page; launchCount is not raised here.
                        AdHelper.showAd(Tablayouts4.this, () -> {
                            viewPager.setCurrentItem(tab.getPosition());
                            currentTab = tab.getPosition();
                        });
                    } else {
                        // Premium users also raise the count, but never reach the ad branch
                        // because of the check above.
                        SplashActivity.launchCount++;
                        viewPager.setCurrentItem(tab.getPosition());
                        currentTab = tab.getPosition();

                    }
                } else {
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

// Open the tab requested by the caller
        if (this.reelPhotosPath != null) {
            this.viewPager.setCurrentItem(0);


        } else if (this.reelVideosPath != null) {
            this.viewPager.setCurrentItem(1);

        } else if (this.savedPhotosPath != null) {
            this.viewPager.setCurrentItem(2);


        } else if (this.savedVideosPath != null) {
            this.viewPager.setCurrentItem(3);


        }
    }

    /**
     * Menu saved by onCreateOptionsMenu for outside access; it is replaced each time the menu is
     * rebuilt.
     */
    public Menu optionsMenu;
    /**
     * Held as an empty marker type; the search listeners cast it to FragmentListener and expect
     * its fragment to be a SavedImagesFragment2.
     */
    public SearchPresenter searchPresenter;
    public QueryListener queryListener;
    public ImageSorter imageSorter;
    public DateSorter dateSorter;
    public VideoSorter videoSorter;
    public Reloader reloader;
    public MenuItem sortImageNameItem, sortVideoNameItem;

    // Go back to MainActivity on pressing the toolbar's 'back' arrow
    @Override
    public boolean onSupportNavigateUp() {
        // Starts a fresh MainActivity and ends this one, instead of returning to whatever activity
        // lay beneath it.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Retrieve the saved language code from SharedPreferences
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        // Falls back to "en" when no language has been saved.
        String languageCode = preferences.getString("LanguageCode", "en");

        // Update the context to use the locale with the selected language code
        Context context = newBase;
        if (languageCode != null) {
            // Every listed code is passed through unchanged, and any other value, such as "xx",
            // falls to the default and gives English.
            switch (languageCode) {
                case "af": // Afrikaans
                    context = LocaleHelper.setLocale(newBase, "af");
                    break;
                case "en": // English
                    context = LocaleHelper.setLocale(newBase, "en");
                    break;
                case "ar": // Arabic
                    context = LocaleHelper.setLocale(newBase, "ar");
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
                case "ru": // Russian
                    context = LocaleHelper.setLocale(newBase, "ru");
                    break;
                case "de": // German
                    context = LocaleHelper.setLocale(newBase, "de");
                    break;
                case "ja": // Japanese
                    context = LocaleHelper.setLocale(newBase, "ja");
                    break;
                case "pt": // Portuguese
                    context = LocaleHelper.setLocale(newBase, "pt");
                    break;
                case "zh": // Chinese
                    context = LocaleHelper.setLocale(newBase, "zh");
                    break;
                case "it": // Italian
                    context = LocaleHelper.setLocale(newBase, "it");
                    break;
                case "ko": // Korean
                    context = LocaleHelper.setLocale(newBase, "ko");
                    break;
                case "nl": // Dutch
                    context = LocaleHelper.setLocale(newBase, "nl");
                    break;
                case "no": // Norwegian
                    context = LocaleHelper.setLocale(newBase, "no");
                    break;
                case "el": // Greek
                    context = LocaleHelper.setLocale(newBase, "el");
                    break;
                case "th": // Thai
                    context = LocaleHelper.setLocale(newBase, "th");
                    break;
                case "in": // Indonesian
                    context = LocaleHelper.setLocale(newBase, "in");
                    break;
                case "ms": // Malay
                    context = LocaleHelper.setLocale(newBase, "ms");
                    break;
                case "vi": // Vietnamese
                    context = LocaleHelper.setLocale(newBase, "vi");
                    break;
                case "fa": // Persian
                    context = LocaleHelper.setLocale(newBase, "fa");
                    break;
                case "cs": // Czech
                    context = LocaleHelper.setLocale(newBase, "cs");
                    break;
                default:
                    context = LocaleHelper.setLocale(newBase, "en");
                    break;
            }



            // The localized context must be attached here, before any resources are loaded, for
            // strings and layouts to use the chosen language.
            super.attachBaseContext(context);
        }
    }
    @Override
    public void onBackPressed() {
        // Same route as the toolbar arrow, so the system back button and the up arrow both land on
        // a new MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Creates the search-bar, as well as its associated listeners.
     *
     * @param menu - the main options-menu containing the search-bar
     * @return use this return-type to have the action-bar displayed
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // Both name-sort items are looked up by id and must exist in the search menu resource,
        // since they are used without null checks.
        sortVideoNameItem = menu.findItem(R.id.sort_VidName_Asc);
         sortImageNameItem = menu.findItem(R.id.sort_ImgName_Asc);

        optionsMenu = menu;

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();


        // On the saved pages (2 and 3) both name-sort items are hidden; on pages 0 and 1 they keep
        // the visibility set in the menu resource. The check only runs when the menu is rebuilt,
        // as onResume triggers.
        if (currentTab == 2) {
            sortVideoNameItem.setVisible(false);
             sortImageNameItem.setVisible(false);
        }

        if (currentTab == 3) {
            sortVideoNameItem.setVisible(false);
            sortImageNameItem.setVisible(false);
        }

        // Ties the search box to this activity's searchable configuration, so submitting can also
        // send the standard search intent.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Filters the saved-images adapter, then tells queryListener. If
                    // searchPresenter or queryListener is null, or the cast fails, the catch drops
                    // the exception and the query has no effect.
                    ImageAdapter imageAdapter = ((SavedImagesFragment2) ((FragmentListener) searchPresenter).fragment).adapter;
                    imageAdapter.getFilter().filter(query);
                    queryListener.onQueryChanged(query);

                } catch (Exception e) {
                    // do nothing
                }
                // Returning false lets the SearchView carry out its default submit handling after
                // the filter runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Same path as submit, run on every keystroke, so the list narrows as the user
                    // types.
                    ImageAdapter imageAdapter = ((SavedImagesFragment2) ((FragmentListener) searchPresenter).fragment).adapter;
                    imageAdapter.getFilter().filter(newText);
                    queryListener.onQueryChanged(newText);
                } catch (Exception e) {
                    // do nothing
                }
                return false;
            }
        });


        return true;
    }

    /**
     * Handles logic in case any option-menu option is selected.
     *
     * @param item - the option-menu-item which was selected
     * @return use this return-type to toggle automatic options-selection-handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.sort_Date_Dsc:
                // Handle the sorting by date action
                dateSorter.sortByDate();
                reloader.reload();
                return true;
            case R.id.sort_ImgName_Asc:
                // Handle the sorting by name action
                imageSorter.sortByImageName();
                return true;
            case R.id.sort_VidName_Asc:
                videoSorter.sortByVideoName();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Dont_worry", "Dont_worry null");
        // Forces onCreateOptionsMenu to run again so the sort items follow currentTab after
        // returning to the activity.
        invalidateOptionsMenu(); // rebuild the options menu
    }





    /**
     * Creates one fragment per position on first request; FragmentPagerAdapter keeps them in the
     * fragment manager afterwards, so getItem is not called again for a page already built.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public int v_Count;

        public TabPagerAdapter(FragmentManager fm, int NoofTabs) {
            super(fm);
            this.v_Count = NoofTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new StatusImageFragment();
                case 1:
                    return new VideoListFragment();
                case 2:
                    return new SavedImagesFragment2();
                case 3:
                    return new SavedVideoFragment();

            }
            // Reached only for positions outside 0 to 3, which the count of 4 keeps from
            // happening.
            return null;
        }

        @Override
        public int getCount() {
            return v_Count;
        }
    }

    /**
     * Marker type with no methods; its only use is to be cast to FragmentListener when a search
     * query arrives.
     */
    public interface SearchPresenter {
    }
    /**
     * Receives each submitted or typed query after the saved-images adapter has been filtered.
     */
    public interface QueryListener {
        void onQueryChanged(String query);
    }

    /**
     * Called from the image name-sort menu item; no reload follows.
     */
    public interface ImageSorter {
        void sortByImageName();
    }

    /**
     * Called from the date-sort item, after which Reloader.reload runs.
     */
    public interface DateSorter {
        void sortByDate();
    }
    /**
     * Called from the video name-sort menu item; no reload follows.
     */
    public interface VideoSorter {
        void sortByVideoName();

    }
    /**
     * Refreshes the shown list after a date sort.
     */
    public interface Reloader {
        void reload();
    }

}
