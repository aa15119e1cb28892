/*
 * Models a note with a class attribute, an optional id, a citation and a body. parseAttributes
 * fills noteClass through NoteClass.parse and noteId from the text, readContent builds citation as
 * a TextLabel and body as a TextContainer from the matching children and skips all others, and
 * writeXml writes them back under the text prefix as note-citation and note-body.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextNote extends ElementBase 
{
    /**
     * Mixes names: indexes 0 and 1 are child element local names matched in readContent, while 2
     * and 3 are attribute names matched only in parseAttributes, so moving one name changes case
     * numbers in both switches.
     */
    private static final NameIndex attributeNames = new NameIndex("note-citation", "note-body", "text:note-class", "text:id");

    private int noteClass;
    private String noteId;
    private TextLabel citation;
    private TextContainer body;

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

        while ((skipFlag && !cd.isEof() || cd.readNext()) && !(cd.getNodeType() == 15 && StringUtil.isSameName(cd.getLocalName(), startName)))
        {
            skipFlag = false;
            if (cd.getNodeType() == 1)
            {

                switch (attributeNames.indexOf(cd.getLocalName()))
                {
                    case 0:
                    {
                        // A repeated note-citation or note-body child replaces the one read before
                        // it.
                        citation = new TextLabel(cd);
                        break;
                    }
                    case 1:
                    {
                        body = new TextContainer(cd);
                        break;
                    }
                    default:
                    {
                        // skipFlag keeps the next pass on the node following the skipped element
                        // instead of advancing past it.
                        cd.skipElement();
                        skipFlag = true;
                        break;
                    }
                }
            }
        }

    }

    private void parseAttributes(XmlReader cd) {
        while (cd.moveToNextAttribute())
        {
            if ("xmlns".equals(cd.getAttributeName()))
            {
                continue;
            }

            {
                boolean __flag = true;

                switch (attributeNames.indexOf(cd.getAttributeLocalName()))
                {
                    case 2:
                    {
                        // A bare local name such as note-class finds no entry, since the index
                        // stores prefixed names, so the match is normally made in the fallback
                        // switch below.
                        noteClass = NoteClass.parse(cd.readText());
                        break;
                    }
                    case 3:
                    {
                        noteId = cd.readText();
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
                        case 2:
                        {
                            noteClass = NoteClass.parse(cd.readText());
                            break;
                        }
                        case 3:
                        {
                            noteId = cd.readText();
                            break;
                        }
                    }
                }
            }
        }

        cd.moveToElement();
    }

    public TextNote(XmlReader cd)
    {
        readFrom(cd);
    }

    public TextNote()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        noteClass = 0;
    }

    @Override
    protected void initDelegates()
    {

    }

    @Override
    protected void createChildren()
    {
        citation = new TextLabel();
        body = new TextContainer();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rws, String localName)
    {
        rws.addRelationship(prefix, localName, null);
        // note-class is always written, using the 0 from setDefaults when the input had no such
        // attribute.
        rws.setAttributeValue("text:note-class", NoteClass.toName(noteClass));

        if (noteId != null)
        {
            rws.setAttributeValue("text:id", noteId);
        }

        // citation and body are written without null checks, so both must be set, as
        // createChildren does, before writeXml runs.
        citation.writeXml("text", rws, "note-citation");
        body.writeXml("text", rws, "note-body");
        rws.endElement();
    }
}
