/*
 * Holds a wrap setting made of a wrapText code, left and right distances, and a wrap polygon
 * child, read from and written as XML. readAttributes fills the three attributes, and readContent
 * builds the wrapPolygon child and skips any other. writeXml writes wrapText, then the distances
 * that are set, then the polygon under the wp prefix. Both distances start at the all-ones 32-bit
 * value, which means unset.
 */
package com.aspose.slides.internal.odf;

public class WrapThrough extends com.aspose.slides.internal.odf.BaseElement
{
	private int wrapText;
	private long distL;
	private long distR;
	private com.aspose.slides.internal.odf.WrapPolygonElement wrapPolygon;
	
	/**
	 * Entry 0 names the child element and entries 1 to 3 name the attributes; readAttributes has
	 * no case 0 and readContent only has case 0, so each name is recognised only in its own role.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex childNames = new 
	com.aspose.slides.internal.events2.NameIndex("wrapPolygon", "wrapText", "distL", "distR");
	
	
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
				case 0:
					// A repeated wrapPolygon child replaces the earlier one.
					this.wrapPolygon = new WrapPolygonElement(reader);
					continue;
				}
				// Any other child is skipped with its whole subtree.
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
			
			// The first pass uses the qualified name; if that matches no case, the name from
			// resolveName gets a second try below.
			switch (childNames.indexOf(reader.getName()))
			{
			case 1:
				this.wrapText = com.aspose.slides.internal.odf.WrapTextMap.parse(reader.getValue());
				break;
			case 2:
				// Masking to the low 32 bits stores the distance as an unsigned value in
				// 0..4294967295.
				this.distL = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 
						0xffffffffL;
				break;
			case 3:
				this.distR = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 
						0xffffffffL;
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
            case 1:
                this.wrapText = com.aspose.slides.internal.odf.WrapTextMap.parse(reader.getValue());
                break;
            case 2:
                this.distL = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xffffffffL;
                break;
            case 3:
                this.distR = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xffffffffL;
                break;
		    }
		}
		reader.moveToElement();
	}
	
	public WrapThrough(com.aspose.slides.ms.System.Xml.XmlReader reader) 
	{
		this.readFrom(reader);
	}
	
	public WrapThrough() 
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		this.wrapText = 0;
		// 0xFFFFFFFF marks the distances as unset
		this.distL = 4294967295L;
	    this.distR = 4294967295L;
	}
	
	@Override
	protected void initDelegates() 
	{
	}
	
	@Override
	protected void createChildren()
	{
		// writeXml writes the polygon without a null check, so it relies on this object or on one
		// read from input.
		this.wrapPolygon = new WrapPolygonElement();
	}
	
	@Override
	public void writeXml(String str1, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String str2)
	    {
			uriResolver.addRelationship(str1, str2, null);
			// wrapText is always written, even when it holds the default 0.
			uriResolver.setAttributeValue("wrapText", com.aspose.slides.internal.odf.WrapTextMap.format(this.wrapText));
			// A distance whose low 32 bits are all ones counts as unset; for example,
			// distL="4294967295" read in is not written back, while distL="0" is.
			if ((this.distL & 0xffffffffL) != 0xffffffffL)
	       {
	                uriResolver.setAttributeValue("distL", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt(this.distL));
	       }
			if ((this.distR & 0xffffffffL) != 0xffffffffL)
	       {
	                uriResolver.setAttributeValue("distR", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt(this.distR));
	       }
			// The polygon comes after the attributes and uses the fixed prefix wp, not str1.
			this.wrapPolygon.writeXml("wp", uriResolver, "wrapPolygon");
	        uriResolver.endElement();
	    }

}
