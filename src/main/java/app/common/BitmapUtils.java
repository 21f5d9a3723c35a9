package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Pictures made from views. */
public class BitmapUtils {
    /** What the view shows now, drawn into a bitmap of its size. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
