/*
 * Reads and writes an element with one attribute, its type, which SdtTypeConverter turns from text
 * into an int and back. Every child element is skipped on read. Unlike the zero-means-absent rule
 * in the permission-start class, the type is written on every call, even at its default of zero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ProofErrorElement extends ElementBase {
	/**
	 * Zero after setDefaults, and stays zero when the type attribute is missing on read.
	 */
	private int type;

	private static final NameIndex FIELD_KEYS = new NameIndex("w_Type");

	@Override
	protected void readContent(XmlReader reader) {
		boolean needRead = false;
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// After skip() the reader already sits on the next node, so read() runs only when nothing
		// was skipped.
		while (needRead || reader.read()) {
			if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), parentName)) {
				break;
			}
			needRead = false;
			if (reader.getNodeType() == 1) {
				int elIndex = FIELD_KEYS.indexOf(reader.getName());
				switch (elIndex) {
					default:
						reader.skip();
						needRead = true;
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
			String localName = reader.getLocalName();
			boolean isKnown = true;
			// The local name is tried first, then the name from resolveName; an attribute matching
			// neither leaves type unchanged.
			switch (FIELD_KEYS.indexOf(localName)) {
				case 0:
					type = SdtTypeConverter.parse(reader.getValue());
					break;
				default:
					isKnown = false;
					break;
			}
			if (!isKnown) {
				switch (FIELD_KEYS.indexOf(resolveName(reader))) {
					case 0:
						type = SdtTypeConverter.parse(reader.getValue());
						break;
				}
			}
		}
		// Moves back from the last attribute so readContent's isEmptyElement test applies to the
		// element itself.
		reader.moveToElement();
	}

	public ProofErrorElement(XmlReader reader) {
		readFrom(reader);
	}

	public ProofErrorElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		type = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
		uriResolver.addRelationship(prefix, name, null);
		// Written unconditionally, so an instance whose type was never set writes
		// SdtTypeConverter's text for zero.
		uriResolver.setAttributeValue("w:type", SdtTypeConverter.format(type));
		uriResolver.endElement();
	}
}
