/*
 * Reads and writes a placeholder element. readAttributes converts text:placeholder-type through
 * PlaceholderTypeConverter and keeps text:description, while readContent joins character data into
 * text and skips child elements. writeXml emits the type on every call, and description and text
 * only when non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PlaceholderElement3 extends ElementBase {
	/**
	 * Converter-coded type; 0 is the default from setDefaults and is still written, unlike the
	 * sentinels in sibling fields.
	 */
	private int placeholderType;

	private String description;

	private String text;

	private static final NameIndex attributes = new NameIndex("text:placeholder-type", "text:description");

	@Override
	protected void readContent(XmlReader reader) {
		String parentTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// After skip() the reader is on the next node already; read lets that node be processed
		// without calling reader.read(), unless EOF was reached.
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
				// Character data accumulates, so text split by a skipped child, as in "a<x/>b", is
				// stored as "ab".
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
				placeholderType = PlaceholderTypeConverter.parse(reader.getValue());
				break;
			case 1:
				description = reader.getValue();
				break;
			default:
				handled = false;
			}
			if (!handled) {
				// Second lookup with resolveName for names that failed as written; unmatched
				// attributes are dropped.
				switch (attributes.indexOf(resolveName(reader))) {
				case 0:
					placeholderType = PlaceholderTypeConverter.parse(reader.getValue());
					break;
				case 1:
					description = reader.getValue();
					break;
				}
			}
		}
		// Leaves the attribute list so readContent's isEmptyElement check applies to the element.
		reader.moveToElement();
	}

	public PlaceholderElement3(XmlReader reader) {
		readFrom(reader);
	}
	
	public PlaceholderElement3() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		placeholderType = 0;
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
		rres.setAttributeValue(attrPrefix + ":placeholder-type", PlaceholderTypeConverter.format(placeholderType));
		if (description != null) {
			rres.setAttributeValue(attrPrefix + ":description", description);
		}
		if (text != null) {
			rres.writeText(text);
		}
		rres.endElement();
	}
}
