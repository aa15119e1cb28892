/*
 * Holds a units element: an int unit code read from the unit attribute plus optional unitsLabel
 * and extLst children. readAttributes fills the unit code; readContent hands a unitsLabel child to
 * AxisUnitsLabelParser and an extLst child to ExtensionListElement and skips other elements.
 * writeXml writes the unit only when it is non-zero, then the children under the cx prefix. A
 * unitsLabel can also be created in code through the adder delegate, which allows at most one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NameIndex;

public class AxisUnitsParser extends com.aspose.slides.internal.odf.ElementBase
{
    /**
     * Code from NumberUnit.parse; 0 is the default from setDefaults and is treated as absent when
     * writing.
     */
    private int units;

    private AxisUnitsLabelParser unitsLabel;
    private ExtensionListElement extLst;

    private AxisUnitsLabelParser.ParserFactory unitsLabelAdder;
    private AxisUnitsLabelParser.ParserConsumer unitsLabelSetter;

    private ExtensionListElement.ExtensionListFactory extLstAdder;
    private ExtensionListElement.ExtensionListSetter extLstSetter;

    /**
     * One list serves the children (indexes 0 and 1) and the unit attribute (index 2); readContent
     * has cases for 0 and 1 only, so an element named unit is skipped, and readAttributes acts
     * only on 2.
     */
    private final static NameIndex childNames = new NameIndex("unitsLabel", "extLst", "unit");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.getIsEmptyElement())
            return;

        // After a skipped element the reader is already positioned on the next node
        boolean read = false;
        while ((read && !reader.getEof() || reader.readNextNode())
                && (reader.getNodeType() != 15 ||
                !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), rootName)))
        {
            read = false;
            if (reader.getNodeType() == 1)
            {
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        unitsLabel = new AxisUnitsLabelParser(reader);
                        break;
                    case 1:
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

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {

        // Namespace declarations are skipped; other attributes are matched first by getName and,
        // only when that misses, by resolveName, so a name that fails as written gets a second
        // try.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean read = true;
            switch (childNames.indexOf(reader.getName()))
            {
                case 2:
                    units = NumberUnit.parse(reader.getValue());
                    break;
                default:
                    read = false;
                    break;
            }
            if (!read)
            {
                switch (childNames.indexOf(resolveName(reader)))
                {
                    case 2:
                        units = NumberUnit.parse(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so the empty-element
        // check and child reading in readContent start from the element.
        reader.moveToElement();
    }

    public AxisUnitsParser(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public AxisUnitsParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        units = 0;
    }

    @Override
    protected void initDelegates()
    {
        unitsLabelAdder = new AxisUnitsLabelParser.ParserFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsElementData.AddUnitsLabelInternal()";
            }

            @Override
            public AxisUnitsLabelParser create()
            {
                return addUnitsLabel();
            }
        };
        unitsLabelSetter = new AxisUnitsLabelParser.ParserConsumer()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsElementData.SetUnitsLabelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsLabelElementData)";
            }

        };

        extLstAdder = new ExtensionListElement.ExtensionListFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsElementData.AddExtLstInternal()";
            }

        };
        extLstSetter = new ExtensionListElement.ExtensionListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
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

    @Override
    public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String localName)
    {
        uriResolver.addRelationship(ns, localName, null);
        // Unit 0 writes no attribute, so setUnits(0) drops unit from the output.
        if (units != 0)
            uriResolver.setAttributeValue("unit", NumberUnit.format(units));
        if (unitsLabel != null)
            unitsLabel.writeXml("cx", uriResolver, "unitsLabel");
        if (extLst != null)
            extLst.writeXml("cx", uriResolver, "extLst");
        uriResolver.endElement();
    }

    public final AxisUnitsLabelParser.ParserFactory getUnitsLabelAdder()
    {
        return unitsLabelAdder;
    }

    /**
     * Creates and stores an empty label from the no-argument AxisUnitsLabelParser constructor; a
     * second call throws while the first label is set.
     */
    private AxisUnitsLabelParser addUnitsLabel()
    {
        if (unitsLabel != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <unitsLabel> element can be added.");

        unitsLabel = new AxisUnitsLabelParser();
        return unitsLabel;
    }

    private void setExtLst(ExtensionListElement extLst)
    {
        this.extLst = extLst;
    }

    public final int getUnits()
    {
        return units;
    }

    /**
     * No range check: any int is stored and passed to NumberUnit.format on write, unless it is 0.
     */
    public final void setUnits(int units)
    {
        this.units = units;
    }

    public final AxisUnitsLabelParser getUnitsLabel()
    {
        return unitsLabel;
    }

    /**
     * Delegate type whose create returns an AxisUnitsParser.
     */
    public static abstract class ParserFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract AxisUnitsParser create();
    }


    public static abstract class ParserConsumer extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}
