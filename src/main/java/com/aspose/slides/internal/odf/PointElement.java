/*
 * Reads and writes a point element whose x and y coordinates come from attributes. readContent
 * first records the element name. It then lets parseAttributes fill x and y, and walks past the
 * element's children, skipping each one, until it reaches the end tag with that name. A coordinate
 * whose text ends in '%' is parsed as a percentage; any other value is an integer divided by 1000.
 * writeXml writes the value back in percent form or in thousandths according to root.usePercent,
 * whichever way the value was read; setDefaults starts both coordinates at NaN.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PointElement extends ElementBase {
    private float x;
    private float y;

    /**
     * Used for attribute names (x is 0, y is 1) and also for child element names; since the child
     * switch has only a default case, every child element is skipped.
     */
    private static final NameIndex attributeKeys = new NameIndex("x", "y");

    @Override
    protected void readContent(XmlReader reader) {
        // Taken before parseAttributes moves the reader onto the attributes, so it is the
        // element's own name and can be matched against the closing tag.
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after reader.skip(); while it is true the || short-circuits, so hasMoreNodes is not
        // called and the loop re-examines the node that skip left the reader on.
        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no coordinate and are passed over.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            // Stays true only when the local-name switch handled the attribute; otherwise the name
            // is tried again through resolveName.
            boolean flag = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:	// x
                    // Example: "50000" has no trailing '%' and becomes 50000 / 1000 = 50.0, while
                    // "25%" hands "25" to parsePercent. The last character is read with charAt, so
                    // an empty value throws StringIndexOutOfBoundsException.
                    x = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ?
                            (float)XmlNumberConverter.parsePercent(StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) :
                            XmlNumberConverter.parseNumber(reader.getAttributeValue()) / 1000.0F;
                    break;
                case 1:	// y
                    y = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ?
                            (float)XmlNumberConverter.parsePercent(StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) :
                            XmlNumberConverter.parseNumber(reader.getAttributeValue()) / 1000.0F;
                    break;
                default:
                    flag = false;
                    break;
            }

            if (flag)
                continue;

            // Second lookup by the name resolveName reports; an attribute that matches neither
            // lookup leaves x and y unchanged.
            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 0:	// x
                    x = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ?
                            (float)XmlNumberConverter.parsePercent(StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) :
                            XmlNumberConverter.parseNumber(reader.getAttributeValue()) / 1000.0F;
                    break;
                case 1:	// y
                    y = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ?
                            (float)XmlNumberConverter.parsePercent(StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) :
                            XmlNumberConverter.parseNumber(reader.getAttributeValue()) / 1000.0F;
                    break;
            }
        }
        // Brings the reader back from the last attribute to the element node, which readContent
        // then tests with isEmptyElement.
        reader.moveToElement();
    }

    public PointElement(XmlReader reader) {
        readFrom(reader);
    }

    public PointElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A coordinate that no attribute or setter overwrites keeps NaN.
        x = Float.NaN;
        y = Float.NaN;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        // Percent mode writes the float followed by '%'; otherwise the value is scaled by 1000,
        // rounded half to even and written as an integer, e.g. 12.3456 gives 12345.6, written as
        // 12346.
        if (root.usePercent)
            root.setAttributeValue("x", StringUtil.concat(XmlNumberConverter.formatFloat(x), "%"));
        else
            root.setAttributeValue("x", XmlNumberConverter.formatInt(TypeChecks.toPrecision(MathHelper.roundToEven(x * 1000.0F), 14)));
        if (root.usePercent)
            root.setAttributeValue("y", StringUtil.concat(XmlNumberConverter.formatFloat(y), "%"));
        else
            root.setAttributeValue("y", XmlNumberConverter.formatInt(TypeChecks.toPrecision(MathHelper.roundToEven(y * 1000.0F), 14)));
        root.endElement();
    }

    public final float getX() {
        return x;
    }

    public final void setX(float value) {
        x = value;
    }

    public final float getY() {
        return y;
    }

    public final void setY(float value) {
        y = value;
    }

    /**
     * ElementProvider adds only provideElement to ConversionBase; ElementFactory adds nothing.
     */
    public static abstract class ElementProvider extends ConversionBase {
        public abstract PointElement provideElement();
    }

    public static abstract class ElementFactory extends ConversionBase {

    }
}
