/*
 * Holds the two attributes of a help text element, a coded type and a text value, reading them
 * from XML and writing them back, while child elements are skipped. parseAttributes decodes w:type
 * through FieldTypeValue and keeps w:val as the raw string; writeXml reverses this, emitting the
 * type only when non-zero and the value only when not null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HelpTextData extends ElementBase
{
    /**
     * 0 stands for unset: setDefaults resets it to 0 and writeXml omits w:type while it is 0.
     */
    private int type;
    /**
     * Stays null until a w:val attribute is read; setDefaults does not touch it.
     */
    private String value;

    private final static NameIndex attributeLookup = new NameIndex("w_Type", "w_Val");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        // Attributes are read before the empty-element check, and parseAttributes returns the
        // reader to the element so that check sees the element itself.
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
                // The switch has only a default branch, so any child element is skipped whole.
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
            // First try uses the name as the reader reports it; on a miss the default branch
            // clears b and the resolved name is tried instead.
            switch (attributeLookup.indexOf(reader.getName()))
            {
                case 0: type = FieldTypeValue.parse(reader.getValue()); break;
                case 1: value = reader.getValue(); break;

                default: b = false; break;
            }
            // retry with the resolved attribute name
            if (!b)
            {
                switch (attributeLookup.indexOf(resolveName(reader)))
                {
                    case 0: type = FieldTypeValue.parse(reader.getValue()); break;
                    case 1: value = reader.getValue(); break;
                }
            }
        }
        reader.moveToElement();
    }

    public HelpTextData(XmlReader reader)
    {
        readFrom(reader);
    }

    public HelpTextData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        type = 0;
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

        if (type != 0)
            writer.setAttributeValue("w:type", FieldTypeValue.format(type));

        // A value that was read is written even when the type is 0.
        if (value != null)
            writer.setAttributeValue("w:val", value);
        writer.endElement();
    }
}
