/*
 * Holds a color element's five attributes, parsing them from an XmlReader and writing them back
 * through a RelationshipUriResolver. Reading takes the attributes and then skips every child
 * element up to the matching end tag, so only attributes are kept. The two enum-like attributes
 * are stored as ints through ColorValConverter and ThemeColorConverter, with 0 meaning unset. The
 * three string attributes use null for unset, and writeXml emits only the attributes that are set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorElement extends ElementBase
{
    private int value;
    private String color;
    private int themeColor;
    private String themeTint;
    private String themeShade;

    @Override
    protected void readContent(XmlReader reader)
    {
        // The start tag's name is kept so the loop can recognize this element's own end tag.
        String sourceName = reader.getName();
        readAttributes(reader);
        // An empty element has no content or end tag, so reading stops after the attributes.
        if (reader.isEmptyElement())
        {
            return;
        }
        // Set after reader.skip(), which already leaves the reader on the following node, so the
        // next loop test does not call read() and step over that node.
        boolean skipAdvance = false;
        // node type 15 is an end element
        while ((skipAdvance && !reader.isEOF() || reader.read()) && !((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), sourceName)))
        {
            skipAdvance = false;
            // node type 1 is an element
            if ((reader.getNodeType() == 1))
            {
                // The switch has only a default branch, so every child element is skipped whole,
                // nested content included.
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
            // Positions in attributeNames match the case numbers below (0 w_Val through 4
            // w_ThemeShade), so reordering the table would assign values to the wrong fields.
            boolean knownName = true;
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    value = ColorValConverter.parse(reader.getValue());
                    continue;
                case 1:
                    color = reader.getValue();
                    continue;
                case 2:
                    themeColor = ThemeColorConverter.parse(reader.getValue());
                    continue;
                case 3:
                    themeTint = reader.getValue();
                    continue;
                case 4:
                    themeShade = reader.getValue();
                    continue;
                default:
                    knownName = false;
                    break;
            }
            if (!knownName)
            {
                // Names not matched by local name get a second lookup using resolveName, and an
                // attribute matching neither is ignored as the loop moves on.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        value = ColorValConverter.parse(reader.getValue());
                        continue;
                    case 1:
                        color = reader.getValue();
                        continue;
                    case 2:
                        themeColor = ThemeColorConverter.parse(reader.getValue());
                        continue;
                    case 3:
                        themeTint = reader.getValue();
                        continue;
                    case 4:
                        themeShade = reader.getValue();
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent's
        // isEmptyElement check relies on.
        reader.moveToElement();
    }

    public ColorElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public ColorElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // 0 is the unset marker that writeXml tests, so defaulted fields produce no w:val or
        // w:themeColor output.
        value = 0;
        themeColor = 0;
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
        // Output is opened here and closed by endElement, with every attribute set in between; a
        // default-constructed element with nothing set makes only the opening and endElement
        // calls.
        resolver.addRelationship(prefix, elementName, null);

        if (value != 0)
        {
            resolver.setAttributeValue("w:val", ColorValConverter.format(value));
        }
        if (color != null)
        {
            resolver.setAttributeValue("w:color", color);
        }
        if (themeColor != 0)
        {
            resolver.setAttributeValue("w:themeColor", ThemeColorConverter.format(themeColor));
        }
        if (themeTint != null)
        {
            resolver.setAttributeValue("w:themeTint", themeTint);
        }
        if (themeShade != null)
        {
            resolver.setAttributeValue("w:themeShade", themeShade);
        }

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

    private static final NameIndex attributeNames = new NameIndex("w_Val", "w_Color", "w_ThemeColor", "w_ThemeTint", "w_ThemeShade");
}
