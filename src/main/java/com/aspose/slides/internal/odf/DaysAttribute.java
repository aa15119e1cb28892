/*
 * Models an XML element whose "val" attribute names a DaysValues entry, kept as the int that
 * DaysValues.parse returns. readContent fills it through readAttributes, then skips any child
 * elements until the closing tag of the same name. writeXml always writes the value through
 * DaysValues.format, including the default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.nametable.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DaysAttribute extends ElementBase
{
    public DaysAttribute()
    {
        initialize();
    }

    /**
     * Populates the instance from the reader via readFrom instead of initialize.
     */
    public DaysAttribute(XmlReader source)
    {
        readFrom(source);
    }

    private int value;

    public final int getValue()
    {
        return value;
    }

    public final void setValue(int value)
    {
        this.value = value;
    }

    /**
     * Parsed once from the text "days" when the class loads; setDefaults assigns it.
     */
    public final static int defaultValue = DaysValues.parse("days");

    @Override
    protected void createChildren()
    {
    }

    @Override
    protected void setDefaults()
    {
        value = defaultValue;
    }

    @Override
    protected void initDelegates()
    {
    }

    private static final NameIndex valueName = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Stored so the loop can stop at this element's own end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        // Self-closing elements have no children to walk.
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean readToNext = false;
        // node type 15 is the end element, 1 a start element
        while ((readToNext && !reader.isEof() || reader.read()) &&
            !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), name)))
        {
            readToNext = false;
            switch (reader.getNodeType())
            {
                case 1:
                    switch (valueName.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            // skip has moved past the child already, so the next pass checks the
                            // current node instead of reading again.
                            readToNext = true;
                            break;
                    }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                // Namespace declarations are ignored.
                continue;
            }
            boolean known = true;
            switch (valueName.indexOf(reader.getName()))
            {
                case 0:
                    value = DaysValues.parse(reader.getValue());
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known)
            {
                // Second lookup on the name from resolveAttributeName; no match leaves value
                // unchanged.
                switch (valueName.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                        value = DaysValues.parse(reader.getValue());
                        break;
                }
            }
        }
        // Returns from the attributes to the element before readContent checks isEmptyElement.
        reader.moveToElement();
    }
    
  
    @Override
    public void writeXml(String tagName, 
    	RelationshipUriResolver writer, 
    	String prefix)
    {
    	writer.addRelationship(tagName, prefix, null);
    	// There is no comparison with defaultValue, so "val" is always present in the output.
    	writer.setAttributeValue("val", DaysValues.format(value));
    	writer.writeEndElement();
    }
    
    public static abstract class Options extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
        public abstract DaysAttribute create();
    }
}
