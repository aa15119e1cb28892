/*
 * Models a doughnut chart element whose children are varyColors, a list of ser series, dLbls,
 * firstSliceAng, holeSize and extLst. readContent fills these fields from an XmlReader, and
 * writeElement emits them again in that fixed order under the "c" prefix. Outside code can also
 * build children through delegate objects from createDelegates, which wrap the private add and set
 * methods. Each add method for a single child refuses a second instance, but addSer appends
 * without limit. The sers list is the state shared by reading, adding, writing and getSers.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DoughnutChartData extends ElementBase {
    private BooleanElementData varyColors;
    private List<PieSerElementData> sers;
    private DataLabelsElement dLbls;
    private ZeroValueElementData firstSliceAng;
    private ByteValueElement holeSize;
    private ExtensionListElementData extLst;
    private BooleanElementData.Getter varyColorsGetter;
    private BooleanElementData.Setter varyColorsSetter;
    private SerElementBase.SerFactory serFactory;
    private PieSerElementData.Appender serElementFactory;
    private DataLabelsElement.Getter dLblsGetter;
    private DataLabelsElement.Setter dLblsSetter;
    private ZeroValueElementData.ValueFactory firstSliceAngFactory;
    private ZeroValueElementData.ValueSetter firstSliceAngSetter;
    private ByteValueElement.ByteValueFactory holeSizeFactory;
    private ByteValueElement.ByteValueSetter holeSizeSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * The order fixes the switch indices in readContent: 0 varyColors, 1 ser, 2 dLbls, 3
     * firstSliceAng, 4 holeSize, 5 extLst.
     */
    private static final NameIndex childNames = new NameIndex("varyColors", "ser", "dLbls", "firstSliceAng",
            "holeSize", "extLst");

    @Override
    protected void readContent(XmlReader xmlReader) {
        final String name = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement()) {
            return;
        }

        // skip() already advances past the unknown subtree. This flag makes the next loop test
        // check isEof instead of calling read(), so the node after the skipped subtree is still
        // examined.
        boolean importCalled = false;
        // node type 15 with this element's name is its closing tag
        while ((importCalled && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !Strings.areEqual(xmlReader.getLocalName(), name))) {

            importCalled = false;
            if (xmlReader.getNodeType() == 1) {
                switch (childNames.indexOf(xmlReader.getLocalName())) {

                // Single children just replace any earlier value, so for a repeated tag the last
                // one wins. Unlike the add methods, reading never throws on duplicates.
                case 0: {
                    varyColors = new BooleanElementData(xmlReader);
                    break;
                }

                // ser may repeat, so each one is appended in document order. sers must be non-null
                // here, and initChildren is what creates it.
                case 1: {
                    PieSerElementData child = new PieSerElementData(xmlReader);
                    sers.addItem(child);
                    break;
                }

                case 2: {
                    dLbls = new DataLabelsElement(xmlReader);
                    break;
                }

                case 3: {
                    firstSliceAng = new ZeroValueElementData(xmlReader);
                    break;
                }

                case 4: {
                    holeSize = new ByteValueElement(xmlReader);
                    break;
                }

                case 5: {
                    extLst = new ExtensionListElementData(xmlReader);
                    break;
                }

                // Unrecognised child elements are skipped with their whole subtree and are not
                // kept, so writeElement will not emit them.
                default: {
                    xmlReader.skip();
                    importCalled = true;
                    break;
                }
                }
            }
        }
    }

    /**
     * No attributes are read for this element; any that are present are ignored.
     */
    private void readAttributes(XmlReader xmlReader) {

    }

    public DoughnutChartData(XmlReader r) {
        readFrom(r);
    }

    public DoughnutChartData() {
        initialize();
    }

    @Override
    protected void initChildren() {
        // Only the series list needs creating. The other children stay null until they are read or
        // added, and writeElement leaves out the null ones.
        sers = new List<PieSerElementData>();
    }

    /**
     * Wraps the private add and set methods in delegate objects that outside code reaches through
     * the get...Getter and getExtLstSetter methods. Each delegate returns a fixed identifier
     * string from getDelegateId. The getters return null until this method has run.
     */
    @Override
    protected void createDelegates() {
        varyColorsGetter = new BooleanElementData.Getter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AddVaryColorsInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addVaryColors();
            }
        };
        varyColorsSetter = new BooleanElementData.Setter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setVaryColors(value);
            }
        };
        serFactory = new SerElementBase.SerFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AddSerInternal()";
            }

            @Override
            public SerElementBase create() {
                return addSer();
            }
        };
        serElementFactory = new PieSerElementData.Appender() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData)";
            }
        };
        dLblsGetter = new DataLabelsElement.Getter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement get() {
                return addDLbls();
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        firstSliceAngFactory = new ZeroValueElementData.ValueFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AddFirstSliceAngInternal()";
            }

            @Override
            public ZeroValueElementData create() {
                return addFirstSliceAng();
            }
        };
        firstSliceAngSetter = new ZeroValueElementData.ValueSetter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.SetFirstSliceAngInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_FirstSliceAngElementData)";
            }
        };
        holeSizeFactory = new ByteValueElement.ByteValueFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AddHoleSizeInternal()";
            }

            @Override
            public ByteValueElement create() {
                return addHoleSize();
            }
        };
        holeSizeSetter = new ByteValueElement.ByteValueSetter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.SetHoleSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_HoleSizeElementData)";
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoughnutChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    public void writeElement(String prefix, RelationshipUriResolver writer, String name) {
        // addRelationship takes the prefix and name and is paired with writeEndElement at the end.
        // Children are written between them in fixed order, each under the "c" prefix with its own
        // tag name, and null optional children are left out.
        writer.addRelationship(prefix, name, null);
        if (varyColors != null) {
            varyColors.writeElement("c", writer, "varyColors");
        }
        {
            // Every series is written in list order. An empty list writes no ser element.
            Iterator<PieSerElementData> iterator = sers.iterator();
            try {
                while (iterator.hasNext()) {
                    PieSerElementData ser = iterator.next();
                    ser.writeElement("c", writer, "ser");
                }
            } finally {
                // Disposal happens only when the iterator implements IDisposable. It sits in
                // finally so the iterator is still released if writing a series throws.
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        if (dLbls != null) {
            dLbls.writeElement("c", writer, "dLbls");
        }
        if (firstSliceAng != null) {
            firstSliceAng.writeElement("c", writer, "firstSliceAng");
        }
        if (holeSize != null) {
            holeSize.writeElement("c", writer, "holeSize");
        }
        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    @Override
    public BooleanElementData.Getter getVaryColorsGetter() {
        return varyColorsGetter;
    }

    /**
     * Throws if varyColors already exists, whether it was read or added earlier. The setter
     * delegate replaces it without this check.
     */
    private BooleanElementData addVaryColors() {
        if (varyColors != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
        }

        varyColors = new BooleanElementData();
        return varyColors;
    }

    /**
     * Replaces varyColors with no duplicate check. Passing null removes it from the written
     * output.
     */
    private void setVaryColors(BooleanElementData child) {
        varyColors = child;
    }

    @Override
    public SerElementBase.SerFactory getSerGetter() {
        return serFactory;
    }

    /**
     * No limit applies here. Each call appends a fresh series at the end of sers and returns it,
     * so it is written after all existing series.
     */
    private SerElementBase addSer() {

        PieSerElementData ser = new PieSerElementData();
        sers.addItem(ser);
        return ser;
    }

    @Override
    public DataLabelsElement.Getter getDLblsGetter() {
        return dLblsGetter;
    }

    /**
     * As with varyColors, a second dLbls is refused with an exception rather than replacing the
     * first.
     */
    private DataLabelsElement addDLbls() {
        if (dLbls != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
        }

        dLbls = new DataLabelsElement();
        return dLbls;
    }

    @Override
    public ZeroValueElementData.ValueFactory getFirstSliceAngGetter() {
        return firstSliceAngFactory;
    }

    /**
     * Throws if firstSliceAng is already present; otherwise creates it, stores it and returns it
     * for the caller to fill.
     */
    private ZeroValueElementData addFirstSliceAng() {
        if (firstSliceAng != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <firstSliceAng> element can be added.");
        }

        firstSliceAng = new ZeroValueElementData();
        return firstSliceAng;
    }

    @Override
    public ByteValueElement.ByteValueFactory getHoleSizeGetter() {
        return holeSizeFactory;
    }

    /**
     * Throws if holeSize is already present; otherwise the new instance becomes the one that
     * writeElement emits.
     */
    private ByteValueElement addHoleSize() {
        if (holeSize != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <holeSize> element can be added.");
        }

        holeSize = new ByteValueElement();
        return holeSize;
    }

    /**
     * Returns the setter delegate for extLst, which calls setExtLst.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Refuses a second extension list. The new one is an ExtensionListElementData, matching the
     * type setExtLst casts to.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * The cast means any ExtensionListBase that is not an ExtensionListElementData throws
     * ClassCastException. Null is accepted and leaves extLst out of the output.
     */
    private void setExtLst(ExtensionListBase child) {
        extLst = (ExtensionListElementData) child;
    }

    @Override
    public BooleanElementData getVaryColors() {
        return varyColors;
    }

    @Override
    public SerElementBase[] getSers() {
        // Returns the series in list order as an array typed PieSerElementData.
        return sers.toArray(new PieSerElementData[] {});
    }

    @Override
    public DataLabelsElement getDLbls() {
        return dLbls;
    }

    @Override
    public ZeroValueElementData getFirstSliceAng() {
        return firstSliceAng;
    }

    @Override
    public ByteValueElement getHoleSize() {
        return holeSize;
    }

    @Override
    public ExtensionListBase getExtLst() {
        return extLst;
    }
}
