/*
 * Reads an element that carries an optional text:fixed flag and text content, skipping every child
 * element, and writes the flag and text back out. The flag is tri-state, with -1 meaning absent,
 * and the text joins the values of nodes of type 3, 13 and 14 met before the matching end element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextFixedField9 extends ElementBase {
    /**
     * -1 from setDefaults means absent; 1 is written as true and any other value as false.
     */
    private byte fixed;
    /**
     * Stays null for an empty element, so writeXml then writes no content.
     */
    private String text;

    private static final NameIndex fixedAttributeName;

    static {
        // Holds the one attribute name; readContent also looks child names up here, but no case
        // uses the result.
        fixedAttributeName = new NameIndex("text:fixed");
    }


    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at the end element bearing this same local name.
        String nodeName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean needsAdvance = false;
        // reads child nodes up to the matching end element
        while ((needsAdvance && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 ||
                        !StringUtil.areEqual(reader.getLocalName(), nodeName))) {
            needsAdvance = false;
            if (reader.getNodeType() == 1)
                switch (fixedAttributeName.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        // skip already left the reader on the next node, so the next pass tests
                        // that node without calling read.
                        needsAdvance = true;
                        continue;
                }
            // Values join in document order, so nodes "ab" then "c" give "abc".
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 ||
                    reader.getNodeType() == 14)
                text = StringUtil.concat(text, reader.getValue());
        }
    }


    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute())
            if ("xmlns".equals(reader.getPrefix())) {
            } else {
                boolean recognized = true;
                switch (fixedAttributeName.indexOf(reader.getName())) {
                    case 0:
                        fixed = parseBoolean(reader.getValue());
                        break;
                    default:
                        recognized = false;
                        break;
                }

                // Second lookup with the name resolveName gives, for an attribute whose qualified
                // name did not match.
                if (!recognized)
                    switch (fixedAttributeName.indexOf(resolveName(reader))) {
                        case 0:
                            fixed = parseBoolean(reader.getValue());
                            break;
                    }
            }

        // Returns the reader to the element so readContent's isEmptyElement check sees the
        // element.
        reader.moveToElement();
    }


    public TextFixedField9(XmlReader reader) {
        readFrom(reader);
    }

    public TextFixedField9() {
        initialize();
    }


    @Override
    protected void setDefaults() {
        fixed = -1;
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
        // The attribute is set before the text, between the opening call and writeEndElement.
        if (fixed != -1) resolver.setAttributeValue("text:fixed", fixed == 1 ? "true" : "false");
        if (text != null) resolver.writeString(text);
        resolver.writeEndElement();
    }


}
