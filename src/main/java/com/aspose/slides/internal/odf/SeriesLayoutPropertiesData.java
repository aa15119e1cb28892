/*
 * Models a series layout element made of optional children: parent and region label layout,
 * visibility, one aggregation-or-binning choice, geography, statistics, subtotals and an extension
 * list. readContent looks up each child element's position in elementNames, parses it with the
 * matching class, and stores it; unknown children are skipped. writeXml emits the non-null
 * children under the cx prefix in a fixed order. Aggregation and binning share one slot, wrapped
 * in a NamedElement2 that records which of the two it holds. Delegate objects built in
 * initDelegates let outside code reach the private setters and the aggregation-or-binning factory
 * through getters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SeriesLayoutPropertiesData extends ElementBase {

    /**
     * Every child field starts null, and writeXml writes only the fields that are non-null.
     */
    private IntValue2 parentLabelLayout;
    private ValElementData regionLabelLayout;
    private ChartExSeriesVisibilityElement visibility;
    /**
     * Holds either an AggregationData named aggregation or a BinningParser named binning. The
     * stored name decides the cast that writeXml uses.
     */
    private NamedElement2 aggregationOrBinning;
    private GeographyData geography;
    private QuartileData statistics;
    private SubtotalsData subtotals;
    private ExtensionListElement extLst;


    /**
     * Each delegate returns a fixed identifier string from getDelegateId. The setter delegates,
     * except regionLabelLayoutSetter, also forward apply() to the matching private setter, and
     * aggregationOrBinningAdder forwards create() to addAggregationOrBinning.
     */
    private IntValue2.IntValueGetter parentLabelLayoutAdder;
    private IntValue2.IntValueSetter parentLabelLayoutSetter;
    private ValElementData.ValueGetter regionLabelLayoutAdder;
    private ValElementData.ValueSetter regionLabelLayoutSetter;
    private ChartExSeriesVisibilityElement.Getter visibilityAdder;
    private ChartExSeriesVisibilityElement.Setter visibilitySetter;
    private NamedElement2.ElementFactory aggregationOrBinningAdder;
    private GeographyData.GeoCacheAdder geographyAdder;
    private GeographyData.GeoCacheSetter geographySetter;
    private QuartileData.AddDelegate statisticsAdder;
    private QuartileData.SetDelegate statisticsSetter;
    private SubtotalsData.Adder subtotalsAdder;
    private SubtotalsData.Setter subtotalsSetter;
    private ExtensionListElement.ExtensionListFactory extLstAdder;
    private ExtensionListElement.ExtensionListSetter extLstSetter;

    /**
     * The case labels in readContent, writeXml and addAggregationOrBinning depend on this order.
     * aggregation is 3 and binning is 4, so inserting or reordering a name shifts every later
     * index.
     */
    private static final NameIndex elementNames = new NameIndex("parentLabelLayout", "regionLabelLayout", "visibility", "aggregation", "binning", "geography", "statistics", "subtotals", "extLst");
    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // node type 1 is an element start, 15 an end element
        boolean skip = false;
        // Reads node by node, or stays on the node after a skipped subtree, and stops at the
        // end tag matching this element's own name; the skip flag keeps the loop going after
        // reader.skip() leaves it on a non-start node.
        while ((skip || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), name))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    // Each recognised child is parsed by its own constructor from the reader's
                    // current position. continue returns to the loop test with skip false, so
                    // read() moves on. A repeated child replaces the earlier one. If both
                    // aggregation and binning appear, the later one wins and no error is raised,
                    // unlike in addAggregationOrBinning.
                    case 0:
                        this.parentLabelLayout = new IntValue2(reader);
                        continue;
                    case 1:
                        this.regionLabelLayout = new ValElementData(reader);
                        continue;
                    case 2:
                        this.visibility = new ChartExSeriesVisibilityElement(reader);
                        continue;
                    case 3:
                        // Wrapping the child with its element name lets writeXml tell aggregation
                        // and binning apart later.
                        this.aggregationOrBinning = new NamedElement2("aggregation", new AggregationData(reader));
                        continue;
                    case 4:
                        this.aggregationOrBinning = new NamedElement2("binning", new BinningParser(reader));
                        continue;
                    case 5:
                        this.geography = new GeographyData(reader);
                        continue;
                    case 6:
                        this.statistics = new QuartileData(reader);
                        continue;
                    case 7:
                        this.subtotals = new SubtotalsData(reader);
                        continue;
                    case 8:
                        this.extLst = new ExtensionListElement(reader);
                        continue;
                    default:
                        reader.skip();
                        skip = true;
                }
            }
        }
    }

    /**
     * No attributes of this element are read.
     */
    private void readAttributes(XmlReader reader) {

    }

    /**
     * Builds the object from the element at the reader's current position through the inherited
     * readFrom.
     */
    public SeriesLayoutPropertiesData(XmlReader reader) {
        this.readFrom(reader);
    }

    public SeriesLayoutPropertiesData() {
        this.initialize();
    }

    /**
     * Nothing is assigned here, so each child stays null until it is read or set.
     */
    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        this.parentLabelLayoutAdder = new IntValue2.IntValueGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddParentLabelLayoutInternal()";
            }
        };
        this.parentLabelLayoutSetter = new IntValue2.IntValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetParentLabelLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ParentLabelLayoutElementData)";
            }

            // Stores the IntValue2 passed to apply through the private setter, replacing any
            // earlier parent label layout.
            @Override
            public void apply(IntValue2 value) {
                SeriesLayoutPropertiesData.this.setParentLabelLayout(value);
            }
        };
        this.regionLabelLayoutAdder = new ValElementData.ValueGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddRegionLabelLayoutInternal()";
            }
        };
        this.regionLabelLayoutSetter = new ValElementData.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetRegionLabelLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_RegionLabelLayoutElementData)";
            }
        };
        this.visibilityAdder = new ChartExSeriesVisibilityElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddVisibilityInternal()";
            }
        };
        this.visibilitySetter = new ChartExSeriesVisibilityElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetVisibilityInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementVisibilitiesElementData)";
            }

            @Override
            public void apply(ChartExSeriesVisibilityElement value) {
                SeriesLayoutPropertiesData.this.setVisibility(value);
            }
        };
        this.aggregationOrBinningAdder = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddAggregationOrBinningInternal(System.String)";
            }

            // Forwards to addAggregationOrBinning, so the same rules hold: it fails when the slot
            // is filled or the name is neither aggregation nor binning.
            @Override
            public NamedElement2 create(String name) {
                return SeriesLayoutPropertiesData.this.addAggregationOrBinning(name);
            }
        };
        this.geographyAdder = new GeographyData.GeoCacheAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddGeographyInternal()";
            }
        };
        this.geographySetter = new GeographyData.GeoCacheSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetGeographyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeographyElementData)";
            }

            // Replaces the stored geography with the value passed to apply.
            @Override
            public void apply(GeographyData value) {
                SeriesLayoutPropertiesData.this.setGeography(value);
            }
        };
        this.statisticsAdder = new QuartileData.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddStatisticsInternal()";
            }
        };
        this.statisticsSetter = new QuartileData.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetStatisticsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StatisticsElementData)";
            }

            // Replaces the stored statistics with the value passed to apply.
            @Override
            public void apply(QuartileData value) {
                SeriesLayoutPropertiesData.this.setStatistics(value);
            }
        };
        this.subtotalsAdder = new SubtotalsData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddSubtotalsInternal()";
            }
        };
        this.subtotalsSetter = new SubtotalsData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetSubtotalsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SubtotalsElementData)";
            }

            // Replaces the stored subtotals with the value passed to apply.
            @Override
            public void apply(SubtotalsData value) {
                SeriesLayoutPropertiesData.this.setSubtotals(value);
            }
        };
        this.extLstAdder = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.AddExtLstInternal()";
            }
        };
        this.extLstSetter = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            // Replaces the stored extension list with the value passed to apply.
            @Override
            public void apply(ExtensionListElement value) {
                SeriesLayoutPropertiesData.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    /**
     * Children are written in this order: parentLabelLayout, regionLabelLayout, visibility,
     * aggregation or binning, geography, statistics, subtotals, extLst. Each child uses the prefix
     * cx and its own element name, and a null child is left out.
     */
    @Override
    public void writeXml(String space, RelationshipUriResolver rels, String name) {
        rels.addRelationship(space, name, (String)null);
        if (this.parentLabelLayout != null)
            this.parentLabelLayout.writeXml("cx", rels, "parentLabelLayout");
        if (this.regionLabelLayout != null)
            this.regionLabelLayout.writeXml("cx", rels, "regionLabelLayout");
        if (this.visibility != null)
            this.visibility.writeXml("cx", rels, "visibility");
        if (this.aggregationOrBinning != null)
            switch (elementNames.indexOf(this.aggregationOrBinning.getName())) {
                case 3:
                    ((AggregationData)this.aggregationOrBinning.getElement()).writeXml("cx", rels, this.aggregationOrBinning.getName());
                    break;
                case 4:
                    ((BinningParser)this.aggregationOrBinning.getElement()).writeXml("cx", rels, this.aggregationOrBinning.getName());
                    break;
                default:
                    break;
            }

        if (this.geography != null)
            this.geography.writeXml("cx", rels, "geography");
        if (this.statistics != null)
            this.statistics.writeXml("cx", rels, "statistics");
        if (this.subtotals != null)
            this.subtotals.writeXml("cx", rels, "subtotals");
        if (this.extLst != null)
            this.extLst.writeXml("cx", rels, "extLst");
        rels.writeEndElement();
    }

    /**
     * Outside code sets the parent label layout through this delegate's apply, because
     * setParentLabelLayout is private.
     */
    public final IntValue2.IntValueSetter getParentLabelLayoutSetter() {
        return this.parentLabelLayoutSetter;
    }

    /**
     * Each private setter replaces the stored child outright, including with null. Outside this
     * class they are reached only through the setter delegates.
     */
    private void setParentLabelLayout(IntValue2 value) {
        this.parentLabelLayout = value;
    }

    public final ChartExSeriesVisibilityElement.Setter getVisibilitySetter() {
        return this.visibilitySetter;
    }

    private void setVisibility(ChartExSeriesVisibilityElement value) {
        this.visibility = value;
    }

    public final GeographyData.GeoCacheSetter getGeographySetter() {
        return this.geographySetter;
    }

    private void setGeography(GeographyData value) {
        this.geography = value;
    }

    public final QuartileData.SetDelegate getStatisticsSetter() {
        return this.statisticsSetter;
    }

    private void setStatistics(QuartileData value) {
        this.statistics = value;
    }

    public final SubtotalsData.Setter getSubtotalsSetter() {
        return this.subtotalsSetter;
    }

    private void setSubtotals(SubtotalsData value) {
        this.subtotals = value;
    }

    private void setExtLst(ExtensionListElement value) {
        this.extLst = value;
    }

    /**
     * Outside code creates the aggregation or binning child through this delegate's create(name).
     */
    public final NamedElement2.ElementFactory getAggregationOrBinningAdder() {
        return this.aggregationOrBinningAdder;
    }

    /**
     * Creates an empty child for the given name and stores it, failing if a child is already
     * there. For example, "binning" maps to index 4 and yields a new BinningParser wrapped under
     * the name binning, and a second call then throws. On a fresh object, "statistics" maps to 6
     * and throws "Wrong element: statistics".
     */
    private NamedElement2 addAggregationOrBinning(String name) {
        if (this.aggregationOrBinning != null)
            throw new com.aspose.slides.exceptions.Exception("AggregationOrBinning already is initialized.");
        switch (elementNames.indexOf(name)) {
            case 3:
                this.aggregationOrBinning = new NamedElement2("aggregation", new AggregationData());
                break;
            case 4:
                this.aggregationOrBinning = new NamedElement2("binning", new BinningParser());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        // Returns the same wrapper that is now stored, so the caller can fill the new empty child
        // in place.
        return this.aggregationOrBinning;
    }

    public final IntValue2 getParentLabelLayout() {
        return this.parentLabelLayout;
    }

    public final ChartExSeriesVisibilityElement getRegionLabelLayout() {
        return this.visibility;
    }

    public final NamedElement2 getAggregationOrBinning() {
        return this.aggregationOrBinning;
    }

    public final GeographyData getGeography() {
        return this.geography;
    }

    public final QuartileData getStatistics() {
        return this.statistics;
    }

    public final SubtotalsData getSubtotals() {
        return this.subtotals;
    }

    /**
     * Abstract delegate type whose apply receives a SeriesLayoutPropertiesData; a subclass has to
     * implement apply.
     */
    public abstract static class ChildSetter extends ConversionBase {
        public abstract void apply(SeriesLayoutPropertiesData value);
    }

    public abstract static class ChildAdder extends ConversionBase {
    }
}
