/*
 * Static helpers that turn one Android Bitmap into another and write bitmaps to disk. They can
 * overlay a scaled second bitmap near the bottom-right corner of a first, tint opaque pixels, crop
 * away a uniform border colour, paint a background under a bitmap, and scale to an exact size, to
 * a width, or to cover a target box. Each transform builds its result with Bitmap.createBitmap,
 * often through a Canvas, and the methods share no state, so they can be called in any order.
 * saveToCache is the one method that touches storage: it writes a bitmap to a timestamped file
 * under the app's external cache directory and returns the file's path.
 */
package app.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 将缩放后的 src2 画在 src1 的右下角
     *
     * @param src1       source bitmap1
     * @param src2       source bitmap2
     * @param color      背景色
     * @param isSameSize 为 false 时按需扩大画布
     * @return created new Bitmap
     */
    public static Bitmap composeBitmaps(Bitmap src1, Bitmap src2, int color, boolean isSameSize) {
        int w1 = src1.getWidth();
        int h1 = src1.getHeight();
        int w2 = src2.getWidth();
        int h2 = src2.getHeight();
        Matrix matrix = new Matrix();
        // The width ratio between the two bitmaps is mapped onto a fixed overlay scale. For
        // example, w1=100 and w2=150 gives 1.5, which becomes 0.7; w2=10 gives 0.1, which becomes
        // 2.0; w2=35 gives 0.35, which becomes 1.2. A ratio of exactly 1 matches no branch and
        // stays 1.0.
        float scale = (float) w2 / (float) w1;
        if (scale > 1 && scale <= 2) {
            scale = 0.7f;
        } else if (scale > 2) {
            scale = 0.5f;
        } else if (scale <= 0.2f) {
            scale = 2.0f;
        } else if (scale < 0.3f) {
            scale = 1.5f;
        } else if (scale <= 0.4f) {
            scale = 1.2f;
        } else if (scale < 1) {
            scale = 1.0f;
        }

        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        // The matrix overload returns a resized copy of the whole of src2 with filtering, so w and
        // h below are the scaled overlay's size, not src2's.
        Bitmap resizeBmp = Bitmap.createBitmap(src2, 0, 0, w2, h2, matrix, true);
        int w = resizeBmp.getWidth();
        int h = resizeBmp.getHeight();
        // The canvas grows only when the overlay would crowd src1. For example, w1=100 and an
        // overlay width of 80 gives 100 < 120, so the width becomes 180; h1=100 and an overlay
        // height of 60 gives 100 < 120, so the height becomes 160.
        if (!isSameSize) {
            if (w1 < w * 1.5) {
                w1 += w;
            }
            if (h1 < h * 2) {
                h1 += h;
            }
        }
        // create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(newb);
        // The fill colour shows wherever src1 does not cover the canvas, including any area added
        // above. The overlay is placed 20 pixels in from the right and bottom edges, so an overlay
        // wider or taller than the canvas minus 20 gets a negative offset and is clipped.
        cv.drawColor(color);
        // draw src1 into the background
        cv.drawBitmap(src1, 0, 0, null);
        // draw the scaled src2 near the bottom-right corner
        cv.drawBitmap(resizeBmp, w1 - w - 20, h1 - h - 20, null);
        // save all clip
        cv.save();
        // store
        cv.restore();//存储
        return newb;
    }

    /**
     * 将bitmap渲染成指定颜色，对于透明部分不进行操作
     */
    public static Bitmap tintBitmap(Bitmap inputBitmap, int color) {
        if (inputBitmap == null) {
            return null;
        }
        // The output has the input's size and config, so its pixels start out empty before the
        // filtered draw.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour with color, so fully
        // transparent pixels stay transparent while opaque ones take the tint.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        return outputBitmap;
    }

    /**
     * 裁掉四周颜色为 trim_color 的边，保留 margin 像素的边距
     */
    public static Bitmap trimBorderColor(Bitmap bitmap, int margin, int trim_color) {
        if (bitmap == null) {
            return null;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int compute_rgb;
        int top, bottom, left, right;
        // One row buffer is reused for the top and bottom scans; comparison is on the full packed
        // int, so a pixel differing only in alpha counts as content.
        int[] pixels = new int[width]; //保存一行像素
        boolean breakFlag = false;
        top = 0;
        // The top scan stops at the first row containing any pixel different from trim_color; if
        // none is found, top stays 0.
        for (int i = 0; i < height; i++) {
            bitmap.getPixels(pixels, 0, width, 0, i, width, 1);
            for (int j = 0; j < pixels.length; j++) {
                compute_rgb = pixels[j];
                if (compute_rgb != trim_color) {
                    breakFlag = true;
                    top = i;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }

        breakFlag = false;
        bottom = 0;
        // The bottom scan works from the last row upward; a bitmap made entirely of trim_color
        // leaves bottom at 0.
        for (int i = height - 1; i >= 0; i--) {
            bitmap.getPixels(pixels, 0, width, 0, i, width, 1);
            for (int j = 0; j < pixels.length; j++) {
                compute_rgb = pixels[j];
                if (compute_rgb != trim_color) {
                    breakFlag = true;
                    bottom = i;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }

        pixels = new int[height]; // 保存一列像素
        breakFlag = false;
        left = 0;
        // Columns are read one at a time into a height-sized buffer with stride 1; the first
        // column holding content becomes left.
        for (int i = 0; i < width; i++) {
            bitmap.getPixels(pixels, 0, 1, i, 0, 1, height);
            for (int j = 0; j < pixels.length; j++) {
                compute_rgb = pixels[j];
                if (compute_rgb != trim_color) {
                    breakFlag = true;
                    left = i;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }

        breakFlag = false;
        right = 0;
        // This scan stops before column 0, so if no column from 1 rightward holds content, right
        // stays 0.
        for (int i = width - 1; i > 0; i--) {
            bitmap.getPixels(pixels, 0, 1, i, 0, 1, height);
            for (int j = 0; j < pixels.length; j++) {
                compute_rgb = pixels[j];
                if (compute_rgb != trim_color) {
                    breakFlag = true;
                    right = i;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }
        //防错处理
        margin = margin < 0 ? 0 : margin;
        // Each edge is pushed outward by margin and clamped to the bitmap. For example, a 100x50
        // image with content in columns 10..89 and rows 5..44, and margin 3, gives left 7, top 2,
        // right 92 and bottom 47, a crop of 86x46.
        left = (left - margin) >= 0 ? (left - margin) : 0;
        top = (top - margin) >= 0 ? (top - margin) : 0;
        right = (right + margin) <= width - 1 ? (right + margin) : width - 1;
        bottom = (bottom + margin) <= height - 1 ? (bottom + margin) : height - 1;
        // Width and height are right-left+1 and bottom-top+1, so the last kept column and row are
        // included and the crop is never empty.
        bitmap = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return bitmap;
    }

    /**
     * 只裁掉左右两侧颜色为 trim_color 的边，保留 margin 像素的边距
     */
    public static Bitmap trimHorizontalBorderColor(Bitmap bitmap, int margin, int trim_color) {
        if (bitmap == null) {
            return null;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int compute_rgb;
        // top and bottom span every row, so only the horizontal extent changes.
        int top = 0, bottom = height, left = 0, right = width;

        int[] pixels;

        pixels = new int[height]; // 保存一列像素
        boolean breakFlag = false;
        left = 0;
        for (int i = 0; i < width; i++) {
            bitmap.getPixels(pixels, 0, 1, i, 0, 1, height);
            for (int j = 0; j < pixels.length; j++) {
                compute_rgb = pixels[j];
                if (compute_rgb != trim_color) {
                    breakFlag = true;
                    left = i;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }

        breakFlag = false;
        right = 0;
        // As in the full trim, column 0 is not tested here; with no content found, right remains
        // 0.
        for (int i = width - 1; i > 0; i--) {
            bitmap.getPixels(pixels, 0, 1, i, 0, 1, height);
            for (int j = 0; j < pixels.length; j++) {
                compute_rgb = pixels[j];
                if (compute_rgb != trim_color) {
                    breakFlag = true;
                    right = i;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }
        //防错处理
        margin = margin < 0 ? 0 : margin;
        // For example, width 100 with content in columns 10..89 and margin 5 keeps columns 5..94,
        // so the crop is 90 pixels wide.
        left = (left - margin) >= 0 ? (left - margin) : 0;
        right = (right + margin) <= width - 1 ? (right + margin) : width - 1;
        // The height is the full bitmap height; the width is right-left+1, so the rightmost kept
        // column is included.
        bitmap = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top);
        return bitmap;
    }

    /**
     * 给bitmap加上指定颜色的底色
     */
    public static Bitmap fillBitmapWithColor(Bitmap inputBitmap, int color) {
        // inputBitmap must be non-null. One paint fills the background rectangle and then draws
        // the bitmap over it, so transparent input pixels reveal color.
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        //先画底色
        canvas.drawRect(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), paint);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        return outputBitmap;
    }


    /**
     * The format is JPEG only when imgType is exactly "JPG"; any other value, null included, gives
     * PNG. The file is named from the current time in milliseconds, and the absolute path is
     * returned, or null if any step throws.
     */
    public static String saveToCache(Context context, Bitmap bitmapSrc, int quality, String imgType) {
        if (bitmapSrc == null) {
            return null;
        }
        FileOutputStream fileOutputStream = null;
        String filePath = null;
        try {
            // getExternalCacheDir can return null when storage is unavailable; the
            // NullPointerException that follows is caught below and the method returns null.
            String dataPath = context.getExternalCacheDir().getAbsolutePath();
            File signPath = new File(dataPath, "signImg");
            if (!signPath.exists()) {
                // mkdirs creates the signImg folder and any missing parents before the file is
                // opened.
                signPath.mkdirs();
            }

            Bitmap.CompressFormat format;
            String name;
            if ("JPG".equals(imgType)) {
                format = Bitmap.CompressFormat.JPEG;
                name = System.currentTimeMillis() + ".jpg";
            } else {
                format = Bitmap.CompressFormat.PNG;
                name = System.currentTimeMillis() + ".png";
            }
            File file = new File(signPath, name);
            // FileOutputStream truncates an existing file, so two saves in the same millisecond
            // with the same type overwrite each other.
            fileOutputStream = new FileOutputStream(file);
            // quality is passed straight to compress; for PNG the platform ignores it.
            bitmapSrc.compress(format, quality, fileOutputStream);
            fileOutputStream.flush();
            // The path is assigned only after compress and flush succeed, so an exception in any
            // earlier step leaves the result null.
            filePath = file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not writing succeeded; a failure while
            // closing is only printed.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return filePath;
    }

    public static Bitmap scaleToSize(Bitmap sourceBitmap,
                                     int desWidth,
                                     int desHeight) {
        int sourceWidth = sourceBitmap.getWidth();//获得原始图片宽度
        int sourceHeight = sourceBitmap.getHeight();//获得原始图片高度
        // Width and height scale independently, so the aspect ratio can change. For example,
        // 200x100 to 100x100 uses 0.5 and 1.0.
        float scaleWidth = desWidth / (float) sourceWidth;
        float scaleHeight = desHeight / (float) sourceHeight;
        Matrix matrix = new Matrix();//创建矩阵对象
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight,
                matrix, true);//调用系统方法实现对图片的处理
    }

    public static Bitmap scaleToWidth(Bitmap sourceBitmap, int width) {
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        // One rate for both axes keeps the aspect ratio, and the height follows the width: 200x100
        // scaled to width 50 uses 0.25 and gives 50x25.
        float scaleRate = width / (float) sourceWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleRate, scaleRate);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight,
                matrix, true);
    }

    public static Bitmap scaleToCover(Bitmap sourceBitmap,
                                      int desWidth,
                                      int desHeight) {
        int sourceWidth = sourceBitmap.getWidth();//获得原始图片宽度
        int sourceHeight = sourceBitmap.getHeight();//获得原始图片高度
        float scaleWidth = desWidth / (float) sourceWidth;
        float scaleHeight = desHeight / (float) sourceHeight;
        Matrix matrix = new Matrix();//创建矩阵对象
        // The larger of the two ratios makes the result at least as large as the target on both
        // sides, and nothing is cropped. For example, 200x100 toward 100x100 takes max(0.5, 1.0) =
        // 1.0 and stays 200x100.
        float scale = Math.max(scaleWidth, scaleHeight);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(sourceBitmap, 0,
                0, sourceWidth, sourceHeight,
                matrix, true);//调用系统方法实现对图片的处理
    }
}
