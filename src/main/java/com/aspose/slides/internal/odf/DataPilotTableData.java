package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataPilotTableData extends BaseElement
{
    public static abstract class AppendTableDelegate extends ConversionBase
    {}
    public static abstract class AddTableDelegate extends ConversionBase
    {}

    private String tableName;
    private String applicationData;
    private int grandTotal;
    private boolean ignoreEmptyRows;
    private boolean identifyCategories;
    private String targetRangeAddress;
    private String buttons;
    private boolean showFilterButton;
    private boolean drillDownOnDoubleClick;
    /**
     * The only source child kept; its name is one of the first five entries of
     * sourceAttributeNames.
     */
    private NamedElement2 source;
    /**
     * Data pilot fields in document order; written back in that same order after the source.
     */
    private List<DataPilotFieldElement> fields;
    private NamedElement2.ElementFactory addSourceDelegate;
    private DataPilotFieldElement.AddDelegateBase addFieldDelegate;
    private DataPilotFieldElement.SetDelegateBase appendFieldDelegate;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Local name of the start element, not a namespace; the loop returns on the end tag with
        // the same local name.
        String namespaceURI = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading stops after its
        // attributes.
        if (reader.isEmptyElement())
            return;
        boolean real_content = false;
        // after skip() the reader already stands on the next node, so no read is needed then
        while ((real_content && !reader.isEof()) || reader.read())
        {
            real_content = false;
            switch (reader.getNodeType())
            {
                // Node type 1 is an element start and 15 an end element, per XmlNodeType
                // numbering.
                case 1:
                    // Children are matched by local name, so a child whose local name hits an
                    // attribute entry (indexes 6 to 14, all containing a colon) is impossible and
                    // only cases 0 to 5 apply.
                    switch (sourceAttributeNames.indexOf(reader.getLocalName()))
                    {
                        // If several source elements appear, each one replaces the previous, so
                        // the last one wins.
                        case 0:
                            source = new NamedElement2("database-source-sql", new DatabaseSqlSource(reader));
                            break;
                        case 1:
                            source = new NamedElement2("database-source-query", new DatabaseQuerySource(reader));
                            break;
                        case 2:
                            source = new NamedElement2("database-source-table", new DatabaseTableSource(reader));
                            break;
                        case 3:
                            source = new NamedElement2("source-service", new DatabaseSourceElement(reader));
                            break;
                        case 4:
                            source = new NamedElement2("source-cell-range", new SourceCellRangeElement(reader));
                            break;
                        case 5:
                            DataPilotFieldElement field = new DataPilotFieldElement(reader);
                            fields.addItem(field);
                            break;
                        // Unrecognized children are skipped with their subtrees and are lost on
                        // output.
                        default:
                            reader.skip();
                            real_content = true;
                            break;
                    }
                    break;
                case 15:
                    if (StringExtensions.areEqual(reader.getLocalName(), namespaceURI))
                        return;
                    break;
            }
        }
    }

    /**
     * Walks every attribute of the current element, then returns the reader to the element so
     * readContent can test isEmptyElement and read children.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data and are passed over.
            if ("xmlns".equals(reader.getPrefix())) continue;
            // Matches the qualified name exactly, for example table:grand-total gives index 8 and
            // is parsed as a GrandTotalMode value.
            switch (sourceAttributeNames.indexOf(reader.getName()))
            {
                case 6:
                    tableName = reader.getValue();
                    break;
                case 7:
                    applicationData = reader.getValue();
                    break;
                case 8:
                    grandTotal = GrandTotalMode.parse(reader.getValue());
                    break;
                case 9:
                    ignoreEmptyRows = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    identifyCategories = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11:
                    targetRangeAddress = reader.getValue();
                    break;
                case 12:
                    buttons = reader.getValue();
                    break;
                case 13:
                    showFilterButton = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 14:
                    drillDownOnDoubleClick = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                // When the qualified name is not listed, the lookup is retried with the name from
                // resolveName; a name still unmatched, or one matching a child element entry, is
                // ignored.
                default:
                    switch (sourceAttributeNames.indexOf(resolveName(reader)))
                    {
                        case 6:
                            tableName = reader.getValue();
                            break;
                        case 7:
                            applicationData = reader.getValue();
                            break;
                        case 8:
                            grandTotal = GrandTotalMode.parse(reader.getValue());
                            break;
                        case 9:
                            ignoreEmptyRows = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                        case 10:
                            identifyCategories = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                        case 11:
                            targetRangeAddress = reader.getValue();
                            break;
                        case 12:
                            buttons = reader.getValue();
                            break;
                        case 13:
                            showFilterButton = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                        case 14:
                            drillDownOnDoubleClick = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                    }
                    break;
            }
        }
        // Without this the reader would stay on the last attribute node.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults()
    {
        // Fields not set here keep Java defaults: the string attributes and source stay null until
        // read.
        grandTotal = defaultGrandTotal;
        ignoreEmptyRows = false;
        identifyCategories = false;
        showFilterButton = true;
        drillDownOnDoubleClick = true;
        // readContent adds to this list and writeXml iterates it, both without a null check.
        fields = new List();

    }

    public DataPilotTableData(XmlReader reader)
    {
        readFrom(reader);
    }

    public DataPilotTableData()
    {
        initialize();
    }

    /**
     * Shared by setDefaults and writeXml, so a table whose grand-total parses to the same value as
     * both is written without that attribute.
     */
    public final static int defaultGrandTotal = GrandTotalMode.parse("both");
    private static final NameIndex sourceAttributeNames = new NameIndex("database-source-sql", "database-source-query", "database-source-table", "source-service", "source-cell-range", "data-pilot-field", "table:name", "table:application-data", "table:grand-total", "table:ignore-empty-rows", "table:identify-categories", "table:target-range-address", "table:buttons", "table:show-filter-button", "table:drill-down-on-double-click");

    @Override
    public void writeXml(String targetNS, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(targetNS, name, null);
        // Written unconditionally, whatever tableName holds.
        resolver.setAttributeValue("table:name", tableName);
        if (applicationData != null)
            resolver.setAttributeValue("table:application-data", applicationData);
        if (grandTotal != defaultGrandTotal)
            resolver.setAttributeValue("table:grand-total", GrandTotalMode.format(grandTotal));
        // Only a true value is written, since false is the default; the same applies to
        // identify-categories below.
        if (ignoreEmptyRows)
            resolver.setAttributeValue("table:ignore-empty-rows", ignoreEmptyRows ? "true" : "false");
        if (identifyCategories)
            resolver.setAttributeValue("table:identify-categories", identifyCategories ? "true" : "false");
        resolver.setAttributeValue("table:target-range-address", targetRangeAddress);
        if (buttons != null)
            resolver.setAttributeValue("table:buttons", buttons);
        // Only a false value is written, since setDefaults makes this true; likewise for
        // drill-down-on-double-click.
        if (!showFilterButton)
            resolver.setAttributeValue("table:show-filter-button", showFilterButton ? "true" : "false");
        if (!drillDownOnDoubleClick)
            resolver.setAttributeValue("table:drill-down-on-double-click", drillDownOnDoubleClick ? "true" : "false");
        if (source != null)
        {
            // The stored name maps back to its index, so for example source-cell-range gives 4 and
            // the value is cast to SourceCellRangeElement.
            switch (sourceAttributeNames.indexOf(source.getName()))
            {
                case 0:
                    ((DatabaseSqlSource) source.getValue()).writeXml("table", resolver, source.getName());
                    break;
                case 1:
                    ((DatabaseQuerySource) source.getValue()).writeXml("table", resolver, source.getName());
                    break;
                case 2:
                    ((DatabaseTableSource) source.getValue()).writeXml("table", resolver, source.getName());
                    break;
                case 3:
                    ((DatabaseSourceElement) source.getValue()).writeXml("table", resolver, source.getName());
                    break;
                case 4:
                    ((SourceCellRangeElement) source.getValue()).writeXml("table", resolver, source.getName());
                    break;
            }
        }
        // Fields follow the source, matching the order in which readContent accepts them.
        Iterator<DataPilotFieldElement> iterator = this.fields.iterator();
        try
        {
            while (iterator.hasNext())
                (iterator.next()).writeXml("table", resolver, "data-pilot-field");
        }
        finally
        {
            // Runs even if writing a field throws.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        resolver.writeEndElement();
    }

    @Override
    protected void initDelegates()
    {
        addSourceDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public NamedElement2 createElement(String uriname)
            {
                // Lets the factory build the source through this instance, so the created source
                // is stored in this table.
                return createSource(uriname);
            }

            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTableElementData.AddSourceInternal(System.String)";
            }
        };
        addFieldDelegate = new DataPilotFieldElement.AddDelegateBase()
        {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTableElementData.AddDataPilotFieldInternal()";
            }
        };
        appendFieldDelegate = new DataPilotFieldElement.SetDelegateBase()
        {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTableElementData.AppendDataPilotFieldInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData)";
            }
        };
    }

    /**
     * Builds an empty source of the kind named by uriname and stores it as this table's source.
     */
    private NamedElement2 createSource(String uriname)
    {
        // Only one source is allowed; a second call after any source exists, whether read or
        // created, throws.
        if (source != null)
            throw new com.aspose.slides.exceptions.Exception("Source already is initialized.");
        // uriname must be one of the first five names; a field or attribute name such as
        // data-pilot-field reaches the default branch and throws.
        switch (sourceAttributeNames.indexOf(uriname))
        {
            case 0:
                source = new NamedElement2("database-source-sql", new DatabaseSqlSource());
                break;
            case 1:
                source = new NamedElement2("database-source-query", new DatabaseQuerySource());
                break;
            case 2:
                source = new NamedElement2("database-source-table", new DatabaseTableSource());
                break;
            case 3:
                source = new NamedElement2("source-service", new DatabaseSourceElement());
                break;
            case 4:
                source = new NamedElement2("source-cell-range", new SourceCellRangeElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", uriname));
        }
        return source;
    }

    @Override
    protected void createChildren() {}

}
