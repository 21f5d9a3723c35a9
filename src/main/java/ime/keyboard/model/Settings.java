package ime.keyboard.model;

import android.content.Context;
import android.content.res.Configuration;

import app.common.DisplayUtils;

/**
 * Process-wide holder of the current input mode and of the keyboard layout that all size queries
 * are forwarded to.
 */
public class Settings {

    private static volatile Settings instance;
    private int mode;
    private String modeName = "";
    private KeyboardLayout layout;
    /**
     * The layout type is chosen once, on first use. A later change in screen class does not
     * replace it.
     */
    private Settings() {
        if (DisplayUtils.isLargeScreen()) {
            layout = new DefaultKeyboardLayout();
        } else {
            layout = new DefaultKeyboardLayout2();
        }
    }

    /**
     * Double-checked locking. instance is volatile, so a thread that sees it non-null also sees
     * the constructor's writes.
     */
    public static Settings getInstance() {
        if (instance == null) {
            synchronized (Settings.class) {
                if (instance == null) {
                    instance = new Settings();
                }
            }
        }
        return instance;
    }
    /**
     * 获取指定键的弹出高度。
     *
     * @param key 键值
     * @return 弹出高度（像素）
     */
    public int getKeyPopupHeight(int key) {
        return this.layout.getPopupHeight(key);
    }

    /**
     * 获取指定键的提示标签大小。
     *
     * @param key 键值
     * @return 提示标签像素大小
     */
    public int getHintSize(int key) {
        return this.layout.getHintTextSize(key);
    }

    /**
     * 返回 isCompactLayout() 的相反值
     *
     * @return true: 横屏，false: 竖屏
     */
    public boolean isPortrait() {
        // True exactly when layout.isFullscreen() is false. It goes through the singleton rather
        // than this.
        return !getInstance().isCompactLayout();
    }

    /**
     * 键盘是否为竖屏
     *
     * @return true: 竖屏，false: 横屏
     */
    public boolean isCompactLayout() {
        return this.layout.isFullscreen();
    }

    /**
     * 更新配置，获取新的键盘布局参数。
     *
     * @param config 配置对象
     * @param context 上下文对象
     */
    public void updateConfiguration(Configuration config, Context context) {
        this.layout.applyConfiguration(config, context);
    }

    /**
     * 设置当前输入模式。
     *
     * @param mode 输入模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置当前输入模式名称。
     *
     * @param modeName 输入模式名称
     */
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    /**
     * 设置键盘宽度相关的候选区偏移量。
     *
     * @param width 宽度
     */
    public void setKeyboardWidth(int width) {
        // The width is forwarded as the candidate offset, and nothing else is changed.
        this.layout.setCandidateOffset(width);
    }

    /**
     * 重置键盘布局缩放。
     */
    public void resetLayout() {
        this.layout.reset();
    }

    /**
     * 设置布局缩放系数。
     *
     * @param scale 缩放系数
     */
    public void setLayoutScale(float scale) {
        this.layout.setScale(scale);
    }

    /**
     * 获取候选区高度。
     *
     * @param isWide 是否为宽键盘
     * @return 候选区高度（像素）
     */
    public int getCandidateHeight(boolean isWide) {
        return this.layout.getCandidateHeight(isWide);
    }

    /**
     * 获取当前配置对象。
     *
     * @return 配置对象
     */
    public Configuration getConfiguration() {
        return this.layout.getConfiguration();
    }

    /**
     * 获取功能键宽度。
     *
     * @param functionType 功能类型
     * @return 功能键宽度（像素）
     */
    public int getFunctionKeyWidth(int functionType) {
        return this.layout.getFunctionKeyWidth(functionType);
    }

    /**
     * 获取布局的垂直内边距。
     *
     * @return 垂直内边距（像素）
     */
    public int getKeyboardMinHeight() {
        // Returns layout.getPaddingY(), not a height computed here.
        return this.layout.getPaddingY();
    }

    /**
     * 获取指定键的高度。
     *
     * @param key 键值
     * @return 键高度（像素）
     */
    public int getKeyHeight(int key) {
        // Forwards to the layout's getKeyPaddingWidth. In DefaultKeyboardLayout2 that is the row
        // total minus one.
        return this.layout.getKeyPaddingWidth(key);
    }

