package h.d.k;

import android.content.Context;

import app.AppContext;
import config.PreferenceKeys;

/**
 * Gate for the outside services (push, crash, analytics, attribution): open once the user has
 * agreed to the protocol (the agreement flag in the "ime_share_data" preferences).
 */
public class StartupState {
    public static final StartupState instance = new StartupState();

    /**
     * Read fresh on each call, so agreeing takes effect at once; false until the flag is written.
     */
    public boolean isReady() {
        return AppContext.getContext().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .getBoolean(PreferenceKeys.spAgreeProtocolTag, false);
    }
}
