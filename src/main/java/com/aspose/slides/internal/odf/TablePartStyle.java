/*
 * Holds the two optional parts of a table part style, a text style (tcTxStyle) and a cell style
 * (tcStyle), and reads and writes them as XML children. readContent keeps the last tcTxStyle and
 * the last tcStyle it meets and skips other children. writeXml emits whichever parts are present,
 * text style first. The factory delegates built in initDelegates create each part at most once and
 * throw on a second add, while the setter delegates only supply an id.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.ConversionBase;

public class TablePartStyle extends BaseElement
{
    public TablePartStyle(XmlReader reader)
    {
        readFrom(reader);
    }

    public TablePartStyle()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void createChildren()
    {
    }
	    
    @Override
    protected void initDelegates()
    {
        textStyleFactory = new TableStyleTextStyle.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData.AddTcTxStyleInternal()";
            }
            
            @Override
            public TableStyleTextStyle create()
            {
                return addTextStyleInternal();
            }
        };
        textStyleSetter = new TableStyleTextStyle.ExtLstSetterBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData.SetTcTxStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleTextStyleElementData)";
            }
        };
        cellStyleFactory = new TableStyleCellStyleParser.ElementGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData.AddTcStyleInternal()";
            }
            
            @Override
            public TableStyleCellStyleParser create()
            {
                return addCellStyleInternal();
            }
        };
        cellStyleSetter = new TableStyleCellStyleParser.ElementSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData.SetTcStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleCellStyleElementData)";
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
            visited = false;
            if (reader.getNodeType() == 1)
            {
                // A repeated tcTxStyle or tcStyle in the XML replaces the earlier one without
                // error, whereas addTextStyleInternal and addCellStyleInternal throw when their
                // part already exists.
                switch (tcTxStyleKey.indexOf(reader.getLocalName()))
                {
                    case 0: // tcTxStyle
                        textStyle = new TableStyleTextStyle(reader);
                        break;
                    case 1: // tcStyle
                        cellStyle = new TableStyleCellStyleParser(reader);
                        break;
                    default:
                        // skip() leaves the reader on the node after the unknown subtree, so
                        // visited keeps the loop condition from reading past that node.
                        reader.skip();
                        visited = true;
                        break;
                }
            }
        }
    }
	    
    /**
     * No attributes of the part style element are kept.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        // A null part is left out, so a style with neither part writes an element with no
        // children.
        if(textStyle != null)
        {
            textStyle.writeXml("a", resolver, "tcTxStyle");
        }
        if(cellStyle != null)
        {
            cellStyle.writeXml("a", resolver, "tcStyle");
        }
        resolver.endElement();
    }
	    
    /**
     * Throws when a text style already exists, whether it was read from XML or added earlier;
     * otherwise it creates, stores and returns the new one for the caller to fill.
     */
    private TableStyleTextStyle addTextStyleInternal()
    {
        if((textStyle) != null)
        {
            throw new Exception("Only one <tcTxStyle> element can be added.");
        }

        this.textStyle = new TableStyleTextStyle();
        return this.textStyle;
    }
	    
    /**
     * Same single-instance rule as addTextStyleInternal, applied to the cell style.
     */
    private TableStyleCellStyleParser addCellStyleInternal()
    {
        if((cellStyle) != null)
        {
            throw new Exception("Only one <tcStyle> element can be added.");
        }

        this.cellStyle = new TableStyleCellStyleParser();
        return cellStyle;
    }

	    
    private static final NameIndex tcTxStyleKey = new NameIndex(
        "tcTxStyle", "tcStyle");

    private TableStyleTextStyle textStyle;
    private TableStyleCellStyleParser cellStyle;

        
    public final TableStyleTextStyle.ElementFactory getTextStyleFactory()
    {
        return textStyleFactory;
    }

    public final TableStyleCellStyleParser.ElementGetter getCellStyleFactory()
    {
        return cellStyleFactory;
    }

    public final TableStyleTextStyle getTextStyle()
    {
        return textStyle;
    }

    public final TableStyleCellStyleParser getCellStyle()
    {
        return cellStyle;
    }
	        
    private TableStyleTextStyle.ElementFactory textStyleFactory;
    private TableStyleTextStyle.ExtLstSetterBase textStyleSetter;
    private TableStyleCellStyleParser.ElementGetter cellStyleFactory;
    private TableStyleCellStyleParser.ElementSetter cellStyleSetter;

    /**
     * Delegate types for a containing element; the factory variant's create returns a
     * TablePartStyle for that element to fill.
     */
    public abstract static class TablePartStyleSetter  extends ConversionBase
    {
    }

    public abstract static class TablePartStyleFactory  extends ConversionBase
    {
        public abstract TablePartStyle create();
    }
}
