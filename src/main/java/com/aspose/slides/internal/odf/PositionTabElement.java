/*
 * Holds the three enumerated attributes of a positional tab, w:alignment, w:relativeTo and
 * w:leader. Each has its own converter that maps attribute text to an int code and back. Reading
 * fills whichever attributes are present and skips any child elements. Writing always emits all
 * three attributes, with no value treated as unset.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PositionTabElement extends ElementBase
{
    private int alignment;

    private int relativeTo;

    private int leader;


    @Override
    protected void readContent(XmlReader r)
    {
        // Stored before the attribute pass so the loop can detect this element's end tag.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // When skipElement has already advanced the reader, the flag skips readNext so the
        // following node is not missed.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // Child names never appear in attributeKeys, so each child is skipped.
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
                    // Each converter maps text to an int code. A missing attribute leaves its
                    // field unchanged, and a repeated one keeps the last value.
                    alignment = AlignmentConverter.parse(r.getValue());
                    break;

                case 1:
                    relativeTo = RelativeToConverter.parse(r.getValue());
                    break;

                case 2:
                    leader = LeaderConverter.parse(r.getValue());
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
                        alignment = AlignmentConverter.parse(r.getValue());
                        break;

                    case 1:
                        relativeTo = RelativeToConverter.parse(r.getValue());
                        break;

                    case 2:
                        leader = LeaderConverter.parse(r.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Restores the reader to the element node for the empty-element test in readContent.
        r.moveToElement();
    }


    public PositionTabElement(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public PositionTabElement()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // All three fields reset to code 0.
        alignment = 0;
        relativeTo = 0;
        leader = 0;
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
        // Unlike the optional attributes elsewhere, these three are written unconditionally, so
        // the default code 0 is written out as whatever each converter produces for 0.
        r.setAttributeValue("w:alignment", AlignmentConverter.format(alignment));
        r.setAttributeValue("w:relativeTo", RelativeToConverter.format(relativeTo));
        r.setAttributeValue("w:leader", LeaderConverter.format(leader));
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Alignment", "w_RelativeTo", "w_Leader");
}
