/*
 * Binds input_emotion_expression_widget, the largest holder here: a ConstraintLayout root and
 * eighteen required views. These cover a bottom bar with history, hot, more and setting entries,
 * two RecyclerView lists, a loading view inside a frame, a delete image, a hot view and a
 * SwipeControlViewPager. inflate creates the tree and passes it to bind. bind resolves all
 * eighteen ids one after another and keeps each result in a local. It constructs the holder only
 * after the last lookup succeeds, so a caller never sees a half-filled instance. The first missing
 * id aborts with NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.expressionWidgetViews.ExpressionWidgetHotView;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;

import common.support.widget.SwipeControlViewPager;

import skin.support.widget.VectorSkinImageView;

public final class InputEmotionExpressionWidgetBinding implements ViewBinding {
    /**
     * Kept apart from the public fields and exposed only through getRoot. bind casts the given
     * view to ConstraintLayout after every lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * There are two RecyclerView fields, expressionList and list, with distinct ids. Nothing in
     * this class ties either one to an adapter.
     */
    @NonNull
    public final RecyclerView expressionList;

    @NonNull
    public final FrameLayout expressionListLayout;

    @NonNull
    public final BaseLoadingView expressionListLoading;

    /**
     * Each entry's container, button and background image, such as history, historyBtn and
     * historyBg, is found independently by its own id. This class therefore assumes nothing about
     * how they nest in the layout.
     */
    @NonNull
    public final RelativeLayout history;

    @NonNull
    public final VectorSkinImageView historyBtn;

    @NonNull
    public final RelativeLayout hot;

    @NonNull
    public final VectorSkinImageView hotBtn;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final RelativeLayout setting;

    @NonNull
    public final ImageView expressionDelete;

    @NonNull
    public final ImageView historyBg;

    @NonNull
    public final ImageView hotBg;

    @NonNull
    public final VectorSkinImageView moreIcon;

    @NonNull
    public final VectorSkinImageView settingIcon;

    @NonNull
    public final ExpressionWidgetHotView hotView;

    @NonNull
    public final SwipeControlViewPager expressionViewPager;

    /**
     * Arguments arrive in bind's lookup order, with rootView first. Swapping two arguments of the
     * same type, such as the two RecyclerView or the VectorSkinImageView ones, would still
     * compile, so the call in bind must keep this order.
     */
    private InputEmotionExpressionWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
                                                @NonNull RecyclerView expressionList, @NonNull FrameLayout expressionListLayout,
                                                @NonNull BaseLoadingView expressionListLoading, @NonNull RelativeLayout history,
                                                @NonNull VectorSkinImageView historyBtn, @NonNull RelativeLayout hot,
                                                @NonNull VectorSkinImageView hotBtn, @NonNull RecyclerView list,
                                                @NonNull LinearLayout more, @NonNull RelativeLayout setting,
                                                @NonNull ImageView expressionDelete, @NonNull ImageView historyBg,
                                                @NonNull ImageView hotBg, @NonNull VectorSkinImageView moreIcon,
                                                @NonNull VectorSkinImageView settingIcon, @NonNull ExpressionWidgetHotView hotView,
                                                @NonNull SwipeControlViewPager expressionViewPager) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.expressionList = expressionList;
        this.expressionListLayout = expressionListLayout;
        this.expressionListLoading = expressionListLoading;
        this.history = history;
        this.historyBtn = historyBtn;
        this.hot = hot;
        this.hotBtn = hotBtn;
        this.list = list;
        this.more = more;
        this.setting = setting;
        this.expressionDelete = expressionDelete;
        this.historyBg = historyBg;
        this.hotBg = hotBg;
        this.moreIcon = moreIcon;
        this.settingIcon = settingIcon;
        this.hotView = hotView;
        this.expressionViewPager = expressionViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmotionExpressionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmotionExpressionWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater never attaches. addView does it when attachToParent is true, and that needs
        // a non-null parent or it throws NullPointerException.
        View root = inflater.inflate(R.layout.input_emotion_expression_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmotionExpressionWidgetBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Ids are checked in constructor-argument order. For example, take a layout that lacks
        // both iv_hot_bg and iv_more. The first thirteen lookups succeed, id is set to
        // R.id.iv_hot_bg, that lookup returns null, and the break leaves id there. The message
        // names iv_hot_bg, and iv_more is never checked.
        missingId: {
            id = R.id.input_emotion_expression_widget_bottombar;
            LinearLayout bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_expressionlist;
            RecyclerView expressionList = rootView.findViewById(id);
            if (expressionList == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_expressionlist_layout;
            FrameLayout expressionListLayout = rootView.findViewById(id);
            if (expressionListLayout == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_expressionlist_loading;
            BaseLoadingView expressionListLoading = rootView.findViewById(id);
            if (expressionListLoading == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_history;
            RelativeLayout history = rootView.findViewById(id);
            if (history == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_history_btn;
            VectorSkinImageView historyBtn = rootView.findViewById(id);
            if (historyBtn == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_hot;
            RelativeLayout hot = rootView.findViewById(id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_hot_btn;
            VectorSkinImageView hotBtn = rootView.findViewById(id);
            if (hotBtn == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_more;
            LinearLayout more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.input_emotion_expression_widget_setting;
            RelativeLayout setting = rootView.findViewById(id);
            if (setting == null) {
                break missingId;
            }

            // From here the ids drop the input_emotion_expression_widget prefix. findViewById
            // returns the first view carrying an id, so a short id like iv_more used twice in this
            // tree would bind whichever view the search reaches first.
            id = R.id.iv_expression_delete;
            ImageView expressionDelete = rootView.findViewById(id);
            if (expressionDelete == null) {
                break missingId;
            }

            id = R.id.iv_history_bg;
            ImageView historyBg = rootView.findViewById(id);
            if (historyBg == null) {
                break missingId;
            }

            id = R.id.iv_hot_bg;
            ImageView hotBg = rootView.findViewById(id);
            if (hotBg == null) {
                break missingId;
            }

            id = R.id.iv_more;
            VectorSkinImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            VectorSkinImageView settingIcon = rootView.findViewById(id);
            if (settingIcon == null) {
                break missingId;
            }

            id = R.id.v_hotview;
            // Typed lookup: if the view under v_hotview is not an ExpressionWidgetHotView, the
            // assignment throws ClassCastException instead of reaching the missing-view message.
            ExpressionWidgetHotView hotView = rootView.findViewById(id);
            if (hotView == null) {
                break missingId;
            }

            id = R.id.vp_expression_view;
            SwipeControlViewPager expressionViewPager = rootView.findViewById(id);
            if (expressionViewPager == null) {
                break missingId;
            }

            // The cast happens only here, so a root that is not a ConstraintLayout surfaces as
            // ClassCastException after all eighteen lookups have passed.
            return new InputEmotionExpressionWidgetBinding((ConstraintLayout) rootView, bottomBar,
                    expressionList, expressionListLayout, expressionListLoading, history, historyBtn, hot,
                    hotBtn, list, more, setting, expressionDelete, historyBg, hotBg, moreIcon, settingIcon,
                    hotView, expressionViewPager);
        }
        // id still holds the value set just before the failed lookup, because each break leaves
        // the block right after its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
