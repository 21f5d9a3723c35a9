/*
 * Glide bitmap transformation that redraws the source at its own size into an ARGB_8888 bitmap
 * with a solid-color rectangular border. transform takes a target bitmap from the pool, fills an
 * inset path with a shader of the source, then strokes the same path with the border color. The
 * output depends on strokeWidth and color, so equals, hashCode and the disk cache digest all
 * include both.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BorderTransformation extends BitmapTransformation {

    private static final String ID = "h.d.j.a.b";
    /**
     * The digest prefix comes from the class name, not from ID, which only hashCode uses.
     */
    private static final byte[] ID_BYTES = BorderTransformation.class.getName().getBytes(com.bumptech.glide.load.Key.CHARSET);


    private int strokeWidth; // in pixels
    private int color;

    public BorderTransformation(int width, int color) {
        strokeWidth = width;
        this.color = color;
    }



    /**
     * Equality includes stroke width and color, and so does the cache digest.
     */
    public boolean equals(Object o) {
        if (o instanceof BorderTransformation) {
            BorderTransformation other = (BorderTransformation) o;
            return other.strokeWidth == strokeWidth && other.color == color;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * ID.hashCode() + strokeWidth) + color;
    }

    private void drawBorder(Canvas canvas, Paint noBorderPorterDuffPaint, float width, float height, Paint borderPaint) {
        // Integer division happens before the float conversion: strokeWidth 5 gives halfBorder 2,
        // not 2.5. Insetting the path by this amount keeps the stroke, which is centered on the
        // path, inside the bitmap.
        float halfBorder = strokeWidth / 2;

        Path path = new Path();
        // Eight zero radii (x and y per corner) make the rounded rectangle a plain rectangle with
        // square corners.
        float[] radiis = new float[8];
        path.addRoundRect(new RectF(halfBorder, halfBorder, width - halfBorder, height - halfBorder), radiis, Path.Direction.CW);

        // The source fill is drawn first so the stroke lies over the image instead of being
        // painted over by it.
        canvas.drawPath(path, noBorderPorterDuffPaint);
        canvas.drawPath(path, borderPaint);

    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        // outWidth and outHeight are not used; the output always has the source's width and
        // height.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);

        Paint noBorderPorterDuffPaint = new Paint();
        noBorderPorterDuffPaint.setAntiAlias(true);
        noBorderPorterDuffPaint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));


        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        drawBorder(canvas, noBorderPorterDuffPaint, width, height, borderPaint);


        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold two big-endian ints, strokeWidth then color, the same two fields equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(8).putInt(strokeWidth).putInt(color).array());
    }

}
