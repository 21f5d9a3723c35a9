/*
 * Stand-in for AdvancedLuban's Luban (me.shaohui.advancedluban, JCenter only): compresses pictures to JPEG in a
 * cache folder off the main thread and reports on the main thread. Gear 1 keeps the size at quality 60;
 * other gears also scale the longer side down to at most 1280 pixels.
 */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each listed picture on a new thread into a JPEG at quality 60 in the cache folder,
 * shrinking the longer side to 1280 pixels unless gear is 1, then posts all outputs, or only the
 * first failure, to the main thread.
 */
public class Luban {
    private final List<File> files;
    private final File cacheDir;
    private int gear = 3;

    private Luban(List<File> files, File cacheDir) {
        this.files = files;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(files, new File(context.getCacheDir(), "luban_disk_cache"));
    }

    public static Luban compress(List<File> files, File cacheDir) {
        return new Luban(files, cacheDir);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                List<File> out = new ArrayList<>();
                cacheDir.mkdirs();
                for (File f : files) out.add(compressOne(f));
                main.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compressOne(File file) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) throw new IllegalArgumentException("not a picture: " + file);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (gear != 1 && longer > 1280) {
            float scale = 1280f / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File target = new File(cacheDir, System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        return target;
    }
}
