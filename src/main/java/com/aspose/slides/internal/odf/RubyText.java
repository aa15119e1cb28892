/*
 * Holds a ruby-text element: its style name attribute and the character data inside it.
 * readContent reads the attribute in prepare, then skips every nested element and appends text,
 * whitespace and significant-whitespace nodes to one string. writeXml emits the style attribute
 * and that text, each only when set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RubyText extends ElementBase {
	private String styleName;
	private String text;

	/**
	 * Only index 0 exists, so lookups against child element names always fall to the default case.
	 */
	private final static NameIndex STYLE_NAME_INDEX = new NameIndex(
			"text:style-name");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String endName = xmlReader.getLocalName();
		prepare(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean readNext = false;
		// after a skip the reader already stands on the next node, so no read is needed
		while ((readNext && !xmlReader.isEof() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), endName))) {
			readNext = false;
			if (xmlReader.getNodeType() == 1) {
				// Every child element is skipped with its content, and continue bypasses the text
				// check below because skip has already moved the reader.
				switch (STYLE_NAME_INDEX.indexOf(xmlReader.getLocalName())) {
				default:
					xmlReader.skip();
					readNext = true;
					continue;

				}
			}
			// Node types 3, 13 and 14 are text, whitespace and significant whitespace; CDATA (4)
			// is not collected here, unlike in the script element.
			if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13
					|| xmlReader.getNodeType() == 14)
				text = StringUtil.concat(text, xmlReader.getValue());

		}
	}

	private void prepare(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			String ns = xmlReader.getPrefix();
			if ("xmlns".equals(ns))
				continue;
			boolean found = true;
			switch (STYLE_NAME_INDEX.indexOf(xmlReader.getName())) {
			case 0:
				styleName = xmlReader.getValue();
				break;
			default:
				found = false;
				break;
			}
			if (!found) {
				switch (STYLE_NAME_INDEX.indexOf(resolveName(xmlReader))) {
				case 0:
					styleName = xmlReader.getValue();
					break;
				}
			}
		}
		// Moves back from the attributes to the element so isEmptyElement reports on the element.
		xmlReader.moveToElement();
	}

	public RubyText(XmlReader xmlReader) {
		super();
		readFrom(xmlReader);
	}

	public RubyText() {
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
	public void writeXml(String nsId, RelationshipUriResolver uriResolver,
			String name) {
		uriResolver.addRelationship(nsId, name, null);
		if (styleName != null)
			uriResolver.setAttributeValue("text:style-name", styleName);
		// If no text nodes were read, text is still null and no content is set, leaving an element
		// with attributes only.
		if (text != null)
			uriResolver.setText(text);
		uriResolver.writeEndElement();
	}
}
