package com.aspose.slides.internal.fr;

import com.aspose.slides.ms.System.StringUtil;

/**
 * Provides static methods for logging informative messages.
 */
public class DebugLog {
    // Fields
    private static boolean enabled = true;
    private static int messageCount = 0;
    private static int failCount = 0;

    /**
     * Level used by logException; Full logs the message together with the exception.
     */
    private static DebugLevel level = DebugLevel.Full;

    /**
     * Evaluates a boolean condition; if false and assertions are enabled, throws an AssertionError.
     * @param condition A boolean statement that must be true.
     */
    public static void assertCondition(boolean condition) {
        // These methods use the Java assert statement, so they do nothing unless assertions are
        // enabled for this class with -ea.
        assert condition;
    }

    /**
     * Evaluates a boolean condition; if false and assertions are enabled, throws an AssertionError with the message.
     * @param condition A boolean statement that must be true.
     * @param message The message to display when condition evaluates to false.
     */
    public static void assertConditionWithMessage(boolean condition, String message) {
        assert condition : message;
    }


    /**
     * Fail with an error message.
     * @param message A message to display.
     */
    public static void fail(String message) {
        // Like the asserts above, fail has no effect when assertions are disabled.
        assert false : message;
    }


    /**
     * Writes text to the debug log.
     * @param s the text to write
     */
    public static void write(String s) {
        // Same as writeLine; each call produces one whole log entry.
        writeLine(s);
    }

    /**
     * Logs messages
     * @param text the text to log
     */
    public static void writeLine(String text) {
        com.aspose.slides.internal.logging.DebugLog.debug(text);
    }

    /**
     * Formats and writes a message to the debug log.
     * @param message the format string
     * @param args the format arguments
     */
    public static void writeFormatted(String message, Object ... args) {
        // Passes the formatter below so that a message with no arguments is logged as given.
        com.aspose.slides.internal.logging.DebugLog.debugFormat(formatter, message, args);
    }

    /**
     * Writes a text message
     * @param message the message to write
     */
    public static void writeMessage(String message) {
        writeLine(message);
    }

    /**
     * Writes a text message given a condition
     * @param condition whether the message is written
     * @param message the message to write
     */
    public static void writeIf(boolean condition, String message) {
        if (condition) {
            writeMessage(message);
        }
    }

    /**
     * With no arguments the message is returned as given, so braces in plain text are never read
     * as format placeholders.
     */
    private static final com.aspose.slides.internal.logging.DebugLog.MessageFormatter formatter = new com.aspose.slides.internal.logging.DebugLog.MessageFormatter() {
        @Override
        public String format(String message, Object... args) {
            return (args.length == 0) ? message
                    : StringUtil.format(message, args);
        }
    };



    /**
     * Writes the details of an Exception.
     * @param ex the exception to write
     * @param level how much of the exception to write
     */
    public static void writeExceptionAt(Throwable ex, DebugLevel level) {
        // None writes nothing, Message writes only ex.toString(), and Full also passes the
        // exception itself to the logger.
        switch (level) {
            case None: break;
            case Message:
                writeLine(ex.toString());
                break;
            case Full:
                com.aspose.slides.internal.logging.DebugLog.debugException(ex.toString(), ex);
                break;
        }
    }

    /**
     * Writes the details of an Exception.
     * @param ex the exception to write
     */
    public static void logException(Throwable ex) {
        writeExceptionAt(ex, level);
    }

    /**
     * Flags the level of error messages.
     */
    public static enum DebugLevel {
        /** Do not log error messages. */
        None,
        /** Log only simple error messages. */
        Message,
        /** Log the message together with the exception. */
        Full;

        public static DebugLevel[] getValues()
        {
            // Returns a copy, so callers cannot change the array that values() shares.
            return (DebugLevel[])DebugLevel.values().clone();
        }
    }

}
