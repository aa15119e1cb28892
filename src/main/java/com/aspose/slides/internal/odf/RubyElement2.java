/*
 * Reads a ruby element from an XmlReader into a style name, a ruby-base child and a ruby-text
 * child, and writes the same shape back. readContent first takes the attributes through prepare,
 * then walks the element's content. Each recognised child element goes to the constructor of its
 * own class, and any other element is skipped. writeXml opens the element, sets the style
 * attribute, writes the base child and then the text child, and closes the element with
 * writeEndElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RubyElement2 extends ElementBase {
	private String styleName;
	private OdfTextContent rubyBase;
	private RubyText rubyText;

	/**
	 * Indexes 0 and 1 are matched against child element local names and index 2 against the
	 * attribute's qualified name, so one table serves both lookups.
	 */
	private final static NameIndex ELEMENT_NAMES = new NameIndex("ruby-base",
			"ruby-text", "text:style-name");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String endName = xmlReader.getLocalName();
		prepare(xmlReader);
		// An empty element has no end tag for the loop to stop on, so reading ends after the
		// attributes.
		if (xmlReader.isEmptyElement())
			return;
		boolean readNext = false;
		// after a skip the reader already stands on the next node, so no read is needed
		while ((readNext && !xmlReader.isEof() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), endName))) {
			readNext = false;
			if (xmlReader.getNodeType() == 1) {
				switch (ELEMENT_NAMES.indexOf(xmlReader.getLocalName())) {
				case 0:
					rubyBase = new OdfTextContent(xmlReader);
					break;
				case 1:
					rubyText = new RubyText(xmlReader);
					break;
				default:
					xmlReader.skip();
					readNext = true;
					break;

				}
			}

		}
	}

	private void prepare(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			String ns = xmlReader.getPrefix();
			if ("xmlns".equals(ns))
				continue;
			boolean found = true;
			switch (ELEMENT_NAMES.indexOf(xmlReader.getName())) {
			case 2:
				styleName = xmlReader.getValue();
				break;
			default:
				found = false;
				break;
			}
			if (!found) {
				// Fallback when the qualified name did not match; the attribute is tried again
				// under the name resolveName returns.
				switch (ELEMENT_NAMES.indexOf(resolveName(xmlReader))) {
				case 2:
					styleName = xmlReader.getValue();
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, so isEmptyElement in
		// readContent answers for the element itself.
		xmlReader.moveToElement();
	}

	public RubyElement2(XmlReader xmlReader) {
		super();
		readFrom(xmlReader);
	}

	public RubyElement2() {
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
		rubyBase = new OdfTextContent();
		rubyText = new RubyText();
	}

	@Override
	public void writeXml(String nsId, RelationshipUriResolver uriResolver,
			String name) {
		uriResolver.addRelationship(nsId, name, null);
		if (styleName != null)
			uriResolver.setAttributeValue("text:style-name", styleName);
		// Both children are written unconditionally, so rubyBase and rubyText must be non-null
		// here; createChildren sets both.
		rubyBase.writeXml("text", uriResolver, "ruby-base");
		rubyText.writeXml("text", uriResolver, "ruby-text");
		uriResolver.writeEndElement();
	}
}
