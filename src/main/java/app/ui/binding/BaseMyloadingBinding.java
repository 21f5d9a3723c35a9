/*
 * Gives typed, non-null references to the views of the loading page layout so callers avoid
 * repeated lookups. Both inflate overloads build base_myloading_layout without attaching it,
 * attach it to a parent if asked, and hand the tree to bind. bind can also take a tree that was
 * inflated elsewhere. It finds each required child by id and builds the holder. If a child is
 * absent, it throws a NullPointerException naming the first missing id, so a returned instance
 * always has every field filled.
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

public final class BaseMyloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This is the same view object as root. bind casts the root view to LinearLayout and passes it
   * for both slots, so a change made through either reference affects one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final KiwiTextView myloadingPageInfor;

  @NonNull
  public final ImageView myloadingPageIv;

  @NonNull
  public final LottieAnimationView myloadingPageProgress;

  @NonNull
  public final BarmakButton myloadingPageRefresh;

  @NonNull
  public final LinearLayout myloadingPageReloading;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first.
   */
  private BaseMyloadingBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull KiwiTextView myloadingPageInfor, @NonNull ImageView myloadingPageIv,
      @NonNull LottieAnimationView myloadingPageProgress,
      @NonNull BarmakButton myloadingPageRefresh,
      @NonNull LinearLayout myloadingPageReloading) {
    this.root = root;
    this.container = container;
    this.myloadingPageInfor = myloadingPageInfor;
    this.myloadingPageIv = myloadingPageIv;
    this.myloadingPageProgress = myloadingPageProgress;
    this.myloadingPageRefresh = myloadingPageRefresh;
    this.myloadingPageReloading = myloadingPageReloading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseMyloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMyloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params
    // without adding the view; adding is done separately on the next lines.
    View root = inflater.inflate(R.layout.base_myloading_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMyloadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.myloading_page_infor;
      KiwiTextView myloadingPageInfor = rootView.findViewById(id);
      if (myloadingPageInfor == null) {
        break missingId;
      }

      id = R.id.myloading_page_iv;
      ImageView myloadingPageIv = rootView.findViewById(id);
      if (myloadingPageIv == null) {
        break missingId;
      }

      id = R.id.myloading_page_progress;
      LottieAnimationView myloadingPageProgress = rootView.findViewById(id);
      if (myloadingPageProgress == null) {
        break missingId;
      }

      id = R.id.myloading_page_refresh;
      BarmakButton myloadingPageRefresh = rootView.findViewById(id);
      if (myloadingPageRefresh == null) {
        break missingId;
      }

      id = R.id.myloading_page_reloading;
      LinearLayout myloadingPageReloading = rootView.findViewById(id);
      if (myloadingPageReloading == null) {
        break missingId;
      }

      return new BaseMyloadingBinding((LinearLayout) rootView, container, myloadingPageInfor,
          myloadingPageIv, myloadingPageProgress, myloadingPageRefresh, myloadingPageReloading);
    }
    // id still holds the value set just before the failed lookup. For example, if
    // myloading_page_iv and myloading_page_refresh are both absent, the block stops at
    // myloading_page_iv and reports only that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
