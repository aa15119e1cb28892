/*
 * Reads and writes a color range element that holds a from color, a to color and a useA flag.
 * readContent fills the two colors from clrFrom and clrTo children and skips any other child, and
 * readAttributes sets useA. writeXml writes the flag first and then always writes both colors.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorRangeProperties extends ElementBase
{
	/**
	 * Defaults to true; only false is written, as "0", so a true value leaves the attribute out.
	 */
	private boolean useAlpha;
	private ColorElementData colorFrom;
	private ColorElementData colorTo;

	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("clrFrom", "clrTo", "useA");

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
					case 0/*clrFrom*/:
						// A repeated clrFrom or clrTo replaces the one read before it.
						colorFrom = new ColorElementData(reader);
						break;

					case 1/*clrTo*/:
						colorTo = new ColorElementData(reader);
						break;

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
				case 2/*useA*/:
					// Matched on the name as written first; a name that misses is resolved and
					// tried once more below.
					useAlpha = XmlNumberConverter.toBoolean(reader.getValue());
					break;

				default:
					found = false;
					break;
			}

			if (found) continue;

			// unknown raw name: retry with the resolved name
			switch (attributeNames.indexOf(resolveName(reader)))
			{
				case 2/*useA*/:
					useAlpha = XmlNumberConverter.toBoolean(reader.getValue());
					break;

			}
		}
		reader.moveToElement();
	}

	public ColorRangeProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public ColorRangeProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		useAlpha = true;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
		// Both colors are created here because writeXml calls them without a null check.
		colorFrom = new ColorElementData();
		colorTo = new ColorElementData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);

		if (!useAlpha)
		{
			resolver.setAttributeValue("useA", useAlpha ? "1" : "0");
		}

		// Always written in the order clrFrom then clrTo, whatever order they were read in.
		colorFrom.writeXml("a", resolver, "clrFrom");
		colorTo.writeXml("a", resolver, "clrTo");
		resolver.writeEndElement();
	}

	public final boolean isUseAlpha()
	{
		return useAlpha;
	}

	public final void setUseAlpha(boolean value)
	{
		useAlpha = value;
	}

	public final ColorElementData getColorFrom()
	{
		return colorFrom;
	}

	public final ColorElementData getColorTo()
	{
		return colorTo;
	}

}
