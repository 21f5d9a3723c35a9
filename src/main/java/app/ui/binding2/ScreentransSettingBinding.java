/*
 * Gives typed access to the views of R.layout.activity_screentrans_setting: three toggle buttons,
 * four ConstraintLayout sections, an image, a Lottie animation, a card and eleven text views under
 * a LinearLayout root. Both inflate overloads inflate without attaching, add the view to the
 * parent only when asked, and pass it to bind. bind looks up all twenty children in a fixed order,
 * stops at the first one absent and throws with that view's resource name. The root is cast only
 * after every lookup succeeds, so a missing child is reported before a wrong root type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.keyboard.R;

import common.support.widget.AppToggleButton;
import common.view.KiwiTextView;

public final class ScreentransSettingBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppToggleButton toggleOne;

  @NonNull
  public final AppToggleButton toggleTwo;

  @NonNull
  public final AppToggleButton toggleThree;

  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final ConstraintLayout sectionTwo;

  @NonNull
  public final ConstraintLayout sectionThree;

  @NonNull
  public final ConstraintLayout sectionFour;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView gitTipAnimation;

  @NonNull
  public final CardView card;

  @NonNull
  public final KiwiTextView headline;

  @NonNull
  public final KiwiTextView subHeadline;

  @NonNull
  public final KiwiTextView remarksOne;

  @NonNull
  public final KiwiTextView remarksTwo;

  @NonNull
  public final KiwiTextView remarksThree;

  @NonNull
  public final KiwiTextView footnote;

  @NonNull
  public final KiwiTextView caption;

  @NonNull
  public final KiwiTextView titleOne;

  @NonNull
  public final KiwiTextView titleTwo;

  @NonNull
  public final KiwiTextView titleThree;

  /**
   * Private, so every instance comes from bind, which has already found each of the twenty
   * children; no field can be null.
   */
  private ScreentransSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppToggleButton toggleOne, @NonNull AppToggleButton toggleTwo,
      @NonNull AppToggleButton toggleThree, @NonNull ConstraintLayout sectionOne,
      @NonNull ConstraintLayout sectionTwo, @NonNull ConstraintLayout sectionThree,
      @NonNull ConstraintLayout sectionFour, @NonNull ImageView icon,
      @NonNull LottieAnimationView gitTipAnimation, @NonNull CardView card,
      @NonNull KiwiTextView headline, @NonNull KiwiTextView subHeadline,
      @NonNull KiwiTextView remarksOne, @NonNull KiwiTextView remarksTwo,
      @NonNull KiwiTextView remarksThree, @NonNull KiwiTextView footnote,
      @NonNull KiwiTextView caption, @NonNull KiwiTextView titleOne,
      @NonNull KiwiTextView titleTwo, @NonNull KiwiTextView titleThree) {
    this.rootLayout = rootLayout;
    this.toggleOne = toggleOne;
    this.toggleTwo = toggleTwo;
    this.toggleThree = toggleThree;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.icon = icon;
    this.gitTipAnimation = gitTipAnimation;
    this.card = card;
    this.headline = headline;
    this.subHeadline = subHeadline;
    this.remarksOne = remarksOne;
    this.remarksTwo = remarksTwo;
    this.remarksThree = remarksThree;
    this.footnote = footnote;
    this.caption = caption;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScreentransSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreentransSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the parent only supplies layout params,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.activity_screentrans_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreentransSettingBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    missingId: {
      // The generic findViewById casts to the declared type, so a view with this id but of another
      // class throws ClassCastException rather than taking the missing-view path.
      AppToggleButton toggleOne = rootView.findViewById(2131296291);
      if (toggleOne == null) {
        id = 2131296291;
        break missingId;
      }

      // The three toggles are checked one after another; if toggleOne is missing, toggleTwo and
      // toggleThree are never looked up.
      AppToggleButton toggleTwo = rootView.findViewById(2131296292);
      if (toggleTwo == null) {
        id = 2131296292;
        break missingId;
      }

      AppToggleButton toggleThree = rootView.findViewById(2131296293);
      if (toggleThree == null) {
        id = 2131296293;
        break missingId;
      }

      ConstraintLayout sectionOne = rootView.findViewById(2131296499);
      if (sectionOne == null) {
        id = 2131296499;
        break missingId;
      }

      // Ids given as R constants and as numeric literals go through the same check and the same
      // message path.
      ConstraintLayout sectionTwo = rootView.findViewById(R.id.cl_lang_change);
      if (sectionTwo == null) {
        id = R.id.cl_lang_change;
        break missingId;
      }

      ConstraintLayout sectionThree = rootView.findViewById(2131296506);
      if (sectionThree == null) {
        id = 2131296506;
        break missingId;
      }

      ConstraintLayout sectionFour = rootView.findViewById(R.id.cl_qr_scanning);
      if (sectionFour == null) {
        id = R.id.cl_qr_scanning;
        break missingId;
      }

      ImageView icon = rootView.findViewById(2131296889);
      if (icon == null) {
        id = 2131296889;
        break missingId;
      }

      // Requires a LottieAnimationView under this id; a plain ImageView here fails the typed
      // assignment.
      LottieAnimationView gitTipAnimation = rootView.findViewById(R.id.iv_git_tip);
      if (gitTipAnimation == null) {
        id = R.id.iv_git_tip;
        break missingId;
      }

      CardView card = rootView.findViewById(2131297198);
      if (card == null) {
        id = 2131297198;
        break missingId;
      }

      // From here on, eleven text views are checked in field order, headline first and titleThree
      // last.
      KiwiTextView headline = rootView.findViewById(2131297429);
      if (headline == null) {
        id = 2131297429;
        break missingId;
      }

      KiwiTextView subHeadline = rootView.findViewById(2131297492);
      if (subHeadline == null) {
        id = 2131297492;
        break missingId;
      }

      KiwiTextView remarksOne = rootView.findViewById(R.id.tvRemarks1);
      if (remarksOne == null) {
        id = R.id.tvRemarks1;
        break missingId;
      }

      KiwiTextView remarksTwo = rootView.findViewById(R.id.tvRemarks2);
      if (remarksTwo == null) {
        id = R.id.tvRemarks2;
        break missingId;
      }

      KiwiTextView remarksThree = rootView.findViewById(R.id.tvRemarks3);
      if (remarksThree == null) {
        id = R.id.tvRemarks3;
        break missingId;
      }

      KiwiTextView footnote = rootView.findViewById(2131297508);
      if (footnote == null) {
        id = 2131297508;
        break missingId;
      }

      KiwiTextView caption = rootView.findViewById(2131297517);
      if (caption == null) {
        id = 2131297517;
        break missingId;
      }

      KiwiTextView titleOne = rootView.findViewById(R.id.tvTitle1);
      if (titleOne == null) {
        id = R.id.tvTitle1;
        break missingId;
      }

      KiwiTextView titleTwo = rootView.findViewById(R.id.tvTitle2);
      if (titleTwo == null) {
        id = R.id.tvTitle2;
        break missingId;
      }

      // Last check; reaching past it means all twenty children exist.
      KiwiTextView titleThree = rootView.findViewById(R.id.tvTitle3);
      if (titleThree == null) {
        id = R.id.tvTitle3;
        break missingId;
      }

      // The cast to LinearLayout runs only now, so a root of another type throws
      // ClassCastException only when no child is missing.
      return new ScreentransSettingBinding((LinearLayout) rootView, toggleOne, toggleTwo,
          toggleThree, sectionOne, sectionTwo, sectionThree, sectionFour, icon, gitTipAnimation,
          card, headline, subHeadline, remarksOne, remarksTwo, remarksThree, footnote, caption,
          titleOne, titleTwo, titleThree);
    }
    // getResourceName needs the recorded id to exist in the app resources; otherwise
    // Resources.NotFoundException replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
