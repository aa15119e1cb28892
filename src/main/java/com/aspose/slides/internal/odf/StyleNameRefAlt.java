/*
 * Reads and writes an element whose only kept data is an optional text:style-name attribute.
 * parseAttributes takes the style name from the element's attributes. readContent then steps
 * through the children to the matching end tag and skips each child element whole. writeXml opens
 * the element, adds the attribute when styleName is non-null, and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class StyleNameRefAlt extends ElementBase
{
    private String styleName;
    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "text:style-name"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        // Kept so the loop can recognize the closing tag of this same element and stop there, not
        // at a nested child's end.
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
            // Without this reset, a later pass would skip its read() call and process the same
            // node again.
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
            // Lookup uses the name as written first and falls back to getQualifiedName when that
            // misses. Duplicated attributes overwrite, so the last one wins.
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

        // Leaves the reader on the element rather than on the last attribute visited, which the
        // isEmptyElement check in readContent depends on.
        xtr.moveToElement();
    }
    public StyleNameRefAlt(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public StyleNameRefAlt()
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
        // Skipped when styleName is null, so an element read without the attribute is written back
        // without it.
        if (styleName != null) xtr.setAttributeValue("text:style-name", styleName);

        xtr.writeEndElement();
    }

}
