/*
 * Holds the actions that FullScreenImageScreen runs on a Bitmap, which drawableToBitmap makes from
 * whatever drawable the screen shows. Saving and setting the wallpaper each run on a new thread
 * and report back through FullScreenImageScreen.mHandler with 100, 101, or 0 on failure. Sharing
 * writes its file on the caller's thread and then starts a chooser. Saving and sharing both encode
 * through writeJpeg.
 */
package com.ixvotia.valentine.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.ixvotia.valentine.FullScreenImageScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * FullScreenImageScreen's image actions, the interstitial count and the policy page.
 */
public class SkUtils {
    /**
     * Counts calls for the whole process across every screen, and the code shown never resets it.
     */
    private static int adsClicks;

    private interface Task {
        void run() throws IOException;
    }

    /** Called as each screen opens; every third call shows the interstitial. */
    public static void showAdsClick() {
        // Pre-increment makes calls 1 and 2 give remainders 1 and 2, and call 3 gives 0, so ads
        // show on calls 3, 6, 9 and so on.
        if (++adsClicks % 3 == 0) {
            AdsClass.showAd();
        }
    }

    public static void appPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(userManager.policyUrl)));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The max with 1 covers drawables that report no intrinsic size, such as -1 for a colour,
        // because createBitmap rejects a width or height of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void saveImageToSDCard(final Bitmap bitmap, final Context context) {
        inBackground(100, new Task() {
            @Override
            public void run() throws IOException {
                File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The millisecond timestamp gives each save its own file name.
                writeJpeg(bitmap, new File(folder, "wallpaper_" + System.currentTimeMillis() + ".jpg"));
            }
        });
    }

    public static void setAsWallpaper(final Bitmap bitmap, final Context context) {
        inBackground(101, new Task() {
            @Override
            public void run() throws IOException {
                WallpaperManager.getInstance(context).setBitmap(bitmap);
            }
        });
    }

    /** Offers the image to other apps through a content URI that they may read. */
    public static void share(Context context, Bitmap bitmap) {
        // Every share overwrites this same cache file, so only the latest shared image is kept.
        File file = new File(context.getCacheDir(), "share.jpg");
        try {
            writeJpeg(bitmap, file);
        } catch (IOException e) {
            // A failed write ends the share quietly, with no chooser and no message.
            return;
        }
        // The authority has to match a FileProvider declared under this name, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // The read grant lets the receiving app open the URI even though the provider is not
        // exported.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, "Share"));
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the largest JPEG, and try-with-resources closes the stream on
            // every path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Runs the task off the main thread, then sends an open FullScreenImageScreen its code, or 0 if it failed. */
    private static void inBackground(final int code, final Task task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int what = code;
                try {
                    task.run();
                } catch (IOException | RuntimeException e) {
                    what = 0;
                }
                // The field is read into a local once, so the null check and the send use the same
                // handler even if the static changes meanwhile. With no handler, the result is
                // dropped.
                Handler handler = FullScreenImageScreen.mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
            }
        }).start();
    }
}
