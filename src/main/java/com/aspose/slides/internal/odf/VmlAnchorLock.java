/*
 * Represents an element with no attributes or content of its own. Reading consumes and discards
 * every child, and writing emits just the element under the caller's prefix and name.
 */
package com.aspose.slides.internal.odf;

public class VmlAnchorLock extends com.aspose.slides.internal.odf.BaseElement
{
	
	
	/**
	 * The table holds only an empty name and the switch in readContent has no cases, so every
	 * child element is skipped whole.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex childNames = new 
	com.aspose.slides.internal.events2.NameIndex("");
	
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getLocalName();
		this.readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipped=false;
		// after a skipped child the reader already stands on the next node, so no read is needed
		while ((skipped && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elementName)))
		{
			skipped = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
				}
				reader.skip();
				skipped = true;
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}
	
	public VmlAnchorLock(com.aspose.slides.ms.System.Xml.XmlReader reader) 
	{
		this.readFrom(reader);
	}
	
	public VmlAnchorLock() 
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
	public void writeXml(String str1, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String str2)
	    {
			// Only the start from addRelationship and the closing endElement are written, so the
			// output has no attributes or children.
			uriResolver.addRelationship(str1, str2, null);
	        uriResolver.endElement();
	    }

}
