package skin.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.load.SkinBuildInLoader;
import skin.support.widget.SkinCompatSupportable;

/**
 * Loads a skin through a registered loader strategy, remembers it in the app's preferences and
 * tells the registered observers to apply it. Loading runs on the calling thread.
 */
public class SkinCompatManager {
    /**
     * NONE stands for the app's own resources, and it is also what loadSkin saves for them.
     */
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    /** The app's preference file; the skin screens read the current skin under "skin_name". */
    private static final String PREFS = "ime_share_data";
    private static final String KEY_SKIN_NAME = "skin_name";
    private static final String KEY_SKIN_STRATEGY = "skin_strategy";
    /** Set by the custom-skin screens when the current skin is one the user put together. */
    private static final String KEY_SKIN_IS_DIV = "skin_is_div";

    /**
     * volatile, so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile SkinCompatManager sInstance;

    private Context mAppContext;
    private final SparseArray<SkinLoaderStrategy> mStrategyMap = new SparseArray<>();
    private final List<SkinCompatSupportable> mObservers = new ArrayList<>();
    private int mStrategy = SKIN_LOADER_STRATEGY_NONE;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoaderStrategy {
        /** Prepares the skin; returns the skin name on success, null on failure. */
        String loadSkinInBackground(Context context, String skinName);

        ColorStateList getColor(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);

        Typeface getTypeface(Context context, String fileName);

        String getSoundPath(Context context, String skinName, String key);

        int getType();
    }

    public static SkinCompatManager init(Context context) {
        SkinCompatManager manager = getInstance();
        // Until init has run, mAppContext is null. Loads that need a loader then fail, and nothing
        // is saved.
        manager.mAppContext = context.getApplicationContext();
        return manager;
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager();
                }
            }
        }
        return sInstance;
    }

    private SkinCompatManager() {
        // The built-in loader is always registered first.
        addStrategy(new SkinBuildInLoader());
    }

    public Context getContext() {
        return mAppContext;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        // One loader per type. A later strategy with the same type replaces the earlier one, the
        // built-in one included.
        mStrategyMap.put(strategy.getType(), strategy);
        return this;
    }

    public void addObserver(SkinCompatSupportable observer) {
        mObservers.add(observer);
    }

    public void deleteObserver(SkinCompatSupportable observer) {
        mObservers.remove(observer);
    }

    /** Loads the skin saved by the last successful load. */
    public void loadSkin() {
        SharedPreferences prefs = prefs();
        // With nothing saved yet this gives "" and NONE, which loads the default look.
        loadSkin(prefs.getString(KEY_SKIN_NAME, ""), null,
                prefs.getInt(KEY_SKIN_STRATEGY, SKIN_LOADER_STRATEGY_NONE));
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    /**
     * Strategy NONE (or an empty name) goes back to the app's own resources. On failure the
     * skin in use stays as it was.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        SkinLoaderStrategy loader = null;
        String loaded = "";
        // If either check fails, no loader is used and the app's own resources are set up.
        if (strategy != SKIN_LOADER_STRATEGY_NONE && !TextUtils.isEmpty(skinName)) {
            loader = mStrategyMap.get(strategy);
            if (loader == null || mAppContext == null) {
                if (listener != null) {
                    listener.onFailed("No skin loader for strategy " + strategy);
                }
                return;
            }
            // Runs on this thread despite the name. The returned name, not skinName, is what gets
            // set up and saved.
            loaded = loader.loadSkinInBackground(mAppContext, skinName);
            if (loaded == null) {
                if (listener != null) {
                    listener.onFailed("Failed to load skin " + skinName);
                }
                return;
            }
        }
        // Only reached after success, so a failed load leaves both the skin in use and the saved
        // choice unchanged.
        mStrategy = loader == null ? SKIN_LOADER_STRATEGY_NONE : strategy;
        // Resources are switched before the observers run, so applySkin reads the new values.
        SkinCompatResources.getInstance().setupSkin(loaded, loader);
        if (mAppContext != null) {
            prefs().edit().putString(KEY_SKIN_NAME, loaded).putInt(KEY_SKIN_STRATEGY, mStrategy).apply();
        }
        // Iterating over a copy lets an observer add or remove observers while applying.
        for (SkinCompatSupportable observer : new ArrayList<>(mObservers)) {
            observer.applySkin();
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** True while no skin is loaded: the app's own look, which follows the system's day/night. */
    public boolean isDefaultSkin() {
        return mStrategy == SKIN_LOADER_STRATEGY_NONE;
    }

    /** True for a custom skin: the user's own background image shows through the keyboard. */
    public boolean isCustomSkin() {
        // Reads the flag from preferences on every call, so it reflects what the custom-skin
        // screens last wrote.
        return !isDefaultSkin() && prefs().getBoolean(KEY_SKIN_IS_DIV, false);
    }

    /** True for a skin with its own resources: a downloaded one (drawables, key sounds) or "night". */
    public boolean isResourceSkin() {
        return !isDefaultSkin() && !prefs().getBoolean(KEY_SKIN_IS_DIV, false);
    }

    private SharedPreferences prefs() {
        return mAppContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
