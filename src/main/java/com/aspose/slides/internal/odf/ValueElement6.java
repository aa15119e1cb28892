/*
 * Reads and writes an element that carries one w:val attribute. ValueConverter7.fromString turns
 * it into an int on input and ValueConverter7.toText turns it back into text on output. Child
 * elements are skipped. Unlike the run attributes, the value is always written, so an element read
 * without the attribute comes back out with whatever toText gives for the default 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueElement6 extends ElementBase {
    /**
     * Stays at the setDefaults value of 0 when no w_Val attribute matches.
     */
    private int value;
    private static final NameIndex valName = new NameIndex("w_Val");

    @Override
    protected void readContent(XmlReader reader) {
        boolean __needAdvance = false;
        String __nodeName = reader.getName();

        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        while (__needAdvance && !reader.isAtEnd() || reader.readNext()) {
            __needAdvance = false;
            // stop at the closing tag of this element
            if (!(reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), __nodeName))) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            // No cases: every child is skipped, and the flag makes the loop examine the node after
            // it rather than advancing again.
            switch (valName.indexOf(reader.getName())) {
                default: {
                    reader.skipElement();
                    __needAdvance = true;
                }
                break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isParsed = true;
            // Tried against the local name first and then against the resolved name, with the same
            // conversion in both cases.
            switch (valName.indexOf(reader.getAttributeLocalName())) {
                case 0: {
                    value = ValueConverter7.fromString(reader.getAttributeValue());
                    break;
                }
                default: {
                    isParsed = false;
                }
                break;
            }
            if (isParsed) {
                continue;
            }

            // fall back to the resolved attribute name
            switch (valName.indexOf(resolveName(reader))) {
                case 0: {
                    value = ValueConverter7.fromString(reader.getAttributeValue());
                    break;
                }
                default:
                    break;
            }
        }

        // Back to the element node for the isEmptyElement check in readContent.
        reader.moveToElement();
    }

    public ValueElement6(XmlReader reader) {
        readFrom(reader);
    }

    public ValueElement6() {
        initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        // Written even when value is 0, the default.
        resolver.setAttributeValue("w:val", ValueConverter7.toText(value));
        resolver.endElement();
    }
}
