package ime.keyboard.model;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 键盘布局接口
 * 定义键盘按键的尺寸、间距、文字大小等布局参数
 */
public interface KeyboardLayout {

  // ==================== 手动缩放控制（滑块调节） ====================
  /**
   * 设置手动缩放因子
   */
  void setScale(float factor);

  // ==================== 应用与更新 ====================
  /**
   * 应用新的配置和上下文
   * 计算所有按键尺寸、间距、文字大小等
   *
   * @param newConfig 新的配置实例
   * @param context 应用上下文
   */
  void applyConfiguration(Configuration newConfig, Context context);

  /**
   * 重置缩放
   */
  void reset();

  // ==================== 屏幕模式 ====================
  /**
   * 是否使用竖屏键盘布局
   *
   * @return true=竖屏布局，false=横屏布局
   */
  boolean isFullscreen();

  // ==================== 候选区 ====================
  /**
   * 设置候选区偏移
   */
  void setCandidateOffset(int offset);

  /**
   * 获取候选区域高度
   */
  int getCandidateAreaHeight();

  // ==================== 尺寸与间距 ====================
  /**
   * 获取每一行的总宽度
   *
   * @param rowIndex 行索引
   */
  int getRowWidth(int rowIndex);

  /**
   * 获取候选栏高度
   *
   * @param isFullscreen 是否为全屏模式
   */
  int getCandidateHeight(boolean isFullscreen);

  /**
   * 获取键的宽度（像素）
   */
  int getKeyWidthPx();

  /**
   * 获取键的高度（像素）
   */
  int getKeyHeight();

  /**
   * 获取键盘高度
   */
  int getKeyboardHeight();

  /**
   * 获取图标尺寸（像素）
   */
  int getIconSize();

  // ==================== 填充 ====================
  /**
   * 获取背景垂直内边距
   */
  int getPaddingY();

  /**
   * 获取某一行的键宽度
   *
   * @param rowIndex 行索引
   */
  int getKeyPaddingWidth(int rowIndex);

  // ==================== 文字大小 ====================
  /**
   * 获取普通键文字大小
   *
   * @param isFunctionKey 是否为功能键
   */
  int getKeyTextSize(boolean isFunctionKey);

  /**
   * 获取上档键文字大小
   *
   * @param mode 输入模式
   */
  int getShiftTextSize(int mode);

  /**
   * 获取功能键文字大小
   *
   * @param mode 输入模式
   */
  int getFunctionKeyWidth(int mode);

  /**
   * 获取提示文字大小
   *
   * @param mode 输入模式
   */
  int getHintTextSize(int mode);

  /**
   * 获取弹出键盘高度
   *
   * @param rowIndex 行索引
   */
  int getPopupHeight(@SkbRowType int rowIndex);

  /**
   * 获取符号键文字大小
   *
   * @param mode 输入模式
   */
  int getSymbolTextSize(int mode);

  // ==================== 动态缩放 ====================
  /**
   * 获取键宽缩放比例
   *
   * @param rowIndex 行索引
   */
  float getKeyWidthScale(int rowIndex);

  /**
   * 获取文字缩放比例
   */
  float getTextScale();

  /**
   * 获取行间距缩放因子
   */
  float getLayoutScaleFactor();

  /**
   * 获取键缩放比例
   */
  float getKeyScale();

  /**
   * 获取弹出窗口缩放比例
   */
  float getPopupScale();

  // ==================== 配置访问 ====================
  /**
   * 获取当前的 Configuration 对象
   */
  Configuration getConfiguration();

}
