/*
 * Holds the parsed content of a bubble chart element: a list of series, a list of axis ids and
 * optional single children for the vary-colors flag, data labels, 3D flag, bubble scale,
 * negative-bubble flag, size representation and extension list. Content comes either from an
 * XmlReader, where readContent maps each child element name through elementNames to the parser for
 * that child, or from callers building the tree through the delegate objects made in
 * initDelegates. Those delegates forward to the private add and set methods. writeXml then emits
 * the children in one fixed order, whatever order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BubbleChartElementData extends ElementBase
{
    /**
     * Optional children stay null until they are read or added, and writeXml leaves out any child
     * that is still null.
     */
    private BooleanElementData varyColors;
    /**
     * Series in document order; unlike the single-valued children, any number may be read or
     * added.
     */
    private List<BubbleSerParser> sers;
    private DataLabelsElement dLbls;
    private BooleanElementData bubble3D;
    private BubbleScaleElementData bubbleScale;
    private BooleanElementData showNegBubbles;
    private AreaTypeParser sizeRepresents;
    /**
     * getAxIdPrimary and getAxIdSecondary read entries 0 and 1, and writeXml writes only those two
     * entries.
     */
    private List<IntValueParser> axIds;
    private ExtensionListElementData extLst;
    /**
     * Each delegate built in initDelegates wraps one private add or set method so other code can
     * create or attach a child of this element, and reports an identifying string through
     * getDelegateId.
     */
    private BooleanElementData.Getter varyColorsAdder;
    private BooleanElementData.Setter varyColorsSetter;
    private SerElementBase.SerFactory serAdder;
    private BubbleSerParser.DelegateBase serAppender;
    private DataLabelsElement.Getter dLblsAdder;
    private DataLabelsElement.Setter dLblsSetter;
    private BooleanElementData.Getter bubble3DAdder;
    private BooleanElementData.Setter bubble3DSetter;
    private BubbleScaleElementData.BubbleScaleProvider bubbleScaleAdder;
    private BubbleScaleElementData.BubbleScaleSetter bubbleScaleSetter;
    private BooleanElementData.Getter showNegBubblesAdder;
    private BooleanElementData.Setter showNegBubblesSetter;
    private AreaTypeParser.Factory sizeRepresentsAdder;
    private AreaTypeParser.Base sizeRepresentsSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    public BubbleChartElementData(XmlReader reader)
    {
        // Builds the element from the reader through the inherited readFrom.
        readFrom(reader);
    }

    public BubbleChartElementData()
    {
        // Builds an empty element through the inherited initialize, for content added later
        // through the delegates.
        initialize();
    }

    @Override
    protected void initDefaults()
    {
        // Both lists start empty; the single-valued children are left null.
        sers = new List<BubbleSerParser>();
        axIds = new List<IntValueParser>();
    }

    @Override
    protected void initDelegates()
    {
        // Adder delegates call the add methods, which throw if that child already exists; setter
        // delegates replace the child without that check.
        varyColorsAdder = new BooleanElementData.Getter()
        {
            @Override
            public BooleanElementData create()
            {
                return addVaryColors();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddVaryColorsInternal()";
            }
        };

        varyColorsSetter = new BooleanElementData.Setter()
        {
            @Override
            public void apply(BooleanElementData obj)
            {
                setVaryColors(obj);
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }
        };

        serAdder = new SerElementBase.SerFactory()
        {
            @Override
            public SerElementBase create()
            {
                return addSer();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddSerInternal()";
            }
        };

        serAppender = new BubbleSerParser.DelegateBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData)";
            }
        };

        dLblsAdder = new DataLabelsElement.Getter()
        {
            @Override
            public DataLabelsElement get()
            {
                return addDLbls();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddDLblsInternal()";
            }
        };

        dLblsSetter = new DataLabelsElement.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };

        bubble3DAdder = new BooleanElementData.Getter()
        {
            @Override
            public BooleanElementData create()
            {
                return addBubble3D();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddBubble3DInternal()";
            }
        };

        bubble3DSetter = new BooleanElementData.Setter()
        {
            @Override
            public void apply(BooleanElementData obj)
            {
                setBubble3D(obj);
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetBubble3DInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }
        };

        bubbleScaleAdder = new BubbleScaleElementData.BubbleScaleProvider()
        {
            @Override
            public BubbleScaleElementData create()
            {
                return addBubbleScale();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddBubbleScaleInternal()";
            }
        };

        bubbleScaleSetter = new BubbleScaleElementData.BubbleScaleSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetBubbleScaleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleScaleElementData)";
            }
        };

        showNegBubblesAdder = new BooleanElementData.Getter()
        {
            @Override
            public BooleanElementData create()
            {
                return addShowNegBubbles();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddShowNegBubblesInternal()";
            }
        };

        showNegBubblesSetter = new BooleanElementData.Setter()
        {
            @Override
            public void apply(BooleanElementData obj)
            {
                setShowNegBubbles(obj);
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetShowNegBubblesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }
        };

        sizeRepresentsAdder = new AreaTypeParser.Factory()
        {

            @Override
            public AreaTypeParser create()
            {
                return addSizeRepresents();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddSizeRepresentsInternal()";
            }
        };

        sizeRepresentsSetter = new AreaTypeParser.Base()
        {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetSizeRepresentsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SizeRepresentsElementData)";
            }
        };

        extLstAdder = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public ExtensionListBase create()
            {
                return addExtLst();
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.AddExtLstInternal()";
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public void apply(ExtensionListBase obj)
            {
                setExtLst(obj);
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };
    }

    // two axId entries are always present: primary and secondary
    @Override
    protected void addDefaultEntries()
    {
        axIds.addItem(new IntValueParser());
        axIds.addItem(new IntValueParser());
    }

    /**
     * A name's position in this list is its case number in readContent, so inserting a name shifts
     * every later case; a name matching none of the cases goes to the default branch and is
     * skipped.
     */
    private static final NameIndex elementNames = new NameIndex("varyColors", "ser", "dLbls", "bubble3D",
        "bubbleScale", "showNegBubbles", "sizeRepresents", "axId", "extLst");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembers this element's own name so the loop ends only at an end tag with that name.
        String end = reader.getLocalName();
        readAttributes(reader);

        // A self-closing element has no children, so reading stops after the attributes.
        if (reader.isEmptyElement())
            return;
        boolean skip = false;
        // after skip() the reader already stands on the next node, so read() is not called again;
        // node type 15 is an end element, 1 is a start element
        while ((skip && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), end)))
        {
            // Cleared on every pass so that only a skip in the current pass stops the next read.
            skip = false;
            // Text, whitespace and end tags of children fall through without action.
            if (reader.getNodeType() == 1)
            {
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        // A repeated single-valued child replaces the earlier one, so the last
                        // occurrence wins; the same holds for the other single children below.
                        varyColors = new BooleanElementData(reader);
                        break;
                    }
                    case 1:
                    {
                        // Each ser element is appended, so series keep document order.
                        BubbleSerParser ser = new BubbleSerParser(reader);
                        sers.addItem(ser);
                        break;
                    }
                    case 2:
                    {
                        dLbls = new DataLabelsElement(reader);
                        break;
                    }
                    case 3:
                    {
                        bubble3D = new BooleanElementData(reader);
                        break;
                    }
                    case 4:
                    {
                        bubbleScale = new BubbleScaleElementData(reader);
                        break;
                    }
                    case 5:
                    {
                        showNegBubbles = new BooleanElementData(reader);
                        break;
                    }
                    case 6:
                    {
                        sizeRepresents = new AreaTypeParser(reader);
                        break;
                    }
                    case 7:
                    {
                        // Each axId read is appended after whatever the list already holds.
                        IntValueParser ax = new IntValueParser(reader);
                        axIds.addItem(ax);
                        break;
                    }
                    case 8:
                    {
                        extLst = new ExtensionListElementData(reader);
                        break;
                    }
                    default:
                    {
                        // Skips the whole unknown subtree, which leaves the reader on the
                        // following node; the flag makes the loop condition examine that node
                        // without another read.
                        reader.skip();
                        skip = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads nothing, because no attributes of this element are handled.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String relTag)
    {
        // Children are written between this resolver call and writeEndElement, each under the "c"
        // prefix whatever prefix was passed in.
        resolver.addRelationship(prefix, relTag, null);
        if (varyColors != null)
            varyColors.writeXml("c", resolver, "varyColors");
        // Series are written in list order.
        Iterator iterator = sers.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((BubbleSerParser) iterator.next()).writeXml("c", resolver, "ser");
            }
        }
        finally
        {
            // Runs even if a series write throws, and disposes the iterator when it implements
            // IDisposable.
            if (Operators.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        if (dLbls != null)
            dLbls.writeXml("c", resolver, "dLbls");
        if (bubble3D != null)
            bubble3D.writeXml("c", resolver, "bubble3D");
        if (bubbleScale != null)
            bubbleScale.writeXml("c", resolver, "bubbleScale");
        if (showNegBubbles != null)
            showNegBubbles.writeXml("c", resolver, "showNegBubbles");
        if (sizeRepresents != null)
            sizeRepresents.writeXml("c", resolver, "sizeRepresents");
        // Both axis ids are written unconditionally, so axIds must hold at least two entries at
        // write time.
        getAxIdPrimary().writeXml("c", resolver, "axId");
        getAxIdSecondary().writeXml("c", resolver, "axId");
        if (extLst != null)
            extLst.writeXml("c", resolver, "extLst");
        resolver.writeEndElement();
    }

    @Override
    public BooleanElementData.Getter getVaryColorsDelegate()
    {
        return varyColorsAdder;
    }

    /**
     * Allows at most one varyColors child: a second call throws, while setVaryColors replaces the
     * child freely.
     */
    private BooleanElementData addVaryColors()
    {
        if (varyColors != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "varyColors" + "> element can be added.");

        // The new child is empty and is returned so the caller can fill it.
        varyColors = new BooleanElementData();
        return varyColors;
    }

    private void setVaryColors(BooleanElementData value)
    {
        varyColors = value;
    }

    @Override
    public SerElementBase.SerFactory getSerDelegate()
    {
        return serAdder;
    }

    /**
     * Series have no limit: every call appends a new empty series and returns it for the caller to
     * fill.
     */
    private SerElementBase addSer()
    {
        BubbleSerParser elem = new BubbleSerParser();
        sers.addItem(elem);
        return elem;
    }

    @Override
    public DataLabelsElement.Getter getDLblsDelegate()
    {
        return dLblsAdder;
    }

    /**
     * Follows the same at-most-one rule as addVaryColors, with a message naming dLbls.
     */
    private DataLabelsElement addDLbls()
    {
        if (dLbls != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "dLbls" + "> element can be added.");

        dLbls = new DataLabelsElement();
        return dLbls;
    }

    private BooleanElementData addBubble3D()
    {
        if (bubble3D != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "bubble3D" + "> element can be added.");

        bubble3D = new BooleanElementData();
        return bubble3D;
    }

    private void setBubble3D(BooleanElementData value)
    {
        bubble3D = value;
    }

    @Override
    public BubbleScaleElementData.BubbleScaleProvider getBubbleScaleDelegate()
    {
        return bubbleScaleAdder;
    }

    private BubbleScaleElementData addBubbleScale()
    {
        if (bubbleScale != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "bubbleScale" + "> element can be added.");

        bubbleScale = new BubbleScaleElementData();
        return bubbleScale;
    }

    @Override
    public BooleanElementData.Getter getShowNegBubblesDelegate()
    {
        return showNegBubblesAdder;
    }

    private BooleanElementData addShowNegBubbles()
    {
        if (showNegBubbles != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "showNegBubbles" + "> element can be added.");

        showNegBubbles = new BooleanElementData();
        return showNegBubbles;
    }

    private void setShowNegBubbles(BooleanElementData value)
    {
        showNegBubbles = value;
    }

    @Override
    public AreaTypeParser.Factory getSizeRepresentsDelegate()
    {
        return sizeRepresentsAdder;
    }

    private AreaTypeParser addSizeRepresents()
    {
        if (sizeRepresents != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "sizeRepresents" + "> element can be added.");

        sizeRepresents = new AreaTypeParser();
        return sizeRepresents;
    }

    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstDelegate()
    {
        return extLstSetter;
    }

    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <" + "extLst" + "> element can be added.");

        extLst = new ExtensionListElementData();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value)
    {
        // The cast means only ExtensionListElementData can be stored; any other ExtensionListBase
        // subtype causes a ClassCastException.
        extLst = (ExtensionListElementData)value;
    }

    @Override
    public BooleanElementData getVaryColors()
    {
        return varyColors;
    }
    @Override
    public SerElementBase[] getSers()
    {
        // Returns the series in insertion order as an array typed to the base SerElementBase.
        return sers.toArray(new BubbleSerParser[0]);
    }
    @Override
    public DataLabelsElement getDLbls()
    {
        return dLbls;
    }
    @Override
    public BooleanElementData getBubble3D()
    {
        return bubble3D;
    }
    @Override
    public BubbleScaleElementData getBubbleScale()
    {
        return bubbleScale;
    }
    @Override
    public BooleanElementData getShowNegBubbles()
    {
        return showNegBubbles;
    }
    @Override
    public AreaTypeParser getSizeRepresents()
    {
        return sizeRepresents;
    }
    @Override
    public IntValueParser getAxIdPrimary()
    {
        // Reads position 0 of axIds, the first entry in the list.
        return axIds.get_Item(0);
    }
    @Override
    public IntValueParser getAxIdSecondary()
    {
        // Reads position 1 of axIds, the second entry in the list.
        return axIds.get_Item(1);
    }

    @Override
    public ExtensionListBase getExtLst()
    {
        return extLst;
    }
}
