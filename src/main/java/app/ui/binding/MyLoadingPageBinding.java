/*
 * Binds a loading page layout with a LinearLayout root holding an info text, an image, a Lottie
 * progress animation, a refresh button and a reloading container. bind first takes the root itself
 * as loading. It then finds five children in order and throws a NullPointerException naming the
 * first missing id. The inflate overloads create the view from its layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

import common.view.BarmakButton;
import common.view.KiwiTextView;

public final class MyLoadingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, so loading and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final KiwiTextView pageInfor;

  @NonNull
  public final ImageView pageIv;

  @NonNull
  public final LottieAnimationView pageProgress;

  @NonNull
  public final BarmakButton pageRefresh;

  @NonNull
  public final LinearLayout pageReloading;

  private MyLoadingPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading,
      @NonNull KiwiTextView pageInfor, @NonNull ImageView pageIv,
      @NonNull LottieAnimationView pageProgress, @NonNull BarmakButton pageRefresh,
      @NonNull LinearLayout pageReloading) {
    this.rootView = rootView;
    this.loading = loading;
    this.pageInfor = pageInfor;
    this.pageIv = pageIv;
    this.pageProgress = pageProgress;
    this.pageRefresh = pageRefresh;
    this.pageReloading = pageReloading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. false keeps the inflated root as the result so bind gets
    // it, not the parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.base_keybord_myloading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLoadingPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      LinearLayout loading = (LinearLayout) rootView;

      id = R.id.myloading_page_infor;
      KiwiTextView pageInfor = (KiwiTextView) rootView.findViewById(id);
      if (pageInfor == null) {
        break missingId;
      }

      id = R.id.myloading_page_iv;
      ImageView pageIv = (ImageView) rootView.findViewById(id);
      if (pageIv == null) {
        break missingId;
      }

      id = R.id.myloading_page_progress;
      LottieAnimationView pageProgress = (LottieAnimationView) rootView.findViewById(id);
      if (pageProgress == null) {
        break missingId;
      }

      id = R.id.myloading_page_refresh;
      BarmakButton pageRefresh = (BarmakButton) rootView.findViewById(id);
      if (pageRefresh == null) {
        break missingId;
      }

      // This is the last check and is reached only when the four earlier ids were all found, so an
      // error naming myloading_page_reloading means only this view is absent.
      id = R.id.myloading_page_reloading;
      LinearLayout pageReloading = (LinearLayout) rootView.findViewById(id);
      if (pageReloading == null) {
        break missingId;
      }

      return new MyLoadingPageBinding((LinearLayout) rootView, loading, pageInfor, pageIv,
          pageProgress, pageRefresh, pageReloading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
