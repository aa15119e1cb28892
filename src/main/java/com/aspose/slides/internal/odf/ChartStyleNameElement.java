/*
 * Reads and writes an element whose only data is an optional chart:style-name attribute.
 * readContent reads the attributes and then skips every child element, because its switch has only
 * a default case. It stops at the node of type 15 that carries the start element's name. writeXml
 * opens the element, writes the style name only when it is non-null, and closes the element.
 */
package com.aspose.slides.internal.odf;

public class ChartStyleNameElement extends com.aspose.slides.internal.odf.BaseElement
{
	private String styleName;

	/**
	 * This is the single lookup name; index 0 is the only value that the attribute switches act
	 * on.
	 */
	private static final com.aspose.slides.internal.common.NameIndex styleNameAttribute = new com.aspose.slides.internal.common.NameIndex("chart:style-name");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Taken before the attribute walk so the child loop can find the matching node of type 15.
		String startName = reader.getName();
		this.readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		boolean skipped = false;
		while (skipped || reader.read())
		{
			skipped = false;
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.isSameName(reader.getName(), startName))
				break;
			if (reader.getNodeType() == 1)
			{
				// Whatever index the lookup returns, the default case runs, so every child is
				// skipped with its subtree and the style name is the only data kept.
				switch (styleNameAttribute.indexOf(reader.getName()))
				{
					default:
					{

						reader.skip();
						skipped = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Tries each attribute's local name and then the resolveName result; only index 0 sets
	 * styleName. moveToElement then returns the reader to the element.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean parsed = true;
			switch (styleNameAttribute.indexOf(reader.getAttributeLocalName()))
			{
				case (int) 0:
				{

					this.styleName = reader.getAttributeValue();
					break;
				}

				default:
				{

					parsed = false;
					break;
				}
			}
			if (!parsed)
			{
				switch (styleNameAttribute.indexOf(this.resolveName(reader)))
				{
					case (int) 0:
					{

						this.styleName = reader.getAttributeValue();
						break;
					}

					default:
						break;
				}
			}
		}
		reader.moveToElement();
	}

	public ChartStyleNameElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public ChartStyleNameElement() { initialize(); }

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
	public void writeXml(String tagPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver output,
			String tagName)
	{
		output.addRelationship(tagPrefix, tagName, null);

		// With a null style name, the element is written with no attributes at all.
		if (this.styleName != null)
			output.setAttributeValue("chart:style-name", this.styleName);
		output.endElement();
	}

	public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
		public AddDelegate()
		{
			super();
		}
	}

	public static abstract class SetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
		public SetDelegate()
		{
			super();
		}
	}
}
