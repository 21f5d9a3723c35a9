/*
 * Binds the candidate bar layout and exposes each of its thirteen children as a typed field: the
 * candidate container, the word list, the copy and translate labels, divider views, and paired
 * left and end arrow and clear buttons. inflate builds the tree and hands it to bind. bind looks
 * up every child in a fixed order and constructs the binding only after all lookups succeed. The
 * instance only holds references; it sets no visibility, text or listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.CandidateContainer;

import common.view.KiwiTextView;

public final class CandidatesContainerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton arrowDownEndButton;

  @NonNull
  public final ImageButton arrowDownLeftButton;

  @NonNull
  public final CandidateContainer candidateContainer;

  @NonNull
  public final ImageButton clearEndButton;

  @NonNull
  public final ImageButton clearLeftButton;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView dividerEndIcon;

  @NonNull
  public final ImageView dividerLeftIcon;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final LinearLayout splitLayout;

  @NonNull
  public final KiwiTextView copyContentText;

  @NonNull
  public final KiwiTextView translateText;

  @NonNull
  public final RecyclerView wordList;

  /**
   * Private, so every instance comes from bind, which guarantees that each argument was found
   * under the root.
   */
  private CandidatesContainerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton arrowDownEndButton, @NonNull ImageButton arrowDownLeftButton,
      @NonNull CandidateContainer candidateContainer, @NonNull ImageButton clearEndButton,
      @NonNull ImageButton clearLeftButton, @NonNull View dividerLine,
      @NonNull ImageView dividerEndIcon, @NonNull ImageView dividerLeftIcon,
      @NonNull LinearLayout endLayout, @NonNull LinearLayout splitLayout,
      @NonNull KiwiTextView copyContentText, @NonNull KiwiTextView translateText,
      @NonNull RecyclerView wordList) {
    this.rootView = rootView;
    this.arrowDownEndButton = arrowDownEndButton;
    this.arrowDownLeftButton = arrowDownLeftButton;
    this.candidateContainer = candidateContainer;
    this.clearEndButton = clearEndButton;
    this.clearLeftButton = clearLeftButton;
    this.dividerLine = dividerLine;
    this.dividerEndIcon = dividerEndIcon;
    this.dividerLeftIcon = dividerLeftIcon;
    this.endLayout = endLayout;
    this.splitLayout = splitLayout;
    this.copyContentText = copyContentText;
    this.translateText = translateText;
    this.wordList = wordList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, typed more narrowly than the View that the
    // ViewBinding contract requires.
    return rootView;
  }

  @NonNull
  public static CandidatesContainerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with default layout params, for example when the caller
    // adds the view to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidatesContainerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater derives layout params from it; attachment waits until addView,
    // so callers passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.candidates_container_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidatesContainerListBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces thirteen nested ifs: any failed lookup breaks straight to the error
    // path after the block, and id still holds the failing ID because it is assigned before each
    // lookup.
    missingId: {
      id = R.id.arrow_down_end;
      ImageButton arrowDownEndButton = rootView.findViewById(id);
      if (arrowDownEndButton == null) {
        break missingId;
      }

      id = R.id.arrow_down_left;
      ImageButton arrowDownLeftButton = rootView.findViewById(id);
      if (arrowDownLeftButton == null) {
        break missingId;
      }

      // The container is looked up under candidates_containerv2; the field name does not match the
      // ID, so the ID must be searched for by that name.
      id = R.id.candidates_containerv2;
      CandidateContainer candidateContainer = rootView.findViewById(id);
      if (candidateContainer == null) {
        break missingId;
      }

      id = R.id.clear_btn_end;
      ImageButton clearEndButton = rootView.findViewById(id);
      if (clearEndButton == null) {
        break missingId;
      }

      id = R.id.clear_btn_left;
      ImageButton clearLeftButton = rootView.findViewById(id);
      if (clearLeftButton == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_divider_end;
      ImageView dividerEndIcon = rootView.findViewById(id);
      if (dividerEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_divider_left;
      ImageView dividerLeftIcon = rootView.findViewById(id);
      if (dividerLeftIcon == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.ll_split;
      LinearLayout splitLayout = rootView.findViewById(id);
      if (splitLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy_content;
      // findViewById is generic, so this assignment casts the result; a view with this ID that is
      // not a KiwiTextView throws ClassCastException instead of the missing-ID error.
      KiwiTextView copyContentText = rootView.findViewById(id);
      if (copyContentText == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      KiwiTextView translateText = rootView.findViewById(id);
      if (translateText == null) {
        break missingId;
      }

      id = R.id.wordList;
      RecyclerView wordList = rootView.findViewById(id);
      if (wordList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even though all
      // children were found.
      return new CandidatesContainerListBinding((RelativeLayout) rootView, arrowDownEndButton,
          arrowDownLeftButton, candidateContainer, clearEndButton, clearLeftButton, dividerLine,
          dividerEndIcon, dividerLeftIcon, endLayout, splitLayout, copyContentText, translateText,
          wordList);
    }
    // Turns the numeric ID into its resource name of the form package:id/name; if only wordList is
    // absent, the message ends in id/wordList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
