/*
 * Keeps the application context of whatever context it is given as its base. On releases before
 * Android O it changes two services: the window manager becomes a wrapper whose addView swallows
 * failures, and layout inflaters are cloned to inflate against this wrapper. From O onward every
 * call falls through to the plain application context.
 */
package app.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class CompatContextWrapper extends ContextWrapper {
    /**
     * Holds the application context of the context passed in. This field and the base context
     * refer to the same object, so the caller's own context is not kept here.
     */
    private Context appContext;
    public CompatContextWrapper(Context baseContext) {
        super(baseContext.getApplicationContext());
        this.appContext = baseContext.getApplicationContext();
    }

    @Override
    public Context getApplicationContext() {
        // Below O the wrapper itself stands in as the application context, so code that asks for
        // it and then looks up a service still reaches the wrapped services in getSystemService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return this;
        } else {
            return this.appContext.getApplicationContext();
        }
    }

    @Override
    public Object getSystemService(String name) {
        // Below Android O the window manager is wrapped and inflaters are bound to this context
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                WindowManager windowService = (WindowManager) this.appContext.getSystemService(Context.WINDOW_SERVICE);
                return  new WindowManagerWrapper(windowService);
            }
            if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
                // Cloning binds the inflater to this wrapper, so views it inflates carry this
                // context and its wrapped window-manager lookup.
                return ((LayoutInflater) appContext.getSystemService(name)).cloneInContext(this);
            }
        }
        return super.getSystemService(name);
    }

    /**
     * Passes every call straight to the real window manager except addView, which catches failures
     * instead of letting them reach the caller.
     */
    public final class WindowManagerWrapper implements WindowManager {
        private final static String TAG = "WindowManagerWrapper";
        @NonNull
        private final WindowManager delegate;

        private WindowManagerWrapper(@NonNull WindowManager windowManager) {
            this.delegate = windowManager;
        }

        @Override
        public Display getDefaultDisplay() {
            return delegate.getDefaultDisplay();
        }

        @Override
        public android.graphics.Region getCurrentImeTouchRegion() {
            return delegate.getCurrentImeTouchRegion();
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public void removeViewImmediate(View view) {
            delegate.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // A BadTokenException, raised when the window token is not valid, is printed. Any
            // other Throwable is dropped silently. In both cases the view is not added and the
            // caller carries on.
            try {
                delegate.addView(view, params);
            } catch (BadTokenException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                // any other failure is ignored
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            delegate.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            delegate.removeView(view);
        }
    }
}
