/*
 * Reads and writes two coded attributes, "orient" and "dir". OrientationConverter2 and
 * DirectionCodes convert them between text and numeric codes. setDefaults sets them to the codes
 * for "horz" and "out". writeXml leaves out any attribute still equal to its default, so the
 * defaults hold only while setDefaults runs before the attributes are parsed. Child elements are
 * skipped up to the end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OrientationAttributes extends ElementBase
{
	/**
	 * Holds whatever code OrientationConverter2.parse returns. Its meaning is defined by that
	 * converter.
	 */
	private byte orientation;
	private int direction;
	/**
	 * Computed once at class load by parsing the literal text, so the default always matches the
	 * code the converter gives for "horz".
	 */
	public static final byte orientationHorz = OrientationConverter2.parse("horz");
	/**
	 * Computed the same way from DirectionCodes, giving the code for "out".
	 */
	public static final int directionOut = DirectionCodes.parse("out");
	private static final NameIndex attributeNames = new NameIndex("orient", "dir");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// Set after skip() so the loop does not read past the next sibling.
		boolean unknown = false;
		// node type 15 is an end element, 1 is an element
		while ((unknown && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			unknown = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{

					default:
						reader.skip();
						unknown = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean w = true;
			// Index 0 maps to "orient" and index 1 to "dir", in the order given to attributeNames.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					orientation = OrientationConverter2.parse(reader.getValue());
					break;
				case 1:
					direction = DirectionCodes.parse(reader.getValue());
					break;
				default:
					w = false;
					break;
			}
			if (w)
			{
				continue;
			}
			// Second lookup on the name from resolveName for attributes whose raw name did not
			// match.
			switch (attributeNames.indexOf(resolveName((reader))))
			{
				case 0:
					orientation = OrientationConverter2.parse(reader.getValue());
					break;
				case 1:
					direction = DirectionCodes.parse(reader.getValue());
					break;
			}
		}
		// Puts the reader back on the element node for the empty-element check.
		reader.moveToElement();
	}

	public OrientationAttributes(XmlReader reader)
	{
		readFrom(reader);
	}

	public OrientationAttributes()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are also what writeXml compares against when it decides whether to leave
		// attributes out.
		orientation = orientationHorz;
		direction = directionOut;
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
	public void writeXml(String tagName, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(tagName, localName, null);
		// An attribute is written only when it differs from its default. For example, after
		// setDefaults with no changes, the element is written with neither orient nor dir.
		if (orientation != orientationHorz)
		{
			writer.setAttributeValue("orient", OrientationConverter2.format(orientation));
		}
		if (direction != directionOut)
		{
			writer.setAttributeValue("dir", DirectionCodes.format(direction));
		}
		writer.endElement();
	}

	public final byte getOrientation()
	{
		return orientation;
	}

	public final void setOrientation(byte value)
	{
		orientation = value;
	}

	public final int getDirection()
	{
		return direction;
	}

	public final void setDirection(int value)
	{
		direction = value;
	}
}
