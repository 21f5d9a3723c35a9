/*
 * Installs a process-wide uncaught-exception handler. When any thread dies from an uncaught
 * throwable, it logs an error and posts the string event "SCREEN_TRANS_SERVICE_CLOSE" on the
 * default EventBus. It then passes the thread and throwable on to the default handler that existed
 * before it. Installation happens in the private constructor, so the first getInstance call both
 * creates the singleton and registers it, and later calls return that same instance.
 */
package app.crash;

import app.common.TraceLog;

import org.greenrobot.eventbus.EventBus;

/**
 * UncaughtException处理器,APP崩溃时通知关闭无障碍服务,再交给原默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    private static CrashHandler instance; // 单例模式

    /**
     * Captured before this instance replaces it, so it holds the previous default handler and
     * never this object.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;//该类主要用于对异常的处理,这是一个异常处理器接口

    /**
     * 单例:获取CrashHandler实例
     * @return CrashHandler
     */
    public static CrashHandler getInstance() {
        if (instance == null){
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    // 这里面初始化了默认UncaughtException处理器
    private CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();//获取默认异常处理器
        // Registration lives in the constructor, so the handler is only active once getInstance
        // has been called.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        TraceLog.logError("APP崩溃,关闭无障碍服务");
        // Posted before delegating, so subscribers receive the event before the previous handler
        // handles the crash.
        EventBus.getDefault().post("SCREEN_TRANS_SERVICE_CLOSE");
        defaultHandler.uncaughtException(thread, throwable);
    }
}
