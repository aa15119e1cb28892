/*
 * Holds the children of a line-chart XML element, reads them from an XmlReader and writes them
 * back in a fixed schema order. readContent walks the child elements and dispatches on each name's
 * position in childOrder. It fills one field for each single child and appends to the series and
 * axIds lists for repeated ones. writeXml emits the same fields in that order and skips absent
 * optional ones. Delegate objects built in initDelegates wrap the private add and set methods so
 * that callers of the overridden factory getters can create or replace children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LineChartElementData extends ElementBase {
    /**
     * Builds the object from the element at the reader's current position through the inherited
     * readFrom.
     */
    public LineChartElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds the object through the inherited initialize instead of reading XML.
     */
    public LineChartElementData() {
        initialize();
    }


    /**
     * Required grouping child: writeXml dereferences it without a null check, so it must be set
     * before writing, as createChildren does.
     */
    private StandardTypeElementData grouping;


    public final StandardTypeElementData getGrouping() {
        return grouping;
    }

    /**
     * Optional varyColors child, null when absent; getFlagA exposes it and setVaryColors replaces
     * it.
     */
    private BooleanElementData varyColors;

    @Override
    public BooleanElementData getFlagA() {
        return varyColors;
    }

    /**
     * Series in document order; reading and addSeries both append, and writeXml emits each entry
     * as a ser element.
     */
    private List<LineSerParser> series;

    @Override
    public SerElementBase[] getItems() {
        // Converts the series list to an array typed as LineSerParser, in reading or insertion
        // order.
        return series.toArray(new LineSerParser[0]);
    }

    /**
     * Optional dLbls child, null when absent; addDataLabels allows only one.
     */
    private DataLabelsElement dataLabels;

    @Override
    public DataLabelsElement getPrefix() {
        return dataLabels;
    }

    /**
     * Optional dropLines child; it shares the ShapePropertiesContainer type with hiLowLines and
     * differs only in the element name written.
     */
    private ShapePropertiesContainer dropLines;

    @Override
    public ShapePropertiesContainer getAttributeA() {
        return dropLines;
    }

    private ShapePropertiesContainer hiLowLines;

    @Override
    public ShapePropertiesContainer getAttributeB() {
        return hiLowLines;
    }

    private UpDownBarsElementData upDownBars;

    @Override
    public UpDownBarsElementData getNamespace() {
        return upDownBars;
    }

    private BooleanElementData marker;

    @Override
    public BooleanElementData getMarkerB() {
        return marker;
    }

    private BooleanElementData smooth;

    @Override
    public BooleanElementData getFooterA() {
        return smooth;
    }

    /**
     * Axis id entries. getFirstChild and getSecondChild index positions 0 and 1 directly, so the
     * list needs at least two entries before either is called. A third axId read from XML is kept
     * but never written.
     */
    private List<IntValueParser> axIds;

    @Override
    public IntValueParser getFirstChild() {
        // Returns the entry at index 0, which writeXml emits as the first axId.
        return axIds.get_Item(0);
    }

    @Override
    public IntValueParser getSecondChild() {
        // Returns the entry at index 1, which writeXml emits as the second axId.
        return axIds.get_Item(1);
    }

    private ExtensionListElementData extLst;

    @Override
    public ExtensionListBase getLocalName() {
        return extLst;
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before any reading so the loop can recognise this element's own closing tag by
        // name.
        final String __parentName = reader.getName();

        // Runs before the empty-element check, so it sees the start tag even for a self-closing
        // element.
        onStartElement(reader);

        // A self-closing element has no children and no end tag, so reading on would consume
        // sibling nodes.
        if (reader.isEmptyElement()) {
            return;
        }


        // Set after an unknown element is skipped, so the next pass examines the node skip already
        // moved to instead of calling read and losing that node.
        boolean __isOutOfOrder = false;

        // after an unknown element was skipped the reader already stands on the next node
        while ((__isOutOfOrder && !reader.isEOF()) || (reader.read())) {
            __isOutOfOrder = false;
            // Node type 15 is XmlReader's end-element type, and the name match stops the loop at
            // this element's closing tag.
            if ((reader.getNodeType() == 15) && (StringUtil.equals(reader.getName(), __parentName))) {
                break;
            }

            // Type 1 is an element start; text, whitespace and comments between children are
            // passed over.
            if (reader.getNodeType() != 1) {
                continue;
            }


            // The position in childOrder selects the field. For example, ser maps to 2 and appends
            // a series, while a name not listed there goes to default.
            switch (childOrder.indexOf(reader.getName())) {
                case 0:

                    // A repeated single child overwrites the earlier one, so the last occurrence
                    // wins.
                    grouping = new StandardTypeElementData(reader);

                    continue;

                case 1:

                    varyColors = new BooleanElementData(reader);

                    continue;

                case 2:

                    // Repeated ser elements accumulate in reading order, so three ser children
                    // give three entries.
                    LineSerParser lineSer = new LineSerParser(reader);
                    series.addItem(lineSer);

                    continue;

                case 3:

                    dataLabels = new DataLabelsElement(reader);

                    continue;

                case 4:

                    dropLines = new ShapePropertiesContainer(reader);

                    continue;

                case 5:

                    hiLowLines = new ShapePropertiesContainer(reader);

                    continue;

                case 6:

                    upDownBars = new UpDownBarsElementData(reader);

                    continue;

                case 7:

                    marker = new BooleanElementData(reader);

                    continue;

                case 8:

                    smooth = new BooleanElementData(reader);

                    continue;

                case 9:

                    // Every axId read is appended, even past two, so the order in the file fixes
                    // which is first and which is second.
                    IntValueParser intValue = new IntValueParser(reader);
                    axIds.addItem(intValue);

                    continue;

                case 10:

                    extLst = new ExtensionListElementData(reader);

                    continue;

                default: {
                    // skip moves past the whole unknown subtree and leaves the reader on the
                    // following node, which the flag makes the loop inspect without another read.
                    reader.skip();
                    __isOutOfOrder = true;
                    continue;
                }
            }
        }
    }

    private void onStartElement(XmlReader reader) {
    }


    /**
     * Names in schema order. Each name's position is the case label in readContent, so inserting
     * or reordering names shifts every case after it.
     */
    private static final NameIndex childOrder = new NameIndex("grouping", "varyColors", "ser", "dLbls", "dropLines", "hiLowLines", "upDownBars", "marker", "smooth", "axId", "extLst");

    /**
     * Creates the two lists; readContent, createChildren and addSeries all append to them, so this
     * must have run first.
     */
    @Override
    protected void setDefaults() {
        this.series = new List<LineSerParser>();
        this.axIds = new List<IntValueParser>();
    }

    /**
     * Wraps each private add or set method in a delegate whose id string names the operation it
     * stands for. The overridden factory getters hand these objects out so outside code can create
     * or replace children without reaching the private methods.
     */
    @Override
    protected void initDelegates() {
        this.varyColorsAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddVaryColorsInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addVaryColors();
            }
        };
        this.varyColorsSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setVaryColors(value);
            }
        };
        // Series creation goes through addSeries, which appends rather than replaces.
        this.seriesAdder = new SerElementBase.SerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddSerInternal()";
            }

            @Override
            public SerElementBase get() {
                return addSeries();
            }
        };
        this.seriesAppender = new LineSerParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData)";
            }
        };
        this.dataLabelsAdder = new DataLabelsElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement get() {
                return addDataLabels();
            }
        };
        this.dataLabelsSetter = new DataLabelsElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        this.dropLinesAdder = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddDropLinesInternal()";
            }

            @Override
            public ShapePropertiesContainer get() {
                return addDropLines();
            }
        };
        this.dropLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetDropLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };
        this.hiLowLinesAdder = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddHiLowLinesInternal()";
            }

            @Override
            public ShapePropertiesContainer get() {
                return addHiLowLines();
            }
        };
        this.hiLowLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetHiLowLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };
        this.upDownBarsAdder = new UpDownBarsElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddUpDownBarsInternal()";
            }

            @Override
            public UpDownBarsElementData get() {
                return addUpDownBars();
            }
        };
        this.upDownBarsSetter = new UpDownBarsElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetUpDownBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData)";
            }
        };
        this.markerAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddMarkerInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addMarker();
            }
        };
        this.markerSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setMarker(value);
            }
        };
        this.smoothAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddSmoothInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addSmooth();
            }
        };
        this.smoothSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetSmoothInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setSmooth(value);
            }
        };
        // Reached through no getter in this class; only extLstSetter is exposed, by getThisSetter.
        this.extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase get() {
                return addExtLst();
            }
        };
        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extLst) {
                setExtLst(extLst);
            }
        };
    }

    /**
     * Supplies what writeXml needs unconditionally: a grouping and the two axId entries that the
     * two axId writes read.
     */
    @Override
    protected void createChildren() {
        grouping = new StandardTypeElementData();
        axIds.addItem(new IntValueParser());
        axIds.addItem(new IntValueParser());
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver relsResolver, String localName) {
        // Paired with writeEndElement at the end. Every child in between is written under the c
        // prefix whatever ns is.
        relsResolver.addRelationship(ns, localName, null);

        grouping.writeXml("c", relsResolver, "grouping");

        // Each optional child is written only when present, so a null field leaves no element in
        // the output.
        if (varyColors != null) {
            varyColors.writeXml("c", relsResolver, "varyColors");
        }

        // Iterates explicitly so the iterator can be disposed in finally when it implements
        // IDisposable, even if writing a series throws.
        Iterator source = series.iterator();
        try {
            while (source.hasNext()) {
                LineSerParser ser = (LineSerParser) source.next();
                ser.writeXml("c", relsResolver, "ser");
            }
        } finally {
            if (TypeChecks.isInstance(source, IDisposable.class)) {
                ((IDisposable) source).dispose();
            }
        }

        if (dataLabels != null) {
            dataLabels.writeXml("c", relsResolver, "dLbls");
        }

        if (dropLines != null) {
            dropLines.writeXml("c", relsResolver, "dropLines");
        }

        if (hiLowLines != null) {
            hiLowLines.writeXml("c", relsResolver, "hiLowLines");
        }

        if (upDownBars != null) {
            upDownBars.writeXml("c", relsResolver, "upDownBars");
        }

        if (marker != null) {
            marker.writeXml("c", relsResolver, "marker");
        }

        if (smooth != null) {
            smooth.writeXml("c", relsResolver, "smooth");
        }

        // Exactly two axId elements are emitted, from indices 0 and 1, between smooth and extLst
        // as the schema order requires.
        getFirstChild().writeXml("c", relsResolver, "axId");

        getSecondChild().writeXml("c", relsResolver, "axId");

        if (extLst != null) {
            extLst.writeXml("c", relsResolver, "extLst");
        }

        // Closes the element opened at the start, after extLst, the last child in schema order.
        relsResolver.writeEndElement();
    }


    private BooleanElementData.Getter varyColorsAdder;

    /**
     * Callers use this to create varyColors through addVaryColors, so the one-instance rule
     * applies to them too.
     */
    @Override
    public BooleanElementData.Getter getFlagAFactory() {
        return this.varyColorsAdder;
    }

    /**
     * Creates varyColors only once: a second call throws instead of discarding the first.
     * setVaryColors replaces it without that check and also accepts null.
     */
    private BooleanElementData addVaryColors() {
        if (varyColors != null) {
            throw new Exception("Only one <varyColors> element can be added.");
        }
        varyColors = new BooleanElementData();
        return varyColors;
    }

    private BooleanElementData.Setter varyColorsSetter;

    private void setVaryColors(BooleanElementData varyColors) {
        this.varyColors = varyColors;
    }

    private SerElementBase.SerFactory seriesAdder;

    /**
     * Hands out the series factory; each get call on it adds one more empty series.
     */
    @Override
    public SerElementBase.SerFactory getItemFactory() {
        return this.seriesAdder;
    }

    /**
     * Unlike the single-child adders this never throws, so two calls give two ser elements on
     * write.
     */
    private SerElementBase addSeries() {
        LineSerParser lineSer = new LineSerParser();
        series.addItem(lineSer);
        return lineSer;
    }

    private LineSerParser.Factory seriesAppender;

    private DataLabelsElement.Getter dataLabelsAdder;

    @Override
    public DataLabelsElement.Getter getPrefixFactory() {
        return this.dataLabelsAdder;
    }

    /**
     * Same one-instance rule as addVaryColors: it throws when a dLbls child already exists,
     * whether it was read from XML or added earlier.
     */
    private DataLabelsElement addDataLabels() {
        if (dataLabels != null) {
            throw new Exception("Only one <dLbls> element can be added.");
        }
        dataLabels = new DataLabelsElement();
        return dataLabels;
    }

    private DataLabelsElement.Setter dataLabelsSetter;

    private ShapePropertiesContainer.ShapePropertiesContainerFactory dropLinesAdder;

    @Override
    public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeAFactory() {
        return this.dropLinesAdder;
    }

    /**
     * Throws when dropLines is already set; the new container starts empty and is written as
     * dropLines.
     */
    private ShapePropertiesContainer addDropLines() {
        if (dropLines != null) {
            throw new Exception("Only one <dropLines> element can be added.");
        }
        dropLines = new ShapePropertiesContainer();
        return dropLines;
    }

    private ShapePropertiesContainer.ShapePropertiesContainerBase dropLinesSetter;

    private ShapePropertiesContainer.ShapePropertiesContainerFactory hiLowLinesAdder;

    @Override
    public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeBFactory() {
        return this.hiLowLinesAdder;
    }

    /**
     * Throws when hiLowLines is already set. It fills the second ShapePropertiesContainer field,
     * the one getAttributeB returns.
     */
    private ShapePropertiesContainer addHiLowLines() {
        if (hiLowLines != null) {
            throw new Exception("Only one <hiLowLines> element can be added.");
        }
        hiLowLines = new ShapePropertiesContainer();
        return hiLowLines;
    }

    private ShapePropertiesContainer.ShapePropertiesContainerBase hiLowLinesSetter;

    private UpDownBarsElementData.Getter upDownBarsAdder;

    @Override
    public UpDownBarsElementData.Getter getNamespaceFactory() {
        return this.upDownBarsAdder;
    }

    /**
     * Throws when upDownBars already exists, otherwise creates an empty one that writeXml will
     * emit after hiLowLines.
     */
    private UpDownBarsElementData addUpDownBars() {
        if (upDownBars != null) {
            throw new Exception("Only one <upDownBars> element can be added.");
        }
        upDownBars = new UpDownBarsElementData();
        return upDownBars;
    }

    private UpDownBarsElementData.Setter upDownBarsSetter;

    private BooleanElementData.Getter markerAdder;

    /**
     * Throws when marker already exists; setMarker can still replace it afterwards.
     */
    private BooleanElementData addMarker() {
        if (marker != null) {
            throw new Exception("Only one <marker> element can be added.");
        }
        marker = new BooleanElementData();
        return marker;
    }

    private BooleanElementData.Setter markerSetter;

    /**
     * Replaces marker unconditionally; passing null removes the element from the output.
     */
    private void setMarker(BooleanElementData marker) {
        this.marker = marker;
    }

    private BooleanElementData.Getter smoothAdder;

    /**
     * Throws when smooth already exists, otherwise creates an empty one written just before the
     * axId pair.
     */
    private BooleanElementData addSmooth() {
        if (smooth != null) {
            throw new Exception("Only one <smooth> element can be added.");
        }
        smooth = new BooleanElementData();
        return smooth;
    }

    private BooleanElementData.Setter smoothSetter;

    /**
     * Replaces smooth unconditionally; null drops it from the output.
     */
    private void setSmooth(BooleanElementData smooth) {
        this.smooth = smooth;
    }

    private ExtensionListBase.ExtLstFactory extLstAdder;

    /**
     * Throws when extLst already exists; the new list is the concrete ExtensionListElementData
     * that setExtLst also expects.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }
        extLst = new ExtensionListElementData();
        return extLst;
    }

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Exposes the extLst setter, through which callers replace the extension list.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getThisSetter() {
        return this.extLstSetter;
    }

    /**
     * The cast requires an ExtensionListElementData or null; any other ExtensionListBase subtype
     * raises ClassCastException.
     */
    private void setExtLst(ExtensionListBase extLst) {
        this.extLst = (ExtensionListElementData) extLst;
    }
}
