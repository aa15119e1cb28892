/*
 * Holds one enum-like w_Val attribute as an int converted by ValEnumConverter, read from an
 * XmlReader and written back through a RelationshipUriResolver. Reading takes the attribute and
 * skips any child elements up to the matching end tag. writeXml always emits w:val, so the 0 set
 * by setDefaults is written out through ValEnumConverter.format rather than omitted.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValEnumElement extends ElementBase
{
    private int value;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembered so only an end tag with this name stops the loop.
        String sourceName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // Stays true for one pass after reader.skip(), which has already moved the reader, so
        // read() is not called again on that pass.
        boolean skipAdvance = false;
        // node type 15 is an end element
        while ((skipAdvance && !reader.isEOF() || reader.read()) && !((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), sourceName)))
        {
            skipAdvance = false;
            // node type 1 is an element
            if ((reader.getNodeType() == 1))
            {
                // With just a default branch, each child element is skipped in full.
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
            // The local name is looked up first and resolveName is the fallback; other attributes
            // are ignored.
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    value = ValEnumConverter.parse(reader.getValue());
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
                        value = ValEnumConverter.parse(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Returns to the element node so isEmptyElement in readContent describes the element.
        reader.moveToElement();
    }

    public ValEnumElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public ValEnumElement()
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

        // Unlike ValIntElement, there is no unset check here; the default 0 is formatted and
        // written too.
        resolver.setAttributeValue("w:val", ValEnumConverter.format(value));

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
