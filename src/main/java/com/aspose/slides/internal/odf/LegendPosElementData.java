/*
 * Holds a chart legend position as an int code from LegendPosEnum. The code is read from the val
 * attribute and written back only when it differs from the default, which is the code for "r".
 * Child elements are not stored: readContent reads past all of them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LegendPosElementData extends ElementBase {
    public static abstract class Adder extends ConversionBase {
        public abstract LegendPosElementData create();
    }

    public static abstract class Setter extends ConversionBase {
    }

    // region Private Fields

    private int value;

    // endregion

    public static final int defaultValue = LegendPosEnum.forAttr("r");

    /**
     * "val" is the only recognized name, at index 0.
     */
    private static final NameIndex attributeNames = new NameIndex("val");

    @Override
    protected void readContent(XmlReader __xmlreader) {
        String outerElementName = __xmlreader.getLocalName();
        readAttributes(__xmlreader);

        if (__xmlreader.isEmptyElement()) {
            return;
        }

        boolean nextRead = false;

        // Skips all child elements until the end tag (node type 15) of this element.
        while ((nextRead && !__xmlreader.isEof() || __xmlreader.read())
                && (__xmlreader.getNodeType() != 15
                || !StringExtensions.sameOrEqual(__xmlreader.getLocalName(), outerElementName))) {
            nextRead = false;

            if (__xmlreader.getNodeType() == 1) {
                // Every child element goes to default and is skipped, since no case is listed;
                // even a child named val, index 0, lands there.
                switch (attributeNames.indexOf(__xmlreader.getLocalName())) {
                    default: {
                        __xmlreader.skip();
                        nextRead = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader __r) {
        while (__r.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are ignored.
            if ("xmlns".equals(__r.getPrefix())) {
                continue;
            }

            boolean processed = true;

            // The raw attribute name is matched first; if it is not "val", the name returned by
            // resolveName gets a second lookup.
            switch (attributeNames.indexOf(__r.getName())) {
                case 0: {
                    value = LegendPosEnum.forAttr(__r.getValue());
                    break;
                }
                default: {
                    processed = false;
                    break;
                }
            }

            if (!processed) {
                switch (attributeNames.indexOf(resolveName(__r))) {
                    case 0: {
                        value = LegendPosEnum.forAttr(__r.getValue());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }

        // Moves the reader from the last attribute back to the element node, so readContent's
        // isEmptyElement check applies to the element itself.
        __r.moveToElement();
    }

    public LegendPosElementData(XmlReader __xmlreader) {
        readFrom(__xmlreader);
    }

    public LegendPosElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A new instance starts at the default position, so with nothing set writeXml emits no val
        // attribute.
        value = LegendPosElementData.defaultValue;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultNamespace, RelationshipUriResolver __r, String outerElementName) {
        __r.addRelationship(defaultNamespace, outerElementName, null);

        // val is omitted when equal to the default: reading val="r" yields defaultValue, and the
        // element is written with no val; any other code is turned back into text by
        // LegendPosEnum.toAttr.
        if (value != LegendPosElementData.defaultValue)
            __r.setAttributeValue("val", LegendPosEnum.toAttr(value));

        __r.endElement();
    }

    public final int getValue() {
        return value;
    }

    /**
     * No range check is done here; any int is stored and later passed to LegendPosEnum.toAttr when
     * writing.
     */
    public final void setValue(int value) {
        this.value = value;
    }
}
