/*
 * Holds the children of a bar chart XML element, reads them from an XmlReader and writes them back
 * in a fixed order. readContent walks the child nodes and matches each local name against
 * ELEMENT_NAMES to build the matching object. Single children go into fields; repeated ones (ser,
 * serLines, axId) go into lists; unknown children are skipped. An object built in code gets a bar
 * direction and two axis ids from createChildren, and optional children are added through delegate
 * objects whose create methods refuse a second copy. writeXml emits the children in schema order
 * and leaves out null optional parts.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * The overridden accessors with generic names (getOwner, getFlagA, getFlagC, getPrefix,
 * skipElement, getTextValue, getListA, getFirstChild, getSecondChild, getLocalName) expose these
 * children to code working on the base type, so go by what each one returns rather than by its
 * name.
 */
public class BarChartElementData extends ElementBase {
    /**
     * writeXml writes this with no null check, so it must be set. createChildren sets it for
     * objects built in code; readContent sets it only when a barDir child is present.
     */
    private BarDirectionParser barDirElement;
    private GroupingParser groupingElement;
    private BooleanElementData varyColorsElement;
    /**
     * Series in the order they were read or added. setDefaults creates the list empty; readContent
     * and addSer append to it.
     */
    private List<BarSerElementData> serElements;
    private DataLabelsElement dLblsElement;
    private GapAmountElementData gapWidthElement;
    private ByteAttribute overlapElement;
    private List<ShapePropertiesContainer> serLinesElements;
    /**
     * Axis ids. writeXml reads indexes 0 and 1, so at least two entries must exist, and only those
     * two are written.
     */
    private List<IntValueParser> axIdElements;
    private ExtensionListElementData extLstElement;
    /**
     * Delegate objects built in initDelegates. The getters call the private create and add methods
     * below, and the varyColors and extLst setters forward to setVaryColors and setExtLst.
     */
    private GroupingParser.GroupingGetter groupingGetter;
    private GroupingParser.GroupingSetter groupingSetter;
    private BooleanElementData.Getter varyColorsGetter;
    private BooleanElementData.Setter varyColorsSetter;
    private SerElementBase.SerFactory serFactory;
    private BarSerElementData.Appender appendSerSetter;
    private DataLabelsElement.Getter dLblsGetter;
    private DataLabelsElement.Setter dLblsSetter;
    private GapAmountElementData.ValueFactory gapWidthGetter;
    private GapAmountElementData.ValueSetter gapWidthSetter;
    private ByteAttribute.Factory overlapGetter;
    private ByteAttribute.Options overlapSetter;
    private ShapePropertiesContainer.ShapePropertiesContainerFactory serLinesGetter;
    private ShapePropertiesContainer.ShapePropertiesContainerSetter serLinesSetter;
    private ExtensionListBase.ExtLstFactory extLstGetter;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * The position of each name is the case number in readContent's switch, so reordering the
     * names changes which class parses which child.
     */
    private final static NameIndex ELEMENT_NAMES;

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can tell this element's own end tag apart from nested content.
        String refName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children and no end tag to wait for, so reading stops after the
        // attributes.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean processed = false;
        // After reader.skip() the reader already rests on the following node, so processed makes
        // the loop inspect that node instead of reading past it. Otherwise read() advances, and
        // the loop ends when read() returns false.
        while ((processed && !reader.isEof()) || reader.read()) {
            // Node type 15 is an end tag; only one with this element's own local name ends the
            // loop.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), refName)) {
                break;
            }

