/*
 * Maps the activity_font_size layout onto typed fields for a text field, a title bar and a back
 * image. inflate inflates the layout and passes its root to bind. bind looks up the three views by
 * id, throws for the first one absent, and otherwise builds the binding around the
 * ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;

public final class ActivityFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Backed by id edit_text, while backImage comes from id back_icon. bind goes by these ids, not
   * by the field names.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FitTransparentStatusBarTitleLayout titleBar;

  private ActivityFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchEditText, @NonNull FitTransparentStatusBarTitleLayout titleBar,
      @NonNull ImageView backImage) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.titleBar = titleBar;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build the root's LayoutParams. Attaching is done by
    // hand below so that bind receives the layout root rather than the parent; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSizeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // The view under fbarTitle must be a FitTransparentStatusBarTitleLayout, or the assignment
      // throws ClassCastException instead of the missing-view error.
      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      return new ActivityFontSizeBinding((ConstraintLayout) rootView, searchEditText, titleBar,
          backImage);
    }
    // id holds the last id searched, so the message names the first view not found, using its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
