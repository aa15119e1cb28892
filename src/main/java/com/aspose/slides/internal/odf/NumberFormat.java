/*
 * Holds a number format as an unsigned 32-bit identifier plus its format code text, read from the
 * numFmtId and formatCode attributes and written back as the same pair. Because getters and
 * setters exist, a caller can build one with the no-arg constructor, set both values and write it.
 * Child elements are skipped. writeXml always emits both attributes, since setDefaults sets no
 * defaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormat extends ElementBase {
	/**
	 * Unsigned 32-bit id kept in a long. There is no not-set mark, so a missing attribute leaves
	 * 0, and 0 is still written.
	 */
	private long numFmtId;
	private String formatCode;
	private final static  NameIndex attributeKeys = new NameIndex("numFmtId", "formatCode");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		while (needRead || xmlReader.read()) {
			needRead = false;
			// stop at the closing tag of this element
			if ((xmlReader.getNodeType() == 15) && StringUtil.equals(xmlReader.getName(), elementName)) {
				break;
			}
			if (xmlReader.getNodeType() != 1) {
				continue;
			}
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			  }
			
			xmlReader.skip();
			needRead = true;
		}
	}

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}
			boolean isApplied = true;
			switch (attributeKeys.indexOf(xmlReader.getAttributeLocalName())) {
			case 0:
		        // The mask keeps the id within 0..4294967295; for example, an int result of -2
		        // becomes 4294967294.
		        numFmtId = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
			    break;
			case 1:
                // The format code is kept as raw attribute text.
                formatCode = xmlReader.getAttributeValue();
			    break;
			default:
			    isApplied = false;
			    break;
			}
			if (!isApplied) {
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 0:
			        numFmtId = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
				    break;
				case 1:
                    formatCode = xmlReader.getAttributeValue();
				    break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public NumberFormat(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public NumberFormat() {
		initialize();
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
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName) {
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		// Both attributes are written unconditionally and in this order.
		relationshipUriResolver.setAttributeValue("numFmtId", XmlNumberConverter.formatUnsignedLong(numFmtId));
		relationshipUriResolver.setAttributeValue("formatCode", formatCode);
		relationshipUriResolver.endElement();
	}

	final public long getNumFmtId() {
		return numFmtId;
	}

	final public void setNumFmtId(long value) {
		numFmtId = value;
	}

	final public String getFormatCode() {
		return formatCode;
	}

	final public void setFormatCode(String value) {
		formatCode = value;
	}

	abstract public static class FormatDelegate extends ConversionBase {
	}

	abstract public static class FormatHandler extends ConversionBase {
	}

	/**
	 * Subclasses supply create to produce NumberFormat instances.
	 */
	abstract public static class FormatFactory extends ConversionBase {
		abstract public NumberFormat create();
	}
}
