/*
 * Holds a direction code and a pattern code read from the dir and pattern attributes, converted by
 * ShowDirCodec and PatternTypeCodec respectively. readContent records the element name, parses the
 * attributes, and skips all child elements up to the matching end tag. On write, each attribute is
 * omitted when it equals the default from setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class PatternDirectionElement extends ElementBase
{

	private int direction;

	private int pattern;

	/**
	 * Both default codes are parsed once from their names and reused by setDefaults and by the
	 * omit-on-write tests.
	 */
	public static final int DIR_L = ShowDirCodec.parse("l");

	public static final int PATTERN_DIAMOND = PatternTypeCodec.parse("diamond");

	private static final NameIndex attributeNames = new NameIndex("dir", "pattern");

	public PatternDirectionElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public PatternDirectionElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		direction = DIR_L;
		pattern = PATTERN_DIAMOND;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// xmlns-prefixed attributes are namespace declarations, not fields, so they skip the
			// lookup.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					direction = ShowDirCodec.parse(reader.getValue());
					break;
				case 1:
					pattern = PatternTypeCodec.parse(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			// For names the qualified lookup missed, the inherited resolveName supplies a second
			// name to try; unmatched attributes leave both fields as they were.
			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						direction = ShowDirCodec.parse(reader.getValue());
						break;
					case 1:
						pattern = PatternTypeCodec.parse(reader.getValue());
						break;
					default:
						break;
				}
			}

		}
		reader.moveToElement();
	}

	@Override
	protected void readContent(XmlReader reader)
	{

		String endTag = reader.getLocalName();
		readAttributes(reader);
		// Empty elements have no content or end tag, so the method stops once the attributes are
		// read.
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		// node type 1 is an element, 15 is an end element; a skip already moved the reader forward
		while ((skipped && !reader.isEOF() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endTag)))
		{
			skipped = false;

			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						skipped = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String w_Namespace, RelationshipUriResolver resolver, String w_EName)
	{

		resolver.addRelationship(w_Namespace, w_EName, null);

		if (direction != DIR_L)
		{
			resolver.setAttributeValue("dir", ShowDirCodec.format(direction));
		}
		// With both fields at their defaults the element is written with no attributes; for
		// example, a direction parsed from l and a pattern parsed from diamond both match and are
		// omitted.
		if (pattern != PATTERN_DIAMOND)
		{
			resolver.setAttributeValue("pattern", PatternTypeCodec.format(pattern));
		}
		resolver.writeEndElement();
	}

	public final int getDirection()
	{
		return direction;
	}

	public final void setDirection(int value)
	{
		direction = value;
	}

	public final int getPattern()
	{
		return pattern;
	}

	public final void setPattern(int value)
	{
		pattern = value;
	}
}
