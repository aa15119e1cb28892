/*
 * Holds a text run's two unsigned bounds, read from the "sb" and "eb" attributes, and its text,
 * read from a "t" child element. Any other child element is skipped. Writing always emits both
 * bounds and then the "t" child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextBoundsElement extends BaseElement {
	private long startBound;
	private long endBound;
	private java.lang.String text;

	@Override
	protected void readContent(XmlReader xr) {
		java.lang.String name = xr.getLocalName();
		readAttributes(xr);
		if (xr.isEmptyElement()) {
			return;
		}

		// node type 1 is an element start, 15 an element end
		boolean skipped = false;
		// A skip leaves the reader on the next node, so that pass does not call read. The loop
		// ends at this element's end tag.
		while ((skipped != false && !xr.isEof() || xr.read()) && (
				xr.getNodeType() != 15 || !StringUtil.areEqual(xr.getLocalName(), name))) {
			skipped = false;
			if (xr.getNodeType() == 1) {
				// Only index 0, "t", is a child name. The attribute names "sb" and "eb" sit at 1
				// and 2, so an element named like them is skipped.
				switch (attributeNames.indexOf(xr.getLocalName())) {
				case 0:
					// The first readString supplies the text. If the reader is not yet on an end
					// tag, it keeps reading and appending each further readString until one is
					// reached. A later "t" element overwrites rather than appends.
					text = xr.readString();
					if (xr.isEmptyElement()) {
						break;
					}
					while (xr.getNodeType() != 15) {
						xr.read();
						text = StringUtil.concat(text, xr.readString());
					}
					break;
				default:
					xr.skip();
					skipped = true;
					continue;
				}

			}
		}

	}

	private void readAttributes(XmlReader xr) {
		while (xr.moveToNextAttribute()) {
			if ("xmlns".equals(xr.getPrefix())) {
				continue;
			}

			boolean handled = true;
			switch (attributeNames.indexOf(xr.getName())) {
			// Cases start at 1 because index 0 is the child name. A "t" attribute is ignored.
			case 1:
				// The mask keeps the bound as a non-negative 32-bit quantity in a long.
				startBound = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
				break;
			case 2:
				endBound = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
				break;
			default:
				handled = false;
			}
			if (handled == false) {
				// retry with the attribute's local name
				switch (attributeNames.indexOf(getAttributeLocalName(xr))) {
				case 1:
					startBound = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
					break;
				case 2:
					endBound = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
					break;
				default:
					break;
				}

			}
		}
		xr.moveToElement();

	}

	public TextBoundsElement() {
		initialize();

	}

	public TextBoundsElement(XmlReader xr) {
		readFrom(xr);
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

	private static final NameIndex attributeNames = new NameIndex(new java.lang.String[] { "t", "sb",
			"eb" });

	@Override
	public void writeXml(java.lang.String nsUri, RelationshipUriResolver xw, java.lang.String tagName) {
		xw.addRelationship(nsUri, tagName, null);
		// With no setDefaults values, a bound never read is written as 0.
		xw.setAttributeValue("sb", XmlNumberConverter.formatUInt32(startBound));
		xw.setAttributeValue("eb", XmlNumberConverter.formatUInt32(endBound));
		writeStringElement("ssml", xw, "t", text, true);
		xw.writeEndElement();

	}

	public static abstract class ReadHandler extends ConversionBase {

	}

	public static abstract class WriteHandler extends ConversionBase {

	}

}
