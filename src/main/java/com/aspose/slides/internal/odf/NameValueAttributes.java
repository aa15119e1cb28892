/*
 * Holds the two string attributes "name" and "val" of an element, reading them verbatim and
 * ignoring any child elements up to the element's end tag. writeXml opens the element with
 * addRelationship, writes only the attributes that are non-null, and closes it with endElement.
 * Two nested abstract types extend ConversionBase: one has no members, and the other declares a
 * create method that returns a NameValueAttributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NameValueAttributes extends ElementBase
{
	/**
	 * Null until the name attribute is read or setName is called. While it is null, writeXml
	 * leaves the attribute out.
	 */
	private String name;
	/**
	 * Null until the val attribute is read or setValue is called. While it is null, writeXml
	 * leaves the attribute out.
	 */
	private String value;
	private static final NameIndex attributeNames = new NameIndex("name", "val");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// Prevents a second read after skip() has moved the reader past an ignored child.
		boolean unknown = false;
		// node type 15 is an end element, 1 is an element
		while ((unknown && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			unknown = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{

					default:
						reader.skip();
						unknown = true;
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
			boolean w = true;
			// Index 0 is "name" and index 1 is "val", following the order given to attributeNames.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					name = reader.getValue();
					break;
				case 1:
					value = reader.getValue();
					break;
				default:
					w = false;
					break;
			}
			if (w)
			{
				continue;
			}
			// Fallback lookup on the name from resolveName, with the same index mapping.
			switch (attributeNames.indexOf(resolveName((reader))))
			{
				case 0:
					name = reader.getValue();
					break;
				case 1:
					value = reader.getValue();
					break;
			}
		}
		reader.moveToElement();
	}

	public NameValueAttributes(XmlReader reader)
	{
		readFrom(reader);
	}

	public NameValueAttributes()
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
	public void writeXml(String tagName, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(tagName, localName, null);
		// Each attribute is guarded on its own, so an instance with neither set writes the element
		// with no attributes.
		if (name != null)
		{
			writer.setAttributeValue("name", name);
		}
		if (value != null)
		{
			writer.setAttributeValue("val", value);
		}
		writer.endElement();
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	public static abstract class NameValueBase extends ConversionBase
	{
	}

	/**
	 * Subclasses supply create, which returns a NameValueAttributes.
	 */
	public static abstract class NameValueFactory extends ConversionBase
	{
		public abstract NameValueAttributes create();
	}
}
