/*
 * Carries a number format as two attributes, formatCode and the tri-state sourceLinked; child
 * elements carry no data and are skipped. readAttributes fills the fields, and writeXml writes
 * them back, omitting sourceLinked while it still holds the -1 set by resetFields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormat2 extends ElementBase { 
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

			// The switch has only a default, so every start element inside is skipped and nothing
			// is kept.
			switch (NumberFormat2.attributeNames.indexOf(reader.getName())) {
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

			// First matches the attribute's local name; when that fails, the name from resolveName
			// is tried against the same list, and attributes matching neither are ignored.
			switch (NumberFormat2.attributeNames.indexOf(reader.getAttributeLocalName())) {
				case 0:
					formatCode = reader.getAttributeValue();
					break;
				case 1:
					sourceLinked = parseBoolean(reader.getAttributeValue());
					break;

				default:
					isParsed = false;
					break;
			}

			// fall back to the resolved attribute name
			if (!isParsed) {
				switch (NumberFormat2.attributeNames.indexOf(resolveName(reader))) {
					case 0:
						formatCode = reader.getAttributeValue();
						continue;
					case 1:
						sourceLinked = parseBoolean(reader.getAttributeValue());
						continue;
				}
			}
		}

		// Returns the reader from the last attribute to the element node, so readContent's
		// isEmptyElement check sees the element itself.
		reader.moveToElement();
	}

	public NumberFormat2(XmlReader reader) {
		readFrom(reader);
	}

	public NumberFormat2() {
		initialize();
	}

	@Override
	protected void resetFields() {
		sourceLinked = -1;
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

		resolver.setAttributeValue("formatCode", formatCode);

		// -1 means the attribute was never given; 1 writes "1" and any other value writes "0".
		if (sourceLinked != -1)
			resolver.setAttributeValue("sourceLinked", sourceLinked == 1 ? "1" : "0");

		resolver.endElement();
	}

	private String formatCode;
	/**
	 * Tri-state: -1 for unset, otherwise the value from parseBoolean or setSourceLinked.
	 */
	private byte sourceLinked;

	public final String getFormatCode() {
		return formatCode;
	}

	public final void setFormatCode(String value) {
		formatCode = value;
	}

	public final byte getSourceLinked() {
		return sourceLinked;
	}

	public final void setSourceLinked(byte value) {
		sourceLinked = value;
	}

	private static final NameIndex attributeNames = new NameIndex("formatCode", "sourceLinked");

	public static abstract class Applier extends ConversionBase {
		public abstract void applyTo(NumberFormat2 element);
	}

	public static   abstract class Factory extends ConversionBase
	{
		public abstract NumberFormat2 create();
	}
}
