/*
 * Holds four style-name references, two under the table prefix and two under the text prefix, read
 * from the element's attributes and written back in a fixed order. Child elements are read past
 * and skipped. No defaults are set, so an attribute missing from the input leaves its field null.
 * Only the table style name and the text style name have getters. writeXml runs a DebugLog check
 * that each value is non-null just before writing it.
 */
package com.aspose.slides.internal.odf;

public class TextStyleRef extends com.aspose.slides.internal.odf.ElementBase
{
	private String tableStyleName;

	public final String getTableStyleName()
	{
		return tableStyleName;
	}

	private String tableParagraphStyleName;

	private String textStyleName;

	public final String getTextStyleName()
	{
		return textStyleName;
	}

	private String textParagraphStyleName;

	/**
	 * Indexes 0 to 3 are all attributes. No child element name is listed, so readContent skips
	 * every child.
	 */
	private static final com.aspose.slides.internal.runtime.StringSwitchMap STYLE_ATTRIBUTES = new com.aspose.slides.internal.runtime.StringSwitchMap("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		java.lang.String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean elementSkipped = false;
		// After skip() the reader already stands on the next node, so the following pass checks
		// only for end of input and does not call read().
		while ((elementSkipped && !reader.isEof()) || reader.read())
		{
			elementSkipped = false;

			// A node of type 15 named like this element ends the walk.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), elementName))
			{
				break;
			}

			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// This switch has no case labels, so every element child is skipped.
			switch (STYLE_ATTRIBUTES.indexOf(reader.getName()))
			{
				default:
					{
						reader.skip();
						elementSkipped = true;
						break;
					}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over.
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean hasValue = true;
			switch (STYLE_ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
				case 0:
					this.tableStyleName = reader.readAttributeValue();
					break;
				case 1:
					this.tableParagraphStyleName = reader.readAttributeValue();
					break;
				case 2:
					this.textStyleName = reader.readAttributeValue();
					break;
				case 3:
					this.textParagraphStyleName = reader.readAttributeValue();
					break;
				default:
					{
						hasValue = false;
						break;
					}
			}

			if (!hasValue)
			{
				// Fallback on the name from resolveName for attributes whose raw name missed;
				// names still unknown are ignored.
				switch (STYLE_ATTRIBUTES.indexOf(resolveName(reader)))
				{
					case 0:
						this.tableStyleName = reader.readAttributeValue();
						break;
					case 1:
						this.tableParagraphStyleName = reader.readAttributeValue();
						break;
					case 2:
						this.textStyleName = reader.readAttributeValue();
						break;
					case 3:
						this.textParagraphStyleName = reader.readAttributeValue();
						break;
				}
			}
		}

		// Puts the reader back on the element before readContent checks isEmptyElement.
		reader.moveToElement();
	}

	public TextStyleRef(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		readFrom(reader);
	}

	public TextStyleRef()
	{
		initialize();
	}

	/**
	 * Nothing is set here, so each field stays null until its attribute is read.
	 */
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
	public void writeXml(java.lang.String localPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String localName)
	{
		resolver.addRelationship(localPrefix, localName, null);
		// Each of the four writes is preceded by a DebugLog check that the value was set. The
		// attributes come out in the same order as the lookup table.
		com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(this.tableStyleName != null, "Required property \"Table_StyleName\" is uninitialized.");
		resolver.setAttributeValue("table:style-name", this.tableStyleName);
		com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(this.tableParagraphStyleName != null, "Required property \"Table_ParagraphStyleName\" is uninitialized.");
		resolver.setAttributeValue("table:paragraph-style-name", this.tableParagraphStyleName);
		com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(this.textStyleName != null, "Required property \"Text_StyleName\" is uninitialized.");
		resolver.setAttributeValue("text:style-name", this.textStyleName);
		com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(this.textParagraphStyleName != null, "Required property \"Text_ParagraphStyleName\" is uninitialized.");
		resolver.setAttributeValue("text:paragraph-style-name", this.textParagraphStyleName);
		resolver.endElement();
	}
}
