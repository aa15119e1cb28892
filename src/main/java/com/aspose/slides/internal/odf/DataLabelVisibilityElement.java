/*
 * Reads and writes a data label visibility element holding three optional tri-state flags, named
 * seriesName, categoryName and value. Each flag is a byte that setDefaults sets to -1, meaning
 * unset. parseAttributes fills the flags from attributes of the same names and any child elements
 * are skipped. writeXml emits only the flags that are set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataLabelVisibilityElement extends ElementBase
{
	/**
	 * Tri-state byte: -1 means unset and is omitted, 1 is written as "1", and any other value is
	 * written as "0".
	 */
	private byte seriesName;
	private byte categoryName;
	private byte value;

	private static final NameIndex attributeNames = new NameIndex("seriesName",
			"categoryName", "value");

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
				// No child name is handled here, so every child element is skipped.
				switch (attributeNames.indexOf(reader.getName()))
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
			switch (attributeNames.indexOf(reader.getLocalName()))
			{
				case 0:
					// parseBoolean's result is stored as it is; writeXml later treats only 1 as
					// true.
					seriesName = parseBoolean(reader.getValue());
					break;
				case 1:
					categoryName = parseBoolean(reader.getValue());
					break;
				case 2:
					value = parseBoolean(reader.getValue());
					break;
				default:
					flag2 = false;
					break;
			}

			if (!flag2)
			{
				// An attribute whose local name did not match is tried again under the name from
				// resolveName.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						seriesName = parseBoolean(reader.getValue());
						break;
					case 1:
						categoryName = parseBoolean(reader.getValue());
						break;
					case 2:
						value = parseBoolean(reader.getValue());
						break;
				}
			}

		}

		reader.moveToElement();
	}

	public DataLabelVisibilityElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataLabelVisibilityElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// -1 marks each flag as absent so that writeXml omits its attribute; a default of 0 would
		// write "0" instead.
		seriesName = -1;
		categoryName = -1;
		value = -1;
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

		// Example: seriesName 1, categoryName -1 and value 0 write seriesName="1" and value="0"
		// and no categoryName attribute.
		if (seriesName != -1)
		{
			uriResolver
					.setAttributeValue("seriesName", seriesName == 1 ? "1" : "0");
		}

		if (categoryName != -1)
		{
			uriResolver.setAttributeValue("categoryName",
					categoryName == 1 ? "1" : "0");
		}

		if (value != -1)
		{
			uriResolver.setAttributeValue("value", value == 1 ? "1" : "0");
		}

		uriResolver.writeEndElement();
	}

	public final byte getSeriesName()
	{
		return seriesName;
	}

	public final void setSeriesName(byte value)
	{
		// Any byte is accepted; for example 2 is later written as "0", and -1 clears the flag.
		seriesName = value;
	}

	public final byte getCategoryName()
	{
		return categoryName;
	}

	public final void setCategoryName(byte value)
	{
		categoryName = value;
	}

	public final byte getValue()
	{
		return value;
	}

	public final void setValue(byte value)
	{
		this.value = value;
	}

	public static abstract class Setter extends ConversionBase
	{
	}

	public static abstract class Adder extends ConversionBase
	{
		public abstract DataLabelVisibilityElement create();
	}
}
