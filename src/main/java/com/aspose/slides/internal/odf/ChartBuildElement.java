/*
 * Reads and writes an element carrying three build attributes: seriesIdx, categoryIdx and bldStep.
 * readContent parses those through readAttributes and then skips every child element up to the
 * matching end tag. On output the two indexes are left out while they still hold -1, and bldStep
 * is always written as a name through BuildStepCodes. The setters let callers fill a fresh
 * instance before writeXml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class ChartBuildElement extends ElementBase {
    /**
     * -1 here and in categoryIdx means the attribute is not written.
     */
    private int seriesIdx;
    private int categoryIdx;
    private byte bldStep;
    private static final NameIndex attrNames = new NameIndex("seriesIdx",
                                                            "categoryIdx",
                                                            "bldStep");

    @Override
    protected void readContent(XmlReader defaultReader) {
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        // The skip() branch leaves the reader on the next node, so the loop only calls read() when
        // no child was just skipped.
        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // attrNames lists attribute names, but no case matches a child here, so every
                // child element is skipped.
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
            // The first lookup uses the name as written; if that fails, the one below uses
            // resolveName. A repeated attribute keeps its last value.
            switch (attrNames.indexOf(defaultReader.getName())) {
                case 0:
                    seriesIdx = XmlNumberConverter.toInt32(defaultReader.getValue());
                    isKnownAttribute = true;
                    break;
                case 1:
                    categoryIdx = XmlNumberConverter.toInt32(defaultReader.getValue());
                    isKnownAttribute = true;
                    break;
                case 2:
                    // The text is turned into a byte code by BuildStepCodes.fromName, and writeXml
                    // turns it back with toName.
                    bldStep = BuildStepCodes.fromName(defaultReader.getValue());
                    isKnownAttribute = true;
                    break;
            }

            if (isKnownAttribute != true) {
                // This fallback parses exactly as the switch above, but it does not set
                // isKnownAttribute, which is no longer read after this point.
                switch (attrNames.indexOf(resolveName(defaultReader))) {
                    case 0:
                        seriesIdx = XmlNumberConverter.toInt32(defaultReader.getValue());
                        break;
                    case 1:
                        categoryIdx = XmlNumberConverter.toInt32(defaultReader.getValue());
                        break;
                    case 2:
                        bldStep = BuildStepCodes.fromName(defaultReader.getValue());
                        break;
                    default:
                        break;
                }
            }
         }

        defaultReader.moveToElement();
    }

    public ChartBuildElement(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    public ChartBuildElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Both indexes start at -1, so a fresh instance writes neither attribute until a setter
        // changes it.
        seriesIdx = -1;
        categoryIdx = -1;
        // bldStep has no omission check in writeXml, so this code is always written through
        // BuildStepCodes.toName.
        bldStep = 5;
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
        // An index of 0 is written, because only -1 suppresses the attribute.
        if (seriesIdx != -1) {
            writer.setAttributeValue("seriesIdx", XmlNumberConverter.formatInt32(seriesIdx));
        }
        if (categoryIdx != -1) {
            writer.setAttributeValue("categoryIdx", XmlNumberConverter.formatInt32(categoryIdx));
        }
        // No default test here: the attribute is written for every value of bldStep.
        writer.setAttributeValue("bldStep", BuildStepCodes.toName(bldStep));

        {
            writer.writeEndElement();
        }
        return ;
    }

    /**
     * Any value other than -1 makes writeXml emit the index; setting -1 removes it from the
     * output.
     */
    public final void setSeriesIdx(int value) {
        seriesIdx = value;
    }

    public final void setCategoryIdx(int value) {
        categoryIdx = value;
    }

    public final void setBldStep(byte value) {
        bldStep = value;
    }

}
