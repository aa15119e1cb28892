/*
 * Holds the thirteen calculation-setting attributes of one element and moves them between XML
 * attributes and fields. readContent takes the attributes through readAttributes, then skips every
 * child element up to this element's own end tag, since no child is kept. writeXml emits only the
 * attributes whose field differs from the value setDefaults assigns, so an instance left at its
 * defaults writes no attributes. Unsigned 32-bit attributes are stored in longs, flags in
 * booleans, and forceFullCalc in a byte where -1 means absent.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.writer.XmlElementWriter;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CalcPrData extends ElementBase
{
    public static abstract class CalcValueDelegate extends ConversionBase
    {
        public abstract void apply(CalcPrData target);
    }

    public static abstract class CalcElementHandler extends ConversionBase
    {
    }

    /**
     * 4294967295 means not set, and writeXml leaves calcId out at that value.
     * concurrentManualCount uses the same marker.
     */
    private long calcId;
    /**
     * Integer code from CalcModeEnum.parse. refMode likewise holds a RefModeEnum code, and
     * writeXml turns each back into text with format.
     */
    private int calcMode;
    private boolean fullCalcOnLoad;
    private int refMode;
    private boolean iterate;
    /**
     * Unsigned count whose default of 100 is omitted on output.
     */
    private long iterateCount;
    /**
     * writeXml compares this with 0.001 by exact equality.
     */
    private double iterateDelta;
    private boolean fullPrecision;
    private boolean calcCompleted;
    private boolean calcOnSave;
    private boolean concurrentCalc;
    private long concurrentManualCount;
    /**
     * Three states: -1 for absent, 1 written as "1", and any other value written as "0".
     */
    private byte forceFullCalc;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop stops at the closing tag of this same element and not at a nested one.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean skipped = false;
        // Node type 1 is an element start, 15 an element end
        while ((skipped && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name)))
        {
            skipped = false;
            if (reader.getNodeType() == 1)
            {
                // No child element is recognised, so each one is skipped whole. skipped is then
                // set, because skip() has already moved past the child and another read() would
                // lose a node.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                    reader.skip();
                    skipped = true;
                    continue;
                }
            }
        }
    }

    private static final NameIndex attributeNames = new NameIndex(
        "calcId",
        "calcMode",
        "fullCalcOnLoad",
        "refMode",
        "iterate",
        "iterateCount",
        "iterateDelta",
        "fullPrecision",
        "calcCompleted",
        "calcOnSave",
        "concurrentCalc",
        "concurrentManualCount",
        "forceFullCalc"
    );
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not settings and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean matched = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 0:
                // The mask keeps the low 32 bits. A text value of 124519 stays 124519, and a
                // negative signed result would map into 0..4294967295.
                calcId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                case 1:
                calcMode = CalcModeEnum.parse(reader.getValue());
                break;
                case 2:
                fullCalcOnLoad = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 3:
                refMode = RefModeEnum.parse(reader.getValue());
                break;
                case 4:
                iterate = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 5:
                iterateCount = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                case 6:
                iterateDelta = double_parse(reader.getValue());
                break;
                case 7:
                fullPrecision = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 8:
                calcCompleted = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 9:
                calcOnSave = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 10:
                concurrentCalc = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 11:
                concurrentManualCount = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                case 12:
                // The parsed byte replaces the -1 absent marker, so writeXml emits forceFullCalc
                // afterwards unless the parser itself returned -1.
                forceFullCalc = sml_ST_Bool_parse(reader.getValue());
                break;
                default:
                matched = false;
                break;
            }
            if (!matched)
            {
                // Second lookup by the name resolveAttributeName returns, for attributes whose
                // qualified name matched nothing. It assigns the same fields as the first switch,
                // and unknown names are dropped.
                switch (attributeNames.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                    calcId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    case 1:
                    calcMode = CalcModeEnum.parse(reader.getValue());
                    continue;
                    case 2:
                    fullCalcOnLoad = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 3:
                    refMode = RefModeEnum.parse(reader.getValue());
                    continue;
                    case 4:
                    iterate = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 5:
                    iterateCount = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    case 6:
                    iterateDelta = double_parse(reader.getValue());
                    continue;
                    case 7:
                    fullPrecision = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 8:
                    calcCompleted = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 9:
                    calcOnSave = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 10:
                    concurrentCalc = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 11:
                    concurrentManualCount = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    case 12:
                    forceFullCalc = sml_ST_Bool_parse(reader.getValue());
                    continue;
                    default:
                    continue;
                }
            }
        }

        // Returns from the last attribute to the element, so the isEmptyElement check in
        // readContent sees the element and not an attribute.
        reader.moveToElement();
    }

    /**
     * Defaults are parsed once from the same text the enum parsers accept, so setDefaults and
     * writeXml agree on what counts as default.
     */
    public static final int defaultCalcMode = CalcModeEnum.parse("auto");
    public static final int defaultRefMode = RefModeEnum.parse("A1");

    public CalcPrData(XmlReader reader)
    {
        readFrom(reader);
    }


    public CalcPrData()
    {
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // Values set here are the same ones writeXml compares against, so any field still holding
        // its default is not written.
        calcId = 4294967295L;
        calcMode = defaultCalcMode;
        fullCalcOnLoad = false;
        refMode = defaultRefMode;
        iterate = false;
        iterateCount = 100L;
        iterateDelta = 0.001;
        fullPrecision = true;
        calcCompleted = true;
        calcOnSave = true;
        concurrentCalc = true;
        concurrentManualCount = 4294967295L;
        // -1 leaves forceFullCalc unset, distinct from both 1 and 0.
        forceFullCalc = -1;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }


    @Override
    public void writeXml(String prefix, XmlElementWriter writer, String tagName)
    {
        writer.addRelationship(prefix, tagName, null);
        // Example: calcId 124519 is written as calcId="124519", and the 4294967295 marker is left
        // out.
        if ((calcId & 0xffffffffL) != 4294967295L)
        {
            writer.setAttributeValue("calcId", XmlNumberConverter.fromUInt32(calcId));
        }
        if ((calcMode != defaultCalcMode))
        {
            writer.setAttributeValue("calcMode", CalcModeEnum.format(calcMode));
        }
        // Flags are written only when they differ from their default. This ternary therefore
        // always yields "1" for flags that default to false, and "0" for fullPrecision and the
        // later flags that default to true.
        if ((fullCalcOnLoad))
        {
            writer.setAttributeValue("fullCalcOnLoad", (fullCalcOnLoad) ? "1" : "0");
        }
        if ((refMode != defaultRefMode))
        {
            writer.setAttributeValue("refMode", RefModeEnum.format(refMode));
        }
        if ((iterate))
        {
            writer.setAttributeValue("iterate", (iterate) ? "1" : "0");
        }
        if ((iterateCount & 0xffffffffL) != 100L)
        {
            writer.setAttributeValue("iterateCount", XmlNumberConverter.fromUInt32(iterateCount));
        }
        // Exact comparison: an input of 0.0010 parses to the same double and is omitted, while
        // 0.01 is written.
        if ((iterateDelta != 0.001))
        {
            writer.setAttributeValue("iterateDelta", XmlNumberConverter.fromDouble(iterateDelta));
        }
        if ((!fullPrecision))
        {
            writer.setAttributeValue("fullPrecision", (fullPrecision) ? "1" : "0");
        }
        if ((!calcCompleted))
        {
            writer.setAttributeValue("calcCompleted", (calcCompleted) ? "1" : "0");
        }
        if ((!calcOnSave))
        {
            writer.setAttributeValue("calcOnSave", (calcOnSave) ? "1" : "0");
        }
        if ((!concurrentCalc))
        {
            writer.setAttributeValue("concurrentCalc", (concurrentCalc) ? "1" : "0");
        }
        if ((concurrentManualCount & 0xffffffffL) != 4294967295L)
        {
            writer.setAttributeValue("concurrentManualCount", XmlNumberConverter.fromUInt32(concurrentManualCount));
        }
        // A forceFullCalc of 1 gives "1". 0, or any other value except -1, gives "0".
        if ((forceFullCalc != -1))
        {
            writer.setAttributeValue("forceFullCalc", (forceFullCalc == 1) ? "1" : "0");
        }
        // Closes the element after all attributes are set, since there is no child content.
        writer.writeEndElement();
    }

}
