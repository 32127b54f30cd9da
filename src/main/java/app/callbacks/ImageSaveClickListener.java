/*
 * Handles clicks whose behaviour is chosen by kind. Kinds 0 and 1 on MainActivity share an ad gate
 * on SplashActivity.launchCount: below 2 the counter is raised and the next screen opens at once,
 * and at 2 or more AdHelper.showAd receives a runnable that opens it. The default kind saves the
 * image shown in ImageViewer to a folder under Download, picked by the first non-null of four name
 * fields. Above SDK 29, Glide decodes it as a bitmap for a matching save callback. Otherwise the
 * file is copied unless a same-named copy is already listed, and is then announced to the media
 * scanner.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.R;

import ads.AdHelper;
import base.BaseActivity;
import format.FormatUtil;
import textutil.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * kind picks the branch in onClick, and target must match it: a MainActivity for kinds 0 and 1, an
 * ImageViewer for any other kind.
 */
public final class ImageSaveClickListener implements View.OnClickListener {
    public final BaseActivity target;
    public final int kind;

    public ImageSaveClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int count;
        switch (this.kind) {
            case 0: {
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                MainActivity activity = (MainActivity) this.target;

                Objects.requireNonNull(activity);
                // Worked example: starting from 0, the first two clicks raise launchCount to 1 and
                // then 2 and open the saved status directly; the third click reads 2, sets
                // adsInitialized and goes through the ad instead.
                count = SplashActivity.launchCount;
                if (count >= 2) {
                    SplashActivity.adsInitialized = true;
                    // On the ad path the counter is left unchanged and the navigation is carried
                    // by OpenSavedVideosRunnable with kind 0.
                    AdHelper.showAd(activity, new OpenSavedVideosRunnable(activity, 0));
                } else {
                    SplashActivity.launchCount = count + 1;
                    activity.openSavedStatus();
                }
                return;
            }
            case 1: {
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                MainActivity activity = (MainActivity) this.target;

                Objects.requireNonNull(activity);
                // Same gate as kind 0, but the direct path builds the Intent inline instead of
                // calling a method on the activity.
                int launchCount = SplashActivity.launchCount;
                if (launchCount >= 2) {
                    SplashActivity.adsInitialized = true;
                    // DeferredActionRunnable with kind 0 is what AdHelper.showAd is given as the
                    // follow-up action on this path.
                    AdHelper.showAd(activity, new DeferredActionRunnable(activity, 0));
                } else {
                    int newCount = launchCount + 1;
                    SplashActivity.launchCount = newCount;

                    Intent intent = new Intent(activity, ActivityMain.class);
                    // Both extras use the key as their value, so ActivityMain receives
                    // WAB_re_photos and Wtsap_data_business.
                    intent.putExtra("WAB_re_photos", "WAB_re_photos");
                    intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                    activity.startActivity(intent);

                }
                return;
            }
            default: {
                // Reached for any kind other than 0 and 1; the cast fails with a
                // ClassCastException if the listener was not built with an ImageViewer.
                ImageViewer viewer = (ImageViewer) this.target;

                // savedToGallery starts true and only the duplicate check clears it, which then
                // skips the copy; only one source branch runs per click.
                boolean savedToGallery = true;
                // The four name fields are tested in this order and only the first non-null one
                // decides the target folder; if all four are null, nothing is saved and the Not
                // Saved toast appears.
                if (viewer.whatsappName != null) {
                    // Above SDK 29 the direct copy is not used: firstLoad and unusedFlag are set,
                    // and Glide decodes currentPath into a bitmap that WhatsAppImageSaveCallback
                    // receives when loading ends.
                    if (Build.VERSION.SDK_INT > 29) {
                        viewer.firstLoad = true;
                        viewer.unusedFlag = false;
                        Glide.with(viewer).asBitmap().load(viewer.currentPath).into(new WhatsAppImageSaveCallback(viewer));
                    } else {
                        // listImages on the save folder fills unusedFiles for the duplicate check;
                        // any exception is ignored, which leaves unusedFiles holding whatever it
                        // held before.
                        try {
                            viewer.unusedFiles = viewer.listImages(
                                    new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
                        } catch (Exception ignored) {
                        }
                        // The save folder path joins the external storage root, a separator and
                        // Download/StatusSaver_whtsap; mkdirs below creates the folder and any
                        // missing parents, and does nothing if they exist.
                        String Storage_Path = FormatUtil.appendAll(new StringBuilder()
                                        .append(Environment.getExternalStorageDirectory()), File.separator,
                                "/Download/StatusSaver_whtsap");
                        File Save_Directory = new File(Storage_Path);
                        Save_Directory.mkdirs();
                        String dir = viewer.currentPath;
                        File file = new File(dir);
                        String path = viewer.currentPath;
                        // The output name is root with .jpg appended, so it depends only on
                        // currentPath, and saving the same image twice maps to the same output
                        // File.
                        String root = StringUtil.afterLast(path, "/", 1);
                        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        new Date();
                        File outputFile = new File(Save_Directory, root + ".jpg");
                        // a file of the same name in the save folder means it was saved before
                        if (viewer.unusedFiles.contains(outputFile)) {
                            // File.equals compares path strings, so a match needs a listed entry
                            // whose path equals outputFile's path exactly.
                            savedToGallery = false;
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                        }

                        if (savedToGallery == true) {
                            // The success toast is shown before the copy is attempted, so if the
                            // copy fails an error toast follows it.
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                            try {
                                // The source is opened straight from currentPath, so this path
                                // needs direct read access to the status file.
                                FileInputStream inputStream = new FileInputStream(file);
                                FileOutputStream outputStream = new FileOutputStream(outputFile);
                                FileChannel inChannel = inputStream.getChannel();
                                FileChannel outChannel = outputStream.getChannel();
                                // transferTo is asked for the whole source, from position 0 up to
                                // inChannel.size(), into the new file.
                                inChannel.transferTo(0L, inChannel.size(), outChannel);
                                inputStream.close();
                                outputStream.close();
                                // The scan broadcast is sent only after both streams are closed,
                                // so the scanner is pointed at a completed copy.
                                viewer.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(outputFile)));
                            } catch (FileNotFoundException e) {
                                Toast.makeText(viewer, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            } catch (Exception e2) {
                                Toast.makeText(viewer, "Error..! \n" + e2, Toast.LENGTH_SHORT).show();
                                e2.printStackTrace();
                            }
                        }
                    }
                } else if (viewer.parallelName != null) {
                    if (Build.VERSION.SDK_INT > 29) {
                        viewer.firstLoad = true;
                        viewer.unusedFlag = false;
                        Glide.with(viewer).asBitmap().load(viewer.currentPath).into(new ParallelImageSaveCallback(viewer));
                    } else {
                        try {
                            viewer.unusedFiles = viewer.listImages(
                                    new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
                        } catch (Exception ignored) {
                        }
                        String Storage_Path2 = FormatUtil.appendAll(new StringBuilder()
                                        .append(Environment.getExternalStorageDirectory()), File.separator,
                                "/Download/StatusSaver_paralel");
                        File Save_Directory2 = new File(Storage_Path2);
                        Save_Directory2.mkdirs();
                        String dir2 = viewer.currentPath;
                        File file2 = new File(dir2);
                        String path2 = viewer.currentPath;
                        String root2 = StringUtil.afterLast(path2, "/", 1);
                        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        new Date();
                        File outputFile2 = new File(Save_Directory2, root2 + ".jpg");
                        // As in the first branch, a listed same-named copy clears savedToGallery,
                        // so the user sees only save_toast and no copy is made.
                        if (viewer.unusedFiles.contains(outputFile2)) {
                            savedToGallery = false;
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                        }
                        if (savedToGallery == true) {
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                            try {
                                FileInputStream inputStream2 = new FileInputStream(file2);
                                FileOutputStream outputStream2 = new FileOutputStream(outputFile2);
                                FileChannel inChannel2 = inputStream2.getChannel();
                                FileChannel outChannel2 = outputStream2.getChannel();
                                inChannel2.transferTo(0L, inChannel2.size(), outChannel2);
                                inputStream2.close();
                                outputStream2.close();
                                viewer.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(outputFile2)));
                            } catch (FileNotFoundException e3) {
                                Toast.makeText(viewer,
                                        "Error..! \n" + e3, Toast.LENGTH_SHORT).show();
                                e3.printStackTrace();
                            } catch (Exception e4) {
                                Toast.makeText(viewer,
                                        "Error..! \n" + e4, Toast.LENGTH_SHORT).show();
                                e4.printStackTrace();
                            }
                        }
                    }
                } else if (viewer.businessName != null) {
                    if (Build.VERSION.SDK_INT > 29) {
                        viewer.unusedFlag = false;
                        viewer.firstLoad = true;
                        Glide.with(viewer).asBitmap().load(viewer.currentPath).into(new BusinessImageSaveCallback(viewer));
                    } else {
                        try {
                            viewer.unusedFiles = viewer.listImages(
                                    new File("/storage/emulated/0/Download/StatusSaver_businuess/"));
                        } catch (Exception ignored) {
                        }
                        String Storage_Path3 = FormatUtil.appendAll(new StringBuilder()
                                        .append(Environment.getExternalStorageDirectory()), File.separator,
                                "/Download/StatusSaver_businuess");
                        File Save_Directory3 = new File(Storage_Path3);
                        Save_Directory3.mkdirs();
                        String dir3 = viewer.currentPath;
                        File file3 = new File(dir3);
                        String path3 = viewer.currentPath;
                        String root3 = StringUtil.afterLast(path3, "/", 1);
                        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        new Date();
                        File outputFile3 = new File(Save_Directory3, root3 + ".jpg");
                        // Duplicate check against the listing of StatusSaver_businuess, read into
                        // unusedFiles just above.
                        if (viewer.unusedFiles.contains(outputFile3)) {
                            savedToGallery = false;
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                        }
                        if (savedToGallery == true) {
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                            try {
                                FileInputStream inputStream3 = new FileInputStream(file3);
                                FileOutputStream outputStream3 = new FileOutputStream(outputFile3);
                                FileChannel inChannel3 = inputStream3.getChannel();
                                FileChannel outChannel3 = outputStream3.getChannel();
                                inChannel3.transferTo(0L, inChannel3.size(), outChannel3);
                                inputStream3.close();
                                outputStream3.close();
                                viewer.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(outputFile3)));
                            } catch (FileNotFoundException e5) {
                                Toast.makeText(viewer,
                                        "Error..! \n" + e5, Toast.LENGTH_SHORT).show();
                                e5.printStackTrace();
                            } catch (Exception e6) {
                                Toast.makeText(viewer,
                                        "Error..! \n" + e6, Toast.LENGTH_SHORT).show();
                                e6.printStackTrace();
                            }
                        }
                    }
                } else if (viewer.businessParallelName != null) {
                    if (Build.VERSION.SDK_INT > 29) {
                        viewer.unusedFlag = false;
                        viewer.firstLoad = true;
                        Glide.with(viewer).asBitmap().load(viewer.currentPath).into(new ImageSaveCallback(viewer));
                    } else {
                        try {
                            viewer.unusedFiles = viewer.listImages(
                                    new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
                        } catch (Exception ignored) {
                        }
                        String Storage_Path4 = FormatUtil.appendAll(new StringBuilder()
                                        .append(Environment.getExternalStorageDirectory()), File.separator,
                                "/Download/StatusSaver_businuess_paralel");
                        File Save_Directory4 = new File(Storage_Path4);
                        Save_Directory4.mkdirs();
                        String path4 = viewer.currentPath;
                        String root4 = StringUtil.afterLast(path4, "/", 1);
                        String dir4 = viewer.currentPath;
                        File file4 = new File(dir4);
                        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        new Date();
                        File outputFile4 = new File(Save_Directory4, root4 + ".jpg");
                        // Same duplicate rule: a same-named entry in StatusSaver_businuess_paralel
                        // skips the copy.
                        if (viewer.unusedFiles.contains(outputFile4)) {
                            savedToGallery = false;
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                        }
                        if (savedToGallery == true) {
                            Toast.makeText(viewer,
                                    viewer.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                            try {
                                FileInputStream inputStream4 = new FileInputStream(file4);
                                FileOutputStream outputStream4 = new FileOutputStream(outputFile4);
                                FileChannel inChannel4 = inputStream4.getChannel();
                                FileChannel outChannel4 = outputStream4.getChannel();
                                inChannel4.transferTo(0L, inChannel4.size(), outChannel4);
                                inputStream4.close();
                                outputStream4.close();
                                viewer.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(outputFile4)));
                                // Only this branch shows saved_img_tost a second time, as a long
                                // toast, after a successful copy and scan.
                                Toast.makeText(viewer,
                                        viewer.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_LONG).show();
                            } catch (FileNotFoundException e7) {
                                Toast.makeText(viewer,
                                        "Error..! \n" + e7, Toast.LENGTH_SHORT).show();
                                e7.printStackTrace();
                            } catch (Exception e8) {
                                Toast.makeText(viewer,
                                        "Error..! \n" + e8, Toast.LENGTH_SHORT).show();
                                e8.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Reached only when whatsappName, parallelName, businessName and
                    // businessParallelName are all null.
                    Toast.makeText(viewer, "Not Saved :)", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
