/*
 * Reads and writes a gradient stop element that carries offset, stop colour and stop opacity
 * attributes; any child elements are skipped. writeXml always emits the offset, emits the colour
 * only when it is set, and emits the opacity only when it is not NaN. setDefaults uses NaN to mark
 * an absent opacity. The two nested abstract classes are the delegate types that LinearGradient
 * and RadialGradient use for their stop delegate fields.
 */
package com.aspose.slides.internal.odf;

public class GradientStop extends com.aspose.slides.internal.odf.ElementBase
{
	private String offset;

	private String stopColor;

	private double stopOpacity;

	/**
	 * Indexes 0 to 2 map to offset, stop colour and opacity. No child element name is listed, so
	 * every child goes to the default branch.
	 */
	private static final com.aspose.slides.internal.runtime.StringSwitchMap STOP_ATTRIBUTES = new com.aspose.slides.internal.runtime.StringSwitchMap("svg:offset", "svg:stop-color", "svg:stop-opacity");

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
		// skip() leaves the reader on the following node, so after a skip the next pass checks
		// only for end of input and does not call read().
		while ((elementSkipped && !reader.isEof()) || reader.read())
		{
			elementSkipped = false;

			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), elementName))
			{
				break;
			}

			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// This switch has no case labels, so it only ever takes default and skips every child
			// element.
			switch (STOP_ATTRIBUTES.indexOf(reader.getName()))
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
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean hasValue = true;
			switch (STOP_ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
				case 0:
					this.offset = reader.readAttributeValue();
					break;
				case 1:
					this.stopColor = reader.readAttributeValue();
					break;
				case 2:
					this.stopOpacity = parseDoubleValue(reader.readAttributeValue());
					break;
				default:
					{
						hasValue = false;
						break;
					}
			}

			if (!hasValue)
			{
				// Fallback lookup on the name from resolveName for attributes whose raw name
				// matched nothing; names still unknown are ignored.
				switch (STOP_ATTRIBUTES.indexOf(resolveName(reader)))
				{
					case 0:
						this.offset = reader.readAttributeValue();
						break;
					case 1:
						this.stopColor = reader.readAttributeValue();
						break;
					case 2:
						this.stopOpacity = parseDoubleValue(reader.readAttributeValue());
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public GradientStop(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		readFrom(reader);
	}

	public GradientStop()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// NaN stands for an absent opacity, so a stop read without svg:stop-opacity writes none
		// back.
		stopOpacity = Double.NaN;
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
		resolver.setAttributeValue("svg:offset", this.offset);

		if (this.stopColor != null)
		{
			resolver.setAttributeValue("svg:stop-color", this.stopColor);
		}

		if (!com.aspose.slides.ms.System.DoubleExtensions.isNaN(this.stopOpacity))
		{
			resolver.setAttributeValue("svg:stop-opacity", com.aspose.slides.ms.System.Xml.XmlValueFormatter.format(this.stopOpacity));
		}

		resolver.endElement();
	}

	/**
	 * Abstract delegate type that the gradient classes subclass anonymously for their
	 * addStopDelegate fields.
	 */
	public static abstract class AddStopDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	public static abstract class AppendStopDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
}
