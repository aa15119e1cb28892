/*
 * Holds a shape's width, height and preset from the w, h and prst attributes. Sizes are kept in
 * points, and the preset is kept as the index that IconReader.indexOf returns. readAttributes
 * converts each attribute as it is read, and all child elements are skipped. writeXml writes an
 * attribute only when its value differs from the default set in setDefaults, which is 6 points for
 * each size and the circle preset, so a default value produces no attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeGeometryData extends ElementBase
{
	public ShapeGeometryData(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public ShapeGeometryData()
	{
		this.initialize();
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		final String elmName = reader.getName();
		this.readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		while (read || reader.readNext())
		{
			read = false;
			// node type 1 is an element, 15 an end element
			if (reader.getNodeType() == 1)
			{
				// attributeNames holds attribute names only, so every child element goes to
				// default and is skipped.
				switch (ShapeGeometryData.attributeNames.indexOf(reader.getName()))
				{
					default:
						reader.skipElement();
						read = true;
						break;
				}
				continue;
			}
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), elmName))
			{
				return;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// sizes are stored in EMUs, 12700 to a point
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over so they are never matched against the
			// attribute names.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean known = true;
			switch (ShapeGeometryData.attributeNames.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					// Example: w="76200" gives 76200 / 12700 = 6.0 points, the default, so
					// writeXml later omits w.
					this.width = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700d;
					break;
				case 1:
					this.height = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700d;
					break;
				case 2:
					this.preset = IconReader.indexOf(reader.getAttributeValue());
					break;
				default:
					known = false;
					break;
			}
			if (known) continue;
			// When the local name matches nothing, the name from readNodeName is tried against the
			// same three names. A name matching neither is ignored.
			switch (ShapeGeometryData.attributeNames.indexOf(readNodeName(reader)))
			{
				case 0:
					this.width = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700d;
					break;
				case 1:
					this.height = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700d;
					break;
				case 2:
					this.preset = IconReader.indexOf(reader.getAttributeValue());
					break;
			}
		}
		// Moves the reader back from the attributes to the element, so readContent can test
		// isEmptyElement and read children.
		reader.moveToElement();
	}

	private static final NameIndex attributeNames =
		new NameIndex("w", "h", "prst");

	private double width;
	private double height;
	private int preset;
	/**
	 * Resolved once when the class loads; setDefaults and writeXml both compare against this
	 * value.
	 */
	public static final int defaultPreset = IconReader.indexOf("circle");

	@Override
	protected void setDefaults()
	{
		this.width = 6d;
		this.height = 6d;
		this.preset = defaultPreset;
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		writer.addRelationship(prefix, ns, null);
		// 6f equals 6.0 exactly, so only a true default is skipped. Example: 1.5 points gives 1.5
		// × 12700 = 19050, which rounds to itself and is written as w="19050".
		if (this.width != 6f)
			writer.setAttributeValue("w", XmlNumberConverter.formatInt(TypeChecks.roundToDigits(MathHelper.roundToEven(this.width * 12700d), 14)));
		if (this.height != 6f)
			writer.setAttributeValue("h", XmlNumberConverter.formatInt(TypeChecks.roundToDigits(MathHelper.roundToEven(this.height * 12700d), 14)));
		if (this.preset != defaultPreset)
			writer.setAttributeValue("prst", IconReader.nameOf(this.preset));
		writer.endElement();
	}

	public final double getWidth()
	{
		return this.width;
	}

	public final void setWidth(double value)
	{
		this.width = value;
	}

	public final double getHeight()
	{
		return this.height;
	}

	public final void setHeight(double value)
	{
		this.height = value;
	}

	public final int getPreset()
	{
		return this.preset;
	}

	public final void setPreset(int value)
	{
		this.preset = value;
	}

	public static abstract class ValueFactory extends ConversionBase
	{
		public abstract ShapeGeometryData create();
	}

	public static abstract class ValueSetter extends ConversionBase
	{
	}
}
