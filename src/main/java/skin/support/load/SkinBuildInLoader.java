/*
 * Serves a skin built into the app, so loading needs no work. Each colour or drawable lookup swaps
 * the requested id for the same-type resource whose entry name has "_" plus the skin name
 * appended. When no such resource exists it returns null, and the app's own value is used. There
 * are no skin typefaces or sounds.
 */
package skin.support.load;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

/**
 * A skin built into the app: a resource named "name_skin" (e.g. setting0bg_rgb_night) stands in
 * for "name" when it exists.
 */
public class SkinBuildInLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        // There is nothing to prepare, so this load never fails and returns the name as given.
        return skinName;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        int id = targetId(context, skinName, resId);
        return id == 0 ? null : ContextCompat.getColorStateList(context, id);
    }

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        int id = targetId(context, skinName, resId);
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    @Override
    public Typeface getTypeface(Context context, String fileName) {
        return null;
    }

    @Override
    public String getSoundPath(Context context, String skinName, String key) {
        return null;
    }

    @Override
    public int getType() {
        return SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN;
    }

    /**
     * For example, colour key_bg with skin "night" looks up colour key_bg_night. getIdentifier
     * gives 0 when that resource is absent.
     */
    private int targetId(Context context, String skinName, int resId) {
        Resources res = context.getResources();
        return res.getIdentifier(res.getResourceEntryName(resId) + "_" + skinName,
                res.getResourceTypeName(resId), context.getPackageName());
    }
}
