/*
 * Reads and writes an element that has two attributes, text:id and text:outline-level. readContent
 * saves the element's local name and fills both fields through readAttributes. It then skips every
 * child node up to the matching end tag. writeXml writes the attributes back, but leaves out the
 * outline level while it still holds the 0xFFFFFFFF sentinel that setDefaults stores.
 */
package com.aspose.slides.internal.odf;

public class HeadingElement extends com.aspose.slides.internal.odf.ElementBase
{
    private String elementId;
    /**
     * Holds an unsigned 32-bit value inside a long. 4294967295 (all 32 bits set) means that no
     * level was given.
     */
    private long outlineLevel;

    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys
        = new com.aspose.slides.internal.helpers.NameIndex("text:id", "text:outline-level");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;
        
        // When this is true and the reader is not at EOF, the loop condition re-enters without
        // calling read(). Otherwise read() fetches the next node and ends the loop once it returns
        // false.
        boolean __skipEndElement = false;
        // after skip() the reader already stands on the next node
        while (__skipEndElement && !reader.isEOF() || reader.read())
        {
            __skipEndElement = false;
            
            if (reader.getNodeType() == 1) // element
            {
                // The switch has only a default branch, so every child element is skipped together
                // with its whole subtree, whatever its name.
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        __skipEndElement = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 15) // end element
            {
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
                    break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        boolean __process = true;
        while (reader.moveToNextAttribute())
        {
            __process = true;
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            // The first pass matches the qualified name exactly as written, e.g.
            // "text:outline-level". A hit clears __process, so the resolveName lookup below is not
            // tried.
            switch (attributeKeys.indexOf(reader.getName()))
            {
                case 0:
                    this.elementId = reader.getValue();
                    __process = false;
                    break;
                case 1:
                    // The mask keeps the parsed value in 0..4294967295. For example, "3" is stored
                    // as 3, in the same range that writeXml compares against the sentinel.
                    this.outlineLevel = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    __process = false;
                    break;
            }

            if (!__process)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader)))
            {
                case 0:
                    this.elementId = reader.getValue();
                    break;
                case 1:
                    this.outlineLevel = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
            }
        }
           
        // Returns the reader from its last attribute to the element node, so isEmptyElement and
        // the following read() act on the element itself.
        reader.moveToElement();
    }

    public HeadingElement(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        readFrom(reader);
    }

    public HeadingElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        this.outlineLevel = 4294967295L;
    }

    @Override
    protected void initDelegates()
    {
        // no delegates
    }
    
    @Override
    protected void createChildren()
    {
        // no children
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) 
    {
        resolver.addRelationship(prefix, localName, null);
        resolver.setAttributeValue("text:id", this.elementId);
        // A source level of exactly 4294967295 equals the sentinel, so it is not written back.
        if ((this.outlineLevel & 0xffffffffL) != 4294967295L)
            resolver.setAttributeValue("text:outline-level", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromUInt32(this.outlineLevel));
        
        resolver.endElement();
    }
}
