/*
 * Holds one gradient stop: a position read from the position attribute and a color read from a
 * color child. It writes them back as that attribute followed by a color element. position
 * defaults to NaN, and createChildren supplies an empty color, so a stop built in code still has a
 * color to write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GradientStop2 extends ElementBase {
    private double position;
    private ColorElement2 color;

    /**
     * color at position 0 is matched only for child elements, and position at 1 only for
     * attributes.
     */
    private static final NameIndex NAMES = new NameIndex("color", "position");

    @Override
    protected void readContent(XmlReader reader) {
        String ownerName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // after skip() the reader already stands on the next node, so no read is needed then
        boolean advance = false;
        // node type 15 is an end element, 1 is an element
        while ((advance && !reader.isEof() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), ownerName))) {
            advance = false;
            if (reader.getNodeType() == 1) {
                switch (NAMES.indexOf(reader.getName())) {
                    case 0:
                        // A later color child replaces any color already held.
                        color = new ColorElement2(reader);
                        continue;
                    default:
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            boolean matched = true;
            switch (NAMES.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    // No range check is made here, so any parsed value is kept as is.
                    position = parseDoubleValue(reader.getValue());
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                switch (NAMES.indexOf(resolveName(reader))) {
                    case 1:
                        position = parseDoubleValue(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public GradientStop2(XmlReader reader) {
        readFrom(reader);
    }

    public GradientStop2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        position = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        color = new ColorElement2();
    }

    @Override
    public void writeXml(String localPrefix, RelationshipUriResolver relNamespaces, String elementName) {
        relNamespaces.addRelationship(localPrefix, elementName, null);
        // position is always written, even when it is still NaN because no position attribute was
        // read.
        relNamespaces.setAttributeValue("position", XmlNumberConverter.formatDouble(position));
        // color is used without a null check, so it must have been set by createChildren or by a
        // color child before writing.
        color.writeXml("ssml", relNamespaces, "color");
        relNamespaces.endElement();
    }

    public static abstract class GradientStopAdderBase extends ConversionBase {
    }

    public static abstract class GradientStopSetterBase extends ConversionBase {
    }
}
