/*
 * Holds one optional string attribute, "id", taken from an element and written back on output; any
 * child elements are read past and dropped. Reading parses the attributes first, then skips
 * children up to the element's own end tag. writeXml emits the id only when it is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameLookup;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IdElement3 extends ElementBase
{
    /**
     * null until an id attribute is read or setElementId is called; null means the attribute is
     * left out on write.
     */
    private String elementId;

    private static final NameLookup attributes;

    @Override
    protected void readContent(XmlReader reader)
    {
        String parentName = reader.getLocalName();
        this.parseAttributes(reader);
        // A self-closing element has no end tag, so the child loop must not run.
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
                // The table holds only the attribute name, so no child has a case and every child
                // element is skipped whole.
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
            // Tries the raw name first, then falls back to the name returned by resolveName; any
            // name other than "id" is ignored.
            switch (attributes.indexOf(reader.getName()))
            {
                case 0:
                    this.elementId = reader.getValue();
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
                        this.elementId = reader.getValue();
                        break;
                }
            }
        }
        // Moves back from the last attribute to the element node before readContent checks for an
        // empty element.
        reader.moveToElement();
    }

    public IdElement3(XmlReader reader)
    {
        this.readFrom(reader);
    }

    public IdElement3()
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
        // An empty string is still written; only null suppresses the attribute.
        if (this.elementId != null) resolver.setAttributeValue("id", this.elementId);
        resolver.endElement();

    }

    public final String getElementId() { return this.elementId; }
    public final void setElementId(String value) { this.elementId = value; }

    static
    {
        attributes = new NameLookup("id");
    }
}
