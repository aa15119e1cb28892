/*
 * Holds one integer taken from a val attribute and writes it back as an element carrying that
 * attribute. readContent reads the attributes first, then walks the child nodes up to the matching
 * closing tag and skips every child element, so only the attribute is kept. setDefaults leaves the
 * field untouched, so writeXml emits val as 0 when no val was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellValue2 extends ElementBase {
	private int value;
	private final static  NameIndex attributeKeys = new NameIndex("val");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		readAttributes(xmlReader);
		// An empty element has no closing tag, so without this return the loop below would read on
		// into the nodes that follow this element.
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		// skip() leaves the reader on the following node, so read() is not called again before that
		// node is examined.
		while (needRead || xmlReader.read()) {
			needRead = false;
			// stop at the closing tag of this element
			if ((xmlReader.getNodeType() == 15) && StringUtil.equals(xmlReader.getName(), elementName)) {
				break;
			}
			if (xmlReader.getNodeType() != 1) {
				continue;
			}
			// No child name is handled here, so every child element falls through to skip() with
			// all its content.
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			  }
			
			xmlReader.skip();
			needRead = true;
		}
	}

	/**
	 * Namespace declarations are passed over. Each other attribute is matched first by its local
	 * name and, if that fails, by the name resolveName returns. A repeated val keeps the last
	 * value parsed.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}
			boolean isApplied = true;
			switch (attributeKeys.indexOf(xmlReader.getAttributeLocalName())) {
			case 0:
		        value = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
			    break;
			default:
			    isApplied = false;
			    break;
			}
			if (!isApplied) {
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 0:
			        value = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
				    break;
				}
			}
		}
		// Puts the reader back on the element, so the isEmptyElement check in readContent tests
		// the element rather than its last attribute.
		xmlReader.moveToElement();
	}

	public CellValue2(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public CellValue2() {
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
		relationshipUriResolver.setAttributeValue("val", XmlNumberConverter.formatInt(value));
		relationshipUriResolver.endElement();
	}

}
