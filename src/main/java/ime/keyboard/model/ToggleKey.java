package ime.keyboard.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A key with several states, each keyed by the int code of one R.string.toggle_* string. The state
 * in force gives the key its code, label, text and icon; with none in force the key shows its own.
 */
public class ToggleKey extends SoftKey {

    public static class ToggleState {
        public int id;
        public int keyCode;
        public String label;
        public String text;
        public Drawable icon;
    }

    private final List<ToggleState> states = new ArrayList<>();
    private ToggleState current;
    private int baseCode;
    private String baseLabel;
    private String baseText;
    private Drawable baseIcon;

    /** Called once the key's own values are set, before any state is added. */
    public void addToggleState(ToggleState state) {
        // The first state added takes a snapshot of the key's own values, which apply(null)
        // restores. Values changed after this are not kept.
        if (states.isEmpty()) {
            baseCode = keyCode;
            baseLabel = keyLabel;
            baseText = text;
            baseIcon = icon;
        }
        states.add(state);
    }

    /**
     * With duplicate ids, the state added first wins.
     */
    private ToggleState find(int id) {
        for (ToggleState s : states) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    private void apply(ToggleState state) {
        current = state;
        // A key with no states keeps its values; only current changes.
        if (states.isEmpty()) {
            return;
        }
        // A state's null label, text or icon falls back to the key's own value. Its code is always
        // taken.
        keyCode = state == null ? baseCode : state.keyCode;
        keyLabel = state == null || state.label == null ? baseLabel : state.label;
        text = state == null || state.text == null ? baseText : state.text;
        icon = state == null || state.icon == null ? baseIcon : state.icon;
    }

    /** Turns the state with this code on, or off when it is the one in force. */
    public void setToggleOn(int id, boolean on) {
        ToggleState state = find(id);
        if (on && state != null) {
            apply(state);
        } else if (!on && current != null && current.id == id) {
            apply(null);
        }
    }

    /**
     * Puts the state with this code in force. When the key has no such state, reset clears the
     * state in force, else it is kept.
     */
    public void setToggleLocked(int id, boolean reset) {
        ToggleState state = find(id);
        if (state != null) {
            apply(state);
        } else if (reset) {
            apply(null);
        }
    }

    public void clearToggles() {
        apply(null);
    }

    public int getToggleId() {
        // 0 means no state is in force; a state with id 0 reads the same.
        return current == null ? 0 : current.id;
    }
}
