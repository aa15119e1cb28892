/*
 * Represents a chart axis: it reads its dimension, name and style name attributes and its title,
 * categories and grid children from an XML reader. It writes them back as attributes first, then
 * title, categories and grids. ATTRIBUTE_NAMES serves both lookups: child names at indexes 0 to 2
 * are matched by local name, and attribute names at 3 to 5 by qualified name. Title and categories
 * each hold one child, while grid collects every grid child in document order in a list that
 * setDefaults creates. initDelegates builds six delegate objects that only report fixed identifier
 * strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ChartAxisElement extends ElementBase
{
    /**
     * Code from ChartDimensionValues; it resets to 0 and is written on every call.
     */
    private int dimension;
    private String name;
    private String styleName;
    /**
     * The last title or categories child read wins; when one is null, nothing is written for it.
     */
    private ChartTitleElement title;
    private CellRangeElement2 categories;
    /**
     * Created in setDefaults; readContent appends to it, so it must exist before reading starts.
     */
    private List<OdfChartClassWriter> grid;
    /**
     * Built in initDelegates; each one only returns an identifier string.
     */
    private ChartTitleElement.ChartTitleAddDelegate addTitleDelegate;
    private ChartTitleElement.ChartTitleSetDelegate setTitleDelegate;
    private CellRangeElement2.CellRangeAddDelegate addCategoriesDelegate;
    private CellRangeElement2.CellRangeSetDelegate setCategoriesDelegate;
    private OdfChartClassWriter.Adder addGridDelegate;
    private OdfChartClassWriter.Setter appendGridDelegate;
    /**
     * Mixed lookup of child element names and attribute names, split by index range.
     */
    private static final NameIndex ATTRIBUTE_NAMES;

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String str = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean flag = false;
        // After a skip the reader already stands on the next node, so only read again at the end of the input
        while (flag && !xmlReader.isEof() || (xmlReader.read())) {
            flag = false;
            if (((xmlReader.getNodeType() == 15)) && (StringUtil.areEqual(xmlReader.getLocalName(), str))) {
                break;
            }
            if (xmlReader.getNodeType() != 1) {
                continue;
            }
            // Children are matched by local name, so a prefix on title, categories or grid plays
            // no part in the match.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                case 0:
                    // The child constructor reads its own subtree; flag stays false, so the loop
                    // reads on from where the child stopped.
                    this.title = new ChartTitleElement(xmlReader);
                    break;
                case 1:
                    this.categories = new CellRangeElement2(xmlReader);
                    break;
                case 2:
                    // Each grid child becomes its own OdfChartClassWriter appended to grid, so
                    // repeated grids are all kept.
                    final OdfChartClassWriter odfChartClassWriter = new OdfChartClassWriter(xmlReader);
                    this.grid.addItem(odfChartClassWriter);
                    break;
                default:
                    // Unrecognised children are skipped whole, and the flag stops the next test
                    // from reading past the node that skip moved to.
                    xmlReader.skip();
                    flag = true;
            }
        }
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            boolean flag = true;
            // Only indexes 3 to 5 are attributes; an attribute named like a child (indexes 0 to 2)
            // falls to default and is not stored.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
                case 3:
                    this.dimension = ChartDimensionValues.parse(xmlReader.getValue());
                    break;
                case 4:
                    this.name = xmlReader.getValue();
                    break;
                case 5:
                    this.styleName = xmlReader.getValue();
                    break;
                default:
                    flag = false;
            }
            // Unknown as written: try again with the resolved name
            if (!flag) {
                // No default here, so a name unknown under its resolved form too is ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader))) {
                    case 3:
                        this.dimension = ChartDimensionValues.parse(xmlReader.getValue());
                        break;
                    case 4:
                        this.name = xmlReader.getValue();
                        break;
                    case 5:
                        this.styleName = xmlReader.getValue();
                        break;
                }
            }
        }
        // Returns the reader to the element before readContent checks isEmptyElement.
        xmlReader.moveToElement();
    }

    public ChartAxisElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }
    
    public ChartAxisElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        this.dimension = 0;
        this.grid = new List<OdfChartClassWriter>();
    }
    
    @Override
    protected void initDelegates() {
    	this.addTitleDelegate = new ChartTitleElement.ChartTitleAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData.AddTitleInternal()";
            }
        };
    	this.setTitleDelegate = new ChartTitleElement.ChartTitleSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_TitleElementData)";
            }
        };
    	this.addCategoriesDelegate = new CellRangeElement2.CellRangeAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData.AddCategoriesInternal()";
            }
        };
    	this.setCategoriesDelegate = new CellRangeElement2.CellRangeSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData.SetCategoriesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_CategoriesElementData)";
            }
        };
    	this.addGridDelegate = new OdfChartClassWriter.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData.AddGridInternal()";
            }
        };
    	this.appendGridDelegate = new OdfChartClassWriter.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData.AppendGridInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_GridElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);
        writer.setAttributeValue("chart:dimension", ChartDimensionValues.format(this.dimension));
        if (this.name != null) {
            writer.setAttributeValue("chart:name", this.name);
        }
        if (this.styleName != null) {
            writer.setAttributeValue("chart:style-name", this.styleName);
        }
        if (this.title != null) {
            this.title.writeXml("chart", writer, "title");
        }
        if (this.categories != null) {
            this.categories.writeXml("chart", writer, "categories");
        }
        // The iterator is disposed in the finally block when it implements IDisposable, so it is
        // released even if a grid write throws.
        Iterator iterator = this.grid.iterator();
        try {
            while (iterator.hasNext()) {
                ((OdfChartClassWriter) iterator.next()).writeXml("chart", writer, "grid");
            }
        } finally {
            if (TypeUtils.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
    
    static {
        // Order matters: readContent uses indexes 0 to 2 for children, and readAttributes uses 3
        // to 5 for attributes.
        ATTRIBUTE_NAMES = new NameIndex(new String[] { "title", "categories", "grid", "chart:dimension", "chart:name", "chart:style-name" });
    }
    
    /**
     * Empty abstract types extending ConversionBase, with no members of their own.
     */
    public abstract static class ChartAxisAddDelegate extends ConversionBase
    {
    }
    
    public abstract static class ChartAxisSetDelegate extends ConversionBase
    {
    }
}
