package com.draviria.universal.inputmethod.input;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Start command for the keyboard (README): MainInputIME started on a text field of a host
 * activity, drawn for real, saved as target/keyboard.png. Not part of the test run; run it with
 * mvn -B test -Dtest=KeyboardShot
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KeyboardShot {
    @Test
    public void showKeyboard() throws IOException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        View window = host.ime.getWindow().getWindow().getDecorView();
        // Sized from the decor view, which must already be laid out: a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory the test runs in.
        File file = new File("target/keyboard.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Keyboard " + window.getWidth() + "x" + window.getHeight() + " saved to "
                + file.getAbsolutePath());
    }
}
