/*
 * Models a script element with an xlink:href, an xlink:type held as an int code, a script:language
 * and inline script text. prepare reads the three attributes, matching first on the qualified name
 * and then on what resolveName returns. readContent then skips nested elements and collects
 * character data. setDefaults puts type at SIMPLE. writeXml leaves out each attribute that is null
 * or, for type, equal to SIMPLE.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ScriptElement extends ElementBase {
	private String href;
	private int type;
	private String language;
	private String text;

	/**
	 * The code FontFaceFormatType.parse gives for "simple"; used as the default type and as the
	 * value for which xlink:type is not written.
	 */
	public final static int SIMPLE = FontFaceFormatType.parse("simple");

	/**
	 * Child element local names carry no prefix, so they never match these prefixed entries and
	 * reach the default case.
	 */
	private final static NameIndex ATTRIBUTE_NAMES = new NameIndex(
			"xlink:href", "xlink:type", "script:language");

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
				switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
				// Any nested element is skipped; continue avoids the text test since skip has
				// already advanced the reader.
				default:
					xmlReader.skip();
					readNext = true;
					continue;

				}
			}
			// Text, CDATA, whitespace and significant whitespace nodes are appended in document order, so
			// a script split across several text nodes is joined into one string.
			if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 4 || xmlReader.getNodeType() == 13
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
			switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
			case 0:
				href = xmlReader.getValue();
				break;
			case 1:
				// Parsed with FontFaceFormatType, the same type whose toName turns the code back
				// into a string on write.
				type = FontFaceFormatType.parse(xmlReader.getValue());
				break;
			case 2:
				language = xmlReader.getValue();
				break;
			default:
				found = false;
				break;
			}
			// Fallback for attributes whose qualified name is not listed, looked up again under
			// the name resolveName gives.
			if (!found) {
				switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader))) {
				case 0:
					href = xmlReader.getValue();
					break;
				case 1:
					type = FontFaceFormatType.parse(xmlReader.getValue());
					break;
				case 2:
					language = xmlReader.getValue();
					break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public ScriptElement(XmlReader xmlReader) {
		super();
		readFrom(xmlReader);
	}

	public ScriptElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// Marks the type as unset for writing, since writeXml emits xlink:type only when it
		// differs from SIMPLE.
		type = SIMPLE;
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
		if (href != null)
			uriResolver.setAttributeValue("xlink:href", href);
		// For example, a type parsed from any name other than "simple" is written back through
		// toName, while SIMPLE produces no attribute.
		if (type != SIMPLE)
			uriResolver.setAttributeValue("xlink:type", FontFaceFormatType.toName(type));
		if (language != null)
			uriResolver.setAttributeValue("script:language", language);
		if (text != null)
			uriResolver.setText(text);
		uriResolver.writeEndElement();
	}
}
