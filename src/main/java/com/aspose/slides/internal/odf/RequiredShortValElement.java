/*
 * Maps an XML element whose required m:val attribute holds a short-style number, kept in an int
 * field and converted by RequiredShortConverter. readContent reads that attribute and then
 * discards any child elements up to its own end tag. writeXml writes m:val every time, zero
 * included. The field is exposed through getValue and setValue, and the abstract ValueSetter
 * nested type defines applyTo for pushing a value into an instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RequiredShortValElement extends ElementBase
{
    /**
     * Held as int while RequiredShortConverter does the text conversion; setDefaults resets it to
     * 0.
     */
    private int value;

    private final static NameIndex attrNames = new NameIndex("m:val");

    /**
     * The local name recorded first tells the loop which end tag closes this element.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String tagName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        // A self-closing element ends here; no content follows.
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
                // Children are unrecognised and skipped whole; isRead prevents an extra read that
                // would jump over the node after the skipped child.
                xmlReader.skip();
                isRead = true;
            }
        }
    }

    /**
     * Parses m:val through RequiredShortConverter and ignores every other attribute, namespace
     * declarations included.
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
                    value = RequiredShortConverter.parse(xmlReader.getValue());
                    break;
                default:
                    isAtt = false;
                    break;
            }
            if (!isAtt)
            {
                // Tried only when the literal qualified name did not match: the name from
                // resolveName is looked up in the same index.
                switch (attrNames.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        value = RequiredShortConverter.parse(xmlReader.getValue());
                        break;

                }
            }
        }
        // Moves the reader off the last attribute and back to the element node.
        xmlReader.moveToElement();
    }

    public RequiredShortValElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public RequiredShortValElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        value = 0;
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
        // Unlike the optional variant, the attribute is written even for 0.
        relationshipUriResolver.setAttributeValue("m:val", RequiredShortConverter.format(value));
        relationshipUriResolver.writeEndElement();
    }

    public final int getValue()
    {
        return value;
    }

    public final void setValue(int value)
    {
        this.value = value;
    }


    public static abstract class ValueGetter extends ConversionBase
    {

    }


    public static abstract class ValueSetter extends ConversionBase
    {
        public abstract void applyTo(RequiredShortValElement parent);
    }
}
