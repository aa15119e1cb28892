/*
 * Reads and writes an element whose only data is the dir attribute, kept as the int
 * DirectionCodes.parse returns. Any child elements are skipped on read. writeXml emits dir only
 * when it differs from DIRECTION_OUT, the value setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Element carrying a "dir" attribute.
*/
public class PresentationDirection extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		final String current = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// Set after skipElement so the node the skip moved to is not read past.
		boolean skipRead = false;

		while ((skipRead && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), current)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				// The table holds only dir, which is an attribute, so every child element goes to
				// default and is skipped.
				switch (PresentationDirection.childNameTable.indexOf(reader.getLocalName()))
				{
					default:
					{
						reader.skipElement();
						skipRead = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean isKnown = true;
			// Index 0 is the dir attribute; the first lookup uses the local name, the second the
			// name from resolveName.
			switch (PresentationDirection.childNameTable.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
				{
					direction = DirectionCodes.parse(reader.getAttributeValue());
					break;
				}

				default:
				{
					isKnown = false;
					break;
				}

			}

			if (isKnown == false)
			{
				switch (PresentationDirection.childNameTable.indexOf(resolveName(reader)))
				{
					case 0:
					{
						direction = DirectionCodes.parse(reader.getAttributeValue());
						break;
					}

				}

			}
		}

		// Returns to the element node so readContent's isEmptyElement test sees the element.
		reader.moveToElement();
	}

	public PresentationDirection(XmlReader reader)
	{
		readFrom(reader);
	}

	public PresentationDirection()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		{
			// Matches the omit-condition in writeXml, so an element with the default direction is
			// written without dir.
			direction = DIRECTION_OUT;
		}

	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		if (direction != DIRECTION_OUT)
		{
			resolver.setAttributeValue("dir", DirectionCodes.format(direction));
		}

		resolver.endElement();
	}

	/** 
	 Direction.
	 @default{out}
	*/
	private int direction;
	/**
	 * Parsed once from the text out, so checks against the default are int comparisons.
	 */
	public static final int DIRECTION_OUT = DirectionCodes.parse("out");

	public final int getDirection()
	{
		return direction;
	}

	public final void setDirection(int value)
	{
		direction = value;
	}

	private static final NameIndex childNameTable = new NameIndex("dir");
}
