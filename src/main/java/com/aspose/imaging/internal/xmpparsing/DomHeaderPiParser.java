/*
 * Reads the XMP header processing instruction of a loaded DOM document into an XmpHeaderPi. The
 * document's first child must be a processing instruction named xpacket. Its begin and id
 * pseudo-attributes are read through the inherited piAttributeReader. Any structural problem
 * raises XmpException, with the document's XML in the message.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.internal.xml.XmlProcessingInstruction;
import com.aspose.imaging.xmp.XmpHeaderPi;

public class DomHeaderPiParser extends XmpParserBase implements HeaderPiParser {
    @Override
    public XmpHeaderPi parseHeaderPi(XmlDocument xmlDocument, boolean byteOrderCheck) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        } else if (xmlDocument.getFirstChild().getNodeType() != 7) {
            throw new XmpException(StringUtils2.format("Invalid xmp header. Xmp package should start from PI header. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
        } else {
            XmlProcessingInstruction processingInstruction = (XmlProcessingInstruction)xmlDocument.getFirstChild();
            if (StringUtils2.equals(processingInstruction.getName(), "xpacket", (short)5)) {
                String[] beginValues = new String[]{null};
				piAttributeReader.readPiAttribute(processingInstruction, "begin", beginValues);
				String begin = beginValues[0];
				
                String[] idValues = new String[]{null};
				piAttributeReader.readPiAttribute(processingInstruction, "id", idValues);
				String id = idValues[0];
				
                // True when begin is absent, empty, or anything other than the single U+FEFF byte
                // order mark character.
                boolean byteOrderNonFound = StringUtils2.isNullOrEmpty(begin) || !"\ufeff".equals(begin);
                // The marker is enforced only when byteOrderCheck is false; with it true, a
                // missing marker is accepted and the header is still built.
                if (byteOrderNonFound && !byteOrderCheck) {
                    throw new XmpException(StringUtils2.format("Invalid xmp header. Byte order marker not found. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
                } else {
                    // id is whatever the reader left in its slot, which stays null if the
                    // instruction text could not be read as attributes.
                    return new XmpHeaderPi(id);
                }
            } else {
                throw new XmpException(StringUtils2.format("Invalid xmp header. Xmp package should start from xpacket PI. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
            }
        }
    }
}
