/*
 * Reads and writes an element that carries one boolean attribute, showScrollbar, whose default is
 * true. readAttributes parses the attribute by its qualified name or, failing that, by the name
 * from resolveName. readContent skips any child element, and writeXml writes the attribute only
 * when its value is false.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShowScrollbarParser extends ElementBase {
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
					// attributeKeys names only the attribute, so every child element goes to
					// skip().
					switch (attributeKeys.indexOf(reader.getLocalName())) {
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
			switch (attributeKeys.indexOf(reader.getName())) {
				case 0:
					showScrollbar = XmlNumberConverter.toBoolean(reader.getValue());
					isHandled = true;
					break;
				default: {
					isHandled = false;
					break;
				}
			}

			if (!isHandled) {
				switch (attributeKeys.indexOf(resolveName(reader))) {
					case 0:
						showScrollbar = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					default: {
						break;
					}
				}
			}
		}

		// Moves back to the element node so that readContent can test isEmptyElement and read on
		// from the element.
		reader.moveToElement();
	}

	public ShowScrollbarParser(XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
		// true is the default, which matches writeXml: it leaves the attribute out in that case.
		showScrollbar = true;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	public ShowScrollbarParser() {
		initialize();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String tagName) {
		resolver.addRelationship(prefix, tagName, null);

		if (!showScrollbar) {
			// This line is reached only when the flag is false, so the value written is always 0.
			resolver.setAttributeValue("showScrollbar", showScrollbar ? "1" : "0");
		}

		resolver.writeEndElement();
	}

	private boolean showScrollbar;

	private static final NameIndex attributeKeys = new NameIndex(
			"showScrollbar"
	);
}
