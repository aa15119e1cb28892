/*
 * Reads an element with up to five attributes and its text into fields, and writes them back.
 * readContent calls readAttributes, which fills the fields through parseBoolean,
 * XmlNumberConverter or SelectPageConverter and moves the reader back to the element. The content
 * loop then skips child elements and appends text until the closing node with the element's own
 * name. setDefaults gives each non-string field a sentinel, -1 for the flags and 0 for the
 * numbers, and writeXml writes a field only when it differs from that sentinel.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageNumbering extends ElementBase {
    private java.lang.String numFormat;
    /**
     * -1 unset; 1 writes "true", any other value "false".
     */
    private byte letterSync;
    /**
     * Same three states as letterSync, written as text:fixed.
     */
    private byte fixed;
    /**
     * 0 means absent, so an explicit page-adjust of "0" is dropped on write.
     */
    private int pageAdjust;
    /**
     * Holds the result of SelectPageConverter.parse; 0 is treated as unset and is not written.
     */
    private int selectPage;
    private java.lang.String text;

    private static final NameIndex attributes;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // With no content and no closing node, an empty element is finished here.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // readDone keeps the loop from calling readNext right after skip(), which has already
        // moved the reader to the next node.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // All child elements take the default branch and are skipped.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // Text nodes are joined into one string; with none, text stays null and nothing is
                // written.
                text = StringUtil.concat(text, reader.getValue());
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Only an attribute named exactly "xmlns" is ignored.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // The local name is matched first; each case reads the value as a string, a flag, a
            // number or a converter value.
            switch (attributes.indexOf(reader.getLocalName())) {

                case 0:
                    numFormat = reader.getValue();
                    break;
                case 1:
                    letterSync = parseBoolean(reader.getValue());
                    break;
                case 2:
                    fixed = parseBoolean(reader.getValue());
                    break;
                case 3:
                    pageAdjust = XmlNumberConverter.parse(reader.getValue());
                    break;
                case 4:
                    selectPage = SelectPageConverter.parse(reader.getValue());
                    break;

                default:
                    processed = false;
                    break;
            }

            // When the local name is not found, the qualified name from resolveQualifiedName is
            // matched against the same five entries.
            if (!processed) {

                switch (attributes.indexOf(resolveQualifiedName(reader))) {

                    case 0:
                        numFormat = reader.getValue();
                        break;
                    case 1:
                        letterSync = parseBoolean(reader.getValue());
                        break;
                    case 2:
                        fixed = parseBoolean(reader.getValue());
                        break;
                    case 3:
                        pageAdjust = XmlNumberConverter.parse(reader.getValue());
                        break;
                    case 4:
                        selectPage = SelectPageConverter.parse(reader.getValue());
                        break;

                    default:
                        break;
                }
            }

        }
        // Leaves the attributes so that readContent continues from the element.
        reader.moveToElement();
    }

    public PageNumbering(XmlReader reader) {
        readFrom(reader);
    }

    public PageNumbering() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Sentinels for the four non-string fields; numFormat and text stay null until read.
        letterSync = -1;
        fixed = -1;
        pageAdjust = 0;
        selectPage = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String typeId, RelationshipUriResolver resolver, java.lang.String localName) {
        // addRelationship, then the attributes in index order, then text, then endElement.
        resolver.addRelationship(typeId, localName, null);
        if (numFormat != null) {
            resolver.setAttributeValue("style:num-format", numFormat);
        }
        if (letterSync != -1) {
            resolver.setAttributeValue("style:num-letter-sync", letterSync == 1 ? "true" : "false");
        }
        if (fixed != -1) {
            resolver.setAttributeValue("text:fixed", fixed == 1 ? "true" : "false");
        }
        // Example: a pageAdjust of 1 is written through XmlNumberConverter.format, while 0 writes
        // nothing.
        if (pageAdjust != 0) {
            resolver.setAttributeValue("text:page-adjust", XmlNumberConverter.format(pageAdjust));
        }
        if (selectPage != 0) {
            resolver.setAttributeValue("text:select-page", SelectPageConverter.format(selectPage));
        }

        if (text != null) {
            resolver.writeText(text);
        }
        resolver.endElement();
    }


    static {
        attributes = new NameIndex(new java.lang.String[]{"style:num-format", "style:num-letter-sync", "text:fixed", "text:page-adjust", "text:select-page"});
    }
}
