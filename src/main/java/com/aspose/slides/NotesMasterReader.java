/*
 * Reads and writes the authorLst list of comment authors for a presentation. Loading matches each
 * listed author to an existing one by name and initials, adding a new author when none matches,
 * then copies the ids onto it and registers it in the shape context's author map. Saving writes
 * only authors with a positive usage count, and each direction brackets its work between its begin
 * and end calls.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class NotesMasterReader extends OfficeElementBase
{

	final void loadAuthors(IPresentation presentation)
	{
		beginList();
		while (getReader().hasNext())
		{
			// Only an authorLst element at depth 1 is read; other nodes are passed over.
			if (getReader().getDepth() == 1 && "authorLst".equals(getReader().getName()))
			{
				com.aspose.slides.internal.odf.AuthorListElementData list = new com.aspose.slides.internal.odf.AuthorListElementData(getReader());
				com.aspose.slides.internal.odf.AuthorElementData[] authors = list.getAuthors();
				for (int i = 0; i < authors.length; i++)
				{
					String authorName = authors[i].getName();
					String authorInitials = authors[i].getInitials();
					CommentAuthor author = null;
					ICommentAuthor[] authorsCol = presentation.getCommentAuthors().findByNameAndInitials(authorName, authorInitials);
					// When several existing authors share the name and initials the first one is
					// reused; when none does, a new author is added to the presentation.
					if (authorsCol.length == 0)
					{
						author = (CommentAuthor)presentation.getCommentAuthors().addAuthor(authorName, authorInitials);
					}
					else
					{
						author = (CommentAuthor)authorsCol[0];
					}

					loadAuthor(author, authors[i]);
				}
			}
		}
		endList();
	}

	private void loadAuthor(CommentAuthor author, com.aspose.slides.internal.odf.AuthorElementData authorData)
	{
		// Overwrites the author's unique, user and provider ids with the loaded values, even for
		// an author that already existed.
		CommentAuthorData data = author.getAuthorData();
		data.setUniqueId(authorData.getUniqueId().getValue());
		data.setUserId(authorData.getUserId());
		data.setProviderId(authorData.getProviderId());

		// Register the author by its unique id.
		getShapeContext().getAuthorMap().addItem(authorData.getUniqueId().getValue(), author);
	}

	final void saveAuthors(IPresentation presentation)
	{
		beginWrite();

		// Creates the element.
		com.aspose.slides.internal.odf.AuthorListElementData authorsList = new com.aspose.slides.internal.odf.AuthorListElementData();
		// Authors are written in the collection's iteration order.
		Iterator iterator = presentation.getCommentAuthors().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CommentAuthor author = (CommentAuthor)iterator.next();
				// Exclude unused author from saving
				if (author.getUsageCount() > 0)
				{
					com.aspose.slides.internal.odf.AuthorElementData list = authorsList.getAuthorCreator().create();
					list.setName(author.getName());
					list.setInitials(author.getInitials());
					saveAuthor(author, list);
				}
			}
		}
		finally
		{
			if (Operators.is(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		// Writes to the xml.
		authorsList.writeXml(null, getWriter(), "authorLst");


		// Closes the content.
		endWrite();
	}

	private void saveAuthor(CommentAuthor author,
			com.aspose.slides.internal.odf.AuthorElementData authorData)
	{
		CommentAuthorData data = author.getAuthorData();
		authorData.setUniqueId(data.getUniqueId().getValue());
		// A null user id or null provider id is written as an empty string.
		String str = (data.getUserId() == null) ? "" : data.getUserId();
		authorData.setUserId(str);
		str = (data.getProviderId() == null) ? "" : data.getProviderId();
		authorData.setProviderId(str);
	}
	public NotesMasterReader(PackagePart2 element, ResourceRegistry resources)
	{
		super(element, resources);
	}
	public NotesMasterReader(PackagePart2 element, ConnectorWriteArgs args)
	{
		super(element, args);
	}



}
