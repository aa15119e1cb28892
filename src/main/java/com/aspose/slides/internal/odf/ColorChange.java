/*
 * Holds a pair of colour strings, "tocolor" and "fromcolor", read from an element's attributes and
 * written back as the attributes of an element with no children. The reader constructor passes to
 * readFrom, whose readContent parses the attributes first and then reads past and discards every
 * child element up to the element's own end tag. The no-argument constructor calls initialize
 * instead. Both values are kept as raw strings without validation, and the getters and setters can
 * change them before writeXml emits them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameLookup;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorChange extends ElementBase
{
    private String toColor;
    private String fromColor;

    /**
     * Used both for attribute parsing and in the child loop; index 0 is "tocolor" and index 1 is
     * "fromcolor".
     */
    private static final NameLookup attributes;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop stops only on the end tag carrying this element's own name, not on a
        // nested element's end tag.
        String parentName = reader.getLocalName();
        this.parseAttributes(reader);
        // A self-closing element has no children and no end tag, so reading further would consume
        // the siblings that follow it.
        if (reader.isEmptyElement()) return;

        // after a skip the reader already stands on the next node
        boolean processed = false;
        // When processed is true, read() is not called; at EOF the condition falls through to
        // read(), which returns false and ends the loop.
        while ((processed && !reader.isEOF()) || reader.read())
        {
            // node type 15 = end element
            if ((reader.getNodeType() == 15) &&
                    StringUtil.areEqual(reader.getLocalName(), parentName))
                break;

            processed = false;
            // node type 1 = element
            if (reader.getNodeType() == 1)
            {
                // No child name has a case here, so every child element is skipped whole,
                // including one that happens to share an attribute's name.
                switch (attributes.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // skip namespace declarations
            if ("xmlns".equals(reader.getPrefix())) continue;

            boolean handled = true;
            // The first attempt matches the name exactly as the reader reports it, with any prefix
            // included.
            switch (attributes.indexOf(reader.getName()))
            {
                case 0:
                    this.toColor = reader.getValue();
                    break;
                case 1:
                    this.fromColor = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // Retries with the name returned by resolveName when the raw name matched neither
                // entry; a name that still misses is ignored.
                switch (attributes.indexOf(this.resolveName(reader)))
                {
                    case 0:
                        this.toColor = reader.getValue();
                        break;
                    case 1:
                        this.fromColor = reader.getValue();
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, so the empty-element
        // check and the child loop start from the element itself.
        reader.moveToElement();
    }

    public ColorChange(XmlReader reader)
    {
        this.readFrom(reader);
    }

    public ColorChange()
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // Both attributes are written every time, even when the field was never assigned.
        resolver.setAttributeValue("tocolor", this.toColor);
        resolver.setAttributeValue("fromcolor", this.fromColor);
        resolver.endElement();

    }

    public final String getToColor() { return this.toColor; }
    public final void setToColor(String value) { this.toColor = value; }
    public final String getFromColor() { return this.fromColor; }
    public final void setFromColor(String value) { this.fromColor = value; }

    static
    {
        attributes = new NameLookup("tocolor", "fromcolor");
    }

    public abstract static class ColorChangeHandler extends ConversionBase
    {
    }

    public abstract static class ColorChangeFactory extends ConversionBase
    {
        public abstract ColorChange create();
    }
}
