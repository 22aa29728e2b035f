/*
 * Wraps android.util.Log so that every message goes out under the tag Meideni, prefixed where
 * possible with the caller's thread, source file, line and method. Callers get the shared instance
 * from getInstance, whose className is the PREFIX text. Each level method checks enabled and the
 * minimum level, then calls callerLocation. callerLocation walks the current stack to the first
 * frame outside Thread and Logger and formats it in front of the message.
 */
package com.fenranex.mup004.util;

import android.util.Log;

import java.util.Hashtable;

/**
 * 日志打印类
 */
public class Logger {
    public static final String TAG = "Meideni";
    private static final String PREFIX = "@Macco@ ";
    /**
     * With level at VERBOSE, every level check below passes, because VERBOSE is the lowest of the
     * Log priority constants.
     */
    private static final int level = Log.VERBOSE;
    private static final boolean enabled = true;
    private static Hashtable<String, Logger> loggers = new Hashtable<String, Logger>();

    private String className;

    private Logger(String className) {
        this.className = className;// 每个类的名称
    }

    /**
     * 获取该类的Logger对象
     *
     * @param className
     */
    private static Logger getLogger(String className) {

        Logger logger = loggers.get(className);//获取该类对象
        if (logger == null) {
            logger = new Logger(className);//为null初始化一个;
            loggers.put(className, logger);//放入集合
        }
        return logger;
    }

    private static Logger instance = null;//自己的实例

    public static Logger getInstance() {

        // Created on the first call with PREFIX as its className, so every line from this instance
        // starts with @Macco@.
        if (instance == null) {
            instance = new Logger(PREFIX);
        }

        return instance;
    }

    /**
     * 处理调用者信息
     */
    private String callerLocation() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null)
            return null;
        // Native frames, Thread frames such as getStackTrace itself, and Logger frames such as
        // info and callerLocation are all skipped, so the first remaining frame is the code that
        // called the log method.
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }
            // For example, a call from onCreate on the main thread yields @Macco@ [ main:
            // MainActivity.java:42 onCreate ].
            return className + "[ " + Thread.currentThread().getName() + ": "
                    + st.getFileName() + ":" + st.getLineNumber() + " "
                    + st.getMethodName() + " ]";
        }
        return null;
    }

    public void info(Object s) {
        if (!enabled)
            return;
        if (level <= Log.INFO) {
            String name = callerLocation();
            if (name != null) {
                Log.i(TAG, name + " >>> " + s);
            } else {
                // Without a caller location, s.toString() is used, so a null s throws here, while
                // the branch above would print the text null.
                Log.i(TAG, s.toString());
            }
        }
    }

    public void debug(Object s) {
        if (!enabled)
            return;
        if (level <= Log.DEBUG) {
            String name = callerLocation();
            if (name != null) {
                Log.d(TAG, name + " >>> " + s);
            } else {
                Log.d(TAG, s.toString());
            }
        }
    }

    public void verbose(Object s) {
        if (!enabled)
            return;
        if (level <= Log.VERBOSE) {
            String name = callerLocation();
            if (name != null) {
                Log.v(TAG, name + " >>> " + s);
            } else {
                Log.v(TAG, s.toString());
            }
        }
    }

    public void warn(Object s) {
        if (!enabled)
            return;
        if (level <= Log.WARN) {
            String name = callerLocation();
            if (name != null) {
                Log.w(TAG, name + " >>> " + s);
            } else {
                Log.w(TAG, s.toString());
            }
        }
    }

    public void error(Object s) {
        if (!enabled)
            return;
        if (level <= Log.ERROR) {
            String name = callerLocation();
            if (name != null) {
                Log.e(TAG, name + " >>> " + s);
            } else {
                Log.e(TAG, s.toString());
            }
        }
    }

    /**
     * 记录异常
     *
     * @param ex
     */
    public void logException(Exception ex) {
        // Logs regardless of enabled and level, using the fixed message error plus the exception's
        // stack trace.
        Log.e(TAG, "error", ex);
    }

    /**
     * 记录错误日志
     *
     * @param log
     * @param e
     */
    public void logError(String log, Throwable e) {
        if (!enabled)
            return;
        if (level <= Log.ERROR) {

            StringBuilder buffer = new StringBuilder();
            buffer.append("{").append("Thread:")
                    .append(Thread.currentThread().getName()).append("}");
            // If callerLocation returns null, string appending writes the text null at this spot.
            buffer.append("[").append(className).append(callerLocation())
                    .append(":] ");
            buffer.append(log).append("\n");
            Log.e(TAG, buffer.toString(), e);
        }
    }
}
