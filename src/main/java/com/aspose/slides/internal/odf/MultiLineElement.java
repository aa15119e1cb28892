/*
 * Reads and writes an on/off setting held as an int under the name multiLine. parseAttributes
 * decodes the attribute with OnOffCodec, readContent skips any child elements up to this element's
 * end, and writeXml encodes the value back with the same codec. Zero acts as the absent state:
 * setDefaults sets it, and writeXml leaves the attribute out for it.
 */
package com.aspose.slides.internal.odf;

public class MultiLineElement extends com.aspose.slides.internal.odf.ElementBase
{
	public MultiLineElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
		return;
	}
	public MultiLineElement()
	{
		super();
		initialize();
		return;
	}
	@Override
	protected void setDefaults()
	{
		// Zero is the value that writeXml treats as unset, so a fresh instance writes a bare
		// element.
		this.multiLine = 0;
	}
	@Override
	protected void initDelegates()
	{
		return;
	}
	@Override
	protected void createChildren()
	{
	}
	/**
	 * Single-entry table; only index 0 maps to the multiLine field.
	 */
	private static final com.aspose.slides.internal.common.NameIndex ATTR_NAMES = new com.aspose.slides.internal.common.NameIndex("w_MultiLine");
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String rootName = reader.getName();
		parseAttributes(reader);
		// Checked after parseAttributes returned to the element, so attributes of a self-closing
		// element are still applied before returning.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// a skipped child already moved the reader on, so no further read is needed then
		while (wasRead || reader.readNext())
		{
			// Stops at a type-15 node carrying this element's name, ending the walk at its own
			// boundary.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName))
			{
				break;
			}
			wasRead = false;
			switch (reader.getNodeType())
			{
				case 1:
					switch (ATTR_NAMES.indexOf(reader.getName()))
					{
						default:
							reader.skip();
							wasRead = true;
							break;
					}
					break;
			}
		}
		return;
	}
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean handled = true;
			switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					this.multiLine = OnOffCodec.parse(reader.getAttributeValue());
					break;
				default:
					handled = false;
					break;
			}
			if (!handled)
			{
				// Second chance for an attribute whose local name missed, using the name from
				// resolveName.
				switch (ATTR_NAMES.indexOf(resolveName(reader)))
				{
					case 0:
						this.multiLine = OnOffCodec.parse(reader.getAttributeValue());
						break;
				}
			}
		}
		reader.moveToElement();
	}
	/**
	 * Holds whatever OnOffCodec.parse returned; the same codec turns it back into text on write.
	 */
	private int multiLine;
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// A value of 0 omits w:multiLine entirely, while any other value is formatted by
		// OnOffCodec.format, so a parsed 0 is not written back.
		if (this.multiLine != 0)
		{
			resolver.setAttributeValue("w:multiLine", OnOffCodec.format(this.multiLine));
		}
		resolver.writeEndElement();
	}
}
