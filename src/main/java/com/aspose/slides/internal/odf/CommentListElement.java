/*
 * Holds the ordered comments of one comment list, read from "cm" child elements and written back
 * as "p188" cm children. The readContent override parses each cm child into a CommentElement and
 * appends it in document order, ignoring any other child. writeXml opens the root element with the
 * "p188" namespace, declares the shared prefixes the nested comment content can use, then writes
 * each comment in list order. New comments can also be appended through the adder delegate, which
 * calls addComment.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

public class CommentListElement extends com.aspose.slides.internal.odf.ElementBase
{
    /**
     * Created empty in setDefaults; readContent and addComment both append to it without a null
     * check.
     */
    private List<com.aspose.slides.internal.odf.CommentElement> comments;
    private com.aspose.slides.internal.odf.CommentElement.Adder commentAdder;
    private com.aspose.slides.internal.odf.CommentElement.Setter commentSetter;
    /**
     * Contains only "cm" at index 0; every other child element name is skipped.
     */
    private static final com.aspose.slides.internal.events2.NameIndex childNames = new com.aspose.slides.internal.events2.NameIndex("cm");
    
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After reader.skip() the reader already rests on the next node, so this flag stops the
        // loop from calling read() and passing over that node.
        boolean skip = false;
        // Node type 15 is the end tag of this element, node type 1 the start of a child element.
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getName(), elementName)))
        {
            skip = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            switch (com.aspose.slides.internal.odf.CommentListElement.childNames.indexOf(reader.getLocalName()))
            {
                case 0:
                {
                    // CommentElement reads up to and including its own end tag, so this loop
                    // continues at the node after the comment.
                    com.aspose.slides.internal.odf.CommentElement comment = new com.aspose.slides.internal.odf.CommentElement(reader);
                    comments.addItem(comment);
                    break;
                }
                default:
                    reader.skip();
                    skip = true;
                    break;
            }
        }
    }
    
    /**
     * The list element has no attributes to store, so any it carries are ignored.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }
    
    public CommentListElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        super();

        readFrom(reader);
    }
    
    /**
     * Creates an empty list for building comments in code through the adder delegate.
     */
    public CommentListElement()
    {
        super();

        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        // Duplicate comments or repeated ids are not checked; every parsed or added comment is
        // kept.
        comments = new List<com.aspose.slides.internal.odf.CommentElement>();
    }
    
    @Override
    protected void initDelegates()
    {
        commentAdder = new com.aspose.slides.internal.odf.CommentElement.Adder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentListElementData.AddCmInternal()";
            }
            
            @Override
            public com.aspose.slides.internal.odf.CommentElement create()
            {
                return CommentListElement.this.addComment();
            }
        };
        commentSetter = new com.aspose.slides.internal.odf.CommentElement.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentListElementData.AppendCmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
    {
        // The root element always uses the "p188" prefix and this namespace, whatever prefix
        // argument is passed.
        resolver.addRelationship("p188", elementName, "http://schemas.microsoft.com/office/powerpoint/2018/8/main");
        // Each shared prefix is declared only when the resolver cannot already resolve its
        // namespace, so a namespace already in scope is not declared twice.
        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2013/main/command") == null)
            resolver.addMappedRelationship("xmlns", "pc", null, "http://schemas.microsoft.com/office/powerpoint/2013/main/command");
        if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2013/main/command") == null)
            resolver.addMappedRelationship("xmlns", "ac", null, "http://schemas.microsoft.com/office/drawing/2013/main/command");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
            resolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
            resolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
            resolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
        {
            java.util.Iterator<com.aspose.slides.internal.odf.CommentElement> iterator = comments.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    com.aspose.slides.internal.odf.CommentElement item = iterator.next();
                    // Every comment is written as "p188:cm" in list order, matching the order in
                    // which comments were parsed or added.
                    item.writeXml("p188", resolver, "cm");
                }
            }
            finally
            {
                // Disposes the iterator only if it implements IDisposable, and it does so even
                // when writing a comment throws.
                if (com.aspose.slides.internal.events2.TypeChecks.isInstance(iterator, com.aspose.slides.ms.System.IDisposable.class))
                {
                    com.aspose.slides.ms.System.IDisposable disposable = (com.aspose.slides.ms.System.IDisposable)iterator; disposable.dispose();
                }
            }
        }
        resolver.endElement();
    }
    
    public final com.aspose.slides.internal.odf.CommentElement.Adder getCommentAdder()
    {
        return commentAdder;
    }
    /**
     * Unlike the add methods of CommentElement, this has no limit: each call appends another new,
     * empty comment.
     */
    private com.aspose.slides.internal.odf.CommentElement addComment()
    {
        com.aspose.slides.internal.odf.CommentElement comment = new com.aspose.slides.internal.odf.CommentElement();
        comments.addItem(comment);
        return comment;
    }
    
    /**
     * Returns the comments as an array in list order; an empty list gives an empty array.
     */
    public final com.aspose.slides.internal.odf.CommentElement[] getComments()
    {
        return comments.toArray(new com.aspose.slides.internal.odf.CommentElement[]{});
    }
}
