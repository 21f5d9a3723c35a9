package skin.support.loader;

import android.content.Context;

import java.io.File;

public class CacheDirSkinLoader extends q.a.f.e_2 {

    /**
     * Equals Integer.MAX_VALUE, one above ZipSkinLoader's value returned from w().
     */
    public static final int MAX_PRIORITY = 2147483647;

    @Override
    public String h(Context context, String skinName) {
        // The skin is a file named skinName inside the directory given by q.a.h.e_2.b.
        return new File(q.a.h.e_2.b(context), skinName).getAbsolutePath();
    }

    @Override
    public int w() {
        return MAX_PRIORITY;
    }
}
