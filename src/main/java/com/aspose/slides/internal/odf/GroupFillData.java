/*
 * Represents an element with no attributes and no recognised children: reading skips every child
 * up to the element's end tag, and writeXml emits an empty element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GroupFillData extends BaseElement
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String oldName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		
		boolean doAdvance = false;
		// after a skip the reader already stands on the next node, so it is not read again
		while ((doAdvance && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), oldName)))
		{
			doAdvance = false;
			
			// 1 = element node, 15 = end element node
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child element is skipped whatever
				// its name.
				switch (names.indexOf(reader.getLocalName()))
				{
					default: reader.skip(); doAdvance = true; break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
	}
	public GroupFillData(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public GroupFillData()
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
	public void writeXml(String prefix, RelationshipUriResolver rels, String name)
	{
		// Nothing is written between opening and closing, so the output is an empty element in
		// every case.
		rels.addRelationship(prefix, name, null);
		
		rels.writeEndElement();
	}
	
	private static final NameIndex names = new NameIndex("");
}
