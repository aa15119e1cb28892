/*
 * Reads and writes an element carrying a single text:name attribute. readAttributes stores it in
 * name, readContent skips every child element and ignores character data, and writeXml emits the
 * attribute and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedElement extends ElementBase {
	private String name;

	private static final NameIndex attributes = new NameIndex("text:name");

	@Override
	protected void readContent(XmlReader reader) {
		String parentTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// skip() already advances past the child, so read makes the next pass bypass reader.read()
		// unless at EOF.
		while ((read && !reader.isEof()) || reader.read()) {
			read = false;
			// node type 15 is an end element
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), parentTag)) {
				break;
			}
			// node type 1 is an element
			if (reader.getNodeType() == 1) {
				// With only a default branch, every child element is skipped.
				switch (attributes.indexOf(reader.getLocalName())) {
				default:
					reader.skip();
					read = true;
					break;
				}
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
				name = reader.getValue();
				break;
			default:
				handled = false;
			}
			if (!handled) {
				// Retried with resolveName when the qualified name does not match; other
				// attributes are ignored.
				switch (attributes.indexOf(resolveName(reader))) {
				case 0:
					name = reader.getValue();
					break;
				}
			}
		}
		// Moves back from the attributes so isEmptyElement in readContent sees the element.
		reader.moveToElement();
	}

	public NamedElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public NamedElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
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
		// Written unconditionally with the current name, whether or not the attribute was read.
		rres.setAttributeValue(attrPrefix + ":name", name);
		rres.endElement();
	}
}
