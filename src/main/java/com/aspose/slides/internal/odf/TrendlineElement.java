/*
 * Holds the children of one chart trendline element, filling them from an XML reader and writing
 * them back out as XML. readContent walks the child nodes of the current element and uses each
 * child's index in knownChildNames to pick a constructor, which reads that child from the same
 * reader; children it does not know are skipped. writeXml emits the non-null children in a fixed
 * order between resolver.addRelationship and resolver.writeEndElement. The delegate objects built
 * in initDelegates let other code create or replace single children through this instance's
 * private add and set methods, and each add method throws if that child already exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TrendlineElement extends ElementBase {
    private String name;

    private ShapePropertiesElementData shapeProperties;

    private TrendlineTypeParser trendlineType;

    private ByteValueElementData order;

    private ByteTwoAttribute period;

    private DoubleValue2 forward;

    private DoubleValue2 backward;

    private DoubleValue2 intercept;

    private BooleanElementData dispRSqr;

    private BooleanElementData dispEq;

    private TrendlineLabelParser trendlineLbl;

    private ExtensionListElementData extLst;

    private ShapePropertiesElementData.Getter spPrAdder;

    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;

    private ByteValueElementData.Creator orderAdder;

    private ByteValueElementData.Setter orderSetter;

    private ByteTwoAttribute.Factory periodAdder;

    private ByteTwoAttribute.Options periodSetter;

    private DoubleValue2.DoubleValueFactory forwardAdder;

    private DoubleValue2.DoubleValueSetter forwardSetter;

    private DoubleValue2.DoubleValueFactory backwardAdder;

    private DoubleValue2.DoubleValueSetter backwardSetter;

    private DoubleValue2.DoubleValueFactory interceptAdder;

    private DoubleValue2.DoubleValueSetter interceptSetter;

    private BooleanElementData.Getter dispRSqrAdder;

    private BooleanElementData.Setter dispRSqrSetter;

    private BooleanElementData.Getter dispEqAdder;

    private BooleanElementData.Setter dispEqSetter;

    private TrendlineLabelParser.ElementAdder trendlineLblAdder;

    private TrendlineLabelParser.ElementSetter trendlineLblSetter;

    private ExtensionListBase.ExtLstFactory extLstAdder;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Each name's position in this list is the case number used in the readContent switch, so
     * reordering or inserting names silently sends children to the wrong field; any index outside
     * 0 to 11 falls to the default branch and the child is skipped.
     */
    private static final NameIndex knownChildNames
            = new NameIndex("name",
            "spPr",
            "trendlineType",
            "order",
            "period",
            "forward",
            "backward",
            "intercept",
            "dispRSqr",
            "dispEq",
            "trendlineLbl",
            "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        // The local name is captured before any read so the loop can recognise this element's own
        // end tag; end tags of nested children with other names do not stop it.
        java.lang.String endName = reader.getLocalName();
        readHeader(reader);

        // A self-closing trendline has no end tag, so without this return the loop would read on
        // into the parent's following nodes looking for one.
        if (reader.isEmptyElement())
            return;
        // Set after reader.skip(), which already leaves the reader on the next node; while it is
        // true and input remains, the loop condition does not call read(), so that node is
        // examined rather than stepped over.
        boolean endReached = false;

        // node type 15 is an end element, 1 a start element
        while ((endReached && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                    || !StringUtil.areEqual(reader.getLocalName(), endName))) {
            // Cleared at the top so that, after a known child is handled, the next pass advances
            // the reader with read() again.
            endReached = false;
            // Text, whitespace and other non-element nodes between children are passed over.
            if (reader.getNodeType() != 1)
                continue;
            java.lang.String childName = reader.getLocalName();
            switch (knownChildNames.indexOf(childName)) {
                case 0:
                    // The name's text is collected as a plain string; a later name element
                    // replaces an earlier one.
                    this.name = reader.readString();
                    // An empty name element has no end tag, so the read-and-append loop below
                    // would run into the nodes after it.
                    if (reader.isEmptyElement())
                        break;
                    // Keeps reading until an end element, appending each further piece of text, so
                    // text that is split by other nodes is joined in order into one name.
                    while (reader.getNodeType() != 15) {
                        reader.read();
                        this.name = StringUtil.concat(this.name, reader.readString());
                    }

                    break;
                case 1:
                    // Each child constructor is given the reader positioned on that child's start
                    // tag; if a child appears twice, the later instance replaces the earlier one
                    // in the field.
                    this.shapeProperties = new ShapePropertiesElementData(reader);
                    break;
                case 2:
                    this.trendlineType = new TrendlineTypeParser(reader);
                    break;
                case 3:
                    this.order = new ByteValueElementData(reader);
                    break;
                case 4:
                    this.period = new ByteTwoAttribute(reader);
                    break;
                case 5:
                    this.forward = new DoubleValue2(reader);
                    break;
                case 6:
                    this.backward = new DoubleValue2(reader);
                    break;
                case 7:
                    this.intercept = new DoubleValue2(reader);
                    break;
                case 8:
                    this.dispRSqr = new BooleanElementData(reader);
                    break;
                case 9:
                    this.dispEq = new BooleanElementData(reader);
                    break;
                case 10:
                    this.trendlineLbl = new TrendlineLabelParser(reader);
                    break;
                case 11:
                    this.extLst = new ExtensionListElementData(reader);
                    break;
                default:
                    // An unrecognised child is skipped together with its whole subtree, so its
                    // content never reaches the switch.
                    reader.skip();
                    endReached = true;
            }
        }
    }

    /**
     * Reads nothing, so any attributes on the trendline element itself are ignored when reading.
     */
    private void readHeader(XmlReader reader) {
    }

    /**
     * Initializes a new instance of the <c>TrendlineElement</c> class.
     *
     * @param reader
     *          Low-level XML reader.
     */
    public TrendlineElement(XmlReader reader) {
        // Reading is handed to the base class's readFrom with the supplied reader; this class's
        // part of that is readContent.
        readFrom(reader);
    }

    /**
     * Initializes a new instance of the <c>TrendlineElement</c> class.
     */
    public TrendlineElement() {
        // The no-argument path goes through the base class's initialize instead of reading, giving
        // an element that is filled through the adders and setters.
        initialize();
    }

    /**
     * No defaults are assigned, so every optional child stays null until it is read, added or set,
     * and null children are left out of the output.
     */
    @Override
    protected void setDefaults() {
    }

    /**
     * Each adder's create() calls the matching private add method and so throws on a second call
     * for the same child; each setter that overrides set() replaces the field without that check.
     */
    @Override
    protected void initDelegates() {
        // The anonymous classes capture TrendlineElement.this, so every delegate acts on the
        // instance that built it and not on a copy.
        spPrAdder = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                // The returned string is only an identifier that the delegate reports through
                // getDelegateId; nothing in this class parses it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData create() {
                return TrendlineElement.this.addSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData value) {
                TrendlineElement.this.setSpPr(value);
            }
        };
        orderAdder = new ByteValueElementData.Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddOrderInternal()";
            }

            @Override
            public ByteValueElementData create() {
                return TrendlineElement.this.addOrder();
            }
        };
        orderSetter = new ByteValueElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetOrderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_OrderElementData)";
            }
        };
        periodAdder = new ByteTwoAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddPeriodInternal()";
            }

            @Override
            public ByteTwoAttribute create() {
                return TrendlineElement.this.addPeriod();
            }
        };
        periodSetter = new ByteTwoAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetPeriodInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PeriodElementData)";
            }
        };
        forwardAdder = new DoubleValue2.DoubleValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddForwardInternal()";
            }

            @Override
            public DoubleValue2 create() {
                return TrendlineElement.this.addForward();
            }
        };
        forwardSetter = new DoubleValue2.DoubleValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetForwardInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }
        };
        backwardAdder = new DoubleValue2.DoubleValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddBackwardInternal()";
            }

            @Override
            public DoubleValue2 create() {
                return TrendlineElement.this.addBackward();
            }
        };
        backwardSetter = new DoubleValue2.DoubleValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetBackwardInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }
        };
        interceptAdder = new DoubleValue2.DoubleValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddInterceptInternal()";
            }

            @Override
            public DoubleValue2 create() {
                return TrendlineElement.this.addIntercept();
            }
        };
        interceptSetter = new DoubleValue2.DoubleValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetInterceptInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }
        };
        dispRSqrAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddDispRSqrInternal()";
            }

            @Override
            public BooleanElementData create() {
                return TrendlineElement.this.addDispRSqr();
            }
        };
        dispRSqrSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetDispRSqrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                TrendlineElement.this.setDispRSqr(value);
            }
        };
        dispEqAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddDispEqInternal()";
            }

            @Override
            public BooleanElementData create() {
                return TrendlineElement.this.addDispEq();
            }
        };
        dispEqSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetDispEqInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                TrendlineElement.this.setDispEq(value);
            }
        };
        trendlineLblAdder = new TrendlineLabelParser.ElementAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddTrendlineLblInternal()";
            }

            @Override
            public TrendlineLabelParser create() {
                return TrendlineElement.this.addTrendlineLbl();
            }
        };
        trendlineLblSetter = new TrendlineLabelParser.ElementSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetTrendlineLblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData)";
            }
        };
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return TrendlineElement.this.addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extensionList) {
                TrendlineElement.this.setExtLst(extensionList);
            }
        };
    }

    /**
     * Only trendlineType gets an instance up front; it is the one child that writeXml writes
     * without a null check.
     */
    @Override
    protected void createChildren() {
        this.trendlineType = new TrendlineTypeParser();
    }

    /**
     * Serializes the data of current object to XML.
     *
     * @param prefix
     *          Namespace alias.
     * @param resolver
     *          Link resolver.
     * @param elementName
     *          XML tag name.
     */
    @Override
    public void writeXml(java.lang.String prefix,
                         RelationshipUriResolver resolver,
                         java.lang.String elementName) {
        // Every child below is written with the fixed prefix "c", whatever prefix was passed in;
        // the prefix argument is used only for this opening call.
        resolver.addRelationship(prefix, elementName, null);

        // A null name leaves out the name element, but an empty string is still written as an
        // element with no text.
        if (this.name != null)
            writeStringElement("c", resolver, "name", this.name, false);
        if (this.shapeProperties != null)
            this.shapeProperties.writeXml("c", resolver, "spPr");
        // Written unconditionally, unlike every other child, so output always contains a
        // trendlineType element when this field is set.
        this.trendlineType.writeXml("c", resolver, "trendlineType");
        // The order of these writes matches knownChildNames and fixes the element order in the
        // output; moving a line changes the XML that is produced.
        if (this.order != null)
            this.order.writeXml("c", resolver, "order");
        if (this.period != null)
            this.period.writeXml("c", resolver, "period");
        if (this.forward != null)
            this.forward.writeXml("c", resolver, "forward");
        if (this.backward != null)
            this.backward.writeXml("c", resolver, "backward");
        if (this.intercept != null)
            this.intercept.writeXml("c", resolver, "intercept");
        if (this.dispRSqr != null)
            this.dispRSqr.writeXml("c", resolver, "dispRSqr");
        if (this.dispEq != null)
            this.dispEq.writeXml("c", resolver, "dispEq");
        if (this.trendlineLbl != null)
            this.trendlineLbl.writeXml("c", resolver, "trendlineLbl");
        if (this.extLst != null)
            this.extLst.writeXml("c", resolver, "extLst");
        // Closes the element opened by addRelationship above, so it must stay after the last child
        // write.
        resolver.writeEndElement();
    }

    /**
     * Callers obtain the delegate rather than the private addSpPr; its create() returns the new,
     * empty shape properties for the caller to fill.
     */
    public final ShapePropertiesElementData.Getter getSpPrAdder() {
        return this.spPrAdder;
    }

    /**
     * Whether spPr came from reading, an earlier add or setSpPr, a second add fails; to replace
     * it, use the setter instead.
     */
    private ShapePropertiesElementData addSpPr() {
        if (shapeProperties != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }
        this.shapeProperties = new ShapePropertiesElementData();
        return this.shapeProperties;
    }

    /**
     * No duplicate check here; passing null removes spPr from later output.
     */
    private void setSpPr(ShapePropertiesElementData shapeProperties) {
        this.shapeProperties = shapeProperties;
    }

    public final ByteValueElementData.Creator getOrderAdder() {
        return this.orderAdder;
    }

    /**
     * Same rule as the other adders: one order child per trendline, and the created instance is
     * returned for the caller to fill.
     */
    private ByteValueElementData addOrder() {
        if (order != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <order> element can be added.");
        }
        this.order = new ByteValueElementData();
        return this.order;
    }

    public final ByteTwoAttribute.Factory getPeriodAdder() {
        return this.periodAdder;
    }

    /**
     * Throws if period was already read or added; otherwise the new instance is stored and
     * returned.
     */
    private ByteTwoAttribute addPeriod() {
        if (period != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <period> element can be added.");
        }
        this.period = new ByteTwoAttribute();
        return this.period;
    }

    public final DoubleValue2.DoubleValueFactory getForwardAdder() {
        return this.forwardAdder;
    }

    /**
     * forward, backward and intercept are all DoubleValue2 children with separate fields, so
     * adding one does not block adding the others.
     */
    private DoubleValue2 addForward() {
        if (forward != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <forward> element can be added.");
        }
        this.forward = new DoubleValue2();
        return this.forward;
    }

    public final DoubleValue2.DoubleValueFactory getBackwardAdder() {
        return this.backwardAdder;
    }

    private DoubleValue2 addBackward() {
        if (backward != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <backward> element can be added.");
        }
        this.backward = new DoubleValue2();
        return this.backward;
    }

    public final DoubleValue2.DoubleValueFactory getInterceptAdder() {
        return this.interceptAdder;
    }

    private DoubleValue2 addIntercept() {
        if (intercept != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <intercept> element can be added.");
        }
        this.intercept = new DoubleValue2();
        return this.intercept;
    }

    public final BooleanElementData.Getter getDispRSqrAdder() {
        return this.dispRSqrAdder;
    }

    /**
     * Throws when dispRSqr is already present, including after setDispRSqr stored a non-null
     * value.
     */
    private BooleanElementData addDispRSqr() {
        if (dispRSqr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dispRSqr> element can be added.");
        }
        this.dispRSqr = new BooleanElementData();
        return this.dispRSqr;
    }

    /**
     * Replaces dispRSqr without checks; null makes writeXml omit it.
     */
    private void setDispRSqr(BooleanElementData dispRSqr) {
        this.dispRSqr = dispRSqr;
    }

    public final BooleanElementData.Getter getDispEqAdder() {
        return this.dispEqAdder;
    }

    private BooleanElementData addDispEq() {
        if (dispEq != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dispEq> element can be added.");
        }
        this.dispEq = new BooleanElementData();
        return this.dispEq;
    }

    /**
     * Replaces dispEq without checks; null makes writeXml omit it.
     */
    private void setDispEq(BooleanElementData dispEq) {
        this.dispEq = dispEq;
    }

    public final TrendlineLabelParser.ElementAdder getTrendlineLblAdder() {
        return this.trendlineLblAdder;
    }

    /**
     * Throws if a trendline label was already read or added; otherwise a new empty label is stored
     * and returned.
     */
    private TrendlineLabelParser addTrendlineLbl() {
        if (trendlineLbl != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <trendlineLbl> element can be added.");
        }
        this.trendlineLbl = new TrendlineLabelParser();
        return this.trendlineLbl;
    }

    /**
     * Exposes the setter for the extension list; the adder built in initDelegates has no public
     * getter in this class.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return this.extLstSetter;
    }

    /**
     * The list is created as ExtensionListElementData, the same concrete type that readContent
     * builds and that setExtLst casts to.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        this.extLst = new ExtensionListElementData();
        return this.extLst;
    }

    private void setExtLst(ExtensionListBase extensionList) {
        // An ExtensionListBase that is not an ExtensionListElementData makes this cast throw
        // ClassCastException; null passes the cast and clears the list.
        this.extLst = (ExtensionListElementData) extensionList;
    }

    public final java.lang.String getName() {
        return this.name;
    }

    /**
     * Setting null removes the name element from later output; no validation is done on the text.
     */
    public final void setName(java.lang.String value) {
        this.name = value;
    }

    public final ShapePropertiesElementData getShapeProperties() {
        return this.shapeProperties;
    }

    /**
     * May return the instance made by createChildren, the one read from XML, or null if neither
     * happened.
     */
    public final TrendlineTypeParser getTrendlineType() {
        return this.trendlineType;
    }

    public final ByteValueElementData getOrder() {
        return this.order;
    }

    public final ByteTwoAttribute getPeriod() {
        return this.period;
    }

    public final DoubleValue2 getForward() {
        return this.forward;
    }

    public final DoubleValue2 getBackward() {
        return this.backward;
    }

    public final DoubleValue2 getIntercept() {
        return this.intercept;
    }

    public final BooleanElementData getDispRSqr() {
        return this.dispRSqr;
    }

    public final BooleanElementData getDispEq() {
        return this.dispEq;
    }

    public final TrendlineLabelParser getTrendlineLbl() {
        return this.trendlineLbl;
    }

    /**
     * Returned as the base type, although the stored value is always an ExtensionListElementData
     * or null.
     */
    public final ExtensionListBase getExtLst() {
        return this.extLst;
    }

    public static abstract class Setter extends ConversionBase {
    }

    /**
     * Any concrete Getter must report the TrendlineElement it belongs to through getOwner.
     */
    public static abstract class Getter extends ConversionBase {
        public abstract TrendlineElement getOwner();
    }
}
