/*
 * Typed holder for layout_spark_button whose root is the caller's parent rather than a view from
 * the layout. inflateInto inflates the layout directly into that parent, then passes the parent to
 * bind. bind finds the gold light image, main image, label and DotsView by id and throws a
 * NullPointerException naming the first one missing. bind can also be called on any view whose
 * subtree already holds these ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.spark.DotsView;

import java.util.Objects;

public final class SparkButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever bind received; after inflateInto it is the caller's
   * parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView icGoldLight;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDoubleLabel;

  @NonNull
  public final DotsView vDotsView;

  /**
   * Private, so bind is the only way to construct an instance.
   */
  private SparkButtonBinding(@NonNull View root, @NonNull ImageView icGoldLight,
      @NonNull ImageView ivImage, @NonNull TextView tvDoubleLabel, @NonNull DotsView vDotsView) {
    this.root = root;
    this.icGoldLight = icGoldLight;
    this.ivImage = ivImage;
    this.tvDoubleLabel = tvDoubleLabel;
    this.vDotsView = vDotsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SparkButtonBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent". The two-argument inflate would
    // otherwise return an unattached tree, and bind would then be called on null.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate attaches the new views to parent, so its return value is
    // not needed.
    inflater.inflate(R.layout.layout_spark_button, parent);
    // Lookups cover the parent's whole subtree. If parent already has another view with one of
    // these ids, findViewById returns whichever match it reaches first.
    return bind(parent);
  }

  @NonNull
  public static SparkButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_gold_light;
      ImageView icGoldLight = rootView.findViewById(id);
      if (icGoldLight == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDoubleLabel;
      TextView tvDoubleLabel = rootView.findViewById(id);
      if (tvDoubleLabel == null) {
        break missingId;
      }

      id = R.id.vDotsView;
      DotsView vDotsView = rootView.findViewById(id);
      if (vDotsView == null) {
        break missingId;
      }

      // rootView is stored as is, with no cast, so any View type is accepted as the root.
      return new SparkButtonBinding(rootView, icGoldLight, ivImage, tvDoubleLabel, vDotsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
