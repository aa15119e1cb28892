/*
 * Contract for reading processing-instruction pseudo-attributes: presence comes back as a boolean,
 * and the value goes into the first slot of a caller-supplied array.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.internal.xml.XmlProcessingInstruction;

public interface PiAttributeReader {
    boolean readPiAttribute(XmlProcessingInstruction processingInstruction, String attributeName, String[] values);

    boolean readPiAttributeFromText(String piValue, String attributeName, String[] values);

    boolean hasPiAttribute(XmlProcessingInstruction processingInstruction, String attributeName);
}
