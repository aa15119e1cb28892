/*
 * Holds one time value read from and written to the element's "val" attribute, storing the number
 * divided by 60000. The reading constructor hands the reader to readFrom, while the empty
 * constructor calls initialize. readContent parses the attributes and then skips every child
 * element until it reaches its own end tag. writeXml multiplies the value back by 60000, rounds
 * it, and writes it as "val". For example, val="90000" is stored as 1.5, and 1.5 is written back
 * as 90000.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AdvanceTime extends ElementBase
{
	/**
	 * Holds the parsed attribute divided by 60000. setDefaults sets it to NaN, so an element
	 * without "val" keeps NaN.
	 */
	private float minutes;

	private static final NameIndex attrNames = new NameIndex("val");

	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;

		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead && !reader.isEof()) || reader.read())
		{
			// node type 15: end element
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getLocalName(), name))
				break;
			skipRead = false;
			// node type 1: element
			if (reader.getNodeType() == 1)
			{
				// The switch has no cases, so every child element is skipped, whatever its name.
				switch (attrNames.indexOf(reader.getLocalName()))
				{
					default: reader.skip(); skipRead = true; break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean parsed = true;
			switch (attrNames.indexOf(reader.getName()))
			{
				// Worked example: val="90000" gives 90000 / 60000 = 1.5.
				case 0: minutes = XmlNumberConverter.parseNumber(reader.getValue()) / 60000.0F; break;
				default: parsed = false; break;
			}
			if (!parsed)
			{
				// Runs only when the raw qualified name matched nothing. It then tries the name
				// returned by resolveName.
				switch (attrNames.indexOf(resolveName(reader)))
				{
					case 0: minutes = XmlNumberConverter.parseNumber(reader.getValue()) / 60000.0F; break;
				}
			}
		}

		// Moves the reader back from the last attribute to the element, so that isEmptyElement and
		// read act on the element itself.
		reader.moveToElement();
	}

	public AdvanceTime(XmlReader reader)
	{
		readFrom(reader);
	}

	public AdvanceTime()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		minutes = Float.NaN;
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
	public void writeXml(String p, RelationshipUriResolver writer, String elemName)
	{
		writer.addRelationship(p, elemName, null);
		// Reverses the read scaling. For example, 1.5 * 60000 = 90000.0, which is rounded before
		// conversion and formatting.
		writer.setAttributeValue("val", XmlNumberConverter.format(TypeChecks.convert(MathHelper.round(minutes * 60000.0F), 14)));
		writer.endElement();
	}

	public final float getMinutes()
	{
		return minutes;
	}

	public final void setMinutes(float value)
	{
		minutes = value;
	}
}
