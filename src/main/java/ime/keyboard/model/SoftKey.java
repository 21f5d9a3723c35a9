/*
 * Holds one soft-keyboard key: its code, label, text, icons, flags and pixel bounds, read through
 * plain getters by the drawing and touch code. Position is stored as ratios and turned into left,
 * top, right and bottom by setKeyboardSize, which has to run before contains, getWidth or
 * getHeight give useful values. Colours and backgrounds come from the key's KeyHint, falling back
 * to null or 0 when the key has none. refreshState changes the case of the label on code-0 keys
 * for shift.
 */
package ime.keyboard.model;

import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * One key of a soft keyboard. Its place is kept as ratios of the keyboard's width (leftRatio,
 * rightRatio) and height (minRatio, maxRatio); setKeyboardSize turns them into pixels.
 */
public class SoftKey {
    /**
     * Pixel bounds: right and bottom are exclusive, as contains shows, and all four stay 0 until
     * setKeyboardSize runs.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int keyCode;
    public String keyLabel;
    /** Where the finger went down on this key, set by the container. */
    public int keyX;
    public int keyY;
    public float minRatio;
    public float maxRatio;
    public float leftRatio;
    public float rightRatio;
    /** Text the key commits; null when it commits its label. */
    public String text;
    public KeyHint hint;

    public String hintLabel = "";
    public String subLabel;
    public Drawable icon;
    public Drawable hintIcon;
    public Drawable balloonIcon;
    public boolean bold;
    public boolean balloon = true;
    public boolean subBalloon;
    public boolean repeatable;
    public int longPressCount;
    public int layoutId;
    public boolean actionKey;
    public boolean symbolKey;

    /**
     * Returns the same field as getKeyCode.
     */
    public int getCode() {
        return keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getLabel() {
        return keyLabel;
    }

    public String getKeyLabel() {
        return keyLabel;
    }

    public void setKeyLabel(String keyLabel) {
        this.keyLabel = keyLabel;
    }

    public String getHintLabel() {
        return hintLabel;
    }

    public String getKeySubLabel() {
        return subLabel;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    /**
     * Half-open test: a key spanning x 0 to 100 takes x = 0 but not x = 100, so two keys sharing
     * an edge never both claim a point on it.
     */
    public boolean contains(int x, int y) {
        return x >= left && x < right && y >= top && y < bottom;
    }

    /**
     * The casts truncate toward zero: leftRatio 0.25 and rightRatio 0.5 on a width of 1080 give
     * left 270 and right 540; a ratio above 1 puts the bound past the keyboard.
     */
    public void setKeyboardSize(int width, int height) {
        left = (int) (leftRatio * width);
        right = (int) (rightRatio * width);
        top = (int) (minRatio * height);
        bottom = (int) (maxRatio * height);
    }

    /**
     * Puts a letter key's label (code 0) into upper or lower case.
     */
    public void refreshState(boolean upperCase) {
        // Only keys with code 0 are recased; a key with any other code, or with no label, keeps
        // its label unchanged.
        if (keyCode != 0 || keyLabel == null) {
            return;
        }
        // Locale.ROOT makes the casing independent of the device's default locale.
        keyLabel = upperCase ? keyLabel.toUpperCase(Locale.ROOT) : keyLabel.toLowerCase(Locale.ROOT);
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getHintIcon() {
        return hintIcon;
    }

    public Drawable getBalloonIcon() {
        return balloonIcon;
    }

    public Drawable getBackground() {
        // Without a hint the key has no background, and the colour getters below return 0.
        return hint == null ? null : hint.background;
    }

    public Drawable getPressedBackground() {
        return hint == null ? null : hint.pressedBackground;
    }

    public int getTextColor() {
        return hint == null ? 0 : hint.textColor;
    }

    public int getPressedTextColor() {
        return hint == null ? 0 : hint.pressedTextColor;
    }

    public int getSubTextColor() {
        return hint == null ? 0 : hint.subTextColor;
    }

    public int getPressedSubTextColor() {
        return hint == null ? 0 : hint.pressedSubTextColor;
    }

    /**
     * Always 0; unlike the other colours it is not read from the hint.
     */
    public int getBgColor() {
        return 0;
    }

    public int getBalloonTextColor() {
        return hint == null ? 0 : hint.balloonTextColor;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean needBalloon() {
        return balloon;
    }

    public boolean hasSubBalloon() {
        return subBalloon;
    }

    /**
     * A key takes a long press when it repeats or when it has a sub-balloon.
     */
    public boolean isLongPressable() {
        return repeatable || subBalloon;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public int getLongPressCount() {
        return longPressCount;
    }

    /** R.xml id of the popup keyboard this key opens on a long press, 0 for none. */
    public int getLayoutId() {
        return layoutId;
    }

    public boolean isActionKey() {
        return actionKey;
    }

    public boolean isSymbolKey() {
        return symbolKey;
    }

    @Override
    public String toString() {
        return "SoftKey{code=" + keyCode + ", label=" + keyLabel + ", [" + left + "," + top + "," + right + ","
                + bottom + "]}";
    }
}
