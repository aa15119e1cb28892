/*
 * Checks the opening processing instruction of an XMP packet and turns it into an XmpHeader.
 * readHeader requires the document's first child to be an xpacket processing instruction. It reads
 * that instruction's begin and id attributes through the inherited piAttributeReader. A missing
 * byte order marker is rejected unless the caller allows it.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.exceptions.XmpException;
import com.aspose.slides.internal.xmp.XmpHeader;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlProcessingInstruction;

class HeaderParser extends TriangleEdge implements HeaderReader {
    @Override
    public final XmpHeader readHeader(XmlDocument xmlDocument, boolean allowWithoutBom) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        // Node type 7 is a processing instruction. Any other first node fails here, before the
        // cast below.
        if (xmlDocument.getFirstChild().getNodeType() != 7) {
            throw new XmpException(StringUtil.format("Invalid xmp header. Xmp package should start from PI header. XMP: {0}", xmlDocument.getInnerXml()));
        }

        XmlProcessingInstruction xmpHeader = (XmlProcessingInstruction) xmlDocument.getFirstChild();

        if (!StringUtil.equals(xmpHeader.getTarget(), "xpacket", (short) 5)) {
            throw new XmpException(StringUtil.format("Invalid xmp header. Xmp package should start from xpacket PI. XMP: {0}", xmlDocument.getInnerXml()));
        }

        boolean startsWithByteOrderMarker = false;

        // The one-element array receives the attribute value. If the reader does not set it, it
        // stays null.
        String[] beginAttribute = {null};
        piAttributeReader.tryGetAttribute(xmpHeader, "begin", beginAttribute);

        String begin = beginAttribute[0];

        String[] idAttribute = {null};
        piAttributeReader.tryGetAttribute(xmpHeader, "id", idAttribute);

        String id = idAttribute[0];

        // A begin value that is null or empty leaves the flag false, so it counts as having no
        // marker.
        if (!StringUtil.isNullOrEmpty(begin)) {
            startsWithByteOrderMarker = "\uFEFF".equals(begin);
        }

        // With allowWithoutBom true, a missing or different begin value is accepted and only the
        // id is kept.
        if (!startsWithByteOrderMarker && !allowWithoutBom) {
            throw new XmpException(StringUtil.format("Invalid xmp header. Byte order marker not found. XMP: {0}", xmlDocument.getInnerXml()));
        }

        // id may be null when the header has no id attribute.
        return new XmpHeader(id);
    }
}
