/*
 * Reads a fill element's attributes from an XmlReader into fields and writes them back out as the
 * attributes of one element. Parsing runs through readContent, which hands the attribute list to
 * readAttributes and then skips every child element until its own end tag. Each recognised
 * attribute is found by its position in a shared NameIndex, and that position selects the field in
 * two matching switches. Integer fields hold converter codes where 0 means unset, string fields
 * hold raw text where null means unset, and writeXml emits only the values that are set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VmlFill extends ElementBase
{
    /**
     * Text attributes are kept exactly as read, with no parsing or validation; null marks an
     * attribute that was absent, and writeXml leaves it out.
     */
    private String fillId;
    /**
     * on, type and obscured hold codes from OnOffConverter or FillTypeConverter; 0 is the unset
     * value that setDefaults restores and writeXml skips.
     */
    private int on;
    private int type;
    private int obscured;
    private String color;
    private String opacity;
    private String offset;
    private String color2;
    private String offset2;
    private String origin;
    private String matrix;
    /**
     * The position of each name is the case number used in both readAttributes switches; for
     * example "color2" sits at index 7 and fills color2, so adding a name means appending it here
     * and adding a case to both switches.
     */
    private static final NameIndex fillAttributeNames = new NameIndex("id", "on", "type", "obscured", "color", "opacity", "offset", "color2", "offset2", "origin", "matrix");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        // This check holds only because readAttributes ends with moveToElement; an empty element
        // has no end tag, so looping here would read past it into the parent's content.
        if (reader.isEmptyElement())
        {
            return;
        }

        boolean flag = false;

        // After a skip the reader already stands on the next node, so it is not read again
        while ((flag && !reader.isEof()) || reader.read())
        {
            // A nested child with the same local name never stops the loop early, because each
            // child element is skipped whole, end tag included.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
            {
                break;
            }

            flag = false;

            switch (reader.getNodeType())
            {
                case 1:
                    // Child names are looked up in the attribute table, but every result falls to
                    // default, so each child element and its subtree are skipped; flag keeps the
                    // loop condition from reading past the node skip has already reached, and at
                    // end of file the condition falls back to read, which ends the loop.
                    switch (fillAttributeNames.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            flag = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Visits every attribute except those with the xmlns prefix and stores each recognised one; a
     * repeated attribute overwrites the earlier value, and unknown names are dropped without
     * error.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean flag = true;

            // The first lookup uses the name as written, prefix included; a miss clears flag so
            // that the second switch can try the base class's resolved form.
            switch (fillAttributeNames.indexOf(reader.getName()))
            {
                case 0:
                    this.fillId = reader.getValue();

                    break;
                case 1:
                    this.on = OnOffConverter.parse(reader.getValue());

                    break;
                case 2:
                    this.type = FillTypeConverter.parse(reader.getValue());

                    break;
                case 3:
                    this.obscured = OnOffConverter.parse(reader.getValue());

                    break;
                case 4:
                    this.color = reader.getValue();

                    break;
                case 5:
                    this.opacity = reader.getValue();

                    break;
                case 6:
                    this.offset = reader.getValue();

                    break;
                case 7:
                    this.color2 = reader.getValue();

                    break;
                case 8:
                    this.offset2 = reader.getValue();

                    break;
                case 9:
                    this.origin = reader.getValue();

                    break;
                case 10:
                    this.matrix = reader.getValue();

                    break;
                default:
                    flag = false;
                    break;
            }

            // A name unknown under both forms has no case below and is ignored.
            if (!flag)
            {
                // Retry with the attribute name as resolved by the base class
                switch (fillAttributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        this.fillId = reader.getValue();

                        break;
                    case 1:
                        this.on = OnOffConverter.parse(reader.getValue());

                        break;
                    case 2:
                        this.type = FillTypeConverter.parse(reader.getValue());

                        break;
                    case 3:
                        this.obscured = OnOffConverter.parse(reader.getValue());

                        break;
                    case 4:
                        this.color = reader.getValue();

                        break;
                    case 5:
                        this.opacity = reader.getValue();

                        break;
                    case 6:
                        this.offset = reader.getValue();

                        break;
                    case 7:
                        this.color2 = reader.getValue();

                        break;
                    case 8:
                        this.offset2 = reader.getValue();

                        break;
                    case 9:
                        this.origin = reader.getValue();

                        break;
                    case 10:
                        this.matrix = reader.getValue();

                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node, which readContent needs
        // before it calls isEmptyElement and read.
        reader.moveToElement();
    }

    /**
     * Fills the instance from the element under the reader by way of the base readFrom.
     */
    public VmlFill(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Creates a fill with no attributes set, through the base initialize.
     */
    public VmlFill()
    {
        initialize();
    }

    /**
     * Resets only the integer codes to 0, the value writeXml treats as absent; the string fields
     * are not touched.
     */
    @Override
    protected void setDefaults()
    {
        this.on = 0;
        this.type = 0;
        this.obscured = 0;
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
    {
        writer.addRelationship(prefix, localName, null);

        if (this.fillId != null)
        {
            writer.setAttributeValue("id", this.fillId);
        }

        // A parsed value whose code is 0 cannot be told apart from an absent one, so it is not
        // written back.
        if (this.on != 0)
        {
            writer.setAttributeValue("on", OnOffConverter.format(this.on));
        }

        if (this.type != 0)
        {
            writer.setAttributeValue("type", FillTypeConverter.format(this.type));
        }

        if (this.obscured != 0)
        {
            writer.setAttributeValue("obscured", OnOffConverter.format(this.obscured));
        }

        if (this.color != null)
        {
            writer.setAttributeValue("color", this.color);
        }

        if (this.opacity != null)
        {
            writer.setAttributeValue("opacity", this.opacity);
        }

        if (this.offset != null)
        {
            writer.setAttributeValue("offset", this.offset);
        }

        if (this.color2 != null)
        {
            writer.setAttributeValue("color2", this.color2);
        }

        if (this.offset2 != null)
        {
            writer.setAttributeValue("offset2", this.offset2);
        }

        if (this.origin != null)
        {
            writer.setAttributeValue("origin", this.origin);
        }

        if (this.matrix != null)
        {
            writer.setAttributeValue("matrix", this.matrix);
        }

        writer.endElement();
    }
}
