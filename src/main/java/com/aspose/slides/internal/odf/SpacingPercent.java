/*
 * Holds a spacing value as a float percent, read from a val attribute and NaN until read or set.
 * Reading accepts either a whole-percent form ending in '%' or an integer form in thousandths of a
 * percent, and it ignores child elements. Writing chooses the percent form or the thousandths form
 * from the writer's mapUris flag. TextSpacing creates this element for its spcPct child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.Conversions;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SpacingPercent extends BaseElement {

    public SpacingPercent(XmlReader reader) {
        readFrom(reader);
    }

    public SpacingPercent() {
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
    protected void setDefaults() {
        // NaN marks a value that was neither read nor set.
        value = Float.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    private void readAttributes(XmlReader reader) {
        // Namespace declarations are skipped. Each other attribute is matched first by its own
        // name and, if that misses, by the name resolveName returns, so val is read either way.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean resolved = true;
            switch (attrKeys.indexOf(reader.getAttributeName())) {
                case 0:
                    // A trailing '%' means a whole percent, so "150%" gives 150; otherwise the
                    // number is in thousandths of a percent, so "150000" gives 150. A value with a
                    // '%' may have a fractional part, and an empty value fails on
                    // charAt.
                    value = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
                            ? (float) XmlNumberConverter.parseFloat(
                            StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1))
                            : XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000f;
                    break;
                default:
                    resolved = false;
                    break;
            }

            if (resolved)
                continue;

            switch (attrKeys.indexOf(resolveName(reader))) {
                case 0:
                    // Uses the same conversion as the first lookup, applied when val is found only
                    // through resolveName.
                    value = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
                            ? (float) XmlNumberConverter.parseFloat(
                            StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1))
                            : XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000f;
                    break;
            }
        }

        // Moves the reader from the attribute list back to the element, so readContent can test
        // isEmptyElement and read children from the right node.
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
        // After skipElement the reader is already on the next node, so the loop calls readNext
        // again only when skip is false or the children are exhausted. Reaching the closing tag
        // whose name matches the opening element ends the loop.
        while ((skip && !reader.isEndOfChildren()) || reader.readNext()) {
            skip = false;
            if ((reader.getNodeType() == 15) && StringUtil.isSameName(reader.getName(), nodeQName))
                break;
            switch (reader.getNodeType()) {
                case 1:
                    // Only a default branch exists, so every child element is skipped.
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

        // When mapUris is set, 12.5 is written as "12.5%". Otherwise the value is scaled to
        // thousandths and rounded half to even before the int conversion, so 12.5 becomes "12500".
        if (writer.mapUris) {
            writer.setAttributeValue("val",
                    StringUtil.concat(XmlNumberConverter.formatFloat(value), "%"));
        } else {
            writer.setAttributeValue("val",
                    XmlNumberConverter.formatInt(Conversions.checkedInt(MathHelper.roundToEven(value * 1000), 14)));
        }

        writer.endElement();
    }

}