            processed = false;
            switch (reader.getNodeType()) {
                // Only element nodes (type 1) are dispatched. Text, whitespace and other node
                // kinds fall through, and the next read() moves on.
                case 1:
                    switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                        case 0:
                            // A repeated single-valued child simply replaces the earlier one here,
                            // whereas the create methods throw on a second copy.
                            barDirElement = new BarDirectionParser(reader);
                            break;
                        case 1:
                            groupingElement = new GroupingParser(reader);
                            break;
                        case 2:
                            varyColorsElement = new BooleanElementData(reader);
                            break;
                        case 3:
                            BarSerElementData ser = new BarSerElementData(reader);
                            // Series, serLines and axId entries accumulate in the lists made by
                            // setDefaults, in document order.
                            serElements.addItem(ser);
                            break;
                        case 4:
                            dLblsElement = new DataLabelsElement(reader);
                            break;
                        case 5:
                            gapWidthElement = new GapAmountElementData(reader);
                            break;
                        case 6:
                            overlapElement = new ByteAttribute(reader);
                            break;
                        case 7:
                            ShapePropertiesContainer serLine = new ShapePropertiesContainer(reader);
                            serLinesElements.addItem(serLine);
                            break;
                        case 8:
                            IntValueParser axId = new IntValueParser(reader);
                            axIdElements.addItem(axId);
                            break;
                        case 9:
                            extLstElement = new ExtensionListElementData(reader);
                            break;
                        default:
                            // An unknown child is skipped whole, including its descendants.
                            reader.skip();
                            processed = true;
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * No attributes of this element are kept, so nothing is read here.
     */
    private void readAttributes(XmlReader reader) {
    }

    /**
     * Builds the object from the element under the reader, through readFrom.
     */
    public BarChartElementData(XmlReader reader) {
        readFrom(reader);
    }

    public BarChartElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The lists must exist before readContent or the add methods run, because both append to
        // them without a null check.
        serElements = new List<BarSerElementData>();
        serLinesElements = new List<ShapePropertiesContainer>();
        axIdElements = new List<IntValueParser>();
    }

