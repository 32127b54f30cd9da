/*
 * Shows four fragment pages (business status images and videos, saved images, saved videos) in a
 * tabbed pager where changing tabs can first run an ad. onCreate reads the launch extras and the
 * stored premium flag, builds the tabs and the adapter, and picks the starting page from whichever
 * extra is present. The tab listener moves the pager and records currentTab, which
 * onCreateOptionsMenu later reads to decide which menu items to show. Menu and search actions go
 * to the callback fields, which other code must set, and attachBaseContext applies the stored
 * language before any resources load.
 */
package com.download.whatstatus.Tablayout;

import ads.AdHelper;
import dialog.repost.RepostDialogs;
import locale.LocaleHelper;
import app.savedimages.BusinessStatusFragment;
import app.savedimages.BusinessVideoFragment;
import app.savedimages.ListenerAdapter;
import app.savedimages.SavedImagesFragment3;
import app.savedimages.SavedVideosFragment3;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.firebase.analytics.FirebaseAnalytics;

public class Tablayouts2 extends BaseActivity {

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    /**
     * When non-null, onCreate replaces the action bar title with the business status string;
     * nothing else here reads it.
     */
    public String businessData;
    public String recoveredPhotos; // Variable for recovered business photos
    public String recoveredVideos; // Variable for recovered business videos
    public String savedPhotos;  // Variable for saved photos
    public String savedVideos;
    /**
     * Set only by the tab listener, not by the initial setCurrentItem in onCreate, so after launch
     * it stays 0 until a tab is tapped; onCreateOptionsMenu reads it to choose menu visibility.
     */
    public int currentTab;
    /**
     * Read once in onCreate; while false, tab switches can be routed through AdHelper.showAd.
     */
    public boolean premiumPurchased;
    /**
     * The menu items below are cached by onCreateOptionsMenu and stay null until the menu is first
     * created.
     */
    public Menu optionsMenu;
    public MenuItem sortVideosByNameAsc;
    public MenuItem sortImagesByNameAsc;
    public MenuItem businessIconItem;
    public MenuItem searchItem;
    public FirebaseAnalytics analytics;
    /**
     * Callback contracts through which this activity reaches the page fragments: search text, date
     * sort, name sorts and refresh.
     */
    public interface QueryListener {
        void filterQuery(String query);
    }
    public interface DateSorter {
        void sortByDate();
    }
    public interface VideoSorter {
        void sortVideos();
    }
    public interface ImageSorter {
        void sortImages();
    }
    public interface Refreshable {
        void refresh();
    }

    /**
     * None of these is assigned in this class; onOptionsItemSelected calls them directly, so each
     * must be non-null before its menu item is tapped.
     */
    public Refreshable refreshable;
    public ImageSorter imageSorter;
    public VideoSorter videoSorter;
    public DateSorter dateSorter;
    public QueryListener queryListener;
    public Tablayouts2.SearchTarget searchTarget;


    public interface SearchTarget {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout2);

        Window window = getWindow();
        // Drawing the status bar background with translucency cleared is what lets
        // setStatusBarColor take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));

        // The default of false means that without a stored purchase flag the ad path in the tab
        // listener applies.
        premiumPurchased = getSharedPreferences("MyAppPreferences", MODE_PRIVATE)
                .getBoolean("isPremiumPurchased", false);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // A limit of 3 with four pages keeps every page attached once it has been created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);


        // getExtras returns null when the launching intent has no extras, so callers must always
        // pass at least one extra here.
        Bundle args2 = getIntent().getExtras();
        String WhtstsapPth = args2.getString("Wtsap_data");
        businessData = args2.getString("Wtsap_data_business");
        String WhtstsapPthsav = args2.getString("Wtsap_data_saved");
        String WhtstsapPthpralel = args2.getString("Whatsapp_paralel_business");
        String WhtstsapPthpp = args2.getString("Wtsap_paralel");

        String WtsapSavedImgPth = args2.getString("Wtsap_data_savedall_img");
        String WtsapSavedVideoPth = args2.getString("Wtsap_data_savedall_video");


