/*
 * Holds five boolean print-option attributes. It reads them from an element whose children are all
 * skipped, and writes back only those that differ from their defaults. gridLinesSet defaults to
 * true and the other four to false. A document that sets no flag therefore round-trips to an
 * element with no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PrintOptionsElement extends BaseElement {
	private boolean horizontalCentered;
	private boolean verticalCentered;
	private boolean headings;
	private boolean gridLines;
	private boolean gridLinesSet;

	@Override
	protected void readContent(XmlReader xr) {
		java.lang.String name = xr.getLocalName();
		readAttributes(xr);
		if (xr.isEmptyElement()) {
			return;
		}

		// node type 1 is an element start, 15 an element end
		boolean skipped = false;
		// skip leaves the reader on the node after the skipped child, so the next pass reuses that
		// position instead of calling read. The loop ends at this element's own end tag.
		while ((skipped != false && !xr.isEof() || xr.read()) && (
				xr.getNodeType() != 15 || !StringUtil.areEqual(xr.getLocalName(), name))) {
			skipped = false;
			if (xr.getNodeType() == 1) {
				// With no named cases, every child element is skipped.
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
			// Attributes match by full name first. The same names are then tried by local name
			// below, so "n:headings" still sets headings. Unknown attributes change nothing.
			switch (attributeNames.indexOf(xr.getName())) {
			case 0:
				horizontalCentered = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 1:
				verticalCentered = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 2:
				headings = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 3:
				gridLines = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 4:
				gridLinesSet = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			default:
				handled = false;
			}
			if (handled == false) {
				// retry with the attribute's local name
				switch (attributeNames.indexOf(getAttributeLocalName(xr))) {
				case 0:
					horizontalCentered = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 1:
					verticalCentered = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 2:
					headings = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 3:
					gridLines = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 4:
					gridLinesSet = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				default:
					break;
				}

			}
		}
		// Puts the reader back on the element before readContent checks isEmptyElement and
		// continues.
		xr.moveToElement();

	}

	public PrintOptionsElement() {
		initialize();

	}

	public PrintOptionsElement(XmlReader xr) {
		readFrom(xr);
	}

	@Override
	protected void setDefaults() {

		horizontalCentered = false;
		verticalCentered = false;
		headings = false;
		gridLines = false;
		// gridLinesSet is the only flag that defaults to true. That is why writeXml tests it with
		// ! while testing the others directly.
		gridLinesSet = true;
	}

	@Override
	protected void initDelegates() {

	}

	@Override
	protected void createChildren() {

	}

	/**
	 * Index order 0 to 4 must match the case numbers in both switches of readAttributes.
	 */
	private static final NameIndex attributeNames = new NameIndex(new java.lang.String[] {
			"horizontalCentered",
			"verticalCentered",
			"headings",
			"gridLines",
			"gridLinesSet" });

	@Override
	public void writeXml(java.lang.String nsUri, RelationshipUriResolver xw, java.lang.String tagName) {
		xw.addRelationship(nsUri, tagName, null);
		if (horizontalCentered) {
			// Reached only when the flag is true, so the ternary yields "1". False flags are never
			// written.
			xw.setAttributeValue("horizontalCentered", horizontalCentered ? "1" : "0");
		}
		if (verticalCentered) {
			xw.setAttributeValue("verticalCentered", verticalCentered ? "1" : "0");
		}
		if (headings) {
			xw.setAttributeValue("headings", headings ? "1" : "0");
		}
		if (gridLines) {
			xw.setAttributeValue("gridLines", gridLines ? "1" : "0");
		}
		if (!gridLinesSet) {
			// Reached only when gridLinesSet is false, so it is written as "0".
			xw.setAttributeValue("gridLinesSet", gridLinesSet ? "1" : "0");
		}
		xw.writeEndElement();

	}

	public static abstract class ReadHandler extends ConversionBase {
		public abstract void invoke(PrintOptionsElement obj);

	}

	public static abstract class WriteHandler extends ConversionBase {

	}

}
