/*
 * Stand-in for me.jessyan.autosize.AutoSizeCompat of AndroidAutoSize (JessYanCoding), which no
 * registry reachable here serves. Only the member the app calls.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * Sets the resources' density so that the design width fills the screen width held in
     * AutoSizeConfig; text follows the system font scale unless it is excluded.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0 || config.getScreenWidth() <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Always width-based here; AndroidAutoSize can also adapt to height.
        float density = config.getScreenWidth() * 1.0f / config.getDesignWidthInDp();
        float fontScale = config.isExcludeFontScale() ? 1f : resources.getConfiguration().fontScale;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
