/*
 * Maps an XML element holding text plus an optional space-handling attribute, stored as an int
 * mode converted by XmlSpaceConverter and a string value. readContent reads the attribute and then
 * takes the value of the single node that follows the start tag as the text. writeXml writes the
 * attribute only for a nonzero mode, then the text, then the end tag. The getters and setters give
 * direct access to both fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class XmlSpaceElement2 extends ElementBase
{
    /**
     * Zero is the default set by setDefaults, and writeXml omits the attribute when it holds zero.
     */
    private int spaceMode;
    /**
     * Stays unset when the element is self-closing, since readContent returns before reading any
     * text.
     */
    private String spaceValue;

    private final static NameIndex attrNames = new NameIndex("xml_Space");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        xmlReader.getLocalName();

        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;

        // Only one node is read: for content like abc its value becomes spaceValue, and the reader
        // is left on that node rather than on the end tag.
        xmlReader.read();
        spaceValue = xmlReader.getValue();
    }

    /**
     * Parses the attribute listed in attrNames through XmlSpaceConverter, first by the qualified
     * name and then by the name from resolveName; everything else is ignored.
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
                    spaceMode = XmlSpaceConverter.parse(xmlReader.getValue());
                    break;
                default:
                    isAtt = false;
                    break;
            }
            if (!isAtt)
            {
                switch (attrNames.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        spaceMode = XmlSpaceConverter.parse(xmlReader.getValue());
                        break;

                }
            }
        }
        // Puts the reader back on the element so isEmptyElement in readContent checks the element
        // itself.
        xmlReader.moveToElement();
    }

    public XmlSpaceElement2(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public XmlSpaceElement2()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        spaceMode = 0;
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
        // Example: mode 0 writes only the text inside the element, while any other mode first adds
        // xml:space formatted by XmlSpaceConverter.
        if (spaceMode != 0)
            relationshipUriResolver.setAttributeValue("xml:space", XmlSpaceConverter.format(spaceMode));
        relationshipUriResolver.writeString(spaceValue);
        relationshipUriResolver.writeEndElement();
    }

    public final int getSpaceMode()
    {
        return spaceMode;
    }

    public final void setSpaceMode(int value)
    {
        spaceMode = value;
    }

    public final String getSpaceValue()
    {
        return spaceValue;
    }

    public final void setSpaceValue(String value)
    {
        spaceValue = value;
    }
}
