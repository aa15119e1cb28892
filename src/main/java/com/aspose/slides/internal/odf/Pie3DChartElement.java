/*
 * Holds the children of a chart element (an optional varyColors flag, any number of ser series,
 * optional dLbls and an optional extLst) and moves them between XML and memory. readContent fills
 * the fields by looking up each child's name in childNames and using its position to choose the
 * field. writeXml emits the children back in that same fixed order. When a tree is built in code,
 * the add methods create children and refuse a second varyColors, dLbls or extLst. Callers reach
 * these methods through delegate objects built in initDelegates and returned by the overridden
 * getters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Pie3DChartElement extends ElementBase
{
    private BooleanElementData varyColors;
    /**
     * Series kept in document order; unlike the single-valued fields it accepts any number of
     * entries. It is created in setDefaults so that readContent and addSer have a list to append
     * to.
     */
    private List<PieSerElementData> sers;
    private DataLabelsElement dLbls;
    private ExtensionListElementData extLst;
    private BooleanElementData.Getter varyColorsFactory;
    private BooleanElementData.Setter varyColorsSetter;
    private SerElementBase.SerFactory serFactory;
    private PieSerElementData.Appender serAppender;
    private DataLabelsElement.Getter dLblsFactory;
    private DataLabelsElement.Setter dLblsSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * The position of each name in this array is the case label used in readContent, so reordering
     * the array changes which field each child name fills.
     */
    private static final NameIndex childNames;

    @Override
    protected void readContent(XmlReader reader)
    {
        // The opening element's name is kept so that the loop stops only at the end tag carrying
        // the same name.
        java.lang.String names;
        names = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children, so every field keeps its default and sers stays
        // empty.
        if (reader.isEmptyElement())
            return;
        boolean skip;
        skip = false;
        // When skip is true the condition short-circuits and hasMore is not called, so the node
        // that reader.skip left current is examined as it stands rather than passed over.
        while (skip || reader.hasMore())
        {
            // node type 15 marks the end of an element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getName(), names))
                break;
            skip = false;
            // node type 1 marks the start of an element
            if (reader.getNodeType() != 1)
                continue;
            // Any name not in childNames goes to the default branch, which skips that whole
            // subtree.
            switch (childNames.indexOf(reader.getName()))
            {
                case 0:
                    // A repeated varyColors, dLbls or extLst found while reading silently replaces
                    // the earlier one, whereas the add methods throw on a second one.
                    varyColors = new BooleanElementData(reader);
                    break;
                case 1:
                    PieSerElementData element = new PieSerElementData(reader);
                    // Each ser child appends, so three ser elements produce a list of three in
                    // document order.
                    sers.addItem(element);
                    break;
                case 2:
                    dLbls = new DataLabelsElement(reader);
                    break;
                case 3:
                    extLst = new ExtensionListElementData(reader);
                    break;
                default:
                    reader.skip();
                    // Marks that the reader already stands on the next node, so the next pass must
                    // not advance it again.
                    skip = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader attributes)
    {
    }

    public Pie3DChartElement(XmlReader reader)
    {
        // Builds the element from XML that already exists; readContent appends to sers, so sers
        // must exist before any child is read.
        readFrom(reader);
    }

    public Pie3DChartElement()
    {
        // Creates an empty element for building in code, to be filled through the add delegates.
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        sers = new List<PieSerElementData>();
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate pairs an identifier string with a call into this instance, which lets
        // outside code create or replace a child without reaching the private fields.
        varyColorsFactory = new BooleanElementData.Getter() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.AddVaryColorsInternal()";
            }
            @Override
            public BooleanElementData get()
            {
                return addVaryColors();
            }
        };
        varyColorsSetter = new BooleanElementData.Setter() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }
            @Override
            public void set(BooleanElementData value)
            {
                setVaryColors(value);
            }
        };
        serFactory = new SerElementBase.SerFactory() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.AddSerInternal()";
            }
            @Override
            public SerElementBase get()
            {
                return addSer();
            }
        };
        serAppender = new PieSerElementData.Appender() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData)";
            }
        };
        dLblsFactory = new DataLabelsElement.Getter() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.AddDLblsInternal()";
            }
            @Override
            public DataLabelsElement get()
            {
                return addDLbls();
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.AddExtLstInternal()";
            }
            @Override
            public ExtensionListBase get()
            {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Pie3DChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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

    @Override
    public void writeXml(java.lang.String prefixB, RelationshipUriResolver prefixS, java.lang.String localName)
    {
        // Opens the element under the caller's prefix and name, and the closing endElement call
        // must stay paired with it. Every child below is written with the prefix c.
        prefixS.addRelationship(prefixB, localName, null);
        // Children are written in childNames order, and absent optional children are left out
        // rather than written empty.
        if (varyColors != null)
            varyColors.writeXml("c", prefixS, "varyColors");
        Iterator iterator = sers.iterator();
        try
        {
            // With no series this loop writes nothing and the element still closes normally.
            while (iterator.hasNext())
            {
                PieSerElementData ser = (PieSerElementData)iterator.next();
                ser.writeXml("c", prefixS, "ser");
            }
        }
        finally
        {
            // release the iterator if it holds resources
            if (Operators.is(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        if (dLbls != null)
            dLbls.writeXml("c", prefixS, "dLbls");
        if (extLst != null)
            extLst.writeXml("c", prefixS, "extLst");
        prefixS.endElement();
    }

    @Override
    public BooleanElementData.Getter getFlagAFactory()
    {
        return varyColorsFactory;
    }

    private BooleanElementData addVaryColors()
    {
        if (varyColors != null)
        {
            // Keeps at most one varyColors; a first call returns the new child so the caller can
            // fill it.
            throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
        } else
        {
            varyColors = new BooleanElementData();
            return varyColors;
        }
    }

    private void setVaryColors(BooleanElementData value)
    {
        // Unlike addVaryColors, this replaces any existing value and accepts null, which drops
        // varyColors from the output of writeXml.
        varyColors = value;
    }

    @Override
    public SerElementBase.SerFactory getItemFactory()
    {
        return serFactory;
    }

    private SerElementBase addSer()
    {
        // No limit applies here; each call adds another series after those already present.
        PieSerElementData element = new PieSerElementData();
        sers.addItem(element);
        return element;
    }

    @Override
    public DataLabelsElement.Getter getPrefixFactory()
    {
        return dLblsFactory;
    }

    private DataLabelsElement addDLbls()
    {
        if (dLbls != null) {
            // At most one dLbls is allowed; a second call throws and leaves the existing one in
            // place.
            throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
        } else {
            dLbls = new DataLabelsElement();
            return dLbls;
        }
    }

    @Override
    public ExtensionListBase.ExtLstSetter2 getLocalNameFactory()
    {
        return extLstSetter;
    }

    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            // A second call throws, so extLst is created only once through this path.
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        } else
        {
            extLst = new ExtensionListElementData();
            return extLst;
        }
    }

    private void setExtLst(ExtensionListBase value)
    {
        // Because of the cast, only an ExtensionListElementData or null can be stored; any other
        // ExtensionListBase subtype fails with ClassCastException.
        extLst = (ExtensionListElementData)value;
    }

    @Override
    public BooleanElementData getFlagA()
    {
        return varyColors;
    }

    @Override
    public SerElementBase[] getItems()
    {
        return sers.toArray(new PieSerElementData[0]);
    }

    @Override
    public DataLabelsElement getPrefix()
    {
        return dLbls;
    }

    @Override
    public ExtensionListBase getLocalName()
    {
        return extLst;
    }

    static 
    {
        // The array order fixes the case numbers: varyColors is 0, ser 1, dLbls 2 and extLst 3.
        childNames = new NameIndex(new java.lang.String[] {
            "varyColors", "ser", "dLbls", "extLst"
        });
    }
}
