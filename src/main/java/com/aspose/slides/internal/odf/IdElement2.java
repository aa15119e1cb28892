/*
 * Wraps an element whose only data is an integer w:id attribute. Reading parses w:id and skips any
 * child elements. Writing always emits w:id through XmlNumberConverter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IdElement2 extends ElementBase
{
    private int id;


    @Override
    protected void readContent(XmlReader r)
    {
        // Saved before the attribute pass so the loop can match this element's end tag by name.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // The flag stops readNext from running again right after skipElement has already advanced
        // the reader, so no sibling is lost.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // attributeKeys holds only w_Id, so children never match and each is skipped.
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
                    // Parsed as a decimal integer; a repeated w:id overwrites the earlier value.
                    id = XmlNumberConverter.parseInt(r.getValue());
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
                        id = XmlNumberConverter.parseInt(r.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Leaves the reader on the element node again before the isEmptyElement check in
        // readContent.
        r.moveToElement();
    }


    public IdElement2(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public IdElement2()
    {
        super();
        initialize();
    }


    /**
     * Nothing is assigned here, so id is not reset by this method.
     */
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
    public void writeXml(String prefix, RelationshipUriResolver r, String element)
    {
        r.addRelationship(prefix, element, null);
        // There is no unset marker for id, so it is written even if the source element lacked
        // w:id.
        r.setAttributeValue("w:id", XmlNumberConverter.formatInt(id));
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Id");
}
