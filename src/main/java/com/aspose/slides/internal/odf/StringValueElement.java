/*
 * Wraps an element whose single piece of data is a required string w:val attribute. Reading stores
 * the attribute text as is and skips any children. Writing asserts that the value is present and
 * then emits it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringValueElement extends ElementBase
{
    private String value;


    @Override
    protected void readContent(XmlReader r)
    {
        // Captured so the loop below can tell when this element's own end tag is reached.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // If skipElement has already moved the reader to the next node, elementHandled stops
        // readNext from passing over it.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // Only w_Val is in attributeKeys, so no child matches and all children are
                // skipped.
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
                    // The raw text is stored without conversion; an empty string is kept as an
                    // empty value, not as null.
                    value = r.getValue();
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
                        value = r.getValue();
                        break;

                    default:
                        break;
                }
            }
        }
        // Returns to the element node so the empty-element check applies to the element.
        r.moveToElement();
    }


    public StringValueElement(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public StringValueElement()
    {
        super();
        initialize();
    }


    /**
     * value gets no default, so it stays unset until a w:val attribute supplies one.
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
        // Fires when no w:val was read, because nothing else in this class assigns value.
        DebugLog.assertConditionWithMessage(value != null, "Required property \"W_Val\" is uninitialized.");
        r.setAttributeValue("w:val", value);
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Val");
}
