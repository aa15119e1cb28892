/*
 * Holds one int taken from a w:val attribute through OnOffCodec and writes it back the same way.
 * Reading skips child elements. Writing omits w:val when the value is 0. The class also declares
 * three empty abstract subclasses of ConversionBase.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UnsignedValueElement extends ElementBase
{
    private int value;


    @Override
    protected void readContent(XmlReader r)
    {
        // Saved before reading attributes so the end tag can be matched by name in the loop.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // After skipElement the reader already sits on the next node, so the flag prevents one
        // readNext and keeps that node in view.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // attributeKeys has no child names, so every child element is skipped.
                switch (attributeKeys.indexOf(r.getElementName())) {

                    default:
                        r.skipElement();
                        elementHandled = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            if ("xmlns".equals(r.getPrefix()))
                continue;
            boolean attributeHandled = true;
            switch (attributeKeys.indexOf(r.getLocalName()))
            {
                case 0:
                    // OnOffCodec maps the attribute text to an int; with duplicate w:val
                    // attributes the last one wins.
                    value = OnOffCodec.parse(r.getValue());
                    break;

                default:
                    attributeHandled = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!attributeHandled)
            {
                switch (attributeKeys.indexOf(resolveName(r))) {

                    case 0:
                        value = OnOffCodec.parse(r.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element before readContent checks isEmptyElement.
        r.moveToElement();
    }


    public UnsignedValueElement(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public UnsignedValueElement()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // 0 is both the default and the value writeXml treats as absent.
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
    public void writeXml(String prefix, RelationshipUriResolver r, String element)
    {
        r.addRelationship(prefix, element, null);
        // A w:val that OnOffCodec parses to 0 is therefore dropped when the element is written
        // back.
        if (value != 0)
            r.setAttributeValue("w:val", OnOffCodec.format(value));
        r.endElement();
    }

    /**
     * These three nested classes declare no members of their own; anything they do comes from
     * ConversionBase.
     */
    public static abstract class OptionChoice extends ConversionBase
    {
    }
    public static abstract class ValueChoice extends ConversionBase
    {
    }
    public static abstract class ItemChoice extends ConversionBase
    {
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Val");
}
