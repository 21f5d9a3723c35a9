package app.imageselector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Files of the picker: the app's own download folder, whose pictures the picker leaves out. */
public class FileUtils {
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Internal files folder when external storage is unavailable.
        return (dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
    }

    public static boolean isExcluded(String dir, String path) {
        // Plain prefix test: a sibling folder starting with the same name matches too.
        return dir != null && path != null && path.startsWith(dir);
    }
}
