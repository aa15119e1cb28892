/*
 * Models an XML element whose "val" attribute is kept as raw text, with no conversion. readContent
 * copies it through readAttributes, then skips each child element until the closing tag of the
 * same local name. writeXml always writes "val" with the stored text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.nametable.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringAttribute extends ElementBase
{
    public StringAttribute()
    {
        initialize();
    }

    /**
     * Populates the instance from the reader through readFrom instead of initialize.
     */
    public StringAttribute(XmlReader source)
    {
        readFrom(source);
    }

    /**
     * Stays null until it is set or read, because setDefaults assigns nothing.
     */
    private String value;

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected void createChildren()
    {
    }
    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
    }

    private static final NameIndex valueName = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Needed so the loop stops at this element's own end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children to walk.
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
                            // skip has already moved on, so the loop checks the current node
                            // instead of reading again.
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
                continue;
            }
            boolean known = true;
            switch (valueName.indexOf(reader.getName()))
            {
                case 0:
                    // The text is stored as given, without trimming or parsing.
                    value = reader.getValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known)
            {
                // Fallback lookup on the name from resolveAttributeName; other names are ignored.
                switch (valueName.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                        value = reader.getValue();
                        break;
                }
            }
        }
        // Returns to the element so readContent can test isEmptyElement.
        reader.moveToElement();
    }
    
    @Override
    public void writeXml(String tagName, 
    	RelationshipUriResolver writer, 
    	String prefix)
    {
    	writer.addRelationship(tagName, prefix, null);
    	// There is no default check: the stored text goes to setAttributeValue unchanged, even
    	// null when no "val" was read.
    	writer.setAttributeValue("val", value);
    	writer.writeEndElement();
    }
    public static abstract class Options extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
        public abstract StringAttribute create();
    }
}
