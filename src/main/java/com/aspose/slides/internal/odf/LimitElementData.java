/*
 * Holds one numeric limit read from the lim attribute, kept as a float in percent units with NaN
 * for unset. Reading accepts two forms: a decimal followed by a percent sign, taken as is, or an
 * integer in thousandths of a percent, divided by 1000. Writing picks the form from the resolver's
 * mapUris flag and omits the attribute while the value is NaN. Child elements are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsingutils.NameIndex;
import com.aspose.slides.internal.parsingutils.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class LimitElementData extends ElementBase {
    /**
     * Percent units, so both 50% and 50000 read as 50.0; NaN means no lim attribute.
     */
    private float limit;
    private static final NameIndex attributeNames = new NameIndex("lim");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after a skip so the next loop test checks only isEof instead of reading past the
        // node skip() already reached.
        boolean unknownElement = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((unknownElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            unknownElement = false;
            if (reader.getNodeType() == 1) {
                // Only a default branch exists, so every child element is skipped.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                default: reader.skip(); unknownElement = true; break;
                }
            }
        }
        return;
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }
            boolean aNotRecognized = false;
            switch (attributeNames.indexOf(reader.getName())) {
                // The value must be non-empty, since its last character is read first: 12.5%
                // becomes 12.5 and 12500 becomes 12500 / 1000 = 12.5.
                case 0:
                    limit
                        = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                            ? (float) XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
                            : XmlNumberConverter.parseInt(reader.getValue()) / 1000f;
                    break;
                default: aNotRecognized = true; break;
            }
            if (aNotRecognized != true) {
                continue;
            }
            // Fallback through resolveName, applying the same two-form parse as the raw-name case.
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    limit
                        = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                            ? (float) XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
                            : XmlNumberConverter.parseInt(reader.getValue()) / 1000f;
                    break;
                default: break;
            }
        }
        // Puts the reader back on the element node after the attribute walk so readContent's later
        // checks see the element.
        reader.moveToElement();
    }

    public LimitElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public LimitElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN is the unset marker that writeXml checks.
        limit = Float.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(
        String ns,
        RelationshipUriResolver uriResolver,
        String tagName)
    {
        uriResolver.addRelationship(ns, tagName, null);
        // A NaN limit writes the element with no lim attribute.
        if (!SingleHelper.isNaN(limit)) {
            // With mapUris set, the percent form is written, formatFloat of the value followed by
            // %; otherwise the value is written as an integer in thousandths.
            if (uriResolver.mapUris) {
                uriResolver.setAttributeValue("lim", StringUtil.concat(XmlNumberConverter.formatFloat(limit), "%"));
            }
            else {
                // Scales back by 1000 and rounds half to even, so 12.5 is written as 12500,
                // matching the reading rule.
                uriResolver.setAttributeValue("lim", XmlNumberConverter.formatNumber(TypeChecks.convert(MathHelper.roundToEven(limit * 1000), 14)));
            }
        }
        uriResolver.closeElement();
    }

    public final float getLimit() {
        return limit;
    }
    public final void setLimit(float value) {
        limit = value;
    }
}
