/*
 * Reads and writes a label form element made of one form:label attribute plus its text content.
 * readContent takes the attribute, then walks the nodes up to the matching end tag, skipping every
 * child element and appending each text or whitespace node to text. writeXml writes the attribute,
 * then the text, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LabelFormElement extends ElementBase {
	private String label;
	private String text;

	@Override protected void readContent(final XmlReader reader) {

		String rootTagName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		// Set after skip(), which leaves the reader on the next node, so that node is checked
		// without another read().
		boolean readNextNode = false;
		// node type 1 is an element start, 15 an element end
		while ((readNextNode && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootTagName))) {
			// Text pieces are joined in document order, so a text node "First", a whitespace node
			// " " and a text node "Name" give "First Name".
			readNextNode = false;
			if (reader.getNodeType() == 1) {
				// ATTRIBUTE_KEYS holds only form:label, so every child element goes to default and
				// is skipped with its subtree. The text check below is reached only for
				// non-element nodes.
				switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
					default:
						reader.skip();
						readNextNode = true;
						continue;
				}
			}

			// collect text (3), whitespace (13) and significant whitespace (14)
			if (reader.getNodeType() == 3 || reader.getNodeType() == 13
					|| reader.getNodeType() == 14)
				text = StringUtil.concat(text, reader.getValue());
		}
	}

	private void readAttributes(final XmlReader reader) {

		while (reader.moveToNextAttribute()) {
			boolean parsed = true;
			// Namespace declarations carry the xmlns prefix and are passed over.
			if ("xmlns".equals(reader.getPrefix())) continue;
			switch (ATTRIBUTE_KEYS.indexOf(reader.getName())) {
				case ATTR_IDX_LABEL:
					label = reader.getValue();
					break;

				default:
					parsed = false;
					break;
			}

			if (!parsed) {
				// Fallback lookup using the name from resolveName. Any other attribute is ignored.
				switch (ATTRIBUTE_KEYS.indexOf(resolveName(reader))) {
					case ATTR_IDX_LABEL:
						label = reader.getValue();
						continue;
				}
			}
		}
		// Puts the reader back on the element, so readContent's isEmptyElement check applies to
		// it.
		reader.moveToElement();
	}

	public LabelFormElement(XmlReader reader) {
		readFrom(reader);
	}

	public LabelFormElement() {
		initialize();
	}

	@Override protected void setDefaults() {
	}

	@Override protected void initDelegates() {
	}

	@Override protected void createChildren() {
	}

	@Override public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String localName) {
		resolver.addRelationship(prefix, localName, null);
		if (label != null) resolver.setAttributeValue("form:label", label);
		// Text follows the attribute and is written only when text is non-null.
		if (text != null) resolver.writeString(text);

		resolver.endElement();
	}

	private static final int ATTR_IDX_LABEL = 0;

	private static final NameIndex ATTRIBUTE_KEYS = new NameIndex("form:label");

	/**
	 * Abstract type with no members of its own beyond what ConversionBase supplies, as is
	 * AddDelegate below.
	 */
	public static abstract class SetDelegate extends ConversionBase {
	}

	public static abstract class AddDelegate extends ConversionBase {
	}
}
