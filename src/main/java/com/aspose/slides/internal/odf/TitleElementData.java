/*
 * Holds the six optional children of a chart title element and moves them between XML and objects.
 * readContent walks the reader up to this element's own end tag and hands each recognised child
 * start tag to that child's reader constructor, chosen by the tag's position in childNames;
 * unknown tags are skipped. For building from code, initDelegates wraps the private add and set
 * methods in delegate objects that outside code gets through the public creator getters. The add
 * methods allow at most one of each child, the set methods replace freely, and writeXml emits
 * whatever is non-null in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Parsing and building share the same six fields, so a child read from XML also blocks a later add
 * call for that child.
 */
public class TitleElementData extends ElementBase {
    // Child elements; each may occur at most once.
    private TextElementParser2 tx;
    private ManualLayoutContainer layout;
    private BooleanElementData overlay;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private ExtensionListElementData extLst;
    /**
     * Filled by initDelegates. Each creator's create() calls the matching add method, and the
     * layout, overlay, spPr, txPr and extLst setters call the matching set method.
     */
    private TextElementParser2.TextAdder txCreator;
    private TextElementParser2.TextSetter txSetter;
    private ManualLayoutContainer.ManualLayoutContainerFactory layoutCreator;
    private ManualLayoutContainer.ManualLayoutContainerSetter layoutSetter;
    private BooleanElementData.Getter overlayCreator;
    private BooleanElementData.Setter overlaySetter;
    private ShapePropertiesElementData.Getter spPrCreator;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private TextBodyElement.BodyFactory txPrCreator;
    private TextBodyElement.BodySetter txPrSetter;
    private ExtensionListBase.ExtLstFactory extLstCreator;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * A name's position here is its case number in readContent's switch, so reordering or
     * inserting names changes which constructor handles which tag. The order also matches the
     * order writeXml uses.
     */
    private static final NameIndex childNames = new NameIndex("tx", "layout", "overlay", "spPr", "txPr", "extLst");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before the reader moves on, so the loop stops at the first end tag carrying
        // this same local name.
        String elementName = xmlReader.getLocalName();
        readStartTag(xmlReader);
        // A self-closing tag has no children and no end tag, so without this return the loop would
        // read on into the parent's content.
        if (xmlReader.isEmptyElement()) return;
        // True after skip(), which already leaves the reader on the next node. The loop then tests
        // that node directly instead of calling read(), which would step over it.
        boolean skippedElement = false;
        // Node type 1 is a start element, 15 an end element.
        while (((skippedElement && !xmlReader.isEof()) || xmlReader.read())
                && !(xmlReader.getNodeType() == 15 &&
                Strings.areEqual(xmlReader.getLocalName(), elementName))) {
            skippedElement = false;
            // Only start elements are dispatched. Text, whitespace and other node types fall
            // through, and the loop reads the next node.
            switch (xmlReader.getNodeType()) {
                case 1:
                    switch (childNames.indexOf(xmlReader.getLocalName())) {
                        // Each child constructor reads its own element from the reader. If a child
                        // tag repeats, the later object overwrites the earlier one here, whereas
                        // addTx and the other add methods throw instead.
                        case 0: tx = new TextElementParser2(xmlReader); break;
                        case 1: layout = new ManualLayoutContainer(xmlReader); break;
                        case 2: overlay = new BooleanElementData(xmlReader); break;
                        case 3: spPr = new ShapePropertiesElementData(xmlReader); break;
                        case 4: txPr = new TextBodyElement(xmlReader); break;
                        case 5: extLst = new ExtensionListElementData(xmlReader); break;
                        // The unknown element is passed over together with its content, so tags
                        // nested inside it are never dispatched as children of this element.
                        default: xmlReader.skip(); skippedElement = true;
                    }
                    break;
            }
        }
    }

    /**
     * Empty, so no attribute on the title start tag is read or kept.
     */
    private void readStartTag(XmlReader xmlReader) {
    }

    /**
     * Parses through the readFrom method inherited from ElementBase, which reaches readContent.
     */
    public TitleElementData(XmlReader xmlReader) {
        this.readFrom(xmlReader);
    }

    /**
     * Used when building a title from code rather than from XML.
     */
    public TitleElementData() {
        this.initialize();
    }

    /**
     * No child has a default value, so an absent child stays null and writeXml leaves it out.
     */
    @Override
    protected void setDefaults() {
    }

    /**
     * Each delegate pairs an identifier string from getDelegateId with a callback into this
     * instance. Code that holds only the delegate can therefore create or replace one child.
     */
    @Override
    protected void initDelegates() {
        this.txCreator = new TextElementParser2.TextAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.AddTxInternal()";
            }

            @Override
            public TextElementParser2 create() {
                return addTx();
            }
        };
        this.txSetter = new TextElementParser2.TextSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TxElementData)";
            }
        };
        this.layoutCreator = new ManualLayoutContainer.ManualLayoutContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.AddLayoutInternal()";
            }

            @Override
            public ManualLayoutContainer create() {
                return addLayout();
            }
        };
        this.layoutSetter = new ManualLayoutContainer.ManualLayoutContainerSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.SetLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData)";
            }

            @Override
            public void set(ManualLayoutContainer value) {
                setLayout(value);
            }
        };
        this.overlayCreator = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.AddOverlayInternal()";
            }

            @Override
            public BooleanElementData create() {
                return addOverlay();
            }
        };
        this.overlaySetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.SetOverlayInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setOverlay(value);
            }
        };
        this.spPrCreator = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData create() {
                return addSpPr();
            }
        };
        this.spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };
        this.txPrCreator = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create() {
                return addTxPr();
            }
        };
        this.txPrSetter = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void set(TextBodyElement value) {
                setTxPr(value);
            }
        };
        this.extLstCreator = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    /**
     * No child is created up front, so a fresh instance writes only the empty outer element until
     * children are added or set.
     */
    @Override
    protected void createChildren() {
    }

    public abstract static class ElementSetter extends ConversionBase {
    }

    /**
     * Abstract factory base; subclasses produce a TitleElementData through createElement.
     */
    public abstract static class ElementCreator extends ConversionBase {
        public abstract TitleElementData createElement();
    }

    /**
     * ns and elementName name only this element. Children are always written with prefix "c" and
     * fixed local names, in childNames order, skipping any that are null. The addRelationship call
     * and closeElement bracket the children, so closeElement must come last.
     */
    @Override
    public void writeXml(String ns, RelationshipUriResolver relationshipUriResolver, String elementName) {
        relationshipUriResolver.addRelationship(ns, elementName, null);
        if (tx != null) {
            tx.writeXml("c", relationshipUriResolver, "tx");
        }
        if (layout != null) {
            layout.writeXml("c", relationshipUriResolver, "layout");
        }
        if (overlay != null) {
            overlay.writeXml("c", relationshipUriResolver, "overlay");
        }
        if (spPr != null) {
            spPr.writeXml("c", relationshipUriResolver, "spPr");
        }
        if (txPr != null) {
            txPr.writeXml("c", relationshipUriResolver, "txPr");
        }
        if (extLst != null) {
            extLst.writeXml("c", relationshipUriResolver, "extLst");
        }
        relationshipUriResolver.closeElement();
    }

    /**
     * Returns the delegate whose create() calls addTx.
     */
    public final TextElementParser2.TextAdder getTxCreator() {
        return txCreator;
    }

    /**
     * Throws if a tx already exists, whether it came from XML or from an earlier call; for
     * example, after parsing a title that contained <tx>, this call fails rather than replacing
     * it.
     */
    private TextElementParser2 addTx() {
        if (tx != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");
        tx = new TextElementParser2();
        return tx;
    }

    public final ManualLayoutContainer.ManualLayoutContainerFactory getLayoutCreator() {
        return layoutCreator;
    }

    /**
     * Same one-only rule as addTx; to replace an existing layout, use the layout setter delegate
     * instead.
     */
    private ManualLayoutContainer addLayout() {
        if (layout != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <layout> element can be added.");
        layout = new ManualLayoutContainer();
        return layout;
    }

    /**
     * Replaces without any check; passing null removes the child from output.
     */
    private void setLayout(ManualLayoutContainer v) {
        layout = v;
    }

    public final BooleanElementData.Getter getOverlayCreator() {
        return overlayCreator;
    }

    /**
     * Throws when an overlay is already present; otherwise stores and returns a new empty one.
     */
    private BooleanElementData addOverlay() {
        if (overlay != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <overlay> element can be added.");
        overlay = new BooleanElementData();
        return overlay;
    }

    private void setOverlay(BooleanElementData v) {
        overlay = v;
    }

    public final ShapePropertiesElementData.Getter getSpPrCreator() {
        return spPrCreator;
    }

    /**
     * Throws when spPr is already present; otherwise stores and returns a new empty one for the
     * caller to fill.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData v) {
        spPr = v;
    }

    public final TextBodyElement.BodyFactory getTxPrCreator() {
        return txPrCreator;
    }

    /**
     * Throws when txPr is already present; otherwise stores and returns a new empty one.
     */
    private TextBodyElement addTxPr() {
        if (txPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");
        txPr = new TextBodyElement();
        return txPr;
    }

    private void setTxPr(TextBodyElement v) {
        txPr = v;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstCreator() {
        return extLstSetter;
    }

    /**
     * Creates the concrete ExtensionListElementData type while returning it as the base type the
     * creator delegate expects.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * The value must be an ExtensionListElementData or null; any other ExtensionListBase subtype
     * fails this cast with a ClassCastException.
     */
    private void setExtLst(ExtensionListBase v) {
        extLst = (ExtensionListElementData) v;
    }

    public final TextElementParser2 getTx() {
        return tx;
    }

    public final ManualLayoutContainer getLayout() {
        return layout;
    }

    public final BooleanElementData getOverlay() {
        return overlay;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final TextBodyElement getTxPr() {
        return txPr;
    }

    /**
     * Returns the stored ExtensionListElementData widened to its base type.
     */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
