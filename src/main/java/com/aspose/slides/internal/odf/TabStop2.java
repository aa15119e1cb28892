/*
 * Models one tab stop with a position and an alignment code, read from the pos and algn attributes
 * and written back to them. The position is stored as a double, scaled down from the integer pos
 * value by 12700. The alignment is stored as an int that TabAlignmentConverter converts to and
 * from text. TabStopList keeps these stops in order and writes each one as an a:tab element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.Conversions;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleUtil;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TabStop2 extends BaseElement {

    public TabStop2(XmlReader reader) {
        readFrom(reader);
    }

    public TabStop2() {
        initialize();
    }

    @Override
    protected void createChildren() {
    }

    private double position;

    public final double getPosition() {
        return this.position;
    }

    public final void setPosition(double value) {
        this.position = value;
    }

    private int alignment;

    public final int getAlignment() {
        return this.alignment;
    }

    public final void setAlignment(int value) {
        this.alignment = value;
    }

    @Override
    protected void setDefaults() {
        // A NaN position and an alignment of 0 mean unset, and writeXml leaves out the matching
        // attribute in each case.
        position = Double.NaN;
        alignment = 0;
    }

    @Override
    protected void initDelegates() {
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean resolved = true;
            switch (typeKeys.indexOf(reader.getAttributeName())) {
                case 0:
                    // Divides the integer pos by 12700, so pos="914400" gives 72.0 and pos="25400"
                    // gives 2.0.
                    position = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 12700.0;
                    break;
                case 1:
                    alignment = TabAlignmentConverter.parseAlignment(reader.getAttributeValue());
                    break;
                default:
                    resolved = false;
                    break;
            }

            if (resolved)
                continue;

            // Tried only when the plain attribute name matched neither key; here the name comes
            // from resolveName.
            switch (typeKeys.indexOf(resolveName(reader))) {
                case 0:
                    position = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 12700.0;
                    break;
                case 1:
                    alignment = TabAlignmentConverter.parseAlignment(reader.getAttributeValue());
                    break;
            }
        }

        // Moves the reader back to the element node so that isEmptyElement and readNext in
        // readContent act on the element.
        reader.moveToElement();
    }

    private static final NameIndex typeKeys = new NameIndex("pos", "algn");
    @Override
    protected void readContent(XmlReader reader) {
        String nodeQName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // After skipElement the reader already stands on the next node, so readNext is called only
        // when skip is false or no children remain.
        while ((skip && !reader.isEndOfChildren()) || reader.readNext()) {
            skip = false;
            if ((reader.getNodeType() == 15) && StringUtil.isSameName(reader.getName(), nodeQName))
                break;
            switch (reader.getNodeType()) {
                case 1:
                    // The switch has only a default branch, so every child element is skipped.
                    switch (typeKeys.indexOf(reader.getName())) {
                        default:
                            reader.skipElement();
                            skip = true;
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver writer, String parentQName) {
        writer.addRelationship(tag, parentQName, null);
        // Scales the position back by 12700 and rounds half to even into a long, so 72.0 becomes
        // "914400". A NaN position is omitted rather than converted.
        if (!DoubleUtil.isNaN(position))
            writer.setAttributeValue("pos",
                XmlNumberConverter.formatLong(Conversions.checkedLong(MathHelper.roundToEven(position * 12700), 14))
            );
        if (alignment != 0)
            writer.setAttributeValue("algn", TabAlignmentConverter.formatAlignment(alignment));

        writer.endElement();
    }

    /**
     * TabStopList builds its delegates from these bases: a TabStopFactory whose create appends a
     * new stop, and an identifier-only TabStopBase.
     */
    public static abstract class TabStopBase extends ConversionBase {
    }

    public static abstract class TabStopFactory extends ConversionBase {
        public abstract TabStop2 create();
    }

}
