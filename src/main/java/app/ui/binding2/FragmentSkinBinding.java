/*
 * Binds the skin fragment layout: an app bar, a nested scroll view, a pull-to-refresh container, a
 * ViewPager and its page indicator. inflate creates the tree, optionally attaches it, and
 * delegates to bind. bind finds each child by ID and throws a NullPointerException naming the
 * first missing one. The contentLayout field is not looked up; it is the root itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.draviria.universal.keyboard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * fragment_skin 布局的 View Binding 类
 */
public final class FragmentSkinBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also exposed as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  private FragmentSkinBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView nestedScroll,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager viewPager,
      @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.nestedScroll = nestedScroll;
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
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater
  ) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // Layout params come from parent even when the view is not attached. Attaching through addView
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinBinding bind(@NonNull View rootView) {
    // 依次查找各个子视图，缺少任何一个时抛出带资源名的异常
    int id;
    missingId: {
      id = R.id.al_theme_layout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // contentLayout is the root cast directly rather than found by ID, so this step cannot
      // trigger the missing-view path. A root of another type fails here with a ClassCastException
      // instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is updated before each search so that a break reports the ID that was not found.
      id = R.id.nestedContent;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and contentLayout refer to the same
      // view.
      return new FragmentSkinBinding((ConstraintLayout) rootView, appBar, contentLayout,
          nestedScroll, refreshLayout, viewPager, magicIndicator);
    }
    // Example: if magic_indicator is missing, id equals R.id.magic_indicator and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
