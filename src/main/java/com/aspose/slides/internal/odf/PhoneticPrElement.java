/*
 * Holds a phonetic-properties element's three attributes (a font id, a type code and an alignment
 * code) and moves them between XML and fields. Reading walks the attributes, then skips every
 * child element. Writing always emits the font id. It leaves out type and alignment while they
 * still equal the codes setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PhoneticPrElement extends BaseElement {
	private long fontId;
	private int type;
	private int alignment;
	/**
	 * Parsed once at class load; it is both the default type and the value writeXml treats as
	 * "omit the attribute".
	 */
	public static final int fullwidthKatakanaCode = PhoneticTypeConverter.parse("fullwidthKatakana");
	public static final int leftAlignmentCode = PhoneticAlignmentConverter.parse("left");

	@Override
	protected void readContent(XmlReader xr) {
		java.lang.String name = xr.getLocalName();
		readAttributes(xr);
		if (xr.isEmptyElement()) {
			return;
		}

		// node type 1 is an element start, 15 an element end
		boolean skipped = false;
		// After a skip the reader already sits on the following node, so read is called only when
		// the last pass did not skip. The loop stops at the end tag whose local name matches this
		// element's.
		while ((skipped != false && !xr.isEof() || xr.read()) && (
				xr.getNodeType() != 15 || !StringUtil.areEqual(xr.getLocalName(), name))) {
			skipped = false;
			if (xr.getNodeType() == 1) {
				// The switch has only a default branch, so every child element is skipped whole.
				switch (attributeNames.indexOf(xr.getLocalName())) {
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
			case 0:
				// The mask keeps the low 32 bits as a non-negative long, so 4294967295 stays
				// 4294967295 even if the converter returns it as the int -1.
				fontId = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
				break;
			case 1:
				type = PhoneticTypeConverter.parse(xr.getValue());
				break;
			case 2:
				alignment = PhoneticAlignmentConverter.parse(xr.getValue());
				break;
			default:
				handled = false;
			}
			if (handled == false) {
				// retry with the attribute's local name
				switch (attributeNames.indexOf(getAttributeLocalName(xr))) {
				case 0:
					fontId = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
					break;
				case 1:
					type = PhoneticTypeConverter.parse(xr.getValue());
					break;
				case 2:
					alignment = PhoneticAlignmentConverter.parse(xr.getValue());
					break;
				default:
					break;
				}

			}
		}
		// Moves the reader from the last attribute back to the element, which readContent needs
		// before it tests isEmptyElement.
		xr.moveToElement();

	}

	public PhoneticPrElement() {
		initialize();

	}

	public PhoneticPrElement(XmlReader xr) {
		readFrom(xr);
	}

	@Override
	protected void setDefaults() {

		type = fullwidthKatakanaCode;
		alignment = leftAlignmentCode;
	}

	@Override
	protected void initDelegates() {

	}

	@Override
	protected void createChildren() {

	}

	private static final NameIndex attributeNames = new NameIndex(new java.lang.String[] { "fontId",
			"type", "alignment" });

	@Override
	public void writeXml(java.lang.String nsUri, RelationshipUriResolver xw, java.lang.String tagName) {
		xw.addRelationship(nsUri, tagName, null);
		// setDefaults gives fontId no default, so it is written every time, as 0 if never read.
		xw.setAttributeValue("fontId", XmlNumberConverter.formatUInt32(fontId));
		if (type != fullwidthKatakanaCode) {
			xw.setAttributeValue("type", PhoneticTypeConverter.toXmlValue(type));
		}
		if (alignment != leftAlignmentCode) {
			xw.setAttributeValue("alignment", PhoneticAlignmentConverter.toXmlValue(alignment));
		}
		xw.writeEndElement();

	}

	public static abstract class ReadHandler extends ConversionBase {
		public abstract void invoke(PhoneticPrElement obj);

	}

	public static abstract class WriteHandler extends ConversionBase {

	}

}