    @Override
    protected void initDelegates() {
        // The getDelegateId string names each delegate. getParser goes through createGrouping, so
        // it throws once grouping is set.
        groupingGetter = new GroupingParser.GroupingGetter() {

            public GroupingParser getParser() {
                return createGrouping();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddGroupingInternal()";
            }
        };
        groupingSetter = new GroupingParser.GroupingSetter() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.SetGroupingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarGroupingElementData)";
            }
        };
        // get goes through createVaryColors; set replaces the field outright.
        varyColorsGetter = new BooleanElementData.Getter() {

            public BooleanElementData get() {
                return createVaryColors();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddVaryColorsInternal()";
            }
        };
        varyColorsSetter = new BooleanElementData.Setter() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            public void set(BooleanElementData booleanElementDataParser) {
                setVaryColors(booleanElementDataParser);
            }
        };
        // Unlike the single-child factories, this one never refuses: each create call appends
        // another series through addSer.
        serFactory = new SerElementBase.SerFactory() {

            public SerElementBase create() {
                return addSer();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddSerInternal()";
            }
        };
        appendSerSetter = new BarSerElementData.Appender() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData)";
            }
        };
        dLblsGetter = new DataLabelsElement.Getter() {

            public DataLabelsElement get() {
                return createDLbls();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddDLblsInternal()";
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        gapWidthGetter = new GapAmountElementData.ValueFactory() {

            public GapAmountElementData create() {
                return createGapWidth();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddGapWidthInternal()";
            }
        };
        gapWidthSetter = new GapAmountElementData.ValueSetter() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.SetGapWidthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
            }
        };
        overlapGetter = new ByteAttribute.Factory() {

            public ByteAttribute create() {
                return createOverlap();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddOverlapInternal()";
            }
        };
        overlapSetter = new ByteAttribute.Options() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.SetOverlapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_OverlapElementData)";
            }
        };
        // Like the series factory, each create call appends another entry, here to serLines.
        serLinesGetter = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {

            public ShapePropertiesContainer create() {
                return addSerLines();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddSerLinesInternal()";
            }
        };
        serLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerSetter() {

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AppendSerLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };
        extLstGetter = new ExtensionListBase.ExtLstFactory() {

            public ExtensionListBase create() {
                return createExtLst();
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.AddExtLstInternal()";
            }
        };
        // Hands any ExtensionListBase to setExtLst, which casts it to ExtensionListElementData.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {

            public void set(ExtensionListBase extensionListBase) {
                setExtLst(extensionListBase);
            }

            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // Required children for a chart built in code: a bar direction and two axis id entries,
        // all of which writeXml reads without checks.
        barDirElement = new BarDirectionParser();
        axIdElements.addItem(new IntValueParser());
        axIdElements.addItem(new IntValueParser());
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        // Opens the element. Every child below is written before endElement closes it, in the
        // order of these calls.
        writer.addRelationship(ns, name, null);
        barDirElement.writeXml("c", writer, "barDir");
        if (groupingElement != null) {
            groupingElement.writeXml("c", writer, "grouping");
        }
        if (varyColorsElement != null) {
            varyColorsElement.writeXml("c", writer, "varyColors");
        }
        // Series go out in list order. The iterator is disposed in finally when it implements
        // IDisposable, even if a write throws.
        Iterator<BarSerElementData> serIter = serElements.iterator();
        try {
            while (serIter.hasNext()) {
                BarSerElementData item = serIter.next();
                item.writeXml("c", writer, "ser");
            }
        } finally {
            if (TypeChecks.isInstance(serIter, IDisposable.class)) {
                ((IDisposable) serIter).dispose();
            }
        }
        if (dLblsElement != null) {
            dLblsElement.writeXml("c", writer, "dLbls");
        }
        if (gapWidthElement != null) {
            gapWidthElement.writeXml("c", writer, "gapWidth");
        }
        if (overlapElement != null) {
            overlapElement.writeXml("c", writer, "overlap");
        }
        // serLines entries follow overlap and precede the axis ids, again with the iterator
        // disposed in finally.
        Iterator<ShapePropertiesContainer> serLineIter = serLinesElements.iterator();
        try {
            while (serLineIter.hasNext()) {
                ShapePropertiesContainer serLine = serLineIter.next();
                serLine.writeXml("c", writer, "serLines");
            }
        } finally {
            if (TypeChecks.isInstance(serLineIter, IDisposable.class)) {
                ((IDisposable) serLineIter).dispose();
            }
        }
        // Exactly two axId elements are written, from list indexes 0 and 1.
        getFirstChild().writeXml("c", writer, "axId");
        getSecondChild().writeXml("c", writer, "axId");
        if (extLstElement != null) {
            extLstElement.writeXml("c", writer, "extLst");
        }
        writer.endElement();
    }

    @Override
    public BooleanElementData.Getter getFlagAFactory() {
        return varyColorsGetter;
    }

    /**
     * Throws if varyColors already exists, so a second call on the same object fails. The new
     * element is stored before it is returned, so writeXml includes it.
     */
    private BooleanElementData createVaryColors() {
        if (varyColorsElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
        }
        varyColorsElement = new BooleanElementData();
        return varyColorsElement;
    }

    /**
     * Unlike createVaryColors, this replaces any existing value; null removes the element from the
     * output.
     */
    private void setVaryColors(BooleanElementData varyColors) {
        varyColorsElement = varyColors;
    }

    @Override
    public GapAmountElementData.ValueFactory getFlagCFactory() {
        return gapWidthGetter;
    }

    /**
     * Same once-only rule as createVaryColors. The new gap width starts at its own default of 150.
     */
    private GapAmountElementData createGapWidth() {
        if (gapWidthElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <gapWidth> element can be added.");
        }
        gapWidthElement = new GapAmountElementData();
        return gapWidthElement;
    }

    @Override
    public SerElementBase.SerFactory getItemFactory() {
        return serFactory;
    }

    /**
     * No limit applies: each call appends a new series at the end of the list and returns it for
     * filling.
     */
    private SerElementBase addSer() {
        BarSerElementData ser = new BarSerElementData();
        serElements.addItem(ser);
        return ser;
    }

    @Override
    public DataLabelsElement.Getter getPrefixFactory() {
        return dLblsGetter;
    }

    /**
     * Throws on a second call, like the other single-child create methods.
     */
    private DataLabelsElement createDLbls() {
        if (dLblsElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
        }
        dLblsElement = new DataLabelsElement();
        return dLblsElement;
    }

    /**
     * Returns the bar direction child.
     */
    @Override
    public BarDirectionParser getOwner() {
        return barDirElement;
    }

    public final GroupingParser getGrouping() {
        return groupingElement;
    }

    @Override
    public BooleanElementData getFlagA() {
        return varyColorsElement;
    }

    /**
     * Returns the series as a BarSerElementData array in list order; an empty list gives an empty
     * array.
     */
    @Override
    public SerElementBase[] getItems() {
        return serElements.toArray(new BarSerElementData[0]);
    }

    @Override
    public DataLabelsElement getPrefix() {
        return dLblsElement;
    }

    @Override
    public GapAmountElementData getFlagC() {
        return gapWidthElement;
    }

    /**
     * Returns the overlap child, or null when it is absent.
     */
    @Override
    public ByteAttribute skipElement() {
        return overlapElement;
    }

    public final GroupingParser.GroupingGetter getGroupingFactory() {
        return groupingGetter;
    }

    /**
     * Throws if grouping is already set; otherwise stores and returns a new one.
     */
    private GroupingParser createGrouping() {
        if (groupingElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <grouping> element can be added.");
        }
        groupingElement = new GroupingParser();
        return groupingElement;
    }

    /**
     * Returns the overlap factory, which goes through createOverlap.
     */
    @Override
    public ByteAttribute.Factory getTextValue() {
        return overlapGetter;
    }

    private ByteAttribute createOverlap() {
        if (overlapElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <overlap> element can be added.");
        }
        overlapElement = new ByteAttribute();
        return overlapElement;
    }

    @Override
    public ShapePropertiesContainer.ShapePropertiesContainerFactory getListAFactory() {
        return serLinesGetter;
    }

    /**
     * Appends and returns a new serLines entry; repeated calls add more.
     */
    private ShapePropertiesContainer addSerLines() {
        ShapePropertiesContainer serLine = new ShapePropertiesContainer();
        serLinesElements.addItem(serLine);
        return serLine;
    }

    @Override
    public ShapePropertiesContainer[] getListA() {
        return serLinesElements.toArray(new ShapePropertiesContainer[0]);
    }

    /**
     * Returns index 0 of the axis id list, which writeXml writes as the first axId.
     */
    @Override
    public IntValueParser getFirstChild() {
        return axIdElements.get_Item(0);
    }

    /**
     * Returns index 1, the second axId written.
     */
    @Override
    public IntValueParser getSecondChild() {
        return axIdElements.get_Item(1);
    }

    /**
     * Throws if extLst already exists, whether it was read, created or set.
     */
    private ExtensionListBase createExtLst() {
        if (extLstElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLstElement = new ExtensionListElementData();
        return extLstElement;
    }

    /**
     * Returns the extLst setter.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getLocalNameFactory2() {
        return extLstSetter;
    }

    /**
     * The cast means an ExtensionListBase of another subtype fails with ClassCastException. null
     * passes the cast and clears extLst.
     */
    private void setExtLst(ExtensionListBase extensionListBase) {
        extLstElement = (ExtensionListElementData) extensionListBase;
    }

    @Override
    public ExtensionListBase getLocalName() {
        return extLstElement;
    }

    static  {
        ELEMENT_NAMES = new NameIndex("barDir", "grouping", "varyColors", "ser", "dLbls", "gapWidth", "overlap", "serLines", "axId", "extLst");
    }
}
