/*
 * Holds a numbered paragraph: level, style name, continue-numbering and start-value attributes, an
 * optional number text and one paragraph or heading child. One name table serves both lookups,
 * with indices 0 to 2 for children and 3 to 6 for attributes. readContent fills these from XML,
 * while createTextChild, reached through the elementFactory built in initDelegates, adds the
 * single p or h child when building in code. writeXml emits only attributes that differ from their
 * defaults, then the number text and the child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberedParagraphElement extends ElementBase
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
					switch (elementNames.indexOf(reader.getLocalName()))
					{
					case NumberedParagraphElement.NumberIndex:
							// readString gets the number's text; the loop then keeps reading and
							// appending text until the reader stands on an end element, so text
							// split by other nodes is joined into one string.
							text = reader.readString();
							if (reader.isEmptyElement())
								break;
							for (;reader.getNodeType() != 15; text = StringUtil.concat(text, reader.readString()))
								reader.read();
							break;
						case NumberedParagraphElement.PIndex:
							// The p or h child is wrapped with its local name so writeXml can
							// choose its type later; a second such child replaces the first.
							element = new NamedElement2("p", new TextElementContent(reader));
							break;
						case NumberedParagraphElement.HeadingIndex:
							element = new NamedElement2("h", new OdfTextParser(reader));
							break;
						default:
							reader.skip();
							skipped = true;
							continue;
					}
					break;
				case 15: // end element
					if (StringUtil.equals(reader.getLocalName(), localName))
						return;
					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) continue;

			int attributeIndex = elementNames.indexOf(reader.getName());
			if (attributeIndex == NumberedParagraphElement.Level)
			{
				// The parsed int is masked to an unsigned 32-bit value held in a long: "5" stays
				// 5, while "-1" becomes 4294967295, the same value setDefaults uses for an unset
				// start value.
				level = XmlNumberConverter.toInt32(reader.getValue()) & 0xFFFFFFFFL;
			}
			else if (attributeIndex == NumberedParagraphElement.StyleName)
			{
				styleName = reader.getValue();
			}
			else if (attributeIndex == NumberedParagraphElement.ContinueNumbering)
			{
				continueNumbering = parseBoolean(reader.getValue());
			}
			else if (attributeIndex == NumberedParagraphElement.StartValue)
			{
				startValue = XmlNumberConverter.toInt32(reader.getValue()) & 0xFFFFFFFFL;
			}
			else
			{
				int resolvedIndex = elementNames.indexOf(resolveName(reader));
				if (resolvedIndex == NumberedParagraphElement.Level)
				{
					level = XmlNumberConverter.toInt32(reader.getValue()) & 0xFFFFFFFFL;
				}
				else if (resolvedIndex == NumberedParagraphElement.StyleName)
				{
					styleName = reader.getValue();
				}
				else if (resolvedIndex == NumberedParagraphElement.ContinueNumbering)
				{
					continueNumbering = parseBoolean(reader.getValue());
				}
				else if (resolvedIndex == NumberedParagraphElement.StartValue)
				{
					startValue = XmlNumberConverter.toInt32(reader.getValue()) & 0xFFFFFFFFL;
				}
			}
		}
		reader.moveToElement();
	}

	public NumberedParagraphElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public NumberedParagraphElement()
	{
		initialize();
	}

	private long level;

	@Override
	protected void setDefaults()
	{
		// Level 1 and the unset markers here are exactly the values writeXml leaves out.
		level = 1;
		continueNumbering = -1;
		// 0xFFFFFFFF marks an unset start value
		startValue = 4294967295L;
	}

	private String styleName;

	// -1 = unset, 1 = true, otherwise false
	private byte continueNumbering;

	private long startValue;

	private String text;

	private NamedElement2 element;

	private NamedElement2.ElementFactory elementFactory;

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void initDelegates()
	{
		// The factory only supplies an identifier string and forwards create to createTextChild.
		elementFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_NumberedParagraphElementData.AddTextElementInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name) {
				return createTextChild(name);
			}
		};
	}

	private NamedElement2 createTextChild(String name)
	{
		// Unlike readContent, which overwrites, this path allows one child, so a second call
		// throws. Names other than p and h, including number, throw "Wrong element".
		if (element != null)
			throw new Exception("TextElement already is initialized.");
		switch (elementNames.indexOf(name))
		{
			case NumberedParagraphElement.PIndex:
				element = new NamedElement2("p", new TextElementContent());
				break;
			case NumberedParagraphElement.HeadingIndex:
				element = new NamedElement2("h", new OdfTextParser());
				break;
			default:
				throw new Exception(StringUtil.concatObjects("Wrong element: ", name));
		}
		return element;
	}

	private static final NameIndex elementNames;
	private static final int NumberIndex = 0, PIndex = 1, HeadingIndex = 2, Level = 3, StyleName = 4, ContinueNumbering = 5, StartValue = 6;

	static
	{
		elementNames = new NameIndex("number", "p", "h", "text:level", "text:style-name", "text:continue-numbering", "text:start-value");
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		// Masking keeps the comparison in the unsigned 32-bit range that readAttributes stores;
		// the default level 1 is not written.
		if ((level & 0xFFFFFFFFL) != 1)
		{
			resolver.setAttributeValue("text:level", XmlNumberConverter.toString(level));
		}
		if (styleName != null)
		{
			resolver.setAttributeValue("text:style-name", styleName);
		}
		if (continueNumbering != -1)
		{
			resolver.setAttributeValue("text:continue-numbering", ((continueNumbering == 1) ? "true" : "false"));
		}
		if ((startValue & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("text:start-value", XmlNumberConverter.toString(startValue));
		}
		if (text != null)
		{
			writeStringElement("text", resolver, "number", text, false);
		}
		if (element != null)
		{
			// The child's stored name selects the cast to its concrete type; a name other than p
			// or h writes nothing.
			switch (elementNames.indexOf(element.getName()))
			{
				case PIndex:
					((TextElementContent)element.getValue()).writeXml("text", resolver, element.getName());
					break;
				case HeadingIndex:
					((OdfTextParser)element.getValue()).writeXml("text", resolver, element.getName());
					break;

			}
		}
		resolver.writeEndElement();
	}

}
