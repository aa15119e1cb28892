/*
 * Wraps a single rPr child. readContent keeps the last rPr it finds and skips any other child, and
 * writeXml emits the wrapper with that rPr inside under the w prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RunPropertiesContainer extends ElementBase {
    /**
     * writeXml writes this unconditionally, so it must not be null at that point; createChildren
     * supplies an empty one.
     */
    private RPrElement rPr;
    private static final NameIndex rPrName = new NameIndex("rPr");

    @Override
    protected void readContent(XmlReader reader) {
        boolean __needAdvance = false;
        String __nodeName = reader.getName();

        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // As in the other readers, the flag lets the loop resume on the node where skipElement
        // stopped instead of advancing past it.
        while (__needAdvance && !reader.isAtEnd() || reader.readNext()) {
            __needAdvance = false;
            // stop at the closing tag of this element
            if (!(reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), __nodeName))) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            switch (rPrName.indexOf(reader.getName())) {
                case 0: {
                    // A later rPr replaces an earlier one.
                    rPr = new RPrElement(reader);
                    break;
                }
                default: {
                    reader.skipElement();
                    __needAdvance = true;
                }
                break;
            }
        }
    }

    /**
     * Reads no attributes, so the reader stays on the element for the isEmptyElement check.
     */
    private void parseAttributes(XmlReader reader) {
    }

    public RunPropertiesContainer(XmlReader reader) {
        readFrom(reader);
    }

    public RunPropertiesContainer() {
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
        rPr = new RPrElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        // The child always uses the w prefix and the rPr name, whatever this element's own prefix
        // is.
        rPr.writeXml("w", resolver, "rPr");
        resolver.endElement();
    }

    public static abstract class SetPropertiesDelegate extends ConversionBase {
    }

    ;

    public static abstract class AddPropertiesDelegate extends ConversionBase {
    }

    ;
}
