/*
 * Reads and writes an element with an optional text:style-name attribute and the text that sits
 * directly inside it. readContent gets the style name from parseAttributes, then walks the child
 * nodes up to the matching end tag. Along the way it appends text and whitespace nodes to content
 * and skips each child element together with everything inside it. writeXml writes the attribute
 * and then the text back when they are present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class StyleNameWithContent extends ElementBase
{
    private String styleName;
    /**
     * Collects the direct text in document order. For a<b>c</b>d only a and d are gathered,
     * because c lies inside the skipped child.
     */
    private String content;
    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "text:style-name"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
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
            empty = false;
            // Element children always end in continue, so the text check below only ever sees
            // nodes that are not elements.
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
            // text, whitespace and significant whitespace nodes
            if (xtr.getNodeType() == 3 || xtr.getNodeType() == 13 || xtr.getNodeType() == 14)
            {
                // After a skip the loop stands on the next node without reading, so text right
                // after a skipped child, like d above, still reaches this line.
                content = com.aspose.slides.ms.System.StringUtil.concat(content, xtr.getValue());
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

        // Returns to the element, so isEmptyElement in readContent tests the element itself.
        xtr.moveToElement();
    }
    public StyleNameWithContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public StyleNameWithContent()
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
        if (styleName != null) xtr.setAttributeValue("text:style-name", styleName);
        // Text goes out after the attribute, because attributes must be set before any content is
        // written into the element.
        if (content != null) xtr.writeString(content);

        xtr.writeEndElement();
    }

}
