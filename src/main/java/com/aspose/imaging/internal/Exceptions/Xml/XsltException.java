/*
 * XSLT exception whose message is formatted from a text plus a source URI, line and position,
 * taken either from arguments or from an XPathNavigator that also implements XmlLineInfo. Both
 * full constructors run createMessage and then store the same location in fields. getMessage
 * appends any template frames added later through addTemplateFrame.
 */
package com.aspose.imaging.internal.Exceptions.Xml;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.xml.XPathNavigator;
import com.aspose.imaging.internal.xml.XmlLineInfo;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class XsltException extends SystemException {

    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String templateFrames;

    /**
     * Reads the location from nav only when it implements XmlLineInfo; otherwise line and position
     * are 0, and a null nav also gives an empty URI, so the short "{0}." form is chosen.
     */
    static String createMessage(String message, XPathNavigator nav) {
        XmlLineInfo rLInfo = nav instanceof XmlLineInfo ? (XmlLineInfo) nav : null;
        int lineNumber = rLInfo != null ? rLInfo.getLineNumber() : 0;
        int linePosition = rLInfo != null ? rLInfo.getLinePosition() : 0;
        String sourceUri = nav != null ? nav.getBaseUri() : StringUtils2.EMPTY;
        if (lineNumber != 0) {
            return createMessage("{0} at {1}({2},{3}).", message, lineNumber, linePosition, sourceUri);
        }
        return createMessage("{0}.", message, lineNumber, linePosition, sourceUri);
    }

    /**
     * Slots are {0} message, {1} URI, {2} line and {3} position, with the numbers formatted in the
     * invariant culture; e.g. "Bad", "s.xsl", 4, 9 under "{0} at {1}({2},{3})." gives "Bad at
     * s.xsl(4,9)."
     */
    static String createMessage(String msgFormat, String message, int lineNumber, int linePosition, String sourceUri) {
        return StringUtils2.format(CultureInfo.getInvariantCulture(), msgFormat, new Object[] {message, sourceUri,
                IntFormatter.format(lineNumber, CultureInfo.getInvariantCulture()),
                IntFormatter.format(linePosition, CultureInfo.getInvariantCulture())
    });
    }

    public XsltException() {
        this(StringUtils2.EMPTY, (Exception) null);
    }

    public XsltException(String message) {
        this(message, (Exception) null);
    }

    public XsltException(String message, Exception innerException) {
        // The bare "{0}" format leaves the message unchanged, with no location and a null URI.
        this("{0}", message, innerException, 0, 0, null);
    }

    public XsltException(String msgFormat, String message, Exception innerException, int lineNumber, int linePosition, String sourceUri) {
        super(createMessage(msgFormat, message, lineNumber, linePosition, sourceUri), innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceUri = sourceUri;
    }

    public XsltException(String message, Exception innerException, XPathNavigator nav) {
        super(createMessage(message, nav), innerException);
        // Repeats createMessage's extraction so the getters match the location shown in the
        // message.
        XmlLineInfo rLInfo = nav instanceof XmlLineInfo ? (XmlLineInfo) nav : null;
        this.lineNumber = rLInfo != null ? rLInfo.getLineNumber() : 0;
        this.linePosition = rLInfo != null ? rLInfo.getLinePosition() : 0;
        this.sourceUri = nav != null ? nav.getBaseUri() : StringUtils2.EMPTY;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    /**
     * Returns the error message followed by any recorded template frames.
     */
    @Override
    public String getMessage() {
        if (templateFrames != null)
            return StringUtils2.concat(new String[] {super.getMessage(), templateFrames});
        return super.getMessage();
    }

    public String getSourceUri() {
        return sourceUri;
    }

    /**
     * Each frame is appended after the frames already recorded.
     */
    public void addTemplateFrame(String frame) {
        templateFrames = StringUtils2.concat(templateFrames, frame);
    }
}
