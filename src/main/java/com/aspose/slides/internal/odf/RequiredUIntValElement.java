/*
 * Maps an XML element whose required m:val attribute holds an unsigned 32-bit number, stored in a
 * long so the whole unsigned range fits. readContent reads the attribute through readAttributes
 * and then skips any child elements until its own end tag. writeXml always writes m:val using
 * XmlNumberConverter.uintToString. getValue and setValue expose the long directly, and the nested
 * ValueSetter type defines applyTo for pushing a value into an instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RequiredUIntValElement extends ElementBase
{
    /**
     * Intended range is 0 to 4294967295; values parsed from XML are masked into it, but setValue
     * stores its argument unchanged.
     */
    private long value;

    private final static NameIndex attrNames = new NameIndex("m:val");

    /**
     * Saves the local name so the loop stops at this element's own end tag.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String tagName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        // A self-closing element has no content or end tag to consume.
        if (xmlReader.isEmptyElement())
            return;

        // node type 1 starts an element, 15 ends one
        for (boolean isRead = false; (isRead && !xmlReader.isEof() || xmlReader.read()) &&
                !(xmlReader.getNodeType() == 15 && StringUtil.equals(xmlReader.getLocalName(), tagName)); )
        {
            isRead = false;

            if (xmlReader.getNodeType() == 1)
            {
                switch (attrNames.indexOf(xmlReader.getLocalName()))
                {

                }
                // Every child element is skipped as a unit; isRead stops the header from calling
                // read again and losing the node after it.
                xmlReader.skip();
                isRead = true;
            }
        }
    }

    /**
     * Only m:val is recognised; other attributes and namespace declarations are ignored.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;

            boolean isAtt = true;
            switch (attrNames.indexOf(xmlReader.getName()))
            {
                case 0:
                    // Masking keeps only the low 32 bits as a non-negative long: a converter
                    // result of -1 becomes 4294967295, and 7 stays 7.
                    value = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                default:
                    isAtt = false;
                    break;
            }
            if (!isAtt)
            {
                // Falls back to the name given by resolveName when the literal qualified name did
                // not match.
                switch (attrNames.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        value = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;

                }
            }
        }
        // Returns the reader to the element node for the checks in readContent.
        xmlReader.moveToElement();
    }

    public RequiredUIntValElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public RequiredUIntValElement()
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

    @Override
    public void writeXml(String xmlNS, RelationshipUriResolver relationshipUriResolver, String tagName)
    {
        relationshipUriResolver.addRelationship(xmlNS, tagName, null);
        // Always written; a value of 0 still produces m:val.
        relationshipUriResolver.setAttributeValue("m:val", XmlNumberConverter.uintToString(value));
        relationshipUriResolver.writeEndElement();
    }

    public final long getValue()
    {
        return value;
    }

    public final void setValue(long value)
    {
        this.value = value;
    }


    public static abstract class ValueGetter extends ConversionBase
    {

    }


    public static abstract class ValueSetter extends ConversionBase
    {
        public abstract void applyTo(RequiredUIntValElement parent);
    }
}
