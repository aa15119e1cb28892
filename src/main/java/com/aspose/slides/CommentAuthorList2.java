/*
 * Reads and writes the comment author list part of a presentation package. Reading walks the XML
 * from the root. For a cmAuthorLst element at depth 1, it adds each listed author to the
 * presentation, copies the author's id, color index and extension list into its info, and
 * registers the author in the id map. Writing builds one author element per presentation author
 * and assigns color indexes, then serializes the list as cmAuthorLst between beginWrite and
 * endWrite.
 */
package com.aspose.slides;

/// Comment authors reader and writer
class CommentAuthorList2 extends OfficeElementBase
{
/// Read slide comment authors data
    final void readCommentAuthors(IPresentation presentation)
    {
        readRoot();
        while (getReader().hasNext())
        {
            // Only a cmAuthorLst directly under the root is parsed; other nodes are not turned
            // into authors.
            if (getReader().getDepth() == 1 && "cmAuthorLst".equals(getReader().getName()))
            {
                com.aspose.slides.internal.ooxml.CommentAuthorElement[] comments = (new com.aspose.slides.internal.ooxml.CommentAuthorListElement(getReader())).getAuthors();
                for (int i = 0; i < comments.length; i++)
                {
                    // The author is created from name and initials only, and readCommentAuthor
                    // then fills the remaining fields through the author's info.
                    ICommentAuthor slideCommentAuthor = presentation.getCommentAuthors().addAuthor(comments[i].getName(), comments[i].getInitials());
                    readCommentAuthor(slideCommentAuthor, comments[i]);
                }
            }
        }
         
        endReading();
    }

    private void readCommentAuthor(ICommentAuthor slideCommentAuthor, com.aspose.slides.internal.ooxml.CommentAuthorElement commentAuthor)
    {
        CommentAuthorInfo authorCommentInfo = ((CommentAuthor)slideCommentAuthor).getInfo();
        authorCommentInfo.setId(commentAuthor.getId());
        // Registering under the file id lets later lookups through getAuthorsById resolve comments
        // to this author object.
        getAuthorsById().getIdMap().addItem(commentAuthor.getId(), slideCommentAuthor);
        authorCommentInfo.setClrIdx((int)commentAuthor.getClrIdx());
        authorCommentInfo.setExtLst(commentAuthor.getExtLst());
    }

/// Write comment authors data
    final void writeCommentAuthors(IPresentation presentation)
    {
        beginWrite();
        com.aspose.slides.internal.ooxml.CommentAuthorListElement authorsElement = new com.aspose.slides.internal.ooxml.CommentAuthorListElement();
        // Because this starts at 0, the first author without an index gets 1 when no earlier
        // author had a larger index.
        int maxClrIdx = 0;
        for (ICommentAuthor slideComment : presentation.getCommentAuthors())
        {
            com.aspose.slides.internal.ooxml.CommentAuthorElement commentAuthor = authorsElement.getAuthorList().createChildren();
            commentAuthor.setName(slideComment.getName());
            commentAuthor.setInitials(slideComment.getInitials());
            maxClrIdx = writeCommentAuthor(slideComment, commentAuthor, maxClrIdx);
        }

         
        authorsElement.write(null, getWriteTarget(), "cmAuthorLst");
        endWrite();
    }

    // Returns the largest color index written so far; authors without an index get the next free one.
    private int writeCommentAuthor(ICommentAuthor slideCommentAuthor, com.aspose.slides.internal.ooxml.CommentAuthorElement commentAuthor, int maxClrIdx)
    {
        CommentAuthorInfo authorCommentInfo = ((CommentAuthor)slideCommentAuthor).getInfo();
        commentAuthor.setId(authorCommentInfo.getAuthorId());
        int colorIndex = authorCommentInfo.getIndex();
        if (colorIndex < 0)
        {
            // For example, with maxClrIdx 3, an author whose index is -1 gets 4, and 4 is returned
            // as the new maximum.
            colorIndex = maxClrIdx + 1;
        }
        if (colorIndex > maxClrIdx)
        {
            maxClrIdx = colorIndex;
        }
        // The mask widens the int to a long for the unsigned attribute; negative indexes were
        // already replaced above.
        commentAuthor.setClrIdx(colorIndex & 0xFFFFFFFFL);//xsd:unsignedInt
        commentAuthor.setLastIdx(authorCommentInfo.getLastIdx());
        commentAuthor.getExtLstSetter().setValue(authorCommentInfo.getExtLstValue());
        return maxClrIdx;
    }

    public CommentAuthorList2(com.aspose.slides.internal.opc.PackagePart2 authorCommentListPart, ResourceRegistry diagsPersistManager)
    {
        super(authorCommentListPart, diagsPersistManager);
    }

    public CommentAuthorList2(com.aspose.slides.internal.opc.PackagePart2 authorCommentListPart, ConnectorWriteArgs diagsPersistManager)
    {
        super(authorCommentListPart, diagsPersistManager);
    }
}
