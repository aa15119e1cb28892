/*
 * Reads an element while keeping none of its content, and writes it back bare. readContent
 * consumes the start tag, skips every child subtree and stops at the end tag with the element's
 * own name. The hooks parseAttributes, setDefaults, initDelegates and createChildren are all
 * empty, so no state is held between reading and writing.
 */
package com.aspose.slides.internal.odf;

public class BareElement extends com.aspose.slides.internal.odf.ElementBase
{
	private static final com.aspose.slides.internal.lookup.NameIndex EMPTY_KEY = new com.aspose.slides.internal.lookup.NameIndex(
		new String[]{""});

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String myName = r.getName();
		parseAttributes(r);
		// A self-closing element has no end node, so reading on would walk into the parent's
		// content.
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
					// The switch has only a default branch, so each child element is skipped
					// whatever indexOf returns.
					switch (EMPTY_KEY.indexOf(r.getName()))
					{
						default:
							// skip() moves past the whole child subtree, so a nested end tag with
							// this element's name is never taken for the closing tag.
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

	public BareElement(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public BareElement()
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
		// Nothing is written between these two calls, so the output has no attributes or content.
		xw.addRelationship(prefix, localName, null);
		xw.writeEndElement();
	}

}
