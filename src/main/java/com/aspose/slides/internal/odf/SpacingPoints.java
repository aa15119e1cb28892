/*
 * Holds a spacing amount in points as a float. It is read from a val attribute given in hundredths
 * of a point and written back in the same unit. Child elements are ignored on read, and the value
 * stays NaN until read or set. TextSpacing creates this element for its spcPts child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.Conversions;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SpacingPoints extends BaseElement {
    public SpacingPoints(XmlReader reader) {
        readFrom(reader);
    }

    public SpacingPoints() {
        initialize();
    }

    private float value;
    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void setDefaults() {
        // NaN marks a value that was neither read nor set.
        value = Float.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    private void readAttributes(XmlReader reader) {
        // Namespace declarations are skipped. val is matched by its own name first and, failing
        // that, by the name resolveName returns.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean resolved = true;
            switch (attrKeys.indexOf(reader.getAttributeName())) {
                case 0:
                    // Divides by 100, so val="1200" gives 12.0 points.
                    value = XmlNumberConverter.parseFloatValue(reader.getAttributeValue()) / 100.0F;
                    break;
                default:
                    resolved = false;
                    break;
            }

            if (resolved)
                continue;

            switch (attrKeys.indexOf(resolveName(reader))) {
                case 0:
                    value = XmlNumberConverter.parseFloatValue(reader.getAttributeValue()) / 100.0F;
                    break;
            }
        }

        // Moves the reader back to the element node, so readContent's isEmptyElement check and
        // child reading start from the element itself.
        reader.moveToElement();
    }

    private static final NameIndex attrKeys = new NameIndex("val");
    @Override
    protected void readContent(XmlReader reader) {
        String nodeQName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // After skipElement the reader is already on the next node, so readNext runs only when
        // skip is false or the children are exhausted.
        while ((skip && !reader.isEndOfChildren()) || reader.readNext()) {
            skip = false;
            if ((reader.getNodeType() == 15) && StringUtil.isSameName(reader.getName(), nodeQName))
                break;
            switch (reader.getNodeType()) {
                case 1:
                    // The switch has only a default branch, so every child element is skipped.
                    switch (attrKeys.indexOf(reader.getName())) {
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
        // Multiplies by 100 and rounds half to even before the int conversion, so 10.5 points is
        // written as "1050".
        writer.setAttributeValue("val",
            XmlNumberConverter.formatInt(Conversions.checkedInt(MathHelper.roundToEven(value * 100), 14))
        );
        writer.endElement();
    }

}
