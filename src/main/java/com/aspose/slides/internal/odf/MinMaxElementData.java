/*
 * Stores one int code for a val attribute and converts it to and from the XML text with
 * MinMaxConverter. readAttributes looks up each attribute first by its full name, then by its
 * resolved name. readContent skips every child element. writeXml leaves out val when the value
 * equals minMaxId, the code of "minMax" that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MinMaxElementData extends BaseElement
{
	private int value;

	public final int getValue()
	{
		return this.value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		int state = 0;
		final String element = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		while ((state != 0 ? reader.isEof() == false: false) || reader.read())
		{
			if (reader.getNodeType() == 15)
			{
				if (StringExtensions.equals(reader.getLocalName(), element))
				{
					break;
				}
			}
			state = 0;
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child element is skipped and the
				// value comes from val alone.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						state = 1;
						continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// state records whether the full-name lookup matched. It is set to 1 for each attribute
		// and cleared in the default branch, and only a cleared state runs the resolveName lookup
		// below.
		int state = 0;
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			state = 1;
			// This first lookup uses the name as the reader reports it, prefix included.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					this.value = MinMaxConverter.fromXmlString(reader.getValue());
					break;
				default:
					state = 0;
					break;
			}
			// Unmatched name: retry with the resolved attribute name
			if (state == 0)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						this.value = MinMaxConverter.fromXmlString(reader.getValue());
						break;
				}
			}
		}
		reader.moveToElement();
	}

	private static final NameIndex attributeNames = new NameIndex("val");
	/**
	 * Computed once when the class loads. setDefaults and writeXml both compare against this same
	 * code, so a value equal to it is written as an element with no val attribute.
	 */
	public static final int minMaxId = MinMaxConverter.fromXmlString("minMax");

	public MinMaxElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public MinMaxElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.value = minMaxId;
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
	public void writeXml(String defaultNamespace, RelationshipUriResolver xmlWriter, String elementName)
	{
		xmlWriter.addRelationship(defaultNamespace, elementName, null);
		// The default value is left out of the output
		if (this.value != minMaxId)
		{
			xmlWriter.setAttributeValue("val", MinMaxConverter.toXmlString(this.value));
		}

		xmlWriter.writeEndElement();
	}

	public static abstract class Creator extends ConversionBase
	{
		public abstract MinMaxElementData create();
	}

	public static abstract class Setter extends ConversionBase
	{
	}
}
