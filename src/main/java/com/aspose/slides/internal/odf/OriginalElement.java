/*
 * Holds a single string attribute read from an XmlReader and written back through a
 * RelationshipUriResolver. Reading takes the attribute and then skips any child elements up to the
 * matching end tag. A null value means the attribute was absent, and it is then not written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OriginalElement extends ElementBase
{
    private String original;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Saved so the loop below stops only at an end tag carrying this element's name.
        String sourceName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // True right after reader.skip(), which has already advanced the reader, so the loop
        // condition avoids a second read().
        boolean skipAdvance = false;
        // node type 15 is an end element
        while ((skipAdvance && !reader.isEOF() || reader.read()) && !((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), sourceName)))
        {
            skipAdvance = false;
            // node type 1 is an element
            if ((reader.getNodeType() == 1))
            {
                // Only a default branch exists, so each child element is skipped.
                switch (attributeNames.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        skipAdvance = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
            {
                continue;
            }
            boolean knownName = true;
            // Index 0, w_Original, is the only entry; a name not found by local name is retried
            // through resolveName and otherwise ignored.
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    original = reader.getValue();
                    continue;
                default:
                    knownName = false;
                    break;
            }
            if (!knownName)
            {
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        original = reader.getValue();
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Moves back from the attributes to the element node before readContent tests
        // isEmptyElement.
        reader.moveToElement();
    }

    public OriginalElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public OriginalElement()
    {
        initialize();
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
        // The attribute must be set between this opening call and endElement.
        resolver.addRelationship(prefix, elementName, null);

        if (original != null)
        {
            resolver.setAttributeValue("w:original", original);
        }

        resolver.endElement();
    }

    private static final NameIndex attributeNames = new NameIndex("w_Original");
}
