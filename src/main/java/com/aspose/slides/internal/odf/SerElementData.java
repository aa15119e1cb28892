/*
 * Holds one chart series: the idx, order, tx, spPr, cat, val and extLst children, read from an
 * XmlReader and written back through a RelationshipUriResolver. It overrides getters and delegate
 * getters of SerElementBase, so code that uses the base type reaches these fields and the private
 * builders through the returned delegate objects. readContent stores each recognised child by
 * constructing its type from the reader and skips unknown ones. writeXml emits the children in a
 * fixed order under the c prefix; idx and order are always written, and any other child left null
 * is omitted. The add builders allow one instance of each child and throw on a second.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SerElementData extends SerElementBase {
    public static abstract class Factory extends ConversionBase {
    }

    /**
     * idx and order are the only children writeXml writes without a null check, so both must be
     * non-null before writing; createChildren supplies empty ones.
     */
    private LongAttribute idx;
    private LongAttribute order;
    private TextBodyParser tx;
    private ShapePropertiesElementData spPr;
    private AxDataSourceElementData cat;
    private NumDataSource val;
    private ExtensionListElementData extLst;
    private TextBodyParser.Factory addTxDelegate;
    private TextBodyParser.Base setTxDelegate;
    private ShapePropertiesElementData.Getter addSpPrDelegate;
    private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
    private AxDataSourceElementData.Adder addCatDelegate;
    private AxDataSourceElementData.Setter setCatDelegate;
    private NumDataSource.Factory addValDelegate;
    private NumDataSource.Handler setValDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
    /**
     * Maps child names to switch cases: idx 0, order 1, tx 2, spPr 3, cat 4, val 5, extLst 6; any
     * other name is skipped.
     */
    private static final NameIndex serChildNames = new NameIndex("idx", "order", "tx", "spPr", "cat", "val", "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        String tagName = reader.getLocalName();
        preParse(reader);
        // A self-closing series returns here with every field left as it was before reading.
        if (reader.isEmptyElement()) return;
        // isRead: the reader already stands past the element just handled; node type 1 = element, 15 = end element
        boolean isRead = false;
        // Example: for a series whose children are an unknown foo element followed by val, foo is
        // skipped and skip() leaves the reader on val. isRead makes the next pass test that node
        // instead of reading past it, and the loop ends at the series end tag.
        while ((isRead && !reader.isEof() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.sameOrEqual((reader.getLocalName()), tagName))) {
            isRead = false;
            if (reader.getNodeType() == 1) {
                switch (serChildNames.indexOf((reader.getLocalName()))) {
                    case 0:
                    {
                        // A repeated known child overwrites the earlier value, so the last one
                        // read wins; only the add builders refuse duplicates.
                        this.idx = new LongAttribute(reader);
                        break;
                    }
                    case 1:
                    {
                        this.order = new LongAttribute(reader);
                        break;
                    }
                    case 2:
                    {
                        this.tx = new TextBodyParser(reader);
                        break;
                    }
                    case 3:
                    {
                        this.spPr = new ShapePropertiesElementData(reader);
                        break;
                    }
                    case 4:
                    {
                        this.cat = new AxDataSourceElementData(reader);
                        break;
                    }
                    case 5:
                    {
                        this.val = new NumDataSource(reader);
                        break;
                    }
                    case 6:
                    {
                        this.extLst = new ExtensionListElementData(reader);
                        break;
                    }
                    default:
                    {
                        reader.skip();
                        isRead = true;
                        break;
                    }
                }
            }
        }
    }

    private void preParse(XmlReader reader) {

    }

    public SerElementData(XmlReader reader) {
        readFrom(reader);
    }

    public SerElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    /**
     * Each delegate pairs the identifier returned by getDelegateId with, where a method is
     * defined, a call into one of the private builders or setters. The add delegates return the
     * new child so the caller can fill it.
     */
    @Override
    protected void initDelegates() {
        addTxDelegate = new TextBodyParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.AddTxInternal()";
            }

            @Override
            public TextBodyParser create() {
                return addTx();
            }
        };
        setTxDelegate = new TextBodyParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
            }
        };
        addSpPrDelegate = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void accept(ShapePropertiesElementData shapeProperties) {
                setSpPr(shapeProperties);
            }
        };
        addCatDelegate = new AxDataSourceElementData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.AddCatInternal()";
            }

            @Override
            public AxDataSourceElementData create() {
                return addCat();
            }
        };
        setCatDelegate = new AxDataSourceElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.SetCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
            }
        };
        addValDelegate = new NumDataSource.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.AddValInternal()";
            }

            @Override
            public NumDataSource create() {
                return addVal();
            }
        };
        setValDelegate = new NumDataSource.Handler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase element) {
                setExtLst(element);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Only idx and order get default instances; every other child stays null until it is read,
        // added or set.
        this.idx = new LongAttribute();
        this.order = new LongAttribute();
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver resolver, String rootName) {
        // Opens the element named by rootName in the caller's namespace. The children follow with
        // the fixed c prefix in the order idx, order, tx, spPr, cat, val, extLst, and endElement
        // closes the element.
        resolver.addRelationship(namespace, rootName, null);
        this.idx.writeXml("c", resolver, "idx");
        this.order.writeXml("c", resolver, "order");
        if (this.tx != null)
            this.tx.writeXml("c", resolver, "tx");
        if (this.spPr != null) {
            this.spPr.writeXml("c", resolver, "spPr");
        }
        if (this.cat != null) {
            this.cat.writeXml("c", resolver, "cat");
        }
        if (this.val != null)
            this.val.writeXml("c", resolver, "val");
        if (this.extLst != null) {
            this.extLst.writeXml("c", resolver, "extLst");
        }
        resolver.endElement();
    }

    @Override
    public TextBodyParser.Factory getAddTxDelegate() {
        return addTxDelegate;
    }

    private TextBodyParser addTx() {
        // Example: a series read from XML that contained tx already has this field set, so calling
        // the add delegate throws rather than replacing it.
        if (this.tx != null) throw new Exception("Only one <tx> element can be added.");
        this.tx = new TextBodyParser();
        return this.tx;
    }

    @Override
    public ShapePropertiesElementData.Getter getAddSpPrDelegate() {
        return addSpPrDelegate;
    }

    private ShapePropertiesElementData addSpPr() {
        if (this.spPr != null) throw new Exception("Only one <spPr> element can be added.");
        this.spPr = new ShapePropertiesElementData();
        return this.spPr;
    }

    /**
     * Unlike addSpPr, replaces any existing spPr without a check; reached through
     * setSpPrDelegate's accept method.
     */
    private void setSpPr(ShapePropertiesElementData spPr) {
        this.spPr = spPr;
    }

    @Override
    public AxDataSourceElementData.Adder getAddCatDelegate() {
        return addCatDelegate;
    }

    /**
     * Creates an empty category source for the caller to fill; throws if cat was already set by
     * reading or by an earlier add.
     */
    private AxDataSourceElementData addCat() {
        if (this.cat != null) throw new Exception("Only one <cat> element can be added.");
        this.cat = new AxDataSourceElementData();
        return this.cat;
    }

    @Override
    public NumDataSource.Factory getAddValDelegate() {
        return addValDelegate;
    }

    private NumDataSource addVal() {
        if (this.val != null) throw new Exception("Only one <val> element can be added.");
        this.val = new NumDataSource();
        return this.val;
    }

    @Override
    public ExtensionListBase.ExtLstFactory getAddExtLstDelegate() {
        return addExtLstDelegate;
    }

    @Override
    public ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate() {
        return setExtLstDelegate;
    }

    /**
     * The field holds the concrete ExtensionListElementData, while the method returns the base
     * type that ExtLstFactory requires.
     */
    private ExtensionListBase addExtLst() {
        if (this.extLst != null) throw new Exception("Only one <extLst> element can be added.");
        this.extLst = new ExtensionListElementData();
        return this.extLst;
    }

    /**
     * The cast requires an ExtensionListElementData; another ExtensionListBase subtype throws
     * ClassCastException, and null is stored as null.
     */
    private void setExtLst(ExtensionListBase element) {
        this.extLst = (ExtensionListElementData)element;
    }

    /**
     * These getters return the live fields, so changes made through them show up in the next
     * writeXml.
     */
    @Override
    public LongAttribute getIdx() {
        return this.idx;
    }

    @Override
    public LongAttribute getOrder() {
        return this.order;
    }

    @Override
    public TextBodyParser getTx() {
        return this.tx;
    }

    @Override
    public ShapePropertiesElementData getSpPr() {
        return this.spPr;
    }

    @Override
    public AxDataSourceElementData getCat() {
        return this.cat;
    }

    @Override
    public NumDataSource getVal() {
        return this.val;
    }

    @Override
    public ExtensionListBase getExtLst() {
        return this.extLst;
    }
}
