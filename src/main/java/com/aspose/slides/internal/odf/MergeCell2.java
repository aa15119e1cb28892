/*
 * Holds the range text of one merged cell, taken from its ref attribute, and writes it back under
 * the element name the caller gives. Attributes are read first, then every child element up to the
 * closing tag is skipped. getRef hands the stored text out, and MergeCells builds one of these for
 * each mergeCell child it meets.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MergeCell2 extends ElementBase {
	private String ref;
	private final static  NameIndex attributeKeys = new NameIndex("ref");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		// After skip() the reader is already on the next node, so read() is not called again.
		while (needRead || xmlReader.read()) {
			needRead = false;
			// stop at the closing tag of this element
			if ((xmlReader.getNodeType() == 15) && StringUtil.equals(xmlReader.getName(), elementName)) {
				break;
			}
			if (xmlReader.getNodeType() != 1) {
				continue;
			}
			// Children carry nothing this element keeps, so each one is skipped whole.
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			  }
			
			xmlReader.skip();
			needRead = true;
		}
	}

	/**
	 * The ref text is stored as given, without parsing. If more than one attribute maps to ref,
	 * the last one read wins.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}
			boolean isApplied = true;
			switch (attributeKeys.indexOf(xmlReader.getAttributeLocalName())) {
			case 0:
		        ref = xmlReader.getAttributeValue();
			    break;
			default:
			    isApplied = false;
			    break;
			}
			if (!isApplied) {
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 0:
			        ref = xmlReader.getAttributeValue();
				    break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public MergeCell2(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public MergeCell2() {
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
		// ref is written unconditionally, and an instance made with the no-arg constructor has not
		// set it.
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		relationshipUriResolver.setAttributeValue("ref", ref);
		relationshipUriResolver.endElement();
	}

	public final String getRef() {
		return ref;
	}

	abstract public static class ChildHandler extends ConversionBase {

	}

	abstract public static class ChildBuilder extends ConversionBase {
	}
}
