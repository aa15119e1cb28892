/*
 * Holds one channelProperty entry made of four string attributes, channel, name, value and units,
 * read by parseAttributes and written back by writeXml. readContent accepts no child elements: it
 * skips every child subtree until the element's own end tag, so only the attributes survive a read
 * and write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChannelPropertyElement extends ElementBase
{
    private String channel;
    private String name;
    private String value;
    private String units;

    /**
     * Indices 0 to 3 select the field in both switches of parseAttributes; there is no child
     * element entry here.
     */
    private static final NameIndex attributeTable = new NameIndex("channel", "name", "value", "units"
    );

    @Override
    protected void readContent(XmlReader r)
    {
        // Local tag name for matching the end tag; it shadows the name field that parseAttributes
        // fills.
        String name = r.getLocalName();

        parseAttributes(r);
        // A self-closing element has no content and no end tag for the loop to wait for.
        if (r.getIsEmptyElement())
            return;

        boolean skipRead = false;

        // After a skipped subtree the reader already stands on the next node; stop at the matching end element (15).
        while ((skipRead && !r.getEOF() || r.read()) &&
            (r.getNodeType() != 15 || !StringUtil.equals(r.getLocalName(), name)))
        {
            skipRead = false;
            switch (r.getNodeType())
            {
                case 1: // start element
                    // The switch has only a default, so any child element is skipped whole;
                    // skipRead keeps the next test from reading past the node skip leaves the
                    // reader on.
                    switch (attributeTable.get_Item(r.getLocalName()))
                    {
                        default:
                            r.skip();
                            skipRead = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Matches each attribute by its qualified name first and, if that hits no case, by the result
     * of resolveName; unmatched names are dropped. Example: value="3" lands in case 2 and stores
     * the string "3" unchanged, since no conversion happens here.
     */
    private void parseAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            // Namespace declarations are skipped before lookup.
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean handled = true;
            switch (attributeTable.get_Item(r.getName()))
            {
                case 0:
                    channel = r.getValue();
                    break;
                case 1:
                    name = r.getValue();
                    break;
                case 2:
                    value = r.getValue();
                    break;
                case 3:
                    units = r.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributeTable.get_Item(resolveName(r)))
                {
                    case 0:
                        channel = r.getValue();
                        break;
                    case 1:
                        name = r.getValue();
                        break;
                    case 2:
                        value = r.getValue();
                        break;
                    case 3:
                        units = r.getValue();
                        break;
                }
            }
        }

        // Puts the reader back on the element so readContent can test getIsEmptyElement and read
        // its content.
        r.moveToElement();
    }

    public ChannelPropertyElement(XmlReader stream)
    {
        readFrom(stream);
    }

    public ChannelPropertyElement()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // channel, name and value are written on every call; only units is tested for null and
        // left out.
        resolver.setAttributeValue("channel", channel);

        resolver.setAttributeValue("name", name);

        resolver.setAttributeValue("value", value);

        if (units != null)
            resolver.setAttributeValue("units", units);
        resolver.writeEndElement();

    }

    public abstract static class ChannelPropertyAdderDelegate extends ConversionBase
    {
    }

    public abstract static class ChannelPropertyAppender extends ConversionBase
    {
        /**
         * Callback shape; the append delegate in ChannelPropertiesElement implements it to add the
         * given entry to its list.
         */
        public abstract void apply(ChannelPropertyElement value);
    }

    public final String getChannel()
    {
        return channel;
    }

    public final void setChannel(String value)
    {
        channel = value;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    public final String getUnits()
    {
        return units;
    }

    public final void setUnits(String value)
    {
        units = value;
    }
}
