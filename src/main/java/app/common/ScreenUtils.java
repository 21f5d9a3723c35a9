/*
 * Static helpers that turn screen measurements into view, window and grid sizes, convert between
 * px, dp and sp, hit-test touch points against screen regions, and load, rotate or shrink bitmaps.
 * init fills the shared appContext and displayMetrics. The grid, touch and point helpers read
 * displayMetrics directly, so init must run before them, and pxToDp and dpToPx return -1 until it
 * has. getScreenWidth and getScreenHeight instead fall back to querying the default display
 * through AppContext while displayMetrics is null. Real screen heights and the long-screen answer
 * are computed once and kept in static fields for the life of the process.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class ScreenUtils {

    /**
     * 全局上下文
     */
    private static Context appContext;

    /**
     * 显示尺寸
     */
    private static DisplayMetrics displayMetrics;


    /**
     * Written by init and setEnabled and returned by isEnabled; no other code in this class reads
     * it.
     */
    private static boolean enabled = true;

    /**
     * Slots of cachedRealSizes: the portrait real size goes to index 0, any non-portrait
     * orientation to index 1.
     */
    private final static int PORTRAIT_INDEX = 0;
    private final static int LANDSCAPE_INDEX = 1;

    /**
     * ratioChecked is set before the ratio is measured so later isLongScreen calls return the
     * cached longScreen without touching the display.
     */
    private static volatile boolean ratioChecked;
    private static volatile boolean longScreen;

    /**
     * Filled lazily by getRealScreenHeight, one Point per orientation; entries are never cleared,
     * so a size stays cached until the process ends.
     */
    @androidx.annotation.NonNull
    private static volatile Point[] cachedRealSizes = new Point[2];


    /**
     * 设置网格高度
     * 1.行数为item个数/列数，余数不为0需要按照1行处理
     * 2.通过设置LayoutParams的Height
     * 3.设置布局
     */
    public static void setGridViewHeight(GridView gridView, int itemHeight, int columns) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        // Rows are items divided by columns, rounded up: 10 items in 3 columns give 3 full rows
        // plus a partial one, so 4 rows and a height of 4 × itemHeight. An empty adapter gives 0,
        // columns of 0 throws ArithmeticException, and the GridView must already have an adapter
        // for getCount to be called.
        int totalHeight = 0;
        int lineCount = listAdapter.getCount();
        lineCount = lineCount / columns;
        if (listAdapter.getCount() % columns != 0) {
            lineCount += 1;
        }
        for (int i = 0; i < lineCount; i++) {
            totalHeight = itemHeight * lineCount;
        }

        // The view must already have layout params; the height becomes a fixed pixel value in
        // place of wrap_content or match_parent.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight; // 行数乘以行高

        gridView.setLayoutParams(params); // 最后设置布局
    }

    /**
     * 设置ListView高度
     */
    public static void setListViewHeight(ListView listView, int itemHeight) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // One divider is counted per item: 5 items of 100 px with a 2 px divider give (100 + 2) ×
        // 5 = 510 px. An adapter must be set.
        int totalHeight = (itemHeight + listView.getDividerHeight()) * listAdapter.getCount();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * px转dp，未初始化时返回-1
     */
    public static float pxToDp(int pxValue) {
        // Divides by density once init has stored the metrics, e.g. 30 px at density 2.0 gives
        // 15.0 dp.
        if (displayMetrics == null) return -1;
        float scale = (displayMetrics).density;
        return pxValue / scale;
    }

    /**
     * 根据Android拍出的图片的技术指标，发现其中一个叫做Orientation（图片方向）的值会影响到图片显示。所以去读取该值并且根据其值对图片进行翻转，这样保证了不同手机拍出的图片都是一个方向的。
     * 不同的值，图片的方向不一样。
     * 下面针对不同取值给出角度值，其余取值返回0：
     * 3--180
     * 6--90
     * 8--270
     */
    public static int getExifRotation(String path) {
        // Stays 0 when the file can't be read, because the IOException is swallowed, and for every
        // EXIF value other than the three rotations, including a missing tag (read as normal) and
        // mirrored orientations.
        int rotation = 0;
        try {
            ExifInterface mExifInterface = new ExifInterface(path);
            int orientation = mExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
        }
        return rotation;
    }

    /**
     * 旋转
     */
    public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        Bitmap returnBmp = null;
        Matrix matrix = new Matrix();
        // postRotate takes degrees, positive turning clockwise on screen; createBitmap fits the
        // rotated bounds into a new filtered bitmap, so 90 or 270 swaps width and height.
        matrix.postRotate(orientation);
        returnBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return returnBmp;
    }

    /**
     * 对于一些尺寸，如果使用px定义，在不同的设备上显示时就会出现问题， 可以采用dp来定义。
     * DP到PX的转换，未初始化时返回-1
     * 如：
     * float radius = dpToPx(15);
     * rImageView.setCornerRadius(radius);
     */
    public static int dpToPx(float dpValue) {
        // Truncates rather than rounds: 3 dp at density 1.5 is 4.5 and becomes 4, where
        // dpToPxRounded gives 5.
        if (displayMetrics == null) return -1;
        final float scale = (displayMetrics).density;
        return (int) (dpValue * scale);
    }

    /**
     * 显示效果：窗口占屏幕percent宽度
     */
    public static void setWindowWidthPercent(Activity activity, float percent) {
        WindowManager.LayoutParams a = activity.getWindow().getAttributes();
        // percent is on a 0–100 scale: 80 on a 1080 px wide screen gives a window 864 px wide.
        // Writing the attributes back with setAttributes is what makes the window apply them.
        a.width = (int) (ScreenUtils.getScreenWidth() * percent / 100);
        activity.getWindow().setAttributes(a);
    }

    /**
     * 显示效果：窗口占屏幕percent高度
     */
    public static void setWindowHeightPercent(Activity activity, float percent) {
        WindowManager.LayoutParams a = activity.getWindow().getAttributes();
        // 50 on a 2340 px tall screen gives 1170 px, truncated to an int.
        a.height = (int) (getScreenHeight() * percent / 100);
        activity.getWindow().setAttributes(a);
    }

    /**
     * 显示效果：窗口展示在x，y位置，尺寸为width，height
     */
    public static void setWindowBounds(Activity activity, int x, int y, int width, int height) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // x and y are offsets whose meaning depends on the window's gravity; all four values reach
        // the window in one setAttributes call.
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = width;
        layoutParams.height = height;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 显示效果：窗口宽度为width
     */
    public static void setWindowWidth(Activity activity, int width) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.width = width;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 显示效果：窗口高度为height
     */
    public static void setWindowHeight(Activity activity, int height) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.height = height;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置开关
     */
    public static void setEnabled(boolean enable) {
        // Only changes the flag; init also overwrites it on every call.
        enabled = enable;
    }

    /**
     * 重布局view，设置相对屏幕的外边距（百分比）
     */
    public static void setViewMarginPercent(View view, float left, float top, float right, float bottom) throws Exception {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();

        // Left and right margins scale with screen width, top and bottom with screen height: left
        // 5 on a 1080 px screen gives 54 px. Params that are not MarginLayoutParams raise an
        // Exception and leave the view untouched.
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mLayoutParams).leftMargin = (int) (ScreenUtils.getScreenWidth() * left / 100);
            ((ViewGroup.MarginLayoutParams) mLayoutParams).topMargin = (int) (ScreenUtils.getScreenHeight() * top / 100);
            ((ViewGroup.MarginLayoutParams) mLayoutParams).rightMargin = (int) (ScreenUtils.getScreenWidth() * right / 100);
            ((ViewGroup.MarginLayoutParams) mLayoutParams).bottomMargin = (int) (ScreenUtils.getScreenHeight() * bottom / 100);
            view.setLayoutParams(mLayoutParams);
        } else {
            throw new Exception("LayoutParams is not a MarginLayoutParams");
        }
    }

    /**
     * 重布局view，设置外边距
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) throws Exception {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();

        // Same type check as setViewMarginPercent; the values are pixels applied as given.
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mLayoutParams).leftMargin = left;
            ((ViewGroup.MarginLayoutParams) mLayoutParams).topMargin = top;
            ((ViewGroup.MarginLayoutParams) mLayoutParams).rightMargin = right;
            ((ViewGroup.MarginLayoutParams) mLayoutParams).bottomMargin = bottom;
            view.setLayoutParams(mLayoutParams);
        } else {
            throw new Exception("LayoutParams is not a MarginLayoutParams");
        }
    }

    /**
     * 设置view的内边距（百分比）
     */
    public static void setViewPaddingPercent(View view, float left, float top, float right, float bottom) {
        // Horizontal padding is a percentage of screen width and vertical padding a percentage of
        // screen height, each truncated to an int.
        view.setPadding((int) (ScreenUtils.getScreenWidth() * left / 100), (int) (ScreenUtils.getScreenHeight() * top / 100), (int) (ScreenUtils.getScreenWidth() * right / 100),
                (int) (ScreenUtils.getScreenHeight() * bottom / 100));
    }

    /**
     * 重布局view，设置相对屏幕的宽度百分比
     */
    public static void setViewWidthPercent(View view, float widthPercent) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        // No null check: the view must already have layout params.
        mLayoutParams.width = (int) (ScreenUtils.getScreenWidth() * widthPercent / 100);
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * 重布局view，设置相对父控件的宽度百分比
     */
    public static void setViewWidthRatio(View view, float widthRatio, float width) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        // Two percentages are chained, width percent of the screen and then widthRatio percent of
        // that: with a 1080 px screen, width 50 and widthRatio 40, 1080 × 50 / 100 = 540 and 540 ×
        // 40 / 100 = 216 px.
        mLayoutParams.width = (int) (ScreenUtils.getScreenWidth() * width / 100 * widthRatio / 100);
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * 重布局view，设置相对屏幕的高度百分比
     */
    public static void setViewHeightPercent(View view, float heightPercent) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        // A percentage of getScreenHeight, truncated to an int.
        mLayoutParams.height = (int) (ScreenUtils.getScreenHeight() * heightPercent / 100);
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * 重布局view，设置相对父控件的高度百分比
     */
    public static void setViewHeightRatio(View view, float heightRatio, float height) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        // Same chaining as setViewWidthRatio, applied to screen height.
        mLayoutParams.height = (int) (ScreenUtils.getScreenHeight() * height / 100 * heightRatio / 100);
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * 重布局view，设置view的宽度
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        // A pixel width; negative constants such as MATCH_PARENT pass straight through.
        mLayoutParams.width = width;
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * 重布局view，设置view的高度
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        mLayoutParams.height = height;
        view.setLayoutParams(mLayoutParams);
    }

    /**
     * sp转换成px
     */
    public static int spToPx(Context context, float spValue) {
        // Uses the given context's metrics rather than the cached ones, so the user's font scale
        // is included; the result is truncated.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources()
                .getDisplayMetrics()));
    }

    public static boolean isInSafeTouchArea(Activity activity, MotionEvent event) {
        // The accepted region is an open rectangle in event coordinates: x strictly between 8 and
        // width − 8, y strictly between 0 and 450 px. On a 1080 px screen x = 8 or x = 1072 is
        // rejected. Needs displayMetrics from init.
        int stateHeight = 0;
        int minX = 8;
        int maxX = displayMetrics.widthPixels - minX;
        int minY = stateHeight;
        int maxY = 450;
        return event.getX() > minX && event.getX() < maxX && event.getY() > minY && event.getY() < maxY;
    }

    /**
     * 获取需控制点击速度的View
     */
    public static ClickThrottle createClickThrottle(View view) {
        return new ClickThrottle(view);
    }

    /**
     * Guards a view's click listener so a click only reaches the delegate when more than
     * intervalMillis have passed since the last accepted click. State lives per instance, so
     * throttles on different views don't affect each other.
     */
    public static class ClickThrottle {

        /**
         * Starts at 0, so the first click's difference is the whole epoch time and passes for any
         * realistic interval.
         */
        private long lastClickTime = 0;
        private long intervalMillis = 0;
        private View view;

        public ClickThrottle(View view) {
            this.view = view;
        }

        public void setThrottledClickListener(final View.OnClickListener clickListener) {
            // Replaces any listener already on the view. A null delegate still advances
            // lastClickTime, so accepted clicks are consumed silently.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long curTime = System.currentTimeMillis();
                    long diffTime = curTime - lastClickTime;
                    // Strictly greater: with an interval of 500, clicks at t = 1000 and t = 1500
                    // differ by 500 and the second is dropped, while one at 1501 passes. Dropped
                    // clicks don't move lastClickTime, so the wait is measured from the last
                    // accepted click. Wall-clock time is used, so a clock change can shorten or
                    // lengthen the wait.
                    if (diffTime > intervalMillis) {
                        lastClickTime = curTime;
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                }
            });
        }

        /**
         * 设置时间
         *
         * @param intervalMillis 两次点击之间需超过的间隔
         */
        public ClickThrottle setIntervalMillis(long intervalMillis) {
            // Read on every click, so a change takes effect on the next one; returning this allows
            // chaining after createClickThrottle.
            this.intervalMillis = intervalMillis;
            return this;
        }
    }

    public static Bitmap compressBitmap(Bitmap image) {
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int quality = 100;
        // Integer division means the output must reach 201 KB (205,824 bytes) to keep looping.
        // Inside the loop the original image is encoded at quality 100, 90, 80 and so on until the
        // output fits.
        while (baos.toByteArray().length / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 按quality压缩，把压缩后的数据存放到baos中
            quality -= 10; // 每次都减少10
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Decoding at sample size 4 keeps about a quarter of each dimension, e.g. 4000 × 3000
        // becomes 1000 × 750, so the result is smaller in pixels as well as re-encoded.
        newOpts.inSampleSize = 4; // 缩小比例，该数值越大，内存消耗越小。
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * 网格item高
     *
     * @param columns 列数
     */
    public static int gridItemHeightByScreen(int columns, int itemChange, int horizontalPadding) {
        // Divides the screen height left after two paddings and the gaps between columns: 2340 px,
        // padding 16, gap 8 and 3 columns give (2340 − 32 − 16) / 3 = 764. Columns of 0 throws
        // ArithmeticException.
        return (displayMetrics.heightPixels - horizontalPadding * 2 - itemChange * (columns - 1)) / columns;
    }

    public static int gridItemHeightInArea(int columns, int itemChange, int horizontalPadding, int widgetWidth) {
        // Same formula against a caller-supplied size instead of the screen.
        return (widgetWidth - horizontalPadding * 2 - itemChange * (columns - 1)) / columns;
    }

    /**
     * 网格item宽
     *
     * @param columns 列数
     */
    public static int gridItemWidthByScreen(int columns, int itemChange, int horizontalPadding) {
        // For 1080 px, padding 16, gap 8 and 3 columns: (1080 − 32 − 16) / 3 = 344 px, remainder
        // dropped.
        return (displayMetrics.widthPixels - horizontalPadding * 2 - itemChange * (columns - 1)) / columns;
    }

    public static int gridItemWidthInArea(int columns, int itemChange, int horizontalPadding, int widgetWidth) {
        return (widgetWidth - horizontalPadding * 2 - itemChange * (columns - 1)) / columns;
    }

    public static int dpToPxRounded(final float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: 3 dp at density 1.5
        // gives 5. Falls back to the system density when init hasn't run, so it never returns -1.
        return (int) (dp * (displayMetrics == null ? Resources.getSystem().getDisplayMetrics().density : displayMetrics.density) + 0.5f);
    }

    public static int pxToPxRounded(final int px) {
        // Same density multiply and rounding as dpToPxRounded, applied to an int argument.
        return (int) (px * (displayMetrics == null ? Resources.getSystem().getDisplayMetrics().density : displayMetrics.density) + 0.5f);
    }

    public static Bitmap decodeSampledBitmap(String url, float deviceWidth, float deviceHeight) {
        // Get the dimensions of bitmap
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // 第一次解码将inJustDecodeBounds设置为true，来获取图片大小
        bmpFactoryOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the call only fills outWidth and outHeight and returns no
        // bitmap, so the image is measured without loading its pixels.
        BitmapFactory.decodeFile(url, bmpFactoryOptions);

        int scaleFactor = 1;
        bmpFactoryOptions.inJustDecodeBounds = false;
        int width = bmpFactoryOptions.outWidth;
        int height = bmpFactoryOptions.outHeight;

        // 默认按比例缩小
        if (width > height && width > deviceWidth) {
            // Only the longer side is compared: 4000 px wide against a 1080 px device gives 3.70,
            // truncated to 3. Square images, and images whose longer side fits, keep a factor of
            // 1.
            scaleFactor = (int) (width / deviceWidth);
        } else if (width < height && height > deviceHeight) {
            scaleFactor = (int) (height / deviceHeight);
        }

        // Determine how much to scale down the image
        scaleFactor = scaleFactor > 0 ? scaleFactor : 1;
        // 第二次解码将inJustDecodeBounds设置为false，来获取图片
        bmpFactoryOptions.inSampleSize = scaleFactor;
        // The decoder rounds the sample size down to a power of two, so 3 acts as 2. A file that
        // can't be decoded yields null, which is returned without compressing; otherwise
        // compressBitmap subsamples by 4 again.
        Bitmap decoded = BitmapFactory.decodeFile(url, bmpFactoryOptions);
        return decoded == null ? null : ScreenUtils.compressBitmap(decoded);

    }

    /**
     * The metrics cached by init, or null before init.
     */
    public static DisplayMetrics getDisplayMetrics2() {
        return displayMetrics;
    }

    public static float getDensity() {
        // Reads the system resources rather than the metrics cached by init.
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        return density;
    }

    public static int getContextScreenHeight(@androidx.annotation.Nullable Context context) {
        // On screens isLongScreen treats as long (ratio at least 1.97) the real height including
        // system bars is returned; otherwise the height from the context's resources.
        if (!isLongScreen()) {
            return getDisplayHeight(context);
        }
        return getRealScreenHeight(context);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        // After init the cached height is used; before it, the default display is queried through
        // AppContext, using the real size including system decorations on API 17 and up.
        if (displayMetrics != null) return displayMetrics.heightPixels;
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    public static PointF getBottomLeftQuarterPoint() {
        // Integer division happens before the float conversion: on 1080 × 2340 this gives (270 +
        // 0.09, 585 × 3 + 0.09) = (270.09, 1755.09).
        return new PointF((float) (displayMetrics.widthPixels / 4) + 0.09f, (float) (displayMetrics.heightPixels / 4 * 3) + 0.09f);
    }

    public static PointF getLeftMiddlePoint() {
        // 20 px in from the left edge at half the screen height, the half truncated.
        return new PointF(20, displayMetrics.heightPixels / 2);
    }

    public static PointF getBottomRightQuarterPoint() {
        // Same truncation as the bottom-left point: 1080 / 4 × 3 = 810, so x is 810.09.
        return new PointF((float) (displayMetrics.widthPixels / 4 * 3) + 0.09f, (float) (displayMetrics.heightPixels / 4 * 3) + 0.09f);
    }


    public static PointF getRightMiddlePoint() {
        // Mirrors the left-middle point, 20 px in from the right edge.
        return new PointF(displayMetrics.widthPixels - 20, displayMetrics.heightPixels / 2);
    }


    /**
     * context为空时返回0
     */
    public static int getDisplayHeight(@androidx.annotation.Nullable Context context) {
        // Reads the context's resources on every call, so unlike getRealScreenHeight the value is
        // never cached.
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return displayMetrics.heightPixels;
        }

        return 0;
    }

    public static int getRealScreenHeight(@androidx.annotation.Nullable Context context) {
        // 低版本直接返回
        if (Build.VERSION.SDK_INT < 17) {
            return getDisplayHeight(context);
        }

        int orientation;
        if (context != null) {
            orientation = context.getResources().getConfiguration().orientation;
        } else {
            // Without a context the orientation is unknown, so this falls to getDisplayHeight,
            // which returns 0.
            return getDisplayHeight(context);
        }

        // Any orientation other than portrait, including undefined, uses the landscape slot.
        int index = orientation == Configuration.ORIENTATION_PORTRAIT ? PORTRAIT_INDEX : LANDSCAPE_INDEX;
        // The first call per orientation queries the display's real size and stores it; later
        // calls return the cached y even if the display changes. Portrait on a 1080 × 2340 panel
        // caches (1080, 2340) and returns 2340.
        if (cachedRealSizes[index] == null) {
            WindowManager wm = null;
            if (context != null) {
                wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            } else {
                wm = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            }

            // A missing window service falls back to the resource height and caches nothing.
            if (wm == null) {
                return getDisplayHeight(context);
            }
            Display mDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            mDisplay.getRealSize(point);
            cachedRealSizes[index] = point;
        }
        return cachedRealSizes[index].y;
    }

    /**
     * context为空时返回0
     */
    public static int getDisplayWidth(@androidx.annotation.Nullable Context context) {
        // Same rule as getDisplayHeight: 0 for a null context.
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return displayMetrics.widthPixels;
        }

        return 0;
    }


    /**
     * 返回状态栏/通知栏的高度
     * getWindowVisibleDisplayFrame()得到的是当前应用的可见区域，不包括系统状态栏
     * 取不到时通过反射获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        // The visible frame's top edge is the space the status bar takes; it is 0 before the decor
        // view is laid out or in a full-screen window, which triggers the fallback.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = frame.top;
        if (0 == statusHeight) {
            try {
                // The fallback reads the status_bar_height id from the platform's internal dimen
                // class by reflection and resolves it through the activity's resources. Any
                // failure is swallowed and 0 is returned.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");

                int x = Integer.parseInt(field.get(obj).toString());
                statusHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
            }
        }
        return statusHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        // Same fallback as getScreenHeight, returning x instead of y.
        if (displayMetrics != null) return displayMetrics.widthPixels;
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    public static void init(Context context, WindowManager windowManager, boolean enabled) {
        // appContext is kept from the first call that supplies one; later contexts are ignored.
        // The metrics are replaced on every call, so calling again after a rotation refreshes
        // them.
        if (appContext == null) {
            appContext = context;
        }
        // windowManager must be non-null; with no default display the previous metrics, possibly
        // null, stay in place.
        if (windowManager.getDefaultDisplay() != null) {
            displayMetrics = new DisplayMetrics();
            // getMetrics reports the size available to the app, which can be smaller than the real
            // size used by getRealScreenHeight.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        ScreenUtils.enabled = enabled;
    }

    /**
     * Description:判断是否为长屏机型
     */
    public static boolean isLongScreen() {
        if (ratioChecked) {
            return longScreen;
        }
        ratioChecked = true;
        longScreen = false;
        // Below Lollipop the answer is cached as false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // appContext must have been set by init for this call to succeed.
        WindowManager wm = (WindowManager) appContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display mDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            mDisplay.getRealSize(point);
            // Orientation doesn't matter because the longer side is divided by the shorter: 2340 ×
            // 1080 gives 2.17 and counts as long; 1920 × 1080 gives 1.78 and does not.
            float width = point.x >= point.y ? point.x : point.y;
            float height = point.x < point.y ? point.x : point.y;
            float ratio = width / height;
            if (ratio >= 1.97f)
                longScreen = true;
        }
        return longScreen;
    }


    public static boolean isEnabled() {
        return enabled;
    }


    public static boolean isOutsideCenter(MotionEvent event) {
        int offset = 25;
        // True only when the touch lies inside a 50 × 50 px box around the screen centre, edges
        // included: on 1080 × 2340 that is x 515–565 and y 1145–1195.
        return !(event.getX() < (displayMetrics.widthPixels / 2 - offset) || event.getX() > (displayMetrics.widthPixels / 2 + offset) || event.getY() < (displayMetrics.heightPixels / 2 - offset) || event
                .getY() > (displayMetrics.heightPixels / 2 + offset));
    }

    public static boolean isLeftHalf(MotionEvent event) {
        // Strict comparison: on a 1080 px screen x = 540 counts as the right half.
        return event.getX() < displayMetrics.widthPixels / 2;
    }
}
