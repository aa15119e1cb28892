/*
 * Reads and writes an element that carries one optional text:style-name attribute and keeps no
 * content. readContent runs parseAttributes to capture the style name, then walks the children up
 * to the matching end tag and skips every child element. writeXml writes the element back and adds
 * the attribute only when a name is held.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class StyleNameRef extends ElementBase
{
    private String styleName;
    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "text:style-name"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        // Saved before attribute navigation, so the loop can stop at the end tag whose local name
        // matches this element.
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
            // Cleared so the following pass advances with read() unless another skip has already
            // moved the reader onto the next node.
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
            // The name as written, for example text:style-name, is tried first, and the
            // getQualifiedName form is the fallback. A repeated attribute leaves the last value in
            // styleName.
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

        // Puts the reader back on the element, so the empty-element check in readContent looks at
        // the element and not at an attribute.
        xtr.moveToElement();
    }
    public StyleNameRef(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public StyleNameRef()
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
        // A null styleName means no name was read or set, so the attribute is left out instead of
        // being written.
        if (styleName != null) xtr.setAttributeValue("text:style-name", styleName);

        xtr.writeEndElement();
    }

}
