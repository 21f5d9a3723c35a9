/*
 * Checks skin switching in SkinCompatManager. setUp registers a CacheDirSkinLoader strategy,
 * resets to the default skin, and adds an observer that forwards each skin change to the
 * SkinLayoutInflater's applySkin2, so views created by that inflater are recoloured. tearDown
 * removes the observer and restores the default, so each test starts with the app's own colours.
 * One test goes from the built-in "night" skin back to the default; the other loads a missing skin
 * and expects a failure report while night stays in use.
 */
package skin.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.loader.CacheDirSkinLoader;
import skin.support.loader.SkinLayoutInflater;
import skin.support.widget.SkinCompatSupportable;

@RunWith(RobolectricTestRunner.class)
public class SkinCompatManagerTest {
    private Context context;
    private SkinCompatManager manager;
    private SkinLayoutInflater inflater;
    private SkinCompatSupportable observer;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = SkinCompatManager.init(context).addStrategy(new CacheDirSkinLoader());
        manager.restoreDefaultTheme();
        inflater = SkinLayoutInflater.create(context);
        // The method reference becomes the observer. It is kept in a field because tearDown must
        // remove that same instance.
        observer = inflater::applySkin2;
        manager.addObserver(observer);
    }

    @After
    public void tearDown() {
        manager.deleteObserver(observer);
        manager.restoreDefaultTheme();
    }

    /** The keyboard's night switch: the built-in "night" skin, then back to the default. */
    @Test
    public void nightSkinRecoloursSkinnableViewsAndDefaultRestoresTheAppsColours() {
        // The view is created through the inflater, not with new, so that applySkin2 recolours it.
        // It has no parent and an empty attribute set.
        ImageView icon = (ImageView) inflater.onCreateView(null, "skin.support.widget.VectorSkinImageView",
                context, Robolectric.buildAttributeSet().build());
        assertNull(icon.getImageTintList());

        // SKIN_LOADER_STRATEGY_BUILD_IN takes "night" from the app's own resources. No listener is
        // passed.
        manager.loadSkin("night", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        assertFalse(manager.isDefaultSkin());
        assertEquals(0xFFF1F8FF, SkinCompatResources.getColor(context, R.color.setting0font_rgb));
        ColorStateList tint = icon.getImageTintList();
        assertEquals(0xFFA7AAB0, tint.getDefaultColor());
        // Night gives the icon a tint list with different default and selected colours. Restoring
        // the default removes the tint again.
        assertEquals(0xFF3478F5, tint.getColorForState(new int[]{android.R.attr.state_selected}, 0));

        manager.restoreDefaultTheme();
        assertTrue(manager.isDefaultSkin());
        assertEquals(0xFF222222, SkinCompatResources.getColor(context, R.color.setting0font_rgb));
        assertNull(icon.getImageTintList());
    }

    @Test
    public void aSkinThatCannotLoadReportsFailureAndKeepsTheSkinInUse() {
        manager.loadSkin("night", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        final List<String> events = new ArrayList<>();
        // MAX_PRIORITY picks the strategy registered in setUp, and the listener records its
        // callbacks in order.
        manager.loadSkin("no_such_skin.skin", new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailed(String errMsg) {
                events.add("failed");
            }
        }, CacheDirSkinLoader.MAX_PRIORITY);
        // Exactly start then failed: onSuccess must never run for a skin that cannot load.
        assertEquals("[start, failed]", events.toString());
        // The failed load leaves the night colour in place.
        assertEquals(0xFFF1F8FF, SkinCompatResources.getColor(context, R.color.setting0font_rgb));
    }
}
