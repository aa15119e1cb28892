/*
 * Reads one element and keeps none of its content. parseAttributes does nothing, an empty element
 * returns at once, and otherwise every child element is skipped until the first end tag whose
 * local name matches the element's. writeXml only calls addRelationship with a null third argument
 * and then endElement, so no attribute or child is ever written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextBodyNoAttrsElement extends BaseElement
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
		// After skip() the reader already sits on the next node, so doRead lets the loop test that
		// node without calling read(). Calling read() there would pass over a sibling that
		// directly follows a skipped element.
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
				// The switch has only a default branch, so every child element is skipped together
				// with its subtree.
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

	public TextBodyNoAttrsElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public TextBodyNoAttrsElement()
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
