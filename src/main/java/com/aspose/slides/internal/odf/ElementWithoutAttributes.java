/*
 * Reads an XML element but keeps nothing from it, and writes it back bare. readContent calls an
 * empty readAttributes and skips each child up to the matching end tag. writeXml gives the
 * resolver only prefix and localName, then calls close(), so an instance holds no state.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serializationutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ElementWithoutAttributes extends BaseElement
{

	public  ElementWithoutAttributes(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public  ElementWithoutAttributes()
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
		// After reader.skip() the reader already sits on the next node, so skipContent makes the
		// next pass look at that node instead of calling read() first, unless isProcessed() is
		// true.
		while ((skipContent && !reader.isProcessed()) || reader.read())
		{
			skipContent = false;
			// node type 1: start of an element
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child element is skipped,
				// whatever its name.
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
