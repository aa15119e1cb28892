/*
 * Holds an ordered list of comment replies. The list is filled either from XML, where each <reply>
 * child becomes a CommentReply appended in document order, or through the add delegate, which
 * appends an empty reply for the caller to fill. writeXml writes the replies back in list order
 * under the "p188" prefix, and the element takes no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.ObjectHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
 <summary>
 Supports parsing and serialization of a comment reply list element.
 </summary>
*/
public class CommentReplyList extends ElementBase
{
	private List<CommentReply> replies;

	private CommentReply.Factory addReplyDelegate;
	private CommentReply.Handler appendReplyDelegate;

	private static final NameIndex elementNames = new NameIndex("reply");

	/** 
	 <summary>
	 Creates CommentReplyList instance and reads a comment reply list element.
	 </summary>
	 <param name="reader">XML reader.</param>
	*/
	public CommentReplyList(XmlReader reader)
	{
		readFrom(reader);
	}

	public CommentReplyList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The list is non-null from the defaults on, so writeXml and getReplies can iterate it. An
		// empty list writes an element with no children.
		this.replies = new List<CommentReply>();
	}

	@Override
	protected void initDelegates()
	{
		this.addReplyDelegate = new CommentReply.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyListElementData.AddReplyInternal()";
			}
			@Override
			public CommentReply create()
			{
				return CommentReplyList.this.addReply();
			}
		}
		;

		this.appendReplyDelegate = new CommentReply.Handler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyListElementData.AppendReplyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyElementData)";
			}
		}
		;
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Children other than <reply> are skipped. elementProcessed then stops the next iteration
		// from calling read() past the node that skip() already moved to.
		boolean elementProcessed = false;
		// node type 1 is an element start, 15 is an element end
		while ((elementProcessed && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			elementProcessed = false;
			if (reader.getNodeType() == 1)
			{
				switch (CommentReplyList.elementNames.indexOf(reader.getLocalName()))
				{
					case 0:
						CommentReply reply = new CommentReply(reader);
						// There is no limit on count or duplicates: every <reply> read is kept.
						this.replies.addItem(reply);
						continue;
					default:
						// Unsupported elements are skipped.
						reader.skip();
						elementProcessed = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver namespaceManager, String elementName)
	{
		namespaceManager.addRelationship(prefix, elementName, null);
		Iterator iterator = this.replies.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((CommentReply) iterator.next()).writeXml("p188", namespaceManager, "reply");
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, and this happens even
			// if a reply's writeXml throws.
			if (ObjectHelper.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		namespaceManager.endElement();
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	public final CommentReply.Factory getAddReplyDelegate()
	{
		return this.addReplyDelegate;
	}

	/**
	 * Unlike the single-child adders in this package, this never throws; each call appends a new
	 * reply at the end.
	 */
	private CommentReply addReply()
	{
		CommentReply reply = new CommentReply();
		this.replies.addItem(reply);
		return reply;
	}

	public final CommentReply[] getReplies()
	{
		// Returns the replies as an array in list order.
		return this.replies.toArray(new CommentReply[0]);
	}

	public abstract static class AddReplyDelegate extends ConversionBase
	{
		public abstract CommentReplyList createReply();
	}

	public abstract static class AppendReplyDelegate extends ConversionBase
	{
	}
}
