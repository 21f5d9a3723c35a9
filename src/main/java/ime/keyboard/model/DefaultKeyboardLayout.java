/*
 * Sizes keyboard parts from the screen. applyConfiguration reads the stored scales, screen size
 * and text size level. It sets the candidate area height, derives key widths and gaps as fractions
 * of the shorter screen side, and then copies the configuration. getRowWidth picks a pixel size by
 * orientation and by floating or other service modes; getKeyPaddingWidth and getPopupHeight build
 * on it. updateLayout rereads the display size and pushes the current scale into KeyboardSettings.
 */
package ime.keyboard.model;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;

import app.common.DisplayUtils;
import app.common.Logger2;

/**
 * 默认输入法键盘布局大小
 */
public class DefaultKeyboardLayout extends KeyboardLayoutBase {

    /**
     * Fraction of the screen width used for the landscape size in getRowWidth: a 2400 px wide
     * screen at scale 1.0 gives 568.
     */
    private static final float LANDSCAPE_HEIGHT_RATIO = 0.237f;
    private static final float KEY_HORIZONTAL_GAP_RATIO = 0.02f;
    private static final float KEY_VERTICAL_GAP_RATIO = 0.01f;
    /**
     * Fractions of the shorter screen side: with 1080 px, narrow 86, wide 81, horizontal gap 21
     * and vertical gap 10 after truncation.
     */
    private static final float WIDE_KEY_RATIO = 0.075f;
    private static final float NARROW_KEY_RATIO = 0.08f;

    @Override
    public void updateLayout() {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // Without a WindowManager, the screen size from applyConfiguration stays in place and no
        // scale is saved.
        if (wm == null) {
            return;
        }
        wm.getDefaultDisplay().getSize(outSize);
        screenWidth = outSize.x;
        screenHeight = outSize.y;
        Logger2.logWithTag("SKB", "width=" + screenWidth + ";height=" + screenHeight);
        // The scale is saved for the orientation the display is in now, judged by height exceeding
        // width.
        if (screenHeight > screenWidth) {
            KeyboardSettings.setPortraitScale(portraitScale);
        } else {
            KeyboardSettings.setLandscapeScale(landscapeScale);
        }
    }

