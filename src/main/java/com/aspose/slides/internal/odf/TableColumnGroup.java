/*
 * Reads and writes a column group of a table, whose children mix nested groups, table-columns,
 * single table-column and table-header-columns elements. Each child is stored as an EffectEntry
 * that pairs its element name with the parsed object, so the mixed order from the document is
 * kept. writeXml walks that list and dispatches on the stored name, using it again as the element
 * name. createChild, reached through createChildDelegate, builds an empty child by name, appends
 * it, and returns it. A display flag defaults to true and is written only when false.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableColumnGroup extends ElementBase
{
    /**
     * Defaults to true; writeXml emits it only when it is false.
     */
    private boolean __display;
    /**
     * Children in document order, each keyed by the element name that writeXml reuses as both the
     * dispatch key and the output tag.
     */
    private List<EffectEntry> __columnsAndGroups;
    
    @Override
    protected void readContent(XmlReader r)
    {
        // Captured before readAttributes so the loop can stop at this element's own end tag.
        String elementName = r.get__LocalName();
        readAttributes(r);
        if (r.get__IsEmptyElement())
        {
            return; 
        }
       
        // Node type 1 is a start element, 15 is an end element.
        boolean skipped = false;
        // After r.skip() the reader is already on the next node, so skipped swaps the read() call
        // for an EOF check. Otherwise a node would be lost.
        while (((skipped && !r.get__EOF()) || r.read()) && (r.get__NodeType() != 15 || !StringHelper.areEqual(r.get__LocalName(), elementName)))
        {
            skipped = false;
            
            switch (r.get__NodeType())
            {
                case 1:
                {                     
                    // Indexes 0 to 3 of the NameIndex are the child element names handled below;
                    // index 4 is the display attribute.
                    switch (attributeNames.indexOf(r.get__LocalName()))
                    {

                        case 0: // TableColumnGroup
                        {
                            
                            // A nested group parses itself recursively from the same reader.
                            TableColumnGroup el = new TableColumnGroup(r);
                            __columnsAndGroups.addItem(new EffectEntry("table-column-group", el));
                            
                        }
                        break;
                        
                        case 1: // TableColumns
                        {

                            TableColumns el = new TableColumns(r);
                            __columnsAndGroups.addItem(new EffectEntry("table-columns", el));
                            
                        }
                        break;   
                        
                        case 2: // TableColumn
                        {
                            
                            TableColumn el = new TableColumn(r);
                            __columnsAndGroups.addItem(new EffectEntry("table-column", el));
                            
                        }
                        break;   
                        
                        case 3: // TableHeaderColumns
                        {
                            

                            TableHeaderColumns el = new TableHeaderColumns(r);
                            
                            __columnsAndGroups.addItem(new EffectEntry("table-header-columns", el));

                        }
                        break;   

                            default:
                            // Any other child is skipped with its subtree.
                            r.skip();
                            skipped = true;
                            break;

                    }
                }

                break;

            }
        }
        
    }
    
    private void readAttributes(XmlReader r)
    {

        // Each attribute is tried by raw qualified name, then by the resolveName result;
        // attributes matching neither are ignored.
        for (; r.moveToNextAttribute(); )
        {
            if ("xmlns".equals(r.__Name()))
            {
                continue;
            }

            boolean skip = false; 

            switch (attributeNames.indexOf(r.get__Name())) // DetectAttributes
            {

                case 4: // table:display
                {
                    this.__display =
                        XmlNumberConverter.toBoolean(r.get__Value());
                }    

                    break;
                    
                    default:
                    skip = true;
                    break;

            }

            if (skip)
            {
                skip = false;

                // This fallback has no default case, so unknown names change nothing.
                switch (attributeNames.indexOf(resolveName(r))) // DetectAttributes
                {

                    case 4: // table:display
                    {
                        this.__display =
                            XmlNumberConverter.toBoolean(r.get__Value());
                    }    
    
                        break;
                        
                        
                } 


            }
        }

        // Moving back to the element node is needed before readContent tests IsEmptyElement.
        r.moveToElement(); 
    }
    
    /**
       Initializes a new instance of the class using the specified {@link XmlReader}.

        @param reader The {@link XmlReader} with underlying XML to deserialize from.
     */
    public TableColumnGroup(XmlReader reader)
    {
        readFrom(reader);
    }

    /** Initializes a new instance of the class. */
    public TableColumnGroup()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Display starts as true to match the omission rule in writeXml.
        this.__display = true;
        this.__columnsAndGroups=new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        // The delegate's invoke forwards to createChild, so calling it both creates the child and
        // appends it to __columnsAndGroups.
        createChildDelegate = new EffectEntry.EffectFactory()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableColumnGroupElementData.AddColumnsAndGroupsInternal(System.String)";
                }

                @Override
                public EffectEntry invoke(String value)
                {
                    return createChild(value);
                }
            }; // ProvideDelegate
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver uriResolver, String elementName)
    {
        uriResolver.addRelationship(nameSpace, elementName, null);
        
        // Inside this branch the written text is always "false".
        if (!this.__display)
	        uriResolver.setAttributeValue("table:display", this.__display ? "true" : "false");

	    // Write column elements and groups
        Iterator iterator = this.__columnsAndGroups.iterator();
        try
        {
	        while (iterator.hasNext())
	        {
	            EffectEntry tupl = (EffectEntry) iterator.next();
	            // Dispatch uses the stored key; its position in attributeNames selects the cast,
	            // so each key must sit with an object of the matching type.
	            switch (attributeNames.indexOf(tupl.getKey()))
	            {
	                // The switch has no default case, so an entry whose key is not one of the four
	                // names is written as nothing.
	                case 0: // TableColumnGroup
	                {
	                    ((TableColumnGroup)tupl.getValue()).writeXml("table", uriResolver, tupl.getKey());
	                }
	                break;
	                case 1: // TableColumns
	                {
	                    ((TableColumns)tupl.getValue()).writeXml("table", uriResolver, tupl.getKey());
	                }
	                break;
	                case 2: // TableColumn
	                {
	                    ((TableColumn)tupl.getValue()).writeXml("table", uriResolver, tupl.getKey());
	                }
	                break;
	                case 3: // TableHeaderColumns
	                {
	                    ((TableHeaderColumns)tupl.getValue()).writeXml("table", uriResolver, tupl.getKey());
	                }
	                break;
	            }
	        }
        }
        finally
        {
            // When the iterator implements IDisposable, it is disposed even if a child write
            // throws.
            if (TypeHelper.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // This call pairs with the addRelationship call at the top; children must be written
        // between them.
        uriResolver.writeEndElement();
    }

    private EffectEntry.EffectFactory createChildDelegate;

    /**
     * Builds an empty child for one of the four element names, appends it to the end of
     * __columnsAndGroups, and returns the entry so the caller can fill it in.
     */
    private EffectEntry createChild(String elementName)
    {
        EffectEntry result;
        switch (attributeNames.indexOf(elementName))
        {
            case 0: // TableColumnGroup
                result = new EffectEntry("table-column-group", new TableColumnGroup());
                break;
            case 1: // TableColumns
                result = new EffectEntry("table-columns", new TableColumns());
                break;
            case 2: // TableColumn
                result = new EffectEntry("table-column", new TableColumn());
                break;
            case 3: // TableHeaderColumns
                result = new EffectEntry("table-header-columns", new TableHeaderColumns());
                break;
            default:
                // Any other name, including "table:display", throws, and the list is left
                // unchanged.
                throw new Exception(StringHelper.concatAll("Wrong element: ",elementName));
        }

        this.__columnsAndGroups.addItem(result);
        
        return result;
    }
    
    /**
     * Positions 0 to 3 are the child element names and 4 is the attribute. readContent, writeXml
     * and createChild all depend on this order.
     */
    private static final NameIndex attributeNames =
        new NameIndex("table-column-group", "table-columns", "table-column",
                      "table-header-columns", "table:display");    
}
