/*
 * Reads and writes the five attributes of an East Asian layout element, an integer id and four
 * coded settings, and discards any child elements. parseAttributes copies each recognized
 * attribute into its int field, decoding it with XmlNumberConverter, OnOffCodec or
 * CombineBracketsValue, and writeXml encodes each field back through the same converter. A field
 * equal to 0 counts as absent: setDefaults resets all five to 0 and writeXml emits only the
 * non-zero ones, so an attribute missing on input stays missing on output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EastAsianLayoutData extends ElementBase
{
    private int elementId;
    private int combine;
    private int combineBrackets;
    private int vert;
    private int vertCompress;

    /**
     * Cases 0 to 4 in both switches of parseAttributes map in this order to elementId, combine,
     * combineBrackets, vert and vertCompress, so the names must keep these positions.
     */
    private final static NameIndex attributeLookup = new NameIndex("w_Id",
        "w_Combine",
        "w_CombineBrackets",
        "w_Vert",
        "w_VertCompress");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        // Attributes are parsed while the reader is on the start tag; parseAttributes ends with
        // moveToElement, so isEmptyElement below is asked of the element and not of its last
        // attribute.
        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // after a skip the reader already stands on the next node
        boolean process = false;
        while ((process && !reader.isEof()) || reader.read())
        {
            // node type 15 ends an element, 1 starts one
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
                break;

            process = false;

            if (reader.getNodeType() == 1)
            {
                // This lookup holds attribute names and the switch has only a default, so every
                // child element is skipped whole.
                switch (attributeLookup.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        process = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        boolean b = false;
        // Each attribute is tried first by reader.getName() and, only when that finds no case, by
        // resolveName(reader); an attribute matching neither leaves every field unchanged.
        while (reader.moveToNextAttribute())
        {
            // Attributes with the xmlns prefix declare namespaces rather than settings, so they
            // never reach the lookups.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // b records a hit in the first lookup; the default branch clears it to request the
            // retry below.
            b = true;
            switch (attributeLookup.indexOf(reader.getName()))
            {
                case 0: elementId = XmlNumberConverter.parseInt32(reader.getValue()); break;
                case 1: combine = OnOffCodec.parse(reader.getValue()); break;
                case 2: combineBrackets = CombineBracketsValue.parse(reader.getValue()); break;
                case 3: vert = OnOffCodec.parse(reader.getValue()); break;
                case 4: vertCompress = OnOffCodec.parse(reader.getValue()); break;

                default: b = false; break;
            }
            // retry with the resolved attribute name
            if (!b)
            {
                switch (attributeLookup.indexOf(resolveName(reader)))
                {
                    case 0: elementId = XmlNumberConverter.parseInt32(reader.getValue()); break;
                    case 1: combine = OnOffCodec.parse(reader.getValue()); break;
                    case 2: combineBrackets = CombineBracketsValue.parse(reader.getValue()); break;
                    case 3: vert = OnOffCodec.parse(reader.getValue()); break;
                    case 4: vertCompress = OnOffCodec.parse(reader.getValue()); break;
                }
            }
        }
        reader.moveToElement();
    }

    public EastAsianLayoutData(XmlReader reader)
    {
        readFrom(reader);
    }

    public EastAsianLayoutData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        elementId = 0;
        combine = 0;
        combineBrackets = 0;
        vert = 0;
        vertCompress = 0;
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);

        // Because 0 means unset, w:id="0" is read as 0 and then dropped on output, while w:id="5"
        // round-trips as 5.
        if (elementId != 0)
        {
            writer.setAttributeValue("w:id", XmlNumberConverter.formatInt32(elementId));
        }

        if (combine != 0)
            writer.setAttributeValue("w:combine", OnOffCodec.format(combine));

        if (combineBrackets != 0)
            writer.setAttributeValue("w:combineBrackets", CombineBracketsValue.format(combineBrackets));

        if (vert != 0)
            writer.setAttributeValue("w:vert", OnOffCodec.format(vert));

        if (vertCompress != 0)
            writer.setAttributeValue("w:vertCompress", OnOffCodec.format(vertCompress));
        writer.endElement();
    }

    /**
     * The three nested classes declare no members of their own and only extend ConversionBase.
     */
    public static abstract class ValueSetting extends ConversionBase
    {
    }

    public static abstract class FlagSetting extends ConversionBase
    {
    }

    public static abstract class TypeSetting extends ConversionBase
    {
    }
}
