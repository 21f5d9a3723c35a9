/*
 * Shared state and defaults for keyboard layout implementations, kept in public fields that
 * subclasses fill, mostly in their applyConfiguration. setScale and reset change the scale of the
 * current orientation, chosen by isPortrait, and then call updateLayout, an empty hook here.
 * setCandidateOffset turns the text size level into a pixel offset added to the base text sizes.
 * Some getters return fields with different names: getKeyboardHeight returns keyHorizontalGap,
 * getCandidateAreaHeight returns keyVerticalGap and getPaddingY returns candidatesAreaHeight.
 */
package ime.keyboard.model;

import android.content.Context;
import android.content.res.Configuration;

import com.draviria.universal.inputmethod.input.MainInputIME;

import app.common.FloatMath;
import app.common.DisplayUtils;
import app.common.Logger2;
import app.common.SharedPrefs;

public abstract class KeyboardLayoutBase implements KeyboardLayout {
    public Configuration configuration;
    public Context context;
    /**
     * Scale of 1.0 means unscaled; both scales start here, and reset and setScale fall back to it.
     */
    public static final float DEFAULT_SCALE = 1.0F;
    public float landscapeScale;
    public int screenHeight;
    public int screenWidth;
    public boolean isPortrait;
    public float portraitScale;
    public int paddingY;
    public int keyHorizontalGap; // also referred to as keyboard height
    public int keyHeight;
    public int narrowKeyWidth;
    public int wideKeyWidth;
    public int keyVerticalGap; // also referred to as candidate area height
    public int baseNormalKeyTextSize;
    public int baseT9KeyTextSize;
    public int baseFunctionKeyTextSize;
    public int normalKeyTextSize;
    public int notmalKeyTextSizeT9;
    public int functionKeyTextSize;
    public int normalKeyWidth;
    public int functionKeyWidth;
    public int shiftTextSize;
    public int deleteKeyWidth;
    public int toolbarHeight;
    public int spacing;
    public int candidatesAreaHeight;
    public int candidatesAreaMargin;
    public int searchKeyWidth;
    public int emojiKeyWidth;
    public int languageSwitchKeyWidth;

    public KeyboardLayoutBase() {
        // Level 3 is the default when the preference is missing and is also the level that adds no
        // offset in setCandidateOffset.
        mCurRate = SharedPrefs.getInt2("wait_kb_text_size_value", 3);
        Logger2.logWithTag("Logger", "mCurRate=" + mCurRate);
        configuration = new Configuration();
        this.isPortrait = true;
        this.portraitScale = DEFAULT_SCALE;
        this.landscapeScale = DEFAULT_SCALE;
    }

    public int mCurRate;

    public int getTextSizeSetting() {
        int value = SharedPrefs.getInt2("wait_kb_text_size_value", 3);
        return value;
    }

    /**
     * Reports the running service's calculatorShown flag, or false when no service instance
     * exists.
     */
    public boolean isImeComposing() {
        MainInputIME instance = MainInputIME.getInstance();
        if (instance != null) {
            return instance.calculatorShown;
        } else {
            return false;
        }
    }

    /**
     * Reports the running service's keySoundVisible flag, or false when no service instance
     * exists.
     */
    public boolean isImeShowingCandidates() {
        MainInputIME instance = MainInputIME.getInstance();
        if (instance != null) {
            return instance.keySoundVisible;
        } else {
            return false;
        }
    }

    @Override
    public int getKeyWidthPx() {
        return  this.screenHeight;
    }

    @Override
    public void setScale(float scale) {
        // Non-positive factors are replaced by DEFAULT_SCALE. The factor and the stored scale for
        // the current orientation go to FloatMath.multiplyFloat, and its result is stored before
        // the layout is recomputed.
        if (scale <= 0)
            scale = DEFAULT_SCALE;
        //设置缩放保存 横竖屏
        if (isPortrait) {
            this.portraitScale = FloatMath.multiplyFloat(scale, this.portraitScale);
        } else {
            this.landscapeScale = FloatMath.multiplyFloat(scale, this.landscapeScale);
        }
        Logger2.logWithTag("updateKeyboardHeight", "updateKeyboardHeight scale " + scale + " landscapeScale: " + landscapeScale + " portraitScale: " + portraitScale);
        //将拉伸率应用到布局中
        this.updateLayout();
    }

    // Recomputes the layout after a scale change; subclasses fill this in.
    public void updateLayout() {

    }

    @Override
    public int getKeyboardHeight() {
        return keyHorizontalGap;
    }

    @Override
    public int getCandidateAreaHeight() {
        return keyVerticalGap;
    }

    @Override
    public float getLayoutScaleFactor() {
        return portraitScale;
    }

    @Override
    public void reset() {
        // Only the current orientation's scale returns to 1.0; the other keeps its value.
        if (isPortrait) {
            portraitScale = DEFAULT_SCALE;
        } else {
            landscapeScale = DEFAULT_SCALE;
        }
        updateLayout();
    }

    /**
     * The user's keyboard scale for the current orientation.
     */
    @Override
    public float getKeyScale() {
        return isPortrait ? portraitScale : landscapeScale;
    }

    @Override
    public int getIconSize() {
        return screenWidth;
    }

    @Override
    public boolean isFullscreen() {
        return isPortrait;
    }

    public float getLandscapeScale() {
        return landscapeScale;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public void setCandidateOffset(int textSizeLevel) {
        // mCurRate keeps the requested level even when floating mode overrides it. The level is
        // shifted so that 3 is neutral, and each step is 1.5 dp. For example, level 5 adds 2
        // steps, or 3 dp, to each base size, while floating mode's forced level 1 subtracts 2
        // steps. The base sizes must already be set.
        mCurRate = textSizeLevel;
        int step = DisplayUtils.dpToPxGlobal(1.5F);

        // the floating keyboard always uses text size level 1
        if (AppSettings.INSTANCE.isFloatMode()) {
            textSizeLevel = 1;
        }
        textSizeLevel -= 3;

        int keyTextSizeOffset = textSizeLevel * step;

        this.normalKeyTextSize = this.baseNormalKeyTextSize + keyTextSizeOffset;
        this.notmalKeyTextSizeT9 = this.baseT9KeyTextSize + keyTextSizeOffset;
        this.functionKeyTextSize = this.baseFunctionKeyTextSize + keyTextSizeOffset;

        Logger2.logWithTag("Logger", "mNormalKeyTextSize=" + normalKeyTextSize + " mNotmalKeyTextSizeT9=" + notmalKeyTextSizeT9 + " mFunctionKeyTextSize=" + functionKeyTextSize);
    }

    @Override
    public int getPaddingY() {
        return candidatesAreaHeight;
    }
}
