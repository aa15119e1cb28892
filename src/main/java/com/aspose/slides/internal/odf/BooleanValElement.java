/*
 * Reads and writes an element whose only data is a boolean val attribute. readContent first pulls
 * the attribute through readAttributes, then skips any child elements until it meets the element's
 * own end tag. writeXml emits the element with val as 1 or 0. No setter is shown, so value changes
 * only by reading it from XML.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BooleanValElement extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // The local name is captured before the attributes are visited, because the loop below
        // stops only on an end tag with this same local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknown = false;
        // after skip() the reader already stands on the next node, so it is not read again
        while (((unknown) && !(reader.isEof())) || (reader.read())) {
            unknown = false;
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                    break;
            } else if (reader.getNodeType() == 1) {
                String elementName = reader.getLocalName();
                switch (attrNames.indexOf(elementName)) {
                    default:
                        unknown = true;
                        reader.skip();
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data, so they are never looked up in the name table.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean _wasProcessed = true;
            attributeName = reader.getName();
            switch (attrNames.indexOf(attributeName)) {
                case 0:
                    this.value = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                default:
                    _wasProcessed = false;
                    break;
            }
            // When the qualified name from getName matches no entry, the name returned by
            // resolveName is tried instead; an attribute that matches neither lookup is ignored.
            if (!(_wasProcessed)) {
                attributeName = this.resolveName(reader);
                switch (attrNames.indexOf(attributeName)) {
                    case 0:
                        this.value = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, so the caller's
        // isEmptyElement check applies to the element itself.
        reader.moveToElement();
    }

    /**
     * Fills value from the element the reader currently stands on, through readFrom.
     */
    public BooleanValElement(XmlReader reader) {
        readFrom(reader);
    }
    /**
     * setDefaults sets nothing here, so an instance built this way keeps value at false, Java's
     * default for a boolean field.
     */
    public BooleanValElement() {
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
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        // The element is always written under the p15 prefix with that namespace, whatever
        // nsPrefix the caller passes.
        uriResolver.addRelationship("p15", name, "http://schemas.microsoft.com/office/powerpoint/2012/main");
        // The attribute is written even when false, so true gives val="1" and false gives val="0";
        // readAttributes turns it back into a boolean with parseBoolean.
        uriResolver.setAttributeValue("val", this.value ? "1" : "0");
        uriResolver.closeElement();
    }

    private boolean value;

    public final boolean getValue() {
        return this.value;
    }

    /**
     * The table has one entry at index 0, which readAttributes maps to value; readContent's child
     * lookup has only a default branch, so every child element is skipped.
     */
    private static final NameIndex attrNames = new NameIndex(
        "val"
    );
}
