/*
 * Binds the fragment_theme layout: a ConstraintLayout root with a title bar, two icons, a
 * container frame and name and price labels. inflate builds the screen and hands its root to bind,
 * which resolves the six views in order and returns a holder exposing them as public fields. The
 * first view not found stops binding with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

public final class ThemeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FitTransparentStatusBarTitleLayout titleBar;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final FrameLayout themeContainer;

    @NonNull
    public final KiwiTextView nameText;

    @NonNull
    public final KiwiTextView priceText;

    private ThemeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FitTransparentStatusBarTitleLayout titleBar, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull FrameLayout themeContainer,
            @NonNull KiwiTextView nameText, @NonNull KiwiTextView priceText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.themeContainer = themeContainer;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the result is the screen root; a non-null parent still shapes its
        // layout params, and attachToParent true requires one.
        View root = inflater.inflate(R.layout.fragment_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it on the view that was not found.
        missingId: {
            id = R.id.fbarTitle;
            FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Two ids here are literal ints rather than R.id names; they are looked up and
            // reported the same way, with the message resolving their names from resources at run
            // time.
            id = 2131296921;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131296865;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            // The container is looked up after both icons, so with several views missing the
            // earliest in this sequence is the one named.
            id = R.id.theme_frameLayout;
            FrameLayout themeContainer = rootView.findViewById(id);
            if (themeContainer == null) {
                break missingId;
            }

            id = R.id.name_text;
            KiwiTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.price_text;
            KiwiTextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root must be a ConstraintLayout.
            return new ThemeBinding((ConstraintLayout) rootView, titleBar, leftIcon, rightIcon,
                    themeContainer, nameText, priceText);
        }
        // Example: a layout lacking price_text gets through five lookups, then id is
        // R.id.price_text and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
