/*
 * Holds a symbol reference with an optional w:font name and an optional 16-bit w:char code. The
 * code is read as text and written back as four hexadecimal digits. Any child elements are
 * skipped. 65535 in the character field marks the code as unset, so it is both the default and the
 * value that suppresses output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.UInt16Parser;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SymElement extends ElementBase {

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean unmatched = false;
                switch (attributeNames.indexOf(reader.getAttributeKey())) {
                    case 0: {
                        this.font = reader.getValue();
                        break;
                    }
                    case 1: {
                        // The text is parsed by UInt16Parser with the style argument 515. A later
                        // w:char overwrites an earlier one.
                        this.character = UInt16Parser.parse(reader.getValue(), 515);
                        break;
                    }
                    default: {
                        unmatched = true;
                        break;
                    }
                }
                if (unmatched) {
                    switch (attributeNames.indexOf(this.resolveName(reader))) {
                        case 0: {
                            this.font = reader.getValue();
                            break;
                        }
                        case 1: {
                            this.character = UInt16Parser.parse(reader.getValue(), 515);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        // Starts as 65535, which writeXml treats as "no w:char" and omits from output.
        this.character = 65535;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver xws, String namespaceUri) {
        xws.addRelationship(prefix, namespaceUri, null);
        if (this.font != null) {
            xws.setAttributeValue("w:font", this.font);
        }
        // The cast to char compares only the low 16 bits, so any value whose low 16 bits are all
        // ones counts as unset.
        if (!(((char)this.character) == ((char)65535))) {
            // Masks the value to 16 bits and formats it with "X4", four uppercase hex digits. For
            // example, 61623 is written as "F0B7" and 65 as "0041".
            xws.setAttributeValue("w:char", IntegerHelper.format(this.character & 0xffff, "X4"));
        }
        xws.endElement();
    }

    private String font;

    private int character;

    private static final NameIndex attributeNames = new NameIndex("w_Font", "w_Char");

    @Override
    protected void readContent(XmlReader xmlReader) {
        String qName = xmlReader.getLocalName();
        this.readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean flag = false;
        // Node type 1 starts a child element, 15 ends one; after a skipped child the reader already stands on the next node.
        while ((flag && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.sameOrEqual(xmlReader.getLocalName(), qName))) {
            flag = false;
            if ((xmlReader.getNodeType() == 1)) {
                // No child element is recognised, so each one is skipped along with its subtree.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    default: {
                        xmlReader.skip();
                        flag = true;
                        break;
                    }
                }
            }
        }
    }

    public SymElement(XmlReader xmlReader) {
        this.readFrom(xmlReader);
    }

    public SymElement() {
        this.initialize();
    }
}
