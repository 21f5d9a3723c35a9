package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Pictures made from views. */
public class BitmapUtils {
    /** What the view shows now, drawn into a bitmap of its size. */
    public static Bitmap captureView(View view) {
        // createBitmap refuses a zero size, so a view not yet laid out gives a 1×1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A blurred copy: each pixel the mean of the box of {@code radius} pixels around it (rows, then columns). */
    public static Bitmap fastBlur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            boxBlur(pixels, w, h, 1, w, radius);
            boxBlur(pixels, h, w, w, 1, radius);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] px, int len, int lines, int step, int lineStep, int r) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            // The line is copied first, so every average reads the unblurred values, not ones this
            // pass already wrote.
            for (int i = 0; i < len; i++) line[i] = px[start + i * step];
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges and n counts what is left: radius 2 at i = 0
                // averages 3 pixels, not 5.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = line[k];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                px[start + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
