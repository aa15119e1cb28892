/*
 * Carries the number:style and number:calendar attributes of an ODF number style element between
 * an XmlReader and a RelationshipUriResolver. setDefaults puts style at defaultStyle, which is
 * NumberStyleCodec's value for "short", and readAttributes overwrites style and calendar for
 * whichever attributes appear. writeXml leaves out a style equal to the default and a null
 * calendar. Nested elements are read past and not kept.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;

public class OdfNumberStyle extends ElementBase
{
	private int style;

	private String calendar;

	/**
	 * A parsed style equal to this, as from a number:style="short" attribute, is dropped on write.
	 */
	public static final int defaultStyle = NumberStyleCodec.parse("short");

	private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex(
			new String[] { "number:style", "number:calendar" });

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// Kept from before the attributes are walked, to know which end tag closes this element.
		String name = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;

		boolean wasRead = false;

		// after a skipped child the reader already stands on the next node
		while ((wasRead && !xmlReader.isEof()) || xmlReader.read())
		{
			wasRead = false;

			if (xmlReader.getNodeType() == 15) // end element
			{
				if (StringUtil.areEqual(xmlReader.getLocalName(), name))
				{
					break;
				}
			}
			if (xmlReader.getNodeType() == 1) // element
			{
				// No child names are listed here, so each child element is skipped.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						wasRead = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}

			boolean wasRead = true;

			// Matched first by the written attribute name, then through resolveName only if
			// nothing matched.
			switch (attributeNames.indexOf(xmlReader.getName()))
			{
				case 0: // number:style
					style = NumberStyleCodec.parse(xmlReader.getValue());
					break;
				case 1: // number:calendar
					calendar = xmlReader.getValue();
					break;
				default:
					wasRead = false;
					break;
			}

			if (!wasRead)
			{
				switch (attributeNames.indexOf(resolveName(xmlReader)))
				{
					case 0: // number:style
						style = NumberStyleCodec.parse(xmlReader.getValue());
						break;
					case 1: // number:calendar
						calendar = xmlReader.getValue();
						break;
				}
			}
		}
		// readContent's isEmptyElement check needs the reader back on the element.
		xmlReader.moveToElement();
	}

	public OdfNumberStyle(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public OdfNumberStyle()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// calendar gets no default and remains null unless number:calendar is read.
		style = defaultStyle;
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
	public void writeXml(String prefix, RelationshipUriResolver relations, String tagName)
	{
		relations.addRelationship(prefix, tagName, null);

		if (style != defaultStyle)
			relations.setAttributeValue("number:style", NumberStyleCodec.format(style));

		if (calendar != null)
		{
			// The datastyle namespace is declared under the prefix number only when the resolver
			// does not already know it, so an existing mapping is reused and not declared twice.
			if (relations.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
				relations.addMappedRelationship("xmlns", "number", null,
						"urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
			relations.setAttributeValue("number:calendar", calendar);
		}

		relations.closeElement();
	}
}
