/*
 * Passes its message to XmlBaseException; the no-argument constructor passes StringUtils2.EMPTY
 * instead.
 */
package com.aspose.imaging.internal.Exceptions.Xml;

import com.aspose.imaging.internal.conversion.StringUtils2;

public class XmlGenericException  extends XmlBaseException {
    public XmlGenericException() {
        super(StringUtils2.EMPTY);
    }

    public XmlGenericException(String s) {
        super(s);
    }
}
