/*
 * Extracts named pseudo-attributes such as begin, id or end from processing-instruction text by
 * re-reading that text as the attributes of a temporary element. Values come back through a
 * one-slot String array used as an out parameter. The boolean return says whether the attribute
 * was present. readPiAttributeFromText builds a small document around raw instruction text and
 * then delegates to readPiAttribute. hasPiAttribute is the same call with a throwaway array.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.Xml.XmlException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.internal.xml.XmlElement;
import com.aspose.imaging.internal.xml.XmlProcessingInstruction;
import com.aspose.imaging.internal.xml.XmlReader;

public class DomPiAttributeReader implements PiAttributeReader {
    @Override
    public boolean readPiAttribute(XmlProcessingInstruction processingInstruction, String attributeName, String[] values) {
        if (processingInstruction == null) {
            throw new ArgumentNullException("processingInstruction");
        } else if (processingInstruction.getOwnerDocument() == null) {
            throw new ArgumentException("OwnerDocument is null");
        } else if (StringUtils2.isNullOrEmpty(attributeName)) {
            throw new ArgumentNullException("attributeName");
        } else {
            // Cleared first, so a parse failure or an unreadable node leaves null in the slot.
            values[0] = null;

            try {
                // For instruction text begin="x" id="y", this parses the markup <pi begin="x"
                // id="y"/>, turning the pseudo-attributes into real XML attributes.
                XmlReader reader = XmlReader.create(new StringSourceReader(StringUtils2.concat(new String[]{"<pi ", processingInstruction.getValue(), "/>"})));
                XmlElement element = (XmlElement) processingInstruction.getOwnerDocument().readNode(reader);
                if (element == null) {
                    return false;
                } else {
                    values[0] = element.getAttribute(attributeName);
                    return element.hasAttribute(attributeName);
                }
            } catch (XmlException ex) {
                // Text that is not valid attribute syntax reports the attribute as absent instead
                // of throwing.
                return false;
            }
        }
    }

    @Override
    public boolean readPiAttributeFromText(String piValue, String attributeName, String[] values) {
        if (StringUtils2.isNullOrEmpty(piValue)) {
            throw new ArgumentNullException("piValue");
        } else if (StringUtils2.isNullOrEmpty(attributeName)) {
            throw new ArgumentNullException("attributeName");
        } else {
            // The trailing element and closing xpacket instruction make the text a complete
            // document, so its first child is the wrapped instruction.
            String xml = StringUtils2.format("<?xpacket {0} ?>\n<fakeNode>test</fakeNode>\n<?xpacket?>", new Object[]{piValue});
            XmlDocument xmlDocument = new XmlDocument();

            try {
                xmlDocument.loadXml(xml);
            } catch (XmlException ex) {
                // Unlike readPiAttribute, a parse failure here throws instead of returning false.
                throw new XmpException("Invalid xml", ex);
            }

            XmlProcessingInstruction processingInstruction = ValueConverter.tryCast(xmlDocument.getFirstChild(), XmlProcessingInstruction.class);
            return this.readPiAttribute(processingInstruction, attributeName, values);
        }
    }

    @Override
    public boolean hasPiAttribute(XmlProcessingInstruction processingInstruction, String attributeName) {
        return this.readPiAttribute(processingInstruction, attributeName, new String[]{null});
    }
}
