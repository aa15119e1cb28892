/*
 * Parses a comment list element from an XmlReader into an ordered list of CommentElement children
 * and writes it back out under the "p" prefix. Reading builds each "cm" child through the
 * CommentElement reader constructor and skips any other child. Code that builds a list goes
 * through addCmDelegate, whose create() appends a fresh empty comment to the same list. writeXml
 * emits that list in insertion order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CommentListElement extends ElementBase
{

	/**
	 * Holds the children in document order. Only setDefaults assigns it, and both readContent and
	 * addCm append to it, so it must be set before either runs.
	 */
	private List<CommentElement> comments;
	private CommentElement.CommentFactory addCmDelegate;
	private CommentElement.CommentSetter appendCmDelegate;

	@Override
	protected void readContent(XmlReader reader)
	{
		String nodeName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isEol = false;
		// node type 15 is an end element, 1 is an element
		while ((isEol && !reader.isEof()) || (reader.read()))
		{
			// Only the end tag whose local name matches this element's ends the loop; end tags of
			// nested elements with other names fall through and are ignored.
			if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), nodeName))
			{
				isEol = false;
				if (reader.getNodeType() == 1)
				{
					int index = ELEMENT_NAMES.indexOf(reader.getLocalName());
					switch(index)
					{
						case 0:
						{ //'cm'
							CommentElement  commentElement = new CommentElement ( reader);
							this.comments.addItem(commentElement);
							break;
						}
						default:
						{
							// skip() already leaves the reader on the node after the skipped
							// subtree, so isEol makes the next pass examine that node instead of
							// calling read() and passing over it.
							reader.skip();
							isEol = true;
							break;
						}
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	private final static NameIndex ELEMENT_NAMES;
	static
	{
		ELEMENT_NAMES = new NameIndex
		(
			"cm"
		);
	}
	
	public CommentListElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public CommentListElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.comments =  new List<CommentElement>();
	}

	@Override
	protected void initDelegates()
	{
		this.addCmDelegate = new CommentElement.CommentFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.CommentListElementData.AddCmInternal()";
			}

			@Override
			public CommentElement  create()
			{
				return CommentListElement.this.addCm();
			}
		};

		this.appendCmDelegate = new CommentElement.CommentSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.CommentListElementData.AppendCmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommentElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationships, String nodeName)
	{
		// The prefix argument is not used: the element is always opened as "p" in the
		// presentationml namespace, and the drawingml namespace is mapped to "a" only when
		// resolveUri returns null for it.
		relationships.addRelationship("p", nodeName, "http://schemas.openxmlformats.org/presentationml/2006/main");

		if (relationships.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
			relationships.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");

		Iterator iterator = this.comments.iterator();
		try
		{
			while (iterator.hasNext())
				((CommentElement) iterator.next()).writeXml("p", relationships, "cm");
		}
		finally
		{
			// Disposes the iterator when it implements IDisposable, even if a comment's writeXml
			// throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		relationships.writeEndElement();
	}

	public final CommentElement.CommentFactory getAddCmDelegate()
	{
		return this.addCmDelegate;
	}

	private CommentElement  addCm()
	{
		CommentElement  commentElement = new CommentElement ();
		this.comments.addItem(commentElement);

		return commentElement;
	}

	public final CommentElement [] getComments()
	{
		return this.comments.toArray(new CommentElement [0]);
	}
}