        // Sets the action bar background in code, on top of whatever the theme sets.
        Drawable mDrawable1 = new ColorDrawable(Color.parseColor("#0ed357"));
        getSupportActionBar().setBackgroundDrawable(mDrawable1);



// Receive the "WAB_re_photos", "WAB_re_videos", "WAB_saved_photos" and "WAB_saved_videos" extras
        recoveredPhotos = args2.getString("WAB_re_photos");
        recoveredVideos = args2.getString("WAB_re_videos");
        savedPhotos = args2.getString("WAB_saved_photos");
         savedVideos = args2.getString("WAB_saved_videos");
// Check if businessData is not null, set activity title
        if (businessData != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.frg_wab_status));
        }



        // Requests both storage permissions together under request code 1 when the condition
        // holds.
        if ( getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
                && getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request the permissions
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_imgs)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_videos)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_saved_imgs)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_saved_videos)));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count comes from the four tabs added above. A new tab needs a matching case in
        // TabPagerAdapter.getItem, or that page gets null.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Swiping is turned off so that page changes come from the tab listener below, which
        // carries the ad check, or from the starting-page choice at the end of onCreate.
        viewPager.setSwipeEnabled(false);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Uses a static counter shared with SplashActivity. Tracing from launchCount 0
                // with no purchase: the first two selections take the else branch and raise it to
                // 1 and then 2, and the third shows an ad. The pager and currentTab then change
                // only inside the ad callback.
                if (SplashActivity.launchCount >= 2 && !premiumPurchased) {

                    SplashActivity.adsInitialized=true;

                    AdHelper.showAd(Tablayouts2.this, () -> {
                        viewPager.setCurrentItem(tab.getPosition());
                        currentTab = tab.getPosition();
                    });
                } else {
                  // The count goes up only on this branch, so once it reaches 2 it stops changing
                  // here.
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

// Check if recoveredPhotos is not null, switch to "Recovered Photos" tab
        if (recoveredPhotos != null) {
            viewPager.setCurrentItem(0);
        } else if (recoveredVideos != null) {
            viewPager.setCurrentItem(1);
        } else if (savedPhotos != null) {
            viewPager.setCurrentItem(2);
        }else if (savedVideos != null) {
            viewPager.setCurrentItem(3);
        }

    }


    @Override
    public void attachBaseContext(Context base) {
        // Reads the language code from a different preferences file than the premium flag; a
        // missing key gives "en".
        SharedPreferences preferences = base.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String language = preferences.getString("LanguageCode", "en");

        if (language != null) {
            // Each listed code is passed through unchanged, and any unlisted code falls back to
            // English.
            switch (language) {
                case "en":
                    base = LocaleHelper.setLocale(base, "en");
                    break;
                case "in":
                    base = LocaleHelper.setLocale(base, "in");
                    break;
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
                case "fa":
                    base = LocaleHelper.setLocale(base, "fa");
                    break;
                case "pt":
                    base = LocaleHelper.setLocale(base, "pt");
                    break;
                case "th":
                    base = LocaleHelper.setLocale(base, "th");
                    break;
                case "vi":
                    base = LocaleHelper.setLocale(base, "vi");
                    break;
                case "ru":
                    base = LocaleHelper.setLocale(base, "ru");
                    break;
                case "el":
                    base = LocaleHelper.setLocale(base, "el");
                    break;
                case "fr":
                    base = LocaleHelper.setLocale(base, "fr");
                    break;
                case "ja":
                    base = LocaleHelper.setLocale(base, "ja");
                    break;
                case "es":
                    base = LocaleHelper.setLocale(base, "es");
                    break;
                case "it":
                    base = LocaleHelper.setLocale(base, "it");
                    break;
                case "ko":
                    base = LocaleHelper.setLocale(base, "ko");
                    break;
                case "nl":
                    base = LocaleHelper.setLocale(base, "nl");
                    break;
                case "no":
                    base = LocaleHelper.setLocale(base, "no");
                    break;
                case "ms":
                    base = LocaleHelper.setLocale(base, "ms");
                    break;
                case "hi":
                    base = LocaleHelper.setLocale(base, "hi");
                    break;
                case "zh":
                    base = LocaleHelper.setLocale(base, "zh");
                    break;
                default:
                    base = LocaleHelper.setLocale(base, "en");
                    break;
            }

            // The wrapped context has to be handed to super here, because the activity's resources
            // and strings come from whatever context is attached.
            super.attachBaseContext(base);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation does not pop the back stack; it starts MainActivity and closes this
        // screen.
        Intent intent = new Intent(Tablayouts2.this, MainActivity.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same way as Up, so both routes lead to MainActivity.
        Intent intent = new Intent(Tablayouts2.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.search, menu);

             // These lookups depend on the search menu resource containing these ids; a missing id
             // returns null and the setVisible calls below would throw.
             sortVideosByNameAsc = menu.findItem(R.id.sort_VidName_Asc);
             sortImagesByNameAsc = menu.findItem(R.id.sort_ImgName_Asc);
        businessIconItem = menu.findItem(R.id.icon_wtsapbb);
              searchItem = menu.findItem(R.id.search);
             optionsMenu = menu;

        // The local copy shadows the field. Tabs 0 and 1 hide search and both name sorts and show
        // the business shortcut; tabs 2 and 3 hide only the name sorts, so search stays as the
        // resource defines it.
        int currentTab = this.currentTab;
       if(currentTab == 0 || currentTab == 1) {
            searchItem.setVisible(false);
            sortVideosByNameAsc.setVisible(false);
           sortImagesByNameAsc.setVisible(false);
           businessIconItem.setVisible(true);
        }
        if (this.currentTab == 2) {
            sortVideosByNameAsc.setVisible(false);
        sortImagesByNameAsc.setVisible(false);
        }

       if (this.currentTab == 3) {
           sortVideosByNameAsc.setVisible(false);
           sortImagesByNameAsc.setVisible(false);
        }
        // Invalidate the options menu to update the UI
        invalidateOptionsMenu();



            // The SearchView is wired to this activity's searchable configuration through the
            // system SearchManager.
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // The text goes to searchTarget as a ListenerAdapter and then to
                    // queryListener. Exceptions are caught and dropped, so if the cast or the
                    // first call throws, queryListener is not reached for that text.
                    try {

                        ((ListenerAdapter) searchTarget).filter2(s);
                        queryListener.filterQuery(s);
                    } catch(Exception e) {

                    }
                    // Returning false leaves SearchView to run its own default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Runs on every keystroke with the same two targets as submit, so filtering
                    // follows the typed text live.
                    try {

                        ((ListenerAdapter) searchTarget).filter2(s);
                        queryListener.filterQuery(s);
                    } catch(Exception e) {

                    }
                    return false;
                }
            });

            return true;
        }


    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Comes from tabLayout.getTabCount() in onCreate.
         */
        public int pageCount;

        /**
         * pageCount should equal the number of cases handled in getItem, here 4.
         */
        public TabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new BusinessStatusFragment();
                case 1:
                return new BusinessVideoFragment();
                case 2:
                    return new SavedImagesFragment3();
                case 3:
                    return new SavedVideosFragment3();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Date sort triggers a refresh after sorting, while the two name sorts do not call
        // refreshable themselves.
        switch (item.getItemId()) {
            case R.id.sort_Date_Dsc:
                dateSorter.sortByDate();
                refreshable.refresh();
                return true;

            case R.id.sort_ImgName_Asc:
                imageSorter.sortImages();
                return true;
            case R.id.sort_VidName_Asc:
                videoSorter.sortVideos();
                return true;
            case R.id.icon_wtsapbb:

                // The Handler is created on the main thread, so the analytics event is logged
                // about 10 ms later on that thread, after the dialog below has been requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        analytics = FirebaseAnalytics.getInstance(Tablayouts2.this);
                        Bundle params = new Bundle();
                        params.putString("see_business_status", "user click on it");
                        analytics.logEvent("see_business_status",params);
                    }
                }, 10);


                // Passes the business app's package name and an event tag to the dialog, along
                // with the message to use when that package is not installed.
                RepostDialogs.showConfirmDialog(Tablayouts2.this, getResources().getString(R.string.open_Wtsap_businuess)
                        , getResources().getString(R.string.open_Wtsap_businuess_txt), getResources().getString(R.string.open_Wtsap_businuess)
                        , "com.whatsapp.w4b", "wtsapbusiness_open",getResources().getString(R.string.wts_busn_not_installed));
                return true;
        }
        // Items not handled above, including the home button, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Dont_worry","Dont_worry null");
        // Update the options menu
        invalidateOptionsMenu();
    }

}
