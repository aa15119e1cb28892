/*
 * Holds one integer from a w:val attribute, parsed and formatted by IntValueConverter. Reading
 * fills the value and skips child elements. Writing omits w:val when the value is 0, so 0 acts as
 * the default and is never written out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElement2 extends ElementBase
{
    private int value;


    @Override
    protected void readContent(XmlReader r)
    {
        // Recorded first so the end-tag test in the loop compares against this element's name.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // elementHandled covers the case where skipElement has already moved past a child, so the
        // next node is examined without another readNext.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // Only attribute keys are listed, so every child element takes the skip branch.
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
                    // IntValueConverter maps the attribute text to an int; the last w:val read
                    // wins.
                    value = IntValueConverter.parse(r.getValue());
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
                        value = IntValueConverter.parse(r.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Returns to the element node so isEmptyElement reflects the element rather than an
        // attribute.
        r.moveToElement();
    }


    public IntValueElement2(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public IntValueElement2()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // 0 is the default and also the value writeXml treats as unset.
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
        // An element read with a w:val that IntValueConverter parses to 0 is written back without
        // any w:val attribute.
        if (value != 0)
            r.setAttributeValue("w:val", IntValueConverter.format(value));
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Val");
}
