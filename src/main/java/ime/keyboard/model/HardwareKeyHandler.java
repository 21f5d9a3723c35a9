package ime.keyboard.model;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.draviria.universal.inputmethod.input.MainInputIME;

/**
 * 硬件按键处理器 - 负责处理物理键盘（硬件键盘）的按键事件。
 *
 * <p>该类将 Android 硬件按键码（KeyCode）映射为输入法可使用的字符代码，
 * 并支持大小写切换、字母、数字和常用符号的输入。
 *
 * <p><b>支持的字符范围：</b>
 * <ul>
 *   <li>小写字母 a-z、大写字母 A-Z</li>
 *   <li>数字 0-9</li>
 *   <li>特殊符号：逗号(,)、句号(.)、单引号(')、at 符号(@)、斜杠(/)</li>
 *   <li>独立功能键：回车、空格、删除</li>
 * </ul>
 */
public class HardwareKeyHandler {

    /** 记录上一次处理的键码，用于判断上一个按键是否为左 Shift */
    private int lastKeyCode = 0;

    /**
     * 处理硬件按键事件。
     *
     * <p>该方法将硬件键码转换为字符并发送到输入框，支持以下功能：
     * <ul>
     *   <li>根据 Shift 状态自动转换为大写或小写字母</li>
     *   <li>数字和特殊符号的输入</li>
     *   <li>上一个按键为左 Shift 时，将小写字母转为大写</li>
     *   <li>独立功能键（删除、回车、空格）的处理</li>
     * </ul>
     *
     * @param ic InputConnection，用于将文本提交到输入框
     * @param event KeyEvent，包含按键信息
     * @param shiftPressed 当前 Shift 键是否按下
     * @param ime MainInputIME 实例，用于获取软键盘结果
     * @return true 表示事件已处理，应该停止进一步处理；false 表示未处理
     */
    public boolean handleKeyEvent(InputConnection ic, KeyEvent event, boolean shiftPressed, MainInputIME ime) {
        // Always false here. It is passed unchanged to every commitString call.
        Boolean useOffset = false;
        char hardCode = 0; // 转换后的字符代码

        if (ic == null || event == null) {
            return false;
        }

        int keycode = event.getKeyCode();

        // ==================== 字符一：字母 ====================
        // 字母按键码范围：29-54 (A-Z)
        if (keycode >= KeyEvent.KEYCODE_A && keycode <= KeyEvent.KEYCODE_Z) {
            // KEYCODE_A to KEYCODE_Z are contiguous, so the offset maps directly onto 'a' to 'z'.
            hardCode = (char) (keycode - KeyEvent.KEYCODE_A + 'a');
            if (shiftPressed) {
                hardCode = (char) (hardCode + 'A' - 'a');
            }

            // ==================== 字符二：数字 ====================
            // 数字按键码范围：7-16 (0-9)
        } else if (keycode >= KeyEvent.KEYCODE_0 && keycode <= KeyEvent.KEYCODE_9) {
            hardCode = (char) (keycode - KeyEvent.KEYCODE_0 + '0');

            // ==================== 字符三：逗号 ====================
        } else if (keycode == KeyEvent.KEYCODE_COMMA) {
            hardCode = ',';

            // ==================== 字符四：句号 ====================
        } else if (keycode == KeyEvent.KEYCODE_PERIOD) {
            hardCode = '.';

            // ==================== 字符五：单引号 ====================
        } else if (keycode == KeyEvent.KEYCODE_APOSTROPHE) {
            hardCode = '\'';

            // ==================== 字符六：At 符号（@） ====================
        } else if (keycode == KeyEvent.KEYCODE_AT) {
            hardCode = '@';

            // ==================== 字符七：斜杠 ====================
        } else if (keycode == KeyEvent.KEYCODE_SLASH) {
            hardCode = '/';
        }

        // ==================== 独立功能键处理 ====================
        if (hardCode == 0) {
            // Stored before dispatch, so a left Shift press is remembered even when this method
            // then returns false.
            lastKeyCode = keycode;

            // 用于存储要提交的字符串
            String keyString = null;

            // 删除键
            if (KeyEvent.KEYCODE_DEL == keycode) {
                // Delete leaves keyString null, so nothing is committed, but the event still
                // counts as handled.
                ime.deleteInputContent(keycode);

                // 回车键（换行）
            } else if (KeyEvent.KEYCODE_ENTER == keycode) {
                keyString = "\n";

                // 空格键
            } else if (KeyEvent.KEYCODE_SPACE == keycode) {
                keyString = " ";

                // 其他按键
            } else {
                // Other keys commit the text of the IME's current soft key result. Without one,
                // the event is left unhandled.
                SoftKey key = ime.softKeyResult;
                if (null == key) {
                    return false;
                }

                // 使用软键盘结果中的文本
                keyString = key.text;
            }

            // 将字符串提交到输入框
            if (null != keyString) {
                ime.commitString(keyString, useOffset);
            }
            return true;
        }

        // ==================== 左 Shift 后的大写处理 ====================
        // 上一个按键为左 Shift 时，将当前小写字母转换为大写
        if (KeyEvent.KEYCODE_SHIFT_LEFT == lastKeyCode) {
            if (hardCode >= 'a' && hardCode <= 'z') {
                hardCode = (char) (hardCode + 'A' - 'a');
            }
        }

        // 将转换后的字符提交到输入框
        String keyString = String.valueOf(hardCode);
        ime.commitString(keyString, useOffset);
        lastKeyCode = keycode;
        return true;
    }
}
