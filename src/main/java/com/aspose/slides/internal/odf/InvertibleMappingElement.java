/*
 * Reads and writes an element with an optional xml:id, an invertible flag and one mapping child
 * held as a ColorMappingElement. readContent takes attributes through parseAttributes and builds
 * the mapping from a mapping child, while createChildren supplies an empty ColorMappingElement.
 * writeXml writes the mapping with no null test, so it expects one of those two paths to have set
 * the field.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class InvertibleMappingElement extends ElementBase
{
    private String xmlId;
    private boolean invertible;
    private ColorMappingElement mapping;

    /**
     * Index 0 is the mapping child tag; 1 and 2 are the only attributes parseAttributes accepts.
     */
    private static final NameIndex attributeTable = new NameIndex("mapping", "xml:id", "invertible"
    );

    @Override
    protected void readContent(XmlReader r)
    {
        String name = r.getLocalName();

        parseAttributes(r);
        // A self-closing element has no child and no end tag, so the loop is not entered.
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
                    switch (attributeTable.get_Item(r.getLocalName()))
                    {
                        case 0:
                            // The constructor reads the child from the same reader; a repeated
                            // mapping child replaces the previous one.
                            mapping = new ColorMappingElement(r);
                            break;
                        default:
                            // Skips an unknown child subtree whole; skipRead stops the next loop
                            // test from calling read past the node skip lands on.
                            r.skip();
                            skipRead = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Each attribute is looked up by qualified name and then by the result of resolveName; names
     * matching neither case are ignored.
     */
    private void parseAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean handled = true;
            switch (attributeTable.get_Item(r.getName()))
            {
                case 1:
                    xmlId = r.getValue();
                    break;
                case 2:
                    // The attribute text is converted with XmlNumberConverter.toBoolean before
                    // being stored.
                    invertible = XmlNumberConverter.toBoolean(r.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributeTable.get_Item(resolveName(r)))
                {
                    case 1:
                        xmlId = r.getValue();
                        break;
                    case 2:
                        invertible = XmlNumberConverter.toBoolean(r.getValue());
                        break;
                }
            }
        }

        // Returns the reader to the element node so readContent works from the element, not the
        // last attribute.
        r.moveToElement();
    }

    public InvertibleMappingElement(XmlReader stream)
    {
        readFrom(stream);
    }

    public InvertibleMappingElement()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // false is the value writeXml leaves out, so an element never marked invertible writes no
        // invertible attribute.
        invertible = false;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
        mapping = new ColorMappingElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        if (xmlId != null)
            resolver.setAttributeValue("xml:id", xmlId);

        // Only reached when invertible is true, so the conditional always yields "1".
        if (invertible)
            resolver.setAttributeValue("invertible", invertible ? "1" : "0");

        // Written with the inkml prefix and the mapping tag whatever prefix this element received.
        mapping.writeXml("inkml", resolver, "mapping");
        resolver.writeEndElement();

    }

    public abstract static class InvertibleMappingAdder extends ConversionBase
    {
    }

    public abstract static class InvertibleMappingSetter extends ConversionBase
    {
        /**
         * Callback shape for code that receives a finished InvertibleMappingElement.
         */
        public abstract void apply(InvertibleMappingElement value);
    }

}
