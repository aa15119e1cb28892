/*
 * Reads and writes an element whose only content is the relationship id attribute r:id.
 * readAttributes stores that value in relId, and readContent skips every child element. writeXml
 * writes the element back with r:id. It first declares the r prefix for the relationships
 * namespace when the resolver has no prefix for that namespace.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelIdParser extends ElementBase {
	@Override
	protected void readContent(XmlReader reader) {
		String localName = reader.getLocalName();
		boolean done = false;
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		// Read child elements (node type 1) until this element's end tag (node type 15).
		while (done && !reader.isEof() || (reader.read())) {
			if (reader.getNodeType() == 15 &&
					StringUtil.areEqual(reader.getLocalName(), localName)) {
				break;
			}
			done = false;
			switch (reader.getNodeType()) {
				case 1: {
					// relAttributeKeys holds only an attribute name, so no child matches and every
					// child element is skipped. The done flag then stops the loop from reading
					// past the node that skip() moved to.
					switch (relAttributeKeys.indexOf(reader.getLocalName())) {
						default: {
							reader.skip();
							done = true;
							break;
						}
					}
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		boolean isHandled = false;
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// The qualified name r:id is tried first. When the reader reports the name in another
			// form, the name from resolveName is tried against the same key.
			switch (relAttributeKeys.indexOf(reader.getName())) {
				case 0:
					relId = reader.getValue();
					isHandled = true;
					break;
				default: {
					isHandled = false;
					break;
				}
			}

			if (!isHandled) {
				switch (relAttributeKeys.indexOf(resolveName(reader))) {
					case 0:
						relId = reader.getValue();
						break;
					default: {
						break;
					}
				}
			}
		}

		reader.moveToElement();
	}

	public abstract static class ParserBase extends com.aspose.slides.ms.System.ConversionBase {
	}

	public abstract static class ParserFactory extends com.aspose.slides.ms.System.ConversionBase {
		public abstract RelIdParser invoke();
	}

	public RelIdParser(XmlReader reader) {
		readFrom(reader);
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

	public RelIdParser() {
		initialize();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String tagName) {
		resolver.addRelationship(prefix, tagName, null);

		String rPrefix = resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		// Without a prefix bound to the relationships namespace, the literal r:id attribute below
		// would carry an undeclared prefix. Adding the xmlns:r mapping first prevents that.
		if (rPrefix == null) {
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}

		resolver.setAttributeValue("r:id", getRelId());
		resolver.writeEndElement();
	}

	private String relId;

	public final String getRelId() {
		return relId;
	}

	public final void setRelId(String value) {
		relId = value;
	}

	private static final NameIndex relAttributeKeys = new NameIndex(
			"r:id"
	);
}
