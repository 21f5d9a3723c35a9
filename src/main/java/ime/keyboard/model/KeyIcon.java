package ime.keyboard.model;

import android.graphics.drawable.Drawable;

/**
 * Icons for the drawable keys
 */
public class KeyIcon {
    public Drawable pressedIcon;
    public Drawable icon;
    public Drawable activeIcon;
    /**
     * Key code this entry is stored and looked up by; SkbTemplate keeps its list ascending on this
     * field.
     */
    public int keyCode;
}
