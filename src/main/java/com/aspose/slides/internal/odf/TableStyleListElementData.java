/*
 * Reads and writes a DrawingML table style list: a def attribute naming the default style by Guid
 * plus any number of tblStyle children. readAttributes parses def into defaultStyleId, and
 * readContent appends a TableStyleElementData for each tblStyle and skips other elements. writeXml
 * always writes def back in braces and upper case, followed by the styles in list order.
 * addTblStyle, reached through the delegate from getTblStyleAdder, appends styles from code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>Represents an element with name <c>tblStyleLst</c></summary>
public class TableStyleListElementData extends ElementBase
{
    /**
     * setDefaults and setDefaultStyleId copy into this instance with CloneTo, while reading def
     * replaces it with a new Guid.
     */
    private Guid defaultStyleId = new Guid();
    private List<TableStyleElementData> tblStyles;
    
    private TableStyleElementData.Adder tblStyleAdder;
    
    private TableStyleElementData.Setter tblStyleAppender;
    
    /**
     * Index 0 is the child element name and index 1 the attribute name; an attribute called
     * tblStyle or a child element called def falls to a default branch and is ignored.
     */
    private static final NameIndex elementNames = new NameIndex(new String[] {"tblStyle", "def" });
    
    @Override
    protected void readContent(XmlReader reader)
    {
        final String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean skipReadingNode = false;
        // After skipElement the flag makes the next pass examine the node the reader was left on
        // instead of calling readNext past it.
        while ((skipReadingNode && !reader.isEof()) || reader.readNext())
        {
            skipReadingNode = false;
            // Node type 15 (end element) with the root name ends the list; node type 1 below is a
            // start element.
            if ((reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), rootName)))
            {
                break;
            }
            switch (reader.getNodeType())
            {
                case 1:
                {
                    switch (elementNames.indexOf(reader.getName()))
                    {
                        case 0: // tblStyle
                        {
                            TableStyleElementData tblStyle = new TableStyleElementData(reader);
                            tblStyles.addItem(tblStyle);
                            break;
                        }
                        
                        default:
                        {
                            // Unknown element ignored
                            reader.skipElement();
                            skipReadingNode = true;
                            break;
                        }
                        
                    }
                    
                    break;
                }
                
                default:
                {
                    break;
                }
                
            }
            
        }
        
    }
    
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are skipped.
            if ("xmlns".equals(reader.getAttributePrefix()))
            {
                continue;
            }
            
            boolean anyAttributeIndexed = true;
            // The local name is tried first; the name from resolveName is looked up only when the
            // local name is not def.
            switch (elementNames.indexOf(reader.getAttributeLocalName()))
            {
                case 1: // def
                {
                    // The attribute text is passed to the Guid constructor as read.
                    defaultStyleId = new Guid(reader.getAttributeValue());
                    break;
                }
                
                default:
                {
                    anyAttributeIndexed = false;
                    break;
                }
                
            }
            
            if (anyAttributeIndexed == false)
            {
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 1: // def
                    {
                        defaultStyleId = new Guid(reader.getAttributeValue());
                        break;
                    }
                    
                    default:
                    {
                        break;
                    }
                    
                }
                
            }
            
        }
        
        // Returns the reader to the element so readContent's isEmptyElement check asks about the
        // element, not the last attribute.
        reader.moveToElement();
    }
    
    public TableStyleListElementData(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public TableStyleListElementData()
    {
        initialize();
    }
    
    /// <summary>Sets default values (from schema or otherwise).</summary>
    @Override
    protected void setDefaults()
    {
        // Guid is a value type: copy the empty value into the existing instance
        Guid.EMPTY.CloneTo(this.defaultStyleId);
        this.tblStyles = new List<TableStyleElementData>();
    }
    
    /// <summary>Initializes delegates for adding children.</summary>
    @Override
    protected void initDelegates()
    {
        tblStyleAdder = new TableStyleElementData.Adder(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TableStyleListElementData.AddTblStyleInternal()";
                            }
            @Override
            public TableStyleElementData invoke() {
                                return addTblStyle();
                            }

        };
        tblStyleAppender = new TableStyleElementData.Setter(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TableStyleListElementData.AppendTblStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData)";
                            }


        };
    }
    
    /// <summary>Creates children.</summary>
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name)
    {
        // The prefix argument is not used; the list always goes out under a, and r is declared
        // only when the writer cannot resolve it yet.
        writer.addRelationship("a", name, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        
        // def is written even when it still holds the empty Guid from setDefaults; the value is
        // cloned before conversion, and the converted text is upper-cased and wrapped in braces,
        // so text ab-cd comes out as {AB-CD}.
        writer.setAttributeValue("def", StringExtensions.concat("{", StringExtensions.toUpper(XmlNumberConverter.toString(this.defaultStyleId.Clone())), "}"));
        Iterator tblStyleIterator = tblStyles.iterator();
        try
        {
            while (tblStyleIterator.hasNext())
            {
                ((TableStyleElementData) tblStyleIterator.next()).writeXml("a", writer, "tblStyle");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(tblStyleIterator, IDisposable.class))
            {
                ((IDisposable) tblStyleIterator).dispose();
            }
        }
        
        writer.endElement();
    }
    
    public final TableStyleElementData.Adder getTblStyleAdder()
    {
        return tblStyleAdder;
    }
    
    /**
     * Each call appends one empty style, written after the earlier ones.
     */
    private TableStyleElementData addTblStyle()
    {
        TableStyleElementData value = new TableStyleElementData();
        tblStyles.addItem(value);
        return value;
    }
    
    /**
     * Returns the held instance itself, not a clone.
     */
    public final Guid getDefaultStyleId()
    {
        return defaultStyleId;
    }
    
    public final void setDefaultStyleId(Guid value)
    {
        // Copies into the existing instance instead of replacing the field reference.
        value.CloneTo(this.defaultStyleId);
    }
    
    public final TableStyleElementData[] getTblStyles()
    {
        return tblStyles.toArray(new TableStyleElementData[0]);
    }
}
