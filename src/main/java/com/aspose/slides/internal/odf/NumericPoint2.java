/*
 * Models one point: an unsigned index attribute and a text value, read from and written back to a
 * single element. readContent takes the idx attribute, then reads exactly one node after the start
 * tag and keeps its value as the point's text. writeXml writes idx and then that text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumericPoint2 extends ElementBase
{
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		// Only the first node inside the element is read, so for <pt idx="0">5</pt> value becomes
		// "5". An empty element returns earlier and leaves value unchanged.
		xmlReader.read();
		this.value = xmlReader.getValue();
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if (!"xmlns".equals(xmlReader.getPrefix()))
			{
				boolean localFound = true;
				switch (attributeKeys.indexOf(xmlReader.getName()))
				{
					case 0:
						// Masking with 0xffffffffL keeps the index unsigned when it widens to
						// long, so an int of -1 becomes 4294967295.
						this.idx = XmlConvert.parseUnsignedInt32(xmlReader.getValue()) & 0xffffffffL;
						break;
					default:
						localFound = false;
				}
				if (!localFound)
				{
					// A fallback lookup uses resolveName when the raw attribute name is not idx.
					switch (attributeKeys.indexOf(resolveName(xmlReader)))
					{
						case 0:
							this.idx = XmlConvert.parseUnsignedInt32(xmlReader.getValue()) & 0xffffffffL;
							break;
						default:
							break;
					}
				}
			}
		}
		xmlReader.moveToElement();
	}

	static
	{
		attributeKeys = new NameIndex("idx");
	}

	private static final NameIndex attributeKeys;

	public NumericPoint2(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public NumericPoint2()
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(prefix, localName, null);
		// idx is always written, followed by value as the element's text.
		writer.setAttributeValue("idx", XmlConvert.formatUnsignedInt32(this.idx));
		writer.writeText(this.value);
		writer.writeEndElement();
	}

	public abstract static class NumericPointGetter extends ConversionBase
	{
		public abstract NumericPoint2 create();
	}
	public abstract static class NumericPointSetter extends ConversionBase
	{
	}
	/**
	*Gets Idx.
	*/
	public final long getIdx()
	{
		return this.idx;
	}

	/**
	*Sets Idx.
	*/
	public final void setIdx(long value)
	{
		this.idx = value;
	}
	private long idx;
	/**
	*Gets Value.
	*/
	public final String getValue()
	{
		return this.value;
	}

	/**
	*Sets Value.
	*/
	public final void setValue(String value)
	{
		this.value = value;
	}
	private String value;
}
