/*
 * Reads one element whose only kept attribute is chart:style-name from an XmlReader and writes it
 * back through a RelationshipUriResolver. readContent reads that attribute and then skips every
 * child element up to the matching end tag. writeXml writes the style name only when one was
 * stored, so children and other attributes are not reproduced.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SeriesStyleElement extends ElementBase {
    /**
     * Keeps the chart:style-name text as read, or null when the attribute is missing. writeXml
     * then omits it.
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
        // Becomes true after reader.skip(), which already moves to the node after the child. The
        // loop then uses that node instead of calling advance and passing over it.
        boolean skipRead = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((skipRead || reader.advance())
                && ((reader.getNodeType() != 15) || !StringExtensions.isSameName(reader.getName(),
                        parentName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // There is no case for any child name, so each child element is skipped whole.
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
            // Namespace declarations do not hold the style name.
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
                // This is a fallback lookup on the name from resolveName, used when the literal
                // attribute name did not match. If the attribute appears twice, the last value
                // wins.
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
        // Moves the reader from the attribute back to the element, which readContent's
        // isEmptyElement check and child loop need.
        reader.moveToElement();
    }

    public SeriesStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    public SeriesStyleElement() {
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
        // The style-name attribute set after this call and before endElement goes on the element
        // this call starts.
        output.addRelationship(xmlNamespace, name, null);
        if (styleName != null) {
            output.setAttributeValue("chart:style-name", styleName);
        }
        output.endElement();
    }

    /**
     * Its single entry is index 0, the case that readAttributes stores in styleName.
     */
    private static final NameIndex attributeNames = new NameIndex("chart:style-name");
}
