/*
 * Reads and writes a reference element carrying ref-name, note-class and reference-format
 * attributes plus its text content. parseAttributes converts the two enumerated attributes to ints
 * through NoteClass.parse and ReferenceFormat.parse, readContent skips every child element and
 * joins the text nodes, and writeXml writes the attributes and text back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextReference extends ElementBase 
{
    /**
     * Only prefixed attribute names are listed, so a bare attribute local name falls through to
     * the resolved-name switch in parseAttributes, and the element switch in readContent never
     * matches a child.
     */
    private static final NameIndex attributeNames = new NameIndex("text:ref-name", "text:note-class", "text:reference-format");

    private String refName;
    private int noteClass;
    private int referenceFormat;

    private String text;

    @Override
    protected void readContent(XmlReader cd)
    {
        String localName = cd.getLocalName();
        boolean skipFlag = false;
        parseAttributes(cd);

        if (cd.isEmptyElement())
        {
            return;
        }

        // After skipElement the reader already sits on the next node, so skipFlag makes the
        // following pass examine it instead of calling readNext and losing it.
        while ((skipFlag && !cd.isEof() || cd.readNext()) && !(cd.getNodeType() == 15 && StringUtil.isSameName(cd.getLocalName(), localName)))
        {
            skipFlag = false;
            if (cd.getNodeType() == 1)
            {

                switch (attributeNames.indexOf(cd.getLocalName()))
                {
                    default:
                    {
                        cd.skipElement();
                        skipFlag = true;
                        // continue skips the text check, since the current node now follows the
                        // skipped element and is handled on the next pass.
                        continue;
                    }
                }
            }
            if (cd.getNodeType() == 3 || cd.getNodeType() == 13 || cd.getNodeType() == 14)
            {
                // Text split by skipped children is joined: 1 and a on either side of <x/> give
                // 1a.
                text = StringUtil.concat(text , cd.readText());
            }
        }

    }

    private void parseAttributes(XmlReader cd) {
        while (cd.moveToNextAttribute())
        {
            // Only an attribute named exactly xmlns is passed over.
            if ("xmlns".equals(cd.getAttributeName())) continue;

            {
                boolean __flag = true;

                switch (attributeNames.indexOf(cd.getAttributeLocalName()))
                {
                    case 0:
                    {
                        refName = cd.readText();
                        break;
                    }
                    case 1:
                    {
                        noteClass = NoteClass.parse(cd.readText());
                        break;
                    }
                    case 2:
                    {
                        referenceFormat = ReferenceFormat.parse(cd.readText());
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

                    switch (attributeNames.indexOf(this.resolveName(cd)))
                    {
                        case 0:
                        {
                            refName = cd.readText();
                            break;
                        }
                        case 1:
                        {
                            noteClass = NoteClass.parse(cd.readText());
                            break;
                        }
                        case 2:
                        {
                            referenceFormat = ReferenceFormat.parse(cd.readText());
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

    public TextReference(XmlReader cd)
    {
        readFrom(cd);
    }

    public TextReference()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // writeXml leaves reference-format out while it is still 0, but writes note-class even
        // when it is 0.
        noteClass = 0;
        referenceFormat = 0;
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
        // refName and text are optional and written only when non-null; the attributes are set
        // before the text is written.
        if (refName != null)
        {
            rws.setAttributeValue("text:ref-name", refName);
        }

        rws.setAttributeValue("text:note-class", NoteClass.toName(noteClass));
        if (referenceFormat != 0)
        {
            rws.setAttributeValue("text:reference-format", ReferenceFormat.toName(referenceFormat));
        }

        if (text != null)
        {
            rws.writeText(text);
        }

        rws.endElement();
    }
}
