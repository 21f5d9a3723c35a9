package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager.SkinLoaderStrategy;

/**
 * Answers resources by id: the loaded skin's value when its loader has one, else the app's own.
 */
public class SkinCompatResources {
    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private String mSkinName = "";
    /**
     * Null while the default look is in use. Every lookup then falls back to the app's own
     * resources.
     */
    private SkinLoaderStrategy mStrategy;

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    public void setupSkin(String skinName, SkinLoaderStrategy strategy) {
        mSkinName = skinName;
        mStrategy = strategy;
    }

    public static int getColor(Context context, int resId) {
        ColorStateList skin = sInstance.skinColor(context, resId);
        // For a skin color only its default color is returned, and state colors are dropped.
        return skin != null ? skin.getDefaultColor() : ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList skin = sInstance.skinColor(context, resId);
        return skin != null ? skin : AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable skin = sInstance.mStrategy == null ? null
                : sInstance.mStrategy.getDrawable(context, sInstance.mSkinName, resId);
        return skin != null ? skin : AppCompatResources.getDrawable(context, resId);
    }

    /** The skin's sound file for a key type, or null when the skin has none. */
    public static String getSoundPath(Context context, String keyType) {
        return sInstance.mStrategy == null ? null
                : sInstance.mStrategy.getSoundPath(context, sInstance.mSkinName, keyType);
    }

    /** The skin's typeface shipped under fileName, or null when the skin has none. */
    public static Typeface getTypeface(Context context, String fileName) {
        // Unlike the other lookups, no skin name is passed. The loader picks by file name alone.
        return sInstance.mStrategy == null ? null : sInstance.mStrategy.getTypeface(context, fileName);
    }

    private ColorStateList skinColor(Context context, int resId) {
        return mStrategy == null ? null : mStrategy.getColor(context, mSkinName, resId);
    }
}
