/*
 * Holds a single direction code read from the dir attribute through SideDirectionCodec and always
 * writes it back with dir present. Any child elements are skipped until the end tag with the
 * element's own name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class DirectionElement extends ElementBase
{

	/**
	 * Holds the integer code produced by SideDirectionCodec.parse; setDirection accepts any code
	 * without checks.
	 */
	private int direction;

	private static final NameIndex attributeNames = new NameIndex("dir");

	public DirectionElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DirectionElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// default direction code
		direction = 1;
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
			// Namespace declarations are skipped so they never reach the index lookup.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					direction = SideDirectionCodec.parse(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			if (!resolved)
			{
				// Retries with the inherited resolveName when the reported name misses, for
				// example when the attribute carries a prefix.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						direction = SideDirectionCodec.parse(reader.getValue());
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
		// An empty element has no children or end tag to walk, so reading stops after the
		// attributes.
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

		// dir is written unconditionally, so an element whose dir was never read still writes its
		// default code 1, formatted by SideDirectionCodec.
		resolver.setAttributeValue("dir", SideDirectionCodec.format(direction));
		resolver.writeEndElement();
	}

	public final int getDirection()
	{
		return direction;
	}

	public final void setDirection(int value)
	{
		direction = value;
	}
}
