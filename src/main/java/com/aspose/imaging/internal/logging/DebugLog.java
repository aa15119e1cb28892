package com.aspose.imaging.internal.logging;

import com.aspose.imaging.internal.Exceptions.FormatException;

import java.lang.reflect.Method;

/**
 * Logging methods.
 */
public final class DebugLog {
    private static Object debugLogger;
    private static Method getLoggerMethod;
    private static Method debugMethod;
    private static Method debugThrowableMethod;
    private static boolean enabled;

    static {
        try {
            // The system property is checked first; the environment variable is only a fallback
            // when the property is absent.
            String property = System.getProperty("aspose.debug");
            if (property == null) {
                property = System.getenv("aspose.debug");
            }

            // Only the exact word "enabled", in any case, turns logging on; any other value or a
            // lookup failure leaves it off.
            enabled = "enabled".equalsIgnoreCase(property);
        } catch (Exception ignored) {
        }

        if (enabled) {
            try {
                // log4j is reached by reflection so this class loads without it on the classpath;
                // if it is missing, the methods stay null.
                Class<?> loggerClass = Class.forName("org.apache.log4j.Logger");
                getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
                debugMethod = loggerClass.getMethod("debug", Object.class);
                debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
                debugLogger = getLoggerMethod.invoke(null, "Aspose");
            } catch (Exception ignored) {
            }
        }

        // Logging counts as enabled only if a logger was actually obtained, so later calls never
        // invoke the null method handles.
        enabled = enabled & debugLogger != null;
    }

    /**
     * Returns true if debug logging is enabled, otherwise false
     *
     * @return True if debug logging is enabled
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes message to log if it is enabled
     *
     * @param message Message object to log
     */
    public static void log(String message) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(debugLogger, message);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Writes message to log if it is enabled
     *
     * @param messageFormatter Message formatter to use
     * @param message          Message object to log
     * @param args             Arguments to format the message
     */
    public static void logFormatted(MessageFormatter messageFormatter, String message, Object... args) {
        if (isEnabled()) {
            try {
                // A FormatException from the formatter is logged with its stack trace instead of
                // the message; every other failure is swallowed, so logging never throws.
                debugMethod.invoke(debugLogger, messageFormatter.format(message, args));
            } catch (FormatException ex) {
                try {
                    debugThrowableMethod.invoke(debugLogger, ex.toString(), ex);
                } catch (Exception ignore) {
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Writes exception to log if it is enabled
     *
     * @param message   Message object to log
     * @param exception Exception to log
     */
    public static void logException(String message, Throwable exception) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(debugLogger, message, exception);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Message formatting abstract class
     */
    public static abstract class MessageFormatter {
        public abstract String format(String message, Object... args);
    }
}
