/*
 * Binds sreentransclose_layout, whose root is a SuspendConstraintLayout, to two close images and
 * to the root itself under the name suspendRoot. inflate creates the tree detached and calls bind.
 * bind looks up screen_trans_close and then screen_trans_close_big, throws NullPointerException
 * naming the first one absent, and otherwise returns a holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.suspension.SuspendConstraintLayout;

public final class ScreenTransCloseBinding implements ViewBinding {
    @NonNull
    private final SuspendConstraintLayout rootView;

    @NonNull
    public final ImageView screenTransClose;

    @NonNull
    public final ImageView screenTransCloseBig;

    /**
     * Same object as rootView, taken by casting the bound view rather than by an id lookup.
     */
    @NonNull
    public final SuspendConstraintLayout suspendRoot;

    private ScreenTransCloseBinding(@NonNull SuspendConstraintLayout rootView, @NonNull ImageView screenTransClose,
                                    @NonNull ImageView screenTransCloseBig, @NonNull SuspendConstraintLayout suspendRoot) {
        this.rootView = rootView;
        this.screenTransClose = screenTransClose;
        this.screenTransCloseBig = screenTransCloseBig;
        this.suspendRoot = suspendRoot;
    }

    @Override
    @NonNull
    public SuspendConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenTransCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenTransCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation here never attaches. The conditional addView does that, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.sreentransclose_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenTransCloseBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.screen_trans_close;
            ImageView screenTransClose = rootView.findViewById(id);
            if (screenTransClose == null) {
                break missingId;
            }

            // Only reached if screen_trans_close exists, so when both images are missing the
            // message names screen_trans_close alone.
            id = R.id.screen_trans_close_big;
            ImageView screenTransCloseBig = rootView.findViewById(id);
            if (screenTransCloseBig == null) {
                break missingId;
            }

            // The root cast comes after both image lookups. A root of another class raises
            // ClassCastException here rather than the missing-view message.
            SuspendConstraintLayout suspendRoot = (SuspendConstraintLayout) rootView;

            return new ScreenTransCloseBinding((SuspendConstraintLayout) rootView, screenTransClose,
                    screenTransCloseBig, suspendRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
