/*
 * Holds a comment reply: its id, author id, status and creation time attributes, plus an optional
 * text body and extension list. readContent reads the attributes first, then walks the child nodes
 * until this element's end tag. writeXml emits the attributes in a fixed order and then the two
 * children. The txBody and extLst slots are shared by parsing, the delegates built in
 * initDelegates and the getters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommentReply extends ElementBase
{
	private Guid commentId = new Guid();

	private Guid authorId = new Guid();

	private int status;

	private DoubleHolder createdTime = new DoubleHolder();

	private TextBodyElement txBody;

	private ExtLstElement extLst;

	private TextBodyElement.BodyFactory txBodyFactory;

	private TextBodyElement.BodySetter txBodySetter;

	private ExtensionListBase.ExtLstFactory extLstFactory;

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	public static final int ACTIVE_STATUS;

	private static final NameIndex childNames;

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean bError = false;
		// after a skipped child the reader already stands on the next node
		while ((bError && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			bError = false;
			// Node type 1 is a start element and 15, tested in the loop condition, an end element;
			// text, whitespace and other nodes pass through with no effect.
			int xmlNodeType = reader.getNodeType();
			if (xmlNodeType == 1)
			{
				// childNames serves both children and attributes, so only indices 0 and 1 matter
				// here; a child named like an attribute, such as id, falls to default and is
				// skipped.
				switch (CommentReply.childNames.indexOf(reader.getLocalName()))
				{
					case 0:
						// A second txBody child replaces the first without error, unlike
						// addTxBody.
						txBody = new TextBodyElement(reader);
						break;
					case 1:
						extLst = new ExtLstElement(reader);
						break;
					default:
						reader.skip();
						bError = true;
						break;
				}
			}
		}
	}

	/**
	 * Reads id, authorId, status and created, trying the qualified name and then the resolved
	 * name; anything outside indices 2 to 5 is ignored. The final moveToElement puts the reader
	 * back on the element so readContent can test isEmptyElement and read the children.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String text = reader.getPrefix();
			if (!"xmlns".equals(text))
			{
				String actualName = reader.getName();
				boolean bHandled = true;
				int index = CommentReply.childNames.indexOf(actualName);
				switch (index)
				{
					case 2:
						commentId = new Guid(reader.getValue());
						break;
					case 3:
						authorId = new Guid(reader.getValue());
						break;
					case 4:
						status = CommentStatusConverter.parseStatus(reader.getValue());
						break;
					case 5:
						DoubleHolder.parse(reader.getValue(), DefaultFormat.getFormatProvider(), 16).copyTo(createdTime);
						break;
					default:
						bHandled = false;
						break;
				}
				if (!bHandled)
				{
					// retry with the namespace-resolved attribute name
					switch (CommentReply.childNames.indexOf(resolveName(reader)))
					{
						case 2:
							commentId = new Guid(reader.getValue());
							break;
						case 3:
							authorId = new Guid(reader.getValue());
							break;
						case 4:
							status = CommentStatusConverter.parseStatus(reader.getValue());
							break;
						case 5:
							DoubleHolder.parse(reader.getValue(), DefaultFormat.getFormatProvider(), 16).copyTo(createdTime);
							break;
					}
				}
			}
		}
		reader.moveToElement();
	}

	public CommentReply(XmlReader reader)
	{
		readFrom(reader);
	}

	public CommentReply()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults decide what writeXml omits: status starts active, so it is left out
		// unless changed, while the empty GUIDs and the minimum time are still written.
		Guid.Empty.copyTo(commentId);
		Guid.Empty.copyTo(authorId);
		status = ACTIVE_STATUS;
		DoubleHolder.MinValue.copyTo(createdTime);
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate pairs an identifier string with a call into this instance: the factory
		// goes through addTxBody with its single-child check, and the setter assigns without any
		// check.
		txBodyFactory = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyElementData.AddTxBodyInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return addTxBody();
			}
		};
		txBodySetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyElementData.SetTxBodyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement txBody)
			{
				setTxBody(txBody);
			}
		};
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_CommentReplyElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase extList)
			{
				setExtLst(extList);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String declaredPrefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(declaredPrefix, localName, null);
		// Both GUIDs are written as uppercase text in braces, so 0a1b2c3d-... becomes
		// {0A1B2C3D-...}.
		String id = XmlNumberConverter.toGuidString(commentId.copy());
		id = StringUtil.toUpper(id);
		id = StringUtil.concat("{", id, "}");
		writer.setAttributeValue("id", id);
		String authorIdText = XmlNumberConverter.toGuidString(authorId.copy());
		authorIdText = StringUtil.toUpper(authorIdText);
		authorIdText = StringUtil.concat("{", authorIdText, "}");
		writer.setAttributeValue("authorId", authorIdText);
		// Active is the default, so status appears only when it differs.
		if (status != ACTIVE_STATUS)
		{
			writer.setAttributeValue("status", CommentStatusConverter.formatStatus(status));
		}
		// created is always written, even while it still holds MinValue, with seven
		// fractional-second digits and a time zone designator.
		String created = XmlNumberConverter.toDateTimeString(createdTime.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK");
		writer.setAttributeValue("created", created);
		if (txBody != null)
		{
			// Children always use the prefix p188, whatever declaredPrefix is, with the text body
			// before the extension list.
			txBody.writeXml("p188", writer, "txBody");
		}
		if (extLst != null)
		{
			extLst.writeXml("p188", writer, "extLst");
		}
		writer.writeEndElement();
	}

	public final TextBodyElement.BodyFactory getTxBodyFactory()
	{
		return txBodyFactory;
	}

	/**
	 * Backs txBodyFactory. It throws if a body already exists, so calling the factory after a
	 * txBody has been parsed fails.
	 */
	private TextBodyElement addTxBody()
	{
		if (txBody != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <txBody> element can be added.");
		}
		txBody = new TextBodyElement();
		return txBody;
	}

	private void setTxBody(TextBodyElement value)
	{
		txBody = value;
	}

	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new ExtLstElement();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast requires an ExtLstElement or null; any other ExtensionListBase subclass raises
		// ClassCastException.
		extLst = (ExtLstElement)value;
	}

	public final void setId(Guid value)
	{
		value.copyTo(commentId);
	}

	public final Guid getAuthorId()
	{
		return authorId;
	}

	public final void setAuthorId(Guid value)
	{
		value.copyTo(authorId);
	}

	public final DoubleHolder getCreated()
	{
		return createdTime;
	}

	public final void setCreated(DoubleHolder value)
	{
		value.copyTo(createdTime);
	}

	public final TextBodyElement getTxBody()
	{
		return txBody;
	}

	public abstract static class Factory extends ConversionBase
	{
		public abstract CommentReply create();
	}

	public abstract static class Handler extends ConversionBase
	{
	}

	static
	{
		// childNames order fixes indices 0 to 5 for both readContent and readAttributes, so
		// reordering it breaks both switches.
		ACTIVE_STATUS = CommentStatusConverter.parseStatus("active");
		childNames = new NameIndex("txBody", "extLst", "id", "authorId", "status", "created");
	}
}
