/*
 * Holds a single string from an element's "val" attribute and writes it back. Child elements are
 * skipped while reading. The attribute is written only when a value was read or set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringValueElement4 extends BaseElement {
	private java.lang.String value;

	@Override
	protected void readContent(XmlReader xr) {
		java.lang.String name = xr.getLocalName();
		readAttributes(xr);
		if (xr.isEmptyElement()) {
			return;
		}

		// node type 1 is an element start, 15 an element end
		boolean skipped = false;
		// A pass that just skipped does not call read, because skip has already advanced the
		// reader. Reading stops at the matching end tag.
		while ((skipped != false && !xr.isEof() || xr.read()) && (
				xr.getNodeType() != 15 || !StringUtil.areEqual(xr.getLocalName(), name))) {
			skipped = false;
			if (xr.getNodeType() == 1) {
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
			// Only "val" (index 0) is kept. Other attributes fall through both lookups, the second
			// using the local name, and are ignored.
			switch (attributeNames.indexOf(xr.getName())) {
			case 0:
				value = xr.getValue();
				break;
			default:
				handled = false;
			}
			if (handled == false) {
				// retry with the attribute's local name
				switch (attributeNames.indexOf(getAttributeLocalName(xr))) {
				case 0:
					value = xr.getValue();
					break;
				default:
					break;
				}

			}
		}
		// Returns the reader to the element so readContent can test isEmptyElement on it.
		xr.moveToElement();

	}

	public StringValueElement4() {
		initialize();

	}

	public StringValueElement4(XmlReader xr) {
		readFrom(xr);
	}

	/**
	 * No default is set, so value stays null until a "val" attribute is read.
	 */
	@Override
	protected void setDefaults() {

	}

	@Override
	protected void initDelegates() {

	}

	@Override
	protected void createChildren() {

	}

	private static final NameIndex attributeNames = new NameIndex(new java.lang.String[] {
			"val" });

	@Override
	public void writeXml(java.lang.String nsUri, RelationshipUriResolver xw, java.lang.String tagName) {
		xw.addRelationship(nsUri, tagName, null);
		// A null value writes the element with no attributes.
		if (value != null) {
			xw.setAttributeValue("val", value);
		}
		xw.writeEndElement();

	}

	public static abstract class ReadHandler extends ConversionBase {

	}

	public static abstract class WriteHandler extends ConversionBase {

	}

}
