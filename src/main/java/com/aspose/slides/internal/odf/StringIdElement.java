/*
 * Reads and writes an element carrying a string w:id and an optional w:displacedByCustomXml code.
 * The id is stored as raw text and is required on output. The displaced value goes through
 * IdConverter and is written only when non-zero. Child elements are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringIdElement extends ElementBase
{
    private String id;

    private int displacedByCustomXml;


    @Override
    protected void readContent(XmlReader r)
    {
        // Needed after the attribute pass so the loop can stop on the matching end tag.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // The flag prevents a second advance after skipElement, so the node that follows a skipped
        // child is still checked.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // The child switch has only a default, so every child element is skipped.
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
                    // Kept as the raw attribute text, with no parsing or trimming here.
                    id = r.getValue();
                    break;

                case 1:
                    // IdConverter maps the text to an int code, and 0 later means the attribute is
                    // left out.
                    displacedByCustomXml = IdConverter.parse(r.getValue());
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
                        id = r.getValue();
                        break;

                    case 1:
                        displacedByCustomXml = IdConverter.parse(r.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Moves back from the attributes so readContent tests emptiness on the element.
        r.moveToElement();
    }


    public StringIdElement(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public StringIdElement()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // No default is given to id, so the required check in writeXml depends on w:id having been
        // read or set elsewhere.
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
        // The assertion fires when id is still null, for example when the source element had no
        // w:id.
        DebugLog.assertConditionWithMessage(id != null, "Required property \"W_Id\" is uninitialized.");
        r.setAttributeValue("w:id", id);
        // A code of 0, whether defaulted or parsed, produces no w:displacedByCustomXml attribute.
        if (displacedByCustomXml != 0)
            r.setAttributeValue("w:displacedByCustomXml", IdConverter.format(displacedByCustomXml));
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Id", "w_DisplacedByCustomXml");
}
