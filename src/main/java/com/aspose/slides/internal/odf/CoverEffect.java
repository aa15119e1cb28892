/*
 * Holds a single direction code that is read from and written to a markup element. The reading
 * constructor parses the attributes first, then skips every child element until the element's own
 * end tag. The no-argument constructor calls initialize, and setDefaults sets the direction to
 * LEFT. On output the direction attribute is written only when it differs from LEFT, so an element
 * parsed with the LEFT value comes back out without the attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CoverEffect extends ElementBase
{
	private int dirValue;

	/**
	 * The default direction, parsed once from its text token. writeXml compares against it to
	 * decide whether to emit the attribute.
	 */
	public static final int LEFT = AttrValueMap.parse("l");

	public final int getDir()
	{
		return dirValue;
	}

	public final void setDir(int value)
	{
		dirValue = value;
	}

	private static final NameIndex attrTokens = new NameIndex("dir");

	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean isCurrentDeserialized = false;
		// After reader.skip() the reader already sits on the next node, so the flag suppresses one
		// read() to avoid stepping past that node. Otherwise each pass advances with read().
		while ((isCurrentDeserialized && !reader.isEOF()) || reader.read())
		{
			// node type 15 is the closing tag of this element, 1 a child element
			if (reader.getNodeType() != 15 || !StringUtils.equals(reader.getLocalName(), rootName))
			{
				isCurrentDeserialized = false;
				if (reader.getNodeType() == 1)
				{
					// The attribute token table is reused here, and no name has its own case. Each
					// child element therefore falls to default and is skipped whole, subtree
					// included.
					switch (attrTokens.indexOf(reader.getLocalName()))
					{
						default:
							reader.skip();
							isCurrentDeserialized = true;
							break;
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
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean isCurrentDeserialized = true;
			// The first lookup uses the raw qualified name. Only when that matches nothing is the
			// name retried with the value returned by resolveName.
			switch (attrTokens.indexOf(reader.getName()))
			{
				case 0:
					dirValue = AttrValueMap.parse(reader.getValue());
					break;
				default:
					isCurrentDeserialized = false;
					break;
			}

			if (!isCurrentDeserialized)
			{
				switch (attrTokens.indexOf(resolveName(reader)))
				{
					case 0:
						dirValue = AttrValueMap.parse(reader.getValue());
						break;
				}
			}
		}

		// Returns the reader from the attribute list to the element node, so readContent can test
		// isEmptyElement and go on to read children.
		reader.moveToElement();
	}

	public CoverEffect(XmlReader reader)
	{
		readFrom(reader);
	}

	public CoverEffect()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		dirValue = LEFT;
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		if (dirValue != LEFT)
		{
			resolver.setAttributeValue("dir", AttrValueMap.format(dirValue));
		}

		resolver.closeElement();
	}
}
