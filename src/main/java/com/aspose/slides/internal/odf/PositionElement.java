/*
 * Holds an x and a y coordinate as the raw attribute strings, with no numeric parsing or range
 * checks, and writes them back unchanged. Every child element is skipped while reading, so only
 * the two attributes survive a round trip. Between reading and writing, the values can be read or
 * replaced through the getters and setters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PositionElement extends ElementBase
{
    private String xValue;
    private String yValue;
    /**
     * Index 0 is x and index 1 is y; readContent also looks up child names here, but its switch
     * has no case for either index.
     */
    private static final NameIndex attributeKeys = new NameIndex("x", "y");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean isSkipped = false;

        while (isSkipped && !reader.isSkipping() || reader.readNext())
        {
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringExtensions.isEqual(reader.getLocalName(), elementName))
                break;

            isSkipped = false;
            if (reader.getNodeType() == 1)
            {
                // Every child element, even one named x or y, falls to the default case and is
                // skipped with its content.
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        isSkipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean isParsed = true;
            // For example x="100" stores the string "100" as is; the second lookup through
            // resolveName runs only when the local name matches neither key.
            switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
            {
                case 0:
                    xValue = reader.getAttributeValue();
                    break;
                case 1:
                    yValue = reader.getAttributeValue();
                    break;
                default:
                    isParsed = false;
                    break;
            }

            if (!isParsed)
            {
                switch (attributeKeys.indexOf(resolveName(reader)))
                {
                    case 0:
                        xValue = reader.getAttributeValue();
                        break;
                    case 1:
                        yValue = reader.getAttributeValue();
                        break;
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public PositionElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public PositionElement()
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

    /// <param name="uri">Namespace prefix</param>
    /// <param name="elName">Name of element</param>
    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String elName)
    {
        resolver.addRelationship(uri, elName, null);
        // Both attributes are written every time, even if they were never read or set, in which
        // case a null value is passed to setAttributeValue.
        resolver.setAttributeValue("x", xValue);
        resolver.setAttributeValue("y", yValue);
        resolver.endElement();
    }

    public final String getXValue()
    {
        return this.xValue;
    }

    /**
     * The string is stored as given with no format check, so the caller must supply text that is
     * valid for the output.
     */
    public final void setXValue(String value)
    {
        this.xValue = value;
    }

    public final String getYValue()
    {
        return this.yValue;
    }

    public final void setYValue(String value)
    {
        this.yValue = value;
    }
}
