/*
 * Represents one numeric data point: the "idx" and "formatCode" attributes plus a "v" child
 * element holding the value text. A single attributeNames list serves both uses, index 0 for the
 * child and 1 and 2 for the attributes. writeXml always writes idx, writes formatCode only when
 * set, then writes the v element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumericPoint extends ElementBase { 
	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		for (boolean skipped = false; skipped || reader.moveNext();) {
			skipped = false;

			// 15: end element
			if (reader.getNodeType() == 15) {
				if (StringUtil.equals(reader.getName(), elementName))
					break;
				continue;
			}

			// 1: start element
			if (reader.getNodeType() != 1)
				continue;

			// Only index 0, "v", is a known child; its text is gathered by appending each node's
			// value until an end element, and other children are skipped.
			switch (NumericPoint.attributeNames.indexOf(reader.getName())) {
				case 0:
					value = reader.readValue();
					if (reader.isEmptyElement())
						continue;
					for (; reader.getNodeType() != 15;) {
						reader.moveNext();
						value = StringUtil.concatStrings(value, reader.readValue());
					}
					continue;

				default:
					reader.skip();
					skipped = true;
					continue;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		for (; reader.moveToNextAttribute();) {
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean isParsed = true;

			// An attribute named "v" has index 0, which neither switch handles, so it is ignored.
			switch (NumericPoint.attributeNames.indexOf(reader.getAttributeLocalName())) {
				// Masking with 0xffffffffL keeps only the low 32 bits as a non-negative long, so a
				// bit pattern of all ones is stored as 4294967295 rather than -1.
				case 1:
					// unsigned 32-bit value
					index = XmlNumberConverter.toUInt32(reader.getAttributeValue()) & 0xffffffffL;
					break;
				case 2:
					formatCode = reader.getAttributeValue();
					break;

				default:
					isParsed = false;
					break;
			}

			// fall back to the resolved attribute name
			if (!isParsed) {
				switch (NumericPoint.attributeNames.indexOf(resolveName(reader))) {
					case 1:
						index = XmlNumberConverter.toUInt32(reader.getAttributeValue()) & 0xffffffffL;
						continue;
					case 2:
						formatCode = reader.getAttributeValue();
						continue;
				}
			}
		}

		reader.moveToElement();
	}

	public NumericPoint(XmlReader reader) {
		readFrom(reader);
	}

	public NumericPoint() {
		initialize();
	}

	@Override
	protected void resetFields() {
	}

	@Override
	protected void createDelegates() {
	}

	@Override
	protected void initLinks() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
		resolver.addRelationship(prefix, localName, null);

		// idx is written even when the input had none, in which case it is the long default 0.
		resolver.setAttributeValue("idx", XmlNumberConverter.toString(index));
		if (formatCode != null)
			resolver.setAttributeValue("formatCode", formatCode);

		writeStringElement("c", resolver, "v", value, false);

		resolver.endElement();
	}

	/**
	 * Held as long so the full unsigned 32-bit range 0 to 4294967295 fits.
	 */
	private long index;
	private String formatCode;
	private String value;

	public final long getIndex() {
		return index;
	}

	public final void setIndex(long value) {
		index = value;
	}

	public final String getFormatCode() {
		return formatCode;
	}

	public final void setFormatCode(String value) {
		formatCode = value;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	private static final NameIndex attributeNames = new NameIndex("v", "idx", "formatCode");

	public static abstract class Handler extends ConversionBase {
	}

	public static   abstract class Factory extends ConversionBase
	{
		public abstract NumericPoint create();
	}
}
