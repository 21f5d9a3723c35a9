/*
 * Wraps the candidate-word row layout and exposes its four child views as typed final fields, so
 * callers don't repeat findViewById lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves each child once and then constructs the instance, and it can also be
 * called on a view inflated elsewhere. If a child is absent, bind throws a NullPointerException
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class CandidateWordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView wordTagIcon;

  @NonNull
  public final ConstraintLayout wordLayout;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final View wordLine;

  private CandidateWordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView wordTagIcon, @NonNull ConstraintLayout wordLayout,
      @NonNull TextView wordText, @NonNull View wordLine) {
    this.rootView = rootView;
    this.wordTagIcon = wordTagIcon;
    this.wordLayout = wordLayout;
    this.wordText = wordText;
    this.wordLine = wordLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent but leaves attaching to the step below; a true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cadidate_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateWordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so a break leaves id naming the view
    // that was not found; for a root with iv_word_tag and ll_word but no tv_word, the block exits
    // with id equal to R.id.tv_word.
    missingId: {
      id = R.id.iv_word_tag;
      ImageView wordTagIcon = rootView.findViewById(id);
      if (wordTagIcon == null) {
        break missingId;
      }

      id = R.id.ll_word;
      ConstraintLayout wordLayout = rootView.findViewById(id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView wordText = rootView.findViewById(id);
      if (wordText == null) {
        break missingId;
      }

      id = R.id.view_word_line;
      View wordLine = rootView.findViewById(id);
      if (wordLine == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CandidateWordItemBinding((ConstraintLayout) rootView, wordTagIcon, wordLayout,
          wordText, wordLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
