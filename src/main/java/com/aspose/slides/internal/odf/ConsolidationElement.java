/*
 * Reads and writes a consolidation element whose data is held entirely in five table attributes:
 * function, source ranges, target cell, label use and link to source. readContent calls
 * readAttributes to fill the fields, then skips every child element until its own end tag.
 * writeXml always writes the first three attributes and writes the last two only when they differ
 * from their defaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

//consolidation
public class ConsolidationElement extends ElementBase
{
    //function
    private String function;

    //sourcecellrangeaddresses
    private String sourceCellRangeAddresses;

    //targetcelladdress
    private String targetCellAddress;

    //uselabels
    private int useLabels;

    //linktosourcedata
    private boolean linkToSourceData;

    /**
     * Parsed once from the text none. setDefaults assigns it, and writeXml omits table:use-labels
     * while useLabels still equals this code.
     */
    public static final int defaultUseLabels =
            UseLabelsMode.parse("none");

    @Override
    protected void readContent(XmlReader reader) {
        // Set after reader.skip(), which already leaves the reader on the following node, so that
        // node is examined without another read().
        boolean needReadNode = false;
        // Captured before the attributes are visited, so the loop can match this element's end tag
        // by name.
        String name = reader.getName();
        readAttributes(reader);

        // An empty element has no content or end tag, so the method stops after the attributes.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        while ((needReadNode && !reader.isEnd()) || reader.read()) {
            needReadNode = false;
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), name)) {
                break;
            } else {
                if (reader.getNodeType() == 1) {
                    // No child element is recognised here: every child, whatever its name, reaches
                    // the default case and is skipped whole.
                    switch (attrNames.indexOf(reader.getName())) {
                        default:
                            reader.skip();
                            needReadNode = true;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Indices 0 to 4 must match the case labels in readAttributes.
     */
    private static final NameIndex attrNames = new NameIndex(
            "table:function",
            "table:source-cell-range-addresses",
            "table:target-cell-address",
            "table:use-labels",
            "table:link-to-source-data");

    /**
     * Matches each attribute's local name first, then the name from resolveName, setting the same
     * fields either way. The last duplicate wins, and unknown names are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations named xmlns are passed over.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean handled = true;
            switch (attrNames.indexOf(reader.getAttributeLocalName())) {
                case 0: {
                    function =
                            reader.getAttributeValue();
                    break;
                }
                case 1: {
                    sourceCellRangeAddresses =
                            reader.getAttributeValue();
                    break;
                }
                case 2: {
                    targetCellAddress =
                            reader.getAttributeValue();
                    break;
                }
                case 3: {
                    // UseLabelsMode turns the text into an int code, which writeXml compares with
                    // defaultUseLabels.
                    useLabels =
                            UseLabelsMode.parse(reader.getAttributeValue());
                    break;
                }
                case 4: {
                    linkToSourceData =
                            XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                }
                default: {
                    handled = false;
                    break;
                }
            }
            if (!handled) {
                switch (attrNames.indexOf(resolveName(reader))) {
                    case 0: {
                        function =
                                reader.getAttributeValue();
                        break;
                    }
                    case 1: {
                        sourceCellRangeAddresses =
                                reader.getAttributeValue();
                        break;
                    }
                    case 2: {
                        targetCellAddress =
                                reader.getAttributeValue();
                        break;
                    }
                    case 3: {
                        useLabels =
                                UseLabelsMode.parse(reader.getAttributeValue());
                        break;
                    }
                    case 4: {
                        linkToSourceData =
                                XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    }
                }
            }
        }
        // Returns the reader to the element so readContent can test isEmptyElement and continue
        // from there.
        reader.moveToElement();

        return;
    }

    /**
     * Fills the fields from the element the reader is on, through readFrom.
     */
    public ConsolidationElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Used when there is no reader; initialize prepares the instance instead.
     */
    public ConsolidationElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These defaults are the values writeXml leaves out.
        useLabels = defaultUseLabels;
        linkToSourceData = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    public static abstract class ConsolidationSetter extends ConversionBase {
    }

    public static abstract class ConsolidationAdder extends ConversionBase {
    }

    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String ns) {
        resolver.addRelationship(name, ns, null);
        // These three are written unconditionally, unlike the two below, so a field that no
        // attribute filled reaches setAttributeValue as null.
        resolver.setAttributeValue("table:function", function);
        resolver.setAttributeValue("table:source-cell-range-addresses", sourceCellRangeAddresses);
        resolver.setAttributeValue("table:target-cell-address", targetCellAddress);
        if (useLabels != defaultUseLabels) {
            resolver.setAttributeValue("table:use-labels", UseLabelsMode.format(useLabels));
        }
        // Written only when true, as false is the default.
        if (linkToSourceData) {
            resolver.setAttributeValue("table:link-to-source-data", linkToSourceData ? "true" : "false");
        }

        resolver.writeEndElement();
    }
}
