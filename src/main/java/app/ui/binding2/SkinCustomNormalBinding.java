/*
 * Gives typed access to the item_skin_custom_normal layout: a RelativeLayout root containing
 * rounded and plain image views, a ConstraintLayout and a ProgressBar. inflate builds the layout
 * and passes its root to bind. bind fetches eight children by ID in a fixed nested order,
 * returning a binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * with the first missing view's resource name. The ordinal field names do not follow the ID names,
 * so each field is tied to its ID by the lookup in bind rather than by its name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class SkinCustomNormalBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    /**
     * Filled from first_img.
     */
    @NonNull
    public final QMUIRadiusImageView firstImage;
    /**
     * Filled from four_img, not second_img.
     */
    @NonNull
    public final QMUIRadiusImageView secondImage;
    /**
     * Filled from iv_finish.
     */
    @NonNull
    public final ImageView thirdImage;
    /**
     * Filled from iv_next.
     */
    @NonNull
    public final ImageView fourthImage;
    /**
     * Filled from live_img.
     */
    @NonNull
    public final QMUIRadiusImageView fifthImage;
    /**
     * Filled from item_skin_custom_normal_layout. It is a child found by ID, separate from the
     * RelativeLayout root.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    /**
     * Filled from second_img, as a plain ImageView.
     */
    @NonNull
    public final ImageView sixthImage;
    /**
     * Filled from third_img.
     */
    @NonNull
    public final ProgressBar progressBar;
    private SkinCustomNormalBinding(@NonNull RelativeLayout rootView,
                                    @NonNull QMUIRadiusImageView firstImage,
                                    @NonNull QMUIRadiusImageView secondImage,
                                    @NonNull ImageView thirdImage,
                                    @NonNull ImageView fourthImage,
                                    @NonNull QMUIRadiusImageView fifthImage,
                                    @NonNull ConstraintLayout itemLayout,
                                    @NonNull ImageView sixthImage,
                                    @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.itemLayout = itemLayout;
        this.sixthImage = sixthImage;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkinCustomNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinCustomNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_skin_custom_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinCustomNormalBinding bind(@NonNull View rootView) {
        int id;
        // The order is first_img, four_img, iv_finish, iv_next, live_img,
        // item_skin_custom_normal_layout, second_img, third_img. If, say, the first five exist but
        // the item layout does not, id stays at R.id.item_skin_custom_normal_layout and that is
        // reported.
        missingId:
        {
            id = R.id.first_img;
            QMUIRadiusImageView firstImage = rootView.findViewById(id);
            if (firstImage != null) {
                id = R.id.four_img;
                QMUIRadiusImageView secondImage = rootView.findViewById(id);
                if (secondImage != null) {
                    id = R.id.iv_finish;
                    ImageView thirdImage = rootView.findViewById(id);
                    if (thirdImage != null) {
                        id = R.id.iv_next;
                        ImageView fourthImage = rootView.findViewById(id);
                        if (fourthImage != null) {
                            id = R.id.live_img;
                            QMUIRadiusImageView fifthImage = rootView.findViewById(id);
                            if (fifthImage != null) {
                                id = R.id.item_skin_custom_normal_layout;
                                ConstraintLayout itemLayout = rootView.findViewById(id);
                                if (itemLayout != null) {
                                    id = R.id.second_img;
                                    ImageView sixthImage = rootView.findViewById(id);
                                    if (sixthImage != null) {
                                        id = R.id.third_img;
                                        ProgressBar progressBar = rootView.findViewById(id);
                                        if (progressBar != null) {
                                            // The root must be a RelativeLayout, or this cast
                                            // throws ClassCastException after all eight lookups
                                            // pass.
                                            return new SkinCustomNormalBinding((RelativeLayout) rootView,
                                                    firstImage, secondImage, thirdImage, fourthImage,
                                                    fifthImage, itemLayout, sixthImage, progressBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a null lookup. It converts id to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
