/*
 * Holds one character read from the m:val attribute of a math element and writes it back as that
 * attribute. Character 0 doubles as "not set": setDefaults starts there, readAttributes fills in a
 * value, and writeXml leaves the attribute out while the value is still 0. Child elements are read
 * past and dropped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CharValueElement extends ElementBase
{
    private char value;
    
    private static final NameIndex attributeNames =
        new NameIndex("m:val");

    @Override
    protected void readContent(XmlReader reader)
    {
        String names = reader.getLocalName ();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        
        boolean readAhead = false;
        while ((readAhead && !reader.isEof() || reader.read())
                        && (reader.getNodeType() != 15 || 
                                !StringUtil.areEqual(reader.getLocalName(), names)))
        {
            readAhead = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // The switch has no cases, so every child element takes the default branch and is
            // skipped, and readAhead stops the next read() from passing over the node that skip()
            // moved to.
            switch (attributeNames.indexOf(reader.getLocalName ()))
            {
                default:
                    reader.skip();
                    // skip() already moved the reader to the next node
                    readAhead = true;
                    break;
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
        // Walks every attribute, passing over namespace declarations (prefix xmlns).
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean applied = true;
            // The first match is on the name as written, m:val; a null or empty value leaves the
            // current value as it is.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 0:
                    if (!StringUtil.isNullOrEmpty(reader.getValue()))
                    {
                        value = XmlNumberConverter.toChar(reader.getValue());
                    }
                    break;
                default:
                    applied = false;
                    break;
            }
            // When the written name does not match, the name returned by resolveName is tried
            // instead.
            if (applied)
            {
                continue;
            }
            // Fall back to the resolved attribute name
            switch (attributeNames.indexOf(resolveName(reader)))
            {
                case 0:
                    value = XmlNumberConverter.toChar(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element, so readContent's
        // isEmptyElement and read() act on the element node.
        reader.moveToElement();
    }
    
    public CharValueElement(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public CharValueElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Character 0 is the unset marker that writeXml checks.
        value = (char)0;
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
    public void writeXml(String mainName, RelationshipUriResolver resolver, String prefix)
    {
        resolver.addRelationship(mainName, prefix, null);
        // A value of 0 writes no m:val at all, so an element set to (char)0 and one with no val
        // read back alike; any other character, such as 'x', is written through fromChar.
        if (value != 0)
        {
            resolver.setAttributeValue(
                "m:val"
                , XmlNumberConverter.fromChar(value));
        }
        resolver.writeEndElement();
    }
    
    /**
     * Setter.apply receives a CharValueElement for an owner to store.
     */
    public abstract static class Setter extends ConversionBase
    {
        public abstract void apply(CharValueElement element);
    }
    
    public abstract static class Adder extends ConversionBase
    {
    }

    public final char getValue()
    {
        return value;
    }

    public final void setValue(char value)
    {
        this.value = value;
    }
}
