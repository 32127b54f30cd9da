/*
 * Builds a four-tab screen whose start page is chosen from which intent extras are present. Tab
 * selection is the only way to change page: swiping is off, and every selection goes through an ad
 * gate that uses the counter shared in SplashActivity. showTab moves the pager, records the page
 * in currentTab and rebuilds the options menu, and that menu shows search only on the saved pages.
 * The saved-page fragments store their listeners in the public fields, and search and date sorting
 * fan out to them.
 */
package com.download.whatstatus.Tablayout;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.NonSwipeableViewPager;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;
import com.google.android.material.tabs.TabLayout;

import ads.AdHelper;
import app.savedimages.ImageListFragment;
import app.savedimages.SavedImagesFragment4;
import app.savedimages.SavedVideosFragment;
import app.savedimages.StatusVideoFragment;
import base.BaseActivity;

/**
 * WhatsApp list screen, the twin of Tablayouts2: four pages in a fixed order (0 status images,
 * 1 status videos, 2 saved images, 3 saved videos) in a pager that cannot be swiped. The start
 * page comes from the extras; the saved pages register their search and sort listeners here.
 */
public class Tablayouts1 extends BaseActivity {
    /** Lets the home screen ask for an in-app review. */
    public static boolean q0;

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    /**
     * Written only by showTab, and read by onCreateOptionsMenu to decide whether search is shown;
     * it starts at 0.
     */
    public int currentTab;
    /**
     * Read once in onCreate, so a purchase made while this screen is open is not seen until the
     * activity is created again.
     */
    public boolean premiumPurchased;
    public String firstData, secondData;

    /**
     * Implemented by the saved-images page, or by FragmentListener on its behalf, and stored in
     * searchListener.
     */
    public interface OnSearchListener {
        void onSearchQuery(String query);
    }

    /** The saved videos' search listener. */
    public interface SearchQueryListener {
        void filterQuery(String text);
    }

    /**
     * The two date-sort interfaces are both called by the single sort_Date_Dsc menu item, one for
     * each saved page.
     */
    public interface OnSortByDateListener {
        void onSortByDate();
    }

    public interface OnSortByNameListener {
        void onSortByName();
    }

    public interface DateSortListener {
        void sortByDate();
    }

    public interface NameSortListener {
        void sortVideos();
    }

    /** The saved images' and the saved videos' search listeners; each page registers its own. */
    public OnSearchListener searchListener;
    /**
     * These listener fields stay null until the matching page registers itself.
     */
    public SearchQueryListener videoSearchListener;
    public OnSortByDateListener sortByDateListener;
    public OnSortByNameListener sortByNameListener;
    public DateSortListener dateSortListener;
    public NameSortListener nameSortListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply a TabLayout with id tabLayout and a NonSwipeableViewPager with id
        // viewPager.
        setContentView(R.layout.activity_tablayout2);

        Window window = getWindow();
        // Android applies setStatusBarColor only when the window draws the system bar backgrounds
        // and the translucent-status flag is cleared, so both flag changes must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));

        // A missing key counts as not premium, so a fresh install always sees the ads.
        premiumPurchased = getSharedPreferences("MyAppPreferences", MODE_PRIVATE)
                .getBoolean("isPremiumPurchased", false);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // All four pages stay alive, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(3);

        // The launching intent must carry extras, or getString fails on a null Bundle; the values
        // only act as presence markers.
        Bundle extras = getIntent().getExtras();
        String whatsappData = extras.getString("Wtsap_data");
        String rePhotos = extras.getString("WA_re_photos");
        String reVideos = extras.getString("WA_re_videos");
        String savedPhotos = extras.getString("WA_saved_photos");
        String savedVideos = extras.getString("WA_saved_videos");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0ed357")));
        // Without the Wtsap_data marker, the action bar keeps its default title.
        if (whatsappData != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.frg_wa_status));
        }

        if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The order of the tabs must match the switch in TabPagerAdapter.getItem; a fifth tab with
        // no case of its own would fall through to SavedVideosFragment.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_imgs)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_videos)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_saved_imgs)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_saved_videos)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count is taken from the tab count (4 here), so the pager and the tab strip
        // always have the same length.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Keeps the selected tab in step with the pager when setCurrentItem moves it from code, as
        // the start-page choice below does.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With swiping off, pages change only through tab selection, so every change passes
        // through the ad gate below.
        viewPager.setSwipeEnabled(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // From the third switch on, non-premium users see an ad before the page changes.
                if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                    // In this branch the page changes only when the ad's completion callback runs,
                    // and that callback also resets the shared counter to 0.
                    SplashActivity.adsInitialized = true;
                    AdHelper.showAd(Tablayouts1.this, () -> {
                        showTab(tab.getPosition());
                        SplashActivity.launchCount = 0;
                    });
                } else {
                    // Example: with the counter at 0, two selections raise it to 1 and then 2 with
                    // no ad, and the next selection takes the ad branch.
                    SplashActivity.launchCount++;
                    showTab(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The first marker present wins, checked in page order; with none present the pager stays
        // on page 0. Example: ContextTask sends WA_saved_videos, which opens page 3.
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

    /** Moves the pager to {@code position} and rebuilds the menu for that page. */
    public final void showTab(int position) {
        viewPager.setCurrentItem(position);
        // currentTab is set before invalidateOptionsMenu so that the rebuilt menu reads the new
        // page.
        currentTab = position;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and Back both start MainActivity and finish this screen, instead of relying on the
        // back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Leaving the WhatsApp statuses for home lets home ask for an in-app review.
        q0 = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after every invalidateOptionsMenu. Search is visible on pages 2 and 3 and
        // hidden on pages 0 and 1.
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // Search is for the saved pages only; sorting by name is not offered on this screen.
        searchItem.setVisible(currentTab >= 2);
        menu.findItem(R.id.sort_ImgName_Asc).setVisible(false);
        menu.findItem(R.id.sort_VidName_Asc).setVisible(false);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Links the SearchView to this activity's searchable configuration, obtained through the
        // system SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning false leaves the SearchView's default submit handling in place after
                // the lists are filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke, so clearing the box sends an empty query to
                // both pages.
                search(newText);
                return false;
            }
        });
        return true;
    }

    /** Filters both saved pages by the query, as Tablayouts2 does; a page without a grid (no files) is skipped. */
    public final void search(String query) {
        // Each listener has its own try, so a failure in one page, including a listener that is
        // still null, does not stop the other page from filtering.
        try {
            searchListener.onSearchQuery(query);
        } catch (Exception e) {
        }
        try {
            videoSearchListener.filterQuery(query);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Date sorting always sorts both saved pages together, the images through
        // sortByDateListener and the videos through dateSortListener; every other item goes to the
        // superclass.
        if (item.getItemId() == R.id.sort_Date_Dsc) {
            sortByDateListener.onSortByDate();
            dateSortListener.sortByDate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Positions 0 to 3 map to fragments in the same order as the tab titles.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed when the adapter is built; getCount returns it unchanged.
         */
        public int pageCount;

        public TabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position whose fragment is not already
            // in the manager; with the offscreen limit of 3, each page is created once. Position
            // 3, or any higher position, gives the saved videos.
            switch (position) {
                case 0:
                    return new ImageListFragment();
                case 1:
                    return new StatusVideoFragment();
                case 2:
                    return new SavedImagesFragment4();
                default:
                    return new SavedVideosFragment();
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
