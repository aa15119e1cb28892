/*
 * Holds the "bld" and "animBg" attributes of an element, which default to "allAtOnce" and true.
 * readContent parses the attributes and then skips every child element until its own end tag.
 * writeXml writes each attribute only when it differs from its default, so an object with defaults
 * produces an element with no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Build extends ElementBase
{
	private String buildType;
	private boolean animateBackground;

	/**
	 * Index 0 is "bld" and index 1 is "animBg". parseAttributes switches on these positions, so
	 * the order here must match its cases.
	 */
	private static final NameIndex attrNames = new NameIndex("bld", "animBg");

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
				// The switch has no cases, so every child element is skipped.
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
				case 0: buildType = reader.getValue(); break;
				case 1: animateBackground = XmlNumberConverter.parseBoolean(reader.getValue()); break;
				default: parsed = false; break;
			}
			if (!parsed)
			{
				// Runs only when the raw qualified name matched nothing. It then tries the name
				// returned by resolveName.
				switch (attrNames.indexOf(resolveName(reader)))
				{
					case 0: buildType = reader.getValue(); break;
					case 1: animateBackground = XmlNumberConverter.parseBoolean(reader.getValue()); break;
				}
			}
		}

		// Moves the reader back from the last attribute to the element before readContent checks
		// isEmptyElement.
		reader.moveToElement();
	}

	public Build(XmlReader reader)
	{
		readFrom(reader);
	}

	public Build()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are the same values that writeXml leaves out, so a default attribute
		// makes no round trip into the output.
		buildType = "allAtOnce";
		animateBackground = true;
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
		// Any value other than "allAtOnce" is written as it stands, because the string is never
		// validated.
		if (!"allAtOnce".equals(buildType))
			writer.setAttributeValue("bld", buildType);
		// This branch runs only when the flag is false, so the written value is always "0".
		if (!animateBackground)
			writer.setAttributeValue("animBg", animateBackground ? "1" : "0");
		writer.endElement();
	}
}
