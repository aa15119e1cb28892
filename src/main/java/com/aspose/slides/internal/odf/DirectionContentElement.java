/*
 * Holds a direction code and two flags, isContent and isInverted, read from attributes of the same
 * names, with dir converted through ShowDirCodec when reading and writing. readContent captures
 * the element name, parses the attributes, and skips any child elements until the matching end
 * tag. writeXml emits only the attributes that differ from the defaults set in setDefaults, so a
 * default-valued element is written with no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class DirectionContentElement extends ElementBase
{

	private int direction;

	private boolean isContent;

	private boolean isInverted;

	/**
	 * Shared by setDefaults and writeXml, so a direction equal to it is treated as the default and
	 * left out of the output.
	 */
	public static final int DIR_L = ShowDirCodec.parse("l");

	private static final NameIndex attributeNames = new NameIndex("dir", "isContent", "isInverted");

	public DirectionContentElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DirectionContentElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		direction = DIR_L;
		isContent = false;
		isInverted = false;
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
			// xmlns-prefixed attributes declare namespaces and are not matched against the index.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					direction = ShowDirCodec.parse(reader.getValue());
					break;
				case 1:
					isContent = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 2:
					isInverted = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			// Second lookup through the inherited resolveName for names the first lookup missed; a
			// name that misses both leaves all three fields unchanged.
			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						direction = ShowDirCodec.parse(reader.getValue());
						break;
					case 1:
						isContent = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 2:
						isInverted = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					default:
						break;
				}
			}

		}
		// Leaves the reader on the element node again, which isEmptyElement needs.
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
				// The switch has no named cases, so every child element is skipped whole.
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

		if (direction != DIR_L)
		{
			resolver.setAttributeValue("dir", ShowDirCodec.format(direction));
		}
		// Each flag is written only when true; a false flag is expressed by leaving the attribute
		// out.
		if (isContent)
		{
			resolver.setAttributeValue("isContent", isContent ? "1" : "0");
		}
		if (isInverted)
		{
			resolver.setAttributeValue("isInverted", isInverted ? "1" : "0");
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

	public final boolean getIsContent()
	{
		return isContent;
	}

	public final void setIsContent(boolean value)
	{
		isContent = value;
	}

	public final boolean getIsInverted()
	{
		return isInverted;
	}

	public final void setIsInverted(boolean value)
	{
		isInverted = value;
	}
}
