package app.imageselector.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file path the media store holds for a content URI (null when it has none). */
public class MediaUtils {
    public static String getPathFromUri(Context context, Uri uri) {
        // The cursor closes on every path; no row, or a null cursor, gives null.
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        }
        return null;
    }
}
