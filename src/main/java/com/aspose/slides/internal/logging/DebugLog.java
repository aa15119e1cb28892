/*
 * Sends debug messages to a log4j logger found by reflection. Logging is switched on only when the
 * aspose.debug system property, or else the environment variable of that name, equals enabled in
 * any case. The static block settles the enabled flag once. Every logging call checks that flag
 * and drops any exception from the reflective call, so logging never throws to the caller.
 */
package com.aspose.slides.internal.logging;

import com.aspose.slides.exceptions.FormatException;

import java.lang.reflect.Method;

public final class DebugLog {
    private static Object logger;
    private static Method getLoggerMethod;
    private static Method debugMethod;
    private static Method debugThrowableMethod;

    private static boolean enabled;
    static {
        try {
            String logProperty = System.getProperty("aspose.debug");
            if (logProperty == null)
                logProperty = System.getenv("aspose.debug");

            enabled = "enabled".equalsIgnoreCase(logProperty);
        } catch (Exception ignored) {
        }

        if (enabled){
            try {
                Class<?> loggerClass = Class.forName("org.apache.log4j.Logger");
                getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
                debugMethod = loggerClass.getMethod("debug", Object.class);
                debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
                // The logger is obtained last, so a non-null logger means all three methods were
                // also found, which the final enabled check relies on.
                logger = getLoggerMethod.invoke(null, "Aspose");
            } catch (Exception ignored) {
            }
        }

        enabled &= logger != null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, message);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The formatter runs only when logging is enabled; a FormatException it throws is logged with
     * the exception attached, while any other failure is dropped.
     */
    public static void debugFormat(MessageFormatter formatter, String format, Object... params) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, formatter.format(format, params));
            }
            catch (FormatException e) {
                try {
                    debugThrowableMethod.invoke(logger, e.toString(), e);
                }
                catch (Exception inner) {
                }
            }
            catch (Exception ignored) {
            }
        }
    }

    public static void debugException(String message, Throwable e) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(logger, message, e);
            } catch (Exception ignored) {
            }
        }
    }

    public abstract static class MessageFormatter {
        public abstract String format(String f, Object... args);
    }
}
