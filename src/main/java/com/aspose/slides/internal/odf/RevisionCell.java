/*
 * Holds a cell reference, deleted and undone flags, a value text and an optional unsigned number
 * format id, all read from attributes and written back the same way. setDefaults sets both flags
 * to false and the format id to 0xFFFFFFFFL, which writeXml treats as absent. The optional
 * attributes are written only when they differ from those defaults, while r and val are always
 * written. Child elements are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RevisionCell extends ElementBase {
	private String reference;
	private boolean deleted;
	private boolean undone;
	private String value;
	/**
	 * Unsigned 32-bit id kept in a long; 0xFFFFFFFFL means no numFmtId was given.
	 */
	private long numberFormatId;
	private final static  NameIndex attributeKeys = new NameIndex("r", "deleted", "undone", "val", "numFmtId");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		// The reader is already on the next node after skip(), so read() is called again only when
		// the last step was not a skip().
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
		        reference = xmlReader.getAttributeValue();
			    break;
			case 1:
			    // A flag missing from the element keeps its default of false. When an attribute
			    // repeats, the last value read wins.
			    deleted = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
			    break;
			case 2:
			    undone = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
			    break;
			case 3:
                value = xmlReader.getAttributeValue();
			    break;
			case 4:
			    // The mask keeps the low 32 bits as a non-negative long; for example, an int
			    // result of -1 becomes 4294967295, which equals the not-set mark.
			    numberFormatId = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
			    break;
			default:
			    isApplied = false;
			    break;
			}
			// This fallback is tried only when the local name matched none of the five keys, and
			// its cases mirror those above.
			if (!isApplied) {
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 0:
			        reference = xmlReader.getAttributeValue();
				    break;
				case 1:
				    deleted = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
				    break;
				case 2:
				    undone = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
				    break;
				case 3:
	                value = xmlReader.getAttributeValue();
				    break;
				case 4:
				    numberFormatId = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
				    break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public RevisionCell(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public RevisionCell() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		deleted = false;
		undone = false;
		numberFormatId = 0xFFFFFFFFL;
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
		relationshipUriResolver.setAttributeValue("r", reference);
		// A false flag is left out, so this branch only ever writes 1. Reading the element back
		// gives the same default of false.
		if (deleted) {
			relationshipUriResolver.setAttributeValue("deleted", deleted ? "1" : "0");
		}
		if (undone) {
			relationshipUriResolver.setAttributeValue("undone", undone ? "1" : "0");
        }
		relationshipUriResolver.setAttributeValue("val", value);
		// numFmtId="7" is written back as 7, while 4294967295 matches the not-set mark and is left
		// out.
		if ((numberFormatId & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
			relationshipUriResolver.setAttributeValue("numFmtId", XmlNumberConverter.formatUnsignedLong(numberFormatId));
		}
		relationshipUriResolver.endElement();
	}

	abstract public static class ChildHandler extends ConversionBase {
	}

	abstract public static class ChildBuilder extends ConversionBase {
	}
}
