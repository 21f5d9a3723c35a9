/*
 * Binds the activity_translate_collect layout: a ConstraintLayout root with a title bar, left and
 * right icons, a RecyclerView and a text view. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind, which resolves the five views in order and returns them as
 * public fields. Binding stops at the first missing view with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

/**
 * 收藏
 */
public final class TranslateCollectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FitTransparentStatusBarTitleLayout titleBar;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RecyclerView collectList;

    @NonNull
    public final KiwiTextView emptyText;

    private TranslateCollectBinding(@NonNull ConstraintLayout rootView,
            @NonNull FitTransparentStatusBarTitleLayout titleBar, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull RecyclerView collectList,
            @NonNull KiwiTextView emptyText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.collectList = collectList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TranslateCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranslateCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false here so the returned view is the layout root, which bind must
        // receive.
        View root = inflater.inflate(R.layout.activity_translate_collect, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TranslateCollectBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this labeled block; id is left on the view just looked
        // up.
        missingId: {
            id = R.id.fbarTitle;
            FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            // The list comes after the title bar and icons, so it is only checked once those three
            // are present.
            id = R.id.collect_list;
            RecyclerView collectList = rootView.findViewById(id);
            if (collectList == null) {
                break missingId;
            }

            id = R.id.empty_text;
            KiwiTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // All five views were found; the root must be a ConstraintLayout for the cast to
            // succeed.
            return new TranslateCollectBinding((ConstraintLayout) rootView, titleBar, leftIcon,
                    rightIcon, collectList, emptyText);
        }
        // Example: if right_icon is absent, id is R.id.right_icon here and getResourceName yields
        // its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
