package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataPilotTablesData extends BaseElement
{
    public static abstract class AppendTablesDelegate extends ConversionBase
    {}
    public static abstract class AddTablesDelegate extends ConversionBase
    {}

    private List<DataPilotTableData> tables;
    private DataPilotTableData.AddTableDelegate addTableDelegate;
    private DataPilotTableData.AppendTableDelegate appendTableDelegate;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Local name of the start element, despite the variable name; it is the stop condition for
        // the loop below.
        String namespaceURI = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no content and no end tag, so nothing more may be read for
        // it.
        if (reader.isEmptyElement())
            return;
        boolean real_content = false;
        // after skip() the reader already stands on the next node, so no read is needed then
        while ((real_content && !reader.isEof()) || reader.read())
        {
            // Reset on every pass so a read is bypassed only right after a skip.
            real_content = false;
            switch (reader.getNodeType())
            {
                // Node type 1 is an element start and 15 an end element, per XmlNodeType
                // numbering; other node kinds are passed over.
                case 1:
                    switch (tablesAttributes.indexOf(reader.getLocalName()))
                    {
                        case 0:
                            DataPilotTableData table = new DataPilotTableData(reader);
                            tables.addItem(table);
                            break;
                        // Children with any other local name are skipped together with their
                        // subtrees and are not kept for writing.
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

    private void readAttributes(XmlReader reader)
    {
    }

    @Override
    protected void setDefaults()
    {
        // Must exist before readContent adds to it or writeXml iterates it, since neither checks
        // for null.
        tables = new List();

    }

    public DataPilotTablesData(XmlReader reader)
    {
        readFrom(reader);
    }

    public DataPilotTablesData()
    {
        initialize();
    }

    private static final NameIndex tablesAttributes = new NameIndex("data-pilot-table");

    @Override
    public void writeXml(String targetNS, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(targetNS, name, null);
        // An empty list still yields a start and end element with no children.
        Iterator<DataPilotTableData> iterator = tables.iterator();
        try
        {
            while (iterator.hasNext())
                (iterator.next()).writeXml("table", resolver, "data-pilot-table");
        }
        finally
        {
            // The disposal runs even when a table's writeXml throws.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        resolver.writeEndElement();
    }

    @Override
    protected void initDelegates()
    {
        addTableDelegate = new DataPilotTableData.AddTableDelegate()
        {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData.AddDataPilotTableInternal()";
            }
        };
        appendTableDelegate = new DataPilotTableData.AppendTableDelegate()
        {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData.AppendDataPilotTableInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTableElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {}

}
