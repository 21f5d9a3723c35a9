/*
 * Collects typed references to the views of an image selection screen: top and bottom bars, four
 * button containers, a masking view, image and folder lists, and several text labels. Callers
 * either inflate the screen layout, which runs bind on the new root, or call bind on a root they
 * already hold. bind searches for thirteen child ids in a fixed order and returns a holder only if
 * every one resolves. The first missing id ends the search and is reported by name in a
 * NullPointerException. getRoot returns the RelativeLayout the holder was built on.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

public final class ImageSelectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final FrameLayout btnConfirm;

    @NonNull
    public final FrameLayout btnFolder;

    @NonNull
    public final FrameLayout btnPreview;

    @NonNull
    public final View masking;

    @NonNull
    public final RelativeLayout rlBottomBar;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final RecyclerView rvFolder;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvTime;

    private ImageSelectBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
            @NonNull FrameLayout btnConfirm, @NonNull FrameLayout btnFolder,
            @NonNull FrameLayout btnPreview, @NonNull View masking,
            @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlTopBar,
            @NonNull RecyclerView rvFolder, @NonNull RecyclerView rvImage,
            @NonNull TextView titleText, @NonNull TextView tvFolderName,
            @NonNull TextView tvPreview, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.btnFolder = btnFolder;
        this.btnPreview = btnPreview;
        this.masking = masking;
        this.rlBottomBar = rlBottomBar;
        this.rlTopBar = rlTopBar;
        this.rvFolder = rvFolder;
        this.rvImage = rvImage;
        this.titleText = titleText;
        this.tvFolderName = tvFolderName;
        this.tvPreview = tvPreview;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ImageSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step assigns id before calling findViewById, so the break carries the failing id
        // out of the block. For example, with rv_folder and tv_time both absent, rv_folder is
        // reported because it comes earlier.
        missingId: {
            id = R.id.btn_back;
            FrameLayout btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            FrameLayout btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_folder;
            FrameLayout btnFolder = rootView.findViewById(id);
            if (btnFolder == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            FrameLayout btnPreview = rootView.findViewById(id);
            if (btnPreview == null) {
                break missingId;
            }

            id = R.id.masking;
            // masking is held as a plain View, so any view type with this id satisfies the lookup.
            // The other lookups assign to typed locals and throw ClassCastException if the found
            // view has another type.
            View masking = rootView.findViewById(id);
            if (masking == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = rootView.findViewById(id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = rootView.findViewById(id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_folder;
            RecyclerView rvFolder = rootView.findViewById(id);
            if (rvFolder == null) {
                break missingId;
            }

            id = R.id.rv_image;
            RecyclerView rvImage = rootView.findViewById(id);
            if (rvImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView tvFolderName = rootView.findViewById(id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = rootView.findViewById(id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all children are found. A missing
            // child is therefore reported first, and a wrong root type with complete children
            // throws ClassCastException.
            return new ImageSelectBinding((RelativeLayout) rootView, btnBack, btnConfirm, btnFolder,
                    btnPreview, masking, rlBottomBar, rlTopBar, rvFolder, rvImage, titleText,
                    tvFolderName, tvPreview, tvTime);
        }
        // getResourceName turns the stored id into its resource name, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent, while parent is
        // still used for layout parameters. addView attaches the root only on request and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
