/*
 * Holds a number style's num-format and num-letter-sync attributes and its text content.
 * readContent reads the attributes, then gathers text and whitespace nodes into one string up to
 * the element's end tag, skipping every child element. writeXml opens the element, writes each
 * attribute only when it was set, then writes the text and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberStyleElement2 extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		for (boolean skipped = false; (skipped != false && !reader.isEof()) || reader.read();)
		{
			skipped = false;
			switch (reader.getNodeType())
			{
			case 1: // element
					// attributeNames holds only attribute names and this switch has only a default
					// branch, so every child element is skipped; the continue keeps control from
					// falling into the end-element case.
					switch (attributeNames.indexOf(reader.getLocalName()))
					{
						default:
							reader.skip();
							skipped = true;
							continue;
					}
				case 15: // end element
					if (StringUtil.equals(reader.getLocalName(), localName))
						return;
					break;
				case 3: // text
				case 13: // whitespace
				case 14: // significant whitespace
					// Whitespace nodes are appended too, so the text keeps its spacing as read.
					text = StringUtil.concat(text, reader.getValue());
					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) continue;

			// The qualified name is matched first; if the table misses it, the name returned by
			// resolveName is tried, and attributes matching neither are ignored.
			int attributeIndex = attributeNames.indexOf(reader.getName());
			if (attributeIndex == NumberStyleElement2.NumFormat)
			{
				numFormat = reader.getValue();
			}
			else if (attributeIndex == NumberStyleElement2.LetterSync)
			{
				letterSync = parseBoolean(reader.getValue());
			}
			else
			{
				int resolvedIndex = attributeNames.indexOf(resolveName(reader));
				if (resolvedIndex == NumberStyleElement2.NumFormat)
				{
					numFormat = reader.getValue();
				}
				else if (resolvedIndex == NumberStyleElement2.LetterSync)
				{
					letterSync = parseBoolean(reader.getValue());
				}
			}
		}
		// Returns the reader from the last attribute to the element, so readContent's
		// isEmptyElement and read() act on the element itself.
		reader.moveToElement();
	}

	public NumberStyleElement2(XmlReader reader)
	{
		readFrom(reader);
	}

	public NumberStyleElement2()
	{
		initialize();
	}

	private String numFormat;

	// -1 = unset, 1 = true, otherwise false
	private byte letterSync;

	@Override
	protected void setDefaults()
	{
		// -1 marks the flag as unset so writeXml leaves it out; a read value of 1 is written back
		// as true, any other as false.
		letterSync = -1;
	}

	private String text;

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void initDelegates()
	{
	}

	private static final NameIndex attributeNames;
	private static final int NumFormat = 0, LetterSync = 1;

	static
	{
		attributeNames = new NameIndex("style:num-format", "style:num-letter-sync");
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		if (numFormat != null)
		{
			resolver.setAttributeValue("style:num-format", numFormat);
		}
		if (letterSync != -1)
		{
			resolver.setAttributeValue("style:num-letter-sync", ((letterSync == 1) ? "true" : "false"));
		}
		if (text != null)
		{
			resolver.writeString(text);
		}
		resolver.writeEndElement();
	}

}
