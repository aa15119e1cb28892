/*
 * Checks the closing xpacket processing instruction and reports whether the packet may be written.
 * readWrite takes the document's last node, stepping back over one trailing whitespace node. It
 * then checks the instruction's target and maps its end attribute through readWriteFlags to an
 * XmpTrailer. Each structural problem is raised as an XmpException carrying the document's XML.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.exceptions.XmpException;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.xmp.XmpTrailer;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlProcessingInstruction;

class TrailerParser extends TriangleEdge implements TrailerReader {
    /**
     * Position gives the meaning: "r" at index 0 means read-only, and "w" at index 1 means
     * writable.
     */
    private static final NameIndex readWriteFlags = new NameIndex("r", "w");

    @Override
    public final XmpTrailer readWrite(XmlDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        XmlNode child = xmlDocument.getLastChild();
        XmlNode pi = null;

        // Type 7 is a processing instruction and 13 is whitespace. Only one whitespace node is
        // skipped, and any other last node leaves pi null.
        switch (child.getNodeType()) {
            case 7:
                pi = child;
                break;
            case 13:
                // the trailer may be followed by whitespace
                if (child != null && child.getNodeType() == 13 && child.getPreviousSibling() != null &&
                        child.getPreviousSibling().getNodeType() == 7) {
                    pi = child.getPreviousSibling();
                }

                break;
        }

        if (pi == null) {
            throw new XmpException(StringUtil.format("Invalid XMP structure. Trailer not found. XMP: {0}", xmlDocument.getInnerXml()));
        }

        XmlProcessingInstruction trailer = (XmlProcessingInstruction) pi;
        // A processing instruction with a target other than xpacket is not a trailer, even if it
        // is the last node.
        if (!StringUtil.equals(trailer.getTarget(), "xpacket", (short) 5)) {
            throw new XmpException(StringUtil.format("Invalid XMP structure. Invalid trailer. XMP: {0}", xmlDocument.getInnerXml()));
        }

        String[] readWriteAttribute = {null};

        // The return value tells whether end was present, and the value arrives in the array.
        boolean missed = !piAttributeReader.tryGetAttribute(trailer, "end", readWriteAttribute);

        String readWriteNode = readWriteAttribute[0];

        if (missed) {
            throw new XmpException(StringUtil.format("Invalid XMP structure. Read-write attribute not found. XMP: {0}", xmlDocument.getInnerXml()));
        }

        // An end attribute that is present but empty is rejected separately from a missing one.
        if (StringUtil.isNullOrEmpty(readWriteNode)) {
            throw new XmpException(StringUtil.format("Invalid XMP structure. Invalid trailer. XMP: {0}", xmlDocument.getInnerXml()));
        }

        boolean canWrite;
        // For end="w" the normalized value is found at index 1, so canWrite is true. Any value
        // other than "r" or "w" falls to the default branch and throws.
        switch (readWriteFlags.indexOf(StringUtil.normalize(readWriteNode))) {
            case 0:
                canWrite = false;
                break;
            case 1:
                canWrite = true;
                break;
            default:
                throw new XmpException(StringUtil.format("Invalid XMP structure. Invalid read-write attribute. XMP: {0}", xmlDocument.getInnerXml()));
        }

        return new XmpTrailer(canWrite);
    }
}
