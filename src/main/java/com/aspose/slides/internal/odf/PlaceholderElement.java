/*
 * Reads and writes an element with no attributes whose one recognised child, docPart, is parsed
 * into a StringValueElement2; any other child is skipped. createChildren supplies an empty
 * docPart, and writeXml writes it inside the element as "w:docPart" on every call.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PlaceholderElement extends ElementBase {
	private StringValueElement2 docPart;

	private static final NameIndex FIELD_KEYS = new NameIndex("docPart");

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
					case 0:
						// If docPart appears more than once, each occurrence replaces the previous
						// one, so the last one read is kept.
						docPart = new StringValueElement2(reader);
						break;
					default:
						reader.skip();
						needRead = true;
						break;
				}
			}
		}
	}

	/**
	 * Left empty because the element has no attributes, but readContent still calls it in the same
	 * place as the other element classes do.
	 */
	private void readAttributes(XmlReader reader) {
	}

	public PlaceholderElement(XmlReader reader) {
		readFrom(reader);
	}

	public PlaceholderElement() {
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
		docPart = new StringValueElement2();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
		uriResolver.addRelationship(prefix, name, null);
		// The child is always written, so docPart must be non-null here; createChildren gives an
		// empty one by default.
		docPart.writeXml("w", uriResolver, "docPart");
		uriResolver.endElement();
	}
}
