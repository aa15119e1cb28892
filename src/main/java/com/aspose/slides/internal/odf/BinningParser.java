/*
 * Holds a binning element: three attributes (intervalClosed, underflow, overflow) and one bin
 * value that is either a binSize or a binCount child. readAttributes and readContent fill these
 * from XML; addValue lets code start the bin value by element name. writeXml sets the attributes
 * on the element, then writes the single child with its val attribute, choosing the child from the
 * stored entry's name. Both readContent and writeXml switch on indexes into the same name list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NameIndex;
import com.aspose.slides.internal.serialization.TypeChecks;

public class BinningParser extends com.aspose.slides.internal.odf.ElementBase
{
    /**
     * Code from BooleanCodec.parse; 0 is the default and is left out when writing.
     */
    private int intervalClosed;
    private String underflow;
    private String overflow;

    /**
     * Either a binSize entry carrying a double or a binCount entry carrying a long, never both;
     * its name decides which child writeXml emits.
     */
    private EffectEntry binValue;
    private EffectEntry.EffectFactory binValueAdder;

    /**
     * Indexes 0 and 1 name child elements and 2 to 4 name attributes; readContent and addValue use
     * only 0 and 1, readAttributes only 2 to 4.
     */
    private final static NameIndex childNames = new NameIndex("binSize", "binCount",
            "intervalClosed", "underflow", "overflow");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.getIsEmptyElement())
            return;

        // After a skipped element the reader is already positioned on the next node
        boolean read = false;
        while ((read && !reader.getEof() || reader.readNextNode()) &&
                (reader.getNodeType() != 15 ||
                !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), rootName)))
        {
            read = false;
            if (reader.getNodeType() == 1)
            {
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // binSize's val goes through parseDoubleValue; if both binSize and
                        // binCount appear, the later one wins because each case replaces binValue.
                        String val = reader.getAttribute("val");
                        binValue = new EffectEntry("binSize", parseDoubleValue(val));
                        break;
                    case 1:
                        String strVal = reader.getAttribute("val");
                        // The mask keeps the low 32 bits as a non-negative long, so a count such
                        // as 3000000000 stays 3000000000 instead of turning negative.
                        binValue = new EffectEntry("binCount",
                                com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt32(strVal) & 0xffffffffL);
                        break;
                    default:
                        reader.skip();
                        read = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {

        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // Attribute names pass through resolveName before lookup; names outside indexes 2 to 4
            // are ignored.
            switch (childNames.indexOf(resolveName(reader)))
            {
                case 2:
                    intervalClosed = BooleanCodec.parse(reader.getValue());
                    break;
                case 3:
                    underflow = reader.getValue();
                    break;
                case 4:
                    overflow = reader.getValue();
                    break;
            }
        }
        // Moves back from the attributes to the element so readContent's empty-element check and
        // child reading start there.
        reader.moveToElement();
    }

    public BinningParser(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public BinningParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        intervalClosed = 0;
    }

    @Override
    protected void initDelegates()
    {
        binValueAdder = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_BinningElementData.AddValueInternal(System.String)";
            }

            @Override
            public EffectEntry create(String s)
            {
                return addValue(s);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String localName)
    {
        uriResolver.addRelationship(ns, localName, null);
        // Attributes are set right after the element starts and before the child is opened, so
        // they attach to this element and not to binSize or binCount.
        if (intervalClosed != 0)
            uriResolver.setAttributeValue("intervalClosed", BooleanCodec.format(intervalClosed));
        if (underflow != null)
            uriResolver.setAttributeValue("underflow", underflow);
        if (overflow != null)
            uriResolver.setAttributeValue("overflow", overflow);

        if (binValue != null)
        {
            // The entry's name selects the child; its value is unboxed as double or long to match
            // how readContent and addValue stored it, then written as val.
            switch (childNames.indexOf(binValue.getName()))
            {
                case 0:
                    uriResolver.addRelationship("cx", "binSize", null);
                    uriResolver.setAttributeValue("val",
                            com.aspose.slides.ms.System.Xml.XmlNumberConverter.doubleToString(TypeChecks.unboxAs(binValue.getValue(), double.class).doubleValue()));
                    uriResolver.endElement();
                    break;
                case 1:
                    uriResolver.addRelationship("cx", "binCount", null);
                    uriResolver.setAttributeValue("val",
                            com.aspose.slides.ms.System.Xml.XmlNumberConverter.longToString(TypeChecks.unboxAs(binValue.getValue(), long.class).longValue()));
                    uriResolver.endElement();
                    break;
            }
        }
        uriResolver.endElement();
    }

    public final EffectEntry.EffectFactory getBinValueAdder()
    {
        return binValueAdder;
    }

    /**
     * Starts the bin value by element name with the type default from TypeChecks.defaultOf:
     * binSize gives a double entry, binCount a long. Any other name, such as underflow (index 3),
     * throws "Wrong element: underflow". It also throws if a value of either kind already exists.
     */
    private EffectEntry addValue(String s)
    {
        if (binValue != null)
            throw new com.aspose.slides.exceptions.Exception("Value already is initialized.");

        switch (childNames.indexOf(s))
        {
            case 0:
                binValue = new EffectEntry("binSize", (Double) TypeChecks.defaultOf(double.class));
                break;
            case 1:
                binValue = new EffectEntry("binCount", (Long) TypeChecks.defaultOf(long.class));
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringExtensions.concat("Wrong element: ",s));
        }
        return binValue;
    }


    /**
     * No check is made on the code; 0 drops the attribute on write.
     */
    public final void setIntervalClosed(int intervalClosed)
    {
        this.intervalClosed = intervalClosed;
    }

    public final String getUnderflow()
    {
        return underflow;
    }

    public final void setUnderflow(String underflow)
    {
        this.underflow = underflow;
    }

    public final String getOverflow()
    {
        return overflow;
    }

    public final void setOverflow(String overflow)
    {
        this.overflow = overflow;
    }

    public final EffectEntry getBinValue()
    {
        return binValue;
    }

}
