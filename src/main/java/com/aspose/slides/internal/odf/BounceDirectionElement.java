/*
 * Holds a direction code and a bounce flag read from the dir and hasBounce attributes, converting
 * dir through DirectionCodes when reading and writing. readContent captures the element name,
 * reads the attributes, and skips any child elements until the matching end tag. writeXml leaves
 * out each attribute whose value equals its default, so default values are written as absent
 * attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class BounceDirectionElement extends ElementBase
{

	private int direction;

	private boolean hasBounce;

	/**
	 * Parsed once from the text in, so setDefaults and the omit-on-write test in writeXml compare
	 * against the same code.
	 */
	public static final int DIR_IN = DirectionCodes.parse("in");

	private static final NameIndex attributeNames = new NameIndex("dir", "hasBounce");

	public BounceDirectionElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public BounceDirectionElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		direction = DIR_IN;
		hasBounce = false;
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
			// Namespace declarations are not element data and are skipped before the lookup.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					direction = DirectionCodes.parse(reader.getValue());
					break;
				case 1:
					hasBounce = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			// Falls back to the inherited resolveName when the reported name is not in the index,
			// for example a prefixed attribute; names that miss both lookups are ignored.
			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						direction = DirectionCodes.parse(reader.getValue());
						break;
					case 1:
						hasBounce = XmlNumberConverter.toBoolean(reader.getValue());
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
		// An empty element has no end tag, so the loop below would otherwise keep reading past it
		// into the parent's content.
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

		if (direction != DIR_IN)
		{
			resolver.setAttributeValue("dir", DirectionCodes.format(direction));
		}
		// hasBounce appears only when true, so false and a missing attribute read back the same.
		if (hasBounce)
		{
			resolver.setAttributeValue("hasBounce", hasBounce ? "1" : "0");
		}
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

	public final boolean getHasBounce()
	{
		return hasBounce;
	}

	public final void setHasBounce(boolean value)
	{
		hasBounce = value;
	}
}
