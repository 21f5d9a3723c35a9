/*
 * Lazily created singleton that caches loaded keyboard templates by id, loading missing ones
 * through SkbTemplateLoader. Soft keyboards are loaded fresh on each request and are not cached.
 */
package ime.keyboard.model;

import android.content.Context;

import app.common.Logger2;

import java.util.Vector;

public class SkbTemplateCache {

    private Vector<SkbTemplate> cache;
    private static SkbTemplateCache instance;

    public static SkbTemplateCache getInstance() {
        if (instance == null) {
            instance = new SkbTemplateCache();
        }
        return instance;
    }

    private SkbTemplateCache() {
        cache = new Vector<SkbTemplate>();
    }

    public SkbTemplate getTemplate(int templateId, Context context) {
        SkbTemplate tpl = null;
        int cnt = cache.size();
        // Linear search by template id over the templates loaded so far.
        for (int i = 0; i < cnt; i++) {
            tpl = cache.elementAt(i);
            if (tpl.getTemplateId() == templateId) {
                Logger2.log("getSkbTemplate 取得缓存=" + cache.size());
                return tpl;
            }
        }
        // On a miss with a null context nothing is loaded and null is returned; a failed load is
        // not cached, so the next call tries again.
        if (context != null) {
            SkbTemplateLoader loader = new SkbTemplateLoader(context);
            tpl = loader.loadTemplate(templateId);
            if (tpl != null) {
                Logger2.log("getSkbTemplate 加载新的");
                cache.add(tpl);
                return tpl;
            }
        }
        return null;
    }

    public SoftKeyboard createSoftKeyboard(int templateId, int keyboardId, int width, int height, Context context) {
        SoftKeyboard sk = null;
        if (context != null) {
            Logger2.log("getSoftKeyboard in");
            SkbTemplateLoader loader = new SkbTemplateLoader(context);
            sk = loader.loadSoftKeyboard(keyboardId, width, height);
            return sk;
        }
        return null;
    }

    public void clearCache() {
        // Forces the next getTemplate for any id to reload it through SkbTemplateLoader.
        cache.clear();
    }
}
