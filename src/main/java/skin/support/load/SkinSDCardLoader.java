/*
 * Loads a skin from the path the subclass gives for a name. A file is opened as an APK and its
 * Resources kept, a folder is kept as it is, and anything else fails. The fields hold the last
 * successful load only, and the colour, drawable and font lookups read them. Colours and drawables
 * come only from an APK skin, matched by entry name and type.
 */
package skin.support.load;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.File;

import skin.support.SkinCompatManager;

/**
 * A skin kept under the skin folder: a folder whose files the subclass reads, or a skin APK
 * whose resources stand in for the app's resources of the same name and type.
 */
public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    private File mSkinPath;
    private Resources mSkinResources;
    private String mSkinPackageName;

    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        File path = new File(getSkinPath(context, skinName));
        Resources resources = null;
        String packageName = null;
        if (path.isFile()) {
            PackageManager pm = context.getPackageManager();
            // Null when the file is not a readable package; the load then fails and the previous
            // skin's state stays.
            PackageInfo info = pm.getPackageArchiveInfo(path.getAbsolutePath(), 0);
            if (info == null) {
                return null;
            }
            ApplicationInfo app = info.applicationInfo;
            // Pointing the source dirs at the archive makes the Resources read from this file
            // rather than an installed app.
            app.sourceDir = path.getAbsolutePath();
            app.publicSourceDir = path.getAbsolutePath();
            try {
                resources = pm.getResourcesForApplication(app);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            packageName = info.packageName;
        } else if (!path.isDirectory()) {
            return null;
        }
        // Set only after every check passes. For a folder, the resources and package stay null, so
        // skinId gives 0 and only fonts are served.
        mSkinPath = path;
        mSkinResources = resources;
        mSkinPackageName = packageName;
        return skinName;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        int id = skinId(context, resId);
        // A nonzero id implies mSkinResources is set, because skinId returns 0 without it.
        return id == 0 ? null : mSkinResources.getColorStateList(id, null);
    }

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        int id = skinId(context, resId);
        return id == 0 ? null : mSkinResources.getDrawable(id, null);
    }

    /** A font file in the skin folder, or in the skin APK's assets. */
    @Override
    public Typeface getTypeface(Context context, String fileName) {
        if (mSkinPath == null) {
            return null;
        }
        try {
            if (mSkinResources != null) {
                return Typeface.createFromAsset(mSkinResources.getAssets(), fileName);
            }
            File font = new File(mSkinPath, fileName);
            return font.isFile() ? Typeface.createFromFile(font) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String getSoundPath(Context context, String skinName, String key) {
        return null;
    }

    private int skinId(Context context, int resId) {
        if (mSkinResources == null) {
            return 0;
        }
        Resources res = context.getResources();
        // Ids differ between the app and the skin APK, so the match is by name. App drawable
        // key_bg maps to the skin package's drawable key_bg, or 0 if absent.
        return mSkinResources.getIdentifier(res.getResourceEntryName(resId),
                res.getResourceTypeName(resId), mSkinPackageName);
    }
}
