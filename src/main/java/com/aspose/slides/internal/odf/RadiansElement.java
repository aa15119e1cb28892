/*
 * Keeps a double read from the "rad" attribute, divided by 12700 on input and multiplied back on
 * output. readContent parses "rad" through readAttributes and skips every child element up to the
 * matching end tag. writeXml omits "rad" while the value is 0.0, the value setDefaults assigns,
 * and otherwise writes it as a rounded 64-bit integer.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class RadiansElement extends ElementBase {
    /**
     * Held in scaled units: rad="25400" is stored as 2.0.
     */
    private double radians;

    private static final NameIndex attrNames = new NameIndex("rad");

    @Override
    protected void readContent(XmlReader defaultReader) {
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        // A just-skipped child leaves the reader on the next node, so read() is not called on that
        // pass.
        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // No child name is matched, so each child element is skipped whole.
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
            if ("xmlns".equals(defaultReader.getPrefix())) {
                continue ;
            }
            // A duplicate "rad" overwrites the earlier value. The name returned by resolveName is
            // tried only when the name as written does not match.
            switch (attrNames.indexOf(defaultReader.getName())) {
                case 0:
                    // The text is parsed as a double, so fractional input such as "19050.5" is
                    // accepted; 19050 / 12700 gives 1.5.
                    radians =
                        XmlNumberConverter.toDouble(defaultReader.getValue()) / 12700.0;
                    isKnownAttribute = true;
                    break;
            }

            if (isKnownAttribute != true) {
                switch (attrNames.indexOf(resolveName(defaultReader))) {
                    case 0:
                        radians =
                            XmlNumberConverter.toDouble(defaultReader.getValue()) /
                            12700.0;
                        break;
                    default:
                        break;
                }
            }
         }

        defaultReader.moveToElement();
    }

    public RadiansElement(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    public RadiansElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Zero is what writeXml treats as absent.
        radians = 0.0;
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
        // Only exactly 0.0 is left out. A small value such as 0.00001 still writes rad, whose text
        // rounds to "0" (0.127 rounded).
        if (radians != 0.0) {
            // 1.5 × 12700 = 19050, rounded with roundToEven, converted with toInt64 and written as
            // "19050". Fractions of a scaled unit are lost on output.
            writer.setAttributeValue("rad",
                                                                 XmlNumberConverter.formatInt64(TypeChecks.toInt64(MathHelper.roundToEven(radians *
                                                                                                                 12700.0),
                                                                                                      14)));
        }

        {
            writer.writeEndElement();
        }
        return ;
    }
}
