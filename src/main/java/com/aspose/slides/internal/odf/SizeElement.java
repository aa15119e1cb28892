/*
 * Reads and writes a size given by cx and cy attributes plus an optional type name. Width and
 * height are kept as doubles equal to the attribute numbers divided by 12700. readAttributes does
 * that scaling on input; writeXml multiplies back, rounds to even and range-checks before writing
 * text. Child elements are skipped unread. setDefaults sets both sizes to NaN and the type to the
 * custom index, which writeXml leaves out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SizeElement extends ElementBase {
    /**
     * Index of the name custom in PageSizes. setDefaults starts shapeType at this value, and
     * writeXml omits the type attribute when shapeType still equals it.
     */
    public static final int CUSTOM_TYPE = PageSizes.indexOf("custom");

    /**
     * Stored scaled down: the cx text is divided by 12700, so 914400 becomes 72.0 and 6350 becomes
     * 0.5.
     */
    private double width;
    private double height;
    /**
     * A PageSizes index looked up from the type text, not the text itself; writeXml turns it back
     * into a name with PageSizes.nameOf.
     */
    private int shapeType;
    private static final NameIndex attributeKeys = new NameIndex("cx", "cy", "type");

    @Override
    protected void readContent(XmlReader reader) {
        final String initialName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // after skip() the reader already stands on the next node, so it is not read again
        boolean readNext = true;
        // After skip, readNext is false, so the loop re-enters without hasNext when hasMoreContent
        // returns false; otherwise hasNext decides whether reading goes on.
        while ((!readNext && !reader.hasMoreContent()) || reader.hasNext()) {
            readNext = true;
            if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), initialName)) {
                switch (reader.getNodeType()) {
                    case 1:
                        final String name = reader.getName();
                        // With only a default branch, every child element is skipped even though
                        // cx, cy and type are listed as keys, because they are matched as
                        // attributes only.
                        switch (attributeKeys.indexOf(name)) {
                            default:
                                reader.skip();
                                readNext = false;
                        }
                        break;
                }
                continue;
            }
            break;
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean isParsed = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    // If two attributes map to the same key, the later one overwrites the earlier
                    // value, here and in the resolveName branch below.
                    width = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                    break;
                case 1:
                    height = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                    break;
                case 2:
                    shapeType = PageSizes.indexOf(reader.getAttributeValue());
                    break;
                default:
                    isParsed = false;
            }
            if (!isParsed) {
                // A second lookup for names that did not match as a local name; it applies the
                // same three conversions as above.
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0:
                        width = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                        break;
                    case 1:
                        height = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                        break;
                    case 2:
                        shapeType = PageSizes.indexOf(reader.getAttributeValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public SizeElement(XmlReader reader) {
        readFrom(reader);
    }

    public SizeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN marks a size that was never read or set. writeXml does not test for NaN before
        // scaling and rounding.
        width = Double.NaN;
        height = Double.NaN;
        shapeType = CUSTOM_TYPE;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultPrefix, RelationshipUriResolver ns, String ns_xml) {
        ns.addRelationship(defaultPrefix, ns_xml, null);

        // Reverses the read scaling: 72.0 times 12700 gives 914400.0. roundToEven sends a .5
        // fraction to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4. The result goes
        // through TypeChecks.checkRange with 14 before it becomes text.
        ns.setAttributeValue("cx", XmlNumberConverter.toText(TypeChecks.checkRange(MathHelper.roundToEven(width * 12700.0), 14)));
        ns.setAttributeValue("cy", XmlNumberConverter.toText(TypeChecks.checkRange(MathHelper.roundToEven(height * 12700.0), 14)));
        // The custom index is written as an absent type attribute rather than as a name.
        if (shapeType != CUSTOM_TYPE) {
            ns.setAttributeValue("type", PageSizes.nameOf(shapeType));
        }

        ns.finish();
    }

    public final double getWidth() {
        return width;
    }

    public final void setWidth(double value) {
        width = value;
    }

    public final double getHeight() {
        return height;
    }

    public final void setHeight(double value) {
        height = value;
    }

    public final int getShapeType() {
        return shapeType;
    }

    public final void setShapeType(int value) {
        shapeType = value;
    }

    public static abstract class SizeHandler extends ConversionBase {
    }

    public static abstract class SizeFactory extends ConversionBase {
        public abstract SizeElement create();
    }
}
