/*
 * Reads and writes an element with one optional text:style-name attribute and no retained children
 * or text. readContent calls parseAttributes for the style name and then walks to the element's
 * own end tag, skipping every child element it meets. writeXml emits the element, the attribute
 * when a name is held, and the closing tag, in that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class StyleNameRefSimple extends ElementBase
{
    private String styleName;
    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "text:style-name"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        // Recorded first because attribute navigation follows, and the loop needs it to stop at
        // this element's end tag.
        String __endElementName = xtr.getLocalName();
        parseAttributes(xtr);
        // if content == empty
        if (xtr.isEmptyElement())
        {
            return;
        }
        // after skipping an element the reader already stands on the next node
        for (boolean empty = false;
            (empty && !xtr.isEof() || xtr.read())
            && !(xtr.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xtr.getLocalName(), __endElementName));
            )
        {
            // Reset per pass. Only a skip sets the flag, so that the next pass uses the node the
            // skip already landed on instead of reading past it.
            empty = false;
            if (xtr.getNodeType() == 1)
            {
                switch (attrNames.indexOf(xtr.getLocalName()))
                {
                    default:
                        // unknown element
                        xtr.skip();
                        empty = true;
                        continue;
                }
            }
        }
    }
    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        while (xtr.moveToNextAttribute())
        {
            String ns = xtr.getPrefix();
            if ("xmlns".equals(ns))
            {
                // it is xmlns attribute and we ignore it
                continue;
            }
            boolean known = true;
            String name = xtr.getName();
            // The as-written name is checked before the getQualifiedName form. When the attribute
            // repeats, the value from the later attribute is the one kept.
            switch (attrNames.indexOf(name))
            {
                case 0:
                    styleName = xtr.getValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known)
            {
                switch (attrNames.indexOf(getQualifiedName(xtr)))
                {
                    case 0:
                        styleName = xtr.getValue();
                        continue;
                    default:
                        continue;
                }
            }
        }

        // Moves off the attribute list back to the element, so readContent's isEmptyElement test
        // and child loop start from the element.
        xtr.moveToElement();
    }
    public StyleNameRefSimple(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public StyleNameRefSimple()
    {
        initialize();
    }

    @Override
    protected  void setDefaults()
    {
    }

    @Override
    protected  void initDelegates()
    {
    }

    @Override
    protected  void createChildren()
    {
    }

    @Override
    public  void writeXml(String prefix, RelationshipUriResolver xtr, String localName)
    {
        xtr.addRelationship(prefix, localName, null);
        // Omitted when no style name was read or set, since a null value is never written out.
        if (styleName != null) xtr.setAttributeValue("text:style-name", styleName);

        xtr.writeEndElement();
    }

}
