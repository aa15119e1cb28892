/*
 * Holds an element's presentation:name attribute and its concatenated character content, exposing
 * the content through getText. readContent calls parseAttributes, then walks nodes to the end tag
 * with the element's own name. Along the way it appends text and whitespace nodes and skips whole
 * child elements. writeXml writes the attribute, then the text if any, then the end tag.
 */
package com.aspose.slides.internal.odf;

public class PresentationNameElement extends com.aspose.slides.internal.odf.ElementBase
{
	private String presentationName;

	private String text;

	/**
	 * Returns null when the element was empty or held only child elements, since text is set only
	 * by appending text nodes.
	 */
	public final String getText()
	{
		return text;
	}

	private static final com.aspose.slides.internal.lookup.NameIndex NAME_KEY = new com.aspose.slides.internal.lookup.NameIndex(
		new String[]{"presentation:name"});

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String myName = r.getName();
		parseAttributes(r);
		if (r.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node
		for (boolean skip = false; skip || r.read(); )
		{
			skip = false;
			// 15 = end element node
			if ((!(r.getNodeType() == 15)) || (!(com.aspose.slides.ms.System.StringUtil.isEqual(r.getName(), myName))))
			{
				// 1 = element node
				if (r.getNodeType() == 1)
				{
					// Every child is skipped through the sole default branch. continue delays the
					// text check for the node the skip lands on until the next pass.
					switch (NAME_KEY.indexOf(r.getName()))
					{
						default:
							r.skip();
							skip = true;
							continue;
					}
				}
			}
			else
				break;

			// 3 = text, 13 = whitespace, 14 = significant whitespace
			if ((r.getNodeType() == 3) || ((r.getNodeType() == 13) || (r.getNodeType() == 14)))
			{
				// Example: content x<y/>z yields xz. Whitespace between children is kept in the
				// result.
				text = com.aspose.slides.ms.System.StringUtil.append(text, r.getValue());
			}

		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		while (r.moveToNextAttribute())
		{
			// Namespace declarations carry no element data and are passed over.
			if ("xmlns".equals(r.getAttributePrefix()))
				continue;

			boolean parsed = true;
			// The local name is tried first, and resolveName is used as a fallback only when it
			// misses.
			switch (NAME_KEY.indexOf(r.getLocalName()))
			{
				case 0:
					presentationName = r.getValue();
					break;
				default:
					parsed = false;
					break;
			}

			if (parsed)
				continue;

			switch (NAME_KEY.indexOf(resolveName(r)))
			{
				case 0:
					presentationName = r.getValue();
					break;
			}
		}

		// Puts the reader back on the element so the emptiness test and child loop in readContent
		// work on it.
		r.moveToElement();
	}

	public PresentationNameElement(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public PresentationNameElement()
	{
		initialize();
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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver xw, String localName)
	{
		xw.addRelationship(prefix, localName, null);
		xw.setAttributeValue("presentation:name", presentationName);
		if (text != null)
			xw.writeText(text);

		xw.writeEndElement();
	}

}
