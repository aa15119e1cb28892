/*
 * Maps one XML element whose optional integer lives in its m:val attribute to and from an int
 * field. readContent reads the attribute through readAttributes and then passes over any child
 * content. writeXml writes an element with no children and adds m:val only for a nonzero value, so
 * zero and a missing attribute look the same in the output. The nested ValueGetter and ValueSetter
 * extend ConversionBase, and ValueSetter leaves it to subclasses to apply a value to an instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OptionalIntValElement extends ElementBase
{
    /**
     * Zero stands for "not set": setDefaults puts it here, and writeXml leaves the attribute out
     * when it holds zero.
     */
    private int value;

    private final static NameIndex attrNames = new NameIndex("m:val");

    /**
     * The local name is saved first because the loop below must stop at this element's own end
     * tag, not at the first end tag it meets.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String tagName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        // A self-closing element has no end tag, so reading on would walk into the parent's
        // content.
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
                // No child name is listed, so every child element is skipped as a whole; skip
                // leaves the reader on the following node, and isRead stops the loop header from
                // calling read again and passing over that node.
                xmlReader.skip();
                isRead = true;
            }
        }
    }

    /**
     * Parses m:val with OptionalIntConverter and ignores every other attribute; if m:val appears
     * under both names tried below, the last one read wins.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations carry no element data.
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;

            boolean isAtt = true;
            switch (attrNames.indexOf(xmlReader.getName()))
            {
                case 0:
                    value = OptionalIntConverter.parse(xmlReader.getValue());
                    break;
                default:
                    isAtt = false;
                    break;
            }
            if (!isAtt)
            {
                // When the qualified name is not literally m:val, the name from resolveName gets a
                // second match against the same index.
                switch (attrNames.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        value = OptionalIntConverter.parse(xmlReader.getValue());
                        break;

                }
            }
        }
        // Moves the reader from the last attribute back to the element node, which readContent's
        // isEmptyElement check needs.
        xmlReader.moveToElement();
    }

    public OptionalIntValElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public OptionalIntValElement()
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
        // Example: after setValue(5) the element gets m:val from OptionalIntConverter.format(5),
        // while after setValue(0) it is written with no attribute.
        if (value != 0)
            relationshipUriResolver.setAttributeValue("m:val", OptionalIntConverter.format(value));
        relationshipUriResolver.writeEndElement();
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
        public abstract void applyTo(OptionalIntValElement parent);
    }
}
