/*
 * FrameLayout with only the code constructor, so it cannot be inflated from XML.
 */
package common.support.widget.bottombar;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BadgeContainer extends FrameLayout {

    public BadgeContainer(@NonNull Context context) {
        super(context);
    }
}
