/*
 * Consumes an XML element without keeping any of it, and writes it back empty. readContent runs an
 * empty readAttributes and skips every child until the matching end tag. writeXml passes just
 * prefix and localName to the resolver before close(), and the empty overrides give the object no
 * state.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serializationutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ElementWithoutChildren extends BaseElement
{

	public  ElementWithoutChildren(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public  ElementWithoutChildren()
	{
		initialize();
	}
	
	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skipContent = false;
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// reader.skip() already moves the reader past the child, so skipContent lets the loop look
		// at the current node rather than read() over it, unless isProcessed() reports true.
		while ((skipContent && !reader.isProcessed()) || reader.read())
		{
			skipContent = false;
			// node type 1: start of an element
			if (reader.getNodeType() == 1)
			{
				// With only a default branch, each child element is skipped no matter what indexOf
				// returns.
				switch (attributeTable.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						skipContent = true;
						continue;

				}
			}
			// node type 15: end of an element
			else if (reader.getNodeType() == 15 && StringUtil.equalsName(reader.getName(), elementName))
				break;
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		resolver.close();
	}
	
	private static final NameIndex attributeTable = new NameIndex("");
}
