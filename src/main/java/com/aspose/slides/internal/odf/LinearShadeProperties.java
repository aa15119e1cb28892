/*
 * Holds an angle and a scaled flag, both carried only as attributes, and writes them back.
 * readAttributes fills the two fields from the XmlReader, readContent skips every child element,
 * and writeXml emits an empty element carrying whichever attributes are set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LinearShadeProperties extends ElementBase
{
	private float angle;

	private byte scaled;

	private static final NameIndex names = new NameIndex("ang", "scaled");

	@Override
	protected void readContent(final XmlReader reader)
	{
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		while (skipped || reader.read())
		{
			skipped = false;
			// 15: end element node
			if (reader.getNodeType() == 15
				&& StringExtensions.equals(reader.getLocalName(), name))
			{
				break;
			}
			// 1: element node
			if (reader.getNodeType() == 1)
			{
				// No child name has a case, so every child element is skipped and reading
				// continues after it.
				switch (names.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						skipped = true;

						break;
				}
			}
		}
	}

	private void readAttributes(final XmlReader reader)
	{
		while (reader.nextAttribute())
		{
			if ("xmlns".equals(reader.getName()))
			{
				continue;
			}
			boolean done = true;
			switch (names.indexOf(reader.getAttributeLocalName()))
			{
				case 0: // ang
					// Example: ang="5400000" stores 90.0, and writeXml multiplies by 60000 again.
					angle = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
					break;
				case 1: // scaled
					// scaled stays a byte so that -1 can mark it absent alongside the parsed
					// value.
					scaled = parseBoolean(reader.getAttributeValue());
					break;
				default:
					done = false;
					break;
			}

			if (!done)
			{
				switch (names.indexOf(resolveName(reader)))
				{
					case 0: // ang
						angle = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
						break;
					case 1: // scaled
						scaled = parseBoolean(reader.getAttributeValue());
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public LinearShadeProperties(final XmlReader reader)
	{
		readFrom(reader);
	}

	public LinearShadeProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// NaN and -1 mark unset, and writeXml omits the matching attribute.
		angle = Float.NaN;
		scaled = -1;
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
	public void writeXml(
		final String zipPrefixWhichIgnores,
		final RelationshipUriResolver uriResolver,
		String tagName)
	{
		uriResolver.addRelationship(zipPrefixWhichIgnores, tagName, null);
		// angle × 60000 is rounded by roundToEven and passed through TypeChecks.clampLong before
		// formatting; 90.0 gives "5400000".
		if (!SingleHelper.isNaN(angle))
		{
			uriResolver.setAttributeValue(
				"ang",
				XmlNumberConverter.toXmlLong(
					TypeChecks.clampLong(MathHelper.roundToEven(angle * 60000f), 14)));
		}
		if (scaled != -1)
		{
			// Any set value other than 1 is written as "0".
			uriResolver.setAttributeValue("scaled", scaled == 1 ? "1" : "0");
		}
		uriResolver.endElement();
	}

	public final float getAngle()
	{
		return angle;
	}

	public final void setAngle(final float value)
	{
		angle = value;
	}

	public final byte getScaled()
	{
		return scaled;
	}

	public final void setScaled(final byte value)
	{
		scaled = value;
	}
}
