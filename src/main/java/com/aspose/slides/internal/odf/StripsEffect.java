/*
 * Holds a single direction attribute as an int coded by DirectionCodec. readAttributes parses dir,
 * readContent skips every child element, and writeXml writes dir back only when it differs from
 * DEFAULT_DIR.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StripsEffect extends BaseElement
{
	private int dir;
	/**
	 * Parsed once from the string lu; setDefaults starts dir at this value and writeXml compares
	 * against it.
	 */
	public static final int DEFAULT_DIR = DirectionCodec.parse("lu");

	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("dir");
	@Override
	protected void readContent(final XmlReader __xReader)
	{
		String qname = __xReader.getName();

		readAttributes(__xReader);

		if (__xReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node; 1 = start element, 15 = end element
		boolean done = false;
		while ((done && !__xReader.isEof() || __xReader.read())
			&& (__xReader.getNodeType() != 15 || !Ref.equals(__xReader.getName(), qname)))
		{
			done = false;

			if (__xReader.getNodeType() == 1)
			{
				// The table holds only the dir attribute, so this switch has no element cases and
				// every child element goes to skip.
				switch (ATTRIBUTE_NAMES.indexOf(__xReader.getName()))
				{
					default:
						__xReader.skip();
						done = true;
						break;
				}
			}
		}
	}

	private void readAttributes(final XmlReader xReader)
	{
		while (xReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xReader.getPrefix()))
			{
				continue;
			}

			boolean surePlainAttribute = true;
			switch (ATTRIBUTE_NAMES.indexOf(xReader.getLocalName()))
			{
				case 0:
					// A value of lu parses to DEFAULT_DIR, so reading dir="lu" and writing back
					// drops the attribute, the same output as having no attribute.
					this.dir = DirectionCodec.parse(xReader.getValue());
					break;
				default:
					surePlainAttribute = false;
					break;
			}

			if (surePlainAttribute)
			{
				continue;
			}

			// retry with the namespace-resolved attribute name
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(xReader)))
			{
				case 0:
					this.dir = DirectionCodec.parse(xReader.getValue());
					break;
			}
		}
		xReader.moveToElement();
	}

	public StripsEffect(final XmlReader xReader)
	{
		readFrom(xReader);
	}

	public StripsEffect()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.dir = DEFAULT_DIR;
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
		// The default direction is never written; any other value is turned back into text through
		// DirectionCodec.format.
		if (this.dir != DEFAULT_DIR)
		{
			resolver.setAttributeValue("dir", DirectionCodec.format(this.dir));
		}

		resolver.endElement();
	}

	public final int getDir()
	{
		return this.dir;
	}
	public final void setDir(int value)
	{
		this.dir = value;
	}
}
