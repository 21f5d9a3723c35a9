package ime.keyboard.model;

import android.graphics.drawable.Drawable;

/**
 * A key type of a template: the backgrounds and text colours that the keys naming this type share.
 * keyIndex is the type's position in the template; type is the id the layouts name.
 */
public class KeyHint {
    public int keyIndex;
    public int type;
    public Drawable background;
    public Drawable pressedBackground;
    public int textColor;
    public int pressedTextColor;
    public int subTextColor;
    public int pressedSubTextColor;
    public int balloonTextColor;

    /**
     * keyCode is stored as type. keyIndex and every colour stay 0 until the loader sets them.
     */
    public KeyHint(int keyCode, Drawable fgUp, Drawable fgDown) {
        this.type = keyCode;
        this.background = fgUp;
        this.pressedBackground = fgDown;
    }
}
