/*
 * Holds the "amt" attribute of an XML element as a float and round-trips it. Parsing runs
 * readAttributes for "amt" and then discards all child elements up to the matching end tag.
 * Writing emits "amt" only when the value differs from the 100 that setDefaults assigns, in
 * percent or thousandths form depending on the writer's usePercentValues. Construction either
 * parses from a reader (readFrom) or starts blank (initialize).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class AmountElement extends ElementBase {
    /**
     * Same units for both input forms: amt="75%" and amt="75000" each give 75.0.
     */
    private float amount;

    private static final NameIndex attrNames = new NameIndex("amt");

    @Override
    protected void readContent(XmlReader defaultReader) {
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        // When the previous pass skipped a child, the reader is already on the following node and
        // must not be advanced again. Otherwise read() moves one node ahead; a false return means
        // the input is exhausted.
        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // The only name in attrNames is "amt", and no case uses it for children, so every
                // child element is skipped with its subtree.
                switch (attrNames.indexOf(defaultReader.getLocalName())) {
                    default:
                        defaultReader.skip();
                        elementsLoaded = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader defaultReader) {
         while(defaultReader.moveToNextAttribute()) {
            boolean isKnownAttribute = false;
            // Attributes with the xmlns prefix only declare namespaces and are passed over.
            if ("xmlns".equals(defaultReader.getPrefix())) {
                continue ;
            }
            // If the same attribute appears twice, the later value overwrites the earlier one.
            switch (attrNames.indexOf(defaultReader.getName())) {
                case 0:
                    // Value "12.5%" has its '%' cut off and is parsed as a double, giving 12.5.
                    // Value "12500" is parsed as a 64-bit integer and divided by 1000, giving
                    // 12.5. An empty string fails at charAt(-1).
                    amount = defaultReader.getValue().charAt(defaultReader.getValue().length() - 1) == '%'
                                 ?
                                 (float)XmlNumberConverter.toDouble(StringUtil.substring(defaultReader.getValue(),
                                                                                        0,
                                                                                        defaultReader.getValue().length() -
                                                                                            1))
                                 :
                                 XmlNumberConverter.toInt64(defaultReader.getValue()) / 1000.0f;
                    isKnownAttribute = true;
                    break;
            }

            if (isKnownAttribute != true) {
                // This is the fallback match on the name returned by resolveName, applying the
                // identical conversion.
                switch (attrNames.indexOf(resolveName(defaultReader))) {
                    case 0:
                        amount = defaultReader.getValue().charAt(defaultReader
                                                                                                    .getValue()
                                                                                                    .length() -
                                                                  1) == '%'
                                     ?
                                     (float)XmlNumberConverter.toDouble(StringUtil.substring(defaultReader
                                                                                                            .getValue(),
                                                                                            0,
                                                                                            defaultReader.getValue()
                                                                                                .length() - 1))
                                     :
                                     XmlNumberConverter.toInt64(defaultReader
                                                                                               .getValue()) /
                                     1000.0f;
                        break;
                    default:
                        break;
                }
            }
         }

        // Leaves the reader on the element rather than on an attribute before readContent goes on.
        defaultReader.moveToElement();
    }

    public AmountElement(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    public AmountElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // writeXml compares against this exact value to decide whether "amt" is written at all.
        amount = 100f;
        return ;
    }

    @Override
    protected void initDelegates() {
        return ;
    }

    @Override
    protected void createChildren() {
        return ;
    }

    @Override
    public void writeXml(String namespaceUri, RelationshipUriResolver writer, String elementName) {
        writer.writeStartElement(namespaceUri, elementName, null);
        // A value of exactly 100 produces a bare element with no "amt"; any other value, 100.0001
        // for instance, is written.
        if (amount != 100f) {
            // In the percent form 12.5 is written as formatSingle(12.5) plus "%". In the other
            // form 12.5 × 1000 = 12500 is rounded with roundToEven, narrowed to int and written as
            // "12500".
            if (writer.usePercentValues) {
                writer.setAttributeValue("amt", StringUtil.concat(XmlNumberConverter.formatSingle(amount),
                                                                                                         "%"));
            }
            else {
                writer.setAttributeValue("amt",
                                                                     XmlNumberConverter.formatInt32(TypeChecks.toInt32(MathHelper.roundToEven(amount *
                                                                                                                        1000.0f),
                                                                                                             14)));
            }
        }

        {
            writer.writeEndElement();
        }
        return ;
    }

    public final float getAmount() {
        return this.amount;
    }

    public final void setAmount(float value) {
        this.amount = value;
    }
}
