/*
 * Reads and writes a marker made of up to four optional children: a symbol style, a size, shape
 * properties and an extension list. readContent walks the child elements of the current XML
 * element, builds each known child from the reader and skips any other. writeXml emits the
 * non-null children in a fixed order under the "c" prefix. initDelegates wraps the private add and
 * set methods in adapter objects that public getters expose, letting other code create a child
 * once or replace it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Marker settings.
 
*/
public class MarkerElement extends ElementBase
{

    /**
     Instantiates attached element MarkerStyle factory
    
    */
    private MarkerStyleElementData.MarkerStyleFactory symbolAdder;
    /**
     Setup attached element MarkerStyle setter
    
    */
    private MarkerStyleElementData.MarkerStyleSetter symbolSetter;
    /**
     Instantiates attached element MarkerSize factory
    
    */
    private MarkerSizeElement.ValueFactory sizeAdder;
    /**
     Setup attached element MarkerSize setter
    
    */
    private MarkerSizeElement.ValueSetter sizeSetter;
    /**
     Instantiates attached element ShapeProperties factory
    
    */
    private ShapePropertiesElementData.Getter spPrAdder;
    /**
     Setup attached element ShapeProperties setter
    
    */
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    /**
     Instantiates attached element Ext factory
    
    */
    private ExtensionListBase.ExtLstFactory extLstAdder;
    /**
     Setup attached element Ext setter
    
    */
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
    
     Reads content elements from the xml reader.
    
     @param reader The xml reader.
    */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop can stop at this element's own closing node rather than at a closing
        // node with another name.
        String name = reader.getName();
        readAttributes(reader);

        // A self-closing marker has no content; returning here leaves every child slot unchanged,
        // and because readAttributes is empty the reader has not moved.
        if (reader.isEmptyElement())
        {
            return;
        }

        // Same skip handling as in the other elements: after reader.skip() the reader already sits
        // on the next node, so the flag stops the loop from calling read() and moving past that
        // node.
        boolean SkipRead = false;
        while (SkipRead && !reader.isEof() || reader.read())
        {
            SkipRead = false;
            if (reader.getNodeType() == 15 && StringExtensions.isSameName(reader.getName(), name))
            {
                break;
            }

            if (reader.getNodeType() == 1)
            {
                // Case numbers follow the order in childNames: "symbol" is 0, "size" 1, "spPr" 2
                // and "extLst" 3. A repeated child replaces the earlier one.
                switch (childNames.indexOf(reader.getName()))
                {
                    case 0:
                        symbol = new MarkerStyleElementData(reader);
                        break;
                    case 1:
                        size = new MarkerSizeElement(reader);
                        break;
                    case 2:
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    case 3:
                        extLst = new ExtensionListElementData(reader);
                        break;
                    default:
                        // An unrecognised child is skipped together with its whole subtree.
                        reader.skip();
                        SkipRead = true;
                        break;
                }

            }

        }

    }

    /**
    
     Reads attributes from the xml reader.
    
     @param reader The xml reader.
    */
    private void readAttributes(XmlReader reader)
    {
    }

    /**
     * Builds the marker from the reader through the base readFrom path.
     */
    public MarkerElement(XmlReader reader)
    {
        this.readFrom(reader);
    }

    /**
     * Used when building a marker in code; the children are then supplied through the adders and
     * setters.
     */
    public MarkerElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    /**
     * Each adapter captures this element, so its get or set acts on the marker that created it.
     * Each get forwards to the matching add method and so inherits its one-instance rule.
     */
    @Override
    protected void initDelegates()
    {
        symbolAdder = new MarkerStyleElementData.MarkerStyleFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.AddSymbolInternal()";
            }

            @Override
            public MarkerStyleElementData get()
            {
                return addSymbol();
            }

        };
        symbolSetter = new MarkerStyleElementData.MarkerStyleSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.SetSymbolInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerStyleElementData)";
            }

        };
        sizeAdder = new MarkerSizeElement.ValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.AddSizeInternal()";
            }

            @Override
            public MarkerSizeElement get()
            {
                return addSize();
            }

        };
        sizeSetter = new MarkerSizeElement.ValueSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.SetSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerSizeElementData)";
            }

        };
        spPrAdder = new ShapePropertiesElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get()
            {
                return addSpPr();
            }

        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData g)
            {
                // Replaces spPr directly, without the check in addSpPr, so it works whether or not
                // a spPr already exists.
                setSpPr(g);
            }

        };
        extLstAdder = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase get()
            {
                return addExtLst();
            }

        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value)
            {
                setExtLst(value);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Child slots; any that are null are left out by writeXml.
     */
    private MarkerStyleElementData symbol;

    private MarkerSizeElement size;

    private ShapePropertiesElementData spPr;

    private ExtensionListElementData extLst;

    /**
     * A name's position here is the case number used by readContent, so reordering this list
     * without the switch would store children in the wrong fields.
     */
    private static final NameIndex childNames = new NameIndex("symbol", "size", "spPr", "extLst");

    /**
     * Children are written in the order symbol, size, spPr, extLst, however they were read or
     * added; a null slot produces nothing.
     */
    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(ns, name, null);
        if (symbol != null)
        {
            symbol.writeXml("c", resolver, "symbol");
        }

        if (size != null)
        {
            size.writeXml("c", resolver, "size");
        }

        if (spPr != null)
        {
            spPr.writeXml("c", resolver, "spPr");
        }

        if (extLst != null)
        {
            extLst.writeXml("c", resolver, "extLst");
        }

        resolver.endElement();
    }

    public final MarkerStyleElementData.MarkerStyleFactory getSymbolAdder()
    {
        return symbolAdder;
    }

    /**
     * Creates and stores an empty MarkerStyleElementData for the caller to fill. It throws if a
     * symbol is already present, including one read from XML.
     */
    private MarkerStyleElementData addSymbol()
    {
        if (symbol != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <symbol> element can be added.");
        }

        symbol = new MarkerStyleElementData();
        return symbol;
    }

    public final MarkerSizeElement.ValueFactory getSizeAdder()
    {
        return sizeAdder;
    }

    /**
     * The new MarkerSizeElement is built with its no-argument constructor and returned so the
     * caller can set its value.
     */
    private MarkerSizeElement addSize()
    {
        if (size != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <size> element can be added.");
        }

        size = new MarkerSizeElement();
        return size;
    }

    public final ShapePropertiesElementData.Getter getSpPrAdder()
    {
        return spPrAdder;
    }

    private ShapePropertiesElementData addSpPr()
    {
        if (spPr != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }

        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData spPr)
    {
        this.spPr = spPr;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }

    /**
     * Throws once extLst has been filled by any path: readContent, this method, or setExtLst with
     * a non-null value.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * A value of another ExtensionListBase subclass fails the cast with ClassCastException; null
     * clears the slot.
     */
    private void setExtLst(ExtensionListBase value)
    {
        extLst = (ExtensionListElementData) value;
    }

    public final MarkerStyleElementData getSymbol()
    {
        return symbol;
    }

    public final MarkerSizeElement getSize()
    {
        return size;
    }

    public final ShapePropertiesElementData getSpPr()
    {
        return spPr;
    }

    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }

    public static abstract class MarkerSetter extends ConversionBase
    {
    }

    /**
     * Abstract adapter whose get yields a MarkerElement.
     */
    public static abstract class MarkerFactory extends ConversionBase
    {
        public abstract MarkerElement get();
    }
}
