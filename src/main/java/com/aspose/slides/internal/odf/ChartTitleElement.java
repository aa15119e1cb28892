/*
 * Models a chart title element with the same shape as the subtitle: attribute strings for cell
 * range, x, y and style name, plus one optional paragraph child. parseAttributes stores the
 * attributes; readContent then turns a p child into a TextElementContent and skips every other
 * child until this element's end tag. writeXml opens the element, writes each attribute that is
 * not null, writes the paragraph as text:p and closes the element. The two delegate objects built
 * in initDelegates only carry fixed identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartTitleElement extends ElementBase {
    private String cellRange;
    private String x;
    private String y;
    private String chartStyleName;
    private TextElementContent textContent;
    private TextElementContent.ChildFactoryBase childFactory;
    private TextElementContent.ContentSerializer contentSerializer;
    /**
     * Shared by child and attribute lookups: p at index 0 is reached only from readContent, while
     * parseAttributes handles 1 to 4, so an attribute literally named p is not stored.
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
                        // Later p children overwrite earlier ones, so only the last paragraph
                        // survives and is written.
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
            // A match on the written name stores the value and continue moves on to the next
            // attribute, so the resolveName lookup below runs only for names that missed here.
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
        // Without this the reader would stay on the last attribute when readContent checks
        // isEmptyElement.
        reader.moveToElement();
    }
    public ChartTitleElement(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    public ChartTitleElement() {
        super();
        this.initialize();
    }
    @Override
    protected void setDefaults() {
    }
    @Override
    protected void initDelegates() {
        // Each anonymous helper overrides only getDelegateId and returns a constant string.
        this.childFactory = new TextElementContent.ChildFactoryBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_TitleElementData.AddPInternal()";
            }
        };
        this.contentSerializer = new TextElementContent.ContentSerializer() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_TitleElementData.SetPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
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
        // Written after the attributes; when no p child was read, the element closes with
        // attributes only.
        if (textContent != null) {
            textContent.writeXml("text", writer, "p");
        }
        writer.closeElement();
    }
    public static abstract class ChartTitleSetDelegate extends ConversionBase {
    }
    public static abstract class ChartTitleAddDelegate extends ConversionBase {
    }
}
