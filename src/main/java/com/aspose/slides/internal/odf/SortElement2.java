/*
 * Reads and writes a text element with an optional dir attribute. readContent takes dir and then
 * the element's text value. writeXml writes dir only when it differs from the column direction
 * that setDefaults assigns, and then writes the text. getValue and setValue expose the text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SortElement2 extends ElementBase
{
    @Override
    protected void readContent(XmlReader source)
    {
        source.getName();
        readAttributes(source);
        // An empty element leaves value untouched, so on a newly read instance it stays null.
        if (source.isEmptyElement())
        {
            return;
        }
        // move to the text node and take its value
        source.hasContent();
        // Only the node reached by the single hasContent call supplies value, and nothing else
        // inside the element is read here.
        value = source.getValue();
    }

    private void readAttributes(XmlReader source)
    {
        while (source.moveToNextAttribute())
        {
            if (("xmlns").equals(source.getLocalName()))
            {
                continue;
            }
            boolean skipped = false;
            switch (attributeNames.indexOf(source.getAttributeName()))
            {
                case 0:
                {
                    // DirectionConverter.parse turns the dir text into an int code that can be
                    // compared with columnDirection.
                    direction = DirectionConverter.parse(source.getValue());
                    break;
                }
                default:
                {
                    skipped = true;
                    break;
                }
            }
            if (!skipped)
            {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(source)))
            {
                case 0:
                {
                    direction = DirectionConverter.parse(source.getValue());
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        source.moveToElement();
    }

    /**
     * Holds the code for "col", computed once. It is the default direction and is never written
     * out as an attribute.
     */
    public static final int columnDirection = DirectionConverter.parse("col");

    private int direction;

    private String value;

    private static final NameIndex attributeNames = new NameIndex("dir");

    public SortElement2(XmlReader source)
    {
        readFrom(source);
    }

    public SortElement2()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        direction = columnDirection;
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
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        // Because dir is omitted when it equals columnDirection, an element read with dir="col" is
        // written back without the attribute.
        if ((direction != columnDirection))
        {
            uriResolver.setAttributeValue("dir", DirectionConverter.format(direction));
        }
        uriResolver.setTextContent(value);
        uriResolver.endElement();
    }

    public static abstract class SortElementSetter extends ConversionBase
    {
        public abstract void apply(SortElement2 data);
    }

    public static abstract class SortElementGetter extends ConversionBase
    {
        public abstract SortElement2 getElement();
    }

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }
}
