/*
 * Binds the fragment_theme_category layout: a ConstraintLayout root with a RecyclerView, a
 * SmartRefreshLayout and a text view. The inflate overloads create the screen and pass its root to
 * bind, which finds the three views in order and returns them as public fields, or throws naming
 * the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.view.KiwiTextView;

public final class ThemeCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView themeList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final KiwiTextView emptyText;

    private ThemeCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView themeList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull KiwiTextView emptyText) {
        this.rootView = rootView;
        this.themeList = themeList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is never passed to the inflater, so the screen root is returned and bind
        // searches it directly.
        View root = inflater.inflate(R.layout.fragment_theme_category, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the error path below with id on the missing view.
        missingId: {
            id = R.id.theme_list;
            RecyclerView themeList = rootView.findViewById(id);
            if (themeList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // This id is a literal int instead of an R.id name; failure reporting still resolves
            // its name from resources.
            id = 2131297449;
            KiwiTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // All three views exist; the cast needs a ConstraintLayout root.
            return new ThemeCategoryBinding((ConstraintLayout) rootView, themeList, refreshLayout,
                    emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
