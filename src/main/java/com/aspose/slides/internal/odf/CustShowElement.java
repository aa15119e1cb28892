/*
 * Reads and writes an element whose only data is an unsigned 32-bit id attribute. Reading parses
 * the attributes, then skips every child up to the matching end tag. Writing opens the element,
 * emits id and closes it. setDefaults sets nothing, so id stays 0 until it is read or the object
 * is changed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustShowElement extends ElementBase
{
	/**
	 * Stored as a long so the whole unsigned 32-bit range stays non-negative; for example,
	 * 4294967295 is kept as is.
	 */
	private long id;

	private static final NameIndex attrTokens = new NameIndex("id");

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
		while ((isCurrentDeserialized && !reader.isEOF()) || reader.read())
		{
			// node type 15 is the closing tag of this element, 1 a child element
			if (reader.getNodeType() != 15 || !StringUtils.equals(reader.getLocalName(), rootName))
			{
				isCurrentDeserialized = false;
				if (reader.getNodeType() == 1)
				{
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
			switch (attrTokens.indexOf(reader.getName()))
			{
				case 0:
					// If the parsed value arrives sign-extended as a negative number, the mask
					// restores its unsigned value: -1 becomes 4294967295.
					id = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFl;
					break;
				default:
					isCurrentDeserialized = false;
					break;
			}

			// Fallback lookup through resolveName, used only when the raw name matched no token.
			if (!isCurrentDeserialized)
			{
				switch (attrTokens.indexOf(resolveName(reader)))
				{
					case 0:
						id = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFl;
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public CustShowElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public CustShowElement()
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

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		// The id is written unconditionally, so an instance that was never read still emits id 0.
		resolver.setAttributeValue("id", XmlNumberConverter.formatUInt32(id));
		resolver.closeElement();
	}
}
