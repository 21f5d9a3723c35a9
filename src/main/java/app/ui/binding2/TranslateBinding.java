/*
 * Binds the fragment_translate layout: a ConstraintLayout root holding a title bar, back, share
 * and more icons, an animation view, a title label and a ViewPager. inflate creates the layout and
 * passes its root to bind, which looks up the seven views in a fixed order and returns a holder
 * exposing them as public fields. The first view that cannot be found aborts binding with a
 * NullPointerException carrying its resource name, so the layout and this class must declare the
 * same ids.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

/**
 * 翻译
 */
public final class TranslateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FitTransparentStatusBarTitleLayout titleBar;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final KiwiTextView titleText;

    @NonNull
    public final ViewPager pager;

    private TranslateBinding(@NonNull ConstraintLayout rootView,
            @NonNull FitTransparentStatusBarTitleLayout titleBar, @NonNull ImageView backIcon,
            @NonNull ImageView shareIcon, @NonNull ImageView moreIcon,
            @NonNull LottieAnimationView loadingAnimation, @NonNull KiwiTextView titleText,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.loadingAnimation = loadingAnimation;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TranslateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the screen root itself; the optional parent only
        // shapes layout params.
        View root = inflater.inflate(R.layout.fragment_translate, parent, false);
        // When true, parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TranslateBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the latest lookup, so breaking out leaves it on the view that came
        // back null.
        missingId: {
            id = R.id.fbarTitle;
            FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.more_icon;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            // The animation view is looked up fifth; if it and the pager are both missing, the
            // message names loading_animation.
            id = R.id.loading_animation;
            LottieAnimationView loadingAnimation = rootView.findViewById(id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.title_text;
            KiwiTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when all seven views were found; a root of another type fails the
            // ConstraintLayout cast.
            return new TranslateBinding((ConstraintLayout) rootView, titleBar, backIcon, shareIcon,
                    moreIcon, loadingAnimation, titleText, pager);
        }
        // Example: a layout without pager passes six lookups, id becomes R.id.pager, and the
        // thrown message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
