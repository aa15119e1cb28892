/*
 * Holds the child elements of one pie chart series and moves them between XML and memory. The
 * reading constructor passes the reader to readContent, which maps each child element's name to a
 * case index and stores a parser for it in the matching field. The dPt children collect in a list
 * and every other child occupies a single field. Code that builds a series without XML uses the
 * factory delegates; most of them route to add methods that refuse a second instance of the same
 * child. writeXml then writes every present child under the "c" prefix in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/// <summary>
/// Element data of a pie chart series, read from and written to XML.
/// </summary>

public class PieSerElementData extends SerElementBase {
    /**
     * Index of the series; writeXml writes it with no null check, so it must be set before
     * writing, which createChildren does.
     */
    private LongAttribute idxData;

    /**
     * Order of the series; like idx it is written unconditionally and so must be non-null at write
     * time.
     */
    private LongAttribute orderData;

    /// <summary>
    /// Series text.
    /// </summary>
    private TextBodyParser txData;

    /// <summary>
    /// Shape properties.
    /// </summary>
    private ShapePropertiesElementData spPrData;

    /**
     * Explosion value of the pie slice; null means the explosion element is left out when writing.
     */
    private LongAttribute explosionData;

    /// <summary>
    /// List of data point elements.
    /// </summary>
    private List<DataPointElementData> dPtList;

    /// <summary>
    /// Data label properties for this data series.
    /// </summary>
    private DataLabelsElement dLblsData;

    /// <summary>
    /// Source of category data for this data series.
    /// </summary>
    private AxDataSourceElementData catData;

    /// <summary>
    /// Source of numeric data for this data series.
    /// </summary>
    private NumDataSource valData;

    /// <summary>
    /// Extension list element.
    /// </summary>
    private ExtensionListElementData extLstData;

    /**
     * Delegate objects created by initDelegates; each factory's create or get calls the matching
     * private add method, and each getDelegateId returns a fixed identifier string.
     */
    private TextBodyParser.Factory txFactory;
    private TextBodyParser.Base txSetter;
    private ShapePropertiesElementData.Getter spPrFactory;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private LongAttribute.Factory explosionFactory;
    private LongAttribute.Reader2 explosionSetter;
    private DataPointElementData.Getter dPtFactory;
    private DataPointElementData.Setter dPtSetter;
    private DataLabelsElement.Getter dLblsFactory;
    private DataLabelsElement.Setter dLblsSetter;
    private AxDataSourceElementData.Adder catFactory;
    private AxDataSourceElementData.Setter catSetter;
    private NumDataSource.Factory valFactory;
    private NumDataSource.Handler valSetter;

    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Position of each name in this map matches the case number in readContent, for example "spPr"
     * sits at position 3 and selects case 3; reordering the names without renumbering the cases
     * would store children in the wrong fields.
     */
    private static final com.aspose.slides.internal.runtime.StringSwitchMap elementIndex;

    static {
        elementIndex =
                new com.aspose.slides.internal.runtime.StringSwitchMap("idx", "order", "tx", "spPr", "explosion", "dPt", "dLbls",
                        "cat", "val", "extLst");
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // The element's own name is kept so the loop can recognise its matching end tag and stop
        // there.
        String elementName = reader.getName();

        // The body is empty, so no attributes of the series element are read.
        skipAttributes(reader);

        // An empty element has no children and no end tag to wait for, so the fields keep whatever
        // values they already had.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipRead = false;
        // With skipRead false the left operand short-circuits and only canRead decides; with
        // skipRead true readNextAttribute is called first, and if it returns false the loop body
        // runs without calling canRead.
        while (((skipRead ? 1 : 0) != 0 && !reader.readNextAttribute()) || reader.canRead()) {
            // Reset at once so that later passes go through canRead again.
            skipRead = false;

            // 15: end element node
            if (reader.getNodeType() == 15 &&
                    com.aspose.slides.ms.System.StringHelper.isEqual(reader.getName(), elementName)) {
                // Returning on the end tag whose name equals the start name leaves the reader
                // positioned on this element's end node.
                return;
            }

            // 1: element node
            if (reader.getNodeType() != 1) {
                // Text, whitespace and any other non-element node are passed over without action.
                continue;
            }

            // Each recognised child builds its own parser from the reader. For single-valued
            // children a repeat replaces the earlier one, so two tx elements leave only the second
            // in txData. dPt entries are appended instead.
            switch (elementIndex.of(reader.getName())) {
                case 0:
                    idxData = new LongAttribute(reader);
                    break;
                case 1:
                    orderData = new LongAttribute(reader);
                    break;
                case 2:
                    txData = new TextBodyParser(reader);
                    break;
                case 3:
                    spPrData = new ShapePropertiesElementData(reader);
                    break;
                case 4:
                    explosionData = new LongAttribute(reader);
                    break;
                case 5:
                    DataPointElementData dPt = new DataPointElementData(reader);
                    // Requires dPtList to exist already, which setDefaults guarantees; every dPt
                    // element read adds one entry in document order.
                    dPtList.addItem(dPt);
                    break;
                case 6:
                    dLblsData = new DataLabelsElement(reader);
                    break;
                case 7:
                    catData = new AxDataSourceElementData(reader);
                    break;
                case 8:
                    valData = new NumDataSource(reader);
                    break;
                case 9:
                    extLstData = new ExtensionListElementData(reader);
                    break;
                default:
                    // An unrecognised child is skipped whole, and skipRead makes the next loop
                    // test take the readNextAttribute path described above.
                    reader.skipNode();
                    skipRead = true;
                    break;
            }
        }
    }

    private void skipAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    /**
     * Builds the series from the reader's current element through the inherited readFrom.
     */
    public PieSerElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty series through the inherited initialize, ready to be filled by the factory
     * delegates.
     */
    public PieSerElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts with an empty dPt list so reading and addDPt can append without a null check.
        dPtList = new List<DataPointElementData>();
    }

    @Override
    protected void initDelegates() {
        // create calls addTx, so a second create on the same series throws instead of returning a
        // new element.
        txFactory = new TextBodyParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddTxInternal()";
            }

            @Override
            public TextBodyParser create() {
                return addTx();
            }
        };
        txSetter = new TextBodyParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
            }
        };
        spPrFactory = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        // Unlike the factory, this setter calls setSpPr, which replaces spPrData with no duplicate
        // check.
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData e) {
                setSpPr(e);
            }
        };
        explosionFactory = new LongAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddExplosionInternal()";
            }

            @Override
            public LongAttribute create() {
                return addExplosion();
            }
        };
        explosionSetter = new LongAttribute.Reader2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetExplosionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
            }
        };
        // get calls addDPt, which never throws on repeats; each call appends one more data point.
        dPtFactory = new DataPointElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddDPtInternal()";
            }

            @Override
            public DataPointElementData get() {
                return addDPt();
            }
        };
        dPtSetter = new DataPointElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
            }
        };
        dLblsFactory = new DataLabelsElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement get() {
                return addDLbls();
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        catFactory = new AxDataSourceElementData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddCatInternal()";
            }

            @Override
            public AxDataSourceElementData add() {
                return addCat();
            }
        };
        catSetter = new AxDataSourceElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
            }
        };
        valFactory = new NumDataSource.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddValInternal()";
            }

            @Override
            public NumDataSource create() {
                return addVal();
            }
        };
        valSetter = new NumDataSource.Handler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };

        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        // set forwards to setExtLst, which casts its argument to ExtensionListElementData.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase e) {
                setExtLst(e);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Gives idx and order non-null values, which writeXml relies on because it writes both
        // without checking.
        idxData = new LongAttribute();
        orderData = new LongAttribute();
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.xml.XmlWriter writer, String localName) {
        // The outer element uses the caller's prefix and local name, while every child is written
        // with the "c" prefix. The child order is fixed here whatever order they were read in:
        // idx, order, tx, spPr, explosion, each dPt, dLbls, cat, val, extLst.
        writer.writeStartElement(prefix, localName, null);

        // Throws NullPointerException if idx or order was never set.
        idxData.writeXml("c", writer, "idx");
        orderData.writeXml("c", writer, "order");

        // Optional children are written only when present; a null field produces no element.
        if (txData != null) {
            txData.writeXml("c", writer, "tx");
        }

        if (spPrData != null) {
            spPrData.writeXml("c", writer, "spPr");
        }

        if (explosionData != null) {
            explosionData.writeXml("c", writer, "explosion");
        }

        // Data points are written in list order, which is reading order or the order addDPt was
        // called.
        Iterator iterator = dPtList.iterator();
        try {
            while (iterator.hasNext()) {
                DataPointElementData dPt = (DataPointElementData) iterator.next();

                dPt.writeXml("c", writer, "dPt");
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // does this even if a dPt write throws.
            if (com.aspose.slides.internal.runtime.Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        if (dLblsData != null) {
            dLblsData.writeXml("c", writer, "dLbls");
        }

        if (catData != null) {
            catData.writeXml("c", writer, "cat");
        }

        if (valData != null) {
            valData.writeXml("c", writer, "val");
        }

        if (extLstData != null) {
            extLstData.writeXml("c", writer, "extLst");
        }

        // Called once, after the last child has been written.
        writer.finish();
    }

    /// <summary>
    /// Gets pie series text element factory delegate.
    /// </summary>
    @Override
    public TextBodyParser.Factory getTxFactory() {
        return txFactory;
    }

    /**
     * Creates and stores a new tx element, or throws when one is already present, whether it was
     * read from XML or added earlier.
     */
    private TextBodyParser addTx() {
        if (txData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <tx> element can be added.");
        }

        return (txData = new TextBodyParser());
    }

    /// <summary>
    /// Gets Shape Properties Element Getter delegate.
    /// </summary>
    @Override
    public ShapePropertiesElementData.Getter getSpPrFactory() {
        return spPrFactory;
    }

    /**
     * Same one-instance rule as addTx, applied to spPr; after a successful call getSpPr returns
     * the object that was just created.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPrData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <spPr> element can be added.");
        }

        return (spPrData = new ShapePropertiesElementData());
    }

    /**
     * Accepts any value, including null, which makes writeXml leave spPr out.
     */
    private void setSpPr(ShapePropertiesElementData spPr) {
        spPrData = spPr;
    }

    /// <summary>
    /// Gets pie explosion element factory delegate.
    /// </summary>
    @Override
    public LongAttribute.Factory getExplosionFactory() {
        return explosionFactory;
    }

    /**
     * Throws when explosion is already set; the returned attribute is the same object that
     * getExplosion will return.
     */
    private LongAttribute addExplosion() {
        if (explosionData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <explosion> element can be added.");
        }

        return (explosionData = new LongAttribute());
    }

    /// <summary>
    /// Gets pie data point element factory delegate.
    /// </summary>
    @Override
    public DataPointElementData.Getter getDPtFactory() {
        return dPtFactory;
    }

    /**
     * No limit on the count: three calls give three entries, written as three dPt elements.
     */
    private DataPointElementData addDPt() {
        DataPointElementData dPt = new DataPointElementData();
        dPtList.addItem(dPt);

        return dPt;
    }

    /// <summary>
    /// Gets pie data label element factory delegate.
    /// </summary>
    @Override
    public DataLabelsElement.Getter getDLblsFactory() {
        return dLblsFactory;
    }

    /**
     * Throws when data labels already exist, whether they came from XML or from an earlier call.
     */
    private DataLabelsElement addDLbls() {
        if (dLblsData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <dLbls> element can be added.");
        }

        return (dLblsData = new DataLabelsElement());
    }

    /// <summary>
    /// Gets pie Axis Data Source Element Getter delegate.
    /// </summary>
    @Override
    public AxDataSourceElementData.Adder getCatFactory() {
        return catFactory;
    }

    /**
     * One-instance rule for the category source; catData holds the new object after the call.
     */
    private AxDataSourceElementData addCat() {
        if (catData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <cat> element can be added.");
        }

        return (catData = new AxDataSourceElementData());
    }

    /// <summary>
    /// Gets pie Number data source Element Factory delegate.
    /// </summary>
    @Override
    public NumDataSource.Factory getValFactory() {
        return valFactory;
    }

    /**
     * One-instance rule for the value source; valData holds the new object after the call.
     */
    private NumDataSource addVal() {
        if (valData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <val> element can be added.");
        }

        return (valData = new NumDataSource());
    }

    /// <summary>
    /// Gets pie extension list element factory delegate.
    /// </summary>
    @Override
    public ExtensionListBase.ExtLstFactory getExtLstFactory() {
        return extLstFactory;
    }

    /// <summary>
    /// Gets pie extension list element setter delegate.
    /// </summary>
    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Throws when an extension list already exists; otherwise creates an ExtensionListElementData
     * and stores it.
     */
    private ExtensionListBase addExtLst() {
        if (extLstData != null) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Only one <extLst> element can be added.");
        }

        return (extLstData = new ExtensionListElementData());
    }

    private void setExtLst(ExtensionListBase extLst) {
        // The cast throws ClassCastException when the argument is some other ExtensionListBase
        // subtype; null passes the cast and clears the field.
        extLstData = (ExtensionListElementData) extLst;
    }

    @Override
    public LongAttribute getIdx() {
        // Non-null after createChildren or after reading an idx child.
        return idxData;
    }

    @Override
    public LongAttribute getOrder() {
        return orderData;
    }

    /**
     * Returns null when no tx was read or added; the getters below for optional children behave
     * the same way.
     */
    @Override
    public TextBodyParser getTx() {
        return txData;
    }

    @Override
    public ShapePropertiesElementData getSpPr() {
        return spPrData;
    }

    @Override
    public LongAttribute getExplosion() {
        return explosionData;
    }

    @Override
    public DataPointElementData[] getDPts() {
        // Returns a new array sized to the current list, so an empty list gives a zero-length
        // array, never null.
        return dPtList.toArray(new DataPointElementData[0]);
    }

    @Override
    public DataLabelsElement getDLbls() {
        return dLblsData;
    }

    @Override
    public AxDataSourceElementData getCat() {
        return catData;
    }

    @Override
    public NumDataSource getVal() {
        return valData;
    }

    @Override
    public ExtensionListBase getExtLst() {
        return extLstData;
    }

    public static abstract class ElementBase extends com.aspose.slides.ms.System.ConversionBase {
    }
}
