/*
 * Reads and writes a table-columns container: an ordered list of TableColumn elements with no
 * attributes of its own. The readContent override parses each table-column child from the shared
 * reader and skips anything else. writeXml writes the columns back in the same order. __columns is
 * created in setDefaults and is dereferenced by both readContent and writeXml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableColumns extends ElementBase
{

    /**
     * Columns in document or insertion order; each one is written as table:table-column.
     */
    private List<TableColumn> __columns;
    
    @Override
    protected void readContent(XmlReader r)
    {
        // Captured so the loop can stop at this element's own end tag.
        String elementName = r.get__LocalName();
        readAttributes(r);
        // An empty element has no columns to read.
        if (r.get__IsEmptyElement())
        {
            return; 
        }
       
        // Node type 1 is a start element, 15 is an end element.
        boolean skipped = false;
        // After r.skip() the reader is already on the next node, so skipped replaces read() with
        // an EOF check for one round.
        while (((skipped && !r.get__EOF()) || r.read()) && (r.get__NodeType() != 15 || !StringHelper.areEqual(r.get__LocalName(), elementName)))
        {
            skipped = false;
            
            switch (r.get__NodeType())
            {
                case 1:
                {                     
                    // Only index 0, table-column, is a known child.
                    switch (attributeNames.indexOf(r.get__LocalName()))
                    {

                        case 0: // TableColumn
                        {
                            // Each column parses itself, attributes included, from the shared
                            // reader.
                            TableColumn el = new TableColumn(r);
                            __columns.addItem(el);
                        }
                        break;

                            default:
                            // Children with other names are skipped with their whole subtree.
                            r.skip();
                            skipped = true;
                            break;

                    }
                }

                break;

            }
        }
        
    }

    /**
     * This element has no attributes to read, so it leaves the reader on the element where
     * readContent expects it.
     */
    private void readAttributes(XmlReader r)
    {
    }
    
    /**
       Initializes a new instance of the class using the specified {@link XmlReader}.

        @param reader The {@link XmlReader} with underlying XML to deserialize from.
     */
    public TableColumns(XmlReader reader)
    {
        readFrom(reader);
    }

    /** Initializes a new instance of the class. */
    public TableColumns()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.__columns = new List<TableColumn>();
    }

    @Override
    protected void initDelegates()
    {
        // Both delegate objects only carry fixed identifier strings, returned by getDelegateId.
        addTableColumnDelegate = new TableColumn.TableColumnAdder()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableColumnsElementData.AddTableColumnInternal()";
                }
            };
        appendTableColumnDelegate = new TableColumn.TableColumnAppender()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableColumnsElementData.AppendTableColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableColumnElementData)";
                }
            };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver uriResolver, String elementName)
    {
        // This opening call pairs with writeEndElement at the end; the columns are written between
        // them.
        uriResolver.addRelationship(nameSpace, elementName, null);

        Iterator iterator = this.__columns.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((TableColumn) iterator.next()).writeXml("table", uriResolver, "table-column");
            }
        }
        finally
        {
            // When the iterator implements IDisposable, it is disposed even if a column's write
            // throws.
            if (TypeHelper.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        uriResolver.writeEndElement();
    }

    private TableColumn.TableColumnAdder addTableColumnDelegate;
    private TableColumn.TableColumnAppender appendTableColumnDelegate;

    /**
     * The single entry gives index 0, the case label used in readContent.
     */
    private static final NameIndex attributeNames =
        new NameIndex("table-column");    
}
