package common.support.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/** The banner of the input-method guide; its callers name it without type arguments. */
@SuppressWarnings("rawtypes")
public class BannerReverseView extends Banner {
  /**
   * Only constructors; order and behaviour are those of Banner.
   */
  public BannerReverseView(Context context) {
    super(context);
  }

  public BannerReverseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
