package skin.support.loader;

import android.content.Context;

import java.io.File;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class CacheDirSkinLoader extends SkinSDCardLoader {

    /**
     * Equals Integer.MAX_VALUE, one above ZipSkinLoader's value returned from getType().
     */
    public static final int MAX_PRIORITY = 2147483647;

    @Override
    public String getSkinPath(Context context, String skinName) {
        // The skin is a file named skinName inside the directory given by SkinFileUtils.getSkinDir.
        return new File(SkinFileUtils.getSkinDir(context), skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return MAX_PRIORITY;
    }
}
