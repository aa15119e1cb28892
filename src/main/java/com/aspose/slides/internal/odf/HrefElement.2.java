/*
 * Reads and writes an element with a single attribute, xlink:href, which is kept as a raw string.
 * readContent gathers that attribute and then skips every child node up to the element's end tag.
 * writeXml reopens the element, sets xlink:href and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HrefElement extends ElementBase {
    private String href;
    /**
     * One-entry table: index 0 matches xlink:href in parseAttributes; child element names are
     * looked up here too, but they only reach the skip branch.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("xlink:href");
    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        int skipped = 0;
        // read child nodes until the end tag of this element
        while ((skipped != 0 && !reader.isEOF()) || reader.read()) {
            if (reader.getNodeType() == 15 &&
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }

            skipped = 0;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipped = 1;
                        break;
                }
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean isMatched = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                case 0:
                    href = reader.getValue();continue;
                default:
                    isMatched = false;
                    break;
            }
            if (!isMatched) {
                // A second lookup uses the name from resolveName and runs only when the qualified
                // name did not match; an attribute still unmatched is ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        href = reader.getValue();continue;
                    default:
                }
            }
        }
        reader.moveToElement();
    }
    public HrefElement(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    public HrefElement() {
        super();
        this.initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        // There is no null check here, so the field is passed to the writer as it stands even when
        // no xlink:href was read.
        writer.setAttributeValue("xlink:href", href);
        writer.closeElement();
    }
    public static abstract class HrefSetDelegate extends ConversionBase {
    }
    public static abstract class HrefAddDelegate extends ConversionBase {
    }
}
