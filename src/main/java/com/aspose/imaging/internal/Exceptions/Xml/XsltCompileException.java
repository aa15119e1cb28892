/*
 * XSLT compile exception; the location constructor builds its text through XsltException's
 * format-based constructor, using the fixed message "XSLT compile error".
 */
package com.aspose.imaging.internal.Exceptions.Xml;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.xml.XPathNavigator;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class XsltCompileException extends XsltException {
    public XsltCompileException() {
    }

    public XsltCompileException(String message) {
        super(message);
    }

    public XsltCompileException(String message, Exception innerException) {
        super(message, innerException);
    }

    public XsltCompileException(Exception inner, String sourceUri, int lineNumber, int linePosition) {
        super(lineNumber != 0 ? "{0} at {1}({2},{3}). See InnerException for details." : "{0}.", "XSLT compile error", inner, lineNumber, linePosition, sourceUri);
    }

    public XsltCompileException(String message, Exception inner, XPathNavigator nav) {
        super(message, inner, nav);
    }
}
