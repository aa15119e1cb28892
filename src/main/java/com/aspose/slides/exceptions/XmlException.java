/*
 * Carries XML parse errors with an optional line, position and source URI. The many constructors
 * funnel into two. One takes a plain message and renders it with buildBaseMessage; the other takes
 * a resource template with arguments and uses formatWithPosition, which appends "Line n, position
 * m." when a line number is known. Both keep the template, arguments and location in fields for
 * the getters. The static helpers build arguments that describe an invalid character and decide
 * which runtime exceptions a caller may catch.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.threading.ThreadInterruptedException;
import com.aspose.slides.internal.threading.TriangleEdge;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.Exported;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.LineInfo;
import com.aspose.slides.ms.System.Xml.ResourceFormatter;
import com.aspose.slides.ms.System.Xml.XmlCharType;

@Exported
public class XmlException extends SystemException {
    /**
     * Passes a null message, which selects the default "An XML error has occurred." text.
     */
    public XmlException() {
        this(null);
    }

    public XmlException(String message) {
        this(message, (Exception) null, 0, 0);
    }

    public XmlException(String message, RuntimeException innerException) {
        this(message, innerException, 0, 0);
    }

    public XmlException(String message, RuntimeException innerException, int lineNumber, int linePosition) {
        this(message, innerException, lineNumber, linePosition, null);
    }

    /**
     * A null message stores the default text as the template; otherwise the template is "{0}" with
     * the message as its only argument, so getResString mirrors the resource path.
     */
    public XmlException(String message, RuntimeException innerException, int lineNumber, int linePosition, String sourceUri) {
        super(buildBaseMessage(message, lineNumber, linePosition), innerException);
        setHResult(-2146232000);
        this.resString = message == null ? "An XML error has occurred." : "{0}";
        this.messageArgs = new String[]{message};
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public XmlException(String res, String[] args) {
        this(res, args, null, 0, 0, null);
    }

    public XmlException(String res, String[] args, String sourceUri) {
        this(res, args, null, 0, 0, sourceUri);
    }

    public XmlException(String res, String arg) {
        this(res, new String[]{arg}, null, 0, 0, null);
    }

    public XmlException(String res, String arg, String sourceUri) {
        this(res, new String[]{arg}, null, 0, 0, sourceUri);
    }

    public XmlException(String res, String arg, LineInfo lineInfo) {
        this(res, new String[]{arg}, lineInfo, null);
    }

    public XmlException(String res, String arg, RuntimeException innerException, LineInfo lineInfo) {
        this(res, new String[]{arg}, innerException, lineInfo == null ? 0 : lineInfo.getLineNumber(), lineInfo == null ? 0 : lineInfo.getLinePosition(), null);
    }

    public XmlException(String res, String arg, LineInfo lineInfo, String sourceUri) {
        this(res, new String[]{arg}, lineInfo, sourceUri);
    }

    public XmlException(String res, String[] args, LineInfo lineInfo) {
        this(res, args, lineInfo, null);
    }

    public XmlException(String res, String[] args, LineInfo lineInfo, String sourceUri) {
        this(res, args, null, lineInfo == null ? 0 : lineInfo.getLineNumber(), lineInfo == null ? 0 : lineInfo.getLinePosition(), sourceUri);
    }

    public XmlException(String res, int lineNumber, int linePosition) {
        this(res, TypeChecks.tryCast(null, String[].class), (RuntimeException) null, lineNumber, linePosition);
    }

    public XmlException(String res, String arg, int lineNumber, int linePosition) {
        this(res, new String[]{arg}, null, lineNumber, linePosition, null);
    }

    public XmlException(String res, String arg, int lineNumber, int linePosition, String sourceUri) {
        this(res, new String[]{arg}, null, lineNumber, linePosition, sourceUri);
    }

    public XmlException(String res, String[] args, int lineNumber, int linePosition) {
        this(res, args, null, lineNumber, linePosition, null);
    }

    public XmlException(String res, String[] args, int lineNumber, int linePosition, String sourceUri) {
        this(res, args, null, lineNumber, linePosition, sourceUri);
    }

    public XmlException(String res, String[] args, RuntimeException innerException, int lineNumber, int linePosition) {
        this(res, args, innerException, lineNumber, linePosition, null);
    }

    /**
     * Unlike the plain-message path, the text always goes through formatWithPosition, even when
     * line and position are both 0.
     */
    public XmlException(String res, String[] args, RuntimeException innerException, int lineNumber, int linePosition, String sourceUri) {
        super(XmlException.formatWithPosition(res, args, lineNumber, linePosition), innerException);
        setHResult(-2146232000);
        this.resString = res;
        this.messageArgs = args;
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    /**
     * Chooses how a plain message is rendered. Null gives the default text plus any location. A
     * message with line and position both 0 is returned as is. Any other message is wrapped in
     * "{0}" so the location can be appended.
     */
    private static String buildBaseMessage(String message, int lineNumber, int linePosition) {
        if (message == null) {
            return XmlException.formatWithPosition("An XML error has occurred.", null, lineNumber, linePosition);
        } else {
            if (lineNumber == 0 && linePosition == 0) {
                return message;
            } else {
                return XmlException.formatWithPosition("{0}", new String[]{message}, lineNumber, linePosition);
            }
        }
    }

    private static String formatWithPosition(String res, String[] args, int lineNumber, int linePosition) {
        String text;
        try {
            if (lineNumber == 0) {
                text = ResourceFormatter.format(res, args);
            } else {
                String line = IntegerHelper.toStringWith(lineNumber, DefaultFormat.getCurrentFormatProvider());
                String position = IntegerHelper.toStringWith(linePosition, DefaultFormat.getCurrentFormatProvider());
                String postfix = ResourceFormatter.format(res, args);
                text = ResourceFormatter.format("{0} Line {1}, position {2}.", new String[]{postfix, line, position});
            }
        }
        catch (MissingManifestResourceException e) {
            text = StringUtil.concat("UNKNOWN(", res, ")");
        }
        return text;
    }

    /**
     * Looks one character ahead so that a surrogate pair starting at the index is reported whole;
     * at the last index the lookahead is '\0'. An index outside data throws from charAt.
     */
    public static String[] buildCharExceptionArgs(String data, int invCharIndex) {
        return XmlException.buildCharExceptionArgs(data.charAt(invCharIndex), invCharIndex + 1 < data.length() ? data.charAt(invCharIndex + 1) : '\0');
    }

    public static String[] buildCharExceptionArgs(char[] data, int invCharIndex) {
        return XmlException.buildCharExceptionArgs(data, data.length, invCharIndex);
    }

    /**
     * length bounds the lookahead, so characters at or past length are never read as the following
     * character.
     */
    public static String[] buildCharExceptionArgs(char[] data, int length, int invCharIndex) {
        return XmlException.buildCharExceptionArgs(data[invCharIndex], invCharIndex + 1 < length ? data[invCharIndex + 1] : '\0');
    }

    /**
     * Returns the character as text and its hex code. A high surrogate followed by a non-zero
     * character is treated as a pair, giving both chars and the combined code point. Otherwise the
     * single char is shown, or "." when it is '\0', with its own code.
     */
    public static String[] buildCharExceptionArgs(char invChar, char nextChar) {
        String[] chars = new String[2];
        if (XmlCharType.isHighSurrogate(invChar) && nextChar != '\0') {

            int combinedChar = XmlCharType.toCodePoint(nextChar, invChar);
            chars[0] = StringUtil.fromChars(new char[]{invChar, nextChar});
            chars[1] = StringUtil.format(DefaultFormat.getCurrentFormatProvider(), "0x{0:X2}", combinedChar);
        } else {
            if (invChar == '\0') {
                chars[0] = ".";
            } else {
                chars[0] = CharUtil.charToString(invChar, DefaultFormat.getCurrentFormatProvider());
            }
            chars[1] = StringUtil.format(DefaultFormat.getCurrentFormatProvider(), "0x{0:X2}", (int) invChar);
        }
        return chars;
    }

    public final int getLineNumber() {
        return this.lineNumber;
    }

    public final int getLinePosition() {
        return this.linePosition;
    }

    public final String getSourceUri() {
        return this.sourceUri;
    }

    @Override
    public String getMessage() {
        return this.customMessage == null ? super.getMessage() : this.customMessage;
    }

    public final String getResString() {
        return this.resString;
    }

    /**
     * Template the message was formatted from; for plain messages it is the default text or "{0}".
     */
    private String resString;
    private String[] messageArgs;
    /**
     * Zero means no line is known, which also keeps the location out of the message.
     */
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String customMessage;
    private static final NameIndex attributeNames = new NameIndex("sourceUri", "version");

    /**
     * Returns false when e is one of the six listed exception types, and true for all others.
     */
    public static boolean isCatchableException(RuntimeException e) {
        return !TypeChecks.isInstance(e, OverflowException.class) && !TypeChecks.isInstance(e, OutOfMemoryException.class) && !TypeChecks.isInstance(e, TriangleEdge.class) && !TypeChecks.isInstance(e, ThreadInterruptedException.class) && !TypeChecks.isInstance(e, NullReferenceException.class) && !TypeChecks.isInstance(e, AccessViolationException.class);
    }
}
