/*
 * Carries a hyperlink's target and link type. readAttributes takes xlink:href and xlink:type,
 * nested elements are skipped, and writeXml always writes href but writes the type only when it
 * differs from the simple default. The type is converted to and from its integer code through
 * FontFaceFormatType, and simpleType is computed once from the name "simple".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HyperlinkElement3 extends ElementBase
{
	private String href;
	private int linkType;
	/**
	 * Parsed once when the class loads. setDefaults assigns it, and writeXml compares against it
	 * to leave out the default type.
	 */
	public static final int simpleType = FontFaceFormatType.parse("simple");


	public abstract static class HyperlinkStart extends ConversionBase
	{
	}

	public abstract static class HyperlinkEnd extends ConversionBase
	{
	}

	
	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.localName();

		// Set after skip(), which already leaves the reader on the next node, so read() is skipped once.
		boolean needRead = false;
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// node type 15 is an element end, 1 an element start
		while (((needRead && !reader.isEof()) || reader.read()) && !(reader.nodeType() == 15 &&
			StringUtil.isEqual(reader.localName(), parentName)))
		{
			needRead = false;

			if (reader.nodeType() == 1)
			{
				// No child names are in the table, so every nested element goes to the default
				// branch and is skipped.
				switch (attributeNames.indexOf(reader.localName()))
				{
					default:
						reader.skip();
						needRead = true;
						break;
				}
			}
		}
	}


	private static final NameIndex attributeNames = new NameIndex(
		"xlink:href", 
		"xlink:type"
	);


	private void readAttributes(XmlReader reader)
	{
		// Each attribute is tried by its local name, then by the resolveName result. xmlns
		// declarations are ignored and unmatched attributes are dropped.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.attributePrefix()))
				continue;

			boolean processed = true;
			switch (attributeNames.indexOf(reader.attributeLocalName()))
			{
				case 0: // xlink:href
					href = reader.attributeValue();
					break;
				case 1: //xlink:type
					linkType = FontFaceFormatType.parse(reader.attributeValue());
					break;
				default:
					processed = false;
					break;
			}

			if (!processed)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0: // xlink:href
						href = reader.attributeValue();
						break;
					case 1: // xlink:type
						linkType = FontFaceFormatType.parse(reader.attributeValue());
						break;
				}
			}
		}
		// Returns the reader to the element before readContent checks for an empty element.
		reader.moveToElement();
	}


	public HyperlinkElement3(XmlReader reader)
	{
		readFrom(reader);
	}


	public HyperlinkElement3()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		linkType = simpleType;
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);
		resolver.setAttributeValue("xlink:href", href);

		// For example, xlink:type="simple" parses to simpleType, so it is not written back. Any
		// other type name is written back through FontFaceFormatType.format.
		if (linkType != simpleType)
			resolver.setAttributeValue("xlink:type", FontFaceFormatType.format(linkType));
		
		resolver.endElement();
	}
}
