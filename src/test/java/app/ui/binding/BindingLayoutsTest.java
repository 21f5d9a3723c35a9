/*
 * Finds the generated view binding classes in three packages by listing class files on disk, then
 * calls each one's static inflate through reflection with an AppCompat-themed inflater and a new
 * FrameLayout parent. A failing inflate arrives as InvocationTargetException and is collected
 * instead of thrown, so one run reports every broken layout. The test then requires no failures
 * and at least 170 bindings inflated, so a scan that finds nothing cannot pass.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.draviria.universal.inputmethod.input.MainInputIME;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final String[] PACKAGES = {"app.binding", "app.ui.binding", "app.ui.binding2"};

    /** Each binding inflates its layout through its own inflate: a layout that lacks a view it binds fails there. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // SoftKeyboardView (skb_container) takes the running keyboard service's mode switcher when built.
        Robolectric.buildService(MainInputIME.class).create();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            for (String name : classNames(pkg)) {
                // Keeps names such as ItemBinding.class and numbered ones such as
                // ItemBinding2.class; nested classes such as ItemBinding$1.class end differently
                // and are skipped.
                if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d\\.class")) {
                    continue;
                }
                // Drops the six characters of ".class", so ItemBinding.class becomes ItemBinding.
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (!ViewBinding.class.isAssignableFrom(type) || type.isInterface()) {
                    continue;
                }
                try {
                    ViewBinding binding = inflate(type, inflater, new FrameLayout(context));
                    assertTrue(type.getSimpleName(), binding.getRoot() != null);
                    inflated++;
                } catch (InvocationTargetException e) {
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue("bindings found: " + inflated, inflated >= 170);
    }

    private static List<String> classNames(String pkg) throws Exception {
        List<String> names = new ArrayList<>();
        // Only resources reached through file URLs are listed, so classes packed inside a jar are
        // not counted.
        Enumeration<URL> dirs = ClassLoader.getSystemClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            if (dir.getProtocol().equals("file")) {
                names.addAll(Arrays.asList(new File(dir.toURI()).list()));
            }
        }
        return names;
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent)
            throws ReflectiveOperationException {
        // Takes the first method named inflate with two or three parameters; the one-argument
        // inflate(inflater) is passed over, and merge layouts offer only the two-argument form.
        for (Method m : type.getMethods()) {
            if (!m.getName().startsWith("inflate")) {
                continue;
            }
            if (m.getParameterCount() == 3) {
                // With attach false the parent stays empty and the binding's root is the inflated
                // layout itself.
                return (ViewBinding) m.invoke(null, inflater, parent, false);
            }
            if (m.getParameterCount() == 2) {
                // Merge layouts: their views go straight into the parent.
                return (ViewBinding) m.invoke(null, inflater, parent);
            }
        }
        throw new AssertionError(type.getSimpleName() + " has no inflate(inflater, parent[, attach])");
    }
}
