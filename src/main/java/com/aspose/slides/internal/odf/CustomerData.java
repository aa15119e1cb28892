/*
 * Represents a customer-data reference that stores a single relationship id. Reading takes the
 * r:id attribute and skips every child element up to the matching end tag. Writing opens the
 * element and declares the relationships namespace under the "r" prefix if the resolver cannot
 * resolve it yet. It then writes r:id and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomerData extends ElementBase
{
	private String relId;

	public final String getRelId()
	{
		return relId;
	}

	public final void setRelId(String value)
	{
		relId = value;
	}

	public static abstract class RelIdFactory extends ConversionBase
	{
		public abstract CustomerData create();
	}

	public static abstract class RelIdSetter extends ConversionBase
	{
	}

	/**
	 * The token includes its prefix, so the first lookup matches only an attribute written exactly
	 * as "r:id". Other spellings match only if resolveName returns "r:id".
	 */
	private static final NameIndex attrTokens = new NameIndex("r:id");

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
					// The attribute table is reused here, so every child element falls to default
					// and is skipped.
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
					relId = reader.getValue();
					break;
				default:
					isCurrentDeserialized = false;
					break;
			}

			// Retry through resolveName when the qualified name did not match.
			if (!isCurrentDeserialized)
			{
				switch (attrTokens.indexOf(resolveName(reader)))
				{
					case 0:
						relId = reader.getValue();
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public CustomerData(XmlReader reader)
	{
		readFrom(reader);
	}

	public CustomerData()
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
		// The declaration is added only when the namespace does not resolve yet, so a mapping that
		// is already in place is not declared again.
		if (resolver.resolveUri(
			"http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship(
				"xmlns",
				"r",
				null,
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}

		// relId is written as it stands; it is null unless it was set or read.
		resolver.setAttributeValue("r:id", relId);
		resolver.closeElement();
	}
}
