/*
 * Models an error-bars chart element made of up to nine children: errDir, errBarType, errValType,
 * noEndCap, plus, minus, val, spPr and extLst. readContent fills the fields from an XmlReader by
 * tag name. writeElement emits them in that same order under the "c" prefix, leaving out null
 * optional children. errBarType and errValType are always written, so setDefaults gives both an
 * instance. Outside code builds optional children through delegates from createDelegates, whose
 * add methods refuse a second instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ErrBarsData extends BaseElement {

    /**
     * Abstract creator whose create() yields an ErrBarsData. It declares nothing else beyond
     * ConversionBase.
     */
    public abstract static class ChildFactory extends ConversionBase {

        public abstract ErrBarsData create();

    }

    /**
     * Declares no members of its own beyond ConversionBase.
     */
    public abstract static class ChildSetterBase extends ConversionBase {}

    /**
     * Declares no members of its own beyond ConversionBase.
     */
    public abstract static class ChildGetterBase extends ConversionBase {}

    private IntValueElementData errDir;
    /**
     * Read as a CrossBetweenData, so its val attribute is parsed with ErrBarTypeConverter.
     * writeElement calls it without a null check.
     */
    private CrossBetweenData errBarType;
    /**
     * Like errBarType, written without a null check, so it must be non-null when writeElement
     * runs.
     */
    private PercentageElementData errValType;
    private BooleanElementData noEndCap;
    private NumDataSource plus;
    private NumDataSource minus;
    private DoubleValue2 val;
    private ShapePropertiesElementData spPr;
    private ExtensionListElementData extLst;
    private IntValueElementData.IntValueFactory errDirFactory;
    private IntValueElementData.ChildHolder errDirSetter;
    private BooleanElementData.Getter noEndCapGetter;
    private BooleanElementData.Setter noEndCapSetter;
    private NumDataSource.Factory plusFactory;
    private NumDataSource.Handler plusSetter;
    private NumDataSource.Factory minusFactory;
    private NumDataSource.Handler minusSetter;
    private DoubleValue2.DoubleValueFactory valGetter;
    private DoubleValue2.DoubleValueSetter valSetter;
    private ShapePropertiesElementData.Getter spPrGetter;
    private ShapePropertiesElementData.Setter spPrSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * The order fixes the switch indices in readContent: 0 errDir, 1 errBarType, 2 errValType, 3
     * noEndCap, 4 plus, 5 minus, 6 val, 7 spPr, 8 extLst.
     */
    private static final NameIndex childNames = new NameIndex("errDir", "errBarType", "errValType", "noEndCap",
            "plus", "minus", "val", "spPr", "extLst");

    @Override
    protected void readContent(XmlReader xmlReader) {
        final String name = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement()) {
            return;
        }

        // Set after skip(), which has already moved the reader past the unknown subtree. The next
        // loop test then checks only isEof instead of reading, so the following node is not lost.
        boolean importCalled = false;
        // node type 15 with this element's name is its closing tag
        while ((importCalled && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !Strings.areEqual(xmlReader.getLocalName(), name))) {

            importCalled = false;
            if (xmlReader.getNodeType() == 1) {
                switch (childNames.indexOf(xmlReader.getLocalName())) {

                // Each child replaces any earlier value, so a repeated tag keeps its last
                // occurrence. Reading never throws on duplicates, unlike the add methods.
                case 0: {
                    errDir = new IntValueElementData(xmlReader);
                    break;
                }

                // Replaces the default instance from setDefaults with the one parsed from the
                // document.
                case 1: {
                    errBarType = new CrossBetweenData(xmlReader);
                    break;
                }

                case 2: {
                    errValType = new PercentageElementData(xmlReader);
                    break;
                }

                case 3: {
                    noEndCap = new BooleanElementData(xmlReader);
                    break;
                }

                // plus and minus share the NumDataSource type; only the tag name decides which
                // field is filled.
                case 4: {
                    plus = new NumDataSource(xmlReader);
                    break;
                }

                case 5: {
                    minus = new NumDataSource(xmlReader);
                    break;
                }

                case 6: {
                    val = new DoubleValue2(xmlReader);
                    break;
                }

                case 7: {
                    spPr = new ShapePropertiesElementData(xmlReader);
                    break;
                }

                case 8: {
                    extLst = new ExtensionListElementData(xmlReader);
                    break;
                }

                // Unrecognised children are skipped with their subtree and not kept, so they are
                // absent when the element is written again.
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

    public ErrBarsData(XmlReader r) {
        readFrom(r);
    }

    public ErrBarsData() {
        initialize();
    }

    /**
     * There is no list child to create here. The optional children stay null until read or added.
     */
    @Override
    protected void initChildren() {
    }

    /**
     * Builds one delegate per optional child, wrapping the private add and set methods. Each
     * returns a fixed identifier from getDelegateId. The public get...Getter methods and
     * getExtLstSetter hand these out, and they are null before this runs.
     */
    @Override
    protected void createDelegates() {
        errDirFactory = new IntValueElementData.IntValueFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddErrDirInternal()";
            }

            @Override
            public IntValueElementData create() {
                return addErrDir();
            }
        };
        errDirSetter = new IntValueElementData.ChildHolder() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetErrDirInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrDirElementData)";
            }
        };
        noEndCapGetter = new BooleanElementData.Getter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddNoEndCapInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addNoEndCap();
            }
        };
        noEndCapSetter = new BooleanElementData.Setter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetNoEndCapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setNoEndCap(value);
            }
        };
        plusFactory = new NumDataSource.Factory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddPlusInternal()";
            }

            @Override
            public NumDataSource create() {
                return addPlus();
            }
        };
        plusSetter = new NumDataSource.Handler() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetPlusInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        minusFactory = new NumDataSource.Factory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddMinusInternal()";
            }

            @Override
            public NumDataSource create() {
                return addMinus();
            }
        };
        minusSetter = new NumDataSource.Handler() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetMinusInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        valGetter = new DoubleValue2.DoubleValueFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddValInternal()";
            }

            @Override
            public DoubleValue2 create() {
                return addVal();
            }
        };
        valSetter = new DoubleValue2.DoubleValueSetter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }
        };
        spPrGetter = new ShapePropertiesElementData.Getter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.Setter() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    public void writeElement(String prefix, RelationshipUriResolver writer, String name) {
        // addRelationship takes the prefix and name and is paired with writeEndElement. Children
        // are written between them in the order listed in childNames.
        writer.addRelationship(prefix, name, null);
        if (errDir != null) {
            errDir.writeElement("c", writer, "errDir");
        }
        // Unlike the other children, these two are written unconditionally and throw
        // NullPointerException if null.
        errBarType.writeElement("c", writer, "errBarType");
        errValType.writeElement("c", writer, "errValType");
        if (noEndCap != null) {
            noEndCap.writeElement("c", writer, "noEndCap");
        }
        // Both bounds are optional and checked separately, so a bar with only plus or only minus
        // writes just that one.
        if (plus != null) {
            plus.writeElement("c", writer, "plus");
        }
        if (minus != null) {
            minus.writeElement("c", writer, "minus");
        }
        if (val != null) {
            val.writeElement("c", writer, "val");
        }
        if (spPr != null) {
            spPr.writeElement("c", writer, "spPr");
        }
        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    @Override
    protected void setDefaults() {
        // Gives the two required children fresh instances so writeElement can call them. When
        // readContent meets errBarType or errValType, it replaces these with the parsed elements.
        errBarType = new CrossBetweenData();
        errValType = new PercentageElementData();
    }

    /**
     * Returns the factory delegate for errDir, which calls addErrDir.
     */
    public final IntValueElementData.IntValueFactory getErrDirGetter() {
        return errDirFactory;
    }

    /**
     * Throws if errDir already exists from reading or an earlier add; otherwise creates, stores
     * and returns it.
     */
    private IntValueElementData addErrDir() {
        if (errDir != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <errDir> element can be added.");
        }

        errDir = new IntValueElementData();
        return errDir;
    }

    public final BooleanElementData.Getter getNoEndCapGetter() {
        return noEndCapGetter;
    }

    /**
     * A second noEndCap is refused; the setter delegate replaces it without this check.
     */
    private BooleanElementData addNoEndCap() {
        if (noEndCap != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <noEndCap> element can be added.");
        }

        noEndCap = new BooleanElementData();
        return noEndCap;
    }

    /**
     * Replaces noEndCap with no duplicate check. Null removes it from the output.
     */
    private void setNoEndCap(BooleanElementData child) {
        noEndCap = child;
    }

    /**
     * Returns the factory delegate for plus, which calls addPlus.
     */
    public final NumDataSource.Factory getPlusGetter() {
        return plusFactory;
    }

    /**
     * Throws if plus exists. The new NumDataSource is stored before it is returned, so the caller
     * fills the instance that will be written.
     */
    private NumDataSource addPlus() {
        if (plus != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <plus> element can be added.");
        }

        plus = new NumDataSource();
        return plus;
    }

    /**
     * Returns the factory delegate for minus, kept apart from plus though both create the same
     * type.
     */
    public final NumDataSource.Factory getMinusGetter() {
        return minusFactory;
    }

    /**
     * Same rule as addPlus, applied to the minus field.
     */
    private NumDataSource addMinus() {
        if (minus != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <minus> element can be added.");
        }

        minus = new NumDataSource();
        return minus;
    }

    public final DoubleValue2.DoubleValueFactory getValGetter() {
        return valGetter;
    }

    /**
     * Throws if val is already present; otherwise the new DoubleValue2 becomes the one written as
     * the val child.
     */
    private DoubleValue2 addVal() {
        if (val != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <val> element can be added.");
        }

        val = new DoubleValue2();
        return val;
    }

    public final ShapePropertiesElementData.Getter getSpPrGetter() {
        return spPrGetter;
    }

    /**
     * Refuses a second spPr; setSpPr is the path for replacing it.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }

        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    /**
     * Replaces spPr with no duplicate check. Null leaves spPr out when writing.
     */
    private void setSpPr(ShapePropertiesElementData child) {
        spPr = child;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Refuses a second extension list. It creates an ExtensionListElementData, the type setExtLst
     * casts to.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * The cast throws ClassCastException for any ExtensionListBase that is not an
     * ExtensionListElementData. Null is accepted and leaves extLst unwritten.
     */
    private void setExtLst(ExtensionListBase child) {
        extLst = (ExtensionListElementData) child;
    }

    public final IntValueElementData getErrDir() {
        return errDir;
    }

    /**
     * Returns the stored instance itself, so changing its val through setVal changes what
     * writeElement emits.
     */
    public final CrossBetweenData getErrBarType() {
        return errBarType;
    }

    public final PercentageElementData getErrValType() {
        return errValType;
    }

    public final BooleanElementData getNoEndCap() {
        return noEndCap;
    }

    public final NumDataSource getPlus() {
        return plus;
    }

    public final NumDataSource getMinus() {
        return minus;
    }

    public final DoubleValue2 getVal() {
        return val;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
