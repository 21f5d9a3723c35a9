/*
 * Builds an unzipped skin folder by hand under SkinFileUtils.getSkinDir, with a config.ini and one
 * sound file, then loads it through a ZipSkinLoader strategy. The test checks that only the colour
 * and sound named in the ini change, and that restoreDefaultTheme undoes them. The field
 * initialisers run for each test instance, so init and addStrategy happen before every test.
 */
package skin.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import skin.support.content.res.SkinCompatResources;
import skin.support.loader.ZipSkinLoader;
import skin.support.utils.SkinFileUtils;

@RunWith(RobolectricTestRunner.class)
public class ZipSkinLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SkinCompatManager manager = SkinCompatManager.init(context).addStrategy(new ZipSkinLoader());

    @After
    public void tearDown() {
        manager.restoreDefaultTheme();
    }

    /** A downloaded skin, unzipped into the skin folder, sets the key colour through config.ini. */
    @Test
    public void unzippedSkinOverridesKeyColourAndSoundUntilDefaultIsRestored() throws IOException {
        File skin = new File(SkinFileUtils.getSkinDir(context), "blue");
        skin.mkdirs();
        new File(skin, "click.wav").createNewFile();
        try (FileWriter ini = new FileWriter(new File(skin, "config.ini"))) {
            // The test expects [K32_KEYS] font_color to set R.color.k32_keys0font_color, with the
            // six-digit hex read as opaque 0xFF1E90FF, and sound_default to name a file inside the
            // skin folder.
            ini.write("[K32_KEYS]\nfont_color=1E90FF\n[SOUND]\nsound_default=click.wav\n");
        }

        manager.loadSkin("blue", null, Integer.MAX_VALUE - 1);
        assertTrue(manager.isResourceSkin());
        assertEquals(0xFF1E90FF, SkinCompatResources.getColor(context, R.color.k32_keys0font_color));
        // A colour the ini does not name keeps its default value.
        assertEquals(0xFF222222, SkinCompatResources.getColor(context, R.color.k32_func0font_color));
        // The "delete" sound, which the ini does not name, falls back to sound_default, given as
        // an absolute path in the skin folder.
        assertEquals(new File(skin, "click.wav").getAbsolutePath(), SkinCompatResources.getSoundPath(context, "delete"));

        manager.restoreDefaultTheme();
        assertEquals(0xFF222222, SkinCompatResources.getColor(context, R.color.k32_keys0font_color));
    }
}
