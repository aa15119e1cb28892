/*
 * Models an XML element that carries one byte-valued "val" attribute, with 2 as the default.
 * readContent reads the value from the attributes through readAttributes, then skips every child
 * element up to the closing tag of the same local name. writeXml always writes "val", even when it
 * still holds the default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.nametable.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ByteTwoAttribute extends ElementBase
{
    public ByteTwoAttribute()
    {
        initialize();
    }

    /**
     * Populates the instance from the reader through readFrom instead of initialize.
     */
    public ByteTwoAttribute(XmlReader source)
    {
        readFrom(source);
    }

    /**
     * Signed Java byte filled by parseByte.
     */
    private byte value;

    public final byte getValue()
    {
        return value;
    }

    public final void setValue(byte value)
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
        // writeXml does not leave this default out, so it still appears in the output.
        value = 2;
    }

    @Override
    protected void initDelegates()
    {
    }

    private static final NameIndex valueName = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembered so the loop can stop at the matching end tag rather than at a nested one.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has nothing after its attributes.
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
                            // skip already left the reader on the next node, so the loop condition
                            // must not read again.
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
            // Namespace declarations are skipped before the name lookup.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            boolean known = true;
            switch (valueName.indexOf(reader.getName()))
            {
                case 0:
                    value = XmlNumberConverter.parseByte(reader.getValue());
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known)
            {
                // A second try using the name from resolveAttributeName; any other name is
                // ignored.
                switch (valueName.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                        value = XmlNumberConverter.parseByte(reader.getValue());
                        break;
                }
            }
        }
        // Moves back to the element so isEmptyElement is asked of the element, not of an
        // attribute.
        reader.moveToElement();
    }
    
    @Override
    public void writeXml(String tagName, 
    	RelationshipUriResolver writer, 
    	String prefix)
    {
    	writer.addRelationship(tagName, prefix, null);
    	// Written without a default check, so a value of 2 still produces a "val" attribute.
    	writer.setAttributeValue("val", XmlNumberConverter.byteToString(value));
    	writer.writeEndElement();
    }
    public static abstract class Options extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
        public abstract ByteTwoAttribute create();
    }
}
