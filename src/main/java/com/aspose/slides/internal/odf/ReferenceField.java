/*
 * Reads and writes a reference field. readAttributes stores text:ref-name and converts
 * text:reference-format through ReferenceFormatConverter, readContent joins character data into
 * text while skipping child elements, and writeXml emits each attribute only when set, then the
 * text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ReferenceField extends ElementBase {
	/**
	 * Stays null when absent, and writeXml then leaves out text:ref-name.
	 */
	private String referenceName;

	/**
	 * 0 serves as unset: setDefaults assigns it and writeXml omits the attribute for 0, so a value
	 * that parses to 0 is not written back.
	 */
	private int referenceFormat;

	private String text;

	private static final NameIndex attributes = new NameIndex("text:ref-name", "text:reference-format");

	@Override
	protected void readContent(XmlReader reader) {
		String parentTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// read carries the fact that skip() has already advanced, so the condition avoids a second
		// move unless EOF.
		while ((read && !reader.isEof()) || reader.read()) {
			read = false;
			// node type 15 is an end element
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), parentTag)) {
				break;
			}
			// node type 1 is an element; 3, 13 and 14 are text and whitespace
			if (reader.getNodeType() == 1) {
				switch (attributes.indexOf(reader.getLocalName())) {
				default:
					reader.skip();
					read = true;
					break;
				}
			} else if (reader.getNodeType() == 3
					|| reader.getNodeType() == 13
					|| reader.getNodeType() == 14) {
				// Joins all text pieces, e.g. "a<x/>b" yields "ab" once x is skipped.
				text = com.aspose.slides.ms.System.StringUtil.concat(text, reader.getValue());
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			boolean handled = true;
			switch (attributes.indexOf(reader.getName())) {
			case 0:
				referenceName = reader.getValue();
				break;
			case 1:
				referenceFormat = ReferenceFormatConverter.parse(reader.getValue());
				break;
			default:
				handled = false;
			}
			if (!handled) {
				// Names not matched as written are looked up again via resolveName; the rest are
				// ignored.
				switch (attributes.indexOf(resolveName(reader))) {
				case 0:
					referenceName = reader.getValue();
					break;
				case 1:
					referenceFormat = ReferenceFormatConverter.parse(reader.getValue());
					break;
				}
			}
		}
		// Returns to the element so readContent can test isEmptyElement.
		reader.moveToElement();
	}

	public ReferenceField(XmlReader reader) {
		readFrom(reader);
	}
	
	public ReferenceField() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		referenceFormat = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String writerPrefix, RelationshipUriResolver rres, String nodeName) {
		rres.addRelationship(writerPrefix, nodeName, null);
		String attrPrefix = "text";
		if (referenceName != null) {
			rres.setAttributeValue(attrPrefix + ":ref-name", referenceName);
		}
		if (referenceFormat != 0) {
			rres.setAttributeValue(attrPrefix + ":reference-format", ReferenceFormatConverter.format(referenceFormat));
		}
		if (text != null) {
			rres.writeText(text);
		}
		rres.endElement();
	}
}
