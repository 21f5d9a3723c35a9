/*
 * Wraps the layout_jp_permission_guide tree and exposes only its RelativeLayout root; no
 * descendants are looked up, so bind accepts any RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class JpPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private JpPermissionGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JpPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JpPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when the
    // flag is true.
    View root = inflater.inflate(R.layout.layout_jp_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JpPermissionGuideBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check gives a null argument an exception
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the tree, so any other root type throws ClassCastException.
    return new JpPermissionGuideBinding((RelativeLayout) rootView);
  }
}
