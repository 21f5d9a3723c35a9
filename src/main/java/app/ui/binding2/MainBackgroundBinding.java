/*
 * Gives typed access to the views of R.layout.fragment_main_background: a refresh layout, a
 * ViewPager and a MagicIndicator, plus the root under two names. Both inflate overloads inflate
 * without attaching, add the view to the parent only on request, then call bind. bind checks each
 * required child in a fixed order and throws on the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns it the same root object as rootView, so both fields always hold
   * one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Private, so every instance comes from bind after all three children were found.
   */
  private MainBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager viewPager, @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, only when asked.
    View root = inflater.inflate(R.layout.fragment_main_background, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBackgroundBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Checks run refreshLayout, then viewPager, then magicIndicator; if viewPager and
      // magicIndicator are both missing, only the viewPager id reaches the message.
      SmartRefreshLayout refreshLayout = rootView.findViewById(2131297316);
      if (refreshLayout == null) {
        id = 2131297316;
        break missingId;
      }

      ViewPager viewPager = rootView.findViewById(R.id.viewPage);
      if (viewPager == null) {
        id = R.id.viewPage;
        break missingId;
      }

      MagicIndicator magicIndicator = rootView.findViewById(2131297583);
      if (magicIndicator == null) {
        id = 2131297583;
        break missingId;
      }

      return new MainBackgroundBinding((ConstraintLayout) rootView, contentLayout, refreshLayout,
          viewPager, magicIndicator);
    }
    // getResourceName turns the recorded id into a package:type/name string; an id the resources
    // cannot resolve throws Resources.NotFoundException here instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
