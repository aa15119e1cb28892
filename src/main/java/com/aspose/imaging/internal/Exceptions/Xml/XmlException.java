/*
 * XML exception that can carry a source URI, a line and a position, taken either from an
 * XmlLineInfo or given directly. getMessage appends that location to the base message only when a
 * nonzero line number was recorded.
 */
package com.aspose.imaging.internal.Exceptions.Xml;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.xml.XmlLineInfo;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class XmlException extends SystemException {

    /**
     * Stays 0 unless set from a non-null XmlLineInfo or by the line/position constructor; 0 means
     * getMessage shows no location.
     */
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String messageFormat;
    private String[] messageArgs;

    private static final String DEFAULT_MESSAGE = "An XML error has occurred";
    private static final String PLACEHOLDER_MESSAGE = "{0}";

    public XmlException() {
        messageFormat = DEFAULT_MESSAGE;
        messageArgs = new String[1];
    }

    public XmlException(String message, Exception innerException) {
        super(message, innerException);
        messageFormat = PLACEHOLDER_MESSAGE;
        messageArgs = new String[] {message};
    }

    public XmlException(String message) {
        super(message);
        messageFormat = PLACEHOLDER_MESSAGE;
        messageArgs = new String[] {message};
    }

    public XmlException(XmlLineInfo lineInfo, String sourceUri, String message) {
        this(lineInfo, null, sourceUri, message);
    }

    public XmlException(XmlLineInfo lineInfo, Exception innerException, String sourceUri, String message) {
        this(message, innerException);
        // A null lineInfo leaves line and position at 0, so the message omits the location, though
        // the source URI is still stored.
        if (lineInfo != null) {
            this.lineNumber = lineInfo.getLineNumber();
            this.linePosition = lineInfo.getLinePosition();
        }
        this.sourceUri = sourceUri;
    }

    public XmlException(String message, Exception innerException, int lineNumber, int linePosition) {
        this(message, innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    @Override
    public String getMessage() {
        if (lineNumber == 0) {
            return super.getMessage();
        }
        return StringUtils2.format(CultureInfo.getInvariantCulture(), "{0} {3} Line {1}, position {2}.", new Object[] {super.getMessage(), lineNumber, linePosition, sourceUri});
    }
}
