/*
 * Gives typed access to a load-more footer's progress bar and message text. inflate places the
 * layout's views into the given parent and binds that parent, which becomes the binding's root.
 * bind looks up progress_bar, then tv_message. It returns the binding when both exist, and
 * otherwise throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import common.support.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code layout_fotter_loadmore.xml}.
 */
public final class LayoutFotterLoadmoreBinding implements ViewBinding {
  /**
   * Either the view passed to bind or, through inflate, the caller's parent that now holds the
   * footer's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private LayoutFotterLoadmoreBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFotterLoadmoreBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // The progress bar is checked first, so a layout missing both views reports progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new LayoutFotterLoadmoreBinding(rootView, progressBar, messageText);
    }
    // id holds the failing lookup, and getResourceName turns it into its full package:type/name
    // string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFotterLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflater attaches the footer's views directly to parent, so a null parent is refused
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_fotter_loadmore, parent);
    return bind(parent);
  }
}
