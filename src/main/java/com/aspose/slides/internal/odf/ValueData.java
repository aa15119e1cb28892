/*
 * Reads and writes an element whose only content of interest is a w:val attribute, converted to an
 * int by SingleValue. parseAttributes decodes it, child elements are skipped, and writeXml formats
 * it back. Unlike the other attribute holders here, w:val is always written, so an element read
 * without it still comes out with one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueData extends ElementBase
{
    /**
     * 0 after setDefaults, and then the value written when no w:val was read.
     */
    private int value;

    private final static NameIndex attributeLookup = new NameIndex("w_Val");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        // Attribute parsing comes first and ends with moveToElement, so the empty-element test
        // below is asked of the element itself.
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
                // No case matches child elements here, so each one is skipped with its subtree.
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
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            b = true;
            // Tried by getName() first and by resolveName(reader) only on a miss; an unknown
            // attribute leaves value unchanged.
            switch (attributeLookup.indexOf(reader.getName()))
            {
                case 0: value = SingleValue.parse(reader.getValue()); break;

                default: b = false; break;
            }
            // retry with the resolved attribute name
            if (!b)
            {
                switch (attributeLookup.indexOf(resolveName(reader)))
                {
                    case 0: value = SingleValue.parse(reader.getValue()); break;
                }
            }
        }
        reader.moveToElement();
    }

    public ValueData(XmlReader reader)
    {
        readFrom(reader);
    }

    public ValueData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        value = 0;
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

        // No zero check: an element read without w:val is written back carrying
        // SingleValue.format(0) as its w:val.
        writer.setAttributeValue("w:val", SingleValue.format(value));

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
