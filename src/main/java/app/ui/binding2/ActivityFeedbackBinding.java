/*
 * Maps the activity_feedback layout onto typed final fields so screen code can reach each view
 * without doing its own lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up every
 * child view by id in a fixed order and throws on the first one that is absent. Otherwise it hands
 * the found views to the private constructor, which stores them and keeps the root for getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiEditText;
import common.view.KiwiTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Set from the view handed to bind. It is cast to RelativeLayout only after every id lookup has
   * succeeded, so a layout whose root has another type fails with ClassCastException after the id
   * checks pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final KiwiTextView backTitle;

  /**
   * Backed by id fbarTitle. If the layout puts that id on a view that is not a FrameLayout, the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final KiwiEditText contentEditText;

  @NonNull
  public final KiwiTextView contactHint;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final KiwiTextView contactTitle;

  @NonNull
  public final KiwiTextView headerText;

  @NonNull
  public final KiwiEditText inputEditText;

  @NonNull
  public final KiwiTextView pageSubtitle;

  @NonNull
  public final KiwiTextView pageTitleText;

  @NonNull
  public final ImageView picAddImage;

  @NonNull
  public final ConstraintLayout picLayout;

  @NonNull
  public final KiwiTextView picLimitText;

  @NonNull
  public final KiwiTextView picTipText;

  @NonNull
  public final KiwiTextView picTitleHint;

  @NonNull
  public final KiwiTextView picTitleSub;

  @NonNull
  public final KiwiTextView picTitleText;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RecyclerView picRecycler;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameter order differs from field order, and bind passes the views by position. Many
   * parameters share the KiwiTextView type, so swapping two of them still compiles but binds the
   * wrong views to the fields.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView backImage,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout contactLayout,
      @NonNull ConstraintLayout picLayout, @NonNull KiwiEditText contentEditText,
      @NonNull KiwiEditText inputEditText, @NonNull FrameLayout titleBar,
      @NonNull ImageView picAddImage, @NonNull ImageView picImage,
      @NonNull RecyclerView picRecycler, @NonNull KiwiTextView contactHint,
      @NonNull KiwiTextView headerText, @NonNull KiwiTextView contactTitle,
      @NonNull KiwiTextView pageSubtitle, @NonNull KiwiTextView pageTitleText,
      @NonNull KiwiTextView picLimitText, @NonNull KiwiTextView picTipText,
      @NonNull KiwiTextView picTitleText, @NonNull KiwiTextView picTitleHint,
      @NonNull KiwiTextView picTitleSub, @NonNull KiwiTextView backTitle) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.backImage = backImage;
    this.scrollView = scrollView;
    this.contactLayout = contactLayout;
    this.picLayout = picLayout;
    this.contentEditText = contentEditText;
    this.inputEditText = inputEditText;
    this.titleBar = titleBar;
    this.picAddImage = picAddImage;
    this.picImage = picImage;
    this.picRecycler = picRecycler;
    this.contactHint = contactHint;
    this.headerText = headerText;
    this.contactTitle = contactTitle;
    this.pageSubtitle = pageSubtitle;
    this.pageTitleText = pageTitleText;
    this.picLimitText = picLimitText;
    this.picTipText = picTipText;
    this.picTitleText = picTitleText;
    this.picTitleHint = picTitleHint;
    this.picTitleSub = picTitleSub;
    this.backTitle = backTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams
    // from. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, yet parent is still passed so the inflater can build
    // LayoutParams for the root. Attaching by hand below keeps the returned view the layout root;
    // attaching through inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw, with id still
    // holding the resource id just searched. The return is reached only when every lookup
    // succeeds.
    missingId: {
      // findViewById searches rootView and its descendants. The lookup order below decides which
      // id is reported when several are absent.
      id = R.id._cl_feedback_title;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.clContact;
      ConstraintLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.clPic;
      ConstraintLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.content_edit_text;
      KiwiEditText contentEditText = rootView.findViewById(id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      KiwiEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.fbarTitle;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.picAddImage;
      ImageView picAddImage = rootView.findViewById(id);
      if (picAddImage == null) {
        break missingId;
      }

      id = R.id.pic_image;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.picRecycler;
      RecyclerView picRecycler = rootView.findViewById(id);
      if (picRecycler == null) {
        break missingId;
      }

      id = R.id.contactHint;
      KiwiTextView contactHint = rootView.findViewById(id);
      if (contactHint == null) {
        break missingId;
      }

      id = R.id.headerText;
      KiwiTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      KiwiTextView contactTitle = rootView.findViewById(id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      KiwiTextView pageSubtitle = rootView.findViewById(id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title_text;
      KiwiTextView pageTitleText = rootView.findViewById(id);
      if (pageTitleText == null) {
        break missingId;
      }

      id = R.id.tvPicLimit;
      KiwiTextView picLimitText = rootView.findViewById(id);
      if (picLimitText == null) {
        break missingId;
      }

      id = R.id.tv_pic_tip;
      KiwiTextView picTipText = rootView.findViewById(id);
      if (picTipText == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      KiwiTextView picTitleText = rootView.findViewById(id);
      if (picTitleText == null) {
        break missingId;
      }

      id = R.id.picTitleHint;
      KiwiTextView picTitleHint = rootView.findViewById(id);
      if (picTitleHint == null) {
        break missingId;
      }

      id = R.id.picTitleSub;
      KiwiTextView picTitleSub = rootView.findViewById(id);
      if (picTitleSub == null) {
        break missingId;
      }

      id = R.id.tvbackTitle;
      KiwiTextView backTitle = rootView.findViewById(id);
      if (backTitle == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup. Arguments follow the constructor's
      // parameter order, not the order of the lookups or fields.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, titleLayout, backImage,
          scrollView, contactLayout, picLayout, contentEditText, inputEditText, titleBar,
          picAddImage, picImage, picRecycler, contactHint, headerText, contactTitle, pageSubtitle,
          pageTitleText, picLimitText, picTipText, picTitleText, picTitleHint, picTitleSub,
          backTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message carries a readable
    // id name instead of a raw integer. It throws Resources.NotFoundException for an id that has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
