/*
 * Hosts two fixed pages, saved images and saved videos, in a pager that ignores swipes and changes
 * page only through its tabs. onCreate reads the premium flag from preferences and the launch
 * extras, which set the title and the first page, then builds the tabs before the adapter so the
 * page count matches. Each tab choice either switches at once or goes through AdHelper, depending
 * on a static counter in SplashActivity. Search and sort menu actions are forwarded to whatever
 * objects sit in the public callback fields; no code here assigns them. The base context is
 * wrapped in a locale taken from a separate preferences file, and both back and up start
 * MainActivity and finish this screen.
 */
package com.download.whatstatus.Tablayout;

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

import androidx.activity.o_2;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ads.AdHelper;
import base.BaseActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.NonSwipeableViewPager;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.android.material.tabs.TabLayout;
import locale.LocaleHelper;
import app.savedimages.ListenerAdapter;
import app.savedimages.SavedImagesFragment;
import app.savedimages.SavedVideosFragment2;

public class Tablayouts5 extends BaseActivity {

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    /**
     * Last tab position switched to directly, so 0 or 1; it stays 0 until a tab is chosen.
     */
    public int selectedTab;
    /**
     * Read once in onCreate, so a purchase made while this screen is open does not lift the ad
     * gate until the activity is created again.
     */
    public boolean premiumPurchased;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout2);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));


        SharedPreferences preferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        premiumPurchased = preferences.getBoolean("isPremiumPurchased", false);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        // With only two pages, a limit of 1 keeps both fragments alive, so moving between tabs
        // does not rebuild either page.
        viewPager.setOffscreenPageLimit(1);

        Bundle bundle = getIntent().getExtras();
        bundle.getString("Wtsap_data");
        bundle.getString("Wtsap_data_business");
        // A non-null value here only changes the action bar title below; the page choice uses the
        // two savedAll keys instead.
        savedData = bundle.getString("Wtsap_data_saved");
        bundle.getString("Whatsapp_paralel_business");
        bundle.getString("Wtsap_paralel");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0ed357")));

        savedAllImages = bundle.getString("Wtsap_data_savedall_img");
        savedAllVideos = bundle.getString("Wtsap_data_savedall_video");

        if (savedData != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.frg_saved));
        }

        // The request is made only when neither permission is granted; if either one is already
        // granted, nothing is asked, and request code 1 marks the result.
        if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText(getResources().getString(R.string.tab_saved_imgs));
        tabLayout.addTab(imagesTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText(getResources().getString(R.string.tab_saved_videos));
        tabLayout.addTab(videosTab);
        // 0 is TabLayout.GRAVITY_FILL, so the two tabs share the bar's full width.
        tabLayout.setTabGravity(0);
        // The page count comes from the tab count, so both tabs must be added before the adapter
        // is built. Here it yields 2, which matches the two positions getItem can return.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setSwipeEnabled(false); // Now the ViewPager won't respond to swipe gestures

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ads are gated on a static counter shared through SplashActivity. At two or more,
                // and only without premium, selecting a tab does not move the pager here. The
                // switch is passed to AdHelper.showAd together with the tab; o_2 then moves the
                // pager and records selectedTab.
                if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                    // This flag is set only on the ad path, and neither branch ever clears it.
                    SplashActivity.adsInitialized = true;
                    // Show the ad
                    AdHelper.showAd(Tablayouts5.this, new o_2(Tablayouts5.this, tab, 2));
                } else {
                    // Each direct switch adds one to the shared counter; starting from 0, the
                    // first two tab changes switch at once and the third goes through an ad.
                    SplashActivity.launchCount++;
                    // You can directly switch to the tab
                    viewPager.setCurrentItem(tab.getPosition());
                    selectedTab = tab.getPosition();
                }
            }



            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Set initial tab based on the bundle data
        if (savedAllImages != null) {
            viewPager.setCurrentItem(0);
        } else if (savedAllVideos != null) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * A new MainActivity is started and this one finished instead of returning to the previous
     * screen; true marks the up action as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(Tablayouts5.this,MainActivity.class));
        finish();
        return true;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Uses a different preferences file from the one holding the premium flag, and falls back
        // to "en" when no code is stored.
        SharedPreferences preferences = base.getSharedPreferences("preferences", MODE_PRIVATE);
        String languageCode = preferences.getString("LanguageCode", "en");

        Context context = base;
        if (languageCode != null) {
            // Known codes map to a locale of the same code, so "pt" gives setLocale(base, "pt"),
            // while any unlisted code such as "xx" falls to English.
            switch (languageCode) {
                case "af":
                case "ar":
                case "cs":
                case "de":
                case "el":
                case "en":
                    context = LocaleHelper.setLocale(base, languageCode);
                    break;
                case "es":
                    context = LocaleHelper.setLocale(base, "es");
                    break;
                case "fa":
                    context = LocaleHelper.setLocale(base, "fa");
                    break;
                case "fr":
                    context = LocaleHelper.setLocale(base, "fr");
                    break;
                case "hi":
                    context = LocaleHelper.setLocale(base, "hi");
                    break;
                case "in":
                    context = LocaleHelper.setLocale(base, "in");
                    break;
                case "it":
                    context = LocaleHelper.setLocale(base, "it");
                    break;
                case "ja":
                    context = LocaleHelper.setLocale(base, "ja");
                    break;
                case "ko":
                    context = LocaleHelper.setLocale(base, "ko");
                    break;
                case "ms":
                    context = LocaleHelper.setLocale(base, "ms");
                    break;
                case "nl":
                    context = LocaleHelper.setLocale(base, "nl");
                    break;
                case "no":
                    context = LocaleHelper.setLocale(base, "no");
                    break;
                case "pt":
                    context = LocaleHelper.setLocale(base, "pt");
                    break;
                case "ru":
                    context = LocaleHelper.setLocale(base, "ru");
                    break;
                case "th":
                    context = LocaleHelper.setLocale(base, "th");
                    break;
                case "vi":
                    context = LocaleHelper.setLocale(base, "vi");
                    break;
                case "zh":
                    context = LocaleHelper.setLocale(base, "zh");
                    break;
                default:
                    context = LocaleHelper.setLocale(base, "en");
                    break;
            }

            super.attachBaseContext(context);
        }
    }



    /**
     * Raw extras from the launching intent; only whether each one is null is ever checked.
     */
    public String savedData;
    public String savedAllImages;
    public String savedAllVideos;



    //this code adapter class to setup the no of tabs
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Set once from the tab count; getItem handles only positions 0 and 1, so this must not
         * exceed 2.
         */
        public int pageCount;

        public TabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment for a position yet, so each
         * page fragment is created at most once while the adapter keeps it.
         */
        @Override
        public Fragment getItem(int position) {


            switch (position) {
                case 0:
                    return new SavedImagesFragment();
                case 1:
                    return new SavedVideosFragment2();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * Does not call super, so the back stack is not popped; MainActivity is started fresh the same
     * way as the up action.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Tablayouts5.this, MainActivity.class));
        finish();
    }


    /**
     * These two receive search text; neither is set in this class.
     */
    public Tablayouts5.SearchTarget searchTarget;
    public Tablayouts5.SearchQueryListener searchQueryListener;


    /**
     * Declares no methods; the query listener casts the stored object to ListenerAdapter to reach
     * filter.
     */
    public interface SearchTarget {
    }

    public interface SearchQueryListener {
        void filterQuery(String query);
    }

    /**
     * Kept so the sort items can be reached after the menu is built; each field is replaced
     * whenever the menu is rebuilt.
     */
    public Menu menu;
    public MenuItem sortVidNameAscItem;
    public MenuItem sortImgNameAscItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        sortVidNameAscItem = menu.findItem(R.id.sort_VidName_Asc);
        sortImgNameAscItem = menu.findItem(R.id.sort_ImgName_Asc);

        // Store the Menu object
        this.menu = menu;

        // Hide the sort menu items on initial load
        if (selectedTab == 0) {
            // Both branches hide both name-sort items, and selectedTab only ever holds 0 or 1, so
            // these items are hidden every time the menu is built.
            sortVidNameAscItem.setVisible(false);
            sortImgNameAscItem.setVisible(false);
        } else if (selectedTab == 1) {
            sortVidNameAscItem.setVisible(false);
            sortImgNameAscItem.setVisible(false);
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Links the action view to this activity's searchable configuration so the system search
        // service knows which component handles the query.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // The target filter runs first; if it throws, including when searchTarget is null
                // or not a ListenerAdapter, filterQuery is skipped and the exception is dropped.
                try {
                    ((ListenerAdapter) searchTarget).filter(newText);
                    searchQueryListener.filterQuery(newText);
                } catch (Exception e) {
                }
                // Returning false leaves default handling of the submit to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Runs on every keystroke, with the same order and silent catch as submit, so
                // typed text filters both receivers live.
                try {
                    ((ListenerAdapter) searchTarget).filter(query);
                    searchQueryListener.filterQuery(query);
                } catch (Exception e) {
                }
                return false;
            }
        });
        return true;
    }






    /**
     * Each sort menu action calls one of these fields directly; none is assigned in this class.
     */
    public Tablayouts5.DateSorter dateSorter;
    public Tablayouts5.VidNameSorter vidNameSorter;
    public Tablayouts5.ImgNameSorter imgNameSorter;
    public Tablayouts5.DateRefresher dateRefresher;


    public interface DateSorter {
        void sortByDate();
    }

    public interface ImgNameSorter {
        void sortImages();
    }
    public interface VidNameSorter {
        void sortVideos();
    }
    public interface DateRefresher {
        void refresh();
    }

    /**
     * Only the three sort ids are consumed here; every other id, including the home button, goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case R.id.sort_ImgName_Asc:
                imgNameSorter.sortImages();
                return true;

            case R.id.sort_VidName_Asc:
                vidNameSorter.sortVideos();
                return true;

            case R.id.sort_Date_Dsc:
                // Date sort is followed by a refresh call, while the name sorts have no refresh
                // step.
                dateSorter.sortByDate();
                dateRefresher.refresh();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("Dont_worry", "Dont_worry null");
        // Rebuilding the menu makes onCreateOptionsMenu run again, so the menu fields and sort
        // item visibility are set up fresh after every resume.
        invalidateOptionsMenu();
    }

}
