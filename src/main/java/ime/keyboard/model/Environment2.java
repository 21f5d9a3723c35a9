package ime.keyboard.model;

import android.content.res.Resources;

import app.common.DisplayUtils;

/**
 * The keyboard-metrics singleton: screen size, keyboard and candidate-bar heights, text sizes and
 * scales, the current input mode and its name. Sizes come from Settings and its KeyboardLayout.
 */
public class Environment2 {
    /**
     * The top four bits of the mode pick the layout. isNineKeyboard compares only those bits, so a
     * mode of 0x50000001 still counts as the phone layout.
     */
    private static final int MASK_LAYOUT = 0xf0000000;
    private static final int MODE_PHONE = 0x50000000;

    /**
     * volatile, so the double-checked lock in getInstance never gives another thread a partly
     * built instance.
     */
    private static volatile Environment2 instance;

    public static Environment2 getInstance() {
        if (instance == null) {
            synchronized (Environment2.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new Environment2();
                }
            }
        }
        return instance;
    }

    private Settings settings() {
        return Settings.getInstance();
    }

    /** True when the screen is taller than wide (the layout's compact, portrait keyboard). */
    public boolean isPortrait() {
        return settings().isCompactLayout();
    }

    public float getTextScale() {
        return settings().getTextScale();
    }

    public float getKeyScale() {
        return settings().getKeyScale();
    }

    public float getPopupScale() {
        return settings().getPopupScale();
    }

    public int getKeyboardHeight() {
        return settings().getKeyboardHeight();
    }

    /** The candidate area's height (Settings.getCandidateBarHeight gives the layout's key gap). */
    public int getCandidateBarHeight() {
        return getCandidatesHeight();
    }

    public int getScreenWidth() {
        // Resources.getSystem() gives the whole display's metrics, not this window's, and not any
        // app configuration override.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public int getDisplayWidth() {
        return getScreenWidth();
    }

    public int getKeyboardWidth() {
        return getScreenWidth();
    }

    /** Height of the key rows of a layout: the layout's total row height. */
    public int getSkbHeight(int skbId) {
        return settings().getKeyPaddingWidth(SkbRowType.ROW_FOURTH);
    }

    public int getInputAreaHeight(int skbId) {
        return getSkbHeight(skbId);
    }

    public int getCandidatesHeight() {
        return settings().getKeyboardMinHeight();
    }

    /** Candidate bar and key rows together. */
    public int getHeight() {
        // Layout id 0 is passed for the key rows.
        return getCandidatesHeight() + getSkbHeight(0);
    }

    public int getExtraHeight() {
        return getCandidatesHeight();
    }

    public int getVerticalOffset() {
        // This is the candidate height negated, e.g. -120 for a 120 px candidate area.
        return -getCandidatesHeight();
    }

    public boolean isTablet() {
        return DisplayUtils.isLargeScreen();
    }

    public void setScale(float scale) {
        settings().setLayoutScale(scale);
    }

    /** Puts the keyboard back at its default scale for the current orientation. */
    public void reload() {
        settings().resetLayout();
    }

    /** The digit pad (phone layout) is the nine-key keyboard. */
    public boolean isNineKeyboard() {
        return (settings().getMode() & MASK_LAYOUT) == MODE_PHONE;
    }

    /** The current input mode; label sizes are chosen per mode. */
    public int getLabelSize() {
        return settings().getMode();
    }

    public String getSpaceLabel() {
        return settings().getModeName();
    }

    public int getKeyTextSize(int mode) {
        return settings().getShiftTextSize(mode);
    }

    public int getFuncKeyTextSize(int mode) {
        return settings().getFunctionKeyWidth(mode);
    }

    public int getSubTextSize(int mode) {
        return settings().getHintSize(mode);
    }

    public float getLabelRatio(int mode) {
        return settings().getKeyWidthScale(mode);
    }
}
