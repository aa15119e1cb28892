/*
 * Holds one chart title element with three attributes (side position, alignment, overlay flag) and
 * up to four optional children (tx, spPr, txPr, extLst). Reading enters readContent, which first
 * pulls attributes through readAttributes and then walks the child nodes until this element's end
 * tag, building each known child from the same reader. writeXml emits the element back, writing
 * only attributes that differ from their defaults and only children that are non-null. The add
 * delegates create a child once and refuse a second time, while the set delegates replace a child
 * outright.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartTitleElementData extends ElementBase {
    /**
     * Side code from SidePosition.parse; reset puts it back to defaultPos, and writeXml omits pos
     * while it still equals that default.
     */
    private int position;
    private int alignment;
    /**
     * False by default, and only a true value is ever written out.
     */
    private boolean overlay;
    private ChartExTxElement tx;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private ExtensionListElement extLst;

    /**
     * Reads attributes first, then consumes child nodes until the end tag whose name equals the
     * saved one; an empty element returns right after its attributes, so no child field is
     * touched.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the loop moves the reader onto child nodes, because the closing tag is
        // matched against this name.
        final String __name__ = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Set after reader.skip(), which already leaves the reader on the next node; the loop then
        // examines that node instead of calling read() again and losing it, unless the reader
        // still reports it is skipping.
        boolean deferRead = false;
        while ((deferRead && !reader.isSkipping()) || reader.read()) {
            // 15 is the end element node type
            if (reader.getNodeType() == 15
                    && StringExtensions.equals(reader.getName(), __name__)) {
                break;
            }
            deferRead = false;
            // 1 is the element node type
            if (reader.getNodeType() == 1) {
                // Looks up the full name as returned by getName, so only an exact tx, spPr, txPr
                // or extLst reaches cases 0 to 3; indices 4 to 6 are attribute names and, like any
                // unknown element, fall to the default and are skipped.
                switch (childNames.indexOf(reader.getName())) {
                    default: {
                        reader.skip();
                        deferRead = true;
                        break;
                    }
                    case 0: {
                        // A repeated child element replaces the one read earlier.
                        tx = new ChartExTxElement(reader);
                        break;
                    }
                    case 1: {
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    }
                    case 2: {
                        txPr = new TextBodyElement(reader);
                        break;
                    }
                    case 3: {
                        extLst = new ExtensionListElement(reader);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Applies pos, align and overlay from the attribute list; xmlns declarations and unrecognised
     * attributes are ignored, and for a duplicate the last occurrence wins.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean flag = true;
            // Tries the local name first; indices 0 to 3 are child element names and count as no
            // match here, the same as unknown names.
            switch (childNames.indexOf(reader.getLocalName())) {
                default: {
                    flag = false;
                    break;
                }
                case 4: {
                    position = SidePosition.parse(reader.getValue());
                    break;
                }
                case 5: {
                    alignment = PositionAlignment.parse(reader.getValue());
                    break;
                }
                case 6: {
                    overlay = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                }
            }
            if (!flag) {
                // Fallback lookup on the name from resolveName, reached only when the local name
                // matched nothing; a name that matches neither lookup leaves all three fields
                // unchanged.
                switch (childNames.indexOf(resolveName(reader))) {
                    case 4: {
                        position = SidePosition.parse(reader.getValue());
                        break;
                    }
                    case 5: {
                        alignment = PositionAlignment.parse(reader.getValue());
                        break;
                    }
                    case 6: {
                        overlay = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // check and the following read() in readContent start from the element itself.
        reader.moveToElement();
    }

    public ChartTitleElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ChartTitleElementData() {
        initialize();
    }

    /**
     * Restores the three attribute defaults only; children are left as they are.
     */
    @Override
    protected void reset() {
        position = defaultPos;
        alignment = defaultAlign;
        overlay = false;
    }

    /**
     * Gives each child an add delegate and a set delegate with an id naming the operation; where a
     * delegate overrides a forwarding method it calls the private addX or setX below, so the
     * one-child rule lives in those methods.
     */
    @Override
    protected void initDelegates() {
        txAddDelegate = new ChartExTxElement.Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.AddTxInternal()";
            }

            @Override
            public ChartExTxElement create() {
                return addTx();
            }
        };
        txSetDelegate = new ChartExTxElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextElementData)";
            }

            @Override
            public void apply(ChartExTxElement value) {
                setTx(value);
            }
        };
        spPrAddDelegate = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        spPrSetDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };
        txPrAddDelegate = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create() {
                return addTxPr();
            }
        };
        txPrSetDelegate = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement value) {
                setTxPr(value);
            }
        };
        extLstAddDelegate = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.AddExtLstInternal()";
            }
        };
        extLstSetDelegate = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value) {
                setExtLst(value);
            }
        };
    }

    /**
     * No child is created up front; all four children are optional and stay null until read, added
     * or set.
     */
    @Override
    protected void initChildren() {
    }

    /**
     * Opens the element under singlePrefix, sets attributes before any child is written, then
     * writes the children in the fixed order tx, spPr, txPr, extLst with the cx prefix, and closes
     * with endElement, which must stay after the last child.
     */
    @Override
    public void writeXml(String singlePrefix,
            RelationshipUriResolver relUriResolver, String elementName) {
        relUriResolver.addRelationship(singlePrefix, elementName, null);
        // Example: a title read with pos "t" and align "ctr" parses to defaultPos and
        // defaultAlign, so it is written back with neither attribute.
        if (position != defaultPos) {
            relUriResolver.setAttributeValue("pos", SidePosition.format(position));
        }
        if (alignment != defaultAlign) {
            relUriResolver.setAttributeValue("align", PositionAlignment.format(alignment));
        }
        // Only reached when overlay is true, so the value emitted is "1"; a false overlay produces
        // no attribute at all.
        if (overlay) {
            relUriResolver.setAttributeValue("overlay", overlay ? "1" : "0");
        }
        if (tx != null) {
            tx.writeXml("cx", relUriResolver, "tx");
        }
        if (spPr != null) {
            spPr.writeXml("cx", relUriResolver, "spPr");
        }
        if (txPr != null) {
            txPr.writeXml("cx", relUriResolver, "txPr");
        }
        if (extLst != null) {
            extLst.writeXml("cx", relUriResolver, "extLst");
        }
        relUriResolver.endElement();
    }

    /**
     * Abstract hook for producing a whole title; the companion Setter declares no members of its
     * own.
     */
    public static abstract class Factory extends ConversionBase {
        public abstract ChartTitleElementData create();
    }

    public static abstract class Setter extends ConversionBase {
    }

    private ChartExTxElement.Creator txAddDelegate;

    private ChartExTxElement.Setter txSetDelegate;

    public final ChartExTxElement.Creator getTxAddDelegate() {
        return txAddDelegate;
    }

    /**
     * Creates tx only when none exists; a second call throws, so replacing an existing tx has to
     * go through the set delegate.
     */
    private ChartExTxElement addTx() {
        if (tx != null)
            throw new Exception("Only one <tx> element can be added.");
        tx = new ChartExTxElement();
        return tx;
    }

    /**
     * Assigns without any check, so passing null drops tx from the output.
     */
    private void setTx(ChartExTxElement value) {
        tx = value;
    }

    private ShapePropertiesElementData.Getter spPrAddDelegate;

    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetDelegate;

    public final ShapePropertiesElementData.Getter getSpPrAddDelegate() {
        return spPrAddDelegate;
    }

    private ShapePropertiesElementData addSpPr() {
        if (spPr != null)
            throw new Exception("Only one <spPr> element can be added.");
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData value) {
        spPr = value;
    }

    private TextBodyElement.BodyFactory txPrAddDelegate;

    private TextBodyElement.BodySetter txPrSetDelegate;

    public final TextBodyElement.BodyFactory getTxPrAddDelegate() {
        return txPrAddDelegate;
    }

    private TextBodyElement addTxPr() {
        if (txPr != null)
            throw new Exception("Only one <txPr> element can be added.");
        txPr = new TextBodyElement();
        return txPr;
    }

    private void setTxPr(TextBodyElement value) {
        txPr = value;
    }

    private ExtensionListElement.ExtensionListFactory extLstAddDelegate;

    private ExtensionListElement.ExtensionListSetter extLstSetDelegate;

    private void setExtLst(ExtensionListElement value) {
        extLst = value;
    }

    /**
     * Shared lookup for child element names (indices 0 to 3) and attribute names (4 to 6); the
     * switches in readContent and readAttributes depend on these positions, so reordering breaks
     * both.
     */
    private static final NameIndex childNames = new NameIndex("tx", "spPr",
            "txPr", "extLst", "pos", "align", "overlay");
    /**
     * Parsed once at class load; reset and writeXml both compare against these, so changing them
     * changes which values are left out on output.
     */
    public static final int defaultPos = SidePosition.parse("t");
    public static final int defaultAlign = PositionAlignment.parse("ctr");

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int value) {
        alignment = value;
    }

    public final boolean getOverlay() {
        return overlay;
    }

    public final void setOverlay(boolean value) {
        overlay = value;
    }

    public final ChartExTxElement getTx() {
        return tx;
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
}
