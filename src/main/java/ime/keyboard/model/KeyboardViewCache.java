/*
 * Keeps one process-wide set of inflated keyboard views, keyed by flag constants. getView inflates
 * a flag's layout on first request and returns that same View afterwards. peekView returns the
 * cached view without inflating, or null if none exists yet. reset drops every reference so the
 * next getView inflates anew. popupView and tipView are cleared by reset but never filled by
 * getView.
 */
package ime.keyboard.model;

import android.view.LayoutInflater;
import android.view.View;

import com.draviria.universal.inputmethod.R;

public class KeyboardViewCache {
    public static final int VIEW_FLOATING = 0x01;
    public static final int VIEW_CANDIDATES = 0x02;
    public static final int VIEW_VOICE = 0x03;

    public View floatingView;
    public View candidatesView;
    public View voiceView;
    public View popupView;
    public View tipView;

    public static final KeyboardViewCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM creates INSTANCE once, when InstanceHolder is first used, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final KeyboardViewCache INSTANCE = new KeyboardViewCache();

        public static KeyboardViewCache getInstance() {
            return INSTANCE;
        }
    }

    private KeyboardViewCache() {
    }

    public void reset() {
        floatingView = null;
        candidatesView = null;
        voiceView = null;
        popupView = null;
        tipView = null;
    }

    /**
     * Returns the cached view for the given flag, inflating it on first use.
     */
    public View getView(LayoutInflater inflater, int flag) {
        View vi;
        switch (flag) {
            case VIEW_FLOATING:
                if (floatingView == null) {
                    // Inflating with a null parent means the root's layout parameters from the XML
                    // are not applied until the view is added somewhere.
                    vi = inflater.inflate(R.layout.floating_business, null);
                    floatingView = vi;
                }
                vi = floatingView;
                break;
            case VIEW_CANDIDATES:
                if (candidatesView == null) {
                    vi = inflater.inflate(R.layout.candidates_container_list, null);
                    candidatesView = vi;
                }
                vi = candidatesView;
                break;
            case VIEW_VOICE:
                if (voiceView == null) {
                    vi = inflater.inflate(R.layout.layout_voice_view, null);
                    voiceView = vi;
                }
                vi = voiceView;
                break;
            // Unknown flags return null and cache nothing.
            default:
                vi = null;
                break;
        }
        return vi;
    }

    public View peekView(int flag) {
        switch (flag) {
            case VIEW_FLOATING:
                return floatingView;
            case VIEW_CANDIDATES:
                return candidatesView;
            case VIEW_VOICE:
                return voiceView;
            default:
                break;
        }
        return null;
    }

}
