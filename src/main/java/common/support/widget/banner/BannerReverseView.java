package common.support.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/** The banner of the input-method guide. */
public class BannerReverseView<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>>
    extends Banner<T, BA> {
  public BannerReverseView(Context context) {
    super(context);
  }

  public BannerReverseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
