/*
 * Reads an element while keeping none of its attributes or content, and writes it back as a bare
 * element. readContent skips every child subtree up to the matching end tag, and readAttributes
 * does nothing. As a result, loading and then writing drops everything the source element held.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyElement extends ElementBase {

	/**
	 * Its only use is as the switch key in readContent. With only a default branch there, every
	 * child lands in skip, so the single entry never changes the outcome.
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



	public  EmptyElement(XmlReader xmlReader) {
		load(xmlReader);
	}
	public  EmptyElement() {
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
		// Nothing is set between these two calls, so the output carries no attributes and no text.
		writer.addRelationship(nsUri, prefix, null);
		writer.writeEndElement();
	}
}
