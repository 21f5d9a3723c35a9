/*
 * Gives typed access to the video_view tree, rooted in a ConstraintLayout, through thirty
 * references: ImageViews, KiwiTextViews, nested layouts, a ConstraintLayout Group, a SeekBar with
 * two TextViews, plain Views, a LottieAnimationView and a TextureView. inflate inflates the layout
 * and forwards it to bind. bind finds twenty-nine of them by ID in a fixed order and throws on the
 * first one absent. The thirtieth, clRoot, is the root itself, so rootView, clRoot and getRoot all
 * return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

public final class VideoViewBinding implements ViewBinding {
  /**
   * Same object as clRoot; both are set from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnController;

  @NonNull
  public final ImageView btnScreen;

  @NonNull
  public final KiwiTextView btvContentButton;

  @NonNull
  public final KiwiTextView btvFunButton1;

  @NonNull
  public final KiwiTextView btvFunButton2;

  @NonNull
  public final KiwiTextView btvFunTip1;

  @NonNull
  public final KiwiTextView btvFunTitle;

  @NonNull
  public final KiwiTextView btvTitle;

  @NonNull
  public final KiwiTextView btvTitleLand;

  /**
   * A nested ConstraintLayout found by ID cl_fun, separate from the root even though it shares the
   * type.
   */
  @NonNull
  public final ConstraintLayout clFun;

  @NonNull
  public final FitTransparentStatusBarTitleLayout fitTopTitle;

  @NonNull
  public final FitTransparentStatusBarTitleLayout fitTopTitleForceVisible;

  /**
   * Unlike its two siblings this is typed RelativeLayout, so bind accepts any RelativeLayout with
   * ID fit_top_title_land.
   */
  @NonNull
  public final RelativeLayout fitTopTitleLand;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility changes to the views it
   * references.
   */
  @NonNull
  public final Group groupFun;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackForceVisible;

  @NonNull
  public final ImageView ivBackLand;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFirstFrame;

  @NonNull
  public final ImageView ivFunBg;

  @NonNull
  public final LinearLayout llController;

  /**
   * The one field not found by ID: bind fills it by casting the root, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RelativeLayout rlScreen;

  /**
   * With tvCurrentProgress and tvTotalProgress, the last three references found before the plain
   * Views.
   */
  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvTotalProgress;

  /**
   * vBtnLand and vTouch are plain Views, so any view class with their IDs passes bind.
   */
  @NonNull
  public final View vBtnLand;

  @NonNull
  public final View vTouch;

  /**
   * A LottieAnimationView, which renders Lottie animation files; bind requires it to be present.
   */
  @NonNull
  public final LottieAnimationView videoLoading;

  /**
   * A TextureView, which shows a content stream through a SurfaceTexture and displays only in a
   * hardware-accelerated window.
   */
  @NonNull
  public final TextureView videoView;

  /**
   * Parameter order mirrors bind's argument list; with thirty-one parameters and many of the same
   * type, swapping two compiles silently, so both lists must change together.
   */
  private VideoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnController,
      @NonNull ImageView btnScreen, @NonNull KiwiTextView btvContentButton,
      @NonNull KiwiTextView btvFunButton1, @NonNull KiwiTextView btvFunButton2,
      @NonNull KiwiTextView btvFunTip1, @NonNull KiwiTextView btvFunTitle,
      @NonNull KiwiTextView btvTitle, @NonNull KiwiTextView btvTitleLand,
      @NonNull ConstraintLayout clFun, @NonNull FitTransparentStatusBarTitleLayout fitTopTitle,
      @NonNull FitTransparentStatusBarTitleLayout fitTopTitleForceVisible,
      @NonNull RelativeLayout fitTopTitleLand, @NonNull Group groupFun, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackForceVisible, @NonNull ImageView ivBackLand,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivFirstFrame, @NonNull ImageView ivFunBg,
      @NonNull LinearLayout llController, @NonNull ConstraintLayout clRoot,
      @NonNull RelativeLayout rlScreen, @NonNull SeekBar seekbarProgress,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvTotalProgress,
      @NonNull View vBtnLand, @NonNull View vTouch, @NonNull LottieAnimationView videoLoading,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.btnController = btnController;
    this.btnScreen = btnScreen;
    this.btvContentButton = btvContentButton;
    this.btvFunButton1 = btvFunButton1;
    this.btvFunButton2 = btvFunButton2;
    this.btvFunTip1 = btvFunTip1;
    this.btvFunTitle = btvFunTitle;
    this.btvTitle = btvTitle;
    this.btvTitleLand = btvTitleLand;
    this.clFun = clFun;
    this.fitTopTitle = fitTopTitle;
    this.fitTopTitleForceVisible = fitTopTitleForceVisible;
    this.fitTopTitleLand = fitTopTitleLand;
    this.groupFun = groupFun;
    this.ivBack = ivBack;
    this.ivBackForceVisible = ivBackForceVisible;
    this.ivBackLand = ivBackLand;
    this.ivEmpty = ivEmpty;
    this.ivFirstFrame = ivFirstFrame;
    this.ivFunBg = ivFunBg;
    this.llController = llController;
    this.clRoot = clRoot;
    this.rlScreen = rlScreen;
    this.seekbarProgress = seekbarProgress;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvTotalProgress = tvTotalProgress;
    this.vBtnLand = vBtnLand;
    this.vTouch = vTouch;
    this.videoLoading = videoLoading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout attributes are ignored until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the ConstraintLayout root; the addView below attaches it
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written; the first null breaks out with id still set to that ID,
    // and later lookups are skipped.
    missingId: {
      id = R.id.btn_controller;
      // findViewById is generic, so this assignment casts; a view with the right ID but another
      // class throws ClassCastException, not the missing-ID exception.
      ImageView btnController = rootView.findViewById(id);
      if (btnController == null) {
        break missingId;
      }

      id = R.id.btn_screen;
      ImageView btnScreen = rootView.findViewById(id);
      if (btnScreen == null) {
        break missingId;
      }

      id = R.id.btv_content_button;
      KiwiTextView btvContentButton = rootView.findViewById(id);
      if (btvContentButton == null) {
        break missingId;
      }

      id = R.id.btv_fun_button_1;
      KiwiTextView btvFunButton1 = rootView.findViewById(id);
      if (btvFunButton1 == null) {
        break missingId;
      }

      id = R.id.btv_fun_button_2;
      KiwiTextView btvFunButton2 = rootView.findViewById(id);
      if (btvFunButton2 == null) {
        break missingId;
      }

      id = R.id.btv_fun_tip1;
      KiwiTextView btvFunTip1 = rootView.findViewById(id);
      if (btvFunTip1 == null) {
        break missingId;
      }

      id = R.id.btv_fun_title;
      KiwiTextView btvFunTitle = rootView.findViewById(id);
      if (btvFunTitle == null) {
        break missingId;
      }

      id = R.id.btv_title;
      KiwiTextView btvTitle = rootView.findViewById(id);
      if (btvTitle == null) {
        break missingId;
      }

      id = R.id.btv_title_land;
      KiwiTextView btvTitleLand = rootView.findViewById(id);
      if (btvTitleLand == null) {
        break missingId;
      }

      id = R.id.cl_fun;
      ConstraintLayout clFun = rootView.findViewById(id);
      if (clFun == null) {
        break missingId;
      }

      id = R.id.fit_top_title;
      FitTransparentStatusBarTitleLayout fitTopTitle = rootView.findViewById(id);
      if (fitTopTitle == null) {
        break missingId;
      }

      id = R.id.fit_top_title_force_visible;
      FitTransparentStatusBarTitleLayout fitTopTitleForceVisible = rootView.findViewById(id);
      if (fitTopTitleForceVisible == null) {
        break missingId;
      }

      id = R.id.fit_top_title_land;
      RelativeLayout fitTopTitleLand = rootView.findViewById(id);
      if (fitTopTitleLand == null) {
        break missingId;
      }

      id = R.id.group_fun;
      Group groupFun = rootView.findViewById(id);
      if (groupFun == null) {
        break missingId;
      }

      // iv_back is also an ID in input_pop_word_container; the lookup searches only this tree.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_force_visible;
      ImageView ivBackForceVisible = rootView.findViewById(id);
      if (ivBackForceVisible == null) {
        break missingId;
      }

      id = R.id.iv_back_land;
      ImageView ivBackLand = rootView.findViewById(id);
      if (ivBackLand == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_first_frame;
      ImageView ivFirstFrame = rootView.findViewById(id);
      if (ivFirstFrame == null) {
        break missingId;
      }

      id = R.id.iv_fun_bg;
      ImageView ivFunBg = rootView.findViewById(id);
      if (ivFunBg == null) {
        break missingId;
      }

      id = R.id.ll_controller;
      LinearLayout llController = rootView.findViewById(id);
      if (llController == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups and leaves id untouched, so a root of another
      // type throws ClassCastException here, after the first twenty lookups have passed.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here on, id again tracks each lookup, so a later failure still names its own view.
      id = R.id.rl_screen;
      RelativeLayout rlScreen = rootView.findViewById(id);
      if (rlScreen == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = rootView.findViewById(id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_currentProgress;
      TextView tvCurrentProgress = rootView.findViewById(id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_totalProgress;
      TextView tvTotalProgress = rootView.findViewById(id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.v_btn_land;
      View vBtnLand = rootView.findViewById(id);
      if (vBtnLand == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = rootView.findViewById(id);
      if (vTouch == null) {
        break missingId;
      }

      id = R.id.video_loading;
      LottieAnimationView videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again, the same object already held in clRoot, which
      // is passed as the separate clRoot argument.
      return new VideoViewBinding((ConstraintLayout) rootView, btnController, btnScreen,
          btvContentButton, btvFunButton1, btvFunButton2, btvFunTip1, btvFunTitle, btvTitle,
          btvTitleLand, clFun, fitTopTitle, fitTopTitleForceVisible, fitTopTitleLand, groupFun,
          ivBack, ivBackForceVisible, ivBackLand, ivEmpty, ivFirstFrame, ivFunBg, llController,
          clRoot, rlScreen, seekbarProgress, tvCurrentProgress, tvTotalProgress, vBtnLand, vTouch,
          videoLoading, videoView);
    }
    // Runs only after a break, so id names the failing view, for example video_view when only the
    // last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
