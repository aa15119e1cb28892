/*
 * Reads and writes an element whose only attribute is text:fixed. readAttributes sets the
 * tri-state fixed, and readContent joins character data into text while skipping child elements.
 * writeXml emits fixed unless it is still the -1 default from setDefaults, then writes the text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedFlagField extends ElementBase {
	/**
	 * -1 means absent; writeXml writes "true" for 1 and "false" for any other value.
	 */
	private byte fixed;

	private String text;

	private static final NameIndex attributes = new NameIndex("text:fixed");

	@Override
	protected void readContent(XmlReader reader) {
		String parentTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// read stays true after skip(), which already moved to the next node, so that node is
		// examined without another reader.read().
		while ((read && !reader.isEof()) || reader.read()) {
			read = false;
			// node type 15 is an end element
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), parentTag)) {
				break;
			}
			// node type 1 is an element; 3, 13 and 14 are text and whitespace
			if (reader.getNodeType() == 1) {
				// Only a default branch exists, so every child element is skipped.
				switch (attributes.indexOf(reader.getLocalName())) {
				default:
					reader.skip();
					read = true;
					break;
				}
			} else if (reader.getNodeType() == 3
					|| reader.getNodeType() == 13
					|| reader.getNodeType() == 14) {
				// Runs of text split by skipped children are joined, e.g. "a<x/>b" becomes "ab".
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
				fixed = parseBoolean(reader.getValue());
				break;
			default:
				handled = false;
			}
			if (!handled) {
				switch (attributes.indexOf(resolveName(reader))) {
				case 0:
					fixed = parseBoolean(reader.getValue());
					break;
				}
			}
		}
		// Returns from the attributes to the element before readContent tests isEmptyElement.
		reader.moveToElement();
	}

	public FixedFlagField(XmlReader reader) {
		readFrom(reader);
	}
	
	public FixedFlagField() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		fixed = -1;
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
		if (fixed != -1) {
			rres.setAttributeValue(attrPrefix + ":fixed", fixed == 1 ? "true" : "false");
		}
		if (text != null) {
			rres.writeText(text);
		}
		rres.endElement();
	}
}
