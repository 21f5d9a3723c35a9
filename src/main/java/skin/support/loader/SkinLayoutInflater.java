/*
 * Acts as the LayoutInflater factory that builds views through SkinCompatViewInflater and
 * remembers the skinnable ones. onCreateView creates each view and registers views implementing
 * SkinCompatSupportable in a list of weak references. applySkin2 later walks that list to re-apply
 * the current skin, pruning views that have been garbage collected. isDetachedFromDecor feeds
 * createSkinView's decision on inheriting the parent's context before API 21.
 */
package skin.support.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import app.common.Logger2;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import skin.support.app.SkinCompatViewInflater;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatValueSupportable;

/**
 * LayoutInflater factory that creates skinnable views and keeps weak references
 * to them so that a skin can be applied again later.
 */
public class SkinLayoutInflater implements LayoutInflater.Factory2 {

    private final Context context;

    private SkinCompatViewInflater viewInflater;

    /**
     * Weak references keep the list from holding views alive after their layouts are discarded.
     */
    private List<WeakReference<SkinCompatSupportable>> skinSupportViews = new ArrayList<>();

    private SkinLayoutInflater(Context context) {
        this.context = context;
    }

    public static SkinLayoutInflater create(Context context) {
        return new SkinLayoutInflater(context);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The three-argument variant has no parent, so it delegates with a null parent.
        return onCreateView(null, name, context, attrs);
    }

    private boolean isDetachedFromDecor(ViewParent viewParent) {
        // A null parent or a non-Activity context gives false, so no context is inherited.
        if (viewParent == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View decorView = activity.getWindow().getDecorView();
            ViewParent temp = viewParent;
            // Walk up the parents; stop at the decor view, a non-view parent or a view attached to a window
            while (temp != null) {
                if (temp == decorView) return false;
                if (!(temp instanceof View)) return false;
                View view = (View) temp;
                if (ViewCompat.isAttachedToWindow(view)) return false;
                temp = temp.getParent();
            }
            // Reached only when every ancestor was a View not attached to a window and the chain
            // ended without meeting the decor view.
            return true;
        }
        return false;
    }

    public void applySkin2() {
        if(skinSupportViews ==null || skinSupportViews.isEmpty()){
            return;
        }


        Iterator<WeakReference<SkinCompatSupportable>> iterator = skinSupportViews.iterator();
        Logger2.logWithTag("SkinCompatDelegate2","mSkinHelpers="+skinSupportViews.size());
        while (iterator.hasNext()){
            WeakReference<SkinCompatSupportable> skinCompatSupportable = iterator.next();
            if(skinCompatSupportable == null || skinCompatSupportable.get() == null){
                // Cleared references belong to collected views and are removed during the same
                // pass that applies the skin.
                iterator.remove();
            }else{
                Logger2.logWithTag("SkinCompatDelegate2","applySkin");
                skinCompatSupportable.get().applySkin();
            }
        }
    }

    public View createSkinView(View parent, final String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        final boolean isPre21 = Build.VERSION.SDK_INT < 21;

        if (viewInflater == null) {
            // Created on first use and reused for every later view.
            viewInflater = new SkinCompatViewInflater();
        }

        // We only want the View to inherit its context if we're running pre-v21
        final boolean inheritContext = isPre21 && isDetachedFromDecor((ViewParent) parent);
        // The remaining flags are passed straight through to SkinCompatViewInflater.
        return viewInflater.createView(parent, name, context,
                attrs, inheritContext,
                isPre21,
                true,
                VectorEnabledTintResources.shouldBeUsed());
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            // Any exception from view creation is swallowed; returning null lets LayoutInflater
            // fall back to its own view creation.
            view = createSkinView(parent, name, context, attrs);
        } catch (Exception e) {

        }
        if (view == null) {
            return null;
        } else if (view instanceof SkinCompatSupportable) {
            // Value-supportable views are tracked only when value() returns true; other skinnable
            // views are always tracked. Views outside both types are returned untracked.
            if (view instanceof SkinCompatValueSupportable) {
                if (((SkinCompatValueSupportable) view).value()) {
                    skinSupportViews.add(new WeakReference<>(((SkinCompatValueSupportable) view)));
                }
            } else {
                skinSupportViews.add(new WeakReference<>(((SkinCompatSupportable) view)));
                return view;
            }
        }
        return view;
    }
}
