/*
 * Reads and writes an XML element with a boolean uniform attribute and a string value attribute.
 * readAttributes parses uniform with XmlNumberConverter.parseBoolean and stores value as text;
 * readContent then skips child elements until the closing node with the element's own name.
 * setDefaults makes uniform true, and writeXml emits uniform only when it is false, so a true
 * value is never written out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UniformFlagElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		// An empty element has only attributes and no closing node to wait for.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean needReadNext = false;
		while (needReadNext || reader.read())
		{
			needReadNext = false;
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.equalsName(reader.getName(), elementName))
				{
					break;
				}
				continue;
			}
			
			if (reader.getNodeType() == 1)
			{
				// Every child element is skipped; needReadNext makes the loop examine the node
				// that skip leaves the reader on instead of reading past it.
				switch (attributes.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						needReadNext = true;
						break;
				}
				continue;
			}

		}

	}
	private boolean uniform;
	private String value;
	private static final NameIndex attributes = new NameIndex("uniform", "value");
	/**
	 * The local name is tried first and then resolveName's result; xmlns declarations are skipped,
	 * and moveToElement returns the reader to the element.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean onProcessed = true;
			switch (attributes.indexOf(reader.getLocalName()))
			{
				case 0:
					this.uniform = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				case 1:
					this.value = reader.getValue();
					break;
				default:
					onProcessed = false;
					break;
			}

			if (!onProcessed)
			{
				switch (attributes.indexOf(resolveName(reader)))
				{
					case 0:
						this.uniform = XmlNumberConverter.parseBoolean(reader.getValue());
						break;
					case 1:
						this.value = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}
	public UniformFlagElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public UniformFlagElement()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
		// true is the default that writeXml leaves implicit.
		this.uniform = true;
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String nsUri)
	{
		writer.addRelationship(prefix, nsUri, null);
		// Example: uniform false writes uniform="0"; uniform true writes no uniform attribute.
		if (!this.uniform)
		{
			writer.setAttributeValue("uniform", this.uniform ? "1" : "0");
		}

		// value is written without a null check.
		writer.setAttributeValue("value", this.value);
		writer.endElement();
	}

	public static abstract class UniformFlagSetter extends ConversionBase
	{
		public abstract void apply(UniformFlagElement element);
	}
	public final boolean isUniform()
	{
		return uniform;
	}
	public final void setUniform(boolean uniform)
	{
		this.uniform = uniform;
	}
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}
	public static abstract class UniformFlagHandler extends ConversionBase
	{
	}
}
