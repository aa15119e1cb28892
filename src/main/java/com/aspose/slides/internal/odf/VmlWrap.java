/*
 * Holds wrap settings as four integer codes, for type, side and the horizontal and vertical
 * anchors, read from and written as XML attributes. Each attribute's value is translated to a code
 * by its own map class on reading, and back to a name on writing; child elements are skipped. All
 * four codes default to 0, and writeXml writes only the non-zero ones.
 */
package com.aspose.slides.internal.odf;

public class VmlWrap extends com.aspose.slides.internal.odf.BaseElement
{
	private int type;
	private int side;
	private int anchorX;
	private int anchorY;
	
	/**
	 * The lowercase spellings anchorx and anchory are also the names writeXml emits.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex childNames = new 
	com.aspose.slides.internal.events2.NameIndex("type", "side", "anchorx", "anchory");
	
	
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
				// This switch has no cases, so every child element is skipped together with its
				// subtree.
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
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean flag = true;
			// The qualified name is matched first, and the name from resolveName is tried only
			// when none of the four entries match.
			switch (childNames.indexOf(reader.getName()))
			{
			case 0:
				this.type = TypeMap.parse(reader.getValue());
				break;
			case 1:
				this.side = SideMap.parse(reader.getValue());
				break;
			case 2:
				this.anchorX = AnchorXMap.parse(reader.getValue());
				break;
			case 3:
				this.anchorY = AnchorYMap.parse(reader.getValue());
				break;
			default:
				flag = false;
				break;
			}
			if (flag)
			{
				continue;
			}
			switch (childNames.indexOf(this.resolveName(reader)))
		    {
            case 0:
                this.type = TypeMap.parse(reader.getValue());
                break;
            case 1:
                this.side = SideMap.parse(reader.getValue());
                break;
            case 2:
                this.anchorX = AnchorXMap.parse(reader.getValue());
                break;
            case 3:
                this.anchorY = AnchorYMap.parse(reader.getValue());
                break;
		    }
		}
		// Moves the reader back from the attributes to the element, so readContent can test
		// isEmptyElement and read on from there.
		reader.moveToElement();
	}
	
	public VmlWrap(com.aspose.slides.ms.System.Xml.XmlReader reader) 
	{
		this.readFrom(reader);
	}
	
	public VmlWrap() 
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// 0 is the unset value that writeXml checks for each field.
		this.type = 0;
	    this.side = 0;
	    this.anchorX = 0;
	    this.anchorY = 0;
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
			uriResolver.addRelationship(str1, str2, null);
			// Each attribute is written only when its code is non-zero, so a wrap whose four
			// values are all 0 writes an element with no attributes.
			if (this.type != 0)
	        {
	                uriResolver.setAttributeValue("type", TypeMap.format(this.type));
	        }

	        if (this.side != 0)
	        {
	                uriResolver.setAttributeValue("side", SideMap.format(this.side));
	        }

	        if (this.anchorX != 0)
	        {
	                uriResolver.setAttributeValue("anchorx", AnchorXMap.format(this.anchorX));
	        }

	        if (this.anchorY != 0)
	        {
	               uriResolver.setAttributeValue("anchory", AnchorYMap.format(this.anchorY));
	        }

	        uriResolver.endElement();
	    }

}
