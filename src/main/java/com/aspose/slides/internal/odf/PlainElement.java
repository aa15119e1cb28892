/*
 * Loads an element by discarding its attributes and skipping all of its child subtrees up to the
 * matching end tag, then writes it as an element with no attributes and no content. Because
 * readAttributes is empty and there are no fields, a load-then-write round trip keeps only the
 * element itself.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PlainElement extends ElementBase {

	/**
	 * This list is used only as the switch key for child names. The switch has just a default
	 * branch, so every child is skipped regardless.
	 */
	private static final NameIndex noAttributes =
		new NameIndex("");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String nodeName = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		// Child elements are skipped up to the matching end element.
		boolean skipped = false;
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getName(), nodeName)))
		{
			skipped = false;

			if (xmlReader.getNodeType() == 1) {
				switch (noAttributes.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader) {
	}



	public  PlainElement(XmlReader xmlReader) {
		load(xmlReader);
	}
	public  PlainElement() {
		init();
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
	public void writeXml(String nsUri, RelationshipUriResolver writer, String prefix) {
		// No attribute or text is written between these two calls, so the output element is always
		// empty.
		writer.addRelationship(nsUri, prefix, null);
		writer.writeEndElement();
	}
}
