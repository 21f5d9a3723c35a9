/*
 * Builds a view from a layout tag by loading its class and calling its (Context, AttributeSet)
 * constructor. The context is first replaced by the parent's when asked, then wrapped for a theme,
 * then wrapped for tinting. A dotted name is tried once, and a bare name is tried under each
 * prefix in turn. Constructors are cached in one static map shared by every instance. Null means
 * no class matched, so the caller can fall back to its own inflation.
 */
package skin.support.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintContextWrapper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a view from its layout tag the way LayoutInflater would, so that the factory using it
 * sees every view it creates.
 */
public class SkinCompatViewInflater {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * Keyed by full class name and filled only after a successful lookup, so a name whose class is
     * missing is looked up again each time.
     */
    private static final Map<String, Constructor<? extends View>> sConstructors = new HashMap<>();

    public final View createView(View parent, String name, Context context, AttributeSet attrs,
                                 boolean inheritContext, boolean readAndroidTheme,
                                 boolean readAppTheme, boolean wrapContext) {
        // The order matters: the theme wrapper below applies to the inherited parent context, and
        // the tint wrapper goes outermost.
        if (inheritContext && parent != null) {
            context = parent.getContext();
        }
        if (readAndroidTheme || readAppTheme) {
            context = themifyContext(context, attrs, readAndroidTheme, readAppTheme);
        }
        if (wrapContext) {
            context = TintContextWrapper.wrap(context);
        }
        // For a tag like <view class="com.example.MyView">, the real class name comes from the
        // class attribute.
        if ("view".equals(name)) {
            name = attrs.getAttributeValue(null, "class");
        }
        if (name.indexOf('.') != -1) {
            return newView(context, name, attrs);
        }
        // For "Button", android.widget.Button is found first; for "SurfaceView", android.widget.
        // fails and android.view.SurfaceView is used.
        for (String prefix : PREFIXES) {
            View view = newView(context, prefix + name, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static Context themifyContext(Context context, AttributeSet attrs,
                                          boolean useAndroidTheme, boolean useAppTheme) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.theme, androidx.appcompat.R.attr.theme}, 0, 0);
        // android:theme wins; the app theme is read only when the Android theme is absent or not
        // requested.
        int themeId = useAndroidTheme ? a.getResourceId(0, 0) : 0;
        if (useAppTheme && themeId == 0) {
            themeId = a.getResourceId(1, 0);
        }
        a.recycle();
        // Wraps only when the context does not already carry this theme, so repeated inflation
        // does not stack wrappers.
        if (themeId != 0 && (!(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper) context).getThemeResId() != themeId)) {
            context = new ContextThemeWrapper(context, themeId);
        }
        return context;
    }

    private static View newView(Context context, String className, AttributeSet attrs) {
        try {
            Constructor<? extends View> constructor = sConstructors.get(className);
            if (constructor == null) {
                constructor = context.getClassLoader().loadClass(className).asSubclass(View.class)
                        .getConstructor(Context.class, AttributeSet.class);
                sConstructors.put(className, constructor);
            }
            return constructor.newInstance(context, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new InflateException("Cannot create " + className, e);
        }
    }
}
