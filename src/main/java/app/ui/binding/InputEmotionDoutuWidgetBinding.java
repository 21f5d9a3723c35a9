/*
 * Binds the input_emotion_doutu_widget layout, gathering eleven children under a ConstraintLayout
 * root: a BaseLoadingView, a DoutuWidgetView, a RecyclerView, a WebView, an ImageView, two
 * VectorSkinImageView buttons, one LinearLayout and three RelativeLayouts. Each inflate overload
 * turns the layout into views and passes the root to bind. bind resolves the children one after
 * another in a set order, and only once all eleven are found does it construct the binding; the
 * first missing one ends the search with a NullPointerException carrying its resource name. All
 * fields are final and non-null, so code holding the binding reads views directly without repeated
 * lookups or null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.doutuWidgetViews.DoutuWidgetView;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;

import skin.support.widget.VectorSkinImageView;

public final class InputEmotionDoutuWidgetBinding implements ViewBinding {
    /**
     * The root is private and only reachable through getRoot, while the children are public final
     * fields read directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseLoadingView loadingView;

    @NonNull
    public final LinearLayout doutuBottomBar;

    @NonNull
    public final DoutuWidgetView expressionList;

    @NonNull
    public final RelativeLayout historyLayout;

    @NonNull
    public final VectorSkinImageView historyButton;

    @NonNull
    public final RecyclerView doutuList;

    @NonNull
    public final RelativeLayout settingLayout;

    @NonNull
    public final ImageView historyBackground;

    @NonNull
    public final VectorSkinImageView settingButton;

    @NonNull
    public final RelativeLayout webContentLayout;

    @NonNull
    public final WebView webView;

    private InputEmotionDoutuWidgetBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull BaseLoadingView loadingView,
                                           @NonNull LinearLayout doutuBottomBar,
                                           @NonNull DoutuWidgetView expressionList,
                                           @NonNull RelativeLayout historyLayout,
                                           @NonNull VectorSkinImageView historyButton,
                                           @NonNull RecyclerView doutuList,
                                           @NonNull RelativeLayout settingLayout,
                                           @NonNull ImageView historyBackground,
                                           @NonNull VectorSkinImageView settingButton,
                                           @NonNull RelativeLayout webContentLayout,
                                           @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.doutuBottomBar = doutuBottomBar;
        this.expressionList = expressionList;
        this.historyLayout = historyLayout;
        this.historyButton = historyButton;
        this.doutuList = doutuList;
        this.settingLayout = settingLayout;
        this.historyBackground = historyBackground;
        this.settingButton = settingButton;
        this.webContentLayout = webContentLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmotionDoutuWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmotionDoutuWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens in the addView below, so
        // attachToParent set to true with a null parent throws NullPointerException before bind
        // runs.
        View root = inflater.inflate(R.layout.input_emotion_doutu_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmotionDoutuWidgetBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            // The loading view's id has a different prefix from the rest of this layout, but
            // findViewById searches the whole subtree under rootView, so it is found wherever it
            // sits beneath the root.
            id = R.id.base_common_view_loadingview;
            BaseLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.input_emotion_doutu_widget_bottombar;
            LinearLayout doutuBottomBar = rootView.findViewById(id);
            if (doutuBottomBar == null) {
                break missingId;
            }

            id = R.id.input_emotion_doutu_widget_expressionlist;
            // The result is cast to DoutuWidgetView on assignment; a view with this id of any
            // other class throws ClassCastException rather than reaching the null check.
            DoutuWidgetView expressionList = rootView.findViewById(id);
            if (expressionList == null) {
                break missingId;
            }

            id = R.id.input_emotion_doutu_widget_history;
            RelativeLayout historyLayout = rootView.findViewById(id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.input_emotion_doutu_widget_history_btn;
            VectorSkinImageView historyButton = rootView.findViewById(id);
            if (historyButton == null) {
                break missingId;
            }

            id = R.id.input_emotion_doutu_widget_list;
            RecyclerView doutuList = rootView.findViewById(id);
            if (doutuList == null) {
                break missingId;
            }

            id = R.id.input_emotion_doutu_widget_setting;
            RelativeLayout settingLayout = rootView.findViewById(id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.iv_history_bg;
            ImageView historyBackground = rootView.findViewById(id);
            if (historyBackground == null) {
                break missingId;
            }

            id = R.id.iv_setting_doutu;
            VectorSkinImageView settingButton = rootView.findViewById(id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.rl_webcontent;
            RelativeLayout webContentLayout = rootView.findViewById(id);
            if (webContentLayout == null) {
                break missingId;
            }

            id = R.id.webView;
            // The WebView is the last lookup, so every other child has been confirmed before its
            // absence is reported.
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; several share a type, such as
            // the three RelativeLayouts and the two VectorSkinImageViews, so a reordering among
            // them would compile yet bind the wrong views.
            return new InputEmotionDoutuWidgetBinding((ConstraintLayout) rootView, loadingView,
                    doutuBottomBar, expressionList, historyLayout, historyButton, doutuList,
                    settingLayout, historyBackground, settingButton, webContentLayout, webView);
        }
        // Because each lookup overwrites id before its null check, id names the failing view: if
        // everything up to the history button is present but the list is not, the message ends
        // with the resource name of input_emotion_doutu_widget_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
