/*
 * Draws QR codes and one-dimensional barcodes into Bitmaps with ZXing, and combines them with
 * logos or caption text. Each encoder returns a BitMatrix, which is copied pixel by pixel into an
 * ARGB_8888 bitmap, true bits black and false bits white. createCode128Bitmap chains
 * createBarcodeBitmap, createTextBitmap and mergeBitmaps to print the encoded text under the bars.
 * overlayBitmap and createQrCodeWithLogo place a logo at the centre of a QR code.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 在二维码中间添加Logo图案
     */
    public static Bitmap overlayBitmap(Bitmap qrCodeBmp, Bitmap logoBmp, float ratio) {
        if (qrCodeBmp == null)
            return null;
        if (logoBmp == null)
            return qrCodeBmp;
        // A ratio outside 0..1 falls back to 0.2, so the logo spans a fifth of the code's width
        // and height.
        if (ratio < 0 || ratio > 1) {
            ratio = 0.2f;
        }
        int qrCodeWidth = qrCodeBmp.getWidth();
        int qrCodeHeight = qrCodeBmp.getHeight();
        int logoWidth = logoBmp.getWidth();
        int logoHeight = logoBmp.getHeight();
        Bitmap overlayBmp = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBmp);
        canvas.drawBitmap(qrCodeBmp, 0, 0, null);
        int cx = qrCodeWidth / 2;
        int cy = qrCodeHeight / 2;
        // The scale factors make the logo's drawn size equal ratio times the QR size. Example: a
        // 400px code, ratio 0.2 and a 100px logo give 400*0.2/100 = 0.8, which draws an 80px logo.
        float ratioX = qrCodeWidth * ratio / logoWidth;
        float ratioY = qrCodeHeight * ratio / logoHeight;
        // Scaling about the centre keeps that point fixed. A logo drawn centred in unscaled
        // coordinates therefore stays centred after scaling.
        canvas.scale(ratioX, ratioY, cx, cy);
        canvas.drawBitmap(logoBmp, cx - logoWidth / 2, cy - logoHeight / 2, null);
        return overlayBmp;
    }

    /**
     * 生成条形码，格式为"CODE-128"
     */
    public static Bitmap createCode128Bitmap(Context context, String data, int width, int height, boolean shownum) {
        // createBarcodeBitmap returns null when encoding fails, and mergeBitmaps then returns null
        // as well.
        Bitmap bitmap = createBarcodeBitmap(data, BarcodeFormat.CODE_128, width, height);
        if (shownum) {
            // The caption is 40px wider than the requested width and is placed at y = height,
            // directly under a barcode of the requested height.
            bitmap = mergeBitmaps(bitmap, createTextBitmap(data, width + 40, height, context), new PointF(0, height));
        }

        return bitmap;
    }

    /**
     * 利用Bitmap保存装成图片
     *
     * @param text 文本内容
     */
    public static Bitmap createTextBitmap(String text, int width,
                                          int height, Context context) {
        Bitmap bitmap = null;
        // The TextView is measured, laid out at its measured size, and captured as a bitmap
        // through the drawing cache.
        TextView text_view = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        text_view.setLayoutParams(layoutParams);
        text_view.setText(text);
        text_view.setHeight(height);
        text_view.setGravity(Gravity.CENTER_HORIZONTAL);
        text_view.setWidth(width);
        text_view.setDrawingCacheEnabled(true);
        text_view.setTextColor(Color.BLACK);
        // Unspecified specs let the view report its own size. Because setWidth and setHeight fix
        // both dimensions, that size is the given width and height.
        text_view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        text_view.layout(0, 0, text_view.getMeasuredWidth(),
                text_view.getMeasuredHeight());

        text_view.buildDrawingCache();
        bitmap = text_view.getDrawingCache();

        return bitmap;
    }

    /**
     * 生成中间带Logo的二维码（QRCode），内容编码为UTF-8
     */
    public static Bitmap createQrCodeWithLogo(String content, int QR_WIDTH, Bitmap codeByte) {
        Bitmap bitmap = null;

        try {
            // Half the logo window equals an eighth of the code width, so the logo covers a centre
            // square of about QR_WIDTH / 4. A 400px code gets a window near 100px wide.
            int logoWidth = QR_WIDTH / 8;
            int logoHeight = QR_WIDTH / 8;

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Error correction level H is ZXing's highest level, which helps the code stay
            // readable with its centre covered. Margin 0 removes the quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_WIDTH, hints);

            int page = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int halfPhoto = logoHeight;
            int x = page / 2;
            int y = height / 2;

            Matrix m = new Matrix();
            // The logo is scaled to 2 * logoWidth by 2 * logoHeight pixels, the size of the centre
            // window it fills.
            float sx = (float) 2 * logoWidth / codeByte.getWidth();
            float sy = (float) 2 * logoHeight / codeByte.getHeight();
            m.setScale(sx, sy);// 设置缩放
            Bitmap scalBitmap = Bitmap.createBitmap(codeByte, 0, 0, codeByte.getWidth(), codeByte.getHeight(), m, false);

            int[] pixels = new int[QR_WIDTH * QR_WIDTH];
            for (int i = 0; i < QR_WIDTH; i++) {
                for (int j = 0; j < QR_WIDTH; j++) {
                    // Pixels strictly inside the centre window take the matching logo pixel.
                    // Subtracting the centre and adding halfPhoto turns window coordinates into
                    // logo coordinates.
                    if (j > (x - halfPhoto) && j < (x + halfPhoto)) {
                        if (i > (y - halfPhoto) && i < (y + halfPhoto)) {
                            pixels[i * page + j] = scalBitmap.getPixel(j - x + halfPhoto, i - y + halfPhoto);
                        } else {
                            if (bitMatrix.get(j, i)) {
                                pixels[i * QR_WIDTH + j] = 0xff000000;
                            } else {
                                pixels[i * QR_WIDTH + j] = 0xffffffff;
                            }
                        }
                    } else {
                        if (bitMatrix.get(j, i)) {
                            pixels[i * QR_WIDTH + j] = 0xff000000;
                        } else {
                            pixels[i * QR_WIDTH + j] = 0xffffffff;
                        }
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_WIDTH, Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_WIDTH);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 生成二维码（QRCode），内容编码为UTF-8
     */
    public static Bitmap createQrCode(String content, int QR_WIDTH, int QR_HEIGHT) {
        Bitmap bitmap = null;

        try {
            // Null or empty content returns null without encoding.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // Only the charset is set, so the encoder uses its defaults for error correction and
            // margin.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            // Row-major ARGB array: pixel (x, y) sits at y * QR_WIDTH + x, so on a 200-wide image
            // (3, 2) is index 403.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 生成条形码，设置格式，并设置图片的高宽
     *
     * @param format 条形码格式，如，PDF_417、CODE_128 等，具体参阅 BarcodeFormat 的定义
     */
    public static Bitmap createBarcodeBitmap(String barCode, BarcodeFormat format, int width, int height) {
        com.google.zxing.MultiFormatWriter barcodeWriter = new com.google.zxing.MultiFormatWriter();

        // No hints are passed, so the writer uses its defaults for charset and margin.
        Hashtable<EncodeHintType, Object> hints = null;

        com.google.zxing.common.BitMatrix bitMatrix = null;// 矩阵
        try {
            bitMatrix = barcodeWriter.encode(barCode, format, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            // An encoding failure returns null instead of throwing.
            return null;
        }
        // Width and height are read back from the matrix, because the writer may return a size
        // other than the one requested; the bitmap follows the matrix.
        width = bitMatrix.getWidth();
        height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK
                        : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 将文本内容添加到图像内容上
     */
    public static Bitmap mergeBitmaps(Bitmap qrcodeBitmap,
                                      Bitmap bit_replay, PointF ponit) {

        // Any null argument returns null.
        if (qrcodeBitmap == null || bit_replay == null || null == ponit) {
            return null;
        }

        // The canvas is wide enough for the first bitmap drawn 20px in from the left and for the
        // second bitmap at the given point.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(qrcodeBitmap.getWidth() + 20,
                (int) Math.ceil(ponit.x) + bit_replay.getWidth()), (qrcodeBitmap.getHeight() + bit_replay
                .getHeight()), Bitmap.Config.ARGB_4444);
        // The height is the sum of both bitmaps, which fits a caption placed at the first bitmap's
        // height. ARGB_4444 uses half the memory of ARGB_8888, at a lower colour depth.
        Canvas canvas = new Canvas(bitmap);
        // The first bitmap is drawn 20px from the left. With createCode128Bitmap's caption 40px
        // wider and drawn at x 0, both centre at 20 + width/2, for example 220 for width 400.
        canvas.drawBitmap(qrcodeBitmap, 20, 0, null);
        canvas.drawBitmap(bit_replay, ponit.x, ponit.y, null);
        canvas.save();
        canvas.restore();
        return bitmap;

    }

}
