/*
 * Image view whose applySkin clears the tint under the default skin, so the drawable's own colours
 * show. Under any other skin it tints with one skin colour. ColorStateList.valueOf gives that same
 * colour to pressed, selected and normal states, replacing per-state selectors.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import skin.support.R;
import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/** Like VectorSkinImageView, but one skin icon colour for every state. */
public class DarkNoSelectorVectorSkinImageView extends VectorSkinImageView {

    public DarkNoSelectorVectorSkinImageView(Context context) {
        super(context);
    }

    public DarkNoSelectorVectorSkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
        if (SkinCompatManager.getInstance().isDefaultSkin()) {
            setImageTintList(null);
        } else {
            setImageTintList(ColorStateList.valueOf(
                    SkinCompatResources.getColor(getContext(), R.color.wait_tool0icon_rgb)));
        }
    }
}
