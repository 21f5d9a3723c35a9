/*
 * A ContentObserver that, on every change it is notified of, checks whether
 * InputMethodUtils.isInputMethodEnabled reports true for the app context. If so, it opens
 * InputGuideActivity in a fresh task. The no-argument Handler binds to the constructing thread's
 * Looper, so that thread must have one.
 */
package app.guide.observer;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import com.draviria.universal.keyboard.FastApp;
import com.draviria.universal.keyboard.setting.InputGuideActivity;

import common.support.base.BaseApp;

import app.common.InputMethodUtils;

public class InputMethodObserver extends ContentObserver {

    public InputMethodObserver() {
        super(new Handler());
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        if (InputMethodUtils.isInputMethodEnabled(BaseApp.getAppContext())) {

            //输入法已启用时打开引导页
            Intent intent = new Intent();
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity. CLEAR_TASK replaces any existing task, so every
            // qualifying notification restarts the guide.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(FastApp.getInstance(), InputGuideActivity.class);
            BaseApp.getAppContext().startActivity(intent);
        }

    }
}
