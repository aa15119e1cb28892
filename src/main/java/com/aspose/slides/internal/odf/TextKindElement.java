/*
 * Reads and writes an element that carries one text:kind attribute and plain text content.
 * readAttributes converts the attribute to an int through TextKindConverter, and readContent then
 * appends all text nodes up to the element's end tag while skipping child elements. writeXml
 * converts the int back to a string and writes it together with any text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextKindElement extends BaseElement {
    // <!--<xsd:attribute ref="text:kind"/>-->
    private int __kind;
    // element text
    private String __text;

    /* reading */

    private static final NameIndex elementNames = new NameIndex(
                            "text:kind");

    @Override
    protected void readContent(XmlReader reader) {
        // Used to stop at this element's matching end tag.
        String parentName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // isRead is true after skip(), so the node skip() moved to is handled without another
        // read().
        for (boolean isRead = false;
             isRead || reader.read();
             )
        {
            if (reader.getNodeType() == 15 /* EndElement */ &&
                StringExtensions.equals(reader.getLocalName(), parentName))
            {
                break;
            }
            isRead = false;

            if (reader.getNodeType() == 1 /* Element */) {
                // No child element is kept; each one is skipped with its subtree.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        isRead = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 3 /* Text */ ||
                     reader.getNodeType() == 13 /* Whitespace */ ||
                     reader.getNodeType() == 14 /* SignificantWhitespace */) {
                String data = reader.getValue();
                // Adjacent text and whitespace nodes are joined into one string in document order.
                __text = StringExtensions.concat(__text, data);
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.getMoveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // _f is set when the name as written matched, so the resolveName lookup is skipped.
            boolean _f = true;
            switch (elementNames.indexOf(reader.getName())) {
                case 0: {
                    // <!--<xsd:attribute ref="text:kind"/>-->
                    __kind = TextKindConverter.toKindType(reader.getValue());
                    break;
                }
                default: {
                    _f = false;
                    break;
                }
            }
            if (_f)
                continue;

            String fullName = resolveName(reader);
            switch (elementNames.indexOf(fullName)) {
                case 0: {
                    // <!--<xsd:attribute ref="text:kind"/>-->
                    __kind = TextKindConverter.toKindType(reader.getValue());
                    break;
                }
            }
        }
        // Returns the reader from the attributes to the element.
        reader.moveToContent();
    }

    public TextKindElement(XmlReader reader) {
        readFrom(reader);
    }

    public TextKindElement() { initialize(); }

    @Override
    protected void setDefaults() {
        // 0 is the kind held when no text:kind attribute is read.
        __kind = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // <!--<xsd:attribute ref="text:kind"/>-->
        resolver.setAttributeValue("text:kind", TextKindConverter.toString(this.__kind));
        // Text follows the text:kind attribute, which is always written, even when the kind still
        // holds the default 0.
        if (this.__text != null) {
            resolver.writeString(this.__text);
        }

        resolver.writeEndElement();
    }
}
