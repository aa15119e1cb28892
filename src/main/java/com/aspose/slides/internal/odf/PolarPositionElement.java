/*
 * Stores the position, polar, map, range and flag attributes of an element and moves them between
 * an XmlReader and a writer context. readContent reads the attributes through readAttributes, then
 * skips every child element up to the element's own end tag, so no child content is kept. invx,
 * invy and switch are ST_TrueFalse ints with 0 meaning unset. The other six are raw strings with
 * null meaning unset, and writeXml emits only those that are set, in table order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PolarPositionElement extends ElementBase
{
	public abstract static class PolarPositionFactory extends Delegate
	{
		public abstract PolarPositionElement create();
	}

	public abstract static class PolarPositionMarker extends Delegate
	{
	}

	private String position;
	private String polar;
	private String map;
	/**
	 * ST_TrueFalse codes for invx and invy, reset to 0 by setDefaults.
	 */
	private int invX;
	private int invY;
	private int switchType;
	/**
	 * Range strings are kept as written, and nothing here splits or checks them.
	 */
	private String xRange;
	private String yRange;
	private String radiusRange;

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean b = false;
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// node type 1 is an element, 15 the end of an element
		while (((b && !reader.isEof()) || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), name)))
		{
			b = false;
			if (reader.getNodeType() == 1)
			{
				// No child name has a case, so every child subtree is skipped, even one whose name
				// matches an attribute.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						// skip() has already advanced to the following node, so b stops the loop
						// from calling read() again.
						b = true;
						break;
				}
			}
		}
	}

	/**
	 * Positions 0 to 8 are the case labels in readAttributes and follow the field order.
	 */
	private static final NameIndex attributeNames = new NameIndex("position", "polar", "map", "invx", "invy", "switch",
			"xrange", "yrange", "radiusrange");

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String namespace = reader.getPrefix();
			if ("xmlns".equals(namespace))
			{
				continue;
			}

			boolean handled;

			String name = reader.getName();
			switch (attributeNames.indexOf(name))
			{
				case 0:
					position = reader.getValue();
					continue;
				case 1:
					polar = reader.getValue();
					continue;
				case 2:
					map = reader.getValue();
					continue;
				case 3:
					invX = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 4:
					invY = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 5:
					// The "switch" attribute is parsed with ST_TrueFalse. Zero means not set, and
					// writeXml skips it.
					switchType = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 6:
					xRange = reader.getValue();
					continue;
				case 7:
					yRange = reader.getValue();
					continue;
				case 8:
					radiusRange = reader.getValue();
					continue;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				// The fallback covers names that did not match as written. The result of
				// resolveName gets the same handling, and a name that is still unknown is dropped.
				String qualifiedName = resolveName(reader);
				switch (attributeNames.indexOf(qualifiedName))
				{
					case 0:
						position = reader.getValue();
						break;
					case 1:
						polar = reader.getValue();
						break;
					case 2:
						map = reader.getValue();
						break;
					case 3:
						invX = ST_TrueFalse.parse(reader.getValue());
						break;
					case 4:
						invY = ST_TrueFalse.parse(reader.getValue());
						break;
					case 5:
						switchType = ST_TrueFalse.parse(reader.getValue());
						break;
					case 6:
						xRange = reader.getValue();
						break;
					case 7:
						yRange = reader.getValue();
						break;
					case 8:
						radiusRange = reader.getValue();
						break;
				}
			}
		}

		// Moves back onto the element so that readContent's isEmptyElement check applies to the
		// element, not to the last attribute.
		reader.moveToElement();
	}

	public PolarPositionElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public PolarPositionElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		invX = 0;
		invY = 0;
		switchType = 0;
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
	public void writeXml(String prefix, RelationshipUriResolver context, String name)
	{
		// Paired with endElement below; the attributes are set in between.
		context.addRelationship(prefix, name, null);
		if (position != null)
		{
			context.setAttributeValue("position", position);
		}
		if (polar != null)
		{
			context.setAttributeValue("polar", polar);
		}
		if (map != null)
		{
			context.setAttributeValue("map", map);
		}
		// If ST_TrueFalse.parse returned 0 for the input, invx is left out on write, just as when
		// it was absent.
		if (invX != 0)
		{
			context.setAttributeValue("invx", ST_TrueFalse.format(invX));
		}
		if (invY != 0)
		{
			context.setAttributeValue("invy", ST_TrueFalse.format(invY));
		}
		if (switchType != 0)
		{
			context.setAttributeValue("switch", ST_TrueFalse.format(switchType));
		}
		if (xRange != null)
		{
			context.setAttributeValue("xrange", xRange);
		}
		if (yRange != null)
		{
			context.setAttributeValue("yrange", yRange);
		}
		if (radiusRange != null)
		{
			context.setAttributeValue("radiusrange", radiusRange);
		}

		context.endElement();
	}

	/**
	 * The setters store the string unchecked; a null value keeps the attribute out of the next
	 * writeXml.
	 */
	public final void setPosition(String value)
	{
		position = value;
	}

	public final void setXRange(String value)
	{
		xRange = value;
	}
}
