/*
 * Reads and writes a data-consolidation element: a consolidation function, three flags taken from
 * attributes, and an optional dataRefs child parsed into a DataRefs object. readContent first
 * pulls the attributes through readAttributes, then walks child nodes until the matching end tag,
 * handing a dataRefs child to DataRefs and skipping every other child. writeXml reverses this,
 * emitting only attributes that differ from the values setDefaults assigns, then the DataRefs
 * child, then closing the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataConsolidate extends ElementBase {
    public abstract static class AddDataRefsDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class SetDataRefsDelegate extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void apply(DataConsolidate obj);
    }

    private int function;

    private boolean leftLabels;

    private boolean topLabels;

    private boolean link;

    private DataRefs dataRefs;

    private DataRefs.AddDataRefsInternalDelegate addDataRefsDelegate;
    private DataRefs.AppendDataRefsDelegate setDataRefsDelegate;

    /**
     * Default consolidation function, obtained by parsing "sum"; writeXml omits the function
     * attribute whenever the field still equals it.
     */
    public static final int SUM_FUNCTION = ConsolidateFunction.parse("sum");

    /**
     * One table serves both passes: index 0 is matched against child element names in readContent,
     * indexes 1 to 4 against attribute names in readAttributes.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("dataRefs", "function", "leftLabels",
            "topLabels", "link");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // After reader.skip() the reader already rests on the next node, so the skip flag makes
        // the next test use that node rather than call read() and lose it; the loop ends at a node
        // of type 15 whose local name equals elementName, this element's closing tag.
        boolean skip = false;
        while (((skip && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // A second dataRefs child replaces the first; only the last one read is kept.
                    dataRefs = new DataRefs(reader);
                    break;
                default:
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    /**
     * Matching tries the qualified name, then the name from getAlternateAttributeName; an
     * attribute matching neither is ignored, and xmlns-prefixed namespace declarations are skipped
     * outright.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean processed = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
            case 1:
                function = ConsolidateFunction.parse(reader.getValue());
                break;

            case 2:
                leftLabels = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 3:
                topLabels = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 4:
                link = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
            default:
                processed = false;
            }
            if (!processed) // retry with the alternative attribute name
                {
                switch (ATTRIBUTE_NAMES.indexOf(getAlternateAttributeName(reader))) {
                // Index 0 names a child element, so an attribute mapping to it is ignored.
                case 0:
                    break;

                case 1:
                    function = ConsolidateFunction.parse(reader.getValue());
                    break;

                case 2:
                    leftLabels = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 3:
                    topLabels = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 4:
                    link = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                }
            }
        }
        // Returns the reader to the element node so readContent's isEmptyElement check applies to
        // the element, not to its last attribute.
        reader.moveToElement();
    }

    public DataConsolidate(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public DataConsolidate() {
        super();
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Each default matches the test in writeXml, so a field left at its default writes no
        // attribute.
        this.function = SUM_FUNCTION;
        this.leftLabels = false;
        this.topLabels = false;
        this.link = false;
    }

    @Override
    protected void initDelegates() {
        this.addDataRefsDelegate = new DataRefs.AddDataRefsInternalDelegate() {
            @Override
            public String getDelegateId() {
                return ("Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataConsolidateElementData.AddDataRefsInternal()");
            }
        };

        this.setDataRefsDelegate = new DataRefs.AppendDataRefsDelegate() {
            @Override
            public String getDelegateId() {
                return ("Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataConsolidateElementData.SetDataRefsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataRefsElementData)");
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String parentPrefix) {
        uriResolver.addRelationship(prefix, parentPrefix, null);

        if (function != SUM_FUNCTION) {
            uriResolver.setAttributeValue("function", ConsolidateFunction.format(function));
        }

        if (leftLabels) {
            // Reached only when leftLabels is true, so "1" is always the value written; the same
            // holds for topLabels and link below.
            uriResolver.setAttributeValue("leftLabels", leftLabels ? "1" : "0");
        }

        if (topLabels) {
            uriResolver.setAttributeValue("topLabels", topLabels ? "1" : "0");
        }

        if (link) {
            uriResolver.setAttributeValue("link", link ? "1" : "0");
        }

        if (dataRefs != null) {
            // The child is written under the ssml prefix after every attribute and before
            // endElement closes this element.
            dataRefs.writeXml("ssml", uriResolver, "dataRefs");
        }
        uriResolver.endElement();
    }
}
