/*
 * Binds the settings fragment layout. inflate creates the view tree without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind finds fifteen child views by ID: a
 * title bar, five RecyclerViews and nine KiwiTextViews. It keeps them in public final fields for
 * the fragment to use. If any lookup returns null, construction stops and a NullPointerException
 * names the missing resource, so no binding exists with an absent view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

/**
 * fragment_setting 布局的 View Binding 类
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FitTransparentStatusBarTitleLayout titleBar;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RecyclerView recyclerThird;

  @NonNull
  public final RecyclerView recyclerFourth;

  @NonNull
  public final RecyclerView recyclerFifth;

  @NonNull
  public final KiwiTextView textView1;

  @NonNull
  public final KiwiTextView textView2;

  @NonNull
  public final KiwiTextView textView3;

  @NonNull
  public final KiwiTextView textView4;

  @NonNull
  public final KiwiTextView textView5;

  @NonNull
  public final KiwiTextView textView6;

  @NonNull
  public final KiwiTextView textView7;

  @NonNull
  public final KiwiTextView textView8;

  @NonNull
  public final KiwiTextView textView9;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitTransparentStatusBarTitleLayout titleBar, @NonNull RecyclerView recyclerFirst,
      @NonNull RecyclerView recyclerSecond, @NonNull RecyclerView recyclerThird,
      @NonNull RecyclerView recyclerFourth, @NonNull RecyclerView recyclerFifth,
      @NonNull KiwiTextView textView1, @NonNull KiwiTextView textView2,
      @NonNull KiwiTextView textView3, @NonNull KiwiTextView textView4,
      @NonNull KiwiTextView textView5, @NonNull KiwiTextView textView6,
      @NonNull KiwiTextView textView7, @NonNull KiwiTextView textView8,
      @NonNull KiwiTextView textView9) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.recyclerFourth = recyclerFourth;
    this.recyclerFifth = recyclerFifth;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater
  ) {
    // Inflates with no parent, so the root is detached and its layout params are not derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view. The addView call below performs the attachment only when
    // requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent view ends the search. Views after it are
   * never looked up, so only one missing ID is reported per call.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // 依次查找各个子视图，缺少任何一个时抛出带资源名的异常
    int id;
    // id is assigned before every findViewById, so at each break it holds the ID of the view just
    // found missing. The code after the block uses it for the error message.
    missingId: {
      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerFirst;
      RecyclerView recyclerFirst = rootView.findViewById(id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.recyclerSecond;
      RecyclerView recyclerSecond = rootView.findViewById(id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.recyclerThird;
      RecyclerView recyclerThird = rootView.findViewById(id);
      if (recyclerThird == null) {
        break missingId;
      }

      id = R.id.recyclerFourth;
      RecyclerView recyclerFourth = rootView.findViewById(id);
      if (recyclerFourth == null) {
        break missingId;
      }

      id = R.id.recyclerFifth;
      RecyclerView recyclerFifth = rootView.findViewById(id);
      if (recyclerFifth == null) {
        break missingId;
      }

      // The nine text views are matched positionally: textView1 through textView8 use the app's
      // textView1 to textView8 IDs.
      id = R.id.textView1;
      KiwiTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      KiwiTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      KiwiTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      KiwiTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      KiwiTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      KiwiTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      KiwiTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      KiwiTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // textView9 is matched through the skin.support R class's tv_version_size ID rather than an
      // app ID.
      id = skin.support.R.id.tv_version_size;
      KiwiTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentSettingBinding((ConstraintLayout) rootView, titleBar, recyclerFirst,
          recyclerSecond, recyclerThird, recyclerFourth, recyclerFifth, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9);
    }
    // For example, a layout without recyclerThird breaks out with id equal to R.id.recyclerThird,
    // and the exception message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
