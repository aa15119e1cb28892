/*
 * Holds the optional tx, spPr, txPr and extLst children of the label element that AxisUnitsParser
 * reads for its unitsLabel child, and converts them between XML and objects. Parsing walks child
 * nodes and gives each recognised child to its element type's reader constructor, while unknown
 * elements are skipped. Writing emits whichever children are set, under the cx prefix and in one
 * fixed order. Delegates made in initDelegates mostly forward to the private add and set methods,
 * letting callers build or swap children; the add methods allow only one of each.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NameIndex;

public class AxisUnitsLabelParser extends com.aspose.slides.internal.odf.ElementBase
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
     * Case labels in readContent are the positions here (tx 0, spPr 1, txPr 2, extLst 3); changing
     * the order remaps children to fields.
     */
    private final static NameIndex childNames = new NameIndex("tx", "spPr", "txPr", "extLst");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // Stored so the loop ends on this element's own end tag rather than on a child's.
        String rootName = reader.getLocalName();
        readAttributes(reader);
        // For an empty label element the method stops here, leaving every child null.
        if (reader.getIsEmptyElement())
            return;

        // After a skipped element the reader is already positioned on the next node
        boolean read = false;
        // Read as (read && !eof) || readNextNode(): after a skip the current node is examined
        // without moving, otherwise the reader advances and a false result ends the loop. Example:
        // for children spPr, an unknown bar, then txPr, spPr and txPr are parsed, bar is skipped,
        // and the label's end tag (node type 15) exits.
        while ((read && !reader.getEof() || reader.readNextNode())
                && (reader.getNodeType() != 15 ||
               !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), rootName)))
        {
            read = false;
            // Node type 1 is an element start; every other node kind is passed over.
            if (reader.getNodeType() == 1)
            {
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // Each case assigns straight into the field, so a duplicate child
                        // overwrites the one read before it.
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
     * Nothing is read; the label keeps no attributes.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    public AxisUnitsLabelParser(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * For building a label in code; the children start null until added or set.
     */
    public AxisUnitsLabelParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    /**
     * The delegates capture this instance, so calling them later adds to or replaces children of
     * this label; getDelegateId gives each one its identifier string.
     */
    @Override
    protected void initDelegates()
    {
        txAdder = new ChartExTxElement.Creator()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.AddTxInternal()";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextElementData)";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.AddSpPrInternal()";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.AddTxPrInternal()";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.AddExtLstInternal()";
            }

        };
        extLstSetter = new ExtensionListElement.ExtensionListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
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
     * Starts the element from ns and localName, then writes tx, spPr, txPr and extLst in that
     * order, each only when non-null and always with the cx prefix, and ends the element.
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
     * Returns a new empty tx after checking none exists; a second call throws until setTx clears
     * the field.
     */
    private ChartExTxElement addTx()
    {
        if (tx != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");

        tx = new ChartExTxElement();
        return tx;
    }

    /**
     * Overwrites without the once-only check; passing null removes tx from the output.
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
     * Same one-instance rule as addTx, for spPr.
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
     * Same one-instance rule for txPr; setTxPr can still replace it.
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
     * Delegate type whose create returns an AxisUnitsLabelParser; AxisUnitsParser uses it for its
     * unitsLabel adder.
     */
    public static abstract class ParserFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract AxisUnitsLabelParser create();
    }


    public static abstract class ParserConsumer extends com.aspose.slides.ms.System.ConversionBase
    {
    }

}
