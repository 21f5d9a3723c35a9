/*
 * Models one on-screen keyboard as rows of SoftKey objects, built with addRow and then addKey, and
 * answers layout, hit-testing and appearance queries from that model. Each row carries a layer
 * code: rows coded -1 are active in every layer, and other rows only while their code equals
 * currentLayer, which onInputChanged sets through selectLayer. Row extents are kept as ratios
 * (minX/maxX) and converted to pixel top/bottom by resize using the stored width and height. Label
 * methods rewrite key labels in place, and drawables fall back to the SkbTemplate when no override
 * is set.
 */
package ime.keyboard.model;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.common.FloatMath;
import app.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboard {
    private final static String TAG = "d0";
    /**
     * Stays null until the first addRow call, so methods that call rows.size() without a null
     * check need at least one row added first.
     */
    private List<KeyRow> rows;

    private int width;
    private int height;

    /**
     * Together with previousFlag, this decides in onInputChanged whether keys get refreshState
     * calls; setFlags and setAutoUpdate both write it.
     */
    private boolean refreshEnabled;
    private boolean locked;
    private boolean shifted;
    /**
     * Holds the last dot value from setFlags or onInputChanged, so a refresh happens only when
     * that value changes.
     */
    private boolean previousFlag;

    /**
     * Layer code matched against KeyRow.code; it changes only through selectLayer, and only to a
     * code that some row actually has.
     */
    private int currentLayer;
    private int keyboardId;
    private SkbTemplate resources;
    private Drawable keyBackground;
    private Drawable footerBackground;

    private boolean previewEnabled = true;

    private float keyWidthRatio = 0.0f;
    private float keyHeightRatio = 0.0f;

    /**
     * Read by updateKeyLabels on its non-alt path and cleared at the end of every updateKeyLabels
     * call.
     */
    private boolean firstPass = true;

    /**
     * One Rect reused by getPadding, so each call overwrites the values an earlier caller got
     * back.
     */
    private Rect paddingRect = new Rect();

    private int mode;

    public Drawable background;

    public SoftKeyboard(int keyboardId, SkbTemplate resources, int width,
                        int height) {
        this.keyboardId = keyboardId;
        this.resources = resources;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the label of key onto the key at rowIndex/keyIndex; indexes beyond the row list or
     * key list are ignored rather than thrown.
     */
    private void updateKey(int rowIndex, int keyIndex, SoftKey key) {
        if (rows == null || rows.size() <= rowIndex) {
            return;
        }

        List<SoftKey> keyList = rows.get(rowIndex).keys;

        if (keyList.size() <= keyIndex) {
            return;
        }

        keyList.get(keyIndex).setKeyLabel(key.getKeyLabel());
    }

    /**
     * Returns false and leaves currentLayer alone for -1 or for a code that no row has, so an
     * unknown code keeps the previous layer visible.
     */
    private boolean selectLayer(int code) {
        if (-1 == code) {
            return false;
        }

        boolean success = false;
        // Only whether any row carries the code matters here, so the scan stops at the first match
        // from the end.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).code == code) {
                success = true;
                break;
            }
        }

        if (success) {
            currentLayer = code;
        }

        return success;
    }

    /**
     * Starts from zero padding, so a missing background yields all-zero insets; otherwise the
     * drawable fills the rect with its own padding.
     */
    private Rect getPadding() {
        paddingRect.set(0, 0, 0, 0);
        Drawable drawable = getBackground();
        if (drawable == null) {
            return paddingRect;
        }
        drawable.getPadding(paddingRect);
        return paddingRect;
    }

    public int getKeyboardId() {
        return keyboardId;
    }

    public boolean isShifted() {
        return shifted;
    }

    public boolean isFirstPass() {
        return firstPass;
    }

    /**
     * Returns the key that contains (x, y) if one does, otherwise the key whose centre is closest;
     * it returns null when no rows exist or no active row has keys.
     */
    public SoftKey findNearestKey(int x, int y) {
        if (this.rows == null){
            return null;
        }
        int rowCount = this.rows.size();
        for (int i = 0; i < rowCount; i++) {
            KeyRow keyRow = this.rows.get(i);
            int code = keyRow.code;
            // Rows of other layers are never hit, so keys hidden in the current layer cannot be
            // returned.
            if ((-1 == code || code == currentLayer)) {
                if (keyRow.top > y && keyRow.bottom <= y) {
                    continue;
                }
                List<SoftKey> keys = keyRow.keys;
                int count = keys.size();
                for (int j = 0; j < count; j++) {
                    SoftKey key = keys.get(j);
                    // Left and top edges count as inside and right and bottom edges do not, so a
                    // point on a shared border belongs to the key on its right or below.
                    if (key.left <= x && key.top <= y
                            && key.right > x
                            && key.bottom > y) {
                        return key;
                    }
                }
            }
        }
        // Second pass: this runs only when no key contains the point, and it keeps the key with
        // the smallest squared centre distance.
        SoftKey nearestKey = null;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < rowCount; i++) {
            KeyRow keyRow = this.rows.get(i);
            int code = keyRow.code;
            if ((-1 == code || code == currentLayer)) {
                if (keyRow.top > y && keyRow.bottom <= y) {
                    continue;
                }
                float wid = keyRow.maxX - keyRow.minX;

                // Skips a row when its minX minus FloatMath.divideFloat(y, height) exceeds one and
                // a half times the row's minX-to-maxX span.
                float cha = keyRow.minX
                        - FloatMath.divideFloat(y, height);

                if (cha > wid * 1.5) {
                    continue;
                }

                List<SoftKey> keys = keyRow.keys;
                int count = keys.size();
                for (int j = 0; j < count; j++) {
                    SoftKey key = keys.get(j);
                    int cen_x = (key.left + key.right) / 2;
                    int cen_y = (key.top + key.bottom) / 2;
                    int dis_x = cen_x - x;
                    int dis_y = cen_y - y;
                    // Squared distance avoids a square root and keeps the same order; centre (100,
                    // 50) and point (90, 60) give 10*10 + (-10)*(-10) = 200, and a tie keeps the
                    // key found first.
                    float now = dis_x * dis_x + dis_y * dis_y;
                    if (now < min) {
                        min = now;
                        nearestKey = key;
                    }
                }
            }
        }
        return nearestKey;
    }


    public void clearRows() {
        if (rows != null) {
            rows.clear();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFirstPass(boolean firstPass) {
        this.firstPass = firstPass;
    }

    /**
     * The dot argument becomes previousFlag, the baseline that onInputChanged compares the next
     * isShifted value against.
     */
    public void setFlags(boolean locked, boolean shifted, boolean refresh,
                         boolean dot) {
        this.locked = locked;
        this.shifted = shifted;
        this.refreshEnabled = refresh;
        previousFlag = dot;
    }

    public void setKeyBackground(Drawable background) {
        this.keyBackground = background;
    }

    public void setRatios(float widthRatio, float heightRatio) {
        this.keyWidthRatio = widthRatio;
        this.keyHeightRatio = heightRatio;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setFooterBackground(Drawable footerBackground) {
        this.footerBackground = footerBackground;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Recomputes every row's pixel top and bottom from its ratio extents and passes the new size
     * to each key; nothing changes when the size is the same or no rows exist, and in the latter
     * case the stored size is not updated either.
     */
    public void resize(int width, int height) {
        if (rows != null && (width != this.width || height != this.height)) {
            for (int i = 0; i < rows.size(); i++) {
                KeyRow row = rows.get(i);
                // Portrait scales the row extents by width times Environment2's text scale,
                // landscape by height; with minX 0.2, maxX 0.3 and height 600, landscape gives top
                // 120 and bottom 180.
                if (Environment2.getInstance().isPortrait()) {
                    row.bottom = (int) (row.maxX * width * Environment2.getInstance().getTextScale());
                    row.top = (int) (row.minX * width * Environment2.getInstance().getTextScale());
                } else {
                    row.bottom = (int) (row.maxX * height);
                    row.top = (int) (row.minX * height);
                }
                List<SoftKey> keys = row.keys;
                for (int j = 0; j < keys.size(); j++) {
                    keys.get(j).setKeyboardSize(width, height);
                }
            }
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Sets the first key whose label is one of the two switch labels to "ABC" when caps is true or
     * to the other label when false, then returns, so any later matching keys keep their labels.
     */
    public void updateShiftKey(boolean caps) {
        for (int i = 0; i < rows.size(); i++) {
            List<SoftKey> keys = rows.get(i).keys;
            for (int j = 0; j < keys.size(); j++) {
                SoftKey softKey = keys.get(j);
                String label = softKey.getKeyLabel();
                if (label == null) {
                    label = "";
                }

                // A null label is treated as empty above, so keys without labels never match here.
                if (label.equals("A\u0411B") || label.equals("ABC")) {
                    softKey.setKeyLabel(caps ? "ABC"
                            : "A\u0411B");
                    updateKey(i, j, softKey);
                    return;
                }
            }
        }
    }

    // Switches key labels between the base symbols and the alternate symbols.
    public void updateKeyLabels(boolean alt) {
        // Each key is looked up by its current label: the alt switch maps base symbols to their
        // alternates and the else switch maps alternates back, with some answers depending on
        // KeyboardModeManager modes.
        for (int i = 0; i < rows.size(); i++) {
            List<SoftKey> keys = rows.get(i).keys;

            for (int j = 0; j < keys.size(); j++) {
                SoftKey softKey = keys.get(j);
                String label = softKey.getKeyLabel();
                if (label == null) {
                    label = "";
                }

                String replaceLabel = "+";

                // Labels with no case here fall to the default, which sets an empty result and
                // leaves that key unchanged.
                if (alt) {
                    switch (label) {
                        case "!":
                            replaceLabel = "\u2122";
                            break;
                        case "\"":
                            replaceLabel = "\u00ba";
                            break;
                        case "#":
                            replaceLabel = "\u20ac";
                            break;
                        case "$":
                            // The "$" alternate depends on isMode3, so the result differs by mode
                            // while the label in the reverse switch does not.
                            if (KeyboardModeManager.getInstance().isMode3()) {
                                replaceLabel = "\u20b8";
                            } else {
                                replaceLabel = "\u20bd";
                            }
                            break;
                        case "%":
                            replaceLabel = "\u00a5";
                            break;
                        case "&":
                            replaceLabel = "\u20a9";
                            break;
                        case "'":
                            replaceLabel = "\u00b7";
                            break;
                        case "(":
                            replaceLabel = "~";
                            break;
                        case ")":
                            replaceLabel = "\u2026";
                            break;
                        case "*":
                            replaceLabel = "\u03c0";
                            break;
                        case "+":
                            replaceLabel = "\u00a2";
                            break;
                        case "/":
                            replaceLabel = "`";
                            break;
                        case ":":
                            replaceLabel = "|";
                            break;
                        case ";":
                            replaceLabel = "\u00a9";
                            break;
                        case "<":
                            replaceLabel = "\u25b3";
                            break;
                        case "=":
                            replaceLabel = "=";
                            break;
                        case ">":
                            replaceLabel = "\u221a";
                            break;
                        case "?":
                            replaceLabel = "\u00ae";
                            break;
                        case "@":
                            replaceLabel = "\u03b1";
                            break;
                        case "[":
                            replaceLabel = "<";
                            break;
                        case "\\":
                            replaceLabel = "^";
                            break;
                        case "]":
                            replaceLabel = ">";
                            break;
                        case "_":
                            replaceLabel = "\u00a3";
                            break;
                        case "{":
                            replaceLabel = "\u2212";
                            break;
                        case "}":
                            break;
                        case "\u00ab":
                            replaceLabel = "\u00d7";
                            break;
                        case "\u00bb":
                            replaceLabel = "\u00f7";
                            break;
                        case "\u20b8":
                            if (KeyboardModeManager.getInstance().isMode3()) {
                                replaceLabel = "\u20b8";
                            } else {
                                replaceLabel = "$";
                            }
                            break;
                        case "\u2212":
                            if (KeyboardModeManager.getInstance().isMode2()) {
                                replaceLabel = "\u20b8";
                            } else {
                                replaceLabel = "\u20bd";
                            }
                            break;
                        // Besides the label, this key's code is changed to -9; the reverse path
                        // sets it to -3 when "#1?" is switched back.
                        case "=\\<":
                            softKey.setKeyCode(-9);
                            replaceLabel = "#1?";
                            break;
                        case "A\u0411B":
                            if (KeyboardModeManager.getInstance().isMode3()) {
                                replaceLabel = "ABC";
                            } else {
                                replaceLabel = "A\u0411B";
                            }
                            break;
                        default:
                            replaceLabel = "";
                            break;
                    }
                } else {
                    if (firstPass && !label.equals("\u20b8")
                            && !label.equals("A\u0411B")) {
                        continue;
                    }
                    switch (label) {
                        case "$":
                            replaceLabel = "\u20b8";
                            break;
                        case "+":
                            replaceLabel = "}";
                            break;
                        case "<":
                            replaceLabel = "[";
                            break;
                        case "=":
                            replaceLabel = "=";
                            break;
                        case ">":
                            replaceLabel = "]";
                            break;
                        case "^":
                            replaceLabel = "\\";
                            break;
                        case "`":
                            replaceLabel = "/";
                            break;
                        case "|":
                            replaceLabel = ":";
                            break;
                        case "~":
                            replaceLabel = "(";
                            break;
                        case "\u00a2":
                            break;
                        case "\u00a3":
                            replaceLabel = "_";
                            break;
                        case "\u00a5":
                            replaceLabel = "%";
                            break;
                        case "\u00a9":
                            replaceLabel = ";";
                            break;
                        case "\u00ae":
                            replaceLabel = "?";
                            break;
                        case "\u00b7":
                            replaceLabel = "'";
                            break;
                        case "\u00ba":
                            replaceLabel = "\"";
                            break;
                        case "\u00d7":
                            replaceLabel = "\u00ab";
                            break;
                        case "\u00f7":
                            replaceLabel = "\u00bb";
                            break;
                        case "\u03b1":
                            replaceLabel = "@";
                            break;
                        case "\u03c0":
                            replaceLabel = "*";
                            break;
                        case "\u2026":
                            replaceLabel = ")";
                            break;
                        case "\u20a9":
                            replaceLabel = "&";
                            break;
                        case "\u20ac":
                            replaceLabel = "#";
                            break;
                        case "\u20b8":
                            if (KeyboardModeManager.getInstance().isMode3()) {
                                replaceLabel = "$";
                            } else if (KeyboardModeManager.getInstance().isMode2()) {
                                replaceLabel = "\u20bd";
                            } else {
                                replaceLabel = "\u20b8";
                            }
                            break;
                        case "\u20bd":
                            replaceLabel = "-";
                            break;
                        case "\u2122":
                            replaceLabel = "!";
                            break;
                        case "\u2212":
                            replaceLabel = "{";
                            break;
                        case "\u221a":
                            replaceLabel = ">";
                            break;
                        case "\u25b3":
                            replaceLabel = "<";
                            break;
                        // Restores the key code changed by the alt switch, so the label and the
                        // code flip together.
                        case "#1?":
                            softKey.setKeyCode(-3);
                            replaceLabel = "=\\<";
                            break;
                        case "A\u0411B":
                            if (KeyboardModeManager.getInstance().isMode3()) {
                                replaceLabel = "ABC";
                            } else {
                                replaceLabel = "A\u0411B";
                            }
                            break;
                        default:
                            replaceLabel = "";
                            break;
                    }
                }

                // An empty result means no mapping, so the key keeps both its label and its key
                // code.
                if (replaceLabel.isEmpty()) {
                    continue;
                }
                softKey.setKeyLabel(replaceLabel);
                updateKey(i, j, softKey);
            }
        }
        // Cleared after any call, alt or not, so only the first non-alt call uses the restricted
        // filter above.
        firstPass = false;
    }

    /**
     * Appends to the most recently added row, so addRow must come first; it returns false with no
     * rows or a null last row.
     */
    public boolean addKey(SoftKey key) {
        if (rows == null || rows.size() == 0) {
            return false;
        }
        KeyRow row = rows.get(rows.size() - 1);
        if (row == null) {
            return false;
        }
        List<SoftKey> keys = row.keys;
        // The key gets the keyboard size current at this moment; a later resize updates it again.
        key.setKeyboardSize(width, height);
        keys.add(key);
        // Widens the row's ratio extent to cover the key; a row created at 0.4 followed by a key
        // spanning 0.35 to 0.45 ends with minX 0.35 and maxX 0.45.
        if (key.minRatio < row.minX) {
            row.minX = key.minRatio;
        }

        if (key.maxRatio > row.maxX) {
            row.maxX = key.maxRatio;
        }
        return true;
    }

    /**
     * Creates the rows list on first use; minX and maxX both start at positionY, so the extent is
     * empty until addKey widens it.
     */
    public void addRow(int code, float positionY) {
        if (rows == null) {
            rows = new ArrayList<KeyRow>();
        }

        KeyRow row = new KeyRow();
        row.code = code;
        row.minX = positionY;
        row.maxX = positionY;
        row.keys = new ArrayList<>();
        rows.add(row);
    }

    /**
     * Passes the toggle state to every ToggleKey in all rows, whatever their layer, and needs at
     * least one addRow call beforehand.
     */
    public void setToggleOn(int ascii, boolean on) {
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            KeyRow row = rows.get(i);
            List<SoftKey> keys = row.keys;
            int keyCount = keys.size();
            for (int j = 0; j < keyCount; j++) {
                SoftKey key = keys.get(j);
                if (key instanceof ToggleKey) {
                    ToggleKey tkey = (ToggleKey) key;
                    tkey.setToggleOn(ascii, on);
                }
            }
        }
    }

    /**
     * Like setToggleOn, this walks rows of every layer, not only the current one.
     */
    public void setToggleLocked(int ascii, boolean lockedToggle) {
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            KeyRow row = rows.get(i);
            List<SoftKey> keys = row.keys;
            int keyCount = keys.size();
            for (int j = 0; j < keyCount; j++) {
                SoftKey key = keys.get(j);
                if (key instanceof ToggleKey) {
                    ToggleKey tkey = (ToggleKey) key;
                    tkey.setToggleLocked(ascii, lockedToggle);
                }
            }
        }
    }

    /**
     * Moves to the layer named by keyboardRowOffset and then updates the active rows' keys: toggle
     * keys get the incoming codes, and every active key is refreshed when the refresh rule below
     * holds.
     */
    public void onInputChanged(InputModeSwitcher.CandidateState input) {
        if (input == null) {
            return;
        }
        // The boolean result is ignored, so an unknown offset keeps the current layer and the loop
        // below uses it.
        selectLayer(input.keyboardRowOffset);
        boolean toggleChanged = input.isVisible;
        boolean dot = input.isShifted;
        // Refresh needs all three conditions: with isVisible true, refreshEnabled true,
        // previousFlag false and isShifted true it is true, and it is false if isShifted repeats
        // the last value.
        boolean refresh = toggleChanged && refreshEnabled && previousFlag != dot;

        Logger2.logWarning("是否需要刷新键盘:" + refresh);
        int[] codes = input.keyCodes;
        int codesSize = input.candidateCount;
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            KeyRow row = rows.get(i);
            int code = row.code;
            if ((-1 == code || code == currentLayer)) {
                List<SoftKey> keys = row.keys;
                int count = keys.size();
                for (int j = 0; j < count; j++) {
                    SoftKey key = keys.get(j);
                    if (key instanceof ToggleKey) {
                        // Only the first code is locked on and the rest are locked off; codes [5,
                        // 7] with candidateCount 2 give setToggleLocked(5, true) then (7, false).
                        for (int k = 0; k < codesSize; k++) {
                            ToggleKey tkey = (ToggleKey) key;
                            tkey.setToggleLocked(codes[k], k == 0);
                        }
                        // With no incoming codes, the toggle key's toggles are cleared instead.
                        if (codesSize == 0) {
                            ToggleKey tkey = (ToggleKey) key;
                            tkey.clearToggles();
                        }
                    }
                    if (refresh) {
                        key.refreshState(dot);
                    }
                }
            }
        }
        // Stored even when no refresh happened, so the next call compares against this input.
        previousFlag = dot;
    }

    /**
     * An explicitly set key background wins; otherwise the template's highlight background is
     * used.
     */
    public Drawable getKeyBackground() {
        if (keyBackground != null) {
            return keyBackground;
        } else {
            return resources.getHighlightBackground();
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public int getMode() {
        return mode;
    }

    public Drawable getIcon() {
        return resources.getPopupBackground();
    }

    /**
     * Looks up by position across all layers, unlike getRowAt, and returns null instead of
     * throwing for indexes past the end.
     */
    public SoftKey getKey(int row, int key) {
        if (rows == null || rows.size() <= row) {
            return null;
        }
        List<SoftKey> keys = rows.get(row).keys;

        if (keys.size() <= key) {
            return null;
        }
        return keys.get(key);
    }

    /**
     * Returns null both for an index past the end and for a row that belongs to another layer, so
     * callers cannot tell these cases apart.
     */
    public KeyRow getRowAt(int row) {
        if (rows == null || rows.size() <= row) {
            return null;
        }
        KeyRow kRow = rows.get(row);
        int code = kRow.code;
        if ((-1 == code || code == currentLayer)) {
            return kRow;
        }
        return null;
    }

    /**
     * With width ratio 0.1, width 1080 and key scale 1.0 this gives 108; the cast truncates toward
     * zero.
     */
    public int getKeyWidth() {
        Environment2 env = Environment2.getInstance();
        return (int) (keyWidthRatio * width * env.getKeyScale());
    }

    /**
     * Portrait derives the height from the width times the text scale, landscape from the height;
     * ratio 0.1, height 600 and popup scale 1.0 give 60 in landscape.
     */
    public int getKeyHeight() {
        Environment2 env = Environment2.getInstance();
        if (Environment2.getInstance().isPortrait()) {
            return (int) (keyHeightRatio * width * env.getPopupScale() * Environment2.getInstance().getTextScale());
        }
        return (int) (keyHeightRatio * height * env.getPopupScale());
    }

    /**
     * Uses the third row only when it is active in the current layer; otherwise, or when fewer
     * rows exist, the fixed fallback value is returned.
     */
    public float getThirdRowRatio() {
        float aspectRatio = 0.0f;
        KeyRow row = getRowAt(2);
        if (row != null) {
            aspectRatio = row.maxX * width * Environment2.getInstance().getTextScale() / height;
        } else {
            aspectRatio = 0.7071f;
        }

        return aspectRatio;
    }

    /**
     * Same pattern for row 0, but using minX and without the text scale.
     */
    public float getFirstRowRatio() {
        float aspectRatio = 0.0f;
        KeyRow row = getRowAt(0);
        if (row != null) {
            aspectRatio = row.minX * width / height;
        } else {
            aspectRatio = 0.01785f;
        }

        return aspectRatio;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public Drawable getFooterBackground() {
        if (footerBackground != null) {
            return footerBackground;
        } else {
            return resources.getShadowBackground();
        }
    }

    /**
     * Gives the default Object string, since toString below is replaced by the layout dump.
     */
    public String toStringDefault() {
        String infoTtl = super.toString();
        return infoTtl;
    }

    /**
     * Lists the size and row count, prints the key count of each row, and dumps individual keys
     * only for rows holding exactly seven keys.
     */
    @Override
    public String toString() {

        String infoTtl = "------------------SkbInfo----------------------\n";
        infoTtl += "Width: " + String.valueOf(width) + "\n";
        infoTtl += "Height: " + String.valueOf(height) + "\n";
        infoTtl += "KeyRowNum: " + (this.rows == null ? "0" : String.valueOf(this.rows.size())) + "\n";
        if (this.rows == null){
            infoTtl += "-----------------------------------------------\n";
            return infoTtl;
        }
        int rowNum = this.rows.size();
        infoTtl += "rowNum: " + rowNum + "\n";
        for (int i = 0; i < rowNum; i++) {
            KeyRow keyRow = this.rows.get(i);
            List<SoftKey> keyList = keyRow.keys;
            int keyNum = keyList.size();
            infoTtl += "KeyNum:" + keyNum + "\n";
            for (int j = 0; j < keyList.size(); j++) {
                // Rows with any other key count contribute only their "KeyNum" line.
                if (keyNum == 7) {
                    infoTtl += "-key " + String.valueOf(j) + ":" + keyList.get(j).toString();
                }
            }
        }
        infoTtl += "-----------------------------------------------\n";
        return infoTtl;
    }

    public int getRowCount() {
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    public Drawable getBackground() {
        if (background != null) {
            return background;
        } else {
            return resources.getBackground();
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Adds the background's top and bottom insets; height 600 with insets 10 and 12 gives 622, or
     * 600 when there is no background.
     */
    public int getPaddedHeight() {
        Rect rect = getPadding();
        return height + rect.top + rect.bottom;
    }

    public int getPaddedWidth() {
        Rect rect = getPadding();
        return width + rect.left + rect.right;
    }

    private Drawable customBalloonBackground;
    private float symbolTopPercent;
    private float symbolBottomPercent;
    private float marginHorizontal;
    private float marginVertical;
    private int pausedMode;
    private boolean paused;

    /** Horizontal gap inside each key, in pixels: the template's gapX ratio of the width. */
    public int getKeyPadding() {
        return (int) (resources.getGapX() * width);
    }

    /**
     * Truncated like getKeyPadding; gapY 0.02 with height 600 gives 12.
     */
    public int getVerticalGap() {
        return (int) (resources.getGapY() * height);
    }

    public Drawable getBalloonBackground() {
        return resources.getPopupBackground();
    }

    public Drawable getCustomBalloonBackground() {
        return customBalloonBackground;
    }

    public void setCustomBalloonBackground(Drawable background) {
        customBalloonBackground = background;
    }

    public int getPopupWidth() {
        return width;
    }

    public int getPopupHeight() {
        return height;
    }

    /** Idle unless updates are paused for a mode (enableMode) and not yet resumed (disableMode). */
    public boolean isIdle() {
        return !paused;
    }

    /**
     * A second call replaces the paused mode, so only the latest mode can later resume updates
     * through disableMode.
     */
    public void enableMode(int mode, boolean refresh) {
        pausedMode = mode;
        paused = true;
    }

    /**
     * Does nothing unless mode equals the one given to the latest enableMode.
     */
    public void disableMode(int mode, boolean refresh) {
        if (pausedMode == mode) {
            paused = false;
        }
    }

    public void setAutoUpdate(boolean autoUpdate) {
        refreshEnabled = autoUpdate;
    }

    public void setShifted(boolean shifted) {
        this.shifted = shifted;
    }

    public void setCapsLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSymbolPercents(float top, float bottom) {
        symbolTopPercent = top;
        symbolBottomPercent = bottom;
    }

    public float getSymbolTopPercent() {
        return symbolTopPercent;
    }

    public float getSymbolBottomPercent() {
        return symbolBottomPercent;
    }

    public void setMargins(float horizontal, float vertical) {
        marginHorizontal = horizontal;
        marginVertical = vertical;
    }

    /**
     * Margins are stored as ratios; 0.05 with width 1080 gives 54 pixels.
     */
    public int getMarginHorizontal() {
        return (int) (marginHorizontal * width);
    }

    public int getMarginVertical() {
        return (int) (marginVertical * height);
    }

    /**
     * One keyboard row as built by addRow and addKey; minX and maxX are ratios, and top and bottom
     * are pixels set only by resize.
     */
    public class KeyRow {
        public static final int NO_CODE = 0;

        /**
         * Matches the literal -1 that the layer checks treat as active in every layer.
         */
        public static final int ANY_CODE = -1;
        public int code;
        public List<SoftKey> keys;
        /**
         * Ratio extent spanning all keys added to the row; resize multiplies it by the width or
         * height to get top and bottom.
         */
        public float minX;
        public float maxX;
        public int bottom;
        public int top;
    }
}
