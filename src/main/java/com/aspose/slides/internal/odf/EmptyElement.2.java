/*
 * Reads an element and discards everything inside it, and writes it back with no attributes or
 * children. readContent takes the element's name, skips each child subtree whole and stops at the
 * matching end tag. parseAttributes and the setup hooks are empty, so the class keeps no fields
 * beyond its lookup table.
 */
package com.aspose.slides.internal.odf;

public class EmptyElement extends com.aspose.slides.internal.odf.ElementBase
{
	private static final com.aspose.slides.internal.lookup.NameIndex EMPTY_KEY = new com.aspose.slides.internal.lookup.NameIndex(
		new String[]{""});

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String myName = r.getName();
		parseAttributes(r);
		// Without this return the loop would read past a self-closing element, which has no end
		// node.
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
					// Only a default branch exists, so every child element is skipped regardless
					// of the index found.
					switch (EMPTY_KEY.indexOf(r.getName()))
					{
						default:
							// Skipping whole subtrees means an inner end tag sharing this
							// element's name cannot end the loop early.
							r.skip();
							skip = true;
							break;
					}
				}
			}
			else
				break;
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
	}

	public EmptyElement(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public EmptyElement()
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
		// No attribute or text is set between these calls, so the element is written empty.
		xw.addRelationship(prefix, localName, null);
		xw.writeEndElement();
	}

}