    /**
     * 获取当前输入模式。
     *
     * @return 输入模式
     */
    public int getMode() {
        return mode;
    }

    /**
     * 获取当前键盘布局名称。
     *
     * @return 键盘布局名称
     */
    public String getModeName() {
        return this.modeName;
    }

    /**
     * 获取候选区高度。
     *
     * @return 候选区高度（像素）
     */
    public int getPinyinAreaHeight() {
        return this.layout.getCandidateAreaHeight();
    }

    /**
     * 获取候选区高度。
     *
     * @return 候选区高度（像素）
     */
    public int getCandidateBarHeight() {
        return this.layout.getKeyboardHeight();
    }

    /**
     * 获取键盘高度。
     *
     * @return 键盘高度（像素）
     */
    public int getKeyboardHeight() {
        // Forwards to layout.getKeyHeight(), which is the height of a single key.
        return this.layout.getKeyHeight();
    }

    /**
     * 获取按键文本大小。
     *
     * @param isBold 是否为粗体
     * @return 文本大小（像素）
     */
    public int getKeyTextSize(boolean isBold) {
        return this.layout.getKeyTextSize(isBold);
    }

    /**
     * 获取键盘缩放系数。
     *
     * @return 缩放系数
     */
    public float getKeyScale() {
        // Returns layout.getTextScale(); getTextScale below uses layout.getKeyScale().
        return this.layout.getTextScale();
    }

    /**
     * 获取弹窗缩放系数。
     *
     * @return 缩放系数
     */
    public float getPopupScale() {
        return this.layout.getPopupScale();
    }

    /**
     * 获取按键图标大小。
     *
     * @return 图标大小（像素）
     */
    public int getIconSize() {
        // A fixed size in AppSettings overrides the layout's icon size.
        return AppSettings.INSTANCE.isFixedTextSize() ? AppSettings.INSTANCE.getFixedIconSize() : this.layout.getIconSize();
    }
    /**
     * 获取文本缩放系数。
     *
     * @return 缩放系数
     */
    public float getTextScale() {
        // A fixed size pins the scale at 1.0. Otherwise layout.getKeyScale() is used.
        return AppSettings.INSTANCE.isFixedTextSize() ? 1.0F : this.layout.getKeyScale();
    }

    /**
     * 获取按键宽度缩放系数。
     *
     * @param key 键值
     * @return 缩放系数
     */
    public float getKeyWidthScale(int key) {
        return this.layout.getKeyWidthScale(key);
    }

    /**
     * 获取符号字符的文本大小。
     *
     * @param symbolType 符号类型
     * @return 文本大小（像素）
     */
    public int getSymbolTextSize(int symbolType) {
        return this.layout.getSymbolTextSize(symbolType);
    }

    /**
     * 获取 Shift 状态下的文本大小。
     *
     * @param shiftType Shift 类型
     * @return 文本大小（像素）
     */
    public int getShiftTextSize(int shiftType) {
        return this.layout.getShiftTextSize(shiftType);
    }

    /**
     * 获取布局的行间距缩放系数。
     *
     * @return 缩放系数
     */
    public float getLineSpacing() {
        return AppSettings.INSTANCE.isFixedTextSize() ? 1.0F : this.layout.getLayoutScaleFactor();
    }

    /**
     * 获取按键宽度（像素）。
     *
     * @return 按键宽度（像素）
     */
    public int getKeyWidthPx() {
        return this.layout.getKeyWidthPx();
    }

    /**
     * 获取布局的图标尺寸。
     *
     * @return 图标尺寸（像素）
     */
    public int getPaddingY() {
        // Returns the layout's icon size, not its vertical padding.
        return this.layout.getIconSize();
    }

    /**
     * 获取指定行的按键内边距宽度。
     *
     * @param row 行号
     * @return 内边距宽度（像素）
     */
    public int getKeyPaddingWidth(int row) {
        // Returns the layout's total row height from getRowWidth.
        return this.layout.getRowWidth(row);
    }
}
