/*
 * Reads and writes one element whose only recognized data is its text:style-name attribute. The
 * constructor that takes a reader passes it to readFrom, and the no-argument constructor calls
 * initialize instead. readContent lets parseAttributes capture the style name, then walks the
 * children up to this element's end tag and skips every child element. writeXml emits the element
 * again with that single attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class IndexSourceStyle extends ElementBase
{
    private String styleName;
    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "text:style-name"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        // Captured before the attributes are visited, so the loop can stop at this element's own
        // end tag: node type 15 with the same local name.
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
            // Reset so the next pass calls read() unless another child was skipped. At end of file
            // read() is called anyway, and the loop ends once it returns false.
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
        // An attribute is matched first by its name as written, then by the getQualifiedName form.
        // If the same attribute occurs twice, the later value wins.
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
        // Returns the reader to the element node, so readContent's isEmptyElement test looks at
        // the element rather than at its last attribute.
        xtr.moveToElement();
    }
    public IndexSourceStyle(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public IndexSourceStyle()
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
        xtr.setAttributeValue("text:style-name", styleName);

        xtr.writeEndElement();
}

    public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class AppendDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}
