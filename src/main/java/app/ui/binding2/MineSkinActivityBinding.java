/*
 * Binds the activity_mine_skin layout, whose ConstraintLayout root holds a title bar, a
 * HorizontalScrollView, two ImageViews, a FrameLayout container and two KiwiTextView labels. The
 * inflate overloads create the tree and hand it to bind. bind checks the seven children by id in a
 * fixed order and passes them, with the cast root, to the private constructor. The first lookup
 * that returns null ends the checks, and its id is turned into a resource name for the
 * NullPointerException. Each field is set once, so a binding keeps pointing at the views of one
 * inflation.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

public final class MineSkinActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under fbarTitle, the same id the emoticon binding uses for its title bar.
   */
  @NonNull
  public final FitTransparentStatusBarTitleLayout titleLayout;

  @NonNull
  public final HorizontalScrollView hsvLayout;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final FrameLayout mineFrameLayout;

  @NonNull
  public final KiwiTextView textFirst;

  @NonNull
  public final KiwiTextView textSecond;

  private MineSkinActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitTransparentStatusBarTitleLayout titleLayout, @NonNull HorizontalScrollView hsvLayout,
      @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull FrameLayout mineFrameLayout,
      @NonNull KiwiTextView textFirst, @NonNull KiwiTextView textSecond) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.hsvLayout = hsvLayout;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.mineFrameLayout = mineFrameLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSkinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSkinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_mine_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSkinActivityBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.hsvLayout;
      HorizontalScrollView hsvLayout = rootView.findViewById(id);
      if (hsvLayout == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      ImageView ivFirst = rootView.findViewById(id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      ImageView ivSecond = rootView.findViewById(id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.mine_frameLayout;
      FrameLayout mineFrameLayout = rootView.findViewById(id);
      if (mineFrameLayout == null) {
        break missingId;
      }

      // A literal id goes through the same null check, and the failure path needs it to resolve to
      // a resource name.
      id = 2131297480;
      KiwiTextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      KiwiTextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      // The cast runs last, so every child must be present before a root of another type can raise
      // ClassCastException.
      return new MineSkinActivityBinding((ConstraintLayout) rootView, titleLayout, hsvLayout,
          ivFirst, ivSecond, mineFrameLayout, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
