/*
 * Acts as a gate between a launching screen and five tab screens. onCreate copies 23 string extras
 * from the launching intent into fields. It then takes the first non-null of five primary extras
 * to decide which messaging package must be installed, and shows one of two text views to match.
 * When that package is present, storage access is checked or requested. Once access is settled,
 * openNextActivity picks the matching Tablayouts screen in the same priority order, forwards every
 * extra under its original key and finishes this activity. attachBaseContext runs before all of
 * this and applies the saved language to the context.
 */
package com.download.whatstatus.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.download.whatstatus.R;
import com.download.whatstatus.Tablayout.Tablayouts1;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts4;
import com.download.whatstatus.Tablayout.Tablayouts5;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;
import locale.LocaleHelper;

public class ActivityMain extends BaseActivity {
    /**
     * Each of the 23 string fields is filled in onCreate from one intent extra and written back
     * under the same key by openNextActivity, so a key renamed in one place must be renamed in the
     * other. Only whatsappData, whatsappBusinessData, whatsappParallelData,
     * whatsappParallelBusinessData and whatsappSavedData steer control flow; the rest are passed
     * through untouched.
     */
    public String whatsappData, whatsappBusinessData, whatsappSavedData;
    public String whatsappSavedAllImages, whatsappSavedAllVideos, whatsappParallelData, whatsappParallelBusinessData;
    public String whatsappRePhotos, whatsappReVideos, whatsappSavedPhotos, whatsappSavedVideos;
    public String businessWhatsappRePhotos, businessWhatsappReVideos, businessWhatsappSavedPhotos, businessWhatsappSavedVideos;
    public String parallelWhatsappRePhotos, parallelWhatsappReVideos, parallelWhatsappSavedPhotos, parallelWhatsappSavedVideos;
    public String parallelBusinessWhatsappRePhotos, parallelBusinessWhatsappReVideos, parallelBusinessWhatsappSavedPhotos, parallelBusinessWhatsappSavedVideos;

