/*
 * Reads and writes one option entry of an ODF form, made of four attributes plus any character
 * content, which becomes text. readContent runs readAttributes first, then walks the children,
 * skipping every nested element and appending the values of text-type nodes. writeXml sets the
 * attributes and then writes that text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class OdfOptionElement extends ElementBase {
	
	/**
	 * Both selection flags default to false and are written only when true.
	 */
	private boolean currentSelected;

	private boolean selected;

	private String label;

	private String value;

	private String text;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		int num = 0;
		// after a skipped child the reader already stands on the next node
		while (num != 0 && !reader.isEof() || reader.read()) {
			if (reader.getNodeType() == 15
					&& StringUtil.areEqual(reader.getLocalName(), localName))
				break;
			num = 0;
			if (reader.getNodeType() == 1) {
				// With only a default branch, every child element is skipped whatever its name,
				// and continue returns to the loop test with num at 1.
				switch (attributeNames.indexOf(reader.getLocalName())) {
				default:
					reader.skip();
					num = 1;
					continue;
				}
			}
			// Nodes of types 3, 13 and 14 are appended to text in reading order, so content split
			// across several nodes ends up in one string.
			if (reader.getNodeType() == 3 || reader.getNodeType() == 13
					|| reader.getNodeType() == 14)
				text = StringUtil.concat2(text, reader.getValue());
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if (!"xmlns".equals(reader.getPrefix())) {
				boolean handled = false;
				switch (attributeNames.indexOf(reader.getName())) {
				case 0:
					currentSelected = XmlNumberConverter.toBoolean(reader
							.getValue());
					handled = true;
					break;

				case 1:
					selected = XmlNumberConverter.toBoolean(reader.getValue());
					handled = true;
					break;

				case 2:
					label = reader.getValue();
					handled = true;
					break;

				case 3:
					value = reader.getValue();
					handled = true;
					break;
				}
				// retry with the normalized attribute name
				if (!handled)
					switch (attributeNames.indexOf(getNormalizedAttributeName(reader))) {
					case 0:
						currentSelected = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 1:
						selected = XmlNumberConverter.toBoolean(reader
								.getValue());
						break;

					case 2:
						label = reader.getValue();
						break;

					case 3:
						value = reader.getValue();
						break;
					}
			}
		}
		// Moves back from the last attribute so readContent's checks start at the element node.
		reader.moveToElement();
	}

	public OdfOptionElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}

	public OdfOptionElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		currentSelected = false;
		selected = false;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String pPackage,
			com.aspose.slides.internal.markup.RelationshipUriResolver writer,
			String localName) {
		writer.addRelationship(pPackage, localName, null);
		if (currentSelected)
			writer.setAttributeValue("form:current-selected",
					currentSelected ? "true" : "false");
		if (selected)
			writer.setAttributeValue("form:selected", selected ? "true"
					: "false");
		if (label != null)
			writer.setAttributeValue("form:label", label);
		// form:value is set on every call, and the collected text is written after all attributes
		// and before writeEndElement.
		writer.setAttributeValue("form:value", value);
		if (text != null)
			writer.writeString(text);
		writer.writeEndElement();
	}
	
	/**
	 * Positions 0 to 3 fix the case numbers used in readAttributes.
	 */
	private static final NameIndex attributeNames = new NameIndex(
			"form:current-selected", "form:selected", "form:label", "form:value");

	/**
	 * Declares no members; everything comes from ConversionBase.
	 */
	public static abstract class AppendOptionDelegate extends
			com.aspose.slides.ms.System.ConversionBase {
	}

	/**
	 * Declares no members; everything comes from ConversionBase.
	 */
	public static abstract class AddOptionDelegate extends
			com.aspose.slides.ms.System.ConversionBase {
	}
}
