/*
 * Represents a space element whose only data is the text:c count attribute, kept as an unsigned
 * 32-bit value in a long. prepare reads the attribute, and readContent skips any nested elements.
 * writeXml writes text:c only when count differs from the 4294967295 default, and getValue exposes
 * the count.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SpaceElement extends ElementBase {
	private long count;

	private final static NameIndex ATTRIBUTE_INDEX = new NameIndex("text:c");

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
			// Nested elements are skipped whole, and other nodes such as text are ignored, so the
			// element's content is never stored.
			if (xmlReader.getNodeType() == 1) {
				switch (ATTRIBUTE_INDEX.indexOf(xmlReader.getLocalName())) {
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
			switch (ATTRIBUTE_INDEX.indexOf(xmlReader.getName())) {
			case 0:
				// The mask keeps the low 32 bits as a non-negative long, so a parsed value whose
				// bits are all ones becomes 4294967295 rather than -1.
				count = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
				break;
			default:
				found = false;
				break;
			}
			if (!found) {
				switch (ATTRIBUTE_INDEX.indexOf(resolveName(xmlReader))) {
				case 0:
					count = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
					break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public SpaceElement(XmlReader xmlReader) {
		super();
		readFrom(xmlReader);
	}

	public SpaceElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// 4294967295 is 2^32 - 1, the largest unsigned 32-bit value; writeXml treats it as unset
		// and omits text:c.
		count = 4294967295L;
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
		// Masking again keeps the test in unsigned range; a count of 3 writes text:c="3", while
		// the default writes no attribute.
		if ((count & 0xffffffffL) != 4294967295L)
			uriResolver.setAttributeValue("text:c", XmlNumberConverter.formatUInt32(count));
		uriResolver.writeEndElement();
	}

	public final long getValue() {
		return count;
	}
}
