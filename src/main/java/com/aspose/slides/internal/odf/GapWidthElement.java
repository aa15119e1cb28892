/*
 * Reads and writes an element whose only content is a gapWidth attribute, kept as unparsed text.
 * Child elements are skipped on read, and the attribute is written back only when a value is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GapWidthElement extends BaseElement
{
	/**
	 * Raw attribute text, null when absent; no number parsing happens here.
	 */
	private String value;
	private static final NameIndex attributeNames = new NameIndex("gapWidth"
		);
	@Override
	protected void readContent(XmlReader reader)
	{
		final String startElementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead != false && !reader.isEof()) || reader.hasMoreNodes())
		{
			skipRead = false;
			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), startElementName))
			{
				break;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// The attribute name table is reused for children, and the switch has only a default
			// case, so every child element is skipped.
			switch (attributeNames.indexOf(reader.getName()))
			{
				default:
					reader.skip();
					skipRead = true;
					break;
			}
		}
	}
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Attributes with the xmlns prefix are namespace declarations, not data, and are
			// passed over.
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean handled = true;
			switch (attributeNames.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					 value = reader.getAttributeValue();
					break;
				default:
					handled = false;
					break;
			}
			// When the local name finds no match, the name returned by resolveName gets a second
			// lookup in the same table.
			if (!handled)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						 value = reader.getAttributeValue();
						break;
					default:
						break;
				}
			}
		}
		// Moves back to the element so readContent can test for an empty element and walk its
		// children.
		reader.moveToElement();
	}

	public GapWidthElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public GapWidthElement()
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// A null value writes the element with no attribute.
		if (value != null)
		{
			resolver.setAttributeValue("gapWidth", value);
		}
		resolver.endElement();
	}
	public final String getValue()
	{
		return value;
	}
	public final void setValue(final String value)
	{
	    this.value = value;
	}
}
