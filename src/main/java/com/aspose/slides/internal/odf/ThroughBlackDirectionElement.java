/*
 * Holds a boolean thruBlk flag and a direction code read from the thruBlk and dir attributes, with
 * dir converted by SideDirectionCodec. readContent captures the element name, parses the
 * attributes, then skips child elements until the matching end tag. writeXml omits thruBlk when it
 * is false and dir when it equals DIR_L.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class ThroughBlackDirectionElement extends ElementBase
{

	private boolean throughBlack;

	private int direction;

	/**
	 * Parsed once from l via SideDirectionCodec; setDefaults and writeXml both compare against it.
	 */
	public static final int DIR_L = SideDirectionCodec.parse("l");

	private static final NameIndex attributeNames = new NameIndex("thruBlk", "dir");

	public ThroughBlackDirectionElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ThroughBlackDirectionElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		throughBlack = false;
		direction = DIR_L;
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
			// Namespace declaration attributes are skipped and never matched.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					throughBlack = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 1:
					direction = SideDirectionCodec.parse(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			// The inherited resolveName is consulted only when the qualified name misses; a second
			// miss drops the attribute silently.
			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						throughBlack = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 1:
						direction = SideDirectionCodec.parse(reader.getValue());
						break;
					default:
						break;
				}
			}

		}
		// Repositions the reader on the element after the attribute walk, so isEmptyElement and
		// later reads start from the element.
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
				// With no named cases here, every child element goes to default and is skipped
				// along with its subtree.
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

		// The flag is written only when set, so the attribute, when present, is always 1.
		if (throughBlack)
		{
			resolver.setAttributeValue("thruBlk", throughBlack ? "1" : "0");
		}
		if (direction != DIR_L)
		{
			resolver.setAttributeValue("dir", SideDirectionCodec.format(direction));
		}
		resolver.writeEndElement();
	}

	public final boolean getThroughBlack()
	{
		return throughBlack;
	}

	public final void setThroughBlack(boolean value)
	{
		throughBlack = value;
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
