/*
 * Reads and writes an ODF number element that carries a number:position attribute and text
 * content. readAttributes sets position from the attribute, and readContent joins text, whitespace
 * and significant-whitespace nodes into text while skipping child elements. writeXml emits the
 * position and any text, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class OdfNumberPosition extends ElementBase
{
	/**
	 * No default is set, so it stays 0 unless the attribute is read, and writeXml always writes
	 * it.
	 */
	private int position;

	/**
	 * Null until a text node is read; writeXml appends it only when non-null.
	 */
	private String text;

	private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex(
			new String[] { "number:position" });

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// Saved before readAttributes moves the reader, to recognise this element's end tag.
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
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						wasRead = true;
						// continue rather than break, so the node that skip leaves the reader on
						// is not tested as text in this pass; the next pass handles it without a
						// further read, which keeps a text node after a skipped child from being
						// appended twice.
						continue;
				}
			}
			// text, whitespace and significant whitespace
			if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13
					|| xmlReader.getNodeType() == 14)
			{
				// Values are appended in document order, so text split around a skipped child ends
				// up in one string.
				text = StringUtil.concat(text, xmlReader.getValue());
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

			switch (attributeNames.indexOf(xmlReader.getName()))
			{
				case 0: // number:position
					position = XmlNumberConverter.parseInt(xmlReader.getValue());
					break;
				default:
					wasRead = false;
					break;
			}

			if (!wasRead)
			{
				switch (attributeNames.indexOf(resolveName(xmlReader)))
				{
					case 0: // number:position
						position = XmlNumberConverter.parseInt(xmlReader.getValue());
						break;
				}
			}
		}
		// Puts the reader back on the element so readContent can check isEmptyElement.
		xmlReader.moveToElement();
	}

	public OdfNumberPosition(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public OdfNumberPosition()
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
	public void writeXml(String prefix, RelationshipUriResolver relations, String tagName)
	{
		relations.addRelationship(prefix, tagName, null);

		// The datastyle namespace is added only if the resolver doesn't already know it.
		if (relations.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
			relations.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
		relations.setAttributeValue("number:position", XmlNumberConverter.formatInt(position));
		if (text != null)
			relations.appendText(text);

		relations.closeElement();
	}

	public static abstract class PositionGetter extends ConversionBase
	{
	}

	public static abstract class PositionSetter extends ConversionBase
	{
	}
}
