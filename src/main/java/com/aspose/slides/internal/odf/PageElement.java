/*
 * Holds the master-page-name attribute of one element and writes it back, ignoring any content the
 * element has. readContent runs readAttributes for that one attribute, then skips every child
 * element and discards text until the matching closing node. The two nested abstract delegate
 * types have no members; an owning sequence creates anonymous instances of them. writeXml sets the
 * single attribute on every call and adds no content.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageElement extends ElementBase {
    /**
     * Null until an attribute with this name is read.
     */
    private java.lang.String masterPageName;

    private static final NameIndex attributes;

    /**
     * No members beyond what ConversionBase supplies; instances come from anonymous subclasses
     * that supply getDelegateId.
     */
    public static abstract class AppendPageDelegate extends ConversionBase {
    }

    public static abstract class AddPageDelegate extends ConversionBase {
    }

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // An empty element has no closing node, so the loop must not start.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // A node reached through skip() is examined in place; otherwise readNext advances the
        // reader.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // Only the default case exists, so every child element is skipped with all it
                // contains.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            // Text content is read past without being stored.
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // text nothing expected
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Passes over the namespace declaration named "xmlns".
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // The local name is tried first, and the resolved qualified name only when that
            // misses.
            switch (attributes.indexOf(reader.getLocalName())) {

                case 0:
                    masterPageName = reader.getValue();
                    break;

                default:
                    processed = false;
                    break;
            }

            if (!processed) {

                switch (attributes.indexOf(resolveQualifiedName(reader))) {

                    case 0:
                        masterPageName = reader.getValue();
                        break;

                    default:
                        break;
                }
            }

        }
        // Puts the reader back on the element after the attribute walk, as readContent's isEmpty
        // check needs.
        reader.moveToElement();
    }

    public PageElement(XmlReader reader) {
        readFrom(reader);
    }

    public PageElement() {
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
    public void writeXml(java.lang.String typeId, RelationshipUriResolver resolver, java.lang.String localName) {
        resolver.addRelationship(typeId, localName, null);
        // Set without a null check, with whatever value masterPageName holds, including when no
        // attribute was read.
        resolver.setAttributeValue("text:master-page-name", masterPageName);

        resolver.endElement();
    }


    static {
        attributes = new NameIndex(new java.lang.String[]{"text:master-page-name"});
    }
}
