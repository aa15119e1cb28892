/*
 * Holds the four optional children of an axis title element, tx, spPr, txPr and extLst, and moves
 * them between XML and objects. readContent walks the element's child nodes, hands each known
 * child to the reader constructor of its element type, and skips anything else. writeXml emits the
 * non-null children back under the cx prefix in a fixed order. Most of the delegates built in
 * initDelegates wrap the private add and set methods, so outside code can create or replace a
 * child without touching the fields. The add methods refuse a second copy of a child that already
 * exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NameIndex;

public class AxisTitleParser extends com.aspose.slides.internal.odf.ElementBase
{
    private ChartExTxElement tx;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private ExtensionListElement extLst;

    private ChartExTxElement.Creator txAdder;
    private ChartExTxElement.Setter txSetter;

    private ShapePropertiesElementData.Getter spPrAdder;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;

    private TextBodyElement.BodyFactory txPrAdder;
    private TextBodyElement.BodySetter txPrSetter;

    private ExtensionListElement.ExtensionListFactory extLstAdder;
    private ExtensionListElement.ExtensionListSetter extLstSetter;

    /**
     * The position of each name, 0 to 3, is the case label readContent switches on, so reordering
     * this list changes which field a child is parsed into.
     */
    private final static NameIndex childNames = new NameIndex("tx", "spPr", "txPr", "extLst");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The root's local name is kept so the loop stops at its own end tag (node type 15) and
        // not at the end tag of a child.
        String rootName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no child nodes, so the method returns after attributes with all
        // four children still null.
        if (reader.getIsEmptyElement())
            return;

        // After a skipped element the reader is already positioned on the next node
        boolean read = false;
        // Because && binds tighter than ||, the reader advances with readNextNode unless the
        // previous pass skipped a child and the reader is not at end of file; a false from
        // readNextNode ends the loop. Trace for a title holding tx then foo: ChartExTxElement
        // parses tx, foo hits default and is skipped, and the title's end tag then stops the loop.
        while ((read && !reader.getEof() || reader.readNextNode())
                && (reader.getNodeType() != 15 ||
                !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), rootName)))
        {
            read = false;
            // Only element starts (node type 1) are dispatched; text, whitespace and child end
            // tags fall through and the loop reads on.
            if (reader.getNodeType() == 1)
            {
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // A repeated child replaces the earlier one; the once-only check lives in
                        // the add methods, not in parsing.
                        tx = new ChartExTxElement(reader);
                        break;
                    case 1:
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    case 2:
                        txPr = new TextBodyElement(reader);
                        break;
                    case 3:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        reader.skip();
                        read = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes of this element are kept, so nothing is read.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    public AxisTitleParser(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Constructor for building a title in code: the child fields start null and are filled through
     * the adders and setters.
     */
    public AxisTitleParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    /**
     * Each delegate pairs an identifier string from getDelegateId with a call into this instance,
     * so the handed-out object keeps acting on the title that created it.
     */
    @Override
    protected void initDelegates()
    {
        txAdder = new ChartExTxElement.Creator()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.AddTxInternal()";
            }

            @Override
            public ChartExTxElement create()
            {
                return addTx();
            }
        };
        txSetter = new ChartExTxElement.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextElementData)";
            }

            @Override
            public void set(ChartExTxElement value)
            {
                setTx(value);
            }
        };

        spPrAdder = new ShapePropertiesElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData create()
            {
                return addSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData shapeProperties)
            {
                setSpPr(shapeProperties);
            }
        };

        txPrAdder = new TextBodyElement.BodyFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create()
            {
                return addTxPr();
            }
        };
        txPrSetter = new TextBodyElement.BodySetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void set(TextBodyElement textBody)
            {
                setTxPr(textBody);
            }
        };

        extLstAdder = new ExtensionListElement.ExtensionListFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.AddExtLstInternal()";
            }

        };
        extLstSetter = new ExtensionListElement.ExtensionListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListElement extensionList)
            {
                setExtLst(extensionList);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Opens the element named by ns and localName, writes each non-null child with the cx prefix
     * in the order tx, spPr, txPr, extLst whatever order they were read in, then closes it with
     * endElement.
     */
    @Override
    public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String localName)
    {
        uriResolver.addRelationship(ns, localName, null);
        if (tx != null)
            tx.writeXml("cx", uriResolver, "tx");
        if (spPr != null)
            spPr.writeXml("cx", uriResolver, "spPr");
        if (txPr != null)
            txPr.writeXml("cx", uriResolver, "txPr");
        if (extLst != null)
            extLst.writeXml("cx", uriResolver, "extLst");
        uriResolver.endElement();
    }

    public final ChartExTxElement.Setter getTxSetter()
    {
        return txSetter;
    }

    /**
     * Creates an empty tx child for the caller to fill; a second call fails while the first tx is
     * still set, unless setTx(null) clears it in between.
     */
    private ChartExTxElement addTx()
    {
        if (tx != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");

        tx = new ChartExTxElement();
        return tx;
    }

    /**
     * Unlike addTx, this replaces any existing child without a check and accepts null, which makes
     * writeXml omit tx.
     */
    private void setTx(ChartExTxElement tx)
    {
        this.tx = tx;
    }

    public final ShapePropertiesElementData.Getter getSpPrAdder()
    {
        return spPrAdder;
    }

    /**
     * Same once-only rule as addTx, applied to the shape properties.
     */
    private ShapePropertiesElementData addSpPr()
    {
        if (spPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");

        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData spPr)
    {
        this.spPr = spPr;
    }

    public final TextBodyElement.BodyFactory getTxPrAdder()
    {
        return txPrAdder;
    }

    /**
     * Same once-only rule for txPr; setTxPr bypasses it.
     */
    private TextBodyElement addTxPr()
    {
        if (txPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");

        txPr = new TextBodyElement();
        return txPr;
    }

    private void setTxPr(TextBodyElement txPr)
    {
        this.txPr = txPr;
    }

    public final ExtensionListElement.ExtensionListSetter getExtLstSetter()
    {
        return extLstSetter;
    }

    private void setExtLst(ExtensionListElement extLst)
    {
        this.extLst = extLst;
    }

    public final ChartExTxElement getTx()
    {
        return tx;
    }

    public final ShapePropertiesElementData getSpPr()
    {
        return spPr;
    }

    public final TextBodyElement getTxPr()
    {
        return txPr;
    }

    public final ExtensionListElement getExtLst()
    {
        return extLst;
    }


    /**
     * Delegate type whose create returns an AxisTitleParser.
     */
    public static abstract class ParserFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract AxisTitleParser create();
    }


    public static abstract class ParserConsumer extends com.aspose.slides.ms.System.ConversionBase
    {
    }

}
