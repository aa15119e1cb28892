/*
 * Holds a border as three integer codes, for style, width and shadow, read from and written as XML
 * attributes. readAttributes maps the type and shadow names to codes through BorderStyleMap and
 * ShadowMap and parses width as an integer; child elements are skipped. Every field defaults to 0,
 * and writeXml leaves out any attribute whose code is 0, so defaults and an unrecognised type name
 * never reach the output.
 */
package com.aspose.slides.internal.odf;

public class VmlBorder extends com.aspose.slides.internal.odf.BaseElement
{
	private int type;
	private int width;
	private int shadow;
	
	/**
	 * These are attribute names only; readContent's switch has no cases, so all children are
	 * skipped.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex childNames = new 
	com.aspose.slides.internal.events2.NameIndex("type", "width", "shadow");
	
	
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
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean flag = true;
			// The qualified name is tried first; when it does not match, the name from resolveName
			// is tried below with the same three cases.
			switch (childNames.indexOf(reader.getName()))
			{
			case 0:
				// An unknown style name parses to 0 and is therefore dropped on write.
				this.type = BorderStyleMap.parse(reader.getValue());
				break;
			case 1:
				// Width is a plain signed int, so an explicit width="0" cannot be told apart from
				// an absent width and is not written.
				this.width = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
				break;
			case 2:
				this.shadow = ShadowMap.parse(reader.getValue());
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
                this.type = BorderStyleMap.parse(reader.getValue());
                break;
            case 1:
                this.width = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                break;
            case 2:
                this.shadow = ShadowMap.parse(reader.getValue());
                break;
		    }
		}
		reader.moveToElement();
	}
	
	public VmlBorder(com.aspose.slides.ms.System.Xml.XmlReader reader) 
	{
		this.readFrom(reader);
	}
	
	public VmlBorder() 
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
	    this.type = 0;
	    this.width = 0;
	    this.shadow = 0;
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
			// Zero means unset for all three fields; for example, type left at 0 after an unknown
			// name is parsed produces no type attribute.
			if (this.type != 0)
	        {
                    uriResolver.setAttributeValue("type", BorderStyleMap.format(this.type));
	        }

	        if (this.width != 0)
	        {
	                uriResolver.setAttributeValue("width", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.width));
	        }

	        if (this.shadow != 0)
	        {
	                uriResolver.setAttributeValue("shadow", ShadowMap.format(this.shadow));
	        }

	        uriResolver.endElement();
	    }

}
