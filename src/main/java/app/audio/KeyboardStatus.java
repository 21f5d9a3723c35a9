/*
 * Saves "1" or "0" in shared preferences, depending on whether the app is the system's default
 * input method, and writes only when the value has changed.
 */
package app.audio;

import android.content.Context;

import app.common.InputMethodUtils;
import app.common.SharedPrefs;

public class KeyboardStatus {
    public static void saveKeyboardStatus(Context context) {
        // Returns without saving when the context is null.
        if(context == null){
            return;
        }
        String inputMethod = InputMethodUtils.isDefaultInputMethod(context)?"1":"0";
        String saveInputMethod = (String) SharedPrefs.getValue("save_keyboard_status","");
        if(inputMethod.equals(saveInputMethod)){
            //状态没有变化不保存
            return;
        }
        SharedPrefs.putValue("save_keyboard_status",inputMethod);
    }
}
