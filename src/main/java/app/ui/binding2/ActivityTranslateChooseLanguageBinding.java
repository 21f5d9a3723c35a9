/*
 * Binds the choose-language screen layout. inflate builds the view tree without attaching it, adds
 * it to the parent if asked, and hands it to bind. bind looks up eleven child views by resource ID
 * and stores them in public final fields. bind fails fast: the first ID whose view is not found
 * stops the lookups and is reported by resource name in a NullPointerException. A binding is
 * therefore constructed only when every field is non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

/**
 * 翻译选择语言View Binding设置类
 */
public final class ActivityTranslateChooseLanguageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind assumes it is a ConstraintLayout and
   * casts it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FitTransparentStatusBarTitleLayout titleBar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final KiwiTextView textView1;

  @NonNull
  public final KiwiTextView textView2;

  @NonNull
  public final KiwiTextView textView3;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  private ActivityTranslateChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitTransparentStatusBarTitleLayout titleBar, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull RecyclerView recyclerView, @NonNull KiwiTextView textView1,
      @NonNull KiwiTextView textView2, @NonNull KiwiTextView textView3,
      @NonNull View separatorTop, @NonNull View separatorBottom) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateChooseLanguageBinding inflate(@NonNull LayoutInflater inflater
  ) {
    // With no parent, the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateChooseLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_translate_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the bound views may sit at any
   * depth. The lookup order decides which missing ID is reported when several are absent.
   */
  @NonNull
  public static ActivityTranslateChooseLanguageBinding bind(@NonNull View rootView) {
    // 依次查找各个子视图，缺少任何一个时抛出带资源名的异常
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labelled block
    // therefore leaves id holding the ID that failed. The block is left normally only through the
    // return at its end.
    missingId: {
      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      // The field named recyclerView is filled from the view with ID recyclerThird, and textView1
      // and textView2 come from languageText1 and languageText2.
      id = R.id.recyclerThird;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.languageText1;
      KiwiTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.languageText2;
      KiwiTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // This ID comes from the skin.support R class, not the app's own R, so the lookup matches
      // that class's tv_title entry.
      id = skin.support.R.id.tv_title;
      KiwiTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.translate_language_separator_top;
      View separatorTop = rootView.findViewById(id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.translate_language_separator_bottom;
      View separatorBottom = rootView.findViewById(id);
      if (separatorBottom == null) {
        break missingId;
      }

      return new ActivityTranslateChooseLanguageBinding((ConstraintLayout) rootView, titleBar,
          imageView1, imageView2, imageView3, imageView4, recyclerView, textView1, textView2,
          textView3, separatorTop, separatorBottom);
    }
    // Example: if imageView3 is absent, id still holds R.id.imageView3, and the message ends with
    // its full resource name in the package:id/imageView3 form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
