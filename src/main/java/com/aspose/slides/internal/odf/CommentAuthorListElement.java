/*
 * Keeps an ordered list of comment authors read from or written to a cmAuthor list element in the
 * p namespace. readContent turns each cmAuthor child into a CommentAuthorData and appends it,
 * skipping other children. addCommentAuthor, reached through the factory from
 * getCommentAuthorFactory, appends a new empty author for callers that build the list in code.
 * writeXml emits the authors in list order, and setDefaults must have created the list before
 * either path adds to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CommentAuthorListElement extends BaseElement
{


    /**
     * Authors in document or insertion order; duplicates are kept.
     */
    private List<CommentAuthorData> commentAuthors;
    /**
     * Creates authors through addCommentAuthor, so each author it returns is already in the list.
     */
    private CommentAuthorData.CommentAuthorCreator commentAuthorFactory;
    private CommentAuthorData.CommentAuthorHolder commentAuthorAppender;

    private static final NameIndex nameMap = new NameIndex("cmAuthor"
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean skip = false;
        // Bypasses read() right after a skipped subtree, because the reader already stands on the
        // next node; a false read() ends the loop at the end of input.
        while ((skip && !reader.isEof()) || reader.read())
        {
            // The matching end tag of this element stops the loop and leaves the reader on it.
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                case 0:
                {
                    CommentAuthorData commentAuthor = new CommentAuthorData(
                            reader
                               );
                    commentAuthors.addItem(commentAuthor);
                    break;
                }
                default:
                {
                    // skip() already moves to the next node
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
    }

    public CommentAuthorListElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public CommentAuthorListElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Created here because readContent and addCommentAuthor both append to it without a null
        // check.
        commentAuthors = new List<CommentAuthorData>();
    }

    @Override
    protected void initDelegates()
    {
        commentAuthorFactory = new CommentAuthorData.CommentAuthorCreator()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.CommentAuthorListElementData.AddCmAuthorInternal()";
            }

            @Override
            public CommentAuthorData create() {
                return CommentAuthorListElement.this.addCommentAuthor();
            }

        };

        commentAuthorAppender = new CommentAuthorData.CommentAuthorHolder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.CommentAuthorListElementData.AppendCmAuthorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommentAuthorElementData)";
            }

        };

    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element with the fixed p prefix and the PresentationML namespace, whatever
        // prefix the caller passes.
        resolver.addRelationship("p", elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");

        Iterator<CommentAuthorData> iterator = commentAuthors.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CommentAuthorData item = iterator.next();
                // Each author is written with the p prefix under the name cmAuthor, in list order.
                item.writeXml("p", resolver, "cmAuthor");
            }
        }
        finally
        {
            // Disposes the iterator if it implements IDisposable, even when a child's writeXml
            // throws.
            if (TypeUtil.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.writeEndElement();
    }

    public final CommentAuthorData.CommentAuthorCreator getCommentAuthorFactory()
    {
        return commentAuthorFactory;
    }

    private CommentAuthorData addCommentAuthor()
    {
        // The author starts empty; the caller fills it through the returned reference.
        CommentAuthorData item = new CommentAuthorData();
        commentAuthors.addItem(item);
        return item;
    }

    public final CommentAuthorData[] getCommentAuthorArray()
    {
        // Returns the authors in list order as an array.
        return commentAuthors.toArray(new CommentAuthorData[] {});
    }
}
