/*
 * Binds a layout with a ConstraintLayout root holding KiwiTextView labels, image views, a
 * RelativeLayout container, a TextureView, a LottieAnimationView and a nested ConstraintLayout.
 * inflate creates the tree and calls bind, which resolves thirteen children by id in a fixed
 * order, stopping at the first that is missing. Every field is final and set once, so the binding
 * keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class LayoutAdImageOrVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView btvAdTip;

  @NonNull
  public final KiwiTextView btvReplay;

  /**
   * A nested ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clExtraLayout;

  /**
   * Held as plain View, so any widget type with this id passes bind.
   */
  @NonNull
  public final View emptyBgView;

  @NonNull
  public final ImageView ivAdVolume;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as ImageView, so bind accepts any ImageView subclass carrying this id.
   */
  @NonNull
  public final ImageView rivAd;

  @NonNull
  public final RelativeLayout rlVideoContent;

  @NonNull
  public final KiwiTextView tvLoading;

  @NonNull
  public final KiwiTextView tvNetError;

  @NonNull
  public final KiwiTextView tvRefresh;

  /**
   * bind only casts this view from the Lottie library; it does not start or configure an
   * animation.
   */
  @NonNull
  public final LottieAnimationView videoLoading;

  /**
   * bind only casts this view; it sets no surface listener.
   */
  @NonNull
  public final TextureView videoView;

  private LayoutAdImageOrVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView btvAdTip, @NonNull KiwiTextView btvReplay,
      @NonNull ConstraintLayout clExtraLayout, @NonNull View emptyBgView,
      @NonNull ImageView ivAdVolume, @NonNull ImageView ivBg, @NonNull ImageView rivAd,
      @NonNull RelativeLayout rlVideoContent, @NonNull KiwiTextView tvLoading,
      @NonNull KiwiTextView tvNetError, @NonNull KiwiTextView tvRefresh,
      @NonNull LottieAnimationView videoLoading, @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.btvAdTip = btvAdTip;
    this.btvReplay = btvReplay;
    this.clExtraLayout = clExtraLayout;
    this.emptyBgView = emptyBgView;
    this.ivAdVolume = ivAdVolume;
    this.ivBg = ivBg;
    this.rivAd = rivAd;
    this.rlVideoContent = rlVideoContent;
    this.tvLoading = tvLoading;
    this.tvNetError = tvNetError;
    this.tvRefresh = tvRefresh;
    this.videoLoading = videoLoading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdImageOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdImageOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only; if attachToParent is true it must not be null.
    View root = inflater.inflate(R.layout.layout_ad_image_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdImageOrVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, so the first absent id in
      // that order is the one reported.
      id = R.id.btv_ad_tip;
      KiwiTextView btvAdTip = (KiwiTextView) rootView.findViewById(id);
      if (btvAdTip == null) {
        break missingId;
      }

      id = R.id.btv_replay;
      KiwiTextView btvReplay = (KiwiTextView) rootView.findViewById(id);
      if (btvReplay == null) {
        break missingId;
      }

      id = R.id.cl_extra_layout;
      ConstraintLayout clExtraLayout = (ConstraintLayout) rootView.findViewById(id);
      if (clExtraLayout == null) {
        break missingId;
      }

      id = R.id.empty_bg_view;
      // No cast, so only the presence of the id is checked.
      View emptyBgView = rootView.findViewById(id);
      if (emptyBgView == null) {
        break missingId;
      }

      id = R.id.iv_ad_volume;
      ImageView ivAdVolume = (ImageView) rootView.findViewById(id);
      if (ivAdVolume == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.riv_ad;
      ImageView rivAd = (ImageView) rootView.findViewById(id);
      if (rivAd == null) {
        break missingId;
      }

      id = R.id.rl_video_content;
      RelativeLayout rlVideoContent = (RelativeLayout) rootView.findViewById(id);
      if (rlVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      KiwiTextView tvLoading = (KiwiTextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      KiwiTextView tvNetError = (KiwiTextView) rootView.findViewById(id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      KiwiTextView tvRefresh = (KiwiTextView) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.video_loading;
      // A view with this id that is not a LottieAnimationView throws ClassCastException, not the
      // missing-id error.
      LottieAnimationView videoLoading = (LottieAnimationView) rootView.findViewById(id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureView videoView = (TextureView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutAdImageOrVideoBinding((ConstraintLayout) rootView, btvAdTip, btvReplay,
          clExtraLayout, emptyBgView, ivAdVolume, ivBg, rivAd, rlVideoContent, tvLoading,
          tvNetError, tvRefresh, videoLoading, videoView);
    }
    // Only breaks reach here, so id names the failing lookup; e.g. with every view present except
    // tv_refresh, ten lookups succeed, id is R.id.tv_refresh, and the message is the fixed prefix
    // plus that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
