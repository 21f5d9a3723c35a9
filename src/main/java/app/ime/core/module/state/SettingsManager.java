/*
 * Holds process-wide text and mode state in one lazily created singleton. updateText records
 * whether the latest text is empty and passes that text to a registered TextListener. isModeOne
 * and hasNewText report their flags only while mode is MODE_ONE, and checkMode drops mode back to
 * MODE_TWO once no new text is pending. The setters write the fields directly, with no validation.
 */
package app.ime.core.module.state;

import android.text.TextUtils;

public class SettingsManager {
    private static SettingsManager instance;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final String LAST_APP_VERSION_CODE_KEY = "com.draviria.universal.inputmethod.expression.expression.LAST_APP_VERSION_CODE";

    /**
     * Starts at MODE_TWO, so the mode-gated queries return false until setMode(MODE_ONE) is
     * called.
     */
    private int mode = MODE_TWO;
    private boolean hasNewText = false;
    private boolean textPresent = false;
    private int retryCount = 0;
    private boolean showFlag = false;

    private TextListener textListener;

    private SettingsManager() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads from each building one.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing changes, not even textPresent, when no listener is registered. Null and "" both
     * count as empty, and the listener receives the text unchanged in either case.
     */
    public void updateText(String text) {
        if (textListener != null) {
            if (TextUtils.isEmpty(text)) {
                setTextPresent(false);
                textListener.onText(text);
            } else {
                setTextPresent(true);
                textListener.onText(text);
            }
        }
    }

    public boolean isShowing() {
        return showFlag;
    }

    public boolean isModeOne() {
        if (mode == MODE_ONE) {
            return textPresent;
        }
        return false;
    }

    /**
     * Example: with mode MODE_ONE and hasNewText false, this returns false and sets mode to
     * MODE_TWO. After that, hasNewText() stays false even if the flag is set again, until
     * setMode(MODE_ONE) is called.
     */
    public boolean checkMode() {
        boolean hasText = hasNewText();
        if (!hasText) {
            mode = MODE_TWO;
        }
        return hasText;
    }

    public boolean hasNewText() {
        if (mode == MODE_ONE) {
            return hasNewText;
        }
        return false;
    }

    public boolean isTextPresent() {
        return textPresent;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTextListener(TextListener listener) {
        this.textListener = listener;
    }

    public void setShowFlag(boolean flag) {
        showFlag = flag;
    }

    public void setTextPresent(boolean present) {
        this.textPresent = present;
    }

    public void setHasNewText(boolean hasNewText) {
        this.hasNewText = hasNewText;
    }

    public interface TextListener {
        void onText(String text);
    }
}
