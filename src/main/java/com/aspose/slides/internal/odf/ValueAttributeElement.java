/*
 * Keeps one integer attribute of an element, converting it from text on read and back to text on
 * write through ValueConverter. readContent takes the attribute through readAttributes and then
 * skips every child element, because its switch has only a default branch. Zero serves as the
 * unset value: setDefaults puts it there, and writeXml leaves the attribute out while the field
 * holds it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueAttributeElement extends BaseElement {
    /**
     * Holds 0 both when the attribute is absent and when its text parses to 0, so afterwards the
     * two cases cannot be told apart.
     */
    private int value;

    private static final NameIndex attributeNames = new NameIndex("w_Val");

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip(), which already positions the reader on the following node. The next
        // pass then only checks for end of input rather than reading again and passing over that
        // node.
        boolean needReadNextNode = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((needReadNextNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            needReadNextNode = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        needReadNextNode = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean standardAttibuteRead = true;
            // The first lookup uses the qualified name as the reader reports it. Only on a miss is
            // resolveName asked for another name to try, and a name matching neither lookup is
            // ignored.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0: {
                    value = ValueConverter.parse(reader.getValue());
                    break;
                }
                default: {
                    standardAttibuteRead = false;
                    break;
                }
            }
            if (!standardAttibuteRead) {
                String fullName = resolveName(reader);
                switch (attributeNames.indexOf(fullName)) {
                    case 0: {
                        value = ValueConverter.parse(reader.getValue());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        // Puts the reader back on the element node before readContent checks for an empty element.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        value = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(namespace, localName, null);
        // For example, an input val that ValueConverter.parse turns into 0 is dropped on output,
        // while a value of 5 is written back as ValueConverter.format(5).
        if (value != 0) {
            resolver.setAttributeValue("w:val", ValueConverter.format(value));
        }

        resolver.writeEndElement();
    }

    public ValueAttributeElement(XmlReader reader) {
        readFrom(reader);
    }

    public ValueAttributeElement() {
        initialize();
    }

    public static abstract class Handler extends ConversionBase {
    }

    public static abstract class Key extends ConversionBase {
    }
}
