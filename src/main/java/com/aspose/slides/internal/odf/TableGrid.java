/*
 * Holds the ordered columns of a table grid and converts them between XML and objects. readContent
 * turns each gridCol child into a TableColumn2 appended to the list and skips every other child;
 * writeXml writes the list back as a:gridCol elements in the same order. addColInternal, reached
 * through colFactory, appends a new column created with the no-argument constructor.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableGrid extends BaseElement
{
    private List<TableColumn2> columns;
    private TableColumn2.ExtLstFactory colFactory;
    private TableColumn2.ExtLstSetter colSetter;
    private static final NameIndex gridColKey = new NameIndex("gridCol");

    public TableGrid(XmlReader reader)
    {
        readFrom(reader);
    }

    public TableGrid()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The list starts empty, so a grid element with no gridCol children yields no columns.
        columns = new List<TableColumn2>();
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    protected void initDelegates()
    {
        colFactory = new TableColumn2.ExtLstFactory()
        {
            @Override            
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableGridElementData.AddGridColInternal()";
            }
            
            @Override
            public TableColumn2 create()
            {
                return addColInternal();
            }
        };
        colSetter = new TableColumn2.ExtLstSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableGridElementData.AppendGridColInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableColElementData)";
            }
        };
    }

    @Override
    protected void readContent(XmlReader reader)
    {
        boolean visited = false;
        String parentName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }

        // node type 15 is an end element, 1 an element
        while (((visited && !reader.isEof()) || reader.read()) &&
                !(reader.getNodeType() == 15 &&
                    StringUtil.areEqual(reader.getLocalName(), parentName)))
        {
            // Cleared on each pass; it is set again only after skip(), which has already moved the
            // reader to the next node.
            visited = false;
            if (reader.getNodeType() == 1)
            {
                switch (gridColKey.indexOf(reader.getLocalName()))
                {
                    case 0: // gridCol
                        {
                            // Each gridCol is parsed by its own TableColumn2 reading from the
                            // shared reader; duplicates are kept, so three gridCol children give
                            // three columns in document order.
                            TableColumn2 tableColumn2 = new TableColumn2(reader);
                            columns.addItem(tableColumn2);
                        }
                        break;
                    default:
                        reader.skip();
                        visited = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes are taken from the grid element; readContent still calls this before its
     * empty-element check.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String prefixuri)
    {
        resolver.addRelationship(prefix, prefixuri, null);
            
        // The finally block disposes the iterator only when it implements IDisposable, and it runs
        // even if a column's writeXml throws.
        Iterator e = columns.iterator();
        try
        {
            while (e.hasNext())
            {
                ((TableColumn2) e.next()).writeXml("a", resolver, "gridCol");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(e, IDisposable.class))
            {
                ((IDisposable) e).dispose();
            }
        }

        resolver.endElement();
    }

    /**
     * Appends rather than replaces, so each call grows the grid by one column, with no limit
     * unlike a column's single extension list.
     */
    private TableColumn2 addColInternal()
    {
        TableColumn2 col = new TableColumn2();
        columns.addItem(col);
        return col;
    }


    public final TableColumn2.ExtLstFactory getColFactory()
    {
        return colFactory;
    }

    public final TableColumn2[] getColumns()
    {
        return columns.toArray(new TableColumn2[0]);
    }
}
