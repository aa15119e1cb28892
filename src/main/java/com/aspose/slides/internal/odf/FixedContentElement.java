/*
 * Reads an element made of text plus an optional text:fixed flag from an XmlReader, and writes it
 * back through a RelationshipUriResolver. readContent reads the attributes first, then, unless the
 * element is empty, joins the values of text-type nodes into content and skips any child element
 * whole. writeXml opens the element, writes the flag only if it was set, then the text, then
 * closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedContentElement extends ElementBase {

    /**
     * -1 (from setDefaults) means text:fixed was absent, and writeXml then omits it; any other
     * value is written as "true" when it equals 1 and as "false" otherwise.
     */
    private byte fixed;

    /**
     * Stays null for an empty element or one with no text nodes, and writeXml then writes no text.
     */
    private String content;
    private static final NameIndex fixedAttributeNames = new NameIndex("text:fixed");

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Collects the text of the element; child elements are skipped.
        boolean skipOne = false;
        // skip() already leaves the reader on the next node, so when skipOne is set the condition
        // must not call read() again. Example: for <x>a<b/>c</x> the loop appends "a", skips b and
        // lands on "c", keeps "c" without reading, and ends with content "ac".
        while ((skipOne && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            skipOne = false;
            if ((reader.getNodeType() == 1)) {
                switch (fixedAttributeNames.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    skipOne = true;
                    continue;
                }
            }
            if ((reader.getNodeType() == 3) || (reader.getNodeType() == 13)
                    || (reader.getNodeType() == 14)) {
                content = StringUtil.append(content, reader.getValue());
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            switch (fixedAttributeNames.indexOf(reader.getName())) {
            case 0:
                this.fixed = parseBoolean(reader.getValue());
                break;
            default:
                if (("xmlns".equals(reader.getPrefix())))
                    continue;
                switch (fixedAttributeNames.indexOf(resolveName(reader))) {
                case 0:
                    this.fixed = parseBoolean(reader.getValue());
                    break;
                default:
                    break;
                }
                break;
            }
        }
        reader.moveToElement();
    }

    public FixedContentElement(XmlReader reader) {
        readFrom(reader);
    }

    public FixedContentElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.fixed = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ns, String uri) {
        ns.addRelationship(prefix, uri, null);
        if (this.fixed != -1) {
            ns.setAttributeValue("text:fixed", this.fixed == 1 ? "true" : "false");
        }
        if (this.content != null) {
            ns.writeText(this.content);
        }
        ns.endElement();
    }

}
