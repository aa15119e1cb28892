/*
 * Represents a reference to a control: a numeric shape id, a relationship id and an optional name,
 * all taken from attributes, while child elements are read past and discarded. Parsing follows the
 * usual order of attributes first, then a loop that skips children up to the element's own end
 * tag. writeXml writes the three attributes back. When the resolver does not yet know the
 * relationships namespace, it first declares that namespace under the "r" prefix, so that "r:id"
 * has a bound prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameLookup;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ControlRef extends ElementBase
{
    /**
     * Held in a long so that a full unsigned 32-bit value fits; it stays 0 when the attribute is
     * absent.
     */
    private long shapeId;
    private String relId;
    private String name;

    private static final NameLookup attributes;

    @Override
    protected void readContent(XmlReader reader)
    {
        String parentName = reader.getLocalName();
        this.parseAttributes(reader);
        // A self-closing element has no end tag, so the child loop must not start.
        if (reader.isEmptyElement()) return;

        // after a skip the reader already stands on the next node
        boolean processed = false;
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
                // No child name has a case, so every child element is skipped whole.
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
            // "r:id" is matched here as a literal prefixed name; an attribute that uses another
            // prefix can match only in the retry below, and only if resolveName yields "r:id".
            switch (attributes.indexOf(reader.getName()))
            {
                case 0:
                    // The mask keeps the low 32 bits as a non-negative long, so if the converter
                    // hands back a signed int whose bits are all set (-1), the value stored is
                    // 4294967295.
                    this.shapeId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 1:
                    this.relId = reader.getValue();
                    break;
                case 2:
                    this.name = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributes.indexOf(this.resolveName(reader)))
                {
                    case 0:
                        this.shapeId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 1:
                        this.relId = reader.getValue();
                        break;
                    case 2:
                        this.name = reader.getValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public ControlRef(XmlReader reader)
    {
        this.readFrom(reader);
    }

    public ControlRef()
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
        // formatUInt32 writes shapeId back as unsigned text, the reverse of the masking done on
        // read.
        resolver.setAttributeValue("shapeId", XmlNumberConverter.formatUInt32(this.shapeId));

        // The namespace declaration has to be added before "r:id" is set, or the attribute would
        // be written with an unbound prefix.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", this.relId);


        // name is optional and left out when null, while shapeId and r:id are always written.
        if (this.name != null) resolver.setAttributeValue("name", this.name);
        resolver.endElement();

    }

    static
    {
        // The position of each name gives the case numbers used by both switches in
        // parseAttributes.
        attributes = new NameLookup("shapeId", "r:id", "name");
    }

    public abstract static class ControlRefAppender extends ConversionBase
    {
    }

    public abstract static class ControlRefAdder extends ConversionBase
    {
    }
}
