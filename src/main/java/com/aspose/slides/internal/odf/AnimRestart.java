/*
 * Reads and writes an element whose only data is an unsigned 32-bit restart attribute. readContent
 * takes the attributes, then skips every child element until the matching end tag. writeXml emits
 * the restart value only when it differs from the default set in setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.Convert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimRestart extends ElementBase
{
	private long restart;

	private static final NameIndex attributeKeys = new NameIndex(
		"restart");

	@Override
	protected void readContent(XmlReader reader)
	{
		final String startName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// After reader.skip() the reader already stands on the next node, so this flag makes the
		// next loop test check isEof instead of calling read() and passing over that node.
		boolean checkAtMove = false;
		// node type 1 is an element, 15 an end element
		while ((checkAtMove && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getName(), startName)))
		{
			checkAtMove = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeKeys.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						checkAtMove = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean found = true;
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					// Masking with 4294967295L widens the int as unsigned, so a parsed -1 is
					// stored as 4294967295.
					restart = Convert.toInt(
						reader.getAttributeValue()) & 4294967295L;
					break;
				default:
					found = false;
					break;
			}
			if (!found)
			{
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
					case 0:
						restart = Convert.toInt(
							reader.getAttributeValue()) & 4294967295L;
						continue;
				}
			}
		}
		reader.moveToElement();
	}

	public AnimRestart(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public AnimRestart()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		restart = 300000;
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
	public void writeXml(
	final String prefix, final RelationshipUriResolver resolver, final String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		// The default value is left out of the output, so only a changed restart produces an
		// attribute.
		if ((restart & 4294967295L) != 300000)
		{
			resolver.setAttributeValue("restart", Convert.toUIntString(restart));
		}
		resolver.endElement();
	}
}
