/*
 * Turns the display size into keyboard pixel sizes. A screen taller than wide uses a reference
 * height: the smaller of the screen height and the width divided by 0.5625. Any other screen uses
 * its height. applyConfiguration reads both scales from KeyboardSettings and stores the context.
 * It then fills the key height, candidate-area sizes, text sizes, key widths and gaps.
 * updateLayout later re-reads the display and recomputes only the key height, using the context
 * and scales applyConfiguration stored. The getters only read these fields; a few also copy a
 * shared size into a per-mode field before returning it.
 */
package ime.keyboard.model;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Log;
import android.view.WindowManager;

import app.common.Logger2;

/**
 * Computes key, candidate and text sizes from the display size and the stored portrait or
 * landscape scale. Every size stays zero until applyConfiguration or updateLayout has run.
 */
public class DefaultKeyboardLayout2 extends KeyboardLayoutBase {

    /**
     * Used only when the screen is not taller than wide: key height = screen height × landscape
     * scale × 0.12, e.g. 1080 × 1.0 × 0.12 = 129 px after truncation.
     */
    private static final float KEY_HEIGHT_RATIO_PORTRAIT = 0.12F;
    /**
     * Portrait key height per unit of reference height and scale: a 1920 px reference at scale 1.0
     * gives (int)(1920 × 0.095625) = 183 px.
     */
    private static final double KEY_HEIGHT_FACTOR = 0.095625;

    /**
     * Portrait candidate-area height from the reference height: 1920 × 0.0625 = 120 px.
     */
    private static final float CANDIDATE_HEIGHT_RATIO = 0.0625F;
    private static final float PINYIN_HEIGHT_RATIO = 0.02F;

    /**
     * Function-key text size from the text reference (screen width in portrait): 1080 × 0.05 = 54
     * px.
     */
    private static final float KEY_TEXT_RATIO = 0.05F;
    /**
     * In landscape this and the next ratio size the candidate area, not text: height 1080 × 0.1 =
     * 108 px and margin 1080 × 0.04 = 43 px.
     */
    private static final float CANDIDATE_TEXT_RATIO = 0.1F;
    private static final float PINYIN_TEXT_RATIO = 0.04F;

    /**
     * Gives the portrait candidate margin from the reference height, and the horizontal key gap
     * from the text reference in both orientations: 1080 × 0.02 = 21 px.
     */
    private static final float CANDIDATE_GAP_RATIO = 0.02F;
    /**
     * Vertical key gap: 1080 × 0.01 = 10 px.
     */
    private static final float KEY_GAP_RATIO = 0.01F;

    /**
     * Normal key text size: 1080 × 0.065 = 70 px.
     */
    private static final float TEXT_SIZE_RATIO = 0.065F;

    private static final float ICON_SIZE_RATIO = 0.05F;

    private static final float KEY_PADDING_RATIO = 0.06F;

    private static final float HINT_TEXT_RATIO = 0.045F;

    private static final float SHIFT_TEXT_RATIO = 0.05F;
    /**
     * These two widths are what getCandidateHeight returns: 1080 × 0.08 = 86 px for the narrow
     * case and 1080 × 0.075 = 81 px for the wide one.
     */
    private static final float KEY_WIDTH_RATIO = 0.08F;
    private static final float FUNCTION_KEY_WIDTH_RATIO = 0.075F;

    /**
     * topPadding holds the key height that getKeyHeight and getRowWidth use; the other fields only
     * receive copies written by the size getters.
     */
    private int topPadding, t9KeyTextSize, searchKeyTextSize, actionKeyTextSize, popupTextSize, deleteKeyTextSize, emojiKeyTextSize;


    @Override
    public void updateLayout() {
        // The string equals Context.WINDOW_SERVICE; without a window manager the method returns
        // and every stored size keeps its old value.
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        Point point = new Point();
        if (windowManager == null) {
            return;
        }
        windowManager.getDefaultDisplay().getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        Logger2.logWithTag("SKB", "width=" + this.screenWidth + ";height=" + this.screenHeight);
        // Same orientation test and reference-height formula as applyConfiguration, so both
        // methods give the same key height for the same display and scale.
        if (this.screenHeight > this.screenWidth) {
            // 参考尺寸：屏幕高度与按 9:16 由宽度换算的高度中较小者
            float refDimension = (int) Math.min(this.screenHeight, this.screenWidth / 0.5625);
            float scale = portraitScale;
            this.topPadding = (int) (refDimension * scale * KEY_HEIGHT_FACTOR);
            KeyboardSettings.setPortraitScale(scale);
        } else {
            float scale = landscapeScale;
            this.topPadding = (int) (this.screenHeight * scale * KEY_HEIGHT_RATIO_PORTRAIT);
            KeyboardSettings.setLandscapeScale(scale);
        }
    }

