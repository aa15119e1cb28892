/*
 * Reads one element that keeps only its chart:style-name attribute from an XmlReader and writes it
 * back through a RelationshipUriResolver. readContent handles the attributes first and then skips
 * each child element until it reaches the matching end tag. writeXml writes the stored name only
 * when one was read, so an element without that attribute is written with no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AxisStyleElement extends ElementBase {
    /**
     * Holds the raw attribute text, unparsed. It is null when the attribute is absent, and
     * writeXml then leaves it out.
     */
    private String styleName;

    public abstract static class SetDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Becomes true after reader.skip(), which already leaves the reader on the next node. The
        // loop condition then must not call advance, or that node would be lost.
        boolean skipRead = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((skipRead || reader.advance())
                && ((reader.getNodeType() != 15) || !StringExtensions.isSameName(reader.getName(),
                        parentName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // The lookup has no case for a child name, so every child element goes to default
                // and is skipped whole.
                switch (((int) (attributeNames.indexOf(reader.getName())))) {
                    default:
                    {
                        reader.skip();
                        skipRead = true;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element and are passed over.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean matched = true;
            switch (((int) (attributeNames.indexOf(reader.getAttributeName())))) {
                case 0: {
                    styleName = reader.getAttributeValue();
                    break;
                }
                default: {
                    matched = false;
                    break;
                }
            }
            if (!matched) {
                // This second lookup uses the name from resolveName, so the attribute can still
                // match when its literal qualified name is not in the table. If the attribute
                // repeats, the later value overwrites the earlier one.
                switch (((int) (attributeNames.indexOf(resolveName(reader))))) {
                    case 0: {
                        styleName = reader.getAttributeValue();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        // Puts the reader back on the element. The isEmptyElement check and the child loop in
        // readContent then start from the element and not from its last attribute.
        reader.moveToElement();
    }

    public AxisStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    public AxisStyleElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNamespace, RelationshipUriResolver output, String name) {
        // Attributes set between this call and endElement belong to the element this call starts.
        output.addRelationship(xmlNamespace, name, null);
        if (styleName != null) {
            output.setAttributeValue("chart:style-name", styleName);
        }
        output.endElement();
    }

    /**
     * Index 0 here is the case that readAttributes maps to styleName.
     */
    private static final NameIndex attributeNames = new NameIndex("chart:style-name");
}
