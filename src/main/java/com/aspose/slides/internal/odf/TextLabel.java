/*
 * Reads and writes a text element that holds an optional text:label attribute and character
 * content. parseAttributes takes the label, readContent skips every child element and joins the
 * text of nodes of types 3, 13 and 14 into text, and writeXml writes the attribute and then the
 * text back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextLabel extends ElementBase 
{
    /**
     * Holds only the attribute name; the element switch in readContent has just a default branch,
     * so no child element name is ever matched.
     */
    private static final NameIndex labelNames = new NameIndex("text:label");

    private String label;
    private String text;

    @Override
    protected void readContent(XmlReader cd)
    {
        String startName = cd.getLocalName();
        boolean skipFlag = false;
        parseAttributes(cd);
        if (cd.isEmptyElement())
        {
            return;
        }

        // After skipElement the reader already sits on the following node, so skipFlag makes the
        // next pass examine that node instead of calling readNext and passing over it.
        while ((skipFlag && !cd.isEof() || cd.readNext()) && !(cd.getNodeType() == 15 && StringUtil.isSameName(cd.getLocalName(), startName)))
        {
            skipFlag = false;
            if (cd.getNodeType() == 1)
            {

                switch (labelNames.indexOf(cd.getLocalName()))
                {
                    default:
                    {
                        cd.skipElement();
                        skipFlag = true;
                        // continue skips the text check below, because the node under the reader
                        // is now the one after the skipped element and the next pass handles it.
                        continue;
                    }
                }
            }

            if (cd.getNodeType() == 3 || cd.getNodeType() == 13 || cd.getNodeType() == 14)
            {
                // Text on both sides of skipped children is joined: in <x>1<y/>a</x> the text
                // becomes 1a.
                text = StringUtil.concat(text , cd.readText());
            }
        }

    }

    private void parseAttributes(XmlReader cd) {
        while (cd.moveToNextAttribute())
        {
            // Only an attribute named exactly xmlns is passed over here.
            if ("xmlns".equals(cd.getAttributeName()))
            {
                continue;
            }

            {
                boolean __flag = true;

                switch (labelNames.indexOf(cd.getAttributeLocalName()))
                {
                    case 0:
                    {
                        label = cd.readText();
                        break;
                    }
                    default:
                    {
                        __flag = false;
                    }
                }

                // fall back to the resolved qualified name
                if (!__flag)
                {

                    switch (labelNames.indexOf(this.resolveName(cd)))
                    {
                        case 0:
                        {
                            label = cd.readText();
                            break;
                        }
                    }
                }
            }
        }

        // Moves the reader from the last attribute back to the element, so isEmptyElement and the
        // content loop see the element itself.
        cd.moveToElement();
    }

    public TextLabel(XmlReader cd)
    {
        readFrom(cd);
    }

    public TextLabel()
    {
        initialize();
    }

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
    public void writeXml(String prefix, RelationshipUriResolver rws, String localName)
    {
        rws.addRelationship(prefix, localName, null);
        // Null fields are left out, so an instance built with no input writes an empty element.
        if (label != null)
        {
            rws.setAttributeValue("text:label", label);
        }

        if (text != null)
        {
            rws.writeText(text);
        }

        rws.endElement();
    }
}
