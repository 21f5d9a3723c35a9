/*
 * Binds the skin header layout, whose only required child is a Banner. inflate creates the view,
 * optionally attaches it to a parent, and passes it to bind. bind finds the Banner by ID, or
 * throws a NullPointerException naming the missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.youth.banner.Banner;

/**
 * fragment_skin_header 布局的 View Binding 类
 */
public final class FragmentSkinHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Callers get instances only through bind, which guarantees banner was found.
   */
  private FragmentSkinHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinHeaderBinding inflate(@NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.fragment_skin_header, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinHeaderBinding bind(@NonNull View rootView) {
    // 查找 Banner 子视图，缺少时抛出带资源名的异常
    int id;
    // The single lookup still goes through the labelled block, so a missing banner exits to the
    // shared error path below.
    missingId: {
      id = R.id.header_banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new FragmentSkinHeaderBinding((ConstraintLayout) rootView, banner);
    }
    // With header_banner absent, id holds R.id.header_banner, and its full resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
