/*
 * Reads and writes an ODF text-input field. readAttributes keeps text:description, readContent
 * joins the body's text into one string, and writeXml writes the description if set and then that
 * text. Child elements are skipped entirely, so only text placed directly in the body survives a
 * read and write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextInputElement extends ElementBase
{
	private String description;
	/**
	 * Stays null until a text value is read, and writeXml writes no content while it is null.
	 */
	private String text;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipped = false;
		while ((skipped && !reader.isEOF()) || (reader.read()))
		{
			if ((reader.getNodeType() == 15) && StringExtensions.equals(reader.getLocalName(), elementName))
				break;

			skipped = false;

			if (reader.getNodeType() == 1)
			{
				String nodeName = reader.getLocalName();
				// No case matches, so every child element is skipped, including any text nested
				// inside it.
				switch(NAMES.indexOf(nodeName))
				{
					default:
						reader.skip();
						skipped = true;
						break;
				}
				continue;
			}

			if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
			{
				String stringData = reader.getValue();
				// The values of type 3, 13 and 14 nodes are appended in document order, so text
				// split around a skipped child ends up in one string.
				text = StringExtensions.append(text, stringData);
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			String localName = reader.getName();
			boolean marked;

			switch(NAMES.indexOf(localName))
			{
				case 0:
					description = reader.getValue();
					marked = true;
					break;
				default:
					marked = false;
					break;
			}

			if (marked)
				continue;

			String ns = resolveName(reader);
			switch(NAMES.indexOf(ns))
			{
				case 0:
					description = reader.getValue();
					break;
			}
		}

		// Returns the reader to the element node before the body is read.
		reader.moveToElement();
	}

	public TextInputElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public TextInputElement()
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
	public void writeXml(String tag, RelationshipUriResolver targetWriter, String namespaceString)
	{
		targetWriter.addRelationship(tag, namespaceString, null);
		if (this.description != null)
			targetWriter.writeAttribute("text:description", this.description);

		if (text != null)
			targetWriter.writeString(text);

		targetWriter.writeEndElement();
	}

	// attribute names, looked up by index
	private static final com.aspose.slides.internal.util.NameIndex NAMES;
	static
    {
    	NAMES = new com.aspose.slides.internal.util.NameIndex("text:description");
    }
}
