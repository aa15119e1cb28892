/*
 * Holds a scatter chart element: a scatterStyle, optional varyColors, any number of series,
 * optional dLbls, axis ids and an optional extLst. setDefaults allocates the series and axis-id
 * lists, and createChildren fills in a default scatterStyle and two placeholder axis ids for
 * objects built in code. readContent fills fields and lists from XML child by child, and writeXml
 * emits children in a fixed order, always writing scatterStyle and the first two axis ids.
 * Delegates from initDelegates let callers add or set children: single children throw on a second
 * add, while series adds only append.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ScatterChartElementData extends ElementBase {
    public ScatterChartElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ScatterChartElementData() {
        initialize();
    }

    /**
     * readContent and addSer append to these lists, and getItems and the axis getters read them,
     * so both must exist before any child is read or added.
     */
    @Override
    protected void setDefaults() {
        series = new List<ScatterSeriesParser>();
        axIds = new List<IntValueParser>();
    }

    /**
     * Supplies what writeXml writes without a null check: a scatterStyle and two IntValueParser
     * axis ids, so items 0 and 1 exist for getFirstChild and getSecondChild.
     */
    @Override
    protected void createChildren() {
        scatterStyle = new MarkerSymbolParser();
        axIds.addItem(new IntValueParser());
        axIds.addItem(new IntValueParser());
    }

    /**
     * Builds the delegates handed out by the overridden getters; each returns a fixed identifier
     * from getDelegateId, and the adders forward create to a private add method.
     */
    @Override
    protected void initDelegates() {
        varyColorsAdder = new BooleanElementData.Getter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.AddVaryColorsInternal()";
            }

            @Override
            public final com.aspose.slides.internal.odf.BooleanElementData create() {
                return addVaryColors();
            }
        };
        varyColorsSetter = new BooleanElementData.Setter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public final void apply(BooleanElementData value) {
                setVaryColors(value);
            }
        };
        // Unlike the other adders, this one has no duplicate check; each create appends another
        // series.
        serAdder = new SerElementBase.SerFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.AddSerInternal()";
            }

            @Override
            public final com.aspose.slides.internal.odf.SerElementBase create() {
                return addSer();
            }
        };
        serAppender = new ScatterSeriesParser.ChildFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData)";
            }

        };
        dLblsAdder = new DataLabelsElement.Getter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.AddDLblsInternal()";
            }

            @Override
            public final com.aspose.slides.internal.odf.DataLabelsElement create() {
                return addDLbls();
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }

        };
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.AddExtLstInternal()";
            }

            @Override
            public final com.aspose.slides.internal.odf.ExtensionListBase create() {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public final void apply(com.aspose.slides.internal.odf.ExtensionListBase ext) {
                setExtLst(ext);
            }
        };
    }

    /**
     * The start name is kept so reading stops at this element's own end tag; an empty element
     * returns after attributes with the lists as they were.
     */
    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String startName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // When skip has already moved the reader to the next node, doRead makes the loop test that
        // node instead of reading past it.
        for (boolean doRead = false; (doRead == true && reader.isEof() == false)
                || reader.read();) {
            doRead = false;

            // node type 1 is an element start, 15 an element end
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        scatterStyle = new MarkerSymbolParser(reader);
                        break;
                    case 1:
                        varyColors = new BooleanElementData(reader);
                        break;
                    case 2:
                        // Series are appended in document order, e.g. three ser children become
                        // items 0, 1 and 2 and are written back in that order.
                        ScatterSeriesParser serItem = new ScatterSeriesParser(reader);

                        series.addItem(serItem);
                        break;
                    case 3:
                        dLbls = new DataLabelsElement(reader);
                        break;
                    case 4:
                        // Each axId is appended after any items already in axIds; writeXml and the
                        // two axis getters use only items 0 and 1.
                        IntValueParser axIdItem = new IntValueParser(reader);

                        axIds.addItem(axIdItem);
                        break;
                    case 5:
                        extLst = new ExtensionListElementData(reader);
                        break;
                    default:
                        reader.skip();
                        doRead = true;
                        break;
                }
            } else if (reader.getNodeType() == 15
                    && StringUtil.sameOrEqual(reader.getLocalName(), startName) == true) {
                break;
            }
        }
    }

    @Override
    public void writeXml(java.lang.String startSymbol, RelationshipUriResolver contentTypeResolver,
            java.lang.String name) {
        contentTypeResolver.addRelationship(startSymbol, name, null);
        // Written without a null check, so scatterStyle must have been set by createChildren or by
        // reading.
        scatterStyle.writeXml("c", contentTypeResolver, "scatterStyle");
        if (varyColors != null) {
            varyColors.writeXml("c", contentTypeResolver, "varyColors");
        }
        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // a series throws.
        Iterator iterator = series.iterator();
        try {
            while (iterator.hasNext()) {
                ((ScatterSeriesParser) iterator.next()).writeXml("c", contentTypeResolver, "ser");
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        if (dLbls != null) {
            dLbls.writeXml("c", contentTypeResolver, "dLbls");
        }
        // Only the first two axis ids are written; any further items in axIds are not output.
        getFirstChild().writeXml("c", contentTypeResolver, "axId");
        getSecondChild().writeXml("c", contentTypeResolver, "axId");
        if (extLst != null) {
            extLst.writeXml("c", contentTypeResolver, "extLst");
        }
        contentTypeResolver.writeEndElement();
    }

    /**
     * The delegate's create calls addVaryColors, which refuses a second varyColors.
     */
    @Override
    public BooleanElementData.Getter getVaryColorsAdder() {
        return varyColorsAdder;
    }

    private BooleanElementData addVaryColors() {
        if (varyColors != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
        }

        varyColors = new BooleanElementData();

        return varyColors;
    }

    /**
     * Replaces varyColors without the duplicate check, and accepts null, which drops the child
     * from output.
     */
    private void setVaryColors(BooleanElementData varyColors) {
        this.varyColors = varyColors;
    }

    /**
     * Returns the series adder; each create appends one new ScatterSeriesParser.
     */
    @Override
    public SerElementBase.SerFactory getItemFactory() {
        return serAdder;
    }

    /**
     * No limit on count: every call appends a new empty series and returns it for the caller to
     * fill.
     */
    private SerElementBase addSer() {
        ScatterSeriesParser ser = new ScatterSeriesParser();

        series.addItem(ser);

        return ser;
    }

    /**
     * Hands out the dLbls adder, whose create goes through addDLbls.
     */
    @Override
    public DataLabelsElement.Getter getPrefixFactory() {
        return dLblsAdder;
    }

    /**
     * Throws if dLbls is already present; otherwise stores and returns a new DataLabelsElement.
     */
    private DataLabelsElement addDLbls() {
        if (dLbls != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
        }

        dLbls = new DataLabelsElement();

        return dLbls;
    }

    /**
     * Hands out the extLst setter delegate, which replaces extLst through setExtLst without a
     * duplicate check.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getLocalNameFactory() {
        return extLstSetter;
    }

    /**
     * A second extLst throws; the first is stored and returned.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();

        return extLst;
    }

    /**
     * The cast requires an ExtensionListElementData or null; another ExtensionListBase subtype
     * throws ClassCastException.
     */
    private void setExtLst(ExtensionListBase ext) {
        extLst = (ExtensionListElementData) ext;
    }

    @Override
    public MarkerSymbolParser getScatterStyle() {
        return scatterStyle;
    }

    @Override
    public BooleanElementData getVaryColors() {
        return varyColors;
    }

    /**
     * Returns the series in list order as an array.
     */
    @Override
    public SerElementBase[] getItems() {
        return series.toArray(new ScatterSeriesParser[0]);
    }

    @Override
    public DataLabelsElement getPrefix() {
        return dLbls;
    }

    /**
     * Needs at least one item in axIds, supplied by createChildren or by an axId read from XML.
     */
    @Override
    public IntValueParser getFirstChild() {
        return axIds.get_Item(0);
    }

    /**
     * Needs at least two items in axIds; writeXml calls this for the second axId.
     */
    @Override
    public IntValueParser getSecondChild() {
        return axIds.get_Item(1);
    }

    @Override
    public ExtensionListBase getLocalName() {
        return extLst;
    }

    /**
     * No attributes are read for this element; readContent still calls this before its
     * empty-element check.
     */
    private void readAttributes(XmlReader reader) {
    }

    /**
     * scatterStyle and the axIds list must be filled before writeXml; the other single children
     * may stay null.
     */
    private MarkerSymbolParser scatterStyle;
    private BooleanElementData varyColors;
    private List<ScatterSeriesParser> series;
    private DataLabelsElement dLbls;
    private List<IntValueParser> axIds;
    private ExtensionListElementData extLst;
    /**
     * Delegates built once in initDelegates and returned by the getters.
     */
    private BooleanElementData.Getter varyColorsAdder;
    private BooleanElementData.Setter varyColorsSetter;
    private SerElementBase.SerFactory serAdder;
    private ScatterSeriesParser.ChildFactory serAppender;
    private DataLabelsElement.Getter dLblsAdder;
    private DataLabelsElement.Setter dLblsSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * The array order fixes the case numbers in readContent, e.g. "axId" at index 4 reaches case
     * 4; reorder both together.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            new java.lang.String[] { "scatterStyle", "varyColors", "ser", "dLbls", "axId", "extLst" });
}
