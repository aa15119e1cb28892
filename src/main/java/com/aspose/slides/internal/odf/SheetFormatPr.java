/*
 * Reads a sheet format properties element into nine fields and writes them back through a
 * RelationshipUriResolver. The reader constructor goes through readContent, which runs
 * readAttributes first and then skips every child element, since no child name is handled.
 * setDefaults sets the values that writeXml treats as defaults, and writeXml leaves out any
 * attribute still at its default. defaultRowHeight is the exception and is always written.
 */
package com.aspose.slides.internal.odf;

public class SheetFormatPr extends com.aspose.slides.internal.odf.ElementBase {

	// $PROPERTIES
	private long baseColWidth;
	private double defaultColWidth;
	private double defaultRowHeight;
	private boolean customHeight;
	private boolean zeroHeight;
	private boolean thickTop;
	private boolean thickBottom;
	private byte outlineLevelRow;
	private byte outlineLevelCol;

	// $FIELDS
	private static final com.aspose.slides.internal.lookup.NameIndex attributeNames = new com.aspose.slides.internal.lookup.NameIndex(
			"baseColWidth", "defaultColWidth", "defaultRowHeight", "customHeight", "zeroHeight", "thickTop",
			"thickBottom", "outlineLevelRow", "outlineLevelCol");

	// $METHODS
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r) {
		String __elemName = r.name();
		readAttributes(r);
		if (r.isEmptyElement()) {
			return;
		}
		// Set after r.skip(), which already leaves the reader on the following node. While it is
		// set, the loop condition tests isEOF instead of calling read() again, so that node is not
		// stepped over.
		boolean __skipFromSimpleReader = false;
		while ((__skipFromSimpleReader && !r.isEOF() || r.read())
				&& (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(r.name(), __elemName))) {
			__skipFromSimpleReader = false;
			// Only nodes of type 1 are looked up by name; nodes of every other type are passed
			// over.
			if (r.getNodeType() != 1) {
				continue;
			}
			// This switch has no named cases, so every child element is skipped together with its
			// content and nothing is stored.
			switch (attributeNames.indexOf(r.name())) {
			default:
				r.skip();
				__skipFromSimpleReader = true;
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r) {
		// Attributes with the "xmlns" prefix are namespace declarations and are never matched
		// against the names.
		while (r.moveToNextAttribute()) {
			if ("xmlns".equals(r.getPrefix())) {
				continue;
			}
			boolean __break = true;
			// Looks up the local name first; __break stays true only when it matched one of the
			// nine names.
			int __index = attributeNames.indexOf(r.getLocalName());
			switch (__index) {
			case 0:
				// The mask keeps the low 32 bits as a non-negative long, so a value held as the
				// 32-bit int -1 becomes 4294967295.
				baseColWidth = (long) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(r.getValue()) & 0xffffffffL;
				break;
			case 1:
				defaultColWidth = parseDoubleValue(r.getValue());
				break;
			case 2:
				defaultRowHeight = parseDoubleValue(r.getValue());
				break;
			case 3:
				customHeight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 4:
				zeroHeight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 5:
				thickTop = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 6:
				thickBottom = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 7:
				outlineLevelRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toByte(r.getValue());
				break;
			case 8:
				outlineLevelCol = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toByte(r.getValue());
				break;
			default:
				__break = false;
				break;
			}
			// Retries with the inherited qualifiedName(r), using the same case numbers and the
			// same conversions; a name that matches neither lookup is ignored.
			if (!__break) {
				// not matched by its local name: try the qualified name
				int __localIndex = attributeNames.indexOf(qualifiedName(r));
				switch (__localIndex) {
				case 0:
					baseColWidth = (long) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(r.getValue())
							& 0xffffffffL;
					break;
				case 1:
					defaultColWidth = parseDoubleValue(r.getValue());
					break;
				case 2:
					defaultRowHeight = parseDoubleValue(r.getValue());
					break;
				case 3:
					customHeight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 4:
					zeroHeight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 5:
					thickTop = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 6:
					thickBottom = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 7:
					outlineLevelRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toByte(r.getValue());
					break;
				case 8:
					outlineLevelCol = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toByte(r.getValue());
					break;
				default:
					break;
				}
			}
		}
		// Moves the reader back from the last attribute to the element, because readContent calls
		// isEmptyElement and starts its child loop from there.
		r.moveToElement();
	}

	public SheetFormatPr(com.aspose.slides.ms.System.Xml.XmlReader r) {
		readFrom(r);
	}

	public SheetFormatPr() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// 8 is the width that writeXml omits, so a file stating baseColWidth="8" is written back
		// without the attribute.
		baseColWidth = 8;

		// NaN marks a width or height that was not read; writeXml tests defaultColWidth with
		// isNaN.
		defaultColWidth = Double.NaN;
		defaultRowHeight = Double.NaN;
		customHeight = false;
		zeroHeight = false;
		thickTop = false;
		thickBottom = false;
		outlineLevelRow = 0;
		outlineLevelCol = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String nsPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
			String tagName) {
		resolver.addRelationship(nsPrefix, tagName, null);
		// For example, a read value of 10 is written as "10", while 8 produces no attribute.
		if ((baseColWidth & 0xffffffffL) != 8) {
			resolver.setAttributeValue("baseColWidth",
					com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(baseColWidth));
		}
		if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(defaultColWidth)) {
			resolver.setAttributeValue("defaultColWidth",
					com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(defaultColWidth));
		}
		// Unlike defaultColWidth, this is written even while it is still NaN.
		resolver.setAttributeValue("defaultRowHeight",
				com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(defaultRowHeight));
		// Each of these flags defaults to false and is written only when true, so the ternary
		// always yields "1" here.
		if (customHeight != false) {
			resolver.setAttributeValue("customHeight", (customHeight) ? "1" : "0");
		}
		if (zeroHeight != false) {
			resolver.setAttributeValue("zeroHeight", (zeroHeight) ? "1" : "0");
		}
		if (thickTop != false) {
			resolver.setAttributeValue("thickTop", (thickTop) ? "1" : "0");
		}
		if (thickBottom != false) {
			resolver.setAttributeValue("thickBottom", (thickBottom) ? "1" : "0");
		}
		// Outline levels default to 0 and are written only when they are nonzero.
		if ((outlineLevelRow & 0xff) != 0) {
			resolver.setAttributeValue("outlineLevelRow",
					com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(outlineLevelRow));
		}
		if ((outlineLevelCol & 0xff) != 0) {
			resolver.setAttributeValue("outlineLevelCol",
					com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(outlineLevelCol));
		}

		// Called last, after every attribute has been set on the resolver.
		resolver.body();
	}

	public static abstract class Marker extends com.aspose.slides.ms.System.ConversionBase {
	}

	/**
	 * Subclasses change a given SheetFormatPr through apply.
	 */
	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase {
		public abstract void apply(com.aspose.slides.internal.odf.SheetFormatPr element);
	}
}
