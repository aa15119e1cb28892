/*
 * Models a text field element with an optional fixed flag, data style name, time value, time
 * adjustment and text content, and moves it between an XML reader and a serializer. readContent
 * hands the attribute walk to readAttributes, then gathers character data into text while skipping
 * every child element. writeXml emits only the attributes that differ from the markers set in
 * setDefaults, then the text, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class DateTimeField extends BaseElement
{

	/**
	 * Three-state flag: -1 from setDefaults means absent. writeXml writes 1 as text:fixed="true",
	 * any other value as "false", and -1 not at all.
	 */
	private byte fixed;
	private String dataStyleName;
	private String timeValue;
	private com.aspose.slides.ms.System.TimeSpan timeAdjust = new com.aspose.slides.ms.System.TimeSpan();
	private String text;
	/**
	 * Zero duration that serves as the default for timeAdjust and as the value writeXml compares
	 * against before emitting text:time-adjust.
	 */
	public static final com.aspose.slides.ms.System.TimeSpan zeroTime = com.aspose.slides.ms.System.TimeSpan.ZERO
			.copy();

	/**
	 * readAttributes matches these prefixed names by position 0 to 3. readContent also looks child
	 * names up here, but its switch has only a default, so every child element is skipped.
	 */
	private static final com.aspose.slides.internal.helpers.NameIndex attributeNames = new com.aspose.slides.internal.helpers.NameIndex(
			"text:fixed", "style:data-style-name", "text:time-value", "text:time-adjust");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String endElement = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean skipElement = false;
		// After skip() the reader already sits on the next node, so skipElement makes the
		// condition test isEOF instead of calling read(), which would step past a sibling. The
		// loop ends at a type 15 node whose local name equals the opening element's.
		while ((skipElement && !xmlReader.isEOF() || xmlReader.read())
				&& (!(xmlReader.getNodeType() == 15 && (com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), endElement)))))
		{
			skipElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					default:
					{
						xmlReader.skip();
						skipElement = true;
						continue;
					}
				}
			}
			// Character data from these three node types is appended to text in document order, so
			// several runs end up joined into one string.
			if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13 || xmlReader.getNodeType() == 14)
			{
				this.text = com.aspose.slides.ms.System.StringUtil.concat(this.text, xmlReader.getValue());
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix())) continue;
			boolean readAttributesForCurrentNode = true;
			switch (attributeNames.indexOf(xmlReader.getName()))
			{
				case 0 /* fixed */:
				{
					this.fixed = parseBoolean(xmlReader.getValue());
					break;
				}
				case 1 /* data-style-name */:
				{
					this.dataStyleName = xmlReader.getValue();
					break;
				}
				case 2 /* time-value */:
				{
					this.timeValue = xmlReader.getValue();
					break;
				}
				case 3 /* time-adjust */:
				{
					parseDuration(xmlReader.getValue()).copyTo(this.timeAdjust);
					break;
				}
				default:
					readAttributesForCurrentNode = false;
					break;
			}

			// Retry the lookup with the resolved attribute name
			if (readAttributesForCurrentNode == false)
			{
				switch (attributeNames.indexOf(resolveName(xmlReader)))
				{
					case 0 /* fixed */:
					{
						this.fixed = parseBoolean(xmlReader.getValue());
						break;
					}
					case 1 /* data-style-name */:
					{
						this.dataStyleName = xmlReader.getValue();
						break;
					}
					case 2 /* time-value */:
					{
						this.timeValue = xmlReader.getValue();
						break;
					}
					case 3 /* time-adjust */:
					{
						parseDuration(xmlReader.getValue())
								.copyTo(this.timeAdjust);
						break;
					}
				}
			}
		}
		// Returns the reader from its last attribute to the element, so the isEmptyElement check
		// in readContent tests the element itself.
		xmlReader.moveToElement();
	}

	public DateTimeField(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public DateTimeField()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.fixed = (byte) -1;
		zeroTime.copyTo(this.timeAdjust);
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
	public void writeXml(String nsUri, RelationshipUriResolver serializer, String elementName)
	{
		serializer.addRelationship(nsUri, elementName, null);
		if (this.fixed != (byte) -1)
		{
			if (this.fixed == (byte) 1)
			{
				serializer.setAttributeValue("text:fixed", "true");
			}
			else
			{
				serializer.setAttributeValue("text:fixed", "false");
			}
		}
		if (this.dataStyleName != null)
		{
			serializer.setAttributeValue("style:data-style-name", this.dataStyleName);
		}
		if (this.timeValue != null)
		{
			serializer.setAttributeValue("text:time-value", this.timeValue);
		}
		// A zero adjustment is omitted, so a parsed zero duration and a missing attribute
		// serialize the same way.
		if (com.aspose.slides.ms.System.TimeSpan.notEquals(this.timeAdjust, zeroTime))
		{
			serializer.setAttributeValue("text:time-adjust", formatDuration(this.timeAdjust.copy()));
		}
		if (this.text != null)
		{
			serializer.writeString(this.text);
		}
		serializer.writeEndElement();
	}

}
