/*
 * Holds one threshold read from a thresh attribute and writes it back either as a percentage or in
 * thousandths, depending on the resolver's mapUris flag. Child elements are skipped, and
 * attributes other than thresh are ignored.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathExtensions;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BiLevelEffectData extends ElementBase {
    private float threshold;
    private static final NameIndex attributeNames = new NameIndex("thresh");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // done marks a skipped child, after which the reader already stands on the next node.
        // Node type 1 is an element start, 15 an element end.
        boolean done = false;
        while ((done && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                // No child tag is recognized, so every child element is skipped.
                switch (attributeNames.indexOf(reader.getLocalName())) { default:
                    reader.skip(); done = true; break; }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;
            // Each attribute is tried first under its qualified name, and only when that fails
            // under the form resolveName returns.
            boolean done = false;
            {
                switch (attributeNames.indexOf(reader.getName())) {
                    case 0: {
                        // A trailing % selects a plain percentage, so "50%" gives 50; otherwise
                        // the value is an integer in thousandths, so "50000" also gives 50. An
                        // empty value fails at charAt before either branch is taken.
                        threshold = (reader.getValue().charAt(reader.getValue().length() - 1) == '%') ? (float) XmlConvert.parseDouble(StringExtensions.substring(reader.getValue(), 0, reader.getValue().length() - 1)) : XmlConvert.parseInt(reader.getValue()) / 1000.0F;
                        done = true; break; }
                }
            }
            if (done) continue;
            {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0: {
                        threshold = (reader.getValue().charAt(reader.getValue().length() - 1) == '%') ? (float) XmlConvert.parseDouble(StringExtensions.substring(reader.getValue(), 0, reader.getValue().length() - 1)) : XmlConvert.parseInt(reader.getValue()) / 1000.0F;
                        break; }
                }
            }
        }
        reader.moveToElement();
    }

    public BiLevelEffectData(XmlReader reader) {
        readFrom(reader);
    }

    public BiLevelEffectData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN until an attribute or setThreshold supplies a value.
        threshold = Float.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Opened with the caller's prefix and no namespace URI.
        resolver.addRelationship(prefix, name, null);
        // With mapUris set, the stored percentage is written with a % suffix. Otherwise it is
        // scaled back to thousandths and rounded half to even, so 0.0625 becomes 62.5 and then 62.
        if (resolver.mapUris) {
            resolver.setAttributeValue("thresh", StringExtensions.concat(XmlConvert.formatFloat(threshold), "%"));
        } else {
            resolver.setAttributeValue("thresh", XmlConvert.formatNumber(Operators.convertToType(MathExtensions.roundToEven(threshold * 1000.0F), 14)));
        }
        resolver.endElement();
    }

    public final float getThreshold() {
        return this.threshold;
    }

    public final void setThreshold(float value) {
        this.threshold = value;
    }
}
