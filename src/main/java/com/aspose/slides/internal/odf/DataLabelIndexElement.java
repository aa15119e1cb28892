/*
 * Reads and writes a chart element that carries only an unsigned idx attribute naming a data
 * label. readContent takes idx through parseAttributes and skips every child element, and writeXml
 * emits the element with idx alone.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataLabelIndexElement extends ElementBase
{
	/**
	 * Unsigned 32-bit index kept in a long; it is always written, so a missing attribute comes
	 * back out as 0.
	 */
	private long index;

	private static final NameIndex indexNames = new NameIndex("idx");

	@Override
	protected void readContent(XmlReader reader)
	{
		String str = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean flag2 = false;

		// after a skipped element the reader already stands on the next node
		while ((flag2 && !reader.isEof()) || reader.read())
		{
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.areEqual(reader.getName(), str))
				{
					break;
				}
			}

			flag2 = false;

			if (reader.getNodeType() == 1)
			{
				// No child name is handled here, so every child element is skipped whole and the
				// index is the only data kept.
				switch (indexNames.indexOf(reader.getName()))
				{
					default:
						flag2 = true;
						reader.skip();
						break;
				}
			}
		}

	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean flag2 = true;
			switch (indexNames.indexOf(reader.getLocalName()))
			{
				case 0:
					// Keeps only the low 32 bits, so the stored value lies between 0 and
					// 4294967295.
					index = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL; /* idx */
					break;
				default:
					flag2 = false;
					break;
			}

			if (!flag2)
			{
				// A local name other than idx is tried again with the name from resolveName before
				// the attribute is ignored.
				switch (indexNames.indexOf(resolveName(reader)))
				{
					case 0:
						index = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL; /* idx */
						break;
				}
			}

		}

		// Returns to the element node so that readContent tests isEmptyElement on the element and
		// not on an attribute.
		reader.moveToElement();
	}

	public DataLabelIndexElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataLabelIndexElement()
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
	public void writeXml(String prefix, RelationshipUriResolver uriResolver,
			String name)
	{
		uriResolver.addRelationship(prefix, name, null);

		uriResolver.setAttributeValue("idx",
				XmlNumberConverter.formatUInt32(index));

		uriResolver.writeEndElement();
	}

	public final long getIndex()
	{
		return index;
	}

	public final void setIndex(long value)
	{
		index = value;
	}

	public static abstract class Setter extends ConversionBase
	{
	}

	public static abstract class Adder extends ConversionBase
	{
		public abstract DataLabelIndexElement create();
	}
}
