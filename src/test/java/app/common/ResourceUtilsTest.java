/*
 * Checks under Robolectric that ResourceUtils.getStringSafe reads a compiled string through the
 * application context, and returns an empty string instead of failing when given resource id 0 or
 * a null context.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draviria.universal.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    @Test
    public void readsTheAppsCompiledResourcesThroughAContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Draviria Keyboard", ResourceUtils.getStringSafe(context, R.string.app_name));
        assertEquals("", ResourceUtils.getStringSafe(context, 0));
        assertEquals("", ResourceUtils.getStringSafe(null, R.string.app_name));
    }
}
