/*
 * Holds a shape id and a bookmark name read from the spid and bmkName attributes, and writes both
 * back unconditionally. readContent parses the attributes and then skips any child elements until
 * the matching end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class ShapeBookmarkElement extends ElementBase
{

	/**
	 * Kept in a long so the full unsigned 32-bit range fits; it is 0 if spid is never read.
	 */
	private long shapeId;

	private String bookmarkName;

	private static final NameIndex attributeNames = new NameIndex("spid", "bmkName");

	public ShapeBookmarkElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ShapeBookmarkElement()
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

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are ignored before the lookup.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					// The mask keeps only the low 32 bits, so a value that arrives as the 32-bit
					// pattern -1 is stored as 4294967295 rather than as a negative number.
					shapeId = 0xFFFFFFFFL & XmlNumberConverter.toUInt32(reader.getValue());
					break;
				case 1:
					// The raw attribute text is kept as is, with no conversion.
					bookmarkName = reader.getValue();
					break;
				default:
					resolved = false;
					break;
			}

			// A missed qualified name is retried with the inherited resolveName.
			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						shapeId = 0xFFFFFFFFL & XmlNumberConverter.toUInt32(reader.getValue());
						break;
					case 1:
						bookmarkName = reader.getValue();
						break;
					default:
						break;
				}
			}

		}
		reader.moveToElement();
	}

	@Override
	protected void readContent(XmlReader reader)
	{

		String endTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		// node type 1 is an element, 15 is an end element; a skip already moved the reader forward
		while ((skipped && !reader.isEOF() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endTag)))
		{
			skipped = false;

			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						skipped = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String w_Namespace, RelationshipUriResolver resolver, String w_EName)
	{

		resolver.addRelationship(w_Namespace, w_EName, null);

		// Both attributes are written every time, with spid formatted back from the stored long.
		resolver.setAttributeValue("spid", XmlNumberConverter.toString(shapeId));
		resolver.setAttributeValue("bmkName", bookmarkName);
		resolver.writeEndElement();
	}

}
