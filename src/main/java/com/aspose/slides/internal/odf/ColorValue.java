/*
 * Reads and writes a color given as three float channels, r, g and b, held as attributes of one
 * XML element. Construction from a reader goes through readFrom, which calls readContent. That
 * parses the attributes with parseAttributes and then skips every child element, because colorKeys
 * lists only attribute names. writeXml emits the element back with all three channels, in percent
 * form or in thousandths depending on the writer's mapUris flag. Channels hold NaN from
 * setDefaults until an attribute or setter supplies a value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorValue extends ElementBase
{
	/**
	 * Channel value in percent units: both the '%' form and the thousandths form are normalised to
	 * this scale when read.
	 */
	private float red;
	private float green;
	private float blue;
			
	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after a skipped child the reader already stands on the next node
		for (boolean skip = false; (skip && !reader.isEof() || reader.readNext())
			&& !(reader.getNodeType() == 15
				&& StringUtil.equalsString(reader.getName(), rootName));)
		{
			// Cleared on each pass so that readNext advances the reader again, unless the switch
			// below skips a subtree.
			skip = false;
			if (reader.getNodeType() == 1)
			{
				// No key has a case here, so every child element, known or not, is skipped whole
				// with reader.skip(); the loop ends on the end tag (node type 15) carrying the
				// root's name.
				switch (colorKeys.indexOf(reader.getName()))
				{
				default:
					reader.skip();
					skip = true;
					break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// An attribute named exactly xmlns is a namespace declaration, not a channel, and is
			// passed over.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean processed = true;
			// a trailing '%' marks a percentage, otherwise the value is in thousandths
			switch (colorKeys.indexOf(reader.getAttributeLocalName()))
			{
			// Example: r="50%" drops the sign and yields 50.0, while r="50000" is divided by 1000
			// and also yields 50.0; an empty value makes charAt(-1) throw.
			case 0:
				red = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
					? Float.parseFloat(StringUtil.substring(reader.getAttributeValue(), 0, reader
						.getAttributeValue().length() - 1))
					: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
				break;
			case 1:
				green = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
					? Float.parseFloat(StringUtil.substring(reader.getAttributeValue(), 0, reader
						.getAttributeValue().length() - 1))
					: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
				break;
			case 2:
				blue = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
					? Float.parseFloat(StringUtil.substring(reader.getAttributeValue(), 0, reader
						.getAttributeValue().length() - 1))
					: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
				break;
			default:
				processed = false;
				break;
			}

			// When the local name matches no key, the name from resolveName is tried with the same
			// three conversions, so an attribute can still be recognised under that name.
			if (!processed)
			{
				switch (colorKeys.indexOf(resolveName(reader)))
				{
				case 0:
					red = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
						? Float.parseFloat(StringUtil.substring(reader.getAttributeValue(), 0, reader
							.getAttributeValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
					break;
				case 1:
					green = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
						? Float.parseFloat(StringUtil.substring(reader.getAttributeValue(), 0, reader
							.getAttributeValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
					break;
				case 2:
					blue = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
						? Float.parseFloat(StringUtil.substring(reader.getAttributeValue(), 0, reader
							.getAttributeValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
					break;
				default:
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, so that isEmptyElement
		// and the child loop in readContent read the element itself.
		reader.moveToElement();
	}

	public ColorValue(XmlReader reader)
	{
		readFrom(reader);
	}

	public ColorValue()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// NaN marks a channel that no attribute or setter has set.
		red = Float.NaN;
		green = Float.NaN;
		blue = Float.NaN;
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
	public void writeXml(String elementNs, RelationshipUriResolver writer, String elementName)
	{
		// Opens the element; each setAttributeValue call below attaches to it until endElement
		// closes it.
		writer.addRelationship(elementNs, elementName, null);

		// All three channels are written unconditionally, with no comparison to the NaN default.
		// With mapUris the value is written as a float followed by '%'; otherwise it is scaled
		// back to thousandths and rounded half to even, so red 50.0 gives "50%" or "50000".
		if (writer.mapUris)
			writer.setAttributeValue("r", StringUtil.concat(XmlNumberConverter.formatFloat(red), "%"));
		else
			writer.setAttributeValue("r",
				XmlNumberConverter.formatInt(TypeChecks.checkRange(MathHelper.roundToEven((red * 1000f)), 14)));
		if (writer.mapUris)
			writer.setAttributeValue("g", StringUtil.concat(XmlNumberConverter.formatFloat(green), "%"));
		else
			writer.setAttributeValue("g",
				XmlNumberConverter.formatInt(TypeChecks.checkRange(MathHelper.roundToEven((green * 1000f)), 14)));
		if (writer.mapUris)
			writer.setAttributeValue("b", StringUtil.concat(XmlNumberConverter.formatFloat(blue), "%"));
		else
			writer.setAttributeValue("b",
				XmlNumberConverter.formatInt(TypeChecks.checkRange(MathHelper.roundToEven((blue * 1000f)), 14)));

		writer.endElement();
	}

	public final float getRed()
	{
		return red;
	}

	public final void setRed(float value)
	{
		red = value;
	}

	public final float getGreen()
	{
		return green;
	}

	public final void setGreen(float value)
	{
		green = value;
	}

	public final float getBlue()
	{
		return blue;
	}

	public final void setBlue(float value)
	{
		blue = value;
	}

	/**
	 * Positions 0, 1 and 2 are the case labels used by both switches in parseAttributes.
	 */
	private final static NameIndex colorKeys = new NameIndex(
		new String[] { "r", "g", "b",
		});
}
