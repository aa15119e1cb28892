/*
 * Reads and writes a rectangle inset element, with the left, top, right and bottom edges given as
 * the l, t, r and b attributes. Edge values arrive in EMUs and are held in points, and writeXml
 * converts them back. An edge that is never set stays NaN, which keeps a missing attribute apart
 * from an explicit zero. Child elements are not recognised and are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RectInsets extends ElementBase
{
	/**
	 * In points, or NaN when the attribute was missing; l="25400" reads as 2.0.
	 */
	private double left;
	private double top;
	private double right;
	private double bottom;

	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("l", "t", "r", "b");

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
				// The index holds only attribute names, so every child element goes to the skip
				// branch.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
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
			// Matched first on the name as written; a name that misses is resolved and matched
			// again below.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0/*l*/:
					left = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 1/*t*/:
					top = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 2/*r*/:
					right = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 3/*b*/:
					bottom = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				default:
					found = false;
					break;
			}

			if (found) continue;

			// unknown raw name: retry with the resolved name
			switch (attributeNames.indexOf(resolveName(reader)))
			{
				case 0/*l*/:
					left = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 1/*t*/:
					top = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 2/*r*/:
					right = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

				case 3/*b*/:
					bottom = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
					break;

			}
		}
		reader.moveToElement();
	}

	public RectInsets(XmlReader reader)
	{
		readFrom(reader);
	}

	public RectInsets()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// NaN and not 0, so that an edge set explicitly to 0 is still written as "0".
		left = Double.NaN;
		top = Double.NaN;
		right = Double.NaN;
		bottom = Double.NaN;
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
		// Only set edges are written; edges still NaN from the defaults are omitted.
		resolver.addRelationship(prefix, elementName, null);

		// Rounded half to even to whole EMUs: an edge of 2.0 writes l="25400", and a tiny 0.00001
		// rounds to "0".
		if (!Double.isNaN(left)) resolver.setAttributeValue("l", XmlNumberConverter.formatInt64(TypeChecks.toInt64(MathHelper.roundToEven(left * 12700.0), 14)));
		if (!Double.isNaN(top)) resolver.setAttributeValue("t", XmlNumberConverter.formatInt64(TypeChecks.toInt64(MathHelper.roundToEven(top * 12700.0), 14)));
		if (!Double.isNaN(right)) resolver.setAttributeValue("r", XmlNumberConverter.formatInt64(TypeChecks.toInt64(MathHelper.roundToEven(right * 12700.0), 14)));
		if (!Double.isNaN(bottom)) resolver.setAttributeValue("b", XmlNumberConverter.formatInt64(TypeChecks.toInt64(MathHelper.roundToEven(bottom * 12700.0), 14)));
		resolver.writeEndElement();
	}

}
