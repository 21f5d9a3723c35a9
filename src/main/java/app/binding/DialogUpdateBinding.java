/*
 * Gives typed access to the views of an update dialog layout whose root must be a
 * ConstraintLayout. inflate creates the root detached, optionally adds it to a parent, and hands
 * it to bind. bind finds twelve children by id in a fixed order. Only after all are found does it
 * cast the root and build the binding, throwing a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.support.R;

/**
 * Twelve looked-up views plus the root. Several field names differ from their ids, so the lookup
 * in bind is the reference for which id backs which field.
 */
public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete layout without a caller-side cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView bound to confirm_btn. Click handling and text apply to it as a TextView, not a
   * Button type.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  /**
   * The FrameLayout bound to fl_no_longer_prompt. Its text is a separate field,
   * noLongerPromptText, bound to tv_no_longer_prompt.
   */
  @NonNull
  public final FrameLayout noLongerPromptLayout;

  /**
   * Bound to ivClose, the same id constant DialogNewcomerAwardBinding uses. The lookups do not
   * clash because each search is limited to its own root.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Bound to pg_update_download.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView downloadingText;

  @NonNull
  public final TextView forceUpdateText;

  @NonNull
  public final TextView noLongerPromptText;

  @NonNull
  public final TextView versionSizeText;

  @NonNull
  public final TextView versionText;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton,
      @NonNull TextView contentText, @NonNull FrameLayout noLongerPromptLayout,
      @NonNull ImageView closeButton, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull ImageView topImage,
      @NonNull TextView downloadingText, @NonNull TextView forceUpdateText,
      @NonNull TextView noLongerPromptText, @NonNull TextView versionSizeText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.noLongerPromptLayout = noLongerPromptLayout;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.topImage = topImage;
    this.downloadingText = downloadingText;
    this.forceUpdateText = forceUpdateText;
    this.noLongerPromptText = noLongerPromptText;
    this.versionSizeText = versionSizeText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent from which to derive layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent without
    // adding the view. The explicit add below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // The first absent id in this order is reported. If contentTv and versionTv are both
      // missing, the message names contentTv.
      id = R.id.confirm_btn;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.fl_no_longer_prompt;
      FrameLayout noLongerPromptLayout = rootView.findViewById(id);
      if (noLongerPromptLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pg_update_download;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topImg;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_downloading;
      TextView downloadingText = rootView.findViewById(id);
      if (downloadingText == null) {
        break missingId;
      }

      id = R.id.tv_is_force_update;
      TextView forceUpdateText = rootView.findViewById(id);
      if (forceUpdateText == null) {
        break missingId;
      }

      id = R.id.tv_no_longer_prompt;
      TextView noLongerPromptText = rootView.findViewById(id);
      if (noLongerPromptText == null) {
        break missingId;
      }

      id = R.id.tv_version_size;
      TextView versionSizeText = rootView.findViewById(id);
      if (versionSizeText == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root of the wrong type with
      // every child present therefore fails with ClassCastException, not the missing-view error.
      return new DialogUpdateBinding((ConstraintLayout) rootView, confirmButton, contentText,
          noLongerPromptLayout, closeButton, progressBar, scrollView, topImage, downloadingText,
          forceUpdateText, noLongerPromptText, versionSizeText, versionText);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
