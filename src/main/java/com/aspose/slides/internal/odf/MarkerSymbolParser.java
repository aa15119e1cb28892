/*
 * Reads and writes an element whose single "val" attribute names a marker symbol, converted to and
 * from an int code by MarkerSymbolValues. The default code, which writeXml also leaves out, is
 * markerKey: the code that parse returns for "marker". readContent takes the attribute and then
 * skips all child elements. writeXml emits val only when the stored code differs from markerKey.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MarkerSymbolParser extends ElementBase {
    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader xmlReader) {
        // The element name is captured before the attributes move the reader, so the loop can find
        // the matching end tag.
        String parentName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // This flag is set after skip(), which leaves the reader on the following node; the next
        // test then reuses that node rather than calling read().
        boolean unknownChild = false;
        // Node type 1 is an element start, 15 an element end.
        while (((unknownChild && !xmlReader.isEof()) || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), parentName))) {
            unknownChild = false;
            if (xmlReader.getNodeType() != 1) {
                continue;
            }
            // Only a default branch exists, so every child element is skipped.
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
            // Namespace declarations are not marker data and are ignored.
            if ("xmlns".equals(xmlReader.getPrefix())) continue;
            boolean recognized = true;
            switch (attributeNames.indexOf(xmlReader.getName()))
                {
                    case 0:
                        this.value = MarkerSymbolValues.parse(xmlReader.getValue());
                        break;
                    default:
                        recognized = false;
                }
            // Second lookup through the inherited resolveName for names that did not match "val"
            // directly.
            if (!recognized) {
                switch (attributeNames.indexOf(resolveName(xmlReader)))
                    {
                        case 0:
                            this.value = MarkerSymbolValues.parse(xmlReader.getValue());
                            break;
                        default:
                            break;
                    }
            }
        }
        // Returns the reader to the element so isEmptyElement in readContent refers to the
        // element, not to an attribute.
        xmlReader.moveToElement();
    }

    public MarkerSymbolParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public MarkerSymbolParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The default is the code for "marker", computed once in the static block.
        this.value = markerKey;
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
        // This is a plain int comparison, so any other code, including one set through setValue,
        // is written back as text by MarkerSymbolValues.format.
        if (this.value != markerKey) {
            writer.setAttributeValue("val", MarkerSymbolValues.format(this.value));
        }
        writer.setAttributeValue();
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Public so that callers can compare a value with the default code; it is set in the static
     * block before attributeNames.
     */
    public static final int markerKey;
    private int value;

    static {
        markerKey = MarkerSymbolValues.parse("marker");
        attributeNames = new NameIndex(new String[]
                {
                        "val"
                });
    }
}
