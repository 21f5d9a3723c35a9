/*
 * Binds the input_emojiwidget layout, exposing a bottom RelativeLayout, two VectorSkinImageView
 * buttons and two RecyclerViews under a ConstraintLayout root. inflate builds the view tree and
 * passes its root to bind. bind looks up the five children in a fixed order and builds the binding
 * only when all of them exist; otherwise it throws NullPointerException naming the first id it
 * could not find. The fields are final and set once, so a caller that keeps the binding can read
 * them without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import skin.support.widget.VectorSkinImageView;

public final class InputEmojiWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final VectorSkinImageView backspaceButton;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final VectorSkinImageView switchMainButton;

    @NonNull
    public final RecyclerView emojiList;

    private InputEmojiWidgetBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull RelativeLayout bottomLayout,
                                    @NonNull VectorSkinImageView backspaceButton,
                                    @NonNull RecyclerView listView,
                                    @NonNull VectorSkinImageView switchMainButton,
                                    @NonNull RecyclerView emojiList) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.backspaceButton = backspaceButton;
        this.listView = listView;
        this.switchMainButton = switchMainButton;
        this.emojiList = emojiList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmojiWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // A shorthand for inflating with no parent and no attachment; the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmojiWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; parent, when given, only
        // shapes the root's layout params before the optional addView.
        View root = inflater.inflate(R.layout.input_emojiwidget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmojiWidgetBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            // findViewById searches rootView and its descendants by id; a view with the right id
            // but another class would throw ClassCastException on this assignment instead of
            // reaching the null check.
            id = R.id.input_emoji_widget_bottom;
            RelativeLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.input_emoji_widget_bottom_backspace;
            VectorSkinImageView backspaceButton = rootView.findViewById(id);
            if (backspaceButton == null) {
                break missingId;
            }

            id = R.id.input_emoji_widget_bottom_list;
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.input_emoji_widget_bottom_switchmain;
            VectorSkinImageView switchMainButton = rootView.findViewById(id);
            if (switchMainButton == null) {
                break missingId;
            }

            id = R.id.rcv_emoji_list;
            RecyclerView emojiList = rootView.findViewById(id);
            if (emojiList == null) {
                break missingId;
            }

            // The order of constructor arguments must match the order of the constructor's
            // parameters; the two RecyclerView and the two VectorSkinImageView parameters share a
            // type, so swapping either pair would still compile but bind the wrong views.
            return new InputEmojiWidgetBinding((ConstraintLayout) rootView, bottomLayout, backspaceButton,
                    listView, switchMainButton, emojiList);
        }
        // With the bottom layout and backspace button found but the bottom list absent, the block
        // exits with id set to input_emoji_widget_bottom_list, and that resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
