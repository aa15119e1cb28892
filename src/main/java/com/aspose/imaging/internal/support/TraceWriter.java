/*
 * Static trace sink in which each write method ends in a DebugLog call, through writeLine,
 * writeFormat or writeException. The If variants test their condition and then call the plain
 * form; the labeled forms add the label first. Assertions use Java assert statements, so they act
 * only when assertions are enabled, while fail() and the throw methods always raise
 * NotImplementedException. All state is static and shared across the process.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.logging.DebugLog;

public class TraceWriter {
    public enum TraceLevel {
	None,
	Message,
	Full
    }

    private static boolean enabled = true;
    private static int indent = 0;
    private static int maxLength = 0;
    /**
     * Never reassigned in this class, so writeException(Throwable) logs at Full.
     */
    private static TraceLevel level = TraceLevel.Full;
    /**
     * Returns the template untouched when there are no arguments, so StringUtils2.format is
     * skipped and braces in such a message reach DebugLog unchanged.
     */
    private static final DebugLog.Formatter formatter = new DebugLog.Formatter() {
        @Override
        public String format(String template, Object... args) {
            return args.length == 0 ? template : StringUtils2.format(template, args);
        }
    };

    public static void assertTrue(boolean condition) {
        assert condition;
    }

    public static void assertTrue(boolean condition, String message) {
        assert condition : message;
    }

    /**
     * The message and detail are joined with one space to form the AssertionError text.
     */
    public static void assertTrue(boolean condition, String message, String detailMessage) {
        assert condition : message + " " + detailMessage;
    }

    /**
     * Throws on every call, unlike the message overloads below, which depend on assertions being
     * enabled.
     */
    public static void fail() {
        throw new NotImplementedException();
    }

    public static void fail(String message) {
        assert (false) : message;
    }

    public static void fail(String message, String detailMessage) {
        assert (false) : message + " " + detailMessage;
    }

    public static void throwUnsupported() {
        throw new NotImplementedException();
    }

    public static void throwNotSupported() {
        throw new NotImplementedException();
    }

    public static void throwNotReady() {
        throw new NotImplementedException();
    }

    /**
     * value.toString() throws NullPointerException for a null value; writeObject and writeLabeled
     * share this.
     */
    public static void writeValue(Object value) {
        writeLine(value.toString());
    }

    public static void writeText(String message) {
        writeLine(message);
    }

    public static void writeLabeled(Object value, String label) {
        // The template puts label as argument zero and value as argument one, so both go out as a
        // single line.
        String message = StringUtils2.format("{0}: {1}", new Object[]{label, value.toString()});
        writeLine(message);
    }

    public static void writeLabeledText(String message, String label) {
        message = StringUtils2.format("{0}: {1}", new Object[]{label, message});
        writeLine(message);
    }

    public static void writeValueIf(boolean condition, Object value) {
        if (condition) {
            writeValue(value);
        }
    }

    public static void writeTextIf(boolean condition, String message) {
        if (condition) {
            writeText(message);
        }
    }

    public static void writeLabeledIf(boolean condition, Object value, String label) {
        if (condition) {
            writeLabeled(value, label);
        }
    }

    public static void writeLabeledTextIf(boolean condition, String message, String label) {
        if (condition) {
            writeLabeledText(message, label);
        }
    }
    
    /**
     * Index 0 of the fresh stack trace is this method itself, so index 1 is the method that called
     * it, whose class name is returned.
     */
    public static String getCallerClassName() {
        final StackTraceElement[] stElements = new Throwable().getStackTrace();
        return stElements[1].getClassName();
    }

    public static void writeLine(String message) {
        DebugLog.writeLine(message);
    }

    public static void writeFormat(String message, Object...args) {
        DebugLog.writeFormat(formatter, message, args);
    }
    
    public static void writeMessage(String message) {
        writeLine(message);
    }

    public static void writeObject(Object value) {
        // Throwables take the exception path at the current level instead of a plain toString
        // line.
        if (value instanceof Throwable) { 
            writeException((Throwable)value);
        }
        else {
            writeLine(value.toString());
        }
    }

    public static void writeLabeledObject(Object value, String label) {
        // The label goes out as its own writeText call before the object, so the two are separate
        // writes.
        writeText(label + ": ");
        writeObject(value);
    }

    public static void writeLabeledMessage(String message, String label) {
        writeText(label + ": ");
        writeMessage(message);
    }

    public static void writeObjectIf(boolean condition, Object value) {
        if (condition) {
            writeObject(value);
        }
    }

    public static void writeMessageIf(boolean condition, String message) {
        if (condition) {
            writeMessage(message);
        }
    }

    public static void writeLabeledObjectIf(boolean condition, Object value, String label) {
        if (condition) {
            writeLabeledObject(value, label);
        }
    }

    public static void writeLabeledMessageIf(boolean condition, String message, String label) {
        if (condition) {
            writeLabeledMessage(message, label);
        }
    }

    /**
     * Message writes only the exception's toString; Full also passes the Throwable to
     * DebugLog.writeError; None matches no case and writes nothing. A null level throws
     * NullPointerException at the switch.
     */
    public static void writeException(Throwable exception, TraceLevel traceLevel) {
        switch (traceLevel) {
            case Message:
                writeLine(exception.toString());
                break;
            case Full:
                DebugLog.writeError(exception.toString(), exception);
                break;
        }
    }
    
    public static void writeException(Throwable exception) {
        writeException(exception, level);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static int getIndent() {
        return indent;
    }

    public static void setIndent(int value) {
        indent = value;
    }

    public static int getMaxLength() {
        return maxLength;
    }

    public static void setMaxLength(int value) {
        maxLength = value;
    }
}
