/*
 * Reads and writes an element that carries a chart:class value and an optional chart:style-name.
 * The class text is parsed into an int through ChartClassConverter on input and formatted back on
 * output, so the text written may differ from the text read. Child elements are skipped while
 * reading. writeXml always writes the class attribute, while the style name is written only when
 * one was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfChartClassWriter extends ElementBase {
    /**
     * Parsed class code, read from chart:class with ChartClassConverter.parse. writeXml formats it
     * back, so whatever value it holds here is what gets written.
     */
    private int chartClass;

    private String styleName;

    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isSkipped = false;
        do {
            if (!isSkipped || reader.isSkipped()) {
                if (!reader.read())
                    break;
            }
            isSkipped = false;
            if ((reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName)))
                break;
            if (reader.getNodeType() != 1)
                continue;
            // Neither entry in attributeNames is handled as a child, so each child element is
            // passed to skip().
            switch (attributeNames.indexOf(reader.getName())) {
            }
            reader.skip();
            isSkipped = true;
        } while (true);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations, not element data, so
            // they are not matched.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 0:
                    chartClass = ChartClassConverter.parse(reader.getValue());
                    continue;
                case 1:
                    styleName = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                // Second try with the name from resolveName, for attributes whose raw name missed
                // both entries. Anything still unmatched is dropped without error.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        chartClass = ChartClassConverter.parse(reader.getValue());
                        continue;
                    case 1:
                        styleName = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Returns the reader to the element node so readContent's isEmptyElement check is made on
        // the element, not on its last attribute.
        reader.moveToElement();
    }

    public OdfChartClassWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfChartClassWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // With no chart:class attribute present, this 0 is what writeXml formats and writes,
        // because that attribute is emitted without any check.
        chartClass = 0;
    }

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        resolver.setAttributeValue("chart:class", ChartClassConverter.format(chartClass));
        if (styleName != null)
            resolver.setAttributeValue("chart:style-name", styleName);
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("chart:class", "chart:style-name");
    }

    public static abstract class Setter extends ConversionBase {}

    public static abstract class Adder extends ConversionBase {}
}
