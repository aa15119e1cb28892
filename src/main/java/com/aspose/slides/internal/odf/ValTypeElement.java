/*
 * Holds one w_Val attribute as an int via ValTypeConverter, read from an XmlReader and written
 * back through a RelationshipUriResolver. Reading takes the attribute, then skips child elements
 * up to the end tag with the same name. The value is always written, including the 0 set by
 * setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValTypeElement extends ElementBase
{
    private int value;

    @Override
    protected void readContent(XmlReader reader)
    {
        // The element's name, kept so the loop ends at its matching end tag.
        String sourceName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // Raised after reader.skip() so the following condition check does not call read() and
        // lose the node that skip moved to.
        boolean skipAdvance = false;
        // node type 15 is an end element
        while ((skipAdvance && !reader.isEOF() || reader.read()) && !((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), sourceName)))
        {
            skipAdvance = false;
            // node type 1 is an element
            if ((reader.getNodeType() == 1))
            {
                // Every child element falls to the default branch and is skipped with its content.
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
            // The local name is looked up first and resolveName supplies a second try; attributes
            // matching neither are ignored.
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    value = ValTypeConverter.parse(reader.getValue());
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
                        value = ValTypeConverter.parse(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Leaves the attribute list and returns to the element node, which the isEmptyElement
        // check in readContent needs.
        reader.moveToElement();
    }

    public ValTypeElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public ValTypeElement()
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // Written unconditionally, so 0 goes through ValTypeConverter.format like any other value.
        resolver.setAttributeValue("w:val", ValTypeConverter.format(value));

        resolver.endElement();
    }

    public static abstract class ElementTypeA extends ConversionBase
    {
    }

    public static abstract class ElementTypeB extends ConversionBase
    {
    }

    public static abstract class ElementTypeC extends ConversionBase
    {
    }

    private static final NameIndex attributeNames = new NameIndex("w_Val");
}
