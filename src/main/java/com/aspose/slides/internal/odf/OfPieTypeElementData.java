/*
 * Keeps the of-pie type as an int code, converted to and from the val attribute text by
 * OfPieTypeConverter. setDefaults gives the code for "pie". Attributes are matched first by full
 * name, then by resolved name; child elements are skipped. writeXml always writes val, the default
 * included.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OfPieTypeElementData extends BaseElement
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
				// The switch has only a default branch, so all child elements are skipped and the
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
		// state stays 1 when the full-name lookup matched and drops to 0 otherwise, which is what
		// selects the resolveName retry.
		int state = 0;
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			state = 1;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					this.value = OfPieTypeConverter.fromXmlString(reader.getValue());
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
						this.value = OfPieTypeConverter.fromXmlString(reader.getValue());
						break;
				}
			}
		}
		// moveToElement puts the reader back on the element, so readContent's isEmptyElement check
		// tests the element rather than its last attribute.
		reader.moveToElement();
	}

	private static final NameIndex attributeNames = new NameIndex("val");

	public OfPieTypeElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public OfPieTypeElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.value = OfPieTypeConverter.fromXmlString("pie");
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
		// Unlike MinMaxElementData, which drops its default, this writes val for every value, the
		// default code for "pie" included.
		xmlWriter.setAttributeValue("val", OfPieTypeConverter.toXmlString(this.value));
		xmlWriter.writeEndElement();
	}
}
