/*
 * Holds two flags and two numeric values that are read from and written to attributes of one
 * element. readContent parses the attributes and skips any child element. writeXml writes each
 * flag only when it differs from its default, always writes val, and writes filterVal only when it
 * holds a number.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Top10Filter extends ElementBase {
    /**
     * Defaults to true and is written only when false; percent defaults to false and is written
     * only when true.
     */
    private boolean top;

    private boolean percent;

    /**
     * NaN marks a value that was not read; filterVal uses the same marker.
     */
    private double val;

    private double filterVal;

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean needRead = false;
        // Node type 15 is the end element, 1 is a start element.
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), baseName))) {
            needRead = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            // No child is recognised, so each one is skipped with its descendants.
            switch(attributeNames.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    needRead = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean result = true;
            switch (attributeNames.indexOf(reader.getName())) {
            case 0:
                top = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            case 1:
                percent = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            case 2:
                val = parseDoubleValue(reader.getValue());
                break;
            case 3:
                filterVal = parseDoubleValue(reader.getValue());
                break;
            default:
                result = false;
                break;
            }

            // Names not matched directly get a second try via resolveName.
            if (!result) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    top = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 1:
                    percent = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 2:
                    val = parseDoubleValue(reader.getValue());
                    break;
                case 3:
                    filterVal = parseDoubleValue(reader.getValue());
                    break;
                }
            }
        }

        // Moves the reader back to the element so readContent's isEmptyElement check applies to
        // it.
        reader.moveToElement();
    }

    public Top10Filter(XmlReader reader) {
        readFrom(reader);
    }

    public Top10Filter() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        top = true;
        percent = false;
        val = Double.NaN;
        filterVal = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String shortName) {
        uriResolver.addRelationship(prefix, shortName, null);

        // Reached only when top is false, so the value written is always 0; likewise percent below
        // always writes 1.
        if (!top)
            uriResolver.setAttributeValue("top", top ? "1" : "0");
        if (percent)
            uriResolver.setAttributeValue("percent", percent ? "1" : "0");

        uriResolver.setAttributeValue("val", XmlNumberConverter.formatDouble(val));

        // An equality test against NaN is always false, so isNaN is needed to detect the unset
        // marker; filterVal 2.5 is written, NaN is not.
        if (!DoubleHelper.isNaN(filterVal)) 
            uriResolver.setAttributeValue("filterVal", XmlNumberConverter.formatDouble(filterVal));

        uriResolver.endElement();
    }

    /**
     * Indices 0 to 3 map to top, percent, val and filterVal in both switches of readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("top", "percent", "val", "filterVal");

}
