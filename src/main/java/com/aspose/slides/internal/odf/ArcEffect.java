/*
 * Holds an arc element's four attributes (wR, hR, stAng, swAng) as raw strings and writes them
 * back unchanged; the values are never parsed or checked. readContent copies the attributes
 * through parseAttributes, then walks to the element's matching end tag and skips every child.
 * writeXml opens the element through the resolver, sets the four attributes in a fixed order and
 * closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ArcEffect extends ElementBase
{
	private String widthRadius;
	private String heightRadius;
	private String startAngle;
	private String swingAngle;

	/**
	 * Maps each attribute name to its position 0–3. The case numbers in parseAttributes depend on
	 * this order, so reordering the names would store values in the wrong fields.
	 */
	private static final NameIndex attributeNames;

	static
	{
		attributeNames =
				new NameIndex("wR", "hR", "stAng", "swAng");
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getName();

		// Attributes are read while the reader sits on the start element. parseAttributes returns
		// the reader there through moveToElement, so isEmptyElement tests the element and not its
		// last attribute.
		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// set after skip(), which already leaves the reader on the next node
		boolean needRead = false;
		// When needRead is set the reader already sits on the next node after skip(), so read() is
		// not called again before that node is examined.
		while (needRead || reader.read())
		{
			needRead = false;
			// Node type 15 is an end element. Children are skipped whole, so the first end tag
			// carrying the saved name is this element's own.
			if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), name))
				break;

			switch (reader.getNodeType())
			{
				case 1:
					// No case is listed, so every child element is skipped whatever its name, and
					// only attributes carry data.
					switch (attributeNames.indexOf(reader.getName()))
					{
						default:
							reader.skip();
							needRead = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		// Each attribute is matched first by local name. Only when that misses is the name from
		// getAttributeName tried, so the same four fields can be filled either way.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean handled = true;
			switch (attributeNames.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					widthRadius = reader.getAttributeValue();
					break;
				case 1:
					heightRadius = reader.getAttributeValue();
					break;
				case 2:
					startAngle = reader.getAttributeValue();
					break;
				case 3:
					swingAngle = reader.getAttributeValue();
					break;
				default:
					handled = false;
					break;
			}
			if (handled)
				continue;
			switch (attributeNames.indexOf(getAttributeName(reader)))
			{
				case 0:
					widthRadius = reader.getAttributeValue();
					break;
				case 1:
					heightRadius = reader.getAttributeValue();
					break;
				case 2:
					startAngle = reader.getAttributeValue();
					break;
				case 3:
					swingAngle = reader.getAttributeValue();
					break;
			}
		}
		reader.moveToElement();
	}

	public ArcEffect(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public ArcEffect()
	{
		this.initialize();
	}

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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// Opens the element. The attributes set below belong to it only because they come before
		// endElement closes it.
		resolver.addRelationship(prefix, name, null);

		resolver.setAttributeValue("wR", this.widthRadius);
		resolver.setAttributeValue("hR", this.heightRadius);
		resolver.setAttributeValue("stAng", this.startAngle);
		resolver.setAttributeValue("swAng", this.swingAngle);
		resolver.endElement();
	}

	public final String getWidthRadius()
	{
		return widthRadius;
	}

	public final void setWidthRadius(String widthRadius)
	{
		this.widthRadius = widthRadius;
	}

	public final String getHeightRadius()
	{
		return heightRadius;
	}

	public final void setHeightRadius(String heightRadius)
	{
		this.heightRadius = heightRadius;
	}

	public final String getStartAngle()
	{
		return startAngle;
	}

	public final void setStartAngle(String startAngle)
	{
		this.startAngle = startAngle;
	}

	public final String getSwingAngle()
	{
		return swingAngle;
	}

	public final void setSwingAngle(String swingAngle)
	{
		this.swingAngle = swingAngle;
	}
}
