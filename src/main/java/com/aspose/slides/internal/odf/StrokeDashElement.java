/*
 * Reads and writes a stroke dash definition that lives entirely in attributes: a name, display
 * name, style code, two dot groups with counts and lengths, and the spacing distance. Any child
 * elements are skipped. parseAttributes uses the same two-pass lookup as other elements, first by
 * the name as written, then by resolveName. writeXml always emits name and style, and emits counts
 * only when nonzero and strings only when non-null. The accessors let code build or adjust an
 * element before writing it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StrokeDashElement extends ElementBase
{

	private String name;


	private String displayName;


	private int style;


	private int dots1;


	private String dots1Length;


	private int dots2;


	private String dots2Length;


	private String distance;

	/**
	 * Index order matches the case numbers in both switches of parseAttributes.
	 */
	private static final NameIndex attributeNames = new NameIndex("draw:name", "draw:display-name", "draw:style",
			"draw:dots1", "draw:dots1-length", "draw:dots2", "draw:dots2-length", "draw:distance");


	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// set after a skip, which already moved the reader to the next node
		boolean toRead = false;

		while ((toRead && !(reader.isEof())) || reader.read())
		{
			toRead = false;
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
				break;

			if (reader.getNodeType() != 1)
				continue;

			// Only a default branch exists, so every child element is skipped along with its
			// subtree.
			switch (attributeNames.indexOf(reader.getLocalName()))
			{
				default:
					reader.skip();
					toRead = true;
					break;
			}
		}

	}


	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean valueRead = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					name = reader.getValue();
					break;
				case 1:
					displayName = reader.getValue();
					break;
				case 2:
					style = DrawStyleConverter.parse(reader.getValue());
					break;
				case 3:
					// A parsed "0" equals the default, so writeXml will omit it.
					dots1 = XmlNumberConverter.toInt32(reader.getValue());
					break;
				case 4:
					dots1Length = reader.getValue();
					break;
				case 5:
					dots2 = XmlNumberConverter.toInt32(reader.getValue());
					break;
				case 6:
					dots2Length = reader.getValue();
					break;
				case 7:
					distance = reader.getValue();
					break;
				default:
					valueRead = false;
					break;
			}

			// not matched by its literal name: retry with the resolved name
			if (!valueRead)
			{
				// Repeats the first switch; attributes unmatched both times are ignored.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						name = reader.getValue();
						break;
					case 1:
						displayName = reader.getValue();
						break;
					case 2:
						style = DrawStyleConverter.parse(reader.getValue());
						break;
					case 3:
						dots1 = XmlNumberConverter.toInt32(reader.getValue());
						break;
					case 4:
						dots1Length = reader.getValue();
						break;
					case 5:
						dots2 = XmlNumberConverter.toInt32(reader.getValue());
						break;
					case 6:
						dots2Length = reader.getValue();
						break;
					case 7:
						distance = reader.getValue();
						break;
					default:
						break;
				}
			}
		}

		// Puts the reader back on the element for readContent's isEmptyElement check.
		reader.moveToElement();

	}


	public StrokeDashElement(XmlReader reader)
	{
		load(reader);
	}


	public StrokeDashElement()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		// Defaults make style the code for 0 and mark both dot counts as absent on write.
		style = 0;
		dots1 = 0;
		dots2 = 0;
	}


	@Override
	protected void initDelegates() { }


	@Override
	protected void createChildren() { }


	@Override
	public void writeXml(String namespaceUri, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(namespaceUri, elementName, null);

		// Set even when name is null, since elements built in code get no name unless setName is
		// called.
		resolver.setAttributeValue("draw:name", name);

		if (displayName != null)
		{
			resolver.setAttributeValue("draw:display-name", displayName);
		}

		// Always written; an element never parsed or given setStyle emits the format of code 0.
		resolver.setAttributeValue("draw:style", DrawStyleConverter.format(style));


		// Zero means no dots in this group, so the attribute is left out.
		if (dots1 != 0)
		{
			resolver.setAttributeValue("draw:dots1", XmlNumberConverter.fromInt32(dots1));
		}

		if (dots1Length != null)
		{
			resolver.setAttributeValue("draw:dots1-length", dots1Length);
		}

		if (dots2 != 0)
		{
			resolver.setAttributeValue("draw:dots2", XmlNumberConverter.fromInt32(dots2));
		}

		if (dots2Length != null)
		{
			resolver.setAttributeValue("draw:dots2-length", dots2Length);
		}

		if (distance != null)
		{
			resolver.setAttributeValue("draw:distance", distance);
		}


		resolver.endElement();

	}


	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}


	/**
	 * Takes a code in the form DrawStyleConverter.format accepts on write; no getter exists.
	 */
	public final void setStyle(int value)
	{
		style = value;
	}


	public final int getDots1()
	{
		return dots1;
	}

	public final void setDots1(int value)
	{
		dots1 = value;
	}


	public final String getDots1Length()
	{
		return dots1Length;
	}

	public final void setDots1Length(String value)
	{
		dots1Length = value;
	}


	public final int getDots2()
	{
		return dots2;
	}

	public final void setDots2(int value)
	{
		dots2 = value;
	}


	public final String getDots2Length()
	{
		return dots2Length;
	}

	public final void setDots2Length(String value)
	{
		dots2Length = value;
	}


	public final String getDistance()
	{
		return distance;
	}

	public final void setDistance(String value)
	{
		distance = value;
	}

}
