package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents marker element.
 */
public class MarkerElement2 extends ElementBase
{
	private String name;
	private String displayName;
	private String viewBox;
	private String pathData;
	/**
	 * Only attributes are indexed here. No child element name is known, so every child is skipped.
	 */
	private static final NameIndex knownAttributes = new NameIndex("draw:name", "draw:display-name", "svg:viewBox",
			"svg:d");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		// An empty element has no end tag, so reading on would consume the parent's siblings.
		if (reader.isEmptyElement())
		{
			return;
		}
		// skip already moves past the child, so the next iteration must not read again.
		boolean skipped = false;
		// After a skip the reader already stands on the next node, so no read is needed
		while ((skipped && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipped = false;
			if (reader.getNodeType() == 1)
			{
				switch (knownAttributes.indexOf(reader.getLocalName()))
				{
					default:
						// All child content is discarded and is not written back.
						reader.skip();
						skipped = true;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not marker attributes.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean known = true;
			// First try the name as written. This matches only when the document uses the draw and
			// svg prefixes.
			switch (knownAttributes.indexOf(reader.getName()))
			{
				case 0:
					name = reader.getValue();
					break;
				case 1:
					displayName = reader.getValue();
					break;
				case 2:
					viewBox = reader.getValue();
					break;
				case 3:
					pathData = reader.getValue();
					break;
				default:
					known = false;
			}
			if (!known)
			{
				// Fall back to the namespace-resolved attribute name
				switch (knownAttributes.indexOf(resolveName(reader)))
				{
					case 0:
						name = reader.getValue();
						continue;
					case 1:
						displayName = reader.getValue();
						continue;
					case 2:
						viewBox = reader.getValue();
						continue;
					case 3:
						pathData = reader.getValue();
						continue;
					default:
				}
			}
		}
		// Returns the reader to the element for the isEmptyElement check in readContent.
		reader.moveToElement();
	}

	/**
	 * Initializes a new instance of the MarkerElement2.
	 * 
	 * @param reader
	 *            Source reader.
	 */
	public MarkerElement2(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Initializes a new instance of the MarkerElement2.
	 */
	public MarkerElement2()
	{
		initialize();
	}

	/**
	 * Nothing to default. Every field starts as null.
	 */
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

	/**
	 * Writes the XML of this element to the specified writer.
	 * 
	 * @param writer
	 *            Target writer.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		// The name, viewBox and path data are written even when null. Only the display name is
		// optional.
		writer.setAttributeValue("draw:name", this.name);
		if (displayName != null)
		{
			writer.setAttributeValue("draw:display-name", displayName);
		}
		writer.setAttributeValue("svg:viewBox", viewBox);
		writer.setAttributeValue("svg:d", pathData);
		writer.writeEndElement();
	}

	/**
	 * 
	 * 
	 * @return Name of the element.
	 */
	public final String getName()
	{
		return name;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            Name of the element.
	 */
	public final void setName(String value)
	{
		name = value;
	}

	/**
	 * 
	 * 
	 * @return View box.
	 */
	public final String getViewBox()
	{
		return viewBox;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            View box.
	 */
	public final void setViewBox(String value)
	{
		viewBox = value;
	}

	/**
	 * 
	 * 
	 * @return Path data.
	 */
	public final String getPathData()
	{
		return pathData;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            Path data.
	 */
	public final void setPathData(String value)
	{
		pathData = value;
	}
}
