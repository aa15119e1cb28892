/*
 * Holds a threshold read from and written to the thresh attribute of an XML element, kept
 * internally as a float on a percentage scale. parseAttributes accepts either a percent string or
 * an integer in thousandths and converts both to that one scale. writeXml picks the output form
 * from res.mapUris. No child elements are recognised, so readContent only parses attributes and
 * skips any content.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ThresholdTransform extends BaseElement {
    /**
     * Percentage scale: "50%" and "50000" both read as 50.0f; NaN means the value was never set.
     */
    private float threshold;

    //region Attributes
    private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex(

            "thresh");
    //endregion

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();

        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean logicReset = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((logicReset && !reader.isEOF() || reader.read())
            && !(reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), rootName))) {
            logicReset = false;
            switch (reader.getNodeType()) {
                case 1:
                    // attributeNames holds only the attribute thresh, so every child element,
                    // including one named thresh, takes the default and is skipped.
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                        default: {
                            reader.skip();
                            logicReset = true;
                            continue;
                        }
                    }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean foundAttribute = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0: {
                    // A trailing % selects floating-point parsing of the text before it. Otherwise
                    // the value is parsed as an integer and divided by 1000, so "25000" gives
                    // 25.0f. An empty value makes charAt throw StringIndexOutOfBoundsException.
                    threshold = ((reader.getValue().charAt(reader.getValue().length() - 1)) == '%') ? (float) XmlConvert
                        .toDouble(com.aspose.slides.ms.System.StringExtensions.substring(reader.getValue(), 0, reader.getValue()
                            .length() - 1)) : XmlConvert.toInt32(reader.getValue()) / 1000f;
                    break;
                }
                default: {
                    foundAttribute = false;
                }
            }
            if (!foundAttribute) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0: {
                        // The same conversion, used when only the name returned by resolveName
                        // matches thresh.
                        threshold = ((reader.getValue().charAt(reader.getValue().length() - 1)) == '%') ? (float) XmlConvert
                            .toDouble(com.aspose.slides.ms.System.StringExtensions.substring(reader.getValue(), 0, reader.getValue()
                                .length() - 1)) : XmlConvert.toInt32(reader.getValue()) / 1000f;
                        break;
                    }
                }
            }
        }
        reader.moveToElement();
    }

    public ThresholdTransform(XmlReader reader) {
        readFrom(reader);
    }

    public ThresholdTransform() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN marks the threshold as unset until it is parsed or set.
        threshold = Float.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String elementName) {
        res.addRelationship(prefix, elementName, null);

        // With mapUris set, the value is written as its floatToString text followed by %.
        // Otherwise it is scaled back to thousandths before the integer cast, so 25.0f becomes
        // 25000 after MathHelper.roundToEven.
        if (res.mapUris) {
            res.setAttributeValue("thresh", StringExtensions.concat(XmlConvert.floatToString(threshold), "%"));
        }
        else {
            res
                .setAttributeValue(
                    "thresh",
                    XmlConvert.intToString(TypeChecks.castToInt32(MathHelper.roundToEven(threshold * 1000f),
                        14)));
        }

        res.writeEndElement();
    }

    //region Properties
    public final float getThreshold() {
        return threshold;
    }

    /**
     * There is no range check; writeXml scales whatever value is stored.
     */
    public final void setThreshold(float value) {
        threshold = value;
    }
    //endregion

}
