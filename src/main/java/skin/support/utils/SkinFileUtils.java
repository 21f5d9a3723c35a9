package skin.support.utils;

import android.content.Context;

import java.io.File;

public class SkinFileUtils {

    /** Where skins are kept: the same "skin" folder that downloaded skins are unzipped into. */
    public static String getSkinDir(Context context) {
        // This is null when external storage is unavailable, and the internal files folder is used
        // instead.
        File base = context.getExternalFilesDir("");
        File dir = new File(base != null ? base : context.getFilesDir(), "skin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
