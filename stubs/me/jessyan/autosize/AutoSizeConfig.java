/*
 * Stand-in for me.jessyan.autosize.AutoSizeConfig of AndroidAutoSize (JessYanCoding), which no
 * registry reachable here serves: the global adaptation settings. Only the members the app calls.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale;
    private int screenWidth;
    private int screenHeight;
    private int designWidthInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** With true, text sizes ignore the system font scale. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int width) {
        screenWidth = width;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int height) {
        screenHeight = height;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    /**
     * The design width the layouts are drawn for; AndroidAutoSize takes it from the manifest's
     * design_width_in_dp. 0 (none declared) leaves densities as the system sets them.
     */
    public int getDesignWidthInDp() {
        // Never set here, so always 0; AndroidAutoSize reads it from the manifest.
        return designWidthInDp;
    }
}
