/*
 * Holds the shared drawables and gaps of one keyboard template plus three lookup tables. Key icons
 * are kept sorted by key code and backgrounds by position, so the find methods scan from the start
 * and stop as soon as they pass the wanted value. Soft keys are kept as a list whose index equals
 * each key's keyIndex. Callers fill the template through the add and set methods, then read it
 * through the find and get methods.
 */
package ime.keyboard.model;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.common.Logger2;

import java.util.Vector;

/**
 * Skb键盘模板，负责管理键盘资源。
 */
public class SkbTemplate {

    private int templateId;

    private Drawable background;
    private Drawable popupBackground;

    private Drawable highlightBackground; //高亮
    private Drawable shadowBackground;//投影
    private float gapX;
    private float gapY;

    /**
     * Indexed by keyIndex; addSoftKey only accepts the key whose keyIndex equals the current size.
     */
    private Vector<KeyHint> softKeys;
    private Vector<KeyIcon> keyIcons; // 按键图
    private Vector<PositionedBackground> backgrounds; // 按键背景图

    public SkbTemplate(int templateId) {
        // Gaps stay 0 until setGaps is called.
        gapX = gapY = 0;
        this.templateId = templateId;
        softKeys = new Vector<KeyHint>();
        keyIcons = new Vector<KeyIcon>();
        backgrounds = new Vector<PositionedBackground>();
    }

    /**
     * Inserts before the first entry whose position is not smaller, keeping ascending order; e.g.
     * positions [1,3] plus 2 gives [1,2,3]. A duplicate position goes before the older entry, so
     * findBackground returns the newest one. Null keys are ignored.
     */
    public void addBackground(int position, SoftKey key) {
        if (key == null) {
            return;
        }
        PositionedBackground pb = new PositionedBackground();
        pb.position = position;
        pb.background = key;
        int cnt = backgrounds.size();
        int index = 0;
        while (index < cnt && backgrounds.get(index).position < position) {
            index++;
        }
        backgrounds.add(index, pb);
        Logger2.logWithTag("SkbTemplate", backgrounds.toString());
    }

    /**
     * Add Key Icon according to keycode.
     *
     * @param keyCode    key code.
     * @param icon       normal icon.
     * @param pressIcon  pressed icon.
     * @param activeIcon active icon.
     */
    public void addKeyIcon(int keyCode, Drawable icon, Drawable pressIcon, Drawable activeIcon) {
        // Entries need both a normal and a pressed icon; activeIcon may be null, and
        // findActiveIcon then returns null for that code.
        if (icon == null || pressIcon == null) {
            return;
        }

        KeyIcon keyIcon = new KeyIcon();
        keyIcon.icon = icon;
        keyIcon.pressedIcon = pressIcon;
        keyIcon.activeIcon = activeIcon;
        keyIcon.keyCode = keyCode;
        int cnt = this.keyIcons.size();
        int index = 0;
        // Same sorted insertion as addBackground, ordered by keyCode; a repeated code lands in
        // front, so the newest icon set is found first.
        while (index < cnt && this.keyIcons.get(index).keyCode < keyCode) {
            index++;
        }
        Log.d("SkbTemplate", "addkeyCode=" + keyCode + "icon" + icon.toString());
        this.keyIcons.add(index, keyIcon);
    }

    public boolean addSoftKey(KeyHint softKey) {
        // Keys must arrive in keyIndex order 0, 1, 2...; with three keys stored, a key with
        // keyIndex 5 is rejected and false returned.
        if (softKeys.size() != softKey.keyIndex) {
            return false;
        }
        softKeys.add(softKey);
        return true;
    }

    /**
     * Only builds the key; it is not added to the template until passed to addSoftKey.
     */
    public KeyHint createSoftKey(int keyCode, Drawable fgUp, Drawable fgDown) {
        KeyHint key = new KeyHint(keyCode, fgUp, fgDown);
        return key;
    }

    public Drawable getHighlightBackground() {
        return highlightBackground;
    }

    public Drawable getShadowBackground() {
        return shadowBackground;
    }

    public SoftKey findBackground(int position) {
        int cnt = backgrounds.size();
        PositionedBackground pb;
        for (int i = 0; i < cnt; i++) {
            pb = backgrounds.get(i);
            // Because entries are sorted, passing a larger position means no match exists, so the
            // loop returns null early.
            if (pb.position < position) {
                continue;
            } else if (pb.position == position) {
                return pb.background;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Find normal icon by key code.
     *
     * @see #findPressedIcon(int)
     * @see #findActiveIcon(int)
     */
    public Drawable findKeyIcon(int keyCode) {
        int cnt = keyIcons.size();
        KeyIcon ki;
        for (int i = 0; i < cnt; i++) {
            ki = keyIcons.get(i);
            // Same early-exit scan as findBackground, relying on keyIcons being sorted by
            // addKeyIcon.
            if (ki.keyCode < keyCode) {
                continue;
            } else if (ki.keyCode == keyCode) {
                return ki.icon;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Find pressed icon by key code.
     */
    public Drawable findPressedIcon(int keyCode) {
        int cnt = keyIcons.size();
        KeyIcon ki;
        for (int i = 0; i < cnt; i++) {
            ki = keyIcons.get(i);
            if (ki.keyCode < keyCode) {
                continue;
            } else if (ki.keyCode == keyCode) {
                return ki.pressedIcon;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Find active icon by key code.
     */
    public Drawable findActiveIcon(int keyCode) {
        int cnt = keyIcons.size();
        KeyIcon ki;
        for (int i = 0; i < cnt; i++) {
            ki = keyIcons.get(i);
            if (ki.keyCode < keyCode) {
                continue;
            } else if (ki.keyCode == keyCode) {
                return ki.activeIcon;
            } else {
                return null;
            }
        }
        return null;
    }

    public KeyHint getSoftKey(int keyId) {
        // Out-of-range ids yield null instead of throwing.
        if (keyId < 0 || keyId >= softKeys.size()) {
            return null;
        }
        return softKeys.elementAt(keyId);
    }

    public Drawable getPopupBackground() {
        return popupBackground;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getTemplateId() {
        return templateId;
    }

    public float getGapX() {
        return gapX;
    }

    public float getGapY() {
        return gapY;
    }

    public void setBackgrounds(Drawable background, Drawable highlightBackground, Drawable shadowBackground, Drawable popupBackground) {
        this.background = background;
        this.highlightBackground = highlightBackground;
        this.shadowBackground = shadowBackground;
        this.popupBackground = popupBackground;
    }

    public void setGaps(float gapX, float gapY) {
        this.gapX = gapX;
        this.gapY = gapY;
    }
}