    @Override
    public int getRowWidth(int row) {
        int width = 0;
        int mode = configuration.orientation;
        if (Configuration.ORIENTATION_PORTRAIT == mode) {
            if (AppSettings.INSTANCE.isFloatMode()) {
                width = (int) (SizeUtils.dp2px(190.0F) * 1.0F);//悬浮高度固定
            } else if (isImeShowingCandidates()) {
                width = SizeUtils.dp2px(334.0F);
            } else if (isImeComposing()) {
                width = SizeUtils.dp2px(300.0F);
            } else {
                //兼容竖屏拉伸率
                width = (int) (SizeUtils.dp2px(235.0F) * portraitScale);
            }
        } else if (Configuration.ORIENTATION_LANDSCAPE == mode) {
            if (AppSettings.INSTANCE.isFloatMode()) {
                // Floating mode ignores landscapeScale; the docked keyboard multiplies it in.
                width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * LANDSCAPE_HEIGHT_RATIO);
            } else {
                //兼容横屏拉伸率
                width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * LANDSCAPE_HEIGHT_RATIO * landscapeScale);
            }
            Logger2.log("===> 键盘高=" + width);
        }
        return width;
    }

    @Override
    public int getPopupHeight(int letterKeyWidht) {
        return getKeyPaddingWidth(letterKeyWidht) + candidatesAreaHeight;
    }

    @Override
    public void applyConfiguration(Configuration configuration, Context context) {
        this.landscapeScale = KeyboardSettings.getLandscapeScale();
        this.portraitScale = KeyboardSettings.getPortraitScale();
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        Logger2.logWithTag("SKB", "width=" + screenWidth + ";height=" + screenHeight);
        int shortSide;
        // Both branches set the same heights and margin; only isPortrait and which side counts as
        // the shorter side differ.
        if (screenHeight > screenWidth) {
            isPortrait = true;
            candidatesAreaHeight = AppSettings.INSTANCE.isFloatMode() ? DisplayUtils.dpToPxGlobal
                    (40) : DisplayUtils.dpToPxGlobal(42);
            candidatesAreaMargin = DisplayUtils.dpToPxGlobal(14);
            Logger2.logWithTag("SKB", "mCandidatesAreaHeight=" + candidatesAreaHeight);
            shortSide = screenWidth;
        } else {
            isPortrait = false;
            candidatesAreaHeight = AppSettings.INSTANCE.isFloatMode() ? DisplayUtils.dpToPxGlobal
                    (40) : DisplayUtils.dpToPxGlobal(42);
            candidatesAreaMargin = DisplayUtils.dpToPxGlobal(14);
            Logger2.logWithTag("SKB", "mCandidatesAreaHeight=" + candidatesAreaHeight);
            shortSide = screenHeight;
        }

        baseNormalKeyTextSize = normalKeyTextSize = DisplayUtils.dpToPxGlobal(20);
        baseFunctionKeyTextSize = functionKeyTextSize = DisplayUtils.dpToPxGlobal(16);
        baseT9KeyTextSize = notmalKeyTextSizeT9 = DisplayUtils.dpToPxGlobal(18);

        // apply the text size level chosen in the settings
        setCandidateOffset(getTextSizeSetting());

        narrowKeyWidth = (int) (NARROW_KEY_RATIO * shortSide);
        wideKeyWidth = (int) (WIDE_KEY_RATIO * shortSide);
        keyHorizontalGap = (int) (KEY_HORIZONTAL_GAP_RATIO * shortSide);
        keyVerticalGap = (int) (shortSide * KEY_VERTICAL_GAP_RATIO);

        this.configuration.updateFrom(configuration);
    }

    @Override
    public int getKeyTextSize(boolean isKeyWidthLess) {
        if (isKeyWidthLess) {
            return functionKeyTextSize;
        } else {
            return normalKeyTextSize;
        }
    }

    // -1576009728 and -1574961152 are the two key ids that get special sizing
    @Override
    public int getShiftTextSize(int id) {
        if (id != -1576009728 && id != -1574961152) {
            return normalKeyTextSize;
        }
        // For the two special ids the shift size is 90.47% of the normal size, so 63 px gives 56.
        return shiftTextSize = (int) (normalKeyTextSize * 0.9047F);
    }

    @Override
    public int getFunctionKeyWidth(int id) {
        if (id != -1576009728 && id != -1574961152) {
            return functionKeyTextSize;
        }
        return functionKeyWidth = functionKeyTextSize;
    }

    @Override
    public int getCandidateHeight(boolean isKeyWidthLess) {
        if (isKeyWidthLess) {
            return wideKeyWidth;
        } else {
            return narrowKeyWidth;
        }
    }

    @Override
    public int getSymbolTextSize(int id) {
        if (id != -1576009728 && id != -1574961152) {
            if (id != 1342177280) {
                return normalKeyTextSize;
            }
            // Id 1342177280 stores the normal size in emojiKeyWidth, and the two special ids store
            // it in searchKeyWidth; every branch returns the normal key text size.
            return emojiKeyWidth = normalKeyTextSize;
        }
        return searchKeyWidth = normalKeyTextSize;
    }

    @Override
    public int getHintTextSize(int unused) {
        // Hints use 45% of the normal size: 63 px gives 28.
        return (int) (normalKeyTextSize * 0.45f);
    }

    @Override
    public int getKeyPaddingWidth(int letterKeyWidth) {
        // One pixel less than the row width.
        int use = getRowWidth(letterKeyWidth) - 1;
        return use;
    }

    @Override
    public float getKeyWidthScale(int letterKeylevel) {
        float scale = 1.1f;
        return scale;
    }

    @Override
    public int getKeyHeight() {
        return 0;//目前不需要
    }

    @Override
    public float getPopupScale() {
        return DEFAULT_SCALE;
    }

    @Override
    public float getTextScale() {
        return DEFAULT_SCALE;
    }


}
