/*
 * Holds a chart subtitle: four attribute strings (table:cell-range, svg:x, svg:y,
 * chart:style-name) and an optional paragraph child. readContent reads the attributes and then
 * scans children up to the matching end tag; a p child becomes a TextElementContent and any other
 * child is skipped. writeXml rebuilds the element with the non-null attributes, followed by the
 * paragraph written as text:p. initDelegates only creates two helper objects that return fixed
 * identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartSubtitleElement extends ElementBase {
    private String cellRange;
    private String x;
    private String y;
    private String chartStyleName;
    private TextElementContent textContent;
    private TextElementContent.ChildFactoryBase childFactory;
    private TextElementContent.ContentSerializer contentSerializer;
    /**
     * Index 0 is the child element name p and indexes 1 to 4 are attribute names, so
     * parseAttributes has no case 0 and an attribute named p is ignored.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("p",
            "table:cell-range",
            "svg:x",
            "svg:y",
            "chart:style-name"
    );
    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        int skipped = 0;
        // read child nodes until the end tag of this element
        while ((skipped != 0 && !reader.isEOF()) || reader.read()) {
            if (reader.getNodeType() == 15 &&
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }

            skipped = 0;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // Each p child builds a new TextElementContent from the reader; when
                        // several occur, each replaces the one before, so only the last paragraph
                        // is kept.
                        textContent = new TextElementContent(reader);
                        break;
                    default:
                        reader.skip();
                        skipped = 1;
                        break;
                }
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean isMatched = true;
            // The qualified name is tried first; resolveName is consulted only when that name
            // matches none of indexes 1 to 4, and an attribute that matches neither is dropped.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                case 1:
                    cellRange = reader.getValue();continue;
                case 2:
                    x = reader.getValue();continue;
                case 3:
                    y = reader.getValue();continue;
                case 4:
                    chartStyleName = reader.getValue();continue;
                default:
                    isMatched = false;
                    break;
            }
            if (!isMatched) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 1:
                        cellRange = reader.getValue();continue;
                    case 2:
                        x = reader.getValue();continue;
                    case 3:
                        y = reader.getValue();continue;
                    case 4:
                        chartStyleName = reader.getValue();continue;
                    default:
                }
            }
        }
        // Puts the reader back on the element so that readContent's isEmptyElement check sees the
        // element rather than its last attribute.
        reader.moveToElement();
    }
    public ChartSubtitleElement(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    public ChartSubtitleElement() {
        super();
        this.initialize();
    }
    @Override
    protected void setDefaults() {
    }
    @Override
    protected void initDelegates() {
        // Both helpers override only getDelegateId, and each returns a fixed identifier string.
        this.childFactory = new TextElementContent.ChildFactoryBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SubtitleElementData.AddPInternal()";
            }
        };
        this.contentSerializer = new TextElementContent.ContentSerializer() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SubtitleElementData.SetPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
            }
        };
    }
    @Override
    protected void createChildren() {
    }
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        if (cellRange != null) {
            writer.setAttributeValue("table:cell-range", cellRange);
        }
        if (x != null) {
            writer.setAttributeValue("svg:x", x);
        }
        if (y != null) {
            writer.setAttributeValue("svg:y", y);
        }
        if (chartStyleName != null) {
            writer.setAttributeValue("chart:style-name", chartStyleName);
        }
        // The paragraph comes after every attribute and is written with the text prefix and local
        // name p, the same child name that readContent accepts.
        if (textContent != null) {
            textContent.writeXml("text", writer, "p");
        }
        writer.closeElement();
    }
    public static abstract class ChartSubtitleSetDelegate extends ConversionBase {
    }
    public static abstract class ChartSubtitleAddDelegate extends ConversionBase {
    }
}
