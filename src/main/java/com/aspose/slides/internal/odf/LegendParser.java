/*
 * Models a chart legend, read from and written back to XML: an optional position, any number of
 * legend entries, and optional layout, overlay flag, shape properties, text body and extension
 * list. The XmlReader constructor fills the fields through readContent, where each recognized
 * child is parsed by its own class's XmlReader constructor and unknown children are skipped. The
 * no-argument constructor starts empty, and children are then built through the adder and setter
 * delegates made in initDelegates. Each add method refuses a second child of its kind, except for
 * legend entries, which accumulate in a list. writeXml emits the children in a fixed order,
 * whatever order they were read or added in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LegendParser extends ElementBase {
    public static abstract class Adder extends ConversionBase {
        public abstract LegendParser create();
    }

    public static abstract class Setter extends ConversionBase {
    }

    // region Private Fields

    private LegendPosElementData legendPos;
    /**
     * The only repeatable child, kept in read or add order; created in setDefaults.
     */
    private List<LegendEntryElementData> legendEntries;
    private ManualLayoutContainer layout;
    private BooleanElementData overlay;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private ExtensionListElementData extLst;

    // endregion

    // region Delegates

    private LegendPosElementData.Adder legendPosAdder;
    private LegendPosElementData.Setter legendPosSetter;

    private LegendEntryElementData.Adder legendEntryAdder;
    private LegendEntryElementData.Setter legendEntrySetter;

    private ManualLayoutContainer.ManualLayoutContainerFactory layoutAdder;
    private ManualLayoutContainer.ManualLayoutContainerSetter layoutSetter;

    private BooleanElementData.Getter overlayAdder;
    private BooleanElementData.Setter overlaySetter;

    private ShapePropertiesElementData.Getter spPrAdder;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;

    private TextBodyElement.BodyFactory txPrAdder;
    private TextBodyElement.BodySetter txPrSetter;

    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    // endregion

    private static final NameIndex childNames = new NameIndex("legendPos", "legendEntry", "layout", "overlay", "spPr",
            "txPr", "extLst");

    @Override
    protected void readContent(XmlReader __xmlreader) {
        // Saved before the attribute pass, so the loop ends at this element's own end tag rather
        // than at any other end tag.
        String outerElementName = __xmlreader.getLocalName();
        readAttributes(__xmlreader);

        // A self-closing legend has no children and no end tag; returning here keeps the loop from
        // reading into sibling nodes.
        if (__xmlreader.isEmptyElement()) {
            return;
        }

        // Set true only right after skip(), which has already moved past the unknown element; the
        // next pass then examines the current node (unless at EOF) instead of reading beyond it.
        boolean nextRead = false;

        // Reads child elements until the end tag (node type 15) of this element; unknown ones are skipped.
        while ((nextRead && !__xmlreader.isEof() || __xmlreader.read())
                && (__xmlreader.getNodeType() != 15 || !StringExtensions.sameOrEqual(__xmlreader.getLocalName(), outerElementName))) {
            nextRead = false;

            // Non-element nodes such as whitespace and text between children are passed over.
            if (__xmlreader.getNodeType() == 1) {
                switch (childNames.indexOf(__xmlreader.getLocalName())) {
                    case 0: {
                        // A repeated legendPos, layout, overlay, spPr, txPr or extLst child
                        // silently replaces the earlier one, whereas the matching add method
                        // throws in that case.
                        legendPos = new LegendPosElementData(__xmlreader);
                        break;
                    }
                    case 1: {
                        // Every legendEntry child is appended, so a legend with three entries
                        // yields three list items in document order.
                        LegendEntryElementData item = new LegendEntryElementData(__xmlreader);
                        legendEntries.addItem(item);
                        break;
                    }
                    case 2: {
                        layout = new ManualLayoutContainer(__xmlreader);
                        break;
                    }
                    case 3: {
                        overlay = new BooleanElementData(__xmlreader);
                        break;
                    }
                    case 4: {
                        spPr = new ShapePropertiesElementData(__xmlreader);
                        break;
                    }
                    case 5: {
                        txPr = new TextBodyElement(__xmlreader);
                        break;
                    }
                    case 6: {
                        extLst = new ExtensionListElementData(__xmlreader);
                        break;
                    }
                    default: {
                        __xmlreader.skip();
                        nextRead = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader __r) {
    }

    public LegendParser(XmlReader __xmlreader) {
        readFrom(__xmlreader);
    }

    public LegendParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent, addLegendEntry and writeXml all use this list without a null check.
        legendEntries = new List<LegendEntryElementData>();
    }

    @Override
    protected void initDelegates() {
        // Each adder or setter wraps a private add or set method for outside callers;
        // getDelegateId returns a fixed identifier string for it.
        legendPosAdder = new LegendPosElementData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddLegendPosInternal()";
            }

            @Override
            public LegendPosElementData create() {
                return addLegendPos();
            }
        };

        legendPosSetter = new LegendPosElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.SetLegendPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendPosElementData)";
            }
        };

        legendEntryAdder = new LegendEntryElementData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddLegendEntryInternal()";
            }

            @Override
            public LegendEntryElementData create() {
                return addLegendEntry();
            }
        };

        legendEntrySetter = new LegendEntryElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AppendLegendEntryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendEntryElementData)";
            }
        };

        layoutAdder = new ManualLayoutContainer.ManualLayoutContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddLayoutInternal()";
            }

            @Override
            public ManualLayoutContainer create() {
                return addLayout();
            }
        };

        layoutSetter = new ManualLayoutContainer.ManualLayoutContainerSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.SetLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData)";
            }

            @Override
            public void apply(ManualLayoutContainer value) {
                setLayout(value);
            }
        };

        overlayAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddOverlayInternal()";
            }

            @Override
            public BooleanElementData create() {
                return addOverlay();
            }
        };

        overlaySetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.SetOverlayInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void apply(BooleanElementData value) {
                setOverlay(value);
            }
        };

        spPrAdder = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };

        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void accept(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };

        txPrAdder = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create() {
                return addTxPr();
            }
        };

        txPrSetter = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement value) {
                setTxPr(value);
            }
        };

        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultNamespace, RelationshipUriResolver __r, String outerElementName) {
        // Opens the element, then writes children in childNames order (legendPos, entries, layout,
        // overlay, spPr, txPr, extLst), leaving out any that are null.
        __r.addRelationship(defaultNamespace, outerElementName, null);

        if (legendPos != null)
            legendPos.writeXml("c", __r, "legendPos");

        // The iterator is disposed in the finally block when it implements IDisposable, even if
        // writing an entry throws.
        Iterator iterator = legendEntries.iterator();
        try {
            while (iterator.hasNext()) {
                ((LegendEntryElementData) iterator.next()).writeXml("c", __r, "legendEntry");
            }
        } finally {
            if (TypeChecks.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // An empty entry list writes nothing between legendPos and layout.
        if (layout != null)
            layout.writeXml("c", __r, "layout");

        if (overlay != null)
            overlay.writeXml("c", __r, "overlay");

        if (spPr != null)
            spPr.writeXml("c", __r, "spPr");

        if (txPr != null)
            txPr.writeXml("c", __r, "txPr");

        if (extLst != null)
            extLst.writeXml("c", __r, "extLst");

        __r.endElement();
    }

    public final LegendPosElementData.Adder getLegendPosAdder() {
        return legendPosAdder;
    }

    /**
     * Throws if a position is already present, whether it was read from XML or added earlier.
     */
    private LegendPosElementData addLegendPos() {
        if (legendPos != null)
            throw new Exception("Only one <legendPos> element can be added.");

        legendPos = new LegendPosElementData();
        return legendPos;
    }

    public final LegendEntryElementData.Adder getLegendEntryAdder() {
        return legendEntryAdder;
    }

    /**
     * Unlike the other add methods there is no limit: each call appends a fresh, empty entry and
     * returns it for the caller to fill.
     */
    private LegendEntryElementData addLegendEntry() {
        LegendEntryElementData item = new LegendEntryElementData();
        legendEntries.addItem(item);
        return item;
    }

    public final ManualLayoutContainer.ManualLayoutContainerFactory getLayoutAdder() {
        return layoutAdder;
    }

    /**
     * Throws when a layout already exists; replacing one goes through setLayout via layoutSetter
     * instead.
     */
    private ManualLayoutContainer addLayout() {
        if (layout != null)
            throw new Exception("Only one <layout> element can be added.");

        layout = new ManualLayoutContainer();
        return layout;
    }

    /**
     * Replaces the layout with no checks; passing null drops it from the output, since writeXml
     * skips null children.
     */
    private void setLayout(ManualLayoutContainer value) {
        layout = value;
    }

    public final BooleanElementData.Getter getOverlayAdder() {
        return overlayAdder;
    }

    /**
     * Creates an empty overlay flag; a second call throws.
     */
    private BooleanElementData addOverlay() {
        if (overlay != null)
            throw new Exception("Only one <overlay> element can be added.");

        overlay = new BooleanElementData();
        return overlay;
    }

    /**
     * Unchecked replacement; null removes overlay from the written output.
     */
    private void setOverlay(BooleanElementData value) {
        overlay = value;
    }

    public final ShapePropertiesElementData.Getter getSpPrAdder() {
        return spPrAdder;
    }

    /**
     * Creates empty shape properties once; a later call throws rather than overwrite what the
     * caller filled in.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPr != null)
            throw new Exception("Only one <spPr> element can be added.");

        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    /**
     * Unchecked replacement; null leaves spPr out of writeXml.
     */
    private void setSpPr(ShapePropertiesElementData value) {
        spPr = value;
    }

    public final TextBodyElement.BodyFactory getTxPrAdder() {
        return txPrAdder;
    }

    /**
     * Creates an empty text body once; a second call throws.
     */
    private TextBodyElement addTxPr() {
        if (txPr != null)
            throw new Exception("Only one <txPr> element can be added.");

        txPr = new TextBodyElement();
        return txPr;
    }

    /**
     * Unchecked replacement; null leaves txPr out of writeXml.
     */
    private void setTxPr(TextBodyElement value) {
        txPr = value;
    }

    /**
     * Allows one extension list; a second call throws.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null)
            throw new Exception("Only one <extLst> element can be added.");

        extLst = new ExtensionListElementData();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value) {
        // The cast fails for any ExtensionListBase other than ExtensionListElementData; null
        // passes and drops extLst from the output.
        extLst = (ExtensionListElementData) value;
    }

    public final LegendPosElementData getLegendPos() {
        return legendPos;
    }

    public final LegendEntryElementData[] getLegendEntries() {
        // Returns the entries as an array in list order; with no entries the result has length
        // zero.
        return legendEntries.toArray(new LegendEntryElementData[0]);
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

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
