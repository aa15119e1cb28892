/*
 * Models a config item whose name and type come from attributes and whose value comes from the
 * element's text. readContent builds the value by concatenating text and whitespace nodes in
 * order, and it skips every child element. writeXml always writes name and type, and writes the
 * value as text only when one is set. The setters let callers build an item without a reader.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConfigItemElement extends ElementBase
{
	private String name;
	private int type;
	private String value;
	
	public ConfigItemElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public ConfigItemElement() {
		initialize();
	}

	@Override
	protected void readContent(XmlReader reader) {
		int skiped = 0;
		// This local holds the element's tag name for the end check and shadows the name field,
		// which parseAttributes sets.
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// after a skip the reader already stands on the next node
		while ((skiped != 0 && !reader.isAtEnd()) || reader.read())
		{
			skiped = 0;
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName() , name))
				break;
			if (reader.getNodeType() != 1)
			{
				switch (reader.getNodeType())
				{
				// Node types 3, 13 and 14 are text, whitespace and significant whitespace; for
				// example, a text node followed by a whitespace node is joined into value in that
				// order.
				case 3:
				case 13:
				case 14:
				{
					value = StringUtil.concat(value, reader.getValue());
					break;
				}
				}
				continue;
			}
			// The switch has only a default case, so every child element is skipped and only text
			// reaches value.
			switch (ATTRIBUTES.indexOf(reader.getName()))
			{
			default:
			{
				reader.skip();
				skiped = 1;
			}
			}
		}
	}

	@Override
	protected void setDefaults() {
		type = ((int)0);
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer,
			String tagName) {
		writer.addRelationship(prefix, tagName, null);
		// Unlike value, name and type are written on every call, whether or not they were read or
		// set.
		writer.setAttributeValue("config:name", name);
		writer.setAttributeValue("config:type", ConfigTypeConverter.format(type));
		if (value != null)
		{
			writer.addText(value);
		}
		writer.endElement();
	}

	private static final NameIndex ATTRIBUTES;
	
	private void parseAttributes(XmlReader reader) {
		while(reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;
			boolean attributeParsed = true;
			switch (ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
			case INDEX_NAME:
			{
				// Writes the field directly; in this method no local name shadows it.
				this.name = reader.getValue();
				break;
			}
			case INDEX_TYPE:
			{
				this.type = ConfigTypeConverter.parse(reader.getValue());
				break;
			}
			default:
			{
				attributeParsed = false;
				break;
			}
			}
			// retry with the resolved attribute name
			if (!attributeParsed)
			{
				switch (ATTRIBUTES.indexOf(resolveName(reader)))
				{
				case INDEX_NAME:
				{
					name = reader.getValue();
					break;
				}
				case INDEX_TYPE:
				{
					type = ConfigTypeConverter.parse(reader.getValue());
					break;
				}
				default:
				{
					break;
				}
				}
			}
		}
		reader.moveToElement();
	}
	
	
	/**
	 * These indices follow the order of the NameIndex below: "config:name" is 0 and "config:type"
	 * is 1.
	 */
	private static final int INDEX_NAME = 0;
	private static final int INDEX_TYPE = 1;

	static
	{
		ATTRIBUTES = new NameIndex("config:name", "config:type");
	}
	
	public final void setName(String value)
	{
		name = value;
	}
	
	public final void setType(int value)
	{
		type = value;
	}
	
	public final void setValue(String value)
	{
		this.value = value;
	}
}
