/*
 * Checks whether the app's own input method service is enabled, and whether it is the current
 * default keyboard. Both methods choose the expected service id from the running package name.
 * Both return false when the lookup throws.
 */
package app.common;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class InputMethodUtils {

    public static boolean isInputMethodEnabled(Context mContext) {

        try {
            // The "input_method" system service is the InputMethodManager. If it is null, the call
            // throws, the catch logs the error, and the method returns false.
            List<InputMethodInfo> mInputMethodProperties = ((InputMethodManager) mContext.getSystemService("input_method")).getEnabledInputMethodList();

            // Returns true on the first enabled service whose id matches exactly. If nothing
            // matches, the loop ends and false is returned.
            for (int j = 0; j < mInputMethodProperties.size(); ++j) {
                // 根据当前包名选择对应的输入法 id 进行比较
                if (("com.draviria.universal.keyboard").equals(mContext.getPackageName())
                        ? "com.draviria.universal.keyboard/com.draviria.universal.inputmethod.input.MainInputIME".equals(mInputMethodProperties.get(j).getId())
                        : "com.draviria.universal.inputmethod/.input.MainInputIME".equals(mInputMethodProperties.get(j).getId())) {
                    return true;
                }
            }

        } catch (Exception ex) {
            Logger2.logError(ex.getMessage());
        }
        return false;
    }

    /**
     * 判断目前是否是主输入法
     */
    public static boolean isDefaultInputMethod(Context mContext) {

        try {
            // The secure setting holds the id of the current default input method. A null result
            // simply compares unequal and gives false.
            String str = Settings.Secure.getString(mContext.getContentResolver(), "default_input_method");
            // 根据当前包名选择对应的输入法 id 进行比较
            if (("com.draviria.universal.keyboard").equals(mContext.getPackageName())) {
                return "com.draviria.universal.keyboard/com.draviria.universal.inputmethod.input.MainInputIME".equals(str);
            } else {
                return "com.draviria.universal.inputmethod/.input.MainInputIME".equals(str);
            }
        } catch (Exception ex) {
            Logger2.logError(ex.getMessage());
        }
        return false;
    }
}
