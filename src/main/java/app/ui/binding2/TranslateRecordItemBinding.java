/*
 * Binds one row of translate_record_recycler_item to fields: two KiwiTextViews and two plain
 * views, v_content and v_line. inflate builds the row and hands its root to bind. bind checks
 * first_txt, second_txt, v_content and v_line in that order and throws on the first one missing,
 * so any binding it returns has all four.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class TranslateRecordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final KiwiTextView firstText;

    @NonNull
    public final KiwiTextView secondText;

    /**
     * A plain View found by id v_content. It is a separate child, not the root, and only View
     * methods are available through it.
     */
    @NonNull
    public final View content;

    @NonNull
    public final View line;

    private TranslateRecordItemBinding(@NonNull ConstraintLayout root,
            @NonNull KiwiTextView firstText, @NonNull KiwiTextView secondText, @NonNull View content,
            @NonNull View line) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.content = content;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TranslateRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranslateRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using the parent for layout params without attaching returns the row root itself. For
        // list rows the adapter usually attaches it later, so the flag is normally false.
        View root = inflater.inflate(R.layout.translate_record_recycler_item, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true requires a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TranslateRecordItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.first_txt;
            KiwiTextView firstText = rootView.findViewById(R.id.first_txt);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_txt;
            KiwiTextView secondText = rootView.findViewById(R.id.second_txt);
            if (secondText == null) {
                break missingId;
            }

            // The id is recorded before the lookup. If first_txt and v_content are both missing,
            // the earlier first_txt is reported.
            id = R.id.v_content;
            View content = rootView.findViewById(R.id.v_content);
            if (content == null) {
                break missingId;
            }

            id = R.id.v_line;
            View line = rootView.findViewById(R.id.v_line);
            if (line == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a missing child is
            // reported before any ClassCastException.
            return new TranslateRecordItemBinding((ConstraintLayout) rootView, firstText,
                    secondText, content, line);
        }
        // getResourceName gives the package:type/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
