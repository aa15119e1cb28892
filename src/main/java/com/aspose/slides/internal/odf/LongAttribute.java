/*
 * Models an XML element whose "val" attribute holds an unsigned 32-bit number, kept in a long.
 * readContent fills it through readAttributes, then skips any child elements until the matching
 * end tag. writeXml always writes "val" through uintToString.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.nametable.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LongAttribute extends ElementBase
{
    public LongAttribute()
    {
        initialize();
    }

    /**
     * Builds the instance from the reader's current element using readFrom.
     */
    public LongAttribute(XmlReader source)
    {
        readFrom(source);
    }

    /**
     * Holds 0 to 4294967295 when read from XML; setValue does not check the range.
     */
    private long value;

    public final long getValue()
    {
        return value;
    }

    public final void setValue(long value)
    {
        this.value = value;
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Assigns nothing, so value keeps Java's initial 0.
     */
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
        // Stored so the loop can stop at the matching closing tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no content after its attributes.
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
                            // skip has already advanced the reader, so the loop tests the current
                            // node rather than reading again.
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
                    // The 0xFFFFFFFF mask keeps only the low 32 bits as a non-negative long, so if
                    // the parse returns the int -1, 4294967295 is stored.
                    value = ((long)XmlNumberConverter.parseUInt32(reader.getValue()) & (long)0xFFFFFFFFl);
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
                        value = ((long)XmlNumberConverter.parseUInt32(reader.getValue()) & (long)0xFFFFFFFFl);
                        break;
                }
            }
        }
        // Returns to the element so that isEmptyElement refers to the element itself.
        reader.moveToElement();
    }
    
    @Override
    public void writeXml(String tagName, 
    	RelationshipUriResolver writer, 
    	String prefix)
    {
    	writer.addRelationship(tagName, prefix, null);
    	// Written without a default check, so 0 still appears as a "val" attribute.
    	writer.setAttributeValue("val", XmlNumberConverter.uintToString(value));
    	writer.writeEndElement();
    }
    public static abstract class Reader2 extends ConversionBase
    {
    }
    public static abstract class Options extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
        public abstract LongAttribute create();
    }
}
