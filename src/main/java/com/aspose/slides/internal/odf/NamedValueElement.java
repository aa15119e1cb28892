/*
 * Reads and writes an XML element holding name, value and units attributes. readContent takes the
 * attributes through readAttributes, then skips every child element and ignores text until the
 * closing node with the element's own name. writeXml always emits name and value and adds units
 * only when it is non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedValueElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean needReadNext = false;
		// Only a closing node named like this element ends the loop; closing nodes with other
		// names are passed over, and text nodes fall through without being stored.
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
	private String name;
	private String value;
	private String units;
	private static final NameIndex attributes = new NameIndex("name", "value", "units");
	/**
	 * The local name is tried first and then resolveName's result, so a prefixed attribute whose
	 * local name does not match can still be assigned; xmlns declarations are skipped, and the
	 * reader is returned to the element at the end.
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
					this.name = reader.getValue();
					break;
				case 1:
					this.value = reader.getValue();
					break;
				case 2:
					this.units = reader.getValue();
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
						this.name = reader.getValue();
						break;
					case 1:
						this.value = reader.getValue();
						break;
					case 2:
						this.units = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}
	public NamedValueElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public NamedValueElement()
	{
		initialize();
	}
	/**
	 * No defaults are set, so name, value and units stay null until they are read or assigned.
	 */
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String nsUri)
	{
		writer.addRelationship(prefix, nsUri, null);
		// name and value are written without the null check that units gets.
		writer.setAttributeValue("name", this.name);
		writer.setAttributeValue("value", this.value);
		if (this.units != null)
		{
			writer.setAttributeValue("units", this.units);
		}

		writer.endElement();
	}

	public static abstract class NamedValueSetter extends ConversionBase
	{
	}
	public static abstract class NamedValueHandler extends ConversionBase
	{
	}
}
