/*
 * Reads and writes an area-chart element. parseElement walks the child nodes of the element the
 * reader is on and hands each one to a child object, chosen by its position in the childOrder name
 * list. writeXml emits the stored children back out in that same fixed order under the "c" prefix.
 * setDefaults creates the sers and axIds lists, and they must exist before either path runs,
 * because both paths append to them. initDelegates builds factory and setter objects whose add
 * methods create single children on demand and refuse a second one, while series can be added any
 * number of times.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

// -- CT_AreaChart
public class AreaChartParser extends ByteBuffer2 {
    /**
     * Single-valued children stay null until parsed or added, and writeXml omits any that are
     * null.
     */
    private StandardTypeElementData grouping;
    private BooleanElementData varyColors;
    /**
     * Holds every ser child in document order. Parsing and addSer both append, so repeated series
     * elements accumulate rather than replace one another.
     */
    private List<SerElement> sers;
    private DataLabelsElement dLbls;
    private ShapePropertiesContainer dropLines;
    /**
     * writeXml and the two child getters read only indexes 0 and 1, so the list must hold at least
     * two entries before they are called. Entries beyond the second are kept but never written.
     */
    private List<IntValueParser> axIds;

    private ExtensionListElementData extLst;

    @Override
    protected void parseElement(XmlReader reader) {
        // The root's local name is saved so the loop below can stop at the end node bearing this
        // name.
        String root = reader.getLocalName();
        onElementStart(reader);

        // A self-closing element has no children and no end node, so entering the loop would run
        // past it into its siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after reader.skip(), which already leaves the reader on the node following the
        // skipped element. The loop condition then uses that node instead of advancing again, so
        // no sibling is lost.
        boolean isNext = false;

        // node type 1 is an element start, 15 an element end
        while ((isNext || reader.moveToNextNode())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), root))) {
            isNext = false;
            if (reader.getNodeType() == 1) {
                // The case number is the name's position in childOrder, so reordering that list
                // changes which branch handles which element. Here a repeated single-valued child
                // simply overwrites the earlier one, unlike the add methods, which throw on a
                // second.
                switch (childOrder.indexOf(reader.getLocalName())) {
                    case 0: {
                        grouping = new StandardTypeElementData(reader);
                        continue;
                    }
                    case 1: {
                        varyColors = new BooleanElementData(reader);
                        continue;
                    }
                    case 2: {
                        SerElement value = new SerElement(reader);
                        sers.addItem(value);
                        continue;
                    }
                    case 3: {
                        dLbls = new DataLabelsElement(reader);
                        continue;
                    }
                    case 4: {
                        dropLines = new ShapePropertiesContainer(reader);
                        continue;
                    }
                    case 5: {
                        IntValueParser value = new IntValueParser(reader);
                        axIds.addItem(value);
                        continue;
                    }
                    case 6: {
                        extLst = new ExtensionListElementData(reader);
                        continue;
                    }
                    // Any name not in childOrder is skipped together with its whole subtree.
                    default: {
                        reader.skip();
                        isNext = true;
                        continue;
                    }
                }
            }
        }
    }

    /**
     * The order must match both the case numbers in parseElement and the write order in writeXml.
     * For example, "dLbls" at position 3 is handled by case 3 and written after all series.
     */
    private static final NameIndex childOrder = new NameIndex(
            "grouping",
            "varyColors",
            "ser",
            "dLbls",
            "dropLines",
            "axId",
            "extLst");

    /**
     * Empty hook, called on every start including self-closing elements, before any child is read.
     */
    private void onElementStart(XmlReader reader) {

    }

    /**
     * Builds the object from the element the reader is positioned on, through the base class
     * readFrom.
     */
    public AreaChartParser(XmlReader reader) {
        super();
        readFrom(reader);
    }

    /**
     * Builds an object without reading XML, through the base class initialize.
     */
    public AreaChartParser() {
        super();
        initialize();
    }

    /**
     * Only the two lists get values here, and every single-valued child is left null, meaning
     * absent.
     */
    @Override
    protected void setDefaults() {
        sers = new List<SerElement>();
        axIds = new List<IntValueParser>();
    }

    /**
     * Each factory forwards to the matching add method, so a factory get throws just as that add
     * method does when the child already exists. getDelegateId returns a fixed text naming each
     * delegate. The varyColors and extLst setters forward to their set methods, while the
     * grouping, ser, dLbls and dropLines setters define only getDelegateId here.
     */
    @Override
    protected void initDelegates() {

        groupingProvider = new StandardTypeElementData.ValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AddGroupingInternal()";
            }

            @Override
            public StandardTypeElementData get() {
                return addGrouping();
            }
        };

        groupingSetter = new StandardTypeElementData.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.SetGroupingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GroupingElementData)";
            }
        };


        varyColorsProvider = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AddVaryColorsInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addVaryColors();
            }
        };
        varyColorsSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData j) {
                setVaryColors(j);
            }
        };


        serProvider = new SerElementBase.SerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AddSerInternal()";
            }

            @Override
            public SerElementBase get() {
                return addSer();
            }
        };
        serSetter = new SerElement.SerElementProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData)";
            }
        };


        dLblsProvider = new DataLabelsElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement get() {
                return addDLbls();
            }
        };

        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };


        dropLinesProvider = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AddDropLinesInternal()";
            }

            @Override
            public ShapePropertiesContainer get() {
                return addDropLines();
            }
        };

        dropLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.SetDropLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };


        extLstProvider = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase get() {
                return addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extLst) {
                setExtLst(extLst);
            }
        };
    }

    /**
     * Adds two blank axis ids so a newly built chart has the pair that writeXml and the child
     * getters read. Calling it when ids already exist appends more after them, and only the first
     * two are ever written.
     */
    @Override
    protected void createChildren() {
        axIds.addItem(new IntValueParser());
        axIds.addItem(new IntValueParser());
    }

    /**
     * Children are written in childOrder sequence: optional grouping and varyColors, all series,
     * optional dLbls and dropLines, exactly two axId entries, then optional extLst.
     */
    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String elementName) {
        // Called first with the caller's namespace and element name, and paired with finish at the
        // end, so every child write falls between the two calls.
        resolver.addRelationship(ns, elementName, null);
        if (grouping != null) {
            grouping.writeXml("c", resolver, "grouping");
        }
        if (varyColors != null) {
            varyColors.writeXml("c", resolver, "varyColors");
        }
        // An empty series list writes no ser elements.
        Iterator<SerElement> mm = sers.iterator();
        try {
            while (mm.hasNext()) {
                SerElement subValue = mm.next();
                subValue.writeXml("c", resolver, "ser");
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // makes that happen even if a series write throws.
            if (TypeChecks.isInstance(mm, IDisposable.class)) {
                ((IDisposable) mm).dispose();
            }
        }
        if (dLbls != null) {
            dLbls.writeXml("c", resolver, "dLbls");
        }
        if (dropLines != null) {
            dropLines.writeXml("c", resolver, "dropLines");
        }
        // Both axId entries are written with no null check, so this step needs at least two
        // entries in axIds.
        getFirstChild().writeXml("c", resolver, "axId");
        getSecondChild().writeXml("c", resolver, "axId");
        if (extLst != null) {
            extLst.writeXml("c", resolver, "extLst");
        }
        resolver.finish();
    }

    public final StandardTypeElementData.ValueFactory getGroupingProvider() {
        return groupingProvider;
    }

    private StandardTypeElementData.ValueFactory groupingProvider;

    /**
     * Backs the grouping factory and throws if a grouping already exists, whether parsed or added
     * earlier. The new empty child is stored before it is returned, so the caller fills in the
     * same object that writeXml later emits.
     */
    private StandardTypeElementData addGrouping() {

        if (grouping != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <grouping> element can be added.");
        }
        grouping = new StandardTypeElementData();
        return grouping;
    }

    private StandardTypeElementData.ValueSetter groupingSetter;

    @Override
    public BooleanElementData.Getter getFlagAFactory() {
        return varyColorsProvider;
    }

    private BooleanElementData.Getter varyColorsProvider;

    /**
     * Applies the same one-only rule as addGrouping, this time to varyColors.
     */
    private BooleanElementData addVaryColors() {

        if (varyColors != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
        }
        varyColors = new BooleanElementData();
        return varyColors;
    }

    /**
     * Replaces any existing value without the check that addVaryColors makes. Passing null drops
     * varyColors from the written output.
     */
    private void setVaryColors(BooleanElementData varyColors) {
        this.varyColors = varyColors;
    }

    private BooleanElementData.Setter varyColorsSetter;

    @Override
    public SerElementBase.SerFactory getItemFactory() {
        return serProvider;
    }

    private SerElementBase.SerFactory serProvider;

    /**
     * Unlike the single-valued adders, there is no limit here. Each call appends a new empty
     * series, so two calls give two ser elements, written in call order.
     */
    private SerElementBase addSer() {
        SerElement value = new SerElement();
        sers.addItem(value);
        return value;
    }

    private SerElement.SerElementProvider serSetter;

    @Override
    public DataLabelsElement.Getter getPrefixFactory() {
        return dLblsProvider;
    }

    private DataLabelsElement.Getter dLblsProvider;

    /**
     * This and addDropLines follow the same rule: a second add throws, and the first stores and
     * returns a new empty child.
     */
    private DataLabelsElement addDLbls() {

        if (dLbls != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
        }
        dLbls = new DataLabelsElement();
        return dLbls;
    }

    private DataLabelsElement.Setter dLblsSetter;

    @Override
    public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeAFactory() {
        return dropLinesProvider;
    }

    private ShapePropertiesContainer.ShapePropertiesContainerFactory dropLinesProvider;

    private ShapePropertiesContainer addDropLines() {

        if (dropLines != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dropLines> element can be added.");
        }
        dropLines = new ShapePropertiesContainer();
        return dropLines;
    }

    private ShapePropertiesContainer.ShapePropertiesContainerBase dropLinesSetter;

    /**
     * Returns extLstSetter rather than extLstProvider, so the provider is reachable only from
     * inside this object.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getLocalNameFactory() {
        return extLstSetter;
    }

    private ExtensionListBase.ExtLstFactory extLstProvider;

    private ExtensionListBase addExtLst() {

        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * The cast requires an ExtensionListElementData, so any other ExtensionListBase subtype throws
     * ClassCastException. Null passes the cast and clears extLst.
     */
    private void setExtLst(ExtensionListBase extLst) {
        this.extLst = (ExtensionListElementData) extLst;
    }

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    public final StandardTypeElementData getGrouping() {
        return grouping;
    }

    @Override
    public BooleanElementData getFlagA() {
        return varyColors;
    }

    /**
     * Copies the series into a new array on each call, so changes to the array leave sers
     * untouched. An empty list gives a zero-length array.
     */
    @Override
    public SerElementBase[] getItems() {
        return sers.toArray(new SerElement[]{});
    }

    @Override
    public DataLabelsElement getPrefix() {
        return dLbls;
    }

    @Override
    public ShapePropertiesContainer getAttributeA() {
        return dropLines;
    }

    /**
     * The first getter reads index 0 and the second reads index 1, the same two entries writeXml
     * emits as axId.
     */
    @Override
    public IntValueParser getFirstChild() {
        return axIds.get_Item(0);
    }

    @Override
    public IntValueParser getSecondChild() {
        return axIds.get_Item(1);
    }

    @Override
    public ExtensionListBase getLocalName() {
        return extLst;
    }
}
