/*
 * Reads and writes a footer element: a cell range, x and y positions, a style name, and at most
 * one text paragraph child. readContent stores the attributes as raw strings and builds the
 * paragraph from a child named p. All other children are skipped. writeXml writes back only the
 * attributes that were read, then the paragraph if present. The nested Setter and Adder types are
 * the delegate base types that the chart element subclasses for its footer delegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfFooterWriter extends ElementBase {
    private String cellRange;

    private String svgX;

    private String svgY;

    private String styleName;

    /**
     * Only one paragraph is held. When the input has several p children, each one replaces the one
     * before, so only the last is kept.
     */
    private TextElementContent paragraph;

    private TextElementContent.ChildFactoryBase addParagraphDelegate;

    private TextElementContent.ContentSerializer setParagraphDelegate;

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
            // Index 0 of attributeNames is the p child. Indices 1 to 4 are attributes, so they
            // never match here and those names are skipped like any other unknown child.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    paragraph = new TextElementContent(reader);
                    continue;
            }
            reader.skip();
            isSkipped = true;
        } while (true);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            // Attribute indices start at 1 because index 0 belongs to the p child name.
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 1:
                    cellRange = reader.getValue();
                    continue;
                case 2:
                    svgX = reader.getValue();
                    continue;
                case 3:
                    svgY = reader.getValue();
                    continue;
                case 4:
                    styleName = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                // Second lookup on the name from resolveName. Names that match neither way are
                // ignored.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 1:
                        cellRange = reader.getValue();
                        continue;
                    case 2:
                        svgX = reader.getValue();
                        continue;
                    case 3:
                        svgY = reader.getValue();
                        continue;
                    case 4:
                        styleName = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Moves back from the attributes to the element before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public OdfFooterWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfFooterWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {}

    @Override
    protected void initDelegates() {
        // Delegate objects that only supply fixed identifier strings through getDelegateId, one
        // for adding and one for setting the paragraph.
        addParagraphDelegate = new TextElementContent.ChildFactoryBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_FooterElementData.AddPInternal()";
            }

        };
        setParagraphDelegate = new TextElementContent.ContentSerializer() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_FooterElementData.SetPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        if (cellRange != null)
            resolver.setAttributeValue("table:cell-range", cellRange);
        if (svgX != null)
            resolver.setAttributeValue("svg:x", svgX);
        if (svgY != null)
            resolver.setAttributeValue("svg:y", svgY);
        if (styleName != null)
            resolver.setAttributeValue("chart:style-name", styleName);
        // The paragraph is written under the text prefix as p, after every attribute has been set.
        if (paragraph != null)
            paragraph.writeXml("text", resolver, "p");
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("p", "table:cell-range", "svg:x", "svg:y", "chart:style-name");
    }

    /**
     * Base types that OdfChartElementWriter subclasses anonymously for its footer add and set
     * delegates, overriding getDelegateId.
     */
    public static abstract class Setter extends ConversionBase {}

    public static abstract class Adder extends ConversionBase {}
}