    @Override
    public int getRowWidth(@SkbRowType int rowNum) {
        int rowWidth;
        // Four rows when the IME shows neither candidates nor a composing span, otherwise five;
        // rowNum does not affect the result.
        if (!isImeShowingCandidates() && !isImeComposing()) {
            rowWidth = 4;
        } else {
            rowWidth = 5;
        }

        // 1 and 2 are Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE; any other
        // orientation, such as undefined, returns 0. Example: 183 px keys × 5 rows = 915.
        int orientation = configuration.orientation;
        float rowsHeight;
        if (1 == orientation) {
            rowsHeight = this.topPadding * (float) rowWidth;
        } else {
            if (2 != orientation) {
                return 0;
            }

            rowsHeight = this.topPadding * (float) rowWidth;
        }

        return (int) rowsHeight;
    }

    @Override
    public int getPopupHeight(int rowNum) {
        // Candidate height plus one less than the row total, e.g. 120 + (915 − 1) = 1034 px.
        return this.candidatesAreaHeight + getKeyPaddingWidth(rowNum);
    }
    @Override
    public int getKeyHeight() {
        return topPadding;
    }

   @Override
    public float getPopupScale() {
        // Landscape popups are drawn at 70 %; every other orientation uses full size.
        if (2 == configuration.orientation) {
            return 0.7F;
        } else {
            return 1.0F;
        }
    }
    @Override
    public void applyConfiguration(Configuration newConfig, Context context) {
        // Scales are read before the branch so that both orientations have a current value; each
        // branch writes its own scale back.
        landscapeScale = KeyboardSettings.getLandscapeScale();
        portraitScale = KeyboardSettings.getPortraitScale();
        this.context = context;
        // Uses the resource display metrics here, where updateLayout uses the window manager's
        // display size.
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        Logger2.logWithTag("SKB", "width=" + this.screenWidth + ";height=" + this.screenHeight);
        int refDimension;

        if (this.screenHeight > this.screenWidth) {
            this.isPortrait = true;
            // 参考尺寸：屏幕高度与按 9:16 由宽度换算的高度中较小者
            refDimension = (int) Math.min(this.screenHeight, this.screenWidth / 0.5625);
            this.topPadding = (int) (portraitScale * refDimension * KEY_HEIGHT_FACTOR);
            Logger2.logWithTag("SKB", "mKeyHeight=" + this.topPadding);

            // Candidate area and margin come from the reference height: 1920 gives 120 px and 38
            // px.
            this.candidatesAreaHeight = (int) (refDimension * CANDIDATE_HEIGHT_RATIO);
            candidatesAreaMargin = (int) (refDimension * CANDIDATE_GAP_RATIO);
            Logger2.logWithTag("SKB","mCandidatesAreaHeight=" + this.candidatesAreaHeight);
            Logger2.logWithTag("SKB","mCandidatesPinyinAreaHeight=" + candidatesAreaMargin);

            // From here the text sizes, key widths and gaps use the screen width in portrait. In
            // landscape they use the screen height, so both cases measure the shorter side.
            refDimension = this.screenWidth;
            KeyboardSettings.setPortraitScale(portraitScale);
        } else {
            this.isPortrait = false;
            this.topPadding = (int) (this.screenHeight* landscapeScale * KEY_HEIGHT_RATIO_PORTRAIT);
            Log.d("SKB", "mKeyHeight=" + this.topPadding);


            this.candidatesAreaHeight = (int) (this.screenHeight * CANDIDATE_TEXT_RATIO);
            candidatesAreaMargin = (int) (this.screenHeight * PINYIN_TEXT_RATIO);
            Logger2.logWithTag("SKB","mCandidatesAreaHeight=" + this.candidatesAreaHeight);
            Logger2.logWithTag("SKB","mCandidatesPinyinAreaHeight=" + candidatesAreaMargin);
            refDimension = this.screenHeight;

            KeyboardSettings.setLandscapeScale(landscapeScale);
        }


        this.normalKeyTextSize = (int)((float)refDimension * TEXT_SIZE_RATIO);
        this.functionKeyTextSize = (int)((float)refDimension * KEY_TEXT_RATIO);

        Logger2.logWithTag("SKB", "mNormalKeyTextSize=" + this.normalKeyTextSize);

        this.t9KeyTextSize = this.functionKeyTextSize;
        this.narrowKeyWidth = (int)((float)refDimension * KEY_WIDTH_RATIO);
        this.wideKeyWidth = (int)((float)refDimension * FUNCTION_KEY_WIDTH_RATIO);
        this.baseT9KeyTextSize = this.functionKeyTextSize;
        this.baseNormalKeyTextSize = this.normalKeyTextSize;
        this.keyHorizontalGap = (int)((float)refDimension * CANDIDATE_GAP_RATIO);
        this.keyVerticalGap = (int)((float)refDimension * KEY_GAP_RATIO);
        // Runs after the key sizes are set, passing the base class's text-size setting as the
        // candidate offset.
        setCandidateOffset(getTextSizeSetting());
        // Updated last; getRowWidth and getPopupScale read the orientation from this
        // configuration, while the sizes above were chosen by comparing width and height.
        this.configuration.updateFrom(newConfig);
    }


