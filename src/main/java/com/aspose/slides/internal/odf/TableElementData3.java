/*
 * Reads and writes a DrawingML table element made of an optional tblPr, one tblGrid and any number
 * of tr rows. readContent walks the children and builds a TableProperties, TableGrid or TableRow
 * for each matching element, skipping any other; no attributes are read. writeXml declares the
 * namespaces the table content may use, then writes tblPr if set, the grid and each row in list
 * order under the a prefix. addTblPr and addTr, reached through the delegates returned by
 * getTblPrAdder and getTrAdder, build the same structure from code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>Represents an element with name <c>tbl</c></summary>
public class TableElementData3 extends ElementBase
{
    /**
     * Optional and written only when set; reading a second tblPr replaces the first, while
     * addTblPr throws in that case.
     */
    private TableProperties tblPr;
    
    /**
     * Written without a null check, so it must be set before writeXml, either by createChildren or
     * by a tblGrid child read from XML.
     */
    private TableGrid tblGrid;
    /**
     * Each tr read or added is appended, so rows keep document or call order.
     */
    private List<TableRow> rows;
    
    private TableProperties.TablePropertiesFactory tblPrAdder;
    
    private TableProperties.ExtLstHolder tblPrSetter;
    
    private TableRow.CellAdder trAdder;
    
    private TableRow.CellAppender trAppender;
    
    /**
     * Indexes 0 to 2 select the child kind; any other name gets the default branch and is skipped.
     */
    private static final NameIndex elementNames = new NameIndex(new String[] {"tblPr", "tblGrid", "tr" });
    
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
            // Node type 15 (end element) with the root name ends the table; node type 1 below is a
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
                        case 0: // tblPr
                        {
                            tblPr = new TableProperties(reader);
                            break;
                        }
                        
                        case 1: // tblGrid
                        {
                            tblGrid = new TableGrid(reader);
                            break;
                        }
                        
                        case 2: // tr
                        {
                            TableRow tr = new TableRow(reader);
                            rows.addItem(tr);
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
    
    /**
     * No attributes are read, so any attributes on the table element are ignored.
     */
    private void readAttributes(XmlReader reader)
    {
    }
    
    public TableElementData3(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public TableElementData3()
    {
        initialize();
    }
    
    /// <summary>Sets default values (from schema or otherwise).</summary>
    @Override
    protected void setDefaults()
    {
        // Only the row list is created here; tblPr stays null until read or added.
        this.rows = new List<TableRow>();
    }
    
    /// <summary>Initializes delegates for adding children.</summary>
    @Override
    protected void initDelegates()
    {
        // Creates the properties through addTblPr, which throws when one already exists.
        tblPrAdder = new TableProperties.TablePropertiesFactory(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TableElementData.AddTblPrInternal()";
                            }
            @Override
            public TableProperties create() {
                                return addTblPr();
                            }

        };
        // Only reports its identifier; it does not assign tblPr.
        tblPrSetter = new TableProperties.ExtLstHolder(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TableElementData.SetTblPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePropertiesElementData)";
                            }

        };
        // Each call appends a new empty row through addTr.
        trAdder = new TableRow.CellAdder(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TableElementData.AddTrInternal()";
                            }
            @Override
            public TableRow create() {
                                return addTr();
                            }

        };
        trAppender = new TableRow.CellAppender(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TableElementData.AppendTrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableRowElementData)";
                            }


        };
    }
    
    /// <summary>Creates children.</summary>
    @Override
    protected void createChildren()
    {
        // Gives a table built from code the grid that writeXml writes unconditionally.
        tblGrid = new TableGrid();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name)
    {
        // The prefix argument is not used; the table always goes out under a. The r, m, w, wp and
        // a14 namespaces are each declared only when the writer cannot resolve them yet, so
        // declarations from an outer element are reused.
        writer.addRelationship("a", name, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        
        if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
        {
            writer.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
        }
        
        if (writer.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
        {
            writer.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        }
        
        if (writer.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
        {
            writer.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        }
        
        if (writer.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
        {
            writer.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
        }
        
        // Output order is tblPr, tblGrid, then rows, whatever order the children were read in.
        if (tblPr != null)
        {
            tblPr.writeXml("a", writer, "tblPr");
        }
        tblGrid.writeXml("a", writer, "tblGrid");
        // The iterator is disposed in finally when it implements IDisposable, even if a row write
        // throws.
        Iterator rowIterator = rows.iterator();
        try
        {
            while (rowIterator.hasNext())
            {
                ((TableRow) rowIterator.next()).writeXml("a", writer, "tr");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(rowIterator, IDisposable.class))
            {
                ((IDisposable) rowIterator).dispose();
            }
        }
        writer.endElement();
    }
    
    public final TableProperties.TablePropertiesFactory getTblPrAdder()
    {
        return tblPrAdder;
    }
    
    private TableProperties addTblPr()
    {
        if (this.tblPr != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <tblPr> element can be added.");
        }
        
        TableProperties value = new TableProperties();
        tblPr = value;
        return value;
    }
    
    public final TableRow.CellAdder getTrAdder()
    {
        return trAdder;
    }
    
    /**
     * Rows have no limit; three calls give three rows written in call order.
     */
    private TableRow addTr()
    {
        TableRow value = new TableRow();
        rows.addItem(value);
        return value;
    }
    
    public final TableProperties getTblPr()
    {
        return tblPr;
    }
    
    public final TableGrid getTblGrid()
    {
        return tblGrid;
    }
    
    public final TableRow[] getRows()
    {
        return rows.toArray(new TableRow[0]);
    }
    
    /**
     * Abstract callback whose invoke returns a table; subclasses supply the body.
     */
    public static abstract class TableAdder extends ConversionBase
    {
        public abstract TableElementData3 invoke();
    }
}