    // Up navigation behaves like the back button
    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true tells the support action bar that the up event was consumed once the back
        // handling has run.
        onBackPressed();
        return true;
    }
    /**
     * Asks PackageManager for the package's info: a found package returns normally and yields
     * true, while an absent one throws NameNotFoundException and yields false. The GET_ACTIVITIES
     * flag only widens the returned info, which is ignored here.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * If storage access is already settled it navigates at once; otherwise it shows the system
     * permission dialog and leaves navigation to onRequestPermissionsResult under request code
     * 1551.
     */
    public final void requestStoragePermissionsThenProceed() {
        boolean granted;
        // From API 33 on, no storage permission is checked and access counts as granted, so the
        // caller goes straight to openNextActivity.
        if (Build.VERSION.SDK_INT >= 33) {
            granted = true;
        } else {
            boolean read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Either permission alone is enough: with read granted and write denied, granted is
            // true and no dialog appears.
            granted = read || write;
        }


        if (granted) {
            // The static flag on SplashActivity is cleared before navigating and set to true only
            // while the dialog is pending; onRequestPermissionsResult clears it again when the
            // first result is a grant.
            SplashActivity.adsInitialized = false;
            openNextActivity();

        } else {
            SplashActivity.adsInitialized = true;
            // The array order matters, because onRequestPermissionsResult looks only at index 0,
            // the read permission, to decide whether to navigate.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1551 // request code handled in onRequestPermissionsResult
            );
        }
    }

    /**
     * Chooses the target screen from the first non-null of the five primary extras, in the same
     * order onCreate uses. With whatsappData null and whatsappBusinessData set, Tablayouts2 opens
     * even if whatsappSavedData is also set. If all five are null, no intent is built, nothing
     * starts and this activity stays open.
     */
    public final void openNextActivity() {
        Intent mainActivity = null;
        if (whatsappData != null) {
            mainActivity = new Intent(this, Tablayouts1.class);
        } else if (whatsappBusinessData != null) {
            mainActivity = new Intent(this, Tablayouts2.class);
        } else if (whatsappParallelData != null) {
            mainActivity = new Intent(this, Tablayouts3.class);
        } else if (whatsappParallelBusinessData != null) {
            mainActivity = new Intent(this, Tablayouts4.class);
        } else if (whatsappSavedData != null) {
            mainActivity = new Intent(this, Tablayouts5.class);
        }
        if (mainActivity != null) {
            // All 23 extras are forwarded, nulls included, so the target screen sees the same keys
            // and values this activity received.
            mainActivity.putExtra("Wtsap_data", whatsappData);
            mainActivity.putExtra("Wtsap_data_business", whatsappBusinessData);
            mainActivity.putExtra("Wtsap_data_saved", whatsappSavedData);
            mainActivity.putExtra("Whatsapp_paralel_business", whatsappParallelBusinessData);
            mainActivity.putExtra("Wtsap_paralel", whatsappParallelData);
            mainActivity.putExtra("Wtsap_data_savedall_img", whatsappSavedAllImages);
            mainActivity.putExtra("Wtsap_data_savedall_video", whatsappSavedAllVideos);
            mainActivity.putExtra("WA_re_photos", whatsappRePhotos);
            mainActivity.putExtra("WA_re_videos", whatsappReVideos);
            mainActivity.putExtra("WA_saved_photos", whatsappSavedPhotos);
            mainActivity.putExtra("WA_saved_videos", whatsappSavedVideos);
            mainActivity.putExtra("WAB_re_photos", businessWhatsappRePhotos);
            mainActivity.putExtra("WAB_re_videos", businessWhatsappReVideos);
            mainActivity.putExtra("WAB_saved_photos", businessWhatsappSavedPhotos);
            mainActivity.putExtra("WAB_saved_videos", businessWhatsappSavedVideos);
            mainActivity.putExtra("WA_P_re_photos", parallelWhatsappRePhotos);
            mainActivity.putExtra("WA_P_re_videos", parallelWhatsappReVideos);
            mainActivity.putExtra("WA_P_saved_photos", parallelWhatsappSavedPhotos);
            mainActivity.putExtra("WA_P_saved_videos", parallelWhatsappSavedVideos);
            mainActivity.putExtra("WAB_P_re_photos", parallelBusinessWhatsappRePhotos);
            mainActivity.putExtra("WAB_P_re_videos", parallelBusinessWhatsappReVideos);
            mainActivity.putExtra("WAB_P_saved_photos", parallelBusinessWhatsappSavedPhotos);
            mainActivity.putExtra("WAB_P_saved_videos", parallelBusinessWhatsappSavedVideos);
            startActivity(mainActivity);
            // Finishing removes this activity from the back stack, so pressing back in the tab
            // screen does not return here.
            finish();
        }
    }

    /**
     * Runs before onCreate and wraps the base context with the locale stored under LanguageCode in
     * the preferences file, using en when the key is missing. A stored code outside the listed
     * cases also falls to the default branch and gets en.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences sp = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String languageCode = sp.getString("LanguageCode", "en");
        if (languageCode != null) {
            switch (languageCode) {
                case "en":
                    newBase = LocaleHelper.setLocale(newBase, "en");
                    break;
                case "ar":
                    newBase = LocaleHelper.setLocale(newBase, "ar");
                    break;
                case "af":
                    newBase = LocaleHelper.setLocale(newBase, "af");
                    break;
                case "cs":
                    newBase = LocaleHelper.setLocale(newBase, "cs");
                    break;
                case "de":
                    newBase = LocaleHelper.setLocale(newBase, "de");
                    break;
                case "el":
                    newBase = LocaleHelper.setLocale(newBase, "el");
                    break;
                case "es":
                    newBase = LocaleHelper.setLocale(newBase, "es");
                    break;
                case "fr":
                    newBase = LocaleHelper.setLocale(newBase, "fr");
                    break;
                case "in":
                    newBase = LocaleHelper.setLocale(newBase, "in");
                    break;
                case "it":
                    newBase = LocaleHelper.setLocale(newBase, "it");
                    break;
                case "fa":
                    newBase = LocaleHelper.setLocale(newBase, "fa");
                    break;
                case "hi":
                    newBase = LocaleHelper.setLocale(newBase, "hi");
                    break;
                case "ja":
                    newBase = LocaleHelper.setLocale(newBase, "ja");
                    break;
                case "ko":
                    newBase = LocaleHelper.setLocale(newBase, "ko");
                    break;
                case "ms":
                    newBase = LocaleHelper.setLocale(newBase, "ms");
                    break;
                case "nl":
                    newBase = LocaleHelper.setLocale(newBase, "nl");
                    break;
                case "no":
                    newBase = LocaleHelper.setLocale(newBase, "no");
                    break;
                case "pt":
                    newBase = LocaleHelper.setLocale(newBase, "pt");
                    break;
                case "ru":
                    newBase = LocaleHelper.setLocale(newBase, "ru");
                    break;
                case "th":
                    newBase = LocaleHelper.setLocale(newBase, "th");
                    break;
                case "vi":
                    newBase = LocaleHelper.setLocale(newBase, "vi");
                    break;
                case "zh":
                    newBase = LocaleHelper.setLocale(newBase, "zh");
                    break;
                default:
                    newBase = LocaleHelper.setLocale(newBase, "en");
                    break;
            }

            // The localized context must be handed to the superclass here, because resources
            // looked up later, including those in onCreate, resolve against it.
            super.attachBaseContext(newBase);
        }

    }

    /**
     * The launching intent must carry extras, since the bundle below is read without a null check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashnn);
        Window window = getWindow();
        // Drawing system bar backgrounds must be enabled and the translucent status flag cleared,
        // or the status bar color set next does not take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar gets a fixed color parsed from a hex string, overriding the background
        // the theme would give it.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#0ed357"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        getSharedPreferences("MyAppPreferences", MODE_PRIVATE)
                .getBoolean("isPremiumPurchased", false);



        TextView t1=(TextView)findViewById(R.id.t1);
        TextView t2=(TextView)findViewById(R.id.t2);
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // A key absent from the extras reads as null, and null is exactly what the routing below
        // and openNextActivity test for.
        whatsappData = bundle.getString("Wtsap_data");
        whatsappBusinessData = bundle.getString("Wtsap_data_business");
        whatsappSavedData = bundle.getString("Wtsap_data_saved");
        whatsappParallelBusinessData = bundle.getString("Whatsapp_paralel_business");
        whatsappParallelData = bundle.getString("Wtsap_paralel");
        whatsappSavedAllImages = bundle.getString("Wtsap_data_savedall_img");
        whatsappSavedAllVideos = bundle.getString("Wtsap_data_savedall_video");
        whatsappRePhotos = bundle.getString("WA_re_photos");
        whatsappReVideos = bundle.getString("WA_re_videos");
        whatsappSavedPhotos = bundle.getString("WA_saved_photos");
        whatsappSavedVideos = bundle.getString("WA_saved_videos");
        businessWhatsappRePhotos = bundle.getString("WAB_re_photos");
        businessWhatsappReVideos = bundle.getString("WAB_re_videos");
        businessWhatsappSavedPhotos = bundle.getString("WAB_saved_photos");
        businessWhatsappSavedVideos = bundle.getString("WAB_saved_videos");
        parallelWhatsappRePhotos = bundle.getString("WA_P_re_photos");
        parallelWhatsappReVideos = bundle.getString("WA_P_re_videos");
        parallelWhatsappSavedPhotos = bundle.getString("WA_P_saved_photos");
        parallelWhatsappSavedVideos = bundle.getString("WA_P_saved_videos");
        parallelBusinessWhatsappRePhotos = bundle.getString("WAB_P_re_photos");
        parallelBusinessWhatsappReVideos = bundle.getString("WAB_P_re_videos");
        parallelBusinessWhatsappSavedPhotos = bundle.getString("WAB_P_saved_photos");
        parallelBusinessWhatsappSavedVideos = bundle.getString("WAB_P_saved_videos");

        // The branches follow openNextActivity's priority order and differ only in the package
        // they require. whatsappData and whatsappParallelData need com.whatsapp, the business and
        // parallel business extras need com.whatsapp.w4b, and whatsappSavedData accepts either. In
        // the matched branch, t1 becomes visible when the package is installed and t2 otherwise.
        // If none of the five extras is set, neither view changes and no permission step runs.
        if (whatsappData != null) {
            if (isPackageInstalled("com.whatsapp")) {
                // This may call openNextActivity at once and finish the activity; the visibility
                // changes that follow still run on the finishing screen.
                requestStoragePermissionsThenProceed();
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
            }else {
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
            }

        } else if (whatsappBusinessData != null) {
            if (isPackageInstalled("com.whatsapp.w4b")) {
                requestStoragePermissionsThenProceed();
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
            }
            else {
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
            }

        } else if (whatsappParallelData != null) {

            if (isPackageInstalled("com.whatsapp")  ) {
                requestStoragePermissionsThenProceed();
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
            }

            else {
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
            }

        } else if (whatsappParallelBusinessData != null) {
            if (isPackageInstalled("com.whatsapp.w4b")) {
                requestStoragePermissionsThenProceed();
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
            }
            else {
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
            }


        } else if (whatsappSavedData != null) {
            // Either package satisfies this branch; the second lookup runs only when the first
            // reports the package absent.
            if (isPackageInstalled("com.whatsapp") || isPackageInstalled("com.whatsapp.w4b")) {
                requestStoragePermissionsThenProceed();
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
            }
            else {
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
            }
        } else if (whatsappBusinessData != null) {
            if (isPackageInstalled("com.whatsapp.w4b")) {
                requestStoragePermissionsThenProceed();
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
            }
            else {
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Receives the answer to the dialog shown by requestStoragePermissionsThenProceed; only
     * request code 1551 can lead to navigation.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1551: {
                // Read / Write external
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result, the read permission, is checked. A grant mirrors the
                    // already-granted path by clearing the flag and navigating, while a denial
                    // leaves the activity open with no further action.
                    SplashActivity.adsInitialized = false;
                    openNextActivity();
                }
            }
            // falls through

            case 11: {
                if (grantResults.length > 0) {
                    boolean r = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean w = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
            }
        }

            // Request code 2296 is handled outside the switch and only prints a line to standard
            // output when its first result is a grant.
            if (requestCode == 2296) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("GRANTED:ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                }
            }


    }

    }
