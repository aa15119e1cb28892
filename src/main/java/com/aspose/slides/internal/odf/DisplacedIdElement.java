/*
 * Reads and writes an element with two integer attributes: w:id, parsed as a plain integer, and
 * w:displacedByCustomXml, mapped through IdConverter. Child elements are skipped until the
 * element's end tag. On output the id is always written, but the displaced value is written only
 * when it is non-zero, so 0 serves as "absent".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DisplacedIdElement extends ElementBase
{
    private int displacedByCustomXml;

    private int id;


    @Override
    protected void readContent(XmlReader r)
    {
        // Kept so the loop can stop at the end tag that carries this element's own name.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // After skipElement the reader is already on the next node, so the flag skips the
        // following readNext and that node is still inspected.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // No child names are in attributeKeys, so every child element is skipped.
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
                    // IdConverter turns the attribute text into an int code; the last duplicate
                    // attribute wins.
                    displacedByCustomXml = IdConverter.parse(r.getValue());
                    break;

                case 1:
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
                        displacedByCustomXml = IdConverter.parse(r.getValue());
                        break;

                    case 1:
                        id = XmlNumberConverter.parseInt(r.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element so the empty-element test in readContent applies to
        // it.
        r.moveToElement();
    }


    public DisplacedIdElement(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public DisplacedIdElement()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // Only displacedByCustomXml is reset; setDefaults leaves id untouched.
        displacedByCustomXml = 0;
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
        // Because 0 is the unset marker, a displacedByCustomXml that IdConverter parsed to 0 is
        // dropped on write.
        if (displacedByCustomXml != 0)
            r.setAttributeValue("w:displacedByCustomXml", IdConverter.format(displacedByCustomXml));
        // The id is written unconditionally, even when no w:id was ever read.
        r.setAttributeValue("w:id", XmlNumberConverter.formatInt(id));
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_DisplacedByCustomXml", "w_Id");
}
