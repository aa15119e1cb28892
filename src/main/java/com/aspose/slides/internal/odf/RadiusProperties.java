/*
 * Reads and writes an element that holds a rad length and a grow flag, and declares two abstract
 * delegate bases for it. Lengths arrive in EMUs and are held in points. writeXml converts them
 * back, and it leaves out rad when it is zero and grow when it is true. Every child element is
 * skipped, because the switch over child names has no case.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RadiusProperties extends ElementBase
{
	/**
	 * In points: 12700 EMUs make one point, so rad="63500" reads as 5.0.
	 */
	private double rad;
	private boolean grow;

	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("rad", "grow");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		boolean state = false;
		// after a skip the reader already stands on the next node
		while ((state && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15/*XmlNodeType.EndElement*/ || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			state = false;
			if (reader.getNodeType() == 1/*XmlNodeType.Element*/)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					// No child is recognised here, not even one whose name matches an attribute
					// name in the index; each child and its subtree is skipped.
					default:
						reader.skip();
						state = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String attrName = reader.getPrefix();
			if ("xmlns".equals(attrName)) continue;

			boolean found = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0/*rad*/:
					// The whole EMU count is divided as a double, so 6350 keeps its fraction and
					// becomes 0.5.
					rad = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 1/*grow*/:
					grow = XmlNumberConverter.toBoolean(reader.getValue());
					break;

				default:
					found = false;
					break;
			}

			if (found) continue;

			// unknown raw name: retry with the resolved name
			switch (attributeNames.indexOf(resolveName(reader)))
			{
				case 0/*rad*/:
					rad = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 1/*grow*/:
					grow = XmlNumberConverter.toBoolean(reader.getValue());
					break;

			}
		}
		reader.moveToElement();
	}

	public RadiusProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public RadiusProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		rad = 0.0;
		grow = true;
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);

		if (rad != 0.0)
		{
			// Rounded half to even back to whole EMUs; 0.5 points writes 6350.
			resolver.setAttributeValue("rad", XmlNumberConverter.formatInt64(TypeChecks.toInt64(MathHelper.roundToEven(rad * 12700.0), 14)));
		}

		if (!grow)
		{
			resolver.setAttributeValue("grow", grow ? "1" : "0");
		}
		resolver.writeEndElement();
	}

	public final double getRad()
	{
		return rad;
	}

	public final void setRad(double value)
	{
		rad = value;
	}

	public final boolean isGrow()
	{
		return grow;
	}

	public final void setGrow(boolean value)
	{
		grow = value;
	}

	/**
	 * Abstract delegate base; create returns a RadiusProperties instance.
	 */
	public static abstract class RadGetter extends ConversionBase
	{
		public abstract RadiusProperties create();
	}

	/**
	 * Delegate base that adds no members to ConversionBase.
	 */
	public static abstract class RadSetter extends ConversionBase
	{
	}

}