    @Override
    public int getKeyTextSize(boolean isSpecial) {
        // True selects the function-key size (54 px at 1080), false the normal size (70 px).
        return isSpecial ? this.functionKeyTextSize : this.normalKeyTextSize;
    }

    @Override
    public int getShiftTextSize(int inputMode) {
        switch(inputMode) {
            default:
                return this.normalKeyTextSize;
            case InputModeSwitcher.MODE_EN_UPPER_ALT:
            case InputModeSwitcher.MODE_EN_UPPER:
                // The two upper-case English modes shrink shift text to 86 %: 70 × 0.86 = 60 px.
                this.searchKeyTextSize = (int)((float)this.normalKeyTextSize * 0.86F);
                return this.searchKeyTextSize;
        }
    }

    @Override
    public int getFunctionKeyWidth(int inputMode) {
        // Every mode gets the function-key text size; the listed cases only record it in a field
        // before returning it.
        switch(inputMode) {
            default:
                return this.functionKeyTextSize;
            case InputModeSwitcher.MODE_EN_UPPER_ALT:
            case InputModeSwitcher.MODE_EN_UPPER:
                this.actionKeyTextSize = this.functionKeyTextSize;
                return this.actionKeyTextSize;
            case InputModeSwitcher.MODE_PHONE_ALT:
                this.popupTextSize = this.functionKeyTextSize;
                return this.popupTextSize;
        }
    }

    @Override
    public int getCandidateHeight(boolean isLong) {
        // Returns key widths as candidate heights: isLong picks the wide-key value.
        return isLong ? this.wideKeyWidth : this.narrowKeyWidth;
    }

    @Override
    public int getSymbolTextSize(int inputMode) {
        // Every mode gets the normal key text size; the listed cases only record it in a field
        // first.
        switch(inputMode) {
            default:
                return this.normalKeyTextSize;
            case InputModeSwitcher.MODE_EN_UPPER_ALT:
            case InputModeSwitcher.MODE_EN_UPPER:
                this.deleteKeyTextSize = this.normalKeyTextSize;
                return this.deleteKeyTextSize;
            case InputModeSwitcher.MODE_PHONE_ALT:
                this.emojiKeyTextSize = this.normalKeyTextSize;
                return this.emojiKeyTextSize;
        }
    }

    @Override
    public int getHintTextSize(int inputMode) {
        // 45 % of normal text in every mode: 70 × 0.45 = 31 px.
        return (int)((float)this.normalKeyTextSize * 0.45F);
    }

    @Override
    public int getKeyPaddingWidth(int row) {
        // One pixel less than getRowWidth for the same row.
        return getRowWidth(row) - 1;
    }

    @Override
    public float getKeyWidthScale(int rowNum) {
        // Constant for every row.
        return 1.1F;
    }

    @Override
    public float getTextScale() {
        return 1.0F;
    }
}
