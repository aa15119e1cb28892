/*
 * Holds one point made of an unsigned index and a double value, read from the idx and val
 * attributes and written back as those same two attributes. readAttributes fills the fields, and
 * readContent skips every child element. writeXml always writes both attributes, using the
 * defaults when none were read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IndexValuePoint extends ElementBase {

	private long idx;
	/**
	 * setDefaults sets this to NaN, and it stays NaN until a val attribute is read; idx starts at
	 * 0.
	 */
	private double val;

	@Override
	protected void readContent(XmlReader xmlReader) {
		String parentName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean loop = false;
		while ((loop && !xmlReader.isEof()) || xmlReader.read()) {
			// node type 15 is an end element, 1 an element start
			if (xmlReader.getNodeType() == 15
					&& StringUtil.areEqual(xmlReader.getLocalName(), parentName))
				break;
			loop = false;
			// attributeKeys lists only attribute names and the switch has no matching case, so
			// every child element is skipped.
			if (xmlReader.getNodeType() == 1)
				switch (attributeKeys.indexOf(xmlReader.getLocalName())) {
				default:
					xmlReader.skip();
					loop = true;
					break;
				}
		}
	}

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;
			boolean isHandled = true;
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			case 0:
				// The mask keeps the low 32 bits in a long, so a 32-bit result of -1 is stored as
				// 4294967295 instead of a negative number.
				idx = XmlNumberConverter.toUInt32(xmlReader.getValue())
						& 0xffffffffL;
				break;

			case 1:
				val = parseDoubleValue(xmlReader.getValue());
				break;

			default:
				isHandled = false;
				break;
			}
			// An attribute whose qualified name did not match is tried again under the name that
			// resolveName returns.
			if (!isHandled)
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 0:
					idx = XmlNumberConverter.toUInt32(xmlReader.getValue())
							& 0xffffffffL;
					break;

				case 1:
					val = parseDoubleValue(xmlReader.getValue());
					break;

				default:
					break;
				}
		}
		xmlReader.moveToElement();
	}
	
	public final long getIdx() {
		return idx;
	}

	public final double getVal() {
		return val;
	}

	public IndexValuePoint(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public abstract static class AddDelegate extends ConversionBase {
	}

	public abstract static class SetDelegate extends ConversionBase {
	}

	public IndexValuePoint() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		val = Double.NaN;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriRes,
			String localName) {
		uriRes.addRelationship(prefix, localName, null);
		uriRes.setAttributeValue("idx", XmlNumberConverter.formatUInt32(idx));
		// A point read without val writes formatDouble(NaN) here, because this attribute is never
		// left out.
		uriRes.setAttributeValue("val", XmlNumberConverter.formatDouble(val));
		uriRes.endElement();
	}

	private static final NameIndex attributeKeys = new NameIndex(
			"idx", "val");
}
