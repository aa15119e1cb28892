/*
 * Models a chart legend: a position code, an alignment code and an overlay flag from attributes,
 * plus optional shape properties, text properties and extension list children. The reader
 * constructor parses the attributes first, then the child elements, skipping any it does not know.
 * writeXml emits them in the same order and drops values equal to their defaults, except pos,
 * which it always writes. Builders can get factory delegates for spPr and txPr, whose add methods
 * refuse a second instance, and a setter delegate for extLst that replaces the current list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LegendData extends BaseElement {
    public abstract static class LegendSetterBase extends DelegateBase {
    }

    public abstract static class LegendAdderBase extends DelegateBase {
        public abstract LegendData create();
    }

    /**
     * Position code from LegendPositionCodes; it starts at DEFAULT_POSITION.
     */
    private int position;
    /**
     * Alignment code from AlignmentCodes; writeXml leaves it out when it equals DEFAULT_ALIGN or
     * 0.
     */
    private int align;
    private boolean overlay;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private ExtensionListElement extLst;
    private ShapePropertiesElementData.Getter addSpPrDelegate;
    private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
    private TextBodyElement.BodyFactory addTxPrDelegate;
    private TextBodyElement.BodySetter setTxPrDelegate;
    private ExtensionListElement.ExtensionListFactory addExtLstDelegate;
    private ExtensionListElement.ExtensionListSetter setExtLstDelegate;
    /**
     * Both defaults come from parsing the tokens r and ctr through the same code tables used for
     * input, so comparing a parsed value with these constants compares like with like.
     */
    public static final int DEFAULT_POSITION = LegendPositionCodes.parse("r");
    public static final int DEFAULT_ALIGN = AlignmentCodes.parse("ctr");

    @Override
    protected void readContent(XmlReader reader) {
        String p = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing legend has attributes only, and its children stay null.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean empty = false;
        // A skipped element already moved the reader on; node type 15 is the end of this element.
        while ((empty && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), p))) {
            empty = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // A repeated child replaces the earlier one here, unlike the add methods,
                        // which throw.
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    case 1:
                        txPr = new TextBodyElement(reader);
                        break;
                    case 2:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        // Unknown children are dropped and are missing from later output.
                        reader.skip();
                        empty = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean ps = true;
            // The three attribute names follow the three child names, so their cases are 3 to 5;
            // the pos attribute fills the position field.
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                case 3:
                    position = LegendPositionCodes.parse(reader.getValue());
                    break;
                case 4:
                    align = AlignmentCodes.parse(reader.getValue());
                    break;
                case 5:
                    overlay = XmlConvert.toBoolean(reader.getValue());
                    break;
                default:
                    ps = false;
                    break;
            }

            if (!ps) {
                // Retries with the name from resolveName when the raw name matched none of the
                // attributes.
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                    case 3:
                        position = LegendPositionCodes.parse(reader.getValue());
                        break;
                    case 4:
                        align = AlignmentCodes.parse(reader.getValue());
                        break;
                    case 5:
                        overlay = XmlConvert.toBoolean(reader.getValue());
                        break;
                }
            }
        }

        // Returns to the element node, so readContent tests whether the legend itself is empty,
        // not its last attribute.
        reader.moveToElement();
    }

    public LegendData(XmlReader reader) {
        readFrom(reader);
    }

    public LegendData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The default legend has position r, alignment ctr and no overlay.
        position = DEFAULT_POSITION;
        align = DEFAULT_ALIGN;
        overlay = false;
    }

    @Override
    protected void initDelegates() {
        addSpPrDelegate = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData create() {
                // Goes through addSpPr, so creating an spPr through the delegate also enforces the
                // single-spPr rule.
                return LegendData.this.addSpPr();
            }
        };
        setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData value) {
                // Replaces spPr directly, with no check for an existing one.
                LegendData.this.setSpPr(value);
            }
        };
        addTxPrDelegate = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create() {
                // Goes through addTxPr, which throws if txPr is already set.
                return LegendData.this.addTxPr();
            }
        };
        setTxPrDelegate = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement value) {
                LegendData.this.setTxPr(value);
            }
        };
        addExtLstDelegate = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData.AddExtLstInternal()";
            }
        };
        setExtLstDelegate = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value) {
                // Replaces extLst outright; this is the setter that getSetExtLstDelegate hands
                // out.
                LegendData.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String name) {
        rels.addRelationship(prefix, name, null);
        // pos is written every time, even when it equals DEFAULT_POSITION.
        rels.setAttributeValue("pos", LegendPositionCodes.format(position));
        // align is left out when it equals DEFAULT_ALIGN and also when it is 0, so a legend given
        // 0 through setAlign writes no align attribute.
        if (align != DEFAULT_ALIGN && align != 0)
            rels.setAttributeValue("align", AlignmentCodes.format(align));
        // overlay appears only when true, so its written value is always 1.
        if (overlay)
            rels.setAttributeValue("overlay", overlay ? "1" : "0");
        // The children are written in the order spPr, txPr, extLst, each with the cx prefix.
        if (spPr != null)
            spPr.writeXml("cx", rels, "spPr");
        if (txPr != null)
            txPr.writeXml("cx", rels, "txPr");
        if (extLst != null)
            extLst.writeXml("cx", rels, "extLst");
        rels.endElement();
    }

    public final ShapePropertiesElementData.Getter getAddSpPrDelegate() {
        return addSpPrDelegate;
    }

    private ShapePropertiesElementData addSpPr() {
        // A second spPr is refused whether the first came from input or from an earlier call.
        if (spPr != null)
            throw new Exception("Only one <spPr> element can be added.");
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData spPr) {
        this.spPr = spPr;
    }

    public final TextBodyElement.BodyFactory getAddTxPrDelegate() {
        return addTxPrDelegate;
    }

    private TextBodyElement addTxPr() {
        if (txPr != null)
            throw new Exception("Only one <txPr> element can be added.");
        // The stored instance is the one returned, so the caller's edits show up in getTxPr and in
        // the written output.
        txPr = new TextBodyElement();
        return txPr;
    }

    private void setTxPr(TextBodyElement txPr) {
        this.txPr = txPr;
    }

    public final ExtensionListElement.ExtensionListSetter getSetExtLstDelegate() {
        return setExtLstDelegate;
    }

    private void setExtLst(ExtensionListElement extLst) {
        this.extLst = extLst;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * No range check: any int is kept, and writeXml formats it through LegendPositionCodes.
     */
    public final void setPosition(int value) {
        position = value;
    }

    public final int getAlign() {
        return align;
    }

    public final void setAlign(int value) {
        align = value;
    }

    public final boolean isOverlay() {
        return overlay;
    }

    public final void setOverlay(boolean value) {
        overlay = value;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final TextBodyElement getTxPr() {
        return txPr;
    }

    public final ExtensionListElement getExtLst() {
        return extLst;
    }

    /**
     * This index order drives every switch: spPr 0, txPr 1, extLst 2, pos 3, align 4, overlay 5.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            // Children:
            "spPr", "txPr", "extLst",
            // Attributes:
            "pos", "align", "overlay");
}
