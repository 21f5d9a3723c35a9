package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import skin.support.R;
import skin.support.SkinCompatManager;
import skin.support.utils.SkinColorHelper;

/**
 * An icon tinted with the skin's icon colour (its select colour when pressed or selected); with
 * the app's own look it keeps the icon's own colours.
 */
public class VectorSkinImageView extends AppCompatImageView implements SkinCompatSupportable {

    public VectorSkinImageView(Context context) {
        // This passes null attrs to the two-argument constructor, so applySkin also runs here.
        this(context, null);
    }

    public VectorSkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tint is set at construction, so the icon matches the current skin before any skin
        // change.
        applySkin();
    }

    @Override
    public void applySkin() {
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            setImageTintList(null);
        } else {
            setImageTintList(SkinColorHelper.INSTANCE.createColorStateList(getContext(),
                    R.color.wait_tool0icon_rgb, R.color.wait_tool0icon_select_rgb));
        }
    }
}
