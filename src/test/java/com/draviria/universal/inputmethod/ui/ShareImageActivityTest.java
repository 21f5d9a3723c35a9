/*
 * Runs ShareImageActivity on a small file in the app's files directory while a MainInputIME acts
 * as the active keyboard. The editor's package is set on that keyboard by reflection. The helper
 * returns the intent the activity started as it finished. The test then checks that intent's SEND
 * action, its target package and the authority of its stream URI. MainInputIME.instance is set
 * here as a static, so tearDown clears it.
 */
package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.draviria.universal.inputmethod.input.MainInputIME;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Sharing a picture from the keyboard to the app being typed in. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {

    @After
    public void tearDown() {
        // The static outlives each test. Left set, it would hand a service from a finished test to
        // later tests in the same process.
        MainInputIME.instance = null;
    }

    /** Shares a picture while an editor of the given app has the keyboard; returns what was started. */
    private static Intent share(String editorPackage) throws IOException {
        MainInputIME ime = Robolectric.buildService(MainInputIME.class).get();
        EditorInfo editor = new EditorInfo();
        editor.packageName = editorPackage;
        // Setting the field directly puts the editor's package where the keyboard keeps it,
        // without going through a real start of input.
        ReflectionHelpers.setField(ime, "mInputEditorInfo", editor);
        MainInputIME.instance = ime;

        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "public/p.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // These bytes are not a valid PNG. The assertions look only at the started intent,
            // never at the picture.
            out.write(new byte[] {1, 2, 3});
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra(ShareImageActivity.IMAGE_PATH, picture.getPath());
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, open).setup().get();
        // The activity finishes inside setup, so the started intent is read from its shadow after
        // it has closed.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** One test: FileProvider keeps its roots for the process, and each test has its own files dir. */
    @Test
    public void aListedAppGetsTheImageStreamAnyOtherLeavesTheChoiceToTheSystem() throws IOException {
        Intent sent = share("com.whatsapp");
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // A listed package becomes the intent's explicit target, so the stream goes straight to
        // that app.
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the keyboard's own FileProvider, so the receiving app reads the file
        // through a content URI rather than a file path.
        assertEquals("com.draviria.universal.keyboard.fileprovider", stream.getAuthority());

        sent = share("com.example.notes");
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // An editor package not on the list leaves the intent without a package, so the system
        // picks the receiver.
        assertNull(sent.getPackage());
    }
}
