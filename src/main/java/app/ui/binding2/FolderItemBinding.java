/*
 * Gives typed access to the views of one folder item: a RelativeLayout root holding a frame
 * container, a thumbnail, a check icon and name and size labels. inflate builds the item layout,
 * optionally adds it to a parent, and hands the root to bind. bind resolves the five views in a
 * fixed order and stops at the first one absent, so callers read the public fields only after a
 * successful bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

public final class FolderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout folderContainer;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final TextView folderSize;

    private FolderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout folderContainer, @NonNull ImageView thumbnail,
            @NonNull ImageView checkIcon, @NonNull TextView folderName,
            @NonNull TextView folderSize) {
        this.rootView = rootView;
        this.folderContainer = folderContainer;
        this.thumbnail = thumbnail;
        this.checkIcon = checkIcon;
        this.folderName = folderName;
        this.folderSize = folderSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by hand below so inflate
        // still returns the item root rather than the parent.
        View root = inflater.inflate(R.layout.adapter_folder, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so when a view is missing the break leaves it naming
        // that view; with two views missing, only the first in this order, starting at fl_folder,
        // is reported.
        missingId: {
            id = R.id.fl_folder;
            FrameLayout folderContainer = rootView.findViewById(id);
            if (folderContainer == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.check_icon;
            ImageView checkIcon = rootView.findViewById(id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView folderName = rootView.findViewById(id);
            if (folderName == null) {
                break missingId;
            }

            id = R.id.tv_folder_size;
            TextView folderSize = rootView.findViewById(id);
            if (folderSize == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast requires the layout root to be
            // a RelativeLayout.
            return new FolderItemBinding((RelativeLayout) rootView, folderContainer, thumbnail,
                    checkIcon, folderName, folderSize);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
