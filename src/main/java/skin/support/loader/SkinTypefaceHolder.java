/*
 * Lazily loads the skin's typeface file through SkinCompatResources and keeps it in an eagerly
 * created singleton for reuse.
 */
package skin.support.loader;

import android.content.Context;
import android.graphics.Typeface;

import skin.support.content.res.SkinCompatResources;

public class SkinTypefaceHolder {

    private Typeface typeface;

    private static final SkinTypefaceHolder instance = new SkinTypefaceHolder();

    private void setCachedTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    private SkinTypefaceHolder() {
    }

    public static Typeface getTypeface(Context context) {
        Typeface typeface = getInstance().getCachedTypeface();
        // Only a non-null result sticks; a null load is retried on the next call, and once cached
        // the typeface is not reloaded.
        if (typeface == null) {
            typeface = SkinCompatResources.getTypeface(context,"skin_input_style.ttf");
            getInstance().setCachedTypeface(typeface);
        }
        return typeface;
    }

    public static SkinTypefaceHolder getInstance() {
        return instance;
    }

    public Typeface getCachedTypeface() {
        return typeface;
    }
}
