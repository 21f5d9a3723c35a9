/*
 * Holds typed references to the views of the fragment_emoticon layout, built either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and hands them all to the private
 * constructor, so a returned binding never has a null field. The first id that cannot be found
 * stops the lookups and is reported by resource name in a NullPointerException. The root must be a
 * ConstraintLayout, and it is exposed through getRoot and also as contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.draviria.universal.keyboard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class EmoticonFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout alExpressionLayout;

  /**
   * Refers to the same object as the root view: bind fills it with rootView cast to
   * ConstraintLayout rather than with a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FitTransparentStatusBarTitleLayout titleLayout;

  @NonNull
  public final ImageView ivDividerLeft;

  @NonNull
  public final ImageView ivDividerRight;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final KiwiTextView textView;

  @NonNull
  public final ViewPager vpFragment;

  @NonNull
  public final MagicIndicator tabLayout;

  private EmoticonFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout alExpressionLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull FitTransparentStatusBarTitleLayout titleLayout, @NonNull ImageView ivDividerLeft,
      @NonNull ImageView ivDividerRight, @NonNull NestedScrollView nestedContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull KiwiTextView textView,
      @NonNull ViewPager vpFragment, @NonNull MagicIndicator tabLayout) {
    this.rootView = rootView;
    this.alExpressionLayout = alExpressionLayout;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.ivDividerLeft = ivDividerLeft;
    this.ivDividerRight = ivDividerRight;
    this.nestedContent = nestedContent;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
    this.vpFragment = vpFragment;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.al_expression_layout;
      AppBarLayout alExpressionLayout = rootView.findViewById(id);
      if (alExpressionLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as contentLayout. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, and it runs only after
      // the app bar lookup has succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.iv_divider_left;
      ImageView ivDividerLeft = rootView.findViewById(id);
      if (ivDividerLeft == null) {
        break missingId;
      }

      id = R.id.ivDividerRight;
      ImageView ivDividerRight = rootView.findViewById(id);
      if (ivDividerRight == null) {
        break missingId;
      }

      id = R.id.nestedContent;
      NestedScrollView nestedContent = rootView.findViewById(id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A literal id is looked up exactly like the R constants. If the view is absent, the failure
      // path still needs this id to resolve to a resource name.
      id = 2131297421;
      KiwiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new EmoticonFragmentBinding((ConstraintLayout) rootView, alExpressionLayout,
          contentLayout, titleLayout, ivDividerLeft, ivDividerRight, nestedContent, refreshLayout,
          textView, vpFragment, tabLayout);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. Later ids
    // are never checked, so several absent views still produce only one report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
