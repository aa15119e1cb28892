/*
 * Maps an XML element whose required m:val attribute holds a byte, converting text with
 * XmlNumberConverter in both directions. readContent reads the attribute through readAttributes
 * and then skips any child elements up to its own end tag. Unlike the optional variants, writeXml
 * always writes m:val, so a zero value still appears in the output. getValue and setValue expose
 * the field directly, and the nested ValueGetter and ValueSetter are abstract ConversionBase
 * types, the latter applying a value to an instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RequiredByteValElement extends ElementBase
{
    /**
     * Java's byte is signed, so the range held here is -128 to 127; setDefaults assigns nothing,
     * leaving the field at Java's default of 0 until m:val is read or setValue is called.
     */
    private byte value;

    private final static NameIndex attrNames = new NameIndex("m:val");

    /**
     * The saved local name marks which end tag finishes the loop below.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String tagName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        // A self-closing element has no content or end tag to read.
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
                // Child elements are unrecognised and skipped whole; isRead keeps the header from
                // calling read once more and passing over the node skip landed on.
                xmlReader.skip();
                isRead = true;
            }
        }
    }

    /**
     * Stores m:val parsed by XmlNumberConverter.toByte; if it is missing, the field keeps whatever
     * it held before.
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
                    value = XmlNumberConverter.toByte(xmlReader.getValue());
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
                        value = XmlNumberConverter.toByte(xmlReader.getValue());
                        break;

                }
            }
        }
        // Returns the reader to the element node after the attribute scan.
        xmlReader.moveToElement();
    }

    public RequiredByteValElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public RequiredByteValElement()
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
        // Written unconditionally: value 0 still produces m:val with the text of byteToString(0).
        relationshipUriResolver.setAttributeValue("m:val", XmlNumberConverter.byteToString(value));
        relationshipUriResolver.writeEndElement();
    }

    public final byte getValue()
    {
        return value;
    }

    public final void setValue(byte value)
    {
        this.value = value;
    }


    public static abstract class ValueGetter extends ConversionBase
    {

    }


    public static abstract class ValueSetter extends ConversionBase
    {
        public abstract void applyTo(RequiredByteValElement parent);
    }
}
