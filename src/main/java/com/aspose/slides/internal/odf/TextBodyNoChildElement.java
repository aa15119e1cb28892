/*
 * Consumes an element and discards everything inside it. No attribute is parsed, an empty element
 * ends reading at once, and each child element is skipped up to the first end tag with the
 * element's own local name. On output, writeXml calls addRelationship with null and then
 * endElement, so the written element never carries attributes or children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextBodyNoChildElement extends BaseElement
{
	private static final com.aspose.slides.internal.xmlutil.NameIndex emptyKeywords
		= new com.aspose.slides.internal.xmlutil.NameIndex(
			""
		);

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement()) return;
		boolean doRead = false;
		// Precedence makes this (doRead && !isEof) || read(). Following a skip(), the reader
		// already points at the next node, and doRead avoids a read() that would lose it.
		while (doRead && !reader.isEof() || reader.read())
		{
			doRead = false;
			// 15: end element
			if (reader.getNodeType() == 15)
			{
				if (StringExtensions.equals(reader.getLocalName(), elementName)) break;
			}
			// 1: element
			else if (reader.getNodeType() == 1)
			{
				// Every child name lands in the default branch, which skips the whole child
				// subtree.
				switch (emptyKeywords.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						doRead = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader) {}

	public TextBodyNoChildElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public TextBodyNoChildElement()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults() {}

	@Override
	protected void initDelegates() {}

	@Override
	protected void createChildren() {}

	@Override
	public void writeXml(String srcNs, RelationshipUriResolver resolver, String dstNs)
	{
		resolver.addRelationship(srcNs, dstNs, null);
		resolver.endElement();
	}
}
