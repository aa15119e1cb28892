/*
 * Reads and writes an element whose only data is a "val" attribute, parsed as an unsigned 16-bit
 * number and held in an int that defaults to 75. The reader constructor hands off to the inherited
 * readFrom. readContent reads the attributes through readAttributes and then skips every child
 * element. writeXml emits val only when the low 16 bits of the stored number differ from 75.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MarkerSizeParser extends ElementBase {
    public abstract static class MarkerSizeHolder extends DelegateBase {
    }

    public abstract static class MarkerSizeFactory extends DelegateBase {
        public abstract MarkerSizeParser create();
    }

    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader xmlReader) {
        // The element name is captured before the attributes are visited, because the reader then
        // moves onto attributes; the loop below stops at the end tag with this name.
        String parentName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // After skip() the reader already sits on the next node. This flag makes the loop test
        // that node, checking only for end of input, instead of calling read() and passing over
        // it.
        boolean unknownChild = false;
        // Node type 1 is an element start, 15 an element end.
        while (((unknownChild && !xmlReader.isEof()) || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), parentName))) {
            unknownChild = false;
            if (xmlReader.getNodeType() != 1) {
                continue;
            }
            // With only a default branch, every child element is skipped whatever its name.
            switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                default:
                    xmlReader.skip();
                    unknownChild = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations carry no data and are passed over.
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            boolean recognized = true;
            switch (attributeNames.indexOf(xmlReader.getName()))
                {
                    case 0:
                        String value = xmlReader.getValue();
                        this.size = XmlNumberConverter.toUInt16(value);
                        break;
                    default:
                        recognized = false;
                }
            // A name that misses on its qualified form is looked up again through the inherited
            // resolveName; index 0 is "val", the only entry in attributeNames.
            if (!recognized) {
                switch (attributeNames.indexOf(resolveName(xmlReader)))
                    {
                        case 0:
                            String value = xmlReader.getValue();
                            this.size = XmlNumberConverter.toUInt16(value);
                            break;
                        default:
                            break;
                    }
            }
        }
        // Moves the reader from the last attribute back to the element, so the caller's
        // isEmptyElement check and content loop see the element.
        xmlReader.moveToElement();
    }

    public MarkerSizeParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public MarkerSizeParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.size = 75;
    }

    @Override
    protected void initDelegates() {
        // Do nothing
    }

    @Override
    protected void createChildren() {
        // Do nothing
    }

    @Override
    public void writeXml(String elemName, RelationshipUriResolver writer, String nsUri) {
        writer.addRelationship(elemName, nsUri, null);
        // Only the low 16 bits are compared. For example, 75 is omitted, 100 is written as
        // val="100", and 65611 (65536 + 75) is also omitted.
        if ((this.size & 65535) != 75) {
            writer.setAttributeValue("val", XmlNumberConverter.toXmlString(this.size));
        }
        // The no-argument call ends the sequence started by addRelationship, so any attribute must
        // be set between the two calls.
        writer.setAttributeValue();
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * There is no range check, so any int is stored; writeXml still looks only at its low 16 bits.
     */
    public final void setSize(int value) {
        this.size = value;
    }

    private int size;

    static {
        attributeNames = new NameIndex(new String[]
                {
                        "val"
                });
    }
}
