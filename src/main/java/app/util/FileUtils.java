package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The app's external cache folder when external storage is mounted, else its internal one.
     */
    public static File getDiskCacheDir(Context context) {
        File dir = null;
        // The external cache is used only when storage is mounted. getExternalCacheDir can still
        // return null, hence the fallback below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /** Copies the file at src to dst (its folder is made); false when that fails. */
    public static boolean copyFile(String src, String dst) {
        File out = new File(dst);
        // A bare file name has no parent folder, so mkdirs is skipped.
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // Stops at end of stream, when read returns -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A missing src or a failed read or write gives false. A partly written dst is not
            // removed.
            return false;
        }
    }
}
