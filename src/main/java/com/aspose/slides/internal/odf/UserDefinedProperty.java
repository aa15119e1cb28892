/*
 * Holds a property's name and value type from its attributes, and its value from the element's
 * text. readContent parses the attributes, skips child element subtrees, and appends text and
 * whitespace nodes to value in document order. writeXml writes the name on every call, writes the
 * value type only when it is nonzero, and writes the text only when value is non-null. Plain
 * getters and setters expose all three fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Named property with a value type and a text value.
 */
public class UserDefinedProperty extends ElementBase {

	private String name;
	/**
	 * Holds the integer code that AttributeValueType parses and formats. The value 0 is the
	 * default and is never written.
	 */
	private int valueType;
	private String value;

	private static final NameIndex attributeNames =
		new NameIndex(
			"meta:name",
			"meta:value-type");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String nodeName = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		// Child elements are skipped; text and whitespace are collected into the value.
		boolean skipped = false;
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getName(), nodeName)))
		{
			skipped = false;

			if (xmlReader.getNodeType() == 1) {
				// The switch has only a default branch, so each child element is skipped with its
				// subtree, and any text inside a child never reaches value.
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}

			// Nodes of any other type are passed over and leave value unchanged.
			if (xmlReader.getNodeType() != 3 &&
				xmlReader.getNodeType() != 13 &&
				xmlReader.getNodeType() != 14)
			{
				continue;
			}

			// Appending keeps every text run in order. For example, the text "a", then a skipped
			// child, then the text "b" leaves value as "ab".
			this.value = StringUtil.concat(this.value, xmlReader.getValue());
		}
	}

	/**
	 * The name is stored as raw text, and the value type is stored as the converted code. Names
	 * that match neither lookup, and xmlns declarations, are ignored. moveToElement puts the
	 * reader back on the element before readContent checks isEmptyElement.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;
			
			boolean known = true;
			int index = attributeNames.indexOf(xmlReader.getAttributeName());

			switch (index) {
				case 0: this.name = xmlReader.getValue(); break;
				case 1: this.valueType = AttributeValueType.parse(xmlReader.getValue()); break;
				default: known = false; break;
			}

			if (!known) {
				String name = resolveName(xmlReader);
				index = attributeNames.indexOf(name);
				
				switch (index) {
				case 0: this.name = xmlReader.getValue(); break;
				case 1: this.valueType = AttributeValueType.parse(xmlReader.getValue()); break;
				}
			}
		}

		xmlReader.moveToElement();
	}



	public  UserDefinedProperty(XmlReader xmlReader) {
		load(xmlReader);
	}
	public  UserDefinedProperty() {
		init();
	}



	@Override
	protected void setDefaults() {
		// Name and value are left unchanged here. A new object therefore passes a null name to
		// setAttributeValue and writes no text.
		this.valueType = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String nsUri, RelationshipUriResolver writer, String prefix) {
		writer.addRelationship(nsUri, prefix, null);

		writer.setAttributeValue("meta:name", this.name);

		if (this.valueType != 0)
			writer.setAttributeValue("meta:value-type", AttributeValueType.format(this.valueType));

		// A null value writes no text, while an empty string still goes through writeString.
		if (this.value != null)
			writer.writeString(this.value);

		// Text is written after the attributes and before the element is closed.
		writer.writeEndElement();
	}


	/**
	 * Attribute meta:name.
	 */
	public final String getName()
	{
		return this.name;
	}
	
	public final void setName(String value)
	{
		this.name = value;
	}


	/**
	 * Attribute meta:value-type.
	 */
	public final int getValueType()
	{
		return this.valueType;
	}
	
	public final void setValueType(int value)
	{
		this.valueType = value;
	}


	/**
	 * Text content of the element.
	 */
	public final String getValue()
	{
		return this.value;
	}
	
	public final void setValue(String value)
	{
		this.value = value;
	}
}
