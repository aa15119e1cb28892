/*
 * Reads one XML element's two attributes and its character data into fields, and writes the same
 * element back out. readContent first passes the reader to readAttributes, which fills active and
 * pageAdjust and then returns the reader to the element. It then walks the content: every child
 * element is skipped whole, text nodes are appended to text, and the walk stops at the closing
 * node that carries the opening element's name. writeXml writes each attribute only when it
 * differs from the value setDefaults assigns, then the text, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ActivePage extends ElementBase {
    /**
     * Three-state flag: -1 means unset and is not written, 1 writes "true", and any other value
     * parseBoolean yields writes "false".
     */
    private byte active;
    /**
     * Zero also means "not given", so a page-adjust of "0" that was read in is left out when
     * written back.
     */
    private int pageAdjust;
    private java.lang.String text;

    private static final NameIndex attributes;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // An empty element has no content and no closing node, so reading further would consume
        // the following sibling.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // After skip() the reader already rests on the next node, so readDone lets that node be
        // examined without another readNext; otherwise the loop advances, and it ends when
        // readNext reports no more input.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // The index holds only attribute names and the switch has nothing but a default,
                // so every child element takes the skip branch.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // Adjacent text pieces are joined in document order; text stays null if no text
                // node occurs, and writeXml then writes none.
                text = StringUtil.concat(text, reader.getValue());
            } else if (reader.getNodeType() == 15) {

                // Nested children are consumed whole by skip, so the first closing node with a
                // matching name seen here belongs to this element.
                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Only a declaration named exactly "xmlns" is passed over here; any other name goes
            // through the lookups below.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // The local name is looked up first; only when that misses is the name from
            // resolveQualifiedName tried, with the same two cases.
            switch (attributes.indexOf(reader.getLocalName())) {

                case 0:
                    active = parseBoolean(reader.getValue());
                    break;
                case 1:
                    pageAdjust = XmlNumberConverter.parse(reader.getValue());
                    break;

                default:
                    processed = false;
                    break;
            }

            if (!processed) {

                switch (attributes.indexOf(resolveQualifiedName(reader))) {

                    case 0:
                        active = parseBoolean(reader.getValue());
                        break;
                    case 1:
                        pageAdjust = XmlNumberConverter.parse(reader.getValue());
                        break;

                    default:
                        break;
                }
            }

        }
        // Moves the reader from its last attribute back to the element, so readContent's isEmpty
        // check and content loop start from the element itself.
        reader.moveToElement();
    }

    public ActivePage(XmlReader reader) {
        readFrom(reader);
    }

    public ActivePage() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks the flag as unset, so a freshly built element writes no active attribute.
        active = -1;
        pageAdjust = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String typeId, RelationshipUriResolver resolver, java.lang.String localName) {
        // Calls run in a fixed order: addRelationship, then the attributes, then text, then
        // endElement, which closes what addRelationship began.
        resolver.addRelationship(typeId, localName, null);
        if (active != -1) {
            resolver.setAttributeValue("text:active", active == 1 ? "true" : "false");
        }
        if (pageAdjust != 0) {
            resolver.setAttributeValue("text:page-adjust", XmlNumberConverter.format(pageAdjust));
        }

        if (text != null) {
            resolver.writeText(text);
        }
        resolver.endElement();
    }


    static {
        attributes = new NameIndex(new java.lang.String[]{"text:active", "text:page-adjust"});
    }
}
