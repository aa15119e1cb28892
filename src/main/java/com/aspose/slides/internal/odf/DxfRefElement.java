/*
 * Holds a reference to a differential format index together with a cellColor flag, read from two
 * attributes and written back. readAttributes looks up each attribute by local name and falls back
 * to the name from resolveName; readContent skips any child element. setDefaults sets dxfId to the
 * unset marker 0xffffffff and cellColor to true, and writeXml writes each attribute only when it
 * differs from that default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class DxfRefElement extends ElementBase
{

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String elemName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node, so read() is not called again
		boolean b = false;
		// The left side keeps the loop on the node that skip() left the reader on, end tags
		// included.
		while (b == true || xmlReader.read())
		{
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.EndElement && com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getLocalName(), elemName))
			{
				break;
			}
			b = false;
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.Element)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						b = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		boolean b;
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName()))
			{
				continue;
			}
			b = true;
			switch (attributeNames.indexOf(xmlReader.getAttributeLocalName()))
			{	
				case 0:
					// Stored as an unsigned 32-bit value; parsing "4294967295" gives the same
					// value as the unset marker, so that value is then left out on write.
					dxfId = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 1:
					cellColor = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;
				default:
					b = false;
					break;
			}
			if (b)
			{
				continue;
			}
			// unknown local name: try again with the resolved name
			switch (attributeNames.indexOf(resolveName(xmlReader)))
			{
				case 0:
					dxfId = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 1:
					cellColor = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

			}
		}
		xmlReader.moveToElement();
	}

	public DxfRefElement(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		super();
		readFrom(xmlReader);
	}

	public DxfRefElement()
	{
		super();
		initialize();
	}
	
	private static final NameIndex attributeNames = new NameIndex("dxfId", "cellColor");

	@Override
	protected void setDefaults()
	{
		// 0xffffffff marks dxfId as absent, and true is the cellColor value that needs no
		// attribute.
		dxfId = 0xffffffffL;
		cellColor = true;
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
	public void writeXml(String currentPrefix, RelationshipUriResolver uriResolver, String defaultPrefix)
	{
		uriResolver.addRelationship(currentPrefix, defaultPrefix, null);
		// For example, a dxfId of 5 is written as "5", while the marker value writes nothing.
		if ((dxfId & 0xffffffffL) != 0xffffffffL)
		{
			uriResolver.setAttributeValue("dxfId", XmlNumberConverter.formatLong(dxfId));
		}
		// Only false is written, so the attribute text is always "0".
		if (cellColor != true)
		{
			uriResolver.setAttributeValue("cellColor", cellColor ? "1" : "0");
		}
		uriResolver.writeEndElement();
	}

	private long dxfId;
	private boolean cellColor;


}
