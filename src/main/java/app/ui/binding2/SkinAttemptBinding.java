/*
 * Gives typed access to the views of R.layout.activity_skin_attempt under a RelativeLayout root:
 * nested layouts, an edit field, several images, a scroll view and two text views. Both inflate
 * overloads inflate without attaching, add the view to the parent only when asked, and call bind.
 * bind checks the required children in field order and throws on the first one missing.
 * contentLayout is the root itself, not a child.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiEditText;
import common.view.KiwiTextView;

public final class SkinAttemptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Looked up by id, unlike contentLayout, which bind takes from the root.
   */
  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Same object as rootLayout: bind assigns both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final KiwiEditText editText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final RelativeLayout operationLayout;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView kiwiLabel;

  @NonNull
  public final KiwiTextView pageTitle;

  /**
   * Private, so every instance comes from bind after all fifteen looked-up children were found.
   */
  private SkinAttemptBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout editLayout, @NonNull RelativeLayout contentLayout,
      @NonNull KiwiEditText editText, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView logoImage, @NonNull ImageView phoneIcon, @NonNull ImageView imageFive,
      @NonNull RoundImageView avatarImage, @NonNull ImageView videoIcon,
      @NonNull RelativeLayout operationLayout, @NonNull RelativeLayout layoutThree,
      @NonNull RelativeLayout titleLayout, @NonNull ScrollView scrollContent,
      @NonNull TextView kiwiLabel, @NonNull KiwiTextView pageTitle) {
    this.rootLayout = rootLayout;
    this.editLayout = editLayout;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.logoImage = logoImage;
    this.phoneIcon = phoneIcon;
    this.imageFive = imageFive;
    this.avatarImage = avatarImage;
    this.videoIcon = videoIcon;
    this.operationLayout = operationLayout;
    this.layoutThree = layoutThree;
    this.titleLayout = titleLayout;
    this.scrollContent = scrollContent;
    this.kiwiLabel = kiwiLabel;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkinAttemptBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinAttemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_skin_attempt, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinAttemptBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the root cast, so a missing editLayout is reported even when the root is
      // not a RelativeLayout.
      RelativeLayout editLayout = rootView.findViewById(R.id._rl_edit);
      if (editLayout == null) {
        id = R.id._rl_edit;
        break missingId;
      }

      // Throws ClassCastException for a root of another type, after editLayout was found but
      // before any other lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Each typed assignment casts the found view, so a view of the wrong class under the id
      // throws ClassCastException rather than the missing-view message.
      KiwiEditText editText = rootView.findViewById(R.id.et);
      if (editText == null) {
        id = R.id.et;
        break missingId;
      }

      ImageView imageOne = rootView.findViewById(2131296880);
      if (imageOne == null) {
        id = 2131296880;
        break missingId;
      }

      ImageView imageTwo = rootView.findViewById(2131296912);
      if (imageTwo == null) {
        id = 2131296912;
        break missingId;
      }

      ImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        id = R.id.iv_logo;
        break missingId;
      }

      ImageView phoneIcon = rootView.findViewById(R.id.iv_phone);
      if (phoneIcon == null) {
        id = R.id.iv_phone;
        break missingId;
      }

      ImageView imageFive = rootView.findViewById(2131296971);
      if (imageFive == null) {
        id = 2131296971;
        break missingId;
      }

      // Must be a RoundImageView; the other image fields accept any ImageView.
      RoundImageView avatarImage = rootView.findViewById(2131296977);
      if (avatarImage == null) {
        id = 2131296977;
        break missingId;
      }

      ImageView videoIcon = rootView.findViewById(R.id.iv_video);
      if (videoIcon == null) {
        id = R.id.iv_video;
        break missingId;
      }

      RelativeLayout operationLayout = rootView.findViewById(R.id.rl_operation);
      if (operationLayout == null) {
        id = R.id.rl_operation;
        break missingId;
      }

      RelativeLayout layoutThree = rootView.findViewById(2131297216);
      if (layoutThree == null) {
        id = 2131297216;
        break missingId;
      }

      RelativeLayout titleLayout = rootView.findViewById(R.id.rl_title);
      if (titleLayout == null) {
        id = R.id.rl_title;
        break missingId;
      }

      ScrollView scrollContent = rootView.findViewById(R.id.scrollContent);
      if (scrollContent == null) {
        id = R.id.scrollContent;
        break missingId;
      }

      // Declared as a plain TextView, while pageTitle below requires a KiwiTextView.
      TextView kiwiLabel = rootView.findViewById(R.id.tv_kiwi);
      if (kiwiLabel == null) {
        id = R.id.tv_kiwi;
        break missingId;
      }

      // Last check; past it every child exists and the constructor gets no null.
      KiwiTextView pageTitle = rootView.findViewById(R.id.tv_page_title);
      if (pageTitle == null) {
        id = R.id.tv_page_title;
        break missingId;
      }

      // The root is cast again here, so rootLayout and contentLayout end up as the same view.
      return new SkinAttemptBinding((RelativeLayout) rootView, editLayout, contentLayout, editText,
          imageOne, imageTwo, logoImage, phoneIcon, imageFive, avatarImage, videoIcon,
          operationLayout, layoutThree, titleLayout, scrollContent, kiwiLabel, pageTitle);
    }
    // An id the resources cannot name makes getResourceName throw Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
